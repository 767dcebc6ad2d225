/*
 * Runs a sign-up form in which the user types contact and company details and picks sex, province,
 * city, county, certificate type, country and industry from pop-up lists, then posts the whole
 * form. Every server call builds a JSON object holding MainActivity.uid and token, DES-encrypts it
 * and Base64-encodes it into an "alldata" parameter; replies are read back the same way, and only
 * a decoded status of 1 counts as success. initdata fills the certificate, country and industry
 * lists once at startup. choiceAddress fetches one region level at a time using RegionCode_id. All
 * picker dialogs share one adapter, whose item listener sends each chosen entity to its field by
 * the entity's type number.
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
 * The screen state is the set of id fields below: submit reads them directly, so each one holds
 * whatever the user last picked, or null if nothing was picked.
 */
public class GZSingUpActivity extends Activity {

    private TextView tv_back;
    private EditText et_company;
    private EditText et_phone_num;
    private EditText et_bg_phone;
    private EditText et_mailbox;
    private TextView tv_choice_province;
    private TextView tv_choice_city;
    private TextView tv_choice_area;
    private EditText et_address;
    private Button btn_sub;
    private EditText et_name;
    private EditText et_post;
    private EditText et_id_card;
    private TextView tv_sex;
    private TextView tv_certificates;
    private TextView tv_countrys;
    private TextView tv_industrys;
    /**
     * Sex code sent with the form: 0 by default and for the third option, 1 and 2 for the other
     * two choices in the sex dialog.
     */
    private int sexID = 0;
    /**
     * Sex dialog, rebuilt on every tap of tv_sex; kept in a field so the shared click handler can
     * dismiss it.
     */
    private AlertDialog dialog;
    /**
     * List picker dialog, rebuilt on each open; the adapter's item listener and the cancel case
     * dismiss it through this field.
     */
    private AlertDialog dialog_zq;

    /**
     * A single adapter serves every list picker, so its one item listener must tell entries apart
     * by BoothEntity type: 3 to 5 are regions, 6 certificates, 7 countries, 8 industries.
     */
    private DialogAdapter dialog_adapter;

