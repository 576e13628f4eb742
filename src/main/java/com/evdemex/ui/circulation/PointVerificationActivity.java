/*
 * Collects a field point-verification report (copy counts, boy counts and names, reach times,
 * travel details, an agent chosen from locally stored agent data, optional extra boy entries and a
 * photo) and either posts it or stores it locally. onCreate wires the views, fills the agent
 * spinner from the database, reads GPS once and fixes a timestamp that keys the record, the image
 * name and later database cleanup. Submitting runs validation, then a confirmation dialog, then
 * submitStallDataToServer when a network is available, or OfflineStorage followed by finish when
 * it is not. On a successful post the Volley callback also saves the record locally, updates the
 * database with each returned id and removes the stored image for this record's key. The date and
 * time pickers each share one listener, and flag fields set by the opening click decide which
 * TextView gets the result.
 */
package com.evdemex.ui.circulation;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.evdemex.GPSTracker;
import com.evdemex.R;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.AgentInfo;
import com.evdemex.models.circulation.PointVerification;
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

/**
 * Implements OnFocusChangeListener so that the text fields registered in onCreate hide the soft
 * keyboard when they lose focus.
 */
public class PointVerificationActivity extends BaseActivity implements View.OnFocusChangeListener {

    /**
     * Request codes matched in onActivityResult: a camera result carries a thumbnail bitmap in its
     * extras, and a gallery result carries a content Uri.
     */
    private static final int CAMERA_REQUEST = 999, PICTURE_TAKEN_FROM_GALLERY = 888;
    /**
     * Year and month of the activity start, joined with a hyphen; used only as a folder segment in
     * the image path of the offline record.
     */
    String image_folder;

    SharedPreferences shared_pref;
    /**
     * Captured once in onCreate and joined with the stored empid as "empid_timestamp". That key
     * appears in the JSON, the image params, the offline record and the image removal after
     * success, so a retry after an error reuses the same key.
     */
    long current_timestamp;
    EditText etStartPlace, etEndPlace, etTotalKMTravelled, etRemarks, etStallCopies, etLineCopies, etTotalNoOfBoysPresent, etFirstBoyName, etLastBoyName;
    TextView tvPointVerifyDate, tvAgentReachDate, tvFirstBoyReachDate, tvLastBoyReachDate, tvAgentReachTime, tvVehicleReachTime, tvFirstBoyReachTime, tvLastBoyReachTime, tvBoysInfo, tvAddBoys, tvBoysInfoDelete, tvClose;
    SearchableSpinner search_spinner_agent;


    ImageView ivImage, ivImagePreview;
    TouchImageView ivImagePreviewFullScreen;
    private Bitmap photo;

    RelativeLayout rlPreview;

    ProgressDialog pd;
    String picturePath;
    Uri selectedImage;

    SakshiCirVolleyService mVolleyService;
    ISakshiCirResult mResultCallback = null;
    /**
     * Dialog ids passed to showDialog and switched on in onCreateDialog.
     */
    private static final int Date_id = 0, Time_id = 1;
    /**
     * Say which field opened the picker: date_fg 1 is the verify date; time_fg 1 is vehicle, 2
     * agent, 3 first boy and 4 last boy.
     */
    private int date_fg = 0, time_fg = 0;
    String current_date;
    GPSTracker gps;
    DatabaseHandler db;
    JSONArray jsonArray;

