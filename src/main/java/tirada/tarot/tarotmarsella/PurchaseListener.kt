/*
 * Reacts to subscription service events for a fixed list of product IDs, driving MainActivity's
 * views and state. Price updates fill the activity's cache with each offer's first pricing phase
 * as a formatted price and amount pair. A purchase or restore of a listed product sets
 * MainActivity.adsBlocked, saves isPremium as 1f, refreshes ads and hides the purchase panels. A
 * purchase also fires confetti and animates the footnote, and failed purchases are ignored.
 */
package tirada.tarot.tarotmarsella

import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.limurse.iap.DataWrappers
import com.limurse.iap.SubscriptionServiceListener
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class PurchaseListener(
    private val productIds: List<String>,
    private val activity: MainActivity
) : SubscriptionServiceListener {

    /**
     * Wired to the cancel button after a purchase: it hides the scroll view and buy panel and
     * animates the footnote. The view argument is not read.
     */
    private fun hidePurchaseViews(activity: MainActivity, animation: Animation, view: View) {
        activity.binding.apply {
            scrollView.visibility = View.GONE
            footnoteLayout.startAnimation(animation)
            buypanel.visibility = View.GONE
        }
    }

    override fun onPurchaseFailed(purchaseInfo: DataWrappers.PurchaseInfo?, code: Int?) {
    }

    override fun onPricesUpdated(iapKeyPrices: Map<String, DataWrappers.ProductDetails>) {
        // Every offer of every product is visited, so a product with several offers writes several
        // pairs for the same key.
        for ((key, value) in iapKeyPrices) {
            value.offers?.forEach { it ->
                var f: DataWrappers.PricingPhase? = null

                // Only the first pricing phase counts; with no phases the pair falls back to an
                // empty string and 0.0.
                it.pricingPhases?.let { f = it.firstOrNull() }

                val k1 = Pair(
                    f?.price ?: "",
                    f?.priceAmount ?: 0.0
                )
                val cache = activity.getCache()

                // With offers priced A, B and C, key holds A, and key + "2" ends as C because each
                // differing pair overwrites it.
                if (cache.containsKey(key)) {
                    // a differing price for a key already stored is kept under key + "2"
                    if (cache[key] != k1) {
                        cache[key + "2"] = k1
                    }
                } else {
                    cache[key] = k1
                }
            }
        }
    }

    override fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo) {
        if (productIds.contains(purchaseInfo.sku)) {
            val binding = activity.binding
            binding.apply {
                // Particles emit along a strip 50 px wider than the view on each side, just above
                // its top, at 100 per second for 3000 ms.
                binding
                    .confettiView.build().addColors(
                        Color.parseColor("#d9c61e"),
                        Color.parseColor("#39db3c"),
                        Color.parseColor("#c23dff"),
                        Color.parseColor("#d9211e"),
                        Color.parseColor("#1e9ed9"),
                        Color.parseColor("#f28d0a"),
                        Color.parseColor("#0a67f2"),
                        Color.parseColor("#0ac8f2")
                    )
                    .setDirection(0.0, 359.0)
                    .setSpeed(1f, 5f)
                    .setFadeOutEnabled(true)
                    .setTimeToLive(2000L)
                    .addShapes(Shape.Square, Shape.Circle)
                    .addSizes(Size(12))
                    .setPosition(-50f, binding.confettiView.width + 50f, -50f, -50f)
                    .streamFor(100, 3000L)
                MainActivity.adsBlocked = true
                activity.saveFloat(1f,"isPremium")
                val animation = AnimationUtils.loadAnimation(activity.applicationContext,R.anim.scale_anim_long_and_release)
                animation.duration = 400
                val animation1 = AnimationUtils.loadAnimation(activity.applicationContext,R.anim.left_to_right)
                animation1.duration = 400
                // The footnote appears with a scale animation while the scroll view slides out and
                // is hidden.
                binding.footnoteLayout.visibility = View.VISIBLE
                binding.footnoteLayout.startAnimation(animation)
                binding.scrollView.startAnimation(animation1)
                binding.scrollView.visibility = View.GONE
                binding.logoImage.visibility = View.GONE
                activity.refreshAds()
                binding.cancelButton.setOnClickListener {
                    hidePurchaseViews(activity,animation1,it)
                }
                binding.panelLayout.visibility = View.GONE
                if(binding.infoLayout.visibility == View.VISIBLE) {
                    MainActivity.resetUiState(activity)
                }
                binding.relativeLayout.visibility = View.GONE
            }
        }
    }

    override fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo) {
        if (productIds.contains(purchaseInfo.sku)) {
            // lastMessage records the restored SKU, which the purchase path doesn't set.
            activity.lastMessage = purchaseInfo.sku
            MainActivity.adsBlocked = true
            val binding = activity.binding
            binding.apply {
                binding.relativeLayout.visibility = View.GONE
                // Here resetUiState runs when the activity isn't ready, while the purchase path
                // checks infoLayout visibility instead.
                if (!activity.isReady()) {
                    MainActivity.resetUiState(activity)
                }
                activity.refreshAds()
                activity.saveFloat(1f,"isPremium")
            }
        }
    }
}
