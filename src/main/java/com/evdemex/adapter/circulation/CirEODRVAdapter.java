/*
 * Shows CirEod task records as read-only rows. onBindViewHolder copies each record's fields into
 * the row's text views, with the date shown as stored and not reformatted. It also wires the
 * Description header to show or hide the full description with a slide animation. The open or
 * closed state lives only in the view; the adapter keeps none.
 */
package com.evdemex.adapter.circulation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.R;
import com.evdemex.models.circulation.CirEod;

import java.util.List;

public class CirEODRVAdapter extends RecyclerView.Adapter<CirEODRVAdapter.EodViewHolder> {
    private List<CirEod> cirEods;
    Context cnt;

    public CirEODRVAdapter(Context cnt, List<CirEod> cirEods) {
        this.cirEods = cirEods;
        this.cnt = cnt;
    }

    @NonNull
    @Override
    public EodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows use row_eods, which holds only text views.
        View listitem = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_eods, parent, false);
        EodViewHolder eodViewHolder = new EodViewHolder(listitem);
        return eodViewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull EodViewHolder holder, int position) {
        holder.tvUnitCode.setText(cirEods.get(position).getUnitcode());
        holder.tvEodDate.setText(cirEods.get(position).getEoddate());
        holder.tvUnitName.setText(cirEods.get(position).getUnitname());
        holder.tvWorkType.setText(cirEods.get(position).getWorktype());
        holder.tvBranchCode.setText(cirEods.get(position).getBranchcode());
        holder.tvExpDescription.setText(cirEods.get(position).getDescription());

        // Toggles on whether the full description is on screen and switches the header's (+) or
        // (-) marker. Collapsing starts the slide-up before GONE; expanding makes the text VISIBLE
        // first so the slide-down can draw it. No per-position state is kept, so a recycled row
        // keeps whatever visibility its view last had.
        holder.tvDescription.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (holder.tvExpDescription.isShown()) {
                    holder.tvDescription.setText("Description (+)");
                    slide_up(cnt, holder.tvExpDescription);
                    holder.tvExpDescription.setVisibility(View.GONE);
                } else {
                    holder.tvDescription.setText("Description (-)");
                    holder.tvExpDescription.setVisibility(View.VISIBLE);
                    slide_down(cnt, holder.tvExpDescription);

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return cirEods.size();
    }

    public class EodViewHolder extends RecyclerView.ViewHolder {
        public TextView tvUnitCode, tvDescription, tvExpDescription;
        public TextView tvEodDate;
        public TextView tvUnitName;
        public TextView tvWorkType;
        public TextView tvBranchCode;


        public EodViewHolder(View itemView) {
            super(itemView);
            tvUnitCode = itemView.findViewById(R.id.tvUnitCode);
            tvUnitName = itemView.findViewById(R.id.tvUnitName);
            tvWorkType = itemView.findViewById(R.id.tvWorkType);
            tvEodDate = itemView.findViewById(R.id.tvEodDate);
            tvDescription = itemView.findViewById(R.id.tvDescription);
            tvBranchCode = itemView.findViewById(R.id.tvBranchCode);
            tvExpDescription = itemView.findViewById(R.id.tvExpDescription);

        }
    }

    /**
     * Cancels any animation still running on v and starts the slide; a null animation or view does
     * nothing.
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
     * Mirror of slide_down using the slide_up resource.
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
}
