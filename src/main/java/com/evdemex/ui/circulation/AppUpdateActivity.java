/*
 * Downloads a newer APK of the app and opens the system installer for it, but only when no offline
 * records are waiting. onCreate checks six DatabaseHandler tables in a fixed order, and at the
 * first one with a positive uploadedRecordsCount it sends the user to the offline dashboard
 * instead. Otherwise the UpdateApp task downloads the file to the public Downloads folder while
 * updating the shared progress dialog. It deletes the file unless isSignedLikeThisApp matches its
 * signatures to the installed app's, then starts the installer and moves on according to the
 * "from" extra.
 */
package com.evdemex.ui.circulation;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.widget.Toast;

import com.evdemex.R;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.ui.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class AppUpdateActivity extends Activity {

    /**
     * Created in UpdateApp.setContext, then shown, updated and hidden by the task's callbacks.
     */
    ProgressDialog mProgressDialog;
    File outputFile;

    /**
     * Download folder path with a trailing slash, so PATH + APK_NAME names the same file as
     * outputFile.
     */
    String PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
    String APK_NAME = "app-update.apk";
    String fromActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Requires the launching Intent to carry extras; the "from" value decides where the task
        // goes after it starts the installer.
        fromActivity = getIntent().getExtras().getString("from");

        DatabaseHandler db = new DatabaseHandler(this);

        // The first table with a positive count wins, so only one toast is shown; the download
        // starts only when all six counts are zero.
        if (db.uploadedRecordsCount(DatabaseHandler.TB_AGENT_COLLECTION) > 0) {
            Toast.makeText(getApplicationContext(), "There are some offline data in Agent Collection." +
                    "Please upload offline data", Toast.LENGTH_LONG).show();

            Intent intent=new Intent(AppUpdateActivity.this,OfflineDataSubmitDashboardActivity.class);
            intent.putExtra("from","AppUpdate");
            startActivity(intent);
            finish();
        } else if (db.uploadedRecordsCount(DatabaseHandler.TB_AGENT_REMITTENCE) > 0) {

            Toast.makeText(getApplicationContext(), "There are some offline data in Agent Remittence." +
                    "Please upload offline data", Toast.LENGTH_LONG).show();

            Intent intent=new Intent(AppUpdateActivity.this,OfflineDataSubmitDashboardActivity.class);
            intent.putExtra("from","AppUpdate");
            startActivity(intent);
            finish();
        } else if (db.uploadedRecordsCount(DatabaseHandler.TB_PROMOTION_DET) > 0) {

            Toast.makeText(getApplicationContext(), "There are some offline data in Promotion Details." +
                    "Please upload offline data", Toast.LENGTH_LONG).show();

            Intent intent=new Intent(AppUpdateActivity.this,OfflineDataSubmitDashboardActivity.class);
            intent.putExtra("from","AppUpdate");
            startActivity(intent);
            finish();
        } else if (db.uploadedRecordsCount(DatabaseHandler.TB_STALL_VERIFICATION) > 0) {

            Toast.makeText(getApplicationContext(), "There are some offline data in Stall Verification." +
                    "Please upload offline data", Toast.LENGTH_LONG).show();

            Intent intent=new Intent(AppUpdateActivity.this,OfflineDataSubmitDashboardActivity.class);
            intent.putExtra("from","AppUpdate");
            startActivity(intent);
            finish();
        } else if (db.uploadedRecordsCount(DatabaseHandler.TB_POINT_VERIFICATION) > 0) {

            Toast.makeText(getApplicationContext(), "There are some offline data in Point Verification." +
                    "Please upload offline data", Toast.LENGTH_LONG).show();

            Intent intent=new Intent(AppUpdateActivity.this,OfflineDataSubmitDashboardActivity.class);
            intent.putExtra("from","AppUpdate");
            startActivity(intent);
            finish();
        } else if (db.uploadedRecordsCount(DatabaseHandler.TB_DROP_COPIES) > 0) {

            Toast.makeText(getApplicationContext(), "There are some offline data in Drop Copies." +
                    "Please upload offline data", Toast.LENGTH_LONG).show();

            Intent intent=new Intent(AppUpdateActivity.this,OfflineDataSubmitDashboardActivity.class);
            intent.putExtra("from","AppUpdate");
            startActivity(intent);
            finish();
        } else {
            // setContext must run before execute, because it creates mProgressDialog, which
            // onPreExecute shows.
            UpdateApp atualizaApp = new UpdateApp();
            atualizaApp.setContext(getApplicationContext());
            atualizaApp.execute("https://apps.circulation.example/circulation_apps/apk/circulationapps.apk");
        }


    }

    public class UpdateApp extends AsyncTask<String, String, Void> {
        private Context context;

        public void setContext(Context contextf) {
            context = contextf;

            // The dialog is built on the activity rather than on the passed context, since a
            // dialog needs an activity window.
            mProgressDialog = new ProgressDialog(AppUpdateActivity.this);
            mProgressDialog.setMessage(Html.fromHtml("<font color='#607D8B'>App is being fetched from other store..</font><br> " +
                    "<font color='#37474F'>After Downloaded follow below steps : </font><br>" +
                    "<font color='#673AB7'>Step 1 : Click Setting</font><br>" +
                    "<font color='#FF9800'>Step 2 : Click Unknown sources</font><br>" +
                    "<font color='#4CAF50'>Step 3 : Click OK and Install</font>"));
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Not cancelable, so it stays up until onPostExecute hides it.
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            mProgressDialog.hide();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // values[0] is the whole-number percent string sent by doInBackground.
            mProgressDialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected Void doInBackground(String... arg0) {
            try {
                URL url = new URL(arg0[0]);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.connect();

                // Length taken from the response, used as the divisor for the progress percentage.
                int lenghtOfFile = c.getContentLength();

                String extstorodir = Environment.getExternalStorageState();
                if (extstorodir != null) {
                    File file = new File(PATH);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    outputFile = new File(file, APK_NAME);
                    // Removes any earlier download with the same name before writing the new file.
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                }
                FileOutputStream fos = new FileOutputStream(outputFile);

                InputStream is = c.getInputStream();

                byte[] buffer = new byte[1024];
                int len1 = 0;
                long total = 0;

                while ((len1 = is.read(buffer)) != -1) {
                    total += len1;
                    fos.write(buffer, 0, len1);
                    // total is a long, so total*100 cannot overflow int on large files; for
                    // example, 500,000 of 2,000,000 bytes gives 25.
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                }
                fos.close();
                is.close();

                // A file whose signatures do not match the installed app's is deleted, and no
                // installer is started.
                if (!isSignedLikeThisApp(outputFile)) {
                    outputFile.delete();
                    return null;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(PATH + APK_NAME)), "application/vnd.android.package-archive");
                // The context is the application context, which needs FLAG_ACTIVITY_NEW_TASK to
                // start an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

                // Coming from the dashboard, this screen just closes; with any other non-null
                // value the login screen opens first; with no extra, the screen stays open.
                if (fromActivity != null) {
                    if (fromActivity.equalsIgnoreCase("dashboard")) {
                        finish();
                        return null;
                    }
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                    finish();
                }

            } catch (final Exception e) {
                // doInBackground runs off the main thread, so the error toast is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
            return null;
        }
    }

    /**
     * Returns true only when the downloaded archive and the installed package both report at least
     * one signature and the two sets are equal. Order and duplicates are ignored, so {A} against
     * {A} passes but {A,B} against {A} fails. Missing archive info or a NameNotFoundException
     * gives false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
