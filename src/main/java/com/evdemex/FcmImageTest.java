/*
 * Shows a vertical scrolling list of nine remote images. An instance initializer fills the url
 * array before onCreate runs. onCreate then inflates the layout, attaches a LinearLayoutManager to
 * the RecyclerView, and hands the array to FirebaseImagesRVAdapter along with this activity as
 * context.
 */
package com.evdemex;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdemex.adapter.circulation.FirebaseImagesRVAdapter;
import com.evdemex.ui.BaseActivity;

public class FcmImageTest extends BaseActivity {

    LinearLayoutManager layoutManager;
    FirebaseImagesRVAdapter mAdapter;
    RecyclerView rv;

    /**
     * Sized for exactly nine entries, and the initializer below fills every index from 0 to 8, so
     * no slot is left null.
     */
    String[] url = new String[9];

    {
        url[0] = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Images%2Fi1.jpeg?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        url[1] = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Images%2Fi2.jpeg?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        url[2] = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Images%2Fi3.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        url[3] = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Images%2Fi4.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        url[4] = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Images%2Fi5.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        url[5] = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Images%2Fi6.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        url[6] = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Images%2Fi7.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        url[7] = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Images%2Fi8.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN";
        url[8] = "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Images%2Fi9.jpg?alt=media&token=YOUR_DOWNLOAD_TOKEN";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, otherwise the lookup of rv finds no view and returns
        // null.
        setContentView(R.layout.fcm_test_image);

        rv = findViewById(R.id.rv);
        // Declares that the RecyclerView's own size does not depend on its contents, so item
        // changes need not trigger a relayout of the list itself.
        rv.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        mAdapter = new FirebaseImagesRVAdapter(this, url);
        rv.setAdapter(mAdapter);
    }
}
