/*
 * Binds drop-copy records, each held as a map of strings, into rows with seven text columns.
 * onBindViewHolder reads the keys "createdon", "total", "constcode", "constname", "confirmed",
 * "mstatus" and "indent_reduced_date" from the map at the row's position. The date is reformatted,
 * and the constituency name is shortened before display. The permission and month fields are not
 * set anywhere in this class.
 */
package com.evdemex.adapter.circulation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ViewDropCopyCountRVAdapter extends RecyclerView.Adapter<ViewDropCopyCountRVAdapter.CollectionViewHolder> {
    /**
     * One map per row, keyed by column name. The adapter keeps the caller's list reference as
     * given.
     */
    ArrayList<HashMap<String, String>> alDCs;
    Context cnt;
    String permission;
    int month;
    public ViewDropCopyCountRVAdapter(Context cnt, ArrayList<HashMap<String, String>> alDCs) {
        this.alDCs=alDCs;
        this.cnt = cnt;
    }
    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dropcopy_count, parent, false);
        CollectionViewHolder viewHolder = new CollectionViewHolder(v);
        return viewHolder;
    }
    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(CollectionViewHolder holder, final int position) {
        try {
            // Dates come as year-month-day and are shown as short month name, comma, two-digit day
            // in the default locale. A missing or unparsable value leaves the date text empty.
            Date date1 = new SimpleDateFormat("yyyy-MM-dd").parse(alDCs.get(position).get("createdon"));
            SimpleDateFormat sdf = new SimpleDateFormat("MMM,dd");
            String agoDate = sdf.format(date1);
            holder.tvDate.setText(agoDate);
        }catch (Exception e) { holder.tvDate.setText(""); }
        // The remaining columns are copied as stored, with no parsing or formatting.
        holder.tvNoOfCopies.setText(alDCs.get(position).get("total"));
        holder.tvConstCode.setText(alDCs.get(position).get("constcode"));

        // When the name is present it is cut to at most five characters and ".." is added, so
        // "Central" shows as "Centr.." and "Abc" as "Abc..". When the name is null the text is not
        // set, and a recycled holder keeps whatever it showed before.
        if (alDCs.get(position).get("constname")!=null) {
            String constName = alDCs.get(position).get("constname");
            holder.tvConstName.setText(constName.substring(0, Math.min(5, constName.length())) + "..");
        }
        holder.tvConfirmed.setText(alDCs.get(position).get("confirmed"));
        holder.tvNAC.setText(alDCs.get(position).get("mstatus"));
        holder.tvIC.setText(alDCs.get(position).get("indent_reduced_date"));
    }
    @Override
    public int getItemCount() {
        // The row count is the number of maps in the list.
        return alDCs.size();
    }
    public class CollectionViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDate;
        public TextView tvNoOfCopies;
        public TextView tvConstCode;
        public TextView tvConstName;
        public TextView tvConfirmed;
        public TextView tvNAC;
        public TextView tvIC;
        /**
         * Looks up all seven column views once per holder, so binding only sets text.
         */
        public CollectionViewHolder(View v) {
            super(v);
            tvDate = (TextView) v.findViewById(R.id.tvDate);
            tvNoOfCopies = (TextView) v.findViewById(R.id.tvNoOfCopies);
            tvConstCode = (TextView) v.findViewById(R.id.tvConstCode);
            tvConstName = (TextView) v.findViewById(R.id.tvConstName);
            tvConfirmed = (TextView) v.findViewById(R.id.tvConfirmed);
            tvNAC = (TextView) v.findViewById(R.id.tvNAC);
            tvIC = (TextView) v.findViewById(R.id.tvIC);
        }
    }
}
