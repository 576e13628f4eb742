/*
 * Application subclass that stores itself as a static instance in onCreate and builds shared
 * services lazily on first use: one Retrofit client, one Volley request queue and one typeface
 * factory. getInstance returns null until onCreate has run, and only getClient is synchronized.
 */
package com.evdemex;

import android.app.Application;
import android.graphics.Typeface;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.evdemex.utils.TypeFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppController extends Application {
    private static AppController mInstance;
    private static Retrofit retrofit;
    private RequestQueue mRequestQueue;
    private TypeFactory mTypeFactory;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * Only the first call's baseUrl is used; later calls return the cached client even when given
     * a different URL.
     */
    public static synchronized Retrofit getClient(String baseUrl) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // The queue is built from the application context, so it is not tied to any activity.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    /**
     * Codes 0, 1 and 2 map to getRobotoCondemsed, getRobotoLight and getRobotoMedium; any other
     * code, such as 3 or -1, falls back to Typeface.DEFAULT.
     */
    public Typeface getTypeFace(int type) {
        if (mTypeFactory == null) {
            mTypeFactory = new TypeFactory(this);
        }
        switch (type) {
            case 0:
                return mTypeFactory.getRobotoCondemsed();
            case 1:
                return mTypeFactory.getRobotoLight();
            case 2:
                return mTypeFactory.getRobotoMedium();
            default:
                return Typeface.DEFAULT;
        }
    }
}
