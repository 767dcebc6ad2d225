/*
 * Shows a two-column grid of exhibit items under a horizontal strip of categories, both loaded
 * from the endpoint passed in as the "url" intent extra. onCreate reads the extras, builds the
 * views, sends the first request and then wires the click listeners. initdata packs uid, token,
 * the "id" extra and the chosen category into JSON, DES-encrypts and Base64-encodes it, and posts
 * it; a successful reply is unpacked the same way and handed to setValues, which rebuilds both
 * adapters. Tapping a category, or pulling to refresh, calls initdata again with the current
 * checkedId. Tapping an item opens the detail screen for its goods_id.
 */
package com.velnorio.sce.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.velnorio.sce.MainActivity;
import com.velnorio.sce.R;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.Base64;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.StringUtils;
import com.velnorio.sce.adapter.ExhibitionInternetAdapter;
import com.velnorio.sce.adapter.NewsCateAdapter;
import com.velnorio.sce.entity.CateEntity;
import com.velnorio.sce.entity.ExhibitionInternetEntity;
import com.velnorio.sce.net.ToastFailureHandler;
import com.velnorio.sce.widget.view.VerticalSwipeRefreshLayout;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 展品首页
 */

public class ExhibitionInternetActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener{
    private TextView tv_back,tv_title;
    private RecyclerView rv_match_name,mRecyclerView;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private ExhibitionInternetAdapter mAdapter;
    private NewsCateAdapter newsCateAdapter;
    /**
     * All four come from intent extras: url is the POST endpoint, id is sent as
     * article_category_id, and name and backName fill the header texts.
     */
    private String url,name,backName,id;
    private ArrayList<ExhibitionInternetEntity> list;
    private ArrayList<CateEntity> list_cate;
    /**
     * Null until a category is tapped; it is sent as category_id and decides which category
     * setValues marks as checked, and it persists across pull-to-refresh.
     */
    private String checkedId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_internet);
        // Extras are read before initViews, which puts backName and name into the header, and
        // before initdata, which posts to url.
        name=getIntent().getStringExtra("name");
        backName=getIntent().getStringExtra("backName");
        id=getIntent().getStringExtra("id");
        url=getIntent().getStringExtra("url");
        // initdata needs mSwipeRefreshLayout and both adapters, so the views must be built first;
        // addListener also needs the adapters to exist.
        initViews();
        initdata();
        addListener();
    }

    private void initViews() {
        tv_back= (TextView) findViewById(R.id.tv_back);
        tv_title= (TextView) findViewById(R.id.tv_title);
        rv_match_name= (RecyclerView) findViewById(R.id.rv_match_name);
        mRecyclerView= (RecyclerView) findViewById(R.id.rcv_recycler);
        mSwipeRefreshLayout= (VerticalSwipeRefreshLayout) findViewById(R.id.refresh_layout);
        tv_back.setText(backName);
        tv_title.setText(name);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The spinner shows at once for the first load; initdata sets it again on every later
        // request.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.default_purple);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new ExhibitionInternetAdapter();
        mRecyclerView.setAdapter(mAdapter);

        rv_match_name.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        newsCateAdapter = new NewsCateAdapter();
        rv_match_name.setAdapter(newsCateAdapter);
    }

    private void addListener() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        newsCateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getItem(position) instanceof CateEntity) {
                    CateEntity entity= (CateEntity) adapter.getItem(position);
                    // Only the tapped entity's flag changes here; every category's flag is reset
                    // by setValues from checkedId once the reply arrives.
                    entity.setIsChecked(1);
                    checkedId=entity.getArticle_category_id();
                    // Reloads both lists, with category_id now set to the tapped category.
                    initdata();
                }
            }
        });


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getItem(position) instanceof ExhibitionInternetEntity) {
                    ExhibitionInternetEntity entity= (ExhibitionInternetEntity) adapter.getItem(position);
                    Intent intent=new Intent(ExhibitionInternetActivity.this,ExhibitionInternetDetailActivity.class);
                    // The detail screen reads this "id" extra as its goods_id.
                    intent.putExtra("id",entity.getGoods_id());
                    startActivity(intent);
                }
             }
        });
    }

    /**
     * Builds and posts one encrypted request for the current category; the reply replaces both
     * adapters' data.
     */
    private void initdata() {
        mSwipeRefreshLayout.setRefreshing(true);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("uid",MainActivity.uid);//用户id
            jsonObj.put("token", MainActivity.token);
            jsonObj.put("article_category_id",id);//资讯类型
            // On the first load checkedId is null, and org.json's put with a null value stores no
            // mapping, so category_id is left out of the request.
            jsonObj.put("category_id",checkedId);//分类
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        // The whole request travels in the single "alldata" form field: JSON text, to bytes in the
        // default charset, then DES, then Base64.
        params.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));
        final AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new ToastFailureHandler(ExhibitionInternetActivity.this) {
            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Hides the spinner 800 ms after success; the null check guards the delayed call.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }, 800);
                try {
                    Log.i("TAG","response="+response);
                    // A reply without "alldata" updates nothing and shows nothing; onFinish still
                    // stops the spinner.
                    if (response.has("alldata")) {
                        String realContent = response.getString("alldata");
                        byte[] decoded = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(decoded);
                        JSONObject object = new JSONObject(realContent);
                        int status = object.getInt("status");
                        String msg=object.getString("msg");
                        // Status 1 means the data is usable; any other status shows the server's
                        // msg as a long toast.
                        if(status==1) {
                            JSONObject obj=object.getJSONObject("data");
                            setValues(obj);
                        }else{
                            Toast.makeText(ExhibitionInternetActivity.this,msg,Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    // Decode, decrypt or parse failures are only printed; the lists keep their
                    // previous data.
                    e.printStackTrace();
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success or failure, so the spinner stops in both cases.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Rebuilds both lists from scratch on every reply; the earlier lists are replaced, not merged.
     */
    private void setValues(JSONObject object) {
        try {
            list_cate=new ArrayList<CateEntity>();
            list=new ArrayList<ExhibitionInternetEntity>();
            // Both arrays are required; if either is missing, the exception skips every adapter
            // update and the catch stops the spinner.
            JSONArray array_cate=object.getJSONArray("category_list");
            JSONArray array_goods=object.getJSONArray("goods_list");
           //分类列表
            for(int i=0;i<array_cate.length();i++){
                JSONObject obj_cate=array_cate.getJSONObject(i);
                String category_id=obj_cate.getString("category_id");
                String name=obj_cate.getString("name");
                CateEntity entity=new CateEntity();
                entity.setCategory_name(name);
                entity.setArticle_category_id(category_id);
                // With no category chosen, the first one is checked; with checkedId "7" and
                // categories "3","7", only the second is checked; if no id matches, none is.
                if(TextUtils.isEmpty(checkedId))
                {
                    if(i==0) {
                        entity.setIsChecked(1);
                    }else{
                        entity.setIsChecked(0);
                    }
                }else{
                    if(category_id.equals(checkedId)) {
                        entity.setIsChecked(1);
                    }else{
                        entity.setIsChecked(0);
                    }
                }
                list_cate.add(entity);
            }
            // Clears the adapter before handing it the new list.
            newsCateAdapter.setNewData(null);
            newsCateAdapter.setNewData(list_cate);

            //展品列表
            for(int i=0;i<array_goods.length();i++){
                JSONObject obj=array_goods.getJSONObject(i);
                String goods_id=obj.getString("goods_id");//id
                String title=obj.getString("title");//标题
                String subtitle=obj.getString("subtitle");
                String cover=obj.getString("cover");//图片
                String price=obj.getString("price");
                ExhibitionInternetEntity entity=new ExhibitionInternetEntity();
                entity.setCover(cover);
                entity.setGoods_id(goods_id);
                entity.setTitle(title);
                entity.setSubtitle(subtitle);
                entity.setPrice(price);
                list.add(entity);
            }
            mAdapter.setNewData(null);
            mAdapter.setNewData(list);
        } catch (Exception e) {
            e.printStackTrace();
            // Stops the spinner if the data cannot be parsed.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
    @Override
    public void onRefresh() {
        // Refresh keeps the current checkedId, so it reloads the selected category.
        initdata();
    }

}
