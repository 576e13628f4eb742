/*
 * Inflates a layout and places a new TestFragment2 into its fl2 container through a fragment
 * transaction. It also posts a runnable with an empty body to the main thread's queue.
 */
package com.evdemex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

public class TestButton extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_btn_anim);

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable(){
            @Override
            public void run() {

            }

        });

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        TestFragment2 m2f = new TestFragment2();
        // replace removes any fragment already in fl2 before adding this one, and commit schedules
        // the change instead of applying it immediately.
        fragmentTransaction.replace(R.id.fl2, m2f);
        fragmentTransaction.commit();

    }
}
