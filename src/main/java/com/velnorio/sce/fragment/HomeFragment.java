/*
 * Shows the home screen as one RecyclerView of mixed rows: banner, sign-up buttons, section
 * headers, news, guests and exhibitor covers. initData posts the same DES-and-Base64 "alldata"
 * request as the exhibition list, and parses the reply into slide_list, news_list, guests_list,
 * mer_list, is_open, mt_url and gb_url. setValues then arranges these into a fixed sequence of
 * HomeBean rows for HomeAdapter. The sign-up clicks read is_open and the two URLs, so they act on
 * the last successful load. A reload comes from the swipe gesture, a home-tab HomeRadioClickEvent,
 * or the public refresh().
 */
package com.velnorio.sce.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velnorio.sce.MainActivity;
import com.velnorio.sce.R;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.Base64;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.StringUtils;
import com.velnorio.sce.activity.GZSingUpActivity;
import com.velnorio.sce.activity.LoginActivity;
import com.velnorio.sce.activity.WebNewsActivity;
import com.velnorio.sce.activity.WebUrlActivity;
import com.velnorio.sce.activity.ZSSingUpActivity;
import com.velnorio.sce.adapter.HomeAdapter;
import com.velnorio.sce.base.BaseFragment;
import com.velnorio.sce.bean.HomeBean;
import com.velnorio.sce.entity.GuestsEntity;
import com.velnorio.sce.entity.NewsEntity;
import com.velnorio.sce.entity.SlideEntity;
import com.velnorio.sce.event.HomeRadioClickEvent;
import com.velnorio.sce.widget.view.VerticalSwipeRefreshLayout;

