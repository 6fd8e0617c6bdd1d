// Stand-in for ShareSDK OnekeyShare's ShareContentCustomizeCallback (per-platform share content hook).
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
