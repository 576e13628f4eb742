/*
 * Shows the field employee's drop-copy records in a list and lets the user search, filter by date
 * range and sort them. When the view is built, the local database fills the list first, then
 * autoSync either sends the user to upload pending offline records or refreshes the list. When
 * online, the refresh downloads a JSON array for the stored employee id, replaces the local drop
 * rows and reloads the list from the database. The fields alDropCopies and mAdapter hold the
 * current list and its adapter. Each reload (first load, sync, offline fallback, date filter)
 * replaces both. The text search and the sort spinner act on whichever pair is current.
 */
package com.evdemex.fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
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
import com.evdemex.adapter.circulation.ViewDropCopiesRVAdapter;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.DropCopies;
import com.evdemex.models.circulation.SRDInfo;
import com.evdemex.ui.circulation.OfflineDropCopiesActivity;
import com.evdemex.ui.circulation.ViewDropCopyDetailsActivity;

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
 * Must be hosted by ViewDropCopyDetailsActivity, because onCreateView casts getActivity() to that
 * class to reach its sync and filter labels; any other host throws ClassCastException there.
 */
public class ViewDropDetailsFragment extends Fragment {

    /**
     * Inflated layout root, kept so that filterView, sortData, DisplayData and normalAnimation can
     * look up their widgets after onCreateView has returned.
     */
    View view;
    RecyclerView rvDropCopies;
    LinearLayoutManager layoutManager;

    /**
     * Local store that is read for every list reload and written by a successful download.
     */
    DatabaseHandler db;
    /**
     * Progress dialog shown while a download runs; success, a parse failure and a network error
     * each dismiss it.
     */
    ProgressDialog pd;

    /**
     * Current records behind the list, replaced whole on each reload; the sort spinner reorders
     * this list in place. It stays null until the first database read.
     */
    ArrayList<DropCopies> alDropCopies = null;
    /**
     * Rebuilt with each new list. The search box filters through whichever instance is current at
     * the time of typing.
     */
    ViewDropCopiesRVAdapter mAdapter;

    /**
     * Set only when DisplayData runs; nothing else here reads it.
     */
    LinearLayout mRevealView;

    /*
     * Variables needed to support filter view
     */
    int date_fg = 1;
    /**
     * The filter panel, toggled by the activity's filter label and hidden again by Apply, Close
     * and any sort choice. It is assigned in filterView, so filterView must run before any of
     * those handlers fire.
     */
    LinearLayout llFilterView;
    TextView tvFilter, tvSync;
    TextView tvClose, tvFromDate, tvToDate, tvApply;
    /**
     * One dialog serves both the from and to labels; date_fg (1 for from, 2 for to) decides which
     * label receives the picked date.
     */
    DatePickerDialog fromDatePickerDialog;
    /**
     * Writes picked dates as zero-padded year-month-day, the text that Apply passes to the
     * database date query.
     */
    SimpleDateFormat dateFormatter;
    Spinner spConstituency, spSort;

    EditText etSearch;
    boolean hidden = true;
    /**
     * Panel animated by normalAnimation; it is the same view id (ll) that DisplayData hides.
     */
    LinearLayout ll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager attaches the returned view
        // itself.
        view = inflater.inflate(R.layout.fragment_dropcopydetails, container, false);

        db = new DatabaseHandler(getActivity());

        rvDropCopies = (RecyclerView) view.findViewById(R.id.rvDropCopies);
        rvDropCopies.setHasFixedSize(true);
        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        rvDropCopies.setLayoutManager(layoutManager);

        // Records flagged "yes" are the ones shown. A null result leaves the list without an
        // adapter and shows a toast instead.
        alDropCopies = db.getDropCopies("yes");
        if (alDropCopies != null) {
            mAdapter = new ViewDropCopiesRVAdapter(getActivity(), alDropCopies, this);
            rvDropCopies.setAdapter(mAdapter);
        } else {
            Toast.makeText(getActivity(), "No Data found", Toast.LENGTH_LONG).show();
        }

