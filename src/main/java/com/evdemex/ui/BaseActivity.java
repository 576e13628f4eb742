/*
 * Base activity that starts Crashlytics in onCreate and gives subclasses shared helpers. The
 * helpers cover toasts and logs gated by a static debug flag, a rupee-formatted amount, a progress
 * dialog and a connectivity check. The two progress methods share state. showDialogBox fills
 * progressDialog, or on an exception clears it and fills fallbackProgressDialog instead.
 * hideDialogBox dismisses whichever one is set, so each hide is meant to follow a show.
 */
package com.evdemex.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.evdemex.R;

import io.fabric.sdk.android.Fabric;

public class BaseActivity extends  AppCompatActivity {
    /**
     * Static, so one flag gates showTestMessage and showLog for every activity at once;
     * showMessage ignores it.
     */
    static boolean debugLogging = true;
    ProgressDialog fallbackProgressDialog = null;
    Dialog progressDialog = null;
    int mLayout;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
    }

    protected void CrashAnalyticsLogException(Exception e) {
        Crashlytics.logException(e);
    }

    public static void showTestMessage(Context context, String msg) {
        if (debugLogging) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void showLog(String tag, String msg) {
        if (debugLogging) {
            Log.i(tag, msg);
        }
    }

    /**
     * Puts the rs_symbol string before the amount, rounded to two decimals in the default locale;
     * for example, 1234.5 becomes the symbol followed by 1234.50.
     */
    public String AmountWithRupeeSymbol(double totalCollected) {
        String stg="";
        stg = getResources().getString(R.string.rs_symbol) +
                String.format("%.2f", totalCollected);
        return stg;
    }

    /**
     * Builds a titleless dialog from custom_dialog_progress with a transparent window background,
     * so only the layout's own views show; back can cancel it.
     */
    protected void showDialogBox() {
        try {
            progressDialog = new Dialog(this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.custom_dialog_progress);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setCancelable(true);
            progressDialog.show();
        } catch (Exception e) {
            // Clearing this field is what makes hideDialogBox dismiss the fallback dialog instead.
            progressDialog = null;
            fallbackProgressDialog = new ProgressDialog(this);
            fallbackProgressDialog.setTitle("Please wait,App is being loaded.");
            fallbackProgressDialog.show();

        }
    }

 /**
  * Picks which dialog to dismiss by which field showDialogBox left set.
  */
 protected void hideDialogBox() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        } else {
            fallbackProgressDialog.dismiss();
        }
    }

    public boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False both when no network is active and when one is active but not yet connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
