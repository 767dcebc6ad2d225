/*
 * Lets the user fill in a competition registration form, pick a province, city and district from
 * lists the server supplies, and post the form. Region requests and the final form are both sent
 * as JSON that is DES-encrypted and Base64-encoded into an "alldata" parameter. Replies are
 * decoded the same way in reverse and checked for status 1. Each region tap fetches the children
 * of the previously chosen region and shows them in a dialog. The dialog's item click stores the
 * pick and advances the type field, which controls which level may be chosen next.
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

 // 大赛报名
public class CompetitionSingUpActivity extends Activity {
	/**
	 * Competition id from the launching intent, sent unchanged with the submitted form.
	 */
	private String match_id;
	private String name;
	private TextView tv_back;
	private EditText et_company;
	private EditText et_zp_info;
	private EditText et_contacts;
	private EditText et_phone_num;
	private EditText et_bg_phone;
	private EditText et_fax;
	private EditText et_mailbox;
	private EditText et_qq;
	private EditText et_wx;
	private String backName;
	private TextView tv_choice_province;
	private TextView tv_choice_city;
	private TextView tv_choice_area;
	private EditText et_address;
	  /**
	   * Region codes picked in the dialog; each stays null until chosen and is reset to null when
	   * a higher level is picked again.
	   */
	  private String province_id;
	  private String city_id;
	  private String county_id;
	private Button btn_sub;
	private EditText et_use_industry;
	private DialogAdapter dialog_adapter;
	private ArrayList<BoothEntity> list_booth;
	private AlertDialog dialog_zq;
	/**
	 * Holds this activity so the anonymous listeners and HTTP handlers can use it as a Context.
	 */
	private CompetitionSingUpActivity activity;
	private TextView tv_title;
	private RecyclerView rcv_recycler;
	/**
	 * Parent region code sent with each region request; the empty string requests the top-level
	 * (province) list.
	 */
	private String RegionCode_id;
	/**
	 * Progress of the region picker: 0 before any pick, 4 after a province, 5 after a city, 3 once
	 * a district is chosen; the click handler allows cities for 3, 4 or 5 and districts only for 3
	 * or 5.
	 */
	private int type;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comptition_sign_up);
		match_id = getIntent().getStringExtra("match_id");
		name = getIntent().getStringExtra("name");
		backName = getIntent().getStringExtra("backName");
		activity = this;
		initViews();
		addListener();
	}

	private void initViews() {
		tv_back = (TextView) findViewById(R.id.tv_back);
		et_company = (EditText) findViewById(R.id.et_company);//公司名称
		et_zp_info = (EditText) findViewById(R.id.et_zp_info);//产品信息
		et_contacts = (EditText) findViewById(R.id.et_contacts);//联系人姓名
		et_phone_num = (EditText) findViewById(R.id.et_phone_num);//电话号码
		et_bg_phone = (EditText) findViewById(R.id.et_bg_phone);//公司电话号码
		et_fax = (EditText) findViewById(R.id.et_fax);//传真
		et_mailbox = (EditText) findViewById(R.id.et_mailbox);//电子邮箱
		et_qq = (EditText) findViewById(R.id.et_qq);//QQ
		et_wx = (EditText) findViewById(R.id.et_wx);//微信
		tv_choice_province = (TextView) findViewById(R.id.tv_choice_province);//省
		tv_choice_city = (TextView) findViewById(R.id.tv_choice_city);//市
		tv_choice_area = (TextView) findViewById(R.id.tv_choice_area);//区
		et_address = (EditText) findViewById(R.id.et_address);//详细地址
		btn_sub = (Button) findViewById(R.id.btn_sub);
		et_use_industry = (EditText) findViewById(R.id.et_use_industry);//所在行业
		tv_title = (TextView) findViewById(R.id.tv_title);
		// Giving the back label focus at start keeps the first text field from taking initial
		// focus.
		tv_back.setFocusable(true);
		tv_back.setFocusableInTouchMode(true);
		tv_back.requestFocus();

		// One adapter is reused by every region dialog, so the listener attached in addListener
		// serves all of them.
		dialog_adapter = new DialogAdapter();
		tv_back.setText(backName);
		tv_title.setText(name);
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
				if (adapter.getItem(position) instanceof  BoothEntity){
					BoothEntity entity = (BoothEntity) adapter.getItem(position);
					// Closes the open region dialog before the chosen entry is applied.
					if (dialog_zq!=null){
						dialog_zq.dismiss();
					}
					// A new province invalidates any earlier city and district, so their labels
					// and ids are cleared and type moves to 4, which allows a city but not yet a
					// district.
					if (entity.getType()==3){//省
						tv_choice_province.setText(entity.getName());
						RegionCode_id = entity.getId();
						province_id = entity.getId();
						type=4;
						tv_choice_city.setText("");
						tv_choice_area.setText("");
						city_id = null;
						county_id = null;
					}else if (entity.getType()==4){
						 tv_choice_city.setText(entity.getName());
						RegionCode_id = entity.getId();
						city_id = entity.getId();
						type=5;
						tv_choice_area.setText("");
						county_id = null;
					}else if (entity.getType()==5){
						 tv_choice_area.setText(entity.getName());
						// No level lies below a district, so the parent code is emptied; type 3
						// keeps both city and district re-selectable.
						RegionCode_id = "";
						county_id = entity.getId();
						type=3;
					}
				}
			}
		});
	}
	View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()){
				case R.id.tv_back ://返回
					finish();
					break;
				case R.id.tv_choice_province ://选择省
					// An empty parent code makes the server return the province list.
					RegionCode_id="";
					choiceAddress("选择省",3);
					break;
				case R.id.tv_choice_city ://选择市
					// The parent code is set before the check; on a fresh screen type is 0, so
					// tapping city only shows the toast and sends no request.
					RegionCode_id=province_id;
					if (type==4 || type==5 || type==3){
						choiceAddress("选择市",4);
					}else {
						Toast.makeText(activity,"请选择省份",Toast.LENGTH_LONG).show();
					}
					break;
				case R.id.tv_choice_area ://选择区
					RegionCode_id=city_id;
					if (type==5 || type==3){
						choiceAddress("选择区",5);
					}else {
						Toast.makeText(activity,"请选择城市",Toast.LENGTH_LONG).show();
					}
					break;
				case R.id.btn_sub :
					submit();
					break;
			}
		}
	};
	/**
	 * 三级地址选择
	 * @param name
	 * @param type 类型
	 */
	private void choiceAddress(final String name, final int type){
		// uid and token come from MainActivity's static fields; a JSON error is only printed and
		// the request is still sent.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("uid",MainActivity.uid);// 用户ID
			jsonObj.put("token",MainActivity.token);//标示
			jsonObj.put("RegionCode_id",RegionCode_id);//地区id
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("alldata", Base64.encodeBytes
				(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));
		String url = "https://api.fairapp.example/until/region.html";
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url,params, new JsonHttpResponseHandler(){
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					// A reply without "alldata" is ignored without feedback, and decode or parse
					// errors are only printed.
					if (response.has("alldata")){
						String realContent = response.getString("alldata");
						byte[] decodedBytes = Base64.decode(realContent);
						realContent = StringUtils.DES.decrypt(decodedBytes);
						JSONObject object = new JSONObject(realContent);
						int status = object.getInt("status");
						String msg = object.getString("msg");
						if (status==1){
							JSONObject data = object.getJSONObject("data");
							JSONArray array = data.getJSONArray("citys");
							// Replaced on every successful fetch and handed to the dialog adapter.
							list_booth = new ArrayList<BoothEntity>();
							for (int i=0;i<array.length();i++){
								JSONObject obj_area = array.getJSONObject(i);
								String area_id = obj_area.getString("RegionCode");
								String regionName = obj_area.getString("RegionName");
								BoothEntity entity = new BoothEntity();
								entity.setId(area_id);
								entity.setName(regionName);
								entity.setType(type);
								list_booth.add(entity);
							}
							// The dialog opens only after the full list is built.
							dialog_zq(name);
						}else {
							// Any status other than 1 shows the server's message and opens no
							// dialog.
							Base.showToast(activity,msg,Toast.LENGTH_LONG);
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
	 * 提交
	 */
	private void submit() {
		// Form text is read exactly as typed; no field is checked before sending.
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("uid",MainActivity.uid);// 用户ID
			jsonObj.put("token",MainActivity.token);//标示
			jsonObj.put("match_id",match_id);
			jsonObj.put("company",et_company.getText().toString());
			jsonObj.put("goods_detail",et_zp_info.getText().toString());
			jsonObj.put("linkman",et_contacts.getText().toString());
			jsonObj.put("phone",et_phone_num.getText().toString());
			jsonObj.put("company_tel",et_bg_phone.getText().toString());
			jsonObj.put("fax",et_fax.getText().toString());
			jsonObj.put("email",et_mailbox.getText().toString());
			jsonObj.put("qq",et_qq.getText().toString());
			jsonObj.put("weixin",et_wx.getText().toString());
			// org.json removes a key when put is given null, so an unchosen province, city or
			// district is omitted from the payload rather than sent as null.
			jsonObj.put("province_id",province_id);
			jsonObj.put("city_id",city_id);
			jsonObj.put("county_id",county_id);
			jsonObj.put("address",et_address.getText().toString());
			jsonObj.put("purpose",et_use_industry.getText().toString());
			// Always sent empty; the form has no field for it.
			jsonObj.put("urgent_phone","");
		} catch (Exception e) {
			e.printStackTrace();
		}
		RequestParams params = new RequestParams();
		params.put("alldata", Base64.encodeBytes
				(StringUtils.DES.encrypt(jsonObj.toString().getBytes())));
		String url = "https://api.fairapp.example/account/join.html";
		AsyncHttpClient client = new AsyncHttpClient();
		client.post(url,params, new ToastFailureHandler(activity){
			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				super.onSuccess(statusCode, headers, response);
				try {
					if (response.has("alldata")){
						String realContent = response.getString("alldata");
						byte[] decodedBytes = Base64.decode(realContent);
						realContent = StringUtils.DES.decrypt(decodedBytes);
						JSONObject object = new JSONObject(realContent);
						Log.i("TAG", "object="+object);
						int status = object.getInt("status");
						String msg = object.getString("msg");
						// Status 1 shows the server message and closes the form; any other status
						// keeps it open so the user can correct it.
						if (status==1){
							Toast.makeText(activity,msg,Toast.LENGTH_LONG).show();
							finish();
						}else {
							Toast.makeText(activity,msg,Toast.LENGTH_LONG).show();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Decoding or parsing failures tell the user the reply could not be read.
					Toast.makeText(activity, "解析错误", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	/**
	 * dialog，选择地区
	 */
	private void dialog_zq(String name){
		// A new dialog is built for every fetch, while the adapter and its click listener carry
		// over.
		dialog_zq = new AlertDialog.Builder(this).create();

		Window window = dialog_zq.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setWindowAnimations(R.style.mystyle);
		// The window is sized and given its layout only after show(), because an AlertDialog
		// installs its own content when first shown.
		dialog_zq.show();
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
		int width = d.getWidth();
		int hight = d.getHeight();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = width;
		// Full screen width and two thirds of the height; for example, a 1920-pixel-tall display
		// gives a 1280-pixel dialog.
		lp.height = hight*2/3;
		window.setAttributes(lp);
		window.setContentView(R.layout.dialog_recycle);//设置弹出框加载的布局
		TextView tv_title = (TextView) window.findViewById(R.id.tv_title);//标题
		TextView tv_cancle = (TextView) window.findViewById(R.id.tv_cancle);//取消键
		rcv_recycler = (RecyclerView) window.findViewById(R.id.rcv_recycler);//地区列表
		tv_title.setText(name);
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog_zq.dismiss();
			}
		});
		rcv_recycler.setLayoutManager(new LinearLayoutManager(this));
		rcv_recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
				.colorResId(R.color.default_bg)
				.showLastDivider()
				.sizeResId(R.dimen.dp0_1)
				.build());
		rcv_recycler.setAdapter(dialog_adapter);
		// Replaces the shared adapter's rows with the list just fetched.
		dialog_adapter.setNewData(list_booth);
	}
}
