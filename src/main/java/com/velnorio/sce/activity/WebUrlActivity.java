/*
 * Shows one web page in a WebView under a title bar. The title, the back label and the URL come
 * from the launching Intent's extras "title", "backName" and "url". setContentView must run before
 * initViews looks up the views, and initViews must run before addListener, which uses tv_back.
 * Tapping the back label finishes the activity.
 */
package com.velnorio.sce.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.velnorio.sce.R;

/**
 * 网页（媒体报名、嘉宾报名）
 */

public class WebUrlActivity extends Activity {
    private TextView tv_back, tv_title;
    private WebView web_view;
    private String title, backName, url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_url);
        // A missing extra comes back null, so that label or the URL is simply left unset.
        title = getIntent().getStringExtra("title");
        backName = getIntent().getStringExtra("backName");
        url = getIntent().getStringExtra("url");
        initViews();
        addListener();
    }

    private void initViews() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        web_view = (WebView) findViewById(R.id.web_view);
        tv_back.setText(backName);
        tv_title.setText(title);
        //链接在本页打开
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(url);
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
