/*
 * Shows the exhibitions belonging to one special, identified by the "specials_id" intent extra.
 * onCreate reads that id before initData, so it goes into the first request along with
 * MainActivity's uid and token. The request and reply use the DES-plus-Base64 "alldata" envelope.
 * On status 1 the reply's data object is passed to setValues, which turns its exhibition_list into
 * ScheduleDetailEntity rows for the adapter. Pulling down repeats the request and replaces the
 * list.
 */
package com.velnorio.sce.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velnorio.sce.MainActivity;
import com.velnorio.sce.R;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.Base64;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.StringUtils;
import com.velnorio.sce.adapter.ScheduleDetailAdapter;
import com.velnorio.sce.entity.ScheduleDetailEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 日程详情
 */

public class ScheduleDetailActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener{
    private TextView tv_back;
    /**
     * Read once in onCreate and reused by every refresh.
     */
    private String specials_id;
    private RecyclerView rcv_recycler;
    private ScheduleDetailAdapter mAdapter;
    private SwipeRefreshLayout refresh_layout;
    private ArrayList<ScheduleDetailEntity> list;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_detail);
        // Must be read before initData runs. If the extra is absent this is null, and
        // JSONObject.put then leaves the key out of the request.
        specials_id = getIntent().getStringExtra("specials_id");
        initViews();
        initData();
        addListener();
    }


    private void initViews() {
        refresh_layout = (SwipeRefreshLayout) findViewById(R.id.refresh_schedule_layout);
        rcv_recycler = (RecyclerView) findViewById(R.id.rcv_recycler);
        tv_back = (TextView) findViewById(R.id.tv_back);

        refresh_layout.setOnRefreshListener(this);
        // The spinner runs during the first load; the request callbacks clear it.
        refresh_layout.setRefreshing(true);
        refresh_layout.setColorSchemeResources(R.color.default_purple);

        rcv_recycler.setLayoutManager(new LinearLayoutManager(this));
        rcv_recycler.setHasFixedSize(true);
        rcv_recycler.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .colorResId(R.color.default_bg)
                        .showLastDivider()
                        .sizeResId(R.dimen.dp0_1)
                        .build());

        mAdapter = new ScheduleDetailAdapter();
        rcv_recycler.setAdapter(mAdapter);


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
            jsonObj.put("token",MainActivity.token);
            jsonObj.put("specials_id",specials_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams p = new RequestParams();
        p.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));
        String url = "https://api.event-hub.example/about/specialsdetail.html";
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, p, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // Clears the spinner 800 ms later, guarded in case the view is gone; onFinish
                    // also clears it when the request ends.
                    refresh_layout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (refresh_layout != null){
                                refresh_layout.setRefreshing(false);
                            }
                        }
                    },800);
                    // Logs the reply while it is still encrypted.
                    Log.i("TAG","response="+response);
                    // Replies without "alldata" are dropped without any message.
                    if (response.has("alldata")){
                        String realContent = response.getString("alldata");
                        byte[] decode = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(decode);
                        JSONObject object = new JSONObject(realContent);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        // A status other than 1 shows the server's msg and keeps the current rows.
                        if (status == 1){
                            JSONObject obj = object.getJSONObject("data");
                            setValues(obj);
                        }else {
                            Toast.makeText(ScheduleDetailActivity.this,msg,Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    // Base64, decryption and top-level JSON failures are only printed; errors
                    // inside setValues are handled there with a toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Called after success or failure, so the spinner stops when the request ends
                // either way.
                refresh_layout.setRefreshing(false);
            }
        });

    }

    private void setValues(JSONObject object) {
        try {
            // A fresh list on each call, so rows from a previous load are replaced, not merged.
            list = new ArrayList<>();
            JSONArray array = object.getJSONArray("exhibition_list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String exhibition_id = obj.getString("exhibition_id");
                String create_time = obj.getString("create_time");
                String create_ymd = obj.getString("create_ymd");
                String start_time = obj.getString("start_time");
                String start_ymd = obj.getString("start_ymd");
                String end_time = obj.getString("end_time");
                String end_ymd = obj.getString("end_ymd");
                String title = obj.getString("title");
                // Detail and guest_str are read and then discarded. getString still throws when a
                // key is absent, so both keys must exist in every entry or the whole parse fails.
                obj.getString("detail");
                obj.getString("guest_str");
                String start = obj.getString("start");
                String guests = obj.getString("guests");
                ScheduleDetailEntity entity = new ScheduleDetailEntity();
                entity.setExhibition_id(exhibition_id);
                entity.setCreate_time(create_time);
                entity.setCreate_ymd(create_ymd);
                entity.setStart_time(start_time);
                entity.setStart_ymd(start_ymd);
                entity.setEnd_time(end_time);
                entity.setEnd_ymd(end_ymd);
                entity.setTitle(title);
                entity.setGuests(guests);
                entity.setStart(start);
                list.add(entity);
            }
            mAdapter.setNewData(list);
        } catch (Exception e) {
            // Any missing key or bad entry abandons the whole batch: setNewData is skipped and a
            // parse-error toast is shown instead.
            e.printStackTrace();
            Toast.makeText(ScheduleDetailActivity.this, "解析错误", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh re-sends the same specials_id.
        initData();
    }
}
