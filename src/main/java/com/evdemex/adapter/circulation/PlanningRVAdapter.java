/*
 * Shows one card per planning record in a RecyclerView and lets the user stamp and submit the
 * day's EOD details for it. Each bind fills a card from the caller's list and wires its buttons.
 * Three buttons stamp the current GPS position and time for the start, agent and returned stages
 * through updateEODTimeLoc. Three others open a stored position in the map app through showMap,
 * and submit sends the shown work type and description through updateEOD. Both network methods
 * post form fields through the app-wide Volley queue and report the outcome inside the card. The
 * context, the GPSTracker and the progress-dialog field are shared by every card.
 */
package com.evdemex.adapter.circulation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evdemex.AppController;
import com.evdemex.GPSTracker;
import com.evdemex.R;
import com.evdemex.models.circulation.Plannings;
import com.evdemex.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PlanningRVAdapter extends RecyclerView.Adapter<PlanningRVAdapter.PlanningViewHolder> {
    /**
     * Kept by reference, not copied; every bind and click handler reads it by position.
     */
    private List<Plannings> plannings;
    /**
     * Used to build dialogs, show messages and launch the map activity.
     */
    Context cnt;
    SimpleDateFormat dateFormatter;
    Calendar newCalendar;
    /**
     * Created once in the constructor and shared by the location buttons of every card.
     */
    GPSTracker gps;
    /**
     * Last work type picked in the selection dialog, shared by all cards; the value actually
     * submitted is read from the card's own TextView.
     */
    String work_type;
    /**
     * Progress dialog of the most recent request; both response callbacks of a request hide it.
     */
    ProgressDialog pd;

    /**
     * Keeps the caller's list and context and creates the single tracker used by all cards.
     */
    public PlanningRVAdapter(Context cnt,List<Plannings> plannings) {
        this.plannings = plannings;
        this.cnt=cnt;
        this.gps =new GPSTracker(cnt);
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        newCalendar = Calendar.getInstance();
    }

    @Override
    public PlanningViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_plannings, parent, false);
        return new PlanningViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PlanningViewHolder holder, final int position) {
        // Every text field is set on each bind because holders are reused for other positions.
        holder.tvAgentcode.setText(plannings.get(position).getAgentcode());
        holder.tvUnitCode.setText(plannings.get(position).getUnitCode());
        holder.tvUnitName.setText(plannings.get(position).getUnitName());
        holder.tvWorkType.setText(plannings.get(position).getWorkType());
        holder.etExpDescription.setText(plannings.get(position).getDescription());
        // Tapping the work type opens the multi-choice dialog, which writes its result back into
        // this same TextView.
        holder.tvWorkType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWorkType(holder.tvWorkType);
            }
        });
        holder.btnStartLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stored location equal to the text "null" counts as not recorded yet; any other
                // value goes to showMap as the "latitude,longitude" text the stage buttons send.
                if(!plannings.get(position).getStartLoc().equals("null")){
                    showMap(plannings.get(position).getStartLoc());
                }
                else{
                    CommonUtils.showMessage(cnt,"Still location is not taken.");
                }

            }
        });

        holder.btnAgentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check for the location stamped at the agent stage.
                if(!plannings.get(position).getAgetLoc().equals("null")){
                    showMap(plannings.get(position).getAgetLoc());
                }
                else{
                    CommonUtils.showMessage(cnt,"Still location is not taken.");
                }

            }
        });

        holder.btnReturnedLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check for the location stamped at the returned stage.
                if(!plannings.get(position).getReturnedLoc().equals("null")){
                    showMap(plannings.get(position).getReturnedLoc());
                }
                else{
                    CommonUtils.showMessage(cnt,"Still location is not taken.");
                }

            }
        });
        holder.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits what the card shows at click time, so a newly picked work type or edited
                // description is sent along with the record id; the outcome appears in
                // tvSubmitRes.
                updateEOD(holder.tvWorkType.getText().toString(),holder.etExpDescription.getText().toString(),plannings.get(position).getId(),
                        holder.tvSubmitRes);
            }
        });

        holder.tvEodDate.setText(plannings.get(position).getEodDate());
        holder.tvArea.setText(plannings.get(position).getArea());
        // All three times are cleared first so a reused card never keeps a time from the position
        // it showed before; each is then set only when the record holds one other than the text
        // "null".
        holder.tvStartTime.setText("");
        holder.tvAgentLocTime.setText("");
        holder.tvReturnedTime.setText("");
        // An exception from any check skips the checks after it, leaving those times blank.
        try{
            if(!plannings.get(position).getStartTime().equals("null")){
                holder.tvStartTime.setText(formatTime(plannings.get(position).getStartTime()));
            }
            if(!plannings.get(position).getAgetLocTime().equals("null")){
                holder.tvAgentLocTime.setText(formatTime(plannings.get(position).getAgetLocTime()));
            }
            if(!plannings.get(position).getReturnedTime().equals("null")){
                holder.tvReturnedTime.setText(formatTime(plannings.get(position).getReturnedTime()));

            }
        }
        catch (Exception ex){

        }


        holder.tvDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown reflects the current visibility, so each tap flips the description
                // between collapsed (label "+") and expanded (label "-").
                if(holder.etExpDescription.isShown()){
                    holder.tvDescription.setText("Description (+)");
                    slide_up(cnt,holder.etExpDescription);
                    holder.etExpDescription.setVisibility(View.GONE);

                }else{
                    holder.tvDescription.setText("Description (-)");
                    holder.etExpDescription.setVisibility(View.VISIBLE);
                    slide_down(cnt,holder.etExpDescription);
                }
            }
        });

        holder.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a usable fix, the current time as 24-hour HH:mm and the position as
                // "latitude,longitude" are sent with stage flag "start"; for example 12.5 and
                // 77.25 give "12.5,77.25". Without a fix the tracker's settings prompt is shown
                // and nothing is sent.
                if(gps.canGetLocation()){
                    double latitude = gps.getLatitude();
                    double longitude = gps.getLongitude();

                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                    String currentTime = df.format(c.getTime());
                    updateEODTimeLoc(currentTime,latitude+","+longitude,"start",plannings.get(position).getId(),
                            holder.tvLocTimeRes);
                }
                else{
                    gps.showSettingsAlert();
                }

            }
        });
        holder.btnAgentLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the start button but flagged "agent"; all three stage buttons report
                // into the one tvLocTimeRes.
                if(gps.canGetLocation()){
                    double latitude = gps.getLatitude();
                    double longitude = gps.getLongitude();

                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                    String currentTime = df.format(c.getTime());
                    updateEODTimeLoc(currentTime,latitude+","+longitude,"agent",plannings.get(position).getId(),
                            holder.tvLocTimeRes);
                }
                else{
                    gps.showSettingsAlert();
                }

            }
        });

        holder.btnReturned.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the start button but flagged "returned".
                if(gps.canGetLocation()){
                    double latitude = gps.getLatitude();
                    double longitude = gps.getLongitude();

                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                    String currentTime = df.format(c.getTime());
                    updateEODTimeLoc(currentTime,latitude+","+longitude,"returned",plannings.get(position).getId(),
                            holder.tvLocTimeRes);
                }
                else{
                    gps.showSettingsAlert();
                }

            }
        });

    }

    /**
     * Turns a stored "HH:mm" value into a 12-hour display time, e.g. "14:05" gives "2:05 PM" in an
     * English locale. Parts after the minutes, such as seconds, are ignored; a value without a
     * colon or with non-numeric parts yields an empty string.
     */
    private String formatTime(String value) {
        try {
            String[] parts = value.split(":");
            return getTime(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Sets only hour and minute on a calendar for the current moment and formats with "h:mm a", so
     * the date part never reaches the output.
     */
    private String getTime(int hr, int min) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hr);
        calendar.set(Calendar.MINUTE, min);
        SimpleDateFormat formatter = new SimpleDateFormat("h:mm a");
        return formatter.format(calendar.getTime());
    }

    /**
     * Clears any animation still running on the view before starting the slide-down; a null
     * animation or view makes it do nothing.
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
     * Mirror of slide_down using the slide-up animation resource.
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
        // Row count follows the caller's list as it is at the time of the call.
        return plannings.size();
    }

    /**
     * Looks up every child view of a row once when it is inflated, so binding does no lookups.
     */
    public class PlanningViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAgentcode,tvUnitCode,tvUnitName,tvWorkType,tvEodDate,tvArea,tvDescription,tvSubmitRes,tvLocTimeRes;
        Button btnStart,btnAgentLoc,btnReturned,btnSubmit,btnStartLoc,btnAgentLocation,btnReturnedLoc;
        public TextView tvStartTime,tvAgentLocTime,tvReturnedTime;
        EditText etExpDescription;

        public PlanningViewHolder(View view) {
            super(view);
            tvAgentcode = (TextView) view.findViewById(R.id.tvAgentcode);
            tvLocTimeRes = (TextView) view.findViewById(R.id.tvLocTimeRes);
            tvUnitCode = (TextView) view.findViewById(R.id.tvUnitCode);
            tvUnitName = (TextView) view.findViewById(R.id.tvUnitName);
            tvWorkType = (TextView) view.findViewById(R.id.tvWorkType);
            tvEodDate = (TextView) view.findViewById(R.id.tvEodDate);
            tvDescription = (TextView) view.findViewById(R.id.tvDescription);
            tvArea = (TextView) view.findViewById(R.id.tvArea);
            tvSubmitRes = (TextView) view.findViewById(R.id.tvSubmitRes);
            btnStart=(Button) view.findViewById(R.id.btnStart);
            btnAgentLoc=(Button) view.findViewById(R.id.btnAgentLoc);
            btnReturned=(Button) view.findViewById(R.id.btnReturned);
            btnSubmit=(Button) view.findViewById(R.id.btnSubmit);
            btnStartLoc=(Button) view.findViewById(R.id.btnStartLoc);
            btnAgentLocation=(Button) view.findViewById(R.id.btnAgentLocation);
            btnReturnedLoc=(Button) view.findViewById(R.id.btnReturnedLoc);
            tvStartTime=(TextView) view.findViewById(R.id.tvStartTime);
            tvAgentLocTime=(TextView) view.findViewById(R.id.tvAgentLocTime);
            tvReturnedTime=(TextView) view.findViewById(R.id.tvReturnedTime);
            etExpDescription = (EditText) view.findViewById(R.id.etExpDescription);

        }
    }

    /**
     * Posts a stage stamp for record id, sending time, location and stage flag as form fields
     * _time, _loc and _fg. A progress dialog shows until a callback runs. Any successful response,
     * whatever its body, puts the success text in the card; any Volley error shows a retry message
     * instead.
     */
    private void updateEODTimeLoc(final String _time, final String _loc, final String _fg, final String id,
                                  final TextView tvLocTimeRes) {
        pd = new ProgressDialog(cnt);
        pd.setTitle("Please wait,data is being fetching.");
        pd.show();
        // The request joins the app-wide queue held by AppController.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST,"https://apps.company.example/company_apps/mobile/mobile_updateEOD_TimeLoc",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        tvLocTimeRes.setVisibility(View.VISIBLE);
                        tvLocTimeRes.setText("Data submitted successfully.");
                        pd.hide();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.hide();
                CommonUtils.showMessage(cnt,"Data could not be submitted. Please try again.");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                CommonUtils.showLog("planning",_time+_loc+_fg+id);
                params.put("_time", _time);
                params.put("_loc", _loc);
                params.put("_fg", _fg);
                params.put("id", id);
                return params;
            }
        };
        queue.add(sr);
    }

    private void getWorkType(final TextView tv){
        // Eight fixed work types, none checked when the dialog opens since the new boolean array
        // is all false.
        final CharSequence[] items = { "Collection", "Promotion", "Dropout Verification", "Route Verification", "New Agency Appointment",
                "Implementation", "Point verification","Others"};
        AlertDialog.Builder builder = new AlertDialog.Builder(cnt);
        builder.setTitle("Select Item");
        builder.setMultiChoiceItems(items, new boolean[items.length],
                new DialogInterface.OnMultiChoiceClickListener() {
                    // Nothing is recorded here; the dialog's ListView keeps the checked state,
                    // which the OK handler reads.
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    }
                });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Join the checked items into a comma-separated work type
                ListView list = ((AlertDialog) dialog).getListView();
                StringBuilder sb = new StringBuilder();
                // Joins the checked labels in list order with commas and no spaces, e.g. checking
                // Collection and Others gives "Collection,Others".
                for (int i = 0; i < list.getCount(); i++) {
                    if (list.isItemChecked(i)) {
                        if (sb != null && sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(list.getItemAtPosition(i));
                    }
                }
                // With nothing checked, both the card text and work_type keep their previous
                // value.
                if(!sb.toString().trim().equals("")){
                    work_type=sb.toString();
                    tv.setText(work_type);
                }


            }
        });
        // Cancel only closes the dialog; the card keeps its current work type.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Same request pattern as updateEODTimeLoc, posting worktype, description and id to the EOD
     * submission endpoint and reporting into tvSubmitRes.
     */
    private void updateEOD(final String worktype,final String description,final String id,final TextView tvSubmitRes) {
        pd = new ProgressDialog(cnt);
        pd.setTitle("Please wait,data is being fetching.");
        pd.show();
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        StringRequest sr = new StringRequest(Request.Method.POST,"https://apps.company.example/company_apps/mobile/mobile_updateEOD",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        tvSubmitRes.setVisibility(View.VISIBLE);
                        tvSubmitRes.setText("Data submitted successfully.");
                        pd.hide();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.hide();
                CommonUtils.showMessage(cnt,"Data could not be submitted. Please try again.");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("worktype", worktype);
                params.put("description", description);
                params.put("id", id);
                return params;
            }
        };
        queue.add(sr);
    }

    private void showMap(String value) {
        // Builds a geo: URI from the stored "latitude,longitude" text and limits the intent to the
        // Google Maps app. When no activity can handle it, a message is shown instead of starting
        // anything.
        Uri gmmIntentUri = Uri.parse("geo:"+value);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(cnt.getPackageManager()) != null) {
            cnt.startActivity(mapIntent);
        } else {
            CommonUtils.showMessage(cnt,"Google Map app is not available in your mobile.");
        }
    }
}
