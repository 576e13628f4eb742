/*
 * Same shape as IRetrofitResult: hero list on success, label on error.
 */
package com.evdemex.webapi;

import com.evdemex.models.circulation.HeroRetrofit;

import java.util.List;

public interface IVolleyRetrofitResult {
    void notifySuccess(List<HeroRetrofit> heroes);

    void notifyError(String requestType);
}
