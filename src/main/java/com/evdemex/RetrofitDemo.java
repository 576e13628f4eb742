/*
 * Fetches a list of heroes through CommonVolleyRetrofitService and shows the first hero's name in
 * a long toast. The callback must exist before the service is built, because the service receives
 * the callback reference in its constructor.
 */
package com.evdemex;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.evdemex.models.circulation.HeroRetrofit;
import com.evdemex.ui.BaseActivity;
import com.evdemex.webapi.CommonVolleyRetrofitService;
import com.evdemex.webapi.IRetrofitResult;

import java.util.List;

public class RetrofitDemo extends BaseActivity {
    Context mContext;
    IRetrofitResult mResultCallback = null;
    CommonVolleyRetrofitService mVolleyRetrofitService;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run before the next line, or the service would be constructed with the field's
        // initial null.
        initVolleyCallback();
        mVolleyRetrofitService = new CommonVolleyRetrofitService(mResultCallback, this);
        mVolleyRetrofitService.requestService();
    }

    void initVolleyCallback() {
        mResultCallback = new IRetrofitResult() {

            @Override
            public void notifySuccess(List<HeroRetrofit> response) {
                // An empty list shows nothing, which also keeps get(0) from throwing.
                if (!response.isEmpty()) {
                    Toast.makeText(getApplicationContext(), response.get(0).getName()+" --", Toast.LENGTH_LONG).show();
                }
            }

            // Errors produce no visible effect here.
            @Override
            public void notifyError(String error) {
            }
        };
    }

}
