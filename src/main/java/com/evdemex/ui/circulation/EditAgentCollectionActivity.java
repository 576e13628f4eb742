/*
 * Loads one stored agent collection record, chosen by the launching intent's "id" extra, and shows
 * it in a form where payment mode, collection type, bank, instrument number, amount and OTP are
 * shown but locked. onCreate fills each spinner from a database lookup table into parallel name/id
 * arrays and preselects the entry matching the record. Submitting checks connectivity. Online, the
 * user confirms and submitDataToServer posts remarks and remittance status; on success
 * OfflineStorage rewrites the local row and the returned ids are marked. Offline, OfflineStorage
 * runs at once and the screen closes. OfflineStorage reads the shared id arrays, lat/lng from
 * getLocation and sent_otp1.
 */
package com.evdemex.ui.circulation;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AppController;
import com.evdemex.GPSTracker;
import com.evdemex.R;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.AgentCollection;
import com.evdemex.models.circulation.AgentInfo;
import com.evdemex.models.circulation.Agents;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditAgentCollectionActivity extends AppCompatActivity {
    Button btnSubmit, btnAgentSubmit, btnOPT;
    Spinner spAgent, spNum, spPaymentBank, spCollectionType, spPaymentMode, spRemittanceStaus;
    ArrayList<AgentInfo> alAgnetInfo = null;
    AgentCollection ac;
    /**
     * modes/mode_ids, ctypes/ctype_ids and banks/bank_ids are parallel arrays. Index 0 holds the
     * "--Select--" / "-1" placeholder and index i+1 holds database row i, so a spinner position
     * indexes straight into the id array.
     */
    String[] modes = null;
    String[] mode_ids = null;
    String[] ctypes = null;
    String[] ctype_ids = null;
    String[] banks = null;
    String[] bank_ids = null;

    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;
    TextView tvDate, tvPamentDate;
    /**
     * Selects which TextView the shared date picker writes to: 1 means the payment date, any other
     * value means tvDate.
     */
    int date_fg = 0;
    TextView tvFUD;
    TableLayout tl1, tl2;
    TableRow trImage, trRemarks;
    EditText etPreBalance, etNetBalance, etAvaSec, etReqSec, etTotalBalance, etCurrentBill, etAmountCollected, etAmount,
            etOPT, etInstrumentNo, etRemarks;
    ProgressDialog pd;
    private static final int CAMERA_REQUEST = 1888;


    String record_id;
    ImageView ivImage;
    JSONArray jsonArray;
    DatabaseHandler db;
    /**
     * sent_otp_server receives the raw reply of otp_send. sent_otp1 is the sent-OTP value loaded
     * from the stored record, and OfflineStorage writes it back unchanged.
     */
    String sent_otp_server = "", sent_otp1;
    boolean send_otp_fg = false;
    ArrayList<Agents> alAgents;
    LinearLayout ll;
    String collected_amount, net_balance, img;
    GPSTracker gps;
    /**
     * These stay "0.0" when getLocation finds no location source. They are kept as strings because
     * OfflineStorage passes them as strings to the record's updated-position setters.
     */
    String lat = "0.0",lng="0.0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cir_activity_add_collection);
        // Runs before the form is built, so lat/lng already hold their final values when
        // OfflineStorage later reads them. It may open a settings alert over this screen.
        getLocation();
        tl1 = (TableLayout) findViewById(R.id.tl1);
        tl2 = (TableLayout) findViewById(R.id.tl2);
        trImage = (TableRow) findViewById(R.id.trImage);
        trRemarks = (TableRow) findViewById(R.id.trRemarks);

        // The two tables and the image row start hidden, and nothing in this activity makes them
        // visible again.
        tl1.setVisibility(View.GONE);
        tl2.setVisibility(View.GONE);
        trImage.setVisibility(View.GONE);
        db = new DatabaseHandler(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Edit Agent Collection");

        // The intent must carry an "id" extra naming a stored record. The loaded record ac
        // supplies the starting value of every prefilled field below.
        ac = db.getAgentCollectionsById(getIntent().getExtras().getString("id"));
        String mobile_nos=db.getMobileNumberByAgentCode(ac.getAgent_code());
        sent_otp1 = ac.getSent_opt();

        // The agent's numbers come back as one comma-separated string, so "a,b" becomes two
        // spinner entries. The spinner is disabled below and only displays them.
        String[] mobile_nos_arr = mobile_nos.split(",");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Calendar newCalendar = Calendar.getInstance();

        spAgent = (Spinner) findViewById(R.id.spAgent);
        spPaymentBank = (Spinner) findViewById(R.id.spPaymentBank);
        ll = (LinearLayout) findViewById(R.id.ll);
        ll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftKeyBoard();
                // Returning false lets the touch continue to other handlers after the keyboard is
                // hidden.
                return false;
            }
        });
        ivImage = (ImageView) findViewById(R.id.ivImage);
        tvFUD = (TextView) findViewById(R.id.tvFUD);
        tvPamentDate = (TextView) findViewById(R.id.tvPamentDate);
        tvPamentDate.setText(ac.getPayment_date());

        tvDate = (TextView) findViewById(R.id.tvDate);
        // Calendar months are zero-based, hence the +1. The parts are not zero-padded, so day 5 of
        // month index 2 prints as "...-3-5", unlike the picker's "yyyy-MM-dd" output.
        String c_date=newCalendar.get(Calendar.YEAR) + "-" + (newCalendar.get(Calendar.MONTH) +1) + "-" + newCalendar.get(Calendar.DAY_OF_MONTH);
        tvDate.setText(""+c_date);

        spNum = (Spinner) findViewById(R.id.spNum);
        spRemittanceStaus = (Spinner) findViewById(R.id.spRemittanceStaus);

        ArrayAdapter adapter6 = new ArrayAdapter(this, R.layout.spinner_style, mobile_nos_arr);
        adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spNum.setAdapter(adapter6);
        spNum.setEnabled(false);


        spPaymentMode = (Spinner) findViewById(R.id.spPaymentMode);

        spCollectionType = (Spinner) findViewById(R.id.spCollectionType);


        btnAgentSubmit = (Button) findViewById(R.id.btnAgentSubmit);
        btnOPT = (Button) findViewById(R.id.btnOPT);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        etPreBalance = (EditText) findViewById(R.id.etPreBalance);
        etOPT = (EditText) findViewById(R.id.etOPT);
        etOPT.setText(ac.getOpt());
        etOPT.setEnabled(false);
        etNetBalance = (EditText) findViewById(R.id.etNetBalance);

        etAmount = (EditText) findViewById(R.id.etAmount);
        etAmount.setEnabled(false);
        etAmount.setText(ac.getAmount());
        etRemarks = (EditText) findViewById(R.id.etRemarks);
        etRemarks.setText(ac.getRemarks());
        etCurrentBill = (EditText) findViewById(R.id.etCurrentBill);
        etTotalBalance = (EditText) findViewById(R.id.etTotalBalance);
        etReqSec = (EditText) findViewById(R.id.etReqSec);
        etAvaSec = (EditText) findViewById(R.id.etAvaSec);
        etAmountCollected = (EditText) findViewById(R.id.etAmountCollected);
        etInstrumentNo = (EditText) findViewById(R.id.etInstrumentNo);
        etInstrumentNo.setText(ac.getInstrument_no());
        etInstrumentNo.setEnabled(false);


        /*
        * Payment Modes
        * */
        ArrayList<HashMap<String, String>> alPaymentModes = db.getPaymentModesIds();
        // The arrays are one longer than the row count to make room for the placeholder.
        // payment_modes stays 0 (the placeholder) when no row's mode_id equals the record's
        // payment mode. For example, rows with ids "3" and "5" and a record mode of "5" give a
        // selection of 2.
        if (alPaymentModes != null) {
            if (alPaymentModes.size() > 0) {
                modes = new String[alPaymentModes.size() + 1];
                mode_ids = new String[alPaymentModes.size() + 1];
                modes[0] = "--Select--";
                mode_ids[0] = "-1";
            }
            int payment_modes = 0;
            for (int i = 0; i < alPaymentModes.size(); i++) {
                modes[i + 1] = alPaymentModes.get(i).get("mode");
                mode_ids[i + 1] = alPaymentModes.get(i).get("mode_id");
                if (alPaymentModes.get(i).get("mode_id").equals(ac.getPayment_mode())) {
                    payment_modes = i + 1;
                }
            }
            if (modes != null && modes.length > 0) {
                ArrayAdapter adapter_payment_mode = new ArrayAdapter(this, R.layout.spinner_style, modes);
                adapter_payment_mode.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spPaymentMode.setAdapter(adapter_payment_mode);
                spPaymentMode.setSelection(payment_modes);
                // The spinner is locked, so OfflineStorage later reads back exactly the id it was
                // preselected with.
                spPaymentMode.setEnabled(false);
            }

        }
        /*
        *  Collection Types
        * */


        ArrayList<HashMap<String, String>> alCollectionTypeIds = db.getCollectionTypeIds();
        // Same placeholder-plus-rows layout as payment modes, matched on collection_id against the
        // record's collection type.
        if (alCollectionTypeIds != null) {
            if (alCollectionTypeIds.size() > 0) {
                ctypes = new String[alCollectionTypeIds.size() + 1];
                ctype_ids = new String[alCollectionTypeIds.size() + 1];
                ctypes[0] = "--Select--";
                ctype_ids[0] = "-1";
            }
            int ctype_pos = 0;
            for (int i = 0; i < alCollectionTypeIds.size(); i++) {
                ctypes[i + 1] = alCollectionTypeIds.get(i).get("collection_type");
                ctype_ids[i + 1] = alCollectionTypeIds.get(i).get("collection_id");
                if (alCollectionTypeIds.get(i).get("collection_id").equals(ac.getCollection_type())) {
                    ctype_pos = i + 1;
                }
            }
            if (ctypes != null && ctypes.length > 0) {
                ArrayAdapter adapter_collections_types = new ArrayAdapter(this, R.layout.spinner_style, ctypes);
                adapter_collections_types.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spCollectionType.setAdapter(adapter_collections_types);
                spCollectionType.setSelection(ctype_pos);
                spCollectionType.setEnabled(false);
            }

        }
        /* OTP Send Button Event */
        btnOPT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

