/*
 * Shows the signed-in employee's promotion records, fetched from a server, in a vertical list.
 * onCreate sets up the toolbar with an up arrow and the RecyclerView, then calls getPromotion.
 * getPromotion shows a progress dialog and queues a POST on the app-wide Volley queue. The
 * response listener parses a JSON array into Promotion objects and attaches a new adapter; the
 * error listener dismisses the dialog and shows a toast. onDestroy dismisses the dialog if one was
 * created.
 */
package com.evdemex.ui.circulation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AppController;
import com.evdemex.R;
import com.evdemex.adapter.circulation.PromotionRVAdapter;
import com.evdemex.models.circulation.Promotion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class ViewPromotionActivity extends AppCompatActivity {
    /**
     * Replaced with an empty list at the start of each getPromotion call, filled by the response
     * listener, and then handed to the adapter.
     */
    List<Promotion> lstPromotion = null;
    RecyclerView rvPromotion = null;
    LinearLayoutManager layoutManager = null;
    /**
     * Kept as a field rather than a local so that onDestroy can still reach and dismiss it after
     * the request has been queued.
     */
    ProgressDialog pd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_plannings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Promotion");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        rvPromotion = findViewById(R.id.rvPlannings);
        rvPromotion.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        rvPromotion.setLayoutManager(layoutManager);
        // The fetch runs every time the activity is created, so each recreation sends a new
        // request and builds a new list.
        getPromotion();
    }

    private void getPromotion() {
        // Reset before the request so the response appends to an empty list and not to results
        // from an earlier call.
        lstPromotion = new ArrayList<>();
        pd = new ProgressDialog(this);
        pd.setTitle("Please wait,data is being fetching.");
        pd.show();
        RequestQueue requestQueue2 = AppController.getInstance().getRequestQueue();
        // Volley delivers both listeners on the main thread, which is why they can dismiss the
        // dialog and set the adapter directly.
        StringRequest request2 = new StringRequest(
                Request.Method.POST,
                "https://apps.example/field_apps/mobile/mob_view_promotion_data_by_empcode",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();
                        // A missing key in any element makes getString throw. The toast then shows
                        // the exception text, and the elements parsed before it stay in the list.
                        try {
                            JSONArray jsonObject = new JSONArray(response);
                            for (int i = 0; i < jsonObject.length(); i++) {
                                Promotion promotion = new Promotion();
                                promotion.setDate(jsonObject.getJSONObject(i).getString("date"));
                                promotion.setUnitcode(jsonObject.getJSONObject(i).getString("unitcode"));
                                promotion.setAgentcode(jsonObject.getJSONObject(i).getString("agentcode"));
                                promotion.setArea(jsonObject.getJSONObject(i).getString("area"));
                                promotion.setCopies(jsonObject.getJSONObject(i).getString("copies"));
                                promotion.setDescription(jsonObject.getJSONObject(i).getString("description"));
                                promotion.setUnitname(jsonObject.getJSONObject(i).getString("unitname"));
                                promotion.setBranchcode(jsonObject.getJSONObject(i).getString("branchcode"));
                                lstPromotion.add(promotion);
                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Runs after the try block even when parsing failed, so the list shows
                        // whatever was parsed: all items, some of them, or none.
                        PromotionRVAdapter adapter = new PromotionRVAdapter(getApplicationContext(), lstPromotion);
                        rvPromotion.setAdapter(adapter);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                // Concatenating with an empty string turns a null error message into the text
                // "null" rather than passing null to makeText.
                Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                SharedPreferences prefs = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                params.put("empcode", prefs.getString("empid", "-"));
                return params;
            }

        };
        requestQueue2.add(request2);
    }


    @Override
    protected void onDestroy() {
        // pd stays null if getPromotion never created it. Otherwise a dialog still showing is
        // dismissed before the window goes away.
        if (pd != null) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate reports the id android.R.id.home, and finishing returns
        // to the previous screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
