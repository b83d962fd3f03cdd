// Stand-in for the AppLovin SDK, which needs an account key and its ad servers: serves a plain interstitial.
package com.applovin.adview;

import android.app.AlertDialog;
import android.content.Context;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    private final Context context;

    private AppLovinInterstitialAd(Context context) {
        this.context = context;
    }

    public static AppLovinInterstitialAd create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAd(context);
    }

    // The ad shows as a plain dialog, which Back closes.
    public void showAndRender(AppLovinAd ad) {
        new AlertDialog.Builder(context).setMessage("Ad").show();
    }
}
