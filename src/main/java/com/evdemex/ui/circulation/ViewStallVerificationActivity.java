/*
 * Shows stall verification records in a list, first loading the rows marked "yes" from the local
 * database. Each reload builds a new adapter around the fresh list. A collapsible filter panel
 * reloads rows for a chosen from/to date range. A search box passes its text to the adapter's
 * filter, and a spinner reorders the loaded list in place by agent code, agent name or location.
 * The sync button sends the user to the offline upload screen while rows marked "no" remain;
 * otherwise, when online, it fetches a JSON array for the stored employee id, clears the local
 * table, stores the parsed rows and reloads the list from the database.
 */
package com.evdemex.ui.circulation;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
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
import com.evdemex.adapter.circulation.ViewStallVerificationRVAdapter;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.StallVerification;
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

public class ViewStallVerificationActivity extends BaseActivity
{
    TextView tvSync,tvFilter,tvClose,tvFromDate,tvToDate,tvApply;
    EditText etSearch;
    RecyclerView rvStallVerification;
    /**
     * Rows last loaded and handed to the adapter; stays null when the database returned nothing,
     * which the sort listener checks before touching it.
     */
    ArrayList<StallVerification> alStallVerification=null;
    /**
     * Replaced on every successful reload and null until data is first found, so the search and
     * sort handlers test it before use.
     */
    ViewStallVerificationRVAdapter mAdapter;
    DatabaseHandler db;
    ProgressDialog progressDialog;
    LinearLayoutManager layoutManager;
    /**
     * A single dialog serves both date fields; dateFlag decides which field its result is written
     * to.
     */
    DatePickerDialog fromDatePickerDialog;
    /**
     * Pattern yyyy-MM-dd with a fixed US locale, so the chosen dates reach the database range
     * query as plain ASCII digits.
     */
    SimpleDateFormat dateFormatter;
    /**
     * 1 sends the picked date to the from field and 2 to the to field; each field's click handler
     * sets it just before showing the dialog.
     */
    int dateFlag=1;
    LinearLayout llFilterView;
    Spinner spSort;
    String agentCode[],displayName[];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_view_stall_verification);
        Toolbar toolbar=(Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle("View Stall Verification");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        rvStallVerification=(RecyclerView)findViewById(R.id.rvStallVerification);

        // The first list comes from local storage only, with no network call; a null result leaves
        // mAdapter null and shows a toast instead.
        db=new DatabaseHandler(this);
        alStallVerification =db.getStallVerification("yes");
        // Item changes do not change the RecyclerView's own size, which lets it skip a full
        // relayout when the adapter updates.
        rvStallVerification.setHasFixedSize(true);
        layoutManager=new LinearLayoutManager(this);
        rvStallVerification.setLayoutManager(layoutManager);
        if (alStallVerification!=null) {
            mAdapter = new ViewStallVerificationRVAdapter(ViewStallVerificationActivity.this,alStallVerification);
            rvStallVerification.setAdapter(mAdapter);
        }
        else
            Toast.makeText(getApplicationContext(),"No data found.",Toast.LENGTH_LONG).show();

        // filterView wires search, date range, panel toggling and sync; sortData then fills the
        // spinner, which normally reports its first entry once laid out, so the list may be sorted
        // by that entry right after loading.
        filterView();
        sortData();
    }

    /**
     * Binds the search box, the date pickers, the apply, filter and close buttons and the sync
     * button; each reload path ends by swapping in a new adapter rather than updating the old one.
     */
    private void filterView()
    {
        etSearch=(EditText)findViewById(R.id.etSearch);
        etSearch.setHint("Search by .... Agent ID and Name");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Every keystroke refilters the current adapter; with no adapter yet the text is
                // ignored.
                if (mAdapter!=null)
                    mAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar newCalendar = Calendar.getInstance();
        // The dialog opens on today's date, taken once when the screen is built.
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear arrives zero-based, as Calendar.set expects, and the formatter's MM
                // prints it one-based, so month index 2 is shown as 03.
                newDate.set(year, monthOfYear, dayOfMonth);
                if(dateFlag==1)
                    tvFromDate.setText(dateFormatter.format(newDate.getTime()));
                else
                    tvToDate.setText(dateFormatter.format(newDate.getTime()));

            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        tvFromDate=(TextView)findViewById(R.id.tvFromDate);
        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                dateFlag=1;
                // Days after the current moment are disabled, recomputed on each click so the
                // limit follows the clock while the screen stays open.
                fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                fromDatePickerDialog.show();
            }
        });
        tvToDate=(TextView)findViewById(R.id.tvToDate);
        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Same dialog as the from field; only the flag differs, so whichever field was
                // clicked last receives the picked date.
                dateFlag=2;
                fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                fromDatePickerDialog.show();
            }
        });
        tvApply=(TextView)findViewById(R.id.tvApply);
        tvApply.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // A field whose text still contains "Select" counts as unset; once a date such as
                // 2023-01-15 has been picked, the check passes.
                if(tvFromDate.getText().toString().contains("Select"))
                    showMessage(getApplicationContext(),"Select From Date.");
                else if(tvToDate.getText().toString().contains("Select"))
                    showMessage(getApplicationContext(),"Select To Date.");
                else
                {
                    // Both dates go to the database as yyyy-MM-dd strings together with the "yes"
                    // marker; a null result keeps the previous adapter on screen and shows a
                    // toast.
                    alStallVerification=db.getStallVerification("yes",tvFromDate.getText().toString(),tvToDate.getText().toString());
                    if (alStallVerification!=null)
                    {
                        mAdapter = new ViewStallVerificationRVAdapter(ViewStallVerificationActivity.this,alStallVerification);
                        rvStallVerification.setAdapter(mAdapter);
                    }
                    else
                        Toast.makeText(getApplicationContext(),"No data found.",Toast.LENGTH_LONG).show();
                    // The panel closes only after both dates pass the check; a missing date leaves
                    // it open with a message.
                    AnimationsUtils.slide_up(ViewStallVerificationActivity.this,llFilterView);
                    llFilterView.setVisibility(View.GONE);
                }
            }
        });
        llFilterView=(LinearLayout) findViewById(R.id.llFilterView);
        tvFilter=(TextView) findViewById(R.id.tvFilter);
        tvClose=(TextView) findViewById(R.id.tvClose);
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Toggles the panel: hidden shows it and slides it down, visible slides it up and
                // hides it.
                if(llFilterView.getVisibility()==View.GONE)
                {
                    llFilterView.setVisibility(View.VISIBLE);
                    AnimationsUtils.slide_down(ViewStallVerificationActivity.this,llFilterView);
                }
                else
                {
                    AnimationsUtils.slide_up(ViewStallVerificationActivity.this,llFilterView);
                    llFilterView.setVisibility(View.GONE);
                }
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                AnimationsUtils.slide_up(ViewStallVerificationActivity.this,llFilterView);
                llFilterView.setVisibility(View.GONE);
            }
        });

        tvSync=(TextView) findViewById(R.id.tvSync);
        tvSync.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Sync calls clearTable on this same table before storing server rows, so while
                // any row is still marked "no" the user is sent to the offline screen and this
                // screen closes without fetching.
                if (db.getOfflineCount(DatabaseHandler.TB_STALL_VERIFICATION, "no") > 0) {
                    showMessage(ViewStallVerificationActivity.this,"Please upload offline data.");
                    startActivity(new Intent(getApplicationContext(), OfflineStallVerificationActivity.class));
                    finish();
                }
                else
                    {
                        // With no connection, the list is rebuilt from local rows and a second
                        // toast explains why nothing was fetched.
                        if(isNetworkAvailable(ViewStallVerificationActivity.this))
                            getStallVerification();
                        else
                            {
                                alStallVerification = db.getStallVerification("yes");
                                if (alStallVerification != null) {
                                    mAdapter = new ViewStallVerificationRVAdapter(ViewStallVerificationActivity.this, alStallVerification);
                                    rvStallVerification.setAdapter(mAdapter);
                                } else
                                    Toast.makeText(getApplicationContext(), "No data found.", Toast.LENGTH_LONG).show();

                                Toast.makeText(getApplicationContext(), "There is no internet connection.", Toast.LENGTH_SHORT).show();
                            }
                    }
            }
        });
    }

    /**
     * Shows a progress dialog, then queues a GET whose response, if it is a non-empty JSON array,
     * replaces the local table and reloads the list; every path through the callbacks dismisses
     * the dialog.
     */
    private void getStallVerification()
    {
        progressDialog = new ProgressDialog(ViewStallVerificationActivity.this);
        progressDialog.setTitle("Please wait,data is being loaded .....");
        progressDialog.show();
        // The employee id comes from the shared preferences named after the package, with "-" when
        // none was saved, and becomes the file name of the requested JSON.
        String agentId=getApplicationContext().getSharedPreferences(getPackageName(), 0).getString("empid","-");
		final String url="https://apps.publisher.example/publisher_apps/Jsons/StallVerification/final/"+agentId+".json";
        // The shared application queue runs the request; the callbacks below run later, on the
        // main thread, after the method has returned.
        final RequestQueue queue = AppController.getInstance().getRequestQueue();
        StringRequest  request= new StringRequest(Request.Method.GET,url,new Response.Listener<String>()
        {
            public void onResponse(String response)
            {
                try
                {
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM-dd HH:mm");
                    Date curDate = new Date();
                    final String currentTime = sdf.format(curDate);
                    // Text that is not a JSON array throws here and lands in the outer catch,
                    // which closes the dialog and shows "Unable to load data."
                    JSONArray jsonArray=new JSONArray(response);
                   // An empty array leaves the table and the list untouched; only the dialog is
                   // dismissed.
                   if(jsonArray.length()>0)
                    {
                        // The table is cleared only once rows have arrived, so an empty response
                        // cannot wipe local data.
                        db.clearTable(DatabaseHandler.TB_STALL_VERIFICATION);
                        ArrayList<StallVerification> stallVerificationList=new ArrayList<StallVerification>();
                        for(int i=0;i<jsonArray.length();i++)
                            {
                                // Each record is parsed inside its own try, so a record missing a
                                // key is logged and skipped while the rest are still stored.
                                try
                                    {
                                        StallVerification stallVerification=new StallVerification();
                                        stallVerification.setEmpid(jsonArray.getJSONObject(i).getString("empid"));
                                        // A JSON null read with getString comes back as the text
                                        // "null", which is why every field is compared against
                                        // that string; otherwise only the part before the first
                                        // space of createdon is kept, so a date-and-time value
                                        // keeps its date.
                                        if(jsonArray.getJSONObject(i).getString("createdon").equals("null"))
                                        { stallVerification.setDate("NA");}
                                        else
                                            { stallVerification.setDate(jsonArray.getJSONObject(i).getString("createdon").split(" ")[0]); }
                                        stallVerification.setStall_name(jsonArray.getJSONObject(i).getString("stall_name").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("stall_name"));
                                        stallVerification.setStall_location(jsonArray.getJSONObject(i).getString("stall_location").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("stall_location"));
                                        stallVerification.setOwner_name(jsonArray.getJSONObject(i).getString("owner_name").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("owner_name"));
                                        stallVerification.setMobile_no(jsonArray.getJSONObject(i).getString("mobile_no").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("mobile_no"));
                                        // Null counts default to "0", null text fields to "NA",
                                        // and null coordinates below to "0.0".
                                        stallVerification.setSsup(jsonArray.getJSONObject(i).getString("ssup").equals("null") ? "0" : jsonArray.getJSONObject(i).getString("ssup"));
                                        stallVerification.setSsale(jsonArray.getJSONObject(i).getString("ssale").equals("null") ? "0" : jsonArray.getJSONObject(i).getString("ssale"));
                                        stallVerification.setEsup(jsonArray.getJSONObject(i).getString("esup").equals("null") ? "0" : jsonArray.getJSONObject(i).getString("esup"));
                                        stallVerification.setEsale(jsonArray.getJSONObject(i).getString("esale").equals("null") ? "0" : jsonArray.getJSONObject(i).getString("esale"));
                                        stallVerification.setAsup(jsonArray.getJSONObject(i).getString("asup").equals("null") ? "0" : jsonArray.getJSONObject(i).getString("asup"));
                                        stallVerification.setAsale(jsonArray.getJSONObject(i).getString("asale").equals("null") ? "0" : jsonArray.getJSONObject(i).getString("asale"));
                                        stallVerification.setNtsup(jsonArray.getJSONObject(i).getString("ntsup").equals("null") ? "0" : jsonArray.getJSONObject(i).getString("ntsup"));
                                        stallVerification.setNtsale(jsonArray.getJSONObject(i).getString("ntsale").equals("null") ? "0" : jsonArray.getJSONObject(i).getString("ntsale"));
                                        stallVerification.setRemarks(jsonArray.getJSONObject(i).getString("remarks").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("remarks"));
                                        stallVerification.setStart_place(jsonArray.getJSONObject(i).getString("start_place").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("start_place"));
                                        stallVerification.setEnd_place(jsonArray.getJSONObject(i).getString("end_place").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("end_place"));
                                        stallVerification.setTotalkm_travelled(jsonArray.getJSONObject(i).getString("totalkm_travelled").equals("null") ? "0" : jsonArray.getJSONObject(i).getString("totalkm_travelled"));
                                        stallVerification.setCreatedby(jsonArray.getJSONObject(i).getString("createdby").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("createdby"));
                                        if(jsonArray.getJSONObject(i).getString("createdon").equals("null"))
                                        {
                                            stallVerification.setCreatedon("NA");
                                        }
                                        else
                                        {
                                            stallVerification.setCreatedon(jsonArray.getJSONObject(i).getString("createdon").split(" ")[0]);
                                        }
                                        stallVerification.setEmpid_timestamp(jsonArray.getJSONObject(i).getString("empid_timestamp").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("empid_timestamp"));
                                        stallVerification.setLat(jsonArray.getJSONObject(i).getString("lat").equals("null") ? "0.0" : jsonArray.getJSONObject(i).getString("lat"));
                                        stallVerification.setLng(jsonArray.getJSONObject(i).getString("lng").equals("null") ? "0.0" : jsonArray.getJSONObject(i).getString("lng"));
                                        stallVerification.setAgent_code(jsonArray.getJSONObject(i).getString("agent_code").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("agent_code"));
                                        stallVerification.setUnit_code(jsonArray.getJSONObject(i).getString("unit_code").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("unit_code"));
                                        stallVerification.setAgent_name(jsonArray.getJSONObject(i).getString("agentname").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("agentname"));
                                        // createdon is split into year, month and day, and the
                                        // image path uses the first two: year Y and month M give
                                        // Images/stall_verification/Y-M/ followed by image_path. A
                                        // "null" createdon splits to a single element, so the path
                                        // becomes "NA".
                                        String[] splitDateTime = jsonArray.getJSONObject(i).getString("createdon").split(" ")[0].split("-");
                                        if (splitDateTime.length > 1)
                                            stallVerification.setImage_path("Images/stall_verification/"+splitDateTime[0].trim()+"-"+splitDateTime[1].trim()+"/"+jsonArray.getJSONObject(i).getString("image_path"));
                                        else
                                            stallVerification.setImage_path("NA");

                                        stallVerificationList.add(stallVerification);

                                    }
                                catch (Exception e)
                                    {
                                        CrashAnalyticsLogException(e);
                                    }
                            }
                        // Parsed rows are written to the database and the list is then reread with
                        // "yes", so the screen shows what was stored rather than the parsed
                        // objects directly.
                        db.syncStallVerification(stallVerificationList);
                        alStallVerification =db.getStallVerification("yes");
                        if (alStallVerification!=null) {
                            mAdapter = new ViewStallVerificationRVAdapter(ViewStallVerificationActivity.this,alStallVerification);
                            rvStallVerification.setAdapter(mAdapter);
                        }
                        else
                            Toast.makeText(getApplicationContext(),"No data found.",Toast.LENGTH_LONG).show();

                    }
                    // Reached both after a successful reload and for an empty array.
                    progressDialog.dismiss();
                }
                catch (Exception e)
                    {
                        // a response that cannot be parsed is reported
                        progressDialog.dismiss();
                        Toast.makeText(getApplicationContext(),"Unable to load data.",Toast.LENGTH_LONG).show();
                    }

            }
        }, new Response.ErrorListener()
        {
            // Network and HTTP failures only close the dialog; the current list and adapter stay
            // as they were.
            public void onErrorResponse(VolleyError error)
            {
                progressDialog.dismiss();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError
            {
                Map<String, String>  params = new HashMap<String, String>();
                return params;
            }
        };
        queue.add(request);
    }

    /**
     * Fills the sort spinner from a string array resource and sorts the loaded list in place when
     * an entry is chosen, then notifies the current adapter.
     */
    private void sortData()
    {
        spSort=(Spinner) findViewById(R.id.spSort);

        // The case labels below must match these entries' text exactly; any other entry leaves the
        // order unchanged.
        ArrayAdapter punchServiceAdapter = new ArrayAdapter(this,android.R.layout.simple_spinner_item,getResources().getStringArray(R.array.sort_stall_verification));
        punchServiceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSort.setAdapter(punchServiceAdapter);

        spSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // nothing to sort when no data has been loaded
                if (alStallVerification == null || mAdapter == null)
                    return;
                // The selected text decides the sort key, so reordering the resource array does
                // not change which comparator runs.
                switch (spSort.getSelectedItem().toString())
                {
                    case "Agent ID":
                        Collections.sort(alStallVerification, new Comparator<StallVerification>() {
                            @Override
                            public int compare(StallVerification lhs, StallVerification rhs) {
                                // Agent codes compare case-sensitively, so "a1" sorts after "Z9",
                                // while the name and location keys below are lowercased first.
                                return lhs.getAgent_code().compareTo(rhs.getAgent_code());
                            }
                        });
                        // The list is reordered in place and the adapter told to redraw, so no new
                        // adapter is built here.
                        mAdapter.notifyDataSetChanged();
                        break;

                    case "Agent Name":
                        Collections.sort(alStallVerification, new Comparator<StallVerification>() {
                            @Override
                            public int compare(StallVerification lhs, StallVerification rhs)
                            {
                                // Lowercasing makes "adams" and "Adams" compare as equal, which
                                // keeps them in their previous relative order since
                                // Collections.sort is stable.
                                return lhs.getAgent_name().toLowerCase().compareTo(rhs.getAgent_name().toLowerCase());
                            }
                        });
                        mAdapter.notifyDataSetChanged();
                        break;

                    case "Location":
                        Collections.sort(alStallVerification, new Comparator<StallVerification>() {
                            @Override
                            public int compare(StallVerification lhs, StallVerification rhs)
                            {
                                return lhs.getStall_location().toLowerCase().compareTo(rhs.getStall_location().toLowerCase());
                            }
                        });
                        mAdapter.notifyDataSetChanged();
                        break;
                }
            }
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow closes this screen; the event is still passed to the superclass
        // afterwards.
        if(item.getItemId()==android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
