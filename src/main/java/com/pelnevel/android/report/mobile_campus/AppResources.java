package com.pelnevel.android.report.mobile_campus;

import com.pelnevel.android.report.mobile_campus.R;

/**
 * 资源ID的集中引用
 */
public class AppResources {
    public static class IdRes2 {
        public static final int common_multi_state_view = R.id.common_multi_state_view;
        public static final int dateView1 = R.id.dateView1;
        public static final int dateView2 = R.id.dateView2;
        public static final int jpush_icon = R.id.jpush_icon;
        public static final int jpush_text = R.id.jpush_text;
        public static final int jpush_title = R.id.jpush_title;
        public static final int layoutTop = R.id.layoutTop;
        public static final int login_rl_whole_page = R.id.login_rl_whole_page;
        public static final int nameView = R.id.nameView;
        public static final int tiAccount = R.id.tiAccount;
        public static final int tiPwd = R.id.tiPwd;
        public static final int tvFinish = R.id.tvFinish;
        public static final int tvForget = R.id.tvForget;
        public static final int tvLogin = R.id.tvLogin;
        public static final int tvSubmit = R.id.tvSubmit;
    }

    public static class LayoutRes {
        public static final int activity_mobile_campus_sso = R.layout.activity_mobile_campus_sso;
        public static final int mobile_campus_activity_login_new = R.layout.mobile_campus_activity_login_new;
        public static final int mobile_campus_activity_scan_login = R.layout.mobile_campus_activity_scan_login;
        public static final int mobile_campus_common_launch = R.layout.mobile_campus_common_launch;
        public static final int mobile_campus_layout_customer_notitfication = R.layout.mobile_campus_layout_customer_notitfication;
        public static final int mobile_campus_logined_launch = R.layout.mobile_campus_logined_launch;
    }

    public static class DrawableRes2 {
        public static final int icon = R.drawable.icon;
    }

    public static class StringIds {
        public static final int login_fail = R.string.login_fail;
        public static final int mobile_campus_device_verify_tips = R.string.mobile_campus_device_verify_tips;
        public static final int sso_url = R.string.sso_url;
        public static final int switch_device_verify = R.string.switch_device_verify;
        public static final int username_and_password_are_not_allowed_to_be_empty = R.string.username_and_password_are_not_allowed_to_be_empty;
    }

    public static class colors {
        public static final int white = R.color.white;
    }

    public static class DrawableRes {
    }

    public static class IdRes {
    }

    public static class MenuRes {
    }

    public static class ArrayRes {
    }
}
