/*
 * Shows one news article. The caller passes the article id and request URL (the list screen passes
 * a fixed detail endpoint), plus title and back label. initData posts uid, token and article_id as
 * encrypted alldata. For status 1 it fills the headline, the creation time and the HTML body from
 * data; otherwise it toasts msg.
 */
package com.velnorio.sce.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velnorio.sce.MainActivity;
import com.velnorio.sce.R;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.Base64;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.StringUtils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 新闻详情
 */

public class WebNewsActivity extends Activity {
    private TextView tv_back, tv_title, tv_news_title, tv_time;
    private WebView web_view;
    private String name, backName, id, url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_news);
        name = getIntent().getStringExtra("name");
        backName = getIntent().getStringExtra("backName");
        id = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        initViews();
        // Runs after initViews, since the callback writes to the headline, time and web views.
        initData();
        addListener();
    }

    private void initViews() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_news_title = (TextView) findViewById(R.id.tv_news_title);
        tv_time = (TextView) findViewById(R.id.tv_time);
        web_view = (WebView) findViewById(R.id.web_view);
        tv_back.setText(backName);
        tv_title.setText(name);
    }

    private void addListener() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("uid", MainActivity.uid);
            jsonObj.put("token", MainActivity.token);
            // Unlike the list screens, this request keys the id as article_id; a null id drops the
            // key.
            jsonObj.put("article_id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // Replies lacking alldata are ignored and the screen stays empty.
                    if (response.has("alldata")) {
                        String realContent = response.getString("alldata");
                        byte[] de = Base64.decode(realContent);
                        // Wrong-key or corrupt data throws here and is only printed.
                        realContent = StringUtils.DES.decrypt(de);
                        JSONObject object = new JSONObject(realContent);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        if (status == 1) {
                            JSONObject obj = object.getJSONObject("data");
                            // Fields are applied in order, so if content is missing, the headline
                            // and time already show while the body stays blank.
                            tv_news_title.setText(obj.getString("title"));
                            tv_time.setText(obj.getString("create_time"));
                            // The body is raw HTML loaded as UTF-8 data with no base URL.
                            web_view.loadDataWithBaseURL(null, obj.getString("content"), "text/html", "utf-8", null);
                        } else {
                            Toast.makeText(WebNewsActivity.this, msg, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
