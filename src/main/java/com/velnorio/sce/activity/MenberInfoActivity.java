/*
 * Shows a member's profile from Intent extras alone: photo URL under civ_pic, name, phone, sex
 * code and member type. Nothing is fetched; views are filled once in initViews, and the back label
 * finishes the screen.
 */
package com.velnorio.sce.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velnorio.sce.R;
import com.velnorio.sce.widget.view.CircleImageView;

/**
 * 会员信息
 */

public class MenberInfoActivity extends Activity {
    private TextView tv_back, tv_title, tv_name, tv_phone, tv_sex, tv_type;
    private CircleImageView civ_pic;
    private String pic, name, phone, sex, type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menber_info);
        pic = getIntent().getStringExtra("civ_pic");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        sex = getIntent().getStringExtra("sex");
        type = getIntent().getStringExtra("type");
        initViews();
        addListener();
    }

    private void initViews() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        civ_pic = (CircleImageView) findViewById(R.id.civ_pic);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_back.setText("我的");
        tv_title.setText("会员信息");
        // Picasso throws on an empty path, so a missing or empty photo leaves the view's default
        // image.
        if (!TextUtils.isEmpty(pic)) {
            Picasso.with(this).load(pic).into(civ_pic);
        }
        tv_name.setText(name);
        tv_phone.setText(phone);
        // Sex code 1 shows 男 and 2 shows 女; any other value, including null, is shown as given,
        // and TextView shows null as empty text.
        if ("1".equals(sex)) {
            tv_sex.setText("男");
        } else if ("2".equals(sex)) {
            tv_sex.setText("女");
        } else {
            tv_sex.setText(sex);
        }
        tv_type.setText(type);
    }

    private void addListener() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
