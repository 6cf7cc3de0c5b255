/*
 * Shows one row of tb_SMS chosen by the "id" extra: it reads the name, category id and encoded
 * fields, looks up the category name in tb_Class, and displays the decoded Options1 text. The
 * three buttons go to the previous or next row of the same category, or open a web search for the
 * row's keyword. Navigation starts this activity again with a new id, then finishes and exits the
 * process, so fields such as ClassId hold state for one row only.
 */
package com.example.XiaoXueShuXueGongShiDaQuan231;

import android.Wei.Base;
import android.Wei.MessageOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

public class PoemsShow extends PublicClass2 {
	private TextView NameTV,ClassTV,ContentTV;	
	private Button button1,button2,button3;
	private int id=0;
	private String ClassId="0";
	private String Options1="";
	private String Options2="";
	/**
	 * Kept as the search term when no row matches or its keyword fails to decode.
	 */
	private String keyword="左传";
	private String name="";
	private String logo="";
	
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
		finish();
        System.exit(0);	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);	
		
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.poems_show);
		
		BindingLayout();
		// getExtras() must be non-null and "id" must have been put as a String; a missing extra
		// throws here.
		id=StringOper.ToInt(getIntent().getExtras().getString("id"));
		
	       SqliteOper SO=new SqliteOper(this,PublicClass.DatabaseFileDirectory,PublicClass.DatabaseFileName,R.raw.xiaoxueshuxuegongshidaquan231);
		   // id is an int, so the WHERE clause always receives a numeric literal.
		   Cursor cursor=SO.PublicSelect("name,logo,ClassId,Options1,Options2,keyword","tb_SMS","where id="+id,"");	
		   while (cursor.moveToNext()) {
			   // The try sits inside the loop: if a decode fails, fields assigned before it keep
			   // their new values and the rest keep their defaults.
			   try{
			   ClassId=cursor.getString(cursor.getColumnIndex("ClassId"));
			   name=cursor.getString(cursor.getColumnIndex("name"));
			   logo= Base.decode(cursor.getString(cursor.getColumnIndex("logo"))); 
			   Options1= Base.decode(cursor.getString(cursor.getColumnIndex("Options1")));
			   Options2= Base.decode(cursor.getString(cursor.getColumnIndex("Options2")));
			   keyword=Base.decode(cursor.getString(cursor.getColumnIndex("keyword"))); 
			   }
			   catch(Exception e){
			   
			   }
		   }
		   SO.closeButDoNotDelete();	
		   
		   NameTV.setText(name);
		   
		   SqliteOper SO1=new SqliteOper(this,PublicClass.DatabaseFileDirectory,PublicClass.DatabaseFileName,R.raw.xiaoxueshuxuegongshidaquan231);
		   // ClassId stays "0" if the first query found no row, so this looks up category id 0 and
		   // the label stays as laid out.
		   cursor=SO1.PublicSelect("Name","tb_Class","where id="+ClassId,"order by id desc");	
		   if (cursor.moveToNext()) {
		    	ClassTV.setText("所属分类："+Base.decode(cursor.getString(cursor.getColumnIndex("Name"))));
		   }
		   SO1.closeButDoNotDelete();
		   
		   ContentTV.setText(Options1+"\n");
			
		   button1.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	ToOnOnePage(PoemsShow.class,id+"");
		        }
		    });	
		   button2.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	ToUrlShow(UrlShow.class,keyword);
		        }
		    });				   
		   button3.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		        	ToNextPage(PoemsShow.class,id+"");
		        }
		    });		
	}	    
	
    /**
     * Finds the largest id below the current one in the same category, ignoring ids of 6 or less.
     * For example, with category ids 5, 9 and 10 and a current id of 12, the query gives 10. If
     * none is found, next stays "0" and a toast points to the other direction. The id parameter
     * shadows the field.
     */
    public void ToOnOnePage(Class<?> cls,String id) {         
    	Intent intent = new Intent();
    	intent.setClass(PoemsShow.this, cls);
    	// CLEAR_TOP removes any instance of this activity above an existing one in the task
    	// instead of stacking copies.
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	String next="0"; 
     	SqliteOper SO=new SqliteOper(this,PublicClass.DatabaseFileDirectory,PublicClass.DatabaseFileName,R.raw.xiaoxueshuxuegongshidaquan231);
		Cursor cursor=SO.PublicSelect("id","tb_SMS","where id>6 and ClassId="+ClassId+" and id<"+id,"order by id desc");	
		if (cursor.moveToNext()) {
			next=cursor.getString(cursor.getColumnIndex("id"));
		}
		SO.closeButDoNotDelete();	
		if (!next.equals("0")){	
			intent.putExtra("id", next);
			startActivity(intent);                 
			finish();
			System.exit(0);    
		}
		else{
			MessageOper.LocatableMessage(this,"请点击下一篇！",0,200,1);
		}		   
    }    
    
    
    /**
     * Mirror of ToOnOnePage: ascending order picks the smallest id above the current one in the
     * same category, still excluding ids of 6 or less.
     */
    public void ToNextPage(Class<?> cls,String id) {         
    	Intent intent = new Intent();
    	intent.setClass(PoemsShow.this, cls);
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	String next="0"; 
     	SqliteOper SO=new SqliteOper(this,PublicClass.DatabaseFileDirectory,PublicClass.DatabaseFileName,R.raw.xiaoxueshuxuegongshidaquan231);
		Cursor cursor=SO.PublicSelect("id","tb_SMS","where id>6 and ClassId="+ClassId+" and id>"+id,"order by id asc");	
		if (cursor.moveToNext()) {
			next=cursor.getString(cursor.getColumnIndex("id"));
		}
		SO.closeButDoNotDelete();	
		if (!next.equals("0")){		
			intent.putExtra("id", next);
			startActivity(intent);                 
			finish();
			System.exit(0);    
		}	
		else{
			MessageOper.LocatableMessage(this,"请点击上一篇！",0,200,1);
		}	
    }

    public void ToUrlShow(Class<?> cls,String keyword) {         
	    Intent intent = new Intent();   
	    intent.setClass(PoemsShow.this, cls);  
	    // The keyword is URI-encoded so spaces and non-ASCII text survive as a single query
	    // parameter.
	    intent.putExtra("Url", "http://wap.baidu.com/s?word="+Uri.encode(keyword));
	    this.startActivity(intent);        	
	}    
    
	public void BindingLayout() { 
		NameTV=(TextView) findViewById(R.id.NameTV);
		ClassTV=(TextView) findViewById(R.id.ClassTV);	
		ContentTV=(TextView) findViewById(R.id.ContentTV);		
	       	
		button1=(Button)findViewById(R.id.button1); 		
		button2=(Button)findViewById(R.id.button2); 		
		button3=(Button)findViewById(R.id.button3); 		
    } 	
	
	public void OpenUrl(String Url) {
	    Intent intent = new Intent();   
	    intent.setClass(PoemsShow.this, UrlShow.class);  
	    intent.putExtra("Url", Url);
	    
	    this.startActivity(intent);        	
	} 	
}
