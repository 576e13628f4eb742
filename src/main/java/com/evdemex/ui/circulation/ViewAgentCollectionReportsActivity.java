/*
 * Lists per-agent balance rows read from the local database and shows two totals: the sum of total
 * balances and the sum of amounts collected. The same list feeds both the adapter and the totals
 * loop; when the database returns null, a toast is shown and both totals stay at 0.00.
 */
package com.evdemex.ui.circulation;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.R;
import com.evdemex.adapter.circulation.ViewAgentCollectionReportsRVAdapter;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.BalanceInfo;
import com.evdemex.ui.BaseActivity;

import java.util.ArrayList;

public class ViewAgentCollectionReportsActivity extends BaseActivity {

    RecyclerView rvAgentCollection;
    DatabaseHandler db;
    ViewAgentCollectionReportsRVAdapter mAdapter;
    LinearLayoutManager layoutManager;
    TextView tvTotalBalance, tvCollectedAmount;
    /**
     * Running totals; the boxed Doubles start at 0.0, so += never meets a null.
     */
    Double tot_bal = 0.0, amt_collected = 0.0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_agent_collection_reports);

        db = new DatabaseHandler(this);
        ArrayList<BalanceInfo> alBalaceInfo = db.getAgentBalaceInfo();
        rvAgentCollection = (RecyclerView) findViewById(R.id.rvAgentCollection);
        tvTotalBalance = (TextView) findViewById(R.id.tvTotalBalance);
        tvCollectedAmount = (TextView) findViewById(R.id.tvCollectedAmount);
        rvAgentCollection.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        rvAgentCollection.setLayoutManager(layoutManager);

        if (alBalaceInfo != null) {
            mAdapter = new ViewAgentCollectionReportsRVAdapter(this, alBalaceInfo);
            rvAgentCollection.setAdapter(mAdapter);
        } else {
            Toast.makeText(getApplicationContext(), "No Data found", Toast.LENGTH_LONG).show();
        }

        // Null values are skipped, and every other value must be numeric text for parseDouble;
        // rows of "120.5" and "79.5" bring the total to 200.0.
        if (alBalaceInfo != null) {
            for (BalanceInfo balance_info : alBalaceInfo) {
                if (balance_info.getTot_balance() != null)
                    tot_bal += Double.parseDouble(balance_info.getTot_balance());

                if (balance_info.getAmount_collected() != null)
                    amt_collected += Double.parseDouble(balance_info.getAmount_collected());
            }
        }

        // Totals show two decimals after the currency symbol resource, so 200.0 appears as the
        // symbol followed by "200.00"; the decimal mark follows the default locale.
        tvTotalBalance.setText(getResources().getString(R.string.rs_symbol) + String.format("%.2f", tot_bal));
        tvCollectedAmount.setText(getResources().getString(R.string.rs_symbol) + String.format("%.2f", amt_collected));
    }
}
