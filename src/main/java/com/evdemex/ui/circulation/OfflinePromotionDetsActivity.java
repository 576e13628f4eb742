/*
 * Lists locally stored promotion records, loaded from the database with the flag "no", and lets
 * the user upload each one. A row tap checks connectivity, submitData picks the insert or update
 * endpoint, and submitDataToServer posts the record through the shared Volley queue. The post
 * carries the record as a one-element JSON array, the employee id from shared preferences and the
 * record's timestamp. On a reply longer than two characters, the listener marks the record "yes",
 * removes its row and refreshes the count label. The pd field is shared between submissions and
 * onDestroy, which closes a dialog still showing.
 */
package com.evdemex.ui.circulation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.evdemex.models.circulation.PromotionCopies;
import com.evdemex.ui.BaseActivity;
import com.evdemex.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The list, adapter, label, database handle and dialog are activity fields so that the adapter,
 * the request listeners and onDestroy can all reach them.
 */
public class OfflinePromotionDetsActivity extends BaseActivity {

    private LayoutInflater inflater;
    ListView lv;
    /**
     * Backing list read directly by getCount and getView. It shrinks by one record after each
     * accepted reply.
     */
    ArrayList<PromotionCopies> al;
    CustomAdapter c;
    TextView tvTotal;
    DatabaseHandler db;
    ProgressDialog pd;
    /**
     * Both branches of submitData assign this before every request, so each post targets the
     * endpoint chosen for its own record.
     */
    String url = "";
    /**
     * Recreated for every submission. getParams builds its own array with this record as the
     * only element.
     */
    JSONArray jsonArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_offline_data);

        lv = (ListView) findViewById(R.id.lv);
        tvTotal = (TextView) findViewById(R.id.tvTotal);
        db = new DatabaseHandler(this);

        // A null result and an empty list both show "No Data found" and leave the ListView with no
        // adapter, so no submit control is ever shown.
        al = db.getAllPromotionDetails("no");
        if (al != null) {
            if (al.size() > 0) {
                tvTotal.setText("Total Offline Messages : " + al.size());
                c = new CustomAdapter();
                lv.setAdapter(c);
            } else
                tvTotal.setText("No Data found");
        } else
            tvTotal.setText("No Data found");


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Promotion Details - Offline Data");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    public class CustomAdapter extends BaseAdapter {

        public CustomAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return al.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the record, so the record is always read from al.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled view keeps its old widgets. The text and both listeners are set again
            // below, so the row always submits the record at this position.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.row_offline_promotiondets1, null);
            // Final capture ties both click listeners to the record bound here, even after other
            // rows are removed.
            final PromotionCopies pdets = al.get(position);
            TextView tvAgent = (TextView) convertView.findViewById(R.id.tvAgent);
            TextView tvHabitation = (TextView) convertView.findViewById(R.id.tvHabitation);
            Button btnSubmit = (Button) convertView.findViewById(R.id.btnSubmit);
            ImageView ivSubmit = (ImageView) convertView.findViewById(R.id.ivSubmit);

            // The row shows only the subscriber name and sub-village. All other fields are sent
            // without being shown.
            tvAgent.setText(pdets.getSubname());
            tvHabitation.setText(pdets.getSub_village());

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A connectivity status of 0 means offline and shows a message instead of
                    // uploading.
                    int status = NetworkUtil.getConnectivityStatus(OfflinePromotionDetsActivity.this);
                    if (status != 0) {
                        submitData(pdets, position);
                    } else {
                        showMessage(getApplicationContext(), "Please check your internet connection.");
                    }
                }
            });

            // The image repeats the button's connectivity check and upload.
            ivSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int status = NetworkUtil.getConnectivityStatus(OfflinePromotionDetsActivity.this);
                    if (status != 0) {
                        submitData(pdets, position);
                    } else {
                        showMessage(getApplicationContext(), "Please check your internet connection.");
                    }

                }
            });


            return convertView;
        }
    }

    /**
     * "insert", in any letter case, goes to the promotion endpoint. Every other offline type goes
     * to the promotion update endpoint.
     */
    private void submitData(final PromotionCopies pdets, final int position) {

        if (pdets.getOffline_type().equalsIgnoreCase("insert")) {
            url = "https://apps.newsapp.example/apps/mobile/mobile_promotion_det";
        } else {
            url = "https://apps.newsapp.example/apps/mobile/mobile_update_promotion_details";

        }
        submitDataToServer(pdets, position);
    }

    private void submitDataToServer(final PromotionCopies pdets, final int position) {

        // A fresh dialog is created per submission. Both listeners dismiss it.
        pd = new ProgressDialog(OfflinePromotionDetsActivity.this);
        pd.setTitle("Please wait, data is being submitted.");
        pd.show();

        jsonArray = new JSONArray();

        // The post goes through the application-wide Volley queue, so both listeners are delivered
        // on the main thread, where touching the views is allowed.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // Shown for every successful HTTP reply, including short ones that leave
                        // the record listed and unmarked.
                        Toast.makeText(getApplicationContext(), "Data is submitted successfully.", Toast.LENGTH_SHORT).show();
                        // A reply longer than two characters marks the local record uploaded:
                        // an insert by the timestamps the reply names, an update by its own.
                        if (result.length() > 2) {
                            if (pdets.getOffline_type().equalsIgnoreCase("insert")) {
                                db.updatePromotionDets(result, "yes");
                            } else {
                                // For an update, the reply only needs to be longer than two
                                // characters. For example, a three-character reply marks the
                                // record by its own emp_timestamp, whatever the reply says.
                                db.updatePromotionDets(pdets.getEmp_timestamp(), "yes");
                            }

                        // The row is removed only after a reply longer than two characters, using
                        // the record captured at bind time. The count label follows the new size.
                        al.remove(pdets);
                        if (al != null) {
                            if (al.size() == 0) {
                                tvTotal.setText("No Data found.");
                            } else {
                                tvTotal.setText("Total Offline Messages : " + al.size());
                            }
                        }

                        // Makes the ListView ask getCount and getView again, so the removed row
                        // disappears and the later rows shift up.
                        c.notifyDataSetChanged();
                        }
                        // Runs whatever the reply length, so the dialog always closes on a
                        // successful response.
                        pd.dismiss();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // An error changes nothing locally. The record stays listed so it can be tapped
                // again.
                pd.dismiss();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Read from the private preferences file named after the package. When no "empid"
                // entry exists, "-" is sent instead.
                String empid = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getString("empid", "-");
                // Local array with this record as its only element. The field of the same name is
                // not used here.
                JSONArray jsonArray = new JSONArray();
                try {
                    // A getter that returns null makes JSONObject.put drop that key, so the key is
                    // absent from the posted object.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("createdon", pdets.getCreatedon());
                    jsonObject.put("subname", pdets.getSubname());
                    jsonObject.put("houseno", pdets.getHouseno());
                    jsonObject.put("street", pdets.getStreet());
                    jsonObject.put("villageid", pdets.getVillageid());
                    jsonObject.put("mandalid", pdets.getMandalid());
                    jsonObject.put("constcode", pdets.getConstcode());
                    jsonObject.put("districtid", pdets.getDistrictid());
                    jsonObject.put("stateid", pdets.getStateid());
                    jsonObject.put("pincode", pdets.getPincode());
                    jsonObject.put("mobileno", pdets.getMobileno());
                    jsonObject.put("agentcode", pdets.getAgentcode());
                    jsonObject.put("unitcode", pdets.getUnitcode());
                    jsonObject.put("routecode", pdets.getRoutecode());
                    jsonObject.put("subscribercode", pdets.getSubscribercode());
                    jsonObject.put("promotercode", pdets.getPromotercode());
                    jsonObject.put("promotername", pdets.getPromotername());
                    jsonObject.put("startdate", pdets.getStartdate());
                    jsonObject.put("status", pdets.getStatus());
                    jsonObject.put("copies", pdets.getCopies());
                    jsonObject.put("unsubscribedate", pdets.getUnsubscribedate());
                    jsonObject.put("reason", pdets.getReason());
                    jsonObject.put("remarks", pdets.getRemarks());
                    jsonObject.put("createdby", pdets.getCreatedby());
                    jsonObject.put("updatedby", pdets.getUpdatedby());
                    jsonObject.put("updatedon", pdets.getUpdatedon());
                    jsonObject.put("enddate", pdets.getEnddate());
                    jsonObject.put("habitationcode", pdets.getHabitationcode());
                    jsonObject.put("bookingdate", pdets.getBookingdate());
                    jsonObject.put("new_convert", pdets.getNew_convert());
                    jsonObject.put("existing", pdets.getExisting());
                    jsonObject.put("nreaders", pdets.getNreaders());
                    jsonObject.put("senior", pdets.getSenior());
                    jsonObject.put("male", pdets.getMale());
                    jsonObject.put("female", pdets.getFemale());
                    jsonObject.put("children", pdets.getChildren());
                    jsonObject.put("otp_sent", pdets.getOtp_sent());
                    jsonObject.put("otp", pdets.getOtp());
                    jsonObject.put("lat", pdets.getLat());
                    jsonObject.put("lng", pdets.getLng());
                    // The timestamp goes both inside the JSON object and as the top-level
                    // emp_timestamp field below.
                    jsonObject.put("emp_timestamp", pdets.getEmp_timestamp());
                    jsonObject.put("followupdate", pdets.getFollowUpDate());
                    jsonObject.put("usertype", pdets.getUsertype());
                    jsonObject.put("sub_village", pdets.getSub_village());
                    jsonObject.put("increasing_reason", pdets.getIncreasing_reason());
                    jsonArray.put(jsonObject);
                } catch (Exception e) {
                }
                // The form has three fields: collection_data as a JSON array string, empid and
                // emp_timestamp.
                params.put("collection_data", jsonArray.toString());
                params.put("empid", empid);
                params.put("emp_timestamp", pdets.getEmp_timestamp());


                return params;
            }
        };
        requestQueue.add(postRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up navigation opens the dashboard with "from" set to "dash" and finishes this
            // screen.
            Intent in = new Intent(this, OfflineDataSubmitDashboardActivity.class);
            in.putExtra("from", "dash");
            startActivity(in);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // pd is null until the first submission. A dialog left showing when the activity is
        // destroyed would leak its window, so it is closed before super runs.
        if (pd != null && pd.isShowing())
            pd.dismiss();
        super.onDestroy();
    }

}
