/*
 * Shows point-verification records kept in the local database as a searchable, date-filterable and
 * sortable list, and can refresh them from the server. onCreate loads the rows for "yes" into
 * alPointVerification and wraps them in mAdapter. filterView then wires the search box, the shared
 * date picker, the Apply and panel buttons and the sync button, and sortData wires the sort
 * spinner. Every reload (Apply, sync, offline fallback) replaces both alPointVerification and
 * mAdapter together. The spinner sorts whatever list is current and notifies the current adapter.
 * A download runs only when the "no" query returns no rows and the network is available.
 */
package com.evdemex.ui.circulation;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AnimationsUtils;
import com.evdemex.AppController;
import com.evdemex.R;
import com.evdemex.adapter.circulation.ViewPointVerificationRVAdapter;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.PointVerification;
import com.evdemex.ui.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

/**
 * Screen state lives in fields shared by the anonymous listeners below, so a listener sees
 * whatever list and adapter the last reload installed.
 */
public class ViewPointVerificationActivity extends BaseActivity {

    EditText etSearch;
    LinearLayout llFilterView;
    Spinner spSort;
    TextView tvFilter;
    TextView tvClose;
    TextView tvSync;
    TextView tvFromDate,tvApply;
    TextView tvToDate;
    RecyclerView rvPointVerification;
    LinearLayoutManager layoutManager;
    /**
     * List currently on screen; set by onCreate, Apply and sync, and sorted in place by the
     * spinner. It is null when the database returns null.
     */
    ArrayList<PointVerification> alPointVerification=null;
    DatabaseHandler db;
    /**
     * Stays null if the first load returned null; the search listener checks for that before
     * filtering.
     */
    ViewPointVerificationRVAdapter mAdapter;
    /**
     * One dialog serves both date fields, and date_fg says which field gets the picked date.
     */
    DatePickerDialog fromDatePickerDialog;
    /**
     * Dates are written as yyyy-MM-dd with Locale.US, so the text passed to the database uses
     * ASCII digits whatever the device locale.
     */
    SimpleDateFormat dateFormatter;
    /**
     * 1 means the From field; any other value sends the picked date to the To field.
     */
    int date_fg=1;
    /**
     * Created anew for each download and hidden by both the success and error callbacks.
     */
    ProgressDialog progressDialog;
    String[] agent_code;
    String[] display_name;

