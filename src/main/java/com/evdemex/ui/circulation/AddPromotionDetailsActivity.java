/*
 * Collects a newspaper promotion entry from a form and either posts it to a server as JSON or
 * stores it locally when there is no network. The spinners are filled from DatabaseHandler tables
 * in onCreate, and the department id in shared preferences decides which rows show and which
 * inputs can be edited. The submit button runs validation and then a confirmation dialog. That
 * dialog calls submitDataToServer when a network is available, and OfflineStorage followed by
 * finish when it is not. The same fields, together with the record_id, lat, lng and
 * sent_otp_server state, feed both the JSON payload and the PromotionCopies row, so a change to
 * one path usually needs the same change in the other.
 */
package com.evdemex.ui.circulation;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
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
import com.evdemex.models.circulation.AgentInfo;
import com.evdemex.models.circulation.CirSubcribes;
import com.evdemex.models.circulation.PromotionCopies;
import com.evdemex.models.circulation.Publications;
import com.evdemex.models.circulation.SRDInfo;
import com.evdemex.ui.BaseActivity;
import com.evdemex.utils.CommonUtils;
import com.evdemex.utils.NetworkUtil;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity behind the promotion-details screen; it is also the focus listener for most text
 * fields, so the soft keyboard is hidden when one of them loses focus.
 */
