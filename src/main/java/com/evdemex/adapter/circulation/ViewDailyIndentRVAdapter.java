/*
 * Shows a read-only list of agents with their total, stall and line copy counts. The constructor
 * parses each agent's three count strings into three int arrays that run parallel to the agent
 * list, and onBindViewHolder fills each row from those arrays at the row's position. Each view
 * holder hides the add button and disables the three count fields when it is created. If the add
 * button's listener fires, it parses the fields back into the arrays and writes the strings
 * through DatabaseHandler.updateDailyIntent, keyed by agent name.
 */
package com.evdemex.adapter.circulation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.R;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.AgentInfo;

import java.util.List;

public class ViewDailyIndentRVAdapter extends RecyclerView.Adapter<ViewDailyIndentRVAdapter.HawkerViewHolder> {

    /**
     * Source rows. The three arrays below are sized from this list once, in the constructor, so
     * binding relies on the list keeping that size.
     */
    private List<AgentInfo> agents;
    private int[] TotalCopies;
    private int[] Stall;
    private int[] Line;
    Context cnt;
    DatabaseHandler db;


    public ViewDailyIndentRVAdapter(Context cnt, List<AgentInfo> itemsData) {
        // The handler is built once here and reused by every row's add listener.
        db = new DatabaseHandler(cnt);
        this.agents = itemsData;
        TotalCopies = new int[itemsData.size()];
        Stall = new int[itemsData.size()];
        Line = new int[itemsData.size()];
        for (int i = 0; i < itemsData.size(); i++) {
            // Integer.parseInt needs plain integer strings, for example "12" becomes 12. An empty
            // or non-numeric count throws NumberFormatException and stops construction.
            TotalCopies[i] = Integer.parseInt(itemsData.get(i).getTotal_copies());
            Stall[i] = Integer.parseInt(itemsData.get(i).getStall_copies());
            Line[i] = Integer.parseInt(itemsData.get(i).getLine_copies());
        }
        this.cnt = cnt;
    }

    @Override
    public HawkerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_daily_intent, viewGroup, false);

        HawkerViewHolder viewHolder = new HawkerViewHolder(v);
        return viewHolder;
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(HawkerViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        holder.tvAgentName.setText(agents.get(position).getAgentCodeAgentName());
        // Concatenating with "" turns the int into text, for example 12 becomes "12". Passing the
        // bare int to setText would be read as a string resource id.
        holder.etTotalIndent.setText("" + TotalCopies[position]);
        holder.etStall.setText("" + Stall[position]);
        holder.etLine.setText("" + Line[position]);

        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores the field values back into the arrays first, so a later rebind of this
                // position shows what was submitted. An empty field makes parseInt throw here,
                // before any database call.
                TotalCopies[position] = Integer.parseInt(holder.etTotalIndent.getText().toString());
                Stall[position] = Integer.parseInt(holder.etStall.getText().toString());
                Line[position] = Integer.parseInt(holder.etLine.getText().toString());

                // Sends the raw field strings, not the parsed ints. The key is getAgent_name,
                // while the row label comes from getAgentCodeAgentName.
                long rowinserted = db.updateDailyIntent(
                        agents.get(position).getAgent_name(),
                        holder.etTotalIndent.getText().toString(),
                        holder.etStall.getText().toString(),
                        holder.etLine.getText().toString());
                // Only a positive return shows the toast; zero or a negative value gives no
                // feedback.
                if (rowinserted > 0) {
                    Toast.makeText(cnt, "Data is submitted successfully.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads the slide-down animation, resets it so it starts from its beginning, and clears any
     * animation already running on the view before starting. A null animation or a null view does
     * nothing.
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


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // The row count comes from the agent list, not from the arrays.
        return agents.size();
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class HawkerViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAgentName;
        public TextView btnAdd;
        public EditText etTotalIndent;
        public EditText etLine;
        public EditText etStall;
        public LinearLayout ll;

        public HawkerViewHolder(View v) {
            super(v);
            tvAgentName = (TextView) v.findViewById(R.id.tvAgentName);
            btnAdd = (TextView) v.findViewById(R.id.btnAdd);
            // Hidden and disabled at creation, so every row shows counts that the user cannot edit
            // or submit.
            btnAdd.setVisibility(View.GONE);
            etTotalIndent = (EditText) v.findViewById(R.id.etTotalIndent);
            etTotalIndent.setEnabled(false);
            etLine = (EditText) v.findViewById(R.id.etLine);
            etLine.setEnabled(false);
            etStall = (EditText) v.findViewById(R.id.etStall);
            etStall.setEnabled(false);
            ll = (LinearLayout) v.findViewById(R.id.ll);
        }
    }
}
