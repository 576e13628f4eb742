/*
 * Collects one stall verification record and either posts it to the server or keeps it in the
 * local database. The record holds stall and owner details, supply and sales counts for four
 * publications, travel details, an agent chosen from locally stored agent data, a camera photo and
 * the device position. onCreate wires the fields and fills the agent spinner; submitDataToServer
 * runs validation, which asks for confirmation and then takes the online path
 * (submitStallDataToServer) or the offline path (OfflineStorage). On a successful post, the Volley
 * callback also stores the record locally and then updates rows using the server's reply. Every
 * record is keyed by the employee id from shared preferences joined to the timestamp taken when
 * the screen opened.
 */
package com.evdemex.ui.circulation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.evdemex.GPSTracker;
import com.evdemex.R;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.AgentInfo;
import com.evdemex.models.circulation.StallVerification;
import com.evdemex.ui.BaseActivity;
import com.evdemex.utils.CommonUtils;
import com.evdemex.webapi.ISakshiCirResult;
import com.evdemex.webapi.SakshiCirVolleyService;
import com.evdemex.widget.TouchImageView;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StallVerificationActivity extends BaseActivity implements View.OnFocusChangeListener {
    /**
     * Request code passed to startActivityForResult for the camera and matched again in
     * onActivityResult, so results from other requests are ignored.
     */
    private static final int CAMERA_REQUEST = 1888;
    DatabaseHandler db;
    GPSTracker gps;
    String current_date, image_folder;
    /**
     * Milliseconds captured once in onCreate; joined as empid_timestamp it names the record, the
     * image file and the emp_timestamp request parameter, so all of them match for one screen
     * visit.
     */
    long current_timestamp;
    SharedPreferences shared_pref;
    Calendar newCalendar;
    EditText etStallName, etLocation, etOwnerName, etMobileNo, etSakshiSupply, etSakshiSales, etEenaduSupply, etEenaduSales,
            etAndraJyothiSupply, etAndraJyothiSales, etNTSupply, etNTSales, etRemarks, etStartPlace, etEndPlace, etTotalKMTravelled;
    RelativeLayout rlPreview;
    TextView tvDate, tvClose;
    /**
     * Holds the single JSON object built in submitStallDataToServer; it is rebuilt on each submit.
     */
    JSONArray jsonArray;
    SakshiCirVolleyService mVolleyService;
    ISakshiCirResult mResultCallback = null;
    ArrayList<AgentInfo> alAgnetInfo = null;
    /**
     * Spinner entries: index 0 is the placeholder and index i+1 mirrors alAgnetInfo.get(i).
     */
    String[] spdata;
    SearchableSpinner search_spinner_agent;
    //Camera
    ImageView ivImage, ivImagePreview;
    TouchImageView ivImagePreviewFullScreen;
    private Bitmap photo;
    /**
     * Base64 JPEG of the last photo; stays null until a photo is taken, and
     * submitStallDataToServer fills it with a default drawable if it is still null.
     */
    String img = null;
    /**
     * Sent as strings; they stay "0.0" when GPSTracker cannot supply a position.
     */
    String lat = "0.0", lng = "0.0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_stall_verification);
        db = new DatabaseHandler(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Stall Verification");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Taken once here, so the key stays the same however many times the user submits or
        // retries from this screen.
        current_timestamp = System.currentTimeMillis();
        // Preferences named after the package; "empid" and "unitcode" are read from here and fall
        // back to "-" when absent.
        shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        // Location is read only here and never refreshed, so the saved coordinates are those at
        // screen open.
        getLocation();
        newCalendar = Calendar.getInstance();
        // Builds year-month-day joined by hyphens; Calendar.MONTH counts from 0, hence the +1, so
        // January's 0 becomes 1 before CommonUtils.leadZeroMonth formats it, and the day goes
        // through the same helper.
        current_date = newCalendar.get(Calendar.YEAR) + "-" + CommonUtils.leadZeroMonth((newCalendar.get(Calendar.MONTH) + 1)) + "-" + CommonUtils.leadZeroMonth(newCalendar.get(Calendar.DAY_OF_MONTH));
        // Year-month only; used as the folder segment of the local image path in OfflineStorage.
        image_folder = newCalendar.get(Calendar.YEAR) + "-" + CommonUtils.leadZeroMonth((newCalendar.get(Calendar.MONTH) + 1));
        tvDate = findViewById(R.id.tvDate);
        tvDate.setText(CommonUtils.strToDate(current_date));

        etStallName = findViewById(R.id.etStallName);
        etStallName.setOnFocusChangeListener(this);

        etLocation = findViewById(R.id.etLocation);
        etLocation.setOnFocusChangeListener(this);

        etOwnerName = findViewById(R.id.etOwnerName);
        etOwnerName.setOnFocusChangeListener(this);

        etMobileNo = findViewById(R.id.etMobileNo);
        etMobileNo.setOnFocusChangeListener(this);

        etSakshiSupply = findViewById(R.id.etSakshiSupply);
        etSakshiSupply.setOnFocusChangeListener(this);

        etSakshiSales = findViewById(R.id.etSakshiSales);
        etSakshiSales.setOnFocusChangeListener(this);

        etEenaduSupply = findViewById(R.id.etEenaduSupply);
        etEenaduSupply.setOnFocusChangeListener(this);

        etEenaduSales = findViewById(R.id.etEenaduSales);
        etEenaduSales.setOnFocusChangeListener(this);

        etAndraJyothiSupply = findViewById(R.id.etAndraJyothiSupply);
        etAndraJyothiSupply.setOnFocusChangeListener(this);

        etAndraJyothiSales = findViewById(R.id.etAndraJyothiSales);
        etAndraJyothiSales.setOnFocusChangeListener(this);

        etNTSupply = findViewById(R.id.etNTSupply);
        etNTSupply.setOnFocusChangeListener(this);

        etNTSales = findViewById(R.id.etNTSales);
        etNTSales.setOnFocusChangeListener(this);

        etRemarks = findViewById(R.id.etRemarks);
        etRemarks.setOnFocusChangeListener(this);

        etStartPlace = findViewById(R.id.etStartPlace);
        etStartPlace.setOnFocusChangeListener(this);

        etEndPlace = findViewById(R.id.etEndPlace);
        etEndPlace.setOnFocusChangeListener(this);

        etTotalKMTravelled = findViewById(R.id.etTotalKMTravelled);
        etTotalKMTravelled.setOnFocusChangeListener(this);

        ivImage = findViewById(R.id.ivImage);
        ivImagePreview = findViewById(R.id.ivImagePreview);
        ivImagePreviewFullScreen = findViewById(R.id.ivImagePreviewFullScreen);
        rlPreview = findViewById(R.id.rlPreview);
        tvClose = findViewById(R.id.tvClose);

        // Uses ACTION_IMAGE_CAPTURE without an output URI, so the camera returns only a small
        // bitmap in the "data" extra, which onActivityResult reads.
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            }
        });
        // The small preview opens the full-screen overlay and tvClose hides it again; both
        // previews show the same bitmap.
        ivImagePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlPreview.setVisibility(View.VISIBLE);
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlPreview.setVisibility(View.GONE);
            }
        });

        search_spinner_agent = findViewById(R.id.search_spinner_agent);

        // Connect to Agent table and get agent code and name
        alAgnetInfo = db.getAgentInfo();
        // A null list and an empty list both end in the same sync prompt and leave the spinner
        // without an adapter, which is the case validation catches with its null check on
        // getSelectedItem.
        if (alAgnetInfo != null) {
            if (alAgnetInfo.size() > 0) {
                // One extra slot for the placeholder at index 0.
                spdata = new String[alAgnetInfo.size() + 1];
                spdata[0] = "Select Agent";
                for (int i = 0; i < alAgnetInfo.size(); i++) {
                    // Each entry reads code-and-name with every "." followed by a space, then " -
                    // " and the habitation name; for "12.ABC" in habitation "H" the entry is "12.
                    // ABC - H". OfflineStorage and submitStallDataToServer later split this text
                    // on "-" to recover the parts.
                    spdata[i + 1] = alAgnetInfo.get(i).getAgentCodeAgentName().replace(".", ". ") + " - " + alAgnetInfo.get(i).getHabitationName();
                }
                ArrayAdapter<String> edittext_adapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, spdata);
                search_spinner_agent.setAdapter(edittext_adapter);
            } else {
                Toast.makeText(getApplicationContext(), "Please sync. agent data", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please sync. agent data", Toast.LENGTH_LONG).show();
        }

        // Must run before any submit, since submitStallDataToServer hands mResultCallback to the
        // Volley service.
        initVolleyCallback();
    }

    private void initVolleyCallback() {
        mResultCallback = new ISakshiCirResult() {
            @Override
            public void notifySuccess(String response, String reqType) {
                // Only the "SubStallVerify" tag, passed by submitStallDataToServer, is handled;
                // other tags are ignored.
                if (reqType.equals("SubStallVerify")) {
                    // The record is first written locally, then the reply is split on commas and
                    // each piece passed to db.updateStallVerification, so the values the server
                    // returns decide which rows are updated. Finally the stored image for this
                    // record's key is removed and the screen closes.
                    OfflineStorage();
                    String[] timestamp = response.split(",");
                    for (int i = 0; i < timestamp.length; i++) {
                        db.updateStallVerification(timestamp[i]);
                    }
                    db.removeStallVerImage(DatabaseHandler.TB_STALL_VERIFICATION, shared_pref.getString("empid", "-") + "_" + current_timestamp);
                    showMessage(StallVerificationActivity.this, "Data is submitted successfully.");
                    finish();
                }
            }

            @Override
            public void notifyError(VolleyError error) {
                // Failure leaves the screen open with the entered data so the user can submit
                // again; nothing is stored offline on this path.
                Toast.makeText(getApplicationContext(), "Data could not be submitted. Please try again.", Toast.LENGTH_SHORT).show();
            }
        };
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not compared; the null checks on data and its extras decide whether a
        // photo is taken over. A new photo replaces the encoded string and both previews.
        if (requestCode == CAMERA_REQUEST && data != null && data.getExtras() != null) {
            photo = (Bitmap) data.getExtras().get("data");
            img = getStringImage(photo);
            ivImagePreview.setImageBitmap(photo);
            ivImagePreviewFullScreen.setImageBitmap(photo);
        }
    }

    /**
     * Compresses to JPEG at quality 100 and Base64-encodes with the DEFAULT flags, which insert
     * line breaks into the output. bm must not be null.
     */
    public String getStringImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Only runs validation; every submission, online or offline, starts from there.
     */
    public void submitDataToServer(View v) {
        validation();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, marking that field with an error.
     * Remarks, start place, end place and kilometres travelled are optional. The mobile number is
     * checked only for a trimmed length of exactly 10 characters; its characters are not examined
     * here.
     */
    private void validation() {
        if (etStallName.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter StallName.", Toast.LENGTH_SHORT).show();
            etStallName.setError("Please enter StallName.");
        } else if (etLocation.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Location.", Toast.LENGTH_SHORT).show();
            etLocation.setError("Please enter Location.");
        } else if (etOwnerName.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter OwnerName.", Toast.LENGTH_SHORT).show();
            etOwnerName.setError("Please enter OwnerName.");
        } else if (etMobileNo.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter MobileNo.", Toast.LENGTH_SHORT).show();
            etMobileNo.setError("Please enter MobileNo.");
        } else if (etMobileNo.getText().toString().trim().length() != 10) {
            Toast.makeText(this, "MobileNo. should be 10 digits.", Toast.LENGTH_SHORT).show();
            etMobileNo.setError("MobileNo. should be 10 digits.");
        } else if (etSakshiSupply.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter SakshiSupply.", Toast.LENGTH_SHORT).show();
            etSakshiSupply.setError("Please enter SakshiSupply.");
        } else if (etSakshiSales.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter SakshiSales.", Toast.LENGTH_SHORT).show();
            etSakshiSales.setError("Please enter SakshiSales.");
        } else if (etEenaduSupply.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter EenaduSupply.", Toast.LENGTH_SHORT).show();
            etEenaduSupply.setError("Please enter EenaduSupply.");
        } else if (etEenaduSales.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter EenaduSales.", Toast.LENGTH_SHORT).show();
            etEenaduSales.setError("Please enter EenaduSales.");
        } else if (etAndraJyothiSupply.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter AndraJyothiSupply.", Toast.LENGTH_SHORT).show();
            etAndraJyothiSupply.setError("Please enter AndraJyothiSupply.");
        } else if (etAndraJyothiSales.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter AndraJyothiSales.", Toast.LENGTH_SHORT).show();
            etAndraJyothiSales.setError("Please enter AndraJyothiSales.");
        } else if (etNTSupply.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter NTSupply.", Toast.LENGTH_SHORT).show();
            etNTSupply.setError("Please enter NTSupply.");
        } else if (etNTSales.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter NTSales.", Toast.LENGTH_SHORT).show();
            etNTSales.setError("Please enter NTSales.");
        } else if (search_spinner_agent.getSelectedItem() == null) {
            Toast.makeText(this, "Please sync. agent data", Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(StallVerificationActivity.this);
            builder.setTitle("Do you want to submit data?");
            // Not cancelable, so the dialog closes only through Yes or No.
            builder.setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                    // With a connection the screen stays open until the callback finishes it;
                    // without one the record is stored locally and the screen closes at once.
                    if (isNetworkAvailable(StallVerificationActivity.this)) {
                        submitStallDataToServer();
                    } else {
                        Toast.makeText(getApplicationContext(), "There is no internet connection. So data is saved in offline.", Toast.LENGTH_SHORT).show();
                        OfflineStorage();
                        finish();
                    }
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Copies every field into a StallVerification and hands it to db.addStallVerification with
     * "no". It uses the same key, date and coordinates as the online payload, but the image path
     * here adds "Images/stall_verification/" and the year-month folder, while the JSON carries
     * only the file name.
     */
    private void OfflineStorage() {
        StallVerification stallVerification = new StallVerification();
        stallVerification.setEmpid(shared_pref.getString("empid", "-"));
        stallVerification.setDate(current_date);
        stallVerification.setStall_name(etStallName.getText().toString());
        stallVerification.setStall_location(etLocation.getText().toString());
        stallVerification.setOwner_name(etOwnerName.getText().toString());
        stallVerification.setMobile_no(etMobileNo.getText().toString());
        stallVerification.setSsup(etSakshiSupply.getText().toString());
        stallVerification.setSsale(etSakshiSales.getText().toString());
        stallVerification.setEsup(etEenaduSupply.getText().toString());
        stallVerification.setEsale(etEenaduSales.getText().toString());
        stallVerification.setAsup(etAndraJyothiSupply.getText().toString());
        stallVerification.setAsale(etAndraJyothiSales.getText().toString());
        stallVerification.setNtsup(etNTSupply.getText().toString());
        stallVerification.setNtsale(etNTSales.getText().toString());
        stallVerification.setRemarks(etRemarks.getText().toString());
        stallVerification.setStart_place(etStartPlace.getText().toString());
        stallVerification.setEnd_place(etEndPlace.getText().toString());
        stallVerification.setTotalkm_travelled(etTotalKMTravelled.getText().toString());
        stallVerification.setCreatedby(shared_pref.getString("empid", "-"));
        stallVerification.setCreatedon(current_date);
        stallVerification.setEmpid_timestamp(shared_pref.getString("empid", "-") + "_" + current_timestamp);
        stallVerification.setLat(lat);
        stallVerification.setImage(img);
        stallVerification.setLng(lng);
        // Splitting "12. ABC - H" gives "12. ABC " and " H"; after trimming, the first becomes the
        // agent code and the second, the habitation text, is stored as the agent name.
        String[] agentParts = search_spinner_agent.getSelectedItem().toString().split("-");
        stallVerification.setAgent_code(agentParts[0].trim());
        stallVerification.setUnit_code(shared_pref.getString("unitcode", "-"));
        // The "Select Agent" placeholder has no " - " separator
        stallVerification.setAgent_name(agentParts.length > 1 ? agentParts[1].trim() : "");
        stallVerification.setImage_path("Images/stall_verification/" + image_folder + "/" + shared_pref.getString("empid", "-") + "_" + current_timestamp + ".jpg");
        db.addStallVerification(stallVerification, "no");
    }

    /**
     * Builds a one-element JSON array whose keys mirror the StallVerification fields, then posts
     * it with the image and key as form parameters.
     */
    private void submitStallDataToServer() {

        try {
            jsonArray = new JSONArray();
            JSONObject jo = new JSONObject();
            jo.put("empid", shared_pref.getString("empid", "-"));
            jo.put("date", current_date);
            jo.put("stall_name", etStallName.getText().toString());
            jo.put("stall_location", etLocation.getText().toString());
            jo.put("owner_name", etOwnerName.getText().toString());
            jo.put("mobile_no", etMobileNo.getText().toString());
            jo.put("ssup", etSakshiSupply.getText().toString());
            jo.put("ssale", etSakshiSales.getText().toString());
            jo.put("esup", etEenaduSupply.getText().toString());
            jo.put("esale", etEenaduSales.getText().toString());
            jo.put("asup", etAndraJyothiSupply.getText().toString());
            jo.put("asale", etAndraJyothiSales.getText().toString());
            jo.put("ntsup", etNTSupply.getText().toString());
            jo.put("ntsale", etNTSales.getText().toString());
            jo.put("remarks", etRemarks.getText().toString());
            jo.put("start_place", etStartPlace.getText().toString());
            jo.put("end_place", etEndPlace.getText().toString());
            jo.put("totalkm_travelled", etTotalKMTravelled.getText().toString());
            jo.put("createdby", shared_pref.getString("empid", "-"));
            jo.put("createdon", current_date);
            jo.put("empid_timestamp", shared_pref.getString("empid", "-") + "_" + current_timestamp);
            jo.put("image_path", shared_pref.getString("empid", "-") + "_" + current_timestamp + ".jpg");
            jo.put("lat", lat);
            jo.put("lng", lng);
            jo.put("agent_code", (search_spinner_agent.getSelectedItem().toString().split("-"))[0].trim());
            jo.put("unit_code", shared_pref.getString("unitcode", "-"));
            jsonArray.put(jo);

        } catch (Exception ex) {
            // If any put throws, the exception is logged and the request below is still sent with
            // the array as built so far.
            CrashAnalyticsLogException(ex);
        }

        mVolleyService = new SakshiCirVolleyService(mResultCallback, this);
        final Map<String, String> params = new HashMap<>();
        // With no photo taken, a default drawable is encoded instead so the img parameter is never
        // null; since img is a field, OfflineStorage on success then stores that default image
        // too.
        if (img == null) {
            img = getStringImage(BitmapFactory.decodeResource(getResources(), R.drawable.profile_img));
        }
        params.put("img", img);
        params.put("emp_timestamp", shared_pref.getString("empid", "-") + "_" + current_timestamp);
        params.put("collection_data", "" + jsonArray.toString());
        // "SubStallVerify" is the same tag notifySuccess checks for before handling the reply.
        mVolleyService.requestService(1, "https://apps.newsportal.example/portal_apps/mobile/mobile_stall_verification_insert", params, true, "Please wait, data is being loaded.", "SubStallVerify");
    }

    /**
     * If a position is available both values are copied as strings; otherwise the settings prompt
     * is shown and lat and lng keep their "0.0" defaults.
     */
    private void getLocation() {
        gps = new GPSTracker(this);
        if (gps.canGetLocation()) {
            lat = gps.getLatitude() + "";
            lng = gps.getLongitude() + "";
        } else {
            gps.showSettingsAlert();
        }
    }

    public void hideKeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Registered on every EditText in onCreate, so leaving any field hides the soft keyboard.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            hideKeyboard(v);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow finishes the activity; control then still falls through to super, whose
        // result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
