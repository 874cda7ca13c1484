package tirada.tarot.tarotmarsella

import T.F_2
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.binding.LayoutBinding
import b2.f_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import i2.u_2
import t2.p_2
import java.util.Locale

class MainActivity : AppCompatActivity() {

    /**
     * Mutable holder with defaults of empty strings and zero count, so a fresh instance is usable
     * before it is filled.
     */
    class AdConfig(
        var name: String = "",
        var description: String = "",
        var imageUrl: String = "",
        var count: Int = 0
    )

    interface Callback {
        fun onAction()
    }

    lateinit var adLoader: F_2
    private var interstitialAd: InterstitialAd? = null
    private var backupInterstitialAd: InterstitialAd? = null
    private var rewardedAd: RewardedAd? = null
    private var adCallback: MainActivity.Callback? = null
    private var dataHelper: e.c_2? = null


    private lateinit var binding: LayoutBinding
    private var premiumActive = false
    private var billingManager: u_2? = null
    private var menu: Menu? = null
    private var busy = false
    private var animatedButtons: ArrayList<View>? = null

    private var currentPage = 0
    private var nativeAd: NativeAd? = null
    private var nativeAdLoaded = false
    private var adRequested = false

    private var consentInformation: b2.c_2? = null
    private var adCallback2: b2.b_2? = null

    private var failureCount = 0
    private var isTransitioning = false
    /**
     * Starts at 4 and is used as a countdown before the buy panel.
     */
    private var buyPanCountdown = 4

    private var shareText = ""
    private var lastMessage = ""
    private val cache: MutableMap<String, Any> = LinkedHashMap()
    private var animationsEnabled = true

