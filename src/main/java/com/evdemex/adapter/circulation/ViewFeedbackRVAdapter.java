/*
 * Lists feedback entries in rows with a collapsible details section, and supports filtering by
 * text. Two list references are kept: the full list, which is the source for filtering, and
 * mFilteredList, which is what binding and the item count read. At first both refer to the same
 * list. The filter builds a new list of entries whose remarks or feedback type contain the query,
 * ignoring case, then publishes it as mFilteredList and rebinds every row. A boolean array indexed
 * by row position remembers which rows are expanded, so recycled views come back in the right
 * state. The "more" text and the expand button run the same toggle.
 */
package com.evdemex.adapter.circulation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.R;
import com.evdemex.models.circulation.FeedbackTypes;

import java.util.ArrayList;

public class ViewFeedbackRVAdapter extends RecyclerView.Adapter<ViewFeedbackRVAdapter.CollectionViewHolder> implements Filterable {
    /**
     * The full, unfiltered list. performFiltering always searches this list, never the current
     * filtered one.
     */
    ArrayList<FeedbackTypes> alPFeedback1;
    ArrayList<FeedbackTypes> mFilteredList;
    Context cnt;
    String permission;
    int month;
    /**
     * Holds the expanded flag for each position. It is sized once from the initial list and
     * indexed by position in the currently shown list, so a flag belongs to a position, not to a
     * particular entry.
     */
    boolean[] expcoll_fg;

    public ViewFeedbackRVAdapter(Context cnt, ArrayList<FeedbackTypes> alPFeedback1) {
        this.alPFeedback1 = alPFeedback1;
        // The same list object as alPFeedback1 until a filter result is published, so the item
        // count starts at the full size.
        this.mFilteredList = alPFeedback1;
        // Java sets every flag to false here, so all rows start collapsed.
        expcoll_fg = new boolean[mFilteredList.size()];
        this.cnt = cnt;
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_feedback_details, parent, false);
        CollectionViewHolder viewHolder = new CollectionViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CollectionViewHolder holder, final int position) {
        holder.tvFeedbackType.setText(mFilteredList.get(position).getmFeedbackType());
        holder.tvDescription.setText(mFilteredList.get(position).getmDescription());
        holder.tvRemarks.setText(mFilteredList.get(position).getmRemarks());
        holder.etCMRemarks.setText(mFilteredList.get(position).getmCMRemarks());
        holder.etRMRemarks.setText(mFilteredList.get(position).getmRMRemarks());
        holder.etDeptHeadRemarks.setText(mFilteredList.get(position).getmDeptHeadRemarks());

        // Reapplies the stored flag on every bind, because a recycled holder may still show
        // another row's expanded state.
        if (!expcoll_fg[position]) {
            holder.btnCollExp.setBackgroundResource(R.drawable.ic_expand);
            holder.tl.setVisibility(View.GONE);
        } else {
            holder.btnCollExp.setBackgroundResource(R.drawable.ic_collapse);
            holder.tl.setVisibility(View.VISIBLE);
        }

        // The toggle checks what is actually shown, not the flag. isShown is also false when any
        // ancestor is hidden. To collapse, it starts the slide-up and then sets GONE. To expand,
        // it sets VISIBLE first, so the slide-down runs on a visible view.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.tl.isShown()) {
                    expcoll_fg[position] = false;
                    holder.btnCollExp.setBackgroundResource(R.drawable.ic_expand);
                    slide_up(cnt, holder.tl);
                    holder.tl.setVisibility(View.GONE);
                } else {
                    expcoll_fg[position] = true;
                    holder.btnCollExp.setBackgroundResource(R.drawable.ic_collapse);
                    holder.tl.setVisibility(View.VISIBLE);
                    slide_down(cnt, holder.tl);
                }
            }
        });
        // Runs the same toggle as the "more" text, so both controls stay in step through the
        // shared flag.
        holder.btnCollExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.tl.isShown()) {
                    expcoll_fg[position] = false;
                    holder.btnCollExp.setBackgroundResource(R.drawable.ic_expand);
                    slide_up(cnt, holder.tl);
                    holder.tl.setVisibility(View.GONE);
                } else {
                    expcoll_fg[position] = true;
                    holder.btnCollExp.setBackgroundResource(R.drawable.ic_collapse);
                    holder.tl.setVisibility(View.VISIBLE);
                    slide_down(cnt, holder.tl);
                }
            }
        });
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query returns the full list object itself, which clears the filter.
                String charString = charSequence.toString();
                ArrayList<FeedbackTypes> resultList;
                if (charString.isEmpty()) {
                    resultList = alPFeedback1;
                } else {
                    ArrayList<FeedbackTypes> filteredList = new ArrayList<>();
                    for (FeedbackTypes al : alPFeedback1) {
                        // This is a substring match after lower-casing both sides. For example,
                        // the query "Late" matches remarks reading "delivery late". A match in
                        // either field keeps the entry.
                        if (al.getmRemarks().toLowerCase().contains(charString.toLowerCase())
                                || al.getmFeedbackType().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(al);
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }
//Invoked in the UI thread to publish the filtering results in the user interface.
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list and rebinds all rows. The expanded flags are not reset,
                // so they now apply to whichever entries sit at those positions.
                mFilteredList = (ArrayList<FeedbackTypes>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    /**
     * Loads the slide-down animation, resets it, and restarts it on the view after clearing any
     * running animation. A null animation or a null view is skipped.
     */
    public void slide_down(Context ctx, View v) {
        Animation a = AnimationUtils.loadAnimation(ctx, R.anim.slide_down);
        if (a != null) {
            a.reset();
            if (v != null) {
                v.clearAnimation();
                v.startAnimation(a);
            }
        }
    }

    /**
     * Same steps as slide_down, using the slide-up animation, which is played before the section
     * is hidden.
     */
    public void slide_up(Context ctx, View v) {
        Animation a = AnimationUtils.loadAnimation(ctx, R.anim.slide_up);
        if (a != null) {
            a.reset();
            if (v != null) {
                v.clearAnimation();
                v.startAnimation(a);
            }
        }
    }

    public class CollectionViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFeedbackType;
        public TextView tvDescription;
        public TextView tvRemarks;
        public TextView tvMore;
        public Button btnCollExp;
        public LinearLayout tl;
        /**
         * These remark fields are package-private and are filled from the entry on each bind.
         */
        EditText etCMRemarks, etRMRemarks, etDeptHeadRemarks;

        public CollectionViewHolder(View v) {
            super(v);
            tvFeedbackType = (TextView) v.findViewById(R.id.tvFeedbackType);
            tvDescription = (TextView) v.findViewById(R.id.tvDescription);
            tvRemarks = (TextView) v.findViewById(R.id.tvRemarks);
            tvMore = (TextView) v.findViewById(R.id.tvMore);
            btnCollExp = (Button) v.findViewById(R.id.btnCollExp);
            tl = (LinearLayout) v.findViewById(R.id.tl);
            etCMRemarks = (EditText) v.findViewById(R.id.etCMRemarks);
            etRMRemarks = (EditText) v.findViewById(R.id.etRMRemarks);
            etDeptHeadRemarks = (EditText) v.findViewById(R.id.etDeptHeadRemarks);
        }
    }
}
