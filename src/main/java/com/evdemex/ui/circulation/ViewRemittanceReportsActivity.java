/*
 * Lists remittance report rows read from the local database and shows their summed amount.
 * onCreate loads the rows once through getRemittanceReport, binds them to the adapter when the
 * result is not null, and adds up each row's "amt" value into amnt. The total is then shown after
 * the R.string.rs_symbol text.
 */
package com.evdemex.ui.circulation;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.R;
import com.evdemex.adapter.circulation.ViewAgentRemittaceReportRVAdapter;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ViewRemittanceReportsActivity extends BaseActivity {
    RecyclerView rvAgentRemittance;
    /**
     * Running total that starts at 0 and is only added to in onCreate. With null data it stays 0,
     * and the label shows the symbol followed by "0.0".
     */
    double amnt = 0;
    DatabaseHandler db;
    TextView tvAmount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_agent_remittance_report);
        db = new DatabaseHandler(ViewRemittanceReportsActivity.this);
        ArrayList<HashMap<String, String>> data = db.getRemittanceReport();
        rvAgentRemittance = findViewById(R.id.rvAgentRemittance);
        tvAmount = (TextView) findViewById(R.id.tvAmount);
        rvAgentRemittance.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ViewRemittanceReportsActivity.this);
        rvAgentRemittance.setLayoutManager(layoutManager);
        if (data != null) {
            ViewAgentRemittaceReportRVAdapter mAdapter = new ViewAgentRemittaceReportRVAdapter(ViewRemittanceReportsActivity.this, data);
            rvAgentRemittance.setAdapter(mAdapter);
        } else {
            Toast.makeText(getApplicationContext(), "No Data found", Toast.LENGTH_LONG).show();
        }
        // Rows are summed only when the database returned a list; a null result leaves the total
        // at 0.
        if (data != null) {
            for (HashMap<String, String> hash : data) {
                // Rows without an "amt" entry are skipped. For example, rows of "100" and "50.5"
                // add up to 150.5, which is shown as the symbol followed by "150.5".
                if (hash.get("amt") != null) {
                    amnt += Double.parseDouble(hash.get("amt"));
                }
            }
        }
        tvAmount.setText(getResources().getString(R.string.rs_symbol) + amnt);

    }


}
