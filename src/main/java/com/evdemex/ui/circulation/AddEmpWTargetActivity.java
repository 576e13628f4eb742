/*
 * Builds the SR Report screen from local data. It sums current-bill and old-due targets from
 * balance records and completed amounts from agent collections, then shows the target, completed
 * amount and balance for each. All figures are computed once in onCreate, which ends by calling
 * initVolleyCallback. That order matters because submitDataToServer and getTargetDetails pass
 * mResultCallback into a new SakshiCirVolleyService, and the callback routes results by request
 * tag. Submitting sends the completed current-bill and old-due totals with the employee id.
 */
package com.evdemex.ui.circulation;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.evdemex.R;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.AgentCollection;
import com.evdemex.models.circulation.BalanceInfo;
import com.evdemex.ui.BaseActivity;
import com.evdemex.utils.Constants;
import com.evdemex.webapi.ISakshiCirResult;
import com.evdemex.webapi.SakshiCirVolleyService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class AddEmpWTargetActivity extends BaseActivity implements View.OnFocusChangeListener {

    EditText etCurrentBillTarget, etOldDueTarget, etCurrentBillCompleted, etOldDueCompleted, etCurrentBillBalance, etOldDueBalance;

    String current_date;
    Calendar newCalendar;

    JSONArray jsonArray;

    SharedPreferences shared_pref;
    SakshiCirVolleyService mVolleyService;
    ISakshiCirResult mResultCallback = null;

    DatabaseHandler db;

    /**
     * Running sums filled in onCreate. Targets are doubles parsed from balance records, and
     * completed amounts are ints parsed from collection amounts, so collection amounts must be
     * whole-number strings.
     */
    double CurrentBillTarget = 0.0, OldBillTarget = 0.0;
    int CurrentBill = 0, OldDue = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_add_emp_wtarget);

        db = new DatabaseHandler(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("SR Report");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        etCurrentBillTarget = findViewById(R.id.etCurrentBillTarget);
        etOldDueTarget = findViewById(R.id.etOldDueTarget);

        etCurrentBillCompleted = findViewById(R.id.etCurrentBillCompleted);
        etOldDueCompleted = findViewById(R.id.etOldDueCompleted);

        etCurrentBillBalance = findViewById(R.id.etCurrentBillBalance);
        etOldDueBalance = findViewById(R.id.etOldDueBalance);

        ArrayList<BalanceInfo> alBalance = db.getCurrentBillTarget();

        if (alBalance != null) {

            if (alBalance.size() > 0) {

                for (BalanceInfo balanceInfo : alBalance) {
                    // Records whose current_bill is null are skipped rather than counted as zero.
                    if (balanceInfo.getCurrent_bill() != null)
                        CurrentBillTarget += Double.parseDouble(balanceInfo.getCurrent_bill());
                }

            } else {
                // An empty list and a null list both give the same sync prompt, and the target
                // stays 0.0.
                Toast.makeText(AddEmpWTargetActivity.this, "Please sync. Balance info.", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(AddEmpWTargetActivity.this, "Please sync. Balance info.", Toast.LENGTH_LONG).show();
        }


        alBalance = db.getOldBillTarget();

        if (alBalance != null) {

            if (alBalance.size() > 0) {

                for (BalanceInfo balanceInfo : alBalance) {
                    // The old-due target comes from pre_balance of the old-bill records, with null
                    // values skipped.
                    if (balanceInfo.getPre_balance() != null)
                        OldBillTarget += Double.parseDouble(balanceInfo.getPre_balance());

                }

            } else {
                Toast.makeText(AddEmpWTargetActivity.this, "Please sync. Balance info.", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(AddEmpWTargetActivity.this, "Please sync. Balance info.", Toast.LENGTH_LONG).show();
        }


        etCurrentBillTarget.setText(AmountWithRupeeSymbol(CurrentBillTarget));
        etOldDueTarget.setText(AmountWithRupeeSymbol(OldBillTarget));

        ArrayList<AgentCollection> alAgentCollections = db.getAgentsByCollectionType("Current Bill");

        if (alAgentCollections != null) {

            if (alAgentCollections.size() > 0) {

                for (AgentCollection agentCollection : alAgentCollections) {
                    CurrentBill += Integer.parseInt(agentCollection.getAmount());
                }

                // The completed field is set only when collections exist; otherwise it keeps
                // whatever the layout shows, while CurrentBill stays 0 for the balance below.
                etCurrentBillCompleted.setText(AmountWithRupeeSymbol(CurrentBill));
            }
        }

        alAgentCollections = db.getAgentsByCollectionType("Old Due");

        if (alAgentCollections != null) {

            if (alAgentCollections.size() > 0) {

                for (AgentCollection agentCollection : alAgentCollections) {
                    OldDue += Integer.parseInt(agentCollection.getAmount());
                }

                etOldDueCompleted.setText(AmountWithRupeeSymbol(OldDue));
            }
        }

        // Balance is target minus completed. For example, a 1500.0 target with 600 collected shows
        // 900.0, and collections above the target give a negative balance.
        double currentbill_Balance = CurrentBillTarget - Double.parseDouble(CurrentBill + "");
        etCurrentBillBalance.setText(AmountWithRupeeSymbol(currentbill_Balance));

        double olddue_Balance = OldBillTarget - Double.parseDouble(OldDue + "");
        etOldDueBalance.setText(AmountWithRupeeSymbol(olddue_Balance));

        initVolleyCallback();
    }

    /**
     * Takes a View, the signature Android uses for click handlers. It reads the preferences afresh
     * and sends the int totals computed in onCreate, tagged SubActual.
     */
    public void submitDataToServer(View view) {
        shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
        mVolleyService = new SakshiCirVolleyService(mResultCallback, AddEmpWTargetActivity.this);

        Map<String, String> params = new HashMap<String, String>();
        params.put("empid", shared_pref.getString("empid", "-"));
        params.put("current_bill", CurrentBill + "");
        params.put("old_due", OldDue + "");

        mVolleyService.requestService(Request.Method.POST, Constants.ADD_SR_ACTUAL_DATA, params, true, "Please wait, data is being submitted.", "SubActual");
    }

    private void initVolleyCallback() {
        // notifySuccess dispatches on the tag passed to requestService: ReqTarget results go to
        // parseTargetData, and SubActual results are shown as the server's text.
        mResultCallback = new ISakshiCirResult() {
            @Override
            public void notifySuccess(String result, String requestTag) {

                if (requestTag.equals("ReqTarget")) {
                    parseTargetData(result);
                } else if (requestTag.equals("SubActual")) {
                    Toast.makeText(AddEmpWTargetActivity.this, result, Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void notifyError(VolleyError error) {
                Toast.makeText(AddEmpWTargetActivity.this, "Request failed. Please try again.", Toast.LENGTH_LONG).show();
            }
        };
    }

    /**
     * Only checks that the reply parses as a JSON array; a parse failure is passed to
     * CrashAnalyticsLogException and nothing is shown to the user.
     */
    private void parseTargetData(String s) {
        try {

            new JSONArray(s).length();

        } catch (Exception e) {
            CrashAnalyticsLogException(e);
        }
    }

    private void getTargetDetails() {
        shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
        mVolleyService = new SakshiCirVolleyService(mResultCallback, AddEmpWTargetActivity.this);

        Map<String, String> params = new HashMap<String, String>();
        params.put("empid", shared_pref.getString("empid", "-"));

        // Uses the ReqTarget tag so the callback routes the reply to parseTargetData.
        mVolleyService.requestService(Request.Method.POST, "https://apps.newspaper.example/news_apps/mobile/mobile_get_sr_target_data", params, true, "Please wait, data is being loaded.", "ReqTarget");
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // When this activity is registered as a view's focus listener, losing focus hides the soft
        // keyboard for that view's window.
        if (b == false) {
            hideKeyboard(view);
        }
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Home finishes the activity and the item still reaches the superclass.
        return super.onOptionsItemSelected(item);
    }

}
