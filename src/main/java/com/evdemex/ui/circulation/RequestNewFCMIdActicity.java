/*
 * Shows the stored push-messaging id and, on a button tap, gets the current Firebase token. It
 * saves the token under "fcmid" in preferences, shows it, and posts it with the employee id to the
 * server. Control runs from the click through getID, which checks connectivity, subscribes to the
 * topic and fetches the token, to updateFCMID, which sends the request. The token field carries
 * the value from getID to the request body, and the activity closes once the server answers.
 */
package com.evdemex.ui.circulation;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evdemex.AppController;
import com.evdemex.R;
import com.evdemex.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class RequestNewFCMIdActicity extends BaseActivity {
    TextView fcmid;
    Button btnGetNewID;
    String token;
    SharedPreferences shared_pref;
    /**
     * Per-attempt socket timeout, in milliseconds, for the update request.
     */
    int MY_SOCKET_TIMEOUT_MS = 10000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_new_fcmid);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Alert ID Generation");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        fcmid = (TextView) findViewById(R.id.fcmid);
        btnGetNewID = (Button) findViewById(R.id.btnGetNewID);

        shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
        // Shows placeholder text when no id has been stored yet.
        fcmid.setText(shared_pref.getString("fcmid", "No ID there!!"));

        btnGetNewID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getID();
            }
        });


    }

    private void getID() {
        if(isNetworkAvailable(RequestNewFCMIdActicity.this)){
            try{
                // Subscribes to a topic named after the app package each time the button is
                // pressed.
                FirebaseMessaging.getInstance().subscribeToTopic(getPackageName());
                // getToken returns null when no token exists yet; then nothing is saved or sent
                // and no message appears.
                token = FirebaseInstanceId.getInstance().getToken();
                if(token != null){
                    SharedPreferences.Editor editor = shared_pref.edit();
                    editor.putString("fcmid", token);
                    // commit writes synchronously, so the new id is stored before the request is
                    // queued.
                    editor.commit();
                    fcmid.setText(token);
                    updateFCMID();
                }
            }catch (Exception ex){
                // Any exception from the Firebase calls is shown as a toast.
                Toast.makeText(getApplicationContext(), "" + ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }else{
            Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
        }
    }

    private void updateFCMID(){

        // The progress dialog opens before the request is queued and closes in both callbacks.
        showDialogBox();
        RequestQueue que = AppController.getInstance().getRequestQueue();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://apps.newsgroup.example/news_apps/mobile/update_fcmid",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The server's reply text is shown as is and the screen closes; on error
                        // it stays open and only logs the error.
                        Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
                        hideDialogBox();
                        finish();
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hideDialogBox();
                        CrashAnalyticsLogException(error);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("empid", shared_pref.getString("empid", "no-data"));
                // The token field is read when Volley builds the body, after getID has set it.
                params.put("fcmid", token);
                return params;
            }
        };

        // Uses a 10-second timeout with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        que.add(stringRequest);

    }

    @Override
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network, and is true only if that network is
        // connected.
        return connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isConnected();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
