/*
 * Shows an HTML agreement passed in the agreement extra, with title and back label taken from name
 * and backName. No request is made, and the back label finishes the screen.
 */
package com.velnorio.sce.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velnorio.sce.R;

/**
 * 用户协议
 */

public class WebHtmlActivity extends Activity {
    private TextView tv_back, tv_title;
    private WebView web_view;
    private String agreement, name, backName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_html);
        agreement = getIntent().getStringExtra("agreement");
        name = getIntent().getStringExtra("name");
        backName = getIntent().getStringExtra("backName");
        initViews();
        addListener();
    }

    private void initViews() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        web_view = (WebView) findViewById(R.id.web_view);
        tv_back.setText(backName);
        tv_title.setText(name);
        // The extra holds the HTML markup itself, not a URL, so it is loaded as data with
        // text/html and UTF-8.
        web_view.loadDataWithBaseURL(null, agreement, "text/html", "utf-8", null);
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
