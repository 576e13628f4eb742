/*
 * Stand-in for the phone that hosts the app: runs it under Robolectric beside the stand-in back end, types and taps
 * as its user would, and prints what the screen shows. `main` signs in with -Dempid and -Dpassword.
 */
package com.evdemex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evdemex.R;
import com.evdemex.backend.Backend;
import com.evdemex.ui.LoginActivity;
import com.evdemex.ui.circulation.AutoSyncActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class Phone {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Phone.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void signIn() throws Exception {
        // The real time, not Robolectric's 1970. Tests keep 1970: after one at the real time, the next test's reset clock
        // would be behind Android's animation clock and its scrolls would never end.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Activity screen = signIn(System.getProperty("empid", "1001"), System.getProperty("password", "cir123"));
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println(screenText(screen.getWindow().getDecorView()));
    }

    /** The phone's Wi-Fi, connected or not; its mobile data is off. */
    public static void wifi(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = networkInfo(ConnectivityManager.TYPE_WIFI, "WIFI", connected);
        shadowOf(manager).clearAllNetworks();
        shadowOf(manager).addNetwork(ShadowNetwork.newInstance(1), wifi);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, networkInfo(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
        shadowOf(manager).setActiveNetworkInfo(connected ? wifi : null);
    }

    private static NetworkInfo networkInfo(int type, String typeName, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected);
        ReflectionHelpers.setField(info, "mTypeName", typeName);
        return info;
    }

    /** Opens the launcher screen, signs in and follows the app until it leaves the log-in and the first sync. */
    public static Activity signIn(String empid, String password) throws Exception {
        Backend.start();
        wifi(true);
        Activity current = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) current.findViewById(R.id.etUserName)).setText(empid);
        ((EditText) current.findViewById(R.id.etPassword)).setText(password);
        current.findViewById(R.id.btnSubmit).performClick();
        while (current instanceof LoginActivity || current instanceof AutoSyncActivity) {
            Activity next = next(current, 30000);
            if (next == null) {
                return current;
            }
            current = next;
        }
        return current;
    }

    /** Taps a dashboard menu row's Add or View link and returns the screen it opens. */
    public static Activity openMenu(Activity dash, String title, int link) {
        ViewGroup menu = dash.findViewById(R.id.dash_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.tvMenu)).getText())) {
                row.findViewById(link).performClick();
                return follow(dash, 2000);
            }
        }
        throw new AssertionError("no menu row " + title);
    }

    /** Starts each Activity that the current one asks for until none is asked for within the wait. */
    public static Activity follow(Activity from, long waitMillis) {
        Activity current = from;
        for (Activity next = from; next != null; next = next(current, waitMillis)) {
            current = next;
        }
        return current;
    }

    /** The Activity that the current one asks for within the wait, started; null if it asks for none. */
    private static Activity next(Activity current, long waitMillis) {
        while (idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || shadowOf(current).peekNextStartedActivity() != null, waitMillis)) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next.getComponent() != null) {
                return Robolectric.buildActivity(activityClass(next), next).setup().get();
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper while the back end answers, until the condition holds or the time is up. */
    public static boolean idleUntil(BooleanSupplier condition, long waitMillis) {
        long end = System.currentTimeMillis() + waitMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** The texts a person sees on a screen, one per line. */
    public static String screenText(View view) {
        StringBuilder text = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(screenText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
