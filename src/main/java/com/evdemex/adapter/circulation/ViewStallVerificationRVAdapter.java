/*
 * Shows a list of stall verification records, each as a row with a short summary and a hidden
 * panel of editable fields that the user can expand or collapse. The constructor keeps the full
 * list and a filtered view that starts as the same list. getFilter swaps the filtered view and
 * rebinds. onBindViewHolder fills each row from the filtered view. It stores each row's expanded
 * state in an array indexed by the record's place in the full list, so the state survives
 * filtering. Tapping the image loads the same URL into a full-size dialog.
 */
package com.evdemex.adapter.circulation;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdemex.R;
import com.evdemex.models.circulation.StallVerification;
import com.evdemex.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Filterable lets a search field narrow the rows through getFilter. Every bind and count reads
 * mFilteredList, never alSV1 directly.
 */
public class ViewStallVerificationRVAdapter extends RecyclerView.Adapter<ViewStallVerificationRVAdapter.CollectionViewHolder> implements Filterable {
    /**
     * Read once in the constructor from the preferences file named after the package. It becomes
     * an empty string when no "permission" key is stored.
     */
    String permission;

    public class CollectionViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAgent, tvDate, tvStallName, tvLocation, tvOwnerName, tvTotKMTravel, tvMore;
        ImageView ivImagePreview;
        Button btnCollExp;
        LinearLayout tl;
        EditText etStallName, etLocation, etOwnerName, etMobileNo,
                etSakshiSupply, etSakshiSales, etEenaduSupply, etEenaduSales,
                etAndraJyothiSupply, etAndraJyothiSales, etNTSupply, etNTSales,
                etOtherSupply, etOtherSales, etStartPlace, etEndPlace,
                etTotalKMTravelled, etRemarks;

