/*
 * Shows a list of Subscribe records in a RecyclerView, one row_subscriber row per record, each
 * with a button that shows or hides a TableLayout of details. A boolean array running parallel to
 * the list and indexed by adapter position records which rows are expanded. onBindViewHolder
 * restores that state onto recycled rows, and the click listener flips it, swaps the button icon
 * and plays a slide animation. The array is sized once, from the list's length, in the
 * constructor.
 */
package com.evdemex.adapter.circulation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.R;
import com.evdemex.models.circulation.Subscribe;

import java.util.List;

public class SubscribeRVAdapter extends RecyclerView.Adapter<SubscribeRVAdapter.SubscribeViewHolder> {
    private List<Subscribe> subscribe;
    // expanded state of each row's detail table
    boolean[] expcoll_fg;
    /**
     * Context used only to load the slide animations in slide_down and slide_up.
     */
    Context cnt;


    /**
     * Keeps the caller's list reference and allocates one flag per item, all false, so every row
     * starts collapsed; a list of 3 gives {false, false, false}.
     */
    public SubscribeRVAdapter(Context cnt, List<Subscribe> subscribe) {
        this.subscribe = subscribe;
        this.expcoll_fg=new boolean[subscribe.size()];
        this.cnt=cnt;
    }

    /**
     * Looks up each child view once per inflated row so binding does not search the layout again.
     */
    public class SubscribeViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName, tvAgentCode, tvAgentName, tvSubscriberCode, tvPromotercode, tvStartdate, tvState, tvDistrict, tvMandal, tvCityVillage, tvStatus, tvDescription, tvExpDescription, tvHabitationName, tvConstname;
        Button btnCollExp;
        TableLayout tl;
        public SubscribeViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tvName);
            tvAgentCode = (TextView) view.findViewById(R.id.tvAgentCode);
            tvAgentName = (TextView) view.findViewById(R.id.tvAgentName);
            tvSubscriberCode = (TextView) view.findViewById(R.id.tvSubscriberCode);
            tvPromotercode = (TextView) view.findViewById(R.id.tvPromotercode);
            tvStartdate = (TextView) view.findViewById(R.id.tvStartdate);
            tvState = (TextView) view.findViewById(R.id.tvState);
            tvDistrict = (TextView) view.findViewById(R.id.tvDistrict);
            tvMandal = (TextView) view.findViewById(R.id.tvMandal);
            tvCityVillage = (TextView) view.findViewById(R.id.tvCityVillage);
            tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            tvExpDescription = (TextView) view.findViewById(R.id.tvExpDescription);
            tvHabitationName=(TextView) view.findViewById(R.id.tvHabitationName);
            tvConstname=(TextView) view.findViewById(R.id.tvConstname);
            btnCollExp = (Button) view.findViewById(R.id.btnCollExp);
            tl = (TableLayout) view.findViewById(R.id.tl);

        }
    }

    @Override
    public SubscribeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_subscriber, parent, false);

        return new SubscribeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubscribeViewHolder holder, int position) {
        // Fills every text field from the record at this position.
        holder.tvName.setText(subscribe.get(position).getName());
        holder.tvAgentCode.setText(subscribe.get(position).getAgentCode());
        holder.tvAgentName.setText(subscribe.get(position).getAgentName());
        holder.tvSubscriberCode.setText(subscribe.get(position).getSubscriberCode());
        holder.tvPromotercode.setText(subscribe.get(position).getPromoterCode());
        holder.tvStartdate.setText(subscribe.get(position).getStartDate());
        holder.tvState.setText(subscribe.get(position).getState());
        holder.tvDistrict.setText(subscribe.get(position).getDistrict());
        holder.tvMandal.setText(subscribe.get(position).getMandal());
        holder.tvCityVillage.setText(subscribe.get(position).getCityVillage());
        holder.tvStatus.setText(subscribe.get(position).getStatus());
        holder.tvConstname.setText(subscribe.get(position).getConstname());


        // Both branches set the icon and the table visibility because a recycled holder still
        // carries whatever state its previous row left behind.
        if(!expcoll_fg[position]){
            holder.btnCollExp.setBackgroundResource(R.drawable.ic_expand);
            holder.tl.setVisibility(View.GONE);
        }else{
            holder.btnCollExp.setBackgroundResource(R.drawable.ic_collapse);
            holder.tl.setVisibility(View.VISIBLE);
        }


        // A fresh listener is set on every bind, replacing the old one, so a click acts on the
        // holder and position of the current binding.
        holder.btnCollExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decides from the table's on-screen visibility rather than from the flag; isShown
                // also requires every ancestor to be visible.
                if(holder.tl.isShown()){
                    // The flag is updated first so that a later rebind of this position shows the
                    // same collapsed state.
                    expcoll_fg[position]=false;
                    holder.btnCollExp.setBackgroundResource(R.drawable.ic_expand);
                    slide_up(cnt,holder.tl);
                    holder.tl.setVisibility(View.GONE);
                }else{
                    expcoll_fg[position]=true;
                    holder.btnCollExp.setBackgroundResource(R.drawable.ic_collapse);
                    // The table is made VISIBLE before slide_down starts, so the animation runs on
                    // a view that is laid out.
                    holder.tl.setVisibility(View.VISIBLE);
                    slide_down(cnt,holder.tl);
                }
            }});

    }
    /**
     * Loads R.anim.slide_down, resets it, clears any animation already running on the view and
     * starts the new one; a null animation or view does nothing.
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
     * Mirror of slide_down using R.anim.slide_up.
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
        // Row count comes straight from the backing list.
        return subscribe.size();
    }
}
