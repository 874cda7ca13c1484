package tirada.tarot.tarotmarsella

import android.os.Handler

class PremiumCheckRunnable(private val handler: Handler) : Runnable {
    override fun run() {
        if (MenuFragment.menuState.premiumListener != null && !MainActivity.isPremium()) {
            val r = MenuFragment.menuState.premiumListener
            r?.invoke(false)
        } else if (!MainActivity.isPremium()) {
            handler.postDelayed(this, 200L)
        }
    }
}
