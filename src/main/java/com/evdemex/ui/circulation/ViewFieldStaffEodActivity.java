/*
 * Shows field-staff planning and end-of-day rows for the signed-in employee. onCreate sets up the
 * toolbar and a RecyclerView, then calls getFieldStaffEod. getFieldStaffEod POSTs the stored
 * employee code and maps each element of the JSON array response to a Plannings object. Each
 * object carries trip fields (start, client and reached locations and times, agent code) and
 * end-of-day fields (unit, date, work type, description, area). The list is reset on each call,
 * filled inside the response callback, and then shown through a PlanningRVAdapter.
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AppController;
import com.evdemex.R;
import com.evdemex.adapter.circulation.PlanningRVAdapter;
import com.evdemex.models.circulation.Plannings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class ViewFieldStaffEodActivity extends AppCompatActivity {

    RecyclerView rvPlannings;
    LinearLayoutManager layoutManager;
    /**
     * Replaced on each getFieldStaffEod call and filled only in the response callback.
     */
    List<Plannings> lstPlannings;
    ProgressDialog pd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_plannings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Field Staff Eod");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        rvPlannings = findViewById(R.id.rvPlannings);
        rvPlannings.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        rvPlannings.setLayoutManager(layoutManager);

        getFieldStaffEod();
    }

    private void getFieldStaffEod() {

        lstPlannings = new ArrayList<>();

        pd = new ProgressDialog(this);
        pd.setTitle("Please wait,data is being fetching.");
        pd.show();

        AppController.getInstance().getRequestQueue().add(new StringRequest(Request.Method.POST,
                "https://apps.portal.example/portal_apps/mobile/mobile_viewPlanning",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed before parsing, so it closes even when the body
                        // cannot be read.
                        pd.dismiss();
                        try {
                            JSONArray jArr = new JSONArray(response);

                            // A missing key or a body that is not an array throws out of the loop
                            // into the catch. Rows parsed before the failure are kept: if element
                            // 4 lacks "area", elements 1 to 3 are shown.
                            for (int i = 0; i < jArr.length(); i++) {

                                Plannings p = new Plannings();
                                p.setId(jArr.getJSONObject(i).getString("id"));
                                p.setStartTime(jArr.getJSONObject(i).getString("starttime"));
                                // The JSON keys do not match the setter names: "traveltime" is
                                // stored through setAgetLocTime, "reachedtime" through
                                // setReturnedTime, and below "clientloc" goes through setAgetLoc.
                                // The server's key names and these setters must change together.
                                p.setAgetLocTime(jArr.getJSONObject(i).getString("traveltime"));
                                p.setReturnedTime(jArr.getJSONObject(i).getString("reachedtime"));
                                p.setStartLoc(jArr.getJSONObject(i).getString("startloc"));
                                p.setAgetLoc(jArr.getJSONObject(i).getString("clientloc"));
                                p.setReturnedLoc(jArr.getJSONObject(i).getString("reachedloc"));
                                p.setAgentcode(jArr.getJSONObject(i).getString("agentcode"));

                                // The end-of-day fields are read from the same element, so all of
                                // these keys must be present for a row to be added.
                                p.setUnitCode(jArr.getJSONObject(i).getString("unitcode"));
                                p.setEodDate(jArr.getJSONObject(i).getString("eoddate"));
                                p.setWorkType(jArr.getJSONObject(i).getString("worktype"));
                                p.setDescription(jArr.getJSONObject(i).getString("description"));
                                p.setArea(jArr.getJSONObject(i).getString("area"));
                                p.setUnitName(jArr.getJSONObject(i).getString("unitname"));
                                lstPlannings.add(p);
                            }

                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), "Unable to read data.", Toast.LENGTH_SHORT).show();
                        }

                        // This runs after the try/catch, so an empty or partly filled list is
                        // still attached.
                        rvPlannings.setAdapter(new PlanningRVAdapter(ViewFieldStaffEodActivity.this, lstPlannings));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                pd.dismiss();
                // Prefixing with "" turns a null error message into the text "null" instead of
                // failing.
                Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                // Read when Volley builds the POST body; "-" is sent when no "empid" is stored.
                SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
                params.put("empcode", pref.getString("empid", "-"));
                return params;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; the superclass still gets the event.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
