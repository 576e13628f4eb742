/*
 * Collects one sales-promotion record for a reader from form fields and spinners, then posts it to
 * a server as a one-element JSON array through Volley. onCreate fills parallel label and id arrays
 * from DatabaseHandler, so spinner position i reads index i of the matching id array. Picking a
 * constituency reloads the agent arrays, and a booking status labelled "Yes" shows the extra table
 * and turns on the field checks. A button requests a code from the server and stores the reply in
 * sent_otp_server, and typing a 10-digit mobile number asks the server whether it exists and sets
 * is_mob_exist. Submission runs submitDataToServer(View), then validation, then submitData, then
 * submitDataToServer(), which copies widget values into fields before the request's getParams
 * reads them.
 */
package com.evdemex.ui.circulation;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evdemex.AppController;
import com.evdemex.GPSTracker;
import com.evdemex.R;
import com.evdemex.adapter.circulation.PublicationSpinnerAdapter;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.AgentInfo;
import com.evdemex.models.circulation.GeoInfo;
import com.evdemex.models.circulation.Publications;
import com.evdemex.models.circulation.PublicationsSpinner;
import com.evdemex.models.circulation.SRDInfo;
import com.evdemex.ui.BaseActivity;
import com.evdemex.utils.NetworkUtil;
import com.evdemex.utils.NothingSelectedSpinnerAdapter;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Widgets and submission state live in fields: submitData writes the String fields and the Volley
 * getParams callback reads them later, so they must be filled before the request is queued.
 */
public class AddSalesPromotersActivity extends BaseActivity {

    Spinner spConstituency, spBookingStatus, spSchemes, spPublications;
    /**
     * The publication, agent and booking arrays keep a placeholder at index 0 and real entries
     * from index 1. constituency_id and scheme_id have no placeholder, so a spinner position
     * indexes them directly.
     */
    String[] constituency_id, publication, publication_id, scheme, scheme_id, dis_name, agent_code, mobileno, unitcode, indent, spdata, booking_rej, booking_rej_id;
    /**
     * These two fields are written only by schemasData's parsing loop and listener.
     */
    String schemaId, schemaId1;

    Button btnGo, btnOPT;
    TextView tvStartDate, tvPubDets, tvSelPapers, tvPub, tvErrorMsg, tvMobileNoValidation;
    CheckBox cbSakshi, cbEenadu, cbNT, cbOthers;
    RadioButton rbResidence, rbShop, rbOffice, rbOthers, rbCash, rbCheque, rbOnline;
    EditText etSubName, etMobileNo, etHouseNo, etBlockStreet, etApartments, etCity, etBookletNo, etInstrumentNo, etConfirmOTP;

    TableLayout tl;
    TableRow trBooklet, trPayment, trPubDets, trInsNo;

    AutoCompleteTextView actv;
    DatePickerDialog startDatePickerDialog;
    Calendar calendar = null;
    SimpleDateFormat dateFormatter;
    /**
     * Formatted once when the screen is created and sent as both createdon and updatedon.
     */
    public String current_date = "";
    ArrayList<AgentInfo> alAgnetInfo = null;
    GPSTracker gps;
    ArrayList<GeoInfo> alGeo = new ArrayList<GeoInfo>();
    JSONArray jsonArray;
    DatabaseHandler db;
    ProgressDialog pd;
    SearchableSpinner search_spinner_agent;

    /**
     * submitData appends the label of each checked newspaper box to read_paper, each followed by a
     * comma.
     */
    public String read_paper = "", pubs = "";
    int check = 0;
    /**
     * True only while the selected booking status label is exactly "Yes". It decides whether
     * validation runs the field checks before submitting.
     */
    boolean is_validate = false;
    /**
     * pids is a comma-terminated list of selected publication ids, rebuilt on each submit.
     * record_id is the creation time in milliseconds and is joined with the employee id into
     * emp_timestamp.
     */
    String pids = "", record_id;
    boolean error_fg = false;
    String error_msg = "";
    /**
     * Holds the raw body of the last code-request reply. It stays empty until a reply arrives, so
     * the typed code cannot match before then.
     */
    String sent_otp_server = "";
    boolean send_otp_fg = false;
    /**
     * Holds "1" or "0" from the last mobile-number check. It is sent in the payload, and "1"
     * blocks submission in submitData.
     */
    String is_mob_exist = "0";

    /**
     * Defaults apply until submitData overwrites them. lat and lng stay "0.0" when no location is
     * read, and no_copies stays "0" unless the booking status is "Yes".
     */
    String cid = "", agentcode = "", subname = "", mno = "", hno = "", bs = "", apartment = "", locality = "",
            city = "", address_type = "", booking_status = "", schme = "", bookletno = "", payment_type = "",
            instrumentNo = "", confirm_otp = "", no_copies = "0", lat = "0.0", lng = "0.0";

