// Stand-in for the AMap search SDK's ServiceSettings (AMap's web services can't be reached here).
package com.amap.api.services.core;

public class ServiceSettings {
    private static final ServiceSettings instance = new ServiceSettings();
    private String apiKey;

    public static ServiceSettings getInstance() {
        return instance;
    }

    /**
     * The key is only stored here; the SDK uses it to authorise searches.
     */
    public void setApiKey(String key) {
        this.apiKey = key;
    }
}
