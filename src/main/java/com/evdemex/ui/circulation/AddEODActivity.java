/*
 * Fetches the signed-in employee's EOD records from the server and lists them. onCreate prepares
 * the RecyclerView and calls getEODs, which posts the employee id from shared preferences with
 * Volley. The response listener parses a JSON array into CirEod objects and attaches an
 * AddEODRVAdapter over them.
 */
package com.evdemex.ui.circulation;

import android.app.ProgressDialog;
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
import com.evdemex.adapter.circulation.AddEODRVAdapter;
import com.evdemex.models.circulation.CirEod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class AddEODActivity extends AppCompatActivity {

    RecyclerView rvPlannings;
    LinearLayoutManager layoutManager;

    /**
     * Reset to a new empty list on each getEODs call and filled by the response listener before
     * being handed to the adapter.
     */
    List<CirEod> lstCirEODs;
    ProgressDialog pd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_plannings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("EOD");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        rvPlannings = findViewById(R.id.rvPlannings);
        rvPlannings.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        rvPlannings.setLayoutManager(layoutManager);

        getEODs();
    }

    private void getEODs() {

        lstCirEODs = new ArrayList<>();

        pd = new ProgressDialog(this);
        pd.setTitle("Please wait,data is being fetching.");
        pd.show();

        StringRequest request = new StringRequest(Request.Method.POST, "https://apps.newspaper.example/news_apps/mobile/mob_view_eod_data_by_empcode",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The progress dialog is hidden before parsing, so it goes away whether
                        // parsing succeeds or fails.
                        pd.hide();

                        try {

                            // The reply must be a JSON array of objects; getString throws when any
                            // of the seven keys is missing, which stops the loop at that element.
                            JSONArray plannings = new JSONArray(response);

                            for (int i = 0; i < plannings.length(); i++) {

                                CirEod cirEod = new CirEod();

                                cirEod.setId(plannings.getJSONObject(i).getString("id"));
                                cirEod.setUnitcode(plannings.getJSONObject(i).getString("unitcode"));
                                cirEod.setEoddate(plannings.getJSONObject(i).getString("eoddate"));
                                cirEod.setWorktype(plannings.getJSONObject(i).getString("worktype"));
                                cirEod.setDescription(plannings.getJSONObject(i).getString("description"));
                                cirEod.setUnitname(plannings.getJSONObject(i).getString("unitname"));
                                cirEod.setBranchcode(plannings.getJSONObject(i).getString("branchcode"));

                                lstCirEODs.add(cirEod);
                            }

                        } catch (Exception e) {
                            // Rows parsed before the failure stay in lstCirEODs.
                            Toast.makeText(getApplicationContext(), "Failed to load data: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        // Runs after the try/catch, so a list is shown in every parsed case: full,
                        // partial after an error, or empty when the array has no elements or the
                        // reply is not an array.
                        rvPlannings.setAdapter(new AddEODRVAdapter(AddEODActivity.this, lstCirEODs));

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error only a toast appears; no adapter is set, so
                        // the list stays blank.
                        pd.hide();

                        Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                SharedPreferences shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
                // The stored preference key is empid, sent under the parameter name empcode; "-"
                // is sent when it is missing.
                String empcode = shared_pref.getString("empid", "-");

                params.put("empcode", empcode);

                return params;
            }
        };

        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.add(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Home finishes the activity and the item still reaches the superclass.
        return super.onOptionsItemSelected(item);
    }
}
