/*
 * Loads the exhibition list from the server and shows it in a pull-to-refresh list, and tapping a
 * row opens ExhibitionActivity with that exhibition's categories. initData puts uid and token from
 * MainActivity into JSON, encrypts it with StringUtils.DES, Base64-encodes it, and posts it as the
 * single field "alldata". The reply's "alldata" is decoded the opposite way. A status of 1 hands
 * "data" to setValues, which rebuilds the entity list and replaces the adapter contents. A reload
 * starts from the swipe gesture (onRefresh) or from a HomeRadioClickEvent for the exhibition tab.
 */
package com.velnorio.sce.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.velnorio.sce.activity.ExhibitionActivity;
import com.velnorio.sce.adapter.ExhibitionAdapter;
import com.velnorio.sce.base.BaseFragment;
import com.velnorio.sce.entity.ExhibitionCateEntity;
import com.velnorio.sce.entity.ExhibitionEntity;
import com.velnorio.sce.event.HomeRadioClickEvent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExhibitionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by ButterKnife from the layout id, and read by the network callbacks to stop the
     * spinner.
     */
    @BindView(R.id.refresh_schedule_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.rcv_recycler)
    RecyclerView rcv_recycler;

    /**
     * Created in initView, and used by initListener and setValues, so both rely on initView having
     * run first.
     */
    private ExhibitionAdapter mAdapter;
    /**
     * Replaced with a new list on every successful parse, never appended to.
     */
    private ArrayList<ExhibitionEntity> list;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_exhibition;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // EventBus throws when a subscriber registers twice, so this check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        refresh_layout.setOnRefreshListener(this);
        // The spinner is switched on here, and the callbacks in initData switch it off again.
        refresh_layout.setRefreshing(true);
        refresh_layout.setColorSchemeResources(R.color.default_purple);

        //设置rcv_recycler
        rcv_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Row changes never resize the RecyclerView itself, so it can skip a full relayout.
        rcv_recycler.setHasFixedSize(true);
        // Thin dividers go between rows, and with showLastDivider also below the last row.
        rcv_recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                                               .colorResId(R.color.default_bg).showLastDivider().sizeResId(R.dimen.dp0_1).build());

        //设置适配器
        mAdapter = new ExhibitionAdapter();
        rcv_recycler.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // instanceof is also false for a null item, so a missing position opens nothing.
                if (adapter.getItem(position) instanceof ExhibitionEntity) {
                    ExhibitionEntity entity = (ExhibitionEntity) adapter.getItem(position);
                    ArrayList<ExhibitionCateEntity> list_cate = entity.getList_cate();
                    Intent intent = new Intent(getContext(), ExhibitionActivity.class);
                    // The ArrayList goes through the Serializable overload, and ExhibitionActivity
                    // reads it under "list_cate" with the title under "title".
                    intent.putExtra("list_cate",list_cate);
                    intent.putExtra("title",entity.getName());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // If a put fails, this only logs it, and the request still goes out with whatever keys
        // were set.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("uid", MainActivity.uid);
            jsonObj.put("token", MainActivity.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        // The JSON bytes are DES-encrypted, then Base64-encoded, and sent as one form field,
        // "alldata".
        params.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));

        String url = "https://api.fairhub.example/main/exhibition.html";
        // Every call builds its own client, so each refresh sends its own request.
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
                    refresh_layout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (refresh_layout != null)
                                refresh_layout.setRefreshing(false);
                        }
                    }, 800);

                    // With no "alldata" key, nothing is shown and only the spinner stops.
                    if (response.has("alldata")) {
                        String realContent = response.getString("alldata");
                        // Base64 is decoded first, then DES is decrypted, which reverses the
                        // request encoding before the JSON with status and msg is parsed.
                        byte[] de = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(de);
                        JSONObject object = new JSONObject(realContent);
                        Log.i("TAG", "object=" + object);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");

                        // Only status 1 counts as success, and any other value shows the server's
                        // msg. A missing status or msg key throws and ends in the parse-error
                        // toast.
                        if (status == 1) {
                            JSONObject obj = object.getJSONObject("data");
                            setValues(obj);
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
                // Runs after success or failure, so the spinner stops even when the request fails.
                refresh_layout.setRefreshing(false);
            }
        });
    }

    /**
     * Expects data.datas as an array of {id, name, category_list:[{match_id, article_category_id,
     * category_name}]}, and match_id is stored as the category's type. A missing key throws before
     * setNewData, so the adapter keeps its old rows.
     */
    private void setValues(JSONObject object) {
        try {
            list = new ArrayList<>();
            JSONArray array = object.getJSONArray("datas");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String id = obj.getString("id");
                String name = obj.getString("name");

                JSONArray array_cate = obj.getJSONArray("category_list");
                ArrayList<ExhibitionCateEntity> list_cate = new ArrayList<>();
                for (int j = 0; j < array_cate.length(); j++) {
                    JSONObject obj_cate = array_cate.getJSONObject(j);
                    String type = obj_cate.getString("match_id");
                    String article_category_id = obj_cate.getString("article_category_id");
                    String category_name = obj_cate.getString("category_name");
                    ExhibitionCateEntity cateEntity = new ExhibitionCateEntity();
                    cateEntity.setType(type);
                    cateEntity.setArticle_category_id(article_category_id);
                    cateEntity.setCategory_name(category_name);
                    list_cate.add(cateEntity);
                }

                ExhibitionEntity entity = new ExhibitionEntity();
                entity.setId(id);
                entity.setName(name);
                entity.setList_cate(list_cate);
                list.add(entity);
            }

            // Called only after every item has parsed, so the list is never shown half-built.
            mAdapter.setNewData(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击展会tab时回到顶部并刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRadioClick(HomeRadioClickEvent event) {
        // Runs only for the exhibition tab, while the view is bound and no load is running, so
        // repeated taps don't stack requests. It scrolls to the top before reloading.
        if (event.getClickPosition() == MainFragment.PAGE_EXHIBITION && refresh_layout != null && !refresh_layout.isRefreshing()) {
            refresh_layout.setRefreshing(true);
            rcv_recycler.scrollToPosition(0);
            initData();
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // The swipe gesture has already shown the spinner, so this only reloads.
        initData();
    }
}