    /**
     * The RecyclerView gets its layout manager before any adapter is set. The list is loaded
     * before filterView and sortData run, so their listeners find the fields already filled.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_view_point_verification);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was installed as the action bar
        // on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        rvPointVerification=findViewById(R.id.rvPointVerification);
        db=new DatabaseHandler(ViewPointVerificationActivity.this);
        // Loads the rows selected by the "yes" argument; the sync button separately checks the
        // "no" rows before downloading.
        alPointVerification=db.getPointVerification("yes");

        rvPointVerification.setHasFixedSize(true);
        layoutManager=new LinearLayoutManager(ViewPointVerificationActivity.this);
        rvPointVerification.setLayoutManager(layoutManager);

        // On a null result no adapter is attached and only a toast is shown.
        if (alPointVerification!=null){
            mAdapter=new ViewPointVerificationRVAdapter(ViewPointVerificationActivity.this,alPointVerification);
            rvPointVerification.setAdapter(mAdapter);

        }else {
            Toast.makeText(getApplicationContext(),"No Data found", Toast.LENGTH_LONG).show();
        }
        filterView();
        sortData();
    }

    /**
     * Looks up the filter and sync views and attaches all their listeners; it does no loading
     * itself except when Apply or Sync is pressed.
     */
    private void filterView() {
        etSearch=findViewById(R.id.etSearch);
        etSearch.setHint("Search by...Agent ID or Agent Name");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mAdapter!=null)
                {
                    // Filters on every keystroke by handing the text to the adapter's Filter,
                    // which decides which fields match.
                    mAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        // The dialog opens on today's date, taken once when this method runs.
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The month from the picker is zero-based, as Calendar.set expects, so it passes
                // straight through; month 0 comes out as "01" once formatted.
                newDate.set(year, monthOfYear, dayOfMonth);
                // One dialog serves both fields; date_fg tells which one was tapped
                if (date_fg == 1) {
                    tvFromDate.setText(dateFormatter.format(newDate.getTime()));
                }else {
                    tvToDate.setText(dateFormatter.format(newDate.getTime()));
                }
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        tvFromDate=findViewById(R.id.tvFromDate);
        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before show() so onDateSet writes into the From field.
                date_fg=1;
                // The cap is reset to the current time on every tap, so no future date can be
                // picked even if the screen stays open for a long time.
                fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                fromDatePickerDialog.show();

            }
        });

        tvToDate=findViewById(R.id.tvToDate);
        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same dialog as for From, with the flag switched so the picked date lands in the
                // To field.
                date_fg=2;
                fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                fromDatePickerDialog.show();
            }
        });

        tvApply=findViewById(R.id.tvApply);
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A field still counts as unset while its text contains "Select", which a
                // formatted yyyy-MM-dd date never does; From is checked before To.
                if (tvFromDate.getText().toString().contains("Select")){
                    showMessage(getApplicationContext(),"Select From Date.");

                }else if (tvToDate.getText().toString().contains("Select")){
                    showMessage(getApplicationContext(),"Select To Date.");
                }else {
                    // Queries the same "yes" rows limited to the two yyyy-MM-dd strings and
                    // replaces both the list and the adapter.
                    alPointVerification=db.getPointVerification("yes",tvFromDate.getText().toString(), tvToDate.getText().toString());
                    if (alPointVerification!=null){
                        mAdapter=new ViewPointVerificationRVAdapter(ViewPointVerificationActivity.this,alPointVerification);
                        rvPointVerification.setAdapter(mAdapter);
                    }else {
                        Toast.makeText(getApplicationContext(),"No Data found", Toast.LENGTH_LONG).show();
                    }
                    // The panel closes only after a query runs; a missing date leaves it open with
                    // a message.
                    AnimationsUtils.slide_up(ViewPointVerificationActivity.this, llFilterView);
                    llFilterView.setVisibility(View.GONE);
                }

            }
        });

        // These lookups come after the Apply listener is attached, but that listener cannot run
        // before onCreate returns, so llFilterView is set by then.
        llFilterView=findViewById(R.id.llFilterView);
        tvFilter=findViewById(R.id.tvFilter);
        tvClose=findViewById(R.id.tvClose);

        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the panel: it is shown before sliding down, and hidden after slide_up is
                // called.
                if (llFilterView.getVisibility()==View.GONE){
                    llFilterView.setVisibility(View.VISIBLE);
                    AnimationsUtils.slide_down(ViewPointVerificationActivity.this, llFilterView);
                }else {
                    AnimationsUtils.slide_up(ViewPointVerificationActivity.this, llFilterView);
                    llFilterView.setVisibility(View.GONE);
                }

            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationsUtils.slide_up(ViewPointVerificationActivity.this, llFilterView);
                llFilterView.setVisibility(View.GONE);
            }
        });

        // Sync either sends the user to upload pending rows, downloads fresh rows, or reloads the
        // local ones when offline.
        tvSync=findViewById(R.id.tvSync);
        tvSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any rows for "no" block the download. The user is sent to
                // OfflinePointVerificationActivity and this screen finishes, so it reloads fresh
                // when reopened.
                if (db.getPointVerification("no").size()>0){
                    showMessage(ViewPointVerificationActivity.this,"Please upload offline data.");
                    startActivity(new Intent(getApplicationContext(), OfflinePointVerificationActivity.class));
                    finish();

                }
                else {
                    if (isNetworkAvailable(ViewPointVerificationActivity.this)) {
                        getPointVerification();
                    } else {
                        // Offline, the local "yes" rows are reloaded and shown, and a second toast
                        // reports the missing connection.
                        alPointVerification = db.getPointVerification("yes");
                        if (alPointVerification != null) {
                            mAdapter = new ViewPointVerificationRVAdapter(ViewPointVerificationActivity.this, alPointVerification);
                            rvPointVerification.setAdapter(mAdapter);
                        } else {
                            Toast.makeText(getApplicationContext(), "No Data found", Toast.LENGTH_LONG).show();
                        }
                        Toast.makeText(getApplicationContext(), "There is no internet connection.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Downloads the employee's record file with a Volley GET, replaces the local table with the
     * parsed records and reloads the list from the database.
     */
    private void getPointVerification() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait,data is being loaded .....");
        progressDialog.show();
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        // The employee id comes from preferences named after the package; if it is missing, "-" is
        // used, so the request asks for "-.json".
        String empId = prefs.getString("empid", "-");

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://apps.newspaper.example/newspaper_apps/Jsons/PointVerification/final/"+empId+".json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try{
                            String timeStamp = new SimpleDateFormat("MMM-dd HH:mm").format(new Date());

                            // A body that is not a JSON array throws here and is handled by the
                            // outer catch below.
                            JSONArray jsonArray = new JSONArray(response);
                            // An empty array leaves the table and the list as they are; only the
                            // progress dialog is hidden.
                            if (jsonArray.length() > 0){
                                // The table is cleared before parsing, so records that fail to
                                // parse are lost, not kept from the previous download.
                                db.clearTable(DatabaseHandler.TB_POINT_VERIFICATION);
                                ArrayList<PointVerification> items= new ArrayList<>();

                                for (int i=0; i<jsonArray.length(); i++){
                                    // Each record has its own try, so a missing key (getString
                                    // throws) drops only that record; the exception is logged and
                                    // the loop goes on.
                                    try {
                                        PointVerification item = new PointVerification();

                                        // A JSON null reads back as the text "null", which is
                                        // stored as "NA" here and in the text fields below.
                                        item.setAgent_code(jsonArray.getJSONObject(i).getString("agent_code").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("agent_code"));
                                        item.setVehicle_reach_time(jsonArray.getJSONObject(i).getString("vehicle_reach_time").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("vehicle_reach_time"));
                                        item.setLine_copies(jsonArray.getJSONObject(i).getString("line_copies").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("line_copies"));
                                        item.setStall_copies(jsonArray.getJSONObject(i).getString("stall_copies").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("stall_copies"));
                                        item.setAgent_reach_time(jsonArray.getJSONObject(i).getString("agent_reach_time").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("agent_reach_time"));
                                        item.setTotal_boys_present(jsonArray.getJSONObject(i).getString("total_boys_present").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("total_boys_present"));
                                        item.setFirst_boy_reach_time(jsonArray.getJSONObject(i).getString("first_boy_reach_time").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("first_boy_reach_time"));
                                        item.setFirst_boy_name(jsonArray.getJSONObject(i).getString("first_boy_name").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("first_boy_name"));
                                        item.setLast_boy_reach_time(jsonArray.getJSONObject(i).getString("last_boy_reach_time").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("last_boy_reach_time"));
                                        item.setLast_boy_name(jsonArray.getJSONObject(i).getString("last_boy_name").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("last_boy_name"));
                                        item.setStart_place(jsonArray.getJSONObject(i).getString("start_place").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("start_place"));
                                        item.setEnd_place(jsonArray.getJSONObject(i).getString("end_place").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("end_place"));
                                        item.setTotalkm_travelled(jsonArray.getJSONObject(i).getString("totalkm_travelled").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("totalkm_travelled"));
                                        item.setCreatedby(jsonArray.getJSONObject(i).getString("createdby").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("createdby"));
                                        // Only the part before the first space is kept, so "d t"
                                        // is stored as "d".
                                        item.setCreatedon(jsonArray.getJSONObject(i).getString("createdon").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("createdon").split(" ")[0]);
                                        item.setEmpid_timestamp(jsonArray.getJSONObject(i).getString("empid_timestamp").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("empid_timestamp"));
                                        // Coordinates fall back to "0.0", not "NA", so the stored
                                        // text still reads as a number.
                                        item.setLat(jsonArray.getJSONObject(i).getString("lat").equals("null") ? "0.0" : jsonArray.getJSONObject(i).getString("lat"));
                                        item.setLng(jsonArray.getJSONObject(i).getString("lng").equals("null") ? "0.0" : jsonArray.getJSONObject(i).getString("lng"));
                                        item.setRemarks(jsonArray.getJSONObject(i).getString("remarks").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("remarks"));
                                        item.setBoysinfo(jsonArray.getJSONObject(i).getString("boysinfo").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("boysinfo"));
                                        // The server key is "agentname", while the setter and the
                                        // sort use Agent_name.
                                        item.setAgent_name(jsonArray.getJSONObject(i).getString("agentname").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("agentname"));
                                        // Images are stored in a folder named after the year and month of createdon
                                        String[] image_name = jsonArray.getJSONObject(i).getString("createdon").split(" ")[0].split("-");
                                        // Folder example: a createdon of "yyyy-MM-dd HH:mm:ss"
                                        // gives "Images/point_verification/yyyy-MM/" plus
                                        // image_path. A "null" createdon has no "-", so that
                                        // record keeps an image path of "NA".
                                        if (image_name.length > 1)
                                            item.setImage_path("Images/point_verification/" + image_name[0].trim() + "-" + image_name[1].trim() + "/" + jsonArray.getJSONObject(i).getString("image_path"));
                                        else
                                            item.setImage_path("NA");

                                        items.add(item);
                                    } catch (Exception e) {
                                        CrashAnalyticsLogException(e);
                                    }
                                }

                                // After storing the records, the list is read back through the
                                // "yes" query, so the screen shows what the database returns
                                // rather than the parsed items directly.
                                db.syncPointVerification(items);
                                alPointVerification = db.getPointVerification("yes");
                                if (alPointVerification != null) {
                                    mAdapter = new ViewPointVerificationRVAdapter(ViewPointVerificationActivity.this, alPointVerification);
                                    rvPointVerification.setAdapter(mAdapter);

                                } else {
                                    Toast.makeText(getApplicationContext(), "No Data found", Toast.LENGTH_LONG).show();
                                }
                            }

                            // Reached after a successful parse, whether or not the array had
                            // records.
                            progressDialog.hide();

                        } catch (Exception e) {
                            // Covers bad JSON and any other failure outside the per-record try,
                            // including in the reload.
                            progressDialog.hide();
                            Toast.makeText(getApplicationContext(), "Unable to load data.", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A network or HTTP error only closes the progress dialog; the existing
                        // list stays on screen with no message.
                        progressDialog.hide();
                    }
                }
        ) {

            // Returns an empty map, so the request adds no parameters of its own.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }

        };

        // Uses the app-wide queue from AppController rather than one queue per screen.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Fills the spinner from the sort_stall_verification array. Sorting matches the selected
     * entry's text exactly, so an entry other than "Agent ID" or "Agent Name" does nothing.
     */
    private void sortData() {
        spSort=findViewById(R.id.spSort);
        ArrayAdapter<String> sortAdapter = new ArrayAdapter<String>(ViewPointVerificationActivity.this,
                android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.sort_stall_verification));

        sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSort.setAdapter(sortAdapter);
        spSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                switch (spSort.getSelectedItem().toString()) {
                    case "Agent ID":
                        // Sorts the current list in place, then notifies the current adapter.
                        Collections.sort(alPointVerification, new Comparator<PointVerification>() {
                            @Override
                            public int compare(PointVerification o1, PointVerification o2) {
                                // Plain String.compareTo is case-sensitive and character by
                                // character, so "A10" sorts before "A9".
                                return o1.getAgent_code().compareTo(o2.getAgent_code());
                            }
                        });

                        mAdapter.notifyDataSetChanged();

                        break;
                    case "Agent Name":
                        Collections.sort(alPointVerification, new Comparator<PointVerification>() {
                            @Override
                            public int compare(PointVerification o1, PointVerification o2) {
                                // Names are lowercased with the default locale before comparing,
                                // so "abc" and "Abc" compare equal and keep their relative order,
                                // since Collections.sort is stable.
                                return o1.getAgent_name().toLowerCase().compareTo(o2.getAgent_name().toLowerCase());
                            }
                        });

                        mAdapter.notifyDataSetChanged();

                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The toolbar's up arrow closes this activity; every item, including home, is still passed to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
