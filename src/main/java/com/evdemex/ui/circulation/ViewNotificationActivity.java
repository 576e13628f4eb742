/*
 * Shows the notifications layout and loads no data of its own. Its only handler is the close text
 * view, which finishes the activity.
 */
package com.evdemex.ui.circulation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evdemex.R;
import com.evdemex.ui.BaseActivity;

public class ViewNotificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_notifications);

        TextView close = findViewById(R.id.tvClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewNotificationActivity.this.finish();
            }
        });
    }
}
