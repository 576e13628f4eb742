/*
 * Lists stall verification records saved on the device while offline and lets the user upload each
 * one to the server from its row. onCreate loads the pending records once from DatabaseHandler
 * into the verifications list. The adapter renders that list, and the response handler shrinks it
 * after an upload is accepted. A row's button or image checks connectivity, then submitData picks
 * the endpoint and submitDataToServer posts the record as a one-element JSON array plus a Base64
 * image through the shared Volley queue. When the response is longer than two characters, the
 * record is marked in the database, its stored image is removed and its row disappears.
 */
package com.evdemex.ui.circulation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.evdemex.models.circulation.StallVerification;
import com.evdemex.ui.BaseActivity;
import com.evdemex.utils.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfflineStallVerificationActivity extends BaseActivity {

    /**
     * Opened in onCreate and used again from the network callback to mark uploaded records and
     * drop their images.
     */
    DatabaseHandler databaseHandler;
    ListView listView;
    TextView tvTotal;
    /**
     * Pending records read with the "no" argument; the adapter's count and rows come straight from
     * this list, so removing an item and calling notifyDataSetChanged is how an uploaded row
     * leaves the screen.
     */
    ArrayList<StallVerification> verifications;
    ProgressDialog progressDialog;
    /**
     * Rebuilt inside getParams on every request, so each upload carries only the record being
     * sent.
     */
    JSONArray jsonArray;
    /**
     * Endpoint for the next request; submitData writes it for the insert type and
     * submitDataToServer reads it when building the request.
     */
    String url = "";
    /**
     * Base64 image text for the current request, filled in getParams.
     */
    String img = null;
    CustomAdapter adapter;
    /**
     * Set by the CustomAdapter constructor, so it exists only once an adapter has been made;
     * onCreate makes one only when at least one record is pending.
     */
    private LayoutInflater inflater = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_offline_data);
        listView = (ListView) findViewById(R.id.lv);
        tvTotal = (TextView) findViewById(R.id.tvTotal);

        databaseHandler = new DatabaseHandler(OfflineStallVerificationActivity.this);
        verifications = databaseHandler.getAllStallVerificationDets("no");

        // A null list and an empty list both get the same no-data label and no adapter, so getView
        // never runs in either case.
        if (verifications != null) {
            if (verifications.size() > 0) {
                tvTotal.setText("Total Offline Messages : " + verifications.size());
                adapter = new CustomAdapter();
                listView.setAdapter(adapter);
            } else {
                tvTotal.setText("No Data found");
            }
        } else {
            tvTotal.setText("No Data found");
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Stall Verification - Offline Data");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Chooses the upload address from the record's offline type and then starts the request; only
     * the "insert" type assigns a URL, and any other type leaves the field holding whatever it
     * held before.
     */
    private void submitData(final StallVerification verification, final int position) {
        if (verification.getOffline_type().equalsIgnoreCase("insert")) {
            url = "https://apps.publisher.example/mobile_apps/mobile/mobile_stall_verification_insert";
        }
        submitDataToServer(verification, position);
    }

    /**
     * Shows a progress dialog and queues a form-encoded POST; Volley calls getParams when it
     * builds the body, and both listeners run on the main thread, where they close the dialog and
     * update the list.
     */
    private void submitDataToServer(final StallVerification verification, final int position) {

        progressDialog = new ProgressDialog(OfflineStallVerificationActivity.this);
        progressDialog.setTitle("Please wait, data is being submitted.");
        progressDialog.show();

        jsonArray = new JSONArray();


        RequestQueue queue = AppController.getInstance().getRequestQueue();

        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A body of two characters or fewer counts as not accepted: the record
                        // stays in the list and in the database, and only the progress dialog is
                        // closed.
                        if (response.length() > 2) {
                            if (verification.getOffline_type().equalsIgnoreCase("insert")) {
                                // The response is passed on with every comma removed; for example
                                // a body of 12,34 passes 1234.
                                databaseHandler.updateStallVerification(response.replace(",", ""));
                                // Deletes the locally stored image for this record, matched by its
                                // empid_timestamp, once the server has accepted it.
                                databaseHandler.removeStallVerImage(DatabaseHandler.TB_STALL_VERIFICATION, verification.getEmpid_timestamp());
                                Toast.makeText(getApplicationContext(), "Data is submitted successfully.", Toast.LENGTH_SHORT).show();
                            }
                        // Removes this exact instance from the list the adapter reads; the label
                        // then shows either the remaining total or the no-data text.
                        verifications.remove(verification);
                        if (verifications != null) {
                            if (verifications.size() == 0) {
                                tvTotal.setText("No Data found.");
                            } else {
                                tvTotal.setText("Total Offline Messages : " + verifications.size());
                            }
                        }
                        // Redraws the list so the removed row disappears and later rows move up
                        // one position.
                        adapter.notifyDataSetChanged();
                        }
                        progressDialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error nothing changes locally, so the row stays
                        // and can be submitted again.
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Data could not be submitted. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {

            // Builds the POST fields: collection_data holds a JSON array with one object
            // describing the record, img holds the Base64 photo and emp_timestamp repeats the
            // record's empid_timestamp.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                try {
                    jsonArray = new JSONArray();
                    JSONObject param = new JSONObject();
                    // The employee id comes from the app's private preferences, and "-" is sent
                    // when none is stored.
                    param.put("empid", sharedPreferences.getString("empid", "-"));
                    param.put("date", verification.getDate());

                    param.put("stall_name", verification.getStall_name());
                    param.put("stall_location", verification.getStall_location());
                    param.put("owner_name", verification.getOwner_name());
                    param.put("mobile_no", verification.getMobile_no());
                    param.put("ssup", verification.getSsup());
                    param.put("ssale", verification.getSsale());
                    param.put("esup", verification.getEsup());
                    param.put("esale", verification.getEsale());
                    param.put("asup", verification.getAsup());
                    param.put("asale", verification.getAsale());
                    param.put("ntsup", verification.getNtsup());
                    param.put("ntsale", verification.getNtsale());
                    param.put("remarks", verification.getRemarks());
                    param.put("start_place", verification.getStart_place());
                    param.put("end_place", verification.getEnd_place());
                    param.put("totalkm_travelled", verification.getTotalkm_travelled());
                    param.put("createdby", verification.getCreatedby());
                    param.put("createdon", verification.getCreatedon());
                    param.put("empid_timestamp", verification.getEmpid_timestamp());
                    // The image name is derived from the record's timestamp id; for example an
                    // empid_timestamp of E7_100 gives E7_100.jpg.
                    param.put("image_path", verification.getEmpid_timestamp() + ".jpg");
                    param.put("lat", verification.getLat());
                    param.put("lng", verification.getLng());
                    param.put("agent_code", verification.getAgent_code());
                    param.put("unit_code", verification.getUnit_code());
                    // A failure while filling the object is caught below, before this put runs, in
                    // which case collection_data is sent as an empty array.
                    jsonArray.put(param);
                } catch (Exception e) {

                }

                // Fall back to the default profile image when no photo was stored
                if (verification.getImage() == null) {
                    // The bundled drawable is JPEG-encoded through getStringImage, so the img
                    // field is never null.
                    Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.profile_img);
                    img = getStringImage(bm);
                } else {
                    img = verification.getImage();
                }


                params.put("img", img);
                params.put("emp_timestamp", verification.getEmpid_timestamp());
                params.put("collection_data", jsonArray.toString());
                return params;
            }
        };
        queue.add(postRequest);
    }

    /**
     * Compresses a bitmap as JPEG at quality 100 and returns the bytes as Base64 text; the DEFAULT
     * flag wraps the output with line breaks.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }


    /**
     * Binds the pending list to rows; each row shows stall name, location and owner and offers two
     * controls that start the same upload.
     */
    public class CustomAdapter extends BaseAdapter {


        public CustomAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return verifications.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the record; rows read their record from
            // verifications directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            // A new row is inflated only when there is no recycled view; listeners are set again
            // on every bind, so a recycled row always submits the record now at its position.
            if (convertView == null)
                vi = inflater.inflate(R.layout.row_offline_stallverification, null);

            // Captured as a final local so the click handlers upload this object even after the
            // list shrinks.
            final StallVerification verification = verifications.get(position);

            TextView tvStallName = (TextView) vi.findViewById(R.id.tvStallName);
            TextView tvLocation = (TextView) vi.findViewById(R.id.tvLocation);
            TextView tvOwnerName = (TextView) vi.findViewById(R.id.tvOwnerName);
            Button btnSubmit = (Button) vi.findViewById(R.id.btnSubmit);
            ImageView ivSubmit = (ImageView) vi.findViewById(R.id.ivSubmit);


            tvStallName.setText(verification.getStall_name());
            tvLocation.setText(verification.getStall_location());
            tvOwnerName.setText(verification.getOwner_name());


            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int status = NetworkUtil.getConnectivityStatus(OfflineStallVerificationActivity.this);
                    // A status of 0 from NetworkUtil is treated as offline; any other value lets
                    // the upload proceed.
                    if (status != 0) {
                        submitData(verification, position);
                    } else {
                        showMessage(getApplicationContext(), "Please check your internet connection.");
                    }
                }
            });

            // The image control repeats the button's check and upload, so either one can be
            // tapped.
            ivSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int status = NetworkUtil.getConnectivityStatus(OfflineStallVerificationActivity.this);
                    if (status != 0) {
                        submitData(verification, position);
                    } else {
                        showMessage(getApplicationContext(), "Please check your internet connection.");
                    }
                }
            });

            return vi;
        }
    }

    /**
     * Up navigation opens the offline data dashboard with "from" set to "dash" and finishes this
     * screen instead of returning through the back stack.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent i = new Intent(OfflineStallVerificationActivity.this, OfflineDataSubmitDashboardActivity.class);
                i.putExtra("from", "dash");
                startActivity(i);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