/* From Date Picker Dialog Crating Start */
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // A single dialog serves both date fields. It opens on today's date, and its listener
        // formats the chosen day with dateFormatter into whichever field date_fg names.
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // set(year, month, day) keeps the current time of day. Only the date part reaches
                // the screen because the formatter prints yyyy-MM-dd.
                newDate.set(year, monthOfYear, dayOfMonth);
                if (date_fg == 1)
                    tvPamentDate.setText(dateFormatter.format(newDate.getTime()));
                else
                    tvDate.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));

        tvPamentDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date_fg = 1;
            }
        });

        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the flag before showing the picker, so it writes tvDate even if the
                // payment date field was tapped earlier.
                date_fg = 0;
                fromDatePickerDialog.show();
            }
        });
        /* From Date Picker Dialog Crating End */


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context ctx = EditAgentCollectionActivity.this;
                // With a connection the user must confirm before anything is saved. Without one,
                // the edits are written only to the local database and the screen closes straight
                // away.
                if (isNetworkAvailable(ctx) == true) {

                    confirmDialog();

                } else {
                    Toast.makeText(getApplicationContext(), "There is no internet connection. So data is saved in offline.", Toast.LENGTH_SHORT).show();
                    OfflineStorage();
                    finish();
                }

            }
        });

       /* Payment Bank */
        ArrayList<HashMap<String, String>> al_bank_name_ids = db.getBankNameIds();
        // Same placeholder-plus-rows layout again. p_bank_pos stays 0 when no bank_id matches the
        // record's payment bank.
        if (al_bank_name_ids != null) {
            if (al_bank_name_ids.size() > 0) {
                banks = new String[al_bank_name_ids.size() + 1];
                bank_ids = new String[al_bank_name_ids.size() + 1];
                banks[0] = "--Select--";
                bank_ids[0] = "-1";
            }
            int p_bank_pos = 0;
            for (int i = 0; i < al_bank_name_ids.size(); i++) {
                banks[i + 1] = al_bank_name_ids.get(i).get("bank_name");
                bank_ids[i + 1] = al_bank_name_ids.get(i).get("bank_id");
                if (al_bank_name_ids.get(i).get("bank_id").equals(ac.getPayment_bank())) {
                    try {
                        p_bank_pos = i + 1;
                    } catch (Exception ex) {

                    }

                }
            }
            if (banks != null && banks.length > 0) {
                ArrayAdapter adapter_bank_code = new ArrayAdapter(this, R.layout.spinner_style, banks);
                adapter_bank_code.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spPaymentBank.setAdapter(adapter_bank_code);
                spPaymentBank.setSelection(p_bank_pos);
                spPaymentBank.setEnabled(false);
            }

        }


    }

    private void submitDataToServer() {

        // The array is recreated on every submission, so getParams adds exactly one object to it.
        jsonArray = new JSONArray();
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://apps.example/collection_app/mobile/mobile_collection_update",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Success first overwrites the local row with the on-screen edits. Each
                        // comma-separated id in the reply is then passed to
                        // updateAgentCollectionOfflineStatus.
                        OfflineStorage();
                        String[] arr_records = response.split(",");
                        for (int i = 0; i < arr_records.length; i++) {
                            db.updateAgentCollectionOfflineStatus(arr_records[i]);
                        }
                        Toast.makeText(getApplicationContext(), "Data is submitted successfully.", Toast.LENGTH_SHORT).show();
                        finish();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure nothing is written locally and the activity stays open, so
                        // the user can press submit again.
                        Toast.makeText(getApplicationContext(), "Data is not submitted. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                // Reads the employee id from the app's private preferences under "empid", falling
                // back to "-" when it is absent.
                SharedPreferences sp = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                String uid = sp.getString("empid", "-");
                try {

                    JSONObject jsonData = new JSONObject();
                    jsonData.put("remarks", etRemarks.getText().toString());
                    // The record id is sent twice: as empid_timestamp inside the JSON object and
                    // as the separate record_id parameter.
                    jsonData.put("empid_timestamp", ac.getRecord_id());
                    // Sends the selected position as a string, not the item text. The first item
                    // is sent as "0", and OfflineStorage stores the same number.
                    jsonData.put("remittance_status", "" + spRemittanceStaus.getSelectedItemPosition());
                    jsonArray.put(jsonData);

                } catch (Exception ex) {

                }

                params.put("collection_data", jsonArray.toString());
                params.put("empid", uid);
                params.put("record_id", ac.getRecord_id());

                return params;
            }
        };
        requestQueue.add(stringRequest);

    }


    /**
     * Posts the given mobile number, then stores the raw reply in sent_otp_server. The progress
     * dialog is hidden on success and on error alike. send_otp_fg is cleared at the start and not
     * set again here.
     */
    private void otp_send(final String mno) {

        send_otp_fg = false;
        pd = new ProgressDialog(this);

        pd.setTitle("Please wait, RR is being sent...");
        pd.show();
        jsonArray = new JSONArray();
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://apps.example/collection_app/ajax/ajax_mob_send_otp/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        sent_otp_server = response;
                        pd.hide();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.hide();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();

                params.put("number", mno);


                return params;
            }
        };
        requestQueue.add(stringRequest);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera request code is handled. The thumbnail bitmap in the "data" extra is
        // Base64-encoded into img, and a label confirms the capture.
        if (requestCode == CAMERA_REQUEST) {

            if (data.getExtras() != null) {
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                img = getStringImage(photo);
                TextView tvImg = (TextView) findViewById(R.id.tvImg);
                tvImg.setText("Image is takes successfully.");
            }


        }
    }

    /**
     * Compresses to JPEG at quality 100 in memory. Base64.DEFAULT wraps its output with line
     * breaks, so the string spans several lines for any sizeable image.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = android.util.Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }


    private void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden whichever field had focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow simply closes this activity.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }



    public boolean isNetworkAvailable(Context ctx) {

        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network, and also when one exists but is not
        // connected.
        return (cm.getActiveNetworkInfo() != null) &&
                (cm.getActiveNetworkInfo().isConnected());

    }


    private void confirmDialog() {

        // 1. Instantiate an AlertDialog.Builder with its constructor
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // 2. Chain together various setter methods to set the dialog characteristics
        builder.setTitle("Do you want to submit data?");


        // Not cancelable: the dialog closes only through Yes or No. Yes starts the asynchronous
        // upload, and this screen stays open until the reply arrives.
        builder.setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                submitDataToServer();
                            }
                        }
                )
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
// 3. Get the AlertDialog from create()
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds a new AgentCollection rather than editing the field ac, which this local variable
     * hides. The result replaces the stored row whose key is the intent's "id" extra. Each spinner
     * position indexes its parallel id array, so a placeholder selection stores "-1".
     */
    private void OfflineStorage() {

        AgentCollection ac = new AgentCollection();
        // Stores the id behind the spinner's selection, and the same applies to payment mode
        // and bank.
        ac.setCollection_type(ctype_ids[spCollectionType.getSelectedItemPosition()]);
        ac.setPayment_mode(mode_ids[spPaymentMode.getSelectedItemPosition()]);

        ac.setInstrument_no(etInstrumentNo.getText().toString());
        ac.setPayment_bank(bank_ids[spPaymentBank.getSelectedItemPosition()]);
        ac.setPayment_date(tvPamentDate.getText().toString());
        ac.setSent_opt(""+sent_otp1);
        ac.setOpt(""+etOPT.getText().toString());
        ac.setOffline_type("update");
        // Stores the remittance spinner position, the same value submitDataToServer sends.
        ac.setRemittacne_status(""+spRemittanceStaus.getSelectedItemPosition());
        ac.setUpdated_lat(lat);
        ac.setUpdated_lng(lng);
        ac.setRemarks(etRemarks.getText().toString());
        DatabaseHandler db = new DatabaseHandler(this);
        db.updateAgentCollections(ac,getIntent().getExtras().getString("id"));

    }

    private void getLocation() {
        gps=new GPSTracker(this);
        // Without a location source this only shows the settings alert, and lat/lng keep "0.0".
        // The position is read once, when the activity is created.
        if (!gps.canGetLocation()) {
            gps.showSettingsAlert();
        } else{
            lat=""+gps.getLatitude();
            lng=""+gps.getLongitude();
        }
    }

    private void dbOperations() {
    }
}
