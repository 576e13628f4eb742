/*
 * Retrofit interface with one GET endpoint, "marvel", resolved against BASE_URL and returning a
 * HeroRetrofit list.
 */
package com.evdemex.webapi;

import com.evdemex.models.circulation.HeroRetrofit;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiRetrofit {
    String BASE_URL = "https://simplifiedcoding.net/demos/";

    @GET("marvel")
    Call<List<HeroRetrofit>> getHeroes();
}
