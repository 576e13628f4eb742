/*
 * Shows one bitmap, passed in the intent as the Parcelable extra "BitmapImage", in a
 * TouchImageView, and closes when the close text is tapped.
 */
package com.evdemex.ui.circulation;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evdemex.R;
import com.evdemex.ui.BaseActivity;
import com.evdemex.widget.TouchImageView;

public class ImagePreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cir_image_preview);

        TouchImageView ivLocationImg = (TouchImageView)findViewById(R.id.ivImagePreview);

        // The caller must store the Bitmap under exactly this key; if the extra is missing, this
        // returns null.
        Bitmap bitmap = getIntent().getParcelableExtra("BitmapImage");

        ivLocationImg.setImageBitmap(bitmap);

        TextView tvClose = (TextView)findViewById(R.id.tvClose);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
