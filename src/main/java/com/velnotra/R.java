package com.velnotra;

public final class R {
    public static final class drawable {
        public static final int border_bg = 2130837584;
        public static final int bottom_bg = 2130837585;
        public static final int corners_bg = 2130837592;
        public static final int ic_richpush_actionbar_back = 2130837688;
        public static final int ic_richpush_actionbar_divider = 2130837689;
        public static final int jpush_notification_icon = 2130837711;
        public static final int richpush_btn_selector = 2130837730;
        public static final int stripes = 2130837735;
        public static final int tiledstripes = 2130837736;
        public static final int top_bg = 2130837740;
    }

    public static final class id {
        public static final int actionbarLayoutId = 2131493171;
        public static final int bt_alias = 2131493214;
        public static final int bt_tag = 2131493212;
        public static final int bu_setTime = 2131493217;
        public static final int cb_friday = 2131493222;
        public static final int cb_monday = 2131493218;
        public static final int cb_saturday = 2131493223;
        public static final int cb_sunday = 2131493224;
        public static final int cb_thursday = 2131493221;
        public static final int cb_tuesday = 2131493219;
        public static final int cb_wednesday = 2131493220;
        public static final int end_time = 2131493226;
        public static final int et_alias = 2131493213;
        public static final int et_tag = 2131493211;
        public static final int fullWebView = 2131493176;
        public static final int getRegistrationId = 2131493193;
        public static final int icon = 2131492935;
        public static final int imgRichpushBtnBack = 2131493173;
        public static final int imgView = 2131493174;
        public static final int init = 2131493190;
        public static final int layout_root = 2131493210;
        public static final int m_icon = 2131493041;
        public static final int m_text = 2131493043;
        public static final int m_title = 2131493042;
        public static final int msg_rec = 2131493194;
        public static final int popLayoutId = 2131493169;
        public static final int resumePush = 2131493192;
        public static final int rlRichpushTitleBar = 2131493172;
        public static final int setStyle1 = 2131493215;
        public static final int setStyle2 = 2131493216;
        public static final int setting = 2131493195;
        public static final int start_time = 2131493225;
        public static final int stopPush = 2131493191;
        public static final int text = 2131493040;
        public static final int title = 2131492936;
        public static final int tvRichpushTitle = 2131493175;
        public static final int tv_appkey = 2131493186;
        public static final int tv_device_id = 2131493189;
        public static final int tv_imei = 2131493188;
        public static final int tv_package = 2131493187;
        public static final int tv_regId = 2131493185;
        public static final int tv_version = 2131493072;
        public static final int wvPopwin = 2131493170;
    }

    public static final class layout {
        public static final int customer_notitfication_layout = 2130968624;
        public static final int customer_notitfication_layout_one = 2130968625;
        public static final int jpush_popwin_layout = 2130968671;
        public static final int jpush_webview_layout = 2130968672;
        public static final int main = 2130968677;
        public static final int push_set_dialog = 2130968688;
        public static final int set_push_time = 2130968692;
    }

    public static final class string {
        public static final int alias_hint = 2131099678;
        public static final int error_alias_empty = 2131099684;
        public static final int error_network = 2131099685;
        public static final int error_style_empty = 2131099686;
        public static final int error_tag_empty = 2131099687;
        public static final int error_tag_gs_empty = 2131099688;
        public static final int logining = 2131099691;
        public static final int setting_su = 2131099697;
        public static final int style_hint = 2131099698;
        public static final int tag_hint = 2131099699;
    }

    public static final class style {
        public static final int MyDialogStyle = 2131296448;
        public static final int push_alias = 2131296618;
        public static final int push_style = 2131296619;
        public static final int push_tag = 2131296620;
    }
}
