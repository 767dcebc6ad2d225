/*
 * Lists the signed-in user's QR code tickets. onCreate attaches an empty MyQRCodeAdapter, and
 * initdata then posts the static MainActivity uid and token, wrapped as JSON, DES and Base64 in
 * alldata. On a status 1 reply, each tickets entry becomes a MyQRCodeEntity holding its vcode,
 * image URL and name. The new list replaces the adapter's data in one call, so the screen stays
 * empty until the reply arrives and when the server returns no tickets.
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

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.velnorio.sce.MainActivity;
import com.velnorio.sce.R;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.Base64;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.StringUtils;
import com.velnorio.sce.adapter.MyQRCodeAdapter;
import com.velnorio.sce.entity.MyQRCodeEntity;
import com.velnorio.sce.net.ToastFailureHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的二维码页面
 */

public class MyQRCodeActivity extends Activity {

    private TextView tv_back;
    private RecyclerView rcv_recycler;
    private MyQRCodeAdapter mAdapter;
    /**
     * Rebuilt from scratch on each successful reply and handed to the adapter.
     */
    private ArrayList<MyQRCodeEntity> list;
    //点击监听事件
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_back://点击返回
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qr_code);
        initViews();
        // initViews must run first, because the reply handler writes into mAdapter, which
        // initViews creates.
        initdata();
        addListener();
    }

    private void initViews() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        rcv_recycler = (RecyclerView) findViewById(R.id.rcv_recycler);//二维码列表
        rcv_recycler.setLayoutManager(new LinearLayoutManager(this));//设置布局管理器
        // The RecyclerView's own size does not depend on its items, so adapter changes need not
        // re-measure it.
        rcv_recycler.setHasFixedSize(true);//设置固定大小
        mAdapter = new MyQRCodeAdapter();
        rcv_recycler.setAdapter(mAdapter);
    }

    private void initdata() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("uid", MainActivity.uid);
            jsonObj.put("token", MainActivity.token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));
        String url = "https://api.fairapp.example/account/ticket.html";
        AsyncHttpClient client = new AsyncHttpClient();
        // Request failures go to ToastFailureHandler. A reply without alldata changes nothing.
        client.post(url, params, new ToastFailureHandler(MyQRCodeActivity.this) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (response.has("alldata")) {
                        String realContent = response.getString("alldata");
                        byte[] de = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(de);
                        JSONObject object = new JSONObject(realContent);
                        Log.i("TAG", "object=" + object);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        // Any other status shows the server's msg and keeps the current list.
                        if (status == 1) {
                            JSONObject obj = object.getJSONObject("data");
                            JSONArray array = obj.getJSONArray("tickets");
                            list = new ArrayList<MyQRCodeEntity>();
                            // An empty tickets array gives an empty list, which clears the
                            // adapter. A ticket missing vcode, img_url or name throws, which skips
                            // setNewData and shows the parse-error toast.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj_tic = array.getJSONObject(i);
                                String vcode = obj_tic.getString("vcode");
                                String img_url = obj_tic.getString("img_url");
                                String name = obj_tic.getString("name");
                                MyQRCodeEntity entity = new MyQRCodeEntity();
                                entity.setVcode(vcode);
                                entity.setImg_url(img_url);
                                entity.setName(name);
                                list.add(entity);
                            }
                            mAdapter.setNewData(list);
                        } else {
                            Toast.makeText(MyQRCodeActivity.this, msg, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(MyQRCodeActivity.this, "解析错误", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    private void addListener() {
        tv_back.setOnClickListener(click);
    }
}
