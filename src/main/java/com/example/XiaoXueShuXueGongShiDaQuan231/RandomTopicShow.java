/*
 * Shows one quiz question and collects the user's answer before passing it to RandomAnswerShow.
 * The question is the first row of tb_SMS ordered by Click ascending, and its Click count is then
 * raised, so questions shown less often come first on later visits. The running correct and wrong
 * tallies arrive as intent extras, are displayed, and are passed on unchanged. Up to five options
 * are labelled A to E, with empty ones hidden. The confirm button turns the checked boxes into a
 * digit string, and back opens a custom dialog whose buttons stay, exit the process, open or
 * install a bundled app, or open a web page.
 */
package com.example.XiaoXueShuXueGongShiDaQuan231;

import android.Wei.ApkOper;
import android.Wei.Base;
import android.Wei.FileOper;
import android.Wei.ResOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.baidu.mobstat.StatService;

import java.io.File;

public class RandomTopicShow extends PublicClass2 {
	/**
	 * Kept as the raw string from the cursor; it is both put in front of the title and sent on as
	 * the id extra.
	 */
	private String id = "0";
	private int Correct = 0;// 正确数
	private int ErrorTotal = 0;// 错误数
	/**
	 * Question type: 1 requires exactly one checked option and 2 requires at least two; any other
	 * value skips the count check on confirm.
	 */
	private int XZZS = 0;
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
	/**
	 * Back does not leave directly; the dialog from ShowAlertDialog decides whether to stay, exit
	 * or go elsewhere.
	 */
	public void onBackPressed() {
		ShowAlertDialog();
	}

	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, which is why this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_show);
		BindingLayout();

		Time t = new Time();
		t.setToNow();
		int year = t.year;
		int monthly = t.month + 1;
		int Day = t.monthDay;
		// Year, month and day are joined into one integer so the ad check is a single numeric
		// range test; Time.month counts from zero, hence the +1.
		int NowDate = StringOper.ToInt(PublicClass.EnsureLength(year)
				+ PublicClass.EnsureLength(monthly)
				+ PublicClass.EnsureLength(Day));
		// Inside this hard-coded window of days the ad view is removed from the layout.
		if (NowDate >= 20151021 && NowDate <= 20151029) {
			adView.setVisibility(View.GONE);
		}

		// getExtras returns null when the intent carries no extras, so this screen expects to be
		// started with the two tallies set.
		Bundle bundle = this.getIntent().getExtras();
		Correct = StringOper.ToInt(bundle.getString("Correct"));// 正确数
		ErrorTotal = StringOper.ToInt(bundle.getString("ErrorTotal"));// 错误数

		SqliteOper SO = new SqliteOper(this, "/XiaoXueShuXueGongShiDaQuan231/",
				"XiaoXueShuXueGongShiDaQuan231.db", R.raw.xiaoxueshuxuegongshidaquan231);
		// Only the first row is used. The Click increment below then moves it back in the order:
		// with counts 0, 0, 2, one 0-row is shown and raised to 1, leaving the other 0-row first
		// next time.
		Cursor cursor = SO.PublicSelect(
				"id,Options1,Options2,Options3,Options4,Options5,name,logo,ClassId,Content,XZZS",
				"tb_SMS", "where 1=1", "order by Click asc");
		if (cursor.moveToNext()) {
			try {
				id = cursor.getString(cursor.getColumnIndex("id"));
				name = id + "、"
						+ Base.decode(cursor.getString(cursor
								.getColumnIndex("name")));/* 标题 */
				logo = Base.decode(cursor.getString(cursor
						.getColumnIndex("logo")));/* 图片 */
				XZZS = StringOper.ToInt(cursor.getString(cursor
						.getColumnIndex("XZZS")));
				Content = cursor.getString(cursor.getColumnIndex("Content"));/* 解释 */

				CheckBox1.setText(Base.decode(cursor.getString(cursor
						.getColumnIndex("Options1"))));

				CheckBox2.setText(Base.decode(cursor.getString(cursor
						.getColumnIndex("Options2"))));

				// Options 3 to 5 may hold the text null; removing it before decoding leaves an
				// empty label, which hides that box further down.
				CheckBox3.setText(Base.decode(cursor.getString(cursor
						.getColumnIndex("Options3")).replace("null", "")));

				CheckBox4.setText(Base.decode(cursor.getString(cursor
						.getColumnIndex("Options4")).replace("null", "")));

				CheckBox5.setText(Base.decode(cursor.getString(cursor
						.getColumnIndex("Options5")).replace("null", "")));

				// Reached only when every read above succeeded; an exception anywhere in the block
				// skips it, and the question keeps its count.
				SO.PublicUpdate("tb_SMS", "set Click=Click+1", "where id="
						+ id);
			} catch (Exception e) {
			}

		}
		// All values needed later are already held in fields and views, so the database can be
		// closed before the labels are adjusted.
		SO.closeButDoNotDelete();
		titleTV.setText(name);/* 标题 */
		int ig = 0;
		// These checks run before the A. to E. prefixes are added, because after that no label
		// would be empty.
		if (CheckBox3.getText().equals("")) {
			ig = ig + 1;
			CheckBox3.setVisibility(View.GONE);
		}
		if (CheckBox4.getText().equals("")) {
			ig = ig + 1;
			CheckBox4.setVisibility(View.GONE);
		}
		if (CheckBox5.getText().equals("")) {
			ig = ig + 1;
			CheckBox5.setVisibility(View.GONE);
		}
		// iKX is the count of visible options: options 3 and 5 empty gives ig 2 and iKX 3, so the
		// hint asks for a choice among 3 options.
		int iKX = 5 - ig;

		if (XZZS == 1) {
			tsTV.setText("请在" + iKX + "个选项中选择一个正确答案！");
		} else if (XZZS == 2) {
			tsTV.setText("请在" + iKX + "个选项中选择多个正确答案！");
		}
		ts2TV.setText("答对" + Correct + "题,答错" + ErrorTotal + "题");
		CheckBox1.setText("A." + CheckBox1.getText());
		CheckBox2.setText("B." + CheckBox2.getText());
		CheckBox3.setText("C." + CheckBox3.getText());
		CheckBox4.setText("D." + CheckBox4.getText());
		CheckBox5.setText("E." + CheckBox5.getText());
		// The value clear_btn skips the drawable lookup, leaving imageView1 as the layout defines
		// it.
		if (!logo.equals("clear_btn")) {
			// A lookup result of 0 means no drawable has that name, so the image is left
			// unchanged.
			int LogoId = ResOper.getResourceId(RandomTopicShow.this, logo,
					"drawable", "com.example.XiaoXueShuXueGongShiDaQuan231");// 返回资源的ID
			if (LogoId != 0) {
				imageView1.setImageResource(LogoId);
			}
		}
		Button1.setOnClickListener(new View.OnClickListener() {// 确定

					@Override
					public void onClick(View v) {
						// Digits of the checked boxes in order A to E; A and C checked give "13".
						// Its length is the number of chosen answers, which the type checks below
						// test.
						String OptionenJH = "";
						if (CheckBox1.isChecked()) {
							OptionenJH = OptionenJH + "1";
						}
						if (CheckBox2.isChecked()) {
							OptionenJH = OptionenJH + "2";
						}
						if (CheckBox3.isChecked()) {
							OptionenJH = OptionenJH + "3";
						}
						if (CheckBox4.isChecked()) {
							OptionenJH = OptionenJH + "4";
						}
						if (CheckBox5.isChecked()) {
							OptionenJH = OptionenJH + "5";
						}
						if (XZZS == 1) {// 单选
							if (OptionenJH.length() != 1) {
								LocatableMessage("请选择一个正确答案！", 1, 50);
								return;
							}
						} else if (XZZS == 2) {// 多选
							if (OptionenJH.length() < 2) {
								LocatableMessage("这是多选题请选择多个答案！", 1, 50);
								return;
							}
						}
						// Only reached when the selection fits the question type, or when XZZS is
						// neither 1 nor 2.
						ToClassList(RandomAnswerShow.class, OptionenJH);
					}
				});
	}

	/**
	 * Sends the question id, the unchanged tallies and the chosen digits as string extras,
	 * matching the getString reads in onCreate. CLEAR_TOP removes any activities above an existing
	 * instance of the target in the task instead of stacking another.
	 */
	public void ToClassList(Class<?> cls, String OptionsId) {
		Intent intent = new Intent();
		intent.setClass(this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("id", id + "");
		intent.putExtra("Correct", Correct + "");
		intent.putExtra("ErrorTotal", ErrorTotal + "");
		intent.putExtra("OptionsId", OptionsId + "");

		startActivity(intent);
	}

	private TextView titleTV;
	private TextView ts2TV;
	private TextView tsTV;
	private CheckBox CheckBox1;
	private CheckBox CheckBox2;
	private CheckBox CheckBox3;
	private CheckBox CheckBox4;
	private CheckBox CheckBox5;
	private Button Button1;
	private ImageView imageView1;
	private AdView adView;

	/**
	 * Must run after setContentView, since findViewById searches the layout set there; every later
	 * use of these fields depends on it.
	 */
	public void BindingLayout() {
		titleTV = (TextView) findViewById(R.id.titleTV);
		tsTV = (TextView) findViewById(R.id.tsTV);
		ts2TV = (TextView) findViewById(R.id.ts2TV);
		CheckBox1 = (CheckBox) findViewById(R.id.CheckBox1);
		CheckBox2 = (CheckBox) findViewById(R.id.CheckBox2);
		CheckBox3 = (CheckBox) findViewById(R.id.CheckBox3);
		CheckBox4 = (CheckBox) findViewById(R.id.CheckBox4);
		CheckBox5 = (CheckBox) findViewById(R.id.CheckBox5);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		Button1 = (Button) findViewById(R.id.Button1);

		adView = (AdView) findViewById(R.id.adView);
	}

	public void OpenUrl(String Url) {
		Intent intent = new Intent();
		intent.setClass(this, UrlShow.class);
		intent.putExtra("Url", Url);
		startActivity(intent);
	}

	/**
	 * Opens the other app's main activity when its package is installed; otherwise it writes the
	 * APK bundled as a raw resource to internal storage and starts its install.
	 */
	public void ToClassList3() {
		String PackageName = "com.src.zhang.ShouJiWangZhiDaQuan007";
		String MainActivity = "com.src.zhang.ShouJiWangZhiDaQuan007.MainActivity";
		if (ApkOper.isAvilible(this, PackageName)) {
			Intent i = new Intent();
			ComponentName cn = new ComponentName(PackageName, MainActivity);
			i.setComponent(cn);
			// A negative request code means no result is delivered back to this activity.
			startActivityForResult(i, -1);
		} else {
			String Path = getFilesDir().getAbsolutePath();
			// The copy lies in the app's own storage, where no other app can replace it before the
			// install. Any previous copy is deleted before the raw resource is written out again.
			String FilePath = Path + "/sjwzdq007.apk";
			File file = new File(FilePath);
			FileOper fo = new FileOper();
			fo.deleteFile(file);// 删除无用文件
			FileOper.MemoryFileToFile(this, file,
					R.raw.sjwzdq007);// 内存文件转到本应用的存储
			ApkOper.installApk(this, Path + "/", "sjwzdq007.apk");
		}
	}

	// 调用浏览器打开推荐页面
	public void ToClassList3b() {
		Uri uri = Uri.parse("http://www.recommend.example/tuijian.html");
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}

	private void ShowAlertDialog() {
		// show() comes before setContentView on the dialog's window, because AlertDialog installs
		// its own content when first shown and would replace a layout set earlier.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.alert_dialog);
		Button Button01 = (Button) window.findViewById(R.id.Button01);
		Button01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.cancel();
			}
		});
		Button Button02 = (Button) window.findViewById(R.id.Button02);
		Button02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish alone would leave the process running; System.exit ends it once the
				// activity is finished.
				finish();
				System.exit(0);
			}
		});
		Button Button03 = (Button) window.findViewById(R.id.Button03);
		Button03.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToClassList3();
			}
		});

		Button Button04 = (Button) window.findViewById(R.id.Button04);
		Button04.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToClassList3b();
			}
		});

		Time t = new Time();
		t.setToNow();
		int year = t.year;
		int monthly = t.month + 1;
		int Day = t.monthDay;
		int NowDate = StringOper.ToInt(PublicClass.EnsureLength(year)
				+ PublicClass.EnsureLength(monthly)
				+ PublicClass.EnsureLength(Day));
		// The same day window as in onCreate also hides the two buttons that lead to another app
		// or the browser.
		if (NowDate >= 20151021 && NowDate <= 20151029) {
			Button03.setVisibility(View.GONE);
			Button04.setVisibility(View.GONE);
		}
	}
}
