/*
 * Fetches the same hero list two ways and reports both to one IRetrofitResult callback.
 * requestService uses Retrofit with ApiRetrofit and lets its converter build the list.
 * requestService1 sends a Volley StringRequest to the same URL through AppController's queue and
 * builds the list itself with parseResponse. Both return at once and deliver results later.
 */
package com.evdemex.webapi;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AppController;
import com.evdemex.models.circulation.HeroRetrofit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CommonVolleyRetrofitService {
    Context mContext;
    /**
     * May be null; every delivery checks it, so a null callback just drops results.
     */
    IRetrofitResult mResultCallback = null;

    public CommonVolleyRetrofitService(IRetrofitResult resultCallBack, Context context) {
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
                // Retrofit calls onResponse for non-2xx replies too, and body() is then null, so
                // notifySuccess can receive null.
                List<HeroRetrofit> heroRetrofits = response.body();
                if (mResultCallback != null) {
                    mResultCallback.notifySuccess(heroRetrofits);
                }
            }

            @Override
            public void onFailure(Call<List<HeroRetrofit>> call, Throwable t) {
                if (mResultCallback != null) {
                    // Reached on network or conversion failure; the Throwable is dropped and only
                    // a fixed label is passed on.
                    mResultCallback.notifyError("Error");
                }
            }
        });
    }

    public void requestService1() {
        // Same address as ApiRetrofit.BASE_URL plus "marvel", fetched as raw text.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://simplifiedcoding.net/demos/marvel", new com.android.volley.Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (mResultCallback != null) {
                    mResultCallback.notifySuccess(parseResponse(response));
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mResultCallback != null) {
                    mResultCallback.notifyError("Eroor");
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returning null means no form body is encoded.
                return null;
            }
        };
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Expects a top-level JSON array and prefixes each object's "name": [{"name":"Thor"}] gives
     * one entry named "V : Thor". Any exception is swallowed and the entries built so far are
     * returned, so bad input yields a partial or empty list.
     */
    private List<HeroRetrofit> parseResponse(String response) {
        List<HeroRetrofit> heroRetrofits = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                HeroRetrofit hr = new HeroRetrofit();
                hr.setName("V : " + jsonArray.getJSONObject(i).getString("name"));
                heroRetrofits.add(hr);
            }
        } catch (Exception ex) {

        }
        return heroRetrofits;
    }
}
