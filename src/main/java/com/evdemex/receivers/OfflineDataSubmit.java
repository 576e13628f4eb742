package com.evdemex.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evdemex.database.DatabaseHandler;
import com.evdemex.ui.circulation.OfflineDataSubmitDashboardActivity;

public class OfflineDataSubmit extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        checkOfflineData();

    }
    Context context;

    private void checkOfflineData() {

    }

    private void checkDBRecords() {
        DatabaseHandler db = new DatabaseHandler(context);
        if(db.getAllAgentCollection("no")!=null){
            if (db.getAllAgentCollection("no").size()>0){
                Intent intent = new Intent(context.getApplicationContext(), OfflineDataSubmitDashboardActivity.class);
                intent.putExtra("from","receiver");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        }else {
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
}
