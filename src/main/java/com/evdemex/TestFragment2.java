/*
 * Fragment whose view is the test_f2 layout, inflated with attachToRoot false so that the fragment
 * manager, not the inflater, adds it to the container.
 */
package com.evdemex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class TestFragment2 extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.test_f2, container, false);
        return v;
    }
}
