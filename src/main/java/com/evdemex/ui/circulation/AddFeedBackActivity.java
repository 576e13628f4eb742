/*
 * Fills two spinners from DatabaseHandler lists, each with a placeholder at position 0. It then
 * validates the selections and description, and posts the feedback to Constants.INSERT_FEEDBACK
 * through the shared Volley queue. Because of the placeholder, the spinner position p corresponds
 * to list index p - 1 in alFeedbackTypes and alAgentInfo. These lists, and emp_timestamp, are
 * shared between onCreate, submitData and getParams. A successful response closes the screen. An
 * error logs the failure and keeps the form open for another attempt.
 */
package com.evdemex.ui.circulation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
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
import com.evdemex.models.circulation.AgentInfo;
import com.evdemex.models.circulation.FeedbackTypes;
import com.evdemex.ui.BaseActivity;
import com.evdemex.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Feedback about an agent (online only), read back by ViewFeedbackActivity.
 */
public class AddFeedBackActivity extends BaseActivity {

    Spinner spFeedbackType, spAgent;
    EditText etDescription, etRemarks;
    ArrayList<FeedbackTypes> alFeedbackTypes;
    ArrayList<AgentInfo> alAgentInfo;
    /**
     * Set once in each submitData call and read by getParams, so every body built for that request
     * carries the same value.
     */
    String emp_timestamp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_add_feedback);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Add Feedback");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        spFeedbackType = findViewById(R.id.spFeedbackType);
        spAgent = findViewById(R.id.spAgent);
        etDescription = findViewById(R.id.etDescription);
        etRemarks = findViewById(R.id.etRemarks);

        DatabaseHandler db = new DatabaseHandler(this);
        alFeedbackTypes = db.getFeedbackTypes();
        // The array is one longer than the list. With three types, types[0] is the placeholder and
        // types[1..3] hold the names, so selecting position 2 maps to alFeedbackTypes.get(1).
        String[] types = new String[alFeedbackTypes.size() + 1];
        types[0] = "Select Feedback Type";
        for (int i = 0; i < alFeedbackTypes.size(); i++) {
            types[i + 1] = alFeedbackTypes.get(i).getName();
        }
        spFeedbackType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, types));

        alAgentInfo = db.getAgentInfo();
        // Built the same way as the type list. If the local table is empty, only "Select Agent" is
        // shown, and validation can never pass the agent check.
        String[] agents = new String[alAgentInfo.size() + 1];
        agents[0] = "Select Agent";
        for (int i = 0; i < alAgentInfo.size(); i++) {
            agents[i + 1] = alAgentInfo.get(i).getAgentCodeAgentName();
        }
        spAgent.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, agents));

        Button btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validation();
            }
        });
    }

    private void validation() {
        // Position 0 is the placeholder, so this check also stops getParams from computing index
        // -1.
        if (spFeedbackType.getSelectedItemPosition() == 0) {
            showMessage(this, "Please select Feedback Type.");
        } else if (spAgent.getSelectedItemPosition() == 0) {
            showMessage(this, "Please select Agent.");
        } else if (etDescription.getText().toString().isEmpty()) {
            showMessage(this, "Please enter Description.");
        } else if (!isNetworkAvailable(this)) {
            showMessage(this, "Please check internet connection");
        } else {
            submitData();
        }
    }

    private void submitData() {
        showDialogBox();
        // Declared final so the anonymous request can read empid from it inside getParams.
        final SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // Built from empid and the current milliseconds, so empid "E12" at millis 1000 gives
        // "E12_1000". A second submit produces a new value.
        emp_timestamp = pref.getString("empid", "-") + "_" + System.currentTimeMillis();
        StringRequest request = new StringRequest(Request.Method.POST, Constants.INSERT_FEEDBACK, new Response.Listener<String>() {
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
                // The exception is logged before the dialog appears. finish() is not called, so
                // the entered values remain for a retry.
                CrashAnalyticsLogException(error);
                showMessage(AddFeedBackActivity.this, "Feedback could not be submitted. Please try again.");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("empid", pref.getString("empid", "-"));
                params.put("emp_timestamp", emp_timestamp);
                params.put("feedback_type", alFeedbackTypes.get(spFeedbackType.getSelectedItemPosition() - 1).getId());
                // This is the selected item's display text, which is the getName() value of the
                // same list entry.
                params.put("typename", spFeedbackType.getSelectedItem().toString());
                params.put("agentcode", alAgentInfo.get(spAgent.getSelectedItemPosition() - 1).getAgent_name());
                params.put("description", etDescription.getText().toString());
                params.put("remarks", etRemarks.getText().toString());
                // Formatted from the device clock when the body is built, using the US locale to
                // keep the digits ASCII.
                params.put("createdon", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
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
