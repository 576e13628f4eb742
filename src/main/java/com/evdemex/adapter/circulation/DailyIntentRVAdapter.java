/*
 * Lists agents for editing the daily indent, with total, stall and line copy counts in each row.
 * The constructor parses each agent's three counts into public static int arrays indexed by list
 * position, and stores agent names in agentids, so other code can read the edited values through
 * the class. Binding fills the three edit fields from those arrays. The Add button parses the
 * edited text, writes it back into the arrays, then passes the strings to
 * DatabaseHandler.updateDailyIntent keyed by the agent name.
 */
package com.evdemex.adapter.circulation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.R;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.AgentInfo;

import java.util.ArrayList;
import java.util.List;

public class DailyIntentRVAdapter extends RecyclerView.Adapter<DailyIntentRVAdapter.HawkerViewHolder> {


    public class HawkerViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAgentName;
        public TextView btnAdd;
        public EditText etTotalIndent;
        public EditText etLine;
        public EditText etStall;
        public LinearLayout ll;

        public HawkerViewHolder(View view) {
            super(view);
            tvAgentName = (TextView) view.findViewById(R.id.tvAgentName);
            btnAdd = (TextView) view.findViewById(R.id.btnAdd);
            etTotalIndent = (EditText) view.findViewById(R.id.etTotalIndent);
            etLine = (EditText) view.findViewById(R.id.etLine);
            etStall = (EditText) view.findViewById(R.id.etStall);
            ll = (LinearLayout) view.findViewById(R.id.ll);
        }
    }

    private List<AgentInfo> agents;
    /**
     * Static arrays are replaced each time an adapter is constructed, so they always describe the
     * newest adapter's list; index i matches agents.get(i).
     */
    public static int TotalCopies[];
    public static int Stall[];
    public static int Line[];
    public static String agentids[];
    ArrayList<String> ids = new ArrayList<>();
    Context cnt;
    DatabaseHandler db;

    public DailyIntentRVAdapter(Context context, List<AgentInfo> hawkers) {

        // One DatabaseHandler per adapter, built from the context passed in.
        db = new DatabaseHandler(context);

        this.agents = hawkers;
        TotalCopies = new int[hawkers.size()];
        Stall = new int[hawkers.size()];
        Line = new int[hawkers.size()];
        agentids = new String[hawkers.size()];

        for (int i = 0; i < hawkers.size(); i++) {

            // Integer.parseInt throws NumberFormatException on empty or non-numeric counts, and
            // nothing here catches it; a count of "12" becomes 12.
            TotalCopies[i] = Integer.parseInt(hawkers.get(i).getTotal_copies());
            Stall[i] = Integer.parseInt(hawkers.get(i).getStall_copies());
            Line[i] = Integer.parseInt(hawkers.get(i).getLine_copies());
            // agentids holds getAgent_name(), the same value later passed to updateDailyIntent as
            // the key.
            agentids[i] = hawkers.get(i).getAgent_name();
            ids.add(hawkers.get(i).getTotal_copies());
        }
        this.cnt = context;
    }

    @Override
    public HawkerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_daily_intent, parent, false);

        return new HawkerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HawkerViewHolder holder, final int position) {


        holder.tvAgentName.setText(agents.get(position).getAgentCodeAgentName());
        // Shows the array value rather than the model value, so counts saved by Add reappear when
        // the row is rebound after scrolling; "" + 12 gives "12".
        holder.etTotalIndent.setText("" + TotalCopies[position]);
        // The tag holds the position as a String.
        holder.etTotalIndent.setTag("" + position);
        holder.etStall.setText("" + Stall[position]);
        holder.etLine.setText("" + Line[position]);

        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int total, stall, line;
                // All three fields are parsed before any array is written, so bad input leaves the
                // arrays untouched; e.g. "12", "x", "3" shows the toast and stores nothing.
                try {
                    total = Integer.parseInt(holder.etTotalIndent.getText().toString());
                    stall = Integer.parseInt(holder.etStall.getText().toString());
                    line = Integer.parseInt(holder.etLine.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(cnt, "Please enter valid numbers.", Toast.LENGTH_SHORT).show();
                    return;
                }
                TotalCopies[position] = total;
                Stall[position] = stall;
                Line[position] = line;

                // The arrays are already updated before this call. The raw field text is passed,
                // and a success message appears only when the returned id is positive; otherwise
                // nothing is shown.
                long id = db.updateDailyIntent(agents.get(position).getAgent_name(), holder.etTotalIndent.getText().toString(), holder.etStall.getText().toString(), holder.etLine.getText().toString());
                if (id > 0) {
                    Toast.makeText(cnt, "Data is submitted successfully.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Row count comes from the agents list, which had the same length as the arrays when they
        // were built.
        return agents.size();
    }
}
