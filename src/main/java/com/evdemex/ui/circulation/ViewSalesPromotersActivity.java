/*
 * Shows a list of sales promotion records for the logged-in employee, downloading them as a JSON
 * array from a remote file named by the stored employee id, writing them to the local
 * DatabaseHandler tables and then reading them back for display. The database is the store the
 * list is read from: a network load replaces the promotion records, while the offline path and the
 * date and constituency filter query it directly. Three status tabs build filtered copies of the
 * field al, the search box forwards text to the attached adapter's filter, and a hidden sort
 * spinner reorders al in place. The fields al and mAdapter are shared by all these listeners, so
 * whichever step last assigned them decides what search, sort and the tabs work on.
 */
package com.evdemex.ui.circulation;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.evdemex.adapter.circulation.ViewSalesPromotionDetsRVAdapter;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.PromotionCopies;
import com.evdemex.models.circulation.SRDInfo;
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

/**
 * Screen state is kept in fields so that listeners created once in onCreate and filterView can
 * swap lists and adapters later, long after those methods return.
 */
public class ViewSalesPromotersActivity extends BaseActivity {

    Toolbar toolbar;

    RecyclerView rvSalesPromotionDetails;

    /**
     * mAdapter is the adapter currently attached to the list; the search box and the sort spinner
     * act on it, and a tab click, Apply, an offline sync or a finished download replaces it with a
     * new one.
     */
    ViewSalesPromotionDetsRVAdapter mAdapter, mAdapterTemp;
    /**
     * al holds the last list loaded from the database (by a download, an offline sync or Apply);
     * it stays null until the first load, can be set to null or empty by a database query, and the
     * status tabs always filter from it.
     */
    ArrayList<PromotionCopies> al;
    /**
     * altmp is the fresh list a status tab builds from al, so the tab's adapter gets its own list
     * and al keeps every record.
     */
    ArrayList<PromotionCopies> altmp;

    DatabaseHandler db;

    TextView tvFilter, tvSync;
    EditText etSearch;
    LinearLayout llFilterView, llLabel, llSort;

    TextView tvSAll, tvSVerified, tvSNotVerified;

    // Circulation filter
    TextView tvClose;
    Spinner spConstituency, spSort, spStatus;
    TextView tvFromDate, tvToDate, tvApply;
    /**
     * Dates are written to the labels with a four-digit year, two-digit month and two-digit day
     * joined by hyphens, and Apply passes that label text unchanged to the database query.
     */
    SimpleDateFormat dateFormatter;
    /**
     * One picker dialog serves both the from and the to label; date_fg tells its callback which
     * label receives the picked date.
     */
    DatePickerDialog fromDatePickerDialog;
    /**
     * 1 routes the picked date to the from label and 2 to the to label; each label's click sets it
     * just before showing the dialog.
     */
    int date_fg = 1;

