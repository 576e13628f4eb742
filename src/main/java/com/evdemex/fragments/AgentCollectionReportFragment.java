/*
 * Shows agent balance records read from the local database in a list, with the sums of their total
 * balance and collected amount beneath it, each to two decimals. onCreateView does all the work in
 * order: it queries, sets up the list, sums and fills the labels, each time the view is created.
 */
package com.evdemex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.R;
import com.evdemex.adapter.circulation.ViewAgentCollectionReportsRVAdapter;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.BalanceInfo;

import java.util.ArrayList;

public class AgentCollectionReportFragment extends Fragment {

    RecyclerView rvAgentCollection;
    DatabaseHandler db;

    TextView tvTotalBalance,tvCollectedAmount;
    LinearLayoutManager layoutManager;
    ViewAgentCollectionReportsRVAdapter mAdapter;
    /**
     * These are fields, not locals. Each onCreateView call resets them to zero before summing.
     */
    Double tot_bal=0.0,amt_collected=0.0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
    	View view = inflater.inflate(R.layout.fragment_agent_collection_reports, container, false);

        db = new DatabaseHandler(getActivity());
        // A null result shows a toast and leaves the list without an adapter. Both totals then
        // stay at 0.00.
        ArrayList<BalanceInfo> alBInfoSettlements = db.getAgentBalaceInfo();
        rvAgentCollection = (RecyclerView)view.findViewById(R.id.rvAgentCollection);
        tvTotalBalance=(TextView)view.findViewById(R.id.tvTotalBalance);
        tvCollectedAmount=(TextView)view.findViewById(R.id.tvCollectedAmount);
        rvAgentCollection.setHasFixedSize(true);
        layoutManager=new LinearLayoutManager(getActivity());
        rvAgentCollection.setLayoutManager(layoutManager);
        if(alBInfoSettlements!=null){
            mAdapter=new ViewAgentCollectionReportsRVAdapter(getActivity(),alBInfoSettlements);
            rvAgentCollection.setAdapter(mAdapter);
        }else
            Toast.makeText(getActivity(), "No Data found",Toast.LENGTH_LONG).show();

        tot_bal=0.0;
        amt_collected=0.0;
        if (alBInfoSettlements!=null) {
            for (BalanceInfo value:alBInfoSettlements){
                // Null amounts are skipped. A non-numeric string makes parseDouble throw, and
                // nothing here catches it. Example: balances "100.5" and "20" sum to 120.5, shown
                // as 120.50 after the currency symbol.
                if (value.getTot_balance()!=null)
                    tot_bal=tot_bal+Double.parseDouble(value.getTot_balance());
                if (value.getAmount_collected()!=null)
                    amt_collected=amt_collected+Double.parseDouble(value.getAmount_collected());
            }
        }

        // String.format without a locale uses the device default, so the decimal separator may be
        // a comma.
        tvTotalBalance.setText(getResources().getString(R.string.rs_symbol)+String.format("%.2f",tot_bal));
        tvCollectedAmount.setText(getResources().getString(R.string.rs_symbol)+String.format("%.2f",amt_collected));

        return view;
    }
}
