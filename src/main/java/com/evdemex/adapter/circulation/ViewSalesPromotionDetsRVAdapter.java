/*
 * Shows promotion records as expandable RecyclerView rows and lets the user edit a few fields and
 * post them to a server. The constructor reads `etype`, `deptid` and `permission` from shared
 * preferences and turns several local lookup tables into paired label/id arrays for the row
 * spinners. `onBindViewHolder` fills each row, sets up its spinners, and uses those preference
 * values to decide which rows and editors are visible or enabled. The edit action builds a JSON
 * payload for the current role and hands it to `submit_data_server`, which posts it with Volley.
 * Agent choice is held in shared fields (`agentcode1`, `seleced_data`) that `select_row_agent`
 * resets and refills, so it must run just before a payload reads them.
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
import com.evdemex.models.circulation.SRDInfo;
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
 * Implements Filterable so a search box can narrow the shown rows; `alPCs1` keeps the full list
 * and `mFilteredList` holds what is drawn.
 */
public class ViewSalesPromotionDetsRVAdapter extends RecyclerView.Adapter<ViewSalesPromotionDetsRVAdapter.CollectionViewHolder> implements Filterable {
    Context cnt;
    DatabaseHandler db;
    /**
     * The list currently drawn; every bound position indexes into it, and `publishResults`
     * replaces it after each filter pass.
     */
    ArrayList<PromotionCopies> mFilteredList;
    /**
     * Expand/collapse flags indexed by adapter position, so a row keeps its state when its holder
     * is recycled. The array is sized once from the starting list, and a flag belongs to a
     * position rather than a record, so after filtering the flag at index k applies to whichever
     * record is k-th.
     */
    boolean expcoll_fg[];
    /**
     * Unfiltered source list; at construction it is the same object as `mFilteredList`, and an
     * empty query puts it back as the drawn list.
     */
    ArrayList<PromotionCopies> alPCs1;
    /**
     * Progress dialog replaced on each submit; the response listeners close whichever dialog was
     * created last.
     */
    ProgressDialog pd;

    SharedPreferences shared_pref;
    /**
     * Agent list most recently loaded by `agent_details_update` for the chosen constituency.
     */
    ArrayList<AgentInfo> alAgnetInfo=null;
    String permission;
    String deptid;
    ArrayAdapter<String> mReasonAdapter;
    String etype;
    /**
     * Label and id arrays come in pairs that share an index, so a spinner position picks both the
     * shown text and the code to send. Any pair stays null when its lookup returns null or an
     * empty list.
     */
    String[] sptl_type,sptl_statusname,imp_type,imp_statusname,constituency_names,constituency_id,
            user_types,user_types_id,inc_reason,inc_reason_ids,subscribes,subscribes_id,reason,reason_ids;
    ArrayList<HashMap<String, String>> alResons = null;
    ArrayList<CirSubcribes> alSubscribes = null;

