/*
 * Shows one quiz question and collects the chosen options before handing off to the answer screen.
 * onCreate reads the question id and the running right and wrong counts from the launching Intent.
 * It then loads that row from the bundled SQLite database, decodes the text into up to five check
 * boxes, and hides the optional ones that come out empty. The submit button builds a digit string
 * from the checked boxes and checks it against the single- or multiple-choice mode. ToClassList
 * then forwards that string, the id and the counts to AnswerShow. Back opens a custom dialog with
 * close, exit and recommend buttons; within a fixed date range the ad and the recommend buttons
 * are hidden.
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

//答题显示
public class TopicShow extends PublicClass2 {
	private AdView adView;							//百度AdView
	private TextView titleTV,tsTV,ts2TV;			//题目说明1、题目说明2
	private CheckBox CheckBox1,CheckBox2,CheckBox3,CheckBox4,CheckBox5;		//复选框
	private ImageView imageView1;					//图片/答案
	private Button Button1;							//按钮1	
	/**
	 * XZZS is the choice mode read from the row. With 1, exactly one box must be checked; with 2,
	 * at least two must be. Any other value skips both the prompt text and the submit check.
	 */
	private int id=0,Correct=0,ErrorTotal=0,XZZS=0;	//题目id、答对总数、答错总数、题目选择状况
	/**
	 * Content is read from the row without decoding, while name and logo are decoded. logo holds a
	 * drawable resource name, and clear_btn means no image is shown.
	 */
	private String Content="",name="",logo="";		//答案、题目说明1、题目图片
	
	@Override
	protected void onResume() {
		super.onResume();
		//百度推广初始化
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		//百度推广初始化
		StatService.onPause(this);
	}
	
	/**
	 * Back does not leave the screen directly; the buttons in the dialog decide what happens.
	 */
	@Override
    public void onBackPressed() 
    {
		//显示AlertDialog
		ShowAlertDialog();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_show);
		BindingLayout();//绑定控件
		
		Time t = new Time();  
        t.setToNow();
        int year = t.year;
        int monthly = t.month + 1;
        int Day = t.monthDay;
        // The year, month and day parts are concatenated and parsed as an int, so today can be
        // compared as one yyyymmdd-style number against the fixed range below.
        int NowDate=StringOper.ToInt(PublicClass.EnsureLength(year) + PublicClass.EnsureLength(monthly) + PublicClass.EnsureLength(Day));
        
        //日子段隐藏广告
        if(NowDate>=20151021 && NowDate<=20151029)
        {
        	adView.setVisibility(View.GONE);
        }
		
		/*接收单次选择*/
		Bundle bundle=getIntent().getExtras();
		// The id and both counts arrive as strings and are parsed here. They are passed on
		// unchanged to the next screen, so the running score carries from question to question.
		id=StringOper.ToInt(bundle.getString("id"));
		Correct=StringOper.ToInt(bundle.getString("Correct"));
		ErrorTotal=StringOper.ToInt(bundle.getString("ErrorTotal"));
		
		/*数据库操作*/
		SqliteOper SO=new SqliteOper(this,"/XiaoXueShuXueGongShiDaQuan231/","XiaoXueShuXueGongShiDaQuan231.db",R.raw.xiaoxueshuxuegongshidaquan231);
		// The id goes straight into the where clause, and only the first matching row is read.
		Cursor cursor=SO.PublicSelect("Options1,Options2,Options3,Options4,Options5,name,logo,ClassId,Content,XZZS", "tb_SMS", "where id="+id, "");
		
		/*读取Cursor*/
		if (cursor.moveToNext())
		{
			// An exception stops filling the remaining fields, and the fields set before it keep
			// their values.
			try
			{
				name=id+"、"+Base.decode(cursor.getString(cursor.getColumnIndex("name")));									//返回结果
				logo=Base.decode(cursor.getString(cursor.getColumnIndex("logo")));										//返回logoURL
				XZZS=StringOper.ToInt(cursor.getString(cursor.getColumnIndex("XZZS")));
				Content=cursor.getString(cursor.getColumnIndex("Content"));	//备注
				
				CheckBox1.setText(Base.decode(cursor.getString(cursor.getColumnIndex("Options1"))));
				CheckBox2.setText(Base.decode(cursor.getString(cursor.getColumnIndex("Options2"))));
				// For the optional options C to E, the literal text null is removed before
				// decoding, so a missing option can come out blank and its box is hidden below.
				CheckBox3.setText(Base.decode(cursor.getString(cursor.getColumnIndex("Options3")).replace("null", "")));
				CheckBox4.setText(Base.decode(cursor.getString(cursor.getColumnIndex("Options4")).replace("null", "")));
				CheckBox5.setText(Base.decode(cursor.getString(cursor.getColumnIndex("Options5")).replace("null", "")));
			}catch (Exception ex){}
		}	
		SO.closeButDoNotDelete();//关闭数据库操作,如后续继续操作数据库则不删除tmpdb文件
		
		titleTV.setText(name);//题目说明
		// ig counts the hidden optional boxes, since A and B are always shown. For example, if C
		// and E are blank, ig is 2 and the prompt says 3 options.
		int ig=0;
		if(CheckBox3.getText().equals(""))
		{
			ig++;
			CheckBox3.setVisibility(View.GONE);
		}
		if(CheckBox4.getText().equals(""))
		{
			ig++;
			CheckBox4.setVisibility(View.GONE);
		}
		if(CheckBox5.getText().equals(""))
		{
			ig++;
			CheckBox5.setVisibility(View.GONE);
		}
		int iKX=5-ig;
		if(XZZS==1)
		{
			tsTV.setText("请在"+iKX+"个选项中选择一个正确答案！");//题目说明
		}else if(XZZS==2)
		{
			tsTV.setText("请在"+iKX+"个选项中选择多个正确答案！");//题目说明
		}
		ts2TV.setText("答对"+Correct+"题,答错"+ErrorTotal+"题");//题目说明
		// The letter prefixes are added only after the blank checks, because a prefixed blank
		// option would no longer equal an empty string.
		CheckBox1.setText("A."+CheckBox1.getText());//选项1
		CheckBox2.setText("B."+CheckBox2.getText());//选项2
		CheckBox3.setText("C."+CheckBox3.getText());//选项3
		CheckBox4.setText("D."+CheckBox4.getText());//选项4
		CheckBox5.setText("E."+CheckBox5.getText());//选项5
						
		if(!logo.equals("clear_btn"))
		{
			// A lookup result of 0 means no drawable has that name, so the layout's default image
			// is kept.
			int drawable_id = ResOper.getResourceId(TopicShow.this, logo, "drawable", "com.example.XiaoXueShuXueGongShiDaQuan231");
			if(drawable_id!=0)//找到图片资源时显示图片
			{
				imageView1.setImageResource(drawable_id);
			}
		}
		
		/*按钮1*/
		Button1.setOnClickListener(new View.OnClickListener() {  
            public void onClick(View v) {  
            	// Each checked box appends its number in A to E order, so checking B and D gives
            	// 24. The string's length equals the number of checked boxes.
            	String OptionenJH="";
            	if(CheckBox1.isChecked())
            	{
            		OptionenJH+="1";
            	}
            	if(CheckBox2.isChecked())
            	{
            		OptionenJH+="2";
            	}
            	if(CheckBox3.isChecked())
            	{
            		OptionenJH+="3";
            	}
            	if(CheckBox4.isChecked())
            	{
            		OptionenJH+="4";
            	}
            	if(CheckBox5.isChecked())
            	{
            		OptionenJH+="5";
            	}
            	
            	// In single-choice mode, anything other than exactly one checked box stops here
            	// with a message; in multiple-choice mode, fewer than two does. For example, 24
            	// passes mode 2 but fails mode 1.
            	if(XZZS==1)
            	{
            		if(OptionenJH.length()!=1)
            		{
            			LocatableMessage("请选择一个正确答案！", 1, 50);
            			return;
            		}
            	}else if(XZZS==2)
            	{
            		if(OptionenJH.length()<2)
            		{
            			LocatableMessage("这是多选题请选择多个答案！", 1, 50);
            			return;
            		}
            	}
            	
            	ToClassList(AnswerShow.class, OptionenJH);
            }  
		}); 
	}
	
	/*跳转到ClassName類*/
	public void ToClassList(Class<?> cls,String OptionsId)
	{
		// Every extra is sent as a string, the same form this screen's onCreate reads its own
		// extras in. OptionsId is the checked-digit string.
		Intent intent = new Intent();
    	intent.setClass(TopicShow.this, cls);
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); //若目标Activity已在栈中，则关闭其上的所有Activity
    	intent.putExtra("id", id+"");
    	intent.putExtra("Correct",Correct+"");
    	intent.putExtra("ErrorTotal", ErrorTotal+"");
    	intent.putExtra("OptionsId", OptionsId+"");
    	startActivity(intent);//是用来启动一个新的activity实例
    }
	
	/*绑定控件*/
	public void BindingLayout()
	{
		titleTV=(TextView)findViewById(R.id.titleTV);
		tsTV=(TextView)findViewById(R.id.tsTV);
		ts2TV=(TextView)findViewById(R.id.ts2TV);
		CheckBox1=(CheckBox)findViewById(R.id.CheckBox1);
		CheckBox2=(CheckBox)findViewById(R.id.CheckBox2);
		CheckBox3=(CheckBox)findViewById(R.id.CheckBox3);
		CheckBox4=(CheckBox)findViewById(R.id.CheckBox4);
		CheckBox5=(CheckBox)findViewById(R.id.CheckBox5);
		imageView1=(ImageView)findViewById(R.id.imageView1);
		Button1=(Button)findViewById(R.id.Button1);
		adView=(AdView)findViewById(R.id.adView);
	}
	
	/*打开链接地址*/
	public void OpenUrl(String Url)
	{
		// Opens the given URL in this app's UrlShow screen instead of an outside browser.
		Intent intent = new Intent();
    	intent.setClass(TopicShow.this, UrlShow.class);
    	intent.putExtra("Url",Url);
    	startActivity(intent);
	}
	
	/*更多软件推荐方式五*/
	public void ToClassList3()
	{
		String PackageName="com.src.appmaker.ShouJiWangZhiDaQuan007";
		String MainActivity="com.src.appmaker.ShouJiWangZhiDaQuan007.MainActivity";
		// If the recommended app is installed, its main activity is launched. Otherwise a bundled
		// APK is written to internal storage and handed to the installer.
		if(ApkOper.isAvilible(TopicShow.this, PackageName))
		{
			Intent i = new Intent();  
      		//启动其它应用程序中的Activity
      		ComponentName cn = new ComponentName(PackageName,MainActivity); //包名、程序执行的Activity类（包名、Activity类名）  
      		i.setComponent(cn); 
      		startActivityForResult(i, -1);  
		}else
        {
        	String Path=getFilesDir().getAbsolutePath();
        	String FilePath=Path+"/sjwzdq007.apk";
        	File file=new File(FilePath);
        	FileOper fo=new FileOper();
        	// Any older copy is deleted first, so the raw resource is written to a fresh file
        	// before the install starts.
        	fo.deleteFile(file);
        	
        	FileOper.MemoryFileToFile(TopicShow.this,file,R.raw.sjwzdq007);//将资源文件复制到本应用的存储
        	ApkOper.installApk(TopicShow.this,Path+"/", "sjwzdq007.apk");//安装Apk
        }
	}
	
	/*更多软件推荐方式五b*/
	public void ToClassList3b()
	{
		// Opens the recommendation page in whatever app handles ACTION_VIEW for web links.
		Uri uri = Uri.parse("http://www.appmaker.example/tuijian.html");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
	}
	
	/*显示AlertDialog视图*/
	private void ShowAlertDialog()
	{
		final AlertDialog AlertDialog2 = new AlertDialog.Builder(this).create();//由于闭包问题，这里声明为final类型
		// The custom layout is set on the dialog's window after show(). The buttons are looked up
		// from that window afterwards, so those lookups must come after setContentView.
		AlertDialog2.show();//显示出来
		Window window1 = AlertDialog2.getWindow();//获取对话框窗口
		window1.setContentView(R.layout.alert_dialog);//改变默认alert视图
		
		Button Button01=(Button)window1.findViewById(R.id.Button01);//重写对话框按钮
		Button01.setOnClickListener(new View.OnClickListener() {  
            public void onClick(View v) {  
            	AlertDialog2.cancel();//按钮单击关闭对话框
            }  
		});  
		
		Button Button02=(Button)window1.findViewById(R.id.Button02);//重写对话框按钮
		Button02.setOnClickListener(new View.OnClickListener() {  
            public void onClick(View v) {  
            	// Finishes this screen and then ends the whole process.
            	finish();
            	System.exit(0);
            }  
		});  
		
		Button Button03=(Button)window1.findViewById(R.id.Button03);//重写对话框按钮
		Button03.setOnClickListener(new View.OnClickListener() {  
            public void onClick(View v) {  
            	ToClassList3();
            }  
		});
		
		Button Button04=(Button)window1.findViewById(R.id.Button04);//重写对话框按钮
		Button04.setOnClickListener(new View.OnClickListener() {  
            public void onClick(View v) {  
            	ToClassList3b();
            }  
		});
		
		Time t = new Time();  
        t.setToNow();
        int year = t.year;
        int monthly = t.month + 1;
        int Day = t.monthDay;
        // Same date check as in onCreate, but here it hides the two recommend buttons instead of
        // the ad.
        int NowDate=StringOper.ToInt(PublicClass.EnsureLength(year) + PublicClass.EnsureLength(monthly) + PublicClass.EnsureLength(Day));
        
        //日子段隐藏推荐按钮
        if(NowDate>=20151021 && NowDate<=20151029)
        {
        	Button03.setVisibility(View.GONE);
        	Button04.setVisibility(View.GONE);
        }
	}
	
}
