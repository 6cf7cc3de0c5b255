/*
 * Lists items from tb_SMS and opens the tapped one in SMSShow. The query takes rows with ClassId
 * 3, or, when key is not null, rows whose name or Explanation contains the key, sorted by id
 * ascending or descending. Each row's id and ClassId are stored in SMSSZ at the same index as its
 * list position, so a tap can look up the item directly. The opened item gets both tallies reset
 * to zero. The search and refresh buttons restart this activity with the typed text as key, and
 * back ends the whole process.
 */
package com.example.XiaoXueShuXueGongShiDaQuan231;

import android.Wei.Base;
import android.Wei.ResOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMSList extends PublicClass implements AdapterView.OnItemClickListener {
	private ListView listView = null;
	private int ClassId = 0;
	/**
	 * Holds "id,ClassId" for each list position, one slot for each result row.
	 */
	private String SMSSZ[];
	private String key = "";
	private String order = "";

	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	/**
	 * Back finishes and then exits the process instead of returning to an earlier screen.
	 */
	public void onBackPressed() {
		finish();
		System.exit(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		// The no-title request and the fullscreen flags both come before setContentView, so they
		// are in place when the layout is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // 设置全屏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		BindingLayout();

		Time t = new Time();
		t.setToNow();
		int year = t.year;
		int monthly = t.month + 1;
		int Day = t.monthDay;
		int NowDate = StringOper.ToInt(PublicClass.EnsureLength(year)
				+ PublicClass.EnsureLength(monthly)
				+ PublicClass.EnsureLength(Day));
		if (NowDate >= 20151021 && NowDate <= 20151029) {
			adView.setVisibility(View.GONE);
		}

		ClassId = StringOper.getListActivityString(this, "ClassId", 0);
		key = StringOper.getListActivityString(this, "key", "0");
		order = StringOper.getListActivityString(this, "order", "asc");

		String where = "where ClassId=3";
		// Any non-null key replaces the ClassId filter entirely, matching the key anywhere in name
		// or in Explanation.
		if (key != null) {
			// 转义单引号，避免破坏SQL语句
			String safeKey = key.replace("'", "''");
			where = "where name like '%" + safeKey + "%' or Explanation like '%"
					+ safeKey + "%'";
		}
		String order2 = "order by id asc";
		// Only the exact value desc reverses the order; anything else keeps ascending ids.
		if (StringOper.equals(order, "desc")) {
			order2 = "order by id desc";
		}
		SqliteOper SO = new SqliteOper(this, "/XiaoXueShuXueGongShiDaQuan231/",
				"XiaoXueShuXueGongShiDaQuan231.db", R.raw.xiaoxueshuxuegongshidaquan231);
		Cursor cursor = SO.PublicSelect(
				"id,name,logo,ClassId,Content,Explanation", "tb_SMS", where,
				order2);
		// Sized from the row count before the loop, so index i stays in range while one slot is
		// filled per row.
		SMSSZ = new String[cursor.getCount()];
		List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();// 多组取
		Map<String, Object> map = null;
		int i = 0;
		while (cursor.moveToNext()) {
			// A row with id 12 and ClassId 3 is stored as "12,3".
			SMSSZ[i] = cursor.getString(cursor.getColumnIndex("id")) + ","
					+ cursor.getString(cursor.getColumnIndex("ClassId"));

			i = i + 1;
			map = new HashMap<String, Object>();

			// When no expand drawable exists, the row's map gets no ImageView01 entry.
			int ExpandId = ResOper.getResourceId(this, "expand", "drawable",
					"com.example.XiaoXueShuXueGongShiDaQuan231");// 返回资源的ID

			if (ExpandId != 0) {
				map.put("ImageView01", ExpandId);
			}

			map.put("TextView03", "、"
					+ Base.decode(cursor.getString(cursor
							.getColumnIndex("name"))));
			lists.add(map);
		}

		// 生成适配器，数组===》ListView
		SimpleAdapter adapter = new SimpleAdapter(this, lists,
				R.layout.list_row, new String[] { "ImageView01", "TextView02",
						"TextView03" },
				new int[] { R.id.ImageView01,/* 图片ID */R.id.TextView02, R.id.TextView03, });

		/* 显示在ListActivity中 */
		this.setListAdapter(adapter);
		listView = getListView();
		listView.setOnItemClickListener(this);
		// The cursor has already been copied into lists, so it and the database can be closed here.
		cursor.close();
		SO.closeButDoNotDelete();

		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {// 搜索
				SetKey(ETSearch.getText().toString());
			}
		});

		shuaxinButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {// 刷新
				SetKey(ETSearch.getText().toString());
			}
		});
	}

	/**
	 * Empty text only shows a hint; otherwise SMSList is started again with the typed text as the
	 * key extra, which onCreate uses to build the search query.
	 */
	private void SetKey(String key) {
		if (key.length() < 1) {
			LocatableMessage("请输入搜索关键词", Toast.LENGTH_SHORT, 200);
		} else {
			LocatableMessage("当前搜索的是" + key, Toast.LENGTH_SHORT, 200);
			Intent intent = new Intent();
			intent.setClass(this, SMSList.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("key", key);
			startActivity(intent);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		if (SMSSZ[position].split(",")[1].equals("5")) {
			intent.setClass(this, SMSShow.class);
		} else {
			intent.setClass(this, SMSShow.class);
		}
		// position indexes SMSSZ directly, which holds because rows were added to lists and SMSSZ
		// in the same order.
		intent.putExtra("id", SMSSZ[position].split(",")[0]);
		intent.putExtra("Correct", 0 + "");// 正确数
		intent.putExtra("ErrorTotal", 0 + "");// 错误数
		startActivity(intent);
	}

	private EditText ETSearch;
	private AdView adView;
	private Button searchButton;
	private Button shuaxinButton;

	public void BindingLayout() {
		ETSearch = (EditText) findViewById(R.id.ETSearch);
		searchButton = (Button) findViewById(R.id.searchButton);
		shuaxinButton = (Button) findViewById(R.id.shuaxinButton);
		// Called from onCreate after setContentView; the list itself comes from getListView in
		// onCreate, not from here.
		adView = (AdView) findViewById(R.id.adView);
	}
}
