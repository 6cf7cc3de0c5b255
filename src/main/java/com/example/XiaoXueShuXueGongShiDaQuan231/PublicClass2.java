/*
 * Base activity with the same "data" preference helpers and positioned toast as PublicClass.
 * Because both use one file, MainActivity and PoemsShow share preference values with list screens.
 */
package com.example.XiaoXueShuXueGongShiDaQuan231;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.widget.Toast;

public class PublicClass2 extends Activity {
    public void SetPreferences(String name, String Value) {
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
    	// X and Y are offsets from the top centre of the screen.
    	toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, X, Y);        
    	toast.show();
    }    
}
