/*
 * Shows one exhibit in full, identified by the "id" extra: title, subtitle, a badge for hot items,
 * booth, content text, a horizontal list of specifications and an image banner. onCreate builds
 * the views and sends one encrypted request; the async success callback decrypts the reply and
 * passes its data to setValues, which fills the views and then calls setBinner. The banner pages
 * through the cover images, or shows one local image without turning when there are none.
 */
package com.velnorio.sce.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velnorio.sce.MainActivity;
import com.velnorio.sce.R;
import com.velnorio.sce.Utils.utils.LocalImageHolderView;
import com.velnorio.sce.Utils.utils.NetworkImageHolderView;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.Base64;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.StringUtils;
import com.velnorio.sce.adapter.HomeAdapter;
import com.velnorio.sce.adapter.SpecificationsAdapter;
import com.velnorio.sce.entity.SlideEntity;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 展品详情
 */

public class ExhibitionInternetDetailActivity extends Activity {
    private TextView tv_back;//返回
    private TextView tv_name,tv_is_new_goods,tv_subtitle,tv_booth,tv_detail;
    private ConvenientBanner convenientBanner;
    private RecyclerView rcv_recycler;
    private SpecificationsAdapter mAdapter;
    /**
     * One SlideEntity per entry of "covers", filled by setValues and read by the banner.
     */
    private ArrayList<SlideEntity> list_cover;
    /**
     * The "gauge" string of each item group, shown by SpecificationsAdapter.
     */
    private ArrayList<String> list;
    /**
     * Read from the "id" extra and sent as goods_id.
     */
    private String goods_id;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_internet_detail);
        goods_id=getIntent().getStringExtra("id");
        initViews();
        // Views must exist before initdata, because its callback writes into them.
        initdata();
        addListener();
    }

    private void initViews() {
        tv_back= (TextView) findViewById(R.id.tv_back);
        convenientBanner= (ConvenientBanner) findViewById(R.id.convenientBanner);
        tv_name= (TextView) findViewById(R.id.tv_name);
        tv_is_new_goods= (TextView) findViewById(R.id.tv_is_new_goods);
        tv_subtitle= (TextView) findViewById(R.id.tv_subtitle);
        tv_booth= (TextView) findViewById(R.id.tv_booth);
        tv_detail= (TextView) findViewById(R.id.tv_detail);
        rcv_recycler= (RecyclerView) findViewById(R.id.rcv_recycler);
        rcv_recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcv_recycler.setHasFixedSize(true);
        mAdapter = new SpecificationsAdapter();
        rcv_recycler.setAdapter(mAdapter);
    }

    private void addListener() {
        tv_back.setOnClickListener(click);
    }
    /**
     * Handles only tv_back; other ids fall through with no effect.
     */
    View.OnClickListener click=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_back:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Packs uid, token and goods_id the same way as the list screen: JSON, DES, Base64, in the
     * "alldata" field.
     */
    private void initdata() {
        Log.i("TAG","goods_id="+ goods_id);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("uid", MainActivity.uid);//用户id
            jsonObj.put("token", MainActivity.token);
            jsonObj.put("goods_id",goods_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));
        // A fixed endpoint here, unlike the list screen, which takes its url from the intent.
        String url="https://api.fairsite.example/about/goods.html";
        final AsyncHttpClient client = new AsyncHttpClient();
        // A plain JsonHttpResponseHandler with no failure override, so a network error shows
        // nothing from this class.
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
            }
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (response.has("alldata")) {
                        String realContent = response.getString("alldata");
                        byte[] decoded = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(decoded);
                        JSONObject object = new JSONObject(realContent);
                        Log.i("TAG","object="+object);
                        int status = object.getInt("status");
                        String msg=object.getString("msg");
                        // Status 1 means the data is usable; any other status shows the server's
                        // msg as a long toast.
                        if(status==1) {
                            JSONObject obj=object.getJSONObject("data");
                            setValues(obj);
                        }else{
                            Toast.makeText(ExhibitionInternetDetailActivity.this,msg,Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any decode, decrypt or parse failure shows a fixed error toast.
                    Toast.makeText(ExhibitionInternetDetailActivity.this, "解析错误", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Every key read here is required; a missing one throws before any view is set, so the screen
     * stays empty and the catch only prints.
     */
    private void setValues(JSONObject object) {
        try {
        list_cover=new ArrayList<SlideEntity>();
        list=new ArrayList<String>();
        object.getString("goods_id");
        String title=object.getString("title");
        String subtitle=object.getString("subtitle");
        String content=object.getString("content");
        // is_hot is read as an int: 1 shows the badge and any other value hides it.
        int is_hot=object.getInt("is_hot");
        String stand=object.getString("stand");
        JSONArray array=object.getJSONArray("covers");
        for(int i=0;i<array.length();i++){
            // Each cover must be a JSON string; any other type fails the cast and aborts the whole
            // fill.
            String name= (String) array.get(i);
            SlideEntity entity=new SlideEntity();
            entity.setPic(name);
            list_cover.add(entity);
        }

        JSONArray array_group=object.getJSONArray("item_groups");
        for(int i=0;i<array_group.length();i++){
            JSONObject obj=array_group.getJSONObject(i);
            String gauge=obj.getString("gauge");
            list.add(gauge);
        }
        // The spec list is set before the text views, so a later exception would leave it filled
        // while the texts stay empty.
        mAdapter.setNewData(list);
        tv_name.setText(title);
        tv_subtitle.setText(subtitle);
        if(is_hot==1) {
            tv_is_new_goods.setVisibility(View.VISIBLE);
        }else{
            tv_is_new_goods.setVisibility(View.GONE);
        }
        tv_detail.setText(content);
        // The booth text is a fixed label, a space, and the stand value.
        tv_booth.setText("展位 "+stand);
        // Runs last, once list_cover holds every cover.
        setBinner();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Banner with network covers when any exist, otherwise a single local image with looping off.
     */
    private void setBinner() {
        if (null != list_cover && list_cover.size() != 0) {
            convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                @Override
                public NetworkImageHolderView createHolder() {
                    return new NetworkImageHolderView();
                }
            }, list_cover)
                    .setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Forwards the tapped cover's SlideEntity to the listener set through
                            // setBannerClickListernr, when one is set.
                            if (null != mBannerClickListernr && (null == list_cover || list_cover.size() > position)) {
                                SlideEntity noticeBean = list_cover.get(position);
                                mBannerClickListernr.onClick(noticeBean);
                            }
                        }
                    });
            // Indicator dots and looping only for two or more covers; a single cover stays static.
            if (null != list_cover && list_cover.size() > 1) {
                convenientBanner.setPageIndicator(new int[]{R.drawable.ic_page_indicator1, R.drawable.ic_page_indicator2}).setCanLoop(true);
            }
            // 开始自动翻页
            if (!convenientBanner.isTurning()) {
                // Turning starts only when it is not already running, so a repeated call does not
                // restart the timer; each page shows for 5000 ms.
                convenientBanner.stopTurning();
                convenientBanner.startTurning(5000);
            }
        } else {
            // No covers: shows index_banner alone, with looping and turning off.
            ArrayList<Integer> localImg = new ArrayList<>();
            localImg.add(R.drawable.index_banner);
            convenientBanner.setPages(
                    new CBViewHolderCreator<LocalImageHolderView>() {
                        @Override
                        public LocalImageHolderView createHolder() {
                            return new LocalImageHolderView();
                        }
                    }, localImg)
                    .setCanLoop(false);
            convenientBanner.stopTurning();
        }
    }

    public interface OnTopLayoutChangeListener {
        void onChange(int bheight);
    }

    public interface OnBannerClickListernr {
        void onClick(SlideEntity bean);
    }

    /**
     * Uses HomeAdapter's listener type; it receives the SlideEntity of the tapped cover.
     */
    private HomeAdapter.OnBannerClickListernr mBannerClickListernr;

    public HomeAdapter.OnBannerClickListernr getBannerClickListernr() {
        return mBannerClickListernr;
    }

    /**
     * Must be set before a cover is tapped; while it is null, taps are ignored.
     */
    public void setBannerClickListernr(HomeAdapter.OnBannerClickListernr bannerClickListernr) {
        mBannerClickListernr = bannerClickListernr;
    }

}
