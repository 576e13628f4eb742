/*
 * Shows a RecyclerView of images, one ImageView per string in the given array, with Glide loading
 * each string as the image source.
 */
package com.evdemex.adapter.circulation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evdemex.R;

public class FirebaseImagesRVAdapter extends RecyclerView.Adapter<FirebaseImagesRVAdapter.HawkerViewHolder> {


    public class HawkerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView2;

        public HawkerViewHolder(View view) {
            super(view);
            imageView2 = (ImageView) view.findViewById(R.id.imageView2);
        }
    }

    private String[] hawkers;
    Context cnt;

    public FirebaseImagesRVAdapter(Context context, String[] hawkers2) {

        this.hawkers = hawkers2;
        this.cnt = context;
    }

    @Override
    public HawkerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_firebase_images, parent, false);

        return new HawkerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HawkerViewHolder holder, final int position) {


        // Glide ties the load to cnt's lifecycle. error shows no_image when loading fails,
        // thumbnail(0.5f) first shows a half-size copy, crossFade fades the image in, and
        // DiskCacheStrategy.ALL keeps both original and resized data on disk, so rebinding a row
        // avoids fetching again.
        Glide.with(cnt).load(hawkers[position]).error(R.drawable.no_image).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView2);

    }

    @Override
    public int getItemCount() {
        // One row per array element.
        return hawkers.length;
    }
}
