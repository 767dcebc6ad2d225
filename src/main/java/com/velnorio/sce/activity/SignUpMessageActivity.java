/*
 * Shows one user's registration details, fetched from a server, on a read-only screen. On creation
 * it binds the views, then posts the stored uid and token as a single encoded field. When the
 * reply arrives, it reverses that encoding to get a JSON object holding status, msg and data. A
 * status of 1 fills the text views from data and hides the rows that the record's type does not
 * use. Any other status shows msg as a toast.
 */
package com.velnorio.sce.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.velnorio.sce.MainActivity;
import com.velnorio.sce.R;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.Base64;
import com.velnorio.sce.Utils.utils.VelnorioDev.tianyuan.Encryption.StringUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every displayed value has a TextView. Each optional field also has a LinearLayout row and a
 * divider View, so the row and its divider can be hidden together.
 */
public class SignUpMessageActivity extends Activity{

    /**
     * Value views, filled only by setValues after a successful reply. Until then they show
     * whatever text the layout gives them.
     */
    private TextView tv_back;
    private TextView tv_linkman;
    private TextView tv_id_card;
    private TextView tv_sex;
    private TextView tv_phone;
    private TextView tv_urgent_phone;
    private TextView tv_position;
    private TextView tv_company;
    private TextView tv_company_en;
    private TextView tv_company_tel;
    private TextView tv_email;
    private TextView tv_website;
    private TextView tv_address;
    private TextView tv_fax;
    private TextView tv_qq;
    private TextView tv_weixin;
    private TextView tv_area_type;
    private TextView tv_area_value;
    private TextView tv_status_result;
    private TextView tv_p_area_name;
    private TextView tv_industry_name;
    private TextView tv_country_name;
    private TextView tv_certificate_name;

    /**
     * Row containers for the fields that some registration types hide. Fields without a row here,
     * such as linkman, company, email and industry_name, are always shown.
     */
    private LinearLayout ll_id_card;
    private LinearLayout ll_sex;
    private LinearLayout ll_qq;
    private LinearLayout ll_weixin;
    private LinearLayout ll_phone;
    private LinearLayout ll_urgent_phone;
    private LinearLayout ll_company_en;
    private LinearLayout ll_website;
    private LinearLayout ll_fax;
    private LinearLayout ll_area_type;
    private LinearLayout ll_area_value;
    private LinearLayout ll_p_area_name;
    private LinearLayout ll_certificate_name;

