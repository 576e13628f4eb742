/*
 * Lists drop-copy counts from the local database in a RecyclerView. It loads once when the view is
 * created, and again when the fragment becomes visible while its list is still empty.
 * setUserVisibleHint depends on the db handler and the RecyclerView that onCreateView assigns.
 */
package com.evdemex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.R;
import com.evdemex.adapter.circulation.ViewDropCopyCountRVAdapter;
import com.evdemex.database.DatabaseHandler;

import java.util.ArrayList;
import java.util.HashMap;

public class DropCopiesCountFragment extends Fragment {

    RecyclerView rvPromotionDetails;
    ArrayList<HashMap<String,String>> alDC;

    DatabaseHandler db;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
    	View view = inflater.inflate(R.layout.fragment_drop_count, container, false);

        db = new DatabaseHandler(getActivity());
        // A null result leaves the list with no adapter and shows no message.
        alDC = db.getDropCopiesCount();

        rvPromotionDetails = (RecyclerView)view.findViewById(R.id.rvPromotionDetails);
        rvPromotionDetails.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        rvPromotionDetails.setLayoutManager(layoutManager);
        if(alDC!=null){
            ViewDropCopyCountRVAdapter mAdapter = new ViewDropCopyCountRVAdapter(getActivity(),alDC);
            rvPromotionDetails.setAdapter(mAdapter);
        }

        return view;
    }




    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser) {

            // isResumed keeps the reload from running before onCreateView, when db and
            // rvPromotionDetails are still null.
            if (isResumed()) {
                try {
                    // Reload only when the list is still empty
                    if(alDC!=null && alDC.size() <=0){
                        alDC = db.getDropCopiesCount();
                        if(alDC!=null){
                            ViewDropCopyCountRVAdapter mAdapter = new ViewDropCopyCountRVAdapter(getActivity(),alDC);
                            rvPromotionDetails.setAdapter(mAdapter);

                        }
                    }
                } catch (Exception e) {

                }
            }

        }
    }
}
