/*
 * Shows point-verification records as rows that expand and collapse. Each row shows agent, date,
 * copy counts, kilometres, reach times and prefilled edit fields, plus an image loaded with Glide
 * that opens a larger copy in a dialog when tapped. Expanded state lives in expcoll_fg and is
 * indexed by a record's place in the full list rather than the shown list, so a row keeps its
 * state when filtering moves it. getFilter swaps mFilteredList and calls notifyDataSetChanged,
 * which rebinds every row through onBindViewHolder.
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
import com.evdemex.models.circulation.PointVerification;

import java.util.ArrayList;

public class ViewPointVerificationRVAdapter extends RecyclerView.Adapter<ViewPointVerificationRVAdapter.CollectionViewHolder> implements Filterable {

    /**
     * Full, unfiltered list. The filter reads from it and fullIndex searches it.
     */
    ArrayList<PointVerification> alPV1;
    Context cnt;
    int month;
    String permission;

    /**
     * List the adapter currently shows, which getItemCount and onBindViewHolder read. It starts as
     * the same reference as alPV1 and is replaced only in publishResults.
     */
    ArrayList<PointVerification> mFilteredList;

    public ViewPointVerificationRVAdapter(Context cnt, ArrayList<PointVerification> alPV1) {
        this.alPV1 = alPV1;
        mFilteredList = alPV1;
        // Sized while mFilteredList is still alPV1, so there is one slot per record of the full
        // list. It is never resized.
        expcoll_fg = new boolean[mFilteredList.size()];

        this.cnt = cnt;
        // Reads from the preferences file named after the package; a missing "permission" key
        // gives an empty string.
        SharedPreferences spr = cnt.getSharedPreferences(cnt.getPackageName(), Context.MODE_PRIVATE);
        permission = spr.getString("permission", "");
    }

    /**
     * True means the row's detail layout is expanded. It is indexed through fullIndex, never by
     * adapter position directly.
     */
    boolean expcoll_fg[];

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout params.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_point_verification, viewGroup, false);

        return new CollectionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CollectionViewHolder holder, final int position) {

        holder.tvAgent.setText(mFilteredList.get(position).getAgent_code() + " - " + mFilteredList.get(position).getAgent_name());
        holder.tvDate.setText(mFilteredList.get(position).getCreatedon());
        holder.tvStallCopies.setText(mFilteredList.get(position).getStall_copies());
        holder.tvLineCopies.setText(mFilteredList.get(position).getLine_copies());
        holder.tvTotBoysPresent.setText(mFilteredList.get(position).getTotal_boys_present());
        // Only the read-only text gets the " KM" suffix; the edit field is filled with the raw
        // value.
        holder.tvTotKMTravel.setText(mFilteredList.get(position).getTotalkm_travelled() + " KM");

        holder.tvVehicleReachTime.setText(mFilteredList.get(position).getVehicle_reach_time());
        holder.tvAgentReachTime.setText(mFilteredList.get(position).getAgent_reach_time());
        holder.tvFirstBoyReachTime.setText(mFilteredList.get(position).getFirst_boy_reach_time());
        holder.tvLastBoyReachTime.setText(mFilteredList.get(position).getLast_boy_reach_time());

        // Edit fields are prefilled with the same values as the read-only texts above, so a user
        // starts editing from the stored values.
        holder.etRemarks.setText(mFilteredList.get(position).getRemarks());
        holder.etStallCopies.setText(mFilteredList.get(position).getStall_copies());
        holder.etLineCopies.setText(mFilteredList.get(position).getLine_copies());
        holder.etTotalNoOfBoysPresent.setText(mFilteredList.get(position).getTotal_boys_present());

        holder.etFirstBoyName.setText(mFilteredList.get(position).getFirst_boy_name());
        holder.etLastBoyName.setText(mFilteredList.get(position).getLast_boy_name());
        holder.etStartPlace.setText(mFilteredList.get(position).getStart_place());
        holder.etEndPlace.setText(mFilteredList.get(position).getEnd_place());
        holder.etTotalKMTravelled.setText(mFilteredList.get(position).getTotalkm_travelled());

        // The image path is appended to a fixed base address. On failure the no_image drawable is
        // shown, and a half-size thumbnail displays first. DiskCacheStrategy.ALL keeps both the
        // source and the resized image in the disk cache.
        Glide.with(cnt).load("https://apps.newspaper.example/media_apps/" + mFilteredList.get(position).getImage_path())
                .error(R.drawable.no_image).thumbnail(0.5f).crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivImagePreview);

        // Builds the same full path again and opens it in the full-screen preview dialog.
        holder.ivImagePreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBoysInfoDialog("https://apps.newspaper.example/media_apps/" + mFilteredList.get(position).getImage_path());
            }
        });

        // Resolved once per bind and captured by both click listeners, so toggling updates the
        // flag of the record itself and not of a screen slot.
        final int idx = fullIndex(position);
        // Both branches are needed because row views are recycled: a reused view would otherwise
        // keep the previous record's expanded state. No animation runs here.
        if (!expcoll_fg[idx]) {
            holder.btnCollExp.setBackgroundResource(R.drawable.ic_expand);
            holder.tl.setVisibility(View.GONE);
        } else {
            holder.btnCollExp.setBackgroundResource(R.drawable.ic_collapse);
            holder.tl.setVisibility(View.VISIBLE);
        }

        // tvMore and btnCollExp run the same toggle, so either one flips the same flag.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decides from the layout's current visibility rather than the flag. Expanding
                // sets VISIBLE before slide_down starts, so the animation runs on a shown view.
                if (holder.tl.isShown()) {
                    expcoll_fg[idx] = false;
                    holder.btnCollExp.setBackgroundResource(R.drawable.ic_expand);
                    slide_up(cnt, holder.tl);
                    holder.tl.setVisibility(View.GONE);
                } else {
                    expcoll_fg[idx] = true;
                    holder.btnCollExp.setBackgroundResource(R.drawable.ic_collapse);
                    holder.tl.setVisibility(View.VISIBLE);
                    slide_down(cnt, holder.tl);
                }
            }
        });

        holder.btnCollExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (holder.tl.isShown()) {
                    expcoll_fg[idx] = false;
                    holder.btnCollExp.setBackgroundResource(R.drawable.ic_expand);
                    slide_up(cnt, holder.tl);
                    holder.tl.setVisibility(View.GONE);
                } else {
                    expcoll_fg[idx] = true;
                    holder.btnCollExp.setBackgroundResource(R.drawable.ic_collapse);
                    holder.tl.setVisibility(View.VISIBLE);
                    slide_down(cnt, holder.tl);
                }
            }
        });

        holder.tvBoysInfo.setText(mFilteredList.get(position).getBoysinfo());
    }

    /**
     * Finds the shown record in the full list by reference (==), not equals, so two value-equal
     * but distinct records keep separate flags. For example, with full list [A, B, C] filtered to
     * [C], position 0 maps to 2. This is a linear scan on each bind. If the record is not found,
     * the shown position is returned.
     */
    private int fullIndex(int position) {
        PointVerification pv = mFilteredList.get(position);
        for (int i = 0; i < alPV1.size(); i++) {
            if (alPV1.get(i) == pv) {
                return i;
            }
        }
        return position;
    }

    /**
     * Loads the animation resource on every call. clearAnimation cancels any animation still
     * running on the view, so quick repeated taps restart it.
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

        public TextView tvAgent, tvDate;
        public TextView tvStallCopies, tvLineCopies, tvTotBoysPresent, tvTotKMTravel, tvMore;
        Button btnCollExp;
        LinearLayout tl;

        TextView tvVehicleReachTime, tvAgentReachTime, tvFirstBoyReachTime, tvLastBoyReachTime, tvBoysInfo;
        EditText etRemarks, etStallCopies, etLineCopies, etTotalNoOfBoysPresent;
        EditText etFirstBoyName, etLastBoyName, etStartPlace, etEndPlace, etTotalKMTravelled;
        ImageView ivImagePreview;

        /**
         * Looks each child view up once per holder so that binds only set values.
         */
        public CollectionViewHolder(View view) {
            super(view);

            tvAgent = (TextView) view.findViewById(R.id.tvAgent);
            tvMore = (TextView) view.findViewById(R.id.tvMore);

            tvDate = (TextView) view.findViewById(R.id.tvDate);
            tvStallCopies = (TextView) view.findViewById(R.id.tvStallCopies);
            tvLineCopies = (TextView) view.findViewById(R.id.tvLineCopies);
            tvTotBoysPresent = (TextView) view.findViewById(R.id.tvTotBoysPresent);
            tvTotKMTravel = (TextView) view.findViewById(R.id.tvTotKMTravel);
            btnCollExp = (Button) view.findViewById(R.id.btnCollExp);
            tl = (LinearLayout) view.findViewById(R.id.tl);

            tvVehicleReachTime = (TextView) view.findViewById(R.id.tvVehicleReachTime);
            tvAgentReachTime = (TextView) view.findViewById(R.id.tvAgentReachTime);
            tvFirstBoyReachTime = (TextView) view.findViewById(R.id.tvFirstBoyReachTime);
            tvLastBoyReachTime = (TextView) view.findViewById(R.id.tvLastBoyReachTime);
            tvBoysInfo = (TextView) view.findViewById(R.id.tvBoysInfo);


            etRemarks = (EditText) view.findViewById(R.id.etRemarks);
            etStallCopies = (EditText) view.findViewById(R.id.etStallCopies);
            etLineCopies = (EditText) view.findViewById(R.id.etLineCopies);
            etTotalNoOfBoysPresent = (EditText) view.findViewById(R.id.etTotalNoOfBoysPresent);

            etFirstBoyName = (EditText) view.findViewById(R.id.etFirstBoyName);
            etLastBoyName = (EditText) view.findViewById(R.id.etLastBoyName);
            etStartPlace = (EditText) view.findViewById(R.id.etStartPlace);
            etEndPlace = (EditText) view.findViewById(R.id.etEndPlace);
            etTotalKMTravelled = (EditText) view.findViewById(R.id.etTotalKMTravelled);

            ivImagePreview = (ImageView) view.findViewById(R.id.ivImagePreview);
        }
    }


    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is returned on each call. performFiltering runs on a worker thread and
        // publishResults on the main thread.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<PointVerification> filteredList;
                // An empty query restores the full list reference itself, not a copy.
                if (charString.isEmpty()) {
                    filteredList = alPV1;
                } else {
                    filteredList = new ArrayList<>();

                    for (PointVerification pvs : alPV1) {
                        // Name matching ignores case but code matching does not. For example, "ab"
                        // matches the name "ABC Agency" but not the code "XAB1".
                        if (pvs.getAgent_name().toLowerCase().contains(charString.toLowerCase()) || pvs.getAgent_code().contains(charString)) {
                            filteredList.add(pvs);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // expcoll_fg is left as is, because its indexes are full-list positions that
                // filtering does not change.
                mFilteredList = (ArrayList<PointVerification>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /*To preview Image in full screen when we click on image*/
    public void showBoysInfoDialog(String imagepath) {

        // Inflated with a null parent because an AlertDialog has no parent view yet. The Close
        // listener is empty because an AlertDialog button dismisses the dialog on its own.
        AlertDialog.Builder dialog = new AlertDialog.Builder(cnt);

        LayoutInflater layoutInflaterAndroid = LayoutInflater.from(cnt);
        View view = layoutInflaterAndroid.inflate(R.layout.row_image_preview_dialog, null);

        dialog.setView(view);

        ImageView ivImagePreviewFullScreen = (ImageView) view.findViewById(R.id.ivImagePreviewFullScreen);

        Glide.with(cnt).load(imagepath).error(R.drawable.no_image).thumbnail(0.5f).crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivImagePreviewFullScreen);

        dialog.setNegativeButton("Close", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {

            }
        });

        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

}
