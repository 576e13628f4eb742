/*
 * Builds a circulation home screen from a toolbar, a navigation drawer and a set of click handlers
 * that each open one add or view screen. onCreate sets the layout and the toolbar first. It then
 * calls initNavigationDrawer, which wires the drawer menu, its header label and the hamburger
 * toggle, and the toggle needs that toolbar. Drawer items open the add screens or log out, while
 * the layout's buttons reach the add and view screens through the public handlers. Each time the
 * screen resumes it checks for a network connection and, without one, shows a red warning snackbar
 * anchored on the drawer layout that onCreate set up.
 */
package com.evdemex.ui.circulation;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.evdemex.R;
import com.evdemex.ui.LoginActivity;
import com.evdemex.utils.Constants;

public class TestHomeActivity extends AppCompatActivity{
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    TextView tvEOD,tvCollection,tvPromotion,tvSubscriber,tvPlanning;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar must run before initNavigationDrawer, because the drawer toggle is
        // given this toolbar.
        setSupportActionBar(toolbar);

        initNavigationDrawer();

    }

    /**
     * Each add and view method below takes the clicked View, which is the signature Android
     * requires for handlers named in a layout's onClick attribute. No method in this class calls
     * them, and each one only starts its screen from the application context.
     */
    public void addEOD(View view){
        startActivity(new Intent(getApplicationContext(),AddEODActivity.class));
    }
    public void viewEOD(View view){
        startActivity(new Intent(getApplicationContext(),ViewEODActivity.class));
    }
    public void addCollection(View view){
        startActivity(new Intent(getApplicationContext(),AddCollectionActivity.class));
    }
    public void viewCollection(View view){
        startActivity(new Intent(getApplicationContext(),ViewCollectionActivity.class));
    }
    public void addPromotion(View view){
        startActivity(new Intent(getApplicationContext(),AddPromotionActivity.class));
    }
    public void viewPromotion(View view){
        startActivity(new Intent(getApplicationContext(),ViewPromotionActivity.class));
    }
    public void addSubscriber(View view){
        startActivity(new Intent(getApplicationContext(),AddSubscriberActivity.class));
    }
    public void viewSubscriber(View view){
        startActivity(new Intent(getApplicationContext(),ViewSubscribeActivity.class));
    }
    /**
     * The planning pair opens the field staff EOD add and view screens.
     */
    public void addPlanning(View view){
        startActivity(new Intent(getApplicationContext(),AddFieldStaffEodActivity.class));
    }
    public void viewPlanning(View view){
        startActivity(new Intent(getApplicationContext(),ViewFieldStaffEodActivity.class));
    }

    public void initNavigationDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation_view);

        navigationView
                .setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(final MenuItem menuItem) {

                        // Ids not listed here fall through the switch and do nothing, and true is
                        // returned for every item either way.
                        switch (menuItem.getItemId()) {
                            case R.id.eod:
                                // The drawer is closed before each add screen starts, so it is
                                // already shut when the user comes back.
                                drawerLayout.closeDrawers();
                                startActivity(new Intent(getApplicationContext(),AddEODActivity.class));
                                break;

                            case R.id.collection:
                                drawerLayout.closeDrawers();
                                startActivity(new Intent(getApplicationContext(),AddCollectionActivity.class));
                                break;

                            case R.id.promotion:
                                drawerLayout.closeDrawers();
                                startActivity(new Intent(getApplicationContext(),AddPromotionActivity.class));
                                break;

                            case R.id.subscriber:
                                drawerLayout.closeDrawers();
                                startActivity(new Intent(getApplicationContext(),AddSubscriberActivity.class));
                                break;

                            // Upload data only closes the drawer and starts no screen.
                            case R.id.upload_data:
                                drawerLayout.closeDrawers();
                                break;

                            case R.id.logout:
                                // Logout writes islogin as "no" into the preferences file named
                                // after the package. commit writes synchronously, so the flag is
                                // stored before LoginActivity starts, and finish then removes this
                                // screen so Back cannot return to it.
                                SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).edit();
                                editor.putString("islogin", "no");
                                editor.commit();
                                startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                                finish();
                                break;
                        }

                        return true;
                    }
                });

        // Header view 0 is the drawer's first header, and its tv_email field is given the fixed
        // label Circulation.
        View headerLayout = navigationView.getHeaderView(0);
        final TextView tv_email = (TextView) headerLayout.findViewById(R.id.tv_email);
        tv_email.setText("Circulation");


        // The toggle links the drawer to the toolbar's navigation button, and the two string
        // resources are its open and close descriptions.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,
                drawerLayout, toolbar, R.string.drawer_open,
                R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View view) {
                // Code here will be triggered once the drawer closes as we dont
                // want anything to happen so we leave this blank
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Code here will be triggered once the drawer open as we dont
                // want anything to happen so we leave this blank
                super.onDrawerOpened(drawerView);
            }
        };

        // Setting the actionbarToggle to drawer layout
        drawerLayout.addDrawerListener(actionBarDrawerToggle);

        // calling sync state is necessary or else your hamburger icon wont show
        // up
        actionBarDrawerToggle.syncState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one after onCreate, so drawerLayout is
        // already set when it is used as the snackbar's anchor.
        if (!Constants.haveNetworkConnection(getApplicationContext())) {
            Snackbar snackbar = Snackbar.make(drawerLayout, "Please check your internet connection", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            // The snackbar's message view is looked up by the snackbar_text id and its text is
            // coloured red.
            textView.setTextColor(Color.parseColor("#F44336"));
            snackbar.show();
        }
    }
}