    /**
     * Reads the three preference values once, defaulting to an empty string, then fills every
     * spinner array from the local database before any row is bound.
     */
    public ViewSalesPromotionDetsRVAdapter(Context cnt, ArrayList<PromotionCopies> alPCs) {
        mFilteredList = alPCs;
        alPCs1 = alPCs;
        db=new DatabaseHandler(cnt);
        // Sized from the list as passed in; records added to that list later get no flag slot.
        expcoll_fg = new boolean[mFilteredList.size()];
        this.cnt = cnt;
        shared_pref = cnt.getSharedPreferences(cnt.getPackageName(), Context.MODE_PRIVATE);
        permission = shared_pref.getString("permission", "");
        deptid = shared_pref.getString("deptid", "");
        etype = shared_pref.getString("etype", "");
        // A local `DatabaseHandler` shadows the field, so these table reads use a second handler
        // on the same context.
        DatabaseHandler db=new DatabaseHandler(cnt);
        ArrayList<SRDInfo> alSPTL=db.getSPTL();
        if(alSPTL!=null){
            if(alSPTL.size()>0){
                sptl_type=new String[alSPTL.size()];
                sptl_statusname=new String[alSPTL.size()];
                int count=0;
                // No placeholder entry here, so a spinner position maps straight to a code: with
                // two rows, `sptl_type[1]` is the second row's code and `sptl_statusname[1]` its
                // name.
                for(SRDInfo info:alSPTL){
                    sptl_statusname[count]=info.getmDivisionname();
                    sptl_type[count]=info.getmDivisioncode();
                    count++;
                }
            }
        }
        ArrayList<SRDInfo> alImpS=db.getImpStatus();
        if(alImpS!=null){
            if(alImpS.size()>0){
                imp_type=new String[alImpS.size()];
                imp_statusname=new String[alImpS.size()];
                int count=0;
                // Same name/code pairing as above, feeding the spinner whose position later
                // selects `imp_type` for the payload.
                for(SRDInfo info:alImpS){
                    imp_statusname[count]=info.getmDivisionname();
                    imp_type[count]=info.getmDivisioncode();
                    count++;
                }
            }
        }
        ArrayList<SRDInfo> alSRD=db.getSRDInfo();
        if(alSRD!=null){
            if(alSRD.size()>0){
                constituency_names=new String[alSRD.size()];
                constituency_id=new String[alSRD.size()];
                int count=0;
                for(SRDInfo info:alSRD){
                    // The label joins name and code (name "North", code "12" gives "North : 12"),
                    // while the id array keeps only the code, so `constituency_id[pos]` matches
                    // the spinner position.
                    constituency_names[count]=""+info.getmDivisionname()+" : "+info.getmDivisioncode();
                    constituency_id[count]=""+info.getmDivisioncode();
                    count++;
                }
            }
        }
        ArrayList<HashMap<String,String>> alHM=db.getUserTypes();
        if(alHM!=null){
            if(alHM.size()>0){
                // One extra slot keeps a prompt at index 0 with id "-1"; table row k goes to index
                // k+1, so three user types give arrays of length 4.
                user_types=new String[alHM.size()+1];
                user_types[0]="--Select User Type";
                user_types_id=new String[alHM.size()+1];
                user_types_id[0]="-1";
                for(int k=0;k<alHM.size();k++){
                    user_types[k+1]=alHM.get(k).get(DatabaseHandler.user_type);
                    user_types_id[k+1]=alHM.get(k).get(DatabaseHandler.id);
                }
            }
        }
        ArrayList<HashMap<String,String>> alIncReason=db.getIncReasons();
        if(alIncReason!=null){
            if(alIncReason.size()>0){
                // Same prompt-at-zero layout as user types, so a stored reason name is located by
                // label through the adapter.
                inc_reason=new String[alIncReason.size()+1];
                inc_reason[0]="--Select Reason--";
                inc_reason_ids=new String[alIncReason.size()+1];
                inc_reason_ids[0]="-1";
                for(int k=0;k<alIncReason.size();k++){
                    inc_reason[k+1]=alIncReason.get(k).get(DatabaseHandler.reason);
                    inc_reason_ids[k+1]=alIncReason.get(k).get(DatabaseHandler.rid);
                }
            }
        }
        // Kept as a field, unlike the other lookups; its names feed the `spStatus` spinner.
        alSubscribes = db.getPromotionalSubscribeDet();
        if (alSubscribes != null) {
            if (alSubscribes.size() > 0) {
                // Index 0 is the prompt, so subscriber k sits at position k+1; the bind code
                // selects this spinner directly by the numeric value of a record's status.
                subscribes = new String[alSubscribes.size() + 1];
                subscribes[0] = "--Select Subscriber--";
                subscribes_id = new String[alSubscribes.size() + 1];
                subscribes_id[0] = "-1";
                for (int k = 0; k < alSubscribes.size(); k++) {
                    subscribes[k + 1] = alSubscribes.get(k).getName();
                    subscribes_id[k + 1] = alSubscribes.get(k).getId();
                }
            }
        }
        // Drop reasons back `spImplementReason` and its listener, which reads `reason` by spinner
        // position.
        ArrayList<HashMap<String,String>> alReasons=db.getDropReason();
        if(alReasons!=null){
            if(alReasons.size()>0){
                reason=new String[alReasons.size()+1];
                reason[0]="--Select Reason--";
                reason_ids=new String[alReasons.size()+1];
                reason_ids[0]="-1";
                for(int k=0;k<alReasons.size();k++){
                    reason_ids[k+1]=alReasons.get(k).get(DatabaseHandler.reason_id);
                    reason[k+1]=alReasons.get(k).get(DatabaseHandler.reason_name);
                }
            }
        }
    }



