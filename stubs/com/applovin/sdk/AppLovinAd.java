// Stand-in for the AppLovin SDK, which needs an account key and its ad servers: serves a plain interstitial.
package com.applovin.sdk;

public class AppLovinAd {
    final AppLovinAdSize size;

    AppLovinAd(AppLovinAdSize size) {
        this.size = size;
    }
}
