/*
 * Collects one end-of-day work entry (date, from and to times, description) and posts it to
 * Constants.CIR_EOD. onCreate wires the date text to a single DatePickerDialog and both time texts
 * to pickTime, which writes the picked time back into the tapped view. The submit button runs
 * validation, which calls submitData only when every check passes. submitData reads the current
 * text of those views and the stored employee keys from SharedPreferences, so the views are the
 * only state carried between picking and sending. On success a toast shows and the screen
 * finishes; on error the screen stays open with the entered values.
 */
package com.evdemex.ui.circulation;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AppController;
import com.evdemex.R;
import com.evdemex.ui.BaseActivity;
import com.evdemex.utils.CommonUtils;
import com.evdemex.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Office staff EOD (online only), listed with remarks by ViewOfficeStaffEODActivity.
 */
public class AddOfficeStaffEODActivity extends BaseActivity {

    /**
     * tvDate always holds a yyyy-MM-dd string: today on create, then each picked date. The time
     * views hold whatever pickTime wrote, or their initial layout text.
     */
    TextView tvDate, tvFromTime, tvToTime;
    EditText etWorkDescription;
    /**
     * Built once in onCreate and reused on every tap rather than rebuilt.
     */
    DatePickerDialog datePickerDialog;
    /**
     * Locale.US keeps the digits ASCII on any device locale, since this text goes to the server as
     * eoddate.
     */
    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_add_office_staff_eod);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Add Office Staff EOD");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        tvDate = findViewById(R.id.tvDate);
        tvFromTime = findViewById(R.id.tvFromTime);
        tvToTime = findViewById(R.id.tvToTime);
        etWorkDescription = findViewById(R.id.etWorkDescription);

        // Today is shown up front, so a user who never opens the picker submits the current date.
        tvDate.setText(dateFormatter.format(new Date()));
        Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // DatePicker's month is zero-based like Calendar.MONTH, so it passes straight
                // through: monthOfYear 2 formats as "-03-". Calendar.set leaves the time of day as
                // now, which the date-only pattern ignores.
                newDate.set(year, monthOfYear, dayOfMonth);
                tvDate.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog.show();
            }
        });
        tvFromTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickTime(tvFromTime);
            }
        });
        tvToTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickTime(tvToTime);
            }
        });

        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validation();
            }
        });
    }

    /**
     * Opens a 24-hour TimePickerDialog that starts at the current time and writes the picked value
     * into the given view, so one method serves both the from and to fields.
     */
    private void pickTime(final TextView tv) {
        Calendar c = Calendar.getInstance();
        new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // Hour and minute each pass through CommonUtils.leadZeroMonth before being joined
                // with a colon; the result is the exact text that submitData later sends.
                tv.setText(CommonUtils.leadZeroMonth(hourOfDay) + ":" + CommonUtils.leadZeroMonth(minute));
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
    }

    /**
     * Checks run in order and stop at the first failure, showing one message. A time view that
     * still reads exactly "Select" counts as unpicked. The description fails only when empty, so
     * text of spaces passes. The from and to times are never compared with each other.
     */
    private void validation() {
        if (tvFromTime.getText().toString().equals("Select")) {
            showMessage(this, "Please select From Time.");
        } else if (tvToTime.getText().toString().equals("Select")) {
            showMessage(this, "Please select To Time.");
        } else if (etWorkDescription.getText().toString().isEmpty()) {
            showMessage(this, "Please enter Work Description.");
        } else if (!isNetworkAvailable(this)) {
            showMessage(this, "Please check internet connection");
        } else {
            submitData();
        }
    }

    private void submitData() {
        // Opened before the request is queued; both listeners call hideDialogBox, so either
        // outcome closes it.
        showDialogBox();
        StringRequest request = new StringRequest(Request.Method.POST, Constants.CIR_EOD, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideDialogBox();
                Toast.makeText(getApplicationContext(), "Data is submitted successfully.", Toast.LENGTH_SHORT).show();
                // Finishing on success returns to the previous screen. Nothing is saved locally,
                // so after a failed send only what is still on screen remains.
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogBox();
                // The empty-string prefix turns a null error message into the text "null" rather
                // than failing.
                Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
                params.put("empid", pref.getString("empid", "-"));
                params.put("deptid", pref.getString("deptid", "-"));
                params.put("subdept", pref.getString("subdept", "-"));
                params.put("branchid", pref.getString("branchid", "-"));
                params.put("eoddate", tvDate.getText().toString());
                params.put("fromtime", tvFromTime.getText().toString());
                params.put("totime", tvToTime.getText().toString());
                params.put("workdescription", etWorkDescription.getText().toString());
                return params;
            }
        };
        AppController.getInstance().getRequestQueue().add(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
