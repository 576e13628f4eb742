/*
 * Collects a promotion entry (date, unit and agent codes, area, copies, description) and posts it
 * to Constants.PROMOTION. onCreate fills the unit code from the "unitcode" preference and the date
 * with today, and tapping the date text opens one shared DatePickerDialog. The submit button runs
 * validation, which calls submitData only when the required fields are filled and the network
 * check passes. submitData reads the views when Volley builds the body, and it finishes the screen
 * on success.
 */
package com.evdemex.ui.circulation;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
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
import com.evdemex.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Simple promotion entry (online only), listed by ViewPromotionActivity.
 */
public class AddPromotionActivity extends BaseActivity {

    TextView tvDate;
    /**
     * etArea and etDescription are sent but never checked, so they may go out empty.
     */
    EditText etUnitCode, etAgentCode, etArea, etCopies, etDescription;
    DatePickerDialog datePickerDialog;
    /**
     * The same yyyy-MM-dd text is sent as the date parameter; Locale.US keeps its digits ASCII.
     */
    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_add_promotion);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Add Promotion");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        tvDate = findViewById(R.id.tvDate);
        etUnitCode = findViewById(R.id.etUnitCode);
        etAgentCode = findViewById(R.id.etAgentCode);
        etArea = findViewById(R.id.etArea);
        etCopies = findViewById(R.id.etCopies);
        etDescription = findViewById(R.id.etDescription);
        // Prefilled from the stored unit code, or left empty when none is stored; in that case
        // validation blocks submission until the user types one. The field stays editable, so the
        // code that is sent may differ from the stored one.
        etUnitCode.setText(getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("unitcode", ""));

        tvDate.setText(dateFormatter.format(new Date()));
        Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The zero-based month passes straight to Calendar: monthOfYear 11 formats as
                // "-12-".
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

        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validation();
            }
        });
    }

    /**
     * The first failing check wins: unit code, then agent code, then copies, each failing only
     * when empty, then the network. Copies is not parsed here, so any non-empty text is sent as
     * typed.
     */
    private void validation() {
        if (etUnitCode.getText().toString().isEmpty()) {
            showMessage(this, "Please enter Unit Code.");
        } else if (etAgentCode.getText().toString().isEmpty()) {
            showMessage(this, "Please enter Agent Code.");
        } else if (etCopies.getText().toString().isEmpty()) {
            showMessage(this, "Please enter Copies.");
        } else if (!isNetworkAvailable(this)) {
            showMessage(this, "Please check internet connection");
        } else {
            submitData();
        }
    }

    private void submitData() {
        // Paired with hideDialogBox in both listeners, so the indicator closes on either outcome.
        showDialogBox();
        StringRequest request = new StringRequest(Request.Method.POST, Constants.PROMOTION, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideDialogBox();
                Toast.makeText(getApplicationContext(), "Data is submitted successfully.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogBox();
                // Shows an error toast only; the screen stays open with its input, so the user can
                // submit again.
                Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
                params.put("empid", pref.getString("empid", "-"));
                params.put("date", tvDate.getText().toString());
                params.put("unitcode", etUnitCode.getText().toString());
                params.put("agentcode", etAgentCode.getText().toString());
                params.put("area", etArea.getText().toString());
                params.put("copies", etCopies.getText().toString());
                params.put("description", etDescription.getText().toString());
                return params;
            }
        };
        AppController.getInstance().getRequestQueue().add(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen, and super still runs; its return value becomes the result.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
