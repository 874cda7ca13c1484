/*
 * Polls every 200 ms until MenuFragment.loadingCallback is set, then invokes it with false;
 * polling stops once adsBlocked is true.
 */
package tirada.tarot.tarotmarsella

import android.os.Handler

class PremiumCheckRunnable(private val handler: Handler) : Runnable {
    override fun run() {
        if (MenuFragment.loadingCallback != null && !MainActivity.adsBlocked) {
            val r = MenuFragment.loadingCallback
            r?.invoke(false)
        } else if (!MainActivity.adsBlocked) {
            handler.postDelayed(this, 200L)
        }
    }
}
