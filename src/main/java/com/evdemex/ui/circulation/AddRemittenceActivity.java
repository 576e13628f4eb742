/*
 * Records a remittance entry (date, amount, payment mode, bank, remarks, an optional photo and a
 * GPS position) and either posts it to a server or stores it in the local database. onCreate fills
 * the mode and bank spinners from DatabaseHandler. Choosing a mode loads that mode's collection
 * rows, sums their amounts into the amount field and keeps their record ids in comma_ids. The
 * submit button runs validation, whose confirmation dialog calls submitDataToServer when a network
 * is active and OfflineData otherwise. The chosen photo is held as a Base64 JPEG string in img,
 * and record_id ties the local row, the server request and the image name together.
 */
package com.evdemex.ui.circulation;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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
import com.evdemex.models.circulation.Remittence;
import com.evdemex.ui.BaseActivity;
import com.evdemex.widget.TouchImageView;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddRemittenceActivity extends BaseActivity {

    /**
     * Millisecond timestamp taken once in onCreate; joined as empid + "_" + record_id it becomes
     * the local record key, the empid_timestamp value and the image name, e.g. empid "E7" and 1700
     * give "E7_1700.jpg".
     */
    String record_id;
    TextView tvClose;
    TextView tvDate;
    private SimpleDateFormat dateFormatter;
    DatePickerDialog fromDatePickerDialog;
    Spinner spPaymentMode;
    Spinner spBalance;
    Spinner spPaymentBank;

    /**
     * mode and modeids are parallel arrays indexed by spinner position, with slot 0 holding the
     * "-- Select --" placeholder, so position i maps straight to modeids[i].
     */
    String[] mode;
    String[] modeids;
    String[] bank;
    /**
     * Parallel to the bank spinner, with "-1" in slot 0 for the placeholder; it stays null when
     * the local bank table returns null or no rows, while submit and OfflineData index it by
     * spinner position.
     */
    String[] bank_ids = null;
    /**
     * agents, ids, collected_amount and display_name are parallel arrays, rebuilt with one slot
     * per collection row each time a payment mode is picked.
     */
    String[] agents;
    String[] ids;
    String[] collected_amount;
    String[] display_name;
    /**
     * The ids joined with commas, e.g. {"11","12"} gives "11,12"; sent as collection_ets, and
     * split again after a successful post so each row is marked.
     */
    String comma_ids;

    String[] str = {"test"};
    String paymode_id;

    ImageView ivImage;
    ImageView ivImagePreview;
    Button btnSubmit;
    TouchImageView ivImagePreviewFullScreen;
    RelativeLayout rlPreview;

    JSONArray jsonArray;
    private static final int CAMERA_REQUEST = 1888;
    /**
     * Base64 JPEG of the current photo; null until a camera or gallery result produces one, or
     * until a submit path fills it with the default image.
     */
    String img;

    EditText etAmount;
    EditText etRemarks;
    /**
     * Integer sum of the amount column of the selected mode's rows; reset to 0 before each new
     * sum.
     */
    int tot_amt = 0;
    ProgressDialog pd;
    DatabaseHandler db;
    Bitmap photo;
    String total_amount = "0";

    private static final int PICTURE_TAKEN_FROM_GALLERY = 999;
    Uri selectedImage;
    GPSTracker gps;
    /**
     * Kept as text with "0.0" defaults, so a missing GPS fix is sent as "0.0" rather than left
     * out.
     */
    String lat = "0.0";
    String lng = "0.0";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_remittence);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Add Remittance");
        // Taken before anything else so every later key built from it in this screen shares the
        // same value.
        record_id = System.currentTimeMillis() + "";
        db = new DatabaseHandler(this);
        // Runs before the views are bound; it only sets lat and lng or shows the settings alert.
        getLocation();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        final Calendar newCalendar = Calendar.getInstance();

        tvDate = findViewById(R.id.tvDate);

        rlPreview = findViewById(R.id.rlPreview);
        ivImagePreviewFullScreen = findViewById(R.id.ivImagePreviewFullScreen);
        tvClose = findViewById(R.id.tvClose);


        // Calendar.MONTH is zero-based, hence the + 1: a MONTH value of 2 prints as "03", matching
        // the yyyy-MM-dd shape the picker writes later.
        String today = String.format(Locale.US, "%04d-%02d-%02d", newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH) + 1, newCalendar.get(Calendar.DAY_OF_MONTH));
        tvDate.setText(today);

        etAmount = findViewById(R.id.etAmount);
        etAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(!hasFocus){
                    hideKeyboard(view);
                }
            }
        });
        etRemarks = findViewById(R.id.etRemarks);
        etRemarks.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(!hasFocus){
                    hideKeyboard(view);
                }
            }
        });
        spPaymentMode = findViewById(R.id.spPaymentMode);
        spPaymentBank = findViewById(R.id.spPaymentBank);
        spBalance = findViewById(R.id.spBalance);
        ivImage = findViewById(R.id.ivImage);
        ivImagePreview = findViewById(R.id.ivImagePreview);
        btnSubmit = findViewById(R.id.btnSubmit);

        LinearLayout ll = findViewById(R.id.ll);
        // The listener returns false, so touches on the layout still reach its normal handling.
        ll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // The picker opens on today's date; onDateSet writes the chosen day back to tvDate in the
        // same yyyy-MM-dd pattern sent as pubdate.
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                tvDate.setText(dateFormatter.format(newDate.getTime()));

            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upper limit is reset to the current time on every open, so no future date
                // can be chosen.
                fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                fromDatePickerDialog.show();
            }
        });

        ArrayList<HashMap<String,String>> modesList = db.getPaymentModes1();

        // The mode spinner gets an adapter only when the local table returns rows; with no rows a
        // sync message is shown and the spinner stays without items.
        if( modesList != null){

            ArrayList<HashMap<String,String>> resultList = db.getPaymentModes1();
            if(resultList.size() > 0){
                // One extra slot for the placeholder: three stored modes give arrays of four, with
                // the modes at positions 1 to 3.
                mode = new String[resultList.size()+1];
                modeids = new String[resultList.size()+1];
                mode[0] = "-- Select --";
                modeids[0] = "-- Select --";
                for(int i=0; i < resultList.size(); i++){
                    mode[i+1] = resultList.get(i).get("mode");
                    modeids[i+1] = resultList.get(i).get("mode_id");
                }

                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(AddRemittenceActivity.this,  R.layout.spinner_style, mode);
                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spPaymentMode.setAdapter(spinnerArrayAdapter);
            }else{
                showMessage(getApplicationContext(),"Please sync. data");
            }
        }

        // Position 0 is the placeholder and is ignored, so selecting it leaves the previous
        // amount, arrays and comma_ids in place.
        spPaymentMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if(i != 0){
                   paymode_id= modeids[i];

                    // Each row is expected to carry agent_code, record_id, amount and display_name
                    // keys for the chosen mode.
                    ArrayList<HashMap<String,String>> amountList = db.getAmountDetails(paymode_id);

                    if(amountList != null){

                        // Submit is enabled before the row count is known; the empty-list check
                        // further down turns it off again.
                        btnSubmit.setEnabled(true);
                        agents = new String[amountList.size()];
                        collected_amount = new String[amountList.size()];
                        display_name = new String[amountList.size()];
                        ids = new String[amountList.size()];
                        tot_amt =0;

                        for(int j=0; j < amountList.size(); j++){
                            agents[j] = amountList.get(j).get("agent_code");
                            ids[j] = amountList.get(j).get("record_id");
                            collected_amount[j] = amountList.get(j).get("amount");
                            display_name[j] = amountList.get(j).get("display_name");
                            // Each amount must be plain integer text: rows of "100" and "250" give
                            // 350, while a value such as "12.50" throws NumberFormatException
                            // inside this listener.
                            tot_amt += Integer.parseInt(amountList.get(j).get("amount"));
                        }
                         comma_ids = TextUtils.join(",", ids);
                        // The sum replaces whatever was typed in the amount field each time a mode
                        // is picked.
                        etAmount.setText(""+tot_amt);

                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(AddRemittenceActivity.this,  R.layout.spinner_style, display_name);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spBalance.setAdapter(spinnerArrayAdapter);
                        try {
                            // With no rows for this mode, the user is told and submit stays
                            // disabled until a mode with rows is chosen.
                            if(display_name.length <= 0){
                                showMessage(AddRemittenceActivity.this,"No data found.");
                                btnSubmit.setEnabled(false);
                            }
                        }catch (Exception e){}

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Bank names and ids come from the local table; slot 0 pairs "--Select--" with id "-1".
        ArrayList<HashMap<String,String>> bankInfoList = db.getReBankNameIds();

        if(bankInfoList != null) {
            if(bankInfoList.size() > 0) {
                String[] bankNames = new String[bankInfoList.size() + 1];
                bank_ids = new String[bankInfoList.size() + 1];
                bankNames[0] = "--Select--";
                bank_ids[0] = "-1";

                for (int i = 0; i < bankInfoList.size(); i++) {
                    bankNames[i + 1] = bankInfoList.get(i).get("bank_name");
                    bank_ids[i + 1] = bankInfoList.get(i).get("bank_id");
                }
                if(bankNames.length > 0) {
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(AddRemittenceActivity.this, R.layout.spinner_style, bankNames);
                    spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spPaymentBank.setAdapter(spinnerArrayAdapter);
                }
            }
        }


        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoOptions();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validation();
            }
        });


        // Tapping the thumbnail shows the full-screen overlay; tvClose hides it again.
        ivImagePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlPreview.setVisibility(View.VISIBLE);
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlPreview.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Offers a camera capture (result code CAMERA_REQUEST) or a gallery pick (result code 999);
     * both results come back through onActivityResult, keyed by those codes.
     */
    private void photoOptions(){

        final CharSequence[] items = {"Camera", "Gallery"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose a option");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which){
                    case 0:
                        // Without an output location, the capture activity returns only a small
                        // bitmap in the "data" extra, which is what onActivityResult reads.
                        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, CAMERA_REQUEST);
                        break;
                    case 1:
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, 999);
                        break;

                }
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast shows; when both checks
     * pass, a summary dialog asks for confirmation.
     */
    private void validation(){
        boolean confirm = true;

        // The placeholder is detected by its text containing "Select", so any real mode name with
        // that word would also be rejected.
        if(spPaymentMode.getSelectedItem().toString().contains("Select")){
            confirm = false;
            Toast.makeText(this,"Please select Payment Mode.",Toast.LENGTH_SHORT).show();
        }

        // getSelectedItem is null when the bank spinner has no adapter, which happens when the
        // local bank table had no rows.
        if(confirm && spPaymentBank.getSelectedItem() == null){
            confirm = false;
            Toast.makeText(this,"Payment bank list is empty. Please sync. data",Toast.LENGTH_SHORT).show();
        }


        if(confirm){
            String msg = "Total Amount : "+etAmount.getText().toString()
                    +"\nPaymentBank : "+spPaymentBank.getSelectedItem().toString()
                    +"\nPayment Mode : "+spPaymentMode.getSelectedItem().toString();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Do you want to submit data?");
            builder.setMessage(msg);
            builder.setCancelable(false)

                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // Connectivity is checked when Yes is pressed: when connected,
                                    // the data is posted; when offline, it is stored locally and
                                    // the screen closes at once.
                                    boolean isAvl = isNetworkAvailable(AddRemittenceActivity.this);
                                    if (isAvl) {
                                        submitDataToServer();
                                    } else {
                                        Toast.makeText(getApplicationContext(), "There is no internet connection. So data is saved in offline.", Toast.LENGTH_SHORT).show();
                                        OfflineData();
                                        finish();
                                    }
                                }
                            })

                    .setNegativeButton("No",	new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Posts the form with Volley. The success listener stores the entry locally, updates the local
     * tables and closes the screen, while the error listener only reports the failure, so the form
     * stays open for another try.
     */
    private void submitDataToServer()
    {

        pd = new ProgressDialog(this);
        pd.setTitle("Please wait, data is being submitted.");
        pd.show();
        // Starts as an empty array, so if building the object below throws, "[]" is sent as
        // remittence_data.
        jsonArray = new JSONArray();
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        // Volley calls getParams when it builds the request body, so the field values are read at
        // that point rather than at the moment of queuing.
        StringRequest sr = new StringRequest(Request.Method.POST,"https://apps.newspaper.example/circulation_apps/mobile/mobile_remittence",new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The entry is also written locally on success, before the server's reply is
                // applied to the local rows.
                OfflineData();
                String str = response;
                // The reply is read as a comma-separated list, and each piece is passed to
                // updateRemittence; a reply of "5,9" makes two calls.
                String arr[] = str.split(",");
                for(int i=0; i < arr.length; i++){
                    db.updateRemittence(arr[i]);
                }

                String str1 = comma_ids;
                // Every collection row counted into the amount is marked through
                // updateRemittenceStatus, using the ids saved when the mode was picked.
                String arr1[] = str1.split(",");
                for(int i=0; i < arr1.length; i++){
                    db.updateRemittenceStatus(arr1[i]);
                }


                SharedPreferences sp = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                String empid = sp.getString("empid","-");
                // The image row is removed under the same empid_record key that OfflineData writes
                // just above.
                db.removeImage(DatabaseHandler.TB_AGENT_REMITTENCE,empid+"_"+record_id);
                pd.dismiss();
                Toast.makeText(getApplicationContext(),"Data is submitted successfully.",Toast.LENGTH_SHORT).show();

                finish();


            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Nothing is stored on failure, so the entry exists only in the form until a later
                // submit succeeds.
                pd.dismiss();
                Toast.makeText(getApplicationContext(), "Data could not be submitted. Please try again.", Toast.LENGTH_SHORT).show();

            }
        }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String>  params = new HashMap<String, String>();
                SharedPreferences sp = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                String empid = sp.getString("empid","-");

                try{
                    JSONObject obj = new JSONObject();
                    obj.put("empid",empid);
                    obj.put("pubdate",tvDate.getText().toString());
                    obj.put("amount",etAmount.getText().toString());
                    // The mode and bank ids are looked up by spinner position in the parallel
                    // arrays, so the position-0 placeholders map to "-- Select --" and "-1".
                    obj.put("payment_mode",modeids[spPaymentMode.getSelectedItemPosition()]);
                    obj.put("payment_bank",bank_ids[spPaymentBank.getSelectedItemPosition()]);
                    // image_path and empid_timestamp reuse the same empid_record key that
                    // OfflineData and removeImage use.
                    obj.put("image_path",empid+"_"+record_id + ".jpg");
                    obj.put("remarks",etRemarks.getText().toString());
                    obj.put("created_by",empid);
                    obj.put("created_on",tvDate.getText().toString());
                    obj.put("empid_timestamp",empid+"_"+record_id);
                    obj.put("lat",lat);
                    obj.put("lng",lng);
                    obj.put("unit_code",sp.getString("unitcode","-"));
                    obj.put("collection_ets",comma_ids);

                    jsonArray = new JSONArray();
                    jsonArray.put(obj);
                }catch (Exception e){

                }

                // remittence_data always holds a JSON array with at most one object.
                params.put("remittence_data", jsonArray.toString() );
                // No photo chosen: send the default profile image instead
                if(img == null){
                    Bitmap defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.profile_img);
                    img = getStringImage(defaultImage);
                }
                // The image, empid and key are also sent as top-level form fields beside the JSON.
                params.put("img", img );
                params.put("empid",empid);
                params.put("empid_timestamp",empid+"_"+record_id);

                return params;
            }
        };

        queue.add(sr);
    }

    /**
     * Asks the server for per-agent totals for the signed-in employee and the selected paymode_id,
     * then fills the amount field and the balance spinner. Network errors and parse failures are
     * both swallowed, leaving the form unchanged.
     */
    private void getAmountDetails(){

        RequestQueue queue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST,"https://apps.newspaper.example/circulation_apps/mobile/get_amount_details",new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The raw reply is shown as a long toast before it is parsed.
                Toast.makeText(getApplicationContext(),response,Toast.LENGTH_LONG).show();
                try{
                    JSONArray jsonArray = new JSONArray(response);

                    if(jsonArray.length() > 0){
                        // The total is taken from the first element only; the other elements
                        // supply only names and amounts.
                        total_amount = jsonArray.getJSONObject(0).getString("total_amount");
                        etAmount.setText(total_amount);
                        agents = new String[jsonArray.length()];
                        collected_amount = new String[jsonArray.length()];
                        display_name = new String[jsonArray.length()];
                        for(int i = 0; i < jsonArray.length(); i++){
                            agents[i] = jsonArray.getJSONObject(i).getString("agentname");
                            collected_amount[i] = jsonArray.getJSONObject(i).getString("collected_amount");
                            // Each spinner line reads "agentname - collected_amount", e.g. "Ravi -
                            // 300".
                            display_name[i] = jsonArray.getJSONObject(i).getString("agentname")+" - "+jsonArray.getJSONObject(i).getString("collected_amount");
                        }
                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(AddRemittenceActivity.this,  R.layout.spinner_style, display_name);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spBalance.setAdapter(spinnerArrayAdapter);
                    }else{
                        // An empty array resets the amount to "0" and leaves only a placeholder
                        // entry in the balance spinner.
                        etAmount.setText("0");

                        display_name = new String[1];
                        display_name[0] = "--Select--";
                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(AddRemittenceActivity.this,  R.layout.spinner_style, display_name);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spBalance.setAdapter(spinnerArrayAdapter);
                    }

                }catch (Exception e){}

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences sp = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                String empid = sp.getString("empid","-");
                params.put("empid",empid);
                params.put("payment_mode",paymode_id);

                return params;
            }
        };

        queue.add(sr);

    }

    /**
     * Downloads the bank list, saves each name and id pair into the local table through
     * addBankInfo and shows the names in the bank spinner. Failures are ignored, so the spinner
     * keeps its previous contents.
     */
    private void getBankInfo(){

        RequestQueue queue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.GET,"https://apps.newspaper.example/circulation_apps/Jsons/payment_bank.json",new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try{
                    JSONArray jsonArray = new JSONArray(response);

                    if(jsonArray.length() > 0){
                        bank = new String[jsonArray.length()];

                        for(int i = 0; i < jsonArray.length(); i++){
                            bank[i] = jsonArray.getJSONObject(i).getString("bank");
                            db.addBankInfo(jsonArray.getJSONObject(i).getString("bank"),jsonArray.getJSONObject(i).getString("id"));
                        }
                        // This adapter holds only names, with no placeholder entry, so position 0
                        // is a real bank here.
                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(AddRemittenceActivity.this,  R.layout.spinner_style, bank);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spPaymentBank.setAdapter(spinnerArrayAdapter);
                    }

                }catch (Exception e){}

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences sp = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                return params;
            }
        };

        queue.add(sr);

    }

    /**
     * toggleSoftInput flips the keyboard state: it shows the keyboard when hidden and hides it
     * when shown.
     */
    private void hideSoftKeyBoard(){

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera branch relies on null checks rather than resultCode: only an intent whose
        // extras carry a "data" bitmap updates the photo and the status text.
        if (requestCode == CAMERA_REQUEST ) {

            if(data != null){
                if(data.getExtras() != null){
                    photo = (Bitmap) data.getExtras().get("data");
                    img = getStringImage(photo);
                    ivImagePreview.setImageBitmap(photo);
                    ivImagePreviewFullScreen.setImageBitmap(photo);
                    TextView tvImg = findViewById(R.id.tvImg);
                    tvImg.setText("Image is taken successfully.");
                }
            }


        } else if (requestCode == 999 && resultCode == RESULT_OK) {
            if (data != null) {
                selectedImage = data.getData();
                AsyGalleryTask task = new AsyGalleryTask();
                task.execute();

            }
        }
    }



    /**
     * Uses selectedImage, photo, img and pd from the activity: it reads the picked image's path,
     * decodes it, encodes it into img and then shows it in both previews.
     */
    class AsyGalleryTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(AddRemittenceActivity.this);
            pd.setTitle("Please wait, image is being loaded.");
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // The file path comes from the MediaStore DATA column of the content Uri, and the file
            // is then decoded from that path.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String filePath = cursor.getString(columnIndex);
            cursor.close();
            photo = BitmapFactory.decodeFile(filePath);
            // If decoding fails, photo is null and img keeps any earlier photo's string.
            if (photo != null) {
                img = getStringImage(photo);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.hide();
            // A null photo clears both previews.
            ivImagePreview.setImageBitmap(photo);
            ivImagePreviewFullScreen.setImageBitmap(photo);
        }
    }

    /**
     * Compresses at JPEG quality 100 and Base64-encodes with DEFAULT flags, which wrap the output
     * into lines, so the string carries newline characters.
     */
    public String getStringImage(Bitmap bmp){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
        return encodedImage;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // The toolbar back arrow closes the screen without saving anything.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public  boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        return  connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * A shorter confirmation with no summary text and no connectivity check; Yes always posts to
     * the server.
     */
    private void confirmDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Do you want to submit data?");
        builder.setCancelable(false)

                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                submitDataToServer();
                            }
                        })

                .setNegativeButton("No",	new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Builds a Remittence from the current form and writes it locally with offline type "insert".
     * It runs both when offline and after a successful post, so it needs a mode and a bank
     * selected and bank_ids filled.
     */
    private void OfflineData(){

        SharedPreferences sp = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        String empid = sp.getString("empid", "-");

        Remittence remittence = new Remittence();

        remittence.setAmount(etAmount.getText().toString());
        remittence.setPayment_bank(bank_ids[spPaymentBank.getSelectedItemPosition()]);
        remittence.setBank_dname(spPaymentBank.getSelectedItem().toString());
        remittence.setPayment_mode(modeids[spPaymentMode.getSelectedItemPosition()]);
        remittence.setPayment_mode_dname(spPaymentMode.getSelectedItem().toString());
        remittence.setCreated_date(tvDate.getText().toString());
        remittence.setRemarks(etRemarks.getText().toString());
        remittence.setRecord_id(empid + "_" + record_id);
        remittence.setEmpid(empid);

        // With no photo chosen, img is filled with the encoded default image; setImg is called
        // only when img was already set.
        if (img == null) {
            img = getStringImage(BitmapFactory.decodeResource(getResources(), R.drawable.profile_img));
        } else {
            remittence.setImg(img);
        }

        remittence.setOffline_type("insert");
        remittence.setImage_path(empid + "_" + record_id + ".jpg");
        remittence.setCreated_by(empid);
        remittence.setCreated_on(tvDate.getText().toString());
        remittence.setLat(lat);
        remittence.setLng(lng);
        // comma_ids is stored with the entry so the same collection rows can be identified later.
        remittence.setComma_ids(comma_ids);

        DatabaseHandler db = new DatabaseHandler(this);
        db.addRemittence(remittence);

    }

    /**
     * Reads the position once, when the screen is created; lat and lng are not refreshed
     * afterwards, so the values from creation time are sent.
     */
    private void getLocation(){
        gps = new GPSTracker(this);
        // check if GPS enabled
        if(gps.canGetLocation()){

            lat = gps.getLatitude()+"";
            lng = gps.getLongitude()+"";
        }else{
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gps.showSettingsAlert();
        }


    }

    /**
     * Called when a text field loses focus, and uses that field's window token to close the
     * keyboard.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =(InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
