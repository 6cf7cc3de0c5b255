/*
 * Shows a web page in a full-screen WebView with back, forward, reload and home buttons. onCreate
 * takes the Url extra, hides the ad within a fixed date range, and enables zoom and JavaScript. It
 * then loads the URL after stripping a *NotPracticalWebView marker from it. onResume and onPause
 * pass the lifecycle on to the WebView as well as to the statistics service. Pressing Back
 * finishes the screen and exits the process.
 */
package com.example.XiaoXueShuXueGongShiDaQuan231;

import android.Wei.NetworkOper;
import android.Wei.StringOper;
import android.Wei.WebViewDownLoadListener;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.baidu.mobads.AdView;
import com.baidu.mobstat.StatService;

//URL显示
public class UrlShow extends PublicClass2 {
	private AdView adView;					//百度AdView
	private String Url="";					//链接地址
	private WebView webView1;				//WebView控件
	private Button button1,button2,button3,button4;		//按钮控件
	
	@Override
	protected void onResume() {
		super.onResume();
		//百度推广初始化
		StatService.onResume(this);
		// Resuming and pausing the WebView together with the screen keeps page activity in step
		// with whether the screen is visible.
		webView1.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		//百度推广初始化
		StatService.onPause(this);
		webView1.onPause();
	}
	
	@Override
    public void onBackPressed() 
    {
		finish();
		System.exit(0);//完全退出应用程序
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.url_show);
		BindingLayout();//绑定控件
		
		NetworkOper.GuideTheUser(this,1, 0, 200);
		
		/*获取链接地址*/
        Url=getIntent().getExtras().getString("Url");
        
        Time t = new Time();  
        t.setToNow();
        int year = t.year;
        int monthly = t.month + 1;
        int Day = t.monthDay;
        int NowDate=StringOper.ToInt(PublicClass.EnsureLength(year) + PublicClass.EnsureLength(monthly) + PublicClass.EnsureLength(Day));
        
        //日子段隐藏广告
        if(NowDate>=20151021 && NowDate<=20151029)
        {
        	adView.setVisibility(View.GONE);
        }
        
    	webView1.getSettings().setSupportZoom(true);//支持缩放
    	webView1.getSettings().setBuiltInZoomControls(true);//设置可以缩放 
    	webView1.getSettings().setJavaScriptEnabled(true);//启用JavaScript
    	// If removing *NotPracticalWebView leaves the URL unchanged, the marker is absent and
    	// links open inside this WebView. With the marker present, no WebViewClient is set, so
    	// link navigation is left to the WebView's default handling.
    	if(StringOper.equals(Url.replace("*NotPracticalWebView", ""), Url))
    	{
    		webView1.setWebViewClient(new WebViewClient());//在WebView内打开链接
    	}
    	
    	// The custom-view override only calls the parent class.
    	webView1.setWebChromeClient(new WebChromeClient()
	    	{
		    	@Override
				public void onShowCustomView(View view, CustomViewCallback callback) {
					super.onShowCustomView(view, callback);
				}
		    });
    	
    	// Downloads started from the page are passed to WebViewDownLoadListener, with this screen
    	// as its context.
    	webView1.setDownloadListener(new WebViewDownLoadListener(UrlShow.this)); //解决无法下载的问题处理
    	
    	// The marker is stripped before loading, so it is never part of the requested address.
    	webView1.loadUrl(Url.replace("*NotPracticalWebView", ""));//打开指定网址
    	
    	//网页后退
 	    button1.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
            	 // Back, forward and reload all act on this WebView's own page history.
            	 webView1.goBack();//返回前一个页面
             }  
		});
 	    
 	   //网页前进
	    button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	webView1.goForward();//跳到下一个页面
            }  
		});
	    
	    //网页刷新
 	    button3.setOnClickListener(new View.OnClickListener() {
             public void onClick(View v) {
            	 webView1.reload();//刷新当前页面
             }  
		});
 	    
 	    //加载百度
 	    button4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
           	    // Loads a fixed search homepage in place of the current page.
           	    webView1.loadUrl("http://www.baidu.com/");//加载百度首页
            }  
		});
	}
	
	/*绑定控件*/
	public void BindingLayout()
	{
		webView1=(WebView)findViewById(R.id.webView1);
		button1=(Button)findViewById(R.id.button1);
		button2=(Button)findViewById(R.id.button2);
		button3=(Button)findViewById(R.id.button3);
		button4=(Button)findViewById(R.id.button4);
		adView=(AdView)findViewById(R.id.adView);
	}
	
}
