/*
 * Shows the employee's remittances from the local table, with text search, a date range filter,
 * sorting, and a sync that refills the table from the server. onCreate loads all rows and binds
 * them, filterView wires the search box, date pickers, filter panel and sync button, and sortData
 * wires the sort spinner. The fields alRemittence and mAdapter are shared state: the date filter,
 * the offline reload and the server sync each replace both, while sorting reorders alRemittence in
 * place and notifies mAdapter. Sync sends the user to the upload screen while offline records are
 * pending. Without a network, it reloads the local table instead.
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
import com.evdemex.adapter.circulation.ViewRemittenceRVAdapter;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.Remittence;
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

public class ViewRemittenceActivity extends BaseActivity {
    ProgressDialog pd;
    LinearLayoutManager layoutManager;
    RecyclerView rvRemittance;

    /**
     * The list currently on screen. It is null whenever the database returns null, which the UI
     * reports as "No data found."
     */
    ArrayList<Remittence> alRemittence = null;
    /**
     * Stays null until the first non-null load; the search box and sort spinner do nothing while
     * it is null.
     */
    ViewRemittenceRVAdapter mAdapter = null;

    EditText etSearch = null;
    /**
     * Uses the pattern yyyy-MM-dd with Locale.US. Both picked dates and the strings passed to the
     * date-range query have this form: a zero-based monthOfYear of 2 with day 5 gives "-03-05"
     * after the year.
     */
    SimpleDateFormat dateFormatter;
    /**
     * One dialog serves both the from and to fields; date_fg decides which field receives the
     * picked date.
     */
    DatePickerDialog fromDatePickerDialog;
    TextView tvFromDate;
    TextView tvToDate;
    TextView tvApply;

    // 1 while picking the from date, 2 while picking the to date
    int date_fg = 1;

    DatabaseHandler db;
    LinearLayout llFilterView;
    TextView tvFilter;
    TextView tvClose;
    TextView tvSync;
    String[] agent_code = null;
    String[] display_name = null;
    Spinner spSort;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_view_remittance);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("View Remittance");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        rvRemittance = findViewById(R.id.rvRemittance);
        db = new DatabaseHandler(ViewRemittenceActivity.this);
        alRemittence = db.getAllRemittences();
        rvRemittance.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        rvRemittance.setLayoutManager(layoutManager);
        if (alRemittence != null) {
            mAdapter = new ViewRemittenceRVAdapter(ViewRemittenceActivity.this, alRemittence);
            rvRemittance.setAdapter(mAdapter);
        } else {
            Toast.makeText(getApplicationContext(), "No data found.", Toast.LENGTH_LONG).show();
        }
        // Both setup methods run after the first load, so the sort guard already sees the loaded
        // list and adapter if there were rows.
        filterView();
        sortData();
    }

    private void filterView() {
        etSearch = (EditText) findViewById(R.id.etSearch);
        etSearch.setHint("Search by...Payment Bank");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mAdapter != null) {
                    // Each keystroke passes the whole current text to the adapter's filter. Before
                    // any adapter exists, typing has no effect.
                    mAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        final Calendar newCalendar = Calendar.getInstance();
        // The dialog opens on the date at which filterView ran. The same callback handles both
        // fields.
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The year, zero-based month and day come from the picker. The time of day is kept
                // from now, but the formatter drops it.
                newDate.set(year, monthOfYear, dayOfMonth);
                // A value of 1 means the from field opened the dialog; any other value writes to
                // the to field.
                if (date_fg == 1) {
                    tvFromDate.setText(dateFormatter.format(newDate.getTime()));
                } else {
                    tvToDate.setText(dateFormatter.format(newDate.getTime()));
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        tvFromDate = (TextView) findViewById(R.id.tvFromDate);
        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date_fg = 1;
                // The latest selectable date is set to the current time on every open, so future
                // dates cannot be picked. It is refreshed each time because the dialog is reused.
                fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                fromDatePickerDialog.show();
            }
        });
        tvToDate = findViewById(R.id.tvToDate);
        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date_fg = 2;
                fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                fromDatePickerDialog.show();
            }
        });
        tvApply = (TextView) findViewById(R.id.tvApply);
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A field counts as unset while its text contains "Select"; a yyyy-MM-dd date
                // written by the picker never contains that word.
                if (tvFromDate.getText().toString().contains("Select")) {
                    showMessage(getApplicationContext(), "Select From Date.");
                    return;
                }
                if (tvToDate.getText().toString().contains("Select")) {
                    showMessage(getApplicationContext(), "Select To Date.");
                    return;
                }
                // Both texts go to the database query as they are, in yyyy-MM-dd form.
                alRemittence = db.getAllRemittences(
                        tvFromDate.getText().toString(), tvToDate.getText().toString());
                if (alRemittence != null) {
                    // A new adapter replaces the old one, so later searches and sorts act on the
                    // date-range result.
                    mAdapter = new ViewRemittenceRVAdapter(ViewRemittenceActivity.this, alRemittence);
                    rvRemittance.setAdapter(mAdapter);
                } else {
                    Toast.makeText(getApplicationContext(), "No data found.", Toast.LENGTH_LONG).show();
                }
                // The panel closes after Apply, whether or not the range returned rows.
                AnimationsUtils.slide_up(ViewRemittenceActivity.this, llFilterView);
                llFilterView.setVisibility(View.GONE);
            }
        });
        llFilterView = (LinearLayout) findViewById(R.id.llFilterView);
        tvFilter = (TextView) findViewById(R.id.tvFilter);
        tvClose = (TextView) findViewById(R.id.tvClose);
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter button toggles the panel: it slides down when hidden and slides up
                // when shown.
                if (llFilterView.getVisibility() == View.GONE) {
                    llFilterView.setVisibility(View.VISIBLE);
                    AnimationsUtils.slide_down(ViewRemittenceActivity.this, llFilterView);

                } else {
                    AnimationsUtils.slide_up(ViewRemittenceActivity.this, llFilterView);
                    llFilterView.setVisibility(View.GONE);
                }
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationsUtils.slide_up(ViewRemittenceActivity.this, llFilterView);
                llFilterView.setVisibility(View.GONE);
            }
        });
        tvSync = (TextView) findViewById(R.id.tvSync);
        tvSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pending offline records must be uploaded before syncing from the server
                if (db.uploadedRecordsCount(DatabaseHandler.TB_AGENT_REMITTENCE) > 0) {
                    // finish removes this screen, so the upload screen takes its place rather than
                    // opening on top of it.
                    showMessage(ViewRemittenceActivity.this, "Please upload offline data.");
                    startActivity(new Intent(getApplicationContext(), RemittenceOfflineDataSubmitActivity.class));
                    finish();
                } else {
                    if (isNetworkAvailable(ViewRemittenceActivity.this)) {
                        // The list is refreshed only when the server response arrives, not here.
                        getRemittenceDataFromServer();
                    } else {
                        // Without a network, the list is rebuilt from the local table before the
                        // no-internet toast is shown.
                        alRemittence = db.getAllRemittences();
                        if (alRemittence != null) {
                            mAdapter = new ViewRemittenceRVAdapter(ViewRemittenceActivity.this, alRemittence);
                            rvRemittance.setAdapter(mAdapter);
                        } else {
                            Toast.makeText(getApplicationContext(), "No data found.", Toast.LENGTH_LONG).show();
                        }
                        Toast.makeText(getApplicationContext(), "There is no internet connection.", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }

    private void getRemittenceDataFromServer() {
        // A new dialog is created for each sync and dismissed by whichever listener runs.
        pd = new ProgressDialog(this);
        pd.setTitle("Please wait,data is being loaded ...");
        pd.show();

        // The stored empid, or "-" when none is stored, becomes the last path segment of the URL
        // and the empid of every synced row. It is final so the listener can read it.
        final SharedPreferences prefs = this.getApplicationContext().getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
        final String empid = prefs.getString("empid", "-");
        RequestQueue requestQueue1 = AppController.getInstance().getRequestQueue();
        StringRequest request1 = new StringRequest(
                Request.Method.GET,
                "https://apps.example/field_apps/Jsons/Remittence/final/" + empid + ".json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            SimpleDateFormat df = new SimpleDateFormat("MMM-dd HH:mm");
                            final String curent_date_time = df.format(new Date());

                            JSONArray jsonObject = new JSONArray(response);

                            // Replace the local table with the server copy
                            if (jsonObject.length() > 0) {

                                ArrayList<Remittence> arr_reittances = new ArrayList<Remittence>();
                                arr_reittances.clear();
                                for (int i = 0; i < jsonObject.length(); i++) {
                                    Remittence remittence = new Remittence();
                                    // Android's org.json returns the text "null" for a JSON null,
                                    // so both a JSON null and the literal string "null" become
                                    // "NA". A missing key throws and is caught below.
                                    remittence.setAmount(jsonObject.getJSONObject(i).getString("amount").equals("null") ? "NA" : jsonObject.getJSONObject(i).getString("amount"));
                                    remittence.setPayment_bank(jsonObject.getJSONObject(i).getString("payment_bank").equals("null") ? "NA" : jsonObject.getJSONObject(i).getString("payment_bank"));
                                    remittence.setBank_dname(jsonObject.getJSONObject(i).getString("payment_bank_name").equals("null") ? "NA" : jsonObject.getJSONObject(i).getString("payment_bank_name"));
                                    remittence.setPayment_mode(jsonObject.getJSONObject(i).getString("payment_mode").equals("null") ? "NA" : jsonObject.getJSONObject(i).getString("payment_mode"));
                                    remittence.setPayment_mode_dname(jsonObject.getJSONObject(i).getString("payment_mode_name").equals("null") ? "NA" : jsonObject.getJSONObject(i).getString("payment_mode_name"));
                                    // Splitting on a space keeps only the text before the first
                                    // space, so a value holding a date, a space and a time keeps
                                    // only the date. The same value is stored as created_on.
                                    remittence.setCreated_date(jsonObject.getJSONObject(i).getString("created_on").equals("null") ? "NA" : jsonObject.getJSONObject(i).getString("created_on").split(" ")[0]);
                                    remittence.setRemarks(jsonObject.getJSONObject(i).getString("remarks").equals("null") ? "NA" : jsonObject.getJSONObject(i).getString("remarks"));
                                    remittence.setRecord_id(jsonObject.getJSONObject(i).getString("empid_timestamp").equals("null") ? "NA" : jsonObject.getJSONObject(i).getString("empid_timestamp"));
                                    // empid, created_by and offline_type come from the device, not
                                    // from the JSON.
                                    remittence.setEmpid(empid);
                                    remittence.setOffline_type("insert");
                                    remittence.setImage_path(jsonObject.getJSONObject(i).getString("image_path").equals("null") ? "NA" : jsonObject.getJSONObject(i).getString("image_path"));
                                    remittence.setCreated_by(empid);
                                    remittence.setCreated_on(jsonObject.getJSONObject(i).getString("created_on").equals("null") ? "NA" : jsonObject.getJSONObject(i).getString("created_on").split(" ")[0]);
                                    remittence.setLat(jsonObject.getJSONObject(i).getString("lat").equals("null") ? "NA" : jsonObject.getJSONObject(i).getString("lat"));
                                    remittence.setLng(jsonObject.getJSONObject(i).getString("lng").equals("null") ? "NA" : jsonObject.getJSONObject(i).getString("lng"));
                                    remittence.setComma_ids(jsonObject.getJSONObject(i).getString("collection_ets").equals("null") ? "NA" : jsonObject.getJSONObject(i).getString("collection_ets"));
                                    arr_reittances.add(remittence);
                                }
                                // The table is emptied first and then filled from this response.
                                // The list is then read back from the database rather than taken
                                // from arr_reittances.
                                db.clearTable(DatabaseHandler.TB_AGENT_REMITTENCE);
                                db.syncRemittenceData(arr_reittances);
                                alRemittence = db.getAllRemittences();
                                if (alRemittence != null) {
                                    mAdapter = new ViewRemittenceRVAdapter(ViewRemittenceActivity.this, alRemittence);
                                    rvRemittance.setAdapter(mAdapter);
                                } else {
                                    Toast.makeText(getApplicationContext(), "No data found.", Toast.LENGTH_LONG).show();
                                }

                            }
                        } catch (Exception e) {
                            // Any JSON or database exception in the block above ends here with a
                            // generic message.
                            Toast.makeText(getApplicationContext(), "Unable to load data.", Toast.LENGTH_LONG).show();
                        }
                        // Placed after the try/catch so the dialog closes on success, on an empty
                        // array, and on failure.
                        pd.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only closes the dialog; the list and table stay unchanged and
                // no message is shown.
                pd.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                final SharedPreferences prefs = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                return params;
            }

        };
        requestQueue1.add(request1);
    }

    private void sortData() {
        spSort = (Spinner) findViewById(R.id.spSort);
        // The spinner choices are the R.array.sort_remittance strings, and the switch below
        // compares against the displayed text.
        ArrayAdapter dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.sort_remittance));
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSort.setAdapter(dataAdapter);
        spSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Selections made before any data or adapter exists are ignored.
                if (alRemittence == null || mAdapter == null) {
                    return;
                }
                // Only the exact labels "Payment Mode" and "Payment Bank" do anything; any other
                // entry leaves the order as it is.
                switch (spSort.getSelectedItem().toString()) {
                    case "Payment Mode":
                        // Collections.sort keeps equal items in their order. Here the names are
                        // compared case-sensitively, so "Zeta" sorts before "alpha", and "NA"
                        // entries sort among the rest by letter.
                        Collections.sort(alRemittence, new Comparator<Remittence>() {
                            @Override
                            public int compare(Remittence remittence, Remittence t1) {
                                return remittence.getPayment_mode_dname().compareTo(t1.getPayment_mode_dname());
                            }
                        });
                        // The list was reordered in place, so one data-set-changed call redraws
                        // every row.
                        mAdapter.notifyDataSetChanged();
                        break;
                    case "Payment Bank":
                        // Both names are lowercased first, so "abc" and "ABC" compare as equal and
                        // keep their previous relative order.
                        Collections.sort(alRemittence, new Comparator<Remittence>() {
                            @Override
                            public int compare(Remittence remittence, Remittence t1) {
                                return remittence.getBank_dname().toLowerCase().compareTo(t1.getBank_dname().toLowerCase());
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate reports android.R.id.home; finishing closes this
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
