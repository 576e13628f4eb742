/*
 * Lists AgentCollection records and lets them be narrowed by text typed against the agent
 * name/code. Two references are kept: the full source list and the list currently shown, which
 * start as the same object. Binding and counts always read the shown list, while the filter builds
 * its result from the full list and publishResults swaps the shown reference and redraws. Each row
 * is tinted by remittance status, has placeholder payment dates normalised to "NA", and has an
 * edit link that opens EditAgentCollectionActivity with the record id. That link is hidden unless
 * the stored permission string contains the update permission.
 */
package com.evdemex.adapter.circulation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.R;
import com.evdemex.models.circulation.AgentCollection;
import com.evdemex.ui.circulation.EditAgentCollectionActivity;

import java.util.ArrayList;

public class ViewAgentCollectionsRVAdapter extends RecyclerView.Adapter<ViewAgentCollectionsRVAdapter.CollectionViewHolder> implements Filterable {
    /**
     * Full source list, which filtering always reads so that clearing the query can bring every
     * row back.
     */
    ArrayList<AgentCollection> acollections1;
    /**
     * Currently displayed list; onBindViewHolder, getItemCount and the edit click all index into
     * it.
     */
    ArrayList<AgentCollection> mFilteredList;

    Context cnt;
    String permission;
    int month;

    public ViewAgentCollectionsRVAdapter(Context cnt, ArrayList<AgentCollection> acollections1) {
        this.acollections1 = acollections1;
        this.mFilteredList = acollections1;
        this.cnt = cnt;
        // The permission string is read once here from the SharedPreferences file named after the
        // package. Its default is empty, which hides the edit link.
        SharedPreferences sp = cnt.getSharedPreferences(cnt.getPackageName(), Context.MODE_PRIVATE);
        permission = sp.getString("permission", "");

    }


    public class CollectionViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAmount, tCollectionType, tvPaymentDate
                , tvAgent, tvPaymentMode, tvEdit,
                tvHabitationName, tvHabitationNameLabel;

        TableLayout tl;

        public CollectionViewHolder(View view) {
            super(view);
            tvAmount = (TextView) view.findViewById(R.id.tvAmount);
            tl = (TableLayout) view.findViewById(R.id.tl);
            tCollectionType = (TextView) view.findViewById(R.id.tCollectionType);
            tvPaymentMode = (TextView) view.findViewById(R.id.tvPaymentMode);
            tvPaymentDate = (TextView) view.findViewById(R.id.tvPaymentDate);
            tvEdit = (TextView) view.findViewById(R.id.tvEdit);
            tvAgent = (TextView) view.findViewById(R.id.tvAgent);
            tvHabitationName = (TextView) view.findViewById(R.id.tvHabitationName);
            tvHabitationNameLabel = (TextView) view.findViewById(R.id.tvHabitationNameLabel);

        }
    }


    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_agent_collections, parent, false);


        return new CollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CollectionViewHolder holder, int position) {

        // Only an exact, case-sensitive "Paid" selects the first background; every other status
        // selects the second.
        if (mFilteredList.get(position).getRemittacne_status().equals("Paid")) {
            holder.tl.setBackgroundColor(Color.parseColor("#FFA5D6A7"));
        } else {
            holder.tl.setBackgroundColor(Color.parseColor("#FFFFF59D"));
        }


        holder.tvAmount.setText(mFilteredList.get(position).getAmount());

        holder.tCollectionType.setText(mFilteredList.get(position).getCollection_type_dname());
        holder.tvPaymentMode.setText(mFilteredList.get(position).getPayment_mode_dname());
        // Dates containing "Select" or "0000" count as unset, so "0000-00-00" is shown as "NA".
        if (mFilteredList.get(position).getPayment_date().contains("Select") || mFilteredList.get(position).getPayment_date().contains("0000")) {
            holder.tvPaymentDate.setText("NA");
        } else {
            holder.tvPaymentDate.setText(mFilteredList.get(position).getPayment_date());
        }

        Log.i("Agent Code - ", String.valueOf(mFilteredList.get(position).getAgentname_agentcode()));
        holder.tvAgent.setText(mFilteredList.get(position).getAgentname_agentcode());
        holder.tvHabitationName.setText(mFilteredList.get(position).getHabitationname());

        // Permission is fixed for the adapter's lifetime, so every row gets the same outcome from
        // this check.
        if (!permission.contains("cir_agentcollection_update"))
            holder.tvEdit.setVisibility(View.GONE);
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(cnt, EditAgentCollectionActivity.class);
                // The position captured at bind time picks the record whose id is sent under the
                // "id" extra.
                i.putExtra("id", mFilteredList.get(position).getId());
                cnt.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<AgentCollection> result;
                // An empty query returns the full list object itself, with no copy, restoring all
                // rows.
                if (charString.isEmpty()) {
                    result = acollections1;
                } else {
                    ArrayList<AgentCollection> filteredList = new ArrayList<>();
                    for (AgentCollection androidVersion : acollections1) {
                        // Case-insensitive substring match, with null agent values skipped; the
                        // query "ab" matches "Agent AB01".
                        if (androidVersion.getAgentname_agentcode() != null &&
                                androidVersion.getAgentname_agentcode().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(androidVersion);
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
                // Runs on the UI thread; it replaces the displayed reference and redraws every
                // row.
                mFilteredList = (ArrayList<AgentCollection>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
