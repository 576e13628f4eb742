/*
 * Shows every drop-copy record in the local database and uploads all of them together when the
 * second text view of any row is tapped. onCreate loads dropCopiesList once from DatabaseHandler
 * and fills the header count and the list. The same list is read by CustomAdapter to draw rows and
 * by the request's getParams to build the JSON body. Each comma-separated token of the server
 * reply is passed to updateDropCopy, and then the activity closes.
 */
package com.evdemex.ui.circulation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AppController;
import com.evdemex.R;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.DropCopies;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineDataDialog extends Activity {
    ListView lv;
    TextView tvTotal, tvClose;
    DatabaseHandler db;
    CustomAdapter adapter;
    /**
     * Loaded once in onCreate and not reloaded, so the rows on screen and the batch that is posted
     * come from the same snapshot.
     */
    ArrayList<DropCopies> dropCopiesList;
    ProgressDialog progressDialog;
    /**
     * Rebuilt from empty each time getParams runs, so it holds only the current batch.
     */
    JSONArray jsonArray;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_offline_data_dialog);
        lv = (ListView) findViewById(R.id.lv);
        tvTotal = (TextView) findViewById(R.id.tvTotal);
        tvClose = (TextView) findViewById(R.id.tvClose);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        db = new DatabaseHandler(this);
        // The header count is taken from this list once. After a successful submit the screen
        // finishes rather than refreshing the count.
        dropCopiesList = db.getAllDropCopies();
        tvTotal.setText("Total Offline Messages : " + dropCopiesList.size());
        adapter = new CustomAdapter();
        lv.setAdapter(adapter);
    }
    /**
     * Draws one row per entry, reading dropCopiesList when each call is made, so getCount tracks
     * the list's current size.
     */
    public class CustomAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        public CustomAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return dropCopiesList.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the boxed position, not the DropCopies record. Code that needs the record
            // has to index dropCopiesList itself.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled row views are reused and a layout is inflated only when none is supplied.
            // The text and listener are set again below on every bind.
            if (view == null) {
                view = inflater.inflate(R.layout.row_offline_data_dialog, null);
            }
            DropCopies dc = dropCopiesList.get(i);
            TextView tv1 = (TextView) view.findViewById(R.id.textView1);
            TextView tv2 = (TextView) view.findViewById(R.id.textView2);
            tv1.setText("Agent Name : " + dc.getAgent_name());
            // The listener ignores the position. A tap on any row calls submitData, which posts
            // the entire list and not just this row.
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitData();
                }
            });
            return view;
        }

    }

    /*** Submitting pending data to server ****/
    private void submitData() {
        // A new dialog is created for each submit, and the success and error callbacks close
        // whichever one is current.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait,data is being submitted.");
        progressDialog.show();
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://apps.example/apps/mobile/mobile_dropcopies",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Data is submitted successfully." + response,
                                Toast.LENGTH_SHORT).show();
                        // The reply is treated as comma-separated record keys. For example,
                        // "12,15" makes two updateDropCopy calls, one with "12" and one with "15".
                        String str[] = response.split(",");
                        for (int i = 0; i < str.length; i++) {
                            db.updateDropCopy(str[i]);
                        }
                        // The activity closes after the local updates, so rows that have just been
                        // marked are not left on screen.
                        finish();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog is only hidden and the activity stays open, so the user can
                        // tap again to retry.
                        progressDialog.hide();
                        Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this while it builds the form-encoded POST body, so the JSON
                // reflects dropCopiesList at send time.
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences prefs = getApplicationContext().getSharedPreferences(getPackageName(), 0);
                jsonArray = new JSONArray();
                try {
                    for (int i = 0; i < dropCopiesList.size(); i++) {
                        DropCopies dc = dropCopiesList.get(i);
                        JSONObject jobb = new JSONObject();
                        jobb.put("agency_name", dc.getAgency_name());
                        jobb.put("agent_code", dc.getAgent_code());
                        jobb.put("agent_name", dc.getAgent_name());
                        jobb.put("city_village", dc.getCity_village());
                        jobb.put("area", dc.getArea());
                        jobb.put("subname", dc.getSubname());
                        jobb.put("empid", dc.getEmpid());
                        jobb.put("houseno", dc.getHouseno());
                        jobb.put("street", dc.getStreet());
                        jobb.put("pincode", dc.getPincode());
                        jobb.put("mobileno", dc.getMobileno());
                        jobb.put("startdate", dc.getStartdate());
                        jobb.put("enddate", dc.getEnddate());
                        jobb.put("reason", dc.getReason());
                        jobb.put("remarks", dc.getRemarks());
                        // Status is always sent empty for this batch.
                        jobb.put("status", "");
                        jobb.put("record_id", dc.getRecord_id());
                        jsonArray.put(jobb);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The stored employee id is suffixed with "-" and the current milliseconds, for
                // example "E7" gives "E7-123456". A missing preference gives "-123456".
                params.put("empid", prefs.getString("empid", "") + "-" + System.currentTimeMillis());
                params.put("drop_copy", jsonArray.toString());
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }
}
