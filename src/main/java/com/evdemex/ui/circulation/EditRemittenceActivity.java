/*
 * Lets the user edit the remarks of one stored remittance record, chosen by the "id" intent extra,
 * while its amount, payment mode and bank are shown read-only. onCreate loads the record from the
 * local database and fills the views and spinners. It also records today's date and the GPS
 * position. Pressing submit first writes the edit locally through OfflineData. Without a network
 * the screen then closes; with one, the user confirms and the remarks are posted to the server,
 * after which the returned ids and the record's comma_ids are marked in the database. The fields
 * rt, date, lat and lng carry state from onCreate into these later callbacks.
 */
package com.evdemex.ui.circulation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AppController;
import com.evdemex.GPSTracker;
import com.evdemex.R;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.Remittence;
import com.evdemex.ui.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditRemittenceActivity extends BaseActivity {

    Button btnSubmit;
    /**
     * Request code that onActivityResult checks to recognise a camera result.
     */
    private static final int CAMERA_REQUEST = 1888;
    EditText etAmount, etRemarks;
    Spinner spPaymentMode, spPaymentBank, spBalance;
    /**
     * modes/mode_ids and banks/bank_ids are parallel arrays: index 0 holds the "--Select--"
     * placeholder with id "-1", and spinner position i maps to the id at index i.
     */
    String[] modes = null, mode_ids = null, banks = null, bank_ids = null;
    DatabaseHandler db;
    String img, record_id, paymode_id, date, comma_ids;
    GPSTracker gps;
    int tot_amt = 0;
    JSONArray jsonArray;
    ImageView ivImage;
    TextView tvDate;
    Remittence rt;
    /**
     * These keep "0.0" when GPS gives no location, and are stored with the offline update.
     */
    String lat = "0.0", lng = "0.0";
    String[] bank;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cir_activity_remittence);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        final TableRow sl_trBalance = (TableRow) findViewById(R.id.trBalance);
        sl_trBalance.setVisibility(View.GONE);
        final TableRow sl_trImage = (TableRow) findViewById(R.id.trImage);
        sl_trImage.setVisibility(View.GONE);

        toolbar.setTitle("Edit Remittence");

        db = new DatabaseHandler(this);

        Bundle extras = getIntent().getExtras();
        // The same "id" extra is read again in OfflineData to pick the row to update.
        String id = extras.getString("id");

        rt = db.getRemittencesById(id);
        comma_ids = rt.getComma_ids();
        // Today's date as yyyy-MM-dd, fixed when the screen opens and stored as the update date.
        // Locale.US keeps the digits ASCII whatever the device locale is.
        date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

        // Runs before any submit, so lat and lng are set by the time OfflineData reads them.
        getLocation();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        tvDate = (TextView) findViewById(R.id.tvDate);
        tvDate.setText(rt.getCreated_date());

        etAmount = (EditText) findViewById(R.id.etAmount);
        etAmount.setText(rt.getAmount());
        // The amount is shown but cannot be edited.
        etAmount.setEnabled(false);

        etRemarks = (EditText) findViewById(R.id.etRemarks);
        etRemarks.setText(rt.getRemarks());

        spPaymentMode = (Spinner) findViewById(R.id.spPaymentMode);
        // Spinner Drop down elements
        ArrayList<HashMap<String, String>> modesList = db.getPaymentModesIds();

        // Spinner position of the record's current mode; it stays 0, the placeholder, when no
        // mode_id matches.
        int modesIds = 0;

        if (modesList != null) {
            if (modesList.size() > 0) {
                modes = new String[modesList.size() + 1];
                mode_ids = new String[modesList.size() + 1];
                modes[0] = "--Select--";
                mode_ids[0] = "-1";
            }

            // i is incremented before use, so list entry m lands at index m+1 behind the
            // placeholder; for example, 3 modes fill indexes 1 to 3 of arrays of length 4.
            int i = 0;
            for (int m = 0; m < modesList.size(); m++) {
                i++;
                modes[i] = modesList.get(m).get("mode");
                mode_ids[i] = modesList.get(m).get("mode_id");
                // The record stores the mode id, so it is matched against mode_id, not against the
                // display name.
                if (modesList.get(m).get("mode_id").equals(rt.getPayment_mode())) {
                    try {
                        modesIds = i;
                    } catch (Exception ex) {

                    }
                }
            }

            // The arrays stay null when the list is empty, so the spinner is only set up when
            // there are modes.
            if (modes != null && modes.length > 0) {
                // Creating adapter for spinner
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style, modes);
                // Drop down layout style
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // attaching data adapter to spinner
                spPaymentMode.setAdapter(dataAdapter);
                spPaymentMode.setSelection(modesIds);
                // The mode is locked; the user can change only the remarks.
                spPaymentMode.setEnabled(false);
            }
        }

        spPaymentBank = (Spinner) findViewById(R.id.spPaymentBank);
        // Spinner Drop down elements
        ArrayList<HashMap<String, String>> banksList = db.getReBankNameIds();

        // The bank spinner is built the same way as the mode spinner: the position stays 0 unless
        // a bank_id equals the record's payment bank.
        int banksIds = 0;

        if (banksList != null) {
            if (banksList.size() > 0) {
                banks = new String[banksList.size() + 1];
                bank_ids = new String[banksList.size() + 1];

                banks[0] = "--Select--";
                bank_ids[0] = "-1";

            }

            int b = 0;
            for (int m = 0; m < banksList.size(); m++) {
                b++;
                banks[b] = banksList.get(m).get("bank_name");
                bank_ids[b] = banksList.get(m).get("bank_id");

                if (banksList.get(m).get("bank_id").equals(rt.getPayment_bank())) {
                    try {
                        banksIds = b;
                    } catch (Exception ex) {

                    }
                }
            }

            if (banks != null && banks.length > 0) {

                // Creating adapter for spinner
                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_style, banks);
                // Drop down layout style
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // attaching data adapter to spinner
                spPaymentBank.setAdapter(dataAdapter);
                spPaymentBank.setSelection(banksIds);
                // The bank is locked like the mode.
                spPaymentBank.setEnabled(false);
            }
        }

        spBalance = (Spinner) findViewById(R.id.spBalance);

        spBalance.setVisibility(View.GONE);

        ivImage = (ImageView) findViewById(R.id.ivImage);

        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        final LinearLayout ll = (LinearLayout) findViewById(R.id.ll);

        // A touch on the background layout hides the keyboard. Returning false lets the touch
        // carry on to normal handling.
        ll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyBoard();
                return false;
            }

        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both branches save the edit locally first, so the server step only syncs it.
                // With a network, the screen stays open until the user answers the dialog and the
                // request finishes.
                if (isNetworkAvailable(EditRemittenceActivity.this)) {
                    OfflineData("update");
                    confirmDialog();
                } else {
                    OfflineData("update");
                    Toast.makeText(getApplicationContext(), "There is no internet connection. So data is saved in offline.", Toast.LENGTH_SHORT).show();
                    finish();
                }

            }
        });
    }

    private void submitDataToServer() {
        // A fresh array on each submit, so getParams adds only this edit's single object.
        jsonArray = new JSONArray();

        RequestQueue rq = AppController.getInstance().getRequestQueue();
        StringRequest request;
        request = new StringRequest(com.android.volley.Request.Method.POST,
                "https://apps.example/mobile_apps/mobile/mobile_remittence_update",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The response is read as comma-separated ids, and each is passed to
                        // db.updateRemittence; for example, "12,15" gives two calls, with "12" and
                        // then "15".
                        String[] rt_idss = response.split(",");
                        for (int r = 0; r < rt_idss.length; r++) {
                            db.updateRemittence(rt_idss[r]);
                        }

                        // Afterwards the comma_ids loaded with the record in onCreate are passed
                        // to updateRemittenceStatus.
                        db.updateRemittenceStatus(comma_ids);

                        Toast.makeText(getApplicationContext(), "Data is submitted successfully.", Toast.LENGTH_SHORT).show();

                        finish();

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the screen stays open, and the local update from OfflineData remains.
                // Prefixing "" turns a null message into the text "null".
                Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                SharedPreferences settings = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                String emp_id = settings.getString("empid", "-");

                try {

                    JSONObject data = new JSONObject();
                    data.put("remarks", etRemarks.getText().toString());
                    data.put("empid_timestamp", rt.getRecord_id());
                    jsonArray.put(data);
                } catch (Exception ex) {

                }

                params.put("remittence_data", jsonArray.toString());
                params.put("empid_timestamp", rt.getRecord_id());
                return params;
            }

        };

        rq.add(request);
    }

    /**
     * Fetches a JSON array of objects with "bank" and "id" and stores each pair through
     * db.addBankInfo. It then replaces the bank spinner's adapter with the names in response
     * order, with no placeholder entry. Parse errors and network errors are silently ignored.
     */
    private void getBankInfo() {
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        StringRequest request = new StringRequest(com.android.volley.Request.Method.GET,
                "https://apps.example/mobile_apps/Jsons/payment_bank.json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONArray jFeedBackType = new JSONArray(response);
                            if (jFeedBackType.length() > 0) {
                                bank = new String[jFeedBackType.length()];
                                for (int ff = 0; ff < jFeedBackType.length(); ff++) {
                                    bank[ff] = jFeedBackType.getJSONObject(ff).getString("bank");
                                    db.addBankInfo(jFeedBackType.getJSONObject(ff).getString("bank"), jFeedBackType.getJSONObject(ff).getString("id"));
                                }
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(EditRemittenceActivity.this, R.layout.spinner_style, bank);
                                // Drop down layout style
                                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                // attaching data adapter to spinner
                                spPaymentBank.setAdapter(dataAdapter);
                            }
                        } catch (Exception e) {
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

                return params;
            }

        };
        queue.add(request);
    }

    private void hideSoftKeyBoard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The decor view's token is used, so the keyboard is hidden whichever field has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A camera result carries a thumbnail Bitmap in the "data" extra; it is kept as Base64 in
        // img and shown in ivImage.
        if (requestCode == CAMERA_REQUEST) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            img = getStringImage(photo);
            ivImage.setImageBitmap(photo);
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 and returns it as Base64. The DEFAULT flag
     * wraps the output with line breaks every 76 characters.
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

        // The toolbar's up arrow closes the screen.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // True only when an active network exists and reports itself connected; this does not
        // prove the server can be reached.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    private void confirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so only Yes or No closes it. Yes sends the request; No
        // only dismisses the dialog and leaves the already saved local edit.
        builder.setTitle("Do you want to submit data?");
        builder.setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        submitDataToServer();

                    }
                })

                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds a partial Remittence holding only the remarks, the id and the update metadata. That
     * metadata is the date, the employee id from the "empid" preference (default "-") and lat/lng.
     * It is passed with up_status to updateRemittenceOfflineData through a DatabaseHandler created
     * here, separate from the field db.
     */
    private void OfflineData(String up_status) {

        SharedPreferences settings = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        String emp_id = settings.getString("empid", "-");

        Remittence rms = new Remittence();

        rms.setRemarks(etRemarks.getText().toString());
        rms.setId(getIntent().getExtras().getString("id"));
        rms.setUpdated_on(date);
        rms.setUpdated_by(emp_id);
        rms.setUpdated_lat(lat);
        rms.setUpdated_lng(lng);

        DatabaseHandler db = new DatabaseHandler(this);

        db.updateRemittenceOfflineData(rms, up_status);
    }

    private void getLocation() {
        gps = new GPSTracker(this);
        // When no location is available, the settings prompt is shown and lat/lng keep their "0.0"
        // defaults.
        if (gps.canGetLocation()) {

            lat = gps.getLatitude() + "";

            lng = gps.getLongitude() + "";

        } else {

            gps.showSettingsAlert();
        }

    }

}
