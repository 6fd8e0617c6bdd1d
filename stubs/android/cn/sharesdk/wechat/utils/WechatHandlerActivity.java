// Stand-in for ShareSDK's cn.sharesdk.wechat.utils.WechatHandlerActivity (receives calls from the WeChat client).
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