import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * A custom swipe layout whose spinner the network callbacks turn off, both after a delay and
     * in onFinish.
     */
    @BindView(R.id.refresh_layout)
    VerticalSwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.rcv_recycler)
    RecyclerView mRecycleView;

    /**
     * A login prompt that initView hides when a token exists, and a tap on it opens LoginActivity.
     */
    @BindView(R.id.tv_login)
    TextView tv_login;

    /**
     * Created and bound to mRecycleView in initView, and the click listeners in initListener
     * attach to it.
     */
    private HomeAdapter mAdapter;
    /**
     * These four lists are rebuilt by every successful response and handed to setValues as row
     * data.
     */
    private ArrayList<SlideEntity> slide_list;
    private ArrayList<NewsEntity> news_list;
    private ArrayList<GuestsEntity> guests_list;
    private ArrayList<String> mer_list;

    /**
     * 1 lets the exhibitor and audience sign-up screens open, and any other value, including the
     * default 0 before a load, shows the notice dialog.
     */
    private int is_open;
    /**
     * Server-provided sign-up pages for media (mt_url) and guests (gb_url), passed as the "url"
     * extra. They stay null until a load succeeds.
     */
    private String mt_url;
    private String gb_url;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //判断用户是否登录，如果未登录，showLogin
        if (!TextUtils.isEmpty(MainActivity.token)) {//已登录
            tv_login.setVisibility(View.GONE);
        }

        //设置mSwipeRefreshLayout
        mSwipeRefreshLayout.setColorSchemeResources(R.color.default_bule);
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        //设置mRecycleView
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.setHasFixedSize(true);

        //设置mAdapter
        mAdapter = new HomeAdapter();
        // Attaches the adapter to the RecyclerView and gives the adapter a reference to it.
        mAdapter.bindToRecyclerView(mRecycleView);

    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a NewsEntity item opens the article page, with its article id and the
                // shared detail URL, and other items are ignored.
                if (adapter.getItem(position) instanceof NewsEntity) {
                    NewsEntity entity = (NewsEntity) adapter.getItem(position);
                    Intent intent = new Intent(getContext(), WebNewsActivity.class);
                    intent.putExtra("id",entity.getArticle_id());
                    intent.putExtra("url","https://api.fairhub.example/about/newsdetail.html");
                    intent.putExtra("name","新闻详情");
                    intent.putExtra("backName","智博会");
                    startActivity(intent);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the id of the tapped child view inside a row.
                switch (view.getId()) {
                    case R.id.tv_zs://展商
                        // Exhibitor sign-up opens only when the last load reported is_open equal
                        // to 1.
                        if (is_open ==1) {
                        //转到展商报名页面
                        Intent intent = new Intent(getContext(),ZSSingUpActivity.class);
                        startActivity(intent);
                        } else {
                            dialog();
                        }
                        break;

                    case R.id.tv_gz://观众
                        if (is_open ==1) {
                        //转到观众报名页面
                        Intent intent = new Intent(getContext(),GZSingUpActivity.class);
                        startActivity(intent);
                        }else {
                            dialog();
                        }
                        break;

                    // Media and guest sign-up ignore is_open and open whatever URL the last load
                    // returned.
                    case R.id.tv_mt://媒体报名
                        Intent intent_mt = new Intent(getContext(), WebUrlActivity.class);
                        intent_mt.putExtra("title","媒体报名");
                        intent_mt.putExtra("backName","智博会");
                        intent_mt.putExtra("url",mt_url);
                        startActivity(intent_mt);
                        break;

                    case R.id.tv_jbdl://嘉宾报名
                        Intent intent_jb = new Intent(getContext(),WebUrlActivity.class);
                        intent_jb.putExtra("title","嘉宾报名");
                        intent_jb.putExtra("backName","智博会");
                        intent_jb.putExtra("url",gb_url);
                        startActivity(intent_jb);
                        break;
                }
            }
        });
    }

    /**
     * Wired to tv_login by HomeFragment_ViewBinding, which forwards debounced clicks here.
     */
    @OnClick({R.id.tv_login})
    public void setOnclick(View view) {
        switch (view.getId()) {
            case R.id.tv_login://去登录
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
        }
    }

    /**
     * Holds the most recently shown dialog so its OK button can dismiss it, and each dialog() call
     * replaces the reference.
     */
    private AlertDialog dialog;

    private void dialog() {
        // show() comes before the width and setContentView calls, because an AlertDialog installs
        // its own content when first shown and would replace a layout set earlier.
        dialog = new AlertDialog.Builder(getContext()).create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.mystyle);
        dialog.show();

        WindowManager manager = getActivity().getWindowManager();
        Display display = manager.getDefaultDisplay();
        // The dialog spans the full display width in pixels, so a 1080-pixel-wide display gives a
        // 1080-pixel dialog.
        int width = display.getWidth();
        int height = display.getHeight();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_know);

        // Found in the window after setContentView, since dialog_know only exists from that point.
        Button btn_OK = (Button) window.findViewById(R.id.btn_OK);
        btn_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog!=null){
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Carries the same uid and token body as the exhibition request, and a failed put is only
        // logged.
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", MainActivity.uid);
            obj.put("token", MainActivity.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(obj.toString().getBytes())));

        String url = "https://api.fairhub.example/main/index.html";
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                try {
                    //停止刷新
                    mSwipeRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mSwipeRefreshLayout != null)
                                mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }, 800);

                    // With no "alldata" key the screen is left unchanged and only the spinner
                    // stops.
                    if (response.has("alldata")) {
                        String realContent = response.getString("alldata");
                        byte[] de = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(de);
                        JSONObject object = new JSONObject(realContent);
                        Log.i("TAG", "object=" + object);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");

                        // Status 1 parses data, and any other value shows msg. A missing key in
                        // data throws and shows the parse-error toast, leaving the adapter
                        // unchanged.
                        if (status == 1) {
                            JSONObject obj = object.getJSONObject("data");
                            JSONArray array_slide_list = obj.getJSONArray("slide_list");
                            JSONArray array_new_list = obj.getJSONArray("new_list");
                            JSONArray array_merchants = obj.getJSONArray("merchants");
                            JSONArray array_guests = obj.getJSONArray("guests");
                            // Assigned before the arrays are walked, so a later parse failure
                            // keeps these new values while the lists and adapter keep the old
                            // ones.
                            is_open = obj.getInt("is_open");
                            mt_url = obj.getString("mt_url");
                            gb_url = obj.getString("gb_url");

                            // Fresh lists for every load, so an earlier result is replaced, never
                            // merged.
                            slide_list = new ArrayList<>();
                            news_list = new ArrayList<>();

                            //slide_list
                            for (int i = 0; i < array_slide_list.length(); i++) {
                                SlideEntity entity = new SlideEntity();

                                JSONObject obj_slide = array_slide_list.getJSONObject(i);
                                String article_id = obj_slide.getString("article_id");
                                String title = obj_slide.getString("title");
                                String pic = obj_slide.getString("pic");
                                entity.setArticle_id(article_id);
                                entity.setTitie(title);
                                entity.setPic(pic);

                                slide_list.add(entity);
                            }

                            //news_list
                            for (int i = 0; i < array_new_list.length(); i++) {
                                NewsEntity entity = new NewsEntity();

                                JSONObject obj_news = array_new_list.getJSONObject(i);
                                String article_id = obj_news.getString("article_id");
                                String title = obj_news.getString("title");
                                String pic = obj_news.getString("pic");
                                String content = obj_news.getString("content");
                                String create_time = obj_news.getString("create_time");
                                entity.setArticle_id(article_id);
                                entity.setTitie(title);
                                entity.setPic(pic);
                                entity.setContent(content);
                                entity.setCreate_time(create_time);
                                news_list.add(entity);
                            }

                            //mer_list
                            mer_list = new ArrayList<>();
                            for (int i = 0; i < array_merchants.length(); i++) {
                                JSONObject obj_mer = array_merchants.getJSONObject(i);
                                String cover = obj_mer.getString("cover");
                                mer_list.add(cover);
                            }

                            //guests_list
                            guests_list = new ArrayList<>();
                            for (int i = 0; i < array_guests.length(); i++) {
                                JSONObject obj_guests = array_guests.getJSONObject(i);
                                String name = obj_guests.getString("name");
                                String avatar = obj_guests.getString("avatar");
                                String company = obj_guests.getString("company");
                                String position = obj_guests.getString("position");

                                GuestsEntity entity = new GuestsEntity();
                                entity.setName(name);
                                entity.setAvatar(avatar);
                                entity.setCompany(company);
                                entity.setPosition(position);

                                guests_list.add(entity);
                            }

                            // Runs only once all four lists and the three fields are set.
                            setValues();

                        } else {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "解析错误", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, stopping the spinner at once.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Builds the rows in a fixed order of 11: banner, sign-up, then three blocks of header,
     * divider and content for news, guests and exhibitors. Each HomeBean carries a HomeAdapter
     * type constant, plus the list or title text that row shows.
     */
    private void setValues() {

        //设置适配器
        final ArrayList<HomeBean> homeEntities = new ArrayList<>();

        //Banner
        homeEntities.add(new HomeBean(HomeAdapter.TYPE_BANNER, slide_list));
        //报名
        homeEntities.add(new HomeBean(HomeAdapter.TYPE_SIGN_UP));

        //新闻头部
        homeEntities.add(new HomeBean(HomeAdapter.TYPE_TEXT, "新闻中心"));
        //分割view
        homeEntities.add(new HomeBean(HomeAdapter.TYPE_LINE));
        //新闻
        homeEntities.add(new HomeBean(HomeAdapter.TYPE_NEWS, news_list));

        //参会嘉宾头部
        homeEntities.add(new HomeBean(HomeAdapter.TYPE_TEXT, "参会嘉宾"));
        //分割view
        homeEntities.add(new HomeBean(HomeAdapter.TYPE_LINE));
        //嘉宾
        homeEntities.add(new HomeBean(HomeAdapter.TYPE_GUESTS, guests_list));

        //参会展商头部
        homeEntities.add(new HomeBean(HomeAdapter.TYPE_TEXT, "参会展商"));
        //分割view
        homeEntities.add(new HomeBean(HomeAdapter.TYPE_LINE));
        //企业
        homeEntities.add(new HomeBean(HomeAdapter.TYPE_MER, mer_list));

        // Replaces all rows at once, so the screen never shows a partial home page.
        mAdapter.setNewData(homeEntities);
    }

    //点击首页tab时刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRadioClick(HomeRadioClickEvent event) {
        // A home-tab tap reloads without checking for a running load, scrolling or turning on the
        // spinner, unlike refresh().
        if (event.getClickPosition() == MainFragment.PAGE_HOME) {
            initData();
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // The swipe gesture already shows the spinner.
        initData();
    }

    /**
     * Does nothing once the view is gone. Otherwise it scrolls to the top, shows the spinner and
     * reloads.
     */
    public void refresh() {
        if (getView() != null && mSwipeRefreshLayout != null) {
            mRecycleView.scrollToPosition(0);
            mSwipeRefreshLayout.setRefreshing(true);
            initData();
        }
    }
}
