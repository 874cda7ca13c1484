/*
 * Keeps the activity's interstitial slot in step with loading, storing the loaded ad on success
 * and clearing it to null on failure.
 */
package tirada.tarot.tarotmarsella

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdLoadCallback(private val activity: MainActivity) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        activity.setInterstitialAd(interstitialAd)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        activity.setInterstitialAd(null)
    }
}
