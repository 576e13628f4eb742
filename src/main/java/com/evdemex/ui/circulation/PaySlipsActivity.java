/*
 * Offers the signed-in employee's pay slips for the three months before the current one, for
 * viewing and then for saving and sharing. onCreate steps a calendar back one month at a time to
 * fill three month/year pairs, labels the three buttons, and reads the branch and employee ids
 * from private preferences. Each button handler builds an image URL from year, month, branch and
 * employee and passes it to showPayslipDialog, which previews the image with Glide. Choosing
 * download starts DownloadFile, an AsyncTask that streams the image into a MyPaySlip folder on
 * external storage and then opens a share chooser for it.
 */
package com.evdemex.ui.circulation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.icu.util.Calendar;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.evdemex.R;
import com.evdemex.ui.BaseActivity;
import com.evdemex.utils.CommonUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class PaySlipsActivity extends BaseActivity {

    String empid, branchcode;
    /**
     * Month numbers run from 1 to 12, already shifted from the calendar's zero-based MONTH field;
     * each year is the one that month falls in.
     */
    int one_month, one_year, two_month, two_year, three_month, three_year;
    Button btnOneMonthAgo, btnTwoMonthAgo, btnThreeMonthAgo;

    /**
     * Content length reported by the latest download connection, written on the background thread
     * and read in the progress calculation.
     */
    int lenghtOfFile1 = 0;
    boolean error_fg = false;

    /**
     * Requires API 24 because android.icu.util.Calendar is only available from that level.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payslips);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Pay Slips");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Calendar cal = Calendar.getInstance();
        // Moving back through MONTH rolls the year as needed: when the current month is January,
        // this step gives December, so one_month is 12 and one_year is the previous year, and the
        // next steps give November and October of that year.
        cal.add(Calendar.MONTH, -1);

        // Adds 1 because Calendar.MONTH counts January as 0.
        one_month = cal.get(Calendar.MONTH) + 1;
        one_year = cal.get(Calendar.YEAR);

        btnOneMonthAgo = findViewById(R.id.btnOneMonthAgo);
        btnOneMonthAgo.setText(getMonthName(one_month) + " - " + one_year);

        // Each further add continues from the already shifted calendar, so this one is two months
        // back and the next is three.
        cal.add(Calendar.MONTH, -1);

        two_month = cal.get(Calendar.MONTH) + 1;
        two_year = cal.get(Calendar.YEAR);

        btnTwoMonthAgo = findViewById(R.id.btnTwoMonthAgo);
        btnTwoMonthAgo.setText(getMonthName(two_month) + " - " + two_year);


        cal.add(Calendar.MONTH, -1);

        three_month = cal.get(Calendar.MONTH) + 1;
        three_year = cal.get(Calendar.YEAR);

        btnThreeMonthAgo = findViewById(R.id.btnThreeMonthAgo);
        btnThreeMonthAgo.setText(getMonthName(three_month) + " - " + three_year);


        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(),
                Context.MODE_PRIVATE);
        // Both ids default to an empty string when absent; both are parts of every pay slip URL,
        // and empid is also part of the saved file name.
        branchcode = sharedPreferences.getString("branchid", "");
        empid = sharedPreferences.getString("empid", "");

    }

    /**
     * Click handler; the URL joins the base path, the year, the month as returned by
     * CommonUtils.leadZeroMonth, the branch and the employee id with .jpg.
     */
    public void getOneMonthAgo(View view) {
        showPayslipDialog(one_month, "https://apps.publisher.example/mobile_apps/payslip/" + one_year + "/" +
                CommonUtils.leadZeroMonth(one_month) + "/" + branchcode + "/" + empid + ".jpg");
    }

    /**
     * Builds and shows a dialog with a progress bar over an image view that Glide fills from the
     * URL; a failed load shows the no_payslip drawable instead.
     */
    public void showPayslipDialog(final int month, final String url) {
        AlertDialog.Builder alertdialogBuilder = new AlertDialog.Builder(PaySlipsActivity.this);
        View dialogView = LayoutInflater.from(PaySlipsActivity.this).inflate(R.layout.row_image_preview_dialog, null);
        alertdialogBuilder.setView(dialogView);

        final ProgressBar progressBar1 = (ProgressBar) dialogView.findViewById(R.id.progressBar1);
        ImageView ivImagePreviewFullScreen = (ImageView) dialogView.findViewById(R.id.ivImagePreviewFullScreen);
        // Disk caching is off, so reopening the dialog fetches the image again, and
        // thumbnail(0.5f) shows a half-size version while the full one loads.
        Glide.with(PaySlipsActivity.this).load(url).error(R.drawable.no_payslip).thumbnail(0.5f).crossFade()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Hides the spinner when loading fails; returning false lets Glide still
                        // place the error drawable.
                        progressBar1.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false leaves Glide to set the loaded image into the view
                        // itself.
                        progressBar1.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(ivImagePreviewFullScreen);

        // The close button only dismisses the dialog.
        alertdialogBuilder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        alertdialogBuilder.setPositiveButton("Download & Share", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Downloads the same URL shown in the preview and names the saved file after the
                // month label; for example, month 3 with employee id 42 gives Mar_42.jpg.
                new DownloadFile(getMonthName(month)).execute(url);

            }
        });

        AlertDialog alertDialog = alertdialogBuilder.create();
        alertDialog.show();
    }

    public void getTwoMonthAgo(View view) {
        showPayslipDialog(two_month, "https://apps.publisher.example/mobile_apps/payslip/" + two_year + "/" +
                CommonUtils.leadZeroMonth(two_month) + "/" + branchcode + "/" + empid + ".jpg");
    }

    public void getThreeMonthAgo(View view) {
        showPayslipDialog(three_month, "https://apps.publisher.example/mobile_apps/payslip/" + three_year + "/" +
                CommonUtils.leadZeroMonth(three_month) + "/" + branchcode + "/" + empid + ".jpg");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Maps 1 to 12 to short labels, with 7 giving July; any other number returns an empty label.
     */
    private String getMonthName(int month) {
        String monthName = "";
        switch (month) {
            case 1:
                monthName = "Jan";
                break;
            case 2:
                monthName = "Feb";
                break;
            case 3:
                monthName = "Mar";
                break;
            case 4:
                monthName = "Apr";
                break;
            case 5:
                monthName = "May";
                break;
            case 6:
                monthName = "Jun";
                break;
            case 7:
                monthName = "July";
                break;
            case 8:
                monthName = "Aug";
                break;
            case 9:
                monthName = "Sep";
                break;
            case 10:
                monthName = "Oct";
                break;
            case 11:
                monthName = "Nov";
                break;
            case 12:
                monthName = "Dec";
                break;
        }
        return monthName;
    }

    /**
     * Downloads one pay slip image on a background thread behind a horizontal progress dialog,
     * then either opens a share chooser or reports failure, depending on error_fg.
     */
    class DownloadFile extends AsyncTask<String, Integer, String> {
        String strFolderName;
        ProgressDialog mProgressDialog = new ProgressDialog(PaySlipsActivity.this);
        String path;
        /**
         * Reset in onPreExecute and set when connecting, reading, writing or closing the output
         * fails; onPostExecute checks this flag.
         */
        boolean error_fg = false;

        public DownloadFile(String month) {
            path = month + "_" + empid + ".jpg";
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            error_fg = false;
            mProgressDialog.setMessage("Payslip is being downloaded...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setCancelable(true);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.show();
        }

        @Override
        protected String doInBackground(String... aurl) {

            InputStream input = null;
            OutputStream output = null;
            try {

                URL urls = new URL(aurl[0]);
                URLConnection conexion = urls.openConnection();
                conexion.connect();
                String root = path;
                // getContentLength returns -1 when the server sends no length, which is why
                // progress is published only for positive values.
                lenghtOfFile1 = conexion.getContentLength();

                String PATH = Environment.getExternalStorageDirectory() + "/MyPaySlip/";
                File file = new File(PATH);
                if (!file.exists()) {
                    // mkdir creates only the final folder under the external storage root; if it
                    // cannot be made, opening the output stream fails and the flag is set.
                    file.mkdir();
                }

                input = new BufferedInputStream(conexion.getInputStream());


                output = new FileOutputStream(PATH + root);

                byte data[] = new byte[1024];
                long total = 0;
                int count;
                // Copies in 1024-byte chunks; progress is the percentage of bytes so far, so 512
                // of 2048 bytes publishes 25.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    if (lenghtOfFile1 > 0) {
                        publishProgress((int) (total * 100 / lenghtOfFile1));
                    }
                    output.write(data, 0, count);
                }

                output.flush();
            } catch (Exception e) {
                error_fg = true;

            } finally {
                try {
                    // A failure while closing the output also marks the download as failed,
                    // because the file may not be complete; errors while closing the input are
                    // ignored.
                    if (output != null) output.close();
                } catch (IOException e) {
                    error_fg = true;
                }
                try {
                    if (input != null) input.close();
                } catch (IOException e) {
                }
            }

            return "";

        }

        @Override
        protected void onProgressUpdate(Integer... progress) {

            mProgressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String xml) {

            // Runs on the main thread after the copy has ended, whether it succeeded or not.
            mProgressDialog.dismiss();
            if (error_fg == false) {
                Toast.makeText(PaySlipsActivity.this, "PaySlip is downloaded successfully.",
                        Toast.LENGTH_SHORT).show();
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                // Shares the saved file through a file URI built from the same folder and name
                // used when writing it.
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/MyPaySlip/" + path));
                startActivity(Intent.createChooser(share, "Share PaySlip"));

            } else {
                Toast.makeText(PaySlipsActivity.this, "PaySlip is not generated.",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
