/*
 * Shows a short "Date Changed" toast for every broadcast it receives; it keeps no state and starts
 * nothing else.
 */
package com.evdemex.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class DayChangedReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "Date Changed", Toast.LENGTH_SHORT).show();
    }
}
