/*
 * Collects a support issue (name, mobile number, employee id and description) and posts it to the
 * server in one request. submitDataToServer checks for a network and requires a mobile number and
 * an employee id. submitData then shows a progress dialog and queues a Volley POST. Both callbacks
 * dismiss the dialog, and only success closes the screen. mDate and record_id are fixed in
 * onCreate, so every attempt made from one opening of the screen sends the same values.
 */
package com.evdemex.ui.circulation;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AppController;
import com.evdemex.R;
import com.evdemex.ui.BaseActivity;
import com.evdemex.utils.CommonUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class IssueFormActivity extends BaseActivity {

    /**
     * record_id is the time of creation in milliseconds and is sent as emp_timestamp; mDate is the
     * creation date as year-month-day.
     */
    String mDate, record_id;
    EditText etName,etMobileNo,etEmpID,etIssues;
    JSONArray jsonArray;
    ProgressDialog pd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_issueform);

        record_id = "" + System.currentTimeMillis();

        etName = (EditText)findViewById(R.id.etName);
        etMobileNo = (EditText)findViewById(R.id.etMobileNo);
        etEmpID = (EditText)findViewById(R.id.etEmpID);
        etIssues = (EditText)findViewById(R.id.etIssues);

        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so March is 2 and becomes 3 before
        // CommonUtils.leadZeroMonth formats it; the same helper formats the day.
        mDate = c.get(Calendar.YEAR) + "-" + CommonUtils.leadZeroMonth(c.get(Calendar.MONTH) + 1) + "-" + CommonUtils.leadZeroMonth(c.get(Calendar.DATE));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle("Issues Form");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    /**
     * Validation runs only when online. The name and issue text may be left empty.
     */
    public void submitDataToServer(View view){
        if(isNetworkAvailable(this)) {
            if(etMobileNo.getText().toString().isEmpty()){
                Toast.makeText(this, "Mobile No should not be empty.", Toast.LENGTH_SHORT).show();
                return;
            }
            if(etEmpID.getText().toString().isEmpty()){
                Toast.makeText(this, "Emp ID should not be empty.", Toast.LENGTH_SHORT).show();
                return;
            }

            submitData();
        }else{
            Toast.makeText(this, "Please check internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void submitData(){
        // A new dialog is made on each call; pd holds the latest one, which is the one the
        // callbacks dismiss.
        pd = new ProgressDialog(this);
        pd.setTitle("Please wait,data is being submitted.");
        pd.show();

        RequestQueue rq = AppController.getInstance().getRequestQueue();
        StringRequest request;
        request = new StringRequest(com.android.volley.Request.Method.POST,
                "https://apps.example/mobile_apps/mobile/mobile_issues_insert",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Any reply counts as success; the response body is not read.
                        pd.dismiss();

                        Toast.makeText(getApplicationContext(), "Data is submitted successfully. We will contact you soon.", Toast.LENGTH_SHORT).show();

                        finish();

                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The form stays filled in on error, so the user can press submit again.
                pd.dismiss();
                Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();

                // Rebuilt each time getParams runs, so the array always holds exactly one object
                // with the field values at send time.
                jsonArray = new JSONArray();

                try {
                    JSONObject data = new JSONObject();
                    data.put("name", etName.getText().toString());
                    data.put("mobile", etMobileNo.getText().toString());
                    data.put("empid", etEmpID.getText().toString());
                    data.put("discription", etIssues.getText().toString());
                    data.put("createdon", mDate);
                    jsonArray.put(data);
                } catch (Exception ex) {

                }
                params.put("issue_data", jsonArray.toString());

                // The employee id is sent both inside issue_data and as the separate empid field,
                // next to the record_id timestamp.
                params.put("emp_timestamp", record_id);
                params.put("empid", etEmpID.getText().toString());
                return params;
            }

        };

        rq.add(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        // True only when an active network exists and reports itself connected.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

}
