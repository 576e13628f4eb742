/*
 * Lists end-of-day work entries (Eod) for review. Each row shows employee, department, branch,
 * date, time span and an HTML work description, plus four remark fields. The role id saved in
 * SharedPreferences picks which remark field the user may edit, and Submit posts that field's text
 * with the entry ID through the app's shared Volley queue. A collapsible remarks section keeps its
 * open state per position in expcoll_fg, and its header turns red while the entry's remark status
 * is not "1". Role "4" also gets a button that posts only the ID to update the remark status.
 */
package com.evdemex.adapter.circulation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AppController;
import com.evdemex.R;
import com.evdemex.models.circulation.Eod;
import com.evdemex.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfficeStaffEODAdapter extends RecyclerView.Adapter<OfficeStaffEODAdapter.EodViewHolder> {

    public class EodViewHolder extends RecyclerView.ViewHolder {
        public TextView tvEmpID,tvDept,tvSubdept,tvBranch,tvEodDate,tvFromTime,tvToTime,tvWorkDescription,etEmpRemarks,etDeptRemarks,etManagerRemarks,etGMRemarks;
        public TextView tvRemarks;
        public Button btnSubmit,btnReadRemark;
        public LinearLayout llRemarks;
        public ColorStateList defaultRemarksColor;


        public EodViewHolder(View view) {
            super(view);
            tvEmpID = (TextView) view.findViewById(R.id.tvEmpID);
            tvDept = (TextView) view.findViewById(R.id.tvDept);
            tvSubdept = (TextView) view.findViewById(R.id.tvSubdept);
            tvBranch = (TextView) view.findViewById(R.id.tvBranch);
            tvEodDate = (TextView) view.findViewById(R.id.tvEodDate);
            tvFromTime = (TextView) view.findViewById(R.id.tvFromTime);
            tvToTime = (TextView) view.findViewById(R.id.tvToTime);
            tvWorkDescription = (TextView) view.findViewById(R.id.tvWorkDescription);
            etEmpRemarks = (EditText) view.findViewById(R.id.etEmpRemarks);
            etDeptRemarks = (EditText) view.findViewById(R.id.etDeptRemarks);
            etManagerRemarks = (EditText) view.findViewById(R.id.etManagerRemarks);
            etGMRemarks = (EditText) view.findViewById(R.id.etGMRemarks);
            tvRemarks = (TextView) view.findViewById(R.id.tvRemarks);
            btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
            btnReadRemark = (Button) view.findViewById(R.id.btnReadRemark);
            llRemarks = (LinearLayout) view.findViewById(R.id.llRemarks);
            // Captures the layout's own text colors at inflation, so binding can restore them
            // after a recycled row was shown in red.
            defaultRemarksColor = tvRemarks.getTextColors();
        }
    }

    private List<Eod> eod;
    Context cnt;
    ProgressDialog pd;
    /**
     * Shared by all rows and overwritten by each bind, so the Submit handler reads its row's field
     * again instead of relying on this value.
     */
    String remarks;
    /**
     * One flag per position, true meaning the remarks section is expanded. It lives in the adapter
     * rather than the holder, so it survives recycling.
     */
    boolean expcoll_fg[];

    public OfficeStaffEODAdapter(Context context, List<Eod> eodlist) {
        // Sized once from the list's size, so bound positions must stay below that length.
        expcoll_fg =new boolean[eodlist.size()];
        this.eod = eodlist;
        this.cnt = context;
    }

    @Override
    public EodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cir_row_office_staff_eod, parent, false);

        return new EodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EodViewHolder holder, final int position) {

        holder.tvEmpID.setText(eod.get(position).getEmpID());
        holder.tvDept.setText(eod.get(position).getDept());
        holder.tvSubdept.setText(eod.get(position).getSubdept());
        holder.tvBranch.setText(eod.get(position).getBranch());
        holder.tvEodDate.setText(eod.get(position).getEodDate());
        holder.tvFromTime.setText(eod.get(position).getFromTime());
        holder.tvToTime.setText(eod.get(position).getToTime());
        // Html.fromHtml turns markup in the description into styled text instead of showing the
        // tags.
        holder.tvWorkDescription.setText(Html.fromHtml(eod.get(position).getWorkDescription()));
        holder.etEmpRemarks.setText(eod.get(position).getEmpRemarks());
        holder.etDeptRemarks.setText(eod.get(position).getDeptHeadRemarks());
        holder.etManagerRemarks.setText(eod.get(position).getManagerRemarks());
        holder.etGMRemarks.setText(eod.get(position).getGMRemarks());

        // Preferences file named after the package; "roleid" is read from it with "1" as default.
        SharedPreferences sp = cnt.getApplicationContext().getSharedPreferences(cnt.getPackageName(), Context.MODE_PRIVATE);

        // Each role enables one field; e.g. roleid "3" enables etManagerRemarks. The default "1"
        // matches no branch, so no field is enabled here.
        if(sp.getString("roleid","1").equals("2")){
            holder.etDeptRemarks.setEnabled(true);
            remarks = holder.etDeptRemarks.getText().toString();
        }else if(sp.getString("roleid","1").equals("3")){
            holder.etManagerRemarks.setEnabled(true);
            remarks = holder.etManagerRemarks.getText().toString();
        }else if(sp.getString("roleid","1").equals("4")){
            holder.etEmpRemarks.setEnabled(true);
            remarks = holder.etEmpRemarks.getText().toString();
            // The read button's visibility is set only for role "4": visible while remark status
            // is not "1", hidden once it is.
            if(!eod.get(position).getRemarkStatus().equals("1"))
                holder.btnReadRemark.setVisibility(View.VISIBLE);
            else
                holder.btnReadRemark.setVisibility(View.GONE);
        }else if(sp.getString("roleid","1").equals("5")){
            holder.etGMRemarks.setEnabled(true);
            remarks = holder.etGMRemarks.getText().toString();
        }


        // Color is reset first because this holder may have been painted red for a previous item.
        holder.tvRemarks.setTextColor(holder.defaultRemarksColor);
        // Only the collapsed header with unread remarks turns red; the expanded one keeps the
        // default color and shows the "(-)" text.
        if (expcoll_fg[position] == false) {
            if(!eod.get(position).getRemarkStatus().equals("1")){
                holder.tvRemarks.setText("Remarks (+) UnRead messages are there.");
                holder.tvRemarks.setTextColor(Color.parseColor("#F44336"));
            }else {
                holder.tvRemarks.setText("Remarks (+)");
            }
            holder.llRemarks.setVisibility(View.GONE);
        } else {
            if(!eod.get(position).getRemarkStatus().equals("1"))
                holder.tvRemarks.setText("Remarks (-) UnRead messages are there.");
            else
                holder.tvRemarks.setText("Remarks (-)");
            holder.llRemarks.setVisibility(View.VISIBLE);
        }


        holder.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Role is checked again at click time, and the text is read from this holder's
                // field, so edits made after binding are what gets sent.
                SharedPreferences sp = cnt.getApplicationContext().getSharedPreferences(cnt.getPackageName(), Context.MODE_PRIVATE);
                if(sp.getString("roleid","1").equals("2")){
                    holder.etDeptRemarks.setEnabled(true);
                    remarks = holder.etDeptRemarks.getText().toString();
                }else if(sp.getString("roleid","1").equals("3")){
                    holder.etManagerRemarks.setEnabled(true);
                    remarks = holder.etManagerRemarks.getText().toString();
                }else if(sp.getString("roleid","1").equals("4")){
                    holder.etEmpRemarks.setEnabled(true);
                    remarks = holder.etEmpRemarks.getText().toString();
                }else if(sp.getString("roleid","1").equals("5")){
                    holder.etGMRemarks.setEnabled(true);
                    remarks = holder.etGMRemarks.getText().toString();
                }
                // Uses the ID of the item at the position captured when the row was bound.
                updateRemarks(remarks, eod.get(position).getID());
            }
        });

        holder.btnReadRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends only the entry ID; no remark text is posted here.
                updateRemarksStatus(eod.get(position).getID());
            }
        });

        holder.tvRemarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Updates expcoll_fg so a later rebind restores the same state. The header text
                // set here lacks the unread note until the row is bound again.
                if (holder.llRemarks.isShown()) {
                    expcoll_fg[position] = false;
                    holder.tvRemarks.setText("Remarks (+)");
                    slide_up(cnt, holder.llRemarks);
                    holder.llRemarks.setVisibility(View.GONE);
                } else {
                    expcoll_fg[position] = true;
                    holder.tvRemarks.setText("Remarks (-)");
                    holder.llRemarks.setVisibility(View.VISIBLE);
                    slide_down(cnt, holder.llRemarks);
                }
            }
        });

    }

    /**
     * Loads search_slide_down, rewinds it, cancels any running animation on the view, then starts
     * it; null animation or view is ignored.
     */
    public void slide_down(Context ctx, View v) {

        Animation a = AnimationUtils.loadAnimation(ctx, R.anim.search_slide_down);
        if (a != null) {
            a.reset();
            if (v != null) {
                v.clearAnimation();
                v.startAnimation(a);
            }
        }
    }

    /**
     * Same steps as slide_down with search_slide_up.
     */
    public void slide_up(Context ctx, View v) {

        Animation a = AnimationUtils.loadAnimation(ctx, R.anim.search_slide_up);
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
        return eod.size();
    }

    /**
     * Shows a progress dialog, then POSTs the entry ID as a form parameter. Success hides the
     * dialog and shows a toast; an error only hides the dialog, with no message.
     */
    private void updateRemarksStatus(final String id) {

        pd = new ProgressDialog(cnt);
        pd.setTitle("Please wait,data is being submitted.");
        pd.show();


        RequestQueue queue = AppController.getInstance().getRequestQueue();

        StringRequest sr = new StringRequest(Request.Method.POST, "https://apps.circulation.example/mobile_apps/mobile/mob_updatRemarksStatus",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.hide();
                        Toast.makeText(cnt,"Data is updated successfully.",Toast.LENGTH_SHORT).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.hide();
                    }
                }) {
            // Volley calls getParams when building the request body and form-encodes the returned
            // map.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<>();
                map.put("id", id);

                return map;

            }
        };

        // add only queues the request; the response callbacks run later on the main thread.
        queue.add(sr);

    }

    /**
     * POSTs role id, remark text and entry ID. The dialog is dismissed on both success and error,
     * and each outcome shows its own toast.
     */
    private void updateRemarks(final String remarks, final String id) {

        pd = new ProgressDialog(cnt);
        pd.setTitle("Please wait,data is being submitted.");
        pd.show();


        RequestQueue queue = AppController.getInstance().getRequestQueue();

        StringRequest sr = new StringRequest(Request.Method.POST, "https://apps.circulation.example/mobile_apps/mobile/updateEodByCIR",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pd.dismiss();
                        Toast.makeText(cnt,"Data is updated successfully.",Toast.LENGTH_SHORT).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pd.dismiss();
                        Toast.makeText(cnt,"Data could not be updated.",Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> map = new HashMap<>();
                // Role is read again when the body is built, sending "-" if none is saved.
                SharedPreferences sp = cnt.getApplicationContext().getSharedPreferences(cnt.getPackageName(), Context.MODE_PRIVATE);
                map.put("roleid", sp.getString("roleid", "-"));
                map.put("remarks", remarks);
                map.put("id", id);

                // Logs the endpoint with role, remarks and ID through CommonUtils.showLog.
                CommonUtils.showLog("Staff :","https://apps.circulation.example/mobile_apps/mobile/updateEodByCIR"+sp.getString("roleid", "-") + " : "+ remarks + " : "+  id);

                return map;

            }
        };

        queue.add(sr);

    }
}
