/*
 * Presents a collection form and posts it to Constants.COLLECTION through the shared Volley queue.
 * The date defaults to today and can be changed in a date picker. Both spinners are filled from
 * local DatabaseHandler lists. The submit button runs validation(), which on success calls
 * submitData(). empid and unitcode are not form fields: getParams reads them from the
 * package-named preferences when the request is built. Any response that is not an error counts as
 * success and closes the screen.
 */
package com.evdemex.ui.circulation;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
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
import com.evdemex.database.DatabaseHandler;
import com.evdemex.ui.BaseActivity;
import com.evdemex.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Simple collection entry (online only), listed by ViewCollectionActivity.
 */
public class AddCollectionActivity extends BaseActivity {

    TextView tvDate;
    EditText etAgentCode, etCollection, etReqDeposit, etDescription;
    Spinner spCollectionType, spMode;
    DatePickerDialog datePickerDialog;
    /**
     * Uses the US locale so the digits stay ASCII on every device. The initial value and the
     * picker both use this formatter, and tvDate's text is sent unchanged as "date".
     */
    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_add_simple_collection);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Add Collection");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        tvDate = findViewById(R.id.tvDate);
        etAgentCode = findViewById(R.id.etAgentCode);
        etCollection = findViewById(R.id.etCollection);
        etReqDeposit = findViewById(R.id.etReqDeposit);
        etDescription = findViewById(R.id.etDescription);
        spCollectionType = findViewById(R.id.spCollectionType);
        spMode = findViewById(R.id.spMode);

        tvDate.setText(dateFormatter.format(new Date()));
        // The dialog is created once with today's date, so opening it again shows the last date
        // picked rather than today.
        Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, as Calendar.set expects, so a picked month index of 2
                // formats as "-03-".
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

        DatabaseHandler db = new DatabaseHandler(this);
        // If a local list is empty, its spinner has no selection and getSelectedItem() returns
        // null, which validation() reports as a sync message.
        spCollectionType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, db.getCollectionType()));
        spMode.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, db.getPaymentModes()));

        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validation();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure. Only emptiness is tested, so the amount
     * is sent as typed. reqdeposit and description may be empty.
     */
    private void validation() {
        if (etAgentCode.getText().toString().isEmpty()) {
            showMessage(this, "Please enter Agent Code.");
        } else if (etCollection.getText().toString().isEmpty()) {
            showMessage(this, "Please enter Amount.");
        } else if (spCollectionType.getSelectedItem() == null || spMode.getSelectedItem() == null) {
            showMessage(this, "Please sync. Payment Mode and Collection Type.");
        } else if (!isNetworkAvailable(this)) {
            showMessage(this, "Please check internet connection");
        } else {
            submitData();
        }
    }

    private void submitData() {
        showDialogBox();
        StringRequest request = new StringRequest(Request.Method.POST, Constants.COLLECTION, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideDialogBox();
                // The body is ignored; reaching this listener at all is treated as success.
                Toast.makeText(getApplicationContext(), "Data is submitted successfully.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogBox();
                // Prefixing "" turns a null message into the text "null" instead of passing null
                // to makeText.
                Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Read here, when the body is built, so the values stored at send time are the
                // ones used.
                SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
                params.put("empid", pref.getString("empid", "-"));
                params.put("unitcode", pref.getString("unitcode", "-"));
                params.put("date", tvDate.getText().toString());
                params.put("agentcode", etAgentCode.getText().toString());
                // validation() has already confirmed both selections are non-null, so the
                // toString() calls here are reached only with an item selected.
                params.put("collection_type", spCollectionType.getSelectedItem().toString());
                params.put("collection", etCollection.getText().toString());
                params.put("reqdeposit", etReqDeposit.getText().toString());
                params.put("mode", spMode.getSelectedItem().toString());
                params.put("description", etDescription.getText().toString());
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
