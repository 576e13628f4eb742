/*
 * Login screen that checks the typed credentials and the saved minimum version. Offline, it logs
 * in against the saved credentials; online, it posts them with device ids to the user-exist
 * endpoint. On success it saves the profile fields, then fetches the menu permissions and stores
 * them with a last-login time. It then routes either to the dashboard or to the sync screen first.
 * One package-named SharedPreferences file is shared state throughout. It prefills the fields when
 * remember-me was set, supplies the version floor and fcmid, backs the offline login, and is wiped
 * on an unknown status. checkUser shows the progress dialog, and each response callback in the
 * chain hides it.
 */
package com.evdemex.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.evdemex.AppController;
import com.evdemex.R;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.ui.circulation.AutoSyncActivity;
import com.evdemex.ui.circulation.IssueFormActivity;
import com.evdemex.utils.CommonUtils;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity  {
    Button btnSubmit;
    EditText etUserName, etPassword;
    TextView tvError, tvLastLogin;
    SharedPreferences shared_pref;
    /**
     * Request code that onRequestPermissionsResult matches for the fine-location request made in
     * checkLocationPermission.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    String appVersionCodestg;


    private static final int PERMISSION_CALLBACK_CONSTANT = 100;
    /**
     * Request code onActivityResult compares against before re-checking the first entry of
     * permissionsRequired.
     */
    private static final int REQUEST_PERMISSION_SETTING = 101;
    private static BroadcastReceiver tickReceiver;
    private Button btnCheckPermissions;
    private CoordinatorLayout coordinatorLayout;
    TextInputLayout text_input_username, text_input_password;

    /**
     * Only index 0, external storage write, is re-checked in onActivityResult.
     */
    String[] permissionsRequired = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA};

    private SharedPreferences permissionStatus;
    String permission_msg="This app requires camera access. Please allow.";
    private boolean sentToSettings = false;

    TextView tvAppVersion,tvSubmitIssues;


    /**
     * Device ids posted with the login request; they hold empty strings until getIMEINum1 or
     * getIMEINum assigns them.
     */
    String imei_num1 = "", imei_num2 = "";

    CheckBox chkRememberMe;
    RelativeLayout rl,rl_parent;
    /**
     * Sent as versioncode in the login request; onCreate sets it to 4.
     */
    int versionCode;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        text_input_username = findViewById(R.id.text_input_username);
        text_input_password = findViewById(R.id.text_input_password);
        rl = findViewById(R.id.rl);
        rl_parent = findViewById(R.id.rl_parent);
        etUserName = findViewById(R.id.etUserName);
        etPassword = findViewById(R.id.etPassword);
        // Mode 0 is MODE_PRIVATE; this same package-named file is read and written everywhere in
        // this class.
        shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);

        // islogin is "yes" only when remember-me was checked at the last successful online login,
        // so only then are the saved id and password prefilled.
        if (shared_pref.getString("islogin", "no").equals("yes")) {
            etUserName.setText(shared_pref.getString("empid", "no"));
            etPassword.setText(shared_pref.getString("password", "no"));
        }
        chkRememberMe = findViewById(R.id.chkRememberMe);

        // The keyboard Done action on the password field runs the same validation as the submit
        // button; other actions are left to the default handling.
        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validation();
                    return true;
                }
                return false;
            }
        });

        tvError = findViewById(R.id.tvError);
        tvLastLogin = findViewById(R.id.tvLastLogin);
        // lastlogin is written only by getPermission's response, so this label appears only after
        // one full online login.
        if (! shared_pref.getString("lastlogin","no").equals("no")){
            tvLastLogin.setText("Last Login : "+shared_pref.getString("lastlogin","no"));
        }
        tvSubmitIssues = findViewById(R.id.tvSubmitIssues);
        // Hidden right away, though its click listener is still attached below.
        tvSubmitIssues.setVisibility(View.GONE);
        tvSubmitIssues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, IssueFormActivity.class));
            }
        });

        tvAppVersion = findViewById(R.id.tvAppVersion);

        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validation();
            }
        });


        // Returning false leaves the touch unconsumed, so the layout's normal touch handling still
        // runs after the keyboard is hidden.
        rl_parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                hideSoftKeyBoard();
                return false;
            }
        });
        try {
            // A fixed value used by getParams; validation compares the stored version against its
            // own local 4, not this field.
            versionCode = 4;


            tvAppVersion.setText("App Version => " + "1.0.3" + " ("+"Live"+")");
        } catch (Exception e) {

        }
        checkLocationPermission();
    }

    /**
     * Requests fine location only when it is not yet granted. If the system says a rationale
     * should be shown, an explanation dialog asks first and its OK button makes the same request.
     * Either path reports back to onRequestPermissionsResult under
     * MY_PERMISSIONS_REQUEST_LOCATION.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                new AlertDialog.Builder(this)
                        .setTitle("Location Permission Needed")
                        .setMessage("This app needs the Location permission, please accept to use location functionality")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions(LoginActivity.this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
        }
    }

    /**
     * Only the location request code is handled. A grant leads to no further action, while a
     * denial or a cancelled request, which gives empty result arrays, shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {

                    }

                } else {

                    Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * On return from the settings request, continues only if storage write is now granted; any
     * other request code gets just the super call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            if (ActivityCompat.checkSelfPermission(this, permissionsRequired[0]) == PackageManager.PERMISSION_GRANTED) {
                //Got Permission
                proceedAfterPermission();
            }
        }
    }

    /**
     * Reads the device ids and appends them to the version label.
     */
    private void proceedAfterPermission() {
        getIMEINum1(etUserName.getText().toString());
    }

    /**
     * Has a View parameter so it can serve as a click handler; it only runs validation.
     */
    public void submitDataToServer(View view) {


        validation();
    }


    /**
     * First tries getDeviceId(int) by reflection for slots 0 and 1. If either call throws, a
     * second attempt reads slot 0 only and copies it into both fields, and each failure is sent to
     * Crashlytics. The no-argument getDeviceId is the last resort, and the final ids are shown on
     * the version label.
     */
    private void getIMEINum1(String imei_num) {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(getApplicationContext().TELEPHONY_SERVICE);

        try {
            Class<?> c = Class.forName(telephonyManager.getClass().getName());
            Method m = c.getMethod("getDeviceId", int.class);
            imei_num1 = (String) m.invoke(telephonyManager, 0);
            imei_num2 = (String) m.invoke(telephonyManager, 1);
        } catch (Exception e) {
            CrashAnalyticsLogException(e);
            try {
                Class<?> c = Class.forName(telephonyManager.getClass().getName());
                Method m = c.getMethod("getDeviceId", int.class);
                imei_num1 = (String) m.invoke(telephonyManager, 0);
                imei_num2 = imei_num1;

            } catch (Exception e1) {
                CrashAnalyticsLogException(e1);
            }
        }


        // For example, a reflective result of null or of three characters triggers this fallback,
        // and both fields then hold the same id.
        if (imei_num1 == null || imei_num1.length() < 4) {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            imei_num1 = tm.getDeviceId();
            imei_num2 = imei_num1;
        }
        // Appends to the label's current text, so each call adds another DNO line after "App
        // Version => 1.0.3 (Live)".
        tvAppVersion.setText(tvAppVersion.getText() + " " + "\nDNO : " + imei_num1 + ", " + imei_num2);
    }

    /**
     * Runs the same lookup as getIMEINum1 but first seeds both fields with the given value and
     * updates no view. The seed survives only if neither reflective attempt assigns imei_num1 and
     * the seed is at least four characters long; otherwise the length check replaces it.
     */
    private void getIMEINum(String imei_num) {
        this.imei_num1 = imei_num;
        this.imei_num2 = imei_num;
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(getApplicationContext().TELEPHONY_SERVICE);

        try {
            Class<?> c = Class.forName(telephonyManager.getClass().getName());
            Method m = c.getMethod("getDeviceId", int.class);
            imei_num1 = (String) m.invoke(telephonyManager, 0);
            imei_num2 = (String) m.invoke(telephonyManager, 1);
        } catch (Exception e) {
            CrashAnalyticsLogException(e);
            try {
                Class<?> c = Class.forName(telephonyManager.getClass().getName());
                Method m = c.getMethod("getDeviceId", int.class);
                imei_num1 = (String) m.invoke(telephonyManager, 0);
                imei_num2 = imei_num1;

            } catch (Exception e1) {
                CrashAnalyticsLogException(e1);
            }
        }

        if (imei_num1 == null || imei_num1.length() < 4) {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            imei_num1 = tm.getDeviceId();
            imei_num2 = imei_num1;
        }
    }

    /**
     * Saves today's date as login_date before anything else, so it is recorded even when the login
     * later fails. With a connected network it goes straight to checkUser. Offline, it shows a
     * snackbar and lets the user in only when the typed user name and password match the saved
     * pair.
     */
    private void checkInternet() {
        SharedPreferences pref;
        pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
        Date currentTime = Calendar.getInstance().getTime();
        // Two-digit day and month with a four-digit year, slash-separated, in the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String curdate = dateFormat.format(currentTime);
        SharedPreferences.Editor edit = pref.edit();
        edit.putString("login_date", curdate);
        edit.commit();
        if (!isNetworkAvailable(this)) {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_LONG)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
            snackbar.setActionTextColor(Color.RED);
            View sbView = snackbar.getView();
            // snackbar_text is the Material library's message view id; its text is recoloured
            // yellow on the snackbar.
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
            // The contains check stops the "no" defaults from letting in a user who types "no" as
            // both user name and password when nothing is saved. The saved pair comes from the
            // last successful online login.
            if (pref.contains("password") && pref.getString("empid", "no").equals(etUserName.getText().toString()) && pref.getString("password", "no").equals(etPassword.getText().toString())) {
                startActivity(new Intent(getApplicationContext(), CommonDashboardActivity.class));
                finish();
            } else {
                Toast.makeText(LoginActivity.this, "No internet connection!", Toast.LENGTH_SHORT).show();
            }
        } else {
            checkUser();
        }
    }

    /**
     * The empty checks run in order, so only the first missing field is reported. A stored version
     * greater than 4 blocks login; it defaults to "1" and is the appversion that checkUser last
     * saved. For example, a stored "5" gives 4 < 5 and the update toast, while a stored "4" goes
     * on to checkInternet.
     */
    private void validation() {
        if (etUserName.getText().toString().isEmpty()) {
            Toast.makeText(LoginActivity.this, "UserName should not be empty", Toast.LENGTH_SHORT).show();
        } else if (etPassword.getText().toString().isEmpty()) {
            Toast.makeText(LoginActivity.this, "Password should not be empty", Toast.LENGTH_SHORT).show();
        } else {
            int versionCode = 4;
            int code =Integer.parseInt(shared_pref.getString("version","1"));
            if (versionCode < code){
                Toast.makeText(this, "Please Update the app", Toast.LENGTH_SHORT).show();
            }else {
                checkInternet();
            }

        }
    }

    /**
     * Socket timeout for both requests, in milliseconds, so 10 seconds.
     */
    int MY_SOCKET_TIMEOUT_MS = 10000;

    /**
     * Posts the credentials, both device ids, the version code and the saved fcmid, with the
     * progress dialog up until a response arrives. Status "1" with lastlogin "null" counts as a
     * first login: only empid is saved and the password reset screen opens. Status "1" otherwise
     * needs device_type "0" or "2" before the profile is saved and getPermission is chained.
     * Status "0" shows the error text. Any other status shows the invalid message and clears the
     * whole preferences file.
     */
    private void checkUser() {
        showDialogBox();

        RequestQueue queue = AppController.getInstance().getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, "https://apps.example/field_apps/mobile/user_exist_imei_v1", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideDialogBox();
                BaseActivity.showLog("Login", response);
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("status").equals("1")) {
                        // Compares against the text "null", which is what Android's
                        // JSONObject.getString returns for a JSON null value.
                        if (obj.getString("lastlogin").equals("null")) {
                            SharedPreferences.Editor edit = getApplicationContext().getSharedPreferences(getPackageName(), 0).edit();
                            edit.putString("empid", etUserName.getText().toString());
                            edit.commit();
                            startActivity(new Intent(getApplicationContext(), PasswordResetActivity.class));
                        } else {
                            // Any other device_type shows the error text and saves nothing.
                            if (obj.getString("device_type").equals("0") || obj.getString("device_type").equals("2")) {
                                SharedPreferences.Editor edit = getApplicationContext().getSharedPreferences(getPackageName(), 0).edit();
                                // This flag decides whether onCreate prefills the fields on the
                                // next launch.
                                if (chkRememberMe.isChecked()) {
                                    edit.putString("islogin", "yes");
                                } else {
                                    edit.putString("islogin", "no");
                                }
                                edit.putString("empid", obj.getString("empid"));
                                // The typed password is saved whether or not remember-me is
                                // checked, so the offline path in checkInternet can compare
                                // against it.
                                edit.putString("password", etPassword.getText().toString());
                                edit.putString("name", obj.getString("name"));
                                edit.putString("branchid", obj.getString("branchid"));
                                edit.putString("deptid", obj.getString("deptid"));
                                edit.putString("subdept", obj.getString("subdept"));
                                edit.putString("roleid", obj.getString("roleid"));
                                edit.putString("desgid", obj.getString("desgid"));
                                // This stored appversion becomes the floor that validation
                                // compares against 4 on later logins.
                                edit.putString("version", obj.getString("appversion"));
                                appVersionCodestg = obj.getString("appversion");
                                edit.putString("installempid", obj.getString("installempid"));
                                edit.putString("permission", obj.getString("permission"));
                                edit.putString("etype", obj.getString("etype"));


                                Log.i("Permission", obj.getString("permission"));
                                edit.commit();

                                // Chained only after commit, because its response reads the saved
                                // deptid and permission from the same file.
                                getPermission();

                            } else {
                                tvError.setVisibility(View.VISIBLE);
                                tvError.setText(getResources().getString(R.string.err_msg));
                            }

                        }
                    } else if (obj.getString("status").equals("0")) {
                        CommonUtils.showTestMessage(getApplicationContext(), "Not authorized");
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(getResources().getString(R.string.err_msg));
                    } else {
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText(getResources().getString(R.string.err_msg_invalid));
                        SharedPreferences.Editor edit = getApplicationContext().getSharedPreferences(getPackageName(), 0).edit();
                        // Clears every key, including the remember-me flag, the saved password,
                        // the version floor and lastlogin, not only the user fields.
                        edit.clear();
                        edit.commit();
                    }
                } catch (Exception e) {
                    // A response that is not JSON or lacks any of the read keys lands here; the
                    // dialog was already hidden above, so only the toast follows.
                    CrashAnalyticsLogException(e);
                    Toast.makeText(getApplicationContext(), "Server issue : " + e, Toast.LENGTH_SHORT).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogBox();
                Toast.makeText(getApplicationContext(), "Server issue : " + error, Toast.LENGTH_SHORT).show();
                CrashAnalyticsLogException(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("empid", etUserName.getText().toString());
                params.put("password", etPassword.getText().toString());
                params.put("imei1", imei_num1);
                params.put("imei2", imei_num2);
                params.put("versioncode", versionCode + "");
                params.put("deviceid", imei_num1 + "");
                // fcmid falls back to "--" when none has been saved.
                params.put("fcmid", getApplicationContext().getSharedPreferences(getPackageName(), 0).getString("fcmid", "--") + "");

                return params;
            }
        };
        // A DefaultRetryPolicy with one retry and a backoff multiplier of 1 sends a timed-out
        // request once more. The retry's timeout grows by the multiplier, 10000 + 10000 × 1 =
        // 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1));
        queue.add(request);
    }

    /**
     * Posts the empid, stores the raw response body as menu along with a last-login timestamp, and
     * then routes the user. Circulation users, meaning deptid "8" with a permission string
     * containing "cir", reach the dashboard only when all six listed tables have rows. Otherwise
     * they go to AutoSyncActivity first, and every other user goes straight to the dashboard. Each
     * route passes the menu as an extra and finishes the login screen.
     */
    private void getPermission() {
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        StringRequest request = new StringRequest(Request.Method.POST, "https://apps.example/field_apps/mobile/permissions", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hideDialogBox();
                Log.i("permissions : ", response);
                SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), 0);
                SharedPreferences.Editor ref = pref.edit();
                ref.putString("menu", response);
                // Day, abbreviated month and year followed by a 24-hour time; onCreate shows this
                // text on the next launch.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd,MMM yyyy, HH:mm:ss");


                ref.putString("lastlogin", dateFormat.format(new Date()));
                ref.commit();
                // For example, deptid "8" with permission "cir,col" takes the table check, while
                // deptid "8" with "col" alone goes straight to the dashboard.
                if (pref.getString("deptid", "0").equals("8") && pref.getString("permission", "-").contains("cir")) {
                    DatabaseHandler db = new DatabaseHandler(LoginActivity.this);
                    // Each table needs at least one row; an empty table sends the user to
                    // AutoSyncActivity.
                    if (db.recordsCount(DatabaseHandler.TB_PAYMENT_MODE) > 0 && db.recordsCount(DatabaseHandler.TB_BANK_INFO) > 0 && db.recordsCount(DatabaseHandler.TB_COLLECTION_TYPE) > 0 && db.recordsCount(DatabaseHandler.TB_RE_BANK_INFO) > 0 && db.recordsCount(DatabaseHandler.TB_GEO_INFO) > 0
                            && db.recordsCount(DatabaseHandler.TB_AGENT_DET) > 0
                    ) {
                        Intent intent = new Intent(LoginActivity.this, CommonDashboardActivity.class);
                        intent.putExtra("menu", response);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(LoginActivity.this, AutoSyncActivity.class);
                        intent.putExtra("menu", response);
                        startActivity(intent);
                        finish();
                    }

                } else {
                    Intent intent = new Intent(LoginActivity.this, CommonDashboardActivity.class);
                    intent.putExtra("menu", response);
                    startActivity(intent);
                    finish();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hideDialogBox();
                Toast.makeText(getApplicationContext(), "Server issue : " + error, Toast.LENGTH_SHORT).show();
                CrashAnalyticsLogException(error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Sends the typed user name, not the empid returned by the server and saved in
                // checkUser.
                params.put("empid", etUserName.getText().toString());
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1));
        queue.add(request);
    }

    /**
     * Behaves the same as the inherited BaseActivity method.
     */
    @Override
    public boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Opens the reset screen without saving empid, unlike the first-login path in checkUser.
     */
    public void changePassword(View view) {
        startActivity(new Intent(getApplicationContext(), PasswordResetActivity.class));
    }
    /**
     * Uses the parent layout's window token; flag 0 hides the keyboard however it was shown.
     */
    private void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rl_parent.getWindowToken(), 0);
    }
}
