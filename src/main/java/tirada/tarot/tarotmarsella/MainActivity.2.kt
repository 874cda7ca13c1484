package tirada.tarot.tarotmarsella

import app.binding.LayoutBinding
import session.TarotSession
import billing.BillingManager
import network.AiRequest
import N2.m_2

import android.animation.ValueAnimator
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Menu
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdSize
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Single screen hosting the intro, the paywall and the AI request. State kept in the companion
 * object is shared by every instance of this activity and survives its recreation.
 */
class MainActivity : AppCompatActivity() {
    private lateinit var binding: LayoutBinding
    private var adCallback2: TarotSession? = null
    private var menu: Menu? = null
    /**
     * Product entries keyed "premium", "p6month" and "p12month". The paywall reads c() as the
     * price text shown to the user and d() as the numeric price.
     */
    private val cache = LinkedHashMap<String, s2.k_2<String, Double>>()
    private var isTransitioning = false
    private var billingManager: BillingManager? = null
    private var failureCount = 0
    private var isActive = false
    /**
     * Plan key of the currently selected plan. It is passed to the billing calls, so a plan must
     * be selected before subscribing.
     */
    private var lastMessage = ""

    companion object {
        private var paywallHelper: E2.l_2<*, *>? = null
        private var adHelper: E2.a_2<*>? = null
        private var adsBlocked: Boolean = false
        private var adsDisabled: Boolean = false

        private var bellPlayer: MediaPlayer? = null
        private var ambientPlayer: MediaPlayer? = null
        private var cardPlayer: MediaPlayer? = null
        private var cardSoundThree: MediaPlayer? = null

        private var lastSelectedId: Int? = null
        private var currentLanguage: String = ""
        private val deckCards = ArrayList<Card>()
        private val selectedCards = ArrayList<Card>()
        private var blurRadius: Float = 2.5f
        private var blurDownsample: Float = 0.15f

        private fun onDismissClick(activity: MainActivity, view: View?) {
            activity.binding.closeButton.clearAnimation()
            activity.binding.closeButton.setVisibility(View.GONE)
            activity.animateOutIntro()
        }

        private fun onTwelveMonthClick(activity: MainActivity, view: View?) {
            selectAnnualPlan(activity)
        }

        /**
         * Users who already have adsBlocked get subscription management instead of a new purchase
         * flow, with the same plan key.
         */
        private fun onUnlockClick(activity: MainActivity, view: View?) {
            if (!adsBlocked) {
                activity.billingManager!!.launchPurchase(activity, activity.lastMessage)
            } else {
                activity.billingManager!!.showManageSubscription(activity, activity.lastMessage)
            }
        }

        private fun requestAiMessage(
            query: String,
            context: String,
            activity: MainActivity,
            viewId: Int
        ) {
            // Keys and values are matched by position, so both arrays must keep the same order and
            // length.
            val keys = arrayOf("query", "context", "deviceid", "lang", "character")
            val values = arrayOf(
                query,
                context,
                activity.getAndroidId(activity),
                Locale.getDefault().language,
                Locale.getDefault().getDisplayLanguage()
            )
            val req = AiRequest(
                "https://api.example/wicca/getAIMessage.php",
                "POST",
                keys,
                values
            )
            // If the request is not ready, this returns without any callback. A failed request is
            // also dropped silently, because only isOk() results reach the UI.
            if (!req.isReady()) {
                return
            }
            if (req.isOk()) {
                // The response handler touches views, so it has to run on the main thread.
                activity.runOnUiThread {
                    handleAiResponse(activity, req, viewId)
                }
            }
        }

        fun getDrawnCards(): ArrayList<Card> {
            return deckCards
        }

        fun isPremium(): Boolean {
            return adsBlocked
        }

        fun syncBillingState(activity: MainActivity) {
            activity.loadInterstitialAd()
        }

        fun resetUiState(activity: MainActivity) {
            activity.refreshAds()
        }

        fun refreshPremiumState(activity: MainActivity) {
            activity.initAds()
        }

        fun getSelectedCards(): ArrayList<Card> {
            return selectedCards
        }

        fun getAdHelper(): E2.a_2<*>? {
            return adHelper
        }

        private fun handleAiResponse(
            activity: MainActivity,
            req: AiRequest,
            viewId: Int
        ) {
            try {
                activity.setLoadingOff(false)

                // The first check looks for the usage-limit marker. It returns early so a limited
                // reply is never treated as a success.
                val decoded = activity.decodeUrl(req.response)!!

                if (decoded.contains("L&m&t")) {
                    activity.showMessage(activity.getString(R.string.trial_expiredsomt))
                    return
                }

                if (decoded.contains("Succ&d:")) {
                    // The rest of the reply, after the success prefix is removed, becomes the
                    // category handed to MenuFragment before navigating.
                    val category = decoded.replace("Succ&d:", "")
                    MenuFragment.setCategory(category)
                    T.a_2.a(activity, R.id.action_gnrstuff).F(viewId)
                } else {
                    activity.showMessage(activity.getString(R.string.error_network))
                }
            } catch (_: Exception) {
            }
        }

        private fun onPremiumClick(activity: MainActivity, view: View?) {
            activity.selectPremiumPlan(activity)
        }

        private fun onSixMonthClick(activity: MainActivity, view: View?) {
            selectMonthlyPlan(activity)
        }

        private fun showBlurNotification(activity: MainActivity, message: String) {
            // The view stays invisible while the blur is set up off the main thread.
            // displayNotification is then posted back to the view's thread to show it.
            activity.binding.customnotif.setVisibility(View.INVISIBLE)
            Thread {
                applyBlurNotification(activity, message)
            }.start()
        }

        private fun applyBlurNotification(activity: MainActivity, message: String) {
            activity.binding.customnotif.setupBlur(
                activity,
                activity.binding.customnotif,
                blurRadius,
                blurDownsample
            )
            activity.binding.customnotif.post {
                displayNotification(activity, message)
            }
        }

    }

    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        val density = metrics.density
        // Before layout, the container width is 0, so the screen width is used instead. The
        // adaptive banner needs dp. For example, 1080 px at density 2.75 gives 392 dp.
        var w = binding.adContainer.getWidth().toFloat()
        if (w == 0f) {
            w = metrics.widthPixels.toFloat()
        }
        val dpW = (w / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, dpW)
    }

    fun interface Callback {
        fun onComplete()
    }

    /**
     * Without adsDisabled, this plays a looping three-image intro. Otherwise it hides the intro
     * layout. Afterwards it continues with ads, the loading state, or the interstitial, depending
     * on the two flags.
     */
    private fun playIntroAnimation() {
        if (!adsDisabled) {
            val inTop = AnimationUtils.loadAnimation(this, R.anim.rotate)
            val inFade = AnimationUtils.loadAnimation(this, R.anim.rotate)
            val outFade = AnimationUtils.loadAnimation(this, R.anim.rotate)

            binding.introAnimation.e()
            binding.mainContent.setVisibility(View.GONE)
            supportActionBar!!.k()
            binding.introImageFirst.setVisibility(View.VISIBLE)

            val h = Handler(Looper.getMainLooper())
            AnimationUtils.loadAnimation(this, R.anim.spinmessage)

            // Each cycle starts the first image, then the second after 200 ms and the third after
            // 400 ms. It reschedules itself every 3000 ms on the main looper until its callbacks
            // are removed.
            val flip = object : Runnable {
                override fun run() {
                    binding.introImageFirst.startAnimation(inTop)

                    Handler().postDelayed({
                        fadeIn()
                    }, 200)

                    Handler().postDelayed({
                        fadeOut()
                    }, 400)

                    h.postDelayed(this, 3000)
                }

                private fun fadeIn() {
                    binding.introImageSecond.setVisibility(View.VISIBLE)
                    binding.introImageSecond.startAnimation(inFade)
                }

                private fun fadeOut() {
                    binding.introImageThird.setVisibility(View.VISIBLE)
                    binding.introImageThird.startAnimation(outFade)
                }
            }

            h.post(flip)
        } else {
            binding.introLayout.setVisibility(View.GONE)
        }

        // This path initialises ads and skips both the loading state and the interstitial.
        if (adsDisabled && !adsBlocked) {
            initAds()
            return
        }

        if (!adsBlocked) {
            setLoading()
        } else {
            loadInterstitialAd()
        }
    }

    private fun refreshPricing(activity: MainActivity) {
        activity.binding.paywallAnimation.setAnimation(R.raw.confetti)
        activity.binding.paywallAnimation.setRepeatCount(ValueAnimator.INFINITE)
        activity.binding.paywallAnimation.s()
        activity.binding.paywallOverlayAnimation.setAnimation(R.raw.broke)
        activity.binding.paywallOverlayAnimation.setRepeatCount(ValueAnimator.INFINITE)
        activity.binding.paywallOverlayAnimation.s()
        activity.saveFloat(1f, "buypan")
        // The paywall is built only when it is not already showing, so repeated calls do not
        // restart its animations or rebind its listeners.
        if (activity.binding.paywallLayout.visibility != View.VISIBLE) {
            // All three products must be cached before prices are shown. Otherwise the "prices
            // unavailable" state is shown and the subscribe button is hidden.
            if (activity.cache.size >= 3) {
                try {
                    val premiumId = activity.cache["premium"]?.c()
                    val sixMonthsId = activity.cache["p6month"]?.c()
                    val twelveMonthsId = activity.cache["p12month"]?.c()

                    val premiumPrice = activity.cache["premium"]?.d()
                    val sixMonthsPrice = activity.cache["p6month"]?.d()
                    val twelveMonthsPrice = activity.cache["p12month"]?.d()

                    // Savings in percent against paying the three-month price over the same period
                    val menos12 = if (premiumPrice != null && twelveMonthsPrice != null) {
                        (1 - (twelveMonthsPrice / ((premiumPrice / 3) * 12))) * 100
                    } else 0.0

                    // The premium price covers three months. For example, with premium 9.00 (3.00
                    // per month) and six months at 15.00, the result is 1 - 15/18 = 16.7%, shown
                    // as "-17%". With twelve months at 24.00, the twelve-month figure is 1 -
                    // 24/36, shown as "-33%".
                    val menos6 = if (premiumPrice != null && sixMonthsPrice != null) {
                        (1 - (sixMonthsPrice / ((premiumPrice / 3) * 6))) * 100
                    } else 0.0

                    // The six-month plan is preselected each time the paywall opens, which sets
                    // lastMessage before the subscribe button is usable.
                    selectMonthlyPlan(activity)

                    activity.binding.planPremium.setOnClickListener { v ->  onPremiumClick(activity, v) }
                    activity.binding.planSixMonths.setOnClickListener { v -> onSixMonthClick(activity, v) }
                    activity.binding.planTwelveMonths.setOnClickListener { v -> onTwelveMonthClick(activity, v) }

                    // Currency symbol: the six-month price text without digits, separators and spaces
                    val symbol: String = try {
                        // For example, "4,99 €" becomes "€". If the price text is missing or the
                        // pattern throws, the symbol falls back to empty rather than failing the
                        // paywall.
                        m_2("[0-9., ]").g(sixMonthsId!!, "").trim()
                    } catch (_: Exception) {
                        ""
                    }

                    // Monthly equivalents divide by each plan's length in months: 3, 6 and 12.
                    activity.binding.monthlyPricePremium.setText(
                        String.format("%.2f", premiumPrice!! / 3) +
                                symbol + activity.getString(
                            R.string.mes))

                    activity.binding.monthlyPriceSixMonths.setText(
                        String.format("%.2f", sixMonthsPrice!! / 6) +
                                symbol + activity.getString(
                            R.string.mes))

                    activity.binding.monthlyPriceTwelveMonths.setText(
                        String.format("%.2f", twelveMonthsPrice!! / 12) +
                                symbol + activity.getString(
                            R.string.mes))

                    activity.binding.discountSixMonths.setText("-" + String.format("%.0f", menos6) + "%")
                    activity.binding.discountTwelveMonths.setText("-" + String.format("%.0f", menos12) + "%")

                    activity.binding.pricePremium.setText(premiumId)
                    activity.binding.priceSixMonths.setText(sixMonthsId)
                    activity.binding.priceTwelveMonths.setText(twelveMonthsId)

                    // These three views become visible only after every price line has been
                    // filled. An exception anywhere above leaves them as they were.
                    activity.binding.planOptions.setVisibility(View.VISIBLE)
                    activity.binding.pricesUnavailable.setVisibility(View.GONE)
                    activity.binding.subscribeButton.setVisibility(View.VISIBLE)

                } catch (e: Exception) {}
            } else {
                activity.binding.planOptions.setVisibility(View.GONE)
                activity.binding.pricesUnavailable.setVisibility(View.VISIBLE)
                activity.binding.subscribeButton.setVisibility(View.GONE)
            }

            activity.binding.progressView.clearAnimation()
            activity.binding.progressView.setVisibility(View.GONE)
            activity.binding.paywallBackground.setVisibility(View.VISIBLE)
            activity.binding.closeButton.setVisibility(View.VISIBLE)

            var slideInLeft  = AnimationUtils.loadAnimation(activity, R.anim.to_left)
            slideInLeft.setDuration(300)

            var fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out)
            fadeOut.setDuration(400)

            activity.binding.paywallBackground.startAnimation(fadeOut)
            activity.binding.paywallLayout.startAnimation(slideInLeft)
            activity.binding.paywallLayout.setVisibility(View.VISIBLE)
            val slideInRight = AnimationUtils.loadAnimation(activity, R.anim.to_left)
            // The close button slides in 600 ms later, after the paywall's 300 ms slide has
            // finished.
            slideInRight.startOffset = 600
            activity.binding.closeButton.startAnimation(slideInRight)
            activity.binding.subscribeButton.setOnClickListener { v -> onUnlockClick(activity, v) }

            // For users with adsBlocked, the plan list and premium price are hidden, and the
            // button leads to subscription management.
            if (adsBlocked) {
                activity.binding.paywallImage.setImageResource(R.drawable.brok_check)
                activity.binding.subscribeButton.setText(activity.getString(R.string.just_subscribe))
                activity.binding.paywallTitle.setText(activity.getString(R.string.skip_ads))
                activity.binding.subscriptionInfo.setVisibility(View.GONE)
                activity.binding.pricePremium.setVisibility(View.GONE)
                activity.binding.premiumDescription.setText(activity.getString(R.string.premium_description)
                        + "\n\n" + activity.getString(R.string.forgot_pass_message)
                        + "\n contact@mail.example")
                activity.binding.planOptions.setVisibility(View.GONE)
                activity.binding.subscribeButton.setBackgroundResource(R.drawable.button_no)
            } else {
                activity.binding.paywallImage.setImageResource(R.drawable.brok)
                activity.binding.subscribeButton.setText(activity.getString(R.string.subscribe_now))
                activity.binding.subscribeButton.setBackgroundResource(R.drawable.button_ok)
                activity.binding.premiumDescription.setText(activity.getString(R.string.premium_description_neg))
            }
            activity.addAnimToBtn(activity.binding.closeButton)

            activity.binding.closeButton.setOnClickListener { v -> onDismissClick(activity, v) }
        }
    }


    /**
     * Marks the three-month plan as chosen. It highlights only its own border and resets the other
     * two.
     */
    private fun selectPremiumPlan(activity: MainActivity) {
        activity.lastMessage = "premium"
        activity.binding.discountSixMonths.setBackgroundResource(R.drawable.to_full_perc)
        activity.binding.discountTwelveMonths.setBackgroundResource(R.drawable.to_full_perc)
        activity.binding.planPremium.setBackgroundResource(R.drawable.ok_border_select)
        activity.binding.planSixMonths.setBackgroundResource(R.drawable.ok_border_1)
        activity.binding.planTwelveMonths.setBackgroundResource(R.drawable.ok_border_1)
    }

}
