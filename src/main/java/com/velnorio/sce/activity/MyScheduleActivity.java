/*
 * Shows the signed-in user's schedule as a pull-to-refresh list. onCreate builds the views with
 * the spinner already running, then initdata posts MainActivity's uid and token, encrypted and
 * Base64-wrapped under one "alldata" form field. The reply is unwrapped the same way in reverse.
 * On status 1 the exhibition_list entries become SubFormScheduleEntity rows handed to the adapter;
 * any other status shows the server's msg as a toast. Each swipe calls onRefresh, which repeats
 * the same request.
 */
package com.velnorio.sce.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.velnorio.sce.MainActivity;
import com.velnorio.sce.R;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.Base64;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.StringUtils;
import com.velnorio.sce.adapter.MyScheduleAdapter;
import com.velnorio.sce.entity.SubFormScheduleEntity;
import com.velnorio.sce.net.ToastFailureHandler;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 日程表
 */

public class MyScheduleActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener{

    private TextView tv_back;
    private MyScheduleAdapter mAdapter;
    private RecyclerView rcv_recycler;
    private SwipeRefreshLayout refresh_layout;
    /**
     * Rebuilt from scratch on every successful load, and the adapter is handed this new list
     * rather than an appended one.
     */
    private ArrayList<SubFormScheduleEntity> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_schedule);
        initViews();
        initdata();
        addListener();
    }

    private void initViews() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        refresh_layout = (SwipeRefreshLayout) findViewById(R.id.refresh_schedule_layout);
        rcv_recycler = (RecyclerView) findViewById(R.id.rcv_recycler);

        refresh_layout.setOnRefreshListener(this);
        // Starts the spinner before the first request so the initial load looks the same as a
        // swipe refresh; the request callbacks turn it off again.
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

        mAdapter = new MyScheduleAdapter();
        rcv_recycler.setAdapter(mAdapter);

    }


    private void initdata() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("uid", MainActivity.uid);
            jsonObj.put("token",MainActivity.token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams p = new RequestParams();
        // Request envelope: the JSON text is turned into bytes, DES-encrypted, then Base64-encoded
        // and sent as the single form field "alldata". The reply is decoded in the opposite order.
        p.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));
        String url = "https://api.event-hub.example/account/rc.html";
        AsyncHttpClient client = new AsyncHttpClient();
        // Failure responses are left to ToastFailureHandler; only success and finish are handled
        // here.
        client.post(url, p, new ToastFailureHandler(MyScheduleActivity.this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                // Clears the spinner 800 ms later if the view is still there; onFinish below also
                // clears it as soon as the request ends.
                refresh_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refresh_layout != null) {
                            refresh_layout.setRefreshing(false);
                        }
                    }
                }, 800);
                try {
                    String realContent = StringUtils.DES.decrypt(Base64.decode(response.getString("alldata")));
                    JSONObject object = new JSONObject(realContent);
                    int status = object.getInt("status");
                    String msg = object.getString("msg");
                    // Status 1 is the only value treated as success; any other status shows msg
                    // and leaves the current rows untouched.
                    if (status == 1) {
                        JSONObject object1 = object.getJSONObject("data");
                        JSONArray array = object1.getJSONArray("exhibition_list");
                        list = new ArrayList<>();
                        // Every field is read with getString, which throws on a missing key, so
                        // one entry lacking any of the five keys aborts the loop, setNewData is
                        // skipped and the previous rows stay.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            String exhibition_id = obj.getString("exhibition_id");
                            String start_time = obj.getString("start_time");
                            String end_time = obj.getString("end_time");
                            String title = obj.getString("title");
                            String address = obj.getString("address");
                            SubFormScheduleEntity entity = new SubFormScheduleEntity();
                            // The exhibition_id is stored through the entity's setSpecial_id
                            // setter.
                            entity.setSpecial_id(exhibition_id);
                            entity.setStart_time(start_time);
                            entity.setEnd_time(end_time);
                            entity.setTitle(title);
                            entity.setAddress(address);
                            list.add(entity);
                        }
                        mAdapter.setNewData(list);
                    }else {
                        Toast.makeText(MyScheduleActivity.this,msg,Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Base64, decryption and JSON failures all end here and are only printed, with
                    // no message to the user.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after either success or failure, so the spinner stops even when the request
                // fails.
                refresh_layout.setRefreshing(false);
            }
        });

    }


    private void addListener() {
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back label simply closes this screen.
                finish();
            }
        });

    }

    @Override
    public void onRefresh() {
        // A swipe reissues the full request, and its result replaces the whole list.
        initdata();
    }
}