    String[] locations;

    /**
     * Order matters here: views are bound first, then the local lists fill the arrays and
     * adapters, then listeners, location, the date picker, the code button, the publication
     * spinner, the mobile watcher and the locality autocomplete are set up.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_add_sales_promoter);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Add Sales Promotion");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        db = new DatabaseHandler(this);
        // Habitation names for the locality autocomplete; its adapter is built near the end of
        // onCreate from this array.
        locations = db.getHabitationName();

        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);


        // Set once per screen, so every submit made from this screen carries the same
        // emp_timestamp.
        record_id = System.currentTimeMillis() + "";
        calendar = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        // Full date-time for createdon and updatedon, while dateFormatter gives the date-only
        // start date.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        current_date = df.format(c.getTime());

        tvStartDate = (TextView) findViewById(R.id.tvStartDate);
        tvPubDets = (TextView) findViewById(R.id.tvPubDets);
        tvSelPapers = (TextView) findViewById(R.id.tvSelPapers);
        btnGo = (Button) findViewById(R.id.btnGo);
        tvPub = (TextView) findViewById(R.id.tvPub);
        tvErrorMsg = (TextView) findViewById(R.id.tvErrorMsg);
        tvMobileNoValidation = (TextView) findViewById(R.id.tvMobileNoValidation);

        cbSakshi = (CheckBox) findViewById(R.id.cbSakshi);
        cbEenadu = (CheckBox) findViewById(R.id.cbEenadu);
        cbNT = (CheckBox) findViewById(R.id.cbNT);
        cbOthers = (CheckBox) findViewById(R.id.cbOthers);

        rbResidence = (RadioButton) findViewById(R.id.rbResidence);
        rbShop = (RadioButton) findViewById(R.id.rbShop);
        rbOffice = (RadioButton) findViewById(R.id.rbOffice);
        rbOthers = (RadioButton) findViewById(R.id.rbOthers);
        rbCash = (RadioButton) findViewById(R.id.rbCash);
        rbCheque = (RadioButton) findViewById(R.id.rbCheque);
        rbOnline = (RadioButton) findViewById(R.id.rbOnline);

        etSubName = (EditText) findViewById(R.id.etSubName);
        etMobileNo = (EditText) findViewById(R.id.etMobileNo);
        etHouseNo = (EditText) findViewById(R.id.etHouseNo);
        etBlockStreet = (EditText) findViewById(R.id.etBlockStreet);
        etApartments = (EditText) findViewById(R.id.etApartments);
        etCity = (EditText) findViewById(R.id.etCity);
        etBookletNo = (EditText) findViewById(R.id.etBookletNo);
        etInstrumentNo = (EditText) findViewById(R.id.etInstrumentNo);
        etConfirmOTP = (EditText) findViewById(R.id.etConfirmOTP);
        search_spinner_agent = (SearchableSpinner) findViewById(R.id.search_spinner_agent);

        spConstituency = (Spinner) findViewById(R.id.spConstituency);
        spBookingStatus = (Spinner) findViewById(R.id.spBookingStatus);
        spSchemes = (Spinner) findViewById(R.id.spSchemes);
        spPublications = (Spinner) findViewById(R.id.spPublications);

        tl = (TableLayout) findViewById(R.id.tl);
        trBooklet = (TableRow) findViewById(R.id.trBooklet);
        trPayment = (TableRow) findViewById(R.id.trPayment);
        trPubDets = (TableRow) findViewById(R.id.trPubDets);
        trInsNo = (TableRow) findViewById(R.id.trInsNo);

        search_spinner_agent = findViewById(R.id.search_spinner_agent);

        db = new DatabaseHandler(this);
        ArrayList<Publications> pubDet = db.getPromotionalPublicationDet();
        if (pubDet != null) {
            if (pubDet.size() > 0) {
                // The arrays are one longer than the list. For example, three publications give
                // arrays of length 4 with "--Select--" and "-1" at index 0.
                publication = new String[pubDet.size() + 1];
                publication[0] = "--Select--";
                publication_id = new String[pubDet.size() + 1];
                publication_id[0] = "-1";
                int i = 0;
                for (Publications publicationsObj : pubDet) {
                    // The pre-increment writes the first publication to index 1, leaving the
                    // placeholder in slot 0.
                    publication[++i] = publicationsObj.getName();
                    publication_id[i] = publicationsObj.getId();
                }
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please sync. Constituency Data", 1).show();
        }


        ArrayList<SRDInfo> diInfoArr = db.getSRDInfo();
        if (diInfoArr != null) {
            if (diInfoArr.size() > 0) {
                // No placeholder here. Each label reads "name : code" and
                // constituency_id[position] is that item's code.
                String[] items = new String[diInfoArr.size()];
                int i = 0;
                constituency_id = new String[diInfoArr.size()];
                for (SRDInfo div : diInfoArr) {
                    items[i] = div.getmDivisionname() + " : " + div.getmDivisioncode();
                    constituency_id[i++] = div.getmDivisioncode();
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, items);
                spConstituency.setAdapter(adapter);
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please sync. Constituency Data", 1).show();
        }


        // The listener is attached only when constituency codes were loaded. Once the adapter is
        // laid out, the spinner reports its initial selection, so the agent list is narrowed to
        // the first constituency.
        if (constituency_id != null) {
            if (constituency_id.length > 0) {
                spConstituency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        agent_info(constituency_id[position]);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }

                });
            }
        }


        // The unfiltered agent list fills the searchable spinner before any constituency filter
        // applies.
        alAgnetInfo = db.getAgentInfo();
        if (alAgnetInfo != null) {
            if (alAgnetInfo.size() > 0) {
                // Six parallel arrays share indexes with the spinner. agent_code receives
                // getAgent_name() and is what submitData sends as agentcode.
                agent_code = new String[alAgnetInfo.size() + 1];
                mobileno = new String[alAgnetInfo.size() + 1];
                unitcode = new String[alAgnetInfo.size() + 1];
                spdata = new String[alAgnetInfo.size() + 1];
                dis_name = new String[alAgnetInfo.size() + 1];
                indent = new String[alAgnetInfo.size() + 1];

                agent_code[0] = "-1";
                mobileno[0] = "Select Mobile";
                unitcode[0] = "Select Unit Code";
                spdata[0] = "Select Agent";
                dis_name[0] = "Select Agent";
                indent[0] = "Select Indent";

                for (int i = 0; i < alAgnetInfo.size(); i++) {
                    agent_code[i + 1] = alAgnetInfo.get(i).getAgent_name();
                    mobileno[i + 1] = alAgnetInfo.get(i).getMobile_no();
                    unitcode[i + 1] = alAgnetInfo.get(i).getUnitCode();
                    dis_name[i + 1] = alAgnetInfo.get(i).getAgentCodeAgentName();
                    // The display label inserts a space after each dot and appends the habitation.
                    // For example, an agent value "A.B" with habitation "X" shows as "A. B - X".
                    spdata[i + 1] = alAgnetInfo.get(i).getAgentCodeAgentName().replace(".", ". ") + " - " + alAgnetInfo.get(i).getHabitationName();
                }

                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(AddSalesPromotersActivity.this, R.layout.support_simple_spinner_dropdown_item, spdata);
                search_spinner_agent.setAdapter(spinnerAdapter);


            } else {
                Toast.makeText(getApplicationContext(), "Please sync. agent data", 1).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please sync. agent data", 1).show();
        }


        // Reason labels and ids come from the local table under the DatabaseHandler.reason and
        // DatabaseHandler.rid keys.
        ArrayList<HashMap<String, String>> booking_rej_list = db.getBookingRejReasons();
        if (booking_rej_list != null) {
            if (booking_rej_list.size() > 0) {
                booking_rej = new String[booking_rej_list.size() + 1];
                booking_rej[0] = "-- Select --";
                booking_rej_id = new String[booking_rej_list.size() + 1];
                booking_rej_id[0] = "-1";

                for (int i = 0; i < booking_rej_list.size(); i++) {
                    booking_rej[i + 1] = booking_rej_list.get(i).get(DatabaseHandler.reason);
                    booking_rej_id[i + 1] = booking_rej_list.get(i).get(DatabaseHandler.rid);
                }
                ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<String>(this,R.layout.row_area, R.id.tvArea, booking_rej);
                spBookingStatus.setAdapter(spinnerArrayAdapter);
            } else {
                showMessage(getApplicationContext(), "Please sync. data");
            }
        }


        spBookingStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // The label text is compared, not the id. Any other label, including the
                // placeholder, hides the table and clears the code, booklet and instrument fields
                // so stale values are not submitted.
                if (booking_rej[position].equals("Yes")) {
                    // Sent as the copies value: "1" for a "Yes" booking and "0" otherwise.
                    no_copies = "1";
                    tl.setVisibility(View.VISIBLE);
                    is_validate = true;
                } else {
                    no_copies = "0";
                    tl.setVisibility(View.GONE);
                    etConfirmOTP.setText("");
                    etBookletNo.setText("");
                    etInstrumentNo.setText("");
                    is_validate = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });


        // The listener reads scheme_id, which the next block fills and binds to the spinner in the
        // same onCreate pass.
        ArrayList<HashMap<String, String>> scheme_list = db.getSchemes();
        if (scheme_list != null) {
            if (scheme_list.size() > 0) {
                spSchemes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                        // scheme_id has no placeholder, so position indexes it directly. Ids "3"
                        // and "4" show the booklet, payment and instrument rows and empty the
                        // booklet field. Any other id hides them.
                        if (scheme_id[position].equals("1")) {
                            trBooklet.setVisibility(View.GONE);
                            trPayment.setVisibility(View.GONE);
                            trInsNo.setVisibility(View.GONE);
                            // Writing the text "null" leaves the booklet field non-empty, so the
                            // booklet check in validation passes for schemes whose booklet row is
                            // hidden.
                            etBookletNo.setText("null");
                        } else if (scheme_id[position].equalsIgnoreCase("3")) {
                            trBooklet.setVisibility(View.VISIBLE);
                            trPayment.setVisibility(View.VISIBLE);
                            trInsNo.setVisibility(View.VISIBLE);
                            etBookletNo.getText().clear();
                        } else if (scheme_id[position].equalsIgnoreCase("4")) {
                            trBooklet.setVisibility(View.VISIBLE);
                            trPayment.setVisibility(View.VISIBLE);
                            trInsNo.setVisibility(View.VISIBLE);
                            etBookletNo.getText().clear();
                        } else {
                            trBooklet.setVisibility(View.GONE);
                            trPayment.setVisibility(View.GONE);
                            trInsNo.setVisibility(View.GONE);
                            etBookletNo.setText("null");
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                showMessage(getApplicationContext(), "No Scheme Assigned");
            }

        }
        if (scheme_list != null) {
            if (scheme_list.size() > 0) {
                scheme = new String[scheme_list.size()];
                scheme_id = new String[scheme_list.size()];

                for (int i = 0; i < scheme_list.size(); i++) {
                    scheme[i] = scheme_list.get(i).get(DatabaseHandler.scheme);
                    scheme_id[i] = scheme_list.get(i).get(DatabaseHandler.sid);
                }
                ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.row_area,R.id.tvArea, scheme);
                spSchemes.setAdapter(spinnerArrayAdapter);
            } else {
                showMessage(getApplicationContext(), "Please sync. data");
            }
        }

        // getting GPS location
        getLocation();


        // Opens on today's date. onDateSet receives a zero-based month, which Calendar.set also
        // expects, so the value passes through unchanged before formatting as yyyy-MM-dd.
        startDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                tvStartDate.setText(dateFormatter.format(newDate.getTime()));
            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDatePickerDialog.show();

            }
        });


        btnOPT = (Button) findViewById(R.id.btnOPT);
        // The checks run in order: empty, not exactly 10 characters, then no connection. The
        // connection test compares NetworkUtil's status text with two exact strings.
        btnOPT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send_otp_fg = true;
                if (etMobileNo.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Mobile No should not be empty", Toast.LENGTH_SHORT).show();
                } else if (etMobileNo.getText().toString().length() != 10) {
                    Toast.makeText(getApplicationContext(), "Mobile No should be 10 digits.", Toast.LENGTH_SHORT).show();
                } else if (!NetworkUtil.getConnectivityStatusString(getApplicationContext()).equals("Wifi enabled")
                        && !NetworkUtil.getConnectivityStatusString(getApplicationContext()).equals("Mobile data enabled")) {
                    Toast.makeText(getApplicationContext(), "Sorry, you have no internet to send RR.", 1).show();
                } else {
                    if (send_otp_fg) {
                        otp_send(etMobileNo.getText().toString());
                    }

                }
            }
        });

        // Resolves to the same view as spPublications. Entries are added in publication order,
        // placeholder first, so adapter index i matches publication_id[i];
        // submitDataToServer(View) relies on this.
        Spinner spinner = (Spinner) findViewById(R.id.spPublications);
        //dataset for the spinner
        ArrayList<PublicationsSpinner> publicationsList = new ArrayList<>();
        // The null check leaves the list empty when no publications were loaded.
        for (int i = 0; publication != null && i < publication.length; i++) {
            PublicationsSpinner stateModel = new PublicationsSpinner();
            stateModel.setTitle(publication[i]);
            stateModel.setSelected(false);
            publicationsList.add(stateModel);
        }
        PublicationSpinnerAdapter myAdapter = new PublicationSpinnerAdapter(this, 0, publicationsList);
        spinner.setAdapter(myAdapter);


        // Fires on every edit. The server check runs only when the text is exactly 10 characters,
        // such as on typing the tenth digit or deleting back from eleven to ten. Any other length
        // shows the hint.
        etMobileNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() == 10) {
                    mobile_no_exist(s.toString());
                    tvMobileNoValidation.setVisibility(View.GONE);
                } else {
                    tvMobileNoValidation.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_dropdown_item_1line, locations);

        //Getting the instance of AutoCompleteTextView
        actv = (AutoCompleteTextView)
                findViewById(R.id.autoCompleteTextView);
        // With threshold 1, suggestions from the habitation list appear after one typed character.
        actv.setThreshold(1);//will start working from first character
        actv.setAdapter(adapter);


        String emp_id = sharedpreferences.getString("empid", "-");

    }

    /**
     * The details row is shown only when pub has two or more characters. A single character or an
     * empty string hides it.
     */
    public void update_publication_checkbox(String pub) {
        if (pub.length() > 1) {
            trPubDets.setVisibility(View.VISIBLE);
            tvPubDets.setText(pub);
        } else {
            trPubDets.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the same six agent arrays as onCreate from agents filtered by the constituency code
     * did, then replaces the searchable spinner's adapter, which resets the agent selection. An
     * empty or null result keeps the previous arrays and adapter and shows a toast.
     */
    private void agent_info(final String did) {

        alAgnetInfo = db.getAgentInfo1(did);
        if (alAgnetInfo != null) {
            if (alAgnetInfo.size() > 0) {

                agent_code = new String[alAgnetInfo.size() + 1];
                mobileno = new String[alAgnetInfo.size() + 1];
                unitcode = new String[alAgnetInfo.size() + 1];
                spdata = new String[alAgnetInfo.size() + 1];
                dis_name = new String[alAgnetInfo.size() + 1];
                indent = new String[alAgnetInfo.size() + 1];

                agent_code[0] = "-1";
                mobileno[0] = "Select Mobile";
                unitcode[0] = "Select Unit Code";
                spdata[0] = "Select Agent";
                dis_name[0] = "Select Agent";
                indent[0] = "Select Indent";

                for (int i = 0; i < alAgnetInfo.size(); i++) {
                    agent_code[i + 1] = alAgnetInfo.get(i).getAgent_name();
                    mobileno[i + 1] = alAgnetInfo.get(i).getMobile_no();
                    unitcode[i + 1] = alAgnetInfo.get(i).getUnitCode();
                    dis_name[i + 1] = alAgnetInfo.get(i).getAgentCodeAgentName();
                    spdata[i + 1] = alAgnetInfo.get(i).getAgentCodeAgentName().replace(".", ". ") + " - " + alAgnetInfo.get(i).getHabitationName();
                }
                ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(AddSalesPromotersActivity.this, R.layout.support_simple_spinner_dropdown_item, spdata);
                search_spinner_agent.setAdapter(spinnerAdapter);


            } else {
                Toast.makeText(getApplicationContext(), "Please sync. agent data", 1).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please sync. agent data", 1).show();
        }
    }

    /**
     * Downloads a JSON document named by the stored employee id and reads its "Scheme" array. Each
     * element adds a name and id, then the scheme adapter is rebuilt behind a
     * NothingSelectedSpinnerAdapter and the onCreate listener is replaced.
     */
    private void schemasData() {
        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        String emp_id = sharedpreferences.getString("empid", "-");
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("https://apps.newsportal.example/news_apps/Jsons/Employees/" + emp_id + ".json", new AsyncHttpResponseHandler() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                final ArrayList list = new ArrayList();
                final ArrayList listCat_id = new ArrayList();


                // Decodes the body with the platform default charset.
                String response = new String(responseBody);

                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // getJSONArray throws when the key is missing, and the outer catch only prints
                    // the trace.
                    JSONArray fuelTypes = jsonObject.getJSONArray("Scheme");
                    if (fuelTypes.length() > 0) {

                        for (int i = 0; i < fuelTypes.length(); i++) {
                            try {
                                JSONObject jsonObject1 = fuelTypes.getJSONObject(i);
                                String strCat = jsonObject1.getString("sid");
                                schemaId = jsonObject1.getString("scheme");
                                list.add(schemaId);
                                listCat_id.add(strCat);
                                ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(AddSalesPromotersActivity.this.getApplicationContext(), R.layout.row_area1, list);
                                spSchemes.setAdapter(new NothingSelectedSpinnerAdapter(dataAdapter1, R.layout.spinner3_row_nothingselected, getApplicationContext()));

                                spSchemes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view,
                                                               int position, long id) {
                                        // Row 0 is the nothing-selected row, so position p above 0
                                        // reads listCat_id[p - 1]. For example, position 2 gives
                                        // the second id. Position 0 takes the first id.
                                        if (position == 0) {
                                            String stateId_check = (String) listCat_id.get(position);
                                            schemaId1 = stateId_check;
                                        } else {
                                            String stateId_check = (String) listCat_id.get(position - 1);
                                            schemaId1 = stateId_check;
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            } catch (JSONException je) {
                                je.printStackTrace();
                            }
                        }
                    } else {
                        showMessage(getApplicationContext(), "Please sync. data");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // On failure nothing changes; the scheme spinner keeps what onCreate bound.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Rebuilds pids from the adapter's static listState, whose index i matches publication_id[i].
     * For example, selecting entries 1 and 3 gives "id1,id3,", with the trailing comma kept.
     */
    public void submitDataToServer(View v) {
        pids = "";
        for (int i = 0; i < PublicationSpinnerAdapter.listState.size(); i++) {
            if (PublicationSpinnerAdapter.listState.get(i).isSelected()) {
                pids = pids + publication_id[i] + ",";
            }
        }
        // pids must be built before validation, which tests its length.
        validation();
    }

    /**
     * Placeholder labels contain "Select", so an unchosen booking status is rejected first. For a
     * "Yes" booking, displayErrorMsg lists every failing check at once while the chain below
     * toasts only the first failure. Other statuses submit without field checks.
     */
    private void validation() {
        if (spBookingStatus.getSelectedItem().toString().contains("Select")) {
            Toast.makeText(this, "Please Select booking type.", Toast.LENGTH_SHORT).show();
        } else if (is_validate) {

            displayErrorMsg();

            if (etSubName.getText().toString().isEmpty()) {
                Toast.makeText(this, "Please enter Reader Name.", Toast.LENGTH_SHORT).show();
            } else if (etMobileNo.getText().toString().isEmpty()) {
                Toast.makeText(this, "MobileNo should not be empty", Toast.LENGTH_SHORT).show();
            } else if (etMobileNo.getText().toString().length() != 10) {
                Toast.makeText(this, "MobileNo should be 10 digit.", Toast.LENGTH_SHORT).show();
            } else if (actv.getText().toString().isEmpty()) {
                Toast.makeText(this, "Locality should not be empty", Toast.LENGTH_SHORT).show();
            } else if (etCity.getText().toString().isEmpty()) {
                Toast.makeText(this, "City should not be empty", Toast.LENGTH_SHORT).show();
            } else if (etBookletNo.getText().toString().isEmpty()) {
                Toast.makeText(this, "BookletNo should not be empty", Toast.LENGTH_SHORT).show();
            } else if (etConfirmOTP.getText().toString().isEmpty()) {
                Toast.makeText(this, "RR should not be empty", Toast.LENGTH_SHORT).show();
            } else if (!etConfirmOTP.getText().toString().equals(sent_otp_server)) {
                Toast.makeText(this, "RR is not matched.", Toast.LENGTH_SHORT).show();
            } else if (pids.length() < 2) {
                Toast.makeText(this, "Publications should not be empty", Toast.LENGTH_SHORT).show();
            } else {
                submitData();
            }

        } else {
            submitData();

        }
    }

    /**
     * Accumulates one line per failing rule and shows them together. An empty mobile number adds
     * two lines, because length 0 also fails the 10-digit rule.
     */
    private void displayErrorMsg() {
        error_msg = "";
        error_fg = false;
        if (etSubName.getText().toString().isEmpty()) {
            error_msg = error_msg + "Please enter Reader Name.\n";
            error_fg = true;
        }
        if (etMobileNo.getText().toString().isEmpty()) {
            error_msg = error_msg + "MobileNo should not be empty.\n";
            error_fg = true;
        }
        if (etMobileNo.getText().toString().length() != 10) {
            error_msg = error_msg + "MobileNo should be 10 digit.\n";
            error_fg = true;
        }
        if (actv.getText().toString().isEmpty()) {
            error_msg = error_msg + "Locality should not be empty.\n";
            error_fg = true;
        }
        if (etCity.getText().toString().isEmpty()) {
            error_msg = error_msg + "City should not be empty.\n";
            error_fg = true;
        }
        if (etConfirmOTP.getText().toString().isEmpty()) {
            error_msg = error_msg + "RR should not be empty.\n";
            error_fg = true;
        }
        if (!etConfirmOTP.getText().toString().equals(sent_otp_server)) {
            error_msg = error_msg + "RR is not matched.\n";
            error_fg = true;
        }
        if (pids.length() < 2) {
            error_msg = error_msg + "Publications should not be empty.\n";
            error_fg = true;
        }
        if (error_fg) {
            tvErrorMsg.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(error_msg);
        } else {
            tvErrorMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the form into the payload fields. The constituency position indexes constituency_id
     * directly, and the agent position indexes agent_code, where position 0 gives "-1".
     */
    private void submitData() {
        cid = constituency_id[spConstituency.getSelectedItemPosition()];
        agentcode = agent_code[search_spinner_agent.getSelectedItemPosition()];

        if (cbSakshi.isChecked()) {
            read_paper = read_paper + "Sakshi,";
        }
        if (cbEenadu.isChecked()) {
            read_paper = read_paper + "Eenadu,";
        }
        if (cbNT.isChecked()) {
            read_paper = read_paper + "NT,";
        }
        if (cbOthers.isChecked()) {
            read_paper = read_paper + "Others,";
        }

        // Each text field is copied only when non-empty; otherwise the field keeps its earlier
        // value, which starts as an empty string.
        if (!etSubName.getText().toString().isEmpty()) {
            subname = etSubName.getText().toString();
        }
        if (!etMobileNo.getText().toString().isEmpty()) {
            mno = etMobileNo.getText().toString();
        }
        if (!etHouseNo.getText().toString().isEmpty()) {
            hno = etHouseNo.getText().toString();
        }
        if (!etBlockStreet.getText().toString().isEmpty()) {
            bs = etBlockStreet.getText().toString();
        }
        if (!etApartments.getText().toString().isEmpty()) {
            apartment = etApartments.getText().toString();
        }
        if (!actv.getText().toString().isEmpty()) {
            locality = actv.getText().toString();
        }
        if (!etCity.getText().toString().isEmpty()) {
            city = etCity.getText().toString();
        }
        if (!etBookletNo.getText().toString().isEmpty()) {
            bookletno = etBookletNo.getText().toString();
        }
        // Each radio button maps to a fixed code string sent as the address value, and the payment
        // buttons below do the same for payment_mode.
        if (rbResidence.isChecked()) {
            address_type = "1";
        }
        if (rbShop.isChecked()) {
            address_type = "2";
        }
        if (rbOthers.isChecked()) {
            address_type = "3";
        }
        if (rbOffice.isChecked()) {
            address_type = "4";
        }
        if (rbCash.isChecked()) {
            payment_type = "1";
        }
        if (rbCheque.isChecked()) {
            payment_type = "2";
        }
        if (rbOnline.isChecked()) {
            payment_type = "4";
        }
        if (!etInstrumentNo.getText().toString().isEmpty()) {
            instrumentNo = etInstrumentNo.getText().toString();
        }
        if (!etConfirmOTP.getText().toString().isEmpty()) {
            confirm_otp = etConfirmOTP.getText().toString();
        }
        // validation has already rejected the "Select" placeholder, so this id comes from a real
        // reason.
        booking_status = booking_rej_id[spBookingStatus.getSelectedItemPosition()];
        // When no schemes were loaded scheme_id is null, and schme stays an empty string.
        if (scheme_id != null) {
            schme = scheme_id[spSchemes.getSelectedItemPosition()];
        }

        // Uses whatever the last mobile check returned. A check still in flight leaves the
        // previous value.
        if (is_mob_exist.equals("1")) {
            showMobileExist("Mobile number is already exist! Please Enter Different Mobile Number");
        } else {
            submitDataToServer();
        }
    }

    /**
     * POSTs the number as mobno. A reply of exactly "1" marks it as existing, and any other reply
     * marks it new. On a network error is_mob_exist keeps its previous value.
     */
    private void mobile_no_exist(final String mobno) {
        pd = new ProgressDialog(this);
        pd.setTitle("Please wait, data is being submitted.");
        jsonArray = new JSONArray();
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://apps.newsportal.example/news_apps/mobile/mobileno_existing",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response.equals("1")) {
                            is_mob_exist = "1";
                            Toast toast = Toast.makeText(getApplicationContext(), "Mobile No is already exist.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                            toast.show();
                        } else {
                            is_mob_exist = "0";
                            Toast toast = Toast.makeText(getApplicationContext(), "New user.", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                            toast.show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.hide();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("mobno", mobno);
                return params;
            }
        };
        queue.add(postRequest);
    }

    /**
     * Clears the flag, shows a progress dialog and POSTs the number. The whole reply body becomes
     * sent_otp_server. On error the previous stored value remains and only the dialog is hidden.
     */
    private void otp_send(final String numberfield) {
        send_otp_fg = false;
        pd = new ProgressDialog(this);
        pd.setTitle("Please wait, RR is being sent...");
        pd.show();
        jsonArray = new JSONArray();
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://apps.newsportal.example/news_apps/ajax/ajax_mob_send_otp/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        sent_otp_server = response;
                        pd.hide();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.hide();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("number", numberfield);
                return params;
            }
        };
        queue.add(postRequest);
    }

    /**
     * Confirmation on back: "Yes" finishes the activity and "No" just dismisses the dialog.
     */
    private void closeScreenMsg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to exit from screen?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Information dialog with a single OK button that only dismisses it.
     */
    private void showMobileExist(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);

        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Resets jsonArray so the request carries exactly one record object. Volley calls getParams
     * when it builds the body, so the fields are read then.
     */
    private void submitDataToServer() {
        pd = new ProgressDialog(this);
        pd.setTitle("Please wait, data is being submitted.");
        pd.show();
        jsonArray = new JSONArray();
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        StringRequest postRequest = new StringRequest(Request.Method.POST, "https://apps.newsportal.example/news_apps/mobile/mobile_sales_promotion_det",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Replies longer than two characters are passed to updatePromotionDets
                        // with "yes". The screen closes on any successful reply.
                        if (response.length() > 2) {
                            db.updatePromotionDets(response, "yes");
                        }
                        pd.dismiss();
                        Toast.makeText(getApplicationContext(), "Data is submitted successfully.", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the screen stays open with its fields intact, so the user can
                        // submit again.
                        pd.hide();
                        Toast.makeText(getApplicationContext(), "Data is not submitted. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Employee id, team lead, name and unit code come from the package-named shared
                // preferences, each defaulting to "-".
                Map<String, String> params = new HashMap<String, String>();

                SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                String emp_id = sharedpreferences.getString("empid", "-");
                String team_lead_id = sharedpreferences.getString("team_lead_id", "-");
                String name = sharedpreferences.getString("name", "-");
                try {
                    JSONObject jobj = new JSONObject();
                    jobj.put("createdon", current_date);
                    jobj.put("constcode", cid);
                    jobj.put("agentcode", agentcode);
                    jobj.put("new_convert", pids);
                    jobj.put("locality", locality);
                    jobj.put("apartment", apartment);
                    jobj.put("subname", subname);
                    jobj.put("houseno", hno);
                    jobj.put("street", bs);
                    jobj.put("unitcode", sharedpreferences.getString("unitcode", "-"));
                    jobj.put("mobileno", mno);
                    jobj.put("routecode", "0");
                    jobj.put("subscribercode", "0");
                    jobj.put("promotercode", emp_id);
                    jobj.put("promotername", name);
                    // When the start-date label still holds its "Select" prompt, a fixed default
                    // date string is sent instead.
                    if (tvStartDate.getText().toString().contains("Select")) {
                        jobj.put("startdate", "1970-1-1");
                    } else {
                        jobj.put("startdate", tvStartDate.getText().toString());
                    }
                    jobj.put("status", "1");
                    jobj.put("copies", no_copies);
                    jobj.put("unsubscribedate", "");
                    jobj.put("createdby", emp_id);
                    jobj.put("updatedby", "");
                    jobj.put("updatedon", current_date);
                    jobj.put("enddate", "");
                    jobj.put("existing", "-");
                    jobj.put("city", city);
                    // Reads the spinner again rather than using booking_status; both resolve to
                    // the same id.
                    jobj.put("bookingstatus", booking_rej_id[spBookingStatus.getSelectedItemPosition()]);
                    jobj.put("scheme", schme);
                    jobj.put("otp_sent", "" + sent_otp_server);
                    jobj.put("otp", confirm_otp);
                    jobj.put("lat", lat);
                    jobj.put("lng", lng);
                    jobj.put("teamlead", team_lead_id);
                    jobj.put("payment_mode", payment_type);
                    jobj.put("sptlstatus", "2");
                    jobj.put("address", address_type);
                    jobj.put("instrument_number", instrumentNo);
                    jobj.put("booklet_number", bookletno);
                    jobj.put("is_mob_exist", is_mob_exist);
                    // Joins the employee id and record_id. For example, "E1" and "12345" give
                    // "E1_12345". The same value is also sent as a separate parameter.
                    jobj.put("emp_timestamp", emp_id + "_" + record_id);
                    jobj.put("followupdate", "1970-01-01");
                    // If a put throws, the catch leaves jsonArray empty and the request is still
                    // sent.
                    jsonArray.put(jobj);
                } catch (Exception e) {

                }
                // The record travels as a JSON array string under sales_data, next to empid and
                // emp_timestamp.
                params.put("sales_data", jsonArray.toString());
                Log.i("jsonArray", jsonArray.toString());
                params.put("empid", emp_id);
                params.put("emp_timestamp", emp_id + "_" + record_id);

                return params;
            }
        };
        queue.add(postRequest);
    }

    /**
     * Reads the position once, at creation, as strings. When location is unavailable, GPSTracker's
     * settings prompt is shown and lat and lng stay "0.0".
     */
    private void getLocation() {
        gps = new GPSTracker(AddSalesPromotersActivity.this);
        // check if GPS enabled
        if (gps.canGetLocation()) {
            lat = gps.getLatitude() + "";
            lng = gps.getLongitude() + "";
        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS/network in settings
            gps.showSettingsAlert();
        }
    }

    /**
     * The toolbar up button finishes the activity directly, without the confirmation dialog that
     * back shows.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * super is not called, so back only opens the exit confirmation; the activity closes only if
     * the user picks "Yes".
     */
    @Override
    public void onBackPressed() {
        closeScreenMsg();
    }

}
