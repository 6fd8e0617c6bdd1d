// Stand-in for MobSDK (com.mob:MobSDK), the Mob service kit that ShareSDK starts from.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }
}
