/*
 * Shows the agent collection rows stored in the local database as a list, with a search box, a
 * sort spinner, a collapsible date panel and a sync button. onCreate loads the list first, then
 * filterView and sortData wire the controls. The search and sort handlers both work on
 * alAgentCollections and mAdapter, which getAgentDetails replaces on each reload. Sync checks for
 * rows still waiting to upload and sends the user to the upload screen if any exist; otherwise it
 * downloads this employee's collections, rewrites the table and reloads the list.
 */
package com.evdemex.ui.circulation;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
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
import com.evdemex.adapter.circulation.ViewAgentCollectionsRVAdapter;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.AgentCollection;
import com.evdemex.models.circulation.AgentInfo;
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

public class ViewAgentCollectionActivity extends BaseActivity {

    RecyclerView rvAgentCollection;
    DatabaseHandler db;
    ViewAgentCollectionsRVAdapter mAdapter;
    LinearLayoutManager layoutManager;
    ArrayList<AgentInfo> alAgnetInfo = null;
    /**
     * Same list instance handed to the adapter, so sorting it in place and then calling
     * notifyDataSetChanged reorders the rows on screen; it holds whatever the database call
     * returns, null included.
     */
    ArrayList<AgentCollection> alAgentCollections;
    Spinner spAgent, spSort;
    EditText etSearch;
    /**
     * Selects which date field the shared picker writes to: 1 for the from date, 2 for the to
     * date; each field's click sets it just before the picker opens.
     */
    int date_fg = 1;
    TextView tvFromDate, tvToDate, tvFilter, tvApply, tvClose;
    TextView tvSync;
    DatePickerDialog fromDatePickerDialog;
    SimpleDateFormat dateFormatter;
    LinearLayout llFilterView = null;
    int llFilterView_w;
    int llFilterView_h;
    /**
     * A new progress dialog is created for each download and dismissed on both the success path
     * and the error path.
     */
    ProgressDialog pd;
    String[] agent_code;
    String[] display_name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_view_agent_collection);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("View Agent Collection");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        spAgent = (Spinner) findViewById(R.id.spAgent);
        rvAgentCollection = (RecyclerView) findViewById(R.id.rvAgentCollection);
        db = new DatabaseHandler(this);
        rvAgentCollection.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        rvAgentCollection.setLayoutManager(layoutManager);
        // Loads every stored collection before the search and sort controls are wired.
        getAgentDetails("All");

        filterView();
        sortData();
    }


    private void sortData() {
        spSort = (Spinner) findViewById(R.id.spSort);

        // Sort choices come from a string-array resource, and the listener below matches them by
        // their displayed text, so an entry reading neither "Payment Mode" nor "Collection Type"
        // leaves the order unchanged.
        ArrayAdapter<String> agent_collection_type = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.sort_agent_collection));
        agent_collection_type.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSort.setAdapter(agent_collection_type);

        spSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // nothing to sort until collections are loaded
                if (alAgentCollections == null || mAdapter == null) {
                    return;
                }

                String sortBy = spSort.getSelectedItem().toString();
                switch (sortBy) {
                    case "Payment Mode":

                        // Payment mode names are compared as they are, so the order is
                        // case-sensitive and an upper-case "Z..." sorts before a lower-case
                        // "a...".
                        Collections.sort(alAgentCollections, new Comparator<AgentCollection>() {
                            public int compare(AgentCollection obj1, AgentCollection obj2) {
                                // ## Ascending order
                                return obj1.getPayment_mode_dname().compareTo(obj2.getPayment_mode_dname());

                            }
                        });
                        mAdapter.notifyDataSetChanged();

                        break;

                    case "Collection Type":

                        // Collection type names are lower-cased first, so "cash" and "Cash"
                        // compare equal and keep their relative order, because Collections.sort is
                        // stable.
                        Collections.sort(alAgentCollections, new Comparator<AgentCollection>() {
                            public int compare(AgentCollection obj1, AgentCollection obj2) {
                                // ## Ascending order
                                return obj1.getCollection_type_dname().toLowerCase().compareTo(obj2.getCollection_type_dname().toLowerCase());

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

    private void filterView() {
        etSearch = (EditText) findViewById(R.id.etSearch);
        etSearch.setHint(Html.fromHtml("<small>Search by...AgentID or Agent Name</small>"));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing before any rows are loaded is ignored; otherwise each keystroke passes
                // the current text to the adapter's filter.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Dates use yyyy-MM-dd in the US locale so the digits do not depend on the device
        // language; month 2 and day 5 from the picker appear as "-03-05" after the year.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        // One picker serves both date fields, and date_fg, set by whichever field was tapped,
        // decides which field receives the chosen date.
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // DatePicker reports the month zero-based, which is the same convention
                // Calendar.set uses, so no adjustment is needed before formatting.
                newDate.set(year, monthOfYear, dayOfMonth);
                if (date_fg == 1)
                    tvFromDate.setText(dateFormatter.format(newDate.getTime()));
                else
                    tvToDate.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        tvFromDate = (TextView) findViewById(R.id.tvFromDate);
        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                date_fg = 1;
                // The upper limit is reset to the current time each time the picker opens, so a
                // day after today cannot be picked even if the screen stays open past midnight.
                fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                fromDatePickerDialog.show();
            }
        });

        tvToDate = (TextView) findViewById(R.id.tvToDate);
        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                date_fg = 2;
                fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                fromDatePickerDialog.show();
            }
        });

        tvApply = (TextView) findViewById(R.id.tvApply);
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A field whose text still contains "Select" has no date yet; a picked date holds
                // only digits and dashes, so it never matches.
                if (tvFromDate.getText().toString().contains("Select")) {
                    showMessage(getApplicationContext(), "Select From Date.");
                    return;
                }
                if (tvToDate.getText().toString().contains("Select")) {
                    showMessage(getApplicationContext(), "Select To Date.");
                    return;
                }

                // Once both dates are chosen, Apply closes the panel with the same slide_up and
                // GONE pair that Close uses.
                AnimationsUtils.slide_up(ViewAgentCollectionActivity.this, llFilterView);
                llFilterView.setVisibility(View.GONE);
            }
        });

        llFilterView = (LinearLayout) findViewById(R.id.llFilterView);

        tvFilter = (TextView) findViewById(R.id.tvFilter);
        tvClose = (TextView) findViewById(R.id.tvClose);
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the panel on its current visibility: showing sets VISIBLE before
                // slide_down, and hiding calls slide_up before GONE.
                if (llFilterView.getVisibility() == View.GONE) {
                    llFilterView.setVisibility(View.VISIBLE);
                    AnimationsUtils.slide_down(ViewAgentCollectionActivity.this, llFilterView);
                } else {
                    AnimationsUtils.slide_up(ViewAgentCollectionActivity.this, llFilterView);
                    llFilterView.setVisibility(View.GONE);
                }
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationsUtils.slide_up(ViewAgentCollectionActivity.this, llFilterView);
                llFilterView.setVisibility(View.GONE);
            }
        });

        tvSync = (TextView) findViewById(R.id.tvSync);
        tvSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Unsent rows (flag "no") and rows edited offline live in the same table that a sync
                // clears, so they must be uploaded first or the sync would discard them.
                long data_count = db.uploadedRecordsCount(DatabaseHandler.TB_AGENT_COLLECTION);
                // When uploadedRecordsCount reports any row, this screen closes and the upload
                // screen opens instead, so no download happens in that case.
                if (data_count > 0) {
                    showMessage(ViewAgentCollectionActivity.this, "Please upload offline data.");
                    startActivity(new Intent(getApplicationContext(), AgentCollectionOfflineDataSubmitActivity.class));
                    finish();
                } else {
                    // Without a network, the click does nothing further in this method.
                    if (isNetworkAvailable(ViewAgentCollectionActivity.this)) {
                        getAgentCollectionDataFromServer();
                    }
                }
            }
        });
    }

    private void getAgentCollectionDataFromServer() {
        pd = new ProgressDialog(this);
        pd.setTitle("Please wait,data is being loaded");
        pd.show();

        // The employee id saved under "empid" in the app's private preferences selects the
        // per-employee JSON file; when none is saved, "-" goes into the path.
        SharedPreferences sp = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
        String empId = sp.getString("empid", "-");
        String url = "https://apps.circulation.example/apps/Jsons/Collection/final/" + empId + ".json";

        // Uses the app-wide Volley queue, which delivers both listeners below on the main thread,
        // so they can touch the dialog and the views.
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest jsonArrayRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            String date = new SimpleDateFormat("MMM-dd HH:mm").format(new Date());
                            JSONArray jsnArray = new JSONArray(response);

                            // An empty array leaves the stored table and the list on screen
                            // untouched.
                            if (jsnArray.length() > 0) {

                                // The table is cleared and the new rows are written only after the
                                // whole array is parsed, so a parse failure keeps the stored rows.
                                // Any exception is swallowed, and the dialog is still dismissed.
                                ArrayList<AgentCollection> offlinedata = new ArrayList<>();
                                offlinedata.clear();
                                for (int i = 0; i < jsnArray.length(); i++) {

                                    AgentCollection mSAlesOrder = new AgentCollection();

                                    // Each field follows the same rule: org.json returns a JSON
                                    // null as the text "null", which becomes "NA", and any other
                                    // value is kept. getString throws if a key is absent, which
                                    // ends the whole parse. Fields not read from the feed, such as
                                    // the current bill and the deposits, are set to "0".
                                    mSAlesOrder.setAgent_code(jsnArray.getJSONObject(i).getString("agent_code").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("agent_code"));
                                    mSAlesOrder.setPre_balance(jsnArray.getJSONObject(i).getString("pre_balance").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("pre_balance"));

                                    mSAlesOrder.setCurrent_bill("0");
                                    mSAlesOrder.setTot_balance(jsnArray.getJSONObject(i).getString("total_bal").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("total_bal"));
                                    mSAlesOrder.setReq_sec_deposit("0");
                                    mSAlesOrder.setAv_sec_deposit("0");
                                    mSAlesOrder.setAmount_collected("0");
                                    mSAlesOrder.setNet_balance("0");
                                    mSAlesOrder.setAmount(jsnArray.getJSONObject(i).getString("collected_amount").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("collected_amount"));
                                    mSAlesOrder.setCollection_type(jsnArray.getJSONObject(i).getString("collection_type").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("collection_type"));
                                    mSAlesOrder.setCollection_type_dname(jsnArray.getJSONObject(i).getString("collectiontypename").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("collectiontypename"));
                                    mSAlesOrder.setPayment_mode_dname(jsnArray.getJSONObject(i).getString("payment_name").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("payment_name"));
                                    mSAlesOrder.setPayment_mode(jsnArray.getJSONObject(i).getString("payment_mode").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("payment_mode"));
                                    mSAlesOrder.setInstrument_no(jsnArray.getJSONObject(i).getString("instrumentno").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("instrumentno"));
                                    mSAlesOrder.setPayment_bank(jsnArray.getJSONObject(i).getString("bank").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("bank"));
                                    // Only the text before the first space is kept, so a value
                                    // holding a date and a time separated by a space stores just
                                    // the date; created_on below is handled the same way.
                                    mSAlesOrder.setPayment_date(jsnArray.getJSONObject(i).getString("payment_date").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("payment_date").split(" ")[0]);
                                    mSAlesOrder.setSent_opt(jsnArray.getJSONObject(i).getString("opt_sent").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("opt_sent"));
                                    mSAlesOrder.setOpt(jsnArray.getJSONObject(i).getString("opt").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("opt"));
                                    mSAlesOrder.setFollowup_date("0");
                                    mSAlesOrder.setCreated_date(jsnArray.getJSONObject(i).getString("created_on").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("created_on").split(" ")[0]);
                                    mSAlesOrder.setRemarks(jsnArray.getJSONObject(i).getString("remarks").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("remarks"));
                                    mSAlesOrder.setRemittacne_status(jsnArray.getJSONObject(i).getString("remittance_status").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("remittance_status"));

                                    // The record id comes from empid_timestamp when that is
                                    // present, otherwise from remittance_id, and it is "NA" when
                                    // both are "null".
                                    if (!jsnArray.getJSONObject(i).getString("empid_timestamp").equals("null"))
                                        mSAlesOrder.setRecord_id(jsnArray.getJSONObject(i).getString("empid_timestamp").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("empid_timestamp"));
                                    else
                                        mSAlesOrder.setRecord_id(jsnArray.getJSONObject(i).getString("remittance_id").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("remittance_id"));

                                    mSAlesOrder.setImage_path(jsnArray.getJSONObject(i).getString("image_path").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("image_path"));
                                    // Every downloaded row is tagged as an insert.
                                    mSAlesOrder.setOffline_type("insert");
                                    mSAlesOrder.setUnit_code(jsnArray.getJSONObject(i).getString("unit_code").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("unit_code"));
                                    mSAlesOrder.setLat(jsnArray.getJSONObject(i).getString("lat").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("lat"));
                                    mSAlesOrder.setLng(jsnArray.getJSONObject(i).getString("lng").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("lng"));
                                    // This second call overwrites the raw status stored above: a
                                    // status of "3" becomes "Paid", and any other value, "NA"
                                    // included, becomes "NotPaid".
                                    mSAlesOrder.setRemittacne_status((jsnArray.getJSONObject(i).getString("remittance_status").equals("null") ? "NA" : jsnArray.getJSONObject(i).getString("remittance_status")).equals("3") ? "Paid" : "NotPaid");
                                    offlinedata.add(mSAlesOrder);
                                }

                                // Clearing and writing happen only after every object has parsed;
                                // the list is then rebuilt from the database, which creates a new
                                // adapter.
                                db.clearTable(DatabaseHandler.TB_AGENT_COLLECTION);
                                db.syncAgentCollectionData(offlinedata);
                                getAgentDetails("All");
                            }

                        } catch (Exception e) {
                        }
                        pd.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                return params;
            }
        };
        requestQueue.add(jsonArrayRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes this screen, and the call still falls through to the
        // superclass handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                ViewAgentCollectionActivity.this.finish();
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    private void getAgentDetails(String mAgentId) {
        // Both call sites pass "All". A null result leaves the previous list view, adapter and
        // visibility as they were; an empty list hides the view without replacing mAdapter.
        alAgentCollections = db.getAllAgentCollectionByAgentId2(mAgentId);
        if (alAgentCollections != null) {
            if (alAgentCollections.size() > 0) {
                rvAgentCollection.setVisibility(View.VISIBLE);
                // A new adapter is made on every non-empty reload, so rows arrive in database
                // order until a sort is chosen again.
                mAdapter = new ViewAgentCollectionsRVAdapter(this, alAgentCollections);
                rvAgentCollection.setAdapter(mAdapter);
            } else {
                rvAgentCollection.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The panel's width and height are known only after layout, so they are read when window
        // focus changes; this happens both when the window gains focus and when it loses it.
        llFilterView_w = llFilterView.getWidth();
        llFilterView_h = llFilterView.getHeight();
    }
}
