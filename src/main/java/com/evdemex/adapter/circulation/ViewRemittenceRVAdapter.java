/*
 * Lists remittance records with amount, payment mode, bank and the date part of created_date.
 * Tapping details toggles a text listing the collection entries behind the remittance; they are
 * fetched from the local database by the record's comma-separated ids. Edit opens
 * EditRemittenceActivity with the record id. Expanded flags are indexed by adapter position, reset
 * whenever a filter result is published, and replayed on bind only while search_fg is true.
 */
package com.evdemex.adapter.circulation;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.R;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.Remittence;
import com.evdemex.ui.circulation.EditRemittenceActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ViewRemittenceRVAdapter extends RecyclerView.Adapter<ViewRemittenceRVAdapter.CollectionViewHolder> implements Filterable {

    /**
     * rts1 is the full list. mFilteredList is what is shown; it starts as the same reference and
     * is replaced by the filter.
     */
    ArrayList<Remittence> rts1, mFilteredList;
    boolean expcoll_fg[];
    Context cnt;
    DatabaseHandler db;
    /**
     * A non-empty search clears this flag and a details tap sets it again. While it is false, bind
     * does not reopen rows marked expanded.
     */
    boolean search_fg = true;

    public ViewRemittenceRVAdapter(Context cnt, ArrayList<Remittence> rts) {
        this.rts1 = rts;
        this.cnt = cnt;
        mFilteredList = rts;
        db = new DatabaseHandler(cnt);
        // Sized to the list length at construction; publishResults replaces it with one sized to
        // the full list.
        expcoll_fg = new boolean[mFilteredList.size()];

    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_remittence, viewGroup, false);

        return new CollectionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CollectionViewHolder holder, final int position) {
        holder.tvAmount.setText(mFilteredList.get(position).getAmount());
        holder.tvPaymentMode.setText(mFilteredList.get(position).getPayment_mode_dname());
        holder.tvPaymentBank.setText(mFilteredList.get(position).getBank_dname());
        // Shows only the text before the first space of created_date. A value without a space is
        // shown whole.
        holder.tvPaymentDate.setText(mFilteredList.get(position).getCreated_date().split(" ")[0]);

        // Always collapsed first on bind; the replay below reopens it if the row's flag is set.
        holder.tvRemitaceDetails.setVisibility(View.GONE);

        holder.tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                search_fg = true;

                // The toggle is decided from visibility. Collapsing needs no lookup, but expanding
                // queries the database on every tap.
                if (holder.tvRemitaceDetails.getVisibility() == View.VISIBLE) {
                    holder.tvRemitaceDetails.setVisibility(View.GONE);
                    expcoll_fg[position] = false;
                } else {
                    expcoll_fg[position] = true;

                    // Builds one "?" per id, joined by commas, and passes it with the ids. For
                    // example, ids "4,7,9" give "?,?,?". An empty id string still splits into one
                    // empty id and gives "?".
                    String[] str_ids = mFilteredList.get(position).getComma_ids().split(",");

                    String str_in = "";
                    for (int i = 0; i < str_ids.length; i++) {
                        if (i == str_ids.length - 1)
                            str_in += "?";
                        else
                            str_in += "?" + ",";
                    }

                    ArrayList<HashMap<String, String>> alRemit = db.addAmountDetailsByCollectionIds(str_ids, str_in);

                    // A null result leaves the details hidden even though the flag was just set to
                    // true.
                    if (alRemit != null) {

                        holder.tvRemitaceDetails.setVisibility(View.VISIBLE);

                        String sRemit = "";

                        // if android version 7 and above
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {

                                for (int i = 0; i < alRemit.size(); i++) {

                                    // &nbsp; keeps the gaps because HTML collapses plain spaces.
                                    // Entries are separated by a blank line, with no break after
                                    // the last one.
                                    sRemit += alRemit.get(i).get("agent_code") + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
                                            + alRemit.get(i).get("created_date") + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<b><font color='red'>"
                                            + cnt.getResources().getString(R.string.rs_symbol) + alRemit.get(i).get("amount") + "</font></b>";

                                    if (i != alRemit.size() - 1)
                                        sRemit += "<br><br>";

                                }
                                holder.tvRemitaceDetails.setText(Html.fromHtml(sRemit, Html.FROM_HTML_MODE_LEGACY));
                            } catch (Exception ex) {
                                for (int i = 0; i < alRemit.size(); i++) {

                                    sRemit += alRemit.get(i).get("agent_code") + "   - " + alRemit.get(i).get("created_date") + "   - "
                                            + cnt.getResources().getString(R.string.rs_symbol) + alRemit.get(i).get("amount") + "\n\n";

                                    if (i != alRemit.size() - 1)
                                        sRemit += "\n\n";

                                }
                                holder.tvRemitaceDetails.setText(sRemit);
                            }
                        } else {

                            try {

                                for (int i = 0; i < alRemit.size(); i++) {

                                    sRemit += alRemit.get(i).get("agent_code") + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"
                                            + alRemit.get(i).get("created_date") + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<b><font color='red'>"
                                            + cnt.getResources().getString(R.string.rs_symbol) + alRemit.get(i).get("amount") + "</font></b>";

                                    if (i != alRemit.size() - 1)
                                        sRemit += "<br><br>";

                                }
                                // Same HTML layout as the branch above, using the older fromHtml
                                // call.
                                holder.tvRemitaceDetails.setText(Html.fromHtml(sRemit));

                            } catch (Exception ex) {

                                for (int i = 0; i < alRemit.size(); i++) {

                                    sRemit += alRemit.get(i).get("agent_code") + "   - " + alRemit.get(i).get("created_date") + "   - "
                                            + cnt.getResources().getString(R.string.rs_symbol) + alRemit.get(i).get("amount") + "\n\n";

                                    if (i != alRemit.size() - 1)
                                        sRemit += "\n\n";

                                }
                                holder.tvRemitaceDetails.setText(sRemit);
                            }
                        }

                    }
                }
            }
        });

        // Calls the listener just set, so a recycled row that was expanded runs the lookup again
        // and shows its details. This is skipped once a non-empty search has cleared search_fg.
        if (expcoll_fg[position] && search_fg)
            holder.tvDetails.callOnClick();

        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent edtRemit = new Intent(cnt, EditRemittenceActivity.class);
                // Only the record id is passed; the edit screen receives it as the "id" extra.
                edtRemit.putExtra("id", mFilteredList.get(position).getId());
                cnt.startActivity(edtRemit);
            }
        });
    }

    public class CollectionViewHolder extends RecyclerView.ViewHolder {

        public TextView tvAmount,  tvRemitaceDetails, tvPaymentDate, tvPaymentMode, tvPaymentBank, tvDetails, tvEdit;
        public TextView btnCollExp;

        public CollectionViewHolder(View view) {
            super(view);

            tvAmount = (TextView) view.findViewById(R.id.tvAmount);
            tvRemitaceDetails = (TextView) view.findViewById(R.id.tvRemitaceDetails);
            tvPaymentDate = (TextView) view.findViewById(R.id.tvPaymentDate);
            tvPaymentMode = (TextView) view.findViewById(R.id.tvPaymentMode);
            tvPaymentBank = (TextView) view.findViewById(R.id.tvPaymentBank);
            tvDetails = (TextView) view.findViewById(R.id.tvDetails);
            tvEdit = (TextView) view.findViewById(R.id.tvEdit);
            btnCollExp = (TextView) view.findViewById(R.id.btnCollExp);

        }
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
                // Matches bank_dname as a case-insensitive substring. For example, "NORTH" matches
                // "North Bank". An empty query restores the full list reference.
                String charString = charSequence.toString();
                ArrayList<Remittence> filteredList;

                if (charString.isEmpty()) {
                    filteredList = rts1;
                } else {
                    filteredList = new ArrayList<>();

                    search_fg = false;

                    for (Remittence ri : rts1) {
                        if (ri.getBank_dname().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(ri);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                mFilteredList = (ArrayList<Remittence>) filterResults.values;
                // Positions change after filtering, so all flags are reset to collapsed. The array
                // is sized to the full list, which leaves room for every shown position.
                expcoll_fg = new boolean[rts1.size()];
                notifyDataSetChanged();
            }
        };
    }
}
