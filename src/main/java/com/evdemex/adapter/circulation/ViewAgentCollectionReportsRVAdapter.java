/*
 * Lists BalanceInfo entries as agent report rows. Each row splits one combined agent string into a
 * code and a name, and shows the total balance and collected amount prefixed with the rs_symbol
 * string resource. The collected amount takes one of two text colors depending on whether a value
 * exists.
 */
package com.evdemex.adapter.circulation;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.R;
import com.evdemex.models.circulation.BalanceInfo;

import java.util.ArrayList;

public class ViewAgentCollectionReportsRVAdapter extends RecyclerView.Adapter<ViewAgentCollectionReportsRVAdapter.CollectionViewHolder> {
    ArrayList<BalanceInfo> alBal;
    Context cnt;

    String permission;
    int month;

    public ViewAgentCollectionReportsRVAdapter(Context cnt, ArrayList<BalanceInfo> alBal) {
        this.alBal = alBal;
        this.cnt = cnt;
    }


    public class CollectionViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAgentCode, tvAgentName, tvTotalBalance, tvCollectedAmount;

        public CollectionViewHolder(View view) {
            super(view);
            tvAgentCode = (TextView) view.findViewById(R.id.tvAgentCode);
            tvAgentName = (TextView) view.findViewById(R.id.tvAgentName);
            tvTotalBalance = (TextView) view.findViewById(R.id.tvTotalBalance);
            tvCollectedAmount = (TextView) view.findViewById(R.id.tvCollectedAmount);
        }
    }


    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_agent_collection_reports, parent, false);


        return new CollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CollectionViewHolder holder, int position) {
        // A null combined name skips the split and leaves both name views unchanged.
        if (alBal.get(position).getAgent_name() != null) {
            // The limit of 2 splits only at the first hyphen, so later hyphens stay in the name;
            // "A12 - North-East" gives code "A12" and name "North-East".
            String[] nameParts = alBal.get(position).getAgent_name().split("-", 2);
            holder.tvAgentCode.setText(nameParts[0].trim());
            // With no hyphen, the whole trimmed string becomes the code and the name is blank.
            holder.tvAgentName.setText(nameParts.length > 1 ? nameParts[1].trim() : "");
        }

        holder.tvTotalBalance.setText(cnt.getResources().getString(R.string.rs_symbol)+alBal.get(position).getTot_balance());
        // A null collected amount is shown as the symbol followed by "0" in the first color, and a
        // present one in the second. The color is set in both branches because holders are reused
        // across rows.
        if(alBal.get(position).getAmount_collected()==null){
            holder.tvCollectedAmount.setText(cnt.getResources().getString(R.string.rs_symbol)+"0");
            holder.tvCollectedAmount.setTextColor(Color.parseColor("#FFEF5350"));
        }else{
            holder.tvCollectedAmount.setText(cnt.getResources().getString(R.string.rs_symbol)+alBal.get(position).getAmount_collected());
            holder.tvCollectedAmount.setTextColor(Color.parseColor("#FF455A64"));
        }
    }
    @Override
    public int getItemCount() {
        return alBal.size();
    }
}
