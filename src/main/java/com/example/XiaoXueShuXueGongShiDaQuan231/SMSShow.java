/*
 * Shows one item's decoded Explanation text and picture, looked up in tb_SMS by the id passed in
 * the intent, with the item's name in the window title. The row is read right after the layout is
 * bound. The database is closed before any view is filled. Back ends the whole process.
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.baidu.mobstat.StatService;

public class SMSShow extends PublicClass2 {
	private int id = 0;
	private int ClassId = 0;
	private String Content = "";
	private String name = "";
	private String logo = "";
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	public void onBackPressed() {
		finish();
		System.exit(0);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sms_show);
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
			// INVISIBLE keeps the ad's space in the layout, unlike the GONE used on the other two
			// screens.
			adView.setVisibility(View.INVISIBLE);
		}

		Bundle bundle = getIntent().getExtras();
		// The id extra is converted to an int and concatenated into the where clause below.
		id = StringOper.ToInt(bundle.getString("id"));// ID
		SqliteOper SO = new SqliteOper(this, "/XiaoXueShuXueGongShiDaQuan231/",
				"XiaoXueShuXueGongShiDaQuan231.db", R.raw.xiaoxueshuxuegongshidaquan231);
		Cursor cursor = SO.PublicSelect("name,logo,ClassId,Explanation",
				"tb_SMS", "where id=" + id, "");
		// Each matching row overwrites the three fields, so the last one read wins; with no match
		// they stay empty strings and the title reads just "--" and the app name.
		while (cursor.moveToNext()) {
			try {
				name = Base.decode(cursor.getString(cursor
						.getColumnIndex("name")));/* 标题 */

				logo = Base.decode(cursor.getString(cursor
						.getColumnIndex("logo")));/* 图片 */

				// Unlike RandomTopicShow, which keeps Content undecoded, this text is decoded; a
				// failed decode leaves the fields set before it in this row unchanged.
				Content = Base.decode(cursor.getString(cursor
						.getColumnIndex("Explanation")));/* 解释 */
			} catch (Exception e) {
			}
		}

		SO.closeButDoNotDelete();

		setTitle(name + "--" + getString(R.string.app_name));
		ContentTV.setText(Content);

		// A result of 0 means no drawable has that name, so the image view is removed from the
		// layout.
		int LogoId = ResOper.getResourceId(this, logo, "drawable",
				"com.example.XiaoXueShuXueGongShiDaQuan231");// 返回资源的ID
		if (LogoId != 0) {
			imageView1.setImageResource(LogoId);
		} else {
			imageView1.setVisibility(View.GONE);
		}
	}

	private TextView ContentTV;
	private ImageView imageView1;
	private AdView adView;
	private Button button1;
	private Button button2;

	/**
	 * Only the three views used in onCreate are looked up; this must run after setContentView.
	 */
	public void BindingLayout() {
		ContentTV = (TextView) findViewById(R.id.ContentTV);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		adView = (AdView) findViewById(R.id.adView);
	}

	public void OpenUrl(String Url) {

		Intent intent = new Intent();
		intent.setClass(this, UrlShow.class);
		intent.putExtra("Url", Url);
		startActivity(intent);
	}
}
