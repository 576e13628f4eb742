/*
 * Lists feedback records for the signed-in employee, with a live search box and a collapsible
 * filter panel. onCreate sets up the toolbar and RecyclerView. It fetches only when BaseActivity
 * reports a network, and it wires the filter views in either case. getFeedbacks GETs a
 * per-employee JSON file named after the stored empid and maps each element to a FeedbackTypes,
 * replacing a literal "null" value with "NA". It keeps the resulting adapter in mAdapter, which
 * the search watcher filters through once it exists. The progress dialog is dismissed on every
 * outcome of the request.
 */
package com.evdemex.ui.circulation;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AnimationsUtils;
import com.evdemex.AppController;
import com.evdemex.R;
import com.evdemex.adapter.circulation.ViewFeedbackRVAdapter;
import com.evdemex.models.circulation.FeedbackTypes;
import com.evdemex.ui.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ViewFeedbackActivity extends BaseActivity {

    RecyclerView rvFeedback;
    LinearLayoutManager layoutManager;
    ProgressDialog pd;
    TextView tvApply, tvClose, tvFilter, tvFromDate, tvToDate, tvSync;
    EditText etSearch;
    SimpleDateFormat dateFormatter;
    int date_fg = 1;
    LinearLayout llFilterView;
    DatePickerDialog fromDatePickerDialog;
    /**
     * Stays null until a response with at least one element arrives, which is why the search
     * watcher checks it before filtering.
     */
    ViewFeedbackRVAdapter mAdapter;

    /**
     * Left null when the response array is empty; the response handler uses that null to choose
     * the "No Data found" message.
     */
    ArrayList<FeedbackTypes> alFT;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_view_feedback);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("View Feedback");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        rvFeedback = findViewById(R.id.rvFeedback);
        rvFeedback.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        rvFeedback.setLayoutManager(layoutManager);
        // isNetworkAvailable and showMessage come from BaseActivity. When offline, no request is
        // made and the list stays empty.
        if (!isNetworkAvailable(this)) {
            showMessage(this, "Please check internet connection.");
        } else {
            getFeedbacks();
        }
        // Called whether or not a fetch started, so search and the filter toggles are wired in
        // both cases.
        filterView();
    }

    private void filterView() {

        etSearch = findViewById(R.id.etSearch);
        // Html.fromHtml renders the hint in small text.
        etSearch.setHint(Html.fromHtml("<small>Search by .... Remarks/Agent Issues</small>"));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null != mAdapter)
                    mAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        llFilterView = findViewById(R.id.llFilterView);
        tvFilter = findViewById(R.id.tvFilter);
        tvClose = findViewById(R.id.tvClose);

        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the panel is GONE, it is made visible before slide_down starts. Otherwise
                // slide_up is started and the panel is hidden right away.
                if (llFilterView.getVisibility() == View.GONE) {
                    llFilterView.setVisibility(View.VISIBLE);
                    AnimationsUtils.slide_down(ViewFeedbackActivity.this, llFilterView);
                } else {
                    AnimationsUtils.slide_up(ViewFeedbackActivity.this, llFilterView);
                    llFilterView.setVisibility(View.GONE);
                }
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close always slides up and hides the panel, whatever its current state.
                AnimationsUtils.slide_up(ViewFeedbackActivity.this, llFilterView);
                llFilterView.setVisibility(View.GONE);
            }
        });
        tvSync = findViewById(R.id.tvSync);
        // INVISIBLE hides the sync control but keeps its space in the layout, unlike GONE.
        tvSync.setVisibility(View.INVISIBLE);
    }

    private void getFeedbacks() {

        pd = new ProgressDialog(this);
        pd.setTitle("Please wait,data is being loaded .....");
        pd.show();
        // With no stored "empid" the default "-" is used, so the file requested is "-.json".
        SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
        String empid = pref.getString("empid", "-");
        // The employee id is appended to the path as is, without any encoding.
        String json_url = "https://apps.portal.example/portal_apps/Jsons/Feedback/final/" + empid + ".json";
        AppController.getInstance().getRequestQueue().add(new StringRequest(
                Request.Method.GET, json_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONArray jsonArray = new JSONArray(response);
                            // An empty array skips the assignment, leaving alFT null so the "No
                            // Data found" toast is shown.
                            if (jsonArray.length() > 0) {

                                alFT = new ArrayList<FeedbackTypes>();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    FeedbackTypes ft = null;
                                    // Each element has its own try block, so a malformed one is
                                    // logged through CrashAnalyticsLogException and skipped while
                                    // the rest still load. If element 2 lacks "remarks", elements
                                    // 1 and 3 are still listed.
                                    try {
                                        ft = new FeedbackTypes();
                                        // org.json's getString returns the text "null" for a JSON
                                        // null, and that text is replaced by "NA"; the same rule
                                        // applies to the five fields below.
                                        ft.setmFeedbackType(jsonArray.getJSONObject(i).getString("typename").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("typename"));
                                        ft.setmDescription(jsonArray.getJSONObject(i).getString("description").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("description"));
                                        ft.setmRemarks(jsonArray.getJSONObject(i).getString("remarks").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("remarks"));
                                        ft.setmCMRemarks(jsonArray.getJSONObject(i).getString("cmremarks").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("cmremarks"));
                                        ft.setmRMRemarks(jsonArray.getJSONObject(i).getString("rmremarks").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("rmremarks"));
                                        ft.setmDeptHeadRemarks(jsonArray.getJSONObject(i).getString("deptheadremarks").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("deptheadremarks"));
                                        alFT.add(ft);
                                    } catch (Exception e) {
                                        CrashAnalyticsLogException(e);
                                    }
                                }
                            }

                            // Dismissed only after the whole array has been walked, before either
                            // display branch runs.
                            pd.dismiss();

                            // alFT is non-null whenever the array had elements, even if every one
                            // failed. In that case an empty adapter is attached with no toast.
                            if(alFT != null) {

                                mAdapter = new ViewFeedbackRVAdapter(ViewFeedbackActivity.this, alFT);
                                rvFeedback.setAdapter(mAdapter);
                            }
                            else
                            {
                                Toast.makeText(getApplicationContext(), "No Data found", Toast.LENGTH_LONG).show();
                            }

                        } catch (Exception ex) {
                            // This catch covers a body that is not a JSON array. The dismissal
                            // above is skipped in that case, so the dialog is closed here.
                            pd.dismiss();
                            Toast.makeText(getApplicationContext(), "Unable to load feedback", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(getApplicationContext(), "Unable to load feedback", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; the superclass still gets the event.
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
