/*
 * Runs an exhibitor sign-up form: it fetches option lists, lets the user pick values from list
 * dialogs, and posts the filled form. onCreate binds the views, starts the country, industry and
 * area request, then wires the listeners. Each request puts uid and token from MainActivity plus
 * its own fields into a JSON object, DES-encrypts it, Base64-encodes it into one "alldata" form
 * field, and decodes the reply the same way before reading status, msg and data. Every list pick
 * arrives through one adapter listener that dispatches on the item's type, showing the name in a
 * view and storing the id in a field that submit later sends.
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
 * Picked values are kept as a pair: the name shown in a text view and the id stored in a field.
 * Only the stored ids reach the server, so changing a view's text alone changes nothing that is
 * submitted.
 */
public class ZSSingUpActivity extends Activity {
    private TextView tv_back;
    private TextView tv_choice_zq;//选择展区
    private EditText et_company;//公司名称
    private EditText et_zp_info;//展品信息
    private EditText et_contacts;//联系人
    private EditText et_phone_num;//手机号
    private EditText et_bg_phone;//办公电话
    private EditText et_fax;//传真
    private EditText et_mailbox;//邮箱
    private EditText et_qq;//qq号
    private EditText et_wx;//微信号
    private TextView tv_choice_province;//选择省
    private TextView tv_choice_city;//选择市
    private TextView tv_choice_area;//选择区
    private EditText et_address;//详细地址
    private Button btn_sub;//提交报名
    private EditText et_gsmj;//工作面积
    private EditText et_company_en;//公司英文名称
    private EditText et_website;//公司网址
    private EditText et_post;//职务
    private TextView tv_countrys;//国家或地区
    private TextView tv_industrys;//所属行业
    private TextView tv_areas;//展区类别
    /**
     * Stand type sent as area_type: 1 after the "need" choice, 2 after "no need". It starts at 1,
     * so submitting without opening that choice sends 1.
     */
    private int is_need_ad = 0;//需不需要申报广告
    /**
     * One adapter serves every list dialog. Each dialog_zq call swaps its data, and its item
     * listener is set once in addListener.
     */
    private DialogAdapter dialog_adapter;
    /**
     * Holds the latest province, city or district list, or the areas list from choiceZQ. Each
     * successful reply replaces it with a new list.
     */
    private ArrayList<BoothEntity> list_booth;
    /**
     * Filled once by initdata with entity types 7, 8 and 6; all three stay null until that request
     * succeeds.
     */
    private ArrayList<BoothEntity> lis_countrys;
    private ArrayList<BoothEntity> lis_industrys;
    private ArrayList<BoothEntity> lis_area;
    private RecyclerView rcv_recycler;
    /**
     * dialog_zq holds the newest list dialog and dialog the newest bottom choice dialog. Each open
     * builds a new one and overwrites the field.
     */
    private AlertDialog dialog_zq;
    private AlertDialog dialog;
    private int area_type = 1;
    /**
     * area_id is sent to the areas request in choiceZQ. area_id1 is what submit sends under
     * "area_id" and is set only by a type 2 pick. p_area_id is set by type 1 or 6 picks.
     */
    private String area_id;//提交的展区ID
    /**
     * Region progress: 0 at start, 4 after a province pick, 5 after a city, 3 after a district.
     * The city click accepts 4, 5 or 3 and the district click 5 or 3. For example, with type at 4
     * a district tap only shows a toast.
     */
    private int type;
    /**
     * Parent code sent to the region request: empty for provinces, province_id for cities, city_id
     * for districts. The click handlers set it just before each request, overriding what the item
     * listener left.
     */
    private String RegionCode_id;
    private String p_area_id;
    private String country_id;
    private String industry_id;
    private String province_id;
    private String city_id;
    private String county_id;
    private String area_id1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zs_sing_up);
        initViews();
        // The lists request only starts here and its reply comes later, so the country, industry
        // and area lists are still null until it succeeds.
        initdata();
        addListener();
    }

    private void initViews() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_choice_zq = (TextView) findViewById(R.id.tv_choice_zq);
        et_company = (EditText) findViewById(R.id.et_company);
        et_zp_info = (EditText) findViewById(R.id.et_zp_info);
        et_contacts = (EditText) findViewById(R.id.et_contacts);
        et_phone_num = (EditText) findViewById(R.id.et_phone_num);
        et_bg_phone = (EditText) findViewById(R.id.et_bg_phone);
        et_fax = (EditText) findViewById(R.id.et_fax);
        et_mailbox = (EditText) findViewById(R.id.et_mailbox);
        et_qq = (EditText) findViewById(R.id.et_qq);
        et_wx = (EditText) findViewById(R.id.et_wx);
        tv_choice_province = (TextView) findViewById(R.id.tv_choice_province);
        tv_choice_city = (TextView) findViewById(R.id.tv_choice_city);
        tv_choice_area = (TextView) findViewById(R.id.tv_choice_area);
        et_address = (EditText) findViewById(R.id.et_address);
        btn_sub = (Button) findViewById(R.id.btn_sub);
        et_gsmj = (EditText) findViewById(R.id.et_gsmj);
        et_company_en = (EditText) findViewById(R.id.et_company_en);
        et_website = (EditText) findViewById(R.id.et_website);
        et_post = (EditText) findViewById(R.id.et_post);
        tv_countrys = (TextView) findViewById(R.id.tv_countrys);
        tv_industrys = (TextView) findViewById(R.id.tv_industrys);
        tv_areas = (TextView) findViewById(R.id.tv_areas);

        // Moving focus to this text view at start keeps it off the first EditText, so no input
        // field is focused when the screen opens.
        tv_choice_zq.setFocusable(true);//获取焦点
        tv_choice_zq.setFocusableInTouchMode(true);
        tv_choice_zq.requestFocus();

        // Created here so that addListener can attach its item listener. dialog_zq later sets it
        // on each new RecyclerView.
        dialog_adapter = new DialogAdapter();
    }

    private void addListener() {
        tv_back.setOnClickListener(click);
        tv_choice_zq.setOnClickListener(click);
        tv_choice_province.setOnClickListener(click);
        tv_choice_city.setOnClickListener(click);
        tv_choice_area.setOnClickListener(click);
        btn_sub.setOnClickListener(click);
        tv_countrys.setOnClickListener(click);
        tv_industrys.setOnClickListener(click);
        tv_areas.setOnClickListener(click);


        // Handles every list dialog pick. It dismisses the list dialog, then acts on the entity
        // type. Types 1 and 6 set the area ids, 2 sets the stand id, and 3 to 5 walk the province,
        // city, district chain. Type 7 sets the country and 8 the industry. Items that are not
        // BoothEntity are ignored.
        dialog_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getItem(position) instanceof BoothEntity) {
                    BoothEntity entity = (BoothEntity) adapter.getItem(position);
                    if (dialog_zq != null) {
                        dialog_zq.dismiss();
                    }
                    if (entity.getType() == 1) {//选择展区返回的
                        tv_choice_zq.setText(entity.getName());
                        area_id = entity.getId();
                        p_area_id = entity.getId();
                    } else if (entity.getType() == 2) {//标准展台的id
                        // A stand pick clears area_id and keeps its own id in area_id1 for submit.
                        area_id = "";
                        area_id1 = entity.getId();
                    } else if (entity.getType() == 3) {//选择省
                        tv_choice_province.setText(entity.getName());
                        RegionCode_id = entity.getId();
                        province_id = entity.getId();
                        // Choosing a province clears the city and district, both shown and stored.
                        // It sets type to 4, so the city is the only level that may be picked
                        // next.
                        type = 4;
                        tv_choice_city.setText("");
                        tv_choice_area.setText("");
                        // Null ids are left out of the submit JSON, since JSONObject.put with a
                        // null value removes the key.
                        city_id = null;
                        county_id = null;
                    } else if (entity.getType() == 4) {//选择市
                        tv_choice_city.setText(entity.getName());
                        RegionCode_id = entity.getId();
                        city_id = entity.getId();
                        // Moves type to 5 and clears the district, which belonged to the old city.
                        type = 5;
                        tv_choice_area.setText("");
                        county_id = null;
                    } else if (entity.getType() == 5) {//选择区
                        tv_choice_area.setText(entity.getName());
                        // After a district the chain is complete; type 3 still lets the user pick
                        // the city or district again.
                        RegionCode_id = "";
                        county_id = entity.getId();
                        type = 3;
                    } else if (entity.getType() == 6) {//选择展区类别
                        tv_areas.setText(entity.getName());
                        area_id = entity.getId();
                        p_area_id = entity.getId();
                    } else if (entity.getType() == 7) {//选择国家
                        tv_countrys.setText(entity.getName());
                        country_id= entity.getId();
                    } else if (entity.getType() == 8) {//选择所属行业
                        tv_industrys.setText(entity.getName());
                        industry_id = entity.getId();
                    }
                }
            }
        });
    }

    /**
     * Shared by the form's views and by views inside both dialogs; it dispatches on view id. The
     * ids tv_need, tv_no_need and tv_cancle come from the dialog layouts, not the form.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_choice_zq://选择展区
                    dialog();
                    break;
                case R.id.tv_back:
                    finish();
                    break;
                // Picks in the bottom dialog set area_type and show the choice in tv_choice_zq
                // without sending any request.
                case R.id.tv_need://需要
                    area_type = 1;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    tv_choice_zq.setText("标准装修站台");
                    break;
                case R.id.tv_no_need://不需要
                    area_type = 2;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    tv_choice_zq.setText("光地展台");
                    break;
                // Closes whichever dialogs exist. Both are checked because this cancel id is used
                // in both dialog layouts.
                case R.id.tv_cancle:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (dialog_zq != null) {
                        dialog_zq.dismiss();
                    }
                    break;
                case R.id.tv_choice_province://选择省
                    // The province list is asked for with an empty parent code.
                    RegionCode_id = "";
                    choiceAddress("选择省", 3);
                    break;
                case R.id.tv_choice_city://选择市
                    // The request uses province_id as its parent. The type check below stops a
                    // request while no province is picked.
                    RegionCode_id = province_id;
                    if (type == 4 || type == 5 || type == 3) {
                        choiceAddress("选择市", 4);
                    } else {
                        Toast.makeText(ZSSingUpActivity.this, "请选择省份", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.tv_choice_area://选择区
                    // Same pattern one level down: city_id is the parent, and a city must be
                    // picked first.
                    RegionCode_id = city_id;
                    if (type == 5 || type == 3) {
                        choiceAddress("选择区", 5);
                    } else {
                        Toast.makeText(ZSSingUpActivity.this, "请选择城市", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.btn_sub://提交报名
                    submit();
                    break;
                case R.id.tv_countrys://国家或地区
                    // These three reuse the lists loaded by initdata. The number picks the list
                    // that dialog_zq shows: 3 countries, 4 industries, 2 areas.
                    dialog_zq("国家或地区", 3);
                    break;
                case R.id.tv_industrys://所属行业
                    dialog_zq("所属行业", 4);
                    break;
                case R.id.tv_areas://展区类别
                    dialog_zq("展区类别", 2);
                    break;
            }
        }
    };

    /**
     * Loads countries, industries and area categories in one request. Each entry becomes a
     * BoothEntity with type 7, 8 or 6, so the item listener can tell the picks apart.
     */
    private void initdata() {
        JSONObject jsonObj = new JSONObject();//这是直接发的对象
        try {
            jsonObj.put("uid", MainActivity.uid);
            jsonObj.put("token", MainActivity.token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        // Encrypts the JSON text bytes with DES and wraps them in Base64 so they travel as one
        // form field. The reply is undone in the reverse order.
        byte[] buff_values = StringUtils.DES.encrypt(jsonObj.toString().getBytes());
        String value = Base64.encodeBytes(buff_values);
        params.put("alldata", value);
        String url = "https://api.expo-app.example/main/country.html";
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // A reply without "alldata" is ignored with no message to the user.
                    if (response.has("alldata")) {
                        String realContent = response.getString("alldata");//解密
                        byte[] decode = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(decode);
                        JSONObject object = new JSONObject(realContent);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        if (status == 1) {
                            JSONObject dataObject = object.getJSONObject("data");
                            // getJSONArray throws when a key is absent. All four arrays,
                            // certificates included, must be present, or the catch below skips
                            // building any list.
                            JSONArray array_countrys = dataObject.getJSONArray("countrys");
                            JSONArray array_industrys = dataObject.getJSONArray("industrys");
                            JSONArray array_areas = dataObject.getJSONArray("areas");
                            dataObject.getJSONArray("certificates");

                            // The lists are created only after every array has been read, and they
                            // replace any earlier ones.
                            lis_area = new ArrayList<>();
                            lis_countrys = new ArrayList<>();
                            lis_industrys = new ArrayList<>();

                            // Area entries carry p_area_id, which a type 6 pick stores as both
                            // area_id and p_area_id.
                            for (int i = 0; i < array_areas.length(); i++) {//展区
                                JSONObject obj = array_areas.getJSONObject(i);
                                String p_area_id = obj.getString("p_area_id");
                                String name = obj.getString("name");
                                BoothEntity entity = new BoothEntity();
                                entity.setId(p_area_id);
                                entity.setName(name);
                                entity.setType(6);
                                lis_area.add(entity);
                            }
                            for (int i = 0; i < array_countrys.length(); i++) {//国家和地区
                                JSONObject obj = array_countrys.getJSONObject(i);
                                String country_id = obj.getString("country_id");
                                String name = obj.getString("name");
                                BoothEntity entity = new BoothEntity();
                                entity.setId(country_id);
                                entity.setName(name);
                                entity.setType(7);
                                lis_countrys.add(entity);
                            }
                            for (int i = 0; i < array_industrys.length(); i++) {//所属行业
                                JSONObject obj = array_industrys.getJSONObject(i);
                                String industry_id = obj.getString("industry_id");
                                String name = obj.getString("name");
                                BoothEntity entity = new BoothEntity();
                                entity.setId(industry_id);
                                entity.setName(name);
                                entity.setType(8);
                                lis_industrys.add(entity);
                            }

                        } else {
                            // A non-1 status shows the server's msg, and the lists stay as they
                            // were.
                            Toast.makeText(ZSSingUpActivity.this, msg, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 选择展区*/
    private void choiceZQ(final String name, final int type) {
        JSONObject jsonObj = new JSONObject();//这是直接发的对象
        try {
            jsonObj.put("uid", MainActivity.uid);
            jsonObj.put("token", MainActivity.token);
            // A null area_id removes the key, so the request then carries only uid and token.
            jsonObj.put("area_id", area_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        byte[] buff_values = StringUtils.DES.encrypt(jsonObj.toString().getBytes());
        String value = Base64.encodeBytes(buff_values);
        params.put("alldata", value);
        String url = "https://api.expo-app.example/until/area.html";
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
                    if (response.has("alldata")) {
                        String realContent = response.getString("alldata");//解密
                        byte[] decode = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(decode);
                        JSONObject object = new JSONObject(realContent);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        if (status == 1) {
                            JSONObject obj = object.getJSONObject("data");
                            JSONArray array = obj.getJSONArray("areas");
                            list_booth = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj_area = array.getJSONObject(i);
                                String area_id = obj_area.getString("area_id");
                                String name = obj_area.getString("name");
                                BoothEntity entity = new BoothEntity();
                                entity.setId(area_id);
                                entity.setName(name);
                                entity.setType(type);
                                list_booth.add(entity);
                            }
                        } else {
                            Base.showToast(ZSSingUpActivity.this, msg, Toast.LENGTH_LONG);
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

    /**
     * 选择地区，省或其他
     * */
    private void choiceAddress(final String name, final int type) {
        JSONObject jsonObj = new JSONObject();//这是直接发的对象
        try {
            jsonObj.put("uid", MainActivity.uid);
            jsonObj.put("token", MainActivity.token);
            jsonObj.put("RegionCode_id", RegionCode_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        byte[] buff_values = StringUtils.DES.encrypt(jsonObj.toString().getBytes());
        String value = Base64.encodeBytes(buff_values);
        params.put("alldata", value);
        String url = "https://api.expo-app.example/until/region.html";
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
                    if (response.has("alldata")) {
                        String realContent = response.getString("alldata");//解密
                        byte[] decode = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(decode);
                        JSONObject object = new JSONObject(realContent);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        if (status == 1) {
                            JSONObject obj = object.getJSONObject("data");
                            JSONArray array = obj.getJSONArray("citys");
                            list_booth = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj_area = array.getJSONObject(i);
                                // RegionCode becomes the entity id. A later pick stores it as
                                // province_id, city_id or county_id.
                                String area_id = obj_area.getString("RegionCode");
                                String regionName = obj_area.getString("RegionName");
                                BoothEntity entity = new BoothEntity();
                                entity.setId(area_id);
                                entity.setName(regionName);
                                entity.setType(type);
                                list_booth.add(entity);
                            }
                            // The dialog opens only after a successful reply and shows list_booth.
                            // After a failure or a non-1 status, no dialog opens.
                            dialog_zq(name, 1);
                        } else {
                            Base.showToast(ZSSingUpActivity.this, msg, Toast.LENGTH_LONG);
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

    /**
     * 提交报名表
     * */
    private void submit() {
        JSONObject jsonObj = new JSONObject();//这是直接发的对象
        try {
            jsonObj.put("uid", MainActivity.uid);
            jsonObj.put("token", MainActivity.token);
            // A fixed type 3 in the body. It is unrelated to the region progress field of the same
            // name.
            jsonObj.put("type", 3);
            // No field is checked here; empty text is sent as an empty string.
            jsonObj.put("company", et_company.getText().toString());
            jsonObj.put("company_en", et_company_en.getText().toString());
            // Ids that were never picked, or were cleared by a later province or city change, are
            // null and so left out of the JSON.
            jsonObj.put("province_id", province_id);
            jsonObj.put("city_id", city_id);
            jsonObj.put("county_id", county_id);
            jsonObj.put("address", et_address.getText().toString());
            jsonObj.put("company_tel", et_bg_phone.getText().toString());
            jsonObj.put("fax", et_fax.getText().toString());
            jsonObj.put("email", et_mailbox.getText().toString());
            jsonObj.put("website", et_website.getText().toString());
            jsonObj.put("linkman", et_contacts.getText().toString());
            jsonObj.put("position", et_post.getText().toString());
            jsonObj.put("phone", et_phone_num.getText().toString());
            jsonObj.put("p_area_id", p_area_id);
            // The stand id from a type 2 pick goes under the key "area_id".
            jsonObj.put("area_id", area_id1);
            jsonObj.put("area_type", area_type);
            jsonObj.put("area_value", et_gsmj.getText().toString());
            jsonObj.put("country_id", country_id);
            jsonObj.put("industry_id", industry_id);
            jsonObj.put("p_area_id", p_area_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        byte[] buff_values = StringUtils.DES.encrypt(jsonObj.toString().getBytes());
        String value = Base64.encodeBytes(buff_values);
        params.put("alldata", value);
        String url = "https://api.expo-app.example/enroll/post.html";
        AsyncHttpClient client = new AsyncHttpClient();
        // ToastFailureHandler is given the activity; only onSuccess is overridden here.
        client.post(url, params, new ToastFailureHandler(ZSSingUpActivity.this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    if (response.has("alldata")) {
                        String realContent = response.getString("alldata");//解密
                        byte[] decode = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(decode);
                        JSONObject object = new JSONObject(realContent);
                        Log.i("TAG", "object=" + object);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        if (status == 1) {
                            Toast.makeText(ZSSingUpActivity.this, msg, Toast.LENGTH_LONG).show();
                            ZSSingUpActivity.this.finish();
                        } else {
                            Toast.makeText(ZSSingUpActivity.this, msg, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any decode or JSON failure after a success code shows a parse error toast,
                    // and the screen stays open.
                    Toast.makeText(ZSSingUpActivity.this, "解析错误", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 列表选择弹窗
     * @param title 标题名称
     * @param type 展示哪种类型的item
     * */
    private void dialog_zq(String title, int type) {
        dialog_zq = new AlertDialog.Builder(ZSSingUpActivity.this).create();
        Window window = dialog_zq.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.mystyle);
        // show() comes before setContentView because AlertDialog installs its own layout when
        // first shown, which would replace content set earlier.
        dialog_zq.show();
        WindowManager manager = getWindowManager();
        Display display = manager.getDefaultDisplay();
        int width = display.getWidth();//屏幕宽度
        display.getHeight();//屏幕高度

        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is set to the screen width; the height keeps the window default.
        lp.width = width;//设置宽度
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_recycle);
        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
        rcv_recycler = (RecyclerView) window.findViewById(R.id.rcv_recycler);
        tv_title.setText(title);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_zq.dismiss();
            }
        });

        // A view keeps only one click listener, so this shared handler replaces the one set just
        // above. Its cancel case dismisses both dialogs.
        tv_cancle.setOnClickListener(click);
        // Each call inflates a fresh RecyclerView, so the divider decoration is added once per
        // dialog.
        rcv_recycler.setLayoutManager(new LinearLayoutManager(this));
        rcv_recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.default_bg)
                .showLastDivider()
                .sizeResId(R.dimen.dp0_1)
                .build());
        rcv_recycler.setAdapter(dialog_adapter);

        if (type == 1) {
            dialog_adapter.setNewData(list_booth);
        } else if (type == 2) {
            dialog_adapter.setNewData(lis_area);
        } else if (type == 3) {
            dialog_adapter.setNewData(lis_countrys);
        } else if (type == 4) {
            dialog_adapter.setNewData(lis_industrys);
        }
    }

    /**
     * 选择展区
     * */
    private void dialog() {
        dialog = new AlertDialog.Builder(ZSSingUpActivity.this).create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        dialog.show();
        WindowManager manager = getWindowManager();
        Display display = manager.getDefaultDisplay();
        int width = display.getWidth();//屏幕宽度

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;//设置宽度
        window.setAttributes(lp);
        // The content is set after show() for the same reason as in dialog_zq.
        window.setContentView(R.layout.dialog_bottom);
        TextView tv_need = (TextView) window.findViewById(R.id.tv_need);
        TextView tv_no_need = (TextView) window.findViewById(R.id.tv_no_need);
        TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
        tv_need.setOnClickListener(click);
        tv_no_need.setOnClickListener(click);
        tv_cancle.setOnClickListener(click);
    }
}
