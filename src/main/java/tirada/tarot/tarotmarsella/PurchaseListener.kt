package tirada.tarot.tarotmarsella

import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import h3.c_2
import i2.k_2
import i2.l_2
import i2.m_2
import i2.w_2

class PurchaseListener(
    private val productIds: List<String>,
    private val activity: MainActivity
) : w_2 {

    private fun hidePurchaseViews(activity: MainActivity, animation: Animation, view: View) {
        activity.binding.apply {
            scrollView.visibility = View.GONE
            footnoteLayout.startAnimation(animation)
            blurView.visibility = View.GONE
        }
    }

    override fun a(purchaseInfo: m_2?, code: Int?) {
    }

    override fun b(iapKeyPrices: Map<String, l_2>) {
        for ((key, value) in iapKeyPrices) {
            value.a()?.forEach { it ->
                var f: k_2? = null

                it.a()?.let { f = it.firstOrNull() }

                val k1 = Pair(
                    f?.a() ?: "",
                    f?.b() ?: 0.0
                )
                val cache = activity.getCache()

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

    override fun c(purchaseInfo: m_2) {
        if (productIds.contains(purchaseInfo.a())) {
            val binding = activity.binding
            binding.apply {
                binding
                    .confettiView.a().a(
                        Color.parseColor("#d9c61e"),
                        Color.parseColor("#39db3c"),
                        Color.parseColor("#c23dff"),
                        Color.parseColor("#d9211e"),
                        Color.parseColor("#1e9ed9"),
                        Color.parseColor("#f28d0a"),
                        Color.parseColor("#0a67f2"),
                        Color.parseColor("#0ac8f2")
                    )
                    .g(0.0, 359.0)
                    .j(1f, 5f)
                    .h(true)
                    .k(2000L)
                    .b(h3.b_2.b_3.a, h3.b_2.a_2.b)
                    .c(c_2(12))
                    .i(-50f, binding.confettiView.width + 50f, -50f, -50f)
                    .n(100, 3000L)
                MainActivity.setPremium(true)
                activity.saveFloat(1f,"isPremium")
                val animation = AnimationUtils.loadAnimation(activity.applicationContext,R.anim.scale_anim_long_and_release)
                animation.duration = 400
                val animation1 = AnimationUtils.loadAnimation(activity.applicationContext,R.anim.left_to_right)
                animation1.duration = 400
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
                    activity.resetUiState()
                }
                binding.relativeLayout.visibility = View.GONE
            }
        }
    }

    override fun d(purchaseInfo: m_2) {
        if (productIds.contains(purchaseInfo.a())) {
            activity.setLastMessage(purchaseInfo.a())
            MainActivity.setPremium(true)
            val binding = activity.binding
            binding.apply {
                binding.relativeLayout.visibility = View.GONE
                if (!activity.isReady()) {
                    activity.resetUiState()
                }
                activity.refreshAds()
                activity.saveFloat(1f,"isPremium")
            }
        }
    }
}
