/*
 * Lists the signed-in employee's subscribers. onCreate sets up the toolbar and a vertical
 * RecyclerView, then calls getSubscribers. That method posts the stored employee id through the
 * app-wide Volley queue while a progress dialog shows. The response listener parses a JSON array
 * into Subscribe objects and installs a new SubscribeRVAdapter. The error listener hides the
 * dialog and toasts the error message.
 */
package com.evdemex.ui.circulation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AppController;
import com.evdemex.R;
import com.evdemex.adapter.circulation.SubscribeRVAdapter;
import com.evdemex.models.circulation.Subscribe;
import com.evdemex.ui.BaseActivity;
import com.evdemex.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewSubscribeActivity extends BaseActivity {

    /**
     * Assigned in onCreate before the request is sent; the response listener relies on it being
     * set when it installs the adapter.
     */
    RecyclerView rvSubscribe;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_view_subscribe);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Subscribers");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        rvSubscribe = findViewById(R.id.rvSubscribe);
        // Tells the RecyclerView that changes to its items do not change its own size, so it can
        // skip relayout of the view itself.
        rvSubscribe.setHasFixedSize(true);
        rvSubscribe.setLayoutManager(new LinearLayoutManager(this));
        getSubscribers();
    }

    /**
     * Sends a POST whose body comes from getParams. No adapter is set until a response arrives, so
     * the list stays empty while waiting, and it stays empty after a network error.
     */
    private void getSubscribers() {
        showDialogBox();
        StringRequest request = new StringRequest(Request.Method.POST, Constants.VIEW_SUBSCRIBE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is hidden first, so it closes even when parsing throws.
                hideDialogBox();
                List<Subscribe> lstSubscribe = new ArrayList<>();
                try {
                    // A response that is not a JSON array throws, and so does an element missing
                    // any of the keys read below. Rows parsed before the failure stay in
                    // lstSubscribe.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        Subscribe subscribe = new Subscribe();
                        subscribe.setName(obj.getString("subname"));
                        subscribe.setAgentCode(obj.getString("agentcode"));
                        subscribe.setAgentName(obj.getString("agentname"));
                        subscribe.setSubscriberCode(obj.getString("subscribercode"));
                        subscribe.setPromoterCode(obj.getString("promotercode"));
                        subscribe.setStartDate(obj.getString("startdate"));
                        subscribe.setState(obj.getString("stateid"));
                        subscribe.setDistrict(obj.getString("districtid"));
                        subscribe.setMandal(obj.getString("mandalid"));
                        subscribe.setCityVillage(obj.getString("villagename"));
                        subscribe.setStatus(obj.getString("status"));
                        subscribe.setConstname(obj.getString("constcode"));
                        subscribe.setHabitationname(obj.getString("habitationname"));
                        lstSubscribe.add(subscribe);
                    }
                } catch (Exception e) {
                    CrashAnalyticsLogException(e);
                    Toast.makeText(getApplicationContext(), "Unable to load subscribers", Toast.LENGTH_SHORT).show();
                }
                // Runs after the catch, so the adapter is set in every case: on success, on an
                // empty array and after a partial parse.
                rvSubscribe.setAdapter(new SubscribeRVAdapter(ViewSubscribeActivity.this, lstSubscribe));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogBox();
                // The empty-string concatenation turns a null message into the text "null" instead
                // of passing null to makeText.
                Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Volley calls getParams when it builds the request body, so the preference is
                // read at send time, not when the request is created.
                SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
                // "-" is sent when no employee id has been stored.
                params.put("empid", pref.getString("empid", "-"));
                return params;
            }
        };
        AppController.getInstance().getRequestQueue().add(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
