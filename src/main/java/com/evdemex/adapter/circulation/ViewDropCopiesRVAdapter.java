/*
 * Shows drop-copy records as expandable RecyclerView rows whose fields can be edited, filtered and
 * submitted to a server. The constructor reads role settings from SharedPreferences and builds
 * lookup arrays from the local database. onBindViewHolder fills each row from mFilteredList, turns
 * controls on or off by department and role, and wires call, expand and submit handlers. A submit
 * calls updateStatus, which POSTs one JSON record through the shared Volley queue and, on success,
 * writes part of it back to the local database. getFilter swaps mFilteredList for a matching
 * subset and rebinds.
 */
package com.evdemex.adapter.circulation;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AppController;
import com.evdemex.R;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.fragments.ViewDropDetailsFragment;
import com.evdemex.models.circulation.DropCopies;
import com.evdemex.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewDropCopiesRVAdapter extends RecyclerView.Adapter<ViewDropCopiesRVAdapter.CollectionViewHolder> implements Filterable {

    int month;
    /**
     * Expanded or collapsed flag for each adapter position, so a recycled row comes back in the
     * state the user left it. It is sized once from the list given to the constructor.
     */
    boolean[] expcoll_fg;
    /**
     * alDC1 holds the full list passed in; mFilteredList starts as the same list and is replaced
     * by publishResults. Binding, item count and submit all read mFilteredList, so positions
     * always refer to the filtered view.
     */
    ArrayList<DropCopies> alDC1, mFilteredList;
    Context cnt;
    ProgressDialog pd;
    /**
     * Numeric final-status code built in updateStatus and read again inside getParams and
     * onResponse, which run later, so the most recent submit decides what they see.
     */
    String fstatus = "";
    ViewDropDetailsFragment vfrag;
    SharedPreferences shared_pref;
    /**
     * Read once in the constructor from the package-named SharedPreferences, with "" when missing;
     * binding compares them to fixed codes to decide which controls are editable.
     */
    String permission, deptid, roleid;
    DatabaseHandler db;
    /**
     * Parallel arrays: asname/asid, reason/rid and cir_reason/cir_id hold display text and ids.
     * Each is built so spinner position i maps to id[i], with "--Select--" and "-1" at index 0.
     */
    String[] asname, asid, reason, rid, cir_id, cir_reason;
    SimpleDateFormat dateFormatter;
    /**
     * Rebuilt on every getParams call, then serialized into the "drop_copy" form field.
     */
    JSONArray jsonArray;

    /**
     * Caches the views of one row_dropcopies row so binding never looks them up again.
     */
    public class CollectionViewHolder extends RecyclerView.ViewHolder {

        public TextView tvAgent, tvDisFinalStatus, tvMore, tvIndentReducedDate, tvCityVillage, tvMobileNo, tvSubscriber, tvStartDate, tvEndDate;
        Button btnCollExp;
        LinearLayout tl, llUpdate, llCirculationReason, llApprovalStatus;
        EditText etCityVillage, etArea, etCopies, etMCopies, etSubscriberName, etHouseNo, etStreet, etPostalCode, etMobileNo;
        EditText etReason, etRemarks, etUserType, etRCRemarks, etState, etDistrict, etConstituency, etMandal;
        Button btnSubmit;
        ImageView ivSubmit, ivPhone;
        Spinner spStatus, spApprovalStatus, spFinalStatus, spNonReducedReason, spUserType,spCirculationReason;
        TableLayout tlParent;

        public CollectionViewHolder(View view) {
            super(view);
            tlParent = (TableLayout) view.findViewById(R.id.tlParent);
            llApprovalStatus = (LinearLayout) view.findViewById(R.id.llApprovalStatus);
            tvAgent = (TextView) view.findViewById(R.id.tvAgent);
            tvDisFinalStatus = (TextView) view.findViewById(R.id.tvDisFinalStatus);
            tvIndentReducedDate = (TextView) view.findViewById(R.id.tvIndentReducedDate);
            tvMore = (TextView) view.findViewById(R.id.tvMore);
            tvCityVillage = (TextView) view.findViewById(R.id.tvCityVillage);
            tvMobileNo = (TextView) view.findViewById(R.id.tvMobileNo);
            tvSubscriber = (TextView) view.findViewById(R.id.tvSubscriber);
            tvStartDate = (TextView) view.findViewById(R.id.tvStartDate);
            tvEndDate = (TextView) view.findViewById(R.id.tvEndDate);

            btnCollExp = (Button) view.findViewById(R.id.btnCollExp);
            tl = (LinearLayout) view.findViewById(R.id.tl);
            llUpdate = (LinearLayout) view.findViewById(R.id.llUpdate);
            llCirculationReason = (LinearLayout) view.findViewById(R.id.llCirculationReason);

            // Hidden each time a holder is created; onBindViewHolder binds the circulation-reason
            // spinner but never makes this layout visible.
            llCirculationReason.setVisibility(View.GONE);

            etCityVillage = (EditText) view.findViewById(R.id.etCityVillage);
            etArea = (EditText) view.findViewById(R.id.etArea);
            etCopies = (EditText) view.findViewById(R.id.etCopies);
            etMCopies = (EditText) view.findViewById(R.id.etMCopies);
            etSubscriberName = (EditText) view.findViewById(R.id.etSubscriberName);
            etHouseNo = (EditText) view.findViewById(R.id.etHouseNo);
            etStreet = (EditText) view.findViewById(R.id.etStreet);
            etPostalCode = (EditText) view.findViewById(R.id.etPostalCode);
            etMobileNo = (EditText) view.findViewById(R.id.etMobileNo);
            etReason = (EditText) view.findViewById(R.id.etReason);
            etRemarks = (EditText) view.findViewById(R.id.etRemarks);
            etUserType = (EditText) view.findViewById(R.id.etUserType);
            etRCRemarks =  view.findViewById(R.id.etRCRemarks);
            etState =  view.findViewById(R.id.etState);
            etDistrict=  view.findViewById(R.id.etDistrict);
            etConstituency =  view.findViewById(R.id.etConstituency);
            etMandal=  view.findViewById(R.id.etMandal);
             btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
             ivSubmit = (ImageView) view.findViewById(R.id.ivSubmit);
             ivPhone = (ImageView) view.findViewById(R.id.ivPhone);
             spStatus = (Spinner) view.findViewById(R.id.spStatus);
             spApprovalStatus = (Spinner) view.findViewById(R.id.spApprovalStatus);
             spFinalStatus = (Spinner) view.findViewById(R.id.spFinalStatus);
             spNonReducedReason = (Spinner) view.findViewById(R.id.spNonReducedReason);
             spCirculationReason = (Spinner) view.findViewById(R.id.spCirculationReason);
             spUserType = (Spinner) view.findViewById(R.id.spUserType);
        }
    }

    /**
     * Needs a non-null list because expcoll_fg is sized from it right away. The constructor also
     * opens a DatabaseHandler used later for user-type lookups and post-submit updates.
     */
    public ViewDropCopiesRVAdapter(Context cnt, ArrayList<DropCopies> alDC1, ViewDropDetailsFragment vfrag) {

        this.alDC1 = alDC1;
        this.mFilteredList = alDC1;
        this.vfrag = vfrag;
        expcoll_fg = new boolean[mFilteredList.size()];
        this.cnt = cnt;
        shared_pref = cnt.getSharedPreferences(cnt.getPackageName(), Context.MODE_PRIVATE);
        permission = shared_pref.getString("permission", "");
        deptid = shared_pref.getString("deptid", "");
        roleid = shared_pref.getString("roleid", "");
        db = new DatabaseHandler(cnt);
        // Approval statuses go into asname/asid, shifted one slot right to leave room for the
        // sentinel. Example: two database rows give arrays of length 3, so spinner position 2
        // sends asid[2].
        ArrayList<HashMap<String, String>> al = db.getApprovedStatus();
        if (al != null) {
            if (al.size() > 0) {
                asname = new String[al.size() + 1];
                asname[0] = "--Select--";

                asid = new String[al.size() + 1];
                asid[0] = "-1";
                for (int i = 0; i < (al.size()); i++) {
                    asid[(i + 1)] = al.get(i).get(DatabaseHandler.asid);
                    asname[(i + 1)] = al.get(i).get(DatabaseHandler.asname);
                }
            }
        }

        // When the table is empty or null, fall back to the sentinel alone, so the approval
        // spinner and asid lookups still have one entry.
        if (asname == null) {
            asname = new String[]{"--Select--"};
            asid = new String[]{"-1"};
        }

        // The list is reversed before indexing, so spinner order is the reverse of what
        // getNonReducedReason returns.
        ArrayList<HashMap<String, String>> reason_arr = db.getNonReducedReason();
        Collections.reverse(reason_arr);
        if (reason_arr != null) {
            if (reason_arr.size() > 0) {
                reason = new String[reason_arr.size() + 1];
                reason[0] = "--Select--";

                rid = new String[reason_arr.size() + 1];
                rid[0] = "-1";
                for (int i = 0; i < (reason_arr.size()); i++) {
                    rid[(i + 1)] = reason_arr.get(i).get(DatabaseHandler.rid);
                    reason[(i + 1)] = reason_arr.get(i).get(DatabaseHandler.reason);

                }
            }
        }
        // Circulation reasons use the same reversed, sentinel-first layout as the non-reduced
        // reasons; text is read from the reason column and ids from the rid column.
        ArrayList<HashMap<String, String>> regcirreason = db.getCirReason();
        if (regcirreason != null) {
            if (regcirreason.size() > 0) {
                Collections.reverse(regcirreason);
                cir_reason = new String[regcirreason.size() + 1];
                cir_reason[0] = "--Select--";
                cir_id = new String[regcirreason.size() + 1];
                cir_id[0] = "-1";
                for (int i = 0; i < (regcirreason.size()); i++) {
                    cir_reason[(i + 1)] = regcirreason.get(i).get(DatabaseHandler.reason);
                    cir_id[(i + 1)] = regcirreason.get(i).get(DatabaseHandler.rid);

                }
            }
        }
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dropcopies, parent, false);
        return new ViewDropCopiesRVAdapter.CollectionViewHolder(itemView);
    }

    /**
     * Every handler below captures position and holder from this bind. The many setEnabled calls
     * run in order, so a later block overrides an earlier one for the same control.
     */
    @Override
    public void onBindViewHolder(final ViewDropCopiesRVAdapter.CollectionViewHolder holder, final int position) {
        holder.tvAgent.setText(mFilteredList.get(position).getAgent_code() + " - " + mFilteredList.get(position).getAgent_name());


        holder.tvMobileNo.setText(mFilteredList.get(position).getMobileno());
        holder.tvMobileNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the number text and the phone icon dial the record's number through
                // callFunctionality.
                callFunctionality("tel:" + mFilteredList.get(position).getMobileno());
            }
        });
        holder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callFunctionality("tel:" + mFilteredList.get(position).getMobileno());
            }
        });
        holder.tvCityVillage.setText(mFilteredList.get(position).getCity_village());
        holder.tvStartDate.setText(mFilteredList.get(position).getStartdate());
        // An epoch start date is treated as "no date" and shows a prompt instead. The submit
        // handlers use the same epoch value when no indent-reduced date has been picked.
        if(mFilteredList.get(position).getStartdate().equals("1970-01-01")) {
            holder.tvStartDate.setText("--Select Date--");
        }
        holder.tvEndDate.setText(mFilteredList.get(position).getEnddate());
        holder.etCityVillage.setText(mFilteredList.get(position).getCity_village());
        holder.etArea.setText(mFilteredList.get(position).getArea());
        holder.etCopies.setText(mFilteredList.get(position).getMcopies());
        holder.etMCopies.setText(mFilteredList.get(position).getCopies());
        holder.tvSubscriber.setText(mFilteredList.get(position).getSubname());
        holder.etSubscriberName.setText(mFilteredList.get(position).getSubname());
        holder.etHouseNo.setText(mFilteredList.get(position).getHouseno());
        holder.etStreet.setText(mFilteredList.get(position).getStreet());
        holder.etPostalCode.setText(mFilteredList.get(position).getPincode());
        holder.etMobileNo.setText(mFilteredList.get(position).getMobileno());

        holder.etState.setText(mFilteredList.get(position).getState());
        holder.etDistrict.setText(mFilteredList.get(position).getDistrict());
        holder.etConstituency.setText(mFilteredList.get(position).getConstituency());
        holder.etMandal.setText(mFilteredList.get(position).getMandal());
        holder.etRCRemarks.setText(mFilteredList.get(position).getRcremarks());
        // A null status defaults to "0". The value goes through Integer.parseInt later, so it has
        // to be a numeric string, or parseInt throws NumberFormatException.
        String status = "0";
        if (mFilteredList.get(position).getStatus() != null)
            status = mFilteredList.get(position).getStatus();
        holder.tvDisFinalStatus.setText(mFilteredList.get(position).getFstatus());
        // New spinner adapters are made on each bind from the arrays filled in the constructor.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(cnt, R.layout.row_area, R.id.tvArea, asname);
        holder.spApprovalStatus.setAdapter(adapter);
        ArrayAdapter<CharSequence> adapter1 = new ArrayAdapter<CharSequence>(cnt, R.layout.row_area, R.id.tvArea, reason);
        holder.spNonReducedReason.setAdapter(adapter1);

        // The stored user type is an id; the text shown comes from getUserTypesByID, and any
        // exception from that lookup leaves the field as it was.
        if (mFilteredList.get(position).getUser_type() != null) {
            Log.i("getUserTypesByID : ", db.getUserTypesByID(mFilteredList.get(position).getUser_type()));
            try {
                holder.etUserType.setText(db.getUserTypesByID(mFilteredList.get(position).getUser_type()));
            } catch (Exception ex) {
            }
        }

        // The stored reason is matched by its display text through getPosition, not by id. "NA" or
        // null selects the "--Select--" entry.
        if (mFilteredList.get(position).getNon_reduced_reason() != null) {
            if (!mFilteredList.get(position).getNon_reduced_reason().equals("NA")) {
                int position1 = adapter1.getPosition(mFilteredList.get(position).getNon_reduced_reason());
                holder.spNonReducedReason.setSelection(position1);
            } else {
                holder.spNonReducedReason.setSelection(0);
            }
        } else {
            holder.spNonReducedReason.setSelection(0);
        }
        // First enablement pass for the non-reduced reason, keyed on the permission string. The
        // role-2/3 block further down can enable or disable it again.
        if (deptid.equals("8")) {
            if (!permission.equals("4")) {
                holder.spNonReducedReason.setEnabled(true);
            }
            else{
                holder.spNonReducedReason.setEnabled(false);
            }
        }else{
            holder.spNonReducedReason.setEnabled(false);
        }

        ArrayAdapter<CharSequence> adapter2 = new ArrayAdapter<CharSequence>(cnt, R.layout.row_area, R.id.tvArea, cir_reason);
        holder.spCirculationReason.setAdapter(adapter2);
        // Same text-based lookup as the non-reduced reason, with "NA" or null giving position 0.
        if (mFilteredList.get(position).getCir_reason() != null) {
            if (!mFilteredList.get(position).getCir_reason().equals("NA")) {
                int position1 = adapter2.getPosition(mFilteredList.get(position).getCir_reason());
                holder.spCirculationReason.setSelection(position1);
            } else {
                holder.spCirculationReason.setSelection(0);
            }
        } else {
            holder.spCirculationReason.setSelection(0);
        }
        holder.tvIndentReducedDate.setText(mFilteredList.get(position).getIndent_reduced_date());

        // Tapping the date opens selDate, which writes the picked date straight into this
        // TextView; submit reads it back from there.
        holder.tvIndentReducedDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selDate(holder.tvIndentReducedDate);
            }
        });
        // The date can only be edited when deptid is "8" and roleid is not "4".
        if (deptid.equals("8")){
            if(!roleid.equals("4")){
                holder.tvIndentReducedDate.setEnabled(true);
            }else{
                holder.tvIndentReducedDate.setEnabled(false);
            }
        }else{
            holder.tvIndentReducedDate.setEnabled(false);
        }

        // With deptid "8", roles "2" and "3" may edit approval status, both reasons and the copies
        // field; other roles in that department get them read-only. Outside deptid "8", only
        // approval status and etCopies are locked here.
        if (deptid.equals("8")) {

            if (roleid.equals("2") || roleid.equals("3")) {
                holder.spApprovalStatus.setEnabled(true);
                holder.spNonReducedReason.setEnabled(true);
                holder.spCirculationReason.setEnabled(true);
                holder.etMCopies.setEnabled(true);
                // A stored approval status of "1" locks the non-reduced reason on bind, while any
                // other non-null value leaves it editable.
                if (mFilteredList.get(position).getMstatus() != null) {
                    if (!mFilteredList.get(position).getMstatus().equals("1"))
                        holder.spNonReducedReason.setEnabled(true);
                    else
                        holder.spNonReducedReason.setEnabled(false);
                }

                // Choosing "Approved" clears the non-reduced reason to "--Select--" and locks it;
                // any other real choice unlocks it. Position 0 changes nothing.
                holder.spApprovalStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
                        if (pos != 0) {
                            if (holder.spApprovalStatus.getSelectedItem().toString().equals("Approved")) {
                                holder.spNonReducedReason.setEnabled(false);
                                holder.spNonReducedReason.setSelection(0);
                            } else
                                holder.spNonReducedReason.setEnabled(true);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

            } else {
                holder.spApprovalStatus.setEnabled(false);
                holder.spNonReducedReason.setEnabled(false);
                holder.spCirculationReason.setEnabled(false);
                holder.etMCopies.setEnabled(false);
            }
        } else {
            holder.spApprovalStatus.setEnabled(false);
            holder.etCopies.setEnabled(false);
        }

        // Maps the stored approval id to a spinner index by a linear search over asid. Example:
        // asid {"-1","4","7"} with mstatus "7" stops at i = 2 and selects the third item.
        if (mFilteredList.get(position).getMstatus() != null) {
            try {
                if (!mFilteredList.get(position).getMstatus().equals("NA")) {
                    int i = 0;
                    for (; i < asid.length; i++) {
                        if (asid[i].equals(mFilteredList.get(position).getMstatus())) {
                            break;
                        }
                    }
                    // Unknown status falls back to the "--Select--" entry
                    if (i >= asid.length) {
                        i = 0;
                    }
                    holder.spApprovalStatus.setSelection(i);
                } else {
                    holder.spApprovalStatus.setSelection(0);
                }
            } catch (Exception ex) {
            }
        }

        // Final-status codes map to fixed spinner indexes: "1" goes to index 1 with "Unsubscribed
        // - Verified", "3" goes to index 2 with "Subscribed - Verified", and anything else shows
        // "--" at index 0. updateStatus turns the selected text back into these codes.
        if (mFilteredList.get(position).getFstatus() != null) {
            if (mFilteredList.get(position).getFstatus().equals("1")) {
                holder.tvDisFinalStatus.setText("Unsubscribed - Verified");
                holder.spFinalStatus.setSelection(1);
            }
            else if (mFilteredList.get(position).getFstatus().equals("3")) {
                holder.tvDisFinalStatus.setText("Subscribed - Verified");
                holder.spFinalStatus.setSelection(2);
            } else {
                holder.tvDisFinalStatus.setText("--");
                holder.spFinalStatus.setSelection(0);
            }
        }

        holder.etReason.setText(mFilteredList.get(position).getReason());

        // Background is reset on every bind because the view is recycled. The checks below run in
        // order, so the last match wins: mstatus "2" beats fstatus "3", which beats status 3.
        holder.tlParent.setBackgroundColor(Color.parseColor("#FFFFFF"));

        if (Integer.parseInt(status) == 3) {
            holder.tlParent.setBackgroundColor(Color.parseColor("#FFFFF9C4"));
        }

       if (mFilteredList.get(position).getFstatus()!=null) {
            if (mFilteredList.get(position).getFstatus().equals("3"))
                holder.tlParent.setBackgroundColor(Color.parseColor("#FFC8E6C9"));
        }

        if (mFilteredList.get(position).getMstatus()!=null) {
            if (mFilteredList.get(position).getMstatus().equals("2"))
                holder.tlParent.setBackgroundColor(Color.parseColor("#EF9A9A"));
        }

        // The numeric status is used directly as the spinner index, and submit sends the selected
        // index back as the status, so the two stay in step. Example: status "3" selects index 3.
        holder.spStatus.setSelection(Integer.parseInt(status));

        holder.etRemarks.setText(mFilteredList.get(position).getRemarks());

        // Department "8" edits final status and remarks; other departments edit the status spinner
        // and RC remarks. The reason field is read-only for both.
        if (deptid.equals("8")) {
            holder.etRCRemarks.setEnabled(false);
            holder.spFinalStatus.setEnabled(true);
            holder.etReason.setEnabled(false);
            holder.spStatus.setEnabled(false);
            holder.etRemarks.setEnabled(true);
        } else {
            holder.etRCRemarks.setEnabled(true);
            holder.spFinalStatus.setEnabled(false);
            holder.etReason.setEnabled(false);
            holder.spStatus.setEnabled(true);
            holder.etRemarks.setEnabled(false);
        }

        // The update controls are only made visible here; nothing in this method hides them again
        // for a recycled row.
        if (permission.contains("cir_dropcopies_update")) {
            holder.llUpdate.setVisibility(View.VISIBLE);

        }

        // Restores the remembered expand state so a recycled holder does not show the previous
        // row's state.
        if (!expcoll_fg[position]) {
            holder.btnCollExp.setBackgroundResource(R.drawable.ic_expand);
            holder.tl.setVisibility(View.GONE);
        } else {
            holder.btnCollExp.setBackgroundResource(R.drawable.ic_collapse);
            holder.tl.setVisibility(View.VISIBLE);
        }

        // Toggles the detail panel in the same way as btnCollExp and also sends a fixed message to
        // the fragment. On collapse the slide-up starts before the view is hidden; on expand the
        // view is shown first so the slide-down is visible.
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vfrag.DisplayData("Hello from Adp");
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

        // Submit from the button. It needs an active network, then gathers the form values and
        // checks the "DisApproved" rule before calling updateStatus.
        holder.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isNetworkAvailable(cnt)) {


                    // Any date text that still contains "Select" means no date was picked, so the
                    // epoch placeholder is sent.
                    String dd = "1970-01-01";

                    if (!holder.tvIndentReducedDate.getText().toString().contains("Select")) {
                        dd = holder.tvIndentReducedDate.getText().toString();
                    }
                    // Spinner positions index straight into the id arrays; position 0 yields "-1".
                    String nrid = rid[holder.spNonReducedReason.getSelectedItemPosition()];

                    String crid = cir_id[holder.spCirculationReason.getSelectedItemPosition()];

                    // A disapproval must come with a non-reduced reason; otherwise a toast is
                    // shown and nothing is sent.
                    if (holder.spApprovalStatus.getSelectedItem().toString().equals("DisApproved") && holder.spNonReducedReason.getSelectedItemPosition() == 0) {
                        Toast.makeText(cnt, "Please select non reduced reason.", Toast.LENGTH_SHORT).show();
                    } else {
                        updateStatus(holder.spStatus.getSelectedItemPosition() + "",
                                holder.etRemarks.getText().toString(), holder.etReason.getText().toString(), holder.etRCRemarks.getText().toString(), mFilteredList.get(position).getRecord_id(),
                                holder.spFinalStatus.getSelectedItem().toString() + "",
                                asid[holder.spApprovalStatus.getSelectedItemPosition()] + "",
                                holder.etMCopies.getText().toString(),
                                dd,
                                nrid,
                                crid);
                    }
                } else
                    Toast.makeText(cnt, "There is no internet connection.", Toast.LENGTH_SHORT).show();

            }


        });

        holder.ivSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The icon submit also demands a status other than index 0, and checks this before
                // the network, so an unset status is reported even when offline.
                if (holder.spStatus.getSelectedItemPosition() == 0) {
                    Toast.makeText(cnt, "Please select Status.", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (isNetworkAvailable(cnt)) {

                    String nrid = rid[holder.spNonReducedReason.getSelectedItemPosition()];
                    String crid = cir_id[holder.spCirculationReason.getSelectedItemPosition()];
                    String dd = "1970-01-01";
                    if (!holder.tvIndentReducedDate.getText().toString().contains("Select")) {
                        dd = holder.tvIndentReducedDate.getText().toString();
                    }

                    if (holder.spApprovalStatus.getSelectedItem().toString().equals("DisApproved") && holder.spNonReducedReason.getSelectedItemPosition() == 0) {
                        Toast.makeText(cnt, "Please select non reduced reason.", Toast.LENGTH_SHORT).show();
                    } else {
                        updateStatus(holder.spStatus.getSelectedItemPosition() + "",
                                holder.etRemarks.getText().toString(), holder.etReason.getText().toString(), holder.etRCRemarks.getText().toString(), mFilteredList.get(position).getRecord_id(),
                                holder.spFinalStatus.getSelectedItem().toString() + "",
                                asid[holder.spApprovalStatus.getSelectedItemPosition()] + "",
                                holder.etMCopies.getText().toString(),
                                dd,
                                nrid,crid);
                    }
                } else
                    Toast.makeText(cnt, "There is no internet connection.", Toast.LENGTH_SHORT).show();

            }


        });
    }

    @Override
    public int getItemCount() {
        return mFilteredList.size();
    }

    /**
     * Loads the slide-down animation, resets it and restarts it on the view after clearing any
     * animation already running there.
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
     * Mirror of slide_down using the slide_up animation resource.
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
     * An empty query gives back the full list itself, not a copy. Any other query builds a new
     * list of matching records.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<DropCopies> resultList;
                if (charString.isEmpty()) {
                    resultList = alDC1;
                } else {
                    ArrayList<DropCopies> filteredList = new ArrayList<>();
                    for (DropCopies androidVersion : alDC1) {
                        // Agent name and area are matched case-insensitively; agent code is a
                        // case-sensitive substring match. Example: "ra" matches agent name "Ravi"
                        // but not code "RA12".
                        if (
                                androidVersion.getAgent_name().toLowerCase().contains(charString.toLowerCase()) ||
                                        androidVersion.getArea().toLowerCase().contains(charString.toLowerCase()) ||
                                        androidVersion.getAgent_code().contains(charString)) {
                            filteredList.add(androidVersion);
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replacing mFilteredList and calling notifyDataSetChanged rebinds every row
                // against the new subset.
                mFilteredList = (ArrayList<DropCopies>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Turns the final-status text back into its code, shows a progress dialog, and queues a form
     * POST whose "drop_copy" field is a one-element JSON array. emp_timestamp carries the record
     * id and is sent both inside the JSON and as its own parameter.
     */
    private void updateStatus(final String status, final String remarks, final String reason, final String rcremarks, final String emp_timestamp, String fstatus1, final String approved_status, final String mcopies, final String indent_reduced_date, final String nonReducedReasonId, final String cir_reason_id) {

        // Reverse of the binding map: "Unsubscribed - Verified" gives "1", "Subscribed - Verified"
        // gives "3", and anything else gives "".
        if (fstatus1.equals("Unsubscribed - Verified"))
            fstatus = "1";
        else if (fstatus1.equals("Subscribed - Verified"))
            fstatus = "3";
        else
            fstatus = "";
        String url = "https://apps.circulation.example/mobile_apps/mobile/mobile_update_dropcopies";

        // Both response callbacks dismiss this dialog, so it stays up until Volley answers.
        pd = new ProgressDialog(cnt);
        pd.setTitle("Please wait,data is being submitted.");
        pd.show();
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                pd.dismiss();

                // Only status, remarks, reason, RC remarks and final status are written locally,
                // keyed by the record id. The approval status, copies, date and reason ids go only
                // to the server.
                db.updateDropCopyRCRemarks(status, remarks, reason, rcremarks, emp_timestamp, fstatus);
                Toast.makeText(cnt, "Data is updated successfully.", Toast.LENGTH_SHORT).show();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error toast prefixes "" so a null message shows as the text "null" and not
                // as a crash.
                pd.dismiss();

                Toast.makeText(cnt, "" + error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                try {
                    jsonArray = new JSONArray();
                    JSONObject json = new JSONObject();
                    json.put("status", status);
                    json.put("remarks", remarks);
                    json.put("reason", reason);
                    json.put("rcremarks", rcremarks);
                    json.put("emp_timestamp", emp_timestamp);
                    json.put("fstatus", fstatus);
                    json.put("copies", mcopies);
                    json.put("indent_reduced_date", indent_reduced_date);
                    json.put("non_reduced_reason", nonReducedReasonId);
                    json.put("cir_reason",cir_reason_id);
                    json.put("mstatus", approved_status);
                    json.put("updatedby", shared_pref.getString("empid", "-"));
                    Calendar cal = Calendar.getInstance();
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH) + 1;
                    int date = cal.get(Calendar.DATE);
                    // Calendar.MONTH is zero-based, hence the +1. Example: March gives 2, sent as
                    // month 3 after CommonUtils.leadZeroMonth.
                    json.put("updatedon", year + "-" + CommonUtils.leadZeroMonth(month) + "-" + CommonUtils.leadZeroMonth(date));


                    jsonArray.put(json);
                } catch (Exception ex) {

                }
                // The record id is sent twice, at the top level and inside the JSON object.
                params.put("emp_timestamp", emp_timestamp);
                params.put("drop_copy", jsonArray.toString());
                return params;
            }
        };
        RequestQueue rq = AppController.getInstance().getRequestQueue();
        rq.add(sr);
    }

    /**
     * Builds an ACTION_CALL intent for a "tel:" URI and starts it only when CALL_PHONE is already
     * granted; otherwise it returns without any message.
     */
    private void callFunctionality(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(phone));

        if (ActivityCompat.checkSelfPermission(cnt, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            cnt.startActivity(intent);
        }
    }

    /**
     * True only when there is an active network that reports itself connected. No active network
     * gives false.
     */
    public boolean isNetworkAvailable(Context cnt) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) cnt.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }


    /**
     * Opens a date picker on today's date and writes the chosen date as yyyy-MM-dd into the given
     * TextView. That text is what the submit handlers send as indent_reduced_date.
     */
    private void selDate(final TextView np) {
        Calendar cal = Calendar.getInstance();
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        DatePickerDialog datePicker = new DatePickerDialog(cnt, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar newDate = Calendar.getInstance();
                // DatePicker gives a zero-based month, and Calendar.set expects the same, so it is
                // passed unchanged.
                newDate.set(year, month, day);


                np.setText(dateFormatter.format(newDate.getTime()));

            }
        }, year, month, day);
        // The minimum date is the current moment, so only today or later dates can be picked.
        datePicker.getDatePicker().setMinDate(System.currentTimeMillis());
        datePicker.show();
    }
}
