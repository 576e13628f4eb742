/*
 * Shows a list of CirEod task records as editable, collapsible rows and posts each row's changes
 * to a web service. The constructor sizes a per-row expanded flag array from the list.
 * onBindViewHolder fills each row, paints it from that flag and wires its controls. The date and
 * work-type controls open dialogs that write back into the row's text and, for the date, into the
 * CirEod model. Submit posts the row's work type, description, id and model date through the
 * shared Volley queue, while Start, Agent and Returned post the current HH:mm time and a
 * latitude|longitude string tagged with the button pressed.
 */
package com.evdemex.adapter.circulation;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.evdemex.models.circulation.CirEod;
import com.evdemex.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AddEODRVAdapter extends RecyclerView.Adapter<AddEODRVAdapter.EodViewHolder> {
    /**
     * Backing list, kept by reference; onBindViewHolder indexes expcoll_fg by position, and that
     * array only covers the size the list had when the adapter was built.
     */
    private List<CirEod> cirEods;
    Context cnt;
    private DatePickerDialog fromDatePickerDialog;
    SimpleDateFormat dateFormatter;
    /**
     * Holds the last non-empty work-type selection from getWorkType and is shared by every row;
     * Submit reads the row's text view, not this field.
     */
    String work_type;
    /**
     * Captured once at construction, so every date picker opens on that day rather than on the
     * row's stored date.
     */
    Calendar newCalendar;
    /**
     * Each update call replaces this dialog, and its callbacks dismiss whichever dialog the field
     * holds when they run.
     */
    ProgressDialog pd;
    GPSTracker gps;
    /**
     * One expanded flag per position; binds read it so a recycled view shows the right state, and
     * the two toggle handlers write it.
     */
    boolean[] expcoll_fg;


    public AddEODRVAdapter(Context cnt, List<CirEod> cirEods) {
        this.cirEods = cirEods;
        this.cnt = cnt;
        gps = new GPSTracker(cnt);
        expcoll_fg = new boolean[cirEods.size()];
        // the first task starts expanded
        if (expcoll_fg.length > 0) {
            expcoll_fg[0] = true;
        }

        // Format for the date part that the picker stores in the model; Locale.US keeps the digits
        // ASCII whatever the device locale is.
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        newCalendar = Calendar.getInstance();
    }

    @NonNull
    @Override
    public EodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listitem = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_add_eod, parent, false);
        EodViewHolder eodViewHolder = new EodViewHolder(listitem);
        return eodViewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull EodViewHolder holder, int position) {
        holder.etUnitCode.setText(cirEods.get(position).getUnitcode());
        // Only the shown text is converted; the model keeps its own date string, which is what
        // Submit sends.
        holder.tvEodDate.setText(Constants.convertDateToSpecificFormat(cirEods.get(position).getEoddate()));
        holder.etUnitName.setText(cirEods.get(position).getUnitname());
        holder.tvWorkType.setText(cirEods.get(position).getWorktype());
        holder.etBranchCode.setText(cirEods.get(position).getBranchcode());
        holder.etDescription.setText(cirEods.get(position).getDescription());
        // Rows are numbered from one, so position 0 shows "Task - 1".
        holder.tvTask.setText("Task - " + (position + 1));


        // The label and the image button open the same picker, which updates both this label and
        // the model's eoddate.
        holder.tvEodDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTextView(holder.tvEodDate, cirEods.get(position));
            }
        });

        holder.ibEodDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTextView(holder.tvEodDate, cirEods.get(position));
            }
        });

        holder.tvWorkType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWorkType(holder.tvWorkType);
            }

        });

        // Repaint from the stored flag on every bind, since a recycled holder may still show the
        // other state from an earlier row.
        if (expcoll_fg[position] == false) {
            holder.vline.setBackgroundColor(Color.parseColor("#8BC34A"));
            holder.lline.setBackgroundColor(Color.parseColor("#F1F8E9"));
            holder.btnCollExp.setBackgroundResource(R.drawable.ic_expand);
            holder.ll.setVisibility(View.GONE);
        } else {
            holder.vline.setBackgroundColor(Color.parseColor("#F44336"));
            holder.lline.setBackgroundColor(Color.parseColor("#FFEBEE"));
            holder.btnCollExp.setBackgroundResource(R.drawable.ic_collapse);
            holder.ll.setVisibility(View.VISIBLE);
        }

        // Toggles on what is on screen, then records the new state in expcoll_fg so a later rebind
        // keeps it. When collapsing, the slide-up starts before the view goes GONE; when
        // expanding, the view is made VISIBLE first so the slide-down has something to draw.
        holder.tvTask.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (holder.ll.isShown()) {
                    expcoll_fg[position] = false;
                    holder.btnCollExp.setBackgroundResource(R.drawable.ic_expand);
                    holder.vline.setBackgroundColor(Color.parseColor("#8BC34A"));
                    holder.lline.setBackgroundColor(Color.parseColor("#F1F8E9"));
                    slide_up(cnt, holder.ll);

                    holder.ll.setVisibility(View.GONE);
                } else {
                    expcoll_fg[position] = true;
                    holder.vline.setBackgroundColor(Color.parseColor("#F44336"));
                    holder.lline.setBackgroundColor(Color.parseColor("#FFEBEE"));
                    holder.btnCollExp.setBackgroundResource(R.drawable.ic_collapse);
                    holder.ll.setVisibility(View.VISIBLE);
                    slide_down(cnt, holder.ll);

                }
            }

        });

        // Same toggle as the task title, so either control expands or collapses the row.
        holder.btnCollExp.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (holder.ll.isShown()) {
                    expcoll_fg[position] = false;
                    holder.btnCollExp.setBackgroundResource(R.drawable.ic_expand);
                    holder.vline.setBackgroundColor(Color.parseColor("#8BC34A"));
                    holder.lline.setBackgroundColor(Color.parseColor("#F1F8E9"));
                    slide_up(cnt, holder.ll);

                    holder.ll.setVisibility(View.GONE);
                } else {
                    expcoll_fg[position] = true;
                    holder.vline.setBackgroundColor(Color.parseColor("#F44336"));
                    holder.lline.setBackgroundColor(Color.parseColor("#FFEBEE"));
                    holder.btnCollExp.setBackgroundResource(R.drawable.ic_collapse);
                    holder.ll.setVisibility(View.VISIBLE);
                    slide_down(cnt, holder.ll);

                }

            }
        });


        // Sends the current text of the work-type and description fields but the date from the
        // model, which the picker keeps up to date; the date label itself is not read.
        holder.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateEOD(
                        holder.tvWorkType.getText().toString(),
                        holder.etDescription.getText().toString(),
                        cirEods.get(position).getId(),
                        cirEods.get(position).getEoddate(),
                        holder.tvSubmitRes
                );
            }
        });
        // With location available, posts the time as HH:mm and the position as latitude|longitude,
        // e.g. 12.5 and 77.25 give "12.5|77.25", tagged start; otherwise shows the settings alert
        // and sends nothing.
        holder.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gps.canGetLocation()) {
                    double latitude = gps.getLatitude();
                    double longitude = gps.getLongitude();

                    final Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                    String formattedDate = df.format(c.getTime());
                    updateEODTimeLoc(formattedDate, latitude + "|" + longitude, "start", cirEods.get(position).getId(), holder.tvLocTimeRes);

                } else {
                    gps.showSettingsAlert();
                }

            }
        });
        // Same flow as Start, tagged agent.
        holder.btnAgentLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gps.canGetLocation()) {
                    double latitude = gps.getLatitude();
                    double longitude = gps.getLongitude();

                    final Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                    String formattedDate = df.format(c.getTime());

                    updateEODTimeLoc(formattedDate, latitude + "|" + longitude, "agent", cirEods.get(position).getId(), holder.tvLocTimeRes);

                } else {
                    gps.showSettingsAlert();
                }
            }
        });
        // Same flow as Start, tagged returned.
        holder.btnReturned.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (gps.canGetLocation()) {
                    double latitude = gps.getLatitude();
                    double longitude = gps.getLongitude();

                    final Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("HH:mm");
                    String formattedDate = df.format(c.getTime());
                    updateEODTimeLoc(formattedDate, latitude + "|" + longitude, "returned", cirEods.get(position).getId(), holder.tvLocTimeRes);

                } else {
                    gps.showSettingsAlert();
                }
            }
        });


    }


    /**
     * Looks up each control of row_add_eod once, so later binds reuse the references instead of
     * searching the layout.
     */
    public class EodViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTask,tvLocTimeRes;
        public EditText etUnitCode,etDescription;
        public TextView tvEodDate,tvSubmitRes;
        public EditText etUnitName, etBranchCode;
        public TextView  tvWorkType;
        public ImageButton ibEodDate;
        public Button btnSubmit, btnStart, btnAgentLoc, btnReturned, btnCollExp;
        /**
         * vline and lline carry the state colours; ll is the section hidden while the row is
         * collapsed.
         */
        View vline;
        LinearLayout ll, lline;

        public EodViewHolder(View itemView) {
            super(itemView);
            tvTask = itemView.findViewById(R.id.tvTask);
            vline = itemView.findViewById(R.id.vline);
            etUnitCode = itemView.findViewById(R.id.etUnitCode);
            etUnitName = itemView.findViewById(R.id.etUnitName);
            tvWorkType = itemView.findViewById(R.id.tvWorkType);
            tvLocTimeRes = itemView.findViewById(R.id.tvLocTimeRes);
            tvEodDate = itemView.findViewById(R.id.tvEodDate);
            etDescription = itemView.findViewById(R.id.etDescription);
            etBranchCode = itemView.findViewById(R.id.etBranchCode);
            ibEodDate = itemView.findViewById(R.id.ibEodDate);
            btnSubmit = itemView.findViewById(R.id.btnSubmit);
            btnStart = itemView.findViewById(R.id.btnStart);
            tvSubmitRes = itemView.findViewById(R.id.tvSubmitRes);
            btnAgentLoc = itemView.findViewById(R.id.btnAgentLoc);
            btnReturned = itemView.findViewById(R.id.btnReturned);
            btnCollExp = itemView.findViewById(R.id.btnCollExp);
            ll = itemView.findViewById(R.id.ll);
            lline = itemView.findViewById(R.id.lline);

        }
    }

    /**
     * Cancels any animation still running on v and starts the slide-down; a null animation or a
     * null view makes this do nothing.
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

    @Override
    public int getItemCount() {
        return cirEods.size();
    }


    /**
     * Opens a picker on newCalendar's day. On confirm the label gets year/month/day without zero
     * padding and the model gets yyyy-MM-dd plus midnight: year Y, month index 2 and day 5 give
     * label Y/3/5 and model Y-03-05 00:00:00.
     */
    private void updateTextView(TextView textView, CirEod eod) {
        new DatePickerDialog(cnt, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is zero-based
                textView.setText(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth);
                // the row's date, in the form the back end lists it
                eod.setEoddate(dateFormatter.format(new GregorianCalendar(year, monthOfYear, dayOfMonth).getTime()) + " 00:00:00");
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Posts one time/location event for a record as form fields. A progress dialog shows until
     * either callback runs, and both callbacks write their outcome text into tvLocTimeRes, so any
     * reply Volley treats as success shows the success text whatever its body.
     */
    private void updateEODTimeLoc(String _time, String _loc, String _fg, String id, TextView tvLocTimeRes) {
        String URLstr = "https://apps.newsdesk.example/field_apps/mobile/mobile_updateEOD_TimeLoc";
        pd = new ProgressDialog(cnt);
        pd.setTitle("Please wait,data is being fetching.");
        pd.show();

        // Uses the app-wide queue; Volley delivers callbacks on the main thread, so they can
        // update views directly.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, URLstr, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                tvLocTimeRes.setVisibility(View.VISIBLE);
                tvLocTimeRes.setText("Data is submitted successfully");

                pd.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                tvLocTimeRes.setVisibility(View.VISIBLE);
                tvLocTimeRes.setText("Data could not be submitted, please try again");
                pd.dismiss();
            }
        }) {

            // Volley calls this while building the request body; the map holds the arguments
            // captured when the method was called.
            protected Map<String, String> getParams() throws AuthFailureError {
                //---------Passing Value through POST parameters---------
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("_time", _time);
                stringMap.put("_loc", _loc);
                stringMap.put("_fg", _fg);
                stringMap.put("id", id);

                return stringMap;
            }
        };
        queue.add(MyStringRequest);
    }

    /**
     * Same request pattern as updateEODTimeLoc, but posts the work type, description, id and date,
     * and reports into tvSubmitRes.
     */
    private void updateEOD(String worktype, String description, String id, String eoddate, TextView tvSubmitRes) {
        String URLstr = "https://apps.newsdesk.example/field_apps/mobile/mobile_updateEOD";
        pd = new ProgressDialog(cnt);
        pd.setTitle("Please wait,data is being fetching.");
        pd.show();

        RequestQueue queue = AppController.getInstance().getRequestQueue();
        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, URLstr, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                tvSubmitRes.setVisibility(View.VISIBLE);
                tvSubmitRes.setText("Data is submitted successfully");

                pd.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                tvSubmitRes.setVisibility(View.VISIBLE);
                tvSubmitRes.setText("Data could not be submitted, please try again");
                pd.dismiss();
            }
        }) {

            protected Map<String, String> getParams() throws AuthFailureError {
                //---------Passing Value through POST parameters---------
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("worktype", worktype);
                stringMap.put("description", description);
                stringMap.put("id", id);
                stringMap.put("eoddate", eoddate);

                return stringMap;
            }
        };
        queue.add(MyStringRequest);
    }

    /**
     * Shows a fixed multi-choice list of work types with nothing ticked each time it opens. OK
     * joins the ticked labels in list order with commas, e.g. Promotion and Others give
     * "Promotion,Others", and writes the result to tv and work_type; with nothing ticked the old
     * text stays. Cancel changes nothing.
     */
    private void getWorkType(final TextView tv) {
        final CharSequence[] items = {
                "Collection", "Promotion", "Dropout Verification", "Route Verification",
                "New Agency Appointment", "Implementation", "Point verification", "Others"
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(cnt);
        builder.setTitle("Select Item");
        // Ticks are not tracked here; the OK handler reads them back from the dialog's ListView.
        builder.setMultiChoiceItems(items, new boolean[items.length],
                new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i, boolean b) {
                    }
                });
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // The list's checked states reflect the ticks the user made while the dialog was
                // open.
                ListView list = ((AlertDialog) dialog).getListView();
                StringBuilder result = new StringBuilder();
                for (int i = 0; i < list.getCount(); i++) {
                    if (list.isItemChecked(i)) {
                        if (result.length() > 0) result.append(",");
                        result.append(list.getItemAtPosition(i));
                    }
                }
                if (!result.toString().trim().equals("")) {
                    work_type = result.toString();
                    tv.setText(work_type);
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