    /**
     * Divider views. Each one pairs with the row of the same suffix and is hidden in the same
     * branch as that row.
     */
    private View line_id_card;
    private View line_sex;
    private View line_qq;
    private View line_weixin;
    private View line_phone;
    private View line_urgent_phone;
    private View line_company_en;
    private View line_website;
    private View line_fax;
    private View line_area_type;
    private View line_area_value;
    private View line_p_area_name;
    private View line_certificate_name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_message);
        // initviews must run first, because the request callback and the back listener both use
        // the bound fields. If the order changed, those fields could still be null when used.
        initviews();
        initdata();
        addListener();
    }

    /**
     * Binds each field once to its view in activity_sign_up_message. The casts assume the layout
     * declares these ids with matching widget types.
     */
    private void initviews(){
        tv_back = (TextView) findViewById(R.id.tv_back);
        tv_linkman = (TextView) findViewById(R.id.tv_linkman);
        tv_id_card = (TextView) findViewById(R.id.tv_id_card);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_urgent_phone = (TextView) findViewById(R.id.tv_urgent_phone);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_company = (TextView) findViewById(R.id.tv_company);
        tv_company_en = (TextView) findViewById(R.id.tv_company_en);
        tv_company_tel = (TextView) findViewById(R.id.tv_company_tel);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_website = (TextView) findViewById(R.id.tv_website);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_fax = (TextView) findViewById(R.id.tv_fax);
        tv_qq = (TextView) findViewById(R.id.tv_qq);
        tv_weixin = (TextView) findViewById(R.id.tv_weixin);
        tv_area_type = (TextView) findViewById(R.id.tv_area_type);
        tv_area_value = (TextView) findViewById(R.id.tv_area_value);
        tv_status_result = (TextView) findViewById(R.id.tv_status_result);
        tv_p_area_name = (TextView) findViewById(R.id.tv_p_area_name);
        tv_industry_name = (TextView) findViewById(R.id.tv_industry_name);
        tv_country_name = (TextView) findViewById(R.id.tv_country_name);
        tv_certificate_name = (TextView) findViewById(R.id.tv_certificate_name);

        ll_id_card = (LinearLayout) findViewById(R.id.ll_id_card);
        ll_sex = (LinearLayout) findViewById(R.id.ll_sex);
        ll_qq = (LinearLayout) findViewById(R.id.ll_qq);
        ll_weixin = (LinearLayout) findViewById(R.id.ll_weixin);
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
        ll_urgent_phone = (LinearLayout) findViewById(R.id.ll_urgent_phone);
        ll_company_en = (LinearLayout) findViewById(R.id.ll_company_en);
        ll_website = (LinearLayout) findViewById(R.id.ll_website);
        ll_fax = (LinearLayout) findViewById(R.id.ll_fax);
        ll_area_type = (LinearLayout) findViewById(R.id.ll_area_type);
        ll_area_value = (LinearLayout) findViewById(R.id.ll_area_value);
        ll_p_area_name = (LinearLayout) findViewById(R.id.ll_p_area_name);
        ll_certificate_name = (LinearLayout) findViewById(R.id.ll_certificate_name);

        line_id_card = findViewById(R.id.line_id_card);
        line_sex = findViewById(R.id.line_sex);
        line_qq = findViewById(R.id.line_qq);
        line_weixin = findViewById(R.id.line_weixin);
        line_phone = findViewById(R.id.line_phone);
        line_urgent_phone = findViewById(R.id.line_urgent_phone);
        line_company_en = findViewById(R.id.line_company_en);
        line_website = findViewById(R.id.line_website);
        line_fax = findViewById(R.id.line_fax);
        line_area_type = findViewById(R.id.line_area_type);
        line_area_value = findViewById(R.id.line_area_value);
        line_p_area_name = findViewById(R.id.line_p_area_name);
        line_certificate_name = findViewById(R.id.line_certificate_name);
    }

    /**
     * Only the back text has a listener. Tapping it closes the activity and returns to the screen
     * below it in the task.
     */
    private void addListener(){
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Runs the whole load. It builds a JSON payload, posts it, and hands a successful decrypted
     * reply to setValues. It returns at once because the request is asynchronous.
     */
    private void initdata(){
        JSONObject jsonObj = new JSONObject();
        try {
            // uid and token are read from MainActivity's static fields at this moment. If put
            // throws, the error is printed and the request still goes out with whatever keys were
            // added before the failure.
            jsonObj.put("uid",MainActivity.uid);
            jsonObj.put("token",MainActivity.token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // the request body is DES-encrypted and Base64-encoded into a single "alldata" field
        RequestParams params = new RequestParams();
        // The payload is serialized with the platform default charset, encrypted, then
        // Base64-encoded. The server is expected to reverse these steps in the opposite order.
        params.put("alldata", Base64.encodeBytes(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));
        String url = "https://api.fairsite.example/account/enroll.html";
        // A new client is created on each call. Its handler was created on the main thread in
        // onCreate, so the library delivers the callbacks there, and they may touch views.
        AsyncHttpClient client = new AsyncHttpClient();

        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // A reply without alldata is ignored silently, and the screen keeps its layout
                    // defaults.
                    if (response.has("alldata")){
                        String realContent = response.getString("alldata");
                        // Reverses the request encoding: Base64 decode, then decrypt, then parse
                        // the resulting text as a JSON object.
                        byte[] de = Base64.decode(realContent);
                        realContent = StringUtils.DES.decrypt(de);
                        JSONObject object = new JSONObject(realContent);
                        Log.i("TAG","object="+object);
                        // getInt and getString throw if status or msg is missing. The catch below
                        // then prints the error, and nothing is shown to the user.
                        int status= object.getInt("status");
                        String msg = object.getString("msg");
                        // Only status 1 counts as success. For example, a reply with status 0 and
                        // a msg shows that msg as a long toast and leaves every field empty.
                        if (status == 1){
                            JSONObject obj = object.getJSONObject("data");
                            setValues(obj);
                        }else {
                            Toast.makeText(SignUpMessageActivity.this, msg, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads every field before setting any view. If a key is missing, getString or getInt throws
     * before the first setText, so the screen stays entirely unchanged rather than half filled.
     */
    private void setValues(JSONObject obj){
        try {
            String linkman = obj.getString("linkman");
            String id_card = obj.getString("id_card");
            String sex = obj.getString("sex");
            String phone = obj.getString("phone");
            String urgent_phone = obj.getString("urgent_phone");
            String position = obj.getString("position");
            String company = obj.getString("company");
            String company_en = obj.getString("company_en");
            String company_tel = obj.getString("company_tel");
            String email = obj.getString("email");
            String website = obj.getString("website");
            String address = obj.getString("address");
            String fax = obj.getString("fax");
            String qq = obj.getString("qq");
            String weixin = obj.getString("weixin");
            String area_type = obj.getString("area_type");
            String area_value = obj.getString("area_value");
            String status_result = obj.getString("status_result");
            // type selects which rows are hidden below. It is the only value read here that is
            // never displayed.
            int type = obj.getInt("type");
            String p_area_name = obj.getString("p_area_name");
            String industry_name = obj.getString("industry_name");
            String country_name = obj.getString("country_name");
            String certificate_name = obj.getString("certificate_name");

            tv_linkman.setText(linkman);
            tv_id_card.setText(id_card);
            // Sex arrives as a code. "1" and "2" map to fixed labels, and any other value,
            // including an empty string, is shown exactly as received.
            if (sex.equals("1")){
                tv_sex.setText("男");
            }else if (sex.equals("2")){
                tv_sex.setText("女");
            }else {
                tv_sex.setText(sex);
            }
            tv_phone.setText(phone);
            tv_urgent_phone.setText(urgent_phone);
            tv_position.setText(position);
            tv_company.setText(company);
            tv_company_en.setText(company_en);
            tv_company_tel.setText(company_tel);
            tv_email.setText(email);
            tv_website.setText(website);
            tv_address.setText(address);
            tv_fax.setText(fax);
            tv_qq.setText(qq);
            tv_weixin.setText(weixin);
            tv_area_type.setText(area_type);
            tv_area_value.setText(area_value);
            tv_status_result.setText(status_result);
            tv_p_area_name.setText(p_area_name);
            tv_country_name.setText(country_name);
            tv_industry_name.setText(industry_name);
            tv_certificate_name.setText(certificate_name);

            // hide the rows that don't apply to this registration type
            if (type == 1){
                // Type 1 hides the contact and company extras: phone, urgent phone, company_en,
                // website, fax, qq, weixin, the area type and value, and p_area_name. id_card, sex
                // and certificate_name stay visible.
                ll_phone.setVisibility(View.GONE);
                line_phone.setVisibility(View.GONE);
                ll_urgent_phone.setVisibility(View.GONE);
                line_urgent_phone.setVisibility(View.GONE);
                ll_company_en.setVisibility(View.GONE);
                line_company_en.setVisibility(View.GONE);
                ll_website.setVisibility(View.GONE);
                line_website.setVisibility(View.GONE);
                ll_fax.setVisibility(View.GONE);
                line_fax.setVisibility(View.GONE);
                ll_qq.setVisibility(View.GONE);
                ll_weixin.setVisibility(View.GONE);
                line_qq.setVisibility(View.GONE);
                line_weixin.setVisibility(View.GONE);
                ll_area_type.setVisibility(View.GONE);
                ll_area_value.setVisibility(View.GONE);
                line_area_type.setVisibility(View.GONE);
                line_area_value.setVisibility(View.GONE);
                ll_p_area_name.setVisibility(View.GONE);
                line_p_area_name.setVisibility(View.GONE);
            }else if (type == 3){
                // Type 3 keeps phone, website, fax and the area rows. It hides id_card, sex, qq,
                // weixin and certificate_name, nearly the reverse of type 1. For example, a type 3
                // record shows its website but not its id card.
                ll_id_card.setVisibility(View.GONE);
                line_id_card.setVisibility(View.GONE);
                ll_sex.setVisibility(View.GONE);
                line_sex.setVisibility(View.GONE);
                ll_qq.setVisibility(View.GONE);
                ll_weixin.setVisibility(View.GONE);
                line_qq.setVisibility(View.GONE);
                line_weixin.setVisibility(View.GONE);
                ll_certificate_name.setVisibility(View.GONE);
                line_certificate_name.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // A JSON failure here is only printed. The toast path in the caller is not reached, so
            // the user sees an unfilled screen.
            e.printStackTrace();
        }
    }
}
