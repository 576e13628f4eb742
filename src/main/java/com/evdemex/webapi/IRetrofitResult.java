/*
 * Callback contract for hero-list requests: a list on success, a label on error.
 */
package com.evdemex.webapi;

import com.evdemex.models.circulation.HeroRetrofit;

import java.util.List;

public interface IRetrofitResult {
    void notifySuccess(List<HeroRetrofit> heroes);

    void notifyError(String requestType);
}
