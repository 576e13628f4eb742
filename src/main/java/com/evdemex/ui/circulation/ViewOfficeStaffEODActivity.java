/*
 * Lists office staff EOD entries with their remarks, fetched from Constants.VIEW_CIR_EOD. onCreate
 * prepares the list and calls getEod once. getEod posts the stored employee, role and department
 * ids, parses the JSON array reply into Eod objects and sets a new OfficeStaffEODAdapter. The
 * server, not this code, decides which entries come back for those ids.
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
import com.evdemex.adapter.circulation.OfficeStaffEODAdapter;
import com.evdemex.models.circulation.Eod;
import com.evdemex.ui.BaseActivity;
import com.evdemex.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewOfficeStaffEODActivity extends BaseActivity {

    RecyclerView rvEod;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_view_office_staff_eod);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Office Staff EOD");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        rvEod = findViewById(R.id.rvEod);
        // A fixed size lets the RecyclerView skip re-measuring when the adapter contents change.
        rvEod.setHasFixedSize(true);
        rvEod.setLayoutManager(new LinearLayoutManager(this));
        getEod();
    }

    private void getEod() {
        showDialogBox();
        StringRequest request = new StringRequest(Request.Method.POST, Constants.VIEW_CIR_EOD, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideDialogBox();
                // The list is built fresh for each response, and the adapter is set even after a
                // parse error, so elements parsed before the failure still show alongside the
                // error toast.
                List<Eod> lstEod = new ArrayList<>();
                try {
                    // The reply must be a top-level JSON array. An empty array gives an empty list
                    // with no message.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        Eod eod = new Eod();
                        // getString throws on a missing key, so each element needs all fourteen
                        // keys read here, the remarks and remarkstatus included. One missing key
                        // stops parsing at that element.
                        eod.setID(obj.getString("id"));
                        eod.setEmpID(obj.getString("empid"));
                        eod.setDept(obj.getString("dept"));
                        eod.setSubdept(obj.getString("subdept"));
                        eod.setBranch(obj.getString("branch"));
                        eod.setEodDate(obj.getString("eoddate"));
                        eod.setFromTime(obj.getString("fromtime"));
                        eod.setToTime(obj.getString("totime"));
                        eod.setWorkDescription(obj.getString("workdescription"));
                        eod.setEmpRemarks(obj.getString("empremarks"));
                        eod.setDeptHeadRemarks(obj.getString("deptheadremarks"));
                        eod.setMangerRemarks(obj.getString("managerremarks"));
                        eod.setGMRemarks(obj.getString("gmremarks"));
                        eod.setRemarkStatus(obj.getString("remarkstatus"));
                        lstEod.add(eod);
                    }
                } catch (Exception e) {
                    CrashAnalyticsLogException(e);
                    Toast.makeText(getApplicationContext(), "Unable to load EOD list", Toast.LENGTH_SHORT).show();
                }
                rvEod.setAdapter(new OfficeStaffEODAdapter(ViewOfficeStaffEODActivity.this, lstEod));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogBox();
                // Network and server errors only show a toast. No adapter is set, so the list
                // stays blank, and reopening the screen is the only retry.
                Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
                // Each missing preference is sent as "-". Unlike the add screen, this request
                // sends roleid and leaves out subdept and branchid.
                params.put("empid", pref.getString("empid", "-"));
                params.put("roleid", pref.getString("roleid", "-"));
                params.put("deptid", pref.getString("deptid", "-"));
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
