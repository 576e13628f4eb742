/*
 * Lists the drop-copy records returned by getDropCopies("no"), with a submit button and a submit
 * image on each row. A tap checks connectivity, then posts that single record as a one-element
 * JSON array, passes the server reply to updateDropCopy and closes the screen. submitDataToServer
 * posts a point-verification record to the address held in url. Its reply removes the row at the
 * given position and refreshes the count and the list. The home button sends the user back to the
 * offline dashboard.
 */
package com.evdemex.ui.circulation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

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
import com.evdemex.models.circulation.PointVerification;
import com.evdemex.ui.BaseActivity;
import com.evdemex.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineDropCopiesActivity extends BaseActivity {
    ListView lv;
    TextView tvTotal;
    DatabaseHandler db;
    CustomAdapter adapter;
    ArrayList<DropCopies> dropCopiesList;
    ProgressDialog progressDialog;
    JSONArray jsonArray;

    /**
     * Empty until a row's submit sets it in submitData(dc, position). submitDataToServer posts to
     * this value.
     */
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_offline_data);
        lv = (ListView) findViewById(R.id.lv);
        tvTotal = (TextView) findViewById(R.id.tvTotal);
        db = new DatabaseHandler(this);
        // The adapter is attached only when the list is non-null and non-empty. Null and empty
        // both show "No Data found".
        dropCopiesList = db.getDropCopies("no");
        if(dropCopiesList != null) {
            if (dropCopiesList.size() > 0) {
                tvTotal.setText("Total Offline Messages : " + dropCopiesList.size());
                adapter = new CustomAdapter();
                lv.setAdapter(adapter);
            } else {
                tvTotal.setText("No Data found");
            }
        }else{
            tvTotal.setText("No Data found");
        }

        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        tb.setTitle("Drop Copies - Offline Data");
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    /**
     * The rows read dropCopiesList live, so removing an entry and calling notifyDataSetChanged
     * redraws the list without that row.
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
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = inflater.inflate(R.layout.row_offline_drop_copies, null);
            }
            final DropCopies dc = dropCopiesList.get(i);
            TextView tvAgent = (TextView) view.findViewById(R.id.tvAgent);
            TextView tvCityVillage = (TextView) view.findViewById(R.id.tvCityVillage);
            TextView tvArea = (TextView) view.findViewById(R.id.tvArea);
            TextView tvNoOfCopies = (TextView) view.findViewById(R.id.tvNoOfCopies);

            Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
            ImageView ivSubmit = (ImageView) view.findViewById(R.id.ivSubmit);

            tvAgent.setText(dc.getAgent_name());
            tvCityVillage.setText(dc.getCity_village());
            tvArea.setText(dc.getArea());
            tvNoOfCopies.setText(dc.getCopies());

            // The button and the image run the same check. A connectivity status of 0 only shows a
            // message and sends nothing.
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(NetworkUtil.getConnectivityStatus(OfflineDropCopiesActivity.this) != 0){
                        submitData(dc,i);
                    }else{
                        BaseActivity.showMessage(getApplicationContext(), "Please check your internet connection.");
                    }
                }
            });

            ivSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(NetworkUtil.getConnectivityStatus(OfflineDropCopiesActivity.this) != 0){
                        submitData(dc,i);
                    }else{
                        BaseActivity.showMessage(getApplicationContext(), "Please check your internet connection.");
                    }
                }
            });


            return view;
        }
    }

    /**
     * Stores the endpoint in url and delegates. The position is not used on this path.
     */
    private void submitData(DropCopies dc, int position){
        url = "https://apps.example/apps/mobile/mobile_dropcopies";
        submitData(dc);
    }
    /**
     * Posts only the given record. Unlike the batch dialog, it sends the extra location and copy
     * fields.
     */
    private void submitData(final DropCopies dc) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait,data is being submitted.");
        progressDialog.show();
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://apps.example/apps/mobile/mobile_dropcopies",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        // The whole reply string is passed to updateDropCopy as a single value. It
                        // is not split on commas.
                        db.updateDropCopy(response);
                        Toast.makeText(getApplicationContext(), "Data is submitted successfully.",
                                Toast.LENGTH_SHORT).show();
                        // The activity closes instead of removing the row, so the list is rebuilt
                        // from the database on the next visit.
                        finish();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The dialog is only hidden and the row stays, so the user can retry.
                        progressDialog.hide();
                        Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences prefs = getApplicationContext().getSharedPreferences(getPackageName(), 0);

                JSONObject jobb = new JSONObject();
                try {
                    jobb.put("agentcode",dc.getAgent_code());
                    jobb.put("subname",dc.getSubname());
                    // The creator comes from the stored employee id, or "" if that preference is
                    // missing.
                    jobb.put("createdby",prefs.getString("empid", ""));
                    jobb.put("houseno", dc.getHouseno());
                    jobb.put("street",dc.getStreet());
                    jobb.put("pincode",dc.getPincode());
                    jobb.put("mobileno",dc.getMobileno());
                    jobb.put("startdate",dc.getStartdate());
                    jobb.put("enddate",dc.getEnddate());
                    jobb.put("reason",dc.getReason());
                    jobb.put("reasonid",dc.getReasonid());
                    jobb.put("remarks",dc.getRemarks());
                    jobb.put("copies",dc.getCopies());
                    jobb.put("usertype",dc.getUser_type());
                    jobb.put("unitcode",dc.getUnitcode());
                    jobb.put("villageid",dc.getVillageid());
                    jobb.put("mandalid",dc.getMandalid());
                    jobb.put("constcode",dc.getConstcode());
                    jobb.put("districtid",dc.getDistrictid());
                    jobb.put("stateid",dc.getStateid());
                    jobb.put("habitationcode",dc.getHabitationcode());
                    jobb.put("createdon", dc.getCreatedon());
                    // updatedon is filled with the creation time as well, so both fields carry the
                    // same value.
                    jobb.put("updatedon",dc.getCreatedon());
                    // The record id is sent as emp_timestamp both inside the JSON and as a
                    // separate form field below.
                    jobb.put("emp_timestamp",dc.getRecord_id());
                    jobb.put("lat",dc.getLat());
                    jobb.put("lng",dc.getLng());
                    jobb.put("status",dc.getStatus());
                    jobb.put("rcremarks",dc.getRcremarks());
                    jobb.put("mcopies",dc.getMcopies());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The single record is wrapped in an array so drop_copy has the same array shape
                // as the batch upload.
                JSONArray array = new JSONArray();
                array.put(jobb);
                params.put("emp_timestamp", dc.getRecord_id());
                params.put("drop_copy", array.toString());
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }
    /**
     * Builds and queues a point-verification POST to url. Success updates local state and removes
     * the entry at position from dropCopiesList.
     */
    private void submitDataToServer(final PointVerification pv, final int position){
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait, data is being submitted.");
        progressDialog.show();
        // Reset before the request is created. getParams appends one object to it.
        jsonArray = new JSONArray();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getApplicationContext(),response,Toast.LENGTH_SHORT).show();
                        // Replies of length 2 or less skip the local update. For an "insert"
                        // record, a reply such as "45," becomes "45" and is marked "yes", and then
                        // the stored image for its timestamp is removed.
                        if(response.length() > 2) {
                            if(pv.getOffline_status().equalsIgnoreCase("insert")){
                                db.updatePointVerification(response.replace(",", ""), "yes");
                                db.removeStallVerImage(db.TB_POINT_VERIFICATION,pv.getEmpid_timestamp());
                            }
                        }
                        // The row is removed whatever the reply was, then the header is rewritten
                        // from the new size and the adapter is told to redraw.
                        dropCopiesList.remove(position);
                        if(dropCopiesList != null){
                            if(dropCopiesList.size() == 0){
                                tvTotal.setText("No Data found.");
                            }else{
                                tvTotal.setText("Total Offline Messages : " + dropCopiesList.size());
                            }
                        }
                        adapter.notifyDataSetChanged();
                        progressDialog.hide();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error only the dialog is hidden, and the list and database are left
                        // unchanged.
                        progressDialog.hide();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                try {
                    JSONObject jobb = new JSONObject();
                    jobb.put("agent_code", pv.getAgent_code());
                    jobb.put("vehicle_reach_time", pv.getVehicle_reach_time());
                    jobb.put("line_copies", pv.getLine_copies());
                    jobb.put("stall_copies", pv.getStall_copies());
                    jobb.put("agent_reach_time", pv.getAgent_reach_time());

                    jobb.put("total_boys_present", pv.getTotal_boys_present());
                    jobb.put("first_boy_reach_time", pv.getFirst_boy_reach_time());
                    jobb.put("first_boy_name", pv.getFirst_boy_name());
                    jobb.put("last_boy_reach_time", pv.getLast_boy_reach_time());
                    jobb.put("last_boy_name", pv.getLast_boy_name());
                    jobb.put("start_place", pv.getStart_place());
                    jobb.put("end_place", pv.getEnd_place());
                    jobb.put("totalkm_travelled", pv.getTotalkm_travelled());
                    jobb.put("createdby", pv.getCreatedby());
                    jobb.put("createdon", pv.getCreatedon());
                    jobb.put("empid_timestamp",pv.getEmpid_timestamp());
                    jobb.put("lat",pv.getLat());
                    jobb.put("lng",pv.getLng());
                    jobb.put("boysinfo", pv.getBoysinfo());

                    // The image name is derived from the timestamp, for example "E7-123" gives
                    // "E7-123.jpg".
                    jobb.put("image_path",pv.getEmpid_timestamp() + ".jpg");
                    jobb.put("unit_code",pv.getUnitcode());
                    jsonArray.put(jobb);

                } catch (Exception e) {}
                params.put("emp_timestamp", pv.getEmpid_timestamp());
                params.put("collection_data", jsonArray.toString());
                return params;
            }
        };
        AppController.getInstance().getRequestQueue().add(stringRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                // To handle navigation back pressed.
                Intent i = new Intent(this, OfflineDataSubmitDashboardActivity.class);
                i.putExtra("from","dash");
                startActivity(i);
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
