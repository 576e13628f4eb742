/*
 * Shows remittance entries, each a map of string keys, as rows of a date and an amount prefixed
 * with the rs_symbol string resource.
 */
package com.evdemex.adapter.circulation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ViewAgentRemittaceReportRVAdapter extends RecyclerView.Adapter<ViewAgentRemittaceReportRVAdapter.CollectionViewHolder> {
    /**
     * Each map is read by the keys "created_date" and "amt"; the adapter keeps the caller's list
     * reference.
     */
    ArrayList<HashMap<String,String>> alRem;
    Context cnt;

    String permission;
    int month;

    /**
     * Only the list and the context are stored; the context is used to read the currency symbol
     * resource.
     */
    public ViewAgentRemittaceReportRVAdapter(Context cnt, ArrayList<HashMap<String, String>> alRem) {
        this.alRem = alRem;
        this.cnt = cnt;
    }


    public class CollectionViewHolder extends RecyclerView.ViewHolder {
        public TextView tvRDate, tvRAmount;

        public CollectionViewHolder(View view) {
            super(view);
            tvRDate = (TextView) view.findViewById(R.id.tvRDate);
            tvRAmount = (TextView) view.findViewById(R.id.tvRAmount);

        }
    }


    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_agent_remittace_report, parent, false);


        return new CollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CollectionViewHolder holder, int position) {


        // The date text is shown exactly as stored, with no parsing or formatting.
        holder.tvRDate.setText(alRem.get(position).get("created_date"));
       // The amount is concatenated as a plain string after the symbol, so its format is whatever
       // the map holds.
       holder.tvRAmount.setText(cnt.getResources().getString(R.string.rs_symbol)+alRem.get(position).get("amt"));
    }

    @Override
    public int getItemCount() {
        return alRem.size();
    }
}