        // The sync and filter labels belong to the host activity's layout, not this fragment's, so
        // they are looked up through the activity.
        tvSync = (TextView) ((ViewDropCopyDetailsActivity) getActivity()).findViewById(R.id.tvSync);
        tvSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoSync();
            }
        });

        tvFilter = (TextView) ((ViewDropCopyDetailsActivity) getActivity()).findViewById(R.id.tvFilter);
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility is set before slide_down so that the panel can be seen while it
                // animates in. On the way out it is set to GONE after slide_up is called.
                if (llFilterView.getVisibility() == View.GONE) {
                    llFilterView.setVisibility(View.VISIBLE);
                    AnimationsUtils.slide_down(getActivity(), llFilterView);
                } else {
                    AnimationsUtils.slide_up(getActivity(), llFilterView);
                    llFilterView.setVisibility(View.GONE);
                }
            }
        });

        // Runs right away, so the list built above is shown first and then replaced by the
        // downloaded data or the offline fallback. This call may also finish the host activity.
        autoSync();
        // Must come before sortData, because the sort handler closes llFilterView, which
        // filterView assigns.
        filterView();
        sortData();
        return view;
    }

    /**
     * Hides the ll panel and wires the close button. The data argument is not read.
     */
    public void DisplayData(String data) {
        mRevealView = (LinearLayout) view.findViewById(R.id.ll);
        mRevealView.setVisibility(View.INVISIBLE);

        // This replaces any click listener on btnClose, including the slide-out set by
        // normalAnimation, with one that does nothing.
        Button button = (Button) view.findViewById(R.id.btnClose);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Wires the filter panel: live text search, two date labels sharing one picker, Apply for a
     * date-range query, the constituency spinner and Close.
     */
    private void filterView() {
        etSearch = (EditText) view.findViewById(R.id.etSearch);
        etSearch.setHint("Search by .... Agent ID and Name");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke passes the whole current text to the adapter's filter. Before any
                // adapter exists, typing has no effect.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(s);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Calendar newCalendar;
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        newCalendar = Calendar.getInstance();
        // Built once and opened on today's date. Later opens keep the last picked day, because the
        // dialog is reused.
        fromDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // DatePicker months are zero-based, the same as Calendar.set, so the month passes
                // through unchanged.
                newDate.set(year, monthOfYear, dayOfMonth);
                if (date_fg == 1) {
                    tvFromDate.setText(dateFormatter.format(newDate.getTime()));
                } else {
                    tvToDate.setText(dateFormatter.format(newDate.getTime()));
                }
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        tvFromDate = (TextView) view.findViewById(R.id.tvFromDate);
        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date_fg = 1;
                // Capping the picker at the current time keeps future days out of both the from
                // and to dates.
                fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                fromDatePickerDialog.show();
            }
        });

        tvToDate = (TextView) view.findViewById(R.id.tvToDate);
        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date_fg = 2;
                fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                fromDatePickerDialog.show();
            }
        });

        tvApply = (TextView) view.findViewById(R.id.tvApply);
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without running a query while either label still contains "Select". Both
                // dates must have been picked.
                if (tvFromDate.getText().toString().contains("Select")) {
                    return;
                }
                if (tvToDate.getText().toString().contains("Select")) {
                    return;
                }

                // The date strings go to the database as they are written by dateFormatter;
                // nothing here checks that from is not after to.
                alDropCopies = db.getDropCopiesByDate("yes", tvFromDate.getText().toString(), tvToDate.getText().toString());
                if (alDropCopies != null) {
                    mAdapter = new ViewDropCopiesRVAdapter(getActivity(), alDropCopies, ViewDropDetailsFragment.this);
                    rvDropCopies.setAdapter(mAdapter);
                } else {
                    Toast.makeText(getActivity(), "No Data found", Toast.LENGTH_LONG).show();
                }

                // The panel closes whether or not the query found data.
                AnimationsUtils.slide_up(getActivity(), llFilterView);
                llFilterView.setVisibility(View.GONE);
            }

        });

        /*
         * getting Constituency Information
         * */
        spConstituency = (Spinner) view.findViewById(R.id.spConstituency);
        // A local handler that shadows the field for the rest of this method; it is used only for
        // the constituency lookup.
        DatabaseHandler db = new DatabaseHandler(getActivity());
        ArrayList<SRDInfo> alConstituency = db.getSRDInfo();
        if (alConstituency != null) {
            if (alConstituency.size() > 0) {

                // One slot more than the rows, so that "All" can take index 0. For example, three
                // SRD rows give four items, with the rows at indexes 1 to 3.
                String[] items = new String[alConstituency.size() + 1];
                items[0] = "All";
                int i = 1;
                for (SRDInfo srdInfo : alConstituency) {
                    // Each entry reads as division code, " : ", division name.
                    items[i] = srdInfo.getmDivisioncode() + " : " + srdInfo.getmDivisionname();
                    i++;
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, items);
                spConstituency.setAdapter(adapter);
            }
        } else {
            // Only a null result gives this toast. An empty list leaves the spinner without an
            // adapter and shows no message.
            Toast.makeText(getActivity(), "Please sync. Constituency Data", Toast.LENGTH_LONG).show();
        }

        llFilterView = (LinearLayout) view.findViewById(R.id.llFilterView);
        tvClose = (TextView) view.findViewById(R.id.tvClose);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnimationsUtils.slide_up(getActivity(), llFilterView);
                llFilterView.setVisibility(View.GONE);
            }
        });
    }

    /*
     * Sends the user to upload pending offline records; with none pending, reloads the drop copies:
     * from the server when a network is available, otherwise from the local database
     * */
    private void autoSync() {


        // Pending offline records (flagged "no") take priority. The user is sent to the upload
        // screen, this activity is finished, and no download is tried.
        if (db.getDropCopies("no").size() > 0) {
            Toast.makeText(getActivity(), "Please upload offline data.", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(getActivity(), OfflineDropCopiesActivity.class);
            getActivity().startActivity(intent);
            getActivity().finish();
            return;
        }

        if (isNetworkAvailable(getActivity())) {
            getDropCopies();
        } else {
            // Without a network, the list is rebuilt from the rows already stored as "yes",
            // followed by a short toast about the connection.
            alDropCopies = db.getDropCopies("yes");
            if (alDropCopies != null) {
                mAdapter = new ViewDropCopiesRVAdapter(getActivity(), alDropCopies, this);
                rvDropCopies.setAdapter(mAdapter);
            } else {
                Toast.makeText(getActivity(), "No Data found", Toast.LENGTH_LONG).show();
            }
            Toast.makeText(getActivity(), "There is no internet connection.", Toast.LENGTH_SHORT).show();
        }
    }


    //check availability of internet connection
    public boolean isNetworkAvailable(Context context) {
        // Asks the system connectivity service for the active network.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports that it is connected; no active
        // network gives false.
        return connectivity.getActiveNetworkInfo() != null && connectivity.getActiveNetworkInfo().isConnected();
    }


    /**
     * Downloads the employee's drop records, stores them, then reloads the list from the database,
     * not from the parsed objects.
     */
    private void getDropCopies() {
        pd = new ProgressDialog(getActivity());
        pd.setTitle("Please wait,data is being loaded .....");
        pd.show();

        SharedPreferences preferences;
        preferences = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
        // The employee id saved under "empid" in the package-named preferences; when it is absent,
        // "-" is used in the URL.
        String emp_id = preferences.getString("empid", "-");
        // Uses the app-wide Volley queue from AppController, so responses arrive on the main
        // thread, where the views can be touched.
        final RequestQueue requestQueue = AppController.getInstance().getRequestQueue();

        // The file name is the employee id followed by ".json".
        StringRequest request = new StringRequest(Request.Method.GET, "https://apps.publisher.example/mobile_apps/Jsons/Drops/final/" + emp_id + ".json"
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                DropCopies dropCopies;
                try {
                    new SimpleDateFormat("MMM-dd HH:mm").format(new Date());
                    // A response that is not a JSON array throws here and falls to the outer
                    // catch, which shows "Unable to load data".
                    JSONArray jsonArray = new JSONArray(response);
                    // An empty array leaves the stored rows untouched, and the list below is
                    // rebuilt from them.
                    if (jsonArray.length() > 0) {
                        // Stored drop rows are cleared before the new ones are written. A second
                        // delete runs if rows flagged "no" are still found after the first.
                        db.deleteDropDetails();
                        if (db.getDropCopies("no").size() > 0) {
                            db.deleteDropDetails();
                        }
                        // This local list shadows the field inside this block; the field is
                        // reassigned after the block ends.
                        ArrayList<DropCopies> alDropCopies = new ArrayList<DropCopies>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                dropCopies = new DropCopies();
                                // With Android's org.json, a JSON null comes back from getString
                                // as the text "null". Each such value is mapped to "NA".
                                dropCopies.setStateid(jsonArray.getJSONObject(i).getString("stateid").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("stateid"));
                                dropCopies.setAgent_code(jsonArray.getJSONObject(i).getString("agentcode").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("agentcode"));
                                // Status is the one field that maps "null" to "0" instead of "NA".
                                dropCopies.setStatus(jsonArray.getJSONObject(i).getString("status").equals("null") ? "0" : jsonArray.getJSONObject(i).getString("status"));
                                dropCopies.setReason(jsonArray.getJSONObject(i).getString("reason").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("reason"));
                                dropCopies.setHouseno(jsonArray.getJSONObject(i).getString("houseno").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("houseno"));
                                dropCopies.setSubname(jsonArray.getJSONObject(i).getString("subname").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("subname"));
                                dropCopies.setStreet(jsonArray.getJSONObject(i).getString("street").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("street"));
                                dropCopies.setUser_type(jsonArray.getJSONObject(i).getString("usertype").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("usertype"));
                                // Date fields keep only the text before the first space, so a
                                // value of the form "day time" keeps "day".
                                dropCopies.setCreatedon(jsonArray.getJSONObject(i).getString("createdon").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("createdon").split(" ")[0]);
                                dropCopies.setAgent_name(jsonArray.getJSONObject(i).getString("agentname").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("agentname"));
                                dropCopies.setCity_village(jsonArray.getJSONObject(i).getString("villagename").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("villagename"));
                                dropCopies.setArea(jsonArray.getJSONObject(i).getString("habitationname").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("habitationname"));
                                dropCopies.setCopies(jsonArray.getJSONObject(i).getString("copies").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("copies"));
                                dropCopies.setPincode(jsonArray.getJSONObject(i).getString("pincode").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("pincode"));
                                dropCopies.setMobileno(jsonArray.getJSONObject(i).getString("mobileno").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("mobileno"));
                                dropCopies.setStartdate(jsonArray.getJSONObject(i).getString("startdate").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("startdate").split(" ")[0]);
                                dropCopies.setEnddate(jsonArray.getJSONObject(i).getString("enddate").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("enddate").split(" ")[0]);
                                dropCopies.setRemarks(jsonArray.getJSONObject(i).getString("remarks").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("remarks"));
                                // The record id comes from the emp_timestamp key.
                                dropCopies.setRecord_id(jsonArray.getJSONObject(i).getString("emp_timestamp").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("emp_timestamp"));
                                dropCopies.setVillageid(jsonArray.getJSONObject(i).getString("villageid").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("villageid"));

                                dropCopies.setMandalid(jsonArray.getJSONObject(i).getString("mandalid").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("mandalid"));
                                dropCopies.setConstcode(jsonArray.getJSONObject(i).getString("constcode").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("constcode"));
                                dropCopies.setDistrictid(jsonArray.getJSONObject(i).getString("districtid").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("districtid"));
                                dropCopies.setHabitationcode(jsonArray.getJSONObject(i).getString("habitationcode").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("habitationcode"));

                                dropCopies.setRcremarks(jsonArray.getJSONObject(i).getString("rcremarks").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("rcremarks"));
                                dropCopies.setFstatus(jsonArray.getJSONObject(i).getString("fstatus").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("fstatus"));
                                // The server's id key is stored as sid.
                                dropCopies.setSid(jsonArray.getJSONObject(i).getString("id").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("id"));
                                dropCopies.setMstatus(jsonArray.getJSONObject(i).getString("mstatus").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("mstatus"));
                                dropCopies.setMcopies(jsonArray.getJSONObject(i).getString("mcopies").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("mcopies"));

                                dropCopies.setIndent_reduced_date(jsonArray.getJSONObject(i).getString("indent_reduced_date").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("indent_reduced_date").split(" ")[0]);
                                dropCopies.setNon_reduced_reason(jsonArray.getJSONObject(i).getString("non_reduced_reason_name").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("non_reduced_reason_name"));

                                dropCopies.setCir_reason(jsonArray.getJSONObject(i).getString("cir_reason_name").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("cir_reason_name"));

                                // A record reaches the list only if every key above is present;
                                // getString throws on a missing key, and the catch below skips
                                // that record.
                                alDropCopies.add(dropCopies);
                            } catch (Exception e) {
                                // a malformed record is skipped
                                continue;
                            }
                        }
                        // Writes the parsed records to the database; the list shown is then read
                        // back from the database below.
                        db.syncDropCopiesData(alDropCopies);
                    }

                    // Dismissed before the reload, so a reload toast is not hidden behind the
                    // dialog.
                    pd.dismiss();
                    // Outside the block above, this name refers to the field, so the reloaded rows
                    // become the list that is searched and sorted.
                    alDropCopies = db.getDropCopies("yes");
                    if (alDropCopies != null) {
                        mAdapter = new ViewDropCopiesRVAdapter(getActivity(), alDropCopies, ViewDropDetailsFragment.this);
                        rvDropCopies.setAdapter(mAdapter);
                    } else {
                        Toast.makeText(getActivity(), "No Data found", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // response could not be processed
                    pd.dismiss();
                    Toast.makeText(getActivity(), "Unable to load data", Toast.LENGTH_LONG).show();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error only closes the dialog. The list keeps what onCreateView
                // loaded, and no message is shown.
                pd.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Adds no request parameters.
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };

        // Queued asynchronously: autoSync returns at once, and the list changes only when the
        // response arrives.
        requestQueue.add(request);
    }


    /**
     * Fills the sort spinner from a string-array resource and sorts the current list in place on
     * each selection.
     */
    private void sortData() {
        spSort = (Spinner) view.findViewById(R.id.spSort);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.sort_stall_verification));
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSort.setAdapter(spinnerArrayAdapter);

        spSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selection is matched by the item's text, so the resource strings must equal
                // these case labels exactly. Any other item sorts nothing, but the panel still
                // closes.
                String selected = spSort.getSelectedItem().toString();
                switch (selected) {

                    case "Agent ID":
                        // Agent ID is compared as a string, not a number; for example, "10" sorts
                        // before "9".
                        Collections.sort(alDropCopies, new Comparator<DropCopies>() {
                            @Override
                            public int compare(DropCopies d1, DropCopies d2) {
                                return d1.getAgent_code().compareTo(d2.getAgent_code());
                            }
                        });
                        mAdapter.notifyDataSetChanged();
                        break;
                    case "Agent Name":
                        Collections.sort(alDropCopies, new Comparator<DropCopies>() {
                            @Override
                            public int compare(DropCopies d1, DropCopies d2) {
                                // Both names are lowercased before comparing, so the order ignores
                                // case.
                                return d1.getAgent_name().toLowerCase().compareTo(d2.getAgent_name().toLowerCase());
                            }
                        });
                        mAdapter.notifyDataSetChanged();
                        break;
                    case "Location":
                        Collections.sort(alDropCopies, new Comparator<DropCopies>() {
                            @Override
                            public int compare(DropCopies d1, DropCopies d2) {
                                return d1.getCity_village().toLowerCase().compareTo(d2.getCity_village().toLowerCase());
                            }
                        });
                        mAdapter.notifyDataSetChanged();
                        break;
                }
                // Every selection closes the filter panel, including one where no sort was run.
                AnimationsUtils.slide_up(getActivity(), llFilterView);
                llFilterView.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Shows the ll panel with a left-to-right slide and sets btnClose to slide it out again.
     */
    private void normalAnimation() {
        ll = (LinearLayout) view.findViewById(R.id.ll);
        ll.setVisibility(View.VISIBLE);

        // The listener is attached after startAnimation; its callbacks are all empty.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_left_to_right);
        ll.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        // This replaces any listener on btnClose, including the no-op one set by DisplayData.
        Button button = (Button) view.findViewById(R.id.btnClose);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new slide-out animation is loaded on each click.
                Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_slide_out_right);
                ll.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The panel is hidden only once the slide-out ends, so the animation plays
                        // before the view disappears.
                        ll.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        });
    }
}
