/*
 * Shows promotion detail counts for the current calendar month, queried from the local database
 * with the flag "yes" and a date range from the first to the last day. onCreateView computes that
 * range once, and MaxDays supplies the month's last day. The sync click handlers and
 * setUserVisibleHint reuse the range; each re-queries and replaces the adapter.
 */
package com.evdemex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.R;
import com.evdemex.adapter.circulation.ViewPromotionDetsCountRVAdapter;
import com.evdemex.database.DatabaseHandler;
import com.evdemex.ui.circulation.ViewPromotionDetailsActivity;
import com.evdemex.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class PromotionsCountFragment extends Fragment {

    RecyclerView rvPromotionDetails;
    ArrayList<HashMap<String,String>> alPcs;

    DatabaseHandler db;
    String sdate,edate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
    	View view = inflater.inflate(R.layout.fragment_promotion_count, container, false);

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. For February 2024, MaxDays returns 29, so
        // edate ends in -29.
        int dmax = MaxDays(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1);
        db = new DatabaseHandler(getActivity());
        sdate = calendar.get(Calendar.YEAR) +"-"+ CommonUtils.leadZeroMonth(calendar.get(Calendar.MONTH)+1) +"-01";
        // sdate and edate are fixed when the view is created. A screen left open across a month
        // boundary keeps querying the old month.
        edate = calendar.get(Calendar.YEAR) +"-"+ CommonUtils.leadZeroMonth(calendar.get(Calendar.MONTH)+1) +"-"+dmax;
        alPcs = db.getPromotionDetailsCount("yes",sdate,edate);

        // The sync label belongs to the host activity's layout, so this cast throws
        // ClassCastException under any other host.
        TextView tvSync = ((ViewPromotionDetailsActivity)getActivity()).findViewById(R.id.tvSyncCount);

        tvSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rvPromotionDetails is assigned further down, but clicks arrive only after
                // onCreateView returns, so it is set by then.
                alPcs = db.getPromotionDetailsCount("yes",sdate,edate);

                if(alPcs!=null){
                    ViewPromotionDetsCountRVAdapter mAdapter = new ViewPromotionDetsCountRVAdapter(getActivity(),alPcs);
                    rvPromotionDetails.setAdapter(mAdapter);

                }
            }
        });

        ImageButton ibSyncData = (ImageButton)view.findViewById(R.id.ibSyncData);

        ibSyncData.setVisibility(View.GONE);

        ibSyncData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alPcs = db.getPromotionDetailsCount("yes",sdate,edate);

                if(alPcs!=null){
                    ViewPromotionDetsCountRVAdapter mAdapter = new ViewPromotionDetsCountRVAdapter(getActivity(),alPcs);
                    rvPromotionDetails.setAdapter(mAdapter);

                }
            }
        });

        rvPromotionDetails = (RecyclerView)view.findViewById(R.id.rvPromotionDetails);
        rvPromotionDetails.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        rvPromotionDetails.setLayoutManager(layoutManager);
        // A null query result leaves the list without an adapter and shows no message.
        if(alPcs!=null){
            ViewPromotionDetsCountRVAdapter mAdapter = new ViewPromotionDetsCountRVAdapter(getActivity(),alPcs);
            rvPromotionDetails.setAdapter(mAdapter);
        }

        return view;
    }

    // Number of days in the given month (1-12) of the given year
    private int MaxDays(int year, int smonth ) {
        int days=0;
        switch (smonth) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days= 31;
                break;
            case 2:
                if ((year % 400 == 0) || ((year % 4 == 0) && (year % 100 != 0)))
                    days= 29;
                else
                    days= 28;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days= 30;
                break;
        }
        return days;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser) {

            // Follows the same reload rule as the drop-copies list. Only a non-null empty list is
            // re-queried, using the stored date range, and any exception is swallowed.
            if (isResumed()) {
                try {
                    // Reload only when the list is still empty
                    if(alPcs!=null && alPcs.size() <=0){
                        alPcs = db.getPromotionDetailsCount("yes",sdate,edate);
                        if(alPcs!=null){
                            ViewPromotionDetsCountRVAdapter mAdapter = new ViewPromotionDetsCountRVAdapter(getActivity(),alPcs);
                            rvPromotionDetails.setAdapter(mAdapter);

                        }
                    }
                } catch (Exception e) {

                }
            }

        }
    }
}
