/*
 * Competition detail screen that renders all of its content as one RecyclerView list of typed
 * rows. Intent extras supply the title, the back label, the category id and the URL to post to.
 * initdata sends uid, token and article_category_id in the DES-encrypted, Base64-encoded "alldata"
 * field. It decrypts the reply the same way and passes its "data" object to setValues. setValues
 * flattens the match fields, flows, prizes, joins and raters into CompetitionDetailBean rows,
 * putting a header row before each non-empty group, and hands the list to the adapter. The sign-up
 * button goes to LoginActivity when uid or token is empty; otherwise it opens
 * CompetitionSingUpActivity with the match_id that setValues stored.
 */
package com.velnorio.sce.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velnorio.sce.MainActivity;
import com.velnorio.sce.R;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.Base64;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.StringUtils;
import com.velnorio.sce.adapter.CompetitionDetailAdapter;
import com.velnorio.sce.bean.CompetitionDetailBean;
import com.velnorio.sce.entity.FlowsEntity;
import com.velnorio.sce.entity.JoinsEntity;
import com.velnorio.sce.entity.PrizesEntity;
import com.velnorio.sce.entity.RatersEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class CompetitionDetailActivity extends Activity {

    private TextView tv_back,tv_title;
    private RecyclerView mRecyclerView;
    private Button btn_sign_up;
    private CompetitionDetailAdapter mAdapter;
    private ArrayList<CompetitionDetailBean> list;
    /**
     * name is shown as the title and backName as the back label. id is sent as
     * article_category_id, and url is the endpoint that initdata posts to.
     */
    private String name,backName,id,url;
    /**
     * Stays null until a response has been parsed successfully in setValues; it is read by the
     * sign-up click.
     */
    String match_id;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_detail);
        // Extras are read before initViews because initViews puts backName and name into the two
        // TextViews; a missing extra is null.
        name = getIntent().getStringExtra("name");
        backName = getIntent().getStringExtra("backName");
        id = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        // The views and adapter must exist before initdata, since its callback ends in
        // mAdapter.setNewData.
        initViews();
        initdata();
        addListener();


    }

    private void initViews() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.rcv_recycler);
        btn_sign_up = (Button) findViewById(R.id.btn_sign_up);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.default_bg).showLastDivider().sizeResId(R.dimen.dp0_1).build());
        // The adapter starts empty and is filled only when setValues calls setNewData.
        mAdapter = new CompetitionDetailAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        //展示标题
        tv_back.setText(backName);
        tv_title.setText(name);
    }

    private void initdata() {
        JSONObject jsonObj = new JSONObject();
        try {
            // uid and token are not checked here, so the request is sent even when they are empty.
            jsonObj.put("uid", MainActivity.uid);
            jsonObj.put("token", MainActivity.token);
            jsonObj.put("article_category_id", id);
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url,params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // A reply without "alldata" is ignored silently: no toast is shown and the
                    // list stays empty.
                    if (response.has("alldata")) {
                        String realContent = response.getString("alldata");
                        byte[] de = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(de);
                        JSONObject object = new JSONObject(realContent);
                        Log.i("TAG", "obj=" + object);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        // Status 1 carries the payload under "data"; any other status only toasts
                        // the server's msg.
                        if (status == 1) {
                            JSONObject object1 = object.getJSONObject("data");
                            setValues(object1);
                        } else {
                            Toast.makeText(CompetitionDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(CompetitionDetailActivity.this, "解析错误", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Builds a new list on each call. Any missing key throws a JSONException, which is only
     * printed. Because setNewData is the last step, a failure part-way through discards every row
     * already added and leaves the adapter unchanged.
     */
    private void setValues(JSONObject object) {
        try {
            list = new ArrayList<>();
            JSONObject obj_match = object.getJSONObject("match");
            // All four arrays must be present, even if empty; a missing one aborts before any row
            // is built.
            JSONArray array_flow = object.getJSONArray("flows");
            JSONArray array_joins = object.getJSONArray("joins");
            JSONArray array_prizes = object.getJSONArray("prizes");
            JSONArray array_raters = object.getJSONArray("raters");


            //添加大赛详情头item
            list.add(new CompetitionDetailBean(CompetitionDetailAdapter.ALL_SCHEDULE_TOP, "大赛详情"));
            String title = "";
            //添加大赛基本信息
             match_id = obj_match.getString("match_id");
                 title = obj_match.getString("title");
                 String detail = obj_match.getString("detail");
                 String start_ymd = obj_match.getString("start_ymd");
                 obj_match.getString("start_time");
                 String organizers = obj_match.getString("organizers");
                 String address = obj_match.getString("address");
                 obj_match.getString("end_time");
                 String end_ymd = obj_match.getString("end_ymd");
            // The match always yields six DETAIL_ITEM rows, in this fixed order, each a label
            // prefix plus the value. Together with the header, that gives 7 rows before any group.
            list.add(new CompetitionDetailBean(CompetitionDetailAdapter.DETAIL_ITEM, "大赛标题："+title));
            list.add(new CompetitionDetailBean(CompetitionDetailAdapter.DETAIL_ITEM, "大赛简介："+detail));
            list.add(new CompetitionDetailBean(CompetitionDetailAdapter.DETAIL_ITEM, "主办方："+organizers));
            list.add(new CompetitionDetailBean(CompetitionDetailAdapter.DETAIL_ITEM, "开始时间："+start_ymd));
            list.add(new CompetitionDetailBean(CompetitionDetailAdapter.DETAIL_ITEM, "结束时间："+end_ymd));
            list.add(new CompetitionDetailBean(CompetitionDetailAdapter.DETAIL_ITEM, "大赛地址："+address));

            // Each non-empty group adds one header plus one row per element, and an empty group
            // adds nothing. For example, 2 flows, no prizes, no joins and 3 raters give 7 + 3 + 4
            // = 14 rows. Groups are shown as flows, prizes, joins, raters, whatever order the
            // arrays were read in.
            if (array_flow.length()>0) {
                //添加大赛流程
                list.add(new CompetitionDetailBean(CompetitionDetailAdapter.ALL_SCHEDULE_TOP, "大赛项目"));
                for (int i = 0; i < array_flow.length(); i++) {
                    JSONObject obj = array_flow.getJSONObject(i);
                    String title_flow = obj.getString("title");
                    String flow_time = obj.getString("flow_time");
                    FlowsEntity entity = new FlowsEntity();
                    entity.setTitle(title_flow);
                    entity.setTime(flow_time);
                    list.add(new CompetitionDetailBean(CompetitionDetailAdapter.PROJECT_ITEM, entity));
                }

            }
            if (array_prizes.length()>0) {
                //添加大赛奖励
                list.add(new CompetitionDetailBean(CompetitionDetailAdapter.ALL_SCHEDULE_TOP, "比赛奖励"));
                for (int i = 0; i < array_prizes.length(); i++) {
                    JSONObject obj = array_prizes.getJSONObject(i);
                    String rank = obj.getString("rank");
                    String prize = obj.getString("prize");
                    PrizesEntity entity = new PrizesEntity();
                    entity.setRank(rank);
                    entity.setPrize(prize);
                    list.add(new CompetitionDetailBean(CompetitionDetailAdapter.MATCH_AWARD, entity));
                }
            }

            if (array_joins.length()>0){
                //添加参赛人员
                list.add(new CompetitionDetailBean(CompetitionDetailAdapter.ALL_SCHEDULE_TOP, "参赛人员"));
                for (int i = 0; i < array_joins.length(); i++) {
                    JSONObject obj = array_joins.getJSONObject(i);
                    // This local name shadows the activity's name field, so the title passed on as
                    // backName at sign-up is not overwritten.
                    String name = obj.getString("linkman");
                    String create_ymd = obj.getString("create_ymd");
                    String phone = obj.getString("phone");
                    JoinsEntity entity = new JoinsEntity();
                    entity.setName(name);
                    entity.setPhone(phone);
                    entity.setCreate_ymd(create_ymd);
                    list.add(new CompetitionDetailBean(CompetitionDetailAdapter.JOINS_ITEM, entity));
                }
            }

            if (array_raters.length()>0) {
                //添加评委
                list.add(new CompetitionDetailBean(CompetitionDetailAdapter.ALL_SCHEDULE_TOP, "评委"));
                for (int i = 0; i < array_raters.length(); i++) {
                    JSONObject obj = array_raters.getJSONObject(i);
                    String name = obj.getString("name");
                    String place = obj.getString("place");
                    String avatar = obj.getString("avatar");
                    RatersEntity entity = new RatersEntity();
                    entity.setName(name);
                    entity.setPlace(place);
                    entity.setAvatar(avatar);
                    list.add(new CompetitionDetailBean(CompetitionDetailAdapter.RATERS_ITEM, entity));
                }
            }
            // Reached only if every key parsed, so the adapter replaces its contents all at once.
            mAdapter.setNewData(list);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void addListener() {
        tv_back.setOnClickListener(click);
        btn_sign_up.setOnClickListener(click);
    }

    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.btn_sign_up:
                    // An empty uid or token sends the user to log in instead of to sign-up.
                    if (TextUtils.isEmpty(MainActivity.uid)||TextUtils.isEmpty(MainActivity.token)) {
                        startActivity(new Intent(CompetitionDetailActivity.this, LoginActivity.class));
                    }else {
                        Intent intent = new Intent(CompetitionDetailActivity.this,CompetitionSingUpActivity.class);
                        // If no response has been parsed yet, match_id is still null when this
                        // extra is put.
                        intent.putExtra("match_id",match_id);
                        intent.putExtra("name","大赛报名");
                        // This screen's title becomes the next screen's back label, matching how
                        // this screen received backName.
                        intent.putExtra("backName",name);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };
}
