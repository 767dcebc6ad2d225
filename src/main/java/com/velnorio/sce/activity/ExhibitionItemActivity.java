/*
 * Lists the articles of one category. The caller passes the screen title, back label, category id
 * and request URL as extras. onCreate builds the views, then posts uid, token and the category id
 * as alldata, the Base64 text of the DES-encrypted JSON. A reply with status 1 has its
 * data.new_list turned into NewsEntity rows for the adapter; any other status shows msg in a
 * toast. Tapping a row opens WebNewsActivity for that article, with this screen's title as its
 * back label.
 */
package com.velnorio.sce.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velnorio.sce.MainActivity;
import com.velnorio.sce.R;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.Base64;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.StringUtils;
import com.velnorio.sce.adapter.NewsAdapter;
import com.velnorio.sce.entity.NewsEntity;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分类下的文章列表
 */

public class ExhibitionItemActivity extends Activity {
    private TextView tv_back, tv_title;
    private RecyclerView rcv_recycler;
    private NewsAdapter mAdapter;
    private ArrayList<NewsEntity> list;
    /**
     * All four come from the launching Intent; a missing extra stays null.
     */
    private String name, backName, id, url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_item);
        name = getIntent().getStringExtra("name");
        backName = getIntent().getStringExtra("backName");
        id = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        initViews();
        // initViews must run before initData, since the reply callback fills mAdapter.
        initData();
        addListener();
    }

    private void initViews() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rcv_recycler = (RecyclerView) findViewById(R.id.rcv_recycler);
        tv_back.setText(backName);
        tv_title.setText(name);
        rcv_recycler.setLayoutManager(new LinearLayoutManager(this));
        rcv_recycler.setHasFixedSize(true);
        mAdapter = new NewsAdapter();
        rcv_recycler.setAdapter(mAdapter);
    }

    private void addListener() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // instanceof is false for null, so a null item opens nothing.
                if (adapter.getItem(position) instanceof NewsEntity) {
                    NewsEntity entity = (NewsEntity) adapter.getItem(position);
                    Intent intent = new Intent(ExhibitionItemActivity.this, WebNewsActivity.class);
                    intent.putExtra("id", entity.getArticle_id());
                    // The detail screen always posts to this fixed endpoint, whatever URL this
                    // list used.
                    intent.putExtra("url", "https://api.fairportal.example/about/newsdetail.html");
                    intent.putExtra("name", "新闻详情");
                    intent.putExtra("backName", name);
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("uid", MainActivity.uid);
            jsonObj.put("token", MainActivity.token);
            // org.json drops a key whose value is null, so a missing id extra sends no
            // article_category_id at all.
            jsonObj.put("article_category_id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        // getBytes() uses the platform charset, which is UTF-8 on Android, matching the UTF-8 the
        // reply is decoded with.
        params.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // A reply without alldata is ignored silently, leaving the list as it was.
                    if (response.has("alldata")) {
                        String realContent = response.getString("alldata");
                        byte[] de = Base64.decode(realContent);
                        // Base64 and decryption errors land in the catch below and are only
                        // printed.
                        realContent = StringUtils.DES.decrypt(de);
                        JSONObject object = new JSONObject(realContent);
                        int status = object.getInt("status");
                        // msg is read before the status branch, so a reply missing either status
                        // or msg is dropped as a whole.
                        String msg = object.getString("msg");
                        if (status == 1) {
                            JSONObject obj = object.getJSONObject("data");
                            setValues(obj);
                        } else {
                            Toast.makeText(ExhibitionItemActivity.this, msg, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setValues(JSONObject object) {
        try {
            // A fresh list each time; the adapter is handed it only once every item has parsed.
            list = new ArrayList<>();
            JSONArray array_new_list = object.getJSONArray("new_list");
            for (int i = 0; i < array_new_list.length(); i++) {
                JSONObject obj_news = array_new_list.getJSONObject(i);
                NewsEntity entity = new NewsEntity();
                // Every field uses getString, which throws on a missing key: if the second of
                // three items lacks subtitle, setNewData is never reached and the adapter keeps
                // its old rows.
                entity.setArticle_id(obj_news.getString("article_id"));
                entity.setTitie(obj_news.getString("title"));
                entity.setSubtitle(obj_news.getString("subtitle"));
                entity.setContent(obj_news.getString("content"));
                entity.setCreate_time(obj_news.getString("create_time"));
                // The item's cover image is stored as the entity's pic.
                entity.setPic(obj_news.getString("cover"));
                list.add(entity);
            }
            mAdapter.setNewData(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
