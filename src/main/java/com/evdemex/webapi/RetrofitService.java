/*
 * Fetches the hero list through Retrofit and forwards it to the IRetrofitResult given at
 * construction. requestService builds the client from ApiRetrofit.BASE_URL, queues the call and
 * returns at once. The callback later gets the body or the fixed string "Error".
 */
package com.evdemex.webapi;

import android.content.Context;

import com.evdemex.AppController;
import com.evdemex.models.circulation.HeroRetrofit;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RetrofitService {
    Context mContext;
    IRetrofitResult mResultCallback = null;

    public RetrofitService(IRetrofitResult resultCallBack, Context context) {
        mResultCallback = resultCallBack;
        mContext = context;
    }

    public void requestService() {
        Retrofit retrofit = AppController.getClient(ApiRetrofit.BASE_URL);
        ApiRetrofit api = retrofit.create(ApiRetrofit.class);
        Call<List<HeroRetrofit>> call = api.getHeroes();
        call.enqueue(new Callback<List<HeroRetrofit>>() {
            @Override
            public void onResponse(Call<List<HeroRetrofit>> call, Response<List<HeroRetrofit>> response) {
                List<HeroRetrofit> heroRetrofits = response.body();
                // The callback is called without a null check, so it must be non-null. The body
                // may be null for non-2xx replies.
                mResultCallback.notifySuccess(heroRetrofits);
            }

            @Override
            public void onFailure(Call<List<HeroRetrofit>> call, Throwable t) {
                mResultCallback.notifyError("Error");
            }
        });
    }
}
