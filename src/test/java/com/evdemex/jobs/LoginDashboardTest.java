/*
 * Exercises sign-in, the dashboard and its menus, the drawer, other-department web pages,
 * self-service screens and two broadcast receivers under Robolectric against a started backend.
 * Each test signs in through login(). next() then waits for the activity the app asks to start,
 * open() builds it with that intent, and reach() repeats both until a wanted screen appears. The
 * tests share the app's preferences file, its database and the SharedPref singleton, which is
 * reset around each test so it binds to fresh preferences. Pages shown in WebViews are checked by
 * the URL they loaded and fetched over HTTP with http().
 */
package com.evdemex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evdemex.R;
import com.evdemex.backend.Backend;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.host.Phone;
import com.evdemex.models.circulation.AgentCollection;
import com.evdemex.ui.CommonDashboardActivity;
import com.evdemex.ui.LoginActivity;
import com.evdemex.ui.PasswordResetActivity;
import com.evdemex.ui.WebViewActivity;
import com.evdemex.ui.circulation.AddAgentCollectionActivity;
import com.evdemex.ui.circulation.AddCollectionActivity;
import com.evdemex.ui.circulation.AddEODActivity;
import com.evdemex.ui.circulation.AddPromotionActivity;
import com.evdemex.ui.circulation.AddSubscriberActivity;
import com.evdemex.ui.circulation.AutoSyncActivity;
import com.evdemex.ui.circulation.IssueFormActivity;
import com.evdemex.ui.circulation.OfflineDataSubmitDashboardActivity;
import com.evdemex.ui.circulation.PDFViewerActivity;
import com.evdemex.ui.circulation.PaySlipsActivity;
import com.evdemex.ui.circulation.RequestNewFCMIdActicity;
import com.evdemex.ui.circulation.SyncMasterDataActivity;
import com.evdemex.ui.circulation.VersionInformationActivity;
import com.evdemex.ui.circulation.ViewAgentCollectionActivity;
import com.evdemex.utils.SharedPref;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LoginDashboardTest {

    @After
    public void noRequestWentOverPlainHttp() {
        // Fails if any step set "backend.plain", and removes it either way so the next test starts
        // without it.
        assertNull(System.clearProperty("backend.plain"));
    }

    /** SharedPref keeps the preferences of the first test that used it; each test has new ones. */
    @Before
    @After
    public void forgetSharedPref() {
        // Nulling the cached static field makes the next use build a new instance on this test's
        // preferences.
        ReflectionHelpers.setStaticField(SharedPref.class, "objSharPref", null);
    }

    private static SharedPreferences prefs() {
        // Same file name and private mode (0) as the app's own preferences, so tests can seed and
        // read the values the app keeps.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.evdemex", 0);
    }

    static LoginActivity login(String empid, String password, boolean remember) throws Exception {
        // The backend is started on each sign-in; the returned activity lets callers read its
        // error field or toasts.
        Backend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserName)).setText(empid);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.chkRememberMe)).setChecked(remember);
        login.findViewById(R.id.btnSubmit).performClick();
        return login;
    }

    /** The next screen of the app (not a permission request) that it asks for within the wait, or null. */
    static Intent next(long waitMillis) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Phone.idleUntil(() -> {
            // Queued starts without a component, such as permission requests, are dropped so only
            // real screens end the wait.
            while (app.peekNextStartedActivity() != null && app.peekNextStartedActivity().getComponent() == null) {
                app.getNextStartedActivity();
            }
            return app.peekNextStartedActivity() != null;
        }, waitMillis);
        // idleUntil's result is ignored, so a wait that runs out simply pops nothing and returns
        // null.
        return app.getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws Exception {
        // The screen class comes from the intent's component, and the same intent is passed on so
        // the screen sees its extras.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Opens each screen the app asks for until one of the class shows. */
    static <T extends Activity> T reach(Class<T> screen) throws Exception {
        // Each screen opened on the way is fully set up, so its own start requests feed the next
        // round; e.g. sign-in gives AutoSyncActivity, which then asks for the dashboard. The test
        // fails after 20 s with no new screen.
        while (true) {
            Intent intent = next(20000);
            assertNotNull("no " + screen.getSimpleName(), intent);
            Activity shown = open(intent);
            if (screen.isInstance(shown)) {
                return screen.cast(shown);
            }
        }
    }

    static Activity drawer(Activity dash, int item) throws Exception {
        ((NavigationView) dash.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        return open(next(500));
    }

    private static Button button(View view) {
        // Depth-first search that returns the first Button in the tree, or null; the issue form's
        // submit button is found this way.
        if (view instanceof Button) {
            return (Button) view;
        }
        // The loop condition ends at once for a view that is not a group, so leaves need no
        // separate case.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button button = button(((ViewGroup) view).getChildAt(i));
            if (button != null) {
                return button;
            }
        }
        return null;
    }

    private static Intent link(Activity dash, String title, int link) {
        ViewGroup menu = dash.findViewById(R.id.dash_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Rows are matched by the exact text of their title; a title that no row carries fails
            // the test with that title as message.
            if (title.equals(((TextView) menu.getChildAt(i).findViewById(R.id.tvMenu)).getText().toString())) {
                menu.getChildAt(i).findViewById(link).performClick();
                return next(2000);
            }
        }
        throw new AssertionError(title);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String today() {
        // Same day/month/year form as the "login_date" the app stores, which the tests compare
        // against and overwrite.
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    private static void pendingCollection() {
        AgentCollection collection = new AgentCollection();
        collection.setAgent_code("A1002");
        collection.setAmount_collected("700");
        // The employee prefix plus nanoTime keeps each record id distinct when the helper runs
        // more than once.
        collection.setRecord_id("1001_" + System.nanoTime());
        new DatabaseHandler(RuntimeEnvironment.getApplication()).addAgentCollection(collection);
    }

    static String http(String url, String form) throws Exception {
        // Raw spaces are escaped so URL accepts them; with a form, setDoOutput turns the request
        // into a POST of the UTF-8 bytes.
        HttpURLConnection c = (HttpURLConnection) new URL(url.replace(" ", "%20")).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Reads the whole reply; a failing status makes getInputStream throw, which fails the
        // calling test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String loaded(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.wvPage)).getLastLoadedUrl();
    }

    @Test
    public void signInDownloadsMasterDataOnceThenOpensTheDashboard() throws Exception {
        // The first sign-in runs through the sync screen, which fills three agent and three
        // balance rows before the dashboard opens.
        Phone.wifi(true);
        login("1001", "cir123", false);
        assertTrue(open(next(20000)) instanceof AutoSyncActivity);
        CommonDashboardActivity dash = reach(CommonDashboardActivity.class);
        assertEquals("Welcome: Anil Kumar", text(dash, R.id.tvWelcome));
        assertEquals("B01", prefs().getString("branchid", ""));
        assertEquals(today(), prefs().getString("login_date", ""));
        assertEquals(3, new DatabaseHandler(dash).recordsCount(DatabaseHandler.TB_AGENT_DET));
        assertEquals(3, new DatabaseHandler(dash).recordsCount(DatabaseHandler.TB_BALANCE_INFO));
        // Once master data is present the dashboard must ask for no further screen.
        assertNull("filled master data: no sync", next(1000));

        login("1001", "cir123", false);
        // A second sign-in with data already stored goes straight to the dashboard.
        assertEquals(CommonDashboardActivity.class.getName(), next(20000).getComponent().getClassName());
    }

    @Test
    public void logInRefusesEmptyFieldsWrongPasswordBlockedUserAndOldApp() throws Exception {
        Phone.wifi(true);
        login("", "cir123", false);
        assertEquals("UserName should not be empty", ShadowToast.getTextOfLatestToast());
        login("1001", "", false);
        assertEquals("Password should not be empty", ShadowToast.getTextOfLatestToast());

        // A stored version of "5" makes sign-in stop at the update toast, with no screen and no
        // error text; the key is removed so the later steps are unaffected.
        prefs().edit().putString("version", "5").commit();
        LoginActivity old = login("1001", "cir123", false);
        assertEquals("Please Update the app", ShadowToast.getTextOfLatestToast());
        assertNull(next(1500));
        assertFalse(old.findViewById(R.id.tvError).isShown());
        prefs().edit().remove("version").commit();

        LoginActivity wrong = login("1001", "nope", false);
        Phone.idleUntil(() -> wrong.findViewById(R.id.tvError).isShown(), 10000);
        assertEquals(wrong.getString(R.string.err_msg_invalid), text(wrong, R.id.tvError));
        // A refused password must not record a login date.
        assertFalse(prefs().contains("login_date"));

        // This blocked account gets the general error text, not the invalid-credentials one.
        LoginActivity blocked = login("1009", "off123", false);
        Phone.idleUntil(() -> blocked.findViewById(R.id.tvError).isShown(), 10000);
        assertEquals(blocked.getString(R.string.err_msg), text(blocked, R.id.tvError));
        assertNull(next(500));
    }

    @Test
    public void rememberMeRefillsTheFieldsAndOfflineLogInTakesTheStoredPassword() throws Exception {
        Phone.wifi(true);
        login("1001", "cir123", true);
        reach(CommonDashboardActivity.class);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("1001", text(again, R.id.etUserName));
        assertEquals("cir123", text(again, R.id.etPassword));

        // Offline, sign-in is checked against the credentials kept from the remembered sign-in: a
        // wrong password only toasts, while the right one opens the dashboard within 1 s.
        Phone.wifi(false);
        login("1001", "wrong", false);
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
        assertNull(next(500));
        login("1001", "cir123", false);
        assertEquals(CommonDashboardActivity.class.getName(), next(1000).getComponent().getClassName());
    }

    @Test
    public void firstLogInChangesThePasswordAndTheNewOneSignsIn() throws Exception {
        Phone.wifi(true);
        // Account 1003 is sent to the password reset screen on its first sign-in.
        login("1003", "new123", false);
        PasswordResetActivity reset = reach(PasswordResetActivity.class);
        ((EditText) reset.findViewById(R.id.etOldPassword)).setText("new123");
        ((EditText) reset.findViewById(R.id.etNewPassword)).setText("sun456");
        ((EditText) reset.findViewById(R.id.etConfirmPassword)).setText("sun457");
        // A confirm field that differs is refused at once, without waiting on the backend.
        reset.findViewById(R.id.btnSubmit).performClick();
        assertEquals("New Password and Confirm Password do not match", ShadowToast.getTextOfLatestToast());
        ((EditText) reset.findViewById(R.id.etOldPassword)).setText("old000");
        ((EditText) reset.findViewById(R.id.etConfirmPassword)).setText("sun456");
        reset.findViewById(R.id.btnSubmit).performClick();
        // A wrong old password is refused only after the backend answers, hence the wait.
        Phone.idleUntil(() -> "Old Password is wrong".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("Old Password is wrong", ShadowToast.getTextOfLatestToast());
        ((EditText) reset.findViewById(R.id.etOldPassword)).setText("new123");
        reset.findViewById(R.id.btnSubmit).performClick();
        assertEquals(LoginActivity.class.getName(), next(10000).getComponent().getClassName());

        // After the change the old password must fail and the new one reach the dashboard.
        LoginActivity old = login("1003", "new123", false);
        Phone.idleUntil(() -> old.findViewById(R.id.tvError).isShown(), 10000);
        assertEquals(old.getString(R.string.err_msg_invalid), text(old, R.id.tvError));
        login("1003", "sun456", false);
        assertEquals("Welcome: Sunita Rao", text(reach(CommonDashboardActivity.class), R.id.tvWelcome));
    }

    @Test
    public void dashboardMenuLinksAndDrawerOpenTheirScreens() throws Exception {
        Phone.wifi(true);
        login("1001", "cir123", false);
        CommonDashboardActivity dash = reach(CommonDashboardActivity.class);
        assertNull(next(1000));
        assertEquals(AddAgentCollectionActivity.class.getName(), link(dash, "Agent Collection", R.id.tvMenuAdd).getComponent().getClassName());
        assertEquals(ViewAgentCollectionActivity.class.getName(), link(dash, "Agent Collection", R.id.tvMenuView).getComponent().getClassName());
        ViewGroup menu = dash.findViewById(R.id.dash_menu);
        // Every visible add or view link must either start a screen that the package manager
        // resolves or, for the SR Report add link, show the not-in-use toast.
        assertEquals(16, menu.getChildCount());
        for (int i = 0; i < menu.getChildCount(); i++) {
            for (int id : new int[]{R.id.tvMenuAdd, R.id.tvMenuView}) {
                View row = menu.getChildAt(i);
                String title = ((TextView) row.findViewById(R.id.tvMenu)).getText().toString();
                if (!row.findViewById(id).isShown()) {
                    continue;
                }
                row.findViewById(id).performClick();
                Intent intent = next(500);
                if (title.equals("SR Report") && id == R.id.tvMenuAdd) {
                    assertEquals("Not in use.", ShadowToast.getTextOfLatestToast());
                } else {
                    assertNotNull(title, dash.getPackageManager().resolveActivity(intent, 0));
                }
            }
        }

        // Logout comes last in the list; once it has run, the dashboard is finishing and "islogin"
        // is "no", as the asserts after the loop check.
        Object[][] items = {{R.id.PaySlips, PaySlipsActivity.class}, {R.id.change_password, PasswordResetActivity.class},
                {R.id.collection, AddCollectionActivity.class}, {R.id.help, PDFViewerActivity.class},
                {R.id.sync_master_data, SyncMasterDataActivity.class}, {R.id.promotion, AddPromotionActivity.class},
                {R.id.versioninfo, VersionInformationActivity.class}, {R.id.offline_data, OfflineDataSubmitDashboardActivity.class},
                {R.id.eod, AddEODActivity.class}, {R.id.subscriber, AddSubscriberActivity.class},
                {R.id.Notification, RequestNewFCMIdActicity.class}, {R.id.logout, LoginActivity.class}};
        for (Object[] item : items) {
            Activity screen = drawer(dash, (Integer) item[0]);
            assertEquals(item[1], screen.getClass());
            // Each screen opened from the drawer must still be running right after setup.
            assertFalse(screen.toString(), screen.isFinishing());
        }
        assertTrue(dash.isFinishing());
        assertEquals("no", prefs().getString("islogin", ""));
    }

    @Test
    public void dashboardSendsAStaleLogInBackAndPendingRecordsToTheOfflineHub() throws Exception {
        Phone.wifi(true);
        login("1001", "cir123", false);
        reach(CommonDashboardActivity.class);

        // A login date in the past with "islogin" still "yes" makes a new dashboard send the user
        // back to sign-in, finish itself and reset the flag.
        prefs().edit().putString("login_date", "01/01/2020").putString("islogin", "yes").commit();
        CommonDashboardActivity stale = Robolectric.buildActivity(CommonDashboardActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), next(500).getComponent().getClassName());
        assertTrue(stale.isFinishing());
        assertEquals("no", prefs().getString("islogin", ""));

        // With today's date and one pending collection, the dashboard instead opens the offline
        // hub, marked as coming from the dashboard, which counts 1.
        prefs().edit().putString("login_date", today()).commit();
        pendingCollection();
        Robolectric.buildActivity(CommonDashboardActivity.class).setup();
        Intent hub = next(500);
        assertEquals(OfflineDataSubmitDashboardActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("dash", hub.getStringExtra("from"));
        assertEquals("1", text(open(hub), R.id.tvACOfflineCount));
    }

    @Test
    public void otherDepartmentPagesCarryTheUsersQueryAndShowItsRecordsAndRemarks() throws Exception {
        Phone.wifi(true);
        // Employee 2001 belongs to another department; for this user the dashboard also asks for
        // the master data sync screen.
        login("2001", "hr123", false);
        CommonDashboardActivity dash = reach(CommonDashboardActivity.class);
        assertEquals(SyncMasterDataActivity.class.getName(), next(1000).getComponent().getClassName());
        // The page URLs must end in this query built from the user's stored details, with the name
        // already escaped.
        String query = "?empid=2001&roleid=4&branchid=B01&deptid=2&subdept=3&empname=Meena%20Iyer";

        String add = loaded(open(link(dash, "Eod", R.id.tvMenuAdd)));
        assertEquals("https://apps.portal.example/portal_apps/hr/mob_addEod" + query, add);
        // Two entries are posted straight to the add page's URL so that the view page can be
        // checked to list both.
        http(add, "eoddate=2024-03-05&fromtime=09:00&totime=13:00&workdescription=Payroll+checks+for+March");
        http(add, "eoddate=2024-03-06&fromtime=10:00&totime=12:00&workdescription=Leave+register");
        String view = loaded(open(link(dash, "Eod", R.id.tvMenuView)));
        assertEquals("https://apps.portal.example/portal_apps/hr/mob_viewEod" + query, view);
        String page = http(view, null);
        assertTrue(page, page.contains("Payroll checks for March") && page.contains("Leave register"));

        // Remarks appear only after they have loaded, and clicking them opens a page titled with
        // the department and carrying the same query.
        assertTrue(Phone.idleUntil(() -> dash.findViewById(R.id.tvRemarks).isShown(), 10000));
        dash.findViewById(R.id.tvRemarks).performClick();
        Intent intent = next(500);
        assertEquals("Hr", intent.getStringExtra("title"));
        String remarks = loaded(open(intent));
        assertEquals("https://apps.portal.example/portal_apps/hr/mob_viewRemarks" + query, remarks);
        assertTrue(http(remarks, null).contains("Please attach the list of candidates"));
    }

    @Test
    public void selfServicePaySlipsGuideVersionAndIssueForm() throws Exception {
        Phone.wifi(true);
        login("1001", "cir123", false);
        CommonDashboardActivity dash = reach(CommonDashboardActivity.class);
        assertNull(next(1000));
        Activity slips = drawer(dash, R.id.PaySlips);
        // Each month button asks for confirmation; accepting it must lead to the download toast.
        for (int id : new int[]{R.id.btnOneMonthAgo, R.id.btnTwoMonthAgo, R.id.btnThreeMonthAgo}) {
            ShadowToast.reset();
            slips.findViewById(id).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Phone.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
            assertEquals("PaySlip is downloaded successfully.", ShadowToast.getTextOfLatestToast());
        }

        Activity guide = drawer(dash, R.id.help);
        String data = shadowOf((WebView) guide.findViewById(R.id.wvPDF)).getLastLoadData().data;
        // The PDF address sits between "url=" and "&embedded" in the loaded HTML, and the +4 skips
        // "url=" itself; the fetched file must start with the PDF signature.
        String pdf = data.substring(data.indexOf("url=") + 4, data.indexOf("&embedded"));
        assertTrue(http(pdf, null).startsWith("%PDF"));
        Activity version = drawer(dash, R.id.versioninfo);
        assertEquals("file:///android_asset/version_info.htm", shadowOf((WebView) version.findViewById(R.id.wvPDF)).getLastLoadedUrl());
        // Opening the asset proves the version page the WebView points at exists in the app's
        // assets.
        version.getAssets().open("version_info.htm").close();

        IssueFormActivity issue = Robolectric.buildActivity(IssueFormActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IssueFormActivity.class)).setup().get();
        ((EditText) issue.findViewById(R.id.etName)).setText("Anil Kumar");
        ((EditText) issue.findViewById(R.id.etEmpID)).setText("1001");
        ((EditText) issue.findViewById(R.id.etIssues)).setText("Log-in screen hangs");
        button(issue.getWindow().getDecorView()).performClick();
        // Name, employee id and issue are filled but the mobile number is not, so the first submit
        // is refused on that field alone.
        assertEquals("Mobile No should not be empty.", ShadowToast.getTextOfLatestToast());
        ((EditText) issue.findViewById(R.id.etMobileNo)).setText("9000000099");
        button(issue.getWindow().getDecorView()).performClick();
        Phone.idleUntil(issue::isFinishing, 10000);
        assertEquals("Data is submitted successfully. We will contact you soon.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void receiversToastTheDateChangeAndOpenTheHubOnceOnline() throws Exception {
        // The date-change broadcast must raise its toast without any screen being open.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        Phone.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 2000);
        assertEquals("Date Changed", ShadowToast.getTextOfLatestToast());

        pendingCollection();
        // With a pending collection but no network, the connectivity broadcast starts nothing;
        // once online the same broadcast opens the hub, marked as coming from the receiver.
        Phone.wifi(false);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertNull(next(500));
        Phone.wifi(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent hub = next(2000);
        assertEquals(OfflineDataSubmitDashboardActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("receiver", hub.getStringExtra("from"));
    }
}
