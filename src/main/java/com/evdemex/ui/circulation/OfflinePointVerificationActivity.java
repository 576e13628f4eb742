/*
 * Lists locally stored point-verification records, loaded from the database with the flag "no",
 * and lets the user upload each one. Tapping a row's button or image checks connectivity, then
 * submitData picks the endpoint and submitDataToServer posts the record through the shared Volley
 * queue. The post carries the record as a one-element JSON array, an image string and the record's
 * timestamp. On a reply longer than two characters, the listener marks an insert record "yes" in
 * the database, calls removeStallVerImage, drops the row and refreshes the adapter and count
 * label. The url, pd and img fields are rewritten on each submission.
 */
package com.evdemex.ui.circulation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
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
import com.evdemex.models.circulation.PointVerification;
import com.evdemex.ui.BaseActivity;
import com.evdemex.utils.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The list, adapter, count label and database handle live on the activity so that the adapter and
 * the request listeners can all reach them through the outer instance.
 */
public class OfflinePointVerificationActivity extends BaseActivity {

    /**
     * Assigned in CustomAdapter's constructor, so getView depends on an adapter having been built
     * first.
     */
    private LayoutInflater inflater;
    ListView lv;
    /**
     * Backing list for the adapter. It is set once in onCreate and shrunk by the response listener
     * after each accepted upload. getCount and getView read it directly.
     */
    ArrayList<PointVerification> al;
    /**
     * Created only when the list has entries, which is also the only case in which rows, and so
     * submit taps, exist.
     */
    CustomAdapter c;
    TextView tvTotal;
    DatabaseHandler db;
    ProgressDialog pd;
    /**
     * Starts empty and is set by submitData only for records whose offline status is "insert".
     * Once set, the value stays in the field for later submissions.
     */
    String url = "";
    /**
     * Recreated for every submission. getParams builds its own array holding the one record being
     * sent, so the posted array holds a single object.
     */
    JSONArray jsonArray;
    /**
     * Rewritten inside getParams for each request, either with the record's stored image string or
     * with the Base64 default image.
     */
    String img = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_offline_data);

        lv = (ListView) findViewById(R.id.lv);
        tvTotal = (TextView) findViewById(R.id.tvTotal);
        db = new DatabaseHandler(this);

        // A null result and an empty list both show "No Data found" and leave the ListView with no
        // adapter attached.
        al = db.getPointVerification("no");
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
        toolbar.setTitle("Point Verification - Offline Data");
        setSupportActionBar(toolbar);
        // The up arrow enabled here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * One row per entry in al. Each row has two controls that start the same upload for that row's
     * record.
     */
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
            // Returns the position itself, not the record, so any code that needs the record reads
            // al directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled views are reused as they are. Every text field and both click listeners are
            // set again below, so a recycled row never keeps another record's data or target.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.row_offline_point_verification, null);
            // Captured as final so that both listeners submit the record bound here, even if the
            // list later shifts.
            final PointVerification pdets = al.get(position);

            TextView tvAgent = (TextView) convertView.findViewById(R.id.tvAgent);
            TextView tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            TextView tvStallCopies = (TextView) convertView.findViewById(R.id.tvStallCopies);
            TextView tvLineCopies = (TextView) convertView.findViewById(R.id.tvLineCopies);
            Button btnSubmit = (Button) convertView.findViewById(R.id.btnSubmit);
            ImageView ivSubmit = (ImageView) convertView.findViewById(R.id.ivSubmit);

            tvAgent.setText(pdets.getAgent_code());
            tvDate.setText(pdets.getCreatedon());
            tvStallCopies.setText(pdets.getStall_copies());
            tvLineCopies.setText(pdets.getLine_copies());

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A status of 0 is treated as no connection. Any other value goes ahead with
                    // the upload.
                    int status = NetworkUtil.getConnectivityStatus(OfflinePointVerificationActivity.this);
                    if (status != 0) {
                        submitData(pdets, position);
                    } else {
                        showMessage(getApplicationContext(), "Please check your internet connection.");
                    }


                }
            });

            // The image runs the same connectivity check and upload as the button.
            ivSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    int status = NetworkUtil.getConnectivityStatus(OfflinePointVerificationActivity.this);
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
     * Only an offline status of "insert", in any letter case, sets the endpoint. Any other status
     * posts to whatever url the field already holds, which is "" before the first insert.
     */
    private void submitData(final PointVerification pv, final int position) {

        if (pv.getOffline_status().equalsIgnoreCase("insert"))
            url = "https://apps.newsapp.example/apps/mobile/mobile_point_verification_insert";
        submitDataToServer(pv, position);
    }

    private void submitDataToServer(final PointVerification pv, final int position) {

        // A new dialog is created per submission. Both the success and the error listener dismiss it.
        pd = new ProgressDialog(OfflinePointVerificationActivity.this);
        pd.setTitle("Please wait, data is being submitted.");
        pd.show();

        jsonArray = new JSONArray();

        // The request goes onto the application-wide Volley queue, so the network call runs off
        // the main thread and both listeners are delivered back on it.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        // A reply of two characters or fewer skips the local update and leaves
                        // the row in the list.
                        if (result.length() > 2) {
                            if (pv.getOffline_status().equalsIgnoreCase("insert")) {
                                // The length check above applies to the raw reply, before commas
                                // are stripped. For example, a reply of "12," has length 3 and
                                // passes, and is then handed to updatePointVerification as "12".
                                result = result.replace(",", "");
                                db.updatePointVerification(result, "yes");
                                // Uses the record's empid timestamp, the same value that is sent
                                // as emp_timestamp and used to name image_path.
                                db.removeStallVerImage(DatabaseHandler.TB_POINT_VERIFICATION, pv.getEmpid_timestamp());
                                Toast.makeText(getApplicationContext(), "Data is submitted successfully.", Toast.LENGTH_SHORT).show();

                            }

                        // Removal uses the record captured when the row was bound. The list and
                        // the count label are updated together.
                        al.remove(pv);
                        if (al != null) {
                            if (al.size() == 0) {
                                tvTotal.setText("No Data found.");
                            } else {
                                tvTotal.setText("Total Offline Messages : " + al.size());
                            }
                        }

                        // Makes the ListView query getCount and getView again, so the removed row
                        // disappears and the later rows move up one position.
                        c.notifyDataSetChanged();
                        }
                        // Runs for a reply of any length, so the dialog closes even when the row
                        // stays listed.
                        pd.dismiss();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On a network or server error nothing changes locally. The record stays listed
                // and can be tapped again.
                pd.dismiss();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                JSONArray jsonArray = new JSONArray();

                try {
                    // When a getter returns null, JSONObject.put removes that key instead of
                    // storing null, so the key is absent from the posted object.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("agent_code", pv.getAgent_code());
                    jsonObject.put("vehicle_reach_time", pv.getVehicle_reach_time());
                    jsonObject.put("line_copies", pv.getLine_copies());
                    jsonObject.put("stall_copies", pv.getStall_copies());
                    jsonObject.put("agent_reach_time", pv.getAgent_reach_time());
                    jsonObject.put("total_boys_present", pv.getTotal_boys_present());
                    jsonObject.put("first_boy_reach_time", pv.getFirst_boy_reach_time());
                    jsonObject.put("first_boy_name", pv.getFirst_boy_name());
                    jsonObject.put("last_boy_reach_time", pv.getLast_boy_reach_time());
                    jsonObject.put("last_boy_name", pv.getLast_boy_name());
                    jsonObject.put("start_place", pv.getStart_place());
                    jsonObject.put("end_place", pv.getEnd_place());
                    jsonObject.put("totalkm_travelled", pv.getTotalkm_travelled());
                    jsonObject.put("createdby", pv.getCreatedby());
                    jsonObject.put("createdon", pv.getCreatedon());
                    jsonObject.put("empid_timestamp", pv.getEmpid_timestamp());
                    jsonObject.put("lat", pv.getLat());
                    jsonObject.put("lng", pv.getLng());
                    jsonObject.put("boysinfo", pv.getBoysinfo());
                    // Derived rather than stored: a record whose empid timestamp is T is sent with
                    // image_path "T.jpg".
                    jsonObject.put("image_path", pv.getEmpid_timestamp() + ".jpg");
                    jsonObject.put("unit_code", pv.getUnitcode());
                    jsonArray.put(jsonObject);
                } catch (Exception e) {
                }
                // Fall back to a default image when none was captured
                if (pv.getImage() == null) {
                    // With no captured image, the bundled profile drawable is decoded and encoded
                    // through getStringImage, so the img field is never sent as null.
                    Bitmap imagenew = BitmapFactory.decodeResource(getResources(), R.drawable.profile_img);
                    img = getStringImage(imagenew);
                } else {
                    img = pv.getImage();
                }

                params.put("img", img);
                params.put("emp_timestamp", pv.getEmpid_timestamp());
                params.put("collection_data", jsonArray.toString());

                return params;
            }
        };
        requestQueue.add(postRequest);
    }


    /**
     * Compresses the bitmap as a JPEG at quality 100 into memory and returns it as Base64 with
     * DEFAULT flags, which wrap the output with line breaks.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up navigation opens the dashboard with "from" set to "dash" and finishes this
            // screen, so it is not left on the back stack.
            Intent in = new Intent(this, OfflineDataSubmitDashboardActivity.class);
            in.putExtra("from", "dash");
            startActivity(in);
            finish();
        }

        // Reached for every item, including home after the dashboard has been started.
        return super.onOptionsItemSelected(item);
    }
}
