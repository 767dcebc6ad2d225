/*
 * Static guest activation screen: it sets the back label and title, and tapping the back label
 * finishes the activity, returning to the previous screen. It makes no requests and reads no
 * extras.
 */
package com.velnorio.sce.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.velnorio.sce.R;

/**
 * 激活嘉宾
 */

public class ActivationGuestActivity extends Activity {
    private TextView tv_back, tv_title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_guest);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_back.setText("我的");
        tv_title.setText("激活嘉宾");
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
