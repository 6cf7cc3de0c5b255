package com.example.XiaoXueShuXueGongShiDaQuan231;

public final class R {

    public static final class anim {
        public static final int gif_ku = 2130968576;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int Background = 2131099649;
        public static final int DarkGreenButton = 2131099650;
        public static final int White = 2131099648;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165184;
        public static final int activity_vertical_margin = 2131165185;
    }
    
    static public final class drawable {
    	public static final int background=0x7f02001a;
    	public static final int button=0x7f020000;
    	public static final int button_default=0x7f020001;
    	public static final int button_pressed=0x7f020002;
    	public static final int checkbox_normal=0x7f020003;
    	public static final int checkbox_select=0x7f020004;
    	public static final int checkbox_style=0x7f020005;
    	public static final int clear_btn=0x7f020006;
    	public static final int expand=0x7f020007;
    	public static final int home_background=0x7f020008;
    	public static final int home_background2=0x7f020009;
    	public static final int ic_launcher=0x7f02000a;
    	public static final int jffkfl=0x7f02000b;
    	public static final int jxtk1=0x7f02000c;
    	public static final int jxtk2=0x7f02000d;
    	public static final int jxtk_button=0x7f02000e;
    	public static final int ku_1=0x7f02000f;
    	public static final int ku_2=0x7f020010;
    	public static final int ku_3=0x7f020011;
    	public static final int ku_4=0x7f020012;
    	public static final int ku_5=0x7f020013;
    	public static final int ku_6=0x7f020014;
    	public static final int ku_7=0x7f020015;
    	public static final int ku_8=0x7f020016;
    	public static final int ku_9=0x7f020017;
    	public static final int search_background=0x7f020018;
    	public static final int search_btn=0x7f020019;
    }
    
    public static final class id {
        public static final int Button01 = 2131427337;
        public static final int Button02 = 2131427338;
        public static final int Button03 = 2131427340;
        public static final int Button04 = 2131427341;
        public static final int Button1 = 2131427364;
        public static final int CheckBox1 = 2131427359;
        public static final int CheckBox2 = 2131427360;
        public static final int CheckBox3 = 2131427361;
        public static final int CheckBox4 = 2131427362;
        public static final int CheckBox5 = 2131427363;
        public static final int ClassTV = 2131427355;
        public static final int ContentTV = 2131427356;
        public static final int ETSearch = 2131427350;
        public static final int ImageView01 = 2131427329;
        public static final int LinearLayout01 = 2131427336;
        public static final int LinearLayout02 = 2131427339;
        public static final int NameTV = 2131427354;
        public static final int ProgressBar01 = 2131427334;
        public static final int RelativeLayoutlist1 = 2131427328;
        public static final int TextView02 = 2131427330;
        public static final int TextView03 = 2131427332;
        public static final int action_settings = 2131427367;
        public static final int adView = 2131427346;
        public static final int button1 = 2131427347;
        public static final int button2 = 2131427349;
        public static final int button3 = 2131427357;
        public static final int button4 = 2131427366;
        public static final int imageView1 = 2131427343;
        public static final int item_content = 2131427331;
        public static final int linearLayout1 = 2131427353;
        public static final int listitem_title = 2131427333;
        public static final int progress = 2131427358;
        public static final int searchButton = 2131427351;
        public static final int shuaxinButton = 2131427352;
        public static final int stjsTV = 2131427345;
        public static final int textView1 = 2131427335;
        public static final int titleTV = 2131427342;
        public static final int ts2TV = 2131427348;
        public static final int tsTV = 2131427344;
        public static final int webView1 = 2131427365;
    }

    public static final class layout {
        public static final int activity_main_list_row = 2130903040;
        public static final int alert_dialog = 2130903041;
        public static final int alert_dialog2 = 2130903042;
        public static final int answer_show = 2130903043;
        public static final int list = 2130903044;
        public static final int list_row = 2130903045;
        public static final int main_activity = 2130903046;
        public static final int poems_show = 2130903047;
        public static final int progress = 2130903048;
        public static final int sms_show = 2130903049;
        public static final int topic_show = 2130903050;
        public static final int url_show = 2130903051;
    }

    public static final class menu {
        public static final int main = 2131361792;
    }

    public static final class raw {
        public static final int sjwzdq007 = 2131034112;
        public static final int xiaoxueshuxuegongshidaquan231 = 2131034113;
    }

    public static final class string {
        public static final int action_settings = 2131230721;
        public static final int app_name = 2131230720;
    }

    public static final class style {
        public static final int AnimKu = 2131296259;
        public static final int AppBaseTheme = 2131296256;
        public static final int AppTheme = 2131296257;
        public static final int CheckboxTheme = 2131296258;
    }
}