public class AddPromotionDetailsActivity extends BaseActivity implements View.OnFocusChangeListener {
    /**
     * Time in milliseconds when the screen was created; joined with the employee id, it forms the
     * emp_timestamp key sent online and stored offline for this one entry.
     */
    String record_id;
    EditText etSubscriberName, etHouseNo, etStreet, etPostalCode, etMobileNo, etRemarks, etNoofCopies, etPromoterCode,
            etPromoterName, etNoofReaders, etSenior, etMale, etFemale, etOTP, etChildren, etCityVillage, etArea, etSubVillageTown,etAgentName;
    DatabaseHandler db;
    String[] subscribes, subscribes_id, publications, publications_ids, inc_reason, inc_reason_id,user_types,user_types_id;
    ArrayList<AgentInfo> alAgnetInfo = null;
    ArrayList<CirSubcribes> alSubscribes = null;
    ArrayList<Publications> alPublications = null;
    String[] spdata,dis_name,hname;
    TableRow trStatus, trUserType,trOTP, trAgentCode, trAgentName,  trCityVillage, trArea;
    Button btnSubmit, btnOPT;
    Spinner spStatus, spNewConverted,spConstituency,spUserType,spIncReason;
    TextView tvStartDate, tvBookingDate, tvFollowUpDate;
    ProgressDialog pd;
    JSONArray jsonArray;
    SearchableSpinner search_spinner_agent;
    AgentInfo seleced_data;
    DatePickerDialog fromDatePickerDialog;
    String current_date,agentcode;
    SimpleDateFormat dateFormatter;
    /**
     * Chooses which TextView the shared date picker writes into: 0 is the start date, 1 the
     * booking date, and any other value the follow-up date.
     */
    int date_fg = 0;
    String[] unitcode,  mobileno;
    GPSTracker gps;
    /**
     * sent_otp_server holds the raw body of the last OTP response, or an empty string if none
     * arrived. lat and lng keep "0.0" unless getLocation obtains a fix.
     */
    String sent_otp_server = "", lat = "0.0", lng = "0.0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_promotion_details);
        trStatus = (TableRow) findViewById(R.id.trStatus);
        trUserType = (TableRow) findViewById(R.id.trUserType);
        trOTP = (TableRow) findViewById(R.id.trOTP);
        btnOPT = (Button) findViewById(R.id.btnOPT);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        trAgentCode = (TableRow) findViewById(R.id.trAgentCode);
        trAgentName = (TableRow) findViewById(R.id.trAgentName);
        trCityVillage = (TableRow) findViewById(R.id.trCityVillage);
        trArea = (TableRow) findViewById(R.id.trArea);
        trUserType.setVisibility(View.VISIBLE);
        // Set once per screen instance, so the confirmation dialog can be opened and cancelled
        // several times and the entry still keeps one key.
        record_id = System.currentTimeMillis() + "";
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Promotion Details");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Calendar newCalendar = Calendar.getInstance();
        // Builds today's date as year-month-day, with month and day passed through
        // CommonUtils.leadZeroMonth. The month gets +1 because Calendar months count from zero.
        // The value fills the booking and start dates and the created/updated fields.
        current_date = newCalendar.get(Calendar.YEAR) + "-" + CommonUtils.leadZeroMonth(newCalendar.get(Calendar.MONTH) + 1) + "-" + CommonUtils.leadZeroMonth(newCalendar.get(Calendar.DAY_OF_MONTH));
        search_spinner_agent = (SearchableSpinner) findViewById(R.id.search_spinner_agent);
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        final String dept_id = prefs.getString("deptid", "");
        // Only the exact department id "-8" shows the agent, city/village, area and OTP rows. Any
        // other value, including the empty default, hides them.
        if(dept_id.equals("-8")){
            trAgentCode.setVisibility(View.VISIBLE);
            trAgentName.setVisibility(View.VISIBLE);
            trCityVillage.setVisibility(View.VISIBLE);
            trArea.setVisibility(View.VISIBLE);
            btnOPT.setVisibility(View.VISIBLE);
            trOTP.setVisibility(View.VISIBLE);
        }else{
            trAgentCode.setVisibility(View.GONE);
            trAgentName.setVisibility(View.GONE);
            trCityVillage.setVisibility(View.GONE);
            trArea.setVisibility(View.GONE);
            btnOPT.setVisibility(View.GONE);
            trOTP.setVisibility(View.GONE);
        }
        spConstituency=(Spinner)findViewById(R.id.spConstituency);
        spIncReason=(Spinner)findViewById(R.id.spIncReason);
        // The increase-reason spinner stays editable only for department "8". Its selection is
        // still read on submit; a disabled spinner keeps its default position 0 and so sends id
        // "-1".
        if(!dept_id.equals("8")){
            spIncReason.setEnabled(false);
        }
        ArrayList <SRDInfo> al_srd=new DatabaseHandler(this).getSRDInfo();
        if (al_srd != null) {
            if (al_srd.size() > 0) {
                // Each constituency entry reads "name : code", and the submit and offline paths
                // later split that text on ":" to get the code back. This spinner has no
                // placeholder entry, so its first row is selected by default.
                String data[]=new String[al_srd.size()];
                int dc=0;
                for(SRDInfo info : al_srd){
                    data[dc]=info.getmDivisionname()+" : "+info.getmDivisioncode();
                    dc++;
                }
                ArrayAdapter<CharSequence> adapter = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, data);
                spConstituency.setAdapter(adapter);
            }
        }else{
            Toast.makeText(getApplicationContext(),"Please sync. Constituency Data", Toast.LENGTH_LONG).show();
        }
        etAgentName = (EditText) findViewById(R.id.etAgentName);
        etNoofCopies = (EditText) findViewById(R.id.etNoofCopies);

        etCityVillage = (EditText) findViewById(R.id.etCityVillage);
        etSubVillageTown = (EditText) findViewById(R.id.etSubVillageTown);
        etArea = (EditText) findViewById(R.id.etArea);
        etSubscriberName = (EditText) findViewById(R.id.etSubscriberName);
        etSubscriberName.setOnFocusChangeListener(AddPromotionDetailsActivity.this);
        etHouseNo = (EditText) findViewById(R.id.etHouseNo);
        etHouseNo.setOnFocusChangeListener(AddPromotionDetailsActivity.this);
        etStreet = (EditText) findViewById(R.id.etStreet);
        etStreet.setOnFocusChangeListener(AddPromotionDetailsActivity.this);
        etPostalCode = (EditText) findViewById(R.id.etPostalCode);
        etPostalCode.setOnFocusChangeListener(AddPromotionDetailsActivity.this);
        etMobileNo = (EditText) findViewById(R.id.etMobileNo);
        etMobileNo.setOnFocusChangeListener(AddPromotionDetailsActivity.this);
        etRemarks = (EditText) findViewById(R.id.etRemarks);
        etRemarks.setOnFocusChangeListener(AddPromotionDetailsActivity.this);
        etNoofReaders = (EditText) findViewById(R.id.etNoofReaders);
        etNoofReaders.setOnFocusChangeListener(AddPromotionDetailsActivity.this);
        etSenior = (EditText) findViewById(R.id.etSenior);
        etSenior.setOnFocusChangeListener(AddPromotionDetailsActivity.this);
        etMale = (EditText) findViewById(R.id.etMale);
        etMale.setOnFocusChangeListener(AddPromotionDetailsActivity.this);
        etFemale = (EditText) findViewById(R.id.etFemale);
        etFemale.setOnFocusChangeListener(AddPromotionDetailsActivity.this);
        etOTP = (EditText) findViewById(R.id.etOTP);
        etOTP.setOnFocusChangeListener(AddPromotionDetailsActivity.this);
        etChildren = (EditText) findViewById(R.id.etChildren);
        etChildren.setOnFocusChangeListener(AddPromotionDetailsActivity.this);
        etPromoterCode = (EditText) findViewById(R.id.etPromoterCode);
        etPromoterName = (EditText) findViewById(R.id.etPromoterName);

        spStatus = (Spinner) findViewById(R.id.spStatus);
        spNewConverted = (Spinner) findViewById(R.id.spNewConverted);
        spUserType = (Spinner) findViewById(R.id.spUserType);
        tvBookingDate = (TextView) findViewById(R.id.tvBookingDate);
        tvBookingDate.setText(current_date);
        tvStartDate = (TextView) findViewById(R.id.tvStartDate);
        tvStartDate.setText(current_date);
        tvFollowUpDate = (TextView) findViewById(R.id.tvFollowUpDate);
        db=new DatabaseHandler(this);
        // User types get a placeholder at index 0 with id "-1". Real rows are shifted by one, so
        // the spinner position indexes user_types_id directly, and position 0 is what validation
        // rejects.
        ArrayList<HashMap<String, String>> btypes = db.getUserTypes();

        if (btypes != null) {
            if (btypes.size() > 0) {
                user_types = new String[btypes.size() + 1];
                user_types[0] = "--Select UserType--";
                user_types_id = new String[btypes.size() + 1];
                user_types_id[0] = "-1";
                for (int i = 0; i < btypes.size(); i++) {
                    user_types[i + 1] = btypes.get(i).get(DatabaseHandler.user_type);
                    user_types_id[i + 1] = btypes.get(i).get(DatabaseHandler.id);
                }
                ArrayAdapter<CharSequence> adapter = new ArrayAdapter(this, R.layout.row_area, R.id.tvArea, user_types);
                spUserType.setAdapter(adapter);

            } else {
                showMessage(getApplicationContext(), "Please sync. data");
            }
        }

        ArrayList<HashMap<String, String>> bread = db.getIncReasons();

        if (bread != null) {
            if (bread.size() > 0) {
                // The reasons are reversed before the arrays are built, so the spinner lists them
                // in the opposite order to what getIncReasons returned. Index 0 again holds a
                // placeholder with id "-1".
                Collections.reverse(bread);
                inc_reason = new String[bread.size() + 1];
                inc_reason[0] = "--Select UserType--";
                inc_reason_id = new String[bread.size() + 1];
                inc_reason_id[0] = "-1";
                for (int i = 0; i < bread.size(); i++) {
                    inc_reason[i + 1] = bread.get(i).get(DatabaseHandler.reason);
                    inc_reason_id[i + 1] = bread.get(i).get(DatabaseHandler.rid);
                }
                ArrayAdapter<CharSequence> adapter = new ArrayAdapter(this, R.layout.row_area, R.id.tvArea, inc_reason);
                spIncReason.setAdapter(adapter);
            } else {
                showMessage(getApplicationContext(), "Please sync. data");
            }
        }

        // dis_name keeps each raw agent-code/name string for parsing later, while spdata is only
        // for display: dots get a trailing space, and the habitation name is appended. The three
        // arrays share indexing, with the "Select Agent" placeholder at 0.
        alAgnetInfo = db.getPromotionalDetWithStatus();

        if (alAgnetInfo != null) {
            if (alAgnetInfo.size() > 0) {
                spdata = new String[alAgnetInfo.size() + 1];
                dis_name = new String[alAgnetInfo.size() + 1];
                hname = new String[alAgnetInfo.size() + 1];
                spdata[0] = "Select Agent";
                dis_name[0] = "Select Agent";
                hname[0] = "Select Agent";
                for (int i = 0; i < alAgnetInfo.size(); i++) {
                    dis_name[i + 1] = alAgnetInfo.get(i).getAgentCodeAgentName();
                    hname[i + 1] = alAgnetInfo.get(i).getHabitationName();
                    spdata[i + 1] = alAgnetInfo.get(i).getAgentCodeAgentName().replace(".",". ") + " - " + alAgnetInfo.get(i).getHabitationName();
                }

                ArrayAdapter<CharSequence> adapter = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, spdata);
                search_spinner_agent.setAdapter(adapter);
            } else {
                Toast.makeText(getApplicationContext(), "Please sync. agent data", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please sync. agent data", Toast.LENGTH_LONG).show();
        }

        // Picking an agent fills the agent name, city/village and area fields. Position 0 is the
        // placeholder and is ignored.
        search_spinner_agent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {
                if (position != 0) {
                    String tmps = dis_name[position];
                    // Splits the raw string on "-". For example, "C1-Some Name" gives agentcode
                    // "C1" and the name "Some Name". The code reads only the first two pieces.
                    String[] tmpdata = tmps.split("-");
                    etAgentName.setText(tmpdata[1].trim());
                    agentcode=tmpdata[0].trim();
                    // Scans every agent and copies the village and habitation of each one whose
                    // agent name equals the code part, so the last match wins and becomes
                    // seleced_data.
                    for(AgentInfo info : alAgnetInfo){
                        if(tmpdata[0].trim().equals(info.getAgent_name())){
                            etCityVillage.setText(info.getVillagename());
                            etArea.setText(info.getHabitationName());
                            seleced_data=info;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        // The status list has no placeholder, so its positions match subscribes_id one to one.
        alSubscribes = db.getPromotionalSubscribeDet();

        if (alSubscribes != null) {
            if (alSubscribes.size() > 0) {
                subscribes = new String[alSubscribes.size()];
                subscribes_id = new String[alSubscribes.size()];
                for (int i = 0; i < alSubscribes.size(); i++) {
                    subscribes[i] = alSubscribes.get(i).getName();
                    subscribes_id[i] = alSubscribes.get(i).getId();
                }

                ArrayAdapter<CharSequence> adapter = new ArrayAdapter(this, R.layout.spinner_style, subscribes);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spStatus.setAdapter(adapter);
            } else {
                Toast.makeText(getApplicationContext(), "Please sync. agent data", Toast.LENGTH_LONG).show();
            }//end of if else
        } else {
            Toast.makeText(getApplicationContext(), "Please sync. agent data", Toast.LENGTH_LONG).show();
        }

        alPublications = db.getPromotionalPublicationDet();

        if (alPublications != null) {
            if (alPublications.size() > 0) {
                // Publications use "-- Select --" as both the label and the id at index 0.
                // Validation blocks position 0, so the id sent as new_convert is always a real
                // one.
                publications = new String[alPublications.size() + 1];
                publications_ids = new String[alPublications.size() + 1];
                publications[0] = "-- Select --";
                publications_ids[0] = "-- Select --";
                for (int i = 0; i < alPublications.size(); i++) {
                    publications[i + 1] = alPublications.get(i).getName();
                    publications_ids[i + 1] = alPublications.get(i).getId();
                }

                ArrayAdapter<CharSequence> adapter = new ArrayAdapter(this, R.layout.spinner_style, publications);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spNewConverted.setAdapter(adapter);
            } else {
                Toast.makeText(getApplicationContext(), "Please sync. agent data", Toast.LENGTH_LONG).show();
            }//end of if else
        } else {
            Toast.makeText(getApplicationContext(), "Please sync. agent data", Toast.LENGTH_LONG).show();
        }
        // The date picker opens on today's date, and every chosen date is written as yyyy-MM-dd.
        // That is the format getFollowUpDate expects.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                // monthOfYear counts from zero and Calendar.set uses the same convention, so the
                // formatted output needs no +1 here.
                if (date_fg == 0)
                    tvStartDate.setText(dateFormatter.format(newDate.getTime()));
                else if (date_fg == 1)
                    tvBookingDate.setText(dateFormatter.format(newDate.getTime()));
                else
                    tvFollowUpDate.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // Each date field sets date_fg before showing the single shared dialog, which tells
        // onDateSet which field to update.
        tvBookingDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date_fg = 1;
                fromDatePickerDialog.show();
            }
        });
        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date_fg = 0;
                fromDatePickerDialog.show();
            }
        });
        tvFollowUpDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date_fg = 2;
                fromDatePickerDialog.show();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validation();
            }
        });

        // Sends an OTP only for a non-empty, exactly 10-character mobile number, and only when
        // NetworkUtil reports Wi-Fi or mobile data by those exact strings.
        btnOPT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etMobileNo.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "MobileNo should not be empty", Toast.LENGTH_SHORT).show();
                    return;
                } else if (etMobileNo.getText().toString().length() != 10) {
                    Toast.makeText(getApplicationContext(), "MobileNo should be 10 digits.", Toast.LENGTH_SHORT).show();
                } else {
                    String status = NetworkUtil.getConnectivityStatusString(getApplicationContext());
                    if (status.equals("Wifi enabled")) {
                        otp_send(etMobileNo.getText().toString());
                    } else if (status.equals("Mobile data enabled")) {
                        otp_send(etMobileNo.getText().toString());
                    } else {
                        Toast.makeText(getApplicationContext(), "Sorry, you have no internet to send OTP", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // Location is read once, while the screen is created; lat and lng are not refreshed before
        // submission.
        getLocation();

        // When the chosen user type contains "Regular", copies is reset to 1 and stays editable
        // only for department "8". Any other type sets 1 and leaves the field editable. Position 0
        // changes nothing.
        spUserType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long id) {
                if (position != 0) {
                    if (user_types != null) {
                        if (user_types[position].contains("Regular")) {
                            etNoofCopies.setText("1");
                            SharedPreferences prefs = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                            String user_dept = prefs.getString("deptid", "0");
                            if (user_dept.equals("8"))
                                etNoofCopies.setEnabled(true);
                            else
                                etNoofCopies.setEnabled(false);
                        } else {
                            etNoofCopies.setText("1");
                            etNoofCopies.setEnabled(true);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing one toast. Only
     * when every check passes does it open the Yes/No confirmation dialog, whose Yes button
     * chooses between online and offline saving.
     */
    private void validation() {
        if (etSubscriberName.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please enter Subscriber Name.", Toast.LENGTH_SHORT).show();
            return;
        } else if (etMobileNo.getText().toString().isEmpty()) {
            Toast.makeText(this, "MobileNo should not be empty", Toast.LENGTH_SHORT).show();
            return;
        }else if (etMobileNo.getText().toString().length() != 10) {
            Toast.makeText(this, "MobileNo should be 10 digit.", Toast.LENGTH_SHORT).show();
            return;
        }else if (etHouseNo.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please enter HouseNo.", Toast.LENGTH_SHORT).show();
            return;
        }else if (etStreet.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please enter Street.", Toast.LENGTH_SHORT).show();
            return;
        }else if (etSubVillageTown.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please enter Village Town.", Toast.LENGTH_SHORT).show();
            return;
        } else if (tvBookingDate.getText().toString().contains("Select")) {
            Toast.makeText(this, "Please select Booking Date.", Toast.LENGTH_SHORT).show();
            return;
        } else if (tvStartDate.getText().toString().contains("--Select Date--")) {
            Toast.makeText(this, "Please select Start Date.", Toast.LENGTH_SHORT).show();
            return;
        } else if (spNewConverted.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Please select New Converted.", Toast.LENGTH_SHORT).show();
            return;
        }else if (etNoofCopies.getText().toString().isEmpty()) {
            Toast.makeText(this, "No of Copies should not be empty.", Toast.LENGTH_SHORT).show();
            return;
        } else if (Integer.parseInt(etNoofCopies.getText().toString()) <= 0) {
            Toast.makeText(this, "Please enter valid No of Copies.", Toast.LENGTH_SHORT).show();
            return;
        }else if (spUserType.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Please select User Type.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Cancelling the dialog keeps the form as it is, with the same record_id, so it can be
        // submitted again.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Do you want to submit data?");
        builder.setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog, int id) {
                                // With a network, the constituency must be selected and have more
                                // than two characters before anything is posted. Without a
                                // network, the entry is saved locally with upload flag "no", and
                                // the screen closes right away, without the constituency check.
                                boolean isAvail=isNetworkAvailable(AddPromotionDetailsActivity.this);
                                if (isAvail) {
                                    if(spConstituency.getSelectedItem()!=null){
                                        if(spConstituency.getSelectedItem().toString().length()>2){
                                            submitDataToServer();
                                        }else{
                                            Toast.makeText(getApplicationContext(),"Please select Constituency.",Toast.LENGTH_LONG).show();
                                        }
                                    }else{
                                        Toast.makeText(getApplicationContext(),"Please select Constituency.",Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), "There is no internet connection. So data is saved in offline.", Toast.LENGTH_SHORT).show();
                                    OfflineStorage("no");
                                    finish();
                                }
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Posts the mobile number as form parameter "number". The whole response body becomes
     * sent_otp_server, which later travels with the entry as otp_sent next to the OTP the user
     * typed; no comparison happens on the device.
     */
    private void otp_send(final String mno) {

        pd = new ProgressDialog(this);
        pd.setTitle("Please wait, RR is being sent...");
        pd.show();
        jsonArray = new JSONArray();
        RequestQueue rq1 = AppController.getInstance().getRequestQueue();
        StringRequest sr1 = new StringRequest(Request.Method.POST, "https://apps.promotions.example/promo_apps/ajax/ajax_mob_send_otp/",
                new Response.Listener<String>() {
                    public void onResponse(String rsp) {
                        // A failed request leaves sent_otp_server unchanged, so the entry then
                        // carries whatever value was stored before.
                        sent_otp_server = rsp;
                        pd.hide();
                    }
                }, new Response.ErrorListener() {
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
        rq1.add(sr1);
    }

    /**
     * The toolbar's up arrow closes the screen without saving.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            hideKeyboard(v);
        }
    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Posts one entry as a one-element JSON array under "collection_data", along with empid and
     * emp_timestamp. The progress dialog stays up until either listener runs.
     */
    private void submitDataToServer() {

        pd = new ProgressDialog(this);
        pd.setTitle("Please wait, data is being submitted.");
        pd.show();
        jsonArray = new JSONArray();
        RequestQueue rq1 = AppController.getInstance().getRequestQueue();
        StringRequest sr1 = new StringRequest(Request.Method.POST, "https://apps.promotions.example/promo_apps/mobile/mobile_promotion_det",
                new Response.Listener<String>() {
                    // On success, the entry is first stored locally with flag "no". Then, if the
                    // response is longer than two characters, updatePromotionDets is called with
                    // the response and "yes". The screen closes in every success case.
                    public void onResponse(String rsp) {
                        OfflineStorage("no");
                        if (rsp.length() > 2) {
                            db.updatePromotionDets(rsp, "yes");
                        }
                        pd.dismiss();
                        Toast.makeText(getApplicationContext(), "Data is submitted successfully.", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }, new Response.ErrorListener() {
            // On failure, nothing is stored, and the form stays open so the user can retry.
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(getApplicationContext(), "Data submission failed. Please try again.", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences prefs = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                String empid = prefs.getString("empid", "-");
                String empname = prefs.getString("name", "-");
                JSONObject jo = new JSONObject();
                try {
                    jo.put("createdon", current_date);
                    // Takes the code from the "name : code" entry. For example, "North : 12" gives
                    // "12".
                    jo.put("constcode",spConstituency.getSelectedItem().toString().split(":")[1].trim());
                    jo.put("subname", etSubscriberName.getText().toString());
                    jo.put("houseno", etHouseNo.getText().toString());
                    jo.put("street", etStreet.getText().toString());
                    jo.put("pincode", etPostalCode.getText().toString());
                    jo.put("mobileno", etMobileNo.getText().toString());
                    jo.put("unitcode", prefs.getString("unitcode", "-"));
                    jo.put("routecode", "0");
                    jo.put("subscribercode", "0");
                    jo.put("promotercode", empid);
                    jo.put("promotername", empname);
                    jo.put("startdate", tvStartDate.getText().toString());
                    jo.put("status", "1");

                    jo.put("copies", etNoofCopies.getText().toString());
                    jo.put("unsubscribedate", "");
                    jo.put("remarks", etRemarks.getText().toString());
                    jo.put("createdby", empid);
                    jo.put("updatedby", "");
                    jo.put("updatedon", current_date);
                    jo.put("enddate", "");
                    jo.put("bookingdate", tvBookingDate.getText().toString());
                    // Spinner positions index straight into the id arrays because each array was
                    // built with the same placeholder offset as its adapter.
                    jo.put("new_convert", publications_ids[spNewConverted.getSelectedItemPosition()]);
                    jo.put("existing", "-");
                    jo.put("nreaders", etNoofReaders.getText().toString());

                    jo.put("sub_village", etSubVillageTown.getText().toString());
                    jo.put("senior", etSenior.getText().toString());
                    jo.put("male", etMale.getText().toString());
                    jo.put("female", etFemale.getText().toString());
                    jo.put("children", etChildren.getText().toString());
                    jo.put("otp_sent", sent_otp_server);
                    jo.put("otp", etOTP.getText().toString());
                    jo.put("lat", lat);
                    jo.put("lng", lng);
                    // Validation has already excluded position 0 for the user type, so a real id
                    // is sent. The increase reason may still be the placeholder "-1".
                    jo.put("usertype", user_types_id[spUserType.getSelectedItemPosition()]);
                    jo.put("increasing_reason", inc_reason_id[spIncReason.getSelectedItemPosition()]);
                    // The same employee-plus-creation-time key is also sent as a top-level
                    // parameter, and it is stored in the offline row too.
                    jo.put("emp_timestamp", empid + "_" + record_id);
                    jo.put("followupdate", getFollowUpDate());

                    jsonArray.put(jo);
                } catch (Exception ex) {
                    throw new AuthFailureError(ex.getMessage());
                }
                params.put("collection_data", jsonArray.toString());
                params.put("empid", empid);
                params.put("emp_timestamp", empid + "_" + record_id);
                return params;
            }
        };
        rq1.add(sr1);

    }

    /**
     * Returns the follow-up date only if it looks like yyyy-MM-dd. Otherwise it returns the fixed
     * fallback, for example when no follow-up date was ever picked and the field still shows its
     * initial text.
     */
    private String getFollowUpDate() {
        String d = tvFollowUpDate.getText().toString();
        return d.matches("\\d{4}-\\d{2}-\\d{2}") ? d : "1970-01-01";
    }

    /**
     * When GPSTracker reports it can get a location, this copies its latitude and longitude as
     * strings. Otherwise it shows the settings alert, and lat and lng keep "0.0".
     */
    private void getLocation() {
        gps = new GPSTracker(AddPromotionDetailsActivity.this);

        // check if GPS enabled
        if (gps.canGetLocation()) {

            lat = gps.getLatitude() + "";
            lng = gps.getLongitude() + "";

        } else {
            gps.showSettingsAlert();
        }

    }

    /**
     * Copies the form into a PromotionCopies object and hands it to addPromotionDets with the
     * given upload flag. Both paths pass "no": the offline path, and the online path after a
     * successful post.
     */
    private void OfflineStorage(String imgupload) {

        SharedPreferences prefs = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        String empid = prefs.getString("empid", "-");
        String unitcode = prefs.getString("unitcode", "-");

        PromotionCopies copies = new PromotionCopies();
        copies.setCreatedon(current_date);
        // With no constituency selected, the constituency code is left unset instead of being
        // split. The online path has no such check.
        if (spConstituency.getSelectedItem() != null) {
            copies.setConstcode(spConstituency.getSelectedItem().toString().split(":")[1].trim());
        }
        copies.setSubname(etSubscriberName.getText().toString());
        copies.setHouseno(etHouseNo.getText().toString());
        copies.setStreet(etStreet.getText().toString());
        copies.setPincode(etPostalCode.getText().toString());
        copies.setMobileno(etMobileNo.getText().toString());
        copies.setUnitcode(unitcode);
        copies.setRoutecode("0");
        copies.setSubscribercode("0");
        // Unlike the JSON payload, which uses the logged-in empid and name, the promoter code and
        // name here come from the form's promoter fields.
        copies.setPromotercode(etPromoterCode.getText().toString());
        copies.setPromotername(etPromoterName.getText().toString());
        copies.setStartdate(tvStartDate.getText().toString());
        copies.setStatus("1");

        copies.setCopies(etNoofCopies.getText().toString());
        // The unsubscribe date is set to today here, while the JSON sends an empty value. The
        // reason is fixed at "0".
        copies.setUnsubscribedate(current_date);
        copies.setReason("0");
        copies.setRemarks(etRemarks.getText().toString());
        copies.setCreatedby(empid);
        copies.setUpdatedby("");
        copies.setUpdatedon("");
        copies.setEnddate("");
        copies.setBookingdate(tvBookingDate.getText().toString());
        copies.setNew_convert(publications_ids[spNewConverted.getSelectedItemPosition()]);
        copies.setExisting("");
        copies.setNreaders(etNoofReaders.getText().toString());
        copies.setSenior(etSenior.getText().toString());
        copies.setMale(etMale.getText().toString());
        copies.setFemale(etFemale.getText().toString());
        copies.setChildren(etChildren.getText().toString());
        copies.setOtp_sent("" + sent_otp_server);
        copies.setOtp(etOTP.getText().toString());
        copies.setLat(lat);
        copies.setLng(lng);
        copies.setEmp_timestamp(empid + "_" + record_id);
        copies.setFollowUpDate(getFollowUpDate());
        // City/village and area from the agent selection are stored only in this local row; the
        // server payload does not include them.
        copies.setCity_village(etCityVillage.getText().toString());
        copies.setArea(etArea.getText().toString());

        copies.setUsertype(user_types_id[spUserType.getSelectedItemPosition()]);
        copies.setSub_village(etSubVillageTown.getText().toString());
        // Like the JSON path, this reads both spinner positions through the placeholder-offset id
        // arrays, so a disabled increase-reason spinner stores "-1".
        copies.setIncreasing_reason(inc_reason_id[spIncReason.getSelectedItemPosition()]);

        // The row carries the same emp_timestamp as any request sent for this entry, which ties
        // the local copy to the server submission.
        db.addPromotionDets(copies, imgupload);
    }


}
