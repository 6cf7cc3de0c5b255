/*
 * Home screen: on creation it checks for a newer version, binds three buttons and an ad view, adds
 * a launcher shortcut and copies a bundled APK resource out to storage, then sends button taps to
 * a list screen (descending or ascending order) or to another app. On every resume it first
 * handles a tap that arrived through its own notification and then posts that notification again.
 * The shared "NotificationID" preference ties those two steps together so they alternate between
 * two states. Back press opens a custom dialog instead of leaving.
 */
package com.example.XiaoXueShuXueGongShiDaQuan231;

import android.Wei.ApkOper;
import android.Wei.FileOper;
import android.Wei.NetworkOper;
import android.Wei.NotificationOper;
import android.Wei.StringOper;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Time;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.baidu.mobads.AdView;
import com.baidu.mobstat.StatService;

import java.io.File;

public class MainActivity extends PublicClass2 {
	private Button Button01,Button02,Button03;
	private AdView adView;
	
	
	@Override
	protected void onResume() {
		super.onResume();		
		StatService.onResume(this);
		Handle2Notification();
		ReplaceNotification2();
	}
 
    @Override
    protected void onPause() {
        super.onPause();        
        StatService.onPause(this);
    }
	
	@Override
	public void onBackPressed() {   
		ShowAlertDialog2();
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, or Android throws, so this
		// runs before super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.main_activity);
		
		UpdateVersion();
		// The button and ad fields stay null until this runs, so it must come before the
		// visibility changes and listeners below.
		BindingLayout();

		FileOper.CreateShortcut(this, R.string.app_name, R.drawable.ic_launcher, MainActivity.class); 
		FileOper.MemoryFileToSD(this,"","网址大全.apk",R.raw.sjwzdq007);
		
		Time t=new Time();
		t.setToNow();
    	int year = t.year;
		// Time.month is zero-based, hence the +1.
		int Month = t.month + 1;
		int Day = t.monthDay;    	
    	// Zero-padding keeps the digits in fixed positions so the result compares correctly as a
    	// plain integer: month 3 and day 7 become "03" and "07", giving the year digits followed
    	// by 0307.
    	int DateValue= StringOper.ToInt(PublicClass.EnsureLength(year)+PublicClass.EnsureLength(Month)+PublicClass.EnsureLength(Day));
    	// The range is inclusive at both ends; GONE removes the button from the layout, while
    	// INVISIBLE keeps the ad's space.
    	if (DateValue>=20151021 && DateValue<=20151029){
    		Button03.setVisibility(View.GONE);
    		adView.setVisibility(View.INVISIBLE);
    	}
		
		
       	Button01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Both list buttons open the same screen; only the "order" extra differs.
            	ToClassList(SMSList.class,"desc");
            }
        });	
       	
       	Button02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	ToClassList(SMSList.class,"asc");
            }
        });	
       	

       	Button03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	ToClassList3();
            }
        });	       	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	public void BindingLayout() { 
       	Button01=(Button)findViewById(R.id.Button01); 
       	Button02=(Button)findViewById(R.id.Button02); 
       	Button03=(Button)findViewById(R.id.Button03); 
       	adView=(AdView)findViewById(R.id.adView); 
    } 
	
	public void ToUrlShow(Class<?> cls,String Url) {         
	    Intent intent = new Intent();   
	    intent.setClass(MainActivity.this, cls);  
	    intent.putExtra("Url", Url); 
	    this.startActivity(intent);        	
	} 
	
	/**
	 * Every extra is put as a String, so the receiving screen must read them with getString, not
	 * getInt.
	 */
	public void ToClassList(Class<?> cls,String order) {         
	    Intent intent = new Intent();   
	    intent.setClass(MainActivity.this, cls);  
	    intent.putExtra("order", order); 
	    intent.putExtra("ClassId", "1");
	    intent.putExtra("Grade", "2");
	    intent.putExtra("id", "7");	    
	    intent.putExtra("Correct", "0");	
	    intent.putExtra("ErrorTotal", "0");	
	    this.startActivity(intent);        	
	} 
	
	public void ToClassList2(Class<?> cls) {         
	    Intent intent = new Intent();   
	    intent.setClass(MainActivity.this, cls);  
	    intent.putExtra("id", "24");
	    this.startActivity(intent);        	
	} 	
	    	
	/**
	 * Starts the other app's main activity when its package is installed; otherwise it writes the
	 * bundled APK into the internal files directory and hands it to the installer. A negative
	 * request code makes startActivityForResult behave like startActivity, with no result
	 * delivered.
	 */
	public void ToClassList3() {  
		String PackageName = "com.src.zhang.ShouJiWangZhiDaQuan007";
		String MainActivity = "com.src.zhang.ShouJiWangZhiDaQuan007.MainActivity";
		if (ApkOper.isAvilible(this, PackageName)) {
			Intent i = new Intent(); 
			ComponentName cn = new ComponentName(PackageName, MainActivity); 
			i.setComponent(cn); 
			startActivityForResult(i, -1);
		}
		else{
		   String Path = getFilesDir().getAbsolutePath();
		   final String FilePath = Path + "/sjwzdq007.apk";
		   File file = new File(FilePath);           
		   FileOper fo = new FileOper();
		   // Any earlier copy is deleted first so the installer gets the file just written from
		   // the resource.
		   fo.deleteFile(file);		   
		   
		   FileOper.MemoryFileToFile(this,file,R.raw.sjwzdq007);
		   ApkOper.installApk(this,Path + "/","sjwzdq007.apk");
	    }
	} 
	
	
	public void ToClassList3b() {  
		 Uri uri = Uri.parse("http://www.apps.example/tuijian.html");  
	     Intent it = new Intent(Intent.ACTION_VIEW, uri);  
	     startActivity(it); 
	} 		
	
	/**
	 * Runs only when NetworkTest returns nonzero. The text download is throttled by the stored
	 * hour: if the stored value is "14" and it is now 14:xx, it is skipped; at 15:xx it downloads
	 * and stores "15". The same hour on a later day is also skipped. Any exception is swallowed,
	 * so a failed check never stops onCreate.
	 */
	protected void UpdateVersion() {
		try {
			if (NetworkOper.NetworkTest(this)!=0){
				Time t=new Time();
				t.setToNow();			
    	        String hour = t.hour + "";
    	        String LastDownloadTime = GetPreferences("XiaoXueShuXueGongShiDaQuan231LastDownloadTime", "0");	           	        
    	        UpdateManager mUpdateManager = new UpdateManager(this);	    	        
    	        if (StringOper.ToInt(LastDownloadTime)!=StringOper.ToInt(hour)){
			        mUpdateManager.downloadTxt();
				    SetPreferences("XiaoXueShuXueGongShiDaQuan231LastDownloadTime",hour);	
    	        }
			    
			    //检查是否需要更新				
			    String path = "/sdcard/XiaoXueShuXueGongShiDaQuan231/versionCode.txt";
			    double versionCode = StringOper.ToDouble(FileOper.dealFile(path));			    
			    // A value of 0 is treated as "no version known", so only a strictly higher
			    // positive value triggers the update prompt.
			    if (versionCode!=0 && versionCode>UpdateManager.versionCode){
			    	mUpdateManager.checkUpdateInfo();
			    }   			   
			}
		} catch (Exception e) {
		
		}
	}

	/**
	 * Acts only when the activity was started with NotificationValue1 "888", the value
	 * ReplaceNotification2 attaches to its notification. The same hour gate as UpdateVersion
	 * allows one page per hour. Each branch stores the other ID, so the next repost carries the
	 * other value: "111" opens the news page and stores "222", and "222" opens the weather search
	 * and stores "111".
	 */
	protected void Handle2Notification() {
		String NotificationValue1=StringOper.getActivityString(this,"NotificationValue1","0");   
		if (NotificationValue1.equals("888")){
			Time t=new Time();
			t.setToNow();
			String hour = t.hour + "";
	        String LastDownloadTime = GetPreferences("ClickNotificationTime", "0");	    	        	           	        
	        
	        if (StringOper.ToInt(LastDownloadTime)!=StringOper.ToInt(hour)){
			    SetPreferences("ClickNotificationTime",hour);		        			        
			    String NotificationValue2=StringOper.getActivityString(this,"NotificationValue2","0"); 
			    if (NotificationValue2.equals("111")){
				    ToUrlShow(UrlShow.class,"http://news.baidu.com/");
				    SetPreferences("NotificationID","222");
			    }
			    else if (NotificationValue2.equals("222")){
				    ToUrlShow(UrlShow.class,"http://wap.baidu.com/s?word=天气");
				    SetPreferences("NotificationID","111");
			    }
	        }

		}		
	}	
	/**
	 * Posts the news or the weather notification depending on NotificationID when IfNotification
	 * allows it, and otherwise cancels the notification.
	 */
	protected void ReplaceNotification() {
    	if (PublicClass.IfNotification(this)){
    	    String NotificationID=GetPreferences("NotificationID","111");
    	    if (NotificationID.equals("111")){
    		    NotificationOper.addNotification(this,R.drawable.ic_launcher,"今日新闻",false,"0","今日新闻:","了解今日最新新闻。。。",MainActivity.class,"888","111","","","",false);
			}
		    else if (NotificationID.equals("222")){
			    NotificationOper.addNotification(this,R.drawable.ic_launcher,"今日天气",false,"0","今日天气:","了解今日最新天气。。。",MainActivity.class,"888","222","","","",false); 
		    }
    	  
    	}
    	else{
    		NotificationOper.CancelNotification(this);
    	}
	}	

	/**
	 * Unlike ReplaceNotification this posts without checking IfNotification. The two branches show
	 * the same text and differ only in the "111"/"222" value carried back to Handle2Notification.
	 * A stored ID other than those two posts nothing.
	 */
	protected void ReplaceNotification2() {
    	    String NotificationID=GetPreferences("NotificationID","111");
    	    if (NotificationID.equals("111")){
    		    NotificationOper.addNotification(this,R.drawable.ic_launcher,"小学数学公式大全",false,"0","小学数学公式大全:","希望能帮助到您，祝您考试成功。。。",MainActivity.class,"888","111","","","",false);
			}
		    else if (NotificationID.equals("222")){
			    NotificationOper.addNotification(this,R.drawable.ic_launcher,"小学数学公式大全",false,"0","小学数学公式大全:","希望能帮助到您，祝您考试成功。。。",MainActivity.class,"888","222","","","",false); 
		    }
	}
	
	private void ShowAlertDialog2(){
		final AlertDialog AlertDialog2;
		AlertDialog2 = new AlertDialog.Builder(MainActivity.this).create();		
		// show() comes before getWindow().setContentView so the custom layout replaces the
		// dialog's default content.
		AlertDialog2.show();

		final Window window1 = AlertDialog2.getWindow();
		window1.setContentView(R.layout.alert_dialog2);

		// This local Button01 shadows the field; it is the dialog's button, not the main layout's.
		Button Button01 = (Button)window1.findViewById(R.id.Button01); 
    	Button01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	AlertDialog2.cancel();
            }
        });	

		Button Button02 = (Button)window1.findViewById(R.id.Button02); 
    	Button02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	MainActivity.this.finish();
                // Exit both finishes the activity and ends the process.
                System.exit(0); 
            }
        });		    		    	

		Button Button03 = (Button)window1.findViewById(R.id.Button03); 
    	Button03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	ToClassList3();
            }
        });	
    	

		Button Button04 = (Button)window1.findViewById(R.id.Button04); 
    	Button04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	ToClassList3b();
            }
        });	    	
    	
    	Time t=new Time();
		t.setToNow();
    	int year = t.year;
		int Month = t.month + 1;
		int Day = t.monthDay;    	
    	int DateValue= StringOper.ToInt(PublicClass.EnsureLength(year)+PublicClass.EnsureLength(Month)+PublicClass.EnsureLength(Day));
    	// The same inclusive date window as in onCreate hides the two buttons that lead to the
    	// other app or the web page.
    	if (DateValue>=20151021 && DateValue<=20151029){
    		Button03.setVisibility(View.GONE);
    		Button04.setVisibility(View.GONE);
    	}    	    	
	}		
	
}
