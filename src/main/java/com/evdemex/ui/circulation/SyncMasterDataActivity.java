/*
 * Pulls per-employee master and transaction JSON over Volley and rebuilds the matching SQLite
 * tables through DatabaseHandler, showing which sections are synced. Each fetch builds its URL,
 * mostly from the "empid" preference, parses the response into model objects, empties its table
 * and inserts the rows. Where the table's row count then equals the parsed list size, it saves a
 * "MMM-dd HH:mm" timestamp under a preference key and tints the section's icon and label. onCreate
 * reads those keys back and marks sections whose tables already hold rows. Fetches share db and
 * progressDialog, and the payment mode, bank and collection type fetches chain into the balance
 * fetch.
 */
package com.evdemex.ui.circulation;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AppController;
import com.evdemex.R;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.AgentCollection;
import com.evdemex.models.circulation.AgentInfo;
import com.evdemex.models.circulation.BalanceInfo;
import com.evdemex.models.circulation.CirSubcribes;
import com.evdemex.models.circulation.CollectionType;
import com.evdemex.models.circulation.DropCopies;
import com.evdemex.models.circulation.FeedbackTypes;
import com.evdemex.models.circulation.GeoInfo;
import com.evdemex.models.circulation.HawkerData;
import com.evdemex.models.circulation.PaymentBanks;
import com.evdemex.models.circulation.PaymentMode;
import com.evdemex.models.circulation.PointVerification;
import com.evdemex.models.circulation.PromotionCopies;
import com.evdemex.models.circulation.Publications;
import com.evdemex.models.circulation.Remittence;
import com.evdemex.models.circulation.SRDInfo;
import com.evdemex.models.circulation.StallVerification;
import com.evdemex.models.circulation.Units;
import com.evdemex.ui.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncMasterDataActivity extends BaseActivity {

    /**
     * Sync icons looked up in onCreate. The chained payment mode, bank and collection type
     * fetches, getReBankInfo and getGeoInfo set their backgrounds to the synced drawable through
     * these fields. The per-section fetches instead find their status icons by id each time they
     * finish.
     */
    ImageView ivAgentInfoSync,
            ivBalanceInfoSync,
            ivPaymentModeSync,
            ivPaymentBankSync,
            ivCollectionTypeSync,
            ivPointVerificationStatus,
            ivStallVerificationStatus,
            ivSyncTransactionData, ivSyncData;
    /**
     * Database handler created once in onCreate and used by the Volley response handlers and
     * AsyncTasks here. parseRemittence, parseAgentCollection and performaceTest open their own
     * DatabaseHandler instead of using this field.
     */
    DatabaseHandler db;
    /**
     * Stream opened and closed by getFileContent; because it is a field, it refers to the last
     * file read.
     */
    FileInputStream fileInputStream;
    LinearLayout llUserType;
    /**
     * Progress dialog shared by all fetches. getAgentBalanceAgentCode, getAgentAndGeoInfo,
     * getPaymentBankModeAndType, getUserType and the three chain-starting click handlers replace
     * it with a new instance. The transaction fetches create one only when the field is null and
     * otherwise reuse whatever is there. Response and error handlers hide it, so when several
     * requests are in flight, as after onSyncTransactionData, the first response to arrive hides
     * the dialog for all of them.
     */
    ProgressDialog progressDialog;
    /**
     * Separate dialog for the file download path. showProgress creates and shows it, and the
     * completion runnable in downloadFile hides it, so showProgress has to run first.
     */
    ProgressDialog pdialog;
    /**
     * Absolute path of the file downloadFile writes; the completion runnable passes it to
     * getFileContent.
     */
    String str;
    /**
     * Latest elapsed-time text produced by updateTimerThread, in minutes:seconds:milliseconds
     * form.
     */
    String time;
    /**
     * Handler bound to the Looper of the thread that constructs the activity, which is the main
     * thread; updateTimerThread reposts itself here.
     */
    private Handler hAgentServer = new Handler();
    /**
     * Private preferences file named after the package. It holds the "empid" used in fetch URLs,
     * the per-section sync timestamps and the section visibility flags. It is assigned in onCreate
     * and again in enableSyncPermission, and the fetch methods also open the same file into local
     * variables of the same name.
     */
    SharedPreferences shared_pref = null;
    /**
     * Labels showing when each section last synced. Each is filled in onCreate from a preference
     * key and rewritten by its fetch when the count check passes. The space in the stored "MMM-dd
     * HH:mm" text is replaced by a newline so the date and the time sit on two lines.
     */
    TextView tvAgentCollectionDataDate, tvGeoInfoDataDate, tvPaymentModeDate, tvCollectionTypeDate, tvAgentBanksDate, tvRemittanceBanksDate, tvBalanceDetailsDate, tvAgentCollectionDetailsDate, tvRemitaceDetailsDate, tvStallVerificationDate, tvPointVerificationDate, tvPromotionDetailsDate, tvHawkerDetailsDate, tvDropCopiesDate;
    /**
     * Byte counters for downloadFile. downloadedSize is only ever added to, by the length of each
     * chunk read. totalSize takes the response's Content-Length, which HttpURLConnection reports
     * as -1 when the header is absent.
     */
    int downloadedSize = 0;
    int totalSize = 0;
    /**
     * Fixed source that downloadFile fetches; the saved copy gets its own fixed file name under
     * CirculationData.
     */
    String dwnload_file_path = "https://circulation.example/apps/Jsons/Collection/final/305.json";
    /**
     * Cache for getFileContent. sb is created on the first read and then kept, and fileContent
     * holds the last text built from it, which is also what the method returns when reading fails.
     */
    String fileContent = null;
    StringBuilder sb = null;

    // Keeps the elapsed time since startTime formatted as m:ss:mmm
    private Runnable updateTimerThread = new Runnable() {
        @Override
        public void run() {
            // Elapsed time since startTime on the uptime clock, which does not move with
            // wall-clock changes, plus any time banked in timeSwapBuff. For example, an
            // updatedTime of 83045 gives secs 83, mins 1, seconds 23 and milliseconds 45, which
            // formats as "1:23:045".
            timeInMilliseconds = SystemClock.uptimeMillis() - startTime;
            updatedTime = timeSwapBuff + timeInMilliseconds;
            int secs = (int) (updatedTime / 1000L);
            int mins = secs / 60;
            int seconds = secs % 60;
            int milliseconds = (int) (updatedTime % 1000L);
            time = mins + ":" + String.format("%02d", seconds) + ":" + String.format("%03d", milliseconds);
            // A zero delay puts the runnable straight back on hAgentServer's queue, so once posted
            // it runs again on every pass of the main looper until it is removed with
            // removeCallbacks.
            hAgentServer.postDelayed(this, 0L);
        }
    };

    /**
     * Builds the screen from stored state only; no network request is made here.
     * enableSyncPermission runs after setContentView because it looks views up by id. Then each
     * timestamp label is filled from its preference key and the toolbar is installed. Finally,
     * each section whose table already has rows gets the synced icon and colour through
     * changeStatus.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_sync_master_data);
        db = new DatabaseHandler(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // This is the same preferences file the fetches write timestamps to; enableSyncPermission
        // reassigns this field to the same file.
        shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
        enableSyncPermission();
        tvAgentCollectionDataDate = findViewById(R.id.tvAgentCollectionDataDate);
        // A missing key yields an empty label. Stored values follow "MMM-dd HH:mm", and replacing
        // the single space with a newline splits them into a date line and a time line, matching
        // what the fetches write after a sync.
        tvAgentCollectionDataDate.setText(shared_pref.getString("AgentCollectionDataDate", "").replace(" ", "\n"));
        tvGeoInfoDataDate = findViewById(R.id.tvGeoInfoDataDate);
        tvGeoInfoDataDate.setText(shared_pref.getString("GeoInfoDataDate", "").replace(" ", "\n"));
        tvPaymentModeDate = findViewById(R.id.tvPaymentModeDate);
        // The payment mode and collection type timestamps live under the keys "PaymentMode" and
        // "CollectionType", without the Date suffix the other keys carry.
        // getPaymentBankModeAndType writes these same keys, so renaming one means changing both
        // places.
        tvPaymentModeDate.setText(shared_pref.getString("PaymentMode", "").replace(" ", "\n"));
        tvCollectionTypeDate = findViewById(R.id.tvCollectionTypeDate);
        tvCollectionTypeDate.setText(shared_pref.getString("CollectionType", "").replace(" ", "\n"));
        tvAgentBanksDate = findViewById(R.id.tvAgentBanksDate);
        tvAgentBanksDate.setText(shared_pref.getString("AgentBanksDate", "").replace(" ", "\n"));
        tvRemittanceBanksDate = findViewById(R.id.tvRemittanceBanksDate);
        tvRemittanceBanksDate.setText(shared_pref.getString("RemittanceBanksDate", "").replace(" ", "\n"));
        tvBalanceDetailsDate = findViewById(R.id.tvBalanceDetailsDate);
        tvBalanceDetailsDate.setText(shared_pref.getString("BalanceDetailsDate", "").replace(" ", "\n"));
        tvAgentCollectionDetailsDate = findViewById(R.id.tvAgentCollectionDetailsDate);
        tvAgentCollectionDetailsDate.setText(shared_pref.getString("AgentCollectionDetailsDate", "").replace(" ", "\n"));
        tvRemitaceDetailsDate = findViewById(R.id.tvRemitaceDetailsDate);
        tvRemitaceDetailsDate.setText(shared_pref.getString("RemitaceDetailsDate", "").replace(" ", "\n"));
        tvStallVerificationDate = findViewById(R.id.tvStallVerificationDate);
        tvStallVerificationDate.setText(shared_pref.getString("StallVerificationDate", "").replace(" ", "\n"));
        tvPointVerificationDate = findViewById(R.id.tvPointVerificationDate);
        tvPointVerificationDate.setText(shared_pref.getString("PointVerificationDate", "").replace(" ", "\n"));
        tvPromotionDetailsDate = findViewById(R.id.tvPromotionDetailsDate);
        tvPromotionDetailsDate.setText(shared_pref.getString("PromotionDetailsDate", "").replace(" ", "\n"));
        tvHawkerDetailsDate = findViewById(R.id.tvHawkerDetailsDate);
        tvHawkerDetailsDate.setText(shared_pref.getString("HawkerDetailsDate", "").replace(" ", "\n"));
        tvDropCopiesDate = findViewById(R.id.tvDropCopiesDate);
        tvDropCopiesDate.setText(shared_pref.getString("DropCopiesDate", "").replace(" ", "\n"));
        toolbar.setTitle("Synchronize Data");
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar installed on the line before. The up arrow it
        // enables is handled in onOptionsItemSelected, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Only these sync icons are kept in fields; the status icons below and in the fetch
        // handlers are found by id at the moment they change.
        ivAgentInfoSync = findViewById(R.id.ivAgentInfoSync);
        ivBalanceInfoSync = findViewById(R.id.ivBalanceInfoSync);
        ivPaymentModeSync = findViewById(R.id.ivPaymentModeSync);
        ivPaymentBankSync = findViewById(R.id.ivPaymentBankSync);
        ivCollectionTypeSync = findViewById(R.id.ivCollectionTypeSync);
        ivSyncTransactionData = findViewById(R.id.ivSyncTransactionData);
        ivSyncData = findViewById(R.id.ivSyncData);
        // Startup status: a section shows as synced as soon as its table holds at least one row,
        // whenever it was filled, so a table from an earlier session counts. A section whose table
        // is empty keeps the layout's default icon and text colour.
        if (db.recordsCount(DatabaseHandler.TB_AGENT_DET) > 0) {
            ImageView iv = findViewById(R.id.ivSyncAgentCollectionDataStatus);
            TextView tv = findViewById(R.id.tvAgentCollectionData);
            changeStatus(iv, tv);
        }
        if (db.recordsCount(DatabaseHandler.TB_GEO_INFO) > 0) {
            ImageView iv = findViewById(R.id.ivGeoInfoDataStatus);
            TextView tv = findViewById(R.id.tvGeoInfoData);
            changeStatus(iv, tv);
        }
        if (db.recordsCount(DatabaseHandler.TB_PAYMENT_MODE) > 0) {
            ImageView iv = findViewById(R.id.ivPaymentModeStatus);
            TextView tv = findViewById(R.id.tvPaymentMode);
            changeStatus(iv, tv);
        }
        if (db.recordsCount(DatabaseHandler.TB_COLLECTION_TYPE) > 0) {
            ImageView iv = findViewById(R.id.ivCollectionTypeStatus);
            TextView tv = findViewById(R.id.tvCollectionType);
            changeStatus(iv, tv);
        }
        if (db.recordsCount(DatabaseHandler.TB_BANK_INFO) > 0) {
            ImageView iv = findViewById(R.id.ivAgentBanksStatus);
            TextView tv = findViewById(R.id.tvAgentBanks);
            changeStatus(iv, tv);
        }
        if (db.recordsCount(DatabaseHandler.TB_RE_BANK_INFO) > 0) {
            ImageView iv = findViewById(R.id.ivRemittanceStatus);
            TextView tv = findViewById(R.id.tvRemittanceBanks);
            changeStatus(iv, tv);
        }
        if (db.recordsCount(DatabaseHandler.TB_BALANCE_INFO) > 0) {
            ImageView iv = findViewById(R.id.ivBalanceDetailsStatus);
            TextView tv = findViewById(R.id.tvBalanceDetails);
            changeStatus(iv, tv);
        }
        if (db.recordsCount(DatabaseHandler.TB_AGENT_COLLECTION) > 0) {
            ImageView iv = findViewById(R.id.ivAgentCollectionDetailsStatus);
            TextView tv = findViewById(R.id.tvAgentCollectionDetails);
            changeStatus(iv, tv);
        }
        if (db.recordsCount(DatabaseHandler.TB_AGENT_REMITTENCE) > 0) {
            ImageView iv = findViewById(R.id.ivRemittanceDetailsStatus);
            TextView tv = findViewById(R.id.tvRemitaceDetails);
            changeStatus(iv, tv);
        }
        if (db.recordsCount(DatabaseHandler.TB_STALL_VERIFICATION) > 0) {
            ImageView iv = findViewById(R.id.ivStallVerificationStatus);
            TextView tv = findViewById(R.id.tvStallVerification);
            changeStatus(iv, tv);
        }
        if (db.recordsCount(DatabaseHandler.TB_POINT_VERIFICATION) > 0) {
            ImageView iv = findViewById(R.id.ivPointVerificationStatus);
            TextView tv = findViewById(R.id.tvPointVerification);
            changeStatus(iv, tv);
        }
        if (db.recordsCount(DatabaseHandler.TB_PROMOTION_DET) > 0) {
            ImageView iv = findViewById(R.id.ivPromotionDetailsStatus);
            TextView tv = findViewById(R.id.tvPromotionDetails);
            changeStatus(iv, tv);
        }
        if (db.recordsCount(DatabaseHandler.TB_HAWKER_DATA) > 0) {
            ImageView iv = findViewById(R.id.ivHawkerDetailsStatus);
            TextView tv = findViewById(R.id.tvHawkerDetails);
            changeStatus(iv, tv);
        }
        if (db.recordsCount(DatabaseHandler.TB_DROP_COPIES) > 0) {
            ImageView iv = findViewById(R.id.ivDropCopiesStatus);
            TextView tv = findViewById(R.id.tvDropCopies);
            changeStatus(iv, tv);
        }
    }

    /**
     * Starts seven independent requests at once; none waits for another, and their responses can
     * arrive in any order. The collection, remittance, stall and point fetches each return early
     * with an upload prompt while their table still has rows counted by uploadedRecordsCount, so
     * some sections may be skipped while the rest proceed. The View parameter matches the
     * signature Android requires for handlers named in a layout onClick attribute.
     */
    public void onSyncTransactionData(View v) {
        getAgentCollectionDataFromServer();
        getRemittenceDataFromServer();
        getStallVerification();
        getPointVerification();
        getPromotionDetails();
        getHawkerDetails();
        getDropCopies();
    }

    /**
     * Refreshes only the user type table, from the same lookup file that getPaymentBankModeAndType
     * reads.
     */
    public void syncUserType(View v) {
        getUserType();
    }

    /**
     * SyncAgentCollectionData, onSyncData and onAgentInfoClicked all run getAgentAndGeoInfo, which
     * fills the agent, scheme, division and geo tables from one response.
     */
    public void SyncAgentCollectionData(View v) {
        getAgentAndGeoInfo();
    }

    /**
     * Loads every lookup list in the shared bank-details file with one request.
     */
    public void SyncPaymentModeTypeBank(View v) {
        getPaymentBankModeAndType();
    }

    /**
     * SyncBalanceDetails and onBalanceInfoClicked both run the balance fetch, which always shows a
     * new dialog.
     */
    public void SyncBalanceDetails(View v) {
        getAgentBalanceAgentCode();
    }

    /**
     * Each handler from here to syncDropCopies runs a single transaction fetch. The collection,
     * remittance, stall and point ones may stop at once with an upload prompt.
     */
    public void SyncAgentCollectionDetails(View v) {
        getAgentCollectionDataFromServer();
    }

    public void SyncRemittanceDetails(View v) {
        getRemittenceDataFromServer();
    }

    public void syncStallVerification(View v) {
        getStallVerification();
    }

    public void syncPointVerification(View v) {
        getPointVerification();
    }

    public void syncPromotionDetails(View v) {
        getPromotionDetails();
    }

    public void syncHawkerDetails(View v) {
        getHawkerDetails();
    }

    public void syncDropCopies(View v) {
        getDropCopies();
    }

    public void onSyncData(View v) {
        getAgentAndGeoInfo();
    }

    public void onAgentInfoClicked(View v) {
        getAgentAndGeoInfo();
    }

    /**
     * Starts the chained fetch at the payment mode step: getPaymentMode, then getBankInfo, then
     * getCollectionType, then getAgentBalanceAgentCode. Each step starts only after the previous
     * response parsed into a non-empty array. The dialog created here is not shown; the chained
     * steps only retitle it, and the balance step at the end replaces it with one it shows.
     */
    public void onPaymentModeClicked(View v) {
        progressDialog = new ProgressDialog(this);
        getPaymentMode();
    }

    /**
     * Enters the same chain one step later, at getBankInfo, so collection types and balance
     * follow. A fresh dialog is needed because getBankInfo calls setTitle on the field without a
     * null check.
     */
    public void onPaymentBankClicked(View v) {
        progressDialog = new ProgressDialog(this);
        getBankInfo();
    }

    /**
     * Enters the chain at getCollectionType, which on success runs the balance fetch.
     */
    public void onCollectionTypeClicked(View v) {
        progressDialog = new ProgressDialog(this);
        getCollectionType();
    }

    public void onBalanceInfoClicked(View v) {
        getAgentBalanceAgentCode();
    }

    /**
     * Fetches the employee's agent balances and replaces TB_BALANCE_INFO with them. Unlike the
     * transaction fetches, it always makes a new dialog and has no upload guard. It clears the
     * table only after every entry has parsed, so a malformed entry leaves the old rows in place
     * and shows "Error" instead.
     */
    private void getAgentBalanceAgentCode() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait,data is being loaded.....");
        progressDialog.show();
        RequestQueue MyRequestQueue = AppController.getInstance().getRequestQueue();
        SharedPreferences shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
        // The employee id defaults to "-" when no value is stored, which still yields a request
        // URL. The id forms the file name as <empid>_balance.json under the Balance folder.
        String empid = shared_pref.getString("empid", "-");
        String url = "https://circulation.example/apps/Jsons/Balance" + "/" + empid + "_" + "balance.json";
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The sync time is taken when the response arrives, not when the request was
                    // sent, using the device's default time zone and locale.
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM-dd HH:mm");
                    Date date = new Date();
                    String balance_date = dateFormatter.format(date);
                    // The response must be a top-level JSON array; anything else throws into the
                    // catch below and leaves the old table untouched.
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        ArrayList<BalanceInfo> balanceInfoArrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            BalanceInfo balanceInfo = new BalanceInfo();
                            balanceInfo.setBal_date(jsonArray.getJSONObject(i).getString("bal_date"));
                            balanceInfo.setUnit_code(jsonArray.getJSONObject(i).getString("unit_code"));
                            // The stored agent name is "code - name", with a space added after
                            // every dot in the name. For example, code 101 with name "A.B.XYZ"
                            // becomes "101 - A. B. XYZ". The bare code is stored separately
                            // through setAgentcode.
                            balanceInfo.setAgent_name(jsonArray.getJSONObject(i).getString("agent_code") + " - " + jsonArray.getJSONObject(i).getString("agentname").replace(".", ". "));
                            balanceInfo.setPre_balance(jsonArray.getJSONObject(i).getString("pre_balance"));
                            balanceInfo.setCurrent_bill(jsonArray.getJSONObject(i).getString("current_bill"));
                            balanceInfo.setTot_balance(jsonArray.getJSONObject(i).getString("total_bal"));
                            // org.json's getString turns a JSON null into the text "null", so that
                            // text is what is tested, and a null amount is stored as "0". The
                            // other fields here keep "null" as text.
                            if (!jsonArray.getJSONObject(i).getString("amount_collected").equals("null"))
                                balanceInfo.setAmount_collected(jsonArray.getJSONObject(i).getString("amount_collected"));
                            else
                                balanceInfo.setAmount_collected("0");
                            balanceInfo.setReq_sec_deposit(jsonArray.getJSONObject(i).getString("req_sec_deposite"));
                            balanceInfo.setAv_sec_deposit(jsonArray.getJSONObject(i).getString("sec_deposite"));
                            balanceInfo.setStatus(jsonArray.getJSONObject(i).getString("status"));
                            balanceInfo.setAgentcode(jsonArray.getJSONObject(i).getString("agent_code"));
                            balanceInfoArrayList.add(balanceInfo);
                        }
                        // Old rows are dropped only after the full list has parsed;
                        // syncBalanceInfo then inserts the whole list.
                        db.clearTable(DatabaseHandler.TB_BALANCE_INFO);
                        db.syncBalanceInfo(balanceInfoArrayList);
                        // Success check: with 250 parsed entries, the table must now report 250
                        // rows, and only then is the sync time saved and the balance section
                        // tinted. A mismatch leaves the previous timestamp and icon as they were,
                        // with no message.
                        if (balanceInfoArrayList.size() == db.recordsCount(DatabaseHandler.TB_BALANCE_INFO)) {
                            funBalanceDetailsDate(balance_date);
                            ImageView iv = findViewById(R.id.ivBalanceDetailsStatus);
                            iv.setBackgroundResource(R.drawable.ic_sync);
                            TextView textView = findViewById(R.id.tvBalanceDetails);
                            textView.setTextColor(Color.parseColor("#43A047"));
                        }
                    } else {
                        // An empty array is not treated as a sync: the table keeps its old rows
                        // and the user is told no balances exist.
                        showMessage(getApplicationContext(), "Sorry, Agent Balance Details are not available.");
                    }
                } catch (Exception e) {
                    Toast.makeText(SyncMasterDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
                // Runs after both the success path and the catch, so the dialog is hidden whether
                // or not parsing worked.
                progressDialog.hide();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors only hide the dialog; nothing is shown to the user and
                // no table changes.
                progressDialog.hide();
            }
        }) {


            // Builds request parameters from the same "empid" preference; the id also already sits
            // in the URL path.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> MyData = new HashMap<String, String>();
                SharedPreferences shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
                MyData.put("empid", shared_pref.getString("empid", "-"));
                return MyData;
            }
        };


        // The queue comes from the AppController singleton, so requests from this screen share it
        // with the rest of the app. The call returns at once, and Volley runs the listeners above
        // later on the main thread, so parsing and database writes happen there.
        MyRequestQueue.add(MyStringRequest);

    }

    /**
     * Stores the balance sync time under "BalanceDetailsDate", the key onCreate reads, and shows
     * it with date and time on separate lines. commit writes synchronously, so the value is saved
     * before the method returns.
     */
    private void funBalanceDetailsDate(String balance_date) {
        shared_pref.edit().putString("BalanceDetailsDate", balance_date).commit();
        tvBalanceDetailsDate.setText(balance_date.replace(" ", "\n"));
    }

    /**
     * bt is the wall-clock start of the latest fetch that sets it. Each such fetch overwrites it,
     * so after concurrent fetches it holds the last start. The other three fields and startTime
     * feed updateTimerThread.
     */
    long bt, timeInMilliseconds = 0L, timeSwapBuff = 0L, updatedTime = 0L;
    private long startTime = 0L;

    /**
     * Fetches the employee file and fills several stores from one JSON object, in this order:
     * Employee into preferences, Agentinfo into TB_AGENT_DET, Scheme into TB_SCHEMES, SRDinfo into
     * TB_SRD_INFO and Geoinfo into TB_GEO_INFO. Each section is committed before the next is read,
     * so a failure partway through leaves earlier tables refreshed and later ones untouched. It
     * has no upload guard and always replaces progressDialog with a new one.
     */
    private void getAgentAndGeoInfo() {

        bt = System.currentTimeMillis();
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait,data is being loaded .....");
        progressDialog.show();


        RequestQueue MyRequestQueue = AppController.getInstance().getRequestQueue();
        SharedPreferences shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
        String empid = shared_pref.getString("empid", "-");
        // The whole payload lives in one file per employee id; getGeoInfo reads the same file.
        String url = "https://circulation.example/apps/Jsons/Employees" + "/" + empid + ".json";
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Logs the full response body at info level before any parsing.
                Log.i("response ::", response);
                try {
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM-dd HH:mm");
                    Date date = new Date();
                    String balance_date = dateFormatter.format(date);
                    // getJSONArray throws when a key is missing or is not an array. That jumps to
                    // the outer catch: the dialog is hidden, "Error" is shown and no later section
                    // is read.
                    JSONObject jsonList = new JSONObject(response);
                    JSONArray array = jsonList.getJSONArray("Employee");
                    if (array != null) {
                        if (array.length() > 0) {
                            // Only the first Employee entry is used. Its unitcode is required, and
                            // a missing unitcode throws out of the whole handler before any agent
                            // data is read.
                            SharedPreferences.Editor editor = shared_pref.edit();
                            editor.putString("unitcode", array.getJSONObject(0).getString("unitcode"));
                            // team_lead_id is optional: a missing key is swallowed here, so the
                            // unit code is still committed.
                            try {
                                editor.putString("team_lead_id", array.getJSONObject(0).getString("team_lead_id"));
                            } catch (Exception e) {
                            }
                            editor.commit();
                        }
                    }

                    JSONArray jsonArray = jsonList.getJSONArray("Agentinfo");

                    if (jsonArray != null) {
                        if (jsonArray.length() > 0) {
                            ArrayList<AgentInfo> agentInfoArrayList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                AgentInfo agentInfo = new AgentInfo();
                                // setAgent_name receives the agent code, or a single space for a
                                // JSON null, while setAgentCodeAgentName gets the combined "code -
                                // name" text. Placeholders differ by field: a space for the code,
                                // mobile and first unit setter, and "00" for the fields after
                                // that.
                                agentInfo.setAgent_name(jsonArray.getJSONObject(i).getString("agentcode").equals("null") ? " " : jsonArray.getJSONObject(i).getString("agentcode"));
                                agentInfo.setAgentCodeAgentName(jsonArray.getJSONObject(i).getString("agentcode") + " - " + jsonArray.getJSONObject(i).getString("agentname"));
                                // An all-zero mobile number is stored as a single space.
                                agentInfo.setMobile_no(jsonArray.getJSONObject(i).getString("mobileno").equals("0000000000") ? " " : jsonArray.getJSONObject(i).getString("mobileno"));
                                // salesorgorunit is written twice. setUnitCode here gets a space
                                // when the value is "00", and setUnitcode five lines down gets
                                // "00" when the value is a JSON null.
                                agentInfo.setUnitCode(jsonArray.getJSONObject(i).getString("salesorgorunit").equals("00") ? " " : jsonArray.getJSONObject(i).getString("salesorgorunit"));
                                agentInfo.setHabitationCode(jsonArray.getJSONObject(i).getString("habitationcode").equals("null") ? "00" : jsonArray.getJSONObject(i).getString("habitationcode"));
                                agentInfo.setIndent(jsonArray.getJSONObject(i).getString("indent").equals("null") ? "00" : jsonArray.getJSONObject(i).getString("indent"));
                                agentInfo.setSrdivision(jsonArray.getJSONObject(i).getString("srdivision").equals("null") ? "00" : jsonArray.getJSONObject(i).getString("srdivision"));
                                agentInfo.setSrdivisionname(jsonArray.getJSONObject(i).getString("srdivisionname").equals("null") ? "00" : jsonArray.getJSONObject(i).getString("srdivisionname"));
                                agentInfo.setUnitcode(jsonArray.getJSONObject(i).getString("salesorgorunit").equals("null") ? "00" : jsonArray.getJSONObject(i).getString("salesorgorunit"));
                                agentInfo.setStatus(jsonArray.getJSONObject(i).getString("status").equals("null") ? "00" : jsonArray.getJSONObject(i).getString("status"));
                                agentInfoArrayList.add(agentInfo);
                            }
                            // The table is emptied only after the whole array has parsed, so a bad
                            // entry keeps the old agents.
                            db.clearTable(DatabaseHandler.TB_AGENT_DET);
                            db.addAgentInfoOptimize(agentInfoArrayList);
                            // Agent rows count as synced only if the table holds exactly as many
                            // rows as were parsed. The result drives the AgentCollectionDataDate
                            // label and the agent status icon.
                            if (agentInfoArrayList.size() == db.recordsCount(DatabaseHandler.TB_AGENT_DET)) {
                                shared_pref.edit().putString("AgentCollectionDataDate", balance_date).commit();
                                tvAgentCollectionDataDate.setText(balance_date.replace(" ", "\n"));
                                ImageView iv = findViewById(R.id.ivSyncAgentCollectionDataStatus);
                                iv.setBackgroundResource(R.drawable.ic_sync);
                                TextView textView = findViewById(R.id.tvAgentCollectionData);
                                textView.setTextColor(Color.parseColor("#43A047"));
                            }
                        } else {
                            showMessage(getApplicationContext(), "Sorry, Agent Details are not available.");
                        }
                    } else {
                        showMessage(getApplicationContext(), "Sorry, Agent Details are not available.");
                    }


                    // Schemes reuse the SRDInfo model, with sid in the division code and scheme in
                    // the division name. The inner try only covers building and storing the rows,
                    // so a malformed scheme entry shows "Error" and processing goes on to SRDinfo.
                    // A missing Scheme key still throws from the line above into the outer catch.
                    JSONArray scheme = jsonList.getJSONArray("Scheme");
                    progressDialog.setTitle("Please wait,data is being loaded .....13/13");
                    Log.i("response ::", "Please wait,data is being loaded .....20/13");
                    progressDialog.setMessage("units is being loaded...");
                    if (scheme != null) {
                        try {

                            if (scheme.length() > 0) {
                                ArrayList<SRDInfo> reasonArrayList = new ArrayList<>();
                                for (int i = 0; i < scheme.length(); i++) {
                                    SRDInfo reason = new SRDInfo();
                                    reason.setmDivisioncode(scheme.getJSONObject(i).getString("sid").equals("null") ? " " : scheme.getJSONObject(i).getString("sid"));
                                    reason.setmDivisionname(scheme.getJSONObject(i).getString("scheme").equals("null") ? " " : scheme.getJSONObject(i).getString("scheme"));
                                    reasonArrayList.add(reason);
                                }
                                db.clearTable(DatabaseHandler.TB_SCHEMES);
                                db.addSchemesOptimized(reasonArrayList);
                            }
                        } catch (Exception e) {
                            Toast.makeText(SyncMasterDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
                        }

                    }


                    // Division list with divisioncode and divisionname, each a space for a JSON
                    // null. There is no inner try here, so a malformed entry aborts the handler
                    // before Geoinfo, with the table not yet cleared.
                    JSONArray array_srd_info = jsonList.getJSONArray("SRDinfo");
                    if (array_srd_info != null) {
                        if (array_srd_info.length() > 0) {
                            ArrayList<SRDInfo> srdInfoArrayList = new ArrayList<>();
                            for (int i = 0; i < array_srd_info.length(); i++) {
                                SRDInfo srdInfo = new SRDInfo();
                                srdInfo.setmDivisioncode(array_srd_info.getJSONObject(i).getString("divisioncode").equals("null") ? " " : array_srd_info.getJSONObject(i).getString("divisioncode"));
                                srdInfo.setmDivisionname(array_srd_info.getJSONObject(i).getString("divisionname").equals("null") ? " " : array_srd_info.getJSONObject(i).getString("divisionname"));
                                srdInfoArrayList.add(srdInfo);
                            }
                            db.clearTable(DatabaseHandler.TB_SRD_INFO);
                            db.addSRDInfoOptimized(srdInfoArrayList);
                        }
                    }
                    // Each Geoinfo entry carries codes and names for habitation, unit, state,
                    // district, const, mandal and village, and each JSON null becomes a single
                    // space. The list is built fully before the table is cleared.
                    JSONArray jsonArr_Area = jsonList.getJSONArray("Geoinfo");
                    if (jsonArr_Area != null) {
                        if (jsonArr_Area.length() > 0) {
                            ArrayList<GeoInfo> geoInfoArrayList = new ArrayList<>();
                            for (int i = 0; i < jsonArr_Area.length(); i++) {
                                GeoInfo gInfo = new GeoInfo();
                                gInfo.setHabitationcode(jsonArr_Area.getJSONObject(i).getString("habitationcode").equals("null") ? " " : jsonArr_Area.getJSONObject(i).getString("habitationcode"));
                                gInfo.setHabitationname(jsonArr_Area.getJSONObject(i).getString("habitationname").equals("null") ? " " : jsonArr_Area.getJSONObject(i).getString("habitationname"));
                                gInfo.setUnitcode(jsonArr_Area.getJSONObject(i).getString("unitcode").equals("null") ? " " : jsonArr_Area.getJSONObject(i).getString("unitcode"));
                                gInfo.setStatecode(jsonArr_Area.getJSONObject(i).getString("statecode").equals("null") ? " " : jsonArr_Area.getJSONObject(i).getString("statecode"));
                                gInfo.setStatename(jsonArr_Area.getJSONObject(i).getString("statename").equals("null") ? " " : jsonArr_Area.getJSONObject(i).getString("statename"));
                                gInfo.setDistrictcode(jsonArr_Area.getJSONObject(i).getString("districtcode").equals("null") ? " " : jsonArr_Area.getJSONObject(i).getString("districtcode"));
                                gInfo.setDistrictname(jsonArr_Area.getJSONObject(i).getString("districtname").equals("null") ? " " : jsonArr_Area.getJSONObject(i).getString("districtname"));
                                gInfo.setConstcode(jsonArr_Area.getJSONObject(i).getString("constcode").equals("null") ? " " : jsonArr_Area.getJSONObject(i).getString("constcode"));
                                gInfo.setConstname(jsonArr_Area.getJSONObject(i).getString("constname").equals("null") ? " " : jsonArr_Area.getJSONObject(i).getString("constname"));
                                gInfo.setMandalcode(jsonArr_Area.getJSONObject(i).getString("mandalcode").equals("null") ? " " : jsonArr_Area.getJSONObject(i).getString("mandalcode"));
                                gInfo.setMandalname(jsonArr_Area.getJSONObject(i).getString("mandalname").equals("null") ? " " : jsonArr_Area.getJSONObject(i).getString("mandalname"));
                                gInfo.setVillagecode(jsonArr_Area.getJSONObject(i).getString("villagecode").equals("null") ? " " : jsonArr_Area.getJSONObject(i).getString("villagecode"));
                                gInfo.setVillagename(jsonArr_Area.getJSONObject(i).getString("villagename").equals("null") ? " " : jsonArr_Area.getJSONObject(i).getString("villagename"));
                                geoInfoArrayList.add(gInfo);
                            }
                            db.clearTable(DatabaseHandler.TB_GEO_INFO);
                            db.addGeoInfoOptimized(geoInfoArrayList);
                            // Same count check as for the agents; it updates GeoInfoDataDate and
                            // the geo status icon independently of the agent result.
                            if (geoInfoArrayList.size() == db.recordsCount(DatabaseHandler.TB_GEO_INFO)) {
                                shared_pref.edit().putString("GeoInfoDataDate", balance_date).commit();
                                tvGeoInfoDataDate.setText(balance_date.replace(" ", "\n"));
                                ImageView iv = findViewById(R.id.ivGeoInfoDataStatus);
                                iv.setBackgroundResource(R.drawable.ic_sync);
                                TextView textView = findViewById(R.id.tvGeoInfoData);
                                textView.setTextColor(Color.parseColor("#43A047"));
                            }
                        } else {
                            showMessage(getApplicationContext(), "Sorry, Geo information is not available.");
                        }
                    } else {
                        showMessage(getApplicationContext(), "Sorry, Geo information is not available.");
                    }

                    // Reached only when every section has parsed. The dialog is hidden here on
                    // success and in the catch on failure.
                    progressDialog.hide();
                    long timeInMilliseconds = System.currentTimeMillis() - bt;
                    long timeInSeconds = TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds);
                } catch (Exception e) {
                    progressDialog.hide();
                    Toast.makeText(SyncMasterDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
            }
        }) {

            // No parameters are added; the employee id reaches the server only through the URL
            // path.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> MyData = new HashMap<String, String>();
                return MyData;
            }
        };


        MyRequestQueue.add(MyStringRequest);
    }

    /**
     * Downloads the employee's stall verification records into TB_STALL_VERIFICATION. While any
     * row counted by uploadedRecordsCount remains, it shows the upload prompt and returns, so the
     * table is left as it is and nothing is requested. Entries are parsed one at a time, and an
     * entry that throws is logged and skipped while the rest are still stored.
     */
    private void getStallVerification() {
        if (db.uploadedRecordsCount(DatabaseHandler.TB_STALL_VERIFICATION) > 0) {
            showMessage(this, "Please upload offline data.");
            return;
        }

        bt = System.currentTimeMillis();
        // The existing dialog is reused if there is one, so this fetch can run alongside the other
        // transaction fetches started by onSyncTransactionData with a single dialog.
        if (progressDialog == null) progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait,data is being loaded .....");
        progressDialog.show();


        RequestQueue MyRequestQueue = AppController.getInstance().getRequestQueue();
        SharedPreferences shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
        String empid = shared_pref.getString("empid", "-");


        String url = "https://circulation.example/apps/Jsons/StallVerification" + "/final/" + empid + ".json";
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM-dd HH:mm");
                    Date date = new Date();
                    String balance_date = dateFormatter.format(date);
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        // Unlike the balance and agent fetches, this table is emptied before any
                        // entry is parsed, as soon as the array is non-empty. The count check
                        // below then compares against only the entries that parsed. With 40
                        // entries of which 2 throw, 38 are inserted, and the section is marked
                        // synced if the table reports 38.
                        db.clearTable(DatabaseHandler.TB_STALL_VERIFICATION);
                        ArrayList<StallVerification> stallInfoArrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                StallVerification stall_info = new StallVerification();
                                stall_info.setEmpid(jsonArray.getJSONObject(i).getString("empid"));
                                // createdon keeps only the part before the first space, both here
                                // and for setCreatedon, and a JSON null becomes "NA". The count
                                // fields below fall back to "0", coordinates to "0.0" and text
                                // fields to "NA".
                                stall_info.setDate(jsonArray.getJSONObject(i).getString("createdon").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("createdon").split(" ")[0]);
                                stall_info.setStall_name(jsonArray.getJSONObject(i).getString("stall_name").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("stall_name"));
                                stall_info.setStall_location(jsonArray.getJSONObject(i).getString("stall_location").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("stall_location"));
                                stall_info.setOwner_name(jsonArray.getJSONObject(i).getString("owner_name").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("owner_name"));
                                stall_info.setMobile_no(jsonArray.getJSONObject(i).getString("mobile_no").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("mobile_no"));
                                stall_info.setSsup(jsonArray.getJSONObject(i).getString("ssup").equals("null") ? "0" : jsonArray.getJSONObject(i).getString("ssup"));
                                stall_info.setSsale(jsonArray.getJSONObject(i).getString("ssale").equals("null") ? "0" : jsonArray.getJSONObject(i).getString("ssale"));
                                stall_info.setEsup(jsonArray.getJSONObject(i).getString("esup").equals("null") ? "0" : jsonArray.getJSONObject(i).getString("esup"));
                                stall_info.setEsale(jsonArray.getJSONObject(i).getString("esale").equals("null") ? "0" : jsonArray.getJSONObject(i).getString("esale"));
                                stall_info.setAsup(jsonArray.getJSONObject(i).getString("asup").equals("null") ? "0" : jsonArray.getJSONObject(i).getString("asup"));
                                stall_info.setAsale(jsonArray.getJSONObject(i).getString("asale").equals("null") ? "0" : jsonArray.getJSONObject(i).getString("asale"));
                                stall_info.setNtsup(jsonArray.getJSONObject(i).getString("ntsup").equals("null") ? "0" : jsonArray.getJSONObject(i).getString("ntsup"));
                                stall_info.setNtsale(jsonArray.getJSONObject(i).getString("ntsale").equals("null") ? "0" : jsonArray.getJSONObject(i).getString("ntsale"));
                                stall_info.setRemarks(jsonArray.getJSONObject(i).getString("remarks").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("remarks"));
                                stall_info.setStart_place(jsonArray.getJSONObject(i).getString("start_place").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("start_place"));
                                stall_info.setEnd_place(jsonArray.getJSONObject(i).getString("end_place").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("end_place"));
                                stall_info.setTotalkm_travelled(jsonArray.getJSONObject(i).getString("totalkm_travelled").equals("null") ? "0" : jsonArray.getJSONObject(i).getString("totalkm_travelled"));
                                stall_info.setCreatedby(jsonArray.getJSONObject(i).getString("createdby").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("createdby"));
                                stall_info.setCreatedon(jsonArray.getJSONObject(i).getString("createdon").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("createdon").split(" ")[0]);
                                stall_info.setEmpid_timestamp(jsonArray.getJSONObject(i).getString("empid_timestamp").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("empid_timestamp"));
                                stall_info.setLat(jsonArray.getJSONObject(i).getString("lat").equals("null") ? "0.0" : jsonArray.getJSONObject(i).getString("lat"));
                                stall_info.setLng(jsonArray.getJSONObject(i).getString("lng").equals("null") ? "0.0" : jsonArray.getJSONObject(i).getString("lng"));
                                stall_info.setAgent_code(jsonArray.getJSONObject(i).getString("agent_code").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("agent_code"));
                                stall_info.setUnit_code(jsonArray.getJSONObject(i).getString("unit_code").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("unit_code"));
                                stall_info.setAgent_name(jsonArray.getJSONObject(i).getString("agentname").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("agentname"));
                                // The image folder is built from the first two dash-separated
                                // pieces of the createdon date, so a createdon of the form
                                // yyyy-MM-dd hh:mm:ss gives yyyy-MM under
                                // Images/stall_verification. A null or dash-free createdon makes
                                // this line throw, and the entry is skipped.
                                String[] dateList = jsonArray.getJSONObject(i).getString("createdon").split(" ")[0].split("-");
                                stall_info.setImage_path("Images/stall_verification/" + dateList[0].trim() + "-" + dateList[1].trim() + "/" + jsonArray.getJSONObject(i).getString("image_path"));
                                stallInfoArrayList.add(stall_info);
                            } catch (Exception e) {
                                // Passes the exception to the inherited CrashAnalyticsLogException
                                // and drops only this entry; the loop continues with the next
                                // index.
                                CrashAnalyticsLogException(e);
                            }

                        }
                        // syncStallVerification inserts into the table that was cleared above.
                        db.syncStallVerification(stallInfoArrayList);
                        // On success, sets StallVerificationDate and tints the stall status icon,
                        // which is found by id.
                        if (stallInfoArrayList.size() == db.recordsCount(DatabaseHandler.TB_STALL_VERIFICATION)) {
                            shared_pref.edit().putString("StallVerificationDate", balance_date).commit();
                            tvStallVerificationDate.setText(balance_date.replace(" ", "\n"));
                            ImageView iv = findViewById(R.id.ivStallVerificationStatus);
                            iv.setBackgroundResource(R.drawable.ic_sync);
                            TextView textView = findViewById(R.id.tvStallVerification);
                            textView.setTextColor(Color.parseColor("#43A047"));
                        }

                    }
                    // Also reached for an empty array, in which case the table is left untouched
                    // and no message is shown.
                    progressDialog.hide();
                } catch (Exception e) {
                    progressDialog.hide();
                    Toast.makeText(SyncMasterDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> MyData = new HashMap<String, String>();
                return MyData;
            }
        };


        MyRequestQueue.add(MyStringRequest);

    }

    /**
     * Same flow as getStallVerification, for TB_POINT_VERIFICATION: upload guard, dialog reuse,
     * table cleared before parsing, per-entry skip on failure, and a count check that sets
     * PointVerificationDate.
     */
    private void getPointVerification() {
        if (db.uploadedRecordsCount(DatabaseHandler.TB_POINT_VERIFICATION) > 0) {
            showMessage(this, "Please upload offline data.");
            return;
        }

        bt = System.currentTimeMillis();
        if (progressDialog == null) progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait,data is being loaded .....");
        progressDialog.show();


        RequestQueue MyRequestQueue = AppController.getInstance().getRequestQueue();
        SharedPreferences shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
        String empid = shared_pref.getString("empid", "-");


        String url = "https://circulation.example/apps/Jsons/PointVerification" + "/final/" + empid + ".json";
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM-dd HH:mm");
                    Date date = new Date();
                    String balance_date = dateFormatter.format(date);
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        db.clearTable(DatabaseHandler.TB_POINT_VERIFICATION);
                        ArrayList<PointVerification> pointVerificationArrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                PointVerification point_verification = new PointVerification();
                                // Here every field, counts and reach times included, falls back to
                                // "NA" for a JSON null; only lat and lng use "0.0".
                                point_verification.setAgent_code(jsonArray.getJSONObject(i).getString("agent_code").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("agent_code"));
                                point_verification.setVehicle_reach_time(jsonArray.getJSONObject(i).getString("vehicle_reach_time").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("vehicle_reach_time"));
                                point_verification.setLine_copies(jsonArray.getJSONObject(i).getString("line_copies").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("line_copies"));
                                point_verification.setStall_copies(jsonArray.getJSONObject(i).getString("stall_copies").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("stall_copies"));
                                point_verification.setAgent_reach_time(jsonArray.getJSONObject(i).getString("agent_reach_time").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("agent_reach_time"));
                                point_verification.setTotal_boys_present(jsonArray.getJSONObject(i).getString("total_boys_present").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("total_boys_present"));
                                point_verification.setFirst_boy_reach_time(jsonArray.getJSONObject(i).getString("first_boy_reach_time").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("first_boy_reach_time"));
                                point_verification.setFirst_boy_name(jsonArray.getJSONObject(i).getString("first_boy_name").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("first_boy_name"));
                                point_verification.setLast_boy_reach_time(jsonArray.getJSONObject(i).getString("last_boy_reach_time").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("last_boy_reach_time"));
                                point_verification.setLast_boy_name(jsonArray.getJSONObject(i).getString("last_boy_name").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("last_boy_name"));
                                point_verification.setStart_place(jsonArray.getJSONObject(i).getString("start_place").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("start_place"));
                                point_verification.setEnd_place(jsonArray.getJSONObject(i).getString("end_place").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("end_place"));
                                point_verification.setTotalkm_travelled(jsonArray.getJSONObject(i).getString("totalkm_travelled").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("totalkm_travelled"));
                                point_verification.setCreatedby(jsonArray.getJSONObject(i).getString("createdby").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("createdby"));
                                point_verification.setCreatedon(jsonArray.getJSONObject(i).getString("createdon").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("createdon").split(" ")[0]);
                                point_verification.setEmpid_timestamp(jsonArray.getJSONObject(i).getString("empid_timestamp").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("empid_timestamp"));
                                point_verification.setLat(jsonArray.getJSONObject(i).getString("lat").equals("null") ? "0.0" : jsonArray.getJSONObject(i).getString("lat"));
                                point_verification.setLng(jsonArray.getJSONObject(i).getString("lng").equals("null") ? "0.0" : jsonArray.getJSONObject(i).getString("lng"));
                                point_verification.setRemarks(jsonArray.getJSONObject(i).getString("remarks").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("remarks"));
                                // boysinfo is stored as whatever text getString returns for it,
                                // with no further parsing.
                                point_verification.setBoysinfo(jsonArray.getJSONObject(i).getString("boysinfo").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("boysinfo"));
                                point_verification.setAgent_name(jsonArray.getJSONObject(i).getString("agentname").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("agentname"));
                                String[] dateList = jsonArray.getJSONObject(i).getString("createdon").split(" ")[0].split("-");
                                // The image folder is derived as in the stall fetch, under
                                // Images/point_verification. A createdon without two
                                // dash-separated parts throws, and the entry is skipped.
                                point_verification.setImage_path("Images/point_verification/" + dateList[0].trim() + "-" + dateList[1].trim() + "/" + jsonArray.getJSONObject(i).getString("image_path"));
                                pointVerificationArrayList.add(point_verification);
                            } catch (Exception e) {
                                CrashAnalyticsLogException(e);
                            }

                        }
                        db.syncPointVerification(pointVerificationArrayList);
                        if (pointVerificationArrayList.size() == db.recordsCount(DatabaseHandler.TB_POINT_VERIFICATION)) {
                            shared_pref.edit().putString("PointVerificationDate", balance_date).commit();
                            tvPointVerificationDate.setText(balance_date.replace(" ", "\n"));
                            ImageView iv = findViewById(R.id.ivPointVerificationStatus);
                            iv.setBackgroundResource(R.drawable.ic_sync);
                            TextView textView = findViewById(R.id.tvPointVerification);
                            textView.setTextColor(Color.parseColor("#43A047"));
                        }

                    }
                    progressDialog.hide();
                } catch (Exception e) {
                    progressDialog.hide();
                    Toast.makeText(SyncMasterDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> MyData = new HashMap<String, String>();
                return MyData;
            }
        };


        MyRequestQueue.add(MyStringRequest);

    }

    /**
     * Downloads promotion records. Unlike the stall and point fetches, there is no upload guard.
     * Old rows are removed through db.deletePromotionDetails rather than clearTable, before the
     * entries are parsed, and the count check still reads TB_PROMOTION_DET.
     */
    private void getPromotionDetails() {

        bt = System.currentTimeMillis();
        if (progressDialog == null) progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait,data is being loaded .....");
        progressDialog.show();


        RequestQueue MyRequestQueue = AppController.getInstance().getRequestQueue();
        SharedPreferences shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
        String empid = shared_pref.getString("empid", "-");


        String url = "https://circulation.example/apps/Jsons/Promotion" + "/final/" + empid + ".json";
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM-dd HH:mm");
                    Date date = new Date();
                    String date_sync = dateFormatter.format(date);
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        db.deletePromotionDetails();
                        ArrayList<PromotionCopies> arrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                PromotionCopies promotionCopies = new PromotionCopies();
                                // Date fields are handled two ways. createdon checks for a JSON
                                // null, while startdate, unsubscribedate, updatedon, enddate,
                                // bookingdate and followupdate check for the all-zero timestamp
                                // text. Either case stores "NA"; otherwise only the date part
                                // before the space is kept.
                                promotionCopies.setCreatedon(jsonArray.getJSONObject(i).getString("createdon").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("createdon").split(" ")[0]);
                                promotionCopies.setSubname(jsonArray.getJSONObject(i).getString("subname").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("subname"));
                                promotionCopies.setHouseno(jsonArray.getJSONObject(i).getString("houseno").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("houseno"));
                                promotionCopies.setStreet(jsonArray.getJSONObject(i).getString("street").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("street"));
                                promotionCopies.setVillageid(jsonArray.getJSONObject(i).getString("villageid").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("villageid"));
                                promotionCopies.setMandalid(jsonArray.getJSONObject(i).getString("mandalid").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("mandalid"));
                                promotionCopies.setConstcode(jsonArray.getJSONObject(i).getString("constcode").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("constcode"));
                                promotionCopies.setDistrictid(jsonArray.getJSONObject(i).getString("districtid").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("districtid"));
                                promotionCopies.setStateid(jsonArray.getJSONObject(i).getString("stateid").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("stateid"));
                                promotionCopies.setPincode(jsonArray.getJSONObject(i).getString("pincode").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("pincode"));
                                promotionCopies.setMobileno(jsonArray.getJSONObject(i).getString("mobileno").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("mobileno"));
                                promotionCopies.setAgentcode(jsonArray.getJSONObject(i).getString("agentcode").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("agentcode"));
                                promotionCopies.setUnitcode(jsonArray.getJSONObject(i).getString("unitcode").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("unitcode"));
                                promotionCopies.setRoutecode(jsonArray.getJSONObject(i).getString("routecode").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("routecode"));
                                promotionCopies.setSubscribercode(jsonArray.getJSONObject(i).getString("subscribercode").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("subscribercode"));
                                promotionCopies.setPromotercode(jsonArray.getJSONObject(i).getString("promotercode").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("promotercode"));
                                promotionCopies.setPromotername(jsonArray.getJSONObject(i).getString("promotername").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("promotername"));
                                promotionCopies.setStartdate(jsonArray.getJSONObject(i).getString("startdate").equals("0000-00-00 00:00:00") ? "NA" : jsonArray.getJSONObject(i).getString("startdate").split(" ")[0]);
                                promotionCopies.setStatus(jsonArray.getJSONObject(i).getString("status").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("status"));
                                promotionCopies.setCopies(jsonArray.getJSONObject(i).getString("copies").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("copies"));
                                promotionCopies.setUnsubscribedate(jsonArray.getJSONObject(i).getString("unsubscribedate").equals("0000-00-00 00:00:00") ? "NA" : jsonArray.getJSONObject(i).getString("unsubscribedate").split(" ")[0]);
                                promotionCopies.setReason(jsonArray.getJSONObject(i).getString("reason").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("reason"));
                                promotionCopies.setRemarks(jsonArray.getJSONObject(i).getString("remarks").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("remarks"));
                                promotionCopies.setCreatedby(jsonArray.getJSONObject(i).getString("createdby").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("createdby"));
                                promotionCopies.setUpdatedby(jsonArray.getJSONObject(i).getString("updatedby").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("updatedby"));
                                promotionCopies.setUpdatedon(jsonArray.getJSONObject(i).getString("updatedon").equals("0000-00-00 00:00:00") ? "NA" : jsonArray.getJSONObject(i).getString("updatedon").split(" ")[0]);
                                promotionCopies.setEnddate(jsonArray.getJSONObject(i).getString("enddate").equals("0000-00-00 00:00:00") ? "NA" : jsonArray.getJSONObject(i).getString("enddate").split(" ")[0]);
                                promotionCopies.setHabitationcode(jsonArray.getJSONObject(i).getString("habitationcode").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("habitationcode"));
                                promotionCopies.setBookingdate(jsonArray.getJSONObject(i).getString("bookingdate").equals("0000-00-00 00:00:00") ? "NA" : jsonArray.getJSONObject(i).getString("bookingdate").split(" ")[0]);
                                promotionCopies.setNew_convert(jsonArray.getJSONObject(i).getString("new_convert").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("new_convert"));
                                promotionCopies.setExisting(jsonArray.getJSONObject(i).getString("existing").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("existing"));
                                promotionCopies.setNreaders(jsonArray.getJSONObject(i).getString("nreaders").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("nreaders"));
                                promotionCopies.setSenior(jsonArray.getJSONObject(i).getString("senior").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("senior"));
                                promotionCopies.setMale(jsonArray.getJSONObject(i).getString("male").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("male"));
                                promotionCopies.setFemale(jsonArray.getJSONObject(i).getString("female").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("female"));
                                promotionCopies.setChildren(jsonArray.getJSONObject(i).getString("children").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("children"));
                                promotionCopies.setOtp_sent(jsonArray.getJSONObject(i).getString("otp_sent").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("otp_sent"));
                                promotionCopies.setOtp(jsonArray.getJSONObject(i).getString("otp").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("otp"));
                                promotionCopies.setLat(jsonArray.getJSONObject(i).getString("lat").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("lat"));
                                promotionCopies.setLng(jsonArray.getJSONObject(i).getString("lng").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("lng"));
                                promotionCopies.setEmp_timestamp(jsonArray.getJSONObject(i).getString("emp_timestamp").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("emp_timestamp"));
                                promotionCopies.setFollowUpDate(jsonArray.getJSONObject(i).getString("followupdate").equals("0000-00-00 00:00:00") ? "NA" : jsonArray.getJSONObject(i).getString("followupdate").split(" ")[0]);
                                // villagename and habitationname are stored as city_village and
                                // area.
                                promotionCopies.setCity_village(jsonArray.getJSONObject(i).getString("villagename").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("villagename"));
                                promotionCopies.setArea(jsonArray.getJSONObject(i).getString("habitationname").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("habitationname"));
                                arrayList.add(promotionCopies);
                            } catch (Exception e) {
                                CrashAnalyticsLogException(e);
                            }

                        }
                        db.syncPromotionDets(arrayList);
                        if (arrayList.size() == db.recordsCount(DatabaseHandler.TB_PROMOTION_DET)) {
                            shared_pref.edit().putString("PromotionDetailsDate", date_sync).commit();
                            tvPromotionDetailsDate.setText(date_sync.replace(" ", "\n"));
                            ImageView iv = findViewById(R.id.ivPromotionDetailsStatus);
                            iv.setBackgroundResource(R.drawable.ic_sync);
                            TextView textView = findViewById(R.id.tvPromotionDetails);
                            textView.setTextColor(Color.parseColor("#43A047"));
                        }

                    }
                    progressDialog.hide();
                } catch (Exception e) {
                    progressDialog.hide();
                    Toast.makeText(SyncMasterDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> MyData = new HashMap<String, String>();
                return MyData;
            }
        };


        MyRequestQueue.add(MyStringRequest);

    }

    /**
     * Downloads hawker records into TB_HAWKER_DATA. Its file sits directly under the Hawker folder
     * rather than under final, and there is no upload guard. The table is cleared before parsing,
     * and failed entries are logged and skipped.
     */
    private void getHawkerDetails() {

        bt = System.currentTimeMillis();
        if (progressDialog == null) progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait,data is being loaded .....");
        progressDialog.show();


        RequestQueue MyRequestQueue = AppController.getInstance().getRequestQueue();
        SharedPreferences shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
        String empid = shared_pref.getString("empid", "-");


        String url = "https://circulation.example/apps/Jsons/Hawker" + "/" + empid + ".json";
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM-dd HH:mm");
                    Date date = new Date();
                    String date_sync = dateFormatter.format(date);
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        db.clearTable(DatabaseHandler.TB_HAWKER_DATA);
                        ArrayList<HawkerData> arrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                HawkerData promotionCopies = new HawkerData();
                                // created_on, start_date, end_date and updated_on keep only the
                                // part before the first space, while dob is stored whole. A JSON
                                // null becomes "NA" throughout.
                                promotionCopies.setCreated_on(jsonArray.getJSONObject(i).getString("created_on").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("created_on").split(" ")[0]);
                                promotionCopies.setHawker_code(jsonArray.getJSONObject(i).getString("hawker_code").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("hawker_code"));
                                promotionCopies.setUnit_code(jsonArray.getJSONObject(i).getString("unit_code").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("unit_code"));
                                promotionCopies.setSr_code(jsonArray.getJSONObject(i).getString("sr_code").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("sr_code"));
                                promotionCopies.setAgent_code(jsonArray.getJSONObject(i).getString("agent_code").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("agent_code"));
                                promotionCopies.setStart_date(jsonArray.getJSONObject(i).getString("start_date").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("start_date").split(" ")[0]);
                                promotionCopies.setEnd_date(jsonArray.getJSONObject(i).getString("end_date").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("end_date").split(" ")[0]);
                                promotionCopies.setAddress(jsonArray.getJSONObject(i).getString("address").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("address"));
                                promotionCopies.setDob(jsonArray.getJSONObject(i).getString("dob").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("dob"));
                                promotionCopies.setHabitation_code(jsonArray.getJSONObject(i).getString("habitation_code").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("habitation_code"));
                                promotionCopies.setMail_id(jsonArray.getJSONObject(i).getString("mail_id").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("mail_id"));
                                promotionCopies.setMobile_no(jsonArray.getJSONObject(i).getString("mobile_no").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("mobile_no"));
                                promotionCopies.setStatus(jsonArray.getJSONObject(i).getString("status").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("status"));
                                promotionCopies.setCreated_by(jsonArray.getJSONObject(i).getString("created_by").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("created_by"));
                                promotionCopies.setUpdated_by(jsonArray.getJSONObject(i).getString("updated_by").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("updated_by"));
                                promotionCopies.setUpdated_on(jsonArray.getJSONObject(i).getString("updated_on").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("updated_on").split(" ")[0]);
                                promotionCopies.setSrdivisionid(jsonArray.getJSONObject(i).getString("srdivisionid").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("srdivisionid"));
                                arrayList.add(promotionCopies);
                            } catch (Exception e) {
                                CrashAnalyticsLogException(e);
                            }

                        }
                        db.syncHawkerData(arrayList);
                        // On success, sets HawkerDetailsDate and tints the hawker status icon.
                        if (arrayList.size() == db.recordsCount(DatabaseHandler.TB_HAWKER_DATA)) {
                            shared_pref.edit().putString("HawkerDetailsDate", date_sync).commit();
                            tvHawkerDetailsDate.setText(date_sync.replace(" ", "\n"));
                            ImageView iv = findViewById(R.id.ivHawkerDetailsStatus);
                            iv.setBackgroundResource(R.drawable.ic_sync);
                            TextView textView = findViewById(R.id.tvHawkerDetails);
                            textView.setTextColor(Color.parseColor("#43A047"));
                        }

                    }
                    progressDialog.hide();
                } catch (Exception e) {
                    progressDialog.hide();
                    Toast.makeText(SyncMasterDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> MyData = new HashMap<String, String>();
                return MyData;
            }
        };


        MyRequestQueue.add(MyStringRequest);

    }

    /**
     * Downloads drop records, with no upload guard. Old rows go through db.deleteDropDetails
     * before parsing, the count check reads TB_DROP_COPIES, and every JSON null becomes "NA", lat
     * and lng included.
     */
    private void getDropCopies() {

        bt = System.currentTimeMillis();
        if (progressDialog == null) progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait,data is being loaded .....");
        progressDialog.show();


        RequestQueue MyRequestQueue = AppController.getInstance().getRequestQueue();
        SharedPreferences shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
        String empid = shared_pref.getString("empid", "-");


        String url = "https://circulation.example/apps/Jsons/Drops" + "/final/" + empid + ".json";
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM-dd HH:mm");
                    Date date = new Date();
                    String date_sync = dateFormatter.format(date);
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        db.deleteDropDetails();
                        ArrayList<DropCopies> arrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                DropCopies promotionCopies = new DropCopies();
                                promotionCopies.setCreatedon(jsonArray.getJSONObject(i).getString("createdon").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("createdon").split(" ")[0]);
                                promotionCopies.setAgent_code(jsonArray.getJSONObject(i).getString("agentcode").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("agentcode"));
                                promotionCopies.setAgent_name(jsonArray.getJSONObject(i).getString("agentname").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("agentname"));
                                promotionCopies.setCity_village(jsonArray.getJSONObject(i).getString("villagename").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("villagename"));
                                promotionCopies.setArea(jsonArray.getJSONObject(i).getString("habitationname").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("habitationname"));
                                // usertype is stored as user_type; the agent fields above come
                                // from agentcode and agentname.
                                promotionCopies.setUser_type(jsonArray.getJSONObject(i).getString("usertype").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("usertype"));
                                promotionCopies.setCopies(jsonArray.getJSONObject(i).getString("copies").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("copies"));
                                promotionCopies.setSubname(jsonArray.getJSONObject(i).getString("subname").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("subname"));
                                promotionCopies.setHouseno(jsonArray.getJSONObject(i).getString("houseno").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("houseno"));
                                promotionCopies.setStreet(jsonArray.getJSONObject(i).getString("street").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("street"));
                                promotionCopies.setPincode(jsonArray.getJSONObject(i).getString("pincode").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("pincode"));
                                promotionCopies.setMobileno(jsonArray.getJSONObject(i).getString("mobileno").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("mobileno"));
                                promotionCopies.setStartdate(jsonArray.getJSONObject(i).getString("startdate").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("startdate").split(" ")[0]);
                                promotionCopies.setEnddate(jsonArray.getJSONObject(i).getString("enddate").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("enddate").split(" ")[0]);
                                promotionCopies.setReason(jsonArray.getJSONObject(i).getString("reason").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("reason"));
                                promotionCopies.setRemarks(jsonArray.getJSONObject(i).getString("remarks").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("remarks"));
                                // empid_timestamp becomes the record id, the same source the
                                // collection and remittance fetches use for record ids.
                                promotionCopies.setRecord_id(jsonArray.getJSONObject(i).getString("empid_timestamp").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("empid_timestamp"));
                                promotionCopies.setVillageid(jsonArray.getJSONObject(i).getString("villageid").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("villageid"));
                                promotionCopies.setMandalid(jsonArray.getJSONObject(i).getString("mandalid").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("mandalid"));
                                promotionCopies.setConstcode(jsonArray.getJSONObject(i).getString("constcode").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("constcode"));
                                promotionCopies.setDistrictid(jsonArray.getJSONObject(i).getString("districtid").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("districtid"));
                                promotionCopies.setStateid(jsonArray.getJSONObject(i).getString("stateid").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("stateid"));
                                promotionCopies.setHabitationcode(jsonArray.getJSONObject(i).getString("habitationcode").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("habitationcode"));
                                promotionCopies.setLat(jsonArray.getJSONObject(i).getString("lat").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("lat"));
                                promotionCopies.setLng(jsonArray.getJSONObject(i).getString("lng").equals("null") ? "NA" : jsonArray.getJSONObject(i).getString("lng"));
                                arrayList.add(promotionCopies);
                            } catch (Exception e) {
                                CrashAnalyticsLogException(e);
                            }

                        }
                        db.syncDropCopiesData(arrayList);
                        if (arrayList.size() == db.recordsCount(DatabaseHandler.TB_DROP_COPIES)) {
                            shared_pref.edit().putString("DropCopiesDate", date_sync).commit();
                            tvDropCopiesDate.setText(date_sync.replace(" ", "\n"));
                            ImageView iv = findViewById(R.id.ivDropCopiesStatus);
                            iv.setBackgroundResource(R.drawable.ic_sync);
                            TextView textView = findViewById(R.id.tvDropCopies);
                            textView.setTextColor(Color.parseColor("#43A047"));
                        }

                    }
                    progressDialog.hide();
                } catch (Exception e) {
                    progressDialog.hide();
                    Toast.makeText(SyncMasterDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> MyData = new HashMap<String, String>();
                return MyData;
            }
        };


        MyRequestQueue.add(MyStringRequest);

    }

    /**
     * Loads the shared lookup file and replaces lists in this order: payment modes, collection
     * banks, remittance banks, collection types, Subscribe, Publication, feedback types, user
     * types, Reason, PReason, ApprovedStatus, non_reduced_reason, cir_reason, increasing_reason,
     * units, tcreason, tcstatus, booking_reject_reason, sptlstatus and imp_status. getJSONArray
     * throws on a missing key; the outer catch then hides the dialog silently, and every later
     * list keeps its old rows. The file is the same for every employee.
     */
    private void getPaymentBankModeAndType() {
        bt = System.currentTimeMillis();
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait,data is being loaded .....");
        progressDialog.show();
        RequestQueue MyRequestQueue = AppController.getInstance().getRequestQueue();
        String url = "https://circulation.example/apps/Jsons/BankDetails/BankDetails.json";
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // One Date is formatted four times, so the four sections that record a sync time
                // all store the same text.
                SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM-dd HH:mm");
                Date date = new Date();
                String payment_mode_date = dateFormatter.format(date);
                String collection_type_date = dateFormatter.format(date);
                String payment_bank_date = dateFormatter.format(date);
                String remittance_bank_date = dateFormatter.format(date);
                try {
                    JSONObject jsonList = new JSONObject(response);
                    JSONArray jsonArray = jsonList.getJSONArray("PaymentMode");
                    if (jsonArray != null) {
                        if (jsonArray.length() > 0) {
                            ArrayList<PaymentMode> paymentModeList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                PaymentMode paymentMode = new PaymentMode();
                                // Each entry needs both mode and id; a missing key throws into the
                                // outer catch before this table is cleared.
                                paymentMode.setMode(jsonArray.getJSONObject(i).getString("mode"));
                                paymentMode.setId(jsonArray.getJSONObject(i).getString("id"));
                                paymentModeList.add(paymentMode);
                            }
                            db.clearTable(DatabaseHandler.TB_PAYMENT_MODE);
                            db.syncPaymentMode(paymentModeList);
                            // Payment modes count as synced when the row count equals the list
                            // size; the time goes under the "PaymentMode" key that onCreate reads.
                            if (paymentModeList.size() == db.recordsCount(DatabaseHandler.TB_PAYMENT_MODE)) {
                                shared_pref.edit().putString("PaymentMode", payment_mode_date).commit();
                                tvPaymentModeDate.setText(payment_mode_date.replace(" ", "\n"));
                                ImageView iv = findViewById(R.id.ivPaymentModeStatus);
                                iv.setBackgroundResource(R.drawable.ic_sync);
                                TextView textView = findViewById(R.id.tvPaymentMode);
                                textView.setTextColor(Color.parseColor("#43A047"));
                            }

                        }
                    }
                    // Collection banks go to TB_BANK_INFO through syncBankInfo and set
                    // AgentBanksDate.
                    JSONArray jsonArrayPaymentBanks = jsonList.getJSONArray("PaymentBanks");
                    if (jsonArrayPaymentBanks != null) {
                        if (jsonArrayPaymentBanks.length() > 0) {
                            ArrayList<PaymentBanks> paymentBanksList = new ArrayList<>();
                            for (int i = 0; i < jsonArrayPaymentBanks.length(); i++) {
                                PaymentBanks paymentBanks = new PaymentBanks();
                                paymentBanks.setBank(jsonArrayPaymentBanks.getJSONObject(i).getString("bank"));
                                paymentBanks.setId(jsonArrayPaymentBanks.getJSONObject(i).getString("id"));
                                paymentBanksList.add(paymentBanks);
                            }
                            db.clearTable(DatabaseHandler.TB_BANK_INFO);
                            db.syncBankInfo(paymentBanksList);
                            if (paymentBanksList.size() == db.recordsCount(DatabaseHandler.TB_BANK_INFO)) {
                                shared_pref.edit().putString("AgentBanksDate", payment_bank_date).commit();
                                tvAgentBanksDate.setText(payment_bank_date.replace(" ", "\n"));
                                ImageView iv = findViewById(R.id.ivAgentBanksStatus);
                                iv.setBackgroundResource(R.drawable.ic_sync);
                                TextView textView = findViewById(R.id.tvAgentBanks);
                                textView.setTextColor(Color.parseColor("#43A047"));
                            }
                        }
                    }
                    // Remittance banks reuse the PaymentBanks model but go to TB_RE_BANK_INFO
                    // through syncReBankInfo and set RemittanceBanksDate.
                    JSONArray jsonArrayRemittanceBanks = jsonList.getJSONArray("ReBanks");
                    if (jsonArrayRemittanceBanks != null) {
                        if (jsonArrayRemittanceBanks.length() > 0) {
                            ArrayList<PaymentBanks> reBanksList = new ArrayList<>();
                            for (int i = 0; i < jsonArrayRemittanceBanks.length(); i++) {
                                PaymentBanks paymentBanks = new PaymentBanks();
                                paymentBanks.setBank(jsonArrayRemittanceBanks.getJSONObject(i).getString("bank"));
                                paymentBanks.setId(jsonArrayRemittanceBanks.getJSONObject(i).getString("id"));
                                reBanksList.add(paymentBanks);
                            }
                            db.clearTable(DatabaseHandler.TB_RE_BANK_INFO);
                            db.syncReBankInfo(reBanksList);
                            if (reBanksList.size() == db.recordsCount(DatabaseHandler.TB_RE_BANK_INFO)) {
                                shared_pref.edit().putString("RemittanceBanksDate", remittance_bank_date).commit();
                                tvRemittanceBanksDate.setText(remittance_bank_date.replace(" ", "\n"));
                                ImageView iv = findViewById(R.id.ivRemittanceStatus);
                                iv.setBackgroundResource(R.drawable.ic_sync);
                                TextView textView = findViewById(R.id.tvRemittanceBanks);
                                textView.setTextColor(Color.parseColor("#43A047"));
                            }
                        }
                    }
                    // Collection types set the "CollectionType" key that onCreate reads.
                    JSONArray jsonArrayCollectionTypes = jsonList.getJSONArray("CollectionTypes");
                    if (jsonArrayCollectionTypes != null) {
                        if (jsonArrayCollectionTypes.length() > 0) {
                            ArrayList<CollectionType> collectionTypeList = new ArrayList<>();
                            for (int i = 0; i < jsonArrayCollectionTypes.length(); i++) {
                                CollectionType collectionType = new CollectionType();
                                collectionType.setCollectiontype(jsonArrayCollectionTypes.getJSONObject(i).getString("collectiontype"));
                                collectionType.setId(jsonArrayCollectionTypes.getJSONObject(i).getString("id"));
                                collectionTypeList.add(collectionType);
                            }
                            db.clearTable(DatabaseHandler.TB_COLLECTION_TYPE);
                            db.syncCollectionType(collectionTypeList);
                            if (collectionTypeList.size() == db.recordsCount(DatabaseHandler.TB_COLLECTION_TYPE)) {
                                shared_pref.edit().putString("CollectionType", collection_type_date).commit();
                                tvCollectionTypeDate.setText(collection_type_date.replace(" ", "\n"));
                                ImageView iv = findViewById(R.id.ivCollectionTypeStatus);
                                iv.setBackgroundResource(R.drawable.ic_sync);
                                TextView textView = findViewById(R.id.tvCollectionType);
                                textView.setTextColor(Color.parseColor("#43A047"));
                            }
                        }
                    }
                    // Subscribe and Publication entries are stored as id and name pairs; no
                    // timestamp or icon is updated for them.
                    JSONArray jsonArray_sub = jsonList.getJSONArray("Subscribe");
                    if (jsonArray_sub != null) {
                        if (jsonArray_sub.length() > 0) {
                            ArrayList<CirSubcribes> cirSubcribesArrayList = new ArrayList<>();
                            for (int i = 0; i < jsonArray_sub.length(); i++) {
                                CirSubcribes cirSubcribes = new CirSubcribes();
                                cirSubcribes.setId(jsonArray_sub.getJSONObject(i).getString("id"));
                                cirSubcribes.setName(jsonArray_sub.getJSONObject(i).getString("name"));
                                cirSubcribesArrayList.add(cirSubcribes);
                            }
                            db.clearTable(DatabaseHandler.TB_SUBSCRIBE);
                            db.syncSubScribes(cirSubcribesArrayList);
                            if (cirSubcribesArrayList.size() == db.recordsCount(DatabaseHandler.TB_SUBSCRIBE)) {
                            }
                        }
                    }

                    JSONArray jsonArray_pub = jsonList.getJSONArray("Publication");
                    if (jsonArray_pub != null) {
                        if (jsonArray_pub.length() > 0) {
                            ArrayList<Publications> publicationsArrayList = new ArrayList<>();
                            for (int i = 0; i < jsonArray_pub.length(); i++) {
                                Publications publications = new Publications();
                                publications.setId(jsonArray_pub.getJSONObject(i).getString("id"));
                                publications.setName(jsonArray_pub.getJSONObject(i).getString("name"));
                                publicationsArrayList.add(publications);
                            }
                            db.clearTable(DatabaseHandler.TB_PUBLICATION);
                            db.syncPublications(publicationsArrayList);
                            if (publicationsArrayList.size() == db.recordsCount(DatabaseHandler.TB_PUBLICATION)) {
                            }
                        }
                    }

                    // Feedback types and, below, user types both use the FeedbackTypes model for
                    // id and name pairs. They have no count check and no status display.
                    JSONArray feedback_types = jsonList.getJSONArray("FeedbackTypes");
                    if (feedback_types != null) {
                        if (feedback_types.length() > 0) {
                            ArrayList<FeedbackTypes> feedbackTypesArrayList = new ArrayList<>();
                            for (int i = 0; i < feedback_types.length(); i++) {
                                FeedbackTypes feedbackTypes = new FeedbackTypes();
                                feedbackTypes.setId(feedback_types.getJSONObject(i).getString("id"));
                                feedbackTypes.setName(feedback_types.getJSONObject(i).getString("name"));
                                feedbackTypesArrayList.add(feedbackTypes);
                            }
                            db.clearTable(DatabaseHandler.TB_CIR_FEEDBACK);
                            db.syncFeedbackTypes(feedbackTypesArrayList);
                        }
                    }

                    // Same parsing as getUserType, which refreshes only this list.
                    JSONArray user_types = jsonList.getJSONArray("UserTypes");
                    if (user_types != null) {
                        if (user_types.length() > 0) {
                            ArrayList<FeedbackTypes> feedbackTypesArrayList = new ArrayList<>();
                            for (int i = 0; i < user_types.length(); i++) {
                                FeedbackTypes feedbackTypes = new FeedbackTypes();
                                feedbackTypes.setId(user_types.getJSONObject(i).getString("id"));
                                feedbackTypes.setName(user_types.getJSONObject(i).getString("name"));
                                feedbackTypesArrayList.add(feedbackTypes);
                            }
                            db.clearTable(DatabaseHandler.TB_USER_TYPE);
                            db.syncUserTypes(feedbackTypesArrayList);
                        }
                    }

                    // The reason lists from here on reuse SRDInfo as a code and name pair, with a
                    // JSON null stored as a single space. Reason and PReason use id and name.
                    JSONArray reasons = jsonList.getJSONArray("Reason");
                    if (reasons != null) {
                        if (reasons.length() > 0) {
                            ArrayList<SRDInfo> reasonArrayList = new ArrayList<>();
                            for (int i = 0; i < reasons.length(); i++) {
                                SRDInfo srdInfo = new SRDInfo();
                                srdInfo.setmDivisioncode(reasons.getJSONObject(i).getString("id").equals("null") ? " " : reasons.getJSONObject(i).getString("id"));
                                srdInfo.setmDivisionname(reasons.getJSONObject(i).getString("name").equals("null") ? " " : reasons.getJSONObject(i).getString("name"));
                                reasonArrayList.add(srdInfo);
                            }
                            db.clearTable(DatabaseHandler.TB_REASON);
                            db.addReasonOptimized(reasonArrayList);
                        }
                    }

                    JSONArray drop_reason = jsonList.getJSONArray("PReason");
                    if (drop_reason != null) {
                        if (drop_reason.length() > 0) {
                            ArrayList<SRDInfo> reasonArrayList = new ArrayList<>();
                            for (int i = 0; i < drop_reason.length(); i++) {
                                SRDInfo reason = new SRDInfo();
                                reason.setmDivisioncode(drop_reason.getJSONObject(i).getString("id").equals("null") ? " " : drop_reason.getJSONObject(i).getString("id"));
                                reason.setmDivisionname(drop_reason.getJSONObject(i).getString("name").equals("null") ? " " : drop_reason.getJSONObject(i).getString("name"));
                                reasonArrayList.add(reason);
                            }
                            db.clearTable(DatabaseHandler.TB_DROP_REASON);
                            db.addDropReasonOptimized(reasonArrayList);
                        }
                    }

                    // ApprovedStatus also uses id and name.
                    JSONArray approved_status = jsonList.getJSONArray("ApprovedStatus");
                    if (approved_status != null) {
                        if (approved_status.length() > 0) {
                            ArrayList<SRDInfo> reasonArrayList = new ArrayList<>();
                            for (int i = 0; i < approved_status.length(); i++) {
                                SRDInfo reason = new SRDInfo();
                                reason.setmDivisioncode(approved_status.getJSONObject(i).getString("id").equals("null") ? " " : approved_status.getJSONObject(i).getString("id"));
                                reason.setmDivisionname(approved_status.getJSONObject(i).getString("name").equals("null") ? " " : approved_status.getJSONObject(i).getString("name"));
                                reasonArrayList.add(reason);
                            }
                            db.clearTable(DatabaseHandler.TB_APPROVED_STATUS);
                            db.addApprovedStatusOptimized(reasonArrayList);
                        }
                    }

                    // non_reduced_reason, cir_reason and increasing_reason use rid and reason as
                    // the code and name.
                    JSONArray non_reduced_reason = jsonList.getJSONArray("non_reduced_reason");
                    progressDialog.setTitle("Please wait,data is being loaded .....13/13");
                    progressDialog.setMessage("non reduced reason is being loaded...");
                    if (non_reduced_reason != null) {
                        if (non_reduced_reason.length() > 0) {
                            ArrayList<SRDInfo> reasonArrayList = new ArrayList<>();
                            for (int i = 0; i < non_reduced_reason.length(); i++) {
                                SRDInfo reason = new SRDInfo();
                                reason.setmDivisioncode(non_reduced_reason.getJSONObject(i).getString("rid").equals("null") ? " " : non_reduced_reason.getJSONObject(i).getString("rid"));
                                reason.setmDivisionname(non_reduced_reason.getJSONObject(i).getString("reason").equals("null") ? " " : non_reduced_reason.getJSONObject(i).getString("reason"));
                                reasonArrayList.add(reason);
                            }
                            db.clearTable(DatabaseHandler.TB_NON_REDUCED_REASON);
                            db.addNoNReducedReasonOptimized(reasonArrayList);
                        }
                    }

                    JSONArray cir_reason_array = jsonList.getJSONArray("cir_reason");
                    progressDialog.setTitle("Please wait,data is being loaded .....13/13");
                    progressDialog.setMessage("cir reason is being loaded...");
                    if (cir_reason_array != null) {
                        if (cir_reason_array.length() > 0) {
                            ArrayList<SRDInfo> reasonArrayList = new ArrayList<>();
                            for (int i = 0; i < cir_reason_array.length(); i++) {
                                SRDInfo reason = new SRDInfo();
                                reason.setmDivisioncode(cir_reason_array.getJSONObject(i).getString("rid").equals("null") ? " " : cir_reason_array.getJSONObject(i).getString("rid"));
                                reason.setmDivisionname(cir_reason_array.getJSONObject(i).getString("reason").equals("null") ? " " : cir_reason_array.getJSONObject(i).getString("reason"));
                                reasonArrayList.add(reason);
                            }
                            db.clearTable(DatabaseHandler.TB_CIR_REASON);
                            db.addCirReasonOptimized(reasonArrayList);
                        }
                    }

                    JSONArray inc_reason = jsonList.getJSONArray("increasing_reason");
                    progressDialog.setTitle("Please wait,data is being loaded .....13/13");
                    progressDialog.setMessage("cir reason is being loaded...");
                    if (inc_reason != null) {
                        if (inc_reason.length() > 0) {
                            ArrayList<SRDInfo> reasonArrayList = new ArrayList<>();
                            for (int i = 0; i < inc_reason.length(); i++) {
                                SRDInfo reason = new SRDInfo();
                                reason.setmDivisioncode(inc_reason.getJSONObject(i).getString("rid").equals("null") ? " " : inc_reason.getJSONObject(i).getString("rid"));
                                reason.setmDivisionname(inc_reason.getJSONObject(i).getString("reason").equals("null") ? " " : inc_reason.getJSONObject(i).getString("reason"));
                                reasonArrayList.add(reason);
                            }
                            db.clearTable(DatabaseHandler.TB_INC_REASON);
                            db.addIncReasonOptimized(reasonArrayList);
                        }
                    }

                    // From units on, each section wraps parsing and storage in its own try, so a
                    // malformed entry shows "Error" and the next section still runs. The
                    // getJSONArray call for the key stays outside that try, so a missing key still
                    // aborts the rest. Units store unitcode, unitname, branchcode and statecode.
                    JSONArray units = jsonList.getJSONArray("units");
                    progressDialog.setTitle("Please wait,data is being loaded .....13/13");
                    Log.i("response ::", "Please wait,data is being loaded .....18/13");
                    progressDialog.setMessage("units is being loaded...");
                    if (units != null) {
                        try {
                            if (units.length() > 0) {
                                ArrayList<Units> reasonArrayList = new ArrayList<>();
                                for (int i = 0; i < units.length(); i++) {
                                    Units unitsLE = new Units();
                                    unitsLE.setUnitcode(units.getJSONObject(i).getString("unitcode").equals("null") ? " " : units.getJSONObject(i).getString("unitcode"));
                                    unitsLE.setUnitname(units.getJSONObject(i).getString("unitname").equals("null") ? " " : units.getJSONObject(i).getString("unitname"));
                                    unitsLE.setBranchcode(units.getJSONObject(i).getString("branchcode").equals("null") ? " " : units.getJSONObject(i).getString("branchcode"));
                                    unitsLE.setStatecode(units.getJSONObject(i).getString("statecode").equals("null") ? " " : units.getJSONObject(i).getString("statecode"));
                                    reasonArrayList.add(unitsLE);
                                }
                                db.clearTable(DatabaseHandler.TB_UNITS);
                                db.addUnitsOptimized(reasonArrayList);
                            }
                        } catch (Exception e) {
                            Toast.makeText(SyncMasterDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
                        }

                    }

                    // tcreason and tcstatus take id and description.
                    JSONArray tcreason = jsonList.getJSONArray("tcreason");
                    progressDialog.setTitle("Please wait,data is being loaded .....13/13");
                    Log.i("response ::", "Please wait,data is being loaded .....19/13");
                    progressDialog.setMessage("units is being loaded...");
                    if (tcreason != null) {
                        try {
                            if (tcreason.length() > 0) {
                                ArrayList<SRDInfo> reasonArrayList = new ArrayList<>();
                                for (int i = 0; i < tcreason.length(); i++) {
                                    SRDInfo reason = new SRDInfo();
                                    reason.setmDivisioncode(tcreason.getJSONObject(i).getString("id").equals("null") ? " " : tcreason.getJSONObject(i).getString("id"));
                                    reason.setmDivisionname(tcreason.getJSONObject(i).getString("description").equals("null") ? " " : tcreason.getJSONObject(i).getString("description"));
                                    reasonArrayList.add(reason);
                                }
                                db.clearTable(DatabaseHandler.TB_TCREASON);
                                db.addTCReasonOptimized(reasonArrayList);
                            }
                        } catch (Exception e) {
                            Toast.makeText(SyncMasterDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
                        }

                    }

                    JSONArray tcstatus = jsonList.getJSONArray("tcstatus");
                    progressDialog.setTitle("Please wait,data is being loaded .....13/13");
                    Log.i("response ::", "Please wait,data is being loaded .....19/13");
                    progressDialog.setMessage("units is being loaded...");
                    if (tcstatus != null) {
                        try {
                            if (tcstatus.length() > 0) {
                                ArrayList<SRDInfo> reasonArrayList = new ArrayList<>();
                                for (int i = 0; i < tcstatus.length(); i++) {
                                    SRDInfo reason = new SRDInfo();
                                    reason.setmDivisioncode(tcstatus.getJSONObject(i).getString("id").equals("null") ? " " : tcstatus.getJSONObject(i).getString("id"));
                                    reason.setmDivisionname(tcstatus.getJSONObject(i).getString("description").equals("null") ? " " : tcstatus.getJSONObject(i).getString("description"));
                                    reasonArrayList.add(reason);
                                }
                                db.clearTable(DatabaseHandler.TB_TCSTATUS);
                                db.addTCStatusOptimized(reasonArrayList);
                            }
                        } catch (Exception e) {
                            Toast.makeText(SyncMasterDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
                        }

                    }

                    // booking_reject_reason adds moduleinfo as a third field on SRDInfo, next to
                    // rid and reason.
                    JSONArray booking_reject_reason = jsonList.getJSONArray("booking_reject_reason");
                    progressDialog.setTitle("Please wait,data is being loaded .....13/13");
                    Log.i("response ::", "Please wait,data is being loaded .....20/13");
                    progressDialog.setMessage("units is being loaded...");
                    if (booking_reject_reason != null) {
                        try {
                            if (booking_reject_reason.length() > 0) {
                                ArrayList<SRDInfo> brrA = new ArrayList<>();
                                for (int i = 0; i < booking_reject_reason.length(); i++) {
                                    SRDInfo brr = new SRDInfo();
                                    brr.setmDivisioncode(booking_reject_reason.getJSONObject(i).getString("rid").equals("null") ? " " : booking_reject_reason.getJSONObject(i).getString("rid"));
                                    brr.setmDivisionname(booking_reject_reason.getJSONObject(i).getString("reason").equals("null") ? " " : booking_reject_reason.getJSONObject(i).getString("reason"));
                                    brr.setmModuleinfo(booking_reject_reason.getJSONObject(i).getString("moduleinfo").equals("null") ? " " : booking_reject_reason.getJSONObject(i).getString("moduleinfo"));
                                    brrA.add(brr);
                                }
                                db.clearTable(DatabaseHandler.TB_BOOKING_REJ_REASON);
                                db.addBookingRejStatusOptimized(brrA);
                            }
                        } catch (Exception e) {
                            Toast.makeText(SyncMasterDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
                        }

                    }

                    // sptlstatus and imp_status take id, statusname and type, with type stored as
                    // module info.
                    JSONArray sptlstatus = jsonList.getJSONArray("sptlstatus");
                    progressDialog.setTitle("Please wait,data is being loaded .....13/13");
                    Log.i("response ::", "Please wait,data is being loaded .....20/13");
                    progressDialog.setMessage("units is being loaded...");
                    if (sptlstatus != null) {
                        try {
                            if (sptlstatus.length() > 0) {
                                ArrayList<SRDInfo> brrA = new ArrayList<>();
                                for (int i = 0; i < sptlstatus.length(); i++) {
                                    SRDInfo brr = new SRDInfo();
                                    brr.setmDivisioncode(sptlstatus.getJSONObject(i).getString("id").equals("null") ? " " : sptlstatus.getJSONObject(i).getString("id"));
                                    brr.setmDivisionname(sptlstatus.getJSONObject(i).getString("statusname").equals("null") ? " " : sptlstatus.getJSONObject(i).getString("statusname"));
                                    brr.setmModuleinfo(sptlstatus.getJSONObject(i).getString("type").equals("null") ? " " : sptlstatus.getJSONObject(i).getString("type"));
                                    brrA.add(brr);
                                }
                                db.clearTable(DatabaseHandler.TB_SPTLSTATUS);
                                db.addSPTLOptimized(brrA);
                            }
                        } catch (Exception e) {
                            Toast.makeText(SyncMasterDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
                        }

                    }

                    JSONArray imp_status = jsonList.getJSONArray("imp_status");
                    progressDialog.setTitle("Please wait,data is being loaded .....13/13");
                    Log.i("response ::", "Please wait,data is being loaded .....20/13");
                    progressDialog.setMessage("units is being loaded...");
                    if (imp_status != null) {
                        try {
                            if (imp_status.length() > 0) {
                                ArrayList<SRDInfo> brrA = new ArrayList<>();
                                for (int i = 0; i < imp_status.length(); i++) {
                                    SRDInfo brr = new SRDInfo();
                                    brr.setmDivisioncode(imp_status.getJSONObject(i).getString("id").equals("null") ? " " : imp_status.getJSONObject(i).getString("id"));
                                    brr.setmDivisionname(imp_status.getJSONObject(i).getString("statusname").equals("null") ? " " : imp_status.getJSONObject(i).getString("statusname"));
                                    brr.setmModuleinfo(imp_status.getJSONObject(i).getString("type").equals("null") ? " " : imp_status.getJSONObject(i).getString("type"));
                                    brrA.add(brr);
                                }
                                db.clearTable(DatabaseHandler.TB_IMPSTATUS);
                                db.addImpStatusOptimized(brrA);
                            }
                        } catch (Exception e) {
                            Toast.makeText(SyncMasterDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
                        }

                    }

                    // Reached only when every key was present.
                    progressDialog.hide();

                } catch (Exception e) {
                    // Any failure outside the inner tries ends here: the dialog is hidden with no
                    // message, and the lists handled before the failure stay refreshed.
                    progressDialog.hide();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> MyData = new HashMap<String, String>();
                return MyData;
            }
        };


        MyRequestQueue.add(MyStringRequest);

    }

    /**
     * Reads the same lookup file as getPaymentBankModeAndType but stores only the UserTypes list,
     * clearing TB_USER_TYPE only when that list is non-empty. No timestamp is saved, and a missing
     * key or a malformed entry just hides the dialog.
     */
    private void getUserType() {
        bt = System.currentTimeMillis();
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait,data is being loaded .....");
        progressDialog.show();
        RequestQueue MyRequestQueue = AppController.getInstance().getRequestQueue();
        String url = "https://circulation.example/apps/Jsons/BankDetails/BankDetails.json";
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    new SimpleDateFormat("MMM-dd HH:mm").format(new Date());
                    JSONObject jsonList = new JSONObject(response);
                    JSONArray user_types = jsonList.getJSONArray("UserTypes");
                    if (user_types != null) {
                        if (user_types.length() > 0) {
                            ArrayList<FeedbackTypes> feedbackTypesArrayList = new ArrayList<>();
                            for (int i = 0; i < user_types.length(); i++) {
                                FeedbackTypes feedbackTypes = new FeedbackTypes();
                                feedbackTypes.setId(user_types.getJSONObject(i).getString("id"));
                                feedbackTypes.setName(user_types.getJSONObject(i).getString("name"));
                                feedbackTypesArrayList.add(feedbackTypes);
                            }
                            db.clearTable(DatabaseHandler.TB_USER_TYPE);
                            db.syncUserTypes(feedbackTypesArrayList);
                        }
                    }
                    progressDialog.hide();
                } catch (Exception e) {
                    progressDialog.hide();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> MyData = new HashMap<String, String>();
                return MyData;
            }
        };


        MyRequestQueue.add(MyStringRequest);

    }

    /**
     * First step of the click-started chain. It needs progressDialog to be non-null, since it
     * retitles the field without a check; the click handlers create it. The response is a
     * top-level array of mode and id pairs, inserted one row at a time after the table is cleared.
     */
    private void getPaymentMode() {

        progressDialog.setTitle("Please wait,data is being loaded .....(2/6)");
        RequestQueue MyRequestQueue = AppController.getInstance().getRequestQueue();
        String url = "https://circulation.example/apps/Jsons/mode_json.json";
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        db.clearTable(DatabaseHandler.TB_PAYMENT_MODE);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            db.addPaymentMode(jsonArray.getJSONObject(i).getString("mode"), jsonArray.getJSONObject(i).getString("id"));
                        }
                        // Only a non-empty array marks the icon and moves on to getBankInfo, so
                        // the steps run one after another, each waiting for the previous response.
                        ivPaymentModeSync.setBackgroundResource(R.drawable.ic_sync);
                        getBankInfo();
                    }
                } catch (Exception e) {
                    progressDialog.hide();
                    Toast.makeText(SyncMasterDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> MyData = new HashMap<String, String>();
                SharedPreferences shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
                return MyData;
            }
        };


        MyRequestQueue.add(MyStringRequest);

    }

    /**
     * Chain step that loads collection types one row at a time, then starts
     * getAgentBalanceAgentCode, which replaces progressDialog with a new dialog that it shows.
     */
    private void getCollectionType() {
        progressDialog.setTitle("Please wait,data is being loaded .....(4/6)");
        RequestQueue MyRequestQueue = AppController.getInstance().getRequestQueue();
        String url = "https://circulation.example/apps/Jsons/collectiontype_json.json";
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        db.clearTable(DatabaseHandler.TB_COLLECTION_TYPE);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            db.addCollectionType(jsonArray.getJSONObject(i).getString("collectiontype"), jsonArray.getJSONObject(i).getString("id"));
                        }
                        ivCollectionTypeSync.setBackgroundResource(R.drawable.ic_sync);
                        getAgentBalanceAgentCode();
                    }
                } catch (Exception e) {
                    progressDialog.hide();
                    Toast.makeText(SyncMasterDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> MyData = new HashMap<String, String>();
                SharedPreferences shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
                return MyData;
            }
        };


        MyRequestQueue.add(MyStringRequest);

    }

    /**
     * Chain step that loads payment banks into TB_BANK_INFO one row at a time, then starts
     * getCollectionType. A failure hides the dialog and stops the chain.
     */
    private void getBankInfo() {
        progressDialog.setTitle("Please wait,data is being loaded .....(3/6)");
        RequestQueue MyRequestQueue = AppController.getInstance().getRequestQueue();
        String url = "https://circulation.example/apps/Jsons/payment_bank.json";
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        db.clearTable(DatabaseHandler.TB_BANK_INFO);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            db.addBankInfo(jsonArray.getJSONObject(i).getString("bank"), jsonArray.getJSONObject(i).getString("id"));
                        }
                        ivPaymentBankSync.setBackgroundResource(R.drawable.ic_sync);
                        getCollectionType();
                    }
                } catch (Exception e) {
                    progressDialog.hide();
                    Toast.makeText(SyncMasterDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> MyData = new HashMap<String, String>();
                SharedPreferences shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
                return MyData;
            }
        };


        MyRequestQueue.add(MyStringRequest);

    }

    /**
     * Reads only the habitation code and name from the employee file's Geoinfo array into
     * TB_GEO_INFO. It shows the raw response in a toast first and the seconds since bt at the end.
     * The table is cleared before the loop, so a failure inside the loop leaves it empty, and an
     * empty array also clears it. It retitles progressDialog, so that field must be set.
     */
    private void getGeoInfo() {
        progressDialog.setTitle("Please wait,data is being loaded .....(6/6)");
        SharedPreferences shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
        String empid = shared_pref.getString("empid", "-");
        RequestQueue MyRequestQueue = AppController.getInstance().getRequestQueue();
        String url = "https://circulation.example/apps/Jsons/Employees" + "/" + empid + ".json";
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
                try {
                    JSONObject jsonList = new JSONObject(response);
                    JSONArray geoInfo = jsonList.getJSONArray("Geoinfo");
                    if (geoInfo != null) {
                        db.clearTable(DatabaseHandler.TB_GEO_INFO);
                        ArrayList<GeoInfo> geoInfoArrayList = new ArrayList<>();
                        for (int i = 0; i < geoInfo.length(); i++) {
                            GeoInfo gInfo = new GeoInfo();
                            gInfo.setHabitationcode(geoInfo.getJSONObject(i).getString("habitationcode"));
                            gInfo.setHabitationname(geoInfo.getJSONObject(i).getString("habitationname"));
                            geoInfoArrayList.add(gInfo);
                        }
                        ivAgentInfoSync.setBackgroundResource(R.drawable.ic_sync);
                        db.addGeoInfoOptimized(geoInfoArrayList);
                        progressDialog.hide();

                        // Elapsed time uses bt from whichever fetch set it last. TimeUnit
                        // truncates, so 4,900 ms shows as 4 seconds.
                        long timeInMilliseconds = System.currentTimeMillis() - bt;
                        long timeInSeconds = TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds);
                        Toast.makeText(getApplicationContext(), "Seconds : " + timeInSeconds, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progressDialog.hide();
                    Toast.makeText(SyncMasterDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> MyData = new HashMap<String, String>();
                SharedPreferences shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
                return MyData;
            }
        };


        MyRequestQueue.add(MyStringRequest);

    }

    /**
     * Loads a bank list: it clears TB_RE_BANK_INFO, inserts each bank and id pair with
     * db.addBankInfo, marks the payment bank icon and hides the dialog. It chains into nothing
     * further and needs progressDialog to be set.
     */
    private void getReBankInfo() {
        progressDialog.setTitle("Please wait,data is being loaded .....(6/6)");
        RequestQueue MyRequestQueue = AppController.getInstance().getRequestQueue();
        String url = "https://circulation.example/apps/Jsons/bankinfo.json";
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        db.clearTable(DatabaseHandler.TB_RE_BANK_INFO);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            db.addBankInfo(jsonArray.getJSONObject(i).getString("bank"), jsonArray.getJSONObject(i).getString("id"));
                        }
                        ivPaymentBankSync.setBackgroundResource(R.drawable.ic_sync);
                        progressDialog.hide();
                    }
                } catch (Exception e) {
                    progressDialog.hide();
                    Toast.makeText(SyncMasterDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> MyData = new HashMap<String, String>();
                SharedPreferences shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
                return MyData;
            }
        };


        MyRequestQueue.add(MyStringRequest);

    }

    /**
     * Downloads the employee's agent collection records into TB_AGENT_COLLECTION. The upload guard
     * comes first. The whole array is parsed into AgentCollection objects before the table is
     * cleared, so any bad entry shows "Error" and keeps the old rows.
     */
    private void getAgentCollectionDataFromServer() {
        if (db.uploadedRecordsCount(DatabaseHandler.TB_AGENT_COLLECTION) > 0) {
            showMessage(this, "Please upload offline data.");
            return;
        }
        if (progressDialog == null) progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait,data is being loaded");
        progressDialog.show();
        SharedPreferences shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
        String empid = shared_pref.getString("empid", "-");
        RequestQueue MyRequestQueue = AppController.getInstance().getRequestQueue();
        String url = "https://circulation.example/apps/Jsons/Collection/final" + "/" + empid + ".json";
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM-dd HH:mm");
                    Date date = new Date();
                    String balance_date = dateFormatter.format(date);

                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        ArrayList<AgentCollection> collectionArrayList = new ArrayList<>();
                        collectionArrayList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            AgentCollection agentCollection = new AgentCollection();
                            agentCollection.setAgent_code(jsonArray.getJSONObject(i).getString("agent_code"));
                            agentCollection.setPre_balance(jsonArray.getJSONObject(i).getString("pre_balance"));
                            // Fields with no counterpart in the response are fixed to "0": current
                            // bill, the two deposits, amount collected, net balance and, below,
                            // follow-up date.
                            agentCollection.setCurrent_bill("0");
                            agentCollection.setTot_balance(jsonArray.getJSONObject(i).getString("total_bal"));
                            agentCollection.setReq_sec_deposit("0");
                            agentCollection.setAv_sec_deposit("0");
                            agentCollection.setAmount_collected("0");
                            agentCollection.setNet_balance("0");
                            agentCollection.setAmount(jsonArray.getJSONObject(i).getString("collected_amount"));
                            agentCollection.setCollection_type(jsonArray.getJSONObject(i).getString("collection_type"));
                            agentCollection.setCollection_type_dname(jsonArray.getJSONObject(i).getString("collectiontypename"));
                            agentCollection.setPayment_mode_dname(jsonArray.getJSONObject(i).getString("payment_name"));
                            agentCollection.setPayment_mode(jsonArray.getJSONObject(i).getString("payment_mode"));
                            agentCollection.setInstrument_no(jsonArray.getJSONObject(i).getString("instrumentno"));
                            agentCollection.setPayment_bank(jsonArray.getJSONObject(i).getString("bank"));
                            agentCollection.setPayment_date(jsonArray.getJSONObject(i).getString("payment_date"));
                            agentCollection.setSent_opt(jsonArray.getJSONObject(i).getString("opt_sent"));
                            agentCollection.setOpt(jsonArray.getJSONObject(i).getString("opt"));
                            agentCollection.setFollowup_date("0");
                            agentCollection.setCreated_date(jsonArray.getJSONObject(i).getString("created_on"));
                            agentCollection.setRemarks(jsonArray.getJSONObject(i).getString("remarks"));
                            // A remittance_status of "3" is stored as "Paid"; every other value, a
                            // JSON null included, is stored as "NotPaid".
                            agentCollection.setRemittacne_status(jsonArray.getJSONObject(i).getString("remittance_status").equals("3") ? "Paid" : "NotPaid");
                            // The record id is empid_timestamp when present, otherwise
                            // remittance_id. For example, a JSON null empid_timestamp with
                            // remittance_id 77 stores 77.
                            if (!jsonArray.getJSONObject(i).getString("empid_timestamp").equals("null"))
                                agentCollection.setRecord_id(jsonArray.getJSONObject(i).getString("empid_timestamp"));
                            else
                                agentCollection.setRecord_id(jsonArray.getJSONObject(i).getString("remittance_id"));
                            agentCollection.setImage_path(jsonArray.getJSONObject(i).getString("image_path"));
                            // Downloaded rows are tagged with offline_type "insert", the same tag
                            // that parseAgentCollection and the remittance fetch use.
                            agentCollection.setOffline_type("insert");
                            agentCollection.setUnit_code(jsonArray.getJSONObject(i).getString("unit_code"));
                            agentCollection.setLat(jsonArray.getJSONObject(i).getString("lat"));
                            agentCollection.setLng(jsonArray.getJSONObject(i).getString("lng"));
                            collectionArrayList.add(agentCollection);
                        }
                        db.clearTable(DatabaseHandler.TB_AGENT_COLLECTION);
                        db.syncAgentCollectionData(collectionArrayList);
                        // Same count check as elsewhere; success writes AgentCollectionDetailsDate
                        // through funAgentCollectionDetDate.
                        if (collectionArrayList.size() == db.recordsCount(DatabaseHandler.TB_AGENT_COLLECTION)) {
                            funAgentCollectionDetDate(balance_date);
                            ImageView iv = findViewById(R.id.ivAgentCollectionDetailsStatus);
                            iv.setBackgroundResource(R.drawable.ic_sync);
                            TextView textView = findViewById(R.id.tvAgentCollectionDetails);
                            textView.setTextColor(Color.parseColor("#43A047"));
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(SyncMasterDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
                // Hidden after both outcomes, including an empty array, where nothing changes and
                // no message appears.
                progressDialog.hide();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> MyData = new HashMap<String, String>();
                return MyData;
            }
        };


        MyRequestQueue.add(MyStringRequest);

    }

    /**
     * Persists and shows the collection sync time under "AgentCollectionDetailsDate", the key
     * onCreate reads.
     */
    private void funAgentCollectionDetDate(String balance_date) {
        shared_pref.edit().putString("AgentCollectionDetailsDate", balance_date).commit();
        tvAgentCollectionDetailsDate.setText(balance_date.replace(" ", "\n"));
    }

    /**
     * Downloads remittance records for the employee into TB_AGENT_REMITTENCE. It uses the same
     * upload guard, parse-then-clear order, dialog reuse and count check as the collection fetch.
     */
    private void getRemittenceDataFromServer() {
        if (db.uploadedRecordsCount(DatabaseHandler.TB_AGENT_REMITTENCE) > 0) {
            showMessage(this, "Please upload offline data.");
            return;
        }
        if (progressDialog == null) progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please wait,data is being loaded ...");
        progressDialog.show();
        SharedPreferences shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
        String empid = shared_pref.getString("empid", "-");
        RequestQueue MyRequestQueue = AppController.getInstance().getRequestQueue();
        String url = "https://circulation.example/apps/Jsons/Remittence/final/" + empid + ".json";
        StringRequest MyStringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM-dd HH:mm");
                    Date date = new Date();
                    String balance_date = dateFormatter.format(date);
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        ArrayList<Remittence> remittenceArrayList = new ArrayList<>();
                        remittenceArrayList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Remittence remittence = new Remittence();
                            remittence.setAmount(jsonArray.getJSONObject(i).getString("amount"));
                            remittence.setPayment_bank(jsonArray.getJSONObject(i).getString("payment_bank"));
                            remittence.setBank_dname(jsonArray.getJSONObject(i).getString("payment_bank_name"));
                            remittence.setPayment_mode(jsonArray.getJSONObject(i).getString("payment_mode"));
                            remittence.setPayment_mode_dname(jsonArray.getJSONObject(i).getString("payment_mode_name"));
                            remittence.setCreated_date(jsonArray.getJSONObject(i).getString("created_on"));
                            remittence.setRemarks(jsonArray.getJSONObject(i).getString("remarks"));
                            remittence.setRecord_id(jsonArray.getJSONObject(i).getString("empid_timestamp"));
                            // empid and created_by come from the empid local captured from the
                            // enclosing method, which was read from preferences, not from the
                            // response.
                            remittence.setEmpid(empid);
                            remittence.setOffline_type("insert");
                            remittence.setImage_path(jsonArray.getJSONObject(i).getString("image_path"));
                            remittence.setCreated_by(empid);
                            remittence.setCreated_on(jsonArray.getJSONObject(i).getString("created_on"));
                            remittence.setLat(jsonArray.getJSONObject(i).getString("lat"));
                            remittence.setLng(jsonArray.getJSONObject(i).getString("lng"));
                            // collection_ets is stored as the comma ids, kept as the text
                            // received.
                            remittence.setComma_ids(jsonArray.getJSONObject(i).getString("collection_ets"));
                            remittenceArrayList.add(remittence);
                        }
                        db.clearTable(DatabaseHandler.TB_AGENT_REMITTENCE);
                        db.syncRemittenceData(remittenceArrayList);
                        if (remittenceArrayList.size() == db.recordsCount(DatabaseHandler.TB_AGENT_REMITTENCE)) {
                            funRemittanceDetDate(balance_date);
                            ImageView iv = findViewById(R.id.ivRemittanceDetailsStatus);
                            iv.setBackgroundResource(R.drawable.ic_sync);
                            TextView textView = findViewById(R.id.tvRemitaceDetails);
                            textView.setTextColor(Color.parseColor("#43A047"));
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(SyncMasterDataActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
                // Hidden after success, failure and the empty-array case alike.
                progressDialog.hide();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.hide();
            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> MyData = new HashMap<String, String>();
                SharedPreferences shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
                return MyData;
            }
        };


        MyRequestQueue.add(MyStringRequest);

    }

    /**
     * Persists the remittance sync time under "RemitaceDetailsDate", spelled exactly as onCreate
     * reads it.
     */
    private void funRemittanceDetDate(String balance_date) {
        shared_pref.edit().putString("RemitaceDetailsDate", balance_date).commit();
        tvRemitaceDetailsDate.setText(balance_date.replace(" ", "\n"));
    }


    /**
     * Maps one remittance object the same way as the bulk fetch and stores it at once through a
     * new DatabaseHandler with syncRemittence. A missing key throws JSONException, which is
     * swallowed, so that object is silently not stored.
     */
    private void parseRemittence(JSONObject jsonObject) {
        try {
            SharedPreferences shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
            String empid = shared_pref.getString("empid", "-");
            Remittence remittence = new Remittence();
            remittence.setAmount(jsonObject.getString("amount"));
            remittence.setPayment_bank(jsonObject.getString("payment_bank"));
            remittence.setBank_dname(jsonObject.getString("payment_bank_name"));
            remittence.setPayment_mode(jsonObject.getString("payment_mode"));
            remittence.setPayment_mode_dname(jsonObject.getString("payment_mode_name"));
            remittence.setCreated_date(jsonObject.getString("created_on"));
            remittence.setRemarks(jsonObject.getString("remarks"));
            remittence.setRecord_id(jsonObject.getString("empid_timestamp"));
            remittence.setEmpid(empid);
            remittence.setOffline_type("insert");
            remittence.setImage_path(jsonObject.getString("image_path"));
            remittence.setCreated_by(empid);
            remittence.setCreated_on(jsonObject.getString("created_on"));
            remittence.setLat(jsonObject.getString("lat"));
            remittence.setLng(jsonObject.getString("lng"));
            remittence.setComma_ids(jsonObject.getString("collection_ets"));
            DatabaseHandler db = new DatabaseHandler(this);
            db.syncRemittence(remittence);
        } catch (JSONException jsonException) {
        }
    }

    /**
     * Single-object counterpart of the collection parsing, used by
     * insertAgentCollectionDataToSQLite. Unlike the bulk fetch, the record id always comes from
     * empid_timestamp and no remittance status is set. A missing key is swallowed and the object
     * is skipped.
     */
    private void parseAgentCollection(JSONObject jsonObject) {
        try {
            AgentCollection agentCollection = new AgentCollection();
            agentCollection.setAgent_code(jsonObject.getString("agent_code"));
            agentCollection.setPre_balance(jsonObject.getString("pre_balance"));
            agentCollection.setCurrent_bill("0");
            agentCollection.setTot_balance(jsonObject.getString("total_bal"));
            agentCollection.setReq_sec_deposit("0");
            agentCollection.setAv_sec_deposit("0");
            agentCollection.setAmount_collected("0");
            agentCollection.setNet_balance("0");
            agentCollection.setAmount(jsonObject.getString("collected_amount"));
            agentCollection.setCollection_type(jsonObject.getString("collection_type"));
            agentCollection.setCollection_type_dname(jsonObject.getString("collectiontypename"));
            agentCollection.setPayment_mode_dname(jsonObject.getString("payment_name"));
            agentCollection.setPayment_mode(jsonObject.getString("payment_mode"));
            agentCollection.setInstrument_no(jsonObject.getString("instrumentno"));
            agentCollection.setPayment_bank(jsonObject.getString("bank"));
            agentCollection.setPayment_date(jsonObject.getString("payment_date"));
            agentCollection.setSent_opt(jsonObject.getString("opt_sent"));
            agentCollection.setOpt(jsonObject.getString("opt"));
            agentCollection.setFollowup_date("0");
            agentCollection.setCreated_date(jsonObject.getString("created_on"));
            agentCollection.setRemarks(jsonObject.getString("remarks"));
            agentCollection.setRecord_id(jsonObject.getString("empid_timestamp"));
            agentCollection.setImage_path(jsonObject.getString("image_path"));
            agentCollection.setOffline_type("insert");
            agentCollection.setUnit_code(jsonObject.getString("unit_code"));
            agentCollection.setLat(jsonObject.getString("lat"));
            agentCollection.setLng(jsonObject.getString("lng"));

            // A new handler is made for each object. The insert happens on whatever thread calls
            // this, which is the AsyncTask's worker thread when reached from
            // insertAgentCollectionDataToSQLite.
            DatabaseHandler db = new DatabaseHandler(this);
            db.syncAgentCollection(agentCollection);

        } catch (JSONException jsonException) {
        }

    }

    /**
     * Posts the toast to the UI thread, so this can be called from a background thread such as one
     * running downloadFile. The runnable can capture err because the parameter is effectively
     * final.
     */
    void showError(String err) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SyncMasterDataActivity.this, err, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Streams a fixed file into CirculationData under the app's files directory, then shows its
     * text. The connection and reads block, and Android throws NetworkOnMainThreadException for
     * network use on the main thread, so this has to run on a worker. UI work is posted with
     * runOnUiThread, and the completion step hides pdialog, so showProgress must run first.
     */
    void downloadFile() {
        try {
            URL url = new URL(dwnload_file_path);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoOutput(true);
            urlConnection.connect();
            // mkdir creates a single level, which is enough because getFilesDir already exists.
            File dir = new File(getFilesDir() + "/CirculationData");
            if (!dir.exists()) {
                dir.mkdir();
            }
            File file = new File(dir, "305.json");
            str = file.getAbsolutePath();
            FileOutputStream fileOutput = new FileOutputStream(file);
            InputStream inputStream = urlConnection.getInputStream();
            // The content length is -1 when the server omits it.
            totalSize = urlConnection.getContentLength();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            byte[] buffer = new byte[1024];
            int bufferLength;
            // read returns -1 at the end of the stream, and the loop stops on any value that is
            // not positive. Each chunk of up to 1024 bytes is written as soon as it is read, so
            // memory use stays at one buffer.
            while ((bufferLength = inputStream.read(buffer)) > 0) {
                fileOutput.write(buffer, 0, bufferLength);
                downloadedSize += bufferLength;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int downloaded = downloadedSize;
                        int total = totalSize;
                    }
                });
            }
            fileOutput.close();
            // After the file is closed, hides the download dialog and shows the file's text
            // through showMessage on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pdialog.hide();
                    showMessage(SyncMasterDataActivity.this, getFileContent(str));
                }
            });
        } catch (MalformedURLException e) {
            // MalformedURLException is a subclass of IOException, so it has to be caught first to
            // get its own message. Any other exception is reported as a connection problem.
            showError("Error : MalformedURLException " + e);
            e.printStackTrace();
        } catch (IOException e) {
            showError("Error : IOException " + e);
            e.printStackTrace();
        } catch (Exception e) {
            showError("Error : Please check your internet connection " + e);
        }
    }

    /**
     * Creates and shows pdialog for downloadFile. requestWindowFeature has to be called before
     * show, because window features cannot be changed once the dialog's content is set.
     */
    void showProgress(String file_path) {
        pdialog = new ProgressDialog(this);
        pdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pdialog.setTitle("Pease wait,Data is being downloaded.");
        pdialog.show();
    }

    /**
     * Reads the file byte by byte while available reports more, turns each byte into one char, and
     * returns the accumulated text. sb is a field that is created once and not cleared here, so a
     * second call returns the earlier content followed by the new file. Any exception is
     * swallowed, and the previous fileContent, possibly null, is returned.
     */
    private String getFileContent(String path) {
        File file = new File(path);
        try {
            fileInputStream = new FileInputStream(file);
            while (fileInputStream.available() > 0) {
                if (sb == null) {
                    sb = new StringBuilder();
                }
                sb.append((char) fileInputStream.read());
            }
            if (sb != null) {
                fileContent = sb.toString();
            }
            fileInputStream.close();
        } catch (Exception e) {
        }
        return fileContent;
    }

    /**
     * Background insert of balance rows from a JSON array string passed to the constructor. Rows
     * go in one at a time through db.addBalanceInfo, with no table clear and no count check, and
     * agent_name gets the bare agent code. Any exception is swallowed, and onPostExecute still
     * shows "Done" on the main thread.
     */
    private class insertBalanceDataToSQLite extends AsyncTask<Void, Void, Void> {

        String js = null;

        public insertBalanceDataToSQLite(String s) {
            js = s;
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                JSONArray jsonArray = new JSONArray(js);
                int records = jsonArray.length();
                for (int i = 0; i < jsonArray.length(); i++) {

                    BalanceInfo bi = new BalanceInfo();
                    bi.setBal_date(jsonArray.getJSONObject(i).getString("bal_date"));
                    bi.setUnit_code(jsonArray.getJSONObject(i).getString("unit_code"));
                    bi.setAgent_name(jsonArray.getJSONObject(i).getString("agent_code"));
                    bi.setPre_balance(jsonArray.getJSONObject(i).getString("pre_balance"));
                    bi.setTot_balance(jsonArray.getJSONObject(i).getString("total_bal"));
                    bi.setAmount_collected(jsonArray.getJSONObject(i).getString("amount_collected"));
                    bi.setReq_sec_deposit(jsonArray.getJSONObject(i).getString("req_sec_deposite"));
                    bi.setAv_sec_deposit(jsonArray.getJSONObject(i).getString("sec_deposite"));
                    db.addBalanceInfo(bi);
                }


            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            Toast.makeText(getApplicationContext(), "Done", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Background refresh of TB_AGENT_COLLECTION from a JSON array string. The table is cleared
     * only when the array is non-empty, and each object then goes through parseAgentCollection,
     * which skips objects with missing keys. A string that is not an array is swallowed, and
     * nothing changes.
     */
    private class insertAgentCollectionDataToSQLite extends AsyncTask<Void, Void, Void> {

        String js = null;

        public insertAgentCollectionDataToSQLite(String s) {
            js = s;
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                JSONArray jsonArray = new JSONArray(js);
                if (jsonArray.length() > 0)
                    db.clearTable(DatabaseHandler.TB_AGENT_COLLECTION);
                for (int i = 0; i < jsonArray.length(); i++) {
                    parseAgentCollection(jsonArray.getJSONObject(i));
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
        }
    }

    /**
     * Timing harness that builds 100000 identical AgentCollection objects and hands them to
     * db.syncAgentCollectionPerformaceTest1, which returns the elapsed milliseconds. It then
     * toasts the seconds along with the table's resulting row count. The preference read inside
     * the loop does not affect the records.
     */
    private void performaceTest() {
        ArrayList<AgentCollection> collectionArrayList = new ArrayList<>();
        collectionArrayList.clear();
        for (int i = 0; i < 100000; i++) {
            AgentCollection agentCollection = new AgentCollection();
            agentCollection.setAgent_code("1000001");
            agentCollection.setPre_balance("1000001");
            agentCollection.setCurrent_bill("1000001");
            agentCollection.setTot_balance("1000001");
            agentCollection.setReq_sec_deposit("0");
            agentCollection.setAv_sec_deposit("0");
            agentCollection.setAmount_collected("0");
            agentCollection.setNet_balance("0");
            agentCollection.setAmount("1000001");
            agentCollection.setCollection_type("1000001");
            agentCollection.setCollection_type_dname("1000001");
            agentCollection.setPayment_mode_dname("1000001");
            agentCollection.setPayment_mode("1000001");
            agentCollection.setInstrument_no("1000001");
            agentCollection.setPayment_bank("1000001");
            agentCollection.setPayment_date("2018-05-05");
            agentCollection.setSent_opt("1000001");
            agentCollection.setOpt("1000001");
            agentCollection.setImage("0");
            agentCollection.setFollowup_date("0");
            agentCollection.setCreated_date("2018-05-05");
            agentCollection.setRemarks("1000001");
            SharedPreferences shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
            shared_pref.getString("empid", "-");
            agentCollection.setRecord_id("1000001");
            agentCollection.setImage_path("1000001");
            agentCollection.setOffline_type("insert");
            agentCollection.setUnit_code("1000001");
            agentCollection.setLat("1000001");
            agentCollection.setLng("1000001");
            collectionArrayList.add(agentCollection);
        }
        DatabaseHandler db = new DatabaseHandler(this);
        long timeInMilliseconds = db.syncAgentCollectionPerformaceTest1(collectionArrayList);
        // The conversion truncates, so 1,999 ms reports as 1 second.
        long timeInSeconds = TimeUnit.MILLISECONDS.toSeconds(timeInMilliseconds);
        Toast.makeText(getApplicationContext(), "Time : " + timeInSeconds + "  Records :" + db.recordsCount(DatabaseHandler.TB_AGENT_COLLECTION), Toast.LENGTH_LONG).show();
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and closes this screen; every item is
     * still passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks a section as synced with the ic_sync background and the same text colour the fetches
     * apply on success.
     */
    private void changeStatus(ImageView iv, TextView textView) {
        iv.setBackgroundResource(R.drawable.ic_sync);
        textView.setTextColor(Color.parseColor("#43A047"));
    }
    /**
     * Reveals each section row and its divider when the matching boolean flag in preferences is
     * true; a missing flag counts as false. The method only ever sets VISIBLE, so hidden rows
     * depend on the layout's initial visibility. It must run after setContentView.
     */
    private void enableSyncPermission() {
        shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
        if (shared_pref.getBoolean("AgentInfoFg", false)) {
            LinearLayout layout = findViewById(R.id.llAgentCollection);
            layout.setVisibility(View.VISIBLE);
            View vAgentCollection = findViewById(R.id.vAgentCollection);
            vAgentCollection.setVisibility(View.VISIBLE);
        }
        if (shared_pref.getBoolean("AreaInfoFg", false)) {
            LinearLayout layout = findViewById(R.id.llAreaInfo);
            layout.setVisibility(View.VISIBLE);
            View vAgentCollection = findViewById(R.id.vAreaInfo);
            vAgentCollection.setVisibility(View.VISIBLE);
        }
        if (shared_pref.getBoolean("PaymentModeFg", false)) {
            LinearLayout layout = findViewById(R.id.llPaymentMode);
            layout.setVisibility(View.VISIBLE);
            View vAgentCollection = findViewById(R.id.vPaymentMode);
            vAgentCollection.setVisibility(View.VISIBLE);
        }
        if (shared_pref.getBoolean("CollectionTypeFg", false)) {
            LinearLayout layout = findViewById(R.id.llCollectionType);
            layout.setVisibility(View.VISIBLE);
            View vAgentCollection = findViewById(R.id.vCollectionType);
            vAgentCollection.setVisibility(View.VISIBLE);
        }
        if (shared_pref.getBoolean("CollectionBanksFg", false)) {
            LinearLayout layout = findViewById(R.id.llCollectionBanks);
            layout.setVisibility(View.VISIBLE);
            View vAgentCollection = findViewById(R.id.vCollectionBanks);
            vAgentCollection.setVisibility(View.VISIBLE);
        }
        if (shared_pref.getBoolean("RemittanceBanksFg", false)) {
            LinearLayout layout = findViewById(R.id.llRemittanceBanks);
            layout.setVisibility(View.VISIBLE);
            View vAgentCollection = findViewById(R.id.vRemittanceBanks);
            vAgentCollection.setVisibility(View.VISIBLE);
        }
        // BalanceDetailsFg is the only flag that also reveals labelTransactionData.
        if (shared_pref.getBoolean("BalanceDetailsFg", false)) {
            LinearLayout layout = findViewById(R.id.llBalanceDetails);
            layout.setVisibility(View.VISIBLE);
            TextView labelTransactionData = findViewById(R.id.labelTransactionData);
            labelTransactionData.setVisibility(View.VISIBLE);
            View vAgentCollection = findViewById(R.id.vBalanceInfo);
            vAgentCollection.setVisibility(View.VISIBLE);
        }
        // UserTypeFg reveals the user type row whose handler is syncUserType.
        if (shared_pref.getBoolean("UserTypeFg", false)) {
            LinearLayout layout = findViewById(R.id.llUserType);
            layout.setVisibility(View.VISIBLE);
            View vAgentCollection = findViewById(R.id.vUserType);
            vAgentCollection.setVisibility(View.VISIBLE);
        }
    }
}
