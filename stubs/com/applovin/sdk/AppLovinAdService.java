// Stand-in for the AppLovin SDK, which needs an account key and its ad servers: serves a plain interstitial.
package com.applovin.sdk;

public class AppLovinAdService {
    boolean initialized;

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        if (initialized) listener.adReceived(new AppLovinAd(size));
        else listener.failedToReceiveAd(-1);
    }
}
