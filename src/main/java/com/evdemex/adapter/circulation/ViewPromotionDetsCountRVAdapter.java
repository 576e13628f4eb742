/*
 * Shows one row per map of promotion counts. Each row reads the keys "createdon", "constcode",
 * "constname", "total" and "subcribe" from the map at its position. The date is reformatted, the
 * name is shortened, a missing subscribe count shows as "0", and the unsubscribe view is hidden
 * for every row.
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

public class ViewPromotionDetsCountRVAdapter extends RecyclerView.Adapter<ViewPromotionDetsCountRVAdapter.CollectionViewHolder> {

    /**
     * Holds the caller's list reference as given, so getItemCount reflects its current size.
     */
    ArrayList<HashMap<String, String>> alPCs;
    Context cnt;

    int month;
    String permission;

    public ViewPromotionDetsCountRVAdapter(Context cnt, ArrayList<HashMap<String, String>> alPCs) {
        this.alPCs = alPCs;
        this.cnt = cnt;
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_promotion_count, viewGroup, false);

        return new CollectionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CollectionViewHolder holder, final int position) {

    Date date = null;
        String formattedDate="";
        try {
            // createdon in yyyy-MM-dd is shown as the month abbreviation in the default locale, a
            // comma and a two-digit day, so the year is dropped. A missing or unparsable value
            // clears tvDate.
            date = new SimpleDateFormat("yyyy-MM-dd").parse(alPCs.get(position).get("createdon"));
            formattedDate = new SimpleDateFormat("MMM,dd").format(date);
            holder.tvDate.setText(formattedDate);
        } catch (Exception ex) {
            holder.tvDate.setText("");
        }

        holder.tvConstCode.setText(alPCs.get(position).get("constcode"));
        // Keeps the first five characters and adds "..". For example, "Northfield" becomes
        // "North.." and "Abc" becomes "Abc..". A null name leaves tvConstName untouched.
        if(alPCs.get(position).get("constname")!=null)
            holder.tvConstName.setText(alPCs.get(position).get("constname").substring(0,
                    Math.min(5, alPCs.get(position).get("constname").length()))+"..");

        // "total" is shown as read; a missing key passes null to setText.
        holder.tvNoOfPromotions.setText(alPCs.get(position).get("total"));

        // A missing "subcribe" entry shows "0" instead of an empty field.
        if(alPCs.get(position).get("subcribe")!=null)
            holder.tvSubscribes.setText(alPCs.get(position).get("subcribe"));
        else
            holder.tvSubscribes.setText("0");

        // Hidden on every bind, so no row ever shows an unsubscribe count.
        holder.tvUnSubscribes.setVisibility(View.GONE);
    }

    public class CollectionViewHolder extends RecyclerView.ViewHolder {

        public TextView tvDate;
        public TextView tvNoOfPromotions, tvSubscribes, tvUnSubscribes;
        public TextView tvConstCode, tvConstName;

        public CollectionViewHolder(View view) {
            super(view);

            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvNoOfPromotions = (TextView) view.findViewById(R.id.tvNoOfPromotions);
            tvSubscribes = (TextView) view.findViewById(R.id.tvSubscribes);
            tvUnSubscribes = (TextView) view.findViewById(R.id.tvUnSubscribes);
            tvConstCode = (TextView) view.findViewById(R.id.tvConstCode);
            tvConstName = (TextView) view.findViewById(R.id.tvConstName);
        }
    }


    @Override
    public int getItemCount() {
        return alPCs.size();
    }
}
