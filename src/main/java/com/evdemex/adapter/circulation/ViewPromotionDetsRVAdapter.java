/*
 * Shows promotion subscription records in a RecyclerView, one expandable card per record, and lets
 * permitted users edit a record and post it to the server. The constructor reads the user's
 * permission and department from shared preferences. It also loads agent, user-type,
 * increase-reason, subscriber and drop-reason lists from the local database into parallel label
 * and id arrays, each with a placeholder at index 0. onBindViewHolder fills each card from
 * mFilteredList and wires its spinners, date picker and call buttons; on edit it gathers the
 * selected ids and hands them to submitDataToServer. submitDataToServer posts them with Volley and
 * on success writes the same values to the local database, while getFilter swaps mFilteredList for
 * a subset of alPCs1 and resets the expanded flags.
 */
package com.evdemex.adapter.circulation;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.TableRow;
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
import com.evdemex.models.circulation.AgentInfo;
import com.evdemex.models.circulation.CirSubcribes;
import com.evdemex.models.circulation.PromotionCopies;
import com.evdemex.utils.CommonUtils;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements Filterable so a search query can narrow the rows; every position passed to the bind
 * and click code indexes mFilteredList, the visible list, not the full list.
 */
public class ViewPromotionDetsRVAdapter extends RecyclerView.Adapter<ViewPromotionDetsRVAdapter.CollectionViewHolder>
        implements Filterable {
    DatabaseHandler db;
    /**
     * alPCs1 is the unfiltered source and mFilteredList the visible rows; both start as the very
     * list passed to the constructor, and only the filter replaces mFilteredList.
     */
    ArrayList<PromotionCopies> alPCs1, mFilteredList;
    ArrayList<HashMap<String, String>> alResons;
    JSONArray jsonArray;
    Context cnt;
    SharedPreferences shared_pref;
    String permission, deptid;
    ProgressDialog pd;
    boolean[] expcoll_fg;
    ArrayAdapter adt;
    /**
     * Three parallel arrays one longer than alAgnetInfo, with index 0 holding the Select Agent
     * placeholder; spdata feeds the agent spinner and dis_name is what the selection listener
     * splits.
     */
    String[] spdata, dis_name, hname;
    ArrayList<AgentInfo> alAgnetInfo = null;
    /**
     * Agent matched by the last agent selection on any row; its village, mandal, district and
     * state codes are sent with an update whenever agentcode1 is set.
     */
    AgentInfo seleced_data = null;
    ArrayList<CirSubcribes> alSubscribes = null;
    /**
     * Filled by the agent spinner listener; agentcode1 is also read when the request body is built
     * and again when the local database is updated.
     */
    String agent_name, agentcode1, city_village, area;
    SimpleDateFormat dateFormatter;
    DatePickerDialog fromDatePickerDialog;
    /**
     * Subscriber id, or the raw spinner position when no ids were loaded, read from the status
     * spinner just before a submit.
     */
    String mStatus;
    ArrayAdapter<String> mReasonAdapter;
    int month;
    /**
     * Each label array and its id array share indexes: the label at spinner position p maps to the
     * id at p, with "-1" for the placeholder at 0. They stay null when the database returns no
     * rows.
     */
    String[] user_types, user_types_id, inc_reason, inc_reason_ids, subscribes, subscribes_id, reason, reason_ids;

    /**
     * Builds the spinner data once so every bind reuses these arrays instead of reading the lists
     * from the database again.
     */
    public ViewPromotionDetsRVAdapter(Context cnt, ArrayList<PromotionCopies> alCollections) {
        db = new DatabaseHandler(cnt);
        this.alPCs1 = alCollections;
        this.mFilteredList = alCollections;
        // One expanded flag per visible row; a new boolean array is all false, so every row starts
        // collapsed.
        expcoll_fg = new boolean[mFilteredList.size()];
        this.cnt = cnt;
        // Permission and department decide which fields each row enables; department ids "8" and
        // "2" get the edit controls in onBindViewHolder.
        shared_pref = cnt.getSharedPreferences(cnt.getPackageName(), Context.MODE_PRIVATE);
        permission = shared_pref.getString("permission", "");
        deptid = shared_pref.getString("deptid", "");
        DatabaseHandler db1 = new DatabaseHandler(cnt);
        alAgnetInfo = db1.getPromotionalDetWithStatus();
        if (alAgnetInfo != null) {
            if (alAgnetInfo.size() > 0) {
                // Size plus one leaves index 0 for the placeholder, so spinner position p maps to
                // alAgnetInfo entry p - 1.
                spdata = new String[alAgnetInfo.size() + 1];
                dis_name = new String[alAgnetInfo.size() + 1];
                hname = new String[alAgnetInfo.size() + 1];
                spdata[0] = "Select Agent";
                dis_name[0] = "Select Agent";
                hname[0] = "Select Agent";
                for (int i = 0; i < alAgnetInfo.size(); i++) {
                    dis_name[i + 1] = alAgnetInfo.get(i).getAgentCodeAgentName();
                    hname[i + 1] = alAgnetInfo.get(i).getHabitationName();
                    // Spinner label: the code-and-name text with a space after each dot, then the
                    // habitation; an entry "A.B" in habitation "X" shows as "A. B - X".
                    spdata[i + 1] = alAgnetInfo.get(i).getAgentCodeAgentName().replace(".", ". ") + " - " +
                            alAgnetInfo.get(i).getHabitationName();
                }
                // adt is created only when agents exist and is shared by every row's agent
                // spinner; with no agents it stays null.
                adt = new ArrayAdapter<String>(cnt, R.layout.support_simple_spinner_dropdown_item, spdata);
            } else {
                // An empty or null agent list only warns the user; the other lists below are still
                // loaded.
                Toast.makeText(cnt, "Please sync. agent data", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(cnt, "Please sync. agent data", Toast.LENGTH_LONG).show();
        }
        // user_types and user_types_id back the user-type spinner; the placeholder id "-1" is what
        // the edit button sends when nothing is picked.
        ArrayList<HashMap<String, String>> cus_array = db1.getUserTypes();
        if (cus_array != null && cus_array.size() > 0) {
            user_types = new String[cus_array.size() + 1];
            user_types[0] = "--" + "Select User Type";
            user_types_id = new String[cus_array.size() + 1];
            user_types_id[0] = "-1";
            for (int i = 0; i < cus_array.size(); i++) {
                user_types[i + 1] = cus_array.get(i).get(DatabaseHandler.user_type);
                user_types_id[i + 1] = cus_array.get(i).get(DatabaseHandler.id);
            }
        }
        // inc_reason and inc_reason_ids back the increase-reason spinner in the same label-and-id
        // layout.
        cus_array = db1.getIncReasons();
        if (cus_array != null && cus_array.size() > 0) {
            inc_reason = new String[cus_array.size() + 1];
            inc_reason[0] = "--" + "Select Reason" + "--";
            inc_reason_ids = new String[cus_array.size() + 1];
            inc_reason_ids[0] = "-1";
            for (int i = 0; i < cus_array.size(); i++) {
                inc_reason[i + 1] = cus_array.get(i).get(DatabaseHandler.reason);
                inc_reason_ids[i + 1] = cus_array.get(i).get(DatabaseHandler.rid);
            }
        }
        // subscribes feeds the status spinner, and subscribes_id turns its selected position back
        // into a subscriber id on edit.
        alSubscribes = db1.getPromotionalSubscribeDet();
        if (alSubscribes != null && alSubscribes.size() > 0) {
            subscribes = new String[alSubscribes.size() + 1];
            subscribes[0] = "--" + "Select Subscriber" + "--";
            subscribes_id = new String[alSubscribes.size() + 1];
            subscribes_id[0] = "-1";
            for (int i = 0; i < alSubscribes.size(); i++) {
                subscribes[i + 1] = alSubscribes.get(i).getName();
                subscribes_id[i + 1] = alSubscribes.get(i).getId();
            }
        }
        // reason and reason_ids back the implement-reason spinner; its "-1" placeholder is what
        // makes getParams leave out rid and reason.
        cus_array = db1.getDropReason();
        if (cus_array != null && cus_array.size() > 0) {
            reason = new String[cus_array.size() + 1];
            reason[0] = "--" + "Select Reason" + "--";
            reason_ids = new String[cus_array.size() + 1];
            reason_ids[0] = "-1";
            for (int j = 0; j < cus_array.size(); j++) {
                reason_ids[j + 1] = cus_array.get(j).get(DatabaseHandler.reason_id);
                reason[j + 1] = cus_array.get(j).get(DatabaseHandler.reason_name);
            }
        }
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflates against parent for layout params but with attachToRoot false, since the
        // RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.row_promotion_details, parent, false);
        CollectionViewHolder vh = new CollectionViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final CollectionViewHolder holder, final int position) {
        // position indexes mFilteredList, so after filtering it points into the filtered rows, not
        // alPCs1.
        String addr = mFilteredList.get(position).getSubname();
        holder.tvSubscriber.setText(addr);
        holder.search_spinner_agent.setAdapter(adt);
        // agentcode1, agent_name, city_village, area and seleced_data are adapter fields, not
        // per-row fields. The edit button sets them again from its own row's agent spinner
        // before submitting.
        holder.search_spinner_agent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Position 0 is the placeholder and leaves the agent fields as they were.
                if (position != 0) {
                    holder.tvAgentDet.setText(dis_name[position]);
                    // dis_name shares indexes with the spinner because both keep the placeholder
                    // at 0. The label is split on '-', so "12 - Name" gives agentcode1 "12" and
                    // agent_name "Name".
                    String[] ss = dis_name[position].split("-");
                    agent_name = ss[1].trim();
                    agentcode1 = ss[0].trim();
                    // Scans every agent and compares the code part with getAgent_name; the last
                    // match wins, and with no match city_village, area and seleced_data keep their
                    // earlier values.
                    for (AgentInfo s : alAgnetInfo) {
                        if (ss[0].trim().equals(s.getAgent_name())) {
                            city_village = s.getVillagename();
                            area = s.getHabitationName();
                            seleced_data = s;
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The status spinner lists subscribers, falling back to an empty array when none were
        // loaded.
        ArrayAdapter aa = new ArrayAdapter<String>(cnt, R.layout.spinner_style, subscribes != null ? subscribes : new String[0]);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.spStatus.setAdapter(aa);
        // The stored status is used directly as a spinner position; a non-numeric status throws
        // NumberFormatException, which the catch swallows, leaving the default selection.
        if (mFilteredList.get(position).getStatus() != null) {
            try {
                holder.spStatus.setSelection(Integer.parseInt(mFilteredList.get(position).getStatus()));
            } catch (Exception e) {
            }
        }

        // Backgrounds are reset to white first because a recycled holder still carries the colours
        // of the row it showed before.
        holder.tl.setBackgroundColor(Color.parseColor("#FFFFFF"));
        holder.tlParent.setBackgroundColor(Color.parseColor("#FFFFFF"));
        holder.tvAgentDet.setText(db.getAgentNameByAgentCode(mFilteredList.get(position).getAgentcode()));
        // Colour changes
        if (holder.tvAgentDet.getText() != null && holder.tvAgentDet.getText().length() > 5) {
            holder.tl.setBackgroundColor(Color.parseColor("#FFFFF59D"));
            holder.tlParent.setBackgroundColor(Color.parseColor("#FFFFF59D"));
        }
        holder.tvMobileNo.setText(mFilteredList.get(position).getMobileno());
        holder.tvMobileNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read from mFilteredList at click time, using the position captured
                // when the row was bound.
                callFunctionality("tel:" + mFilteredList.get(position).getMobileno());
            }
        });
        holder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callFunctionality("tel:" + mFilteredList.get(position).getMobileno());
            }
        });
        holder.tvSubVillage.setText(mFilteredList.get(position).getSub_village());
        holder.tvBookingDate.setText(mFilteredList.get(position).getBookingdate());
        holder.tvStartDate.setText(mFilteredList.get(position).getStartdate());
        // Only the status "1" reads as Subscribed; every other value shows Not Subscribed.
        holder.tvStatus.setText(mFilteredList.get(position).getStatus().equals("1") ? "Subscribed" : "Not Subscribed");
        holder.tvFollowUpDate.setText(mFilteredList.get(position).getFollowUpDate());
        holder.tvFollowUpDate.setVisibility(View.GONE);
        holder.etRCRemarks.setText(mFilteredList.get(position).getRemarks());
        holder.etImpRemarks.setText(mFilteredList.get(position).getImp_remarks());
        // Reason
        holder.etReason.setText(mFilteredList.get(position).getReason());
        holder.etPromoterName.setText(mFilteredList.get(position).getPromotername());
        holder.etPromoterCode.setText(mFilteredList.get(position).getPromotercode());
        holder.etChildren.setText(mFilteredList.get(position).getChildren());
        holder.etCityVillage.setText(mFilteredList.get(position).getCity_village());
        holder.etArea.setText(mFilteredList.get(position).getArea());
        holder.etSubscriberName.setText(mFilteredList.get(position).getSubcription_name());
        holder.etMobileNo.setText(mFilteredList.get(position).getMobileno());
        holder.etHouseNo.setText(mFilteredList.get(position).getHouseno());
        holder.etStreet.setText(mFilteredList.get(position).getStreet());
        // Pin
        holder.etPostalCode.setText(mFilteredList.get(position).getPincode());
        holder.etNoofCopies.setText(mFilteredList.get(position).getCopies());
        holder.etNoofReaders.setText(mFilteredList.get(position).getNreaders());
        holder.etSenior.setText(mFilteredList.get(position).getSenior());
        holder.etMale.setText(mFilteredList.get(position).getMale());
        holder.etFemale.setText(mFilteredList.get(position).getFemale());
        // Delivery date
        holder.tvDeliveryDate.setText(mFilteredList.get(position).getEnddate());
        // Green marks rows with a real delivery date: text longer than five characters, no Select
        // prompt, and not 1970-01-01, the value submitDataToServer sends when no date was picked.
        if (!holder.tvDeliveryDate.getText().toString().contains("Select") &&
                holder.tvDeliveryDate.getText().toString().length() > 5 && !holder.tvDeliveryDate
                .getText().toString().equals("1970-01-01")) {
            holder.tl.setBackgroundColor(Color.parseColor("#C8E6C9"));
            holder.tlParent.setBackgroundColor(Color.parseColor("#C8E6C9"));
        }
        // 1970-01-01 is the no-date value, so it is shown as the picker prompt; if the user
        // submits without picking, the text still contains "Select" and 1970-01-01 is sent again.
        if (mFilteredList.get(position).getEnddate().equals("1970-01-01")) {
            holder.tvDeliveryDate.setText("--Select Date--");
        }
        mFilteredList.get(position).getReason();
        holder.trDDate.setVisibility(View.VISIBLE);
        Context cnt = this.cnt;
        // Permission is read again on every bind, so a changed preference applies to rows bound
        // after the change.
        permission = cnt.getSharedPreferences(cnt.getPackageName(), Context.MODE_PRIVATE).getString("permission", "");
        // Both fields start disabled; the department branches and the implement-reason listener
        // below enable them again.
        holder.etImpRemarks.setEnabled(false);
        holder.etReason.setEnabled(false);
        // aa is reused for the user-type spinner, laid out with row_area and its tvArea text view.
        aa = new ArrayAdapter<String>(cnt, R.layout.row_area, R.id.tvArea, user_types);
        holder.spUserType.setAdapter(aa);
        ArrayAdapter incReasonAdapter = new ArrayAdapter<String>(cnt, R.layout.row_area, R.id.tvArea, inc_reason);
        holder.spIncReason.setAdapter(incReasonAdapter);
        if (mFilteredList.get(position).getUsertype() != null) {
            try {
                // The stored user-type id is turned into its label, and that label's position in
                // user_types is selected; a failing lookup is swallowed and leaves the
                // placeholder.
                int pos = aa.getPosition(db.getUserTypesByID(mFilteredList.get(position).getUsertype()));
                holder.spUserType.setSelection(pos);
            } catch (Exception e) {
            }
        }
        mReasonAdapter = new ArrayAdapter<String>(cnt, R.layout.row_area, R.id.tvArea, reason);
        holder.spImplementReason.setAdapter(mReasonAdapter);
        // A null or "NA" rid selects the placeholder; otherwise the reason name for that id is
        // looked up and its position selected.
        if (mFilteredList.get(position).getRid() != null) {
            if (!mFilteredList.get(position).getRid().equals("NA")) {
                int pos = mReasonAdapter.getPosition(db.getProReasonID(mFilteredList.get(position).getRid()));
                holder.spImplementReason.setSelection(pos);
            } else {
                holder.spImplementReason.setSelection(0);
            }
        } else {
            holder.spImplementReason.setSelection(0);
        }
        // Only department 8 users whose permission is not exactly "4" can change the implement
        // reason.
        if (deptid.equals("8")) {
            if (!permission.equals("4")) {
                holder.spImplementReason.setEnabled(true);
            } else {
                holder.spImplementReason.setEnabled(false);
            }
        } else {
            holder.spImplementReason.setEnabled(false);
        }
        // The increase reason is matched by its stored name, not by its id.
        if ((mFilteredList.get(position).getIncreasing_reason_name() != null) && (!mFilteredList.get(position)
                .getIncreasing_reason_name().equals("NA"))) {
            int pos = incReasonAdapter.getPosition(mFilteredList.get(position).getIncreasing_reason_name());
            holder.spIncReason.setSelection(pos);
        }
        holder.spImplementReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A label containing "Other reason" unlocks etReason for free text; any other
                // choice locks it and copies the label in. For example, the placeholder at 0 puts
                // "--Select Reason--" into etReason.
                if (reason != null && reason.length > 0) {
                    if (reason[position].contains("Other reason")) {
                        holder.etReason.setEnabled(true);
                    } else {
                        holder.etReason.setEnabled(false);
                        holder.etReason.setText(reason[position]);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // A null or "NA" user type shows "-"; otherwise the label for the stored id.
        if (mFilteredList.get(position).getUsertype() == null || mFilteredList.get(position).getUsertype().equals("NA")) {
            holder.tvUserType.setText("-");
        } else {
            holder.tvUserType.setText(db.getUserTypesByID(mFilteredList.get(position).getUsertype()));
        }
        // Department 8 with the update permission gets the delivery date, implement remarks, agent
        // and status rows; department 2 gets only RC remarks and the edit button with those rows
        // hidden; anyone else gets no change here.
        if (permission.contains("cir_promotiondetails_update") && deptid.equals("8")) {
            // An end date of "--" or "null" is shown as the picker prompt.
            if (mFilteredList.get(position).getEnddate().equals("--") || mFilteredList.get(position).getEnddate()
                    .equals("null")) {
                holder.tvDeliveryDate.setText("-- Select Date --");
            }
            holder.tvDeliveryDate.setEnabled(true);
            holder.etImpRemarks.setEnabled(true);
            holder.tvEdit.setVisibility(View.VISIBLE);// Important
            holder.trAgentCode.setVisibility(View.VISIBLE);
            holder.trEStatus.setVisibility(View.VISIBLE);
        } else if (permission.contains("cir_promotiondetails_update") && deptid.equals("2")) {
            holder.tvEdit.setVisibility(View.VISIBLE);// Important
            holder.tvDeliveryDate.setEnabled(false);
            holder.trAgentCode.setVisibility(View.GONE);
            holder.trEStatus.setVisibility(View.GONE);
            holder.etRCRemarks.setEnabled(true);
        }
        // The picked date is written into tvDeliveryDate, which the edit button then reads as the
        // delivery date.
        holder.tvDeliveryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selDate(holder.tvDeliveryDate);
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // subscribes_id maps the status position to a subscriber id; without it the raw
                // position is sent as text.
                if (subscribes_id != null) {
                    mStatus = subscribes_id[holder.spStatus.getSelectedItemPosition()];
                } else {
                    mStatus = "" + holder.spStatus.getSelectedItemPosition();
                }
                // Shows the chosen user type at once, before the server replies.
                holder.tvUserType.setText(user_types[holder.spUserType.getSelectedItemPosition()]);
                // Replays the agent listener for this row's current choice; with no choice,
                // agentcode1 and seleced_data are cleared so getParams leaves out the agent and
                // location fields.
                int agentPos = holder.search_spinner_agent.getSelectedItemPosition();
                if (agentPos > 0) {
                    holder.search_spinner_agent.getOnItemSelectedListener().onItemSelected(holder.search_spinner_agent,
                            holder.search_spinner_agent.getSelectedView(), agentPos, agentPos);
                } else {
                    agentcode1 = null;
                    seleced_data = null;
                }
                // Each id is taken at the same index as its spinner's position, so a spinner left
                // on its placeholder sends "-1". RC remarks are sent only for department 2.
                submitDataToServer(mFilteredList.get(position).getEmp_timestamp(), holder.etImpRemarks.getText()
                        .toString(), holder.etReason.getText().toString(), holder.tvDeliveryDate.getText().toString(),
                        mStatus,
                        user_types_id[holder.spUserType.getSelectedItemPosition()],
                        reason_ids[holder.spImplementReason.getSelectedItemPosition()],
                        inc_reason_ids[holder.spIncReason.getSelectedItemPosition()],
                        deptid.equals("2") ? holder.etRCRemarks.getText().toString() : null);
            }
        });
        // expcoll_fg is indexed by position in mFilteredList and sized from the current list; a
        // new filter result starts every row collapsed. It keeps each row's expanded state across
        // recycling.
        if (expcoll_fg[position] == false) {
            holder.btnCollExp.setBackgroundResource(R.drawable.ic_expand);
            holder.tl.setVisibility(View.GONE);
        } else {
            holder.btnCollExp.setBackgroundResource(R.drawable.ic_collapse);
            holder.tl.setVisibility(View.VISIBLE);
        }
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown decides the toggle, so the flag follows what is on screen. Collapsing
                // starts the slide-up before hiding, and expanding shows the view first so the
                // slide-down has something visible to move.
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
        // Same toggle as tvMore, so either control expands and collapses the row and keeps
        // expcoll_fg in step.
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
                String charString = charSequence.toString();
                ArrayList<PromotionCopies> result;
                if (charString.isEmpty()) {
                    result = alPCs1;
                } else {
                    ArrayList<PromotionCopies> filteredList = new
                            ArrayList<>();
                    for (PromotionCopies androidVersion : alPCs1) {
                        if (androidVersion.getSub_village().toLowerCase().contains(charString.toLowerCase()) ||
                                androidVersion.getSubcription_name().contains(charString)) {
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
                // Flags are rebuilt to the new size so they line up with the new positions; every
                // row shows collapsed after a filter.
                mFilteredList = (ArrayList<PromotionCopies>) filterResults.values;
                expcoll_fg = new boolean[mFilteredList.size()];
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts the visible rows, so the count follows the filter result.
        return mFilteredList.size();
    }

    /**
     * The animation is loaded fresh on each call; clearAnimation stops any slide still running on
     * the view before the new one starts.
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
     * Mirror of slide_down, using the slide_up animation when a row collapses.
     */
    public void slide_up(Context cnt, View v) {
        Animation a = AnimationUtils.loadAnimation(cnt, R.anim.slide_up);
        if (a != null) {
            a.reset();
            if (v != null) {
                v.clearAnimation();
                v.startAnimation(a);
            }
        }
    }

    /**
     * This posts one row's edits. The ProgressDialog is hidden when the request succeeds or fails.
     */
    private void submitDataToServer(final String emp_timestamp, final String imp_remarks, final String reason,
                                    final String d_date,
                                    final String status, final String usertype, final String preason, final String inc_reason,
                                    final String remarks) {
        // A new dialog is made for each submit and kept in pd, so the listeners hide the one shown
        // for the latest request.
        pd = new ProgressDialog(cnt);
        pd.setTitle("Please wait, Data is being loaded.");
        pd.show();
        jsonArray = new JSONArray();
        // Uses the application-wide Volley queue; the request runs off the main thread and both
        // listeners are called back on it.
        RequestQueue rq = AppController.getInstance().getRequestQueue();
        String url = "https://apps.newsportal.example/portal_apps/mobile/mobile_update_promotion_details";
        StringRequest sr = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // On success the same values are written to the local database so the list agrees
                // with the server without a reload; agentcode1 is read here, when the reply
                // arrives.
                pd.hide();
                DatabaseHandler db = new DatabaseHandler(cnt);
                db.updatePromotionDetsImpRemarks1(emp_timestamp, d_date, reason, imp_remarks,
                        agentcode1, usertype, preason);
                Toast.makeText(cnt, "Data is submitted successfully.", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure nothing is stored locally; only the error message is shown.
                pd.dismiss();
                Toast.makeText(cnt, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                JSONArray jsonArray = new JSONArray();
                try {
                    JSONObject jsonObject1 = new JSONObject();
                    // Date text still containing "Select" means no date was picked, and 1970-01-01
                    // is sent in its place, the value bind turns back into the prompt.
                    if (d_date.contains("Select")) {
                        jsonObject1.put("enddate", "1970-01-01");
                    } else {
                        jsonObject1.put("enddate", d_date);
                    }
                    jsonObject1.put("imp_remarks", imp_remarks);
                    jsonObject1.put("emp_timestamp", emp_timestamp);
                    // Location codes come from seleced_data, the agent matched by the last
                    // selection.
                    if (agentcode1 != null) {
                        jsonObject1.put("agentcode", agentcode1);
                        jsonObject1.put("villageid", seleced_data.getVillagecode());
                        jsonObject1.put("mandalid", seleced_data.getMandalcode());
                        jsonObject1.put("districtid", seleced_data.getDistrictcode());
                        jsonObject1.put("stateid", seleced_data.getStatecode());
                    }
                    // The employee id falls back to "-" when it is missing from shared
                    // preferences.
                    jsonObject1.put("updatedby", shared_pref.getString("empid", "-"));
                    Calendar cl = Calendar.getInstance();
                    // Calendar.MONTH is 0-based, so March is 2 and the +1 sends 3; month and day
                    // each pass through CommonUtils.leadZeroMonth.
                    jsonObject1.put("updatedon", cl.get(Calendar.YEAR) + "-" + CommonUtils.leadZeroMonth(cl.get
                            (Calendar.MONTH) + 1) + "-" + CommonUtils.leadZeroMonth(cl.get(Calendar.DAY_OF_MONTH)));
                    jsonObject1.put("status", status);
                    jsonObject1.put("usertype", usertype);
                    // inc_reason
                    jsonObject1.put("increasing_reason", inc_reason);
                    // RC remarks, the field department 2 edits; null (other departments) leaves it out.
                    jsonObject1.put("remarks", remarks);
                    // "-1" is the placeholder id, so rid and reason are sent only when an
                    // implement reason was picked.
                    if (!preason.equals("-1")) {
                        jsonObject1.put("rid", preason);
                        jsonObject1.put("reason", reason);
                    }
                    // The object is added to the array last. If any put above throws, the request
                    // fails and the error listener reports it.
                    jsonArray.put(jsonObject1);
                } catch (Exception e) {
                    // AuthFailureError is the only checked exception getParams may declare, so the
                    // JSON exception is wrapped in it.
                    throw new AuthFailureError("" + e.getMessage());
                }
                // The server gets a one-element JSON array as a string, plus emp_timestamp again
                // at the top level.
                params.put("update_promotion_data", jsonArray.toString());
                params.put("emp_timestamp", emp_timestamp);
                return params;
            }
        };
        rq.add(sr);
    }

    /**
     * Opens a picker at today's date and writes the pick into tv as yyyy-MM-dd. monthOfYear is
     * 0-based like Calendar, so it goes into set unchanged, and Locale.US keeps ASCII digits
     * whatever the device locale.
     */
    private void selDate(final TextView tv) {
        Calendar newCalendar = Calendar.getInstance();
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        fromDatePickerDialog = new DatePickerDialog(cnt, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                tv.setText(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        fromDatePickerDialog.show();
    }

    /**
     * Places the call directly with ACTION_CALL; without the CALL_PHONE permission it returns
     * without calling and without asking for it.
     */
    private void callFunctionality(String s) {
        Intent callintent = new Intent(Intent.ACTION_CALL);
        callintent.setData(Uri.parse(s));
        if (ActivityCompat.checkSelfPermission(cnt, Manifest.permission.CALL_PHONE) != PackageManager
                .PERMISSION_GRANTED) {
            return;
        }
        cnt.startActivity(callintent);
    }

    /**
     * Looks up every view once per inflated row, so each bind only sets values and listeners.
     */
    public class CollectionViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSubscriber, tvAgentDet, tvMobileNo, tvBookingDate, tvStartDate, tvMore, tvStatus, tvDeliveryDate,
                tvFollowUpDate, tvSubVillage, tvEdit, tvUserType;
        public Button btnCollExp;
        public LinearLayout tl;
        SearchableSpinner search_spinner_agent;
        EditText etImpRemarks, etPromoterName, etPromoterCode, etRCRemarks, etChildren, etCityVillage, etArea,
                etSubscriberName,
                etMobileNo, etHouseNo, etStreet, etPostalCode, etNoofCopies, etNoofReaders, etSenior, etMale, etFemale;
        EditText etReason;
        ImageView ivPhone;
        TableRow trDDate, trStatus, trAgentDet, trAgentCode, trEStatus;
        Spinner spStatus, spUserType, spIncReason, spImplementReason;
        TableLayout tlParent;

        public CollectionViewHolder(View cl) {
            super(cl);
            tvDeliveryDate = (TextView) cl.findViewById(R.id.tvDeliveryDate);
            ivPhone = (ImageView) cl.findViewById(R.id.ivPhone);
            tvSubVillage = (TextView) cl.findViewById(R.id.tvSubVillage);
            tvStatus = (TextView) cl.findViewById(R.id.tvStatus);
            tvAgentDet = (TextView) cl.findViewById(R.id.tvAgentDet);
            search_spinner_agent = (SearchableSpinner) cl.findViewById(R.id.search_spinner_agent);
            tvSubscriber = (TextView) cl.findViewById(R.id.tvSubscriber);
            tvMobileNo = (TextView) cl.findViewById(R.id.tvMobileNo);
            tvBookingDate = (TextView) cl.findViewById(R.id.tvBookingDate);
            tvEdit = (TextView) cl.findViewById(R.id.tvEdit);
            tvStartDate = (TextView) cl.findViewById(R.id.tvStartDate);
            tvMore = (TextView) cl.findViewById(R.id.tvMore);
            tvUserType = (TextView) cl.findViewById(R.id.tvUserType);
            btnCollExp = (Button) cl.findViewById(R.id.btnCollExp);
            tl = (LinearLayout) cl.findViewById(R.id.tl);
            tvFollowUpDate = (TextView) cl.findViewById(R.id.tvFollowUpDate);
            etImpRemarks = (EditText) cl.findViewById(R.id.etImpRemarks);
            etPromoterName = (EditText) cl.findViewById(R.id.etPromoterName);
            etPromoterCode = (EditText) cl.findViewById(R.id.etPromoterCode);
            etRCRemarks = (EditText) cl.findViewById(R.id.etRCRemarks);
            etChildren = (EditText) cl.findViewById(R.id.etChildren);
            etCityVillage = (EditText) cl.findViewById(R.id.etCityVillage);
            etArea = (EditText) cl.findViewById(R.id.etArea);
            etSubscriberName = (EditText) cl.findViewById(R.id.etSubscriberName);
            etMobileNo = (EditText) cl.findViewById(R.id.etMobileNo);
            etHouseNo = (EditText) cl.findViewById(R.id.etHouseNo);
            etStreet = (EditText) cl.findViewById(R.id.etStreet);
            // Pin
            etPostalCode = (EditText) cl.findViewById(R.id.etPostalCode);
            etNoofCopies = (EditText) cl.findViewById(R.id.etNoofCopies);
            etNoofReaders = (EditText) cl.findViewById(R.id.etNoofReaders);
            etSenior = (EditText) cl.findViewById(R.id.etSenior);
            etMale = (EditText) cl.findViewById(R.id.etMale);
            etFemale = (EditText) cl.findViewById(R.id.etFemale);
            // Reason
            etReason = (EditText) cl.findViewById(R.id.etReason);
            trDDate = (TableRow) cl.findViewById(R.id.trDDate);
            trStatus = (TableRow) cl.findViewById(R.id.trStatus);
            trAgentDet = (TableRow) cl.findViewById(R.id.trAgentDet);
            trAgentCode = (TableRow) cl.findViewById(R.id.trAgentCode);
            trEStatus = (TableRow) cl.findViewById(R.id.trEStatus);
            tlParent = (TableLayout) cl.findViewById(R.id.tlParent);
            spStatus = (Spinner) cl.findViewById(R.id.spStatus);
            spUserType = (Spinner) cl.findViewById(R.id.spUserType);
            spIncReason = (Spinner) cl.findViewById(R.id.spIncReason);
            spImplementReason = (Spinner) cl.findViewById(R.id.spImplementReason);
        }
    }
}  // END of Class
