package tirada.tarot.tarotmarsella

import com.google.android.gms.ads.FullScreenContentCallback

class AdContentCallback(private val activity: MainActivity) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
    }

    /**
     * Once an ad is shown, the backup interstitial is cleared and the app continues past the intro.
     */
    override fun onAdShowedFullScreenContent() {
        activity.setBackupInterstitialAd(null)
        MainActivity.resetUiState(activity)
    }
}
