/*
 * Shows and handles a form for recording a drop-copy request against an agent. onCreate fills the
 * user-type, reason, circulation-reason, area and agent pickers from the local database, and
 * builds parallel id arrays whose index 0 holds a placeholder. Picking an agent fills the agent
 * fields and loads that agent's GeoInfo into gi through the habitation code at the same position.
 * Submitting reads the chosen user-type id, then validates the form. When a network is available
 * it asks for confirmation and posts the record to the server, keeping a local copy on a non-empty
 * reply; otherwise it saves the record locally and closes. Both paths build the record from the
 * same fields, gi, lat/lng and an id made of the employee id and record_id.
 */
package com.evdemex.ui.circulation;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.evdemex.AppController;
import com.evdemex.GPSTracker;
import com.evdemex.R;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.AgentInfo;
import com.evdemex.models.circulation.DropCopies;
import com.evdemex.models.circulation.GeoInfo;
import com.evdemex.ui.BaseActivity;
import com.evdemex.utils.CommonUtils;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDropCopiesActivity extends BaseActivity implements View.OnFocusChangeListener {
    String stateid = "0", districtid = "0", constcode = "0", mandalid = "0",
            villageid = "0", habitationcode = "0";
    /**
     * Geographic record of the agent picked in the agent spinner, set only in that spinner's
     * selection handler. Validation refuses to submit while it is null, and OfflineStorage and
     * submitData read every geographic code from it.
     */
    GeoInfo gi;
    EditText etHouseNo, etStreet, etMobileNo, etRemarks, etAgentCode,
            etPostalCode, etAgencyName, etAgentName,
            etCopies, etCityVillage, etArea, etSubscriberName, etReason;
    ImageButton ibRefresh, ibRefreshAgencyName;
    TextView tvStartDate, tvEndDate;
    long rows;
    CardView card_view;
    DatabaseHandler db;
    SharedPreferences shared_pref;
    AppCompatSpinner spStatus;
    ArrayList<DropCopies> alDC;
    Spinner spUserType, spReason, spCirReason;
    SearchableSpinner spinner;
    LinearLayout ll;
    List<String> lst = new ArrayList<>();
    List<String> agentname = new ArrayList<>();
    private DatePickerDialog startDatePickerDialog;
    private DatePickerDialog endDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    /**
     * spdata holds the agent spinner labels and hcode the habitation code at the same position, so
     * hcode[position] matches the chosen label. Index 0 of both is the "Select Agent" placeholder.
     */
    String current_date, spdata[], hcode[];
    /**
     * Creation time in milliseconds, fixed once per activity instance. Joined as empid + "_" +
     * record_id, it becomes the record id stored locally and the emp_timestamp sent to the server,
     * so a retry or an offline save reuses the same key.
     */
    private String record_id = "";
    AutoCompleteTextView acAreaName;
    ArrayAdapter<String> mAdapter, mReasonAdapter, mCirReasonAdapter;
    ArrayAdapter<String> mUserTypeAdapter;
    ArrayList<AgentInfo> alAgnetInfo = null;
    /**
     * user_type_ids runs parallel to user_types, with "-1" at index 0. utype_id keeps its default
     * of "1" until submitDataToServer overwrites it with the id at the selected position.
     */
    String user_types[], user_type_ids[], utype_id = "1";
    /**
     * Initial socket timeout in milliseconds, passed to the retry policy in submitData.
     */
    int MY_SOCKET_TIMEOUT_MS = 10000;
    TextInputLayout text_input_Reason;
    GPSTracker gps;
    /**
     * Each name array has a matching id array of the same length (cir_reason/cir_id,
     * reason/reason_ids), with "--Select--" and "-1" at index 0. areas has no placeholder.
     */
    String[]
            areas,
            cir_id, cir_reason, reason, reason_ids;
    /**
     * Coordinates kept as text and sent unchanged. They stay "0.0" when getLocation cannot read a
     * position.
     */
    String lat = "0.0", lng = "0.0";
    ProgressDialog pd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_add_drop_copies);
        shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
        etReason = findViewById(R.id.etReason);
        text_input_Reason = findViewById(R.id.text_input_Reason);
        etReason.setOnFocusChangeListener(this);

        // Fixed here so that every save made from this screen shares one record id.
        record_id = String.valueOf(System.currentTimeMillis());
        // Location is read once, at creation, and not refreshed before submitting.
        getLocation();
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1. The result is year-month-day joined by
        // hyphens, and it is used as both createdon and updatedon.
        current_date = c.get(Calendar.YEAR) + "-" + CommonUtils.leadZeroMonth(c.get(Calendar.MONTH) + 1) + "-" + CommonUtils.leadZeroMonth(c.get(Calendar.DAY_OF_MONTH));
        db = new DatabaseHandler(this);
        alDC = new ArrayList<>();
        RelativeLayout rl_parent = findViewById(R.id.rl_parent);
        ll = findViewById(R.id.ll);
        spUserType = findViewById(R.id.spUserType);
        spReason = findViewById(R.id.spReason);
        spCirReason = findViewById(R.id.spCirReason);
        // Only department "8" changes the circulation-reason spinner here: role "4" disables it
        // and other roles enable it. For other departments it keeps whatever state the layout
        // gives it. Validation applies the same department/role split when deciding which reason
        // is required.
        if (shared_pref.getString("deptid", "0").equals("8")) {
            if (shared_pref.getString("roleid", "0").equals("4")) {
                spCirReason.setEnabled(false);
            } else {
                spCirReason.setEnabled(true);
            }
        }
        acAreaName = findViewById(R.id.acAreaName);

        final ArrayList<GeoInfo> alGeo = db.getAreas();
        ArrayList<HashMap<String, String>> al = db.getUserTypes();
        ArrayList<HashMap<String, String>> alCirCes = db.getCirReason();

        // A null list leaves user_types and user_type_ids null, so submitDataToServer stops with a
        // sync message. An empty list shows the same message without setting an adapter. Otherwise
        // label i+1 pairs with id i+1, so spinner position equals array index.
        if (al != null) {
            if (al.size() > 0) {
                user_types = new String[al.size() + 1];
                user_types[0] = "--Select--";
                user_type_ids = new String[al.size() + 1];
                user_type_ids[0] = "-1";
                for (int i = 0; i < al.size(); i++) {
                    user_types[i + 1] = al.get(i).get(DatabaseHandler.user_type);
                    user_type_ids[i + 1] =
                            al.get(i).get(DatabaseHandler.id);
                }
                mUserTypeAdapter = new ArrayAdapter<String>(AddDropCopiesActivity.this, R.layout.row_area, R.id.tvArea, user_types);
                spUserType.setAdapter(mUserTypeAdapter);
            } else {
                showMessage(getApplicationContext(), "Please sync. data");
            }
        }

        if (alCirCes != null) {
            if (alCirCes.size() > 0) {
                // The circulation reasons are shown in the reverse of the order the database
                // returns. cir_id is built from the reversed list too, so position and id still
                // match.
                Collections.reverse(alCirCes);
                cir_reason = new String[alCirCes.size() + 1];
                cir_reason[0] = "--Select--";

                cir_id = new String[alCirCes.size() + 1];
                cir_id[0] = "-1";
                for (int i = 0; i < alCirCes.size(); i++) {
                    cir_reason[i + 1] = alCirCes.get(i).get(DatabaseHandler.reason);
                    cir_id[i + 1] = alCirCes.get(i).get(DatabaseHandler.rid);
                }
                mCirReasonAdapter = new ArrayAdapter<String>(AddDropCopiesActivity.this, R.layout.row_area, R.id.tvArea, cir_reason);
                spCirReason.setAdapter(mCirReasonAdapter);
            } else {
                showMessage(getApplicationContext(), "Please sync. data");
            }
        }

        // Reason ids and names are copied into parallel arrays offset by one for the placeholder.
        // If the list is null or empty, reason_ids stays null, and indexing it when the record is
        // saved would fail.
        ArrayList<HashMap<String, String>> reasons = db.getReason();

        if (reasons != null) {
            if (reasons.size() > 0) {
                reason = new String[reasons.size() + 1];
                reason[0] = "--Select--";

                reason_ids = new String[reasons.size() + 1];
                reason_ids[0] = "-1";
                for (int i = 0; i < reasons.size(); i++) {
                    reason_ids[i + 1] = reasons.get(i).get(DatabaseHandler.reason_id);
                    reason[i + 1] = reasons.get(i).get(DatabaseHandler.reason_name);
                }
                mReasonAdapter = new ArrayAdapter<String>(AddDropCopiesActivity.this, R.layout.row_area, R.id.tvArea, reason);
                spReason.setAdapter(mReasonAdapter);
            } else {
                showMessage(getApplicationContext(), "Please sync. data");
            }
        }

        spReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                // "Other reason" reveals the free-text box and clears it so the user types the
                // reason. Any other choice hides the box and copies the label into etReason,
                // because etReason is the field saved and sent as "reason". Choosing position 0
                // therefore copies "--Select--".
                if (reason != null) {
                    if (reason.length > 0) {
                        if (reason[pos].contains("Other reason")) {
                            text_input_Reason.setVisibility(View.VISIBLE);
                            etReason.setText("");
                        } else {
                            text_input_Reason.setVisibility(View.GONE);
                            etReason.setText(reason[pos]);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // areas is allocated only when the list is non-empty. With an empty list the loop does not
        // run, areas stays null, and no adapter is attached.
        if (alGeo.size() > 0) {
            areas = new String[alGeo.size()];
        }
        for (int i = 0; i < alGeo.size(); i++) {
            areas[i] = alGeo.get(i).getHabitationname();
        }

        if (areas != null) {
            if (areas.length > 0) {
                mAdapter = new ArrayAdapter<String>(AddDropCopiesActivity.this, R.layout.row_area, R.id.tvArea, areas);
                acAreaName.setAdapter(mAdapter);
            }
        }

        acAreaName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // Habitation names are compared ignoring case. If several GeoInfo rows match, the
                // village of the last one wins. etArea always gets the chosen name, even when
                // nothing matched.
                for (GeoInfo gi : alGeo) {
                    if (gi.getHabitationname().equalsIgnoreCase(adapterView.getItemAtPosition(pos).toString())) {
                        etCityVillage.setText(gi.getVillagename());
                    }
                }
                etArea.setText(adapterView.getItemAtPosition(pos).toString());
            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Add Drop Copies");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        spinner = findViewById(R.id.dpnr_country);
        etAgentCode = findViewById(R.id.etAgentCode);
        etAgentCode.setOnFocusChangeListener(this);

        etAgencyName = findViewById(R.id.etAgencyName);
        etAgencyName.setOnFocusChangeListener(this);

        etCopies = findViewById(R.id.etCopies);
        etCopies.setOnFocusChangeListener(this);

        etAgentName = findViewById(R.id.etAgentName);
        etAgentName.setOnFocusChangeListener(this);

        ibRefresh = findViewById(R.id.ibRefresh);
        ibRefreshAgencyName = findViewById(R.id.ibRefreshAgencyName);

        etCityVillage = findViewById(R.id.etCityVillage);
        etCityVillage.setOnFocusChangeListener(this);

        etArea = findViewById(R.id.etArea);
        etArea.setOnFocusChangeListener(this);

        etSubscriberName = findViewById(R.id.etSubscriberName);
        etSubscriberName.setOnFocusChangeListener(this);

        etHouseNo = findViewById(R.id.etHouseNo);
        etHouseNo.setOnFocusChangeListener(this);

        etStreet = findViewById(R.id.etStreet);
        etStreet.setOnFocusChangeListener(this);

        etPostalCode = findViewById(R.id.etPostalCode);
        etPostalCode.setOnFocusChangeListener(this);

        etMobileNo = findViewById(R.id.etMobileNo);
        etMobileNo.setOnFocusChangeListener(this);

        etRemarks = findViewById(R.id.etRemarks);
        etRemarks.setOnFocusChangeListener(this);

        spStatus = findViewById(R.id.spStatus);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(
                    AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and only clears the agent fields. Any other
                // position is split on ':' into code, name, area and village. For example, "101 :
                // Name : Area : Village" gives data[0]="101 " and data[3]=" Village", so each part
                // is trimmed. These indices hold only when no part itself contains a colon.
                if (position != 0) {
                    // Item format: "code : name : area : village"
                    String data[] = parent.getItemAtPosition(position).toString().split(":");

                    etArea.setText(data[2].trim());
                    etAgentCode.setText(data[0].trim());
                    etAgentName.setText(data[1].trim());
                    etCityVillage.setText(data[3].trim());
                    // hcode is indexed by the same position as the label, so it must stay aligned
                    // with the adapter currently on the spinner. getAgentCode replaces both
                    // together.
                    gi = db.getGeoInfo1(hcode[position]);
                } else {
                    etArea.setText("");
                    etAgentCode.setText("");
                    etAgentName.setText("");
                    etCityVillage.setText("");
                }

            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        tvEndDate = findViewById(R.id.tvEndDate);
        tvEndDate.setText("--Select Date--");

        tvStartDate = findViewById(R.id.tvStartDate);
        tvStartDate.setText("--Select Date--");

        // Both pickers format the chosen day as yyyy-MM-dd in the US locale, which matches the
        // format of current_date.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The dialog opens on today's date, taken from the Calendar created at the top of
        // onCreate.
        endDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // Only year, month and day are replaced. The time of day is left as is, but the
                // formatter drops it.
                newDate.set(year, monthOfYear, dayOfMonth);
                tvEndDate.setText(dateFormatter.format(newDate.getTime()));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));


        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until a date is picked, the label keeps "--Select Date--", and validation checks
                // for exactly that text.
                endDatePickerDialog.show();
            }
        });

        startDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                tvStartDate.setText(dateFormatter.format(newDate.getTime()));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDatePickerDialog.show();
            }
        });

        // Looks up the agent whose code starts the selected spinner label and overwrites the agent
        // fields with the server's answer.
        ibRefresh.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getAgentDetails();
                    }
                });

        // Searches agents by the typed agency name and replaces the spinner's list and the hcode
        // array with the results.
        ibRefreshAgencyName.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getAgentCode();
                    }
                });

        // Returning false lets the touch continue to normal handling. The listener only hides the
        // keyboard when the background is touched. The card and the inner layout below do the
        // same.
        rl_parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftKeyBoard();
                return false;
            }
        });

        card_view = findViewById(R.id.card_view);
        card_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftKeyBoard();
                return false;
            }
        });

        ll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftKeyBoard();
                return false;
            }
        });
        // A null result and an empty result both show the sync toast and leave the spinner without
        // an adapter, and hcode stays null.
        alAgnetInfo = db.getAgentInfoWithStatus();

        if (alAgnetInfo != null) {
            if (alAgnetInfo.size() > 0) {
                spdata = new String[alAgnetInfo.size() + 1];
                hcode = new String[alAgnetInfo.size() + 1];
                spdata[0] = "Select Agent";
                hcode[0] = "Select Agent";
                for (int i = 0; i < alAgnetInfo.size(); i++) {
                    // Periods gain a trailing space and hyphens become colons. Together with the
                    // appended " : habitation : village", this gives the colon-separated label
                    // that the selection handler splits into four fields.
                    spdata[i + 1] = alAgnetInfo.get(i).getAgentCodeAgentName().replace(".", ". ").replace("-", ":") + " : " + alAgnetInfo.get(i).getHabitationName() + " : " + alAgnetInfo.get(i).getVillagename();
                    hcode[i + 1] = alAgnetInfo.get(i).getHabitationCode();
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        AddDropCopiesActivity.this, R.layout.support_simple_spinner_dropdown_item, spdata);
                spinner.setAdapter(adapter);
            } else {
                Toast.makeText(getApplicationContext(), "Please sync. agent data", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please sync. agent data", Toast.LENGTH_LONG).show();
        }

        spUserType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (parent.getSelectedItem().toString() != null) {
                    if (parent.getSelectedItem().toString().contains("Subscriber")) {
                        etCopies.setText("1");
                        etCopies.setEnabled(false);
                    } else {
                        etCopies.setEnabled(true);
                        etCopies.setText("1");
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // "Regular" fixes copies at 1 and locks the field, except for department "8" with a role
        // other than "4", where it stays editable. Every other type unlocks the field. Any change
        // of type resets copies to "1".
        spUserType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (parent.getSelectedItem().toString() != null) {
                    if (parent.getSelectedItem().toString().contains("Regular")) {
                        etCopies.setText("1");
                        if (shared_pref.getString("deptid", "0").equals("8")) {
                            if (shared_pref.getString("roleid", "0").equals("4")) {
                                etCopies.setEnabled(false);
                            } else {
                                etCopies.setEnabled(true);
                            }
                        } else {
                            etCopies.setEnabled(false);
                        }
                    } else {
                        etCopies.setEnabled(true);
                        etCopies.setText("1");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void submitDataToServer(View v) {
        // user_type_ids is null only when the user-type query returned null. Without this check,
        // the indexing below would throw.
        if (user_type_ids == null) {
            showMessage(getApplicationContext(), "Please sync. data");
            return;
        }
        // The selected position maps directly to an id because both arrays share the placeholder
        // at index 0.
        utype_id = user_type_ids[spUserType.getSelectedItemPosition()];
        validation();
    }

    private void validation() {
        // Checks run in order, and only the first failure is reported as a toast. Copies must
        // parse as an integer greater than zero. Department "8" requires a reason for role "4" and
        // a circulation reason for other roles. Other departments require neither.
        if (etAgentName.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please enter Agent Code.", Toast.LENGTH_SHORT).show();
        } else if (etAgentName.getText().toString().contains("Select Agent")) {
            Toast.makeText(this, "Please enter Agent Code.", Toast.LENGTH_SHORT).show();
        } else if (gi == null) {
            Toast.makeText(this, "Please select Agent.", Toast.LENGTH_SHORT).show();
        } else if (etStreet.getText().toString().isEmpty()) {
            Toast.makeText(this, "Street should not be empty", Toast.LENGTH_SHORT).show();
        } else if (etSubscriberName.getText().toString().isEmpty()) {
            Toast.makeText(this, "Subscriber Name should not be empty", Toast.LENGTH_SHORT).show();
        } else if (spUserType.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Please select UserType.", Toast.LENGTH_SHORT).show();
        } else if (tvEndDate.getText().toString().contains("--Select Date--")) {
            Toast.makeText(this, "Please select End Date.", Toast.LENGTH_SHORT).show();
        } else if (etMobileNo.getText().toString().isEmpty()) {
            Toast.makeText(this, "MobileNo should not be empty", Toast.LENGTH_SHORT).show();
        } else if (etCopies.getText().toString().isEmpty()) {
            Toast.makeText(this, "Copies should not be empty.", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(etCopies.getText().toString()) <= 0) {
            Toast.makeText(this, "Please enter valid Drop Copies.", Toast.LENGTH_SHORT).show();
        } else if ((shared_pref.getString("deptid", "0").equals("8")) && (shared_pref.getString("roleid", "0").equals("4")) && (spReason.getSelectedItemPosition() == 0)) {
            Toast.makeText(this, "Please select Reason.", Toast.LENGTH_SHORT).show();
        } else if ((shared_pref.getString("deptid", "0").equals("8")) && !(shared_pref.getString("roleid", "0").equals("4")) && (spCirReason.getSelectedItemPosition() == 0)) {
            Toast.makeText(this, "Please select Circulation Reason.", Toast.LENGTH_SHORT).show();
        } else {
            // A connection leads to a confirmation dialog and then a server post. Without one, the
            // record is written locally with offline_type "insert" and the screen closes at once.
            if (isNetworkAvailable(AddDropCopiesActivity.this)) {
                confirmDialog();
            } else {
                OfflineStorage();
                Toast.makeText(getApplicationContext(), "There is no internet connection. So data is saved in offline.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Builds a DropCopies row from the form, gi and the location, and stores it with status "0".
     * The same copy count is stored as both copies and mcopies. gi must be non-null, which
     * validation ensures before either path reaches here.
     */
    private void OfflineStorage() {
        SharedPreferences sp = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
        DropCopies dc = new DropCopies();
        dc.setAgent_code(etAgentCode.getText().toString());
        dc.setAgent_name(etAgentName.getText().toString());
        dc.setCity_village(etCityVillage.getText().toString());
        dc.setArea(etArea.getText().toString());
        dc.setSubname(etSubscriberName.getText().toString());
        dc.setEmpid(sp.getString("empid", ""));
        dc.setHouseno(etHouseNo.getText().toString());
        dc.setStreet(etStreet.getText().toString());
        dc.setPincode(etPostalCode.getText().toString());
        dc.setMobileno(etMobileNo.getText().toString());
        dc.setStartdate(tvStartDate.getText().toString());
        dc.setEnddate(tvEndDate.getText().toString());
        dc.setReason(etReason.getText().toString());
        dc.setRemarks(etRemarks.getText().toString());
        dc.setCopies(etCopies.getText().toString());
        dc.setMcopies(etCopies.getText().toString());
        dc.setUser_type(utype_id);
        // Same key as the emp_timestamp sent in submitData, so a local row and its server
        // counterpart can be matched.
        dc.setRecord_id(sp.getString("empid", "") + "_" + record_id);

        dc.setUnitcode(gi.getUnitcode());
        dc.setVillageid(gi.getVillagecode());
        dc.setMandalid(gi.getMandalcode());
        dc.setConstcode(gi.getConstcode());
        dc.setDistrictid(gi.getDistrictcode());
        dc.setStateid(gi.getStatecode());
        dc.setCreatedby(sp.getString("empid", ""));
        dc.setCreatedon(current_date);
        dc.setUpdatedon(current_date);
        dc.setHabitationcode(gi.getHabitationcode());
        dc.setStatus("0");
        dc.setOffline_type("insert");
        dc.setLat(lat);
        dc.setLng(lng);
        // Both ids are looked up by the spinners' current positions. An unselected spinner yields
        // the placeholder id "-1".
        dc.setReasonid("" + reason_ids[spReason.getSelectedItemPosition()]);
        dc.setCir_reason_id(cir_id[spCirReason.getSelectedItemPosition()]);


        // Holds the value returned by the insert.
        rows = db.addDropCopies(dc);
    }

    private void getAgentDetails() {

        // The dialog is kept in the shared pd field so the response and error callbacks can
        // dismiss it. A later request replaces the reference.
        pd = new ProgressDialog(this);
        pd.setTitle("Please wait,data is being submitted.");
        pd.show();

        RequestQueue queue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST, "https://apps.circulation.example/portal_apps/ajax/mobile_getAgentinfo",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();
                        try {

                            // Only the first element of the returned array is used. An empty
                            // array, invalid JSON or a missing key all fall into the catch and
                            // show "not found". gi is not changed here, so validation still
                            // depends on a spinner selection.
                            JSONArray ja = new JSONArray(response);
                            etAgentCode.setText(ja.getJSONObject(0).getString("agentcode"));
                            etAgentName.setText(ja.getJSONObject(0).getString("agentname"));
                            etCityVillage.setText(ja.getJSONObject(0).getString("villagename"));
                            etArea.setText(ja.getJSONObject(0).getString("constname"));


                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Agent details not found.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String,String>();

                SharedPreferences sp = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);

                // Sends the text before the first ':' of the selected label. With the placeholder
                // selected, the whole "Select Agent" text is sent.
                params.put("agentcode",spinner.getSelectedItem().toString().split(":")[0].trim());

                return params;
            }
        };
        queue.add(sr);
    }

    private void getAgentCode() {
        SharedPreferences sp = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);

        pd = new ProgressDialog(this);
        pd.setTitle("Please wait,data is being submitted.");
        pd.show();

        RequestQueue queue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST, "https://apps.circulation.example/portal_apps/ajax/mobile_agentcode_by_agencyname",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();
                        try {
                            // The new lists and codes are built in temporaries first. If parsing
                            // fails part way, the spinner, agentname and hcode keep their previous
                            // contents.
                            JSONArray ja = new JSONArray(response);
                            List<String> newLst = new ArrayList<>();
                            List<String> newAgentname = new ArrayList<>();
                            newLst.add("Select Agent");
                            newAgentname.add("Select Agent");
                            // One slot larger than the result so that hcode[position] lines up
                            // with the labels, which include the placeholder. Index 0 stays null
                            // and is never read, because position 0 only clears the fields.
                            String[] newHcode = new String[ja.length() + 1];
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject jo = ja.getJSONObject(i);
                                newLst.add(jo.getString("agentcode"));
                                // Same "code : name : habitation : village" layout as the local
                                // list, so the selection handler parses both the same way.
                                newAgentname.add(jo.getString("agentcode") + " : " + jo.getString("agentname") + " : " + jo.getString("habitationname") + " : " + jo.getString("villagename"));
                                newHcode[i + 1] = jo.getString("habitationcode");
                            }
                            lst.clear();
                            lst.addAll(newLst);
                            agentname.clear();
                            agentname.addAll(newAgentname);
                            // The codes and the adapter are replaced together, keeping hcode
                            // aligned with the new labels.
                            hcode = newHcode;
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                                    AddDropCopiesActivity.this, R.layout.support_simple_spinner_dropdown_item, agentname);
                            spinner.setAdapter(adapter);

                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Unable to load agent list.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String,String>();

                SharedPreferences sp = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);

                params.put("agency_name", etAgencyName.getText().toString());
                // Missing preferences are sent as "-" instead of being left out.
                params.put("unitcode",sp.getString("unitcode","-"));
                params.put("empid",sp.getString("empid","-"));
                return params;
            }
        };
        queue.add(sr);
    }


    private void submitData(){

        // Posts a single record as a one-element JSON array under "drop_copy", plus emp_timestamp
        // as a separate field.
        pd = new ProgressDialog(this);
        pd.setTitle("Please wait,data is being submitted.");
        pd.show();

        RequestQueue queue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST, "https://apps.circulation.example/portal_apps/mobile/mobile_dropcopies",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any non-error reply counts as success. A non-empty reply is also stored
                        // locally, the reply is passed to updateDropCopy, and the screen closes.
                        // An error leaves the form open with the same record_id, so the user can
                        // try again.
                        pd.dismiss();
                        Toast.makeText(getApplicationContext(), "Data is submitted successfully.", Toast.LENGTH_SHORT).show();
                        if (response.length() > 0) {
                            OfflineStorage();
                        }

                        db.updateDropCopy(response);
                        finish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String,String>();

                SharedPreferences sp = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
                JSONObject jo = new JSONObject();
                try {
                    // A failure while reading the agent code is swallowed, so the record is still
                    // built, just without an agentcode key.
                    try {
                        jo.put("agentcode", spinner.getSelectedItem().toString().split(":")[0].trim());
                    } catch (Exception e) {
                    }
                    jo.put( "subname", etSubscriberName.getText().toString() );
                    jo.put( "createdby", sp.getString( "empid", "" ) );
                    jo.put( "houseno", etHouseNo.getText().toString() );
                    jo.put( "street", etStreet.getText().toString() );
                    jo.put( "pincode", etPostalCode.getText().toString() );
                    jo.put( "mobileno", etMobileNo.getText().toString() );
                    jo.put( "startdate", tvStartDate.getText().toString() );
                    jo.put( "enddate", tvEndDate.getText().toString() );
                    jo.put( "reason", etReason.getText().toString() );
                    // reasonid comes from the spinner position, while reason holds etReason's
                    // text, which may be typed when "Other reason" is chosen.
                    jo.put( "reasonid", "" + reason_ids[spReason.getSelectedItemPosition()] );
                    jo.put( "remarks", etRemarks.getText().toString() );
                    jo.put( "status", "0" );
                    jo.put( "copies", etCopies.getText().toString() );
                    jo.put( "mcopies", etCopies.getText().toString() );
                    jo.put( "usertype", utype_id );
                    // The geographic codes are compared with the text "null", and any such code is
                    // sent as "-1". The habitation code uses the same rule with the condition
                    // written the other way round.
                    jo.put("unitcode", (gi.getUnitcode().equals("null")) ? "-1" : gi.getUnitcode());
                    jo.put("villageid", (gi.getVillagecode().equals("null")) ? "-1" : gi.getVillagecode());
                    jo.put("mandalid", (gi.getMandalcode().equals("null")) ? "-1" : gi.getMandalcode());
                    jo.put("constcode", (gi.getConstcode().equals("null")) ? "-1" : gi.getConstcode());
                    jo.put("districtid", (gi.getDistrictcode().equals("null")) ? "-1" : gi.getDistrictcode());
                    jo.put("stateid", (gi.getStatecode().equals("null")) ? "-1" : gi.getStatecode());
                    jo.put("habitationcode", (!gi.getHabitationcode().equals("null")) ? gi.getHabitationcode() : "-1");
                    jo.put( "createdon", current_date );
                    jo.put( "updatedon", current_date );
                    jo.put("lat", lat);
                    jo.put("lng", lng);
                    jo.put( "status", "0");
                    jo.put("cir_reason", cir_id[spCirReason.getSelectedItemPosition()]);
                    // Same key as the record id used in OfflineStorage, empid + "_" + record_id.
                    jo.put( "emp_timestamp", sp.getString( "empid", "" ) + "_" + record_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                JSONArray ja = new JSONArray();
                ja.put( jo );
                params.put("emp_timestamp",sp.getString("empid","") + "_" + record_id);
                params.put("drop_copy",ja.toString());
                return params;
            }
        };

        // One retry with a backoff multiplier of 1.0. Volley adds timeout × multiplier before
        // retrying, so the first attempt waits 10000 ms and the retry 20000 ms.
        sr.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                1,
                1.0f));

        queue.add(sr);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen. The item is still passed to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager
            connectivityManager = (ConnectivityManager) context
            .getSystemService(CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself connected. A null network
        // short-circuits to false before isConnected is called.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager
            .getActiveNetworkInfo().isConnected();

    }

    private void confirmDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(
                AddDropCopiesActivity.this);
        // The dialog can't be dismissed by back or an outside touch. Only "Yes" sends the data,
        // and "No" closes the dialog and leaves the form filled.
        builder.setTitle("Do you want to submit data?");
        builder.setCancelable(false)
            .setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                        int id) {
                        submitData();
                    }
                })
            .setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                        int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }


    private void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the window's root view, so the keyboard closes whichever field has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Runs only when a registered field loses focus. Gaining focus leaves the keyboard alone.
        if (!b) {
            hideKeyboard(view);
        }
    }

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =
            (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Uses the token of the field that just lost focus.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void getLocation() {
        gps = new GPSTracker(AddDropCopiesActivity.this);
        // Check if GPS enabled
        if (gps.canGetLocation()) {

            double latitude = gps.getLatitude();
            double longitude = gps.getLongitude();
            lat = String.valueOf(latitude);
            lng = String.valueOf(longitude);

        } else {
            // Location is unavailable; ask the user to enable it in settings.
            gps.showSettingsAlert();
        }
    }
}
