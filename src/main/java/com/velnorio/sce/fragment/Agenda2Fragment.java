/*
 * Shows the schedule as a flat, pull-to-refresh list. initData posts the user's uid and token to
 * the schedule endpoint as a single encrypted, Base64 "alldata" field. The JSON handler reverses
 * that encoding on the reply and checks its status. On success, setValues turns the nested "data"
 * array into AllScheduleEntity rows for the adapter. onRefresh simply re-runs initData, so every
 * pull repeats the full request and replaces the list.
 */
package com.velnorio.sce.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velnorio.sce.MainActivity;
import com.velnorio.sce.R;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.Base64;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.StringUtils;
import com.velnorio.sce.adapter.AllSchedule2Adapter;
import com.velnorio.sce.base.BaseFragment;
import com.velnorio.sce.entity.AllScheduleEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class Agenda2Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned by the generated view binding and set back to null when it unbinds, which is why
     * the delayed callback below checks it before use.
     */
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refresh_layout;
    @BindView(R.id.rcv_recycler)
    RecyclerView rcv_recycler;
    private AllSchedule2Adapter mAdapter;
    private ArrayList<AllScheduleEntity> list;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_agenda2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refresh_layout.setOnRefreshListener(this);
        // Starts the spinner before any request, so the first load shows progress until onSuccess
        // or onFinish turns it off.
        refresh_layout.setRefreshing(true);
        refresh_layout.setColorSchemeResources(R.color.default_purple);
        rcv_recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv_recycler.setHasFixedSize(true);
        rcv_recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.default_bg)
                .showLastDivider()
                .sizeResId(R.dimen.dp0_1)
                .build());

        // Created empty here; rows only appear once setValues hands it a list.
        mAdapter = new AllSchedule2Adapter();
        rcv_recycler.setAdapter(mAdapter);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        // The payload is built as JSON text before encoding. A put failure is only logged, so the
        // request still goes out with whatever fields were added.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("uid", MainActivity.uid);
            jsonObj.put("token", MainActivity.token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final RequestParams params = new RequestParams();
        // The JSON string's bytes go through StringUtils.DES.encrypt and then Base64.encodeBytes,
        // and are sent under the single key "alldata"; the reply is decoded in the reverse order.
        params.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));
        String url = "https://api.expo-app.example/main/schedule.html";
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
                    // Clears the spinner after 800 ms instead of at once. The null check covers
                    // the fragment's views having been unbound in the meantime.
                    refresh_layout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (refresh_layout != null) {
                                refresh_layout.setRefreshing(false);
                            }
                        }
                    }, 800);
                    // A reply without "alldata" is silently ignored; only the spinner is stopped.
                    if (response.has("alldata")) {
                        String realContent = response.getString("alldata");
                        byte[] de = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(de);
                        JSONObject object = new JSONObject(realContent);
                        Log.i("TAG", "object=" + object);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        // Status 1 means success. Any other value shows the server's msg text as a
                        // toast, and the list is left unchanged.
                        if (status == 1) {
                            // The decrypted object's "data" is itself an object, whose own "data"
                            // key holds the array that setValues reads.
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
                // onFinish runs after both success and failure, so the spinner also stops when the
                // request fails and onSuccess never runs.
                refresh_layout.setRefreshing(false);

            }
        });

    }

    /**
     * Builds a new list on each call, so a refresh replaces the old rows rather than appending to
     * them. Every key is read with getString, so one missing field throws. That aborts the whole
     * batch before setNewData, and the adapter keeps its previous rows. For example, an array of
     * two objects yields two entities, in server order.
     */
    private void setValues(JSONObject obj) {
        try {
            list = new ArrayList<>();
            JSONArray array = obj.getJSONArray("data");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);


                String schedule_id = object.getString("schedule_id");
                String date_name = object.getString("date_name");
                String date_name_en = object.getString("date_name_en");
                String title = object.getString("title");
                String title_en = object.getString("title_en");

                AllScheduleEntity entity = new AllScheduleEntity();

                entity.setSchedule_id(schedule_id);
                entity.setDate_name(date_name);
                entity.setDate_name_en(date_name_en);
                entity.setTitle(title);
                entity.setTitle_en(title_en);

                list.add(entity);

            }
            mAdapter.setNewData(list);
        } catch (Exception e) {

            e.printStackTrace();
            Toast.makeText(getContext(), "解析错误", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onRefresh() {
        initData();
    }
}
