// Stand-in for JPush's BasicPushNotificationBuilder (style of the push notifications).
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    protected final Context context;
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
        this.context = context;
    }
}
