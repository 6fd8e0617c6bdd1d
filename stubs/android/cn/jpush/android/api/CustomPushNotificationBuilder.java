// Stand-in for JPush's CustomPushNotificationBuilder (push notification style with its own layout).
package cn.jpush.android.api;

import android.content.Context;

/**
 * Only stores the ids; no notification is built from them here.
 */
public class CustomPushNotificationBuilder extends BasicPushNotificationBuilder {
    private final int layoutId;
    private final int iconViewId;
    private final int titleViewId;
    private final int textViewId;
    public int layoutIconDrawable;
    public String developerArg0;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconViewId, int titleViewId, int textViewId) {
        super(context);
        this.layoutId = layoutId;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.textViewId = textViewId;
    }
}
