/*
 * Lists agent collection records saved on the device while offline and lets the user push each one
 * to the server. onCreate loads the pending list from DatabaseHandler and binds it to
 * CustomAdapter. Each row offers a spinner of OTP mobile numbers, an OTP request button and two
 * submit controls. An OTP request stores the server's reply on the record through otp_send. A
 * submit runs checkSubmitData and then submitData, whose success handler updates the database,
 * removes the record from the shared agentCollections list, and refreshes the count and the list.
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
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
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
import com.evdemex.models.circulation.AgentCollection;
import com.evdemex.ui.BaseActivity;
import com.evdemex.utils.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class AgentCollectionOfflineDataSubmitActivity extends BaseActivity {

    /**
     * Set by the CustomAdapter constructor and used by getView, so the adapter must be built
     * before any row is drawn.
     */
    private LayoutInflater inflater = null;
    CustomAdapter adapter;
    /**
     * Shared by the adapter and the submit success handler; removing a record here and then
     * calling notifyDataSetChanged is what takes its row off the screen.
     */
    ArrayList<AgentCollection> agentCollections;

    DatabaseHandler db;
    ListView lv;
    TextView tvTotal;
    ProgressDialog pd;
    /**
     * Overwritten on each submitData call with the endpoint chosen from the record's offline type.
     */
    String url = "", otp;
    String img = null;
    JSONArray jsonArray;
    /**
     * Holds the last value produced by generateOTPNumber.
     */
    int sent_otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_offline_data);

        lv = (ListView) findViewById(R.id.lv);
        tvTotal = (TextView) findViewById(R.id.tvTotal);
        db = new DatabaseHandler(this);

        // The adapter is created only when this list is non-empty. submitData later calls
        // adapter.notifyDataSetChanged, but it can only be reached from a row click, so a row and
        // therefore the adapter already exist by then.
        agentCollections = db.getAllAgentCollection("no");

        if (agentCollections != null) {
            if (agentCollections.size() > 0) {
                tvTotal.setText("Total Offline Messages : " + agentCollections.size());
                adapter = new CustomAdapter();
                lv.setAdapter(adapter);
            } else {
                tvTotal.setText("No Data found");
            }
        } else {
            tvTotal.setText("No Data found");
        }

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("Agent Collection - Offline Data");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow opens the offline dashboard with the extra from=dash and finishes
        // this screen so it is not left on the back stack; super is still called for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent i = new Intent(this, OfflineDataSubmitDashboardActivity.class);
                i.putExtra("from", "dash");
                startActivity(i);
                finish();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Rows map one-to-one onto agentCollections by position.
     */
    public class CustomAdapter extends BaseAdapter {

        public CustomAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return agentCollections.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the record; the record is read from
            // agentCollections instead.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            // A recycled row keeps its old views, so every text, adapter and listener below is set
            // again on each call to match the record at this position.
            if (convertView == null)
                vi = inflater.inflate(R.layout.row_offline_agent_collection, null);

            final AgentCollection ac = agentCollections.get(position);
            TextView tvAgent = (TextView) vi.findViewById(R.id.tvAgent);
            Button btnSubmit = (Button) vi.findViewById(R.id.btnSubmit);
            Button btnOTP = (Button) vi.findViewById(R.id.btnOPT);
            ImageView ivSubmit = (ImageView) vi.findViewById(R.id.ivSubmit);
            final EditText etOPT = (EditText) vi.findViewById(R.id.etOPT);

            tvAgent.setText(ac.getAgentname_agentcode());
            TextView tvAmount = (TextView) vi.findViewById(R.id.tvAmount);
            final Spinner spinner = (Spinner) vi.findViewById(R.id.spNum);
            tvAmount.setText(ac.getAmount());

            try {
                // Fills the spinner from the comma-separated OTP numbers on the record; two
                // numbers joined by a comma give two entries.
                String[] str_arr = ac.getOTPMobileNo().split(",");

                final ArrayAdapter adapter
                        = new ArrayAdapter<String>(AgentCollectionOfflineDataSubmitActivity.this,
                        R.layout.spinner_style, str_arr);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
            } catch (Exception e) {

                // Any exception above, such as a null number string, leaves the spinner with one
                // placeholder entry, so the OTP button still has a selection to read.
                String[] str_arr = ("00000-00000").split(",");

                final ArrayAdapter adapter
                        = new ArrayAdapter<String>(AgentCollectionOfflineDataSubmitActivity.this,
                        R.layout.spinner_style, str_arr);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
            }

            // The button and the image both submit the same record together with this row's OTP
            // field.
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    checkSubmitData(ac, position, etOPT);
                }
            });

            ivSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkSubmitData(ac, position, etOPT);
                }
            });

            btnOTP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The OTP is requested only when the connectivity string is exactly one of
                    // these two values; any other string shows the no-internet toast.
                    if (!NetworkUtil.getConnectivityStatusString(AgentCollectionOfflineDataSubmitActivity.this).equals("Wifi enabled")
                            && !NetworkUtil.getConnectivityStatusString(AgentCollectionOfflineDataSubmitActivity.this).equals("Mobile data enabled")) {
                        Toast.makeText(getApplicationContext(), "Sorry, you have no internet to send OTP", Toast.LENGTH_LONG).show();
                    } else {
                        otp_send(ac, spinner.getSelectedItem().toString());
                    }
                }
            });
            return vi;
        }
    }

    /** Asks the back end to send the agent an OTP, as the Add Collection screen does, and keeps it on the record. */
    private void otp_send(final AgentCollection ac, final String mno) {
        // A local dialog, separate from the pd field, that is closed by both the success and the
        // error path.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setTitle("Please wait, RR is being sent...");
        pd.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://apps.example/field_apps/ajax/ajax_mob_send_otp/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();
                        // The raw response body is passed to setSent_opt on the record, and
                        // submitData later reads it back through getSent_opt into opt_sent.
                        ac.setSent_opt(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                        Toast.makeText(getApplicationContext(), "" + error.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The server receives only the number picked in the spinner.
                params.put("number", mno);
                return params;
            }
        };

        AppController.getInstance().getRequestQueue().add(stringRequest);
    }

    private int generateOTPNumber() {
        Random r = new Random();
        // nextInt(888889) gives 0 to 888888, so adding 111111 yields 111111 to 999999, which is
        // always six digits; the result is also stored in sent_otp.
        return sent_otp = r.nextInt(888889) + 111111;
    }

    private void checkSubmitData(AgentCollection ac, int position, EditText etOPT) {

        // An empty OTP field is reported first, then a zero connectivity status; the record is
        // sent only when both checks pass.
        if (etOPT.getText().toString().length() > 0) {
            if (NetworkUtil.getConnectivityStatus(AgentCollectionOfflineDataSubmitActivity.this) != 0) {
                submitData(ac, position, etOPT.getText().toString());
            } else {
                showMessage(getApplicationContext(), "Please check your internet connection.");
            }

        } else {
            showMessage(getApplicationContext(), "OTP should not be empty.");
        }
    }

    private void submitData(final AgentCollection ac, final int position, final String opt) {

        //set URL
        if (ac.getOffline_type().equalsIgnoreCase("insert"))
            url = "https://apps.circulation.example/circulation_apps/mobile/mobile_collection";
        else
            url = "https://apps.circulation.example/circulation_apps/mobile/mobile_collection_update";

        jsonArray = new JSONArray();

        final ProgressDialog pd = new ProgressDialog(this);
        pd.setTitle("Please wait,data is being submitted.");
        pd.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();

                        // The body is read as comma-separated ids, and each one goes to the
                        // DatabaseHandler call that matches the offline type, so "id1,id2" makes
                        // two calls; an empty body still yields one empty token.
                        String[] splt = response.split(",");

                        if (ac.getOffline_type().equalsIgnoreCase("insert")) {
                            for (int i = 0; i < splt.length; i++) {
                                db.updateAgentCollection(splt[i]);
                            }
                        } else {
                            for (int i = 0; i < splt.length; i++) {
                                db.updateAgentCollectionOfflineStatus(splt[i]);
                            }
                        }

                        // Clears the stored image for this record in the agent collection table
                        // once the status updates are done.
                        db.removeImage(DatabaseHandler.TB_AGENT_COLLECTION, ac.getRecord_id());

                        Toast.makeText(getApplicationContext(), "Data is submitted successfully.",
                                Toast.LENGTH_SHORT).show();

                        // Removes the first element equal to ac; because ac came from this list,
                        // its row disappears when notifyDataSetChanged runs below.
                        agentCollections.remove(ac);

                        if (agentCollections != null) {
                            if (agentCollections.size() == 0)
                                tvTotal.setText("No Data found.");
                            else
                                tvTotal.setText("Total Offline Messages : " + agentCollections.size());
                        }

                        adapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure neither the database nor the list changes, so the record
                        // stays pending and can be submitted again.
                        pd.dismiss();
                        Toast.makeText(getApplicationContext(), "" + error.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                // Employee id from the app's private preferences, or "-" when none is stored; it
                // is sent both inside the JSON and as the empid parameter.
                String emp_id = getApplicationContext()
                        .getSharedPreferences(getPackageName(), Context.MODE_PRIVATE)
                        .getString("empid", "-");

                JSONObject postObject = null;
                // This local array shadows the jsonArray field, and only this local array is sent.
                JSONArray jsonArray = new JSONArray();

                // If any put throws, the exception is swallowed before the object is added to the
                // array, so collection_data is sent as "[]".
                try {
                    postObject = new JSONObject();

                    if (ac.getOffline_type().equalsIgnoreCase("insert")) {

                        postObject.put("unit_code", ac.getUnit_code());
                        postObject.put("agent_code", ac.getAgent_code());
                        postObject.put("pre_balance", ac.getPre_balance());
                        postObject.put("current_bill", "0");
                        postObject.put("total_bal", ac.getTot_balance());
                        postObject.put("collection_date", ac.getCreated_date());
                        postObject.put("collected_amount", ac.getAmount_collected());
                        postObject.put("payment_mode", ac.getPayment_mode());
                        postObject.put("payment_date", ac.getPayment_date());
                        postObject.put("collection_type", ac.getCollection_type());
                        postObject.put("collected_by", emp_id);
                        // Prefixing "" turns a null sent OTP into the text "null", so the key is
                        // kept instead of being dropped by put.
                        postObject.put("opt_sent", "" + ac.getSent_opt());
                        postObject.put("opt", opt);
                        postObject.put("image_path", ac.getImage_path());
                        postObject.put("created_by", emp_id);
                        postObject.put("created_on", ac.getCreated_date());
                        postObject.put("updated_on", ac.getCreated_date());
                        postObject.put("remarks", ac.getRemarks());
                        postObject.put("instrumentno", ac.getInstrument_no());
                        postObject.put("bank", ac.getPayment_bank());
                        postObject.put("empid_timestamp", ac.getRecord_id());
                        postObject.put("lat", ac.getLat());
                        postObject.put("lng", ac.getLng());

                    } else {
                        postObject.put("remarks", ac.getRemarks());
                        postObject.put("empid_timestamp", ac.getRecord_id());
                        postObject.put("remittance_status", ac.getRemittacne_status());
                    }

                    jsonArray.put(postObject);
                } catch (Exception e) {

                }

                params.put("collection_data", "" + jsonArray.toString());

                // When no image is stored, the profile_img drawable is encoded and sent in its
                // place, so img is always present.
                if (ac.getImage() == null) {
                    Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.profile_img);
                    String encodedImage = getStringImage(bm);
                    params.put("img", encodedImage);
                } else {
                    params.put("img", ac.getImage());
                }

                params.put("empid", emp_id);
                params.put("agentid", ac.getAgent_code());
                params.put("record_id", ac.getRecord_id());

                return params;
            }
        };

        // Queued on the app-wide Volley queue. Volley delivers callbacks on the main thread, which
        // lets them touch the views and the dialog directly.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    public String getStringImage(Bitmap bmp) {
        // Compresses the bitmap as JPEG at quality 100 and returns it as Base64 with the DEFAULT
        // flag, which inserts line breaks into the text.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }
}
