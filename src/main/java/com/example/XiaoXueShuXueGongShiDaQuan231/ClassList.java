/*
 * Category list screen. It reads tb_Class rows for the Grade extra, or in search mode those whose
 * Name or description matches the key. It fills a SimpleAdapter list and a parallel ClassSZ array
 * of comma-joined fields indexed by list position. Tapping a grade-1 row opens TopicShow at that
 * class's first question with the tallies reset to zero. Other rows open SMSList for the class,
 * and both search buttons open SMSList in search mode.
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassList extends PublicClass implements AdapterView.OnItemClickListener {
	private ListView listView = null;
	private EditText ETSearch;
	private Button searchButton, shuaxinButton;
	private int Grade = 1, IfSearch = 0;
	/**
	 * Each ClassSZ entry is "id,name,grade,attractions,url", and indices 0–2 are read back by
	 * onItemClick. The array is sized for 1000 rows.
	 */
	private String key = "", ClassSZ[] = new String[1000];
	private AdView adView;
	

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onBackPressed() {
		 // Back ends the process instead of returning to a previous screen.
		 finish();
		 System.exit(0);	         
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏模式
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		BindingLayout();
		
		Time t=new Time();
		t.setToNow(); // 取得系统时间。 
	    int	y = t.year;
	    int	m = t.month + 1;
	    int	d = t.monthDay;
        int	NewTime =StringOper.ToInt(PublicClass.EnsureLength(y) +PublicClass.EnsureLength(m) + PublicClass.EnsureLength(d));
        if(NewTime>=20151021 && NewTime<=20151029)
        	adView.setVisibility(View.INVISIBLE);
                        
		// Extras are read with the defaults IfSearch 0, key "" and Grade 1.
		IfSearch = StringOper.getListActivityString(ClassList.this,
				"IfSearch", 0);
		key = StringOper.getListActivityString(this, "key", "");
		Grade = StringOper.getListActivityString(this, "Grade", 1);
		String where="where Grade="+Grade;
		// The filter applies only when IfSearch is 1 and Grade is not 2, and it then forces
		// Grade=2. For example, Grade 1, IfSearch 1 and key a'b give "where Grade=2 and (Name like
		// '%a''b%' or description like '%a''b%')".
		if(Grade==2 || IfSearch!=1){}
		else {
		// quotes doubled so the search text stays inside the SQL literal
		String safeKey = String.valueOf(key).replace("'", "''");
		where="where Grade=2 and (Name like '%" + safeKey + "%' or description like '%" + safeKey + "%')";
		}
		SqliteOper SO = new SqliteOper(ClassList.this,
				"/XiaoXueShuXueGongShiDaQuan231/",
				"XiaoXueShuXueGongShiDaQuan231.db",R.raw.xiaoxueshuxuegongshidaquan231);
		Cursor cursor = SO.PublicSelect("id,Name,Grade,Url,ContainsAttractions,description", "tb_Class",
				where, " order by Sequence asc");
		int kk = 0;
		List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
		String ContainsAttractions = "",Url="";
		while (cursor.moveToNext()) {
	       try{
		          // ContainsAttractions is refreshed only for Grade 1. Otherwise, or when decoding
		          // throws, it keeps the previous row's value.
		          if(Grade==1) ContainsAttractions=Base.decode(cursor.getString(cursor.getColumnIndex("ContainsAttractions"))).replace(",", "，");
		          Url=Base.decode(cursor.getString(cursor.getColumnIndex("Url"))).replace(",", "，");
		         } catch (Exception ex) {}
			// Commas inside the decoded fields were turned into full-width commas so that
			// split(",") keeps the id, name and grade positions aligned.
			ClassSZ[kk] = cursor.getString(cursor.getColumnIndex("id")) + ","
					+ Base.decode(cursor.getString(cursor.getColumnIndex("Name"))).replace(",", "，") + ","
					+ cursor.getString(cursor.getColumnIndex("Grade")) + ","
					+ ContainsAttractions +","+ Url;
			kk++;
			Map<String, Object> map = new HashMap<String, Object>();
			map.put(
					"ImageView01",
					ResOper.getResourceId(ClassList.this,
							"c"+cursor.getString(cursor.getColumnIndex("id")), "drawable", "com.example.XiaoXueShuXueGongShiDaQuan231"));
			  try{
				  // A null description throws inside the try, so that row simply has no TextView02
				  // value.
				  map.put("TextView02", cursor.getString(cursor.getColumnIndex("description")).replace("null", ""));
			     } catch (Exception ex) {}
			map.put("TextView03", Base.decode(cursor.getString(cursor.getColumnIndex("Name"))));			
			lists.add(map);
		}
		SimpleAdapter adapter = new SimpleAdapter(this, lists,
				R.layout.activity_main_list_row, new String[] { "ImageView01",
						"TextView02", "TextView03" }, new int[] {
						R.id.ImageView01, R.id.TextView02, R.id.TextView03 });
		setListAdapter(adapter);
		listView = getListView();
		listView.setOnItemClickListener(ClassList.this);
		// The connection is closed only after the cursor has been fully read into the adapter
		// list.
		SO.closeButDoNotDelete();
		searchButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SetKey(ETSearch.getText().toString());
			}
		});
		
		shuaxinButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SetKey(ETSearch.getText().toString());
			}
		});
	}

	/**
	 * Empty input only shows a toast. Otherwise SMSList opens with IfSearch passed as the string
	 * "1".
	 */
	private void SetKey(String key) {
		if (key.length() < 1)
			LocatableMessage("请输入搜索关键词", Toast.LENGTH_SHORT, 200);
		else {
			LocatableMessage("当前搜索的是" + key, Toast.LENGTH_SHORT, 200);
			Intent intent = new Intent();
			intent.setClass(ClassList.this, SMSList.class);
			intent.putExtra("key", key);
			intent.putExtra("IfSearch", "1");
			startActivity(intent);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		
		return true;
	}
	
	public void BindingLayout() {
		ETSearch = (EditText) findViewById(R.id.ETSearch);
		searchButton = (Button) findViewById(R.id.searchButton);
		shuaxinButton = (Button) findViewById(R.id.shuaxinButton);
		adView = (AdView) findViewById(R.id.adView);
	}
	
	
	/** OnItemClickListener **/
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// Field 2 of the stored entry is the grade. Grade 1 goes to a question screen and any
		// other grade to a list screen.
		if (StringOper.ToInt(ClassSZ[position].split(",")[2]) == 1) {
			intent.setClass(ClassList.this, TopicShow.class);
			SqliteOper SO = new SqliteOper(
					ClassList.this,"/XiaoXueShuXueGongShiDaQuan231/","XiaoXueShuXueGongShiDaQuan231.db",R.raw.xiaoxueshuxuegongshidaquan231);
			String	NewId = "0";
			      // Finds the class's lowest question id. When the class has no questions, the
			      // method returns without starting any screen.
			      Cursor cursor = SO.PublicSelect("id","tb_SMS","where ClassId="+ClassSZ[position].split(",")[0],"order by id asc");
			      boolean found = cursor.moveToNext();
			      if (found){
					 NewId = cursor.getString(cursor.getColumnIndex("id"));
			       } 
			      cursor.close();
			      SO.closeButDoNotDelete();
			    if (!found)
			 	return;
			intent.putExtra("id", NewId);
			intent.putExtra("Correct", "0");
			intent.putExtra("ErrorTotal", "0");
			Toast.makeText(ClassList.this, "进入子分类", Toast.LENGTH_LONG)
					.show();
	
		} else {
			intent.setClass(ClassList.this, SMSList.class);
			intent.putExtra("ClassId", ClassSZ[position].split(",")[0]);
			intent.putExtra("Name", ClassSZ[position].split(",")[1]);
			Toast.makeText(ClassList.this, "进入列表", Toast.LENGTH_LONG).show();
		}
		
		startActivity(intent);
	}

	/**
	 * Recursively empties a directory before deleting it. For a plain file the second delete at
	 * the end returns false without effect.
	 */
	public void deleteFile(File file) {
		if (file.exists()) { // 判断文件是否存在
			if (file.isFile()) { // 判断是否是文件
				file.delete(); // 删除文件
			} else if (file.isDirectory()) { // 否则如果它是一个目录
				File files[] = file.listFiles(); // 声明目录下所有的文件 files[];
				for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
					this.deleteFile(files[i]); // 把每个文件用这个方法进行迭代
				}
			}
			file.delete();
		}
	}
	
	

}
