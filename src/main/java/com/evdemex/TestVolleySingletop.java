/*
 * Times a request for a JSON array. onCreate records the start time in bt, builds the callback,
 * and then asks SakshiCirVolleyService to fetch the URL with a uname parameter. On success the
 * callback parses the body as a JSONArray and reads the current time but reports nothing, and
 * errors are ignored. requestJsonReaquest sends the same URL as a JsonArrayRequest through
 * AppController's shared queue, toasts the array length and logs the elapsed milliseconds since
 * bt.
 */
package com.evdemex;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.evdemex.webapi.ISakshiCirResult;
import com.evdemex.webapi.SakshiCirVolleyService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class TestVolleySingletop extends AppCompatActivity {

    ISakshiCirResult mResultCallback = null;
    SakshiCirVolleyService mVolleyService;
    /**
     * Start time in epoch milliseconds, set in onCreate; elapsed times are measured from it.
     */
    long bt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bt = System.currentTimeMillis();

        // Must precede the service construction, which takes the callback as it stands at that
        // moment.
        initVolleyCallback();
        mVolleyService = new SakshiCirVolleyService(mResultCallback, this);

        Map<String, String> mStringMap = new HashMap<>();
        mStringMap.put("uname", "demo_user");
        mVolleyService.requestService(0, "https://apps.publisher.example/apps/Jsons/Promotion/final/305.json", mStringMap, false, null, "");
    }

    private void requestJsonReaquest() {
        final JsonArrayRequest jArr = new JsonArrayRequest("https://apps.publisher.example/apps/Jsons/Promotion/final/305.json",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Toast.makeText(TestVolleySingletop.this, response.length()+"", Toast.LENGTH_SHORT).show();
                        // Logs milliseconds since onCreate; for example, bt = 1000 and a response
                        // at 1350 logs 350.
                        Log.i("res", ""+(System.currentTimeMillis() - bt));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        // The request runs on the queue held by the AppController singleton, and Volley delivers
        // the listener calls on the main thread by default.
        AppController.getInstance().addToRequestQueue(jArr);
    }

    void initVolleyCallback() {
        mResultCallback = new ISakshiCirResult() {

            @Override
            public void notifySuccess(String response, String fileName) {
                // Any exception, such as a body that is not a JSON array, is caught and dropped
                // without a report.
                try {

                    JSONArray bitmaps = new JSONArray(response);
                    long ti = System.currentTimeMillis();
                }catch(Exception e){}
            }

            @Override
            public void notifyError(VolleyError error) {
            }
        };
    }

}
