/*
 * Shows a list of categories passed in by the caller under a given title and, on tap, opens the
 * screen that matches each category's type. The title also chooses a server endpoint URL that is
 * forwarded to the opened screens so they load content for the same section.
 */
package com.velnorio.sce.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velnorio.sce.MainActivity;
import com.velnorio.sce.R;
import com.velnorio.sce.adapter.ExhibitionCateAdapter;
import com.velnorio.sce.entity.ExhibitionCateEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

// 展览馆
public class ExhibitionActivity extends Activity {
	
	private String name;
	private TextView tv_title;
	private TextView tv_back;
	private String url;
	private RecyclerView rcv_recycler;
	private ExhibitionCateAdapter mAdapter;
	private ArrayList<ExhibitionCateEntity> list;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exhibition);
		// Category list and title both come from the launching intent ("list_cate" and "title").
		list = getIntent().getParcelableArrayListExtra("list_cate");
		name = getIntent().getStringExtra("title");
		initViews();
		addListener();
	}

	private void initViews() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_back = (TextView) findViewById(R.id.tv_back);
		rcv_recycler = (RecyclerView) findViewById(R.id.rcv_recycler);
		tv_title.setText(name);
		rcv_recycler.setLayoutManager(new LinearLayoutManager(this));
		// Fixed size lets the list skip relayout when item contents change.
		rcv_recycler.setHasFixedSize(true);
		rcv_recycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
				.colorResId(R.color.default_bg)
				.showLastDivider()
				.sizeResId(R.dimen.dp0_1)
				.build());
		mAdapter = new ExhibitionCateAdapter();
		rcv_recycler.setAdapter(mAdapter);
		mAdapter.setNewData(list);
		// Maps the section title to its endpoint; a title matching no case leaves url null, and
		// that null is forwarded as it is.
		switch (name){
			case "会议":
				url =  "https://api.fairapp.example/main/meeting.html";
				break;
			case "展览":
				url ="https://api.fairapp.example/main/zhanlan.html";
				break;
			case "大赛":
				url = "https://api.fairapp.example/main/match.html";
				break;
			case "智能重庆":
				url = "https://api.fairapp.example/main/chongqing.html";
				break;
			case "参展指南":
				url = "https://api.fairapp.example/main/guide.html";
				break;
			case "直播下载":
				url = "https://api.fairapp.example/main/video.html";
				break;
			case "关于大会":
				url = "https://api.fairapp.example/main/about.html";
				break;
			case "系列活动":
				url = "https://api.fairapp.example/main/activity.html";
				break;
		}

	}

	private void addListener() {
		tv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				if (adapter.getItem(position) instanceof  ExhibitionCateEntity){
					ExhibitionCateEntity entity = (ExhibitionCateEntity) adapter.getItem(position);
					// Routing by type string: "2" opens the item list, "3" the internet screen,
					// "4" sign-up, "5" competition details, and "1" or anything else the web page.
					String type = entity.getType();
					if (type.equals("2")){
						String id = entity.getArticle_category_id();
						Intent intent = new Intent(ExhibitionActivity.this,ExhibitionItemActivity.class);
						intent.putExtra("id",id);
						intent.putExtra("url",url);
						intent.putExtra("name",entity.getCategory_name());
						// backName lets the next screen label its back button with this section's
						// title.
						intent.putExtra("backName",name);
						startActivity(intent);
					}else  if (type.equals("1")){
						String id = entity.getArticle_category_id();
						Intent intent = new Intent(ExhibitionActivity.this,WebActivity.class);
						intent.putExtra("id",id);
						intent.putExtra("url",url);
						intent.putExtra("name",entity.getCategory_name());
						intent.putExtra("backName",name);
						// The category's type string is passed under the key match_id.
						intent.putExtra("match_id",entity.getType());
						startActivity(intent);
					}else if (type.equals("4")){
						// Sign-up opens only when both uid and token are non-empty; otherwise the
						// login screen is started instead.
						if (!TextUtils.isEmpty(MainActivity.uid)&&
								!TextUtils.isEmpty(MainActivity.token) ){//先登录，大赛报名才能进入
							Intent intent = new Intent(ExhibitionActivity.this,SignUpActivity.class);
							intent.putExtra("name",entity.getCategory_name());
							intent.putExtra("backName",name);
							startActivity(intent);
						}else {
							startActivity(new Intent(ExhibitionActivity.this,LoginActivity.class));
						}
					}else if (type.equals("5")){//大赛详情
						Intent intent = new Intent(ExhibitionActivity.this,CompetitionDetailActivity.class);
						intent.putExtra("name",entity.getCategory_name());
						intent.putExtra("backName",name);
						intent.putExtra("id",entity.getArticle_category_id());
						intent.putExtra("url",url);
						startActivity(intent);
					}else if (type.equals("3")){
						Intent intent = new Intent(ExhibitionActivity.this,ExhibitionInternetActivity.class);
						intent.putExtra("name",entity.getCategory_name());
						intent.putExtra("backName",name);
						intent.putExtra("id",entity.getArticle_category_id());
						intent.putExtra("url",url);
						startActivity(intent);
					}else {
						String id = entity.getArticle_category_id();
						Intent intent = new Intent(ExhibitionActivity.this,WebActivity.class);
						intent.putExtra("id",id);
						intent.putExtra("url",url);
						intent.putExtra("name",entity.getCategory_name());
						intent.putExtra("backName",name);
						intent.putExtra("match_id",entity.getType());
						startActivity(intent);
					}
				}
			}
		});
	}
}