    /**
     * Region entries from the latest choiceAddress reply; this list is replaced on each reply, so
     * it only ever holds one level.
     */
    private ArrayList<BoothEntity> list_booth;
    private RecyclerView rcv_recycler;
    /**
     * Region codes from the picked province, city and county; choosing a higher level resets the
     * lower ones to null.
     */
    private String province_id;
    private String city_id;
    private String county_id;
    private String certificate_id;
    private String country_id;
    private String industry_id;
    /**
     * These lists stay null until initdata gets a status 1 reply, so opening their pickers before
     * that hands the adapter null.
     */
    private ArrayList<BoothEntity> lis_certificates;
    private ArrayList<BoothEntity> lis_countrys;
    private ArrayList<BoothEntity> lis_industrys;
    /**
     * Region progress gate, 0 at first: 4 after a province, 5 after a city, 3 after a county. The
     * city picker opens only for 3, 4 or 5, and the county picker only for 3 or 5.
     */
    private int type;
    private String p_area_id;
    /**
     * Parent code sent to the region service; the click handler sets it just before each region
     * request: empty for provinces, province_id for cities, city_id for counties.
     */
    private String RegionCode_id;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gz_sing_up);
        // Views must be bound and the adapter created before addListener attaches listeners to
        // them; initdata only starts a background request, so its order here is free.
        initViews();
        initdata();
        addListener();
    }


    private void initViews() {
        tv_back = (TextView) findViewById(R.id.tv_back);
        et_company = (EditText) findViewById(R.id.et_company);
        et_phone_num = (EditText) findViewById(R.id.et_phone_num);
        et_bg_phone = (EditText) findViewById(R.id.et_bg_phone);
        et_mailbox = (EditText) findViewById(R.id.et_mailbox);
        tv_choice_province = (TextView) findViewById(R.id.tv_choice_province);
        tv_choice_city = (TextView) findViewById(R.id.tv_choice_city);
        tv_choice_area = (TextView) findViewById(R.id.tv_choice_area);
        et_address = (EditText) findViewById(R.id.et_address);
        btn_sub = (Button) findViewById(R.id.btn_sub);
        et_name = (EditText) findViewById(R.id.et_name);
        et_post = (EditText) findViewById(R.id.et_post);
        et_id_card = (EditText) findViewById(R.id.et_id_card);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_certificates = (TextView) findViewById(R.id.tv_certificates);
        tv_countrys = (TextView) findViewById(R.id.tv_countrys);
        tv_industrys = (TextView) findViewById(R.id.tv_industrys);


        // Gives the back view focus at startup, so focus does not fall on the first input field.
        tv_back.setFocusable(true);
        tv_back.setFocusableInTouchMode(true);
        tv_back.requestFocus();

        // Created here, before addListener sets its item listener and before any dialog_zq call
        // attaches it to a RecyclerView.
        dialog_adapter = new DialogAdapter();
    }

    private void addListener() {
        tv_back.setOnClickListener(click);
        tv_choice_province.setOnClickListener(click);
        tv_choice_city.setOnClickListener(click);
        tv_choice_area.setOnClickListener(click);
        btn_sub.setOnClickListener(click);
        tv_sex.setOnClickListener(click);
        tv_certificates.setOnClickListener(click);
        tv_countrys.setOnClickListener(click);
        tv_industrys.setOnClickListener(click);
        // Fires for taps in any list picker; it closes the dialog and then applies the pick
        // according to the entity type that was set when the list was built.
        dialog_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getItem(position) instanceof BoothEntity) {
                    BoothEntity entity = (BoothEntity) adapter.getItem(position);
                    if (dialog_zq != null)
                        dialog_zq.dismiss();
                    // A new province makes the old city and county invalid, so both labels and ids
                    // are cleared. Setting type to 4 opens the city picker and keeps the county
                    // picker closed until a city is chosen.
                    if (entity.getType() == 3) {
                        tv_choice_province.setText(entity.getName());
                        RegionCode_id=entity.getId();
                        type=4;
                        province_id = entity.getId();
                        tv_choice_city.setText("");
                        tv_choice_area.setText("");
                        city_id = null;
                        county_id = null;
                    }else if (entity.getType() ==4){
                        tv_choice_city.setText(entity.getName());
                        RegionCode_id=entity.getId();
                        type=5;
                        city_id = entity.getId();
                        tv_choice_area.setText("");
                        county_id = null;
                    }else if (entity.getType() ==5){
                        tv_choice_area.setText(entity.getName());
                        RegionCode_id="";
                        type=3;
                        county_id = entity.getId();
                    } else if (entity.getType() == 6) {
                        tv_certificates.setText(entity.getName());
                        certificate_id = entity.getId();
                    } else if (entity.getType() == 7) {
                        tv_countrys.setText(entity.getName());
                        country_id = entity.getId();
                    } else if (entity.getType() == 8) {
                        tv_industrys.setText(entity.getName());
                        industry_id = entity.getId();
                    }

                }
            }
        });
    }

    /**
     * Fetches the certificate, country and industry options once. The reply's "data" object must
     * hold all four arrays "countrys", "industrys", "areas" and "certificates", or getJSONArray
     * throws and the catch shows an error toast; "areas" is read but not used.
     */
    private void initdata() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("uid", MainActivity.uid);
            jsonObj.put("token", MainActivity.token);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        // Shared request encoding: the JSON text's bytes are DES-encrypted, then Base64-encoded,
        // and the result is sent as the single "alldata" form field.
        params.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));

        String url = "https://api.signup.example/main/country.html";
        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // A reply without "alldata" is ignored without any message; one with it is
                    // Base64-decoded and DES-decrypted back into JSON.
                    if (response.has("alldata")) {
                        String realContent = response.getString("alldata");
                        byte[] de = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(de);
                        JSONObject object = new JSONObject(realContent);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        if (status == 1) {
                            JSONObject object1 = object.getJSONObject("data");
                            JSONArray array_countrys = object1.getJSONArray("countrys");
                            JSONArray array_industrys = object1.getJSONArray("industrys");
                            JSONArray array_areas = object1.getJSONArray("areas");
                            JSONArray array_certificates = object1.getJSONArray("certificates");
                            // New lists are made on each success, so a repeated call replaces the
                            // old options instead of adding to them.
                            lis_certificates = new ArrayList<BoothEntity>();
                            lis_countrys = new ArrayList<BoothEntity>();
                            lis_industrys = new ArrayList<BoothEntity>();
                            for (int i = 0; i < array_certificates.length(); i++) {
                                JSONObject obj = array_certificates.getJSONObject(i);
                                String certificate_id = obj.getString("certificate_id");
                                String name = obj.getString("name");
                                BoothEntity entity = new BoothEntity();
                                entity.setId(certificate_id);
                                entity.setName(name);
                                // The type number, 6 here, 7 for countries and 8 for industries,
                                // is what the shared item listener switches on.
                                entity.setType(6);
                                lis_certificates.add(entity);
                            }
                            for (int i = 0; i < array_countrys.length(); i++) {
                                JSONObject obj = array_countrys.getJSONObject(i);
                                String country_id = obj.getString("country_id");
                                String name = obj.getString("name");
                                BoothEntity entity = new BoothEntity();
                                entity.setId(country_id);
                                entity.setName(name);
                                entity.setType(7);
                                lis_countrys.add(entity);
                            }
                            for (int i = 0; i < array_industrys.length(); i++) {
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
                            Toast.makeText(GZSingUpActivity.this, msg, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(GZSingUpActivity.this, "解析错误", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Loads one level of regions under RegionCode_id and shows them in a picker titled name. The
     * type parameter hides the field of the same name: it is only stamped on each entry (3
     * province, 4 city, 5 county) so the item listener knows which level was picked.
     */
    private void choiceAddress(final String name, final int type) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("uid", MainActivity.uid);
            jsonObj.put("token", MainActivity.token);
            // The caller must set RegionCode_id first, since its value at this moment decides
            // which level the server returns.
            jsonObj.put("RegionCode_id", RegionCode_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));

        String url = "https://api.signup.example/until/region.html";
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
                        String realContent = response.getString("alldata");
                        byte[] de = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(de);
                        JSONObject object = new JSONObject(realContent);
                        int status = object.getInt("status");
                        String msg = object.getString("msg");
                        if (status == 1) {
                            JSONObject object1 = object.getJSONObject("data");
                            // Whatever the level, the server returns the entries under "citys",
                            // with the code in "RegionCode" and the label in "RegionName".
                            JSONArray array = object1.getJSONArray("citys");
                            list_booth = new ArrayList<BoothEntity>();
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj_area = array.getJSONObject(i);
                                String area_id = obj_area.getString("RegionCode");
                                String name1 = obj_area.getString("RegionName");
                                BoothEntity entity = new BoothEntity();
                                entity.setId(area_id);
                                entity.setName(name1);
                                entity.setType(type);
                                list_booth.add(entity);
                            }
                            // The picker opens only after a successful reply, with selector 1 so
                            // it shows list_booth.
                            dialog_zq(name, 1);
                        } else {
                            Base.showToast(GZSingUpActivity.this, msg, Toast.LENGTH_LONG);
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
     * Posts the form as it stands, with type fixed at 1. Text fields are sent as typed, even when
     * empty. Ids that were never picked are still null, and org.json's put with a null value
     * stores no key, so those fields are left out of the request.
     */
    private void submit() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("uid", MainActivity.uid);
            jsonObj.put("token", MainActivity.token);
            jsonObj.put("type", 1);
            jsonObj.put("linkman", et_name.getText().toString());
            jsonObj.put("id_card", et_id_card.getText().toString());
            jsonObj.put("sex", sexID);
            jsonObj.put("company", et_company.getText().toString());
            jsonObj.put("position", et_post.getText().toString());
            jsonObj.put("company_tel", et_bg_phone.getText().toString());
            jsonObj.put("email", et_mailbox.getText().toString());
            jsonObj.put("province_id", province_id);
            jsonObj.put("city_id", city_id);
            jsonObj.put("county_id", county_id);
            jsonObj.put("address", et_address.getText().toString());
            jsonObj.put("country_id", country_id);
            jsonObj.put("industry_id", industry_id);
            jsonObj.put("certificate_id", certificate_id);

        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams();
        params.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));

        String url = "https://api.signup.example/enroll/post.html";
        AsyncHttpClient client = new AsyncHttpClient();
        // Unlike the two lookup calls, this request passes the activity to ToastFailureHandler as
        // its response handler.
        client.post(url, params, new ToastFailureHandler(GZSingUpActivity.this) {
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
                        // On status 1 the server message is shown and the screen closes; any other
                        // status shows the message and leaves the form open for edits.
                        if (status == 1) {
                            Toast.makeText(GZSingUpActivity.this, msg, Toast.LENGTH_LONG).show();
                            finish();
                        } else {
                            Toast.makeText(GZSingUpActivity.this, msg, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(GZSingUpActivity.this, "解析错误", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * One handler serves the screen's own views and also the buttons inside both dialogs, so the
     * dialog cases check for a null dialog before dismissing.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.tv_sex:
                    dialog();
                    break;
                // Each sex choice sets the code sent by submit and the visible label, then closes
                // the sex dialog.
                case R.id.tv_man:
                    sexID = 1;
                    tv_sex.setText("男");
                    if (dialog != null)
                        dialog.dismiss();
                    break;
                case R.id.tv_woman:
                    sexID = 2;
                    tv_sex.setText("女");
                    if (dialog != null)
                        dialog.dismiss();
                    break;
                case R.id.tv_secrecy:
                    sexID = 0;
                    tv_sex.setText("保密");
                    if (dialog != null)
                        dialog.dismiss();
                    break;
                // The cancel views in both dialog layouts share this id, so one tap dismisses
                // whichever dialogs exist.
                case R.id.tv_cancle:
                    if (dialog != null)
                        dialog.dismiss();
                    if (dialog_zq != null)
                        dialog_zq.dismiss();
                    break;
                // An empty parent code asks for the top level; entries come back stamped with type
                // 3.
                case R.id.tv_choice_province:  //省
                    RegionCode_id="";
                    choiceAddress("选择省",3);
                    break;
                case R.id.tv_choice_city:
                    // Sends province_id as the parent. With nothing picked yet, type is 0, so the
                    // request is not made and a toast is shown.
                    RegionCode_id=province_id;
                    if (type==4 || type==5 || type==3){
                        choiceAddress("选择市",4);
                    }else {
                        Toast.makeText(GZSingUpActivity.this,"请选择省份",Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.tv_choice_area:
                    RegionCode_id=city_id;
                    // Type 4, a province with no city yet, fails this check, so the county picker
                    // needs a city first.
                    if (type==5 || type==3){
                        choiceAddress("选择区",5);
                    }else {
                        Toast.makeText(GZSingUpActivity.this,"请选择城市",Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.btn_sub:
                    submit();
                    break;
                case R.id.tv_certificates:
                    // Selectors 2 to 4 show the lists from initdata, which are only filled after
                    // that request has succeeded.
                    dialog_zq("证件类型", 2);
                    break;
                case R.id.tv_countrys:
                    dialog_zq("国家或地区", 3);
                    break;
                case R.id.tv_industrys:
                    dialog_zq("所属行业", 4);
                    break;
            }
        }
    };

    /**
     * 对话框
     */
    private void dialog_zq(String name, final int type) {
        // Builds a centred, full-width list dialog titled name; the type parameter, 1 to 4, picks
        // which list the shared adapter shows.
        dialog_zq = new AlertDialog.Builder(this).create();
        Window window = dialog_zq.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.mystyle);
        // show comes first, since AlertDialog installs its own layout when shown; the
        // setContentView below then replaces that layout with the recycler layout.
        dialog_zq.show();
        WindowManager manager = getWindowManager();
        // 获取屏幕宽、高用
        Display d = manager.getDefaultDisplay();
        int width = d.getWidth();
        int height = d.getHeight();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Setting lp.width to the display width makes the dialog span the whole screen width, e.g.
        // 1080 pixels on a 1080-wide display.
        lp.width = width;
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_recycle);

        TextView tv_title = (TextView) window.findViewById(R.id.tv_title);
        TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);
        rcv_recycler = (RecyclerView) window.findViewById(R.id.rcv_recycler);

        tv_title.setText(name);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_zq.dismiss();
            }
        });
        // This replaces the listener set just above, so cancel runs through the shared tv_cancle
        // case, which dismisses both dialogs if they exist.
        tv_cancle.setOnClickListener(click);
        rcv_recycler.setLayoutManager(new LinearLayoutManager(this));
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.default_bg).showLastDivider().sizeResId(R.dimen.dp0_1).build();
        rcv_recycler.addItemDecoration(decoration);

        // The same adapter is attached to each new RecyclerView; setNewData then swaps in the
        // chosen list, so the item listener set in addListener keeps working.
        rcv_recycler.setAdapter(dialog_adapter);
        if (type == 1) {
            dialog_adapter.setNewData(list_booth);
        } else if (type == 2) {
            dialog_adapter.setNewData(lis_certificates);
        } else if (type == 3) {
            dialog_adapter.setNewData(lis_countrys);
        } else if (type == 4) {
            dialog_adapter.setNewData(lis_industrys);
        }
    }

    /**
     * 对话框
     */
    private void dialog() {
        // Builds the sex dialog at the bottom of the screen, full width, using the same
        // show-then-setContentView order as dialog_zq.
        dialog = new AlertDialog.Builder(this).create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        dialog.show();
        WindowManager manager = getWindowManager();
        // 获取屏幕宽、高用
        Display d = manager.getDefaultDisplay();
        int width = d.getWidth();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_sex);

        TextView tv_man = (TextView) window.findViewById(R.id.tv_man);
        TextView tv_woman = (TextView) window.findViewById(R.id.tv_woman);
        TextView tv_secrecy = (TextView) window.findViewById(R.id.tv_secrecy);
        TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);

        // All four options use the shared click handler, which switches on their view ids.
        tv_man.setOnClickListener(click);
        tv_woman.setOnClickListener(click);
        tv_secrecy.setOnClickListener(click);
        tv_cancle.setOnClickListener(click);
    }
}
