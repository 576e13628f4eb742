/*
 * Lists the remittance records stored locally and lets the user send each one to the server on its
 * own. onCreate loads the records into the field al, which the inner adapter reads for both the
 * row count and the row contents. Tapping a row's submit view checks connectivity and then calls
 * submitData. That method picks an insert or update endpoint, posts the record as a one-element
 * JSON array plus a Base64 image, and on success updates local tables. It then drops the record
 * from al and refreshes both the header count and the list.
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
import com.evdemex.models.circulation.Remittence;
import com.evdemex.ui.BaseActivity;
import com.evdemex.utils.CommonUtils;
import com.evdemex.utils.NetworkUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemittenceOfflineDataSubmitActivity extends BaseActivity {
    TextView tvTotal;
    ListView lv;
    /**
     * Assigned only by the CustomAdapter constructor, so an adapter must be built before getView
     * inflates any row.
     */
    private LayoutInflater inflater = null;
    DatabaseHandler db;
    /**
     * Shared by the adapter and the success callback; removing a record here and notifying the
     * adapter is what takes its row off screen.
     */
    ArrayList<Remittence> al;
    String img = null;
    ProgressDialog pd;
    String url;
    /**
     * Created only when al has rows; the success callback can still rely on it, because a submit
     * can only start from a row that this adapter drew.
     */
    CustomAdapter c;
    JSONArray jsonArray;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_offline_data);
        lv = (ListView) findViewById(R.id.lv);
        tvTotal = (TextView) findViewById(R.id.tvTotal);
        db = new DatabaseHandler(RemittenceOfflineDataSubmitActivity.this);
        al = db.getAllRemittence();
        // A null list and an empty list give the same message, and in both cases the list gets no
        // adapter.
        if(al!=null){
            if(al.size()>0){
                tvTotal.setText("Total Offline Messages : "+al.size());
                c = new CustomAdapter();
                lv.setAdapter(c);
            }else{
                tvTotal.setText("No Data found");
            }
        }else{
            tvTotal.setText("No Data found");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Remittence - Offline Data");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation starts the dashboard explicitly with from=dash and finishes this
                // screen instead of relying on a declared parent.
                Intent intent = new Intent(this, OfflineDataSubmitDashboardActivity.class);
                intent.putExtra("from", "dash");
                startActivity(intent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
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
        public Object getItem(int i) {
            // Returns the boxed position rather than the Remittence; code that needs the record
            // reads al.get(position).
            return i;
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Recycled row views are reused, so the click listener below is set again on every
            // bind to capture the current record and position.
            if (view == null) {
                view = inflater.inflate(R.layout.row_offline_data_dialog, null);
            }
            final Remittence rt = al.get(position);
            TextView tvName = (TextView) view.findViewById(R.id.textView1);
            // Builds the row label as [date] - [payment mode name] - [currency symbol + amount],
            // e.g. amount 500 shows after the rupee symbol string resource.
            tvName.setText("["+CommonUtils.strToDate(rt.getCreated_date()) +"] - [" + rt.getPayment_mode_dname()+"] - ["+getResources().getString(R.string.rs_symbol)+rt.getAmount()+"]");
            TextView tvSubmit = (TextView) view.findViewById(R.id.textView2);
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any non-zero connectivity status counts as online.
                    if(NetworkUtil.getConnectivityStatus(RemittenceOfflineDataSubmitActivity.this)!=0)
                        submitData(rt, position);
                    else
                        showMessage(getApplicationContext(), "Please check your internet connection.");
                }
            });
            return view;
        }
    }
    private void submitData(final Remittence rt, final int pos) {
        // Offline type "insert" (any case) goes to the create endpoint; every other value goes to
        // the update endpoint.
        if(rt.getOffline_type().equalsIgnoreCase("insert")){
            url = "https://apps.newsgroup.example/news_apps/mobile/mobile_remittence";
        }else{
            url = "https://apps.newsgroup.example/news_apps/mobile/mobile_remittence_update";
        }

        jsonArray = new JSONArray();
        // A new dialog is made for each submission; both the success and the error callbacks hide
        // it.
        pd = new ProgressDialog(RemittenceOfflineDataSubmitActivity.this);
        pd.setTitle("Please wait,data is being submitted.");
        pd.show();
        //Creating a string request
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        pd.hide();
                        // The response is treated as comma-separated ids, each passed to
                        // updateRemittence; e.g. "12,13" gives two calls.
                        String[] strArr = s.split(",");
                        for(int i=0;i<strArr.length;i++) {
                            db.updateRemittence(strArr[i]);
                        }

                        // The record's comma_ids, also sent as collection_ets, are split the same
                        // way and each is marked through updateRemittenceStatus.
                        String[] str = rt.getComma_ids().split(",");
                        for(int i=0;i<str.length;i++) {
                            db.updateRemittenceStatus(str[i]);
                        }

                        // Deletes this record's stored image from the agent remittance table,
                        // keyed by record id.
                        db.removeImage(DatabaseHandler.TB_AGENT_REMITTENCE,rt.getRecord_id());

                        Toast.makeText(getApplicationContext(), "Data is submitted successfully.", Toast.LENGTH_SHORT).show();
                        // Removing the record from al and calling notifyDataSetChanged drops its
                        // row; once the last record goes, the header reads "No Data found.".
                        al.remove(rt);
                        if(al!=null){
                            if(al.size()==0){
                                tvTotal.setText("No Data found.");
                            }else{
                                tvTotal.setText("Total Offline Messages : "+al.size());
                            }
                        }
                        c.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        pd.hide();
                        // Shows the Volley message; the record stays in al and in the database, so
                        // it can be submitted again.
                        Toast.makeText(getApplicationContext(), "" + volleyError.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //Creating parameters
                Map<String, String> params = new HashMap<String, String>();
                // The employee id and unit code come from preferences named after the package,
                // with "-" used when either is absent.
                SharedPreferences shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
                String empid = shared_pref.getString("empid", "-");

                //Adding parameters
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObj;
                // If building the object throws, the array stays empty and is sent as "[]".
                try {
                    jsonObj = new JSONObject();
                    jsonObj.put("empid", empid);
                    jsonObj.put("pubdate", rt.getCreated_date());
                    jsonObj.put("amount", rt.getAmount());
                    jsonObj.put("payment_bank", rt.getPayment_bank());
                    jsonObj.put("payment_mode", rt.getPayment_mode());
                    // The image name comes from the record id, e.g. id 5012 gives "5012.jpg"; the
                    // same id is sent as empid_timestamp.
                    jsonObj.put("image_path", rt.getRecord_id()+".jpg");
                    jsonObj.put("remarks", rt.getRemarks());
                    jsonObj.put("created_by", empid);
                    jsonObj.put("unit_code", shared_pref.getString("unitcode", "-"));
                    jsonObj.put("created_on", rt.getCreated_date());
                    jsonObj.put("empid_timestamp", rt.getRecord_id());
                    jsonObj.put("lat", rt.getLat());
                    jsonObj.put("lng", rt.getLng());
                    jsonObj.put("collection_ets", rt.getComma_ids());

                    jsonArray.put(jsonObj);
                }catch(Exception ex){}

                params.put("remittence_data", jsonArray.toString());

                // A record without an image sends the bundled profile drawable instead, so the img
                // parameter is always present.
                if(rt.getImg()==null) {
                    Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.profile_img);
                    params.put("img", getStringImage(bm));
                }
                else
                    params.put("img", rt.getImg());

                params.put("empid", empid);
                params.put("empid_timestamp", rt.getRecord_id());


                return params;
            }
        };

        //Adding the string request to the queue
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }
    /**
     * Compresses to JPEG at quality 100 and Base64-encodes with DEFAULT flags, which insert line
     * breaks into the output.
     */
    public String getStringImage(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }
}
