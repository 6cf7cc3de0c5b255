/*
 * Base for list screens: it keeps string preferences in a private file named "data", which is the
 * same file PublicClass2 uses, so values written through either class are read by both. It also
 * provides a positioned toast, two-digit zero padding used to build date numbers, and a check that
 * lets notifications show only when none of the listed packages is installed.
 */
package com.example.XiaoXueShuXueGongShiDaQuan231;

import android.Wei.ApkOper;
import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.Toast;

public class PublicClass extends ListActivity {
	public static final String DatabaseFileDirectory= "/XiaoXueShuXueGongShiDaQuan231/";
    public static final String DatabaseFileName="XiaoXueShuXueGongShiDaQuan231.db";
    
    public void SetPreferences(String name, String Value) {
    	// Mode 0 is MODE_PRIVATE, and commit() writes synchronously before returning.
    	SharedPreferences sharedata =getSharedPreferences("data", 0);
    	SharedPreferences.Editor sharedata2 = sharedata.edit();
    	sharedata2.putString(name, Value);
    	sharedata2.commit();
    }    
   
	public String GetPreferences(String name, String DefaultValue) {
		SharedPreferences sharedata=getSharedPreferences("data", 0);
		return sharedata.getString(name, DefaultValue);
	}	    
	
    public void LocatableMessage(String MessageContent,int X,int Y) {
    	Toast toast=Toast.makeText(getApplicationContext(), MessageContent, Toast.LENGTH_LONG);         
    	toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, X, Y);        
    	toast.show();
    }
    
    /**
     * Pads only single-character results: 7 gives "07" and 12 stays "12"; -5 already has two
     * characters and stays "-5".
     */
    public static String EnsureLength(int number2) {
		if ((number2 + "").length() < 2) {
			return "0" + number2;
		} else
			return number2 + "";
	}
    
	/**
	 * Returns true only when no listed package is found; any exception gives false.
	 */
	public static boolean IfNotification(Context context){
		try {
			String PackageName = "com.src.zhang.ShouJiWangZhiDaQuan007";
			if (ApkOper.isAvilible(context, PackageName)) {
				return false;
			}
			PackageName = "com.src.zhang.WangZhiDaQuan12345";
			if (ApkOper.isAvilible(context, PackageName)) {
				return false;
			}  
			PackageName = "com.src.zhang.ShouJiWangZhiDaQuan007";
			if (ApkOper.isAvilible(context, PackageName)) {
				return false;
			}			
			return true;
		}catch(Exception e){
			
		}
		return false;
	}	   
}
