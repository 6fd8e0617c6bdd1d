// Stand-in for play-services Api (names a service that a GoogleApiClient connects to).
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