    /**
     * Kept in a field so the response listeners and onDestroy can dismiss the dialog opened by the
     * latest load.
     */
    ProgressDialog pd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_view_sales_prmotions);

        toolbar = findViewById(R.id.toolbar);
        llLabel = findViewById(R.id.llLabel);
        llSort = findViewById(R.id.llSort);

        // The toolbar must be installed as the action bar before getSupportActionBar is called,
        // otherwise that call returns null and the next line fails.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This handler is used by the sync button, by Apply and by the download response, which
        // replaces the stored promotion records.
        db = new DatabaseHandler(ViewSalesPromotersActivity.this);

        rvSalesPromotionDetails = findViewById(R.id.rvSalesPromotionDetails);
        rvSalesPromotionDetails.setLayoutManager(new LinearLayoutManager(this));
        tvSync = findViewById(R.id.tvSync);



        tvSAll = findViewById(R.id.tvSAll);
        tvSVerified = findViewById(R.id.tvSVerified);
        tvSNotVerified = findViewById(R.id.tvSNotVerified);

        // These starting colours mark All as the selected tab; each tab click repeats the pattern
        // with only its own label black.
        tvSAll.setTextColor(Color.BLACK);
        tvSVerified.setTextColor(Color.WHITE);
        tvSNotVerified.setTextColor(Color.WHITE);

        tvSAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvSAll.setTextColor(Color.BLACK);
                tvSVerified.setTextColor(Color.WHITE);
                tvSNotVerified.setTextColor(Color.WHITE);

                // A new list is built on every click; the null check in the loop condition leaves
                // it empty when nothing has loaded yet, so the adapter shows no rows instead of
                // failing.
                altmp = new ArrayList<>();
                for (int i=0; al != null && i<al.size(); i++){
                    altmp.add(al.get(i));
                }

                // Attaching a new adapter means later search text filters this tab's list rather
                // than the previous one.
                mAdapter = new ViewSalesPromotionDetsRVAdapter(ViewSalesPromotersActivity.this, altmp);
                rvSalesPromotionDetails.setAdapter(mAdapter);
            }
        });

        tvSVerified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvSAll.setTextColor(Color.WHITE);
                tvSVerified.setTextColor(Color.BLACK);
                tvSNotVerified.setTextColor(Color.WHITE);

                altmp = new ArrayList<>();
                for (int i=0; al != null && i<al.size(); i++){
                    // String.valueOf turns a null status into the text "null", so records with
                    // status "1", "null" or anything other than exactly "2" land in this tab.
                    if (!String.valueOf(al.get(i).getSptlstatus()).equals("2")){
                        altmp.add(al.get(i));
                    }
                }

                mAdapter = new ViewSalesPromotionDetsRVAdapter(ViewSalesPromotersActivity.this, altmp);
                rvSalesPromotionDetails.setAdapter(mAdapter);
            }
        });

        tvSNotVerified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvSAll.setTextColor(Color.WHITE);
                tvSVerified.setTextColor(Color.WHITE);
                tvSNotVerified.setTextColor(Color.BLACK);

                altmp = new ArrayList<>();
                for (int i=0; al != null && i<al.size(); i++){
                    // The reverse of the previous tab: only records whose status text is exactly
                    // "2" are kept.
                    if (String.valueOf(al.get(i).getSptlstatus()).equals("2")){
                        altmp.add(al.get(i));
                    }
                }

                mAdapter = new ViewSalesPromotionDetsRVAdapter(ViewSalesPromotersActivity.this, altmp);
                rvSalesPromotionDetails.setAdapter(mAdapter);
            }
        });

        tvFilter = findViewById(R.id.tvFilter);

        // The first load on opening the screen goes to the network and shows the progress dialog
        // until a response or error arrives.
        getSalesPromotionDetails();

        tvSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the TB_PROMOTION_DET table has more than zero rows counted with the "no"
                // flag, refreshing is refused: the user is sent to the offline upload screen and
                // this screen finishes.
                if (db.getOfflineCount(DatabaseHandler.TB_PROMOTION_DET, "no") > 0) {
                    Toast.makeText(ViewSalesPromotersActivity.this, "Please upload offline data.", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(ViewSalesPromotersActivity.this, OfflinePromotionDetsActivity.class));
                    finish();
                } else {
                    // With a network connection the list is downloaded again; without one it is
                    // read from the database using the "yes" flag.
                    if (isNetworkAvailable(ViewSalesPromotersActivity.this))
                        getSalesPromotionDetails();
                    else {
                        // This offline path reads getAllPromotionDetails, while a finished
                        // download reads getAllSalesPromotionDetails, so the two paths query
                        // different database methods.
                        al = db.getAllPromotionDetails("yes");
                        if (al != null) {
                            mAdapter = new ViewSalesPromotionDetsRVAdapter(ViewSalesPromotersActivity.this, al);
                            rvSalesPromotionDetails.setAdapter(mAdapter);
                        } else {
                            Toast.makeText(ViewSalesPromotersActivity.this, "No Data found", Toast.LENGTH_LONG).show();
                        }
                        // The no-internet toast appears in both offline outcomes, after either the
                        // list or the no-data message.
                        Toast.makeText(ViewSalesPromotersActivity.this, "There is no internet connection.", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });

        // filterView wires the search box, date picker, Apply and constituency spinner, and
        // sortData fills the sort spinner; both call findViewById, so they must run after
        // setContentView.
        filterView();
        sortData();

        llFilterView = findViewById(R.id.llFilterView);
        tvFilter = findViewById(R.id.tvFilter);
        // The sort bar starts hidden, and sortData also hides the sort spinner itself.
        llSort.setVisibility(View.GONE);

        tvClose = findViewById(R.id.tvClose);
        // Setting this listener again replaces the one filterView installed, with the same toggle:
        // a hidden panel is shown and slides down, a shown one slides up and is hidden.
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llFilterView.getVisibility() == View.GONE) {
                    llFilterView.setVisibility(View.VISIBLE);
                    // The panel is made visible before the slide-down starts so the animation runs
                    // on a view that is laid out.
                    AnimationsUtils.slide_down(ViewSalesPromotersActivity.this, llFilterView);
                } else {
                    AnimationsUtils.slide_up(ViewSalesPromotersActivity.this, llFilterView);
                    llFilterView.setVisibility(View.GONE);
                }
            }
        });

        // Close always slides the panel up and hides it, whatever its current state.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationsUtils.slide_up(ViewSalesPromotersActivity.this, llFilterView);
                llFilterView.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Sets up the filter panel: live search, one shared date picker for both range ends, Apply,
     * which reloads al from the database for a date range and constituency, and the constituency
     * spinner filled from the SRD records.
     */
    private void filterView() {

        etSearch = findViewById(R.id.etSearch);
        etSearch.setHint("Search by...Subcriber or PromoterId");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // mAdapter is null until a list has loaded, so typing earlier does nothing;
                // afterwards the whole current text goes to the adapter's filter on each change.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(charSequence);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Apply sends the label text straight to the database, so this pattern decides the date
        // format the query receives.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        Calendar newCalendar = Calendar.getInstance();

        // The dialog is created once and opens on the day it was created, from newCalendar.
        fromDatePickerDialog = new DatePickerDialog(ViewSalesPromotersActivity.this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based like Calendar's month field, so it passes straight
                // through: picking March delivers 2, and set with 2 gives March.
                newDate.set(year, monthOfYear, dayOfMonth);
                // date_fg was set by whichever label opened the dialog, so a single callback fills
                // both labels.
                if (date_fg == 1) {
                    tvFromDate.setText(dateFormatter.format(newDate.getTime()));
                }else {
                    tvToDate.setText(dateFormatter.format(newDate.getTime()));
                }
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        tvFromDate = findViewById(R.id.tvFromDate);
        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag must be set before show so the callback writes into the from label.
                date_fg = 1;
                fromDatePickerDialog.show();
            }
        });

        tvToDate = findViewById(R.id.tvToDate);
        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same dialog, with the flag switched so the picked date goes to the to label.
                date_fg = 2;
                fromDatePickerDialog.show();
            }
        });



        tvApply = findViewById(R.id.tvApply);
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A label still holding its starting text that contains "Select" counts as
                // unpicked; after any pick it holds a formatted date, which never contains that
                // word.
                if (tvFromDate.getText().toString().contains("Select")) {
                    Toast.makeText(ViewSalesPromotersActivity.this, "Select From Date.", Toast.LENGTH_LONG).show();
                } else if (tvToDate.getText().toString().contains("Select")) {
                    Toast.makeText(ViewSalesPromotersActivity.this, "Select To Date.", Toast.LENGTH_LONG).show();
                } else {
                    // constts stays "All" when the spinner has no items; otherwise the code part
                    // before the colon is used, e.g. "CODE : NAME" gives "CODE", and the first
                    // entry "All" gives "All".
                    String constts = "All";
                    if (spConstituency.getSelectedItem() != null && !spConstituency.getSelectedItem().toString().contains("Select"))
                        constts = spConstituency.getSelectedItem().toString().split(":")[0].trim();

                    // The query takes the to date first, then the from date, then the constituency
                    // code or "All".
                    al = db.getLatestTwodaysPromotionDetails(tvToDate.getText().toString(),
                            tvFromDate.getText().toString(), constts);
                    // al is overwritten even with a null or empty result, so afterwards the status
                    // tabs filter that result; the attached adapter only changes when rows were
                    // found.
                    if (al != null){
                        if (al.size() > 0) {
                            mAdapter = new ViewSalesPromotionDetsRVAdapter(ViewSalesPromotersActivity.this, al);
                            rvSalesPromotionDetails.setAdapter(mAdapter);
                        }else{
                            Toast.makeText(ViewSalesPromotersActivity.this, "Sorry no data found", Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(ViewSalesPromotersActivity.this, "Sorry no data found", Toast.LENGTH_LONG).show();
                    }

                    // The panel closes after Apply whether or not any data was found, but stays
                    // open when a date is missing.
                    AnimationsUtils.slide_up(ViewSalesPromotersActivity.this, llFilterView);
                    llFilterView.setVisibility(View.GONE);

                }

            }
        });

        spConstituency = findViewById(R.id.spConstituency);
        // This local handler is a second DatabaseHandler instance, used only to read the
        // constituency list here.
        DatabaseHandler db = new DatabaseHandler(ViewSalesPromotersActivity.this);
        ArrayList<SRDInfo> alCon = db.getSRDInfo();
        if (alCon != null) {
            if (alCon.size() > 0) {
                // The array is one slot longer than the list so "All" sits at index 0; three SRD
                // rows give four entries, each "code : name", which Apply splits on the colon.
                String[] constArray = new String[alCon.size() + 1];
                constArray[0] = "All";
                int i = 1;
                for (SRDInfo cinfo : alCon) {
                    constArray[i] = cinfo.getmDivisioncode() + " : " + cinfo.getmDivisionname();
                    i++;
                }
                ArrayAdapter<String> adapterState = new ArrayAdapter<String>(ViewSalesPromotersActivity.this, R.layout.support_simple_spinner_dropdown_item, constArray);
                spConstituency.setAdapter(adapterState);
            }
        } else {
            Toast.makeText(ViewSalesPromotersActivity.this, "Please sync. Constituency Data", Toast.LENGTH_LONG).show();
        }


        llFilterView = findViewById(R.id.llFilterView);
        tvFilter = findViewById(R.id.tvFilter);

        tvClose = findViewById(R.id.tvClose);
        // The same toggle as in onCreate, which later replaces this listener with identical
        // behaviour.
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (llFilterView.getVisibility() == View.GONE) {
                    llFilterView.setVisibility(View.VISIBLE);
                    AnimationsUtils.slide_down(ViewSalesPromotersActivity.this, llFilterView);
                } else {
                    AnimationsUtils.slide_up(ViewSalesPromotersActivity.this, llFilterView);
                    llFilterView.setVisibility(View.GONE);
                }
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnimationsUtils.slide_up(ViewSalesPromotersActivity.this, llFilterView);
                llFilterView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Fills the hidden sort spinner from the sort_promotion string array; choosing an entry sorts
     * al in place by village name or agent code, tells the attached adapter to redraw and closes
     * the filter panel.
     */
    private void sortData() {
        spSort = findViewById(R.id.spSort);

        spSort.setVisibility(View.GONE);
        ArrayAdapter<CharSequence> adapterGroup = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.sort_promotion));
        adapterGroup.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSort.setAdapter(adapterGroup);
        spSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // The switch matches the entry's display text, so any entry other than these two
                // labels does nothing.
                switch (spSort.getSelectedItem().toString()) {
                    case "City or Village":
                        // String.compareTo orders by character code, so it is case-sensitive:
                        // "Zed" sorts before "apple". Village names come from the villagename key,
                        // with "NA" standing in for a JSON null.
                        Collections.sort(al, new Comparator<PromotionCopies>() {
                            @Override
                            public int compare(PromotionCopies o1, PromotionCopies o2) {
                                return o1.getCity_village().compareTo(o2.getCity_village());
                            }
                        });
                        // Sorting changes al itself; notifyDataSetChanged makes the attached
                        // adapter redraw from the list it holds.
                        mAdapter.notifyDataSetChanged();
                        AnimationsUtils.slide_up(ViewSalesPromotersActivity.this, llFilterView);
                        llFilterView.setVisibility(View.GONE);
                        break;
                    case "Agent ID":
                        Collections.sort(al, new Comparator<PromotionCopies>() {
                            @Override
                            public int compare(PromotionCopies o1, PromotionCopies o2) {
                                // Agent codes are compared as text, so "10" sorts before "9".
                                return o1.getAgentcode().compareTo(o2.getAgentcode());
                            }
                        });
                        mAdapter.notifyDataSetChanged();
                        AnimationsUtils.slide_up(ViewSalesPromotersActivity.this, llFilterView);
                        llFilterView.setVisibility(View.GONE);
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Downloads the employee's promotion records with Volley, maps each JSON object to a
     * PromotionCopies, replaces the stored records and then reloads the list from the database.
     * The request runs asynchronously through the app's shared queue, and Volley delivers both
     * listeners on the main thread, so they can touch views.
     */
    private void getSalesPromotionDetails() {

        // A new dialog is created on every call and replaces the field, so onDestroy can only
        // reach the latest one.
        pd = new ProgressDialog(this);
        pd.setTitle("Please wait,data is being loaded .....");
        pd.show();

        final SharedPreferences sharedPref = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // With no stored id the default "-" is used, and the request then asks for a file named
        // "-.json".
        final String empid = sharedPref.getString("empid", "-");

        RequestQueue queue = AppController.getInstance().getRequestQueue();


        // The file path ends with the employee id plus ".json", so each employee downloads a
        // separate file.
        String url = "https://apps.newsdesk.example/news_apps/Jsons/Promotion/final/" + empid + ".json";

        StringRequest sr = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The body holds subscriber details and OTPs, so only its size is logged
                Log.i("response ->", "received " + response.length() + " chars");

                try {

                    String cdt = new SimpleDateFormat("MMM-dd HH:mm").format(new Date());
                    JSONArray ja = new JSONArray(response);


                    // An empty array skips both the delete and the sync, so the stored records
                    // survive and are shown again below.
                    if (ja.length() > 0) {
                        // The old records are cleared before the new ones are written, so the
                        // table then holds only this download, even when every record is skipped.
                        db.deletePromotionDetails();

                        // This local list hides the field al; the field is set later from the
                        // database, not from this list.
                        ArrayList<PromotionCopies> al = new ArrayList<>();
                        for (int i = 0; i < ja.length(); i++) {
                            // Each record has its own try: getString throws when a key is absent,
                            // so a record missing any key read below is dropped silently and the
                            // loop goes on.
                            try {

                                PromotionCopies pc = new PromotionCopies();

                                // getString returns the text "null" for a JSON null, which is why
                                // every field is compared with "null"; date fields keep only the
                                // part before the first space, so "YYYY-MM-DD hh:mm:ss" becomes
                                // "YYYY-MM-DD".
                                pc.setCreatedon(ja.getJSONObject(i).getString("createdon").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("createdon").split(" ")[0]);

                                pc.setSubname(ja.getJSONObject(i).getString("subname").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("subname"));

                                pc.setHouseno(ja.getJSONObject(i).getString("houseno").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("houseno"));

                                pc.setStreet(ja.getJSONObject(i).getString("street").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("street"));

                                pc.setVillageid(ja.getJSONObject(i).getString("villageid").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("villageid"));

                                pc.setMandalid(ja.getJSONObject(i).getString("mandalid").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("mandalid"));

                                pc.setConstcode(ja.getJSONObject(i).getString("constcode").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("constcode"));

                                pc.setDistrictid(ja.getJSONObject(i).getString("districtid").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("districtid"));

                                pc.setStateid(ja.getJSONObject(i).getString("stateid").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("stateid"));

                                pc.setPincode(ja.getJSONObject(i).getString("pincode").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("pincode"));

                                pc.setMobileno(ja.getJSONObject(i).getString("mobileno").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("mobileno"));

                                pc.setAgentcode(ja.getJSONObject(i).getString("agentcode").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("agentcode"));

                                pc.setUnitcode(ja.getJSONObject(i).getString("unitcode").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("unitcode"));

                                pc.setRoutecode(ja.getJSONObject(i).getString("routecode").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("routecode"));

                                pc.setSubscribercode(ja.getJSONObject(i).getString("subscribercode").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("subscribercode"));

                                pc.setPromotercode(ja.getJSONObject(i).getString("promotercode").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("promotercode"));

                                pc.setPromotername(ja.getJSONObject(i).getString("promotername").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("promotername"));

                                // Date fields treat the zero timestamp text as missing instead of
                                // "null"; a JSON null here stays "null", because splitting "null"
                                // on a space returns "null".
                                pc.setStartdate(ja.getJSONObject(i).getString("startdate").equals("0000-00-00 00:00:00") ?
                                        "NA" : ja.getJSONObject(i).getString("startdate").split(" ")[0]);

                                pc.setStatus(ja.getJSONObject(i).getString("status").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("status"));

                                pc.setCopies(ja.getJSONObject(i).getString("copies").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("copies"));

                                pc.setUnsubscribedate(ja.getJSONObject(i).getString("unsubscribedate").equals("0000-00-00 00:00:00") ?
                                        "NA" : ja.getJSONObject(i).getString("unsubscribedate").split(" ")[0]);

                                pc.setReason(ja.getJSONObject(i).getString("reason").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("reason"));

                                // A missing remark becomes an empty string rather than "NA",
                                // unlike most text fields.
                                pc.setRemarks(ja.getJSONObject(i).getString("remarks").equals("null") ?
                                        "" : ja.getJSONObject(i).getString("remarks"));

                                pc.setCreatedby(ja.getJSONObject(i).getString("createdby").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("createdby"));

                                pc.setUpdatedby(ja.getJSONObject(i).getString("updatedby").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("updatedby"));

                                pc.setUpdatedon(ja.getJSONObject(i).getString("updatedon").equals("0000-00-00 00:00:00") ?
                                        "NA" : ja.getJSONObject(i).getString("updatedon").split(" ")[0]);

                                // A missing end date gets a fixed date from the code instead of
                                // "NA", so this field always holds a date in the same format.
                                pc.setEnddate(ja.getJSONObject(i).getString("enddate").equals("0000-00-00 00:00:00") ?
                                        "1970-01-01" : ja.getJSONObject(i).getString("enddate").split(" ")[0]);

                                pc.setHabitationcode(ja.getJSONObject(i).getString("habitationcode").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("habitationcode"));

                                pc.setBookingdate(ja.getJSONObject(i).getString("bookingdate").equals("0000-00-00 00:00:00") ?
                                        "NA" : ja.getJSONObject(i).getString("bookingdate").split(" ")[0]);

                                pc.setNew_convert(ja.getJSONObject(i).getString("new_convert").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("new_convert"));

                                pc.setExisting(ja.getJSONObject(i).getString("existing").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("existing"));

                                pc.setNreaders(ja.getJSONObject(i).getString("nreaders").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("nreaders"));

                                pc.setSenior(ja.getJSONObject(i).getString("senior").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("senior"));

                                pc.setMale(ja.getJSONObject(i).getString("male").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("male"));

                                pc.setFemale(ja.getJSONObject(i).getString("female").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("female"));

                                pc.setChildren(ja.getJSONObject(i).getString("children").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("children"));

                                pc.setOtp_sent(ja.getJSONObject(i).getString("otp_sent").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("otp_sent"));

                                pc.setOtp(ja.getJSONObject(i).getString("otp").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("otp"));

                                pc.setLat(ja.getJSONObject(i).getString("lat").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("lat"));

                                pc.setLng(ja.getJSONObject(i).getString("lng").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("lng"));

                                pc.setEmp_timestamp(ja.getJSONObject(i).getString("emp_timestamp").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("emp_timestamp"));

                                pc.setFollowUpDate(ja.getJSONObject(i).getString("followupdate").equals("0000-00-00 00:00:00") ?
                                        "NA" : ja.getJSONObject(i).getString("followupdate").split(" ")[0]);


                                // The village name is stored as city_village, the key the
                                // city-or-village sort uses, and the habitation name as area.
                                pc.setCity_village(ja.getJSONObject(i).getString("villagename").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("villagename"));

                                pc.setArea(ja.getJSONObject(i).getString("habitationname").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("habitationname"));

                                pc.setImp_remarks(ja.getJSONObject(i).getString("imp_remarks").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("imp_remarks"));


                                // A missing sub-village is shown as "--".
                                pc.setSub_village(ja.getJSONObject(i).getString("sub_village").equals("null") ?
                                        "--" : ja.getJSONObject(i).getString("sub_village"));
                                pc.setIncreasing_reason_name(ja.getJSONObject(i).getString("increasing_reason_name").equals("null") ?
                                        "NA" : ja.getJSONObject(i).getString("increasing_reason_name"));

                                // Several fields keep the literal text "null" as their default, so
                                // any later check must compare with that string rather than with a
                                // null reference.
                                pc.setRid(ja.getJSONObject(i).getString("rid").equals("null") ?
                                        "null" : ja.getJSONObject(i).getString("rid"));
                                pc.setTcstatus(ja.getJSONObject(i).getString("tcstatus").equals("null") ?
                                        "null" : ja.getJSONObject(i).getString("tcstatus"));
                                // Missing tcreason, tcremarks and tlremarks become a single space.
                                pc.setTcreason(ja.getJSONObject(i).getString("tcreason").equals("null") ?
                                        " " : ja.getJSONObject(i).getString("tcreason"));
                                pc.setTcremarks(ja.getJSONObject(i).getString("tcremarks").equals("null") ?
                                        " " : ja.getJSONObject(i).getString("tcremarks"));
                                pc.setTcid(ja.getJSONObject(i).getString("tcid").equals("null") ?
                                        "null" : ja.getJSONObject(i).getString("tcid"));

                                pc.setTlremarks(ja.getJSONObject(i).getString("tlremarks").equals("null") ?
                                        " " : ja.getJSONObject(i).getString("tlremarks"));
                                pc.setTeamlead(ja.getJSONObject(i).getString("teamlead").equals("null") ?
                                        "null" : ja.getJSONObject(i).getString("teamlead"));
                                pc.setApartment(ja.getJSONObject(i).getString("apartment").equals("null") ?
                                        "null" : ja.getJSONObject(i).getString("apartment"));
                                pc.setLocality(ja.getJSONObject(i).getString("locality").equals("null") ?
                                        "null" : ja.getJSONObject(i).getString("locality"));
                                pc.setCity(ja.getJSONObject(i).getString("city").equals("null") ?
                                        "null" : ja.getJSONObject(i).getString("city"));
                                pc.setAddress(ja.getJSONObject(i).getString("address").equals("null") ?
                                        "null" : ja.getJSONObject(i).getString("address"));
                                pc.setScheme(ja.getJSONObject(i).getString("scheme").equals("null") ?
                                        "null" : ja.getJSONObject(i).getString("scheme"));
                                pc.setBooklet_number(ja.getJSONObject(i).getString("booklet_number").equals("null") ?
                                        "null" : ja.getJSONObject(i).getString("booklet_number"));
                                pc.setPayment_mode(ja.getJSONObject(i).getString("payment_mode").equals("null") ?
                                        "null" : ja.getJSONObject(i).getString("payment_mode"));
                                pc.setInstrument_number(ja.getJSONObject(i).getString("instrument_number").equals("null") ?
                                        "null" : ja.getJSONObject(i).getString("instrument_number"));
                                pc.setSptlremarks(ja.getJSONObject(i).getString("sptlremarks").equals("null") ?
                                        "" : ja.getJSONObject(i).getString("sptlremarks"));


                                // A missing status is stored as "null", which the status tabs
                                // treat like any value other than "2".
                                pc.setSptlstatus(ja.getJSONObject(i).getString("sptlstatus").equals("null") ?
                                        "null" : ja.getJSONObject(i).getString("sptlstatus"));

                                pc.setImp_status(ja.getJSONObject(i).getString("imp_status").equals("null") ?
                                        "null" : ja.getJSONObject(i).getString("imp_status"));

                                // usertype has its own try, so a record without this key is kept
                                // with usertype left unset instead of being dropped.
                                try {
                                    pc.setUsertype(ja.getJSONObject(i).getString("usertype").equals("null") ?
                                            "NA" : ja.getJSONObject(i).getString("usertype"));
                                } catch (Exception e) {

                                }

                                // The preferences are read again for each record; it is the same
                                // file and keys as in the outer method, so empid and etype are the
                                // same on every pass.
                                SharedPreferences sharedPref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
                                String empid = sharedPref.getString("empid", "-");
                                String etype = sharedPref.getString("etype", "-");

                                // Employees of type 2 only keep the records they created
                                if (etype.equals("2")) {
                                    // The raw createdby value is compared, not the mapped one, so
                                    // a record whose creator is null never matches and is left
                                    // out.
                                    if (ja.getJSONObject(i).getString("createdby").equals(empid)) {
                                        al.add(pc);
                                    }
                                } else {
                                    al.add(pc);
                                }

                            } catch (Exception e) {
                            }

                        }
                        // For type 2 users with no matching records an empty list is written, and
                        // the table stays empty after the delete above.
                        db.syncSalesPromotionDets(al);
                    }

                    // The dialog is closed before the database read, so it also closes when the
                    // stored list turns out to be null.
                    pd.dismiss();
                    // The field al is set from the database with "All", so the tabs and sort use
                    // the stored rows, not the parsed list.
                    al = db.getAllSalesPromotionDetails("All");
                    if (al != null) {
                        mAdapter = new ViewSalesPromotionDetsRVAdapter(ViewSalesPromotersActivity.this, al);
                        // Each successful load sets fixed size and a new layout manager along with
                        // the new adapter.
                        rvSalesPromotionDetails.setHasFixedSize(true);
                        LinearLayoutManager llm = new LinearLayoutManager(ViewSalesPromotersActivity.this);
                        rvSalesPromotionDetails.setLayoutManager(llm);
                        rvSalesPromotionDetails.setAdapter(mAdapter);
                    } else {
                        Toast.makeText(ViewSalesPromotersActivity.this, "No Data found", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    // Text that is not a JSON array, or any failure after parsing starts, ends
                    // here; the dialog closes, a toast appears and the list on screen stays as it
                    // was.
                    pd.dismiss();
                    Toast.makeText(ViewSalesPromotersActivity.this, "Unable to load data", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error only closes the dialog, with no message, and leaves the
                // current list on screen.
                pd.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // The map is returned empty, so the request carries nothing beyond its URL.
                Map<String, String> params = new HashMap<>();

                return params;
            }

        };
        queue.add(sr);
    }


    @Override
    protected void onDestroy() {
        // Closing a dialog that is still showing when the activity is destroyed keeps its window
        // from outliving the activity.
        if (pd != null && pd.isShowing())
            pd.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's Up arrow closes this screen; super is still called before returning.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
