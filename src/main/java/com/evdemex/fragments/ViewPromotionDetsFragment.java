/*
 * Shows promotion records in a searchable, sortable list, loading them from the local
 * DatabaseHandler and refreshing them from a per-employee JSON feed. onCreateView first shows
 * stored rows. It then wires the sync controls, the filter panel and the sort spinner, and calls
 * autoSync, which downloads when a network is up and otherwise falls back to stored rows.
 * getPromotionDetails parses the feed, replaces the stored rows through syncPromotionDets, and
 * reads them back for display. The fields al and mAdapter hold the current list and its adapter;
 * each load replaces both.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.evdemex.adapter.circulation.ViewPromotionDetsRVAdapter;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.PromotionCopies;
import com.evdemex.models.circulation.SRDInfo;
import com.evdemex.ui.circulation.OfflinePromotionDetsActivity;
import com.evdemex.ui.circulation.ViewPromotionDetailsActivity;
import com.evdemex.utils.CommonUtils;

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

public class ViewPromotionDetsFragment extends Fragment {

    RecyclerView rvPromotionDetails;
    LinearLayoutManager layoutManager;
    ViewPromotionDetsRVAdapter mAdapter;
    ProgressDialog pd;
    /**
     * Current promotion rows behind the list; reassigned by every load, filter apply and download,
     * and sorted in place by sortData.
     */
    ArrayList<PromotionCopies> al;
    TextView tvFilter, tvClose, tvApply, tvFromDate, tvToDate;
    EditText etSearch;
    LinearLayout llFilterView, llLabel;
    Spinner spSort, spConstituency;

    DatePickerDialog fromDatePickerDialog;
    SimpleDateFormat dateFormatter;
    /**
     * Selects which label the shared date picker writes to: 1 targets tvFromDate, and any other
     * value targets tvToDate.
     */
    int date_fg = 1;
    String today_date, last_two_days;
    DatabaseHandler db;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The DatabaseHandler is created before anything else because the initial load, the sync
        // listeners and autoSync all read from db.
        View root = inflater.inflate(R.layout.fragment_promotion_details, container, false);
        db = new DatabaseHandler(getActivity());

        final Calendar c = Calendar.getInstance();

        // Calendar.MONTH is zero-based, so 1 is added before formatting; each part goes through
        // CommonUtils.leadZeroMonth and the parts are joined with hyphens into year-month-day
        // order.
        today_date = c.get(Calendar.YEAR) + "-" + CommonUtils.leadZeroMonth(c.get(Calendar.MONTH) + 1) + "-"
                + CommonUtils.leadZeroMonth(c.get(Calendar.DAY_OF_MONTH));
        // Calendar.add carries across month and year boundaries, so on the first of a month this
        // lands two days back in the previous month.
        c.add(Calendar.DAY_OF_MONTH, -2);//today date minus 2 days  

        last_two_days = c.get(Calendar.YEAR) + "-" + CommonUtils.leadZeroMonth(c.get(Calendar.MONTH) + 1) + "-"
                + CommonUtils.leadZeroMonth(c.get(Calendar.DAY_OF_MONTH));

        // Stored rows are read before the RecyclerView exists; they are attached to it further
        // down, once the view is found.
        al = db.getLastThreedaysPromotionDetails("All");
        // The cast requires the host activity to be a ViewPromotionDetailsActivity, otherwise a
        // ClassCastException is thrown; the sync label lives in the activity layout, not in this
        // fragment's view.
        TextView tvSync = ((ViewPromotionDetailsActivity) getActivity()).findViewById(R.id.tvSync);
        tvSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts stored promotion rows flagged "no", which the redirect below treats as
                // offline entries still to upload.
                int num = db.getOfflineCount(DatabaseHandler.TB_PROMOTION_DET, "no");
                // While such rows exist, the user is sent to OfflinePromotionDetsActivity and this
                // screen is closed, so no download can run before the upload.
                if (num > 0) {
                    Toast.makeText(getActivity(), "Please upload offline data.", Toast.LENGTH_LONG).show();
                    Intent i = new Intent(getActivity(), OfflinePromotionDetsActivity.class);
                    startActivity(i);
                    getActivity().finish();
                } else {
                    if (isNetworkAvailable(getActivity())) {
                        getPromotionDetails();
                    } else {
                        // Offline fallback: shows stored rows flagged "yes". A null result leaves
                        // the previous adapter in place and only shows a toast.
                        al = db.getAllPromotionDetails("yes");
                        if (al != null) {
                            mAdapter = new ViewPromotionDetsRVAdapter(getActivity(), al);
                            rvPromotionDetails.setAdapter(mAdapter);
                        } else {
                            Toast.makeText(getActivity(), "No Data found", Toast.LENGTH_LONG).show();
                        }

                        // Shown in addition to either message above, so the user sees two toasts
                        // in the offline case.
                        Toast.makeText(getActivity(), "There is no internet connection.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        ImageButton ibSyncData = root.findViewById(R.id.ibSyncData);
        llLabel = root.findViewById(R.id.llLabel);
        // The button is hidden. Its listener repeats the tvSync logic without the
        // pending-offline-rows check.
        ibSyncData.setVisibility(View.GONE);
        ibSyncData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable(getActivity())) {
                    getPromotionDetails();
                } else {
                    al = db.getAllPromotionDetails("yes");
                    if (al != null) {
                        mAdapter = new ViewPromotionDetsRVAdapter(getActivity(), al);
                        rvPromotionDetails.setAdapter(mAdapter);
                    } else {
                        Toast.makeText(getActivity(), "No Data found", Toast.LENGTH_LONG).show();
                    }

                    Toast.makeText(getActivity(), "There is no internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Must be assigned before autoSync runs below, because autoSync's offline branch calls
        // setAdapter on this view.
        rvPromotionDetails = root.findViewById(R.id.rvPromotionDetails);
        rvPromotionDetails.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());
        rvPromotionDetails.setLayoutManager(layoutManager);

        if (al != null) {
            mAdapter = new ViewPromotionDetsRVAdapter(getActivity(), al);
            rvPromotionDetails.setAdapter(mAdapter);
        } else {
            Toast.makeText(getActivity(), "No Data found", Toast.LENGTH_LONG).show();
        }
        // Filter and sort wiring come before autoSync, so the search box and spinners exist before
        // any download result arrives.
        filterView(root);
        sortData(root);
        autoSync();
        return root;
    }

    /**
     * Runs once per view creation. If rows flagged "no" exist, it calls deletePromotionDetails
     * before loading. It then downloads when connected, or otherwise shows stored "yes" rows and a
     * no-connection toast.
     */
    private void autoSync() {
        int num = db.getOfflineCount(DatabaseHandler.TB_PROMOTION_DET, "no");
        if (num > 0) {
            db.deletePromotionDetails();
        }

        if (isNetworkAvailable(getActivity())) {
            getPromotionDetails();
        } else {
            al = db.getAllPromotionDetails("yes");
            if (al != null) {
                mAdapter = new ViewPromotionDetsRVAdapter(getActivity(), al);
                rvPromotionDetails.setAdapter(mAdapter);
            } else {
                Toast.makeText(getActivity(), "No Data found", Toast.LENGTH_LONG).show();
            }

            Toast.makeText(getActivity(), "There is no internet connection.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets up the search box, the shared from/to date picker, the constituency spinner, and the
     * filter panel's open, close and apply actions.
     */
    private void filterView(View root) {
        etSearch = root.findViewById(R.id.etSearch);
        etSearch.setHint("Search by...Subcriber or Village Name");
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //filter name by textview wise
                if (mAdapter != null) {
                    // Every keystroke is passed to the adapter's filter. The null check covers the
                    // case where no list was loaded yet. A newly created adapter starts unfiltered
                    // until the text changes again.
                    mAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Locale.US fixes the digits and layout of the yyyy-MM-dd text written to the date labels.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Calendar newCalendar = Calendar.getInstance();

        // One dialog serves both date labels; date_fg, set by whichever label was tapped, decides
        // where the chosen date goes. The picker starts at the date on which the panel was built.
        fromDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, like Calendar.MONTH, so it can be passed to
                // Calendar.set as is.
                newDate.set(year, monthOfYear, dayOfMonth);
                if (date_fg == 1) {
                    tvFromDate.setText(dateFormatter.format(newDate.getTime()));
                } else {
                    tvToDate.setText(dateFormatter.format(newDate.getTime()));
                }
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        tvFromDate = root.findViewById(R.id.tvFromDate);
        tvFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date_fg = 1;
                fromDatePickerDialog.show();
            }

        });

        tvToDate = root.findViewById(R.id.tvToDate);
        tvToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                date_fg = 2;
                fromDatePickerDialog.show();
            }

        });

        tvApply = root.findViewById(R.id.tvApply);
        tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A label still containing "Select" means no date was chosen; once onDateSet
                // writes a yyyy-MM-dd string, the check passes.
                if (tvFromDate.getText().toString().contains("Select")) {
                    Toast.makeText(getActivity(), "Select From Date.", Toast.LENGTH_LONG).show();
                } else if (tvToDate.getText().toString().contains("Select")) {
                    Toast.makeText(getActivity(), "Select To Date.", Toast.LENGTH_LONG).show();
                } else {
                    String c_code = "All";
                    // Entries have the form "code : name", so splitting on ":" and trimming keeps
                    // the code; "12 : North" yields "12". "All" has no colon, so it passes through
                    // unchanged.
                    if (spConstituency.getSelectedItem() != null && !spConstituency.getSelectedItem().toString().contains("Select")) {
                        c_code = spConstituency.getSelectedItem().toString().split(":")[0].trim();
                    }

                    // Note the argument order: the to date is passed first and the from date
                    // second.
                    al = db.getLatestTwodaysPromotionDetails(tvToDate.getText().toString(), tvFromDate.getText().toString(), c_code);
                    if (al != null) {
                        if (al.size() > 0) {
                            // An empty result keeps the previous adapter and list on screen; only
                            // a non-empty one replaces them.
                            mAdapter = new ViewPromotionDetsRVAdapter(getActivity(), al);
                            rvPromotionDetails.setAdapter(mAdapter);
                        } else {
                            Toast.makeText(getActivity(), "Sorry no data found", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "Sorry no data found", Toast.LENGTH_LONG).show();
                    }
                    // The panel closes after any apply that passed date validation, whether or not
                    // rows were found.
                    AnimationsUtils.slide_up(getActivity(), llFilterView);
                    llFilterView.setVisibility(View.GONE);
                }
            }
        });

        spConstituency = root.findViewById(R.id.spConstituency);
        // These locals shadow the fields db and al. The list here holds SRDInfo rows for the
        // spinner and leaves the promotion list untouched.
        DatabaseHandler db = new DatabaseHandler(getActivity());
        ArrayList<SRDInfo> al = db.getSRDInfo();

        // Constituency choices: "All" first, then "code : name" for each division
        if (al != null) {
            if (al.size() > 0) {
                // One slot more than the divisions, for the leading "All"; with two divisions the
                // array is "All", "c1 : n1", "c2 : n2".
                String[] con = new String[al.size() + 1];
                con[0] = "All";
                int k = 1;
                for (SRDInfo obj : al) {
                    con[k] = obj.getmDivisioncode() + " : " + obj.getmDivisionname();
                    k++;
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, con);
                // With an empty list no adapter is set, so getSelectedItem returns null and apply
                // falls back to "All".
                spConstituency.setAdapter(adapter);
            }

        } else {
            Toast.makeText(getActivity(), "Please sync. Constituency Data", Toast.LENGTH_LONG).show();
        }

        llFilterView = root.findViewById(R.id.llFilterView);
        // Like tvSync, this label is found in the host activity layout, so the same cast
        // requirement applies.
        tvFilter = ((ViewPromotionDetailsActivity) getActivity()).findViewById(R.id.tvFilter);
        tvClose = root.findViewById(R.id.tvClose);

        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visibility flag is the only panel state: GONE opens it with a slide-down,
                // anything else closes it.
                if (llFilterView.getVisibility() == View.GONE) {
                    llFilterView.setVisibility(View.VISIBLE);
                    AnimationsUtils.slide_down(getActivity(), llFilterView);
                } else {
                    AnimationsUtils.slide_up(getActivity(), llFilterView);
                    llFilterView.setVisibility(View.GONE);
                }
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slide-up is started before the visibility changes; close, toggle and apply
                // all use this same order.
                AnimationsUtils.slide_up(getActivity(), llFilterView);
                llFilterView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Downloads all promotion rows for the signed-in employee through the shared Volley queue.
     * Results are applied asynchronously in the listeners below, after this method has returned.
     */
    private void getPromotionDetails() {
        pd = new ProgressDialog(getActivity());
        pd.setTitle("Please wait,data is being loaded .....");
        pd.show();
        // Preferences are stored under the package name. A missing "empid" gives "-", which still
        // builds a URL and is requested as is.
        SharedPreferences sp = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
        String empid = sp.getString("empid", "-");

        String url = "https://apps.news-portal.example/portal_apps/Jsons/Promotion/final/"+empid+".json";

        RequestQueue queue = AppController.getInstance().getRequestQueue();
        StringRequest ajob = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    Log.i("response ->", response);
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM-dd HH:mm");
                    String currentDateandTime = sdf.format(new Date());
                    // A response that is not a JSON array throws here; the outer catch dismisses
                    // the dialog and shows a failure toast.
                    JSONArray jar = new JSONArray(response);
                    // An empty array leaves the stored rows untouched, so the list below shows the
                    // previous data.
                    if (jar.length() > 0) {

                        db.deletePromotionDetails();

                        int num = db.getOfflineCount(DatabaseHandler.TB_PROMOTION_DET, "no");
                        if (num > 0) {
                            db.deletePromotionDetails();
                        }
                        // This local list shadows the field; it holds only the parsed rows that
                        // are passed to syncPromotionDets.
                        ArrayList<PromotionCopies> al = new ArrayList<>();

                        for (int i = 0; i < jar.length(); i++) {
                            // Any exception while mapping a record, such as a missing key, is
                            // caught here, so that record is skipped and the rest still load.
                            try {
                                PromotionCopies obj = new PromotionCopies();

                                // Android's JSONObject.getString turns a JSON null into the string
                                // "null", which is why every field is compared with "null" and
                                // mapped to "NA".
                                boolean cc = jar.getJSONObject(i).getString("createdon").equals("null") ? true : false;
                                // Timestamps keep only the text before the first space, which
                                // drops the time of day.
                                obj.setCreatedon(cc ? "NA" : jar.getJSONObject(i).getString("createdon").split(" ")[0]);
                                obj.setSubname(jar.getJSONObject(i).getString("subname").equals("null") ? "NA" : jar.getJSONObject(i).getString("subname"));
                                obj.setHouseno(jar.getJSONObject(i).getString("houseno").equals("null") ? "NA" : jar.getJSONObject(i).getString("houseno"));
                                obj.setStreet(jar.getJSONObject(i).getString("street").equals("null") ? "NA" : jar.getJSONObject(i).getString("street"));
                                obj.setVillageid(jar.getJSONObject(i).getString("villageid").equals("null") ? "NA" : jar.getJSONObject(i).getString("villageid"));
                                obj.setMandalid(jar.getJSONObject(i).getString("mandalid").equals("null") ? "NA" : jar.getJSONObject(i).getString("mandalid"));
                                obj.setConstcode(jar.getJSONObject(i).getString("constcode").equals("null") ? "NA" : jar.getJSONObject(i).getString("constcode"));
                                obj.setDistrictid(jar.getJSONObject(i).getString("districtid").equals("null") ? "NA" : jar.getJSONObject(i).getString("districtid"));
                                obj.setStateid(jar.getJSONObject(i).getString("stateid").equals("null") ? "NA" : jar.getJSONObject(i).getString("stateid"));
                                obj.setPincode(jar.getJSONObject(i).getString("pincode").equals("null") ? "NA" : jar.getJSONObject(i).getString("pincode"));
                                obj.setMobileno(jar.getJSONObject(i).getString("mobileno").equals("null") ? "NA" : jar.getJSONObject(i).getString("mobileno"));
                                obj.setAgentcode(jar.getJSONObject(i).getString("agentcode").equals("null") ? "NA" : jar.getJSONObject(i).getString("agentcode"));
                                obj.setUnitcode(jar.getJSONObject(i).getString("unitcode").equals("null") ? "NA" : jar.getJSONObject(i).getString("unitcode"));
                                obj.setRoutecode(jar.getJSONObject(i).getString("routecode").equals("null") ? "NA" : jar.getJSONObject(i).getString("routecode"));
                                obj.setSubscribercode(jar.getJSONObject(i).getString("subscribercode").equals("null") ? "NA" : jar.getJSONObject(i).getString("subscribercode"));
                                obj.setPromotercode(jar.getJSONObject(i).getString("promotercode").equals("null") ? "NA" : jar.getJSONObject(i).getString("promotercode"));
                                obj.setPromotername(jar.getJSONObject(i).getString("promotername").equals("null") ? "NA" : jar.getJSONObject(i).getString("promotername"));
                                // For date fields the sentinel is the all-zero timestamp rather
                                // than "null"; it maps to "NA".
                                obj.setStartdate(jar.getJSONObject(i).getString("startdate").equals("0000-00-00 00:00:00") ? "NA" : jar.getJSONObject(i).getString("startdate").split(" ")[0]);
                                obj.setStatus(jar.getJSONObject(i).getString("status").equals("null") ? "NA" : jar.getJSONObject(i).getString("status"));
                                obj.setCopies(jar.getJSONObject(i).getString("copies").equals("null") ? "NA" : jar.getJSONObject(i).getString("copies"));
                                obj.setUnsubscribedate(jar.getJSONObject(i).getString("unsubscribedate").equals("0000-00-00 00:00:00") ? "NA" : jar.getJSONObject(i).getString("unsubscribedate").split(" ")[0]);
                                obj.setReason(jar.getJSONObject(i).getString("reason").equals("null") ? "NA" : jar.getJSONObject(i).getString("reason"));
                                obj.setRemarks(jar.getJSONObject(i).getString("remarks").equals("null") ? "NA" : jar.getJSONObject(i).getString("remarks"));
                                obj.setCreatedby(jar.getJSONObject(i).getString("createdby").equals("null") ? "NA" : jar.getJSONObject(i).getString("createdby"));
                                obj.setUpdatedby(jar.getJSONObject(i).getString("updatedby").equals("null") ? "NA" : jar.getJSONObject(i).getString("updatedby"));
                                obj.setUpdatedon(jar.getJSONObject(i).getString("updatedon").equals("0000-00-00 00:00:00") ? "NA" : jar.getJSONObject(i).getString("updatedon").split(" ")[0]);
                                // Unlike the other dates, a zero end date becomes "1970-01-01"
                                // instead of "NA", so it stays a parseable date.
                                obj.setEnddate(jar.getJSONObject(i).getString("enddate").equals("0000-00-00 00:00:00") ? "1970-01-01" : jar.getJSONObject(i).getString("enddate").split(" ")[0]);
                                obj.setHabitationcode(jar.getJSONObject(i).getString("habitationcode").equals("null") ? "NA" : jar.getJSONObject(i).getString("habitationcode"));
                                obj.setBookingdate(jar.getJSONObject(i).getString("bookingdate").equals("0000-00-00 00:00:00") ? "NA" : jar.getJSONObject(i).getString("bookingdate").split(" ")[0]);//bookingdate
                                obj.setNew_convert(jar.getJSONObject(i).getString("new_convert").equals("null") ? "NA" : jar.getJSONObject(i).getString("new_convert"));
                                obj.setExisting(jar.getJSONObject(i).getString("existing").equals("null") ? "NA" : jar.getJSONObject(i).getString("existing"));
                                obj.setNreaders(jar.getJSONObject(i).getString("nreaders").equals("null") ? "NA" : jar.getJSONObject(i).getString("nreaders"));
                                obj.setSenior(jar.getJSONObject(i).getString("senior").equals("null") ? "NA" : jar.getJSONObject(i).getString("senior"));
                                obj.setMale(jar.getJSONObject(i).getString("male").equals("null") ? "NA" : jar.getJSONObject(i).getString("male"));
                                obj.setFemale(jar.getJSONObject(i).getString("female").equals("null") ? "NA" : jar.getJSONObject(i).getString("female"));
                                obj.setChildren(jar.getJSONObject(i).getString("children").equals("null") ? "NA" : jar.getJSONObject(i).getString("children"));


                                obj.setOtp_sent(jar.getJSONObject(i).getString("otp_sent").equals("null") ? "NA" : jar.getJSONObject(i).getString("otp_sent"));
                                obj.setOtp(jar.getJSONObject(i).getString("otp").equals("null") ? "NA" : jar.getJSONObject(i).getString("otp"));

                                obj.setLat(jar.getJSONObject(i).getString("lat").equals("null") ? "NA" : jar.getJSONObject(i).getString("lat"));
                                obj.setLng(jar.getJSONObject(i).getString("lng").equals("null") ? "NA" : jar.getJSONObject(i).getString("lng"));
                                obj.setEmp_timestamp(jar.getJSONObject(i).getString("emp_timestamp").equals("null") ? "NA" : jar.getJSONObject(i).getString("emp_timestamp"));//emp_timestamp
                                String fd=jar.getJSONObject(i).getString("followupdate").equals("0000-00-00 00:00:00") ? "NA" : jar.getJSONObject(i).getString("followupdate").split(" ")[0];
                                obj.setFollowUpDate(fd);
                                obj.setCity_village(jar.getJSONObject(i).getString("villagename").equals("null")?"NA":jar.getJSONObject(i).getString("villagename"));
                                obj.setArea(jar.getJSONObject(i).getString("habitationname").equals("null")?"NA":jar.getJSONObject(i).getString("habitationname"));
                                obj.setImp_remarks(jar.getJSONObject(i).getString("imp_remarks").equals("null")?"NA":jar.getJSONObject(i).getString("imp_remarks"));
                                // An absent sub-village is shown as "--", not "NA".
                                obj.setSub_village(jar.getJSONObject(i).getString("sub_village").equals("null")?"--":jar.getJSONObject(i).getString("sub_village"));
                                obj.setIncreasing_reason_name(jar.getJSONObject(i).getString("increasing_reason_name").equals("null")?"NA":jar.getJSONObject(i).getString("increasing_reason_name"));
                                // A null rid is stored as the text "null", not replaced.
                                String rid=jar.getJSONObject(i).getString("rid").equals("null")?"null":jar.getJSONObject(i).getString("rid");
                                obj.setRid(rid);
                                // Nested try: if usertype is missing, only that field is left
                                // unset and the record is still added.
                                try{
                                    String ut="NA";
                                    if(!jar.getJSONObject(i).getString("usertype").equals("null")){
                                        ut=jar.getJSONObject(i).getString("usertype");
                                    }
                                    obj.setUsertype(ut);
                                }catch(Exception e){
                                }

                                al.add(obj);

                            } catch (Exception e) {
                            }
                        }

                        // Stores the parsed rows; what gets displayed is read back from the
                        // database below, not taken from this list.
                        db.syncPromotionDets(al);
                    }
                    pd.hide();
                    // Outside the if block, al refers to the field again, so the fragment's list
                    // and adapter are rebuilt from the stored last-three-days query.
                    al = db.getLastThreedaysPromotionDetails("All");
                    if (al != null) {
                        mAdapter = new ViewPromotionDetsRVAdapter(getActivity(), al);
                        rvPromotionDetails.setAdapter(mAdapter);
                    } else {
                        Toast.makeText(getActivity(), "No Data found", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    pd.dismiss();
                    Toast.makeText(getActivity(), "Unable to load data.", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error only the dialog is hidden; the list keeps whatever
                // adapter it already had.
                pd.hide();
                Toast.makeText(getActivity(), "Unable to load data. Showing saved data.", Toast.LENGTH_LONG).show();
            }
        }) {
            // Returns an empty parameter map; all request data is carried in the URL path.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();

                return map;
            }
        };
        queue.add(ajob);
    }

    /**
     * Fills the sort spinner from R.array.sort_promotion. On selection it reorders the current
     * list and redraws it.
     */
    private void sortData(View root) {

        spSort = root.findViewById(R.id.spSort);
        ArrayAdapter<CharSequence> dataAdapter = new ArrayAdapter<CharSequence>(getActivity(),
                android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.sort_promotion));
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSort.setAdapter(dataAdapter);
        spSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Returns early until a list and an adapter exist, since the spinner can report a
                // selection before any data has loaded.
                if (al == null || mAdapter == null) {
                    return;
                }
                String text = spSort.getSelectedItem().toString();
                // Only the labels "City or Village" and "Agent ID" are handled; any other entry
                // leaves the order unchanged.
                switch (text) {
                    case "City or Village":
                        // String.compareTo is case-sensitive, so uppercase values sort before
                        // lowercase ones, and "NA" placeholders sort among real names by their
                        // letters.
                        Collections.sort(al, new Comparator<PromotionCopies>() {
                            @Override
                            public int compare(PromotionCopies v1, PromotionCopies v2) {
                                return v1.getCity_village().compareTo(v2.getCity_village());
                            }
                        });
                        // Collections.sort reorders al in place, and the adapter is told that its
                        // data changed.
                        mAdapter.notifyDataSetChanged();
                        break;
                    case "Agent ID":
                        Collections.sort(al, new Comparator<PromotionCopies>() {
                            @Override
                            public int compare(PromotionCopies v1, PromotionCopies v2) {
                                return v1.getAgentcode().compareTo(v2.getAgentcode());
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

    /**
     * Reports true only when an active network exists and is connected. A missing network and a
     * network that is still connecting both give false.
     */
    public boolean isNetworkAvailable(Context c) {
        ConnectivityManager connectivity = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivity.getActiveNetworkInfo() != null &&
                connectivity.getActiveNetworkInfo().isConnected();
    }

}
