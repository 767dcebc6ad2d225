/*
 * Shows a news list with a horizontal strip of categories above it, both loaded from one encrypted
 * POST. initView wires two RecyclerViews and a swipe-refresh layout and registers with EventBus.
 * initListener handles taps: a category tap records its id and reloads, and a news tap opens
 * WebNewsActivity. initData sends uid, token and the chosen category id, then decodes the reply
 * and rebuilds both lists. The checked category is restored from checkedId. Reloads come from a
 * swipe, a category tap, or a HomeRadioClickEvent for the news page.
 */
package com.velnorio.sce.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velnorio.sce.MainActivity;
import com.velnorio.sce.R;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.Base64;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.StringUtils;
import com.velnorio.sce.activity.WebNewsActivity;
import com.velnorio.sce.adapter.NewsAdapter;
import com.velnorio.sce.adapter.NewsCateAdapter;
import com.velnorio.sce.base.BaseFragment;
import com.velnorio.sce.entity.CateEntity;
import com.velnorio.sce.entity.NewsEntity;
import com.velnorio.sce.event.HomeRadioClickEvent;

import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lifecycle hooks come from BaseFragment. The class also acts as the swipe listener, so a
 * pull-down calls onRefresh.
 */
public class NewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rcv_recycler)
    RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private NewsAdapter newsAdapter;
    private NewsCateAdapter newsCateAdapter;
    /**
     * Both lists are rebuilt as new ArrayLists on every successful load, never appended to. Each
     * adapter therefore always shows the latest reply only.
     */
    private ArrayList<CateEntity> list_cate;
    private ArrayList<NewsEntity> list_news;
    @BindView(R.id.rv_match_name)
    RecyclerView rv_match_name;
    /**
     * Category filter sent with the request. It stays null until the first category tap, so the
     * first load asks with no category.
     */
    private String article_category_id;
    /**
     * Remembers which category to mark as checked when the category list is rebuilt. It holds the
     * same value as article_category_id and is set in the same place.
     */
    private String checkedId;


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // EventBus refuses a second registration of the same subscriber, so the check keeps a
        // repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner before any data has been requested. onFinish or the delayed runnable
        // in initData turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.default_purple);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        newsAdapter = new NewsAdapter();
        mRecyclerView.setAdapter(newsAdapter);
        // The category strip scrolls sideways and has its own adapter, separate from the vertical
        // news list.
        rv_match_name.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        newsCateAdapter =  new NewsCateAdapter();
        rv_match_name.setAdapter(newsCateAdapter);
    }

    @Override
    protected void initListener() {
        newsCateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem is checked by type before the cast, so a tap on a position that holds no
                // CateEntity does nothing.
                if(adapter.getItem(position) instanceof CateEntity){
                    CateEntity entity = (CateEntity) adapter.getItem(position);
                    // Only the tapped entity is flagged here. Clearing the old flag is left to the
                    // reload, which rebuilds every category's flag from checkedId.
                    entity.setIsChecked(1);
                    checkedId = entity.getArticle_category_id();
                    article_category_id =entity.getArticle_category_id();
                    // Reloads both lists with the new category filter, and shows the spinner
                    // again.
                    initData();
                }
            }
        });
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(adapter.getItem(position) instanceof NewsEntity){
                    NewsEntity entity = (NewsEntity) adapter.getItem(position);
                    Intent intent = new Intent(getContext(), WebNewsActivity.class);
                    // The news detail screen receives the article id, a page URL and two fixed
                    // caption strings for its title and back label.
                    intent.putExtra("id",entity.getArticle_id());
                    intent.putExtra("url","https://api.fairportal.example/about/newsdetail.html");
                    intent.putExtra("name","新闻详情");
                    intent.putExtra("backName","新闻中心");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Turned on here as well because category taps and radio events call initData directly,
        // not through the swipe gesture.
        mSwipeRefreshLayout.setRefreshing(true);
        JSONObject obj = new JSONObject();

        try {
            obj.put("uid", MainActivity.uid);
            obj.put("token",MainActivity.token);
            // When article_category_id is null, org.json's put removes the key rather than storing
            // null, so the server gets no category field.
            obj.put("article_category_id", article_category_id);
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        // The whole request travels as a single alldata parameter: the JSON text is encrypted with
        // StringUtils.DES and then Base64-encoded. The reply is decoded in the reverse order.
        params.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(obj.toString().getBytes())));
        String url="https://api.fairportal.example/main/news.html";
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url,params, new JsonHttpResponseHandler(){
            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
            }
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                try {
                    // Stops the spinner 800 ms after a success. The null check guards against the
                    // field being gone by the time the delay ends.
                    mSwipeRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mSwipeRefreshLayout != null) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                    }, 800);
                    Log.i("TAG","response="+ response);
                    // A reply without alldata changes nothing, and no message is shown.
                    if(response.has("alldata")) {
                        String realContent = response.getString("alldata");
                        byte[] decodedBytes = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(decodedBytes);
                        JSONObject object = new JSONObject(realContent);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        // Only status 1 rebuilds the lists. Any other status shows the server's
                        // msg in a long toast and keeps the old lists.
                        if (status == 1) {
                            JSONObject obj = object.getJSONObject("data");
                            JSONArray categorys_list = obj.getJSONArray("categorys_list");
                            JSONArray array_new_list = obj.getJSONArray("new_list");
                            list_cate = new ArrayList<>();
                            list_news = new ArrayList<>();
                            for (int i = 0; i < categorys_list.length(); i++) {
                                JSONObject obj_cate = categorys_list.getJSONObject(i);
                                String article_category_id = obj_cate.getString("article_category_id");
                                String category_name = obj_cate.getString("category_name");
                                CateEntity entity = new CateEntity();
                                entity.setArticle_category_id(article_category_id);
                                entity.setCategory_name(category_name);
                                // With no checkedId, the first category is checked. Otherwise the
                                // category whose id equals checkedId is checked. For example, ids
                                // "3","5","7" with checkedId "5" give flags 0,1,0. If nothing
                                // matches, no category is checked.
                                if(TextUtils.isEmpty(checkedId)){
                                    if(i == 0){
                                        entity.setIsChecked(1);
                                    }else{
                                        entity.setIsChecked(0);
                                    }
                                }else{
                                    if(article_category_id.equals(checkedId)){
                                        entity.setIsChecked(1);
                                    }else {
                                        entity.setIsChecked(0);
                                    }
                                }
                                list_cate.add(entity);
                            }
                            // Clears the adapter before handing it the freshly built list.
                            newsCateAdapter.setNewData(null);
                            newsCateAdapter.setNewData(list_cate);
                            // Each news item reads six string fields and stores cover under pic. A
                            // missing key throws, and the catch below then abandons the rest of
                            // the update.
                            for (int i = 0; i < array_new_list.length(); i++) {
                                NewsEntity entity = new NewsEntity();
                                JSONObject obj_news = array_new_list.getJSONObject(i);
                                String article_id = obj_news.getString("article_id");
                                String title = obj_news.getString("title");
                                String subtitle = obj_news.getString("subtitle");
                                String content = obj_news.getString("content");
                                String create_time = obj_news.getString("create_time");
                                String pic = obj_news.getString("cover");
                                entity.setArticle_id(article_id);
                                entity.setTitie(title);
                                entity.setPic(pic);
                                entity.setContent(content);
                                entity.setCreate_time(create_time);
                                entity.setSubtitle(subtitle);
                                list_news.add(entity);
                            }
                            // The news list is replaced only after the category list, so a parse
                            // failure inside the news loop leaves new categories beside old news.
                            newsAdapter.setNewData(null);
                            newsAdapter.setNewData(list_news);
                        }else {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(getContext(), "解析错误", Toast.LENGTH_LONG).show();
                }

        }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so the spinner stops even when onSuccess is never
                // called.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRadioClick(HomeRadioClickEvent event) {
        // Ignores events meant for other pages. The comparison is with MainFragment.PAGE_NEWS.
        if (event.getClickPosition() == MainFragment.PAGE_NEWS) {
            // Skips the reload while a request is already showing the spinner, so repeated taps do
            // not stack requests.
            if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
                initData();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Swipe gesture entry point. It runs the same load as a category tap, using the currently
        // selected category.
        initData();
    }
}
