/*
 * Robolectric tests of the formula screens, driven through Host as a user would. Buttons and list
 * taps start intents, which are followed into the next screen. Results are read from list adapter
 * rows, views, toasts and started intents. The rows come from the database the app ships and
 * copies to external storage, so the expected names and orders mirror its contents.
 */
package com.example.XiaoXueShuXueGongShiDaQuan231;

import static com.example.XiaoXueShuXueGongShiDaQuan231.Host.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FormulaScreensTest {
	/**
	 * Each adapter item is a map from a view name to its value, so this returns one column across
	 * all rows in list order.
	 */
	private static List<Object> column(Activity list, String name) {
		ListAdapter adapter = ((ListActivity) list).getListAdapter();
		List<Object> values = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++)
			values.add(((Map<?, ?>) adapter.getItem(i)).get(name));
		return values;
	}

	/**
	 * Clicks the row with a null view and id 0, then starts the screen the click asked for.
	 */
	private static Activity tap(Activity list, int position) throws Exception {
		((ListActivity) list).getListView().performItemClick(null, position, 0);
		return follow(next(list));
	}

	@Test
	public void homeButtonsListTheFormulasNewestFirstAndInOrder() throws Exception {
		// Starts through the manifest's launcher entry, as a tap on the app icon would.
		Activity main = launch();
		click(main, R.id.Button01);
		Activity newest = follow(next(main));
		assertTrue(newest instanceof SMSList);
		// Button01 lists newest first; each name is shown with a leading "、", and the first row's
		// icon is the expand drawable.
		assertEquals(List.of("、圆的面积", "、三角形的面积", "、正方形的面积", "、长方形的周长"), column(newest, "TextView03"));
		assertEquals(R.drawable.expand, column(newest, "ImageView01").get(0));

		click(main, R.id.Button02);
		// Button02 lists the same four rows oldest first.
		assertEquals(List.of("、长方形的周长", "、正方形的面积", "、三角形的面积", "、圆的面积"), column(follow(next(main)), "TextView03"));
	}

	@Test
	public void searchListsTheRowsWhoseNameOrExplanationHoldsTheWord() throws Exception {
		Activity list = start(SMSList.class, with(SMSList.class, "order", "asc"));
		((EditText) list.findViewById(R.id.ETSearch)).setText("面积");
		click(list, R.id.searchButton);
		// The toast echoes the searched word.
		assertEquals("当前搜索的是面积", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("、正方形的面积", "、三角形的面积", "、圆的面积"), column(follow(next(list)), "TextView03"));

		((EditText) list.findViewById(R.id.ETSearch)).setText("倍数");
		click(list, R.id.shuaxinButton);
		// This row's name lacks the word, so it must match through its explanation; the refresh
		// button searches as well.
		assertEquals(List.of("、下面哪些数是双数？"), column(follow(next(list)), "TextView03"));

		// The category screen has its own search box, which also leads to the formula list.
		Activity classes = start(ClassList.class, new Intent());
		((EditText) classes.findViewById(R.id.ETSearch)).setText("周长");
		click(classes, R.id.searchButton);
		assertEquals(List.of("、长方形的周长"), column(follow(next(classes)), "TextView03"));

		((EditText) list.findViewById(R.id.ETSearch)).setText("");
		click(list, R.id.searchButton);
		assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
		// An empty word only shows a toast; no screen is started.
		assertNull(next(list));

		// Opens the app's copy of the database directly and adds 601 rows under ClassId 3, all
		// sharing one name prefix.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(sd("XiaoXueShuXueGongShiDaQuan231/XiaoXueShuXueGongShiDaQuan231.db"), null);
		for (int i = 0; i < 601; i++)
			db.execSQL("insert into tb_SMS(name, logo, ClassId, Explanation) values (?, 'clear_btn', 3, '')", new Object[] { "梯形的面积" + i });
		db.close();
		Activity many = start(SMSList.class, with(SMSList.class, "key", "梯形"));
		// All 601 matches are listed, and the last opens with its name in the title, followed by
		// "--" and the app name.
		assertEquals(601, column(many, "TextView03").size());
		assertEquals("梯形的面积600--小学数学公式大全", tap(many, 600).getTitle().toString());
	}

	@Test
	public void tappedFormulaShowsItsNameTextAndPicture() throws Exception {
		Activity list = start(SMSList.class, with(SMSList.class, "order", "asc"));
		// The first row in ascending order.
		Activity detail = tap(list, 0);
		assertTrue(detail instanceof SMSShow);
		assertEquals("长方形的周长--小学数学公式大全", detail.getTitle().toString());
		assertEquals("长方形的周长=（长+宽）×2", text(detail, R.id.ContentTV));
		// The picture is shown for a row that has one, and it is that row's own drawable.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.imageView1).getVisibility());
		assertEquals(R.drawable.changfangxing, picture(detail));

		// The second row has no picture, so its picture view is gone rather than empty.
		assertEquals(View.GONE, tap(list, 1).findViewById(R.id.imageView1).getVisibility());
	}

	@Test
	public void categoryListOpensTheQuizOrTheFormulaList() throws Exception {
		Activity classes = start(ClassList.class, new Intent());
		// Category rows expose their name, drawable and description columns.
		assertEquals(List.of("乘除法测验", "加减法测验"), column(classes, "TextView03"));
		assertEquals(List.of(R.drawable.c2, R.drawable.c1), column(classes, "ImageView01"));
		assertEquals("表内乘法和除法", column(classes, "TextView02").get(0));
		Activity quiz = tap(classes, 0);
		assertTrue(quiz instanceof TopicShow);
		// The quiz opens on a question, with both answer counts at zero.
		assertEquals("4、3×4=？", text(quiz, R.id.titleTV));
		assertEquals("答对0题,答错0题", text(quiz, R.id.ts2TV));

		// Grade "2" shows another set of categories, whose entry leads to the formula list.
		Activity grade2 = start(ClassList.class, with(ClassList.class, "Grade", "2"));
		assertEquals(List.of("小学数学公式"), column(grade2, "TextView03"));
		assertTrue(tap(grade2, 0) instanceof SMSList);
	}

	@Test
	public void articlePageShowsARowAndWalksItsClass() throws Exception {
		Activity page = start(PoemsShow.class, with(PoemsShow.class, "id", "8"));
		assertEquals("正方形的面积", text(page, R.id.NameTV));
		assertEquals("所属分类：小学数学公式", text(page, R.id.ClassTV));
		// The page adds a trailing newline to the content.
		assertEquals("正方形的面积=边长×边长\n", text(page, R.id.ContentTV));

		// Next and previous each end the process after starting the page for the neighbouring id.
		assertTrue(exits(() -> click(page, R.id.button3)));
		assertEquals("9", next(page).getStringExtra("id"));
		assertTrue(exits(() -> click(page, R.id.button1)));
		assertEquals("7", next(page).getStringExtra("id"));
		click(page, R.id.button2);
		// The search word is the name without "的", URL-encoded.
		assertEquals("http://wap.baidu.com/s?word=" + Uri.encode("正方形面积"), next(page).getStringExtra("Url"));

		Activity first = start(PoemsShow.class, with(PoemsShow.class, "id", "7"));
		click(first, R.id.button1);
		// At the first id, previous shows a toast and starts nothing; at the last id, next does
		// the same.
		assertEquals("请点击下一篇！", ShadowToast.getTextOfLatestToast());
		Activity last = start(PoemsShow.class, with(PoemsShow.class, "id", "10"));
		click(last, R.id.button3);
		assertEquals("请点击上一篇！", ShadowToast.getTextOfLatestToast());
		assertNull(next(first));
		assertNull(next(last));
	}

	@Test
	public void webScreenLoadsTheAddressAndDrivesThePage() throws Exception {
		// The "*NotPracticalWebView" suffix is cut from the address and leaves no WebViewClient
		// set, so links open outside the view.
		Activity web = start(UrlShow.class, with(UrlShow.class, "Url", "http://127.0.0.1/page*NotPracticalWebView"));
		ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webView1));
		assertEquals("http://127.0.0.1/page", page.getLastLoadedUrl());
		assertNull("links leave this page", page.getWebViewClient());
		// The network counts as connected by default, so no offline toast appears.
		assertNull(ShadowToast.getTextOfLatestToast());
		// button4 loads the home address.
		click(web, R.id.button4);
		assertEquals("http://www.baidu.com/", page.getLastLoadedUrl());
		// Two history entries let back and forward both apply.
		page.pushEntryToHistory("http://127.0.0.1/page");
		page.pushEntryToHistory("http://www.baidu.com/");
		click(web, R.id.button1);
		click(web, R.id.button2);
		click(web, R.id.button3);
		assertEquals(1, page.getGoBackInvocations());
		assertEquals(1, page.getGoForwardInvocations());
		assertEquals(1, page.getReloadInvocations());

		// A download start becomes a view intent on the same address.
		page.getDownloadListener().onDownloadStart("http://127.0.0.1/file.apk", "", "", "", 1);
		Intent browser = next(web);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://127.0.0.1/file.apk", browser.getDataString());

		// With no active network, a client is set and the offline toast shows.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Activity offline = start(UrlShow.class, with(UrlShow.class, "Url", "http://127.0.0.1/"));
		assertNotNull(shadowOf((WebView) offline.findViewById(R.id.webView1)).getWebViewClient());
		assertEquals("网络未连接，请打开网络！", ShadowToast.getTextOfLatestToast());
	}
}
