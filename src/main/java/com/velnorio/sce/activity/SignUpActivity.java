/*
 * Menu screen for online sign-up. It takes its title and back-button text from the "name" and
 * "backName" intent extras and opens a separate sign-up activity for each of its three options,
 * while tapping the back text closes it.
 */
package com.velnorio.sce.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.velnorio.sce.R;

/**
 * Description: 在线报名
 */

public class SignUpActivity extends Activity {
    private TextView tv_title;
    private TextView tv_back;
    private String name;
    private String backName;
    private TextView tv_zs;
    private TextView tv_mt;
    private TextView tv_gz;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        name = getIntent().getStringExtra("name");
        backName  = getIntent().getStringExtra("backName");
        initViews();
        addListener();
    }


    private void initViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_zs = (TextView) findViewById(R.id.tv_zs);
        tv_mt = (TextView) findViewById(R.id.tv_mt);
        tv_gz = (TextView) findViewById(R.id.tv_gz);

        // If either extra is missing the value is null, and the TextView then shows empty text.
        tv_back.setText(backName);
        tv_title.setText(name);
    }


    private void addListener() {
        tv_gz.setOnClickListener(click);
        tv_mt.setOnClickListener(click);
        tv_zs.setOnClickListener(click);
        tv_back.setOnClickListener(click);
    }


    /**
     * Shared listener for all four views. tv_zs, tv_mt and tv_gz open ZSSingUpActivity,
     * MTSingUpActivity and GZSingUpActivity respectively, without extras, and this screen stays on
     * the back stack beneath them.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.tv_zs:
                    startActivity(new Intent(SignUpActivity.this,ZSSingUpActivity.class));
                    break;
                case R.id.tv_mt:
                    startActivity(new Intent(SignUpActivity.this,MTSingUpActivity.class));
                    break;
                case R.id.tv_gz:
                    startActivity(new Intent(SignUpActivity.this,GZSingUpActivity.class));
                    break;
                default:
                    break;
            }
        }
    };
}
