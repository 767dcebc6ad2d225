/*
 * Media sign-up form: it collects company and contact details plus a province, city and area
 * picked from lists the server supplies, and posts them all in one request. Tapping a region field
 * calls choiceAddress with the parent code in RegionCode_id, which fills list_booth from the reply
 * and opens a list dialog. The shared dialog_adapter's item listener then stores the picked code
 * and advances type. type, the region ids and RegionCode_id are shared by the click listener, the
 * item listener and submit, and they enforce the order province, then city, then area. Every
 * request and reply uses the same JSON, DES and Base64 wrapping in an alldata field.
 */
package com.velnorio.sce.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velnorio.sce.MainActivity;
import com.velnorio.sce.R;
import com.velnorio.sce.Utils.utils.Base;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.Base64;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.StringUtils;
import com.velnorio.sce.adapter.DialogAdapter;
import com.velnorio.sce.entity.BoothEntity;
import com.velnorio.sce.net.ToastFailureHandler;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 媒体报名页面
 */

public class MTSingUpActivity extends Activity {

    private TextView tv_back;
    private EditText et_company;
    private EditText et_contacts;
    private EditText et_phone_num;
    private EditText et_bg_phone;
    private EditText et_fax;
    private EditText et_mailbox;
    private EditText et_qq;
    private EditText et_wx;
    private TextView tv_choice_province;
    private TextView tv_choice_city;
    private TextView tv_choice_area;
    private EditText et_address;
    private Button btn_sub;
    private EditText et_business_introduction;
    /**
     * One adapter serves every region dialog. Its item listener is set once in addListener, and
     * each new dialog shows the latest list_booth through it.
     */
    private DialogAdapter dialog_adapter;
    private ArrayList<BoothEntity> list_booth;
    private AlertDialog dialog_zq;
    /**
     * Parent code for the next region request: empty for the province list, the province code for
     * cities and the city code for areas.
     */
    private String RegionCode_id;
    private RecyclerView rcv_recycler;
    /**
     * Picker progress: 0 before any choice, 4 after a province, 5 after a city and 3 after an
     * area. City lists open for 3, 4 or 5, and area lists open for 3 or 5.
     */
    private int type;
    /**
     * Codes of the chosen regions, read by submit. A code still null is dropped from the request,
     * because org.json's put removes the key when the value is null.
     */
    private String province_id;
    private String city_id;
    private String county_id;
    //点击监听事件
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_back://点击返回
                    finish();
                    break;
                case R.id.tv_choice_province://选择省
                    // Provinces have no parent, so the code is cleared. Level 3 marks the returned
                    // entries as provinces.
                    RegionCode_id="";
                    choiceAddress("选择省",3);
                    break;
                case R.id.tv_choice_city://选择市
                    // Example: after picking a province with code 110000, type is 4, so this
                    // request sends 110000 and asks for level 4 entries.
                    RegionCode_id=province_id;
                    if (type ==4 || type ==5 || type ==3){
                        choiceAddress("选择市",4);
                    }else {
                        Toast.makeText(MTSingUpActivity.this,"请选择省份",Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.tv_choice_area://选择区
                    // After only a province has been picked, type is 4, so the area list is
                    // refused with a toast until a city is chosen.
                    RegionCode_id=city_id;
                    if (type ==5 || type ==3){
                        choiceAddress("选择区",5);
                    }else {
                        Toast.makeText(MTSingUpActivity.this,"请选择城市",Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.btn_sub://提交
                    submit();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mt_sing_up);
        initViews();
        addListener();
    }

    private void initViews() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        et_company = (EditText) findViewById(R.id.et_company);//公司名称
        et_contacts = (EditText) findViewById(R.id.et_contacts);//联系人
        et_phone_num = (EditText) findViewById(R.id.et_phone_num);//手机号
        et_bg_phone = (EditText) findViewById(R.id.et_bg_phone);//办公电话
        et_fax = (EditText) findViewById(R.id.et_fax);//传真
        et_mailbox = (EditText) findViewById(R.id.et_mailbox);//邮箱
        et_qq = (EditText) findViewById(R.id.et_qq);//qq
        et_wx = (EditText) findViewById(R.id.et_wx);//微信
        tv_choice_province = (TextView) findViewById(R.id.tv_choice_province);//选择省
        tv_choice_city = (TextView) findViewById(R.id.tv_choice_city);//选择市
        tv_choice_area = (TextView) findViewById(R.id.tv_choice_area);//选择区
        et_address = (EditText) findViewById(R.id.et_address);//详细地址
        btn_sub = (Button) findViewById(R.id.btn_sub);//提交
        et_business_introduction = (EditText) findViewById(R.id.et_business_introduction);//商务介绍
        // Giving focus to the back view keeps the first text field from taking focus when the
        // screen opens.
        tv_back.setFocusable(true);
        tv_back.setFocusableInTouchMode(true);
        tv_back.requestFocus();
        dialog_adapter = new DialogAdapter();
    }
    private void addListener() {
        tv_back.setOnClickListener(click);
        tv_choice_province.setOnClickListener(click);
        tv_choice_city.setOnClickListener(click);
        tv_choice_area.setOnClickListener(click);
        btn_sub.setOnClickListener(click);
        dialog_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The entity's type is the level passed to choiceAddress when the list was built,
                // so it tells which field this pick belongs to.
                if (adapter.getItem(position) instanceof BoothEntity){
                    BoothEntity entity = (BoothEntity) adapter.getItem(position);
                    if (dialog_zq != null) {
                        dialog_zq.dismiss();
                    }
                    // A new province clears the city and area text and codes, which belonged to
                    // the old province, and moves type to 4.
                    if (entity.getType()==3){
                        tv_choice_province.setText(entity.getName());
                        RegionCode_id=entity.getId();
                        type=4;
                        province_id=entity.getId();
                        tv_choice_city.setText("");
                        tv_choice_area.setText("");
                        city_id=null;
                        county_id=null;
                    }else if (entity.getType()==4){
                        // A new city clears only the area and moves type to 5.
                        tv_choice_city.setText(entity.getName());
                        RegionCode_id=entity.getId();
                        type=5;
                        city_id=entity.getId();
                        tv_choice_area.setText("");
                        county_id=null;
                    }else if (entity.getType()==5){
                        // An area completes the choice. type 3 still allows choosing a city or
                        // area again.
                        tv_choice_area.setText(entity.getName());
                        RegionCode_id="";
                        type=3;
                        county_id=entity.getId();
                    }
                }
            }
        });
    }
    //点击省或市，获取选择的数据
    private void choiceAddress(final String name,final int type) {
        // The type parameter hides the field of the same name, so setType below records the
        // requested level, not the picker state. name is the dialog title.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("uid",MainActivity.uid);
            jsonObj.put("token",MainActivity.token);
            jsonObj.put("RegionCode_id",RegionCode_id);
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));
        String url = "https://api.fairapp.example/until/region.html";
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url,params,new JsonHttpResponseHandler(){
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // A reply without alldata opens no dialog, and neither does a status other
                    // than 1, which only toasts msg. Parse errors are only logged, so the user
                    // sees no message.
                    if (response.has("alldata")){
                        String realContent = response.getString("alldata");
                        byte[] de = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(de);
                            JSONObject object = new JSONObject(realContent);
                            Log.i("TAG", "object="+object);
                            int status = object.getInt("status");
                            String msg = object.getString("msg");
                            if (status ==1) {
                                JSONObject obj = object.getJSONObject("data");
                                JSONArray array = obj.getJSONArray("citys");
                                // Each reply gets a fresh list, so the dialog holds only this
                                // level's entries. Each RegionCode and RegionName pair becomes one
                                // entity.
                                list_booth = new ArrayList<>();
                                for (int i=0;i<array.length();i++){
                                    JSONObject obj_area = array.getJSONObject(i);
                                    String area_id = obj_area.getString("RegionCode");
                                    // This name is scoped to the loop, so the dialog_zq call below
                                    // receives the title passed to choiceAddress, not a region
                                    // name.
                                    String name = obj_area.getString("RegionName");
                                    BoothEntity entity = new BoothEntity();
                                    entity.setId(area_id);
                                    entity.setName(name);
                                    entity.setType(type);
                                    list_booth.add(entity);
                                }
                                dialog_zq(name);
                            }else {
                                Base.showToast(MTSingUpActivity.this,msg,Toast.LENGTH_LONG);
                            }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
    //提交
    private void submit() {
        // Text fields are sent as typed, and empty ones are sent as empty strings. Region codes
        // still null are dropped by put, so those keys are absent from the request.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("uid",MainActivity.uid);//用户uid
            jsonObj.put("token",MainActivity.token);//用户token
            jsonObj.put("type",2);
            jsonObj.put("company",et_company.getText().toString());//公司名称
            jsonObj.put("linkman",et_contacts.getText().toString());//联系人
            jsonObj.put("phone",et_phone_num.getText().toString());//手机号
            jsonObj.put("company_tel",et_bg_phone.getText().toString());//办公电话
            jsonObj.put("fax",et_fax.getText().toString());//传真
            jsonObj.put("email",et_mailbox.getText().toString());//邮箱
            jsonObj.put("qq",et_qq.getText().toString());//qq号
            jsonObj.put("weixin",et_wx.getText().toString());//微信号
            jsonObj.put("province_id",province_id);//省份
            jsonObj.put("city_id",city_id);//城市
            jsonObj.put("county_id",county_id);//地区
            jsonObj.put("address",et_address.getText().toString());//详细地址
            jsonObj.put("remark",et_business_introduction.getText().toString());//商务介绍
        }catch (Exception e){
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));
        String url = "https://api.fairapp.example/enroll/post.html";
        AsyncHttpClient client = new AsyncHttpClient();
        // ToastFailureHandler receives request failures, and this override handles a parsed JSON
        // reply.
        client.post(url,params, new ToastFailureHandler(MTSingUpActivity.this){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (response.has("alldata")){
                        String realContent = response.getString("alldata");
                        byte[] de = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(de);
                        JSONObject object = new JSONObject(realContent);
                        Log.i("TAG", "object="+object);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        // On status 1 the form closes. The server's msg is toasted whether or not
                        // the status is 1.
                        if (status ==1) {
                            finish();
                        }
                        Toast.makeText(MTSingUpActivity.this,msg,Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached when alldata fails to decode or decrypt, or when status or msg is
                    // missing.
                    Toast.makeText(MTSingUpActivity.this, "解析错误", Toast.LENGTH_LONG).show();
                }
            }
        });

    }
    //点击弹出框
    private void dialog_zq(String name) {
        // A new dialog is built on every call and kept in dialog_zq, so the item listener and the
        // cancel button dismiss the one now showing.
        dialog_zq = new AlertDialog.Builder(MTSingUpActivity.this).create();
        Window window = dialog_zq.getWindow();
        window.setGravity(Gravity.CENTER);//居中
        window.setWindowAnimations(R.style.mystyle);
        // show() comes before the size and layout changes, which are then applied to the
        // already-shown window.
        dialog_zq.show();
        WindowManager manager = getWindowManager();
        Display display = manager.getDefaultDisplay();
        // Full display width and two thirds of the height: on a 1080×1920 display the dialog is
        // 1080 wide and 1920*2/3 = 1280 high.
        int width = display.getWidth();
        int hight = display.getHeight();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;//设置对话框的宽
        lp.height = hight*2/3;//设置对话框的高
        window.setAttributes(lp);
        // The custom layout replaces the dialog's content, so the title, cancel and list views are
        // looked up through the window.
        window.setContentView(R.layout.dialog_recycle);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
        rcv_recycler = (RecyclerView) window.findViewById(R.id.rcv_recycler);
        tv_title.setText(name);
        tv_cancle.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                dialog_zq.dismiss();

            }
        });
        //刷新列表
        rcv_recycler.setLayoutManager(new LinearLayoutManager(this));
        // Each call inflates a new RecyclerView, so this divider is added once per list, not
        // stacked.
        rcv_recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.default_bg)
                .showLastDivider()
                .sizeResId(R.dimen.dp0_1)
                .build());
        // The shared adapter moves to the new list view, and setNewData shows the list_booth just
        // filled by the reply.
        rcv_recycler.setAdapter(dialog_adapter);
        dialog_adapter.setNewData(list_booth);
    }
}
