/*
 * Dashboard that counts the records still waiting in each of six local tables and shows a badge
 * for each table that has any. The counts are read once in onCreate through uploadedRecordsCount.
 * The public handlers that take a View each open one table's submit screen and finish this
 * dashboard. The home button's behaviour depends on the "from" extra.
 */
package com.evdemex.ui.circulation;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.evdemex.R;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.ui.BaseActivity;
import com.evdemex.ui.CommonDashboardActivity;

public class OfflineDataSubmitDashboardActivity extends BaseActivity {
    DatabaseHandler db;
    TextView tvACOfflineCount,tvRTOfflineCount,tvPromotionDetsOfflineCount,tvStallVerificationOfflineCount;
    TextView tvPointVerificationOfflineCount, tvDropCopiesOfflineCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_offline_data_dashboard);
        db = new DatabaseHandler(this);

        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        tb.setTitle("Offline Data");
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        tvACOfflineCount = (TextView) findViewById(R.id.tvACOfflineCount);
        tvRTOfflineCount = (TextView) findViewById(R.id.tvRTOfflineCount);
        tvPromotionDetsOfflineCount = (TextView) findViewById(R.id.tvPromotionDetsOfflineCount);
        tvStallVerificationOfflineCount = (TextView) findViewById(R.id.tvStallVerificationOfflineCount);

        tvPointVerificationOfflineCount = (TextView) findViewById(R.id.tvPointVerificationOfflineCount);
        tvDropCopiesOfflineCount = (TextView)findViewById(R.id.tvDropCopiesOfflineCount);

        // The counts are read only here, so they are current when the screen is created.
        // OfflineDropCopiesActivity starts this activity again on home, which recomputes them.
        long ac = db.uploadedRecordsCount(db.TB_AGENT_COLLECTION);
        long rt = db.uploadedRecordsCount(db.TB_AGENT_REMITTENCE);
        long pd = db.uploadedRecordsCount(db.TB_PROMOTION_DET);
        long st = db.uploadedRecordsCount(db.TB_STALL_VERIFICATION);
        long pointver = db.uploadedRecordsCount(DatabaseHandler.TB_POINT_VERIFICATION);
        long dropCopiesCount = db.uploadedRecordsCount(DatabaseHandler.TB_DROP_COPIES);

        // A badge is revealed only for a count above zero, and otherwise keeps its layout
        // visibility. For example, 3 pending collections shows "3".
        if(ac > 0){
            tvACOfflineCount.setVisibility(View.VISIBLE);
            tvACOfflineCount.setText("" + ac);
        }
        if(rt > 0){
            tvRTOfflineCount.setVisibility(View.VISIBLE);
            tvRTOfflineCount.setText("" + rt);
        }
        if(pd > 0){
            tvPromotionDetsOfflineCount.setVisibility(View.VISIBLE);
            tvPromotionDetsOfflineCount.setText("" + pd);
        }
        if(st > 0){
            tvStallVerificationOfflineCount.setVisibility(View.VISIBLE);
            tvStallVerificationOfflineCount.setText("" + st);
        }
        if(pointver > 0){
            tvPointVerificationOfflineCount.setVisibility(View.VISIBLE);
            tvPointVerificationOfflineCount.setText("" + pointver);
        }
        if(dropCopiesCount > 0) {
            tvDropCopiesOfflineCount.setVisibility(View.VISIBLE);
            tvDropCopiesOfflineCount.setText("" + dropCopiesCount);
        }
    }

    /**
     * The dashboard finishes after starting the child screen, so it is off the back stack. The
     * child's home action creates a fresh dashboard with new counts.
     */
    public void onAgentCollectionClicked(View v){
        Intent i = new Intent(this, AgentCollectionOfflineDataSubmitActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Same pattern as the other handlers: open the remittance submit screen, then close this one.
     */
    public void onRemittenceClicked(View v){
        Intent i = new Intent(this, RemittenceOfflineDataSubmitActivity.class);
        startActivity(i);
        finish();
    }

    public void onPromotionDetsClicked(View v){
        Intent i = new Intent(this, OfflinePromotionDetsActivity.class);
        startActivity(i);
        finish();
    }
    public void onStallVerificationClicked(View v){
        Intent i = new Intent(this, OfflineStallVerificationActivity.class);
        startActivity(i);
        finish();
    }

    public void onPointVerificationClicked(View v){
        Intent i = new Intent(this, OfflinePointVerificationActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * The drop-copies screen started here relaunches this dashboard with "from" set to "dash" when
     * its home button is pressed.
     */
    public void onDropCopiesClicked(View v){
        Intent i = new Intent(this, OfflineDropCopiesActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                // To handle navigation back pressed.
                if(getIntent().getStringExtra("from") != null){
                    // The comparison ignores case. "receiver" opens CommonDashboardActivity before
                    // closing, and any other value, such as "dash", just closes.
                    if(getIntent().getStringExtra("from").equalsIgnoreCase("receiver")){
                        Intent i = new Intent(getApplicationContext(),CommonDashboardActivity.class);
                        startActivity(i);
                        finish();
                    }else{
                        finish();
                    }
                }
                break;
            // Any menu item other than home closes the screen.
            default : finish();
        }
        // Super is still called after home or any other item has been handled, and its result is
        // what gets returned.
        return super.onOptionsItemSelected(item);
    }
}
