// Stand-in for the AMap 3D map SDK's MapsInitializer (the map renderer has native code that cannot run under Robolectric).
package com.amap.api.maps;

public class MapsInitializer {
    private static String apiKey;

    /**
     * The key is only stored here; the SDK authorises the map with it.
     */
    public static void setApiKey(String key) {
        apiKey = key;
    }
}
