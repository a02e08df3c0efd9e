package com.zenvidex.cetris;

public final class R {
	public static final class attr {
		public static final int background_color = 0x7f010002;
		public static final int banner_style = 0x7f010008;
		public static final int content_color = 0x7f010004;
		public static final int name_color = 0x7f010003;
		public static final int overlay_color = 0x7f010006;
		public static final int refresh_interval = 0x7f010000;
		public static final int request_type = 0x7f010001;
		public static final int tips_color = 0x7f010005;
		public static final int transition = 0x7f010007;
	}
	public static final class drawable {
		public static final int icon = 0x7f020000;
	}
	public static final class id {
		public static final int blue = 0x7f040004;
		public static final int brown = 0x7f040005;
		public static final int fade = 0x7f040002;
		public static final int gameView = 0x7f040008;
		public static final int hyperspace = 0x7f040003;
		public static final int orange = 0x7f040006;
		public static final int pink = 0x7f040007;
		public static final int pushleft = 0x7f040001;
		public static final int pushup = 0x7f040000;
	}
	public static final class layout {
		public static final int main = 0x7f030000;
	}
	public static final class string {
		public static final int aa = 0x7f050000;
		public static final int app_name = 0x7f050003;
		public static final int blue = 0x7f05000a;
		public static final int brown = 0x7f05000d;
		public static final int comsume = 0x7f050007;
		public static final int comsume_money_tip = 0x7f050008;
		public static final int get_balance = 0x7f050006;
		public static final int hello = 0x7f050002;
		public static final int hide_floatview = 0x7f05000f;
		public static final int orange = 0x7f05000b;
		public static final int package_a = 0x7f050001;
		public static final int pink = 0x7f05000c;
		public static final int show_app = 0x7f050005;
		public static final int show_balance = 0x7f050009;
		public static final int show_floatview = 0x7f05000e;
		public static final int show_game = 0x7f050004;
	}
	public static final class styleable {
		public static final int[] offerBanner = { 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008 };
		public static final int offerBanner_background_color = 2;
		public static final int offerBanner_banner_style = 8;
		public static final int offerBanner_content_color = 4;
		public static final int offerBanner_name_color = 3;
		public static final int offerBanner_overlay_color = 6;
		public static final int offerBanner_refresh_interval = 0;
		public static final int offerBanner_request_type = 1;
		public static final int offerBanner_tips_color = 5;
		public static final int offerBanner_transition = 7;
	}
}
