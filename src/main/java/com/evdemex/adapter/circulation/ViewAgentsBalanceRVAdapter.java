/*
 * Lists BalanceInfo records as agent balance rows and supports filtering by agent name. It keeps
 * the full list and a displayed list, which start as the same object. getFilter computes a subset
 * from the full list, and publishResults swaps the displayed reference and refreshes. Binding and
 * the item count always use the displayed list.
 */
package com.evdemex.adapter.circulation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.R;
import com.evdemex.models.circulation.BalanceInfo;

import java.util.ArrayList;

public class ViewAgentsBalanceRVAdapter extends RecyclerView.Adapter<ViewAgentsBalanceRVAdapter.CollectionViewHolder> implements Filterable {
    /**
     * Full source list that every filter pass scans.
     */
    ArrayList<BalanceInfo> alAB ;
    /**
     * List currently shown; it begins as the same object as alAB.
     */
    ArrayList<BalanceInfo> mFilteredList;
    String str="";
    Context cnt;
    public ViewAgentsBalanceRVAdapter(Context cnt, ArrayList<BalanceInfo> alAB) {
        this.alAB = alAB;
        this.mFilteredList=alAB;
        this.cnt = cnt;
    }


    public class CollectionViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAgent, tvPreBalance, tvTotalBalance, tvCollected,tvAv_sec_deposit;

        public CollectionViewHolder(View view) {
            super(view);
            tvAgent = (TextView) view.findViewById(R.id.tvAgent);
            tvPreBalance = (TextView) view.findViewById(R.id.tvPreBalance);
            tvTotalBalance = (TextView) view.findViewById(R.id.tvTotalBalance);
            tvCollected = (TextView) view.findViewById(R.id.tvCollected);
            tvAv_sec_deposit = (TextView) view.findViewById(R.id.tvAv_sec_deposit);

        }
    }


    @Override
    public ViewAgentsBalanceRVAdapter.CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_agent_balances, parent, false);


        return new ViewAgentsBalanceRVAdapter.CollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewAgentsBalanceRVAdapter.CollectionViewHolder holder, int position) {

        // Each of the five fields is copied as text straight from the record, with no symbol or
        // formatting added.
        holder.tvAgent.setText(mFilteredList.get(position).getAgent_name());
        holder.tvPreBalance.setText(mFilteredList.get(position).getPre_balance());
        holder.tvTotalBalance.setText(mFilteredList.get(position).getTot_balance());
        holder.tvCollected.setText(mFilteredList.get(position).getAmount_collected());
        holder.tvAv_sec_deposit.setText(mFilteredList.get(position).getAv_sec_deposit());
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<BalanceInfo> result;
                // An empty query hands back the full list itself, so every agent reappears.
                if (charString.isEmpty()) {
                    result =alAB;
                } else {
                    ArrayList<BalanceInfo> filteredList = new ArrayList<>();
                    for (BalanceInfo androidVersion : alAB) {
                        // Matching is a case-insensitive substring test on the agent name; the
                        // query "ab" keeps "Agent AB01".
                        if (androidVersion.getAgent_name().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(androidVersion);
                            // Each matched name is appended to str followed by a comma.
                            str=str+androidVersion.getAgent_name()+",";
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread after filtering; it swaps the displayed list and redraws
                // every row.
                mFilteredList = (ArrayList<BalanceInfo>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Count follows the filtered list, so it shrinks and grows with the query.
        return mFilteredList.size();
    }
}
