// Stand-in for JPush's JPushInterface (push service); it keeps the settings, no push server is reached.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * isPushStopped always gives false here because nothing sets the flag, while JPush reports
 * stopPush. The alias and tags are kept at once, with no result callback.
 */
public class JPushInterface {
    private static Context appContext;
    private static boolean debugMode;
    private static boolean pushStopped;
    private static String alias;
    private static Set<String> tags = new HashSet<String>();
    private static Set<Integer> pushDays;
    private static int pushStartHour;
    private static int pushEndHour;
    private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<Integer, BasicPushNotificationBuilder>();

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    /**
     * A null alias clears the alias.
     */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags = new HashSet<String>(newTags);
    }

    public static void setPushTime(Context context, Set<Integer> weekDays, int startHour, int endHour) {
        pushDays = new HashSet<Integer>(weekDays);
        pushStartHour = startHour;
        pushEndHour = endHour;
    }

    public static void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
        builders.put(builderId, builder);
    }
}