    companion object {
        private var adsDisabled: Boolean = false
        private var adHelper: E2.a_2? = null
        private var adCounter: Int = 0
        /**
         * -1 marks that no ad has been shown yet.
         */
        private var lastAdShownTime: Long = -1L
        /**
         * 120000 ms is two minutes between interstitials.
         */
        private var adIntervalMs: Int = 120000
        private var adCooldownMs: Int = 0
        private var adFrequency: Int = 3
        private var config: MainActivity.AdConfig = AdConfig()
        private var secondaryConfig: MainActivity.AdConfig = AdConfig()
        private var primaryAnimator: E2.l_2? = null
        private var secondaryAnimator: E2.l_2? = null
        private var results: ArrayList<Card> = ArrayList()
        private var currentArticle: Card? = null
        private val articles: ArrayList<Card> = ArrayList()
        private val deckCards: ArrayList<Card> = ArrayList()
        private val selectedCards: ArrayList<Card> = ArrayList()
        private var appTag: String = "tarotpro"
        private var blurRadius: Float = 2.5f
        private var blurDownsample: Float = 0.15f
        private var musicVolume: Float = 0.5f
        private var currentLanguage: String = ""
        private var currentMessage: String = ""
        private var adsBlocked: Boolean = false
        private var fromDeepLink: Boolean = false
        private var lastSelectedId: Int? = null

        private var ambientPlayer: MediaPlayer? = null
        private var cardPlayer: MediaPlayer? = null
        private var cardSoundThree: MediaPlayer? = null
        private var cardSoundFour: MediaPlayer? = null
        private var musicPlayer: MediaPlayer? = null
        private var bellPlayer: MediaPlayer? = null
        private var ambientPlayer2: MediaPlayer? = null
        private var flipSoundOne: MediaPlayer? = null
        private var clickPlayer: MediaPlayer? = null
        private var flipSoundThree: MediaPlayer? = null

        private fun onTabThreeClick(activity: MainActivity, view: View) {
            activity.setSelectedRating(3)
        }

        private fun onTabFourClick(activity: MainActivity, view: View) {
            activity.setSelectedRating(4)
        }

        private fun onTabFiveClick(activity: MainActivity, view: View) {
            activity.setSelectedRating(5)
        }

        private fun onRateClicked(activity: MainActivity, view: View) {
            // Stores 1.0 under "rated"; the dismiss-later path instead stores the current time
            // under "lastrated".
            activity.saveFloat(1.0f, "rated")
            activity.binding.rateOverlay.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out))
            activity.binding.ratePanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slideup))
            // 4 is View.INVISIBLE, so the overlay and panel keep their layout space while the fade
            // and slide animations play.
            activity.binding.rateOverlay.visibility = 4
            activity.binding.ratePanel.visibility = 4
        }

        private fun onRateLaterClicked(activity: MainActivity, view: View) {
            // The millisecond time is kept as a Float, which holds about 7 significant digits, so
            // the stored value is rounded to a coarse step of the order of minutes rather than
            // exact milliseconds.
            activity.saveFloat(System.currentTimeMillis().toFloat(), "lastrated")
            activity.binding.rateOverlay.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out))
            activity.binding.ratePanel.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slideup))
            activity.binding.rateOverlay.visibility = 4
            activity.binding.ratePanel.visibility = 4
        }

        private fun onBoolResult(b1: Boolean?) {
        }

        private fun onLoadResult(
            activity: MainActivity,
            error: b2.e_2?
        ) {
            if (error != null) {
                // Both outcomes stop the progress indicator and re-enable the consent button when
                // the consent screen is showing, so the user is never left with a disabled button
                // after a load returns.
                if (activity.binding.consentScreen.visibility == 0) {
                    activity.binding.consentProgress.g()
                    activity.binding.consentButton.isEnabled = true
                    activity.binding.consentButton.alpha = 1.0f
                }
                activity.showToast("Error")
            } else {
                if (activity.binding.consentScreen.visibility == 0) {
                    activity.binding.consentProgress.g()
                    activity.binding.consentButton.isEnabled = true
                    activity.binding.consentButton.alpha = 1.0f
                }
                activity.binding.retryButton.isEnabled = true
                activity.updateBanner()
            }
        }

        private fun onLayoutReady(activity: MainActivity) {
            activity.updateMenuIcon()
        }

        private fun onRetryResult(
            activity: MainActivity,
            error: b2.e_2?
        ) {
            // Visibility 0 is View.VISIBLE; a failure while the consent screen is up only restores
            // its controls and shows a short network-error toast instead of the retry panel.
            if (activity.binding.consentScreen.visibility != 0) {
                // failureCount is never reset in the shown code, so the third failure of the whole
                // activity lifetime, not three in a row, gives up on the retry panel and starts
                // ads directly.
                val v = ++activity.failureCount
                if (v >= 3) {
                    activity.initAds()
                    activity.binding.retryPanel.visibility = 8
                } else if (activity.binding.retryPanel.visibility != 0) {
                    activity.binding.retryPanel.visibility = 0
                    activity.binding.retryProgress.visibility = 8
                    activity.binding.retryButton.visibility = 0
                    activity.binding.retryPanel.startAnimation(
                        AnimationUtils.loadAnimation(
                            activity.applicationContext,
                            R.anim.slide_up
                        )
                    )
                    activity.binding.retryCard.startAnimation(
                        AnimationUtils.loadAnimation(
                            activity.applicationContext,
                            R.anim.slide_in_top
                        )
                    )
                    activity.binding.retryButton.isEnabled = false
                    // The retry button stays disabled for 300 ms while the panel slides in, so a
                    // tap during the animation cannot start a second consent request.
                    Handler().postDelayed({ enableShareButton(activity) }, 300L)
                    activity.binding.retryButton.setOnClickListener { view -> onShareClicked(activity, view) }
                    activity.addAnimToBtnShare(activity.binding.retryButton)
                }
            } else {
                activity.restoreControls()
                Toast.makeText(
                    activity.applicationContext,
                    activity.getString(R.string.error_network),
                    0
                ).show()
            }
        }

        private fun enableShareButton(activity: MainActivity) {
            activity.binding.retryButton.isEnabled = true
        }

        private fun onShareClicked(activity: MainActivity, view: View) {
            activity.binding.retryProgress.visibility = 0
            activity.binding.retryProgress.e()
            activity.binding.retryButton.visibility = 8
            activity.requestConsent()
        }

        private fun setupBlurPanel(activity: MainActivity) {
            val blur = activity.binding.buypanel
            blur.blurBackground(activity, activity.binding.buypanel, blurRadius, blurDownsample)
            activity.binding.buypanel.post { refreshPricing(activity) }
        }

        private fun setupPrivacyMenu(activity: MainActivity) {
            // With no consent form available there is nothing to show, so the consent screen is
            // hidden and ads are initialised straight away.
            if (activity.consentInformation!!.isConsentFormAvailable) {
                val lang = Locale.getDefault().language
                // Any language outside the six listed falls back to English; Locale.language gives
                // the bare ISO code, such as "de".
                val label = when (lang) {
                    "es" -> "Ajustes de Privacidad"
                    "pt" -> "Ajustes de Privacidade"
                    "fr" -> "Paramètres de Confidentialité"
                    "it" -> "Impostazioni Privacy"
                    "de" -> "Datenschutzeinstellungen"
                    "pl" -> "Ustawienia Prywatności"
                    else -> "Privacy Settings"
                }
                val privacyItem = activity.menu?.findItem(R.id.action_gdpr_settings)
                privacyItem?.title = label
                privacyItem?.isVisible = true
                f_2.b(
                    activity,
                    MainActivity.ConsentFormListener(activity, lang, privacyItem),
                    MainActivity.ConsentFailureListener(activity)
                )
            } else {
                activity.restoreControls()
                activity.binding.consentScreen.visibility = 8
                activity.initAds()
            }
        }
    }


    private fun hideBuyPanel() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.slideright)
        // The panel slides out over 300 ms and the content over 400 ms.
        animation.duration = 300L
        val contentAnimation = AnimationUtils.loadAnimation(this, R.anim.slideup)
        contentAnimation.duration = 400L
        binding.buypanel.startAnimation(animation)
        binding.buyContainer.startAnimation(contentAnimation)
        // 8 is View.GONE for the panel while the content container is only made INVISIBLE, so the
        // container keeps its layout size.
        binding.buypanel.visibility = 8
        binding.buyContainer.visibility = 4
        binding.buyAnimation.j()
        binding.premiumAnimation.j()
    }

    private fun setExitDialogText() {
        val localeLanguage = Locale.getDefault().language
        val locale = Locale.getDefault()
        // startsWith on the lowercased code also matches codes longer than two letters that share
        // the prefix.
        val languageCode = localeLanguage.lowercase(locale)
        val yes: String
        val no: String
        val title: String
        when {
            languageCode.startsWith("es") -> {
                no = "No"
                yes = "Sí"
                title = "¿Salir de la app?"
            }
            languageCode.startsWith("pt") -> {
                no = "Não"
                yes = "Sim"
                title = "Sair da aplicação?"
            }
            languageCode.startsWith("fr") -> {
                no = "Non"
                yes = "Oui"
                title = "Quitter l'application ?"
            }
            languageCode.startsWith("de") -> {
                no = "Nein"
                yes = "Ja"
                title = "Beenden Sie die App?"
            }
            languageCode.startsWith("it") -> {
                no = "No"
                yes = "Sì"
                title = "Uscire dall'applicazione?"
            }
            languageCode.startsWith("pl") -> {
                no = "Nie"
                yes = "Tak"
                title = "Wyłączyć aplikację?"
            }
            else -> {
                no = "No"
                yes = "Yes"
                title = "Exit the app?"
            }
        }
        binding.exitTitle.text = title
        binding.exitYes.text = yes
        binding.exitNo.text = no
    }

    private fun animateInPanel() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.slideright)
        animation.duration = 300L
        // The overlay stops taking clicks while the panels swap.
        binding.panelOverlay.isClickable = false
        val panAnimation = AnimationUtils.loadAnimation(this, R.anim.slideleft)
        binding.incomingPanel.startAnimation(panAnimation)
        binding.outgoingPanel.startAnimation(animation)
        // The outgoing panel is hidden as soon as its animation starts; the animation still plays
        // because startAnimation draws the view independently of its visibility for the duration.
        binding.outgoingPanel.visibility = View.INVISIBLE
    }

    private fun refreshAds() {
        // Premium users skip only the interstitial load; post-launch setup and the rating prompt
        // still run.
        if (!adsBlocked) {
            loadInterstitialAd()
        }
        setupAfterLaunch()
        promptRating()
    }

    private fun checkPremiumStatus() {
        // A stored flag of 1 marks a completed purchase; it is applied once and then cleared
        val premiumFlag = getFloatPref("isPremium")
        // A stored value of exactly 1.0 is the only state treated as a fresh purchase; saving -1.0
        // afterwards means this branch runs once per purchase, and later launches take the else
        // path and re-check through the handler.
        if (premiumFlag == 1.0f) {
            adsBlocked = true
            refreshAds()
            binding.mainLayout.post { onLayoutReady(this) }
            premiumActive = true
            // Cleared only after ads are blocked and the banner refresh is posted, so a crash
            // before this line leaves the flag at 1.0 and the unlock is applied again on the next
            // launch.
            saveFloat(-1.0f, "isPremium")
            binding.buyButton.visibility = 8
        } else {
            val handler = Handler(Looper.getMainLooper())
            handler.post(PremiumCheckRunnable(handler))
            playIntroAnimation()
        }

        // The three product ids are handed both to the billing manager and to the purchase
        // listener so both work from the same list.
        val productList = p_2.k(arrayOf("premium", "p6month", "p12month"))
        billingManager = u_2(
            this,
            p_2.b("e"),
            p_2.b("e"),
            productList,
            "YOUR_LICENSE_KEY",
            true
        )
        billingManager!!.a(PurchaseListener(productList, this))
        // The buy panel starts hidden whichever premium branch ran above.
        binding.buypanel.visibility = 8
    }

    private fun loadInterstitialAd() {
        if (!adsBlocked) {
            InterstitialAd.load(
                this,
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        setInterstitialAd(ad)
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        setInterstitialAd(null)
                    }
                })
            // InterstitialAd.load returns before the ad arrives, so this reads whatever
            // interstitialAd held before the call; on a first load it is still null and no
            // callback is attached here.
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    // The shown ad is dropped as soon as it is on screen so it cannot be shown
                    // twice, and the next one is loaded against the application context so the
                    // request does not hold this activity.
                    setInterstitialAd(null)
                    InterstitialAd.load(
                        applicationContext,
                        "YOUR_INTERSTITIAL_AD_UNIT_ID",
                        AdRequest.Builder().build(),
                        AdLoadCallback(this@MainActivity)
                    )
                }
            }
        }
    }



}
