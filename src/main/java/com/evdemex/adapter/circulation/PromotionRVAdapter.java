/*
 * Lists promotion records in a RecyclerView, one card each, copying each record's fields into text
 * views. Each card's description starts collapsed and slides open or closed when its header is
 * tapped. The adapter keeps the caller's list by reference and reads it by position on every bind.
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
import com.evdemex.models.circulation.Promotion;

import java.util.List;

public class PromotionRVAdapter extends RecyclerView.Adapter<PromotionRVAdapter.PromotionViewHolder> {
    private List<Promotion> promotion;
    Context cnt;

    public PromotionRVAdapter(Context cnt, List<Promotion> promotion) {
        this.promotion = promotion;
        this.cnt = cnt;
    }

    @Override
    public PromotionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_promotion, parent, false);
        return new PromotionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PromotionViewHolder holder, int position) {
        // Every field is set on each bind because holders are reused across positions.
        holder.tvDate.setText(promotion.get(position).getDate());
        holder.tvUnitCode1.setText(promotion.get(position).getUnitcode());
        holder.tvAgentcode.setText(promotion.get(position).getAgentcode());
        holder.tvArea.setText(promotion.get(position).getArea());
        holder.tvCopies.setText(promotion.get(position).getCopies());
        holder.tvUnitname.setText(promotion.get(position).getUnitname());
        holder.tvBranchCode.setText(promotion.get(position).getBranchcode());
        holder.tvExpDescription.setText(promotion.get(position).getDescription());
        // Any running animation is cleared and the description is collapsed with label "(+)", so a
        // reused card never keeps the expanded state of the row it showed before.
        holder.tvExpDescription.clearAnimation();
        holder.tvExpDescription.setVisibility(View.GONE);
        holder.tvDescription.setText("Description (+)");
        holder.tvDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown gives the current state: a visible description is collapsed, while a
                // hidden one is made visible before sliding down so the animation has something to
                // draw.
                if(holder.tvExpDescription.isShown()){
                    holder.tvDescription.setText("Description (+)");
                    slide_up(cnt,holder.tvExpDescription);
                    holder.tvExpDescription.setVisibility(View.GONE);

                }else{
                    holder.tvDescription.setText("Description (-)");
                    holder.tvExpDescription.setVisibility(View.VISIBLE);
                    slide_down(cnt,holder.tvExpDescription);
                }
            }
        });
    }

    /**
     * Clears any animation in progress before starting; a null animation or view is ignored.
     */
    public void slide_down(Context ctx, View v){
        Animation a = AnimationUtils.loadAnimation(ctx, R.anim.slide_down);
        if(a != null){
            a.reset();
            if(v != null){
                v.clearAnimation();
                v.startAnimation(a);
            }
        }
    }

    /**
     * Same as slide_down but with the slide-up animation resource.
     */
    public void slide_up(Context ctx, View v){
        Animation a = AnimationUtils.loadAnimation(ctx, R.anim.slide_up);
        if(a != null){
            a.reset();
            if(v != null){
                v.clearAnimation();
                v.startAnimation(a);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Count follows the caller's list at the time of the call.
        return promotion.size();
    }

    /**
     * Finds the row's nine text views once when the row is inflated.
     */
    public class PromotionViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDate, tvUnitCode1, tvAgentcode, tvArea, tvCopies,tvUnitname,tvDescription,tvBranchCode,tvExpDescription;

        public PromotionViewHolder(View view) {
            super(view);
            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvUnitCode1 = (TextView) view.findViewById(R.id.tvUnitcode1);
            tvAgentcode = (TextView) view.findViewById(R.id.tvAgentcode);
            tvArea = (TextView) view.findViewById(R.id.tvArea);
            tvCopies = (TextView) view.findViewById(R.id.tvCopies);
            tvUnitname = (TextView) view.findViewById(R.id.tvUnitname);
            tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            tvBranchCode = (TextView) view.findViewById(R.id.tvBranchcode);
            tvExpDescription = (TextView) view.findViewById(R.id.tvExpDescription);
        }
    }
}
