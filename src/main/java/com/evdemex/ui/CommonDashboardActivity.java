/*
 * Builds the main dashboard shown after login. It reads a JSON menu saved in shared preferences
 * and inflates one row per entry, each with Add, Update and View links. Taps on those links open
 * circulation screens, or web pages for the other departments. onCreate drives the flow: it
 * requests permissions, binds the header views and update banners, builds the drawer and the menu,
 * then checks for missing master data and pending offline records and fetches a remarks count with
 * Volley. The preferences file named after the package is the shared state: it supplies the login
 * details, receives the sync flags the dashboard writes, and loses them on logout or when the
 * saved login date is not today. The remarks request fills the tokes field, which the remarks
 * banner's click handler reads later.
 */
package com.evdemex.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.evdemex.AppController;
import com.evdemex.GPSTracker;
import com.evdemex.R;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.models.circulation.AgentCollection;
import com.evdemex.models.circulation.Menu;
import com.evdemex.models.circulation.Remittence;
import com.evdemex.ui.circulation.AddAgentCollectionActivity;
import com.evdemex.ui.circulation.AddCollectionActivity;
import com.evdemex.ui.circulation.AddDailyIntentActivity;
import com.evdemex.ui.circulation.AddDropCopiesActivity;
import com.evdemex.ui.circulation.AddEODActivity;
import com.evdemex.ui.circulation.AddEmpWTargetActivity;
import com.evdemex.ui.circulation.AddFeedBackActivity;
import com.evdemex.ui.circulation.AddFieldStaffEodActivity;
import com.evdemex.ui.circulation.AddOfficeStaffEODActivity;
import com.evdemex.ui.circulation.AddPromotionActivity;
import com.evdemex.ui.circulation.AddPromotionDetailsActivity;
import com.evdemex.ui.circulation.AddRemittenceActivity;
import com.evdemex.ui.circulation.AddSalesPromotersActivity;
import com.evdemex.ui.circulation.AddSubscriberActivity;
import com.evdemex.ui.circulation.OfflineDataSubmitDashboardActivity;
import com.evdemex.ui.circulation.PDFViewerActivity;
import com.evdemex.ui.circulation.PaySlipsActivity;
import com.evdemex.ui.circulation.PointVerificationActivity;
import com.evdemex.ui.circulation.RequestNewFCMIdActicity;
import com.evdemex.ui.circulation.StallVerificationActivity;
import com.evdemex.ui.circulation.SyncMasterDataActivity;
import com.evdemex.ui.circulation.VersionInformationActivity;
import com.evdemex.ui.circulation.ViewAgentBalanceActivity;
import com.evdemex.ui.circulation.ViewAgentCollectionActivity;
import com.evdemex.ui.circulation.ViewCollectionActivity;
import com.evdemex.ui.circulation.ViewDailyIndentActivity;
import com.evdemex.ui.circulation.ViewDropCopyDetailsActivity;
import com.evdemex.ui.circulation.ViewFeedbackActivity;
import com.evdemex.ui.circulation.ViewFieldStaffEodActivity;
import com.evdemex.ui.circulation.ViewOfficeStaffEODActivity;
import com.evdemex.ui.circulation.ViewPointVerificationActivity;
import com.evdemex.ui.circulation.ViewPromotionActivity;
import com.evdemex.ui.circulation.ViewPromotionDetailsActivity;
import com.evdemex.ui.circulation.ViewRemittenceActivity;
import com.evdemex.ui.circulation.ViewSalesPromotersActivity;
import com.evdemex.ui.circulation.ViewStallVerificationActivity;
import com.evdemex.ui.circulation.ViewSubscribeActivity;
import com.evdemex.utils.Constants;
import com.evdemex.utils.NetworkUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most state lives in package-private fields shared by onCreate, the Volley callbacks and the
 * click handlers, so those members depend on onCreate having assigned them first.
 */
public class CommonDashboardActivity extends BaseActivity  {