        /**
         * Looks up every view in the row layout once, so binding does not repeat findViewById for
         * each field.
         */
        public CollectionViewHolder(View v) {
            super(v);
            tvAgent = (TextView) v.findViewById(R.id.tvAgent);
            tvDate = (TextView) v.findViewById(R.id.tvDate);
            tvStallName = (TextView) v.findViewById(R.id.tvStallName);
            tvLocation = (TextView) v.findViewById(R.id.tvLocation);
            tvOwnerName = (TextView) v.findViewById(R.id.tvOwnerName);
            tvTotKMTravel = (TextView) v.findViewById(R.id.tvTotKMTravel);
            tvMore = (TextView) v.findViewById(R.id.tvMore);
            ivImagePreview = v.findViewById(R.id.ivImagePreview);

            btnCollExp = (Button) v.findViewById(R.id.btnCollExp);
            tl = (LinearLayout) v.findViewById(R.id.tl);

            etStallName = v.findViewById(R.id.etStallName);
            etLocation= v.findViewById(R.id.etLocation);
            etOwnerName= v.findViewById(R.id.etOwnerName);
            etMobileNo = v.findViewById(R.id.etMobileNo);
            etSakshiSupply= v.findViewById(R.id.etSakshiSupply);
            etSakshiSales= v.findViewById(R.id.etSakshiSales);
            etEenaduSupply = v.findViewById(R.id.etEenaduSupply);
            etEenaduSales= v.findViewById(R.id.etEenaduSales);
            etAndraJyothiSupply= v.findViewById(R.id.etAndraJyothiSupply);
            etAndraJyothiSales= v.findViewById(R.id.etAndraJyothiSales);
            etNTSupply= v.findViewById(R.id.etNTSupply);
            etNTSales = v.findViewById(R.id.etNTSales);
            etOtherSupply= v.findViewById(R.id.etOtherSupply);
            etOtherSales= v.findViewById(R.id.etOtherSales);
            etStartPlace= v.findViewById(R.id.etStartPlace);
            etEndPlace= v.findViewById(R.id.etEndPlace);
            etTotalKMTravelled = v.findViewById(R.id.etTotalKMTravelled);
            etRemarks= v.findViewById(R.id.etRemarks);
        }
    }

    Context cnt;
    /**
     * alSV1 is the full list and mFilteredList is what is shown. They are the same object until a
     * filter publishes a new list, or again after an empty query.
     */
    ArrayList<StallVerification> alSV1, mFilteredList;
    /**
     * One entry per record in the full list, all false (collapsed) at first. Its size is fixed
     * from the list size at construction.
     */
    boolean[] expcoll_fg;
    int month;

    public ViewStallVerificationRVAdapter(Context ctx, ArrayList<StallVerification> alSV) {
        alSV1 = alSV;
        mFilteredList = alSV;

        // Sized from mFilteredList, which at this point is the same list as alSV1, so it matches
        // the full list's length.
        expcoll_fg = new boolean[mFilteredList.size()];
        cnt = ctx;

        SharedPreferences prfs = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        permission = prfs.getString("permission", "");
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_stall_verification, parent, false);
        return new CollectionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CollectionViewHolder holder, final int position) {

        holder.tvAgent.setText(mFilteredList.get(position).getAgent_code() + " - " + mFilteredList.get(position).getAgent_name());
        holder.tvDate.setText(CommonUtils.strToDate(mFilteredList.get(position).getCreatedon()));
        holder.tvStallName.setText(mFilteredList.get(position).getStall_name());
        holder.tvLocation.setText(mFilteredList.get(position).getStall_location());
        holder.tvOwnerName.setText(mFilteredList.get(position).getOwner_name());
        // The summary line appends " KM", while the detail field below shows the raw value.
        holder.tvTotKMTravel.setText(mFilteredList.get(position).getTotalkm_travelled() + " KM");


        holder.etStallName.setText(mFilteredList.get(position).getStall_name());
        holder.etLocation.setText(mFilteredList.get(position).getStall_location());
        holder.etOwnerName.setText(mFilteredList.get(position).getOwner_name());
        holder.etMobileNo.setText(mFilteredList.get(position).getMobile_no());

        holder.etSakshiSupply.setText(mFilteredList.get(position).getSsup());

        holder.etSakshiSales.setText(mFilteredList.get(position).getSsale());
        holder.etEenaduSupply.setText(mFilteredList.get(position).getEsup());

        holder.etEenaduSales.setText(mFilteredList.get(position).getEsale());
        holder.etAndraJyothiSupply.setText(mFilteredList.get(position).getAsup());

        holder.etAndraJyothiSales.setText(mFilteredList.get(position).getAsale());
        holder.etNTSupply.setText(mFilteredList.get(position).getNtsup());

        holder.etNTSales.setText(mFilteredList.get(position).getNtsale());

        // The image URL is the fixed media base plus the record's image_path. thumbnail(0.5f)
        // shows a half-size load first, error swaps in no_image on failure, and
        // DiskCacheStrategy.ALL caches the data so the dialog's load of the same URL can reuse it.
        Glide.with(cnt)
                .load("https://apps.newsportal.example/media_apps/" + mFilteredList.get(position).getImage_path())
                .error(R.drawable.no_image)
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivImagePreview);

        holder.ivImagePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rebuilds the same URL used for the row image and reads the record by the bound
                // position at click time.
                showBoysInfoDialog("https://apps.newsportal.example/media_apps/" + mFilteredList.get(position).getImage_path());
            }
        });

        holder.etStartPlace.setText(mFilteredList.get(position).getStart_place());
        holder.etEndPlace.setText(mFilteredList.get(position).getEnd_place());
        holder.etTotalKMTravelled.setText(mFilteredList.get(position).getTotalkm_travelled());
        holder.etRemarks.setText(mFilteredList.get(position).getRemarks());


        CollectionViewHolder filterViewHolder = holder;
        // Computed once per bind and captured by both click listeners, so a toggle writes the flag
        // of the record shown in this row.
        final int flag = flagIndex(position);

        // Restore the expanded/collapsed state of this row
        if (!expcoll_fg[flag]) {
            filterViewHolder.btnCollExp.setBackgroundResource(R.drawable.ic_expand);
            filterViewHolder.tl.setVisibility(View.GONE);
        } else {
            filterViewHolder.btnCollExp.setBackgroundResource(R.drawable.ic_collapse);
            filterViewHolder.tl.setVisibility(View.VISIBLE);
        }

        // The "more" text and the arrow button toggle the panel identically. The flag is indexed
        // by the record's position in the full list, not in the filtered list.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the panel's current visibility rather than the stored flag, so the flag is
                // rewritten to match what the user sees. When collapsing, the slide-up starts
                // before the panel is hidden.
                if (holder.tl.isShown()) {
                    expcoll_fg[flag] = false;
                    holder.btnCollExp.setBackgroundResource(R.drawable.ic_expand);
                    slide_up(cnt, holder.tl);
                    holder.tl.setVisibility(View.GONE);
                } else {
                    expcoll_fg[flag] = true;
                    holder.btnCollExp.setBackgroundResource(R.drawable.ic_collapse);
                    // The panel is made visible before slide_down starts, because an animation on
                    // a GONE view would not be drawn.
                    holder.tl.setVisibility(View.VISIBLE);
                    slide_down(cnt, holder.tl);
                }
            }
        });
        holder.btnCollExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.tl.isShown()) {
                    expcoll_fg[flag] = false;
                    holder.btnCollExp.setBackgroundResource(R.drawable.ic_expand);
                    slide_up(cnt, holder.tl);
                    holder.tl.setVisibility(View.GONE);
                } else {
                    expcoll_fg[flag] = true;
                    holder.btnCollExp.setBackgroundResource(R.drawable.ic_collapse);
                    holder.tl.setVisibility(View.VISIBLE);
                    slide_down(cnt, holder.tl);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    /**
     * Finds the record's index in the full list by reference identity (==), not equals, with a
     * linear scan. Example: full list [A, B, C], filtered to [C]; position 0 holds C, found at i =
     * 2, so flag 2 is used. If the record is not found, it falls back to the filtered position.
     */
    private int flagIndex(int position) {
        StallVerification sv = mFilteredList.get(position);
        for (int i = 0; i < alSV1.size(); i++) {
            if (alSV1.get(i) == sv) return i;
        }
        return position;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<StallVerification> result;
                if (charString.isEmpty()) {
                    result = alSV1;
                } else {
                    ArrayList<StallVerification> filteredList = new ArrayList<>();
                    for (StallVerification adb : alSV1) {
                        if (adb.getAgent_name().toLowerCase().contains(charString.toLowerCase())
                                || adb.getAgent_code().contains(charString)) {
                            filteredList.add(adb);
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
                // Replaces the shown list and redraws every row. The expand flags do not need
                // resetting because they are keyed to the full list.
                mFilteredList = (ArrayList<StallVerification>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Loads slide_down from resources and restarts it on the view. clearAnimation cancels a slide
     * still running from an earlier tap, so quick taps do not stack animations.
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
     * Mirrors slide_down with the slide_up resource. Both skip quietly when the animation or view
     * is null.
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

    /**
     * Builds a dialog around an inflated preview layout and loads the given URL into its image
     * with the same Glide options as the row. The layout is inflated with a null parent because
     * the dialog supplies its own container.
     */
    public void showBoysInfoDialog(String path) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(cnt);
        View mView = LayoutInflater.from(cnt).inflate(R.layout.row_image_preview_dialog, null);
        mBuilder.setView(mView);

        ImageView ivImagePreviewFullScreen = mView.findViewById(R.id.ivImagePreviewFullScreen);

        Glide.with(cnt)
                .load(path)
                .error(R.drawable.no_image)
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivImagePreviewFullScreen);

        // The empty handler is enough: an AlertDialog button dismisses the dialog after its
        // listener runs.
        mBuilder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

            }
        });

        AlertDialog dialog = mBuilder.create();
        dialog.show();
    }

}
