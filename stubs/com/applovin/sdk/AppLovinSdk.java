// Stand-in for the AppLovin SDK, which needs an account key and its ad servers: serves a plain interstitial.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk instance = new AppLovinSdk();
    private final AppLovinAdService adService = new AppLovinAdService();

    public static void initializeSdk(Context context) {
        instance.adService.initialized = true;
    }

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }
}
