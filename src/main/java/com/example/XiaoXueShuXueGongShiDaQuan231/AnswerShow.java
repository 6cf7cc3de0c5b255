/*
 * Shows the result of one answered question and moves on to the next. onCreate loads the question
 * row by the id extra from the bundled SQLite database and compares its stored Answer with the
 * chosen OptionsId. It updates the running correct and error tallies and shows the verdict,
 * explanation and logo. The next button picks the following question id and restarts TopicShow
 * with the tallies carried as string extras. The other button opens UrlShow with a search URL, and
 * Back opens a custom dialog instead of leaving.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.baidu.mobstat.StatService;

import java.io.File;

public class AnswerShow extends PublicClass2 {
	private TextView titleTV, tsTV,ts2TV, stjsTV;
	private Button button1, button2;
	private ImageView imageView1;
	/**
	 * The tallies arrive as string extras, are parsed here, updated once in onCreate, and sent on
	 * as strings by ToClassList.
	 */
	private int id = 0, Correct = 0,ErrorTotal=0,OptionsId=0;
	private String name = "", ClassId, Answer,keyword = "好好学习天天向上",logo="";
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
		 ShowAlertDialog();	         
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answer_show);
		BindingLayout();
		
		Time t=new Time();
		t.setToNow(); // 取得系统时间。 
	    int	y = t.year;
	    // Time.month is zero-based, so 1 is added before year, month and day are joined into one
	    // integer and checked against a fixed range.
	    int	m = t.month + 1;
	    int	d = t.monthDay;
        int	NewTime =StringOper.ToInt(PublicClass.EnsureLength(y) +PublicClass.EnsureLength(m) + PublicClass.EnsureLength(d));
        if(NewTime>=20151021 && NewTime<=20151029)
        	adView.setVisibility(View.GONE);
		
		Bundle bundle = getIntent().getExtras();
		id = StringOper.ToInt(bundle.getString("id"));
		Correct = StringOper.ToInt(bundle.getString("Correct"));
		ErrorTotal = StringOper.ToInt(bundle.getString("ErrorTotal"));
		OptionsId = StringOper.ToInt(bundle.getString("OptionsId"));
		SqliteOper SO = new SqliteOper(this,
				"/XiaoXueShuXueGongShiDaQuan231/",
				"XiaoXueShuXueGongShiDaQuan231.db",R.raw.xiaoxueshuxuegongshidaquan231);
		Cursor cursor = SO
				.PublicSelect(
						"keyword,Explanation,Answer,Options1,Options2,Options3,Options4,Options5,name,logo,ClassId,Content",
						"tb_SMS", "where id=" + id, "");
		// Only the first matching row is used because of the break. If any read throws, the loop
		// leaves name, logo and keyword at their defaults and skips the rest of the updates.
		while (cursor.moveToNext()) {
			try {
				name = this.id+"、"+Base.decode(cursor.getString(cursor.getColumnIndex("name")));
				logo = Base.decode(cursor.getString(cursor.getColumnIndex("logo")));
				ClassId = cursor.getString(cursor.getColumnIndex("ClassId"));
				Answer = cursor.getString(cursor.getColumnIndex("Answer"));
				keyword = Base.decode(cursor.getString(cursor.getColumnIndex("keyword")));
				// Answer is stored as text and compared as an integer. For example, Answer "3"
				// with OptionsId 2 raises ErrorTotal and reports the letter C.
				if(StringOper.ToInt(Answer)!=OptionsId)
				{ErrorTotal++;
				tsTV.setText("回答错误！正确答案是:"+this.intToABCD(Answer+""));
				}
				else
				{Correct++;	
				tsTV.setText("回答正确！正确答案是:"+this.intToABCD(Answer+""));
				}
				String Explanation=Base.decode(cursor.getString(cursor.getColumnIndex("Explanation")));
				stjsTV.setText("试题解释："+Explanation);
				// Explanations shorter than five characters hide the whole explanation view.
				if(Explanation.length()<5)
					stjsTV.setVisibility(View.GONE);
				ts2TV.setText("答对"+( Correct)+"题,答错"+( ErrorTotal)+"题");
			} catch (Exception ex) {
			}
			break;
		}
		SO.closeButDoNotDelete();
		titleTV.setText(name);
		// The name "clear_btn" skips the lookup and keeps the layout's image. Otherwise the
		// drawable is resolved by name, and the view is hidden when the id comes back 0.
		if(!logo.equals("clear_btn")){
            int LogoId=ResOper.getResourceId(this, logo , "drawable", "com.example.XiaoXueShuXueGongShiDaQuan231");
            if(LogoId!=0)
            	imageView1.setImageResource(LogoId);
            else
            	 imageView1.setVisibility(View.GONE);
            }
		
		button1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ToClassList(TopicShow.class,"1");
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try{
		       	   // A keyword that is shorter than two characters once the text "null" is
		       	   // removed, or that throws, falls back to name, which carries the "id、" prefix.
		       	   if(keyword.replace("null", "").length()<2)
		       		   keyword = name;
		          } 
		          catch (Exception e) {
		        	  keyword = name;
		    	}
				ToUrlShow(UrlShow.class,keyword);
			}
		});		
	}

	/**
	 * Takes the lowest id in the same ClassId above the current id. If there is none, it takes the
	 * lowest id from any other class with ClassId above 0, excluding class 5. If both queries are
	 * empty, NewId stays "0". CLEAR_TOP reuses an existing target activity in the stack.
	 */
	public void ToClassList(Class<?> Classname,String OptionsId) {
		Intent intent = new Intent();
		intent.setClass(AnswerShow.this, Classname);	
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);		
		String  NewId="0";
		SqliteOper SO = new SqliteOper(
				AnswerShow.this,"/XiaoXueShuXueGongShiDaQuan231/","XiaoXueShuXueGongShiDaQuan231.db",R.raw.xiaoxueshuxuegongshidaquan231);
		Cursor cursor = SO.PublicSelect("id","tb_SMS","where ClassId="+ClassId+" and id>"+id,"order by id asc");
		if (cursor.moveToNext()){
				 NewId = cursor.getString(cursor.getColumnIndex("id"));
			} 
		       else
		       {cursor.close();
		        cursor =  SO.PublicSelect("id","tb_SMS","where ClassId>0 and ClassId not in(5) and ClassId<>"+ClassId,"order by id asc");
		        if (cursor.moveToNext())
				 NewId = cursor.getString(cursor.getColumnIndex("id"));
		       }
	    SO.closeButDoNotDelete();
		intent.putExtra("id", NewId );
		intent.putExtra("Correct", Correct+"");
		intent.putExtra("ErrorTotal", ErrorTotal+"");
		startActivity(intent);
	}

	public void ToUrlShow(Class<?> Classname,String keyword) {
		Intent intent = new Intent();
		intent.setClass(this, Classname);
		intent.putExtra("Url",
				"http://wap.baidu.com/s?word="+Uri.encode(keyword));
		startActivity(intent);
	}
	
	public void BindingLayout() {
		titleTV = (TextView) findViewById(R.id.titleTV);
		tsTV = (TextView) findViewById(R.id.tsTV);
		ts2TV = (TextView) findViewById(R.id.ts2TV);
		stjsTV = (TextView) findViewById(R.id.stjsTV);
		button1 = (Button) findViewById(R.id.button1);
		button2 = (Button) findViewById(R.id.button2);
		imageView1= (ImageView) findViewById(R.id.imageView1);
		adView = (AdView) findViewById(R.id.adView);
	}

	public void OpenUrl(String Url) {
		Intent intent = new Intent();
		intent.setClass(this, UrlShow.class);
		intent.putExtra("Url", Url);
		startActivity(intent);
	}

	/**
	 * Replaces digits anywhere in the string, so "12" becomes "AB". Digits outside 1–5 pass
	 * through unchanged.
	 */
	public String intToABCD(String i) {
	    String s=i.replace("1", "A").replace("2", "B").replace("3", "C").replace("4", "D").replace("5", "E");
	    return s;
	}
	
	/**
	 * If the package is installed, its main activity is launched. Otherwise the APK bundled as a
	 * raw resource is copied into the files directory after any old copy is deleted, and
	 * installation is started. RESULT_OK is -1, and Android returns no result for a negative
	 * request code.
	 */
	public void ToClassList3(){
		String PackageName="com.src.sample.ShouJiWangZhiDaQuan007";
		String MainActivity=PackageName+".MainActivity";	
		if(ApkOper.isAvilible(this,PackageName) ) {
	        Intent i = new Intent();
	        ComponentName cn = new ComponentName(PackageName,MainActivity);
	        i.setComponent(cn);
	        startActivityForResult(i, RESULT_OK);
		}
		else
		{  
			String  Path=getFilesDir().getAbsolutePath();
			String  FilePath=Path+"/sjwzdq007.apk";
			File file =new File(FilePath);
		    FileOper fo=new FileOper();//删除已经存在的文件
	        fo.deleteFile(file);
	        FileOper.MemoryFileToFile(this,file,R.raw.sjwzdq007);
		    ApkOper.installApk(this, Path+"/","sjwzdq007.apk");
		}
	}
	
	public void ToClassList3b(){
	    	Uri uri = Uri.parse("http://www.recommend.example/tuijian.html");  
	        Intent it   = new Intent(Intent.ACTION_VIEW,uri);  
	        startActivity(it);   
	}

	private void ShowAlertDialog() {
		final AlertDialog AlertDialog1 = new AlertDialog.Builder(this)
				.create();
		// show() must come first because the dialog builds its window content on show. A custom
		// layout set earlier would be replaced.
		AlertDialog1.show();
	
		Window window = AlertDialog1.getWindow();
		window.setContentView(R.layout.alert_dialog);
	
		Button Button01 = (Button) window.findViewById(R.id.Button01);
	
		Button01.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AlertDialog1.cancel();
			}
		});
	
		Button Button02 = (Button) window.findViewById(R.id.Button02);
		Button02.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
				// finish() closes this screen, then System.exit ends the whole process, not just
				// this activity.
				System.exit(0);
			}
		});

		
		Button Button03 = (Button) window.findViewById(R.id.Button03);
		Button03.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ToClassList3();
			}
		});
		
		Button Button04 = (Button) window.findViewById(R.id.Button04);
		Button04.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ToClassList3b();
			}
		});
          Time t=new Time();
	      t.setToNow(); // 取得系统时间。 
		    int	y = t.year;
		    int	m = t.month + 1;
		    int	d = t.monthDay;
	        int	NewTime =StringOper.ToInt(PublicClass.EnsureLength(y) +PublicClass.EnsureLength(m) + PublicClass.EnsureLength(d));
	        // The same date range as in onCreate hides the two buttons that launch or install the
	        // other app and open the browser page.
	        if(NewTime>=20151021 && NewTime<=20151029 ){
	        	Button03.setVisibility(View.GONE);
	        	Button04.setVisibility(View.GONE);
	        }

	}
	
	

}