    /**
     * Agent rows loaded from the database in onCreate; spdata holds one more label than there are
     * agents, with slot 0 used as a placeholder.
     */
    ArrayList<AgentInfo> alAgnetInfo = null;
    String[] spdata;
    /**
     * Stay "0.0" unless getLocation obtains a fix when onCreate runs.
     */
    String lat = "0.0", lng = "0.0";
    RelativeLayout rlBoysInfo;
    /**
     * strBoysInfo accumulates "name,stall,line|" entries. img holds the Base64 JPEG and stays null
     * until a photo arrives or submission substitutes a default drawable.
     */
    String strBoysInfo = "", img = null;
    Calendar newCalendar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_add_point_verification);

        // The timestamp is taken before anything else, so every key built later in this activity's
        // life uses the same value.
        current_timestamp = System.currentTimeMillis();
        shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Point Verification");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Location is read only here, so the submitted lat/lng reflect where the form was opened,
        // not where it was submitted.
        getLocation();

        newCalendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; month and day pass through
        // CommonUtils.leadZeroMonth before being joined with hyphens.
        current_date = newCalendar.get(Calendar.YEAR) + "-" + CommonUtils.leadZeroMonth(newCalendar.get(Calendar.MONTH) + 1) + "-" + CommonUtils.leadZeroMonth(newCalendar.get(Calendar.DATE));
        image_folder = newCalendar.get(Calendar.YEAR) + "-" + CommonUtils.leadZeroMonth(newCalendar.get(Calendar.MONTH) + 1);

        db = new DatabaseHandler(this);

        rlBoysInfo = findViewById(R.id.rlBoysInfo);
        tvBoysInfoDelete = findViewById(R.id.tvBoysInfoDelete);

        etStallCopies = findViewById(R.id.etStallCopies);
        etStallCopies.setOnFocusChangeListener(this);

        etRemarks = findViewById(R.id.etRemarks);
        etRemarks.setOnFocusChangeListener(this);

        etLineCopies = findViewById(R.id.etLineCopies);
        etLineCopies.setOnFocusChangeListener(this);

        etTotalNoOfBoysPresent = findViewById(R.id.etTotalNoOfBoysPresent);
        etTotalNoOfBoysPresent.setOnFocusChangeListener(this);

        etFirstBoyName = findViewById(R.id.etFirstBoyName);
        etFirstBoyName.setOnFocusChangeListener(this);

        etLastBoyName = findViewById(R.id.etLastBoyName);
        etLastBoyName.setOnFocusChangeListener(this);

        etStartPlace = findViewById(R.id.etStartPlace);
        etStartPlace.setOnFocusChangeListener(this);

        etEndPlace = findViewById(R.id.etEndPlace);
        etEndPlace.setOnFocusChangeListener(this);

        etTotalKMTravelled = findViewById(R.id.etTotalKMTravelled);
        etTotalKMTravelled.setOnFocusChangeListener(this);


        tvAddBoys = findViewById(R.id.tvAddBoys);
        tvBoysInfo = findViewById(R.id.tvBoysInfo);
        tvClose = findViewById(R.id.tvClose);

        // Clears every collected boy entry at once, not just the last one, and hides the list
        // panel.
        tvBoysInfoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strBoysInfo = "";
                tvBoysInfo.setText(strBoysInfo);
                rlBoysInfo.setVisibility(View.GONE);
            }
        });


        tvAddBoys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the existing entries panel only if something was already added, then opens
                // the dialog to add another.
                if (strBoysInfo.length() > 0) {
                    rlBoysInfo.setVisibility(View.VISIBLE);
                } else {
                    rlBoysInfo.setVisibility(View.GONE);
                }
                showBoysInfoDialog();
            }
        });

        search_spinner_agent = findViewById(R.id.search_spinner_agent);

        // If this returns null or an empty list, no adapter is set, so getSelectedItem later
        // returns null and validation stops submission with the sync message.
        alAgnetInfo = db.getAgentInfo();

        if (alAgnetInfo != null) {
            if (alAgnetInfo.size() > 0) {
                spdata = new String[alAgnetInfo.size() + 1];
                spdata[0] = "Select Agent";

                for (int i = 0; i < alAgnetInfo.size(); i++) {
                    // The label is the code-and-name text with each "." followed by a space, then
                    // " - " and the habitation name. For example, "A1.B" with habitation "C"
                    // becomes "A1. B - C", which OfflineStorage and the JSON later split on "-".
                    spdata[i + 1] = alAgnetInfo.get(i).getAgentCodeAgentName().replace(".", ". ") + " - " + alAgnetInfo.get(i).getHabitationName();
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, spdata);
                search_spinner_agent.setAdapter(adapter);
            } else {
                Toast.makeText(getApplicationContext(), "Please sync. agent data", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please sync. agent data", Toast.LENGTH_LONG).show();
        }

        tvPointVerifyDate = findViewById(R.id.tvPointVerifyDate);
        tvPointVerifyDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before showDialog, because the shared date_listener reads
                // it when the user confirms.
                date_fg = 1;
                showDialog(Date_id);
            }
        });

        tvVehicleReachTime = findViewById(R.id.tvVehicleReachTime);
        tvVehicleReachTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each time field sets its own flag value before opening the same Time_id dialog,
                // which lets the one time_listener route the result.
                time_fg = 1;
                showDialog(Time_id);
            }
        });


        tvAgentReachTime = findViewById(R.id.tvAgentReachTime);
        tvAgentReachTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time_fg = 2;
                showDialog(Time_id);
            }
        });

        tvFirstBoyReachTime = findViewById(R.id.tvFirstBoyReachTime);
        tvFirstBoyReachTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time_fg = 3;
                showDialog(Time_id);
            }
        });


        tvLastBoyReachTime = findViewById(R.id.tvLastBoyReachTime);
        tvLastBoyReachTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time_fg = 4;
                showDialog(Time_id);
            }
        });

        ivImage = findViewById(R.id.ivImage);
        ivImagePreview = findViewById(R.id.ivImagePreview);
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an output Uri, the camera app returns only a small thumbnail bitmap
                // under the "data" extra, and that is what onActivityResult reads.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            }
        });


        ivImagePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rlPreview is assigned a few lines below, but clicks can only arrive after
                // onCreate returns, so it is set by then.
                rlPreview.setVisibility(View.VISIBLE);
            }
        });

        rlPreview = findViewById(R.id.rlPreview);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlPreview.setVisibility(View.GONE);
            }
        });

        ivImagePreviewFullScreen = findViewById(R.id.ivImagePreviewFullScreen);

        // Must run before any submit, because submitStallDataToServer hands mResultCallback to the
        // service; at the end of onCreate it precedes every click.
        initVolleyCallback();
    }


    /**
     * Compresses at JPEG quality 100 and encodes with Base64.DEFAULT, which inserts line breaks
     * into the output; the string goes into the "img" request param and the offline record.
     */
    public String getStringImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }


    /**
     * Dialogs shown through showDialog are created once per id and then reused, so the initial
     * date or time is the moment the picker was first opened. The time picker uses a 12-hour
     * display (false).
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        final Calendar c = Calendar.getInstance();

        int cyear = c.get(Calendar.YEAR);
        int cmonth = c.get(Calendar.MONTH);
        int cday = c.get(Calendar.DAY_OF_MONTH);

        int mhour = c.get(Calendar.HOUR_OF_DAY);
        int mminute = c.get(Calendar.MINUTE);

        switch (id) {
            case Date_id:
                return new DatePickerDialog(this, date_listener,
                        cyear, cmonth, cday);

            case Time_id:
                return new TimePickerDialog(this,
                        time_listener, mhour, mminute, false);
        }
        return null;
    }


    DatePickerDialog.OnDateSetListener date_listener
            = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {

            // Parts are not zero-padded: month index 2 and day 5 give "<year>-3-5", unlike
            // current_date, which goes through leadZeroMonth.
            String sel_date = String.valueOf(year) + "-" + String.valueOf(monthOfYear + 1) + "-" + String.valueOf(dayOfMonth);

            // Only date_fg 1 exists, so any other value leaves the field unchanged.
            if (date_fg == 1) {
                tvPointVerifyDate.setText(sel_date);
            }
        }
    };


    TimePickerDialog.OnTimeSetListener time_listener
            = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int min) {

            // The hour arrives as 0–23 even with a 12-hour display, and there is no padding: 9 and
            // 5 give "9:5", and 21 and 30 give "21:30".
            String sel_time = String.valueOf(hour) + ":" + String.valueOf(min);

            if (time_fg == 1) {
                tvVehicleReachTime.setText(sel_time);
            } else if (time_fg == 2) {
                tvAgentReachTime.setText(sel_time);
            } else if (time_fg == 3) {
                tvFirstBoyReachTime.setText(sel_time);
            } else if (time_fg == 4) {
                tvLastBoyReachTime.setText(sel_time);
            }
        }
    };

    /**
     * Takes the clicked View, which it does not use, and only starts validation.
     */
    public void submitDataToServer(View view) {
        validation();
    }

    /*
     * Checks the required fields, then asks before submitting
     * */

    private void validation() {
        // Fields are checked in this order and only the first empty one is reported, with a toast
        // plus an inline error. Trimming makes whitespace-only input count as empty. Reach times,
        // places, kilometres and remarks are not checked.
        if (etStallCopies.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter StallCopies.", Toast.LENGTH_SHORT).show();
            etStallCopies.setError("Please enter StallCopies.");
        } else if (etLineCopies.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter LineCopies.", Toast.LENGTH_SHORT).show();
            etLineCopies.setError("Please enter LineCopies.");
        } else if (etTotalNoOfBoysPresent.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Total No.Of Boys Present.", Toast.LENGTH_SHORT).show();
            etTotalNoOfBoysPresent.setError("Please enter No.Of Boys Present.");
        } else if (etFirstBoyName.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter First Boy Name.", Toast.LENGTH_SHORT).show();
            etFirstBoyName.setError("Please enter First Boy Name.");
        } else if (etLastBoyName.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter Last Boy Name.", Toast.LENGTH_SHORT).show();
            etLastBoyName.setError("Please enter Last Boy Name.");
        } else if (search_spinner_agent.getSelectedItem() == null) {
            Toast.makeText(this, "Please sync. agent data", Toast.LENGTH_SHORT).show();
        }
        else {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setTitle("Do you want to submit data?");
            builder1.setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Online, the activity stays open until the Volley callback
                                    // finishes it. Offline, the record is saved locally and the
                                    // activity closes at once.
                                    if (isNetworkAvailable(PointVerificationActivity.this)) {
                                        submitStallDataToServer();
                                    } else {
                                        Toast.makeText(getApplicationContext(), "There is no internet connection. So data is saved in offline.", Toast.LENGTH_SHORT).show();
                                        OfflineStorage();
                                        PointVerificationActivity.this.finish();
                                    }
                                }
                            })
                    .setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

            AlertDialog alt11 = builder1.create();
            alt11.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera branch does not check resultCode; it acts whenever extras are present, so a
        // return without data keeps the previous photo.
        if (requestCode == CAMERA_REQUEST) {
            if (data != null && data.getExtras() != null) {
                // Both the small preview and the full-screen view get the thumbnail, and img is
                // re-encoded, replacing any earlier photo.
                photo = (Bitmap) data.getExtras().get("data");
                img = getStringImage(photo);
                ivImagePreview.setImageBitmap(photo);
                ivImagePreviewFullScreen.setImageBitmap(photo);
            }
        } else if (requestCode == PICTURE_TAKEN_FROM_GALLERY && resultCode == RESULT_OK && null != data) {
            selectedImage = data.getData();
            new AsyGalleryTask().execute();
        }
    }

    /**
     * Loads a gallery image off the main thread: it resolves the Uri to a file path, decodes it
     * and Base64-encodes it into the shared photo and img fields, with a progress dialog shown
     * around the work.
     */
    class AsyGalleryTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            pd = new ProgressDialog(PointVerificationActivity.this);
            pd.setTitle("Please wait, image is being loaded.");
            pd.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Reads the MediaStore DATA column to get a filesystem path, which
            // BitmapFactory.decodeFile then opens directly.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String path = cursor.getString(columnIndex);
            cursor.close();
            photo = BitmapFactory.decodeFile(path);
            img = getStringImage(photo);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Only the small preview is updated here, so the full-screen view keeps whatever
            // bitmap it had before.
            pd.hide();
            ivImagePreview.setImageBitmap(photo);
        }
    }


    /**
     * Offline Storage
     */
    private void OfflineStorage() {
        // Builds a PointVerification from the current form state and stores it through
        // DatabaseHandler. It is called on the offline path and also after a successful post, so
        // both paths leave a local copy.
        PointVerification pointVerification = new PointVerification();

        // Takes the text before the first "-": from the label "A1. B - C", split gives "A1. B "
        // and " C", so the trimmed code is "A1. B".
        pointVerification.setAgent_code(search_spinner_agent.getSelectedItem().toString().split("-")[0].trim());
        // Each reach time is the date text, a space and the time text; a field the user never set
        // contributes whatever text the layout gave it.
        pointVerification.setVehicle_reach_time(tvPointVerifyDate.getText().toString() + " " + tvVehicleReachTime.getText().toString());
        pointVerification.setLine_copies(etLineCopies.getText().toString());
        pointVerification.setStall_copies(etStallCopies.getText().toString());
        pointVerification.setAgent_reach_time(tvPointVerifyDate.getText().toString() + " " + tvAgentReachTime.getText().toString());
        pointVerification.setTotal_boys_present(etTotalNoOfBoysPresent.getText().toString());
        pointVerification.setFirst_boy_reach_time(tvPointVerifyDate.getText().toString() + " " + tvFirstBoyReachTime.getText().toString());
        pointVerification.setFirst_boy_name(etFirstBoyName.getText().toString());
        pointVerification.setLast_boy_reach_time(tvPointVerifyDate.getText().toString() + " " + tvLastBoyReachTime.getText().toString());
        pointVerification.setLast_boy_name(etLastBoyName.getText().toString());
        pointVerification.setStart_place(etStartPlace.getText().toString());
        pointVerification.setEnd_place(etEndPlace.getText().toString());
        pointVerification.setTotalkm_travelled(etTotalKMTravelled.getText().toString());
        // "-" is used when no empid is stored, which also makes the key "-_<timestamp>".
        pointVerification.setCreatedby(shared_pref.getString("empid", "-"));
        pointVerification.setCreatedon(current_date);
        pointVerification.setEmpid_timestamp(shared_pref.getString("empid", "-") + "_" + current_timestamp);
        pointVerification.setLat(lat);
        pointVerification.setLng(lng);

        pointVerification.setBoysinfo(tvBoysInfo.getText().toString());
        pointVerification.setUnitcode(shared_pref.getString("unitcode", "-"));
        pointVerification.setRemarks((etRemarks.getText().toString()));
        String[] agentParts = search_spinner_agent.getSelectedItem().toString().split("-");
        // The second piece of the spinner label, which in the format built in onCreate is the
        // habitation text. A label without "-" gives an empty string, and any further pieces are
        // ignored.
        pointVerification.setAgent_name(agentParts.length > 1 ? agentParts[1].trim() : "");
        // The offline record stores a folder path with a year-month segment, whereas the online
        // JSON sends only the file name.
        pointVerification.setImage_path("Images/point_verification/" + image_folder + "/" + shared_pref.getString("empid", "-") + "_" + current_timestamp + ".jpg");
        pointVerification.setImage(img);
        // The "no" argument is passed alongside the record on both paths; on the success path the
        // returned ids are then applied through updatePointVerification.
        db.addPointVerification(pointVerification, "no");
    }

    /***
     * Submitting point verification data to Server
     */
    private void submitStallDataToServer() {
        try {
            // A new one-element array is built on each submit, so a retry never carries a previous
            // attempt's object.
            jsonArray = new JSONArray();
            JSONObject mPostObject = new JSONObject();
            mPostObject.put("agent_code", search_spinner_agent.getSelectedItem().toString().split("-")[0].trim());
            mPostObject.put("vehicle_reach_time", tvPointVerifyDate.getText().toString() + " " + tvVehicleReachTime.getText().toString());
            mPostObject.put("line_copies", etLineCopies.getText().toString());
            mPostObject.put("stall_copies", etStallCopies.getText().toString());
            mPostObject.put("agent_reach_time", tvPointVerifyDate.getText().toString() + " " + tvAgentReachTime.getText().toString());
            mPostObject.put("total_boys_present", etTotalNoOfBoysPresent.getText().toString());
            mPostObject.put("first_boy_reach_time", tvPointVerifyDate.getText().toString() + " " + tvFirstBoyReachTime.getText().toString());
            mPostObject.put("first_boy_name", etFirstBoyName.getText().toString());
            mPostObject.put("last_boy_reach_time", tvPointVerifyDate.getText().toString() + " " + tvLastBoyReachTime.getText().toString());
            mPostObject.put("last_boy_name", etLastBoyName.getText().toString());
            mPostObject.put("start_place", etStartPlace.getText().toString());
            mPostObject.put("end_place", etEndPlace.getText().toString());
            mPostObject.put("totalkm_travelled", etTotalKMTravelled.getText().toString());
            mPostObject.put("remarks", etRemarks.getText().toString());
            mPostObject.put("createdby", shared_pref.getString("empid", "-"));
            mPostObject.put("createdon", current_date);
            mPostObject.put("empid_timestamp", shared_pref.getString("empid", "-") + "_" + current_timestamp);
            mPostObject.put("lat", lat);
            mPostObject.put("lng", lng);
            // Only the file name is sent here; the folder segment used for the offline record is
            // not included.
            mPostObject.put("image_path", shared_pref.getString("empid", "-") + "_" + current_timestamp + ".jpg");
            mPostObject.put("unit_code", shared_pref.getString("unitcode", "-"));
            mPostObject.put("boysinfo", tvBoysInfo.getText().toString());
            jsonArray.put(mPostObject);
        } catch (Exception e) {
            CrashAnalyticsLogException(e);
        }


        // A new service is created per submit, carrying the callback built in initVolleyCallback.
        mVolleyService = new SakshiCirVolleyService(mResultCallback, this);
        Map<String, String> imgParams = new HashMap<String, String>();

        // When no photo was taken, the default drawable is encoded and kept in img, so the local
        // copy saved after success carries it too.
        if (img == null) {
            img = getStringImage(BitmapFactory.decodeResource(getResources(), R.drawable.profile_img));
        }

        imgParams.put("img", img);
        // The same "empid_timestamp" key as the JSON field and the image removal after success.
        imgParams.put("emp_timestamp", shared_pref.getString("empid", "-") + "_" + current_timestamp);
        imgParams.put("collection_data", jsonArray.toString());
        // The last argument is the tag that notifySuccess compares against "SubPointVerify", so
        // the two strings must stay identical.
        mVolleyService.requestService(1, "https://apps.newsportal.example/portal_apps/mobile/mobile_point_verification_insert", imgParams, true, "Please wait, data is being loaded.", "SubPointVerify");

    }

    /**
     * Reads one fix through GPSTracker; the result is stored as strings through concatenation with
     * "". If no location is available, a settings prompt is shown and lat/lng keep "0.0".
     */
    private void getLocation() {
        gps = new GPSTracker(this);

        // check if GPS enabled
        if (gps.canGetLocation()) {

            double latitude = gps.getLatitude();
            double longitude = gps.getLongitude();

            lat = latitude + "";
            lng = longitude + "";
        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gps.showSettingsAlert();
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Hides the keyboard only on focus loss; gaining focus leaves it to the system.
        if (!hasFocus) {
            hideKeyboard(v);
        }
    }

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity, and the event is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initVolleyCallback() {
        // Built once in onCreate; this callback is the only route by which a successful online
        // submit closes the activity.
        mResultCallback = new ISakshiCirResult() {

            @Override
            public void notifySuccess(String requestId, String tag) {
                // The local copy is saved first, so the record exists in the database before the
                // returned ids are applied and this record's image is removed.
                if (tag.equals("SubPointVerify")) {
                    OfflineStorage();
                    // requestId is treated as a comma-separated id list: "12,13" gives two
                    // updatePointVerification calls, and a value without commas gives one.
                    String[] listJsonItems = requestId.split(",");
                    for (int i = 0; i < listJsonItems.length; i++) {
                        db.updatePointVerification(listJsonItems[i]);
                    }

                    // Removal is keyed on the point verification table and this activity's
                    // "empid_timestamp", the same key the saved record carries.
                    db.removeStallVerImage(DatabaseHandler.TB_POINT_VERIFICATION, shared_pref.getString("empid", "-") + "_" + current_timestamp);

                    showMessage(PointVerificationActivity.this ,"Data is submitted successfully.");
                    PointVerificationActivity.this.finish();
                }
            }

            @Override
            public void notifyError(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Data could not be submitted. Please try again.", Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Collects one boy entry per dialog. Its fields are not validated, so confirming with blanks
     * appends ",,|".
     */
    public void showBoysInfoDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_dialog, null);
        builder.setView(dialogView);

        final EditText etBoyName = dialogView.findViewById(R.id.etBoyName);
        final EditText etBoyStall = dialogView.findViewById(R.id.etBoyStall);
        final EditText etBoyLine = dialogView.findViewById(R.id.etBoyLine);

        builder.setTitle("Add Boys Information");

        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // A second confirmation shows the entered values before they are appended; Cancel
                // here simply closes the dialog.
                confirmAddBoysInfo(etBoyName, etBoyStall, etBoyLine);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.create().show();
    }

    private void confirmAddBoysInfo(final EditText etBoyName, final EditText etBoyStall, final EditText etBoyLine) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle("Do you want to submit data?");
        builder1.setMessage("Boy Name : " + etBoyName.getText().toString() + "\nStall : " + etBoyStall.getText().toString() + "\nLine : " + etBoyLine.getText().toString());
        builder1.setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Entries are appended in "name,stall,line|" form: adding A/2/3
                                // and then B/1/0 gives "A,2,3|B,1,0|", and the same string is
                                // submitted as boysinfo.
                                strBoysInfo = strBoysInfo + etBoyName.getText().toString() + "," + etBoyStall.getText().toString() + "," + etBoyLine.getText().toString() + "|";
                                tvBoysInfo.setText(strBoysInfo);

                                // After an append the string holds at least ",,|", so this branch
                                // always makes the panel visible.
                                if (strBoysInfo.length() > 0) {
                                    rlBoysInfo.setVisibility(View.VISIBLE);
                                } else {
                                    rlBoysInfo.setVisibility(View.GONE);
                                }
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

        AlertDialog alt11 = builder1.create();
        alt11.show();
    }
}
