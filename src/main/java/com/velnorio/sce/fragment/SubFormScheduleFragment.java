/*
 * Lists schedule entries from an encrypted POST and opens a detail screen for the entry the user
 * taps. initView sets up the swipe layout, a divided vertical list and its adapter. initListener
 * passes the tapped entry's special id to ScheduleDetailActivity. initData sends uid, token and a
 * fixed type of 2, decodes the reply, and hands the inner data object to setValues, which rebuilds
 * the adapter's list.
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
import com.velnorio.sce.activity.ScheduleDetailActivity;
import com.velnorio.sce.adapter.SubFormScheduleAdapter;
import com.velnorio.sce.base.BaseFragment;
import com.velnorio.sce.entity.SubFormScheduleEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lifecycle hooks come from BaseFragment. A swipe on refresh_layout reaches onRefresh through the
 * listener interface implemented here.
 */
public class SubFormScheduleFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refresh_schedule_layout)
    SwipeRefreshLayout refresh_layout;

    @BindView(R.id.rcv_recycler)
    RecyclerView rcv_recycler;

    /**
     * A new list replaces this on every successful parse. Entries are never merged with earlier
     * results.
     */
    private ArrayList<SubFormScheduleEntity> list;
    private SubFormScheduleAdapter mAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_all_schedule;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refresh_layout.setOnRefreshListener(this);
        // The spinner starts here, before the first load. initData does not turn it on itself.
        refresh_layout.setRefreshing(true);
        refresh_layout.setColorSchemeResources(R.color.default_purple);
        rcv_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_recycler.setHasFixedSize(true);
        // Adds a thin divider after every row, including the last one, as set by showLastDivider.
        rcv_recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.default_bg)
                .showLastDivider()
                .sizeResId(R.dimen.dp0_1)
                .build());

        mAdapter = new SubFormScheduleAdapter();
        rcv_recycler.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The type check keeps a tap on a non-entry position from casting or starting an
                // activity.
                if(adapter.getItem(position) instanceof SubFormScheduleEntity){
                    SubFormScheduleEntity entity = (SubFormScheduleEntity) adapter.getItem(position);
                    Intent intent = new Intent(getContext(), ScheduleDetailActivity.class);
                    // The detail screen reads the id under the key specials_id, with an s, while
                    // the entity field is special_id.
                    intent.putExtra("specials_id",entity.getSpecial_id());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("uid", MainActivity.uid);
            jsonObj.put("token",MainActivity.token);
            // type is always 2 from this fragment. It is sent beside the login fields and is the
            // only filter in the request.
            jsonObj.put("type",2);
        }catch (Exception e){
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();

        // The JSON is encrypted with StringUtils.DES and then Base64-encoded into one alldata
        // parameter. The reply under alldata is decoded in the reverse order.
        params.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));

        String url = "https://api.fairportal.example/main/schedule.html";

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
                    // Turns the spinner off 800 ms after a success, checking that refresh_layout
                    // still exists when the delay ends.
                    refresh_layout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (refresh_layout != null) {
                                refresh_layout.setRefreshing(false);
                            }
                        }
                    }, 800);
                    Log.i("TAG","response="+ response );
                    // Nothing happens for a reply without alldata. onFinish still stops the
                    // spinner.
                    if(response.has("alldata")) {
                        String realContent = response.getString("alldata");
                        byte[] decodedBytes = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(decodedBytes);
                        JSONObject object = new JSONObject(realContent);
                        Log.i("TAG","object="+object);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        // Status 1 passes the data object on to setValues. Any other status shows
                        // the server's msg and keeps the current list.
                        if (status == 1) {
                            JSONObject obj = object.getJSONObject("data");
                            setValues(obj);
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
                // Runs whether the request succeeded or failed, so the spinner always stops here
                // too.
                refresh_layout.setRefreshing(false);
            }
        });
    }

    /**
     * Expects obj to hold its own array under the key data, so the entries sit at data.data of the
     * decrypted reply. It reads eight string fields per entry, and a missing field aborts the
     * whole list.
     */
    private void setValues(JSONObject obj){
        try {
            list = new ArrayList<>();
            // getJSONArray throws when the key is absent. The local catch then leaves the adapter
            // showing the previous list.
            JSONArray array = obj.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String special_id = object.getString("special_id");
                String title = object.getString("title");
                String address = object.getString("address");

                String start_time = object.getString("start_time");
                String start_ymd = object.getString("start_ymd");
                String end_time = object.getString("end_time");
                String end_ymd = object.getString("end_ymd");
                String detail = object.getString("detail");
                SubFormScheduleEntity entity = new SubFormScheduleEntity();
                entity.setSpecial_id(special_id);
                entity.setTitle(title);
                entity.setAddress(address);
                entity.setStart_time(start_time);
                entity.setStart_ymd(start_ymd);
                entity.setEnd_time(end_time);
                entity.setEnd_ymd(end_ymd);
                entity.setDetail(detail);
                list.add(entity);
            }
            // The adapter is replaced only after every entry parsed. A failure partway therefore
            // never shows a partial list.
            mAdapter.setNewData(list);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onRefresh() {
        // The swipe gesture has already turned the spinner on, so this only needs to send the
        // request again.
        initData();
    }
}
