// Stand-in for the AppLovin SDK, which needs an account key and its ad servers: serves a plain interstitial.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
