/*
 * Shows a list of Collection records in a RecyclerView, one row_collection row per item, copying
 * ten getter values of the item into text views. The Description label in each row works as a
 * toggle. A click checks whether the expanded description text is showing, then either collapses
 * it with the slide_up animation or expands it with slide_down, and switches the label between (+)
 * and (-). The list is held by reference and its size drives getItemCount, so every bound position
 * must index an existing item.
 */
package com.evdemex.adapter.circulation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.R;
import com.evdemex.models.circulation.Collection;

import java.util.List;

public class CollectionRVAdapter extends RecyclerView.Adapter<CollectionRVAdapter.CollectionViewHolder> {

    /**
     * Holds the views looked up once when a row is inflated, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    public class CollectionViewHolder extends RecyclerView.ViewHolder {
        public TextView tvWorkType;
        public TextView tvDate;
        public TextView tvUnitCode;
        public TextView tvAgentcode;
        public TextView tvCollectionType;
        public TextView tvCollection;
        public TextView tvReqdeposit;
        public TextView tvMode;
        public TextView tvUnitName;
        public TextView tvDescription;
        public TextView tvBranchCode1;
        public TextView tvExpDescription;


        public CollectionViewHolder(View view) {
            super(view);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvUnitCode = (TextView) view.findViewById(R.id.tvUnitCode);
            tvAgentcode = (TextView) view.findViewById(R.id.tvAgentcode);
            tvCollectionType = (TextView) view.findViewById(R.id.tvCollectionType);
            tvCollection = (TextView) view.findViewById(R.id.tvCollection);
            tvReqdeposit = (TextView) view.findViewById(R.id.tvReqdeposit);
            tvMode = (TextView) view.findViewById(R.id.tvMode);
            tvUnitName = (TextView) view.findViewById(R.id.tvUnitName);
            tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            tvBranchCode1 = (TextView) view.findViewById(R.id.tvBranchcode1);
            tvExpDescription = (TextView) view.findViewById(R.id.tvExpDescription);
        }
    }

    /**
     * Same list object the caller passed in; changes the caller makes to it appear only when
     * RecyclerView is told to rebind.
     */
    private List<Collection> collection;
    /**
     * Context used by the click handler to load the slide animations.
     */
    Context cnt;

    public CollectionRVAdapter(Context context, List<Collection> staffMember) {
        this.collection = staffMember;
        this.cnt = context;
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout parameters.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_collection, parent, false);

        return new CollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CollectionViewHolder holder, final int position) {

        // Each getter call indexes the list by the bound position, which must be below
        // getItemCount().
        holder.tvDate.setText(collection.get(position).getDate());
        holder.tvUnitCode.setText(collection.get(position).getUnitcode());
        holder.tvAgentcode.setText(collection.get(position).getAgentcode());
        holder.tvCollectionType.setText(collection.get(position).getCollection_type());
        holder.tvCollection.setText(collection.get(position).getCollection());
        holder.tvReqdeposit.setText(collection.get(position).getReqdeposit());
        holder.tvMode.setText(collection.get(position).getMode());
        holder.tvUnitName.setText(collection.get(position).getUnitname());
        holder.tvBranchCode1.setText(collection.get(position).getBranchcode());
        // The item's description goes only into the hidden tvExpDescription; tvDescription gets no
        // item text and serves as the toggle label.
        holder.tvExpDescription.setText(collection.get(position).getDescription());

        holder.tvDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isShown is false when the view or any ancestor is not VISIBLE, so a collapsed
                // description takes the expand branch.
                if (holder.tvExpDescription.isShown()) {
                    holder.tvDescription.setText("Description (+)");
                    slide_up(cnt, holder.tvExpDescription);
                    holder.tvExpDescription.setVisibility(View.GONE);
                } else {
                    holder.tvDescription.setText("Description (-)");
                    // The view is made VISIBLE before slide_down starts, so the animation runs on
                    // a view that is laid out and drawn.
                    holder.tvExpDescription.setVisibility(View.VISIBLE);
                    slide_down(cnt, holder.tvExpDescription);
                }
            }
        });

    }

    /**
     * Loads the slide_down animation on each call. reset rewinds it, and clearAnimation stops any
     * animation still running, so rapid toggles restart from the beginning. A null animation or
     * view is ignored.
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
     * Same steps as slide_down, using the slide_up animation resource.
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

    @Override
    public int getItemCount() {
        // One row per list element; an empty list shows no rows.
        return collection.size();
    }
}
