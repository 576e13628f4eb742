/*
 * Shows promotion details as a two-page tabbed screen. onCreate makes the toolbar the action bar
 * with an up arrow. It gives the ViewPager an inline FragmentPagerAdapter that builds each page's
 * fragment on demand. It then binds the TabLayout to the pager, so the tabs take their labels from
 * the adapter's page titles. Up navigation always finishes the activity, and when the launching
 * intent's "from" extra is "fcm" it first starts the dashboard activity.
 */
package com.evdemex.ui.circulation;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evdemex.R;
import com.evdemex.fragments.PromotionsCountFragment;
import com.evdemex.fragments.ViewPromotionDetsFragment;
import com.evdemex.ui.BaseActivity;
import com.evdemex.ui.CommonDashboardActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Promotion details in two tabs: the list (ViewPromotionDetsFragment, which uses this layout's
 * tvSync and tvFilter) and this month's counts (PromotionsCountFragment, which uses tvSyncCount).
 * Extra "from": "dash" or "fcm".
 */
public class ViewPromotionDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cir_activity_view_promotion_details_tabs);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Promotion Details");
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar only because setSupportActionBar ran on the
        // line before; moving these calls above it would dereference null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the list page, and every other position is the count page; with a
                // count of 2 that can only be position 1. The adapter calls this only when it
                // holds no fragment for that position yet.
                return position == 0 ? new ViewPromotionDetsFragment() : new PromotionsCountFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Promotions" : "Count";
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabs);
        // This must follow setAdapter, because the tabs are created from the adapter's count and
        // titles; their order therefore matches getItem.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Calling equals on the literal also covers a missing extra (null); any value other
            // than "fcm" just finishes.
            if ("fcm".equals(getIntent().getStringExtra("from"))) {
                startActivity(new Intent(getApplicationContext(), CommonDashboardActivity.class));
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
