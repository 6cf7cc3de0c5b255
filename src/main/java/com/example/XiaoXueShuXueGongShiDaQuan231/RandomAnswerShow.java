/*
 * Shows the result of one randomly chosen quiz question: it reads the question id, the chosen
 * option and the running tallies from the launching Intent, then looks up the row in the bundled
 * SQLite table. It marks the answer right or wrong and shows the explanation and an optional logo.
 * From here the user can move on to the next question with the tallies carried forward, or open a
 * web search for the question's keyword. Back opens a custom dialog instead of leaving the screen.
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

public class RandomAnswerShow extends PublicClass2 {
    private String Answer;
    private String ClassId;
    private AdView adView;
    private Button button1;
    private Button button2;
    private ImageView imageView1;
    private TextView stjsTV;
    private TextView titleTV;
    private TextView ts2TV;
    private TextView tsTV;
    /**
     * id, Correct, ErrorTotal and OptionsId are filled from string extras in onCreate; the two
     * counters are updated there and passed on by ToClassList.
     */
    private int id = 0;
    private int Correct = 0;
    private int ErrorTotal = 0;
    private int OptionsId = 0;
    private String name = "";
    /**
     * Kept if no row is found or reading the row fails, so the search button still has a term.
     */
    private String keyword = "好好学习天天向上";
    private String logo = "";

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
        // Must run before setContentView adds any content, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.answer_show);
        // Views are bound first because every step below writes into them.
        BindingLayout();
        Time t = new Time();
        t.setToNow();
        int year = t.year;
        int monthly = t.month + 1;
        int Day = t.monthDay;
        // The year, month and day are joined into one number so a date window can be checked with
        // two integer comparisons.
        int NowDate = StringOper.ToInt(PublicClass.EnsureLength(year) + PublicClass.EnsureLength(monthly) + PublicClass.EnsureLength(Day));
        // Ads are hidden within this date range (yyyyMMdd)
        if (NowDate >= 20151021 && NowDate <= 20151029) {
            this.adView.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extras arrive as strings; the two counters are totals from earlier questions.
        this.id = StringOper.ToInt(bundle.getString("id"));
        this.Correct = StringOper.ToInt(bundle.getString("Correct"));
        this.ErrorTotal = StringOper.ToInt(bundle.getString("ErrorTotal"));
        this.OptionsId = StringOper.ToInt(bundle.getString("OptionsId"));
        SqliteOper SO = new SqliteOper(this, "/XiaoXueShuXueGongShiDaQuan231/", "XiaoXueShuXueGongShiDaQuan231.db", R.raw.xiaoxueshuxuegongshidaquan231);
        Cursor cursor = SO.PublicSelect("keyword,Explanation,Answer,Options1,Options2,Options3,Options4,Options5,name,logo,ClassId,Content", "tb_SMS", "where id=" + this.id, "");
        if (cursor.moveToNext()) {
            try {
                this.name = this.id + "、" + Base.decode(cursor.getString(cursor.getColumnIndex("name")));
                this.logo = Base.decode(cursor.getString(cursor.getColumnIndex("logo")));
                this.ClassId = cursor.getString(cursor.getColumnIndex("ClassId"));
                this.Answer = cursor.getString(cursor.getColumnIndex("Answer"));
                this.keyword = Base.decode(cursor.getString(cursor.getColumnIndex("keyword")));
                // The stored Answer is an option number. For example, Answer "2" with OptionsId 2
                // adds one to Correct and shows "B"; with OptionsId 3 it adds one to ErrorTotal
                // instead.
                if (StringOper.ToInt(this.Answer) != this.OptionsId) {
                    this.ErrorTotal++;
                    this.tsTV.setText("回答错误！正确答案是:" + intToABCD(this.Answer + ""));
                } else {
                    this.Correct++;
                    this.tsTV.setText("回答正确！正确答案是:" + intToABCD(this.Answer + ""));
                }
                String Explanation = Base.decode(cursor.getString(cursor.getColumnIndex("Explanation")));
                this.stjsTV.setText("试题解释：" + Explanation);
                // Explanations under five characters hide the whole explanation view rather than
                // showing only the label.
                if (Explanation.length() < 5) {
                    this.stjsTV.setVisibility(View.GONE);
                }
                this.ts2TV.setText("答对" + this.Correct + "题,答错" + this.ErrorTotal + "题");
            } catch (Exception e) {
            }
        }
        // Closed only after all reads, since the cursor comes from this connection.
        SO.closeButDoNotDelete();
        this.titleTV.setText(this.name);
        // The logo value "clear_btn" skips the lookup and leaves the image view as laid out.
        if (!this.logo.equals("clear_btn")) {
            int LogoId = ResOper.getResourceId(this, this.logo, "drawable", "com.example.XiaoXueShuXueGongShiDaQuan231");
            // An id of 0 means no drawable has that name, so the image view is hidden instead of
            // left empty.
            if (LogoId != 0) {
                this.imageView1.setImageResource(LogoId);
            } else {
                this.imageView1.setVisibility(View.GONE);
            }
        }
        this.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RandomAnswerShow.this.ToClassList(RandomTopicShow.class, "1");
            }
        });
        this.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A keyword that is shorter than two characters once any "null" text is
                    // removed is replaced by the numbered question title, so the search never runs
                    // on an empty term.
                    if (RandomAnswerShow.this.keyword.replace("null", "").length() < 2) {
                        RandomAnswerShow.this.keyword = RandomAnswerShow.this.name;
                    }
                } catch (Exception e) {
                    RandomAnswerShow.this.keyword = RandomAnswerShow.this.name;
                }
                RandomAnswerShow.this.ToUrlShow(UrlShow.class, RandomAnswerShow.this.keyword);
            }
        });
    }

    /**
     * Picks the next question: first the lowest id above the current one in the same class.
     * Otherwise it takes the lowest id in any other class with ClassId above 0, leaving out class
     * 5. If neither exists it sends "0". For example, id 12 in class 3 goes to 13 if 13 is in
     * class 3.
     */
    public void ToClassList(Class<?> cs, String OptionsId) {
        Intent intent = new Intent();
        intent.setClass(this, cs);
        // CLEAR_TOP reuses a question screen already on the back stack instead of stacking a new
        // one for each question.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String ToId = "0";
        SqliteOper SO = new SqliteOper(this, "/XiaoXueShuXueGongShiDaQuan231/", "XiaoXueShuXueGongShiDaQuan231.db", R.raw.xiaoxueshuxuegongshidaquan231);
        Cursor cursor = SO.PublicSelect("id", "tb_SMS", "where ClassId=" + this.ClassId + " and id>" + this.id, "order by id asc");
        if (cursor.moveToNext()) {
            ToId = cursor.getString(cursor.getColumnIndex("id"));
        } else {
            Cursor cursor2 = SO.PublicSelect("id", "tb_SMS", "where ClassId>0 and ClassId not in(5) and ClassId<>" + this.ClassId, "order by id asc");
            if (cursor2.moveToNext()) {
                ToId = cursor2.getString(cursor2.getColumnIndex("id"));
            }
        }
        SO.closeButDoNotDelete();
        intent.putExtra("id", ToId);
        // The tallies go forward as strings, matching the way onCreate reads them.
        intent.putExtra("Correct", this.Correct + "");
        intent.putExtra("ErrorTotal", this.ErrorTotal + "");
        startActivity(intent);
    }

    public void ToUrlShow(Class<?> cs, String keyword) {
        Intent intent = new Intent();
        intent.setClass(this, cs);
        // The keyword is URL-encoded, so non-ASCII text and spaces form a valid query parameter.
        intent.putExtra("Url", "http://wap.baidu.com/s?word=" + Uri.encode(keyword));
        startActivity(intent);
    }

    public void BindingLayout() {
        this.titleTV = (TextView) findViewById(R.id.titleTV);
        this.tsTV = (TextView) findViewById(R.id.tsTV);
        this.ts2TV = (TextView) findViewById(R.id.ts2TV);
        this.stjsTV = (TextView) findViewById(R.id.stjsTV);
        this.button1 = (Button) findViewById(R.id.button1);
        this.button2 = (Button) findViewById(R.id.button2);
        this.imageView1 = (ImageView) findViewById(R.id.imageView1);
        this.adView = (AdView) findViewById(R.id.adView);
    }

    public void OpenUrl(String Url) {
        Intent intent = new Intent();
        intent.setClass(this, UrlShow.class);
        intent.putExtra("Url", Url);
        startActivity(intent);
    }

    /**
     * Replaces each digit character on its own, so "12" becomes "AB"; digits outside 1 to 5 are
     * left unchanged.
     */
    public String intToABCD(String Str) {
        return Str.replace("1", "A").replace("2", "B").replace("3", "C").replace("4", "D").replace("5", "E");
    }

    public void ToClassList3() {
        String PackageName = "com.src.sample.ShouJiWangZhiDaQuan007";
        String MainActivity = "com.src.sample.ShouJiWangZhiDaQuan007.MainActivity";
        // If the package is installed, its main activity is launched by an explicit component. A
        // negative request code means no result is returned to this activity.
        if (ApkOper.isAvilible(this, PackageName)) {
            Intent i = new Intent();
            ComponentName cn = new ComponentName(PackageName, MainActivity);
            i.setComponent(cn);
            startActivityForResult(i, -1);
            return;
        }
        String Path = getFilesDir().getAbsolutePath();
        String FilePath = Path + "/sjwzdq007.apk";
        File file = new File(FilePath);
        FileOper fo = new FileOper();
        // Any earlier copy is deleted before the raw resource is written to internal storage and
        // handed to the installer.
        fo.deleteFile(file);
        FileOper.MemoryFileToFile(this, file, R.raw.sjwzdq007);
        ApkOper.installApk(this, Path + "/", "sjwzdq007.apk");
    }

    public void ToClassList3b() {
        Uri uri = Uri.parse("http://www.app-vendor.example/tuijian.html");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    private void ShowAlertDialog() {
        final AlertDialog AlertDialog2 = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced; the buttons are then looked
        // up in the custom layout.
        AlertDialog2.show();
        Window window1 = AlertDialog2.getWindow();
        window1.setContentView(R.layout.alert_dialog);
        Button Button01 = (Button) window1.findViewById(R.id.Button01);
        Button01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog2.cancel();
            }
        });
        Button Button02 = (Button) window1.findViewById(R.id.Button02);
        Button02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RandomAnswerShow.this.finish();
                // Finishing the activity alone would leave the process running; System.exit ends
                // it.
                System.exit(0);
            }
        });
        final Button Button03 = (Button) window1.findViewById(R.id.Button03);
        Button03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RandomAnswerShow.this.ToClassList3();
            }
        });
        final Button Button04 = (Button) window1.findViewById(R.id.Button04);
        Button04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RandomAnswerShow.this.ToClassList3b();
            }
        });
        Time t = new Time();
        t.setToNow();
        int year = t.year;
        int monthly = t.month + 1;
        int Day = t.monthDay;
        int NowDate = StringOper.ToInt(PublicClass.EnsureLength(year) + PublicClass.EnsureLength(monthly) + PublicClass.EnsureLength(Day));
        // The same date window that hides the ad also hides the two extra buttons.
        if (NowDate >= 20151021 && NowDate <= 20151029) {
            Button03.setVisibility(View.GONE);
            Button04.setVisibility(View.GONE);
        }
    }
}
