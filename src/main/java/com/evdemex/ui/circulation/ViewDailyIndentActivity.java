/*
 * Shows the daily indent rows stored on the device for one date, with summed copy counts.
 * showIndent is the single path: it labels the date, loads rows through
 * DatabaseHandler.viewDailyIntent, totals the total, stall and line copies, and sets a fresh
 * adapter. onCreate calls it with today, and each date pick calls it again, so the screen always
 * shows the last chosen date.
 */
package com.evdemex.ui.circulation;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.R;
import com.evdemex.adapter.circulation.ViewDailyIndentRVAdapter;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.AgentInfo;
import com.evdemex.ui.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Daily indent saved on this device by AddDailyIntentActivity for one date, with totals.
 */
public class ViewDailyIndentActivity extends BaseActivity {

    TextView tvDate, tvTotals;
    RecyclerView rvDailyIndent;
    DatePickerDialog datePickerDialog;
    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * Created once in onCreate and used by every showIndent call.
     */
    DatabaseHandler db;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_view_daily_indent);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("View Daily Indent");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        db = new DatabaseHandler(this);
        tvDate = findViewById(R.id.tvDate);
        tvTotals = findViewById(R.id.tvTotals);
        rvDailyIndent = findViewById(R.id.rvDailyIndent);
        rvDailyIndent.setLayoutManager(new LinearLayoutManager(this));

        Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                // Unlike the add screens, a pick reloads the data instead of only relabelling. The
                // month is zero-based in both APIs, so it passes through unchanged.
                showIndent(dateFormatter.format(newDate.getTime()));
            }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog.show();
            }
        });
        showIndent(dateFormatter.format(new Date()));
    }

    /**
     * Both callers pass dateFormatter output, so the lookup always uses a yyyy-MM-dd string.
     */
    private void showIndent(String date) {
        tvDate.setText(date);
        ArrayList<AgentInfo> alAgentInfo = db.viewDailyIntent(date);
        int total = 0, stall = 0, line = 0;
        for (AgentInfo agentInfo : alAgentInfo) {
            // viewDailyIntent fills only agent_name (the agent code); the row shows this label.
            agentInfo.setAgentCodeAgentName(agentInfo.getAgent_name());
            // Each count must be an integer string, or parseInt throws. For example, two rows with
            // totals 10 and 5 show "Total: 15".
            total += Integer.parseInt(agentInfo.getTotal_copies());
            stall += Integer.parseInt(agentInfo.getStall_copies());
            line += Integer.parseInt(agentInfo.getLine_copies());
        }
        // With no rows the message appears, the totals read 0 and the adapter is set to the empty
        // list, which clears rows left from a previous date.
        if (alAgentInfo.size() == 0) {
            showMessage(this, "No Data found");
        }
        tvTotals.setText("Total: " + total + "   Stall: " + stall + "   Line: " + line);
        rvDailyIndent.setAdapter(new ViewDailyIndentRVAdapter(this, alAgentInfo));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }
}
