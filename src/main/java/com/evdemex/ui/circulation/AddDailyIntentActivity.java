/*
 * Lets the user review per-agent daily indent copy counts, pick an indent date and post them to
 * the server, then records the submission locally. onCreate loads agent rows from DatabaseHandler
 * into a DailyIntentRVAdapter. On submit, the static TotalCopies, Stall, Line and agentids arrays
 * on that adapter are written back to the database, and the rows are reloaded, summed and turned
 * into a JSON array. A confirmation dialog appears only when total copies equal stall plus line
 * copies, and its Yes button calls submitDataToServer, whose Volley request reads jArray, timstamp
 * and the shown date. If the numeric reply equals the agent count loaded in onCreate, the rows are
 * stored under that date and the screen closes.
 */
package com.evdemex.ui.circulation;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AppController;
import com.evdemex.R;
import com.evdemex.adapter.circulation.DailyIntentRVAdapter;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.AgentInfo;
import com.evdemex.ui.BaseActivity;
import com.evdemex.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddDailyIntentActivity extends BaseActivity {

    Button btnSubmit;
    TextView tvDate;
    private DatePickerDialog fromDatePickerDialog;
    SimpleDateFormat dateFormatter;
    /**
     * Set once in onCreate to epoch milliseconds, so every submit from the same screen sends the
     * same emp_timestamp, which is empid + "_" + this value.
     */
    String timstamp;

    RecyclerView rvDailyIntents;
    LinearLayoutManager layoutManager;
    DailyIntentRVAdapter mAdapter;

    DatabaseHandler db;
    /**
     * Holds the rows from getDailyIntentAgentInfo and is replaced with a fresh read on each
     * submit; that fresh list is what insertDailyIndent stores after a successful reply.
     */
    ArrayList<AgentInfo> alAgnetInfo = null;

    /**
     * Built by the submit click and read later by getParams when Volley sends the request, so it
     * must be filled before submitDataToServer runs.
     */
    JSONArray jArray;
    String msg;
    int total = 0;
    int stall = 0;
    int line = 0;

    /**
     * Row count from the first load in onCreate; the server reply must equal it for the submission
     * to count as done. It stays 0 when no rows were loaded.
     */
    int totalagents;

    ProgressDialog pd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_daily_intent);


        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Add Daily Indent");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        tvDate = findViewById(R.id.tvDate);
        Calendar newCalendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the + 1; the text is assembled in year-month-day
        // order to match the picker's yyyy-MM-dd output.
        String date = "" + newCalendar.get(Calendar.YEAR) + "-" + CommonUtils.leadZeroMonth(newCalendar.get(Calendar.MONTH) + 1) + "-" + CommonUtils.leadZeroMonth(newCalendar.get(Calendar.DAY_OF_MONTH));

        tvDate.setText(date);

        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromDatePickerDialog.show();
            }
        });

        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The picker opens on today's date; onDateSet receives a zero-based month, which
        // Calendar.set also expects, so no adjustment is needed before formatting.
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                tvDate.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        timstamp = "" + System.currentTimeMillis();

        db = new DatabaseHandler(this);

        alAgnetInfo = db.getDailyIntentAgentInfo();

        // When the query returns null, no message is shown and mAdapter stays null; the submit
        // handler then shows the sync prompt instead.
        if (alAgnetInfo != null) {

            if (alAgnetInfo.size() > 0) {

                totalagents = alAgnetInfo.size();

                rvDailyIntents = findViewById(R.id.rvDailyIntents);
                rvDailyIntents.setHasFixedSize(true);
                layoutManager = new LinearLayoutManager(this);
                rvDailyIntents.setLayoutManager(layoutManager);

                mAdapter = new DailyIntentRVAdapter(AddDailyIntentActivity.this, alAgnetInfo);
                rvDailyIntents.setAdapter(mAdapter);

            } else {
                showMessage(AddDailyIntentActivity.this, "Please sync. Agent Information.");
            }
        }

        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAdapter == null) {
                    showMessage(AddDailyIntentActivity.this, "Please sync. Agent Information.");
                    return;
                }
                // Copies the values edited in the list, held in static arrays on the adapter, into
                // the database before rereading, so the totals and JSON below reflect the
                // on-screen input.
                db.updateAllDailyIndent(DailyIntentRVAdapter.TotalCopies, DailyIntentRVAdapter.Stall,
                        DailyIntentRVAdapter.Line, DailyIntentRVAdapter.agentids);

                jArray = new JSONArray();
                total = 0;
                stall = 0;
                line = 0;

                alAgnetInfo = db.getDailyIntentAgentInfo();

                for (AgentInfo agentInfo : alAgnetInfo) {

                    total += Integer.parseInt(agentInfo.getTotal_copies());
                    stall += Integer.parseInt(agentInfo.getStall_copies());
                    line += Integer.parseInt(agentInfo.getLine_copies());

                    JSONObject jObj = new JSONObject();
                    try {

                        jObj.put("agent_code", agentInfo.getAgent_name());
                        jObj.put("constcode", agentInfo.getConstcode());
                        jObj.put("total_copies", agentInfo.getTotal_copies());
                        jObj.put("stall_copies", agentInfo.getStall_copies());
                        jObj.put("line_copies", agentInfo.getLine_copies());
                        // Every row carries the date currently shown in tvDate, whether that is
                        // today or a date picked in the dialog.
                        jObj.put("indent_date", tvDate.getText().toString());

                        jArray.put(jObj);

                    } catch (Exception e) {
                    }
                }

                // With the example sums, 60 equals 30 + 30, so the confirmation appears; if line
                // were 25, the mismatch message is shown and nothing is sent.
                if (total == (stall + line)) {


                    msg = "Total Intends Copies: " + total + "\n";
                    msg += "Total Stall Copies: " + stall + "\n";
                    msg += "Total Line Copies: " + line + "\n";

                    AlertDialog.Builder builder = new AlertDialog.Builder(AddDailyIntentActivity.this);
                    builder.setTitle("Do you want to submit data?");
                    builder.setMessage(msg);
                    builder
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {

                                    // Submission starts only when isNetworkAvailable returns true.
                                    if (isNetworkAvailable(AddDailyIntentActivity.this)) {

                                        submitDataToServer();
                                    }
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                } else {
                    BaseActivity.showMessage(getApplicationContext(), "Total copies and (Stall + line) does not mathch, please check again");
                }
            }
        });
    }

    private void submitDataToServer() {

        pd = new ProgressDialog(this);
        pd.setTitle("Please wait, data is being submitted.");
        pd.show();

        StringRequest request = new StringRequest(Request.Method.POST, "https://apps.newspaper.example/news_apps/mobile/mobile_daily_indent_insert",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();
                        try {

                            // The reply is parsed as an integer and compared with the agent count.
                            // A non-numeric reply lands in the catch and asks for resubmission, as
                            // does a different count, and local data is left untouched.
                            if (totalagents == Integer.parseInt(response)) {
                                // Stores the list reloaded on the last submit click under the
                                // shown date, then finish closes the screen.
                                db.insertDailyIndent(alAgnetInfo, tvDate.getText().toString());
                                Toast.makeText(getApplicationContext(), "Data is submitted successfully.", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), "Please submit data again.", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Please submit data again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                        Toast.makeText(getApplicationContext(), "Please submit data again.", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();

                // empid comes from the app's private preferences, falling back to "-" when absent.
                SharedPreferences shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
                String empid = shared_pref.getString("empid", "-");

                params.put("daily_indent", jArray.toString());
                params.put("empid", empid);
                params.put("emp_timestamp", empid + "_" + timstamp);

                return params;
            }
        };

        RequestQueue queue = AppController.getInstance().getRequestQueue();
        queue.add(request);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Home finishes the activity and still passes the item to the superclass.
        return super.onOptionsItemSelected(item);
    }
}