    /**
     * Request code passed to every requestPermissions call here; onRequestPermissionsResult
     * ignores results that carry any other code.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 100;
    /**
     * Request code for the app-details settings screen; onActivityResult re-checks permission only
     * when it sees this code.
     */
    private static final int REQUEST_PERMISSION_SETTING = 101;
    /**
     * Set to this in onCreate and never cleared in this class, so it keeps pointing at the most
     * recently created dashboard even after that one finishes.
     */
    public static CommonDashboardActivity instance;
    Toolbar toolbar;
    List<Menu> list_menu;
    LinearLayout dash_menu;
    /**
     * Holds the menu group of the previous row while rows are built; starting at "-" gives the
     * first row a heading unless its group is literally "-".
     */
    String mTitle = "-";
    SharedPreferences shared_pref;
    DatabaseHandler db;
    /**
     * Raw JSON text of the menu from the "menu" preference; the "-" default is not a JSON array,
     * so a missing preference sends onCreate to its failure toast.
     */
    String menu;
    TextView tvDBSize, tvRemarks, tvWelcome, tvAppUpdate, tvEmpAppUpdate;
    private DrawerLayout drawerLayout;
    /**
     * Order matters: index 0 doubles as the key that records a past request in permissionStatus,
     * and onActivityResult checks only index 0.
     */
    String[] permissionsRequired = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};
    String permission_msg = "This app requires camera access. Please allow.";
    /**
     * Separate preferences file holding one boolean, keyed by the first permission name, which
     * checkPermissions sets true after any request attempt.
     */
    private SharedPreferences permissionStatus;
    private boolean sentToSettings = false;
    private Button btnCheckPermissions;
    /**
     * Shared by both submit methods; each replaces it with a new empty array before queuing, and
     * its getParams appends a single record.
     */
    JSONArray jsonArray;
    Context context;
    /**
     * Both submit methods read only element 0 of these lists, so the matching list must hold at
     * least one record when Volley builds the request body.
     */
    ArrayList<Remittence> remittences;
    ArrayList<AgentCollection> agentCollections;
    String record_id;
    GPSTracker gps;
    /**
     * Parts of the remarks response split on "-": index 0 is a count and index 1 a path segment.
     * It stays null until that response arrives.
     */
    String[] tokes;
    /**
     * Minute-tick receiver created by registerTimeTickReceiver; onStop unregisters it whenever
     * this field is non-null.
     */
    BroadcastReceiver tickReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_dashboard);
        // Runs before any view is bound. The dialogs and system prompt it may open are
        // asynchronous, so the rest of onCreate continues beneath them.
        checkPermissions();

        tvAppUpdate = (TextView) findViewById(R.id.tvAppUpdate);
        tvEmpAppUpdate = (TextView) findViewById(R.id.tvEmpAppUpdate);
        shared_pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
        menu = (shared_pref.getString("menu", "-"));
        try {
            // The update banner shows only when the stored "version" text parses to a number above
            // 4. The default "1" hides it, and a non-numeric value throws into the empty catch,
            // leaving the layout's own visibility in place.
            if (4 < Integer.parseInt(shared_pref.getString("version", "1"))) {
                tvAppUpdate.setVisibility(View.VISIBLE);

            } else
                tvAppUpdate.setVisibility(View.GONE);
        } catch (Exception e) {
        }


        tvAppUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String appPackageName = getPackageName();
                try {
                    // Tries the store app through the market: scheme first. When no activity
                    // handles that, ActivityNotFoundException falls back to the store's web page
                    // for the same package name.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });

        // The employee banner shows only when the installing employee id equals the logged-in one,
        // compared ignoring case. The defaults "-1" and "1" differ, so it stays hidden when either
        // key is absent.
        if (shared_pref.getString("installempid", "-1").equalsIgnoreCase(shared_pref.getString("empid", "1"))) {
            tvEmpAppUpdate.setVisibility(View.VISIBLE);
        } else {
            tvEmpAppUpdate.setVisibility(View.GONE);
        }



        db = new DatabaseHandler(this);
        gps = new GPSTracker(this);
        // GPSTracker decides whether a location source exists; when it reports none, its own alert
        // opens and loading continues regardless.
        if (!gps.canGetLocation())
            gps.showSettingsAlert();

        context = this;
        // Divided by 1024 here for the KB figure and by 1024 again below for MB, formatted to at
        // most three decimals. For example, 2097152 gives 2048 KB and "2" MB.
        double dbsize = db.getDBSize()/1024;
        toolbar = findViewById(R.id.toolbar);
        tvRemarks = (TextView) findViewById(R.id.tvRemarks);
        tvDBSize = (TextView) findViewById(R.id.tvDBSize);
        tvWelcome = (TextView) findViewById(R.id.tvWelcome);
        tvWelcome.setText("Welcome: " + shared_pref.getString("name", "-"));
        // The size label is built but hidden, and a hidden view takes no taps, so its copy handler
        // runs only if something makes the label visible.
        tvDBSize.setVisibility(View.GONE);
        DecimalFormat df = new DecimalFormat("###.###");
        tvDBSize.setText("DB Size : " + dbsize + "( KB ) " +
                df.format(dbsize / 1024d) + "( MB )");
        tvDBSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name must match the file under the app's database directory; otherwise
                // copyDatabase finds no file and stops after its path toast.
                copyDatabase(getApplicationContext(), "EvdeMex.db");
            }
        });


        tvRemarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards taps made before the remarks response arrives, or after a response with
                // no "-"; without it tokes[1] would throw.
                if (tokes == null || tokes.length < 2)
                    return;
                Intent i = new Intent(getApplicationContext(), WebViewActivity.class);
                // tokes[1] becomes a path segment of the remarks page and, with its first letter
                // upper-cased, the screen title; for "circulation" the title reads "Circulation".
                i.putExtra("url", "https://apps.portal.example/portal_apps/" + tokes[1] + "/mob_viewRemarks?");
                i.putExtra("title", tokes[1].substring(0, 1).toUpperCase() + tokes[1].substring(1));
                startActivity(i);
            }
        });

        list_menu = new ArrayList<>();
        instance = this;

        setSupportActionBar(toolbar);
        // Must run before the first onResume, whose snackbar is anchored on the drawerLayout this
        // call assigns.
        initNavigationDrawer();
        dash_menu = (LinearLayout) findViewById(R.id.dash_menu);

        try {
            // Expects an array of objects that each carry menu, title, controller, model and
            // modelname strings. Non-JSON text or a missing key throws to the catch below before
            // any row is drawn; a failure in the second loop keeps the rows already added.
            JSONArray array = new JSONArray(menu);
            for (int i = 0; i < array.length(); i++) {

                // This local named menu shadows the menu field, but only inside this loop.
                Menu menu = new Menu();
                menu.setMenu(array.getJSONObject(i).getString("menu"));
                menu.setTitle(array.getJSONObject(i).getString("title"));
                menu.setController(array.getJSONObject(i).getString("controller"));
                menu.setModel(array.getJSONObject(i).getString("model"));
                menu.setModelname(array.getJSONObject(i).getString("modelname"));

                list_menu.add(menu);
            }

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < list_menu.size(); i++) {
                final Menu mn = list_menu.get(i);
                View view = inflater.inflate(R.layout.row_menu, null);
                // A heading appears only where the group differs from the previous row's, compared
                // ignoring case, so entries must arrive grouped. Circulation, Circulation, HR
                // gives headings on rows 1 and 3; Circulation, HR, Circulation gives three
                // headings.
                if (!mTitle.equalsIgnoreCase(mn.getMenu())) {
                    mTitle = mn.getMenu();
                    TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(mn.getMenu());
                }
                TextView tvMenu = (TextView) view.findViewById(R.id.tvMenu);
                // modelname is matched by substring, so one entry can show several links;
                // "AddView", for instance, reveals both the Add and the View link.
                if (mn.getModelname().contains("Add")) {
                    // These titles set all seven sync flags in preferences. The call at the end of
                    // each row sets the same flags for every row as well.
                    if (mn.getTitle().equals("Agent Collection") || mn.getTitle().equals("Agent Balanace")
                            || mn.getTitle().equals("SR Report")) {
                        syncAllPermissions();
                    }

                    // syncDropCopies sets six of the flags and leaves BalanceDetailsFg with
                    // whatever value it had.
                    if (mn.getTitle().equals("Feedback") || mn.getTitle().equals("Point Verification")
                            || mn.getTitle().equals("Stall Verification") || mn.getTitle().equals("Promotion Details")
                            || mn.getTitle().equals("Drop Copies")) {
                        syncDropCopies();
                    }
                    TextView tvMenuAdd = (TextView) view.findViewById(R.id.tvMenuAdd);
                    tvMenuAdd.setVisibility(View.VISIBLE);
                    tvMenuAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // mn is final, so each listener keeps its own row's entry; its group
                            // and title choose the target screen in AddActivity.
                            AddActivity(mn.getMenu(), mn.getTitle());
                        }
                    });
                }

                if (mn.getModelname().contains("Update")) {
                    TextView tvMenuUpdate = (TextView) view.findViewById(R.id.tvMenuUpdate);
                    tvMenuUpdate.setVisibility(View.VISIBLE);
                    tvMenuUpdate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Update links only show a toast with the group and title joined with
                            // no separator; they open no screen.
                            Toast.makeText(CommonDashboardActivity.this, "Update : " + mn.getMenu()
                                    + mn.getTitle(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                if (mn.getModelname().contains("View")) {

                    if (mn.getTitle().equals("Agent Collection") || mn.getTitle().equals("Agent Balanace")
                            || mn.getTitle().equals("SR Report")) {
                        syncAllPermissions();
                    }

                    if (mn.getTitle().equals("Drop Copies") || mn.getTitle().equals("Feedback")
                            || mn.getTitle().equals("Point Verification") || mn.getTitle().equals("Stall Verification")
                            || mn.getTitle().equals("Promotion Details")) {
                        syncDropCopies();
                    }
                    TextView tvMenuView = (TextView) view.findViewById(R.id.tvMenuView);
                    tvMenuView.setVisibility(View.VISIBLE);
                    tvMenuView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ViewActivity uses the same group and title matching as AddActivity,
                            // with its own set of targets.
                            ViewActivity(mn.getMenu(), mn.getTitle());
                        }
                    });
                }


                tvMenu.setText(mn.getTitle());
                // Rows go into dash_menu in JSON order, so the order of the saved array is the
                // on-screen order.
                dash_menu.addView(view);
                // Runs once per row, so any menu with at least one entry ends with all seven sync
                // flags true, whatever the title checks above decided.
                syncAllPermissions();

            }
        } catch (Exception e) {
            // Also reached when the "menu" preference is missing, because its "-" default is not a
            // JSON array.
            Toast.makeText(CommonDashboardActivity.this, "Unable to load menu", Toast.LENGTH_LONG).show();
        }


        // Both checks can start another screen. checkMasterData goes first, so when both fire, the
        // offline dashboard is started after the sync screen.
        checkMasterData();
        checkOfflineData();
        // Asynchronous: the remarks banner and tokes are filled only when the response arrives,
        // which can be after the user starts tapping.
        getRemarksCount();


    }

    /**
     * A count of zero or less in the agent table means master data was never synced, and the sync
     * screen opens; any row at all skips it.
     */
    private void checkMasterData() {
        long recordsCount = db.recordsCount(DatabaseHandler.TB_AGENT_DET);
        if (recordsCount <= 0) {
            startActivity(new Intent(CommonDashboardActivity.this, SyncMasterDataActivity.class));
        }

    }

    /**
     * Maps a row's group and title to an add screen. Groups compare ignoring case, but titles must
     * match exactly, and only Circulation trims the title first. A pair with no case, such as HR
     * with a title other than "Eod", does nothing.
     */
    private void AddActivity(String menu, String title) {
        if (menu.equalsIgnoreCase("Circulation")) {
            switch (title.trim()) {
                case "Collection":
                    startActivity(new Intent(getApplicationContext(), AddCollectionActivity.class));
                    break;
                case "Field Staff Eod":
                    startActivity(new Intent(getApplicationContext(), AddFieldStaffEodActivity.class));
                    break;
                case "Office Staff Eod":
                    startActivity(new Intent(getApplicationContext(), AddOfficeStaffEODActivity.class));
                    break;
                case "Promotion":
                    startActivity(new Intent(getApplicationContext(), AddPromotionActivity.class));
                    break;
                case "Subscriber":
                    startActivity(new Intent(getApplicationContext(), AddSubscriberActivity.class));
                    break;
                case "Drop Copies":
                    startActivity(new Intent(getApplicationContext(), AddDropCopiesActivity.class));
                    break;
                case "Agent Collection":
                    startActivity(new Intent(getApplicationContext(), AddAgentCollectionActivity.class));
                    break;
                case "Agent Remittance":
                    startActivity(new Intent(getApplicationContext(), AddRemittenceActivity.class));
                    break;
                case "Promotion Details":
                    startActivity(new Intent(getApplicationContext(), AddPromotionDetailsActivity.class));
                    break;
                case "Point Verification":
                    startActivity(new Intent(getApplicationContext(), PointVerificationActivity.class));
                    break;
                case "Stall Verification":
                    startActivity(new Intent(getApplicationContext(), StallVerificationActivity.class));
                    break;
                case "Feedback":
                    startActivity(new Intent(getApplicationContext(), AddFeedBackActivity.class));
                    break;
                case "Daily Indent":
                    startActivity(new Intent(getApplicationContext(), AddDailyIntentActivity.class));
                    break;
                case "Sales Promotion":
                    startActivity(new Intent(getApplicationContext(), AddSalesPromotersActivity.class));
                    break;
                // SR Report's add link only shows a message; its view link in ViewActivity opens
                // the target entry screen.
                case "SR Report":
                    showMessage(CommonDashboardActivity.this, "Not in use.");
                    break;
            }

        } else if (menu.equalsIgnoreCase("HR")) {

            // Each non-Circulation group handles only the "Eod" title, opening a web page whose
            // path carries the department segment and whose title names the department.
            switch (title) {
                case "Eod":
                    Intent i = new Intent(getApplicationContext(), WebViewActivity.class);
                    i.putExtra("url", "https://apps.portal.example/portal_apps/hr/mob_addEod?");
                    i.putExtra("title", "ADD HR EOD");
                    startActivity(i);
                    break;

            }
        } else if (menu.equalsIgnoreCase("IT")) {
            switch (title) {
                case "Eod":
                    Intent i = new Intent(getApplicationContext(), WebViewActivity.class);
                    i.putExtra("url", "https://apps.portal.example/portal_apps/it/mob_addEod?");
                    i.putExtra("title", "ADD IT EOD");
                    startActivity(i);
                    break;
            }

        } else if (menu.equalsIgnoreCase("Account")) {
            switch (title) {
                case "Eod":
                    Intent i = new Intent(getApplicationContext(), WebViewActivity.class);
                    i.putExtra("url", "https://apps.portal.example/portal_apps/account/mob_addEod?");
                    i.putExtra("title", "ADD Account EOD");
                    startActivity(i);
                    break;

            }
        } else if (menu.equalsIgnoreCase("Corporate")) {
            switch (title) {
                case "Eod":
                    Intent i = new Intent(getApplicationContext(), WebViewActivity.class);
                    i.putExtra("url", "https://apps.portal.example/portal_apps/corporate/mob_addEod?");
                    i.putExtra("title", "ADD Corporate EOD");
                    startActivity(i);
                    break;

            }
        } else if (menu.equalsIgnoreCase("Scheduling")) {
            switch (title) {
                case "Eod":
                    Intent i = new Intent(getApplicationContext(), WebViewActivity.class);
                    i.putExtra("url", "https://apps.portal.example/portal_apps/schedule/mob_addEod?");
                    i.putExtra("title", "ADD Schedule EOD");
                    startActivity(i);
                    break;

            }
        } else if (menu.equalsIgnoreCase("Editorial")) {
            switch (title) {
                case "Eod":
                    Intent i = new Intent(getApplicationContext(), WebViewActivity.class);
                    i.putExtra("url", "https://apps.portal.example/portal_apps/editorial/mob_addEod?");
                    i.putExtra("title", "ADD Editorial EOD");
                    startActivity(i);
                    break;

            }
        }

    }

    /**
     * Counterpart of AddActivity for view links, with the same matching rules. Agent Balance has a
     * case only here, and SR Report opens a real screen only here.
     */
    private void ViewActivity(String menu, String title) {
        if (menu.equalsIgnoreCase("Circulation")) {
            switch (title.trim()) {
                case "Collection":
                    startActivity(new Intent(getApplicationContext(), ViewCollectionActivity.class));
                    break;
                case "Field Staff Eod":
                    startActivity(new Intent(getApplicationContext(), ViewFieldStaffEodActivity.class));
                    break;
                case "Office Staff Eod":
                    startActivity(new Intent(getApplicationContext(), ViewOfficeStaffEODActivity.class));
                    break;
                case "Promotion":
                    startActivity(new Intent(getApplicationContext(), ViewPromotionActivity.class));
                    break;
                case "Subscriber":
                    startActivity(new Intent(getApplicationContext(), ViewSubscribeActivity.class));
                    break;
                case "Drop Copies":

                    // Drop Copies, Promotion Details, Agent Balance and Sales Promotion pass the
                    // extra "from" set to "dash"; the other view cases pass no extras.
                    Intent i = new Intent(getApplicationContext(), ViewDropCopyDetailsActivity.class);
                    i.putExtra("from", "dash");
                    startActivity(i);
                    break;
                case "Agent Collection":
                    startActivity(new Intent(getApplicationContext(), ViewAgentCollectionActivity.class));
                    break;
                case "Agent Remittance":
                    startActivity(new Intent(getApplicationContext(), ViewRemittenceActivity.class));
                    break;
                case "Promotion Details":
                    Intent intent = new Intent(getApplicationContext(), ViewPromotionDetailsActivity.class);
                    intent.putExtra("from", "dash");
                    startActivity(intent);
                    break;
                case "Point Verification":
                    startActivity(new Intent(getApplicationContext(), ViewPointVerificationActivity.class));
                    break;
                case "Stall Verification":
                    startActivity(new Intent(getApplicationContext(), ViewStallVerificationActivity.class));
                    break;
                case "Feedback":
                    startActivity(new Intent(getApplicationContext(), ViewFeedbackActivity.class));
                    break;
                case "Daily Indent":
                    startActivity(new Intent(getApplicationContext(), ViewDailyIndentActivity.class));
                    break;
                case "Agent Balance":
                    Intent i1 = new Intent(getApplicationContext(), ViewAgentBalanceActivity.class);
                    i1.putExtra("from", "dash");
                    startActivity(i1);
                    break;
                case "Sales Promotion":
                    Intent i2 = new Intent(getApplicationContext(), ViewSalesPromotersActivity.class);
                    i2.putExtra("from", "dash");
                    startActivity(i2);
                    break;
                case "SR Report":
                    // The view link for SR Report opens AddEmpWTargetActivity.
                    startActivity(new Intent(getApplicationContext(), AddEmpWTargetActivity.class));
                    break;
            }

        } else if (menu.equalsIgnoreCase("HR")) {

            switch (title) {
                case "Eod":
                    Intent i = new Intent(getApplicationContext(), WebViewActivity.class);
                    i.putExtra("url", "https://apps.portal.example/portal_apps/hr/mob_viewEod?");
                    i.putExtra("title", "VIEW HR EOD");
                    startActivity(i);
                    break;

            }
        } else if (menu.equalsIgnoreCase("IT")) {
            switch (title) {
                case "Eod":
                    Intent i = new Intent(getApplicationContext(), WebViewActivity.class);
                    i.putExtra("url", "https://apps.portal.example/portal_apps/it/mob_viewEod?");
                    i.putExtra("title", "VIEW IT EOD");
                    startActivity(i);
                    break;
            }

        } else if (menu.equalsIgnoreCase("Account")) {
            switch (title) {
                case "Eod":
                    Intent i = new Intent(getApplicationContext(), WebViewActivity.class);
                    i.putExtra("url", "https://apps.portal.example/portal_apps/account/mob_viewEod?");
                    i.putExtra("title", "VIEW Account EOD");
                    startActivity(i);
                    break;

            }
        } else if (menu.equalsIgnoreCase("Corporate")) {
            switch (title) {
                case "Eod":
                    Intent i = new Intent(getApplicationContext(), WebViewActivity.class);
                    i.putExtra("url", "https://apps.portal.example/portal_apps/corporate/mob_viewEod?");
                    i.putExtra("title", "VIEW Corporate EOD");
                    startActivity(i);
                    break;

            }
        } else if (menu.equalsIgnoreCase("Scheduling")) {
            switch (title) {
                case "Eod":
                    Intent i = new Intent(getApplicationContext(), WebViewActivity.class);
                    i.putExtra("url", "https://apps.portal.example/portal_apps/schedule/mob_viewEod?");
                    i.putExtra("title", "VIEW Schedule EOD");
                    startActivity(i);
                    break;

            }
        } else if (menu.equalsIgnoreCase("Editorial")) {
            switch (title) {
                case "Eod":
                    Intent i = new Intent(getApplicationContext(), WebViewActivity.class);
                    i.putExtra("url", "https://apps.portal.example/portal_apps/editorial/mob_viewEod?");
                    i.putExtra("title", "VIEW Editorial EOD");
                    startActivity(i);
                    break;

            }
        }

    }

    /**
     * Posts the first remittance record as a one-element JSON array, together with its image, the
     * employee id and the record id as separate form fields, then toasts whatever text the server
     * returns.
     */
    private void submitDataToServer() {
        // Reset before queuing, so the request carries only the record its own getParams builds.
        jsonArray = new JSONArray();
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://apps.portal.example/portal_apps/mobile/mobile_remittence",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getApplicationContext(), response, Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // When the error has no message, concatenating null with the empty string makes
                // the toast read "null".
                Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when it builds the form body on its network thread, not
                // when the request is created, so remittences and preferences are read at send
                // time.
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
                // The "-" default means a missing employee id is still sent instead of stopping
                // the request.
                String empid = pref.getString("empid", "-");
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("receipt_chequeno", remittences.get(0).getReceipt_chequeno());
                    jsonObject.put("amount", remittences.get(0).getAmount());
                    jsonObject.put("payment_bank", remittences.get(0).getPayment_bank());
                    jsonObject.put("payment_mode", remittences.get(0).getPayment_mode());
                    jsonObject.put("created_date", remittences.get(0).getCreated_date());
                    jsonObject.put("remarks", remittences.get(0).getRemarks());
                    jsonObject.put("record_id", remittences.get(0).getRecord_id());
                    jsonObject.put("empid", empid);
                    jsonObject.put("image_path", remittences.get(0).getImage_path());
                    jsonArray.put(jsonObject);

                } catch (Exception e) {
                }


                // The JSON text of the array; if building the object threw above, an empty array
                // goes out while the other fields are still read straight from the record.
                params.put("remittence_data", jsonArray.toString());
                params.put("img", remittences.get(0).getImg());
                params.put("empid", empid);
                params.put("record_id", remittences.get(0).getRecord_id());

                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Asks the server for a remarks summary for this employee and department. A reply of the form
     * count-segment with a positive count shows the remarks banner and leaves tokes for its click
     * handler.
     */
    private void getRemarksCount() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://apps.portal.example/portal_apps/mobile/remarksData",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Example: "3-circulation" gives ["3","circulation"] and shows the banner,
                        // "0-hr" keeps it hidden, and "abc-x" throws NumberFormatException, which
                        // is ignored. Nothing here hides the banner once it is shown.
                        tokes = response.split("-");
                        try {
                            if (tokes.length > 1 && Integer.parseInt(tokes[0]) > 0)
                                tvRemarks.setVisibility(View.VISIBLE);
                        } catch (NumberFormatException e) {
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
                // Missing ids are sent as empty strings instead of being left out.
                params.put("empid", pref.getString("empid", ""));
                params.put("deptid", pref.getString("deptid", ""));
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches circulation details for the employee and stores only the unitcode field in
     * preferences. A reply that is not JSON, or that lacks unitcode, is ignored and the previous
     * value stays.
     */
    private void getCirData() {
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://apps.portal.example/portal_apps/mobile/cirdata_by_empid",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            editor.putString("unitcode", jsonObject.getString("unitcode"));
                            // commit writes synchronously, so unitcode is saved before this
                            // callback returns.
                            editor.commit();
                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
                params.put("empid", pref.getString("empid", ""));
                return params;
            }
        };
        requestQueue.add(stringRequest);
    }

    /**
     * Wires the side drawer: item taps start screens or log out, the header shows the stored user
     * name, and the toggle ties the toolbar's drawer icon to the drawer.
     */
    public void initNavigationDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                // Most items close the drawer before starting their screen. upload_data and
                // agent_balance only close it, and ids with no case fall through to return true.
                switch (item.getItemId()) {
                    case R.id.PaySlips:

                        drawerLayout.closeDrawers();
                        startActivity(new Intent(getApplicationContext(), PaySlipsActivity.class));
                        break;

                    case R.id.change_password:
                        drawerLayout.closeDrawers();
                        startActivity(new Intent(getApplicationContext(), PasswordResetActivity.class));
                        break;

                    case R.id.collection:
                        drawerLayout.closeDrawers();
                        startActivity(new Intent(getApplicationContext(), AddCollectionActivity.class));
                        break;


                    case R.id.help:
                        drawerLayout.closeDrawers();
                        startActivity(new Intent(getApplicationContext(), PDFViewerActivity.class));
                        break;

                    case R.id.sync_master_data:
                        drawerLayout.closeDrawers();
                        startActivity(new Intent(getApplicationContext(), SyncMasterDataActivity.class));
                        break;

                    case R.id.promotion:
                        drawerLayout.closeDrawers();
                        startActivity(new Intent(getApplicationContext(), AddPromotionActivity.class));
                        break;

                    case R.id.versioninfo:
                        drawerLayout.closeDrawers();
                        startActivity(new Intent(getApplicationContext(), VersionInformationActivity.class));
                        break;

                    case R.id.upload_data:

                        drawerLayout.closeDrawers();
                        break;

                    case R.id.offline_data:

                        drawerLayout.closeDrawers();
                        Intent i = new Intent(getApplicationContext(), OfflineDataSubmitDashboardActivity.class);
                        i.putExtra("from", "dash");
                        startActivity(i);
                        break;

                    case R.id.logout:
                        // Logout sets the login marker to "no", clears all seven sync flags, then
                        // replaces the dashboard with the login screen. onResume and the tick
                        // receiver repeat this block, so a flag added to one must be reset in all
                        // three.
                        SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("islogin", "no");
                        editor.putBoolean("AgentInfoFg", false);
                        editor.putBoolean("AreaInfoFg", false);
                        editor.putBoolean("PaymentModeFg", false);
                        editor.putBoolean("CollectionTypeFg", false);
                        editor.putBoolean("CollectionBanksFg", false);
                        editor.putBoolean("RemittanceBanksFg", false);
                        editor.putBoolean("BalanceDetailsFg", false);
                        editor.commit();
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        finish();
                        break;

                    case R.id.eod:
                        drawerLayout.closeDrawers();
                        startActivity(new Intent(getApplicationContext(), AddEODActivity.class));
                        break;

                    case R.id.subscriber:
                        drawerLayout.closeDrawers();
                        startActivity(new Intent(getApplicationContext(), AddSubscriberActivity.class));
                        break;

                    case R.id.agent_balance:
                        drawerLayout.closeDrawers();
                        break;

                    case R.id.Notification:

                        drawerLayout.closeDrawers();
                        startActivity(new Intent(getApplicationContext(), RequestNewFCMIdActicity.class));
                        break;


                }

                // Returning true marks the tapped item as selected.
                return true;
            }
        });

        // Needs the navigation view to have a header layout at index 0 that contains tv_email.
        View headerView = navigationView.getHeaderView(0);
        TextView tvUserName = (TextView) headerView.findViewById(R.id.tv_email);
        SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
        tvUserName.setText(pref.getString("name", "-"));

        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
                toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // syncState matches the toggle icon to the drawer's current open or closed state once the
        // listener is attached.
        actionBarDrawerToggle.syncState();
    }

    /**
     * Registers a receiver for the system's once-a-minute time tick, which reaches only receivers
     * registered in code. Each tick toasts the current hour, and at 11:18 by the device clock it
     * performs the same logout as the drawer.
     */
    private void registerTimeTickReceiver() {
        tickReceiver = new BroadcastReceiver() {

            public void onReceive(Context context, android.content.Intent intent) {
                // compareTo returning 0 means the action string equals the tick action exactly.
                if (intent.getAction().compareTo(Intent.ACTION_TIME_TICK) == 0) {
                    // The variable named seconds holds HOUR_OF_DAY and minutes holds MINUTE, both
                    // as unpadded text, so the check below matches hour 11 and minute 18.
                    String seconds = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                    String minutes = String.valueOf(Calendar.getInstance().get(Calendar.MINUTE));
                    Toast.makeText(CommonDashboardActivity.this, String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)), Toast.LENGTH_SHORT).show();

                    if (seconds.equals("11") && minutes.equals("18")) {
                        SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("islogin", "no");
                        editor.putBoolean("AgentInfoFg", false);
                        editor.putBoolean("AreaInfoFg", false);
                        editor.putBoolean("PaymentModeFg", false);
                        editor.putBoolean("CollectionTypeFg", false);
                        editor.putBoolean("CollectionBanksFg", false);
                        editor.putBoolean("RemittanceBanksFg", false);
                        editor.putBoolean("BalanceDetailsFg", false);
                        editor.commit();
                        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                        finish();
                    }
                }
            }
        };
        registerReceiver(tickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (tickReceiver != null)
            unregisterReceiver(tickReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);

        try {

            // Today is formatted as dd/MM/yyyy, so login_date must be stored in exactly that form;
            // a value from any other day, or the "-" default, fails the match and logs out.
            Date c = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
            String current_date = df.format(c);

            if (!pref.getString("login_date", "-").equals(current_date)) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("islogin", "no");
                editor.putBoolean("AgentInfoFg", false);
                editor.putBoolean("AreaInfoFg", false);
                editor.putBoolean("PaymentModeFg", false);
                editor.putBoolean("CollectionTypeFg", false);
                editor.putBoolean("CollectionBanksFg", false);
                editor.putBoolean("RemittanceBanksFg", false);
                editor.putBoolean("BalanceDetailsFg", false);
                editor.commit();
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                // finish does not end this method, so the connectivity snackbar can still appear
                // while the dashboard closes.
                finish();
            }
        } catch (Exception ex) {
        }

        //Check Connectivity Status
        if (!Constants.haveNetworkConnection(getApplicationContext())) {
            // Anchored on drawerLayout, which initNavigationDrawer assigns during onCreate, before
            // the first onResume.
            Snackbar snackbar = Snackbar
                    .make(drawerLayout, "Please check your internet connection", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            // Looks up the snackbar's own text view so the message can be colored red.
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.parseColor("#F44336"));
            snackbar.show();
        }

    }

    /**
     * Posts the first agent collection record as a one-element JSON array, with its image, agent
     * code and record id as separate form fields, then toasts the server's reply or the error
     * message.
     */
    private void submitDataToServer1() {
        jsonArray = new JSONArray();
        RequestQueue requestQueue = AppController.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://apps.portal.example/portal_apps/mobile/mobile_collection",

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getApplicationContext(), response, Toast.LENGTH_SHORT).show();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                SharedPreferences pref = getApplicationContext().getSharedPreferences(getPackageName(), MODE_PRIVATE);
                String empid = pref.getString("empid", "-");
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("agent_code", agentCollections.get(0).getAgent_code());
                    jsonObject.put("pre_balance", agentCollections.get(0).getPre_balance());
                    jsonObject.put("current_bill", agentCollections.get(0).getCurrent_bill());
                    jsonObject.put("tot_balance", agentCollections.get(0).getTot_balance());
                    jsonObject.put("req_sec_deposit", agentCollections.get(0).getReq_sec_deposit());
                    jsonObject.put("av_sec_deposit", agentCollections.get(0).getAv_sec_deposit());
                    jsonObject.put("amount_collected", agentCollections.get(0).getAmount_collected());
                    jsonObject.put("collection_type", agentCollections.get(0).getCollection_type());
                    jsonObject.put("payment_mode", agentCollections.get(0).getPayment_mode());
                    jsonObject.put("sent_opt", agentCollections.get(0).getSent_opt());
                    jsonObject.put("opt", agentCollections.get(0).getOpt());
                    jsonObject.put("followup_date", agentCollections.get(0).getFollowup_date());
                    jsonObject.put("created_date", agentCollections.get(0).getCreated_date());
                    jsonObject.put("remarks", agentCollections.get(0).getRemarks());
                    jsonObject.put("record_id", agentCollections.get(0).getRecord_id());
                    jsonObject.put("empid", empid);
                    jsonObject.put("image_path", agentCollections.get(0).getImage_path());
                    jsonArray.put(jsonObject);


                } catch (Exception e) {
                }


                // Unlike the remittance post, empid travels only inside the JSON object; the
                // top-level fields are the image, the agent id and the record id.
                params.put("collection_data", jsonArray.toString());
                params.put("img", agentCollections.get(0).getImage());
                params.put("agentid", agentCollections.get(0).getAgent_code());
                params.put("record_id", agentCollections.get(0).getRecord_id());

                return params;
            }
        };
        requestQueue.add(stringRequest);
    }


    /**
     * Copies the named database file into an EvdeMex folder under the app's external files
     * directory, in 1 KB chunks, overwriting any earlier copy. A missing source skips everything
     * after the path toast; any error shows "Exception".
     */
    public void copyDatabase(Context context, String DB_NAME) {

        String DB_PATH = context.getDatabasePath(DB_NAME).getPath();
        Toast.makeText(getApplicationContext(), "" + DB_PATH, Toast.LENGTH_LONG).show();
        if (new File(DB_PATH).exists()) {
            OutputStream dbOutputStream = null;
            InputStream dbInputStream = null;
            try {
                // getExternalFilesDir returns null when shared storage is unavailable; the
                // resulting NullPointerException lands in the catch below.
                String out_filename = context.getExternalFilesDir(null).toString() + "/EvdeMex";
                File f = new File(out_filename);
                if (!f.exists()) {
                    // mkdir creates one level only, which is enough because getExternalFilesDir
                    // creates the parent directory before returning it.
                    f.mkdir();
                }

                dbOutputStream =
                        new FileOutputStream(f.getAbsolutePath() + "/" + DB_NAME);

                dbInputStream = new FileInputStream(DB_PATH);
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of file, which ends the loop. Full passes copy 1024
                // bytes, and the last pass copies only what remains.
                while ((length = dbInputStream.read(buffer)) > 0) {
                    dbOutputStream.write(buffer, 0, length);
                }

                Toast.makeText(getApplicationContext(), "Done", Toast.LENGTH_LONG).show();
                dbOutputStream.flush();

            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), "Exception", Toast.LENGTH_LONG).show();

            } finally {
                // Each stream is closed separately with its failure ignored, so an error closing
                // the output still lets the input close.
                if (dbOutputStream != null) {
                    try {
                        dbOutputStream.close();
                    } catch (Exception e) {
                    }
                }

                if (dbInputStream != null) {
                    try {
                        dbInputStream.close();
                    } catch (Exception ex) {
                    }
                }
            }

        }

    }

    /**
     * Looks for unsent records only when the connectivity helper reports Wi-Fi or mobile data by
     * those exact strings; any other status, offline included, skips the check.
     */
    private void checkOfflineData() {
        String status = NetworkUtil.getConnectivityStatusString(context);
        if (status.equals("Wifi enabled")) {
            checkDBRecords();
        } else if (status.equals("Mobile data enabled")) {
            checkDBRecords();
        }
    }

    /**
     * Opens the offline-submit screen when unsent agent collections (queried with "no") or any
     * remittances exist. The return after the first launch keeps the screen from starting twice.
     * Each list is fetched twice, once for the null test and once for the size.
     */
    private void checkDBRecords() {
        DatabaseHandler db = new DatabaseHandler(context);
        if (db.getAllAgentCollection("no") != null) {
            if (db.getAllAgentCollection("no").size() > 0) {
                Intent intent = new Intent(context.getApplicationContext(), OfflineDataSubmitDashboardActivity.class);
                intent.putExtra("from", "dash");
                // NEW_TASK lets the start work from any context; here context is this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return;
            }
        }

        if (db.getAllRemittence() != null) {
            if (db.getAllRemittence().size() > 0) {
                Intent intent = new Intent(context.getApplicationContext(), OfflineDataSubmitDashboardActivity.class);
                intent.putExtra("from", "dash");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

    }

    /**
     * Sets all seven sync flags true in one synchronous commit; logout, onResume and the tick
     * receiver set the same seven false.
     */
    private void syncAllPermissions() {
        SharedPreferences.Editor editor = shared_pref.edit();
        editor.putBoolean("AgentInfoFg", true);
        editor.putBoolean("AreaInfoFg", true);
        editor.putBoolean("PaymentModeFg", true);
        editor.putBoolean("CollectionTypeFg", true);
        editor.putBoolean("CollectionBanksFg", true);
        editor.putBoolean("RemittanceBanksFg", true);
        editor.putBoolean("BalanceDetailsFg", true);
        editor.commit();
    }

    /**
     * Same writes as syncAllPermissions except BalanceDetailsFg, which keeps its previous value.
     */
    private void syncDropCopies() {
        SharedPreferences.Editor editor = shared_pref.edit();
        editor.putBoolean("AgentInfoFg", true);
        editor.putBoolean("AreaInfoFg", true);
        editor.putBoolean("PaymentModeFg", true);
        editor.putBoolean("CollectionTypeFg", true);
        editor.putBoolean("CollectionBanksFg", true);
        editor.putBoolean("RemittanceBanksFg", true);
        editor.commit();
    }

    /**
     * Shows a title-less notice that back presses and outside taps cannot dismiss; only its button
     * closes it.
     */
    public void showTestVersionAppDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_dialog1);

        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText("You are using Test App, please install Production app.");

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();


    }

    /**
     * Decides how to ask for the three permissions. If any is missing and the system says a
     * rationale applies, a dialog explains and requests again. Otherwise, if a request was
     * recorded before, a dialog leads to the app's settings page; otherwise the system prompt
     * opens directly. If all three are granted, it goes to proceedAfterPermission.
     */
    private void checkPermissions() {
        permissionStatus = getSharedPreferences("permissionStatus", MODE_PRIVATE);
        if (ActivityCompat.checkSelfPermission(this, permissionsRequired[0]) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, permissionsRequired[1]) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, permissionsRequired[2]) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[0])
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[1])
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[2])) {
                //Show Information about why you need the permission
                androidx.appcompat.app.AlertDialog.Builder alertDialogbuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
                alertDialogbuilder.setTitle("Need Multiple Permissions");
                alertDialogbuilder.setMessage(permission_msg);
                alertDialogbuilder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(CommonDashboardActivity.this, permissionsRequired, PERMISSION_CALLBACK_CONSTANT);
                    }
                });
                alertDialogbuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                androidx.appcompat.app.AlertDialog alertDialog = alertDialogbuilder.create();
                alertDialog.show();
            } else if (permissionStatus.getBoolean(permissionsRequired[0], false)) {
                // Previously Permission Request was cancelled with 'Dont Ask Again',
                // Redirect to Settings after showing Information about why you need the permission
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle("Need Multiple Permissions");
                builder.setMessage(permission_msg);
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        sentToSettings = true;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        // startActivityForResult returns to onActivityResult with
                        // REQUEST_PERMISSION_SETTING when the user leaves the settings page.
                        startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                        Toast.makeText(getBaseContext(), permission_msg, Toast.LENGTH_LONG).show();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            } else {
                //just request the permission
                ActivityCompat.requestPermissions(this, permissionsRequired, PERMISSION_CALLBACK_CONSTANT);
            }

            // Recorded after any of the three branches, so the first run goes straight to the
            // system prompt, and a later run with no rationale takes the settings route.
            SharedPreferences.Editor editor = permissionStatus.edit();
            editor.putBoolean(permissionsRequired[0], true);
            editor.commit();
        } else {
            //You already have the permission, just go ahead.
            proceedAfterPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CALLBACK_CONSTANT) {
            //check if all permissions are granted
            boolean allgranted = false;
            // allgranted starts false, so an empty result array, as from an interrupted request,
            // counts as not granted. The loop stops at the first denial: granted, denied, granted
            // gives false.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allgranted = true;
                } else {
                    allgranted = false;
                    break;
                }
            }

            if (allgranted) {
                proceedAfterPermission();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[0])
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[1])
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[2])) {

                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                builder.setTitle("Need Multiple Permissions");
                builder.setMessage(permission_msg);
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(CommonDashboardActivity.this, permissionsRequired, PERMISSION_CALLBACK_CONSTANT);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            // Only the permission at index 0 is re-checked after returning from settings; the
            // other two are not consulted here.
            if (ActivityCompat.checkSelfPermission(this, permissionsRequired[0]) == PackageManager.PERMISSION_GRANTED) {
                //Got Permission
                proceedAfterPermission();
            }
        }
    }

    private void proceedAfterPermission() {

    }

}