    @Override
    public CollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent because RecyclerView attaches the row view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sales_promotion_dets, parent, false);
        return new CollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CollectionViewHolder holder, final int position) {
        // Each bind resets every widget from the record, because the holder may still show values
        // from another row.
        holder.tvSubscriber.setText(mFilteredList.get(position).getSubname());
        // Position 0 is the "Select Agent" prompt and is ignored; any other position is resolved
        // against the current constituency, and the agent label is shown only if that lookup found
        // a match.
        holder.search_spinner_agent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int posit, long id) {
                if (posit != 0) {
                    select_row_agent(holder, posit);
                    // `select_row_agent` leaves `seleced_data` null when no constituency is
                    // selected or the position is past the end of the agent list.
                    if (seleced_data != null) {
                        holder.tvAgentDet.setText(seleced_data.getAgentCodeAgentName());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Read-only display of the subscriber list; the spinner is disabled right after.
        ArrayAdapter status_adt = new ArrayAdapter(cnt, R.layout.spinner_style, subscribes);
                status_adt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        holder.spStatus.setAdapter(status_adt);
        holder.spStatus.setEnabled(false);
        if(mFilteredList.get(position).getStatus()!=null){
            try {
                // The stored status string is used as a spinner index: "1" selects
                // `subscribes[1]`, the first real subscriber after the prompt. Text that is not a
                // number throws, and the exception is swallowed so the default selection stays.
                holder.spStatus.setSelection(Integer.parseInt(mFilteredList.get(position).getStatus()));
            }catch (Exception e){
            }
        }
        // Backgrounds are reset because holders are reused; `tlParent` is recolored further down
        // from the status lookup.
        holder.tl.setBackgroundColor(Color.parseColor("#FFFFFF"));
        holder.tlParent.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // Agent text comes from a local lookup by the record's agent code, not from the agent
        // spinner.
        holder.tvAgentDet.setText(db.getAgentNameByAgentCode(mFilteredList.get(position).getAgentcode()));
        int len = 0;
        if (holder.tvAgentDet.getText() != null) {
            len = holder.tvAgentDet.getText().length();
        }        holder.tvMobileNo.setText(mFilteredList.get(position).getMobileno());
        // Both the number and the phone icon dial it; the `tel:` URI is built at click time from
        // the record at the bound position.
        holder.tvMobileNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uri = "tel:" + mFilteredList.get(position).getMobileno();
                callFunctionality(uri);
            }
        });
        holder.ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uri = "tel:" + mFilteredList.get(position).getMobileno();
                callFunctionality(uri);
            }
        });
        holder.tvSubVillage.setText(mFilteredList.get(position).getSub_village());
        holder.tvBookingDate.setText(mFilteredList.get(position).getBookingdate());
        holder.tvStartDate.setText(mFilteredList.get(position).getStartdate());
        // Only the exact string "1" counts as subscribed; null or any other value shows "Not
        // Subscribed".
        holder.tvStatus.setText("1".equals(mFilteredList.get(position).getStatus())?"Subscribed":"Not Subscribed");
        // The follow-up date is filled in but the view is hidden on every bind.
        holder.tvFollowUpDate.setText(mFilteredList.get(position).getFollowUpDate());
        holder.tvFollowUpDate.setVisibility(View.GONE);

        // Both remark editors show the same `getRemarks()` value.
        holder.etRCRemarks.setText(mFilteredList.get(position).getRemarks());
        holder.etRemarks.setText(mFilteredList.get(position).getRemarks());

        holder.etImpRemarks.setText(mFilteredList.get(position).getImp_remarks());
        holder.etReason.setText(mFilteredList.get(position).getReason());
        holder.etPromoterName.setText(mFilteredList.get(position).getPromotername());
        holder.etApartments.setText(mFilteredList.get(position).getApartment());
        holder.etPromoterCode.setText(mFilteredList.get(position).getPromotercode());
        holder.etTCReason.setText(mFilteredList.get(position).getTcreason());
        holder.etTCRemarks.setText(mFilteredList.get(position).getTcremarks());
        holder.etTCRemarks.setText(mFilteredList.get(position).getTcremarks());
        holder.etTLRemarks.setText(mFilteredList.get(position).getTlremarks());
        holder.etSentOTP.setText(mFilteredList.get(position).getOtp_sent());
        holder.etOTP.setText(mFilteredList.get(position).getOtp());
        holder.etChildren.setText(mFilteredList.get(position).getChildren());
        holder.etCityVillage.setText(mFilteredList.get(position).getCity_village());
        holder.etArea.setText(mFilteredList.get(position).getArea());
        holder.etSubscriberName.setText(mFilteredList.get(position).getSubcription_name());
        holder.etSptlRemarks.setText(mFilteredList.get(position).getSptlremarks());
        holder.etMobileNo.setText(mFilteredList.get(position).getMobileno());
        holder.etHouseNo.setText(mFilteredList.get(position).getHouseno());
        holder.etStreet.setText(mFilteredList.get(position).getStreet());
        holder.etLocality.setText(mFilteredList.get(position).getLocality());
        holder.etCity.setText(mFilteredList.get(position).getCity());
        holder.etPostalCode.setText(mFilteredList.get(position).getPincode());
        holder.etNoofCopies.setText(mFilteredList.get(position).getCopies());
        holder.etNoofReaders.setText(mFilteredList.get(position).getNreaders());
        holder.etSenior.setText(mFilteredList.get(position).getSenior());
        holder.etMale.setText(mFilteredList.get(position).getMale());
        holder.etFemale.setText(mFilteredList.get(position).getFemale());

        // A stored end date of exactly "1970-01-01" is shown as a "Select" prompt; the edit
        // handler turns any text containing "Select" back into "1970-01-01", so an unset date goes
        // back to the server unchanged.
        holder.tvDeliveryDate.setText(mFilteredList.get(position).getEnddate());
        if(holder.tvDeliveryDate.getText().toString().contains("Select") ||
                holder.tvDeliveryDate.getText().toString().length()<=5 ||
                holder.tvDeliveryDate.getText().toString().equals("1970-01-01")){
        }
        if(mFilteredList.get(position).getEnddate().equals("1970-01-01")){
            holder.tvDeliveryDate.setText("--Select Date--");
        }
        if(mFilteredList.get(position).getReason()!=null){

        }
        // Reloads the permission string from the same preference file used in the constructor.
        shared_pref= cnt.getSharedPreferences(cnt.getPackageName(), Context.MODE_PRIVATE);
        permission=shared_pref.getString("permission","");

        // Disabled by default; the permission block below re-enables `etImpRemarks` for one
        // department.
        holder.etImpRemarks.setEnabled(false);
        holder.etReason.setEnabled(false);
        ArrayAdapter user_type_adt = new ArrayAdapter(cnt, R.layout.row_area, R.id.tvArea, user_types);
        holder.spUserType.setAdapter(user_type_adt);
        holder.spUserType.setEnabled(false);
        // Both branches set visibility explicitly, since a recycled holder may carry the other
        // role's state.
        if(etype.equals("2")) {
            holder.trEnterOTP.setVisibility(View.GONE);
            holder.trSentOTP.setVisibility(View.GONE);
        }else{
            holder.trEnterOTP.setVisibility(View.VISIBLE);
            holder.trSentOTP.setVisibility(View.VISIBLE);
        }
        // Constituency labels have no prompt, so setting the adapter selects the first
        // constituency, and the selection listener then loads that constituency's agents.
        ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<String>(cnt,
                R.layout.support_simple_spinner_dropdown_item, constituency_names);
        holder.spConstituency.setAdapter(spinnerArrayAdapter1);
        // The inner `position` is the spinner index, not the row position; it picks the
        // constituency code, and a new agent adapter is loaded into this row's agent spinner,
        // replacing the shared `spdata`, `dis_name` and `hname` arrays.
        holder.spConstituency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                agent_details_update(holder.search_spinner_agent,constituency_id[position]);
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        ArrayAdapter inc_reason_adt = new ArrayAdapter(cnt, R.layout.row_area, R.id.tvArea, inc_reason);
        holder.spIncReason.setAdapter(inc_reason_adt);
        holder.spIncReason.setEnabled(false);
        ArrayAdapter sptl_status_adt = new ArrayAdapter(cnt, R.layout.row_area, R.id.tvArea, sptl_statusname);
        holder.spSptlStatus.setAdapter(sptl_status_adt);
        // The status code is turned into a name, and that name picks one of three background
        // colors: one for "Verified", one for "Not - Verified", and a third for anything else.
        String tl_status=db.getTLStatus(mFilteredList.get(position).getSptlstatus());
        if(tl_status.equals("Verified")){
            holder.tlParent.setBackgroundColor(Color.parseColor("#C8E6C9"));
        }else if(tl_status.equals("Not - Verified")){
            holder.tlParent.setBackgroundColor(Color.parseColor("#FFCDD2"));
        }else{
            holder.tlParent.setBackgroundColor(Color.parseColor("#FFF9C4"));
        }
        // `String.valueOf` turns a null status into "null", so both a missing status and the
        // literal text "null" select "Not - Verified"; otherwise the spinner moves to the
        // looked-up name.
        if(String.valueOf(mFilteredList.get(position).getSptlstatus()).equals("null")) {
            int selected = sptl_status_adt.getPosition("Not - Verified");
            holder.spSptlStatus.setSelection(selected);
        }else{
            int selected = sptl_status_adt.getPosition(tl_status);
            holder.spSptlStatus.setSelection(selected);
        }
        ArrayAdapter imp_status_adt = new ArrayAdapter(cnt, R.layout.row_area, R.id.tvArea, imp_statusname);
        holder.spImpStatus.setAdapter(imp_status_adt);
        // The user type id is mapped to its name and then to its adapter position; any exception
        // from the lookup leaves the default selection.
        if(mFilteredList.get(position).getUsertype()!=null){
            try {
                int selected = user_type_adt.getPosition(db.getUserTypesByID(mFilteredList.get(position).getUsertype()));
                holder.spUserType.setSelection(selected);
            }catch (Exception e){}
        }
        // The field is overwritten on every bind, so after binding it refers to the adapter of the
        // last row bound.
        mReasonAdapter = new ArrayAdapter(cnt, R.layout.row_area, R.id.tvArea, reason);
        holder.spImplementReason.setAdapter(mReasonAdapter);
        holder.spImplementReason.setEnabled(false);
        // A null or "NA" reason id selects the prompt at 0; otherwise the id is mapped to its
        // reason name, and the spinner moves to that name's position.
        if(mFilteredList.get(position).getRid()!=null){
            if(!mFilteredList.get(position).getRid().equals("NA")){
                int selected = mReasonAdapter.getPosition(db.getProReasonID(mFilteredList.get(position).getRid()));
                holder.spImplementReason.setSelection(selected);
            }else{
                holder.spImplementReason.setSelection(0);
            }

        }else{
            holder.spImplementReason.setSelection(0);
        }
        // The increase reason is stored by name, so it is matched by label; null or "NA" leaves
        // the spinner unchanged.
        if(mFilteredList.get(position).getIncreasing_reason_name()!=null) {
            if (!mFilteredList.get(position).getIncreasing_reason_name().equals("NA")) {
                int selected = inc_reason_adt.getPosition(mFilteredList.get(position).getIncreasing_reason_name());
                holder.spIncReason.setSelection(selected);
            }
        }
        // Any label containing "Other reason" opens `etReason` for free text. Any other choice,
        // including the "--Select Reason--" prompt, locks the field and copies the label into it.
        holder.spImplementReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(reason!=null && reason.length>0){
                    if(reason[position].contains("Other reason")){
                        holder.etReason.setEnabled(true);
                    }else {
                        holder.etReason.setEnabled(false);
                        holder.etReason.setText(reason[position]);
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Null or "NA" user type shows "-"; otherwise the id is resolved to a name through the
        // database.
        if(mFilteredList.get(position).getUsertype()==null || mFilteredList.get(position).getUsertype().equals("NA")){
            holder.tvUserType.setText("-");
        }else {
            holder.tvUserType.setText(db.getUserTypesByID(mFilteredList.get(position).getUsertype()));
        }
        // `contains` matches the permission name anywhere in the stored string. The two branches
        // differ by `deptid`; when neither matches, these widgets keep whatever state earlier code
        // in this bind gave them.
        if(permission.contains("cir_promotiondetails_update") && deptid.equals("8")) {
            // "--" and "null" end dates also get a prompt text that contains "Select", so the edit
            // handler sends "1970-01-01" for them.
            if(mFilteredList.get(position).getEnddate().equals("--") || mFilteredList.get(position).getEnddate().equals("null")){
                holder.tvDeliveryDate.setText("-- Select Date --");
            }
            holder.tvDeliveryDate.setEnabled(true);
            holder.etImpRemarks.setEnabled(true);
            holder.trAgentCode.setVisibility(View.VISIBLE);
            holder.trEStatus.setVisibility(View.VISIBLE);
        }else if(permission.contains("cir_promotiondetails_update") && deptid.equals("2")) {
            holder.tvDeliveryDate.setEnabled(false);
            holder.trAgentCode.setVisibility(View.GONE);
            holder.trEStatus.setVisibility(View.GONE);
            holder.etRCRemarks.setEnabled(true);
        }
        // The picker writes its result straight into this row's date text, which the edit handler
        // then reads.
        holder.tvDeliveryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selDate(holder.tvDeliveryDate);
            }
        });
        // Clicking edit first resolves the agent from this row's spinner, because `agentcode1` and
        // `seleced_data` are shared and another row may have set them. The payload is chosen in
        // order: etype "2", then etype "3", then deptid "8"; when none matches, `jsndata` stays
        // null and is still submitted.
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select_row_agent(holder, holder.search_spinner_agent.getSelectedItemPosition());
                JSONObject jsndata = null;
                if(etype.equals("2")){
                    JSONObject jsn=null;
                    try {
                        jsn = new JSONObject();
                        // Only remarks and the record key are sent for this role.
                        jsn.put("remarks", holder.etRemarks.getText().toString());
                        jsn.put("emp_timestamp", mFilteredList.get(position).getEmp_timestamp());
                    } catch (Exception e) {
                    }
                    jsndata = jsn;
                }
                else if(etype.equals("3")){
                    JSONObject jsn=null;
                    try {
                        jsn = new JSONObject();
                        // Constituency labels have no prompt, so the spinner position indexes
                        // `constituency_id` directly.
                        String cons_id=constituency_id[holder.spConstituency.getSelectedItemPosition()];
                        // Agent and location codes are added only when an agent was resolved;
                        // otherwise the payload carries the constituency alone.
                        if(agentcode1 != null){
                            jsn.put("agentcode", agentcode1);
                            jsn.put("mandalid",seleced_data.getMandalcode());
                            jsn.put("districtid",seleced_data.getDistrictcode());
                            jsn.put("stateid",seleced_data.getStatecode());
                        }
                        jsn.put("constcode", cons_id);
                        jsn.put("emp_timestamp", mFilteredList.get(position).getEmp_timestamp());
                        jsn.put("sptlremarks", holder.etSptlRemarks.getText().toString());
                        // An index error or JSON error here shows the exception message and stops
                        // the click, so nothing is sent.
                        jsn.put("sptlstatus", sptl_type[holder.spSptlStatus.getSelectedItemPosition()]);
                    } catch (Exception e) {
                        Toast.makeText(cnt, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    jsndata = jsn;
                }
                else if(deptid.equals("8")){
                    JSONObject jsn=null;
                    try {
                        jsn = new JSONObject();
                        String cons_id=constituency_id[holder.spConstituency.getSelectedItemPosition()];
                        if(agentcode1 != null){
                            jsn.put("agentcode", agentcode1);
                            jsn.put("mandalid",seleced_data.getMandalcode());
                            jsn.put("districtid",seleced_data.getDistrictcode());
                            jsn.put("stateid",seleced_data.getStatecode());
                        }
                        jsn.put("constcode", cons_id);
                        String date=holder.tvDeliveryDate.getText().toString();
                        // Prompt text such as "-- Select Date --" becomes "1970-01-01"; a date
                        // picked in the dialog is sent as its yyyy-MM-dd text.
                        if(date.contains("Select")){
                            jsn.put("enddate", "1970-01-01");
                        }else{
                            jsn.put("enddate", date);
                        }
                        jsn.put("emp_timestamp", mFilteredList.get(position).getEmp_timestamp());
                        jsn.put("imp_remarks", holder.etImpRemarks.getText().toString());
                        // The implementation-status spinner position picks the code from
                        // `imp_type`, which has no prompt entry.
                        jsn.put("imp_status", imp_type[holder.spImpStatus.getSelectedItemPosition()]);
                    } catch (Exception e) {
                        Toast.makeText(cnt, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    jsndata = jsn;
                }
                // The record's `emp_timestamp` goes both inside the JSON and as a separate form
                // field.
                submit_data_server(mFilteredList.get(position).getEmp_timestamp(),jsndata);
            }
        });
        // Restores this position's expanded or collapsed state, since the holder may last have
        // shown another row.
        if (!expcoll_fg[position]) {
            holder.btnCollExp.setBackgroundResource(R.drawable.ic_expand);
            holder.tl.setVisibility(View.GONE);
        } else {
            holder.btnCollExp.setBackgroundResource(R.drawable.ic_collapse);
            holder.tl.setVisibility(View.VISIBLE);
        }
        // `isShown` decides the direction. Collapsing starts the slide-up and then sets GONE right
        // away; expanding sets VISIBLE first so the slide-down animation has a visible view to run
        // on.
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
        // Same toggle as `tvMore`, so either control flips the same flag and section.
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

        // Agent and constituency pickers start disabled; the role blocks below re-enable them. A
        // deptid "8" user whose etype is "3" gets both sets of rows.
        holder.spConstituency.setEnabled(false);
        holder.search_spinner_agent.setEnabled(false);
        if(deptid.equals("8")){
            holder.trAgentCode.setVisibility(View.VISIBLE);
            holder.search_spinner_agent.setEnabled(true);
            holder.trConstituency.setVisibility(View.VISIBLE);
            holder.spConstituency.setEnabled(true);
            holder.trImpRemarks.setVisibility(View.VISIBLE);
            holder.trImpStatus.setVisibility(View.VISIBLE);
            holder.trDDate.setVisibility(View.VISIBLE);
        }
        if(etype.equals("3")){
            holder.trAgentCode.setVisibility(View.VISIBLE);
            holder.search_spinner_agent.setEnabled(true);
            holder.trConstituency.setVisibility(View.VISIBLE);
            holder.spConstituency.setEnabled(true);
            holder.trSptlRemarks.setVisibility(View.VISIBLE);
            holder.trSptlStatus.setVisibility(View.VISIBLE);
        }
        if(etype.equals("2")){
            holder.trRemarks.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Returns a new Filter each time. Android runs `performFiltering` off the UI thread and
     * `publishResults` on it.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<PromotionCopies> result;
                // An empty query returns the full list object itself, not a copy.
                if (charString.isEmpty()) {
                    result = alPCs1;
                } else {
                    ArrayList<PromotionCopies> filteredList = new ArrayList<>();
                    for (PromotionCopies pc : alPCs1) {
                        // Only the subscriber name is compared case-insensitively; subscription
                        // name and creator are matched case-sensitively. A query "Ra" matches
                        // `subname` "ravi", but would not match a subscription name "ravi".
                        if (pc.getSubname().toLowerCase().contains(charString.toLowerCase()) ||
                                pc.getSubcription_name().contains(charString) ||
                                pc.getCreatedby().contains(charString)) {
                            filteredList.add(pc);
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
                // Swaps the drawn list and redraws every row, because the whole visible set may
                // have changed.
                mFilteredList = (ArrayList<PromotionCopies>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the row count follows each search.
        return mFilteredList.size();
    }

    /**
     * Looks up every child view once per holder so binding does not search the layout again.
     */
    public class CollectionViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDeliveryDate,tvSubVillage,tvStatus,tvAgentDet,tvSubscriber,tvMobileNo,tvBookingDate,tvStartDate,tvEdit,tvMore,tvUserType,tvFollowUpDate;
        public Button btnCollExp;
        public LinearLayout tl;
        LinearLayout llBg;
        EditText etSptlRemarks,etApartments,etPromoterName,etPromoterCode,etTCReason,etTCRemarks,etTLRemarks,etOTP,etSentOTP,etChildren,etCityVillage,etArea,etSubscriberName,etMobileNo,etHouseNo,etStreet,etLocality,etCity,etPostalCode,etNoofCopies,etNoofReaders,etSenior,etMale,etFemale,etReason,etRemarks,etImpRemarks,etRCRemarks;
        TableRow trImpRemarks,trAgentCode,trSentOTP,trEnterOTP,trStatus,trImpStatus,trEStatus,trSptlStatus,trSptlRemarks,trConstituency,trRemarks,trAgentDet,trDDate;
        TableLayout tlParent;
        Spinner spStatus,spUserType,spSptlStatus,spImpStatus,spIncReason,spConstituency,spImplementReason;
        ImageView ivPhone;
        SearchableSpinner search_spinner_agent;

        public CollectionViewHolder(View itemView) {
            super(itemView);
            tvDeliveryDate=(TextView)itemView.findViewById(R.id.tvDeliveryDate);
            llBg=itemView.findViewById(R.id.llBg);
            ivPhone=(ImageView)itemView.findViewById(R.id.ivPhone);
            tvSubVillage=(TextView)itemView.findViewById(R.id.tvSubVillage);
            tvFollowUpDate=(TextView)itemView.findViewById(R.id.tvFollowUpDate);
            tvStatus=(TextView)itemView.findViewById(R.id.tvStatus);
            tvAgentDet=(TextView)itemView.findViewById(R.id.tvAgentDet);
            trAgentDet=(TableRow)itemView.findViewById(R.id.trAgentDet);
            tvSubscriber=(TextView)itemView.findViewById(R.id.tvSubscriber);
            tvMobileNo=(TextView)itemView.findViewById(R.id.tvMobileNo);
            tvBookingDate=(TextView)itemView.findViewById(R.id.tvBookingDate);
            tvStartDate=(TextView)itemView.findViewById(R.id.tvStartDate);
            tvEdit=(TextView)itemView.findViewById(R.id.tvEdit);
            tvUserType=(TextView)itemView.findViewById(R.id.tvUserType);
            btnCollExp=(Button)itemView.findViewById(R.id.btnCollExp);
            tl=(LinearLayout)itemView.findViewById(R.id.tl);
            tvMore=(TextView)itemView.findViewById(R.id.tvMore);
            spStatus=(Spinner)itemView.findViewById(R.id.spStatus);
            spUserType=(Spinner)itemView.findViewById(R.id.spUserType);
            spSptlStatus=(Spinner)itemView.findViewById(R.id.spSptlStatus);
            spImpStatus=(Spinner)itemView.findViewById(R.id.spImpStatus);
            spIncReason=(Spinner)itemView.findViewById(R.id.spIncReason);
            spConstituency=(Spinner)itemView.findViewById(R.id.spConstituency);
            spImplementReason=(Spinner)itemView.findViewById(R.id.spImplementReason);
            etFemale=(EditText)itemView.findViewById(R.id.etFemale);
            etApartments=(EditText)itemView.findViewById(R.id.etApartments);
            tlParent=(TableLayout)itemView.findViewById(R.id.tlParent);
            etNoofReaders=(EditText)itemView.findViewById(R.id.etNoofReaders);
            etOTP=(EditText)itemView.findViewById(R.id.etOTP);
            etSentOTP=(EditText)itemView.findViewById(R.id.etSentOTP);
            etPromoterName=(EditText)itemView.findViewById(R.id.etPromoterName);
            etPromoterCode=(EditText)itemView.findViewById(R.id.etPromoterCode);
            etRemarks=(EditText)itemView.findViewById(R.id.etRemarks);
            etImpRemarks=(EditText)itemView.findViewById(R.id.etImpRemarks);
            trImpRemarks=(TableRow)itemView.findViewById(R.id.trImpRemarks);
            trEnterOTP=(TableRow)itemView.findViewById(R.id.trEnterOTP);
            trSentOTP=(TableRow)itemView.findViewById(R.id.trSentOTP);
            trRemarks=(TableRow)itemView.findViewById(R.id.trRemarks);
            trStatus=(TableRow)itemView.findViewById(R.id.trStatus);
            trDDate=(TableRow)itemView.findViewById(R.id.trDDate);
            trAgentCode=(TableRow)itemView.findViewById(R.id.trAgentCode);
            trImpStatus=(TableRow)itemView.findViewById(R.id.trImpStatus);
            search_spinner_agent=(SearchableSpinner)itemView.findViewById(R.id.search_spinner_agent);
            trConstituency=(TableRow)itemView.findViewById(R.id.trConstituency);
            trEStatus=(TableRow)itemView.findViewById(R.id.trEStatus);
            trSptlStatus=(TableRow)itemView.findViewById(R.id.trSptlStatus);
            trSptlRemarks=(TableRow)itemView.findViewById(R.id.trSptlRemarks);

            etRCRemarks=(EditText)itemView.findViewById(R.id.etRCRemarks);
            etNoofCopies=(EditText)itemView.findViewById(R.id.etNoofCopies);
            etPostalCode=(EditText)itemView.findViewById(R.id.etPostalCode);
            etCity=(EditText)itemView.findViewById(R.id.etCity);
            etLocality=(EditText)itemView.findViewById(R.id.etLocality);
            etStreet=(EditText)itemView.findViewById(R.id.etStreet);
            tvBookingDate=(TextView)itemView.findViewById(R.id.tvBookingDate);
            etHouseNo=(EditText)itemView.findViewById(R.id.etHouseNo);
            etMale=(EditText)itemView.findViewById(R.id.etMale);
            etMobileNo=(EditText)itemView.findViewById(R.id.etMobileNo);
            etChildren=(EditText)itemView.findViewById(R.id.etChildren);
            etSenior=(EditText)itemView.findViewById(R.id.etSenior);
            etReason=(EditText)itemView.findViewById(R.id.etReason);
            etTLRemarks=(EditText)itemView.findViewById(R.id.etTLRemarks);
            etTCRemarks=(EditText)itemView.findViewById(R.id.etTCRemarks);
            etTCReason=(EditText)itemView.findViewById(R.id.etTCReason);
            etSptlRemarks=(EditText)itemView.findViewById(R.id.etSptlRemarks);
            etSubscriberName=(EditText)itemView.findViewById(R.id.etSubscriberName);
            etCityVillage=(EditText)itemView.findViewById(R.id.etCityVillage);
            etArea=(EditText)itemView.findViewById(R.id.etArea);
        }
    }

    /**
     * Loads the animation on each call, and clears any running animation first so a quick toggle
     * restarts it cleanly.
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
     * Mirror of `slide_down` using the slide-up resource; the callers hide the view right after it
     * starts.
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
     * Builds a single update object from its arguments and posts it; on success it also writes the
     * same values into the local database through `updatePromotionDetsImpRemarks1`.
     */
    private void submitDataToServer(String emp_timestamp,String remarks,String reason,String date,String status,String user_type,String implement_reason,String inc_reason) {
        pd = new ProgressDialog(cnt);
        pd.setTitle("Please wait, Data is being loaded.");
        pd.show();
        // Shares the `jsonArray` field with `submit_data_server`; it is replaced here and filled
        // later inside `getParams`.
        jsonArray = new JSONArray();
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST, "https://apps.publisher.example/news_apps/mobile/mobile_update_promotion_details", new Response.Listener<String>() {
            public void onResponse(String response) {
                // Only success hides the dialog; the error path below shows a toast and leaves it
                // open.
                pd.hide();
                DatabaseHandler db=new DatabaseHandler(cnt);
                db.updatePromotionDetsImpRemarks1(emp_timestamp,date,reason,remarks,agentcode1,user_type,implement_reason);
                Toast.makeText(cnt, "Data is submitted successfully.", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(cnt, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            // Volley calls `getParams` when it builds the request body, so the shared agent fields
            // are read at send time, not when the request is created.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                JSONObject json_promotion_info = new JSONObject();
                try {
                    // Same "Select" to "1970-01-01" rule as the edit handler.
                    if(date.contains("Select")){
                        json_promotion_info.put("enddate","1970-01-01");
                    }else {
                        json_promotion_info.put("enddate", date);
                    }
                    json_promotion_info.put("imp_remarks", remarks);
                    json_promotion_info.put("emp_timestamp", emp_timestamp);
                    if(agentcode1 != null){
                        json_promotion_info.put("agentcode",agentcode1);
                        json_promotion_info.put("villageid", seleced_data.getVillagecode());
                        json_promotion_info.put("mandalid", seleced_data.getMandalcode());
                        json_promotion_info.put("districtid", seleced_data.getDistrictcode());
                        json_promotion_info.put("stateid", seleced_data.getStatecode());
                    }
                    // The updater id falls back to "-" when no employee id is stored.
                    json_promotion_info.put("updatedby", shared_pref.getString("empid", "-"));
                    Calendar c = Calendar.getInstance();
                    int mYear = c.get(Calendar.YEAR);
                    int mMonth = c.get(Calendar.MONTH);
                    int mDay = c.get(Calendar.DAY_OF_MONTH);
                    // `Calendar.MONTH` counts from 0, so one is added before
                    // `CommonUtils.leadZeroMonth`: the third month arrives as 2 and is sent as 3
                    // after that call.
                    json_promotion_info.put("updatedon", "" + mYear + "-" + CommonUtils.leadZeroMonth(mMonth + 1) + "-" + CommonUtils.leadZeroMonth(mDay));
                    json_promotion_info.put("status", status);
                    json_promotion_info.put("usertype", user_type);
                    json_promotion_info.put("increasing_reason", inc_reason);

                    // "-1" is the prompt id in `reason_ids`, so reason fields are sent only for a
                    // real choice.
                    if(!implement_reason.equals("-1")){
                        json_promotion_info.put("rid",implement_reason);
                        json_promotion_info.put("reason",reason);
                    }
                    jsonArray.put(json_promotion_info);
                } catch (Exception e) {
                }
                // The server receives one form field holding a JSON array with one object, plus
                // the key as its own field.
                params.put("update_promotion_data", jsonArray.toString());
                params.put("emp_timestamp", emp_timestamp);
                return params;
            }
        };
        requestQueue.add(sr);
    }


    /**
     * Agent lists and the parts of the chosen agent, shared by every row and filled by
     * `agent_details_update` and `select_row_agent`.
     */
    String[] spdata, dis_name,hname;
    String agent_name, agentcode1,city_village,area;
    /**
     * Last agent resolved by `select_row_agent`; null after a failed lookup. The payload code
     * dereferences it only when `agentcode1` is set.
     */
    AgentInfo seleced_data=null;

    ArrayAdapter adt;
    /**
     * Opens a date picker set to today; the chosen date is written into the given TextView.
     */
    private void selDate(TextView tv) {
        final Calendar c = Calendar.getInstance();
        // Locale.US keeps the digits ASCII, so the text matches the yyyy-MM-dd form the edit
        // handler sends.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        fromDatePickerDialog = new DatePickerDialog(cnt, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // The picker's month is zero-based like Calendar's, so it is passed unchanged:
                // picking the 5th day of the third month writes "-03-05" after the year.
                newDate.set(year, monthOfYear, dayOfMonth);
                tv.setText(dateFormatter.format(newDate.getTime()));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        fromDatePickerDialog.show();
    }
    DatePickerDialog fromDatePickerDialog;
    SimpleDateFormat dateFormatter;
    /**
     * ACTION_CALL dials the number at once instead of opening the dialer for confirmation.
     */
    private void callFunctionality(String url) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse(url));
        // Without the CALL_PHONE permission the call is skipped.
        if (ActivityCompat.checkSelfPermission(cnt, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Starts the call from the adapter's context.
        cnt.startActivity(intent);
    }
    /**
     * Resolves a spinner position to an agent for the row's current constituency and stores it in
     * the shared fields.
     */
    private void select_row_agent(CollectionViewHolder holder, int posit) {
        // Both fields are cleared first, so any early return leaves no agent from an earlier
        // selection behind.
        agentcode1 = null;
        seleced_data = null;
        int cp = holder.spConstituency.getSelectedItemPosition();
        // Position 0 is the prompt, and -1 means no constituency is selected; neither can resolve
        // to an agent.
        if (posit <= 0 || cp < 0) {
            return;
        }
        // The agent list is queried again for this row's constituency rather than reusing
        // `alAgnetInfo`, which may belong to another row.
        ArrayList<AgentInfo> rowAgents = db.getPromotionalDetWithStatus1(constituency_id[cp]);
        // Spinner positions are one ahead of list indices because of the prompt, so `posit` may
        // equal the list size: with 3 agents, position 3 maps to index 2.
        if (rowAgents == null || posit > rowAgents.size()) {
            return;
        }
        seleced_data = rowAgents.get(posit - 1);
        // The label is split on "-": "A12 - Name" gives code "A12" and name "Name"; a name with
        // further hyphens keeps only the text up to the next hyphen.
        String col_am[] = seleced_data.getAgentCodeAgentName().split("-");
        agent_name = col_am[1].trim();
        agentcode1 = col_am[0].trim();
        city_village = seleced_data.getVillagename();
        area = seleced_data.getHabitationName();
    }
    /**
     * Rebuilds the agent spinner for one constituency, with "Select Agent" at index 0 of all three
     * arrays.
     */
    private void agent_details_update(Spinner sp_all,String cons_id) {
        alAgnetInfo= db.getPromotionalDetWithStatus1(cons_id);
        if (alAgnetInfo != null) {
            if (alAgnetInfo.size() > 0) {
                spdata = new String[alAgnetInfo.size() + 1];
                dis_name = new String[alAgnetInfo.size() + 1];
                hname = new String[alAgnetInfo.size() + 1];
                spdata[0] = "Select Agent";
                dis_name[0] = "Select Agent";
                hname[0] = "Select Agent";
                for (int k = 0; k < alAgnetInfo.size(); k++) {
                    dis_name[k + 1] = alAgnetInfo.get(k).getAgentCodeAgentName();
                    hname[k + 1] = alAgnetInfo.get(k).getHabitationName();
                    // Shown text adds a space after each dot and appends the habitation: "A1.Name"
                    // with habitation "H" becomes "A1. Name - H".
                    spdata[k + 1] = "" + alAgnetInfo.get(k).getAgentCodeAgentName().replace(".", ". ") + " - " + alAgnetInfo.get(k).getHabitationName();
                }
                adt = new ArrayAdapter(cnt, R.layout.support_simple_spinner_dropdown_item, spdata);
                sp_all.setAdapter(adt);
            } else {
                // When there are no agents, only a toast is shown and the spinner keeps its
                // current adapter.
                Toast.makeText(cnt, "Please sync. agent data", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(cnt, "Please sync. agent data", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Request body array shared by both submit methods; each call replaces it before queueing.
     */
    JSONArray jsonArray;
    /**
     * Posts a prepared payload; on success it hides the dialog and shows a toast, and on failure
     * it dismisses the dialog and shows Volley's error message.
     */
    private void submit_data_server(String emp_timestamp,JSONObject jsn) {
        pd = new ProgressDialog(cnt);
        pd.setTitle("Please wait, Data is being loaded.");
        pd.show();
        jsonArray = new JSONArray();
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST, "https://apps.publisher.example/news_apps/mobile/mobile_update_promotion_details", new Response.Listener<String>() {
            public void onResponse(String response) {
                pd.hide();
                Toast.makeText(cnt, "Data is submitted successfully.", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(cnt, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                try {
                    // The payload is added when Volley builds the body, not when the request is
                    // queued.
                    jsonArray.put(jsn);
                } catch (Exception e) {
                }
                // Logs the exact form values before they are sent.
                Log.i("update_promotion_data", jsonArray.toString());
                Log.i("emp_timestamp", emp_timestamp);
                params.put("update_promotion_data", jsonArray.toString());
                params.put("emp_timestamp", emp_timestamp);
                return params;
            }
        };
        requestQueue.add(sr);
    }
}
