/*
 * On a broadcast, reads the connectivity status and, only when it reports Wi-Fi or mobile data,
 * opens the offline-submit dashboard if the local database holds agent collections queried with
 * "no" or any remittance records. onReceive stores the context in a field that both helpers read,
 * so it must be set before checkOfflineData runs. Agent collections are checked first and return
 * right after launching. Remittances are checked only when that launch did not happen, so one call
 * starts the dashboard at most once.
 */
package com.evdemex.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdemex.database.DatabaseHandler;
import com.evdemex.ui.circulation.OfflineDataSubmitDashboardActivity;
import com.evdemex.utils.NetworkUtil;

public class OfflineDataSubmit extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        checkOfflineData();

    }
    Context context;

    private void checkOfflineData() {
        // Any status other than the two matched strings, such as no connection, skips the database
        // check entirely.
        String status = NetworkUtil.getConnectivityStatusString(context);
        if (status.equals("Wifi enabled")) {
            checkDBRecords();
        } else if (status.equals("Mobile data enabled")) {
            checkDBRecords();
        }
    }

    private void checkDBRecords() {
        DatabaseHandler db = new DatabaseHandler(context);
        // Each query runs twice here, once for the null test and once for the size.
        if(db.getAllAgentCollection("no")!=null){
            if (db.getAllAgentCollection("no").size()>0){
                Intent intent = new Intent(context.getApplicationContext(), OfflineDataSubmitDashboardActivity.class);
                intent.putExtra("from","receiver");
                // A receiver's context is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
        }
        if (db.getAllRemittence()!=null){
            if (db.getAllRemittence().size()>0){
                Intent intent = new Intent(context.getApplicationContext(), OfflineDataSubmitDashboardActivity.class);
                intent.putExtra("from","receiver");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
