/*
 * Collects a new subscriber's details on a form and posts them to a server. On open, and on each
 * tap of the refresh button, the typed agent code is posted to an agent lookup endpoint. The first
 * record returned fills the agent name, village and habitation fields, plus six location codes
 * held in fields. Submitting runs a chain: a form check that stops at the first empty field or
 * unpicked date, then a connectivity check, then a yes/no dialog. Only Yes sends the form together
 * with the stored location codes; any server response closes the screen, while a failed request
 * shows the error and leaves the form as it was.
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
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AppController;
import com.evdemex.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

public class AddSubscriberActivity extends AppCompatActivity {

    /**
     * The two date labels hold the chosen dates only as text. Validation treats the exact text
     * "Select" as not yet picked, and submitData sends whatever text the labels show.
     */
    TextView tvBookingDate, tvStartDate;
    EditText etAgentCode, etAgentName, etCityVillage, etHabitationName, etSubscriberName, etHouseNo, etStreet;
    EditText etPostalCode, etMobileNo, etPromoterCode, etPromoterName, etSubscriberCode;
    AppCompatSpinner spNewConverted, spStatus;
    /**
     * Each request creates a new progress dialog and stores it here, and that request's callbacks
     * dismiss it through this field.
     */
    ProgressDialog pd;
    ImageButton ibRefresh;

    private DatePickerDialog startDatePickerDialog;
    private DatePickerDialog bookingDatePickerDialog;

    /**
     * Locale.US keeps the digits and separators the same whatever the device language, so the
     * dates sent always have the same yyyy-MM-dd shape.
     */
    private SimpleDateFormat dateFormatter;

    /**
     * These location codes stay "0" until an agent lookup returns a record. submitData sends them
     * as they stand, so a form sent without a successful lookup carries "0" for each.
     */
    String stateid = "0", districtid = "0", constcode = "0", mandalid = "0", villageid = "0", habitationcode = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscriber);

        Toolbar toolbar=findViewById(R.id.toolbar);
        toolbar.setTitle("Subscriber");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        etAgentCode = (EditText) findViewById(R.id.etAgentCode);
        etAgentName = (EditText) findViewById(R.id.etAgentName);
        ibRefresh = (ImageButton) findViewById(R.id.ibRefresh);
        etCityVillage = (EditText) findViewById(R.id.etCityVillage);
        etHabitationName = (EditText) findViewById(R.id.etHabitationName);
        etSubscriberName = (EditText) findViewById(R.id.etSubscriberName);
        etHouseNo = (EditText) findViewById(R.id.etHouseNo);
        etStreet = (EditText) findViewById(R.id.etStreet);
        etPostalCode = (EditText) findViewById(R.id.etPostalCode);
        etMobileNo = (EditText) findViewById(R.id.etMobileNo);
        etPromoterCode = (EditText) findViewById(R.id.etPromoterCode);
        etPromoterName = (EditText) findViewById(R.id.etPromoterName);
        etSubscriberCode = (EditText) findViewById(R.id.etSubscriberCode);

        spNewConverted = (AppCompatSpinner) findViewById(R.id.spNewConverted);
        spStatus = (AppCompatSpinner) findViewById(R.id.spStatus);

        tvBookingDate = (TextView) findViewById(R.id.tvBookingDate);
        tvStartDate = (TextView) findViewById(R.id.tvStartDate);

        // Month is padded to two digits, so the picker's zero-based month index 0 is written as
        // "01".
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        // Captured once, so both pickers first open on the date current when the screen was
        // created.
        Calendar newCalendar = Calendar.getInstance();
        bookingDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The new Calendar keeps the current time of day, but the formatter prints only
                // the date part.
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                tvBookingDate.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        // The label itself is the control: tapping it opens the picker, and the chosen date
        // replaces its text.
        tvBookingDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bookingDatePickerDialog.show();
            }
        });

        startDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                tvStartDate.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));


        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDatePickerDialog.show();
            }
        });

        ibRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The refresh button only checks that the agent code is non-empty.
                if (!etAgentCode.getText().toString().isEmpty())
                    getAgentCode();
                else
                    Toast.makeText(getApplicationContext(), "Agent Code should not be empty.", Toast.LENGTH_SHORT).show();

            }
        });

        // The lookup also runs once on open, before the user types anything, so with an empty
        // agent code.
        getAgentCode();
    }

    /**
     * Takes a View so it fits a click-handler signature; the View is unused and all the work
     * happens in validation.
     */
    public void submitDataToServer(View v) {

        validation();
    }


    /**
     * Checks fields top to bottom and returns at the first failure, so one tap shows at most one
     * message. Only emptiness is tested, so text made only of spaces passes.
     */
    private void validation() {

        if (etAgentCode.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please enter Agent Code.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (etAgentName.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please enter Agent Name.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (etCityVillage.getText().toString().isEmpty()) {
            Toast.makeText(this, "City Village should not be empty", Toast.LENGTH_SHORT).show();
            return;
        }
        if (etHabitationName.getText().toString().isEmpty()) {
            Toast.makeText(this, "Habitation Name should not be empty", Toast.LENGTH_SHORT).show();
            return;
        }
        if (etSubscriberName.getText().toString().isEmpty()) {
            Toast.makeText(this, "Subscriber Name should not be empty", Toast.LENGTH_SHORT).show();
            return;
        }
        if (etHouseNo.getText().toString().isEmpty()) {
            Toast.makeText(this, "HouseNo should not be empty", Toast.LENGTH_SHORT).show();
            return;
        }
        if (etStreet.getText().toString().isEmpty()) {
            Toast.makeText(this, "Street should not be empty", Toast.LENGTH_SHORT).show();
            return;
        }
        if (etPostalCode.getText().toString().isEmpty()) {
            Toast.makeText(this, "Postal Code should not be empty", Toast.LENGTH_SHORT).show();
            return;
        }
        if (etMobileNo.getText().toString().isEmpty()) {
            Toast.makeText(this, "MobileNo should not be empty", Toast.LENGTH_SHORT).show();
            return;
        }
        if (etPromoterCode.getText().toString().isEmpty()) {
            Toast.makeText(this, "Promoter Code should not be empty", Toast.LENGTH_SHORT).show();
            return;
        }
        if (etPromoterName.getText().toString().isEmpty()) {
            Toast.makeText(this, "Promoter Name should not be empty", Toast.LENGTH_SHORT).show();
            return;
        }
        if (etSubscriberCode.getText().toString().isEmpty()) {
            Toast.makeText(this, "Subscriber Code should not be empty", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any label text other than exactly "Select" counts as a chosen date.
        if (tvStartDate.getText().toString().equals("Select")) {
            Toast.makeText(this, "Please select Start Date.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (tvBookingDate.getText().toString().equals("Select")) {
            Toast.makeText(this, "Please select Booking Date.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Reached only when every field passed; the confirm dialog, not this method, starts the
        // send.
        if (isNetworkAvailable(this))
            confirmDialog();
        else
            Toast.makeText(getApplicationContext(),"Please check internet connection",Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts the employee id and agent code, then copies the first returned agent record into the
     * form and the location-code fields.
     */
    private void getAgentCode() {

        // A new dialog is made per call and stored in pd, replacing the reference to any earlier
        // one.
        pd = new ProgressDialog(this);
        pd.setTitle("Please wait,data is being submitted.");
        pd.show();

        StringRequest sr = new StringRequest(Request.Method.POST, "https://apps.publisher.example/news_apps/mobile/agent_json", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Dismissed before parsing, so a parse failure below cannot leave the dialog
                // showing.
                pd.dismiss();

                // Shows the raw response body as received.
                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_SHORT).show();

                try {
                    // A body that is not a JSON array throws here and is caught, leaving the form
                    // and codes unchanged.
                    JSONArray jsonArray = new JSONArray(response);

                    // An empty array changes nothing, so codes from an earlier lookup, or the "0"
                    // defaults, remain.
                    if (jsonArray.length() > 0) {

                        // Each getString throws if its key is absent, and the catch stops the copy
                        // there. Fields set before the missing key keep their new values and later
                        // ones keep their old values.
                        etAgentName.setText(jsonArray.getJSONObject(0).getString("agentname"));
                        etCityVillage.setText(jsonArray.getJSONObject(0).getString("villagename"));
                        etHabitationName.setText(jsonArray.getJSONObject(0).getString("habitationname"));
                        stateid = jsonArray.getJSONObject(0).getString("statecode");
                        districtid = jsonArray.getJSONObject(0).getString("districtcode");
                        constcode = jsonArray.getJSONObject(0).getString("constcode");
                        mandalid = jsonArray.getJSONObject(0).getString("mandalcode");
                        villageid = jsonArray.getJSONObject(0).getString("villagecode");
                        habitationcode = jsonArray.getJSONObject(0).getString("habitationcode");

                    }
                } catch (Exception e) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure only closes the dialog and reports; the form and location codes are
                // untouched.
                pd.dismiss();
                // The concatenation turns a null message into the text "null" instead of throwing.
                Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this while building the request body, so the values are read when
                // the request is sent, not when it is queued.
                Map<String, String> data = new HashMap<>();

                SharedPreferences sp = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

                // The stored employee id and the typed agent code are sent. If no id is saved, "-"
                // is sent.
                data.put("empid", sp.getString("empid", "-"));
                // Sends whatever is typed at that moment, which is empty on the lookup made during
                // onCreate.
                data.put("agentcode", etAgentCode.getText().toString());
                return data;
            }
        };

        // One request queue is shared by every request.
        RequestQueue rq = AppController.getInstance().getRequestQueue();
        rq.add(sr);
    }

    /**
     * Sends the full form plus the six location codes, and closes the screen when the server
     * answers.
     */
    private void submitData() {
        // Replaces pd with this request's dialog, which its callbacks dismiss.
        pd = new ProgressDialog(this);
        pd.setTitle("Please wait,data is being submitted.");
        pd.show();

        StringRequest sr = new StringRequest(Request.Method.POST, "https://apps.publisher.example/news_apps/mobile/mobile_addsubscribe", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                pd.dismiss();

                // Any successful response closes the screen; the body is not read, so a reply
                // carrying a server-side refusal still closes it.
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the screen stays open with its fields filled, so the user can try
                // again.
                pd.dismiss();
                Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> data = new HashMap<>();

                SharedPreferences sp = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

                data.put("subname", etSubscriberName.getText().toString());
                // Creator name comes from the saved "name" preference, or an empty string if none
                // is saved.
                data.put("createdby", sp.getString("name", ""));
                data.put("houseno", etHouseNo.getText().toString());
                data.put("mobileno", etMobileNo.getText().toString());
                // These codes come from the last agent lookup that returned a record, not from
                // anything typed on this form.
                data.put("stateid", stateid);
                data.put("districtid", districtid);
                data.put("constcode", constcode);
                data.put("mandalid", mandalid);
                data.put("villageid", villageid);
                data.put("street", etStreet.getText().toString());
                data.put("pincode", etPostalCode.getText().toString());
                data.put("agentcode", etAgentCode.getText().toString());
                data.put("habitationcode", habitationcode);
                data.put("subscribercode", etSubscriberCode.getText().toString());
                data.put("promotercode", etPromoterCode.getText().toString());
                data.put("promotername", etPromoterName.getText().toString());
                // Each spinner sends the text of its currently selected item.
                data.put("new_convert", spNewConverted.getSelectedItem().toString());
                data.put("status", spStatus.getSelectedItem().toString());
                // Validation has already rejected "Select", so these are picker-formatted
                // yyyy-MM-dd strings.
                data.put("startdate", tvStartDate.getText().toString());
                data.put("bookingdate", tvBookingDate.getText().toString());


                return data;
            }
        };

        RequestQueue rq = AppController.getInstance().getRequestQueue();
        rq.add(sr);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes the screen, and the event is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     * getActiveNetworkInfo returns null when there is no active network, and the null test stops
     * the second call from running then.
     */
    public boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * The last gate before sending: only the Yes button calls submitData.
     */
    private void confirmDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Do you want to submit data?");

        // Not cancelable, so back or a tap outside does not close the dialog; the user has to
        // choose Yes or No.
        builder.setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitData();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // No only closes the dialog; the form stays filled and nothing is sent.
                        dialog.cancel();
                    }
                });

        final AlertDialog alert = builder.create();
        alert.show();
    }
}
