/*
 * Requests one interstitial from the AppLovin SDK for the activity given at construction. It
 * displays the ad from the load callback only when asked with type "show"; any other type loads it
 * and drops it.
 */
package com.quaritix.simproblemsolve

import android.app.Activity
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk

class ApplovinAds(private val activity: Activity) {

    // Loads an interstitial and, when type is "show", shows it once it is received.
    fun load_Applovin_Interstitial(type: String) {
        val sdk = AppLovinSdk.getInstance(activity)
        sdk.adService.loadNextAd(AppLovinAdSize.INTERSTITIAL, object : AppLovinAdLoadListener {
            override fun adReceived(ad: AppLovinAd) {
                // The compare is exact and case-sensitive, so "Show" loads without showing; a new
                // interstitial view is created for each received ad.
                if (type == "show") AppLovinInterstitialAd.create(sdk, activity).showAndRender(ad)
            }

            // A failed load is ignored, so nothing is shown and the caller is never told.
            override fun failedToReceiveAd(errorCode: Int) {}
        })
    }
}
