package tirada.tarot.tarotmarsella

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.binding.LayoutBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.limurse.iap.IapConnector
import crypto.Decryptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.AiRequest
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlin.system.exitProcess

/**
 * Per-screen state lives in instance fields and is rebuilt with each new activity: ad objects, the
 * paywall selection, the rating choice and the consent handles. Anything fragments need without an
 * instance is kept in the companion object below.
 */
class MainActivity : AppCompatActivity() {

    /**
     * One card-back option parsed from the feed's "reverse" array. description holds the feed's
     * "id" value, and the saved "sel_rev" choice is compared against it; parseContent also puts an
     * entry with every field empty at index 0.
     */
    class CardBack(
        var name: String? = "",
        var description: String? = "",
        var imageUrl: String? = "",
        var availability: Int = 0
    )

    /**
     * Hook for rewarded ads. showRewardedAd calls onComplete only after the ad is dismissed with
     * the earned-reward flag set, and it uses whatever setAdCallback stored last.
     */
    interface Callback {
        fun onComplete()
    }

    /**
     * Plain holder; most fields are nullable, but defaults are empty strings, 1.0f for volume and
     * pitch, and 0 for views, so a default-built Article has no nulls. Only music is non-null.
     */
    class Article(
        var id: String? = "",
        var title: String? = "",
        var body: String? = "",
        var icon: String? = "",
        var music: String = "",
        var text: String? = "",
        var volume: Float? = 1.0f,
        var pitch: Float? = 1.0f,
        var views: Int = 0
    )

    /**
     * Taken from the NavHostFragment in onCreate. Because it is lateinit, reading it before that
     * point throws.
     */
    lateinit var navController: NavController
    /**
     * Main interstitial, written by the load callbacks through setInterstitialAd.
     * showInterstitial() shows it and its callback clears it on display, so null means the ad is
     * still loading or was already used.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Second interstitial, loaded in initAds and shown from the ad button through the companion's
     * showInterstitial. A failed load sets it back to null.
     */
    private var backupInterstitialAd: InterstitialAd? = null
    /**
     * Filled by loadRewardedAd. showRewardedAd clears it when the ad goes full screen, so
     * hasRewardedAd is false until the next load finishes.
     */
    private var rewardedAd: RewardedAd? = null
    /**
     * Receiver told when a rewarded ad completes with a reward; null means nobody is told.
     */
    private var adCallback: MainActivity.Callback? = null

    /**
     * Inflated in onCreate and used by both the instance and the companion helpers, which reach
     * views through activity.binding.
     */
    lateinit var binding: LayoutBinding
    /**
     * Set to true only in checkPremiumStatus, on the start where the stored purchase flag equals
     * 1.
     */
    private var premiumActive = false
    /**
     * Created in checkPremiumStatus on every start. onUnlockClick dereferences it with !!, so the
     * paywall's subscribe button depends on that having run.
     */
    private var billingManager: IapConnector? = null
    /**
     * Null until onCreateOptionsMenu stores the inflated menu. setupPrivacyMenu tolerates null,
     * and updateMenuIcon keeps polling until the menu is set.
     */
    private var menu: Menu? = null
    /**
     * Guards showRevealAnimation so the ad button is revealed at most once. The backup
     * interstitial's load callback also sets it, which turns the delayed reveal into a no-op.
     */
    private var revealShown = false
    /**
     * The five rating star views in order, filled by promptRating. setSelectedRating indexes it by
     * rating - 1, so it must be set before any star is tapped.
     */
    private var buttons: ArrayList<View>? = null

    /**
     * Rating from 1 to 5 picked on the star row. onRateButtonClick sends 4 and 5 to the store
     * page.
     */
    private var chosenRating = 0
    /**
     * Latest native ad delivered by loadNativeAd's callback and shown in the exit dialog.
     */
    private var nativeAd: NativeAd? = null
    /**
     * True while a reload requested from the exit dialog is pending. onNativeAdLoaded sets it back
     * to false, so onExitCancelled asks for at most one new ad at a time.
     */
    private var nativeAdLoaded = false
    /**
     * Makes loadNativeAd fill the exit dialog's texts only on its first call.
     */
    private var adRequested = false

    /**
     * Assigned in requestConsent before the consent information update starts. setupPrivacyMenu
     * reads it with !!, and it can, because setupPrivacyMenu only runs as that update's success
     * callback.
     */
    var consentInformation: ConsentInformation? = null
    var consentForm: ConsentForm? = null

    /**
     * Counts consent update failures that happen outside the consent screen. The third one gives
     * up and initializes ads.
     */
    private var failureCount = 0
    /**
     * Consumed by onResume: when true, it is reset and the share prompt is offered once.
     */
    private var storePageOpened = false
    /**
     * Countdown for promptBuyPan. Each qualifying call lowers it by one and the paywall opens when
     * it reaches 0, which with the default of 4 is the fourth call.
     */
    private var buyPromptCountdown: Int = 4

    /**
     * Product key of the plan selected on the paywall ("premium", "p6month" or "p12month"), passed
     * to subscribe or unsubscribe. It stays empty until a plan is chosen; refreshPricing selects
     * "p6month" whenever it fills the prices.
     */
    var lastMessage: String = ""
    /**
     * Whether the loading overlay should end up visible. hideLoadingWithMessage writes it, and
     * showLoadingView checks it after the blur finishes.
     */
    private var loadingWanted = false
    /**
     * Product entries keyed "premium", "p6month" and "p12month". The paywall reads first as the
     * price text shown to the user and second as the numeric price.
     */
    private val cache = LinkedHashMap<String, Pair<String, Double>>()
    /**
     * Mirrors the "backAnim" setting. onCreate and onBackAnimChanged keep it in step with the
     * sensor-driven backdrop.
     */
    private var animationsEnabled = true
    private var ready: Boolean = false
    /**
     * Registered in requestNotificationPermission, which runs from onCreate. The registration has
     * to happen before the activity is started, so it cannot move to a later callback.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Companion state outlives any single activity and is shared with fragments in the same
     * process. parseContent clears and refills the lists here. The helpers take the activity
     * explicitly because they have no instance of their own.
     */
    companion object {
        // When false, the intro animation plays, and initAds also loads the backup interstitial
        // and hides the action bar. When true, the intro layout is hidden and playIntroAnimation
        // goes straight to initAds for non-premium users.
        private var adsDisabled: Boolean = false
        // Called at the end of a parse in which every list was filled without an exception.
        var onContentLoaded: (() -> Unit)? = null
        // Number of showAdIfDue calls so far. It grows by one on every call, whether or not an ad
        // is shown.
        private var adCounter: Int = 0
        // Time in milliseconds of the last interstitial requested by showAdIfDue; -1 means none
        // yet.
        private var lastAdTime: Long = -1L
        // Milliseconds after which showAdIfDue shows an ad regardless of the frequency count;
        // 120000 is two minutes. The feed's "maxmin" replaces it as seconds times 1000, and 0
        // switches to frequency-only pacing.
        private var adInterval: Int = 120000
        // An ad is shown on every adFrequency-th call, counted from the first ad. showAdIfDue uses
        // it as a modulo divisor, so it must not be 0.
        private var adFrequency: Int = 3
        // Minimum milliseconds between two ads from showAdIfDue, taken from the feed's
        // "minTimeBetweenAds". A value of 0 or less turns the gap check off.
        private var adCooldown: Int = 0
        var selectedCardBack: CardBack = CardBack()
        var pickedCardBack: CardBack = CardBack()
        var onCardBackPicked: ((CardBack) -> Unit)? = null
        // Receives the saved card-back description, or the empty one, after each successful parse.
        var selectCardBack: ((String) -> Unit)? = null
        // Card backs from the feed, preceded by the empty entry at index 0, so the list is one
        // longer than the feed's array.
        val cardBacks = ArrayList<CardBack>()
        // Article that fetchArticles asks for by id and then overwrites in place. It must be set
        // before initLanguageAndLoad runs, because fetchArticles reads it with !!.
        var currentArticle: Article? = null
        val articleList = ArrayList<Article>()
        val wallpaperCategories = ArrayList<MenuFragment.WallpaperCategory>()
        val wallpaperItems = ArrayList<MenuFragment.WallpaperItem>()
        // Tag of this app's own wallpaper category. parseContent moves the category with this tag
        // to index 1.
        var appTag: String = "tarotpro"
        // Radius and downsample factor passed to every blurBackground call, for the overlays and
        // the paywall alike.
        var blurRadius: Float = 2.5f
        var blurDownsample: Float = 0.15f
        // Music volume as a fraction from 0 to 1. The settings slider writes progress / 100, and
        // the same value goes to both channels of musicPlayer.
        var musicVolume: Float = 0.5f
        // saveReading(false) stores this value as the whole "saves" string.
        var language: String = ""
        // Name of the current screen. handleBack chooses its action from it and resets it to "" or
        // "articles" when it navigates.
        var screenName: String = ""
        // Premium flag, true after a purchase is recognised. Most ad paths check it first, and the
        // paywall switches to its subscriber texts when it is set.
        var adsBlocked: Boolean = false
        // Set when onCreate restores a reading from a shared link.
        var openedFromLink: Boolean = false
        // Spread id taken from the "!" field of a shared code, when that field is not empty.
        var lastSelectedId: Int? = null
        private var startupFlag: Boolean = false

        // Sound players shared with fragments. On every activity start, onCreate creates all but
        // defaultPlayer from the card_slide or card_flip raw sound. MediaPlayer.create returns
        // null when a sound cannot be prepared, so callers need the null checks the types ask for.
        var ambientPlayer: MediaPlayer? = null
        var cardPlayer: MediaPlayer? = null
        var cardSoundThree: MediaPlayer? = null
        var cardSoundFour: MediaPlayer? = null
        var musicPlayer: MediaPlayer? = null
        var bellPlayer: MediaPlayer? = null
        var ambientPlayer2: MediaPlayer? = null
        var flipSoundOne: MediaPlayer? = null
        var clickPlayer: MediaPlayer? = null
        var flipSoundThree: MediaPlayer? = null
        var defaultPlayer: MediaPlayer? = null

        // The star handlers only pass their position, 1 to 5, to setSelectedRating, which lights
        // that many stars and arms the send button.
        private fun onStarThreeClick(activity: MainActivity, view: View) {
            activity.setSelectedRating(3)
        }

        private fun onStarFourClick(activity: MainActivity, view: View) {
            activity.setSelectedRating(4)
        }

        private fun onStarFiveClick(activity: MainActivity, view: View) {
            activity.setSelectedRating(5)
        }

        // Saving "rated" as 1 makes every later promptRating go straight to promptBuyPan, so the
        // rating row never returns.
        private fun onRateClicked(activity: MainActivity, view: View) {
            activity.saveFloat(1.0f, "rated")
            activity.binding.bodyLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out))
            activity.binding.headerLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slideup))
            // INVISIBLE keeps the overlay's and the panel's layout space while the fade and slide
            // animations play.
            activity.binding.bodyLayout.visibility = View.INVISIBLE
            activity.binding.headerLayout.visibility = View.INVISIBLE
        }

        // Stores the dismissal time in milliseconds, and promptRating waits until 45 minutes have
        // passed since then. Kept as a Float, the timestamp is rounded to steps of about 131
        // seconds at current clock values, because a 24-bit mantissa meets numbers near 2^40. That
        // is small against the 45-minute wait.
        private fun onRateLaterClicked(activity: MainActivity, view: View) {
            activity.saveFloat(System.currentTimeMillis().toFloat(), "lastrated")
            activity.binding.bodyLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_out))
            activity.binding.headerLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slideup))
            activity.binding.bodyLayout.visibility = View.INVISIBLE
            activity.binding.headerLayout.visibility = View.INVISIBLE
        }

        private fun onBoolResult(b1: Boolean?) {
        }

        // Completion of the privacy options form opened by requestConsent(false). Both outcomes
        // give the consent screen's button back when that screen is up. On success, updateBanner
        // then decides from the stored consent whether to run the config check or start ads.
        private fun onLoadResult(
            activity: MainActivity,
            error: FormError?
        ) {
            if (error != null) {
                if (activity.binding.consentScreen.visibility == View.VISIBLE) {
                    activity.binding.consentProgress.stop()
                    activity.binding.consentButton.isEnabled = true
                    activity.binding.consentButton.alpha = 1.0f
                }
                activity.showToast("Error")
            } else {
                if (activity.binding.consentScreen.visibility == View.VISIBLE) {
                    activity.binding.consentProgress.stop()
                    activity.binding.consentButton.isEnabled = true
                    activity.binding.consentButton.alpha = 1.0f
                }
                // The retry button is re-enabled only on success, after the form has closed.
                activity.binding.retryButton.isEnabled = true
                activity.updateBanner()
            }
        }

        // Posted through mainLayout, so the menu icon swap is queued behind the current layout
        // pass.
        private fun onLayoutReady(activity: MainActivity) {
            activity.updateMenuIcon()
        }

        // Failure callback of the consent information update started by requestConsent(true).
        private fun onRetryResult(
            activity: MainActivity,
            error: FormError?
        ) {
            // A failure while the consent screen is up only restores its controls and shows a
            // short network-error toast instead of the retry panel.
            if (activity.binding.consentScreen.visibility != View.VISIBLE) {
                // Each failure outside the consent screen raises the count. The first two show or
                // refresh the retry panel, and the third calls initAds and hides the panel, so ads
                // start without a consent result. For example, failures 1 and 2 leave the panel up
                // and failure 3 closes it.
                val v = ++activity.failureCount
                if (v >= 3) {
                    activity.initAds()
                    activity.binding.retryPanel.visibility = View.GONE
                } else if (activity.binding.retryPanel.visibility != View.VISIBLE) {
                    activity.binding.retryPanel.visibility = View.VISIBLE
                    activity.binding.retryProgress.visibility = View.GONE
                    activity.binding.retryButton.visibility = View.VISIBLE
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
                    // The new button ignores taps for 300 ms, until enableRetryButton runs, so a
                    // tap during the entrance animation cannot start a second request.
                    activity.binding.retryButton.isEnabled = false
                    Handler().postDelayed({ enableRetryButton(activity) }, 300L)
                    // The click handler and press effect are attached only when the panel first
                    // appears; later failures reuse them.
                    activity.binding.retryButton.setOnClickListener { view -> onRetryClicked(activity, view) }
                    activity.addAnimToBtnShare(activity.binding.retryButton)
                } else {
                    // A retry failed with the panel up: its button comes back for another try.
                    activity.binding.retryProgress.visibility = View.GONE
                    activity.binding.retryButton.visibility = View.VISIBLE
                }
            } else {
                activity.restoreControls()
                Toast.makeText(
                    activity.applicationContext,
                    activity.getString(R.string.error_network),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        private fun enableRetryButton(activity: MainActivity) {
            activity.binding.retryButton.isEnabled = true
        }

        // Shows the spinner in place of the button and repeats the consent information update.
        // Success reaches setupPrivacyMenu, which hides the panel, and failure comes back to
        // onRetryResult.
        private fun onRetryClicked(activity: MainActivity, view: View) {
            activity.binding.retryProgress.visibility = View.VISIBLE
            activity.binding.retryProgress.start()
            activity.binding.retryButton.visibility = View.GONE
            activity.requestConsent()
        }

        // Runs on the worker thread started by showBuyPanel. The blur is prepared there, and
        // refreshPricing is posted to the panel's thread because it starts animations and changes
        // views.
        private fun setupBlurPanel(activity: MainActivity) {
            val blur = activity.binding.buypanel
            blur.blurBackground(activity, activity.binding.buypanel, blurRadius, blurDownsample)
            activity.binding.buypanel.post { activity.refreshPricing(activity) }
        }

        // Success callback of the consent information update. When a consent form is available, it
        // labels and shows the privacy menu item in the device language and loads the form.
        // Otherwise the consent screen closes and ads start at once.
        private fun setupPrivacyMenu(activity: MainActivity) {
            // A retry that succeeds closes the retry panel.
            activity.binding.retryPanel.visibility = View.GONE
            if (activity.consentInformation!!.isConsentFormAvailable) {
                val lang = Locale.getDefault().language
                val label = when (lang) {
                    "es" -> "Ajustes de Privacidad"
                    "pt" -> "Ajustes de Privacidade"
                    "fr" -> "Paramètres de Confidentialité"
                    "it" -> "Impostazioni Privacy"
                    "de" -> "Datenschutzeinstellungen"
                    "pl" -> "Ustawienia Prywatności"
                    else -> "Privacy Settings"
                }
                // The menu may not be inflated yet. The item is then null, and the label and
                // visibility are skipped for this run.
                val privacyItem = activity.menu?.findItem(R.id.disclaimer)
                privacyItem?.title = label
                privacyItem?.isVisible = true
                UserMessagingPlatform.loadConsentForm(
                    activity,
                    ConsentFormListener(activity, lang, privacyItem),
                    ConsentFailureListener(activity)
                )
            } else {
                activity.restoreControls()
                activity.binding.consentScreen.visibility = View.GONE
                activity.initAds()
            }
        }

        // Close button of the paywall: clears the button's pending slide-in, hides it and slides
        // the panel out.
        private fun onDismissClick(activity: MainActivity, view: View?) {
            activity.binding.closeButton.clearAnimation()
            activity.binding.closeButton.setVisibility(View.GONE)
            activity.hideBuyPanel()
        }

        private fun onTwelveMonthClick(activity: MainActivity, view: View?) {
            selectAnnualPlan(activity)
        }

        // Sends the plan in lastMessage to the billing connector. Users already marked as premium
        // get the unsubscribe call, and everyone else gets the subscribe call.
        private fun onUnlockClick(activity: MainActivity, view: View?) {
            if (!adsBlocked) {
                // lastMessage holds the plan selected last. It is empty if prices never loaded and
                // no plan was tapped.
                activity.billingManager!!.subscribe(activity, activity.lastMessage)
            } else {
                activity.billingManager!!.unsubscribe(activity, activity.lastMessage)
            }
        }

        // Runs on the thread started by generateInBackground. hasResponse is checked right after
        // the request is built, still on this worker thread.
        private fun requestAiMessage(
            query: String,
            context: String,
            activity: MainActivity,
            viewId: Int
        ) {
            // keys and values are parallel arrays matched by position, so both must keep the same
            // order: the query, the context, the device's ANDROID_ID, the language code and the
            // language's display name.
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
            // A request that fails or brings back nothing closes the loading overlay with the
            // network error, so the reading screen is never left waiting.
            if (!req.hasResponse()) {
                activity.runOnUiThread {
                    activity.hideLoadingWithMessage(false)
                    activity.showMessage(activity.getString(R.string.error_network))
                }
                return
            }
            // A response is handled on the UI thread, because handleAiResponse hides the overlay
            // and may navigate.
            activity.runOnUiThread {
                handleAiResponse(activity, req, viewId)
            }
        }

        // These three public bridges let code outside this class reach private activity methods:
        // loading the main interstitial, refreshAds and initAds.
        fun syncBillingState(activity: MainActivity) {
            activity.loadInterstitialAd()
        }

        fun resetUiState(activity: MainActivity) {
            activity.refreshAds()
        }

        fun refreshPremiumState(activity: MainActivity) {
            activity.initAds()
        }

        // Turns the decoded reply into one of three outcomes. The first marker brings a message,
        // the success prefix brings navigation to viewId with the reading, and anything else
        // brings the network error.
        private fun handleAiResponse(
            activity: MainActivity,
            req: AiRequest,
            viewId: Int
        ) {
            // Any exception, including a failed navigation, is swallowed after the overlay has
            // been hidden, so the user then sees no message.
            try {
                activity.hideLoadingWithMessage(false)

                // decodeUrl undoes URL encoding, so "+" becomes a space. An invalid escape throws
                // and lands in the catch below.
                val decoded = activity.decodeUrl(req.responseText())

                // This is checked before the success prefix, so a reply containing both markers
                // shows the trial_expiredsomt message and does not navigate.
                if (decoded.contains("L&m&t")) {
                    activity.showMessage(activity.getString(R.string.trial_expiredsomt))
                    return
                }

                if (decoded.contains("Succ&d:")) {
                    // The rest of the reply, after the success prefix is removed, becomes the
                    // reading text handed to MenuFragment before navigating.
                    val reading = decoded.replace("Succ&d:", "")
                    // replace removes every occurrence of the prefix, not only the leading one.
                    // The text is stored on MenuFragment before the navigation call.
                    MenuFragment.aiReading = reading
                    Navigation.findNavController(activity, R.id.nav_host).navigate(viewId)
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
            // showMessage is then posted back to the view's thread to show it.
            activity.binding.overlayBlur.setVisibility(View.INVISIBLE)
            Thread {
                applyBlurNotification(activity, message)
            }.start()
        }

        // Called on the worker thread; only the post back to the overlay's thread touches its text
        // and visibility.
        private fun applyBlurNotification(activity: MainActivity, message: String) {
            activity.binding.overlayBlur.blurBackground(
                activity,
                activity.binding.overlayBlur,
                blurRadius,
                blurDownsample
            )
            activity.binding.overlayBlur.post {
                showMessage(activity, message)
            }
        }

        // Sets the text and fades the overlay and its card in over 250 ms each. It replaces both
        // click listeners on every call, so repeated messages do not stack handlers.
        @SuppressLint("SetTextI18n")
        private fun showMessage(activity: MainActivity, text: String) {
            activity.binding.secondText.text = text
            // The cancel and letter_choice_bar_show animations are shortened to 250 ms here. The
            // overlay becomes VISIBLE right after its animation starts.
            val in1 = AnimationUtils.loadAnimation(activity, R.anim.cancel)
            in1.duration = 250
            activity.binding.overlayBlur.startAnimation(in1)
            activity.binding.overlayBlur.visibility = View.VISIBLE
            val aminFadeIn = AnimationUtils.loadAnimation(activity, R.anim.letter_choice_bar_show)
            aminFadeIn.duration = 250
            activity.binding.progressLayout.startAnimation(aminFadeIn)
            activity.addAnimToBtn(activity.binding.confirmButton)
            // Both controls are enabled here and disabled again in hideMessage, so they only
            // respond while the overlay is visible.
            activity.binding.confirmButton.isEnabled = true
            activity.binding.bannerLayout.isEnabled = true
            activity.binding.bannerLayout.setOnClickListener { view ->
                onMessageCancelClick(activity, view)
            }
            activity.binding.confirmButton.setOnClickListener { view ->
                onMessageConfirmClick(activity, view)
            }
        }

        private fun onMessageCancelClick(activity: MainActivity, view: View) {
            hideMessage(activity)
        }

        // Marks the six-month plan as selected. lastMessage becomes "p6month", its tab and
        // discount badge get the selected backgrounds, and the other two plans get the plain ones.
        private fun selectMonthlyPlan(activity: MainActivity) {
            activity.lastMessage = "p6month"
            activity.binding.discountSixMonths.setBackgroundResource(R.drawable.subs_selected_bg)
            activity.binding.discountTwelveMonths.setBackgroundResource(R.drawable.select_bg)
            activity.binding.planPremium.setBackgroundResource(R.drawable.bg_tab_item)
            activity.binding.planSixMonths.setBackgroundResource(R.drawable.bg_tab_item_selected)
            activity.binding.planTwelveMonths.setBackgroundResource(R.drawable.bg_tab_item)
        }

        // Same as selectMonthlyPlan for the twelve-month plan, storing "p12month".
        private fun selectAnnualPlan(activity: MainActivity) {
            activity.lastMessage = "p12month"
            activity.binding.discountSixMonths.setBackgroundResource(R.drawable.select_bg)
            activity.binding.discountTwelveMonths.setBackgroundResource(R.drawable.subs_selected_bg)
            activity.binding.planPremium.setBackgroundResource(R.drawable.bg_tab_item)
            activity.binding.planSixMonths.setBackgroundResource(R.drawable.bg_tab_item)
            activity.binding.planTwelveMonths.setBackgroundResource(R.drawable.bg_tab_item_selected)
        }

        // Controls are disabled before the fade-out, so a tap during it does nothing. The overlay
        // goes GONE at once while the animation still plays over it.
        private fun hideMessage(activity: MainActivity) {
            activity.binding.confirmButton.isEnabled = false
            activity.binding.bannerLayout.isEnabled = false
            activity.binding.overlayBlur.startAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.cancel2
                )
            )
            activity.binding.overlayBlur.visibility = View.GONE
        }

        private fun onMessageConfirmClick(activity: MainActivity, view: View) {
            hideMessage(activity)
        }

        // Sends the task to the back, then ends the process with status -1. No further lifecycle
        // callbacks run after exitProcess.
        private fun exitApp(activity: MainActivity, view: View) {
            activity.moveTaskToBack(true)
            exitProcess(-1)
        }

        // Closes the exit dialog and, for non-premium users, replaces the native ad; any exception
        // is ignored.
        private fun onExitCancelled(activity: MainActivity, nativeAdShown: Boolean, view: View) {
            activity.binding.emptyLayout.visibility = View.GONE
            try {
                if (!adsBlocked) {
                    // The template's ad is destroyed whenever one is held, even if it was not
                    // shown this time.
                    if (activity.nativeAd != null) {
                        activity.binding.adTemplateView.destroyNativeAd()
                    }
                    // Load a fresh native ad only once, and only if one was shown
                    if (activity.nativeAdLoaded == false && nativeAdShown) {
                        activity.nativeAdLoaded = true
                        // nativeAd is cleared right after the request. The load callback sets it
                        // again when the new ad arrives, so the next exit dialog can show it.
                        activity.loadNativeAd()
                        activity.nativeAd = null
                    }
                }
            } catch (e: Exception) {

            }
        }

        // Null views are skipped. onPressScale returns false, so the view's click listener still
        // fires.
        private fun attachPressEffect(view: View?) {
            if (view == null) return

            view.setOnTouchListener { v: View, event: MotionEvent ->
                onPressScale(v, event)
            }
        }

        // Shrinks the view while it is pressed; the touch is not consumed
        private fun onPressScale(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.scaleX = 0.9f
                    view.scaleY = 0.9f
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.scaleX = 1.0f
                    view.scaleY = 1.0f
                }
            }
            return false
        }

        // Fades the share prompt out. It goes GONE at once while the fade plays.
        private fun hideSharePrompt(activity: MainActivity, view: View) {
            activity.binding.popupLayout.startAnimation(
                AnimationUtils.loadAnimation(activity, R.anim.cancel2)
            )

            activity.binding.popupLayout.visibility = View.GONE
        }

        // Runs on the thread from loadContentAsync. Only a successful request with a body is
        // parsed; a failed request is not retried here, unlike a failed parse.
        private fun fetchTarotContent(activity: MainActivity) {
            val response = AiRequest(
                "https://content.example/wicca/getTarotContent.php",
                "POST",
                arrayOf("lang", "app"),
                arrayOf(Locale.getDefault().language, activity.applicationContext.packageName)
            )
            if (response.isSuccessful() && response.hasResponse()) {
                // Parsing is posted to the UI thread because it notifies listeners and may retry
                // through a main-thread Handler.
                activity.runOnUiThread { parseContent(activity, response) }
            }
        }

        // Runs on the UI thread. A missing or mistyped key anywhere throws and schedules a full
        // retry in 5 seconds. Lists filled before the failure keep their partial content until
        // then, and onContentLoaded is not called.
        private fun parseContent(activity: MainActivity, response: AiRequest) {
            try {
                val content = activity.decodeUrl(response.responseText())
                val json = JSONObject(content)
                // A retry, or a new activity, parses the feed again: the lists are refilled, not appended to.
                articleList.clear()
                wallpaperCategories.clear()
                cardBacks.clear()
                wallpaperItems.clear()

                // Feed values are in seconds. For example, "maxmin" 90 gives 90000 ms and
                // "minTimeBetweenAds" 30 gives 30000 ms.
                adInterval = json.getInt("maxmin") * 1000
                adCooldown = json.getInt("minTimeBetweenAds") * 1000
                adFrequency = json.getInt("adfreq")

                // The four arrays and the three ad numbers are all required; any one missing
                // aborts the whole parse.
                val articlesArray = json.getJSONArray("articles")
                for (i in 0 until articlesArray.length()) {
                    val obj = articlesArray.getJSONObject(i)
                    // Only id, icon, title, views, body and text come from the feed. music, volume
                    // and pitch keep their defaults here and are filled later by fetchArticles.
                    val article = Article(
                        id = obj.getString("id"),
                        icon = obj.getString("img"),
                        title = obj.getString("title"),
                        body = ""
                    ).apply {
                        views = obj.getInt("views")
                        body = obj.getString("content")
                        text = obj.getString("voice")
                    }
                    articleList.add(article)
                }

                val wallpaperCategoriesArray = json.getJSONArray("wallpapers_categ")
                for (i in 0 until wallpaperCategoriesArray.length()) {
                    val obj = wallpaperCategoriesArray.getJSONObject(i)
                    // Categories keep the feed's order, apart from the move below.
                    val item = MenuFragment.WallpaperCategory().apply {
                        id = obj.getString("id")
                        categoryTag = obj.getString("tag")
                        title = obj.getString("title")
                    }
                    wallpaperCategories.add(item)
                }

                // This app's own category goes to the second place
                val idx = wallpaperCategories.indexOfFirst { it.categoryTag == appTag }
                // Example: with the app's category at index 3 in [A, B, C, app], removeAt gives
                // [A, B, C] and add(1, app) gives [A, app, B, C]. A tag at index 0 moves to 1 the
                // same way, and an absent tag leaves the order unchanged.
                if (idx != -1 && idx != 1) wallpaperCategories.add(1, wallpaperCategories.removeAt(idx))

                // For card backs, the feed's "id" goes into description, and that is the value
                // compared with the saved "sel_rev" choice.
                val reverseArray = json.getJSONArray("reverse")
                for (i in 0 until reverseArray.length()) {
                    val obj = reverseArray.getJSONObject(i)
                    cardBacks.add(
                        CardBack(
                            name = obj.getString("name"),
                            description = obj.getString("id"),
                            imageUrl = obj.getString("img"),
                            availability = obj.getInt("availability")
                        )
                    )
                }
                // The blank entry at index 0 always matches an empty description, and the fallback
                // below relies on that.
                cardBacks.add(0, CardBack("", "", "", 0))

                // getPreferenceString reads the activity's own getPreferences file, not
                // "PREFERENCE_NAME". It returns null only when the key was never stored.
                var selectedDesc = activity.getPreferenceString("sel_rev")
                if (selectedDesc == null) {
                    // With no saved choice, the lookup finds the blank entry inserted above, so !!
                    // cannot throw and the result is the empty string.
                    selectedDesc = cardBacks.firstOrNull { it.description == "" }!!.description
                }
                // The card-back callback runs before the wallpaper list is filled.
                selectCardBack?.invoke(selectedDesc!!)

                val wallpapersArray = json.getJSONArray("wallpapers")
                for (i in 0 until wallpapersArray.length()) {
                    val obj = wallpapersArray.getJSONObject(i)
                    val entry = MenuFragment.WallpaperItem().apply {
                        id = obj.getString("id")
                        keywords = obj.getString("tags")
                        imageUrl = obj.getString("img")
                        hdUrl = obj.getString("hd")
                    }
                    wallpaperItems.add(entry)
                }

                // Listeners are told only after all four lists are complete.
                onContentLoaded?.invoke()

            } catch (e: Exception) {
                // Handler() binds to this thread's looper, which is the main one because
                // parseContent is posted to the UI thread. Each failure schedules one more full
                // fetch, so retries continue every 5 seconds while the feed stays unreadable.
                Handler().postDelayed({ activity.loadContentAsync() }, 5000L)
            }
        }

        // Runs on the thread from initLanguageAndLoad, with lang carrying the language code chosen
        // there. currentArticle must be non-null, because its id is read with !!.
        private fun fetchArticles(lang: Ref.ObjectRef<String>, activity: MainActivity) {
            val response = AiRequest(
                "https://content.example/wicca/getArticleById.php",
                "POST",
                arrayOf("id", "lang"),
                arrayOf(currentArticle!!.id, lang.element)
            )
            if (response.isSuccessful() && response.hasResponse()) {
                val responseBody = response.responseText()
                // An empty body ends the method here, with no navigation, no toast and no change
                // to the spinner.
                if (responseBody != "") {
                    try {
                        // Every array entry overwrites the same article, so with several entries
                        // the last one wins.
                        val jsonArray = JSONArray(responseBody)
                        for (i in 0 until jsonArray.length()) {
                            currentArticle!!.id = jsonArray.getJSONObject(i).getString("id")
                            currentArticle!!.title = activity.decodeUrl(jsonArray.getJSONObject(i).getString("title"))
                            currentArticle!!.body = activity.decodeUrl(jsonArray.getJSONObject(i).getString("content"))
                            currentArticle!!.icon = jsonArray.getJSONObject(i).getString("img")
                            currentArticle!!.music = jsonArray.getJSONObject(i).getString("music")
                            currentArticle!!.text = jsonArray.getJSONObject(i).getString("voice")
                            // Volumes arrive as percent strings, so "80" becomes 0.8. A
                            // non-numeric value throws NumberFormatException and leads to
                            // showLoadError.
                            currentArticle!!.volume = jsonArray.getJSONObject(i).getString("musicvol").toFloat() / 100f
                            currentArticle!!.pitch = jsonArray.getJSONObject(i).getString("voicevol").toFloat() / 100f
                        }
                        // Navigation is posted only after every field has been written.
                        activity.runOnUiThread { showArticlesLoaded(activity) }
                    } catch (e: Exception) {
                        // A parse error shows the network toast, and onLoadFinished still follows.
                        activity.runOnUiThread { showLoadError(activity) }
                    }
                    // Runs after either outcome and stops the refresh spinner. It is reached only
                    // when the request succeeded with a non-empty body.
                    activity.runOnUiThread { onLoadFinished(activity) }
                }
            }
        }

        // Navigates to the artres destination once currentArticle has been filled.
        private fun showArticlesLoaded(activity: MainActivity) { Navigation.findNavController(activity, R.id.nav_host).navigate(R.id.artres) }
        private fun showLoadError(activity: MainActivity) { activity.showToast(activity.getString(R.string.error_network)) }
        // Called on the worker thread from hideLoadingWithMessage(true). The blur is prepared here
        // and the view changes are posted.
        private fun showLoading(activity: MainActivity, auxiliary: String) {
            activity.binding.loadingView.blurBackground(activity, activity.binding.loadingView, blurRadius, blurDownsample)
            activity.binding.loadingView.post { showLoadingView(activity, auxiliary) }
        }
        // Shows the blurred overlay with the given text and starts its entrance and loading
        // animations, provided loadingWanted is still true when the post runs.
        private fun showLoadingView(activity: MainActivity, auxiliary: String) {
            if (!activity.loadingWanted) return
            activity.binding.loadingText.text = auxiliary
            activity.binding.loadingView.visibility = View.VISIBLE
            activity.binding.loadingView.visibility = View.VISIBLE
            activity.binding.loadingView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.a80))
            activity.binding.loadingAnimation.start()
        }
        private fun onLoadFinished(activity: MainActivity) { activity.showRefreshSpinner(false) }

        // Tries packageName1, then packageName2 when one is given. If neither launches, a
        // not-installed toast appears in the language passed as subtitle, but only when
        // packageName1 is not empty. A general share chooser then opens with the same text.
        private fun shareText(activity: MainActivity, subtitle: String?, item: String, packageName1: String, packageName2: String = "") {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, item)
            intent.type = "text/plain"
            intent.setPackage(packageName1)
            // startActivity throws ActivityNotFoundException when no activity in the named package
            // handles ACTION_SEND.
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // The second package is tried only after the first fails, and a successful second
                // launch returns before any toast.
                if (packageName2.isNotEmpty()) {
                    intent.setPackage(packageName2)
                    try {
                        activity.startActivity(intent)
                        return
                    } catch (ignored2: ActivityNotFoundException) {
                    }
                }
                if (packageName1.isNotEmpty()) {
                    val message = when (subtitle) {
                        "it" -> "App non installata"
                        "pl" -> "Aplikacja nie jest zainstalowana"
                        "pt" -> "Aplicativo não instalado"
                        "de" -> "App nicht installiert"
                        "fr" -> "Application non installée"
                        "es" -> "Aplicación no instalada"
                        else -> "App not installed"
                    }
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }
                val fallback = Intent()
                fallback.action = Intent.ACTION_SEND
                fallback.putExtra(Intent.EXTRA_TEXT, item)
                fallback.type = "text/plain"
                activity.startActivity(Intent.createChooser(fallback, "Share"))
            }
        }

        // Each share wrapper fixes the target package names for shareText. The wrappers that pass
        // two names give a second app to try before the chooser.
        private fun shareWhatsApp(activity: MainActivity, subtitle: String?, item: String, view: View?) {
            shareText(activity, subtitle, item, "com.whatsapp")
        }
        private fun shareTelegram(activity: MainActivity, subtitle: String?, item: String, view: View?) {
            shareText(activity, subtitle, item, "org.telegram.messenger", "org.thunderdog.challegram")
        }
        private fun shareInstagram(activity: MainActivity, subtitle: String?, item: String, view: View?) {
            shareText(activity, subtitle, item, "com.instagram.android")
        }
        private fun shareMessenger(activity: MainActivity, subtitle: String?, item: String, view: View?) {
            shareText(activity, subtitle, item, "com.facebook.orca", "com.facebook.katana")
        }
        private fun shareSnapchat(activity: MainActivity, subtitle: String?, item: String, view: View?) {
            shareText(activity, subtitle, item, "com.snapchat.android")
        }
        // Passes an empty package, so a failed launch skips the not-installed toast and goes to
        // the chooser.
        private fun shareGeneric(activity: MainActivity, subtitle: String?, item: String, view: View?) {
            shareText(activity, subtitle, item, "")
        }

        // Gives outside code the activity's binding.
        fun getBinding(activity: MainActivity): LayoutBinding {
            return activity.binding
        }

        // Shows the consent panel with its entrance animations and wires its three controls. The
        // first opens the privacy options form, the second opens the paywall, and the hint text
        // runs toggleMenuPanel.
        private fun setupButtons(activity: MainActivity) {
            val binding = activity.binding

            // The panel becomes VISIBLE before its slide-up starts, and the toolbar gets its own
            // entrance animation.
            binding.panelLayout.visibility = View.VISIBLE

            binding.panelLayout.startAnimation(
                android.view.animation.AnimationUtils.loadAnimation(
                    activity, R.anim.anim_slide_up
                )
            )
            binding.toolbarLayout.startAnimation(
                android.view.animation.AnimationUtils.loadAnimation(
                    activity, R.anim.anim_panel_enter
                )
            )

            activity.addAnimToBtnShare(binding.containerLayout)
            activity.addAnimToBtnShare(binding.extraLayout)
            activity.addAnimToBtnShare(binding.hintText)
            // The spinner stays hidden until requestConsent(false) shows it over the first
            // control.
            binding.firstSpinner.visibility = View.GONE

            // The listeners are set on each call, replacing earlier ones.
            binding.containerLayout.setOnClickListener { v -> onPrimaryClick(activity, v) }
            binding.extraLayout.setOnClickListener { v -> onSecondaryClick(activity, v) }
            binding.hintText.setOnClickListener { v -> toggleMenuPanel(activity, v) }
        }

        // Shrinks and dims the view while pressed, then restores the alpha and scale saved on press
        private fun onFadeTouch(alpha: Ref.FloatRef, scaleY: Ref.FloatRef, view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    alpha.element = view.alpha
                    scaleY.element = view.scaleY
                    // The sign of scaleY is kept, so a vertically mirrored view stays mirrored: -1
                    // becomes -0.8 on press and -1 again on release.
                    if (view.scaleY < 0f) {
                        view.scaleY = -0.8f
                    } else {
                        view.scaleY = 0.8f
                    }
                    view.scaleX = 0.8f
                    view.alpha = 0.5f
                }
                // On release, alpha returns to the saved value, but scaleY is set to 1 or -1
                // rather than to the saved scale.
                MotionEvent.ACTION_UP -> {
                    if (view.scaleY < 0f) {
                        view.scaleY = -1.0f
                    } else {
                        view.scaleY = 1.0f
                    }
                    view.scaleX = 1.0f
                    view.alpha = alpha.element
                }
                // On cancel, scaleY is first set by sign and then overwritten with the scale saved
                // on press.
                MotionEvent.ACTION_CANCEL -> {
                    if (view.scaleY < 0f) {
                        view.scaleY = -1.0f
                    } else {
                        view.scaleY = 1.0f
                    }
                    view.scaleX = 1.0f
                    view.scaleY = scaleY.element
                    view.alpha = alpha.element
                }
            }
            return false
        }


        // Nothing to do once the ads SDK has initialized
        private fun onAdsInitialized(status: InitializationStatus) {
        }

        // Opens the privacy options form, because requestConsent receives false.
        private fun onPrimaryClick(activity: MainActivity, v: View) {
            activity.requestConsent(false)
        }

        // Shrinks the view slightly while pressed
        private fun onPressTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.scaleX = 0.9f
                    view.scaleY = 0.9f
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.scaleX = 1.0f
                    view.scaleY = 1.0f
                }
            }
            return false
        }

        // Second panel control: opens the paywall.
        private fun onSecondaryClick(activity: MainActivity, v: View) {
            activity.showBuyPanel()
        }

        // If the info layout is still showing, ads start; otherwise the restart dialog appears.
        // The consent panel is hidden in both cases.
        private fun toggleMenuPanel(activity: MainActivity, v: View) {
            if (activity.binding.infoLayout.visibility == View.VISIBLE) {
                activity.initAds()
            } else {
                activity.showRestartDialog()
            }
            activity.binding.panelLayout.visibility = View.GONE
        }

        // Accessors for the music player and volume used by the settings slider's listener.
        fun getPlayer(): MediaPlayer? {
            return musicPlayer
        }

        fun getVolume(): Float {
            return musicVolume
        }

        fun setVolume(v: Float) {
            musicVolume = v
        }

        // Ad button handler. With a backup interstitial loaded, its content callback is replaced
        // and it is shown unless the user is premium, and any error in show is swallowed. Without
        // one, refreshAds loads the main interstitial and runs the after-launch setup and rating
        // prompt instead.
        private fun showInterstitial(activity: MainActivity, v: View?) {
            // Show the interstitial ad
            if (activity.backupInterstitialAd != null) {
                // AdContentCallback receives this activity and is installed before show, so the
                // ad's full-screen events reach it.
                activity.backupInterstitialAd!!.fullScreenContentCallback = AdContentCallback(activity)
                if (!adsBlocked) {
                    try {
                        activity.backupInterstitialAd?.show(activity)
                    } catch (e: Exception) {
                    }
                }
            } else {
                activity.refreshAds()
            }
        }

        // Both dismiss helpers only close the dialog that was clicked.
        private fun dismissPrompt(d: DialogInterface, w: Int) {
            d.dismiss()
        }

        private fun dismissAlert(d: DialogInterface, w: Int) {
            d.dismiss()
        }

        private fun onStarOneClick(activity: MainActivity, view: View) {
            activity.setSelectedRating(1)
        }

        private fun onStarTwoClick(activity: MainActivity, view: View) {
            activity.setSelectedRating(2)
        }

    }


    /**
     * Slides the paywall out over 300 ms and its background up over 400 ms, then stops the two
     * looping animations.
     */
    private fun hideBuyPanel() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.slideright)
        animation.duration = 300L
        val contentAnimation = AnimationUtils.loadAnimation(this, R.anim.slideup)
        contentAnimation.duration = 400L
        binding.buypanel.startAnimation(animation)
        binding.paywallBackground.startAnimation(contentAnimation)
        // The panel is GONE while the content container is only made INVISIBLE, so the container
        // keeps its layout size.
        binding.buypanel.visibility = View.GONE
        binding.paywallBackground.visibility = View.INVISIBLE
        binding.buyAnimation.cancelAnimation()
        binding.premiumAnimation.cancelAnimation()
    }

    /**
     * Fills the exit dialog's title and buttons by prefix of the lowercased device language. Any
     * language other than the six listed gets English.
     */
    private fun setExitDialogText() {
        val localeLanguage = Locale.getDefault().language
        val locale = Locale.getDefault()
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

    /**
     * Closes the settings panel. The right panel slides out and is made INVISIBLE, the left panel
     * slides back, and the overlay stops taking clicks. setupControls checks for INVISIBLE before
     * opening it again.
     */
    private fun animateInPanel() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.slideright)
        animation.duration = 300L
        binding.panelOverlay.isClickable = false
        val panAnimation = AnimationUtils.loadAnimation(this, R.anim.slideleft)
        binding.leftPanelLayout.startAnimation(panAnimation)
        binding.rightPanelLayout.startAnimation(animation)
        binding.rightPanelLayout.visibility = View.INVISIBLE
    }

    /**
     * Loads the main interstitial unless the user is premium, then always runs the after-launch
     * setup and the rating prompt. checkPremiumStatus calls it when a purchase is found, and the
     * ad button calls it when no backup ad is ready.
     */
    fun refreshAds() {
        if (!adsBlocked) {
            loadInterstitialAd()
        }
        setupAfterLaunch()
        promptRating()
    }

    private fun checkPremiumStatus() {
        // A stored flag of 1 marks a completed purchase; it is applied once and then cleared
        val premiumFlag = getFloatPref("isPremium")
        if (premiumFlag == 1.0f) {
            adsBlocked = true
            // With adsBlocked already true, refreshAds loads no interstitial and loadNativeAd only
            // hides its template. The action bar, the info layout and the rating prompt are still
            // handled.
            refreshAds()
            binding.mainLayout.post { onLayoutReady(this) }
            premiumActive = true
            // Writing -1 means later starts take the else branch.
            saveFloat(-1.0f, "isPremium")
            // The buy button is hidden once a purchase is recognised.
            binding.buyButton.visibility = View.GONE
        } else {
            val handler = Handler(Looper.getMainLooper())
            // On starts without the stored flag, PremiumCheckRunnable is posted to the main looper
            // with its handler, and the intro and consent chain begins.
            handler.post(PremiumCheckRunnable(handler))
            playIntroAnimation()
        }

        val productList = listOf("premium", "p6month", "p12month")
        // The connector is created on every start, in both branches, with the three product keys
        // that refreshPricing and lastMessage use. PurchaseListener receives the same list and
        // this activity.
        billingManager = IapConnector(
            this,
            listOf("e"),
            listOf("e"),
            productList,
            "YOUR_LICENSE_KEY",
            true
        )
        billingManager!!.addSubscriptionListener(PurchaseListener(productList, this))
        // The paywall starts hidden; showBuyPanel makes it INVISIBLE before building it.
        binding.buypanel.visibility = View.GONE
    }

    /**
     * Requests the main interstitial unless the user is premium. The load callback stores the
     * result, or null on failure.
     */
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
            // The callback goes on the ad held when this line runs. On display, it clears the
            // field and starts another load through AdLoadCallback.
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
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

    /**
     * These setters let the anonymous load callbacks and outside code write the private ad and
     * flag fields.
     */
    fun setInterstitialAd(ad: InterstitialAd?) {
        interstitialAd = ad
    }

    fun setBackupInterstitialAd(ad: InterstitialAd?) {
        backupInterstitialAd = ad
    }

    fun setRevealShown(b: Boolean) {
        revealShown = b
    }

    fun setAdCallback(cb: Callback?) {
        adCallback = cb
    }

    // Set before the store page opens after a good rating, so onResume offers the share prompt.
    fun setStorePageOpened(b: Boolean) {
        storePageOpened = b
    }

    /**
     * Computes an adaptive banner width in dp from the container. Before layout the container
     * reports 0, so the screen width is used instead. Example: 1080 px at density 2.75 gives 392
     * dp, because the cast truncates 392.7.
     */
    private fun getAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        val density = metrics.density
        var w = binding.adContainer.getWidth().toFloat()
        if (w == 0f) {
            w = metrics.widthPixels.toFloat()
        }
        val dpW = (w / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, dpW)
    }

    /**
     * Plays the looping intro unless adsDisabled, then starts what follows. With ads disabled that
     * is initAds; other non-premium users get the consent update; premium users reach only
     * loadInterstitialAd, which returns at once while adsBlocked holds.
     */
    private fun playIntroAnimation() {
        if (!adsDisabled) {
            val inTop = AnimationUtils.loadAnimation(this, R.anim.rotate)
            // All three images use the rotate animation, loaded as separate instances so they can
            // run at the same time.
            val inFade = AnimationUtils.loadAnimation(this, R.anim.rotate)
            val outFade = AnimationUtils.loadAnimation(this, R.anim.rotate)

            binding.introAnimation.start()
            // The main content and action bar are hidden while the intro plays; setupAfterLaunch
            // shows the action bar again.
            binding.mainContent.setVisibility(View.GONE)
            supportActionBar!!.hide()
            binding.introImageFirst.setVisibility(View.VISIBLE)

            val h = Handler(Looper.getMainLooper())
            AnimationUtils.loadAnimation(this, R.anim.spinmessage)

            // Each run animates the first image at once, the second after 200 ms and the third
            // after 400 ms. It then reschedules itself on h after 3000 ms, so the cycle repeats
            // every 3 seconds.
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

            // The loop starts at once, so its first run plays the first image without delay.
            h.post(flip)
        } else {
            binding.introLayout.setVisibility(View.GONE)
        }

        if (adsDisabled && !adsBlocked) {
            initAds()
            return
        }

        if (!adsBlocked) {
            requestConsent(true)
        } else {
            loadInterstitialAd()
        }
    }

    /**
     * Runs on the UI thread after the blur. It starts the looping animations and marks "buypan" as
     * 1, so promptBuyPan no longer opens the paywall on its own. It builds and animates the panel
     * only if the panel is not already VISIBLE.
     */
    private fun refreshPricing(activity: MainActivity) {
        activity.binding.paywallAnimation.setAnimation(R.raw.confetti)
        activity.binding.paywallAnimation.setRepeatCount(ValueAnimator.INFINITE)
        activity.binding.paywallAnimation.playAnimation()
        activity.binding.paywallOverlayAnimation.setAnimation(R.raw.broke)
        activity.binding.paywallOverlayAnimation.setRepeatCount(ValueAnimator.INFINITE)
        activity.binding.paywallOverlayAnimation.playAnimation()
        activity.saveFloat(1f, "buypan")
        if (activity.binding.buypanel.visibility != View.VISIBLE) {
            // size >= 3 only counts entries. If one of the three keys read below is missing, a !!
            // throws and the empty catch leaves the fields set so far.
            if (activity.cache.size >= 3) {
                try {
                    val premiumId = activity.cache["premium"]?.first
                    val sixMonthsId = activity.cache["p6month"]?.first
                    val twelveMonthsId = activity.cache["p12month"]?.first

                    val premiumPrice = activity.cache["premium"]?.second
                    val sixMonthsPrice = activity.cache["p6month"]?.second
                    val twelveMonthsPrice = activity.cache["p12month"]?.second

                    // Savings in percent against paying the three-month price over the same period
                    val menos12 = if (premiumPrice != null && twelveMonthsPrice != null) {
                        (1 - (twelveMonthsPrice / ((premiumPrice / 3) * 12))) * 100
                    } else 0.0

                    // Example: a three-month price of 9.99 is 3.33 a month. Six months at 17.99
                    // against 19.98 gives (1 - 0.9004) * 100 = 9.96, shown as -10%. Twelve months
                    // at 29.99 against 39.96 gives 24.95, shown as -25%.
                    val menos6 = if (premiumPrice != null && sixMonthsPrice != null) {
                        (1 - (sixMonthsPrice / ((premiumPrice / 3) * 6))) * 100
                    } else 0.0

                    // Six months is the selected plan whenever the prices are filled.
                    selectMonthlyPlan(activity)

                    activity.binding.planPremium.setOnClickListener { v ->  onPremiumClick(activity, v) }
                    activity.binding.planSixMonths.setOnClickListener { v -> onSixMonthClick(activity, v) }
                    activity.binding.planTwelveMonths.setOnClickListener { v -> onTwelveMonthClick(activity, v) }

                    // Currency symbol: the six-month price text without digits, separators and spaces
                    val symbol: String = try {
                        // Example: "17,99 €" becomes "€" and "$17.99" becomes "$". A null text
                        // throws at !!, and the symbol falls back to empty.
                        Regex("[0-9., ]").replace(sixMonthsId!!, "").trim()
                    } catch (_: Exception) {
                        ""
                    }

                    // Monthly equivalents use String.format with the default locale, so the
                    // decimal separator follows that locale. For example, 9.99 / 3 gives "3.33" or
                    // "3,33", followed by the symbol and the R.string.mes text.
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

                    // %.0f rounds the discount to a whole percent, and the minus sign is added in
                    // front.
                    activity.binding.discountSixMonths.setText("-" + String.format("%.0f", menos6) + "%")
                    activity.binding.discountTwelveMonths.setText("-" + String.format("%.0f", menos12) + "%")

                    activity.binding.pricePremium.setText(premiumId)
                    activity.binding.priceSixMonths.setText(sixMonthsId)
                    activity.binding.priceTwelveMonths.setText(twelveMonthsId)

                    // These visibility changes come last, so an exception above leaves the plan
                    // list, notice and button as they were.
                    activity.binding.planOptions.setVisibility(View.VISIBLE)
                    activity.binding.pricesUnavailable.setVisibility(View.GONE)
                    activity.binding.subscribeButton.setVisibility(View.VISIBLE)

                } catch (e: Exception) {}
            } else {
                // With fewer than three cached products, the plan list and subscribe button are
                // hidden and the unavailable notice is shown.
                activity.binding.planOptions.setVisibility(View.GONE)
                activity.binding.pricesUnavailable.setVisibility(View.VISIBLE)
                activity.binding.subscribeButton.setVisibility(View.GONE)
            }

            // From here on, the panel is shown whether or not prices were available.
            activity.binding.progressView.clearAnimation()
            activity.binding.progressView.setVisibility(View.GONE)
            activity.binding.paywallBackground.setVisibility(View.VISIBLE)
            activity.binding.closeButton.setVisibility(View.VISIBLE)

            var slideInLeft  = AnimationUtils.loadAnimation(activity, R.anim.to_left)
            slideInLeft.setDuration(300)

            var fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fade_out)
            fadeOut.setDuration(400)

            activity.binding.paywallBackground.startAnimation(fadeOut)
            activity.binding.buypanel.startAnimation(slideInLeft)
            activity.binding.buypanel.setVisibility(View.VISIBLE)
            val slideInRight = AnimationUtils.loadAnimation(activity, R.anim.to_left)
            // The close button slides in 600 ms after the panel.
            slideInRight.startOffset = 600
            activity.binding.closeButton.startAnimation(slideInRight)
            activity.binding.subscribeButton.setOnClickListener { v -> onUnlockClick(activity, v) }

            // Premium users see the subscriber version: a different image, texts and button
            // background, with the plan list and base price hidden. The description is extended
            // with the forgot_pass_message text and a contact line.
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

            // The close button's click hides the paywall through onDismissClick. The addAnimToBtn
            // touch effect does not consume the touch, so the click still fires.
            activity.binding.closeButton.setOnClickListener { v -> onDismissClick(activity, v) }
        }
    }


    /**
     * Marks the three-month "premium" plan as selected and gives both discount badges the
     * to_full_perc background.
     */
    private fun selectPremiumPlan(activity: MainActivity) {
        activity.lastMessage = "premium"
        activity.binding.discountSixMonths.setBackgroundResource(R.drawable.to_full_perc)
        activity.binding.discountTwelveMonths.setBackgroundResource(R.drawable.to_full_perc)
        activity.binding.planPremium.setBackgroundResource(R.drawable.ok_border_select)
        activity.binding.planSixMonths.setBackgroundResource(R.drawable.ok_border_1)
        activity.binding.planTwelveMonths.setBackgroundResource(R.drawable.ok_border_1)
    }


    @SuppressLint("SetTextI18n")
    private fun setupShareSection() {

        val TAG_shown_share = "hasSharedApp"

        // The share prompt is shown only once
        if (getFloatPref(TAG_shown_share) == 1.0f) return

        // The flag is saved before the prompt is built, so the prompt counts as shown even if the
        // user closes it without sharing.
        saveFloat(1.0f, TAG_shown_share)

        val currentLanguage = Locale.getDefault().language

        // The share text, title and body are chosen by exact language code, with English for any
        // other.
        var shareData = when (currentLanguage) {
            "fr" -> "🔮🌟 Découvrez divers jeux et tirages avancés avec Tarot Pro. Téléchargez-le maintenant!"
            "de" -> "🔮🌟 Erkunde verschiedene Decks und fortgeschrittene Legungen mit Tarot Pro. Jetzt herunterladen!"
            "it" -> "🔮🌟 Esplora diverse mazzi e stesure avanzate con Tarot Pro. Scaricala ora!"
            "es" -> "🔮🌟 Explora diversas barajas y tiradas avanzadas con Tarot Pro. ¡Descárgala ya!"
            "pt" -> "🔮🌟 Explore várias baralhos e lançamentos avançados com Tarot Pro. Baixe agora!"
            "pl" -> "🔮🌟 Odkryj różne talie i zaawansowane rozkłady z Tarot Pro. Pobierz teraz!"
            else -> "🔮🌟 Explore various decks and advanced spreads with Tarot Pro. Download now!"
        }


        binding.secondaryLabel.text = when (currentLanguage) {
            "fr" -> "Partagez Tarot Pro"
            "de" -> "Teilen Sie Tarot Pro"
            "it" -> "Condividi Tarot Pro"
            "es" -> "Comparte Tarot Pro"
            "pt" -> "Compartilhe Tarot Pro"
            "pl" -> "Podziel się Tarot Pro"
            else -> "Share Tarot Pro"
        }

        binding.primaryLabel.text = when (currentLanguage) {
            "fr" -> "Invitez vos amis à approfondir l'art du tarot avec plusieurs jeux et tirages avancés."
            "de" -> "Laden Sie Ihre Freunde ein, die Kunst des Tarots mit verschiedenen Decks und fortgeschrittenen Legungen zu vertiefen."
            "it" -> "Invita i tuoi amici ad approfondire l'arte del tarot con diversi mazzi e stesure avanzate."
            "es" -> "Invita a tus amigos a profundizar en el arte del tarot con múltiples barajas y tiradas avanzadas."
            "pt" -> "Convide seus amigos a aprofundar-se na arte do tarot com vários baralhos e lançamentos avançados."
            "pl" -> "Zaprosź swoich przyjaciół do pogłębienia sztuki tarota z wieloma taliami i zaawansowanymi rozkładami."
            else -> "Invite your friends to delve into the art of tarot with multiple decks and advanced spreads."
        }

        // A link is appended, so every share target receives the same text.
        shareData =
            shareData + " https://link.example/app"

        val activity = this

        binding.popupLayout.startAnimation(
            AnimationUtils.loadAnimation(
                activity,
                R.anim.cancel
            )
        )

        // The prompt is VISIBLE as soon as its fade starts, and captionText closes it.
        binding.popupLayout.visibility = View.VISIBLE

        binding.selectorLayout.startAnimation(
            AnimationUtils.loadAnimation(activity, R.anim.letter_choice_bar_show)
        )

        binding.captionText.setOnClickListener { view ->
            hideSharePrompt(activity, view)
        }

        // Press effects go on every tile. None of them consumes the touch, so the click listeners
        // below still run.
        attachPressEffect(binding.captionText)
        attachPressEffect(binding.endCard)
        attachPressEffect(binding.topCard)
        attachPressEffect(binding.middleCard)
        attachPressEffect(binding.startCard)
        attachPressEffect(binding.sideCard)
        attachPressEffect(binding.bottomCard)

        // Each tile shares the same text through one package-specific wrapper; the last tile uses
        // the general chooser path.
        binding.endCard.setOnClickListener { view ->
            shareWhatsApp(activity, currentLanguage, shareData, view)
        }

        binding.topCard.setOnClickListener { view ->
            shareMessenger(activity, currentLanguage, shareData, view)
        }

        binding.middleCard.setOnClickListener { view ->
            shareInstagram(activity, currentLanguage, shareData, view)
        }

        binding.startCard.setOnClickListener { view ->
            shareTelegram(activity, currentLanguage, shareData, view)
        }

        binding.sideCard.setOnClickListener { view ->
            shareSnapchat(activity, currentLanguage, shareData, view)
        }

        binding.bottomCard.setOnClickListener { view ->
            shareGeneric(activity, currentLanguage, shareData, view)
        }
    }

    /**
     * Shows the exit dialog, including the stored native ad when there is one and the user is not
     * premium.
     */
    private fun showExitDialog() {

        // Press effects are reattached each time the dialog is shown.
        addAnimToBtn(binding.exitNo)
        addAnimToBtn(binding.exitYes)

        // Set when a native ad is shown in the dialog
        var nativeAdShown = false

        // A native ad is shown only when one is held and ads are not blocked; otherwise the
        // template is hidden and nativeAdShown stays false, so closing the dialog will not request
        // a new ad.
        if (nativeAd != null && !adsBlocked) {
            nativeAdShown = true
            binding.adTemplateView.setNativeAd(nativeAd)
        } else {
            // Without a native ad the template is hidden, so the dialog shows only its title and
            // buttons.
            binding.adTemplateView.visibility = View.GONE
        }

        val activity = this

        val aminFadeIn = AnimationUtils.loadAnimation(activity, R.anim.cancel)
        val aminFadeIn1 = AnimationUtils.loadAnimation(activity, R.anim.letter_choice_bar_show)

        binding.emptyLayout.startAnimation(aminFadeIn)
        binding.gridLayout.startAnimation(aminFadeIn1)
        binding.emptyLayout.visibility = View.VISIBLE

        // The yes button ends the process through exitApp.
        binding.exitYes.setOnClickListener { view ->
            exitApp(activity, view)
        }

        // nativeAdShown is captured when the dialog is set up, so a native ad that arrives later
        // does not change what this click passes on.
        binding.exitNo.setOnClickListener { view ->
            onExitCancelled(activity, nativeAdShown, view)
        }
    }

    /**
     * Starts the ads SDK and requests a banner and, unless adsDisabled, the backup interstitial.
     * Requests are tagged as under the age of consent when the "underage" setting is 1. The tag is
     * set before initialize, so it applies from the first request.
     */
    private fun initAds() {
        if (!adsBlocked) {
            if (getFloatPref("underage") == 1f) {
                val request = RequestConfiguration.Builder().setTagForUnderAgeOfConsent(
                    RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE
                ).build()
                MobileAds.setRequestConfiguration(request)
            }
            MobileAds.initialize(this) { initializationStatus -> onAdsInitialized(initializationStatus) }
            val adRequest = AdRequest.Builder().build()
            // Keeps the banner's child views from taking focus.
            binding.adContainer.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            val view = AdView(this)
            binding.adContainer.addView(view)
            // The size is computed after the view is added, from the container's width, or from
            // the screen width before layout.
            view.setAdSize(getAdSize())
            view.adUnitId = "YOUR_BANNER_AD_UNIT_ID"
            view.loadAd(adRequest)
            val activity = this@MainActivity
            // The ad button shows the backup interstitial, or falls back to refreshAds when there
            // is none.
            binding.adButton.setOnClickListener(View.OnClickListener { view: View? ->
                showInterstitial(activity, view)
            })
            val animation = AnimationUtils.loadAnimation(this, R.anim.reveal_in)
            // When the backup interstitial loads, its callback reveals the ad button and sets
            // revealShown, so the delayed reveal below does nothing. When adsDisabled, only the
            // main interstitial is requested, and only if none is held.
            if (!adsDisabled) {
                InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            this@MainActivity.setBackupInterstitialAd(interstitialAd)
                            this@MainActivity.setRevealShown(true)
                            binding.adButton.visibility = View.VISIBLE
                            binding.adIcon.visibility = View.VISIBLE
                            binding.adLoadingView.visibility = View.GONE
                            binding.adLoadingView.stop()
                            binding.adIcon.startAnimation(animation)
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            this@MainActivity.setBackupInterstitialAd(null)
                        }
                    })
                // The action bar is hidden on this path; setupAfterLaunch shows it again.
                supportActionBar!!.hide()
            } else if (interstitialAd == null) {
                loadInterstitialAd()
            }
            // Reveals the ad button after 7 seconds unless the backup ad's callback did it first;
            // the button appears even if that ad never loaded.
            Handler().postDelayed({ showRevealAnimation(activity, animation) }, 7000L)
        }
    }

    /**
     * Applies the config reply once. The flag is shared with onConfigTimeout, and both run on the
     * main thread, so whichever comes first wins and the other does nothing. A reply with fewer
     * than two fields throws at list[1], and the catch starts ads and hides the notice.
     */
    private fun applyConfig(config: AiRequest, flag: Ref.BooleanRef, activity: MainActivity) {
        try {
            val result = config.responseText()
            // Example: "true,false" starts ads, hides the ad-free view and shows the notice;
            // "false,true" shows the consent panel and hides the notice.
            if (!flag.element) {
                flag.element = true
                // Comma-separated flags: [1] == "false" turns ads on, [0] == "true" shows the notice view
                val list = result!!.split(",")
                if (list[1] == "false") {
                    activity.initAds()
                    activity.binding.adFreeView.visibility = View.GONE
                } else {
                    setupButtons(activity)
                }
                // Field 0 is checked after ads or the panel are arranged, so the notice can appear
                // on top of either.
                if (list[0] == "true") {
                    activity.binding.noticeView.visibility = View.VISIBLE
                    return
                }
                activity.binding.noticeView.visibility = View.GONE
            }
        } catch (e: Exception) {
            activity.initAds()
            activity.binding.noticeView.visibility = View.GONE
        }
    }


    /**
     * Fallback when no usable reply arrives. Unless applyConfig already ran, it shows the consent
     * panel with setupButtons and hides the notice.
     */
    private fun onConfigTimeout(flag: Ref.BooleanRef, activity: MainActivity) {
        if (!flag.element) {
            flag.element = true
            setupButtons(activity)
            activity.binding.noticeView.visibility = View.GONE
        }
    }

    /**
     * Fetches the config on a worker thread against a 4-second deadline on the main handler. A
     * successful reply cancels the deadline and is applied on the UI thread. A request that
     * finishes without success posts nothing, so the deadline handles it.
     */
    private fun startConfigCheck() {
        val flag = Ref.BooleanRef()
        val handler = Handler(Looper.getMainLooper())
        val activity = this
        // Falls back to the default layout if the config does not arrive in time
        val timeoutRunnable = Runnable { onConfigTimeout(flag, activity) }
        val networkThread = Thread {
            try {
                // A GET with no fields; applyConfig reads the reply.
                val request = AiRequest("https://content.example/wicca/getConfig.php", "GET", arrayOf(), arrayOf())
                if (request.isSuccessful() && request.hasResponse()) {
                    // If the timeout has already run, removing it does nothing, and the shared
                    // flag stops applyConfig.
                    handler.removeCallbacks(timeoutRunnable)
                    activity.runOnUiThread { applyConfig(request, flag, activity) }
                }
            } catch (e: Exception) {
                // Same fallback as onConfigTimeout, run on the main thread because it touches views.
                activity.runOnUiThread { onConfigTimeout(flag, activity) }
            }
        }
        handler.postDelayed(timeoutRunnable, 4000L)
        networkThread.start()
    }


    /**
     * Common step once ads are arranged. Unless ads are disabled, it tells MenuFragment's loading
     * callback. It then shows the action bar, hides the info layout and requests a native ad for
     * the exit dialog.
     */
    private fun setupAfterLaunch() {
        if (!adsDisabled) {
            MenuFragment.loadingCallback?.invoke(true)
        }
        val actionBar = supportActionBar
        actionBar!!.show()
        binding.infoLayout.visibility = View.GONE
        // A negative translationZ draws the hidden info layout below its siblings.
        binding.infoLayout.translationZ = -10.0f
        // Every call requests a native ad; loadNativeAd itself skips the request for premium
        // users.
        loadNativeAd()
    }




    /**
     * Positive button of the privacy dialog: opens the privacy options form and closes the dialog.
     */
    private fun onDialogConfirm(activity: MainActivity, d: DialogInterface, w: Int) {
        activity.requestConsent(false)
        d.dismiss()
    }

    private fun dismissDialog(d: DialogInterface, w: Int) {
        d.dismiss()
    }


    private fun onStartClick(activity: MainActivity, v: View) {
        activity.animateInPanel()
    }

    /**
     * The tag acts as a one-shot latch. setupControls sets "no" when it opens the panel, and the
     * first tap here closes the panel and sets "yes", so later taps do nothing until the panel is
     * opened again.
     */
    private fun onToggleClick(activity: MainActivity, v: View) {
        if (activity.binding.dialogLayout.tag == "no") {
            activity.animateInPanel()
            activity.binding.dialogLayout.tag = "yes"
        }
    }

    /**
     * Saves the setting as 1 or 0, and the two sensor-driven images start or stop listening.
     */
    private fun onBackAnimChanged(activity: MainActivity, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            activity.saveFloatSetting("backAnim", 1f)
            activity.animationsEnabled = true
            activity.setBackAnimation(true)
        } else {
            activity.saveFloatSetting("backAnim", 0f)
            activity.animationsEnabled = false
            activity.setBackAnimation(false)
        }
    }

    /**
     * Stores the notification switch as 1 or 0; onCreate reads it back, treating unset as on.
     */
    private fun onNotisChanged(activity: MainActivity, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            activity.saveFloatSetting("notis", 1f)
        } else {
            activity.saveFloatSetting("notis", 0f)
        }
    }
    /**
     * Opens the settings panel. Both switches get the checked color when on and gray otherwise.
     * The listeners are set here, not in onCreate, so restoring the switch states at startup does
     * not save anything.
     */
    private fun setupControls() {
        val dr = binding.vibrationSwitch.thumbDrawable
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), IntArray(0))
        val colors = intArrayOf(Color.parseColor("#754791"), Color.GRAY)
        DrawableCompat.setTintList(dr, android.content.res.ColorStateList(states, colors))
        val trackDr = binding.vibrationSwitch.trackDrawable
        DrawableCompat.setTintList(trackDr, android.content.res.ColorStateList(states, colors))

        // Set notifications switch colors
        run {
            val dr = binding.soundSwitch.thumbDrawable
            val states = arrayOf(intArrayOf(android.R.attr.state_checked), IntArray(0))
            val colors = intArrayOf(Color.parseColor("#754791"), Color.GRAY)
            DrawableCompat.setTintList(
                dr,
                android.content.res.ColorStateList(states, colors)
            )
            val trackDr = binding.soundSwitch.trackDrawable
            DrawableCompat.setTintList(
                trackDr,
                android.content.res.ColorStateList(states, colors)
            )
        }

        // Show right panel if hidden
        if (binding.rightPanelLayout.visibility == View.INVISIBLE) {
            // Marks the panel as open for onToggleClick.
            binding.dialogLayout.tag = "no"
            val slideInRight = android.view.animation.AnimationUtils.loadAnimation(
                this,
                R.anim.slide_in_right
            )
            slideInRight.duration = 300
            val slideOutLeft =
                android.view.animation.AnimationUtils.loadAnimation(this, R.anim.slide_out_left)
            binding.leftPanelLayout.startAnimation(slideOutLeft)
            binding.rightPanelLayout.startAnimation(slideInRight)
            binding.rightPanelLayout.visibility = View.VISIBLE

            val animFloat = android.view.animation.AnimationUtils.loadAnimation(
                this@MainActivity,
                R.anim.anim_slide_up
            )
            // The icon floats in after 700 ms and keeps its end position because fillAfter is
            // true.
            animFloat.startOffset = 700
            animFloat.fillAfter = true
            binding.iconImage.startAnimation(animFloat)
        }

        // The icon's press effect and click handler are reattached on every opening; clicking it
        // closes the panel.
        addAnimToBtn(binding.iconImage)

        val activity = this@MainActivity
        binding.iconImage.setOnClickListener { v -> onStartClick(activity, v) }
        binding.dialogLayout.setOnClickListener { v -> onToggleClick(activity, v) }

        val volumeListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Example: progress 35 gives 0.35, which is saved under "music" and applied to
                // both channels of musicPlayer when the player exists.
                setVolume(progress / 100f)
                saveFloatSetting("music", getVolume())
                getPlayer()?.setVolume(getVolume(), getVolume())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        }

        // The slider listener is attached only here, so the saved volume restored in onCreate does
        // not trigger a save.
        binding.volumeSeekBar.setOnSeekBarChangeListener(volumeListener)
        binding.vibrationSwitch.setOnCheckedChangeListener { v, isChecked ->
            onBackAnimChanged(
                activity,
                v,
                isChecked
            )
        }
        binding.soundSwitch.setOnCheckedChangeListener { v, isChecked ->
            onNotisChanged(activity, v, isChecked)
        }

    }

    /**
     * Requests one native ad for the exit dialog unless the user is premium. The template stays
     * hidden until onNativeAdLoaded shows it; for premium users, the template is only hidden.
     */
    private fun loadNativeAd() {
        if (!adRequested) {
            adRequested = true
            setExitDialogText()
        }

        val activity = this@MainActivity

        if (!adsBlocked) {
            binding.adTemplateView.visibility = View.GONE
            val adLoader: AdLoader =
                AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000")
                    .forNativeAd { ad -> onNativeAdLoaded(activity, ad) }
                    .withAdListener(object : AdListener() {
                        override fun onAdLoaded() {
                            super.onAdLoaded()
                        }
                    }).build()

            // The request runs asynchronously, and only the forNativeAd callback changes state.
            adLoader.loadAd(AdRequest.Builder().build())
        } else {
            try {
                binding.adTemplateView.visibility = View.GONE
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Stores the new ad and resets nativeAdLoaded, so the next close of the exit dialog may
     * request another one.
     */
    private fun onNativeAdLoaded(aCtx: MainActivity, ad: NativeAd) {
        try {
            aCtx.nativeAdLoaded = false
            aCtx.nativeAd = ad
            aCtx.binding.adTemplateView.visibility = View.VISIBLE
        } catch (ex: Exception) {
        }
    }

    /**
     * Records that the reward was earned; showRewardedAd checks it on dismissal.
     */
    private fun onUserEarnedReward(rewarded: Ref.BooleanRef, rewardItem: RewardItem) {
        rewarded.element = true
    }

    /**
     * Swaps the infoDack icon once the options menu exists, retrying every 200 ms until
     * onCreateOptionsMenu has stored it.
     */
    private fun updateMenuIcon() {
        val handler = Handler(Looper.getMainLooper())
        val runnable: Runnable = object : Runnable {
            override fun run() {
                if (getMenu() != null) {
                    // A menu without infoDack is left unchanged.
                    val item = getMenu()?.findItem(R.id.infoDack)
                    if (item != null) {
                        item.setIcon(R.drawable.ic_delete)
                    }
                } else {
                    handler.postDelayed(this, 200)
                }
            }
        }
        handler.post(runnable)
    }

    /**
     * Reads a one-based position in a string of '0' and '1' characters. Example: for "0110", index
     * 2 reads flags[1] and is true, index 5 is past the length and is false, and a null string is
     * false. Index 0 would read flags[-1] and throw, so callers pass positions from 1.
     */
    private fun isFlagSet(flags: String?, index: Int): Boolean {
        if (flags == null) return false
        if (flags.length < index) return false
        return flags[index - 1] == '1'
    }

    /**
     * Resets all five stars, then marks the first rating stars with ic_share. Example: rating 3
     * marks indices 2, 1 and 0.
     */
    private fun setSelectedRating(rating: Int) {
        addAnimToBtn(binding.skipButton)
        binding.skipButton.startAnimation(android.view.animation.AnimationUtils.loadAnimation(this, R.anim.anim_rate_btn))
        // All five star views return to the plain star background before the chosen ones are
        // marked.
        binding.backButton.setBackgroundResource(R.drawable.ic_star)
        binding.menuButton.setBackgroundResource(R.drawable.ic_star)
        binding.tool14.setBackgroundResource(R.drawable.ic_star)
        binding.shareButton.setBackgroundResource(R.drawable.ic_star)
        binding.playButton.setBackgroundResource(R.drawable.ic_star)
        var i = rating - 1
        // buttons must hold at least rating star buttons, or the index fails; a
        // rating of 0 or less marks none.
        while (i >= 0) {
            buttons!![i].setBackgroundResource(R.drawable.ic_share)
            i--
        }
        // The chosen rating is kept in chosenRating, and the skip button reads it when tapped.
        chosenRating = rating
        binding.skipButton.alpha = 1f
        // The send button gets its click handler only once a star is picked.
        binding.skipButton.setOnClickListener { v -> onRateButtonClick(this@MainActivity, v) }
    }


    /**
     * Registers or unregisters the sensor listeners of the two parallax images.
     */
    private fun setBackAnimation(enabled: Boolean) {
        if (enabled) {
            binding.backdropImage.registerSensorManager()
            binding.parallaxImage.registerSensorManager()
        } else {
            binding.backdropImage.unregisterSensorManager()
            binding.parallaxImage.unregisterSensorManager()
        }
    }
    /**
     * A rating of 4 or 5 closes the row, sets storePageOpened so the share prompt follows on
     * return, and opens the store page. Lower ratings show the toast_rate message instead. Either
     * way "rated" becomes 1, so the prompt does not come back.
     */
    private fun onRateButtonClick(activity: MainActivity, v: View) {
        if (activity.chosenRating >= 4) {
            activity.binding.headerLayout.startAnimation(
                android.view.animation.AnimationUtils.loadAnimation(
                    activity,
                    R.anim.anim_header_slide_out
                )
            )
            activity.storePageOpened = true
            activity.binding.bodyLayout.startAnimation(
                android.view.animation.AnimationUtils.loadAnimation(
                    activity,
                    R.anim.anim_fade_out
                )
            )
            activity.binding.headerLayout.visibility = View.GONE
            activity.binding.bodyLayout.visibility = View.GONE
            // The store page opens through a market link for this package. startActivity throws if
            // no installed app handles that scheme.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } else {
            Toast.makeText(activity, activity.getString(R.string.toast_rate), Toast.LENGTH_SHORT).show()
            activity.binding.headerLayout.startAnimation(android.view.animation.AnimationUtils.loadAnimation(activity, R.anim.anim_header_slide_out))
            activity.binding.bodyLayout.startAnimation(android.view.animation.AnimationUtils.loadAnimation(activity, R.anim.anim_fade_out))
            activity.binding.headerLayout.visibility = View.INVISIBLE
            activity.binding.bodyLayout.visibility = View.INVISIBLE
        }
        activity.saveFloat(1f, "rated")
    }

    private fun showRevealAnimation(activity: MainActivity, anim: Animation) {
        // The revealShown flag lets the reveal run only once, because nothing here sets it back to
        // false.
        if (!activity.revealShown) {
            activity.revealShown = true
            activity.binding.adButton.visibility = View.VISIBLE
            activity.binding.adIcon.visibility = View.VISIBLE
            activity.binding.adIcon.startAnimation(anim)
            activity.binding.adLoadingView.visibility = View.GONE
            activity.binding.adLoadingView.stop()
        }
    }


    /**
     * Every listed purpose must pass. A purpose passes when its position is set in secondKey and
     * reverseOnly holds, or when it is set in firstKey and skipFirst holds. An empty list returns
     * true.
     */
    private fun checkPairs(
        selectionIndices: List<Int>,
        firstKey: String,
        secondKey: String,
        skipFirst: Boolean,
        reverseOnly: Boolean
    ): Boolean {
        for (index in selectionIndices) {

            val isFirst = isFlagSet(secondKey, index) && reverseOnly
            val isSecond = isFlagSet(firstKey, index) && skipFirst

            if (!isFirst && !isSecond) return false
        }
        return true
    }

    /**
     * Returns baseCondition only if every listed position is set in key, and false otherwise. An
     * empty list returns baseCondition.
     */
    private fun allCardsMatch(
        selectionIndices: List<Int>,
        key: String,
        baseCondition: Boolean
    ): Boolean {
        for (index in selectionIndices) {
            if (!isFlagSet(key, index)) return false
        }
        return baseCondition
    }

    /**
     * Loads the two backdrop drawables through Glide. Any drawable wider than the screen is scaled
     * down to the screen width with its aspect ratio kept.
     */
    private fun loadWallpaperImages() {
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        var screenWidth = windowManager.defaultDisplay.width
        val backdropDrawable = this@MainActivity.getResources().getDrawable(R.drawable.wallpaper_2)
        var backdropHeight = backdropDrawable.intrinsicHeight
        var backdropWidth = backdropDrawable.intrinsicWidth
        // Example: a 1440 x 2560 image on a 1080-pixel screen becomes 1080 x 1920, since 2560 *
        // 1080 / 1440 = 1920. Multiplying before dividing keeps integer division from losing
        // precision.
        if (backdropWidth > screenWidth) {
            // resize to match screen width
            backdropHeight = backdropHeight * screenWidth / backdropWidth
            backdropWidth = screenWidth
        }

        // Load backdrop wallpaper
        Glide.with(this)
            .load(R.drawable.wallpaper_2)
            .apply(
                RequestOptions()
                    .override(backdropWidth, backdropHeight)
            )
            .into(binding.backdropImage)

        // Get parallax wallpaper dimensions
        val parallaxDrawable = this@MainActivity.getResources().getDrawable(R.drawable.wallpaper_1)
        var parallaxHeight = parallaxDrawable.intrinsicHeight
        var parallaxWidth = parallaxDrawable.intrinsicWidth
        if (parallaxWidth > screenWidth) {
            // resize to match screen width
            parallaxHeight = parallaxHeight * screenWidth / parallaxWidth
            parallaxWidth = screenWidth
        }

        // Load parallax wallpaper
        Glide.with(this)
            .load(R.drawable.wallpaper_1)
            .apply(
                RequestOptions()
                    .override(parallaxWidth, parallaxHeight)
            )
            .into(binding.parallaxImage)
    }

    fun hasRewardedAd(): Boolean {
        return this.rewardedAd != null
    }

    /**
     * Loads link into iv with 20 px rounded corners. ImageLoadListener receives the load events
     * for that view.
     */
    fun loadImage(link: String, iv: ImageView) {
        Glide.with(this)
            .load(link)
            .apply(
                RequestOptions()
                    .transform(RoundedCorners(20))
            )
            .listener(ImageLoadListener(iv))
            .into(iv)
    }

    /**
     * Consent entry point. A stored "underage" value of 1 skips consent and starts ads. Otherwise
     * false opens the privacy options form, with a spinner over the panel's first control when the
     * panel is up. True, the default, hides the overlay and requests a consent information update,
     * whose callbacks are setupPrivacyMenu and onRetryResult.
     */
    fun requestConsent(underage: Boolean = true) {

        if (getFloatPref("underage") == 1.0f) {
            initAds()
        } else {
            val activity = this@MainActivity

            if (!underage) {
                if (binding.panelLayout.visibility == View.VISIBLE) {
                    binding.firstSpinner.visibility = View.VISIBLE
                    binding.firstSpinner.start()
                    // The first control stays dimmed and disabled until onLoadResult or
                    // restoreControls restores it.
                    binding.containerLayout.isEnabled = false
                    binding.containerLayout.alpha = 0.6f
                }

                UserMessagingPlatform.showPrivacyOptionsForm(activity) { formError ->
                    onLoadResult(activity, formError)
                }

            } else {
                binding.overlayLayout.visibility = View.GONE

                // Requests on this path are not tagged as under the age of consent.
                val params = ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build()

                // The consent information is kept on the activity for setupPrivacyMenu.
                val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
                this@MainActivity.consentInformation = consentInformation

                consentInformation.requestConsentInfoUpdate(
                    activity,
                    params,
                    { setupPrivacyMenu(activity) },
                    { formError -> onRetryResult(activity, formError) }
                )
            }
        }

    }

    /**
     * On API 33 and above, asks for the notification permission once. It asks only when the
     * permission is not granted and "askedPushPermission" is still unset, and then stores 1. Any
     * failure here is swallowed.
     */
    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                requestPermissionLauncher = registerForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { isGranted -> onBoolResult(isGranted) }

                val hasPermission = ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                )

                // Request only if we haven't asked before
                if (hasPermission != PackageManager.PERMISSION_GRANTED &&
                    getFloatPref("askedPushPermission") == -1f
                ) {
                    // The flag is saved right after launch, so the system dialog appears at most
                    // once, even if it is dismissed.
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    saveFloat(1f, "askedPushPermission")
                }
            } catch (e: Exception) {
                // Permission launcher failed
            }
        }
    }

    /**
     * Called once per counted event to pace interstitials. The first call only counts and the
     * second always shows an ad. Later calls pass a cooldown gate, then show by elapsed interval
     * or by frequency.
     */
    fun showAdIfDue() {
        val currentTime = System.currentTimeMillis()

        when (adCounter) {
            0 -> {
                // First time - do nothing
            }

            // Example with the defaults (interval 120000 ms, frequency 3, cooldown 0): call 2
            // shows and stamps the time. Calls 3 and 4 show only if two minutes have passed, and
            // call 5 gives (4 - 1) % 3 == 0, so it shows even before that.
            1 -> {
                // First ad
                lastAdTime = currentTime
                showInterstitial()
            }

            else -> {
                // Check if enough time passed since last ad
                // (ignore interval settings if cooldown is active)
                if (adCooldown <= 0 || lastAdTime == -1L || currentTime - lastAdTime >= adCooldown) {

                    // CASE 1: Interval-based ads
                    if (adInterval > 0) {
                        // With a positive interval, the first branch wins once enough time has
                        // passed; otherwise the frequency branch may still show an ad.
                        when {
                            // First priority: Show if interval passed
                            lastAdTime != -1L && currentTime - lastAdTime >= adInterval -> {
                                lastAdTime = currentTime
                                showInterstitial()
                            }

                            // Second priority: Show according to frequency if interval not passed
                            (adCounter - 1) % adFrequency == 0 -> {
                                lastAdTime = currentTime
                                showInterstitial()
                            }
                        }
                    }
                    // CASE 2: Frequency-based ads only (interval = 0)
                    else {
                        // Check if this ad should be shown based on frequency
                        // (adCounter - 1) because first ad is already shown with counter = 1
                        if ((adCounter - 1) % adFrequency == 0 && lastAdTime != -1L) {
                            lastAdTime = currentTime
                            showInterstitial()
                        }
                        // Otherwise no ad is shown
                    }
                }
            }
        }

        // The counter grows on every call, shown or not. lastAdTime is stamped even when
        // showInterstitial only starts a load because no ad was ready.
        adCounter++
    }

    fun promptBuyPan() {
        // Check if buypan flag is not set (-1) and counter reached 0
        if (getFloatPref("buypan") == -1f && !adsBlocked) {
            // refreshPricing also stores 1 under "buypan", so any earlier opening of the paywall
            // stops this countdown for good.
            buyPromptCountdown--

            if (buyPromptCountdown == 0) {
                // The paywall opens and the flag is saved together, so the countdown never runs
                // again.
                showBuyPanel()
                saveFloat(1f, "buypan")
            }
        }
    }

    /**
     * Writes to the activity's own getPreferences file, the one getPreferenceString reads, not the
     * "PREFERENCE_NAME" file used by the other setters.
     */
    fun saveString(key: String, value: String) {
        // Access shared preferences file
        val prefs = getPreferences(MODE_PRIVATE)

        // Create editor instance
        val editor = prefs.edit()

        // Store string value
        editor.putString(key, value)

        // Write changes
        editor.apply()
    }

    /**
     * Example: 999 stays "999". 1250 gives 1.25 * 10 = 12.5, rounded to 13, so "1.3k". 2000 gives
     * 2.0 and prints as "2k" because whole values drop the decimal. 999950 rounds up to "1000k".
     */
    fun formatCount(number: Int): String {
        if (number < 1000) return number.toString()

        // Convert to K format with 1 decimal place
        val rounded = (number / 1000.0 * 10).roundToInt() / 10.0

        // Display as integer if whole number
        return if (rounded % 1 == 0.0) {
            "${rounded.toInt()}k"
        } else {
            "${rounded}k"
        }
    }

    /**
     * Decodes percent escapes and turns '+' into spaces. A malformed escape throws
     * IllegalArgumentException, which is not caught here; parseContent, fetchArticles and
     * handleAiResponse call it inside their own try blocks.
     */
    fun decodeUrl(url: String): String {
        return try {
            URLDecoder.decode(url, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            url // Return original if decoding fails
        }
    }

    /**
     * Requests a rewarded ad. The callback stores the ad or null, and showRewardedAd requests the
     * next one after each dismissal.
     */
    fun loadRewardedAd() {
        val adUnitId = "ca-app-pub-0000000000000000/0000000000"

        val adRequest = AdRequest.Builder().build()

        // Start loading rewarded ad
        RewardedAd.load(this, adUnitId, adRequest, object : RewardedAdLoadCallback() {

            override fun onAdFailedToLoad(adError: LoadAdError) {
                this@MainActivity.rewardedAd = null
            }

            override fun onAdLoaded(ad: RewardedAd) {
                this@MainActivity.rewardedAd = ad
            }
        })
    }

    // Save string setting
    fun saveSetting(param: String, value: String) {
        val prefs: SharedPreferences = getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString(param, value)
        editor.apply()
    }

    /**
     * Back and the up arrow both land here, and the order is fixed. An open paywall closes first,
     * and a visible loading overlay swallows the press. A handler registered in wallpapers runs
     * next, and only then does screenName choose the navigation.
     */
    fun handleBack() {
        // Hide the blur view if it is visible
        if (binding.buypanel.visibility == View.VISIBLE) {
            // Back closes the paywall without its slide animation.
            binding.buypanel.clearAnimation()
            binding.buypanel.visibility = View.GONE
            return
        }

        // Ignore back while the blur background is visible
        if (binding.loadingView.visibility == View.VISIBLE) {
            // While the loading overlay shows, back does nothing.
            return
        }

        // Check if custom back handler exists in wallpapers
        if (wallpapers.backHandler != null) {
            // A handler that throws is dropped, and the user is sent to the toastTabmode
            // destination.
            try {
                val handler = wallpapers.backHandler
                handler?.invoke()
            } catch (e: Exception) {
                // Clear invalid handler and navigate to the default destination
                wallpapers.backHandler = null
                Navigation.findNavController(this, R.id.nav_host).navigate(R.id.toastTabmode)
            }
            return
        }

        // Handle navigation based on current screen
        if (screenName == "artres") {
            // From the article result, back leads to the articles list through
            // compositestatuskeyfromstructure.
            screenName = "articles"
            Navigation.findNavController(this, R.id.nav_host).navigate(R.id.compositestatuskeyfromstructure)
        } else if (screenName == "menu") {
            // Current screen is menu and empty layout not visible
            val showAd = binding.emptyLayout.visibility != View.VISIBLE
            // On the menu screen, back opens the exit dialog unless it is already showing.
            if (showAd) {
                showExitDialog()
            }
        } else if (screenName == "result") {
            screenName = ""
            Navigation.findNavController(this, R.id.nav_host).navigate(R.id.toastTabmode)
        } else if (screenName == "meaning") {
            screenName = ""
            // The meaning, saves and picker screens pop the back stack and clear screenName.
            Navigation.findNavController(this, R.id.nav_host).popBackStack()
        } else if (screenName == "saves") {
            screenName = ""
            Navigation.findNavController(this, R.id.nav_host).popBackStack()
        } else if (screenName == "picker") {
            screenName = ""
            Navigation.findNavController(this, R.id.nav_host).popBackStack()
        } else {
            // Default case
            promptRating()
            // Any other screen runs the rating prompt and returns to toastTabmode.
            screenName = ""
            Navigation.findNavController(this, R.id.nav_host).navigate(R.id.toastTabmode)
        }

    }

    /**
     * Returns the device's ANDROID_ID string, which requestAiMessage sends as "deviceid".
     */
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    // Save float setting
    fun saveFloat(state: Float, key: String) {
        val prefs: SharedPreferences = getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putFloat(key, state)
        editor.apply()
    }

    /**
     * Runs DownloadTask in a new IO coroutine scope that is not tied to the activity. onSuccess is
     * called with fileName, and progress and failure go straight to the given callbacks.
     */
    fun downloadFile(
        context: Context,
        fileUrl: String,
        fileName: String,
        onProgress: (Int) -> Unit,
        onSuccess: (String) -> Unit,
        onFailed: (String) -> Unit,
        folderName: String
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            DownloadTask(fileUrl, this@MainActivity, fileName, onProgress, { onSuccess(fileName) }, onFailed).runSuspended()
        }
    }

    /**
     * Makes the panel INVISIBLE before the worker thread starts the blur. refreshPricing later
     * checks that the panel is not yet VISIBLE before animating it in.
     */
    fun showBuyPanel() {
        binding.buypanel.visibility = View.INVISIBLE

        Thread { setupBlurPanel(this) }.start()
    }

    /**
     * Writes a float to "PREFERENCE_NAME"; getFloatPref or getFloatPrefAlt read it back.
     */
    fun saveFloatSetting(param: String, value: Float) {
        val prefs: SharedPreferences = getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putFloat(param, value)
        editor.apply()
    }

    /**
     * Restores the consent panel's first control after requestConsent(false) disabled it.
     */
    fun restoreControls() {
        binding.firstSpinner.visibility = View.GONE
        binding.firstSpinner.stop()
        binding.containerLayout.isEnabled = true
        binding.containerLayout.alpha = 1.0f
    }

    /**
     * Downloads the full-size image as a 16-bit bitmap with no downsampling. It sets the image on
     * the screens chosen by wallpapers' two panel flags, with the spinner running meanwhile.
     */
    fun setWallpaperFromUrl(url: String) {

        showRefreshSpinner(true)

        Glide.with(this)
            .asBitmap()
            .load(url)
            .apply(
                RequestOptions()
                    .format(DecodeFormat.PREFER_RGB_565) // Force 16-bit color for less memory
                    .downsample(DownsampleStrategy.NONE)
            )
            .into(object : CustomTarget<Bitmap>() {
                // The spinner stops before the wallpaper is applied.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    showRefreshSpinner(false)
                    this@MainActivity.setWallpaper(
                        this@MainActivity,
                        resource,
                        booleanArrayOf(wallpapers.firstPanelActive, wallpapers.secondPanelActive),
                        false
                    )
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Starts requestAiMessage on a new thread; i is the navigation destination used on success.
     */
    fun generateInBackground(message: String, aiprompt: String, i: Int) {
        Thread { requestAiMessage(message, aiprompt, this, i) }.start()
    }

    /**
     * Returns true once setBitmap succeeds. It returns false for a null bitmap or an
     * out-of-memory, I/O or null-pointer failure, and other exceptions reach the caller. When
     * displays is not null, it needs at least two entries.
     */
    fun setWallpaper(
        activity: Activity, bitmap: Bitmap?, displays: BooleanArray?,
        stretch: Boolean
    ): Boolean {
        val wallpaperManager = WallpaperManager.getInstance(activity)
        val displayMetrics = DisplayMetrics()

        // Get screen dimensions
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels

        if (bitmap == null) {
            return false
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Determine target screens for wallpaper
                var flags = 0
                // Example: [true, false] sets only FLAG_SYSTEM, [false, true] sets only FLAG_LOCK,
                // and null sets both.
                if (displays != null) {
                    if (displays[0]) flags = flags or WallpaperManager.FLAG_SYSTEM
                    if (displays[1]) flags = flags or WallpaperManager.FLAG_LOCK
                } else {
                    flags =
                        WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
                }

                // Set wallpaper offset scaling
                if (stretch) {
                    // With stretch, the offsets are fixed to one step and the desired size is the
                    // screen's pixel size.
                    wallpaperManager.setWallpaperOffsetSteps(1f, 1f)
                    wallpaperManager.suggestDesiredDimensions(width, height)
                }

                // A null crop hint applies the whole bitmap, with backup allowed, to the screens
                // in flags.
                wallpaperManager.setBitmap(bitmap, null, true, flags)
                // Provide user feedback about operation
                val toastMessage = getString(R.string.capacitystateconfiguration)
                // The confirmation appears both in the blurred overlay and as a toast, and only on
                // API 24 and above.
                showMessage(toastMessage)
                showToast(getString(R.string.capacitystateconfiguration))
            } else {
                // Older Android versions
                if (stretch) {
                    wallpaperManager.setWallpaperOffsetSteps(1f, 1f)
                    wallpaperManager.suggestDesiredDimensions(width, height)
                }
                // Before API 24, the displays flags are ignored and setBitmap takes only the
                // bitmap.
                wallpaperManager.setBitmap(bitmap)
            }
            return true
        } catch (e: OutOfMemoryError) {
            return false
        } catch (e: IOException) {
            return false
        } catch (e: NullPointerException) {
            return false
        }
    }

    // Share app text content
    fun shareText() {
        val intent = Intent()
        intent.setAction(Intent.ACTION_SEND)
        intent.setType("text/plain")
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.dataassistance))
        startActivity(Intent.createChooser(intent, getString(R.string.integrationconfiguration)))
    }

    /**
     * Shows the main interstitial unless the user is premium, or requests one when none is ready.
     * The callback is replaced on each call: display clears the field and dismissal requests the
     * next ad through syncBillingState. Errors are swallowed.
     */
    fun showInterstitial() {
        try {
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    if (!adsBlocked) {
                        syncBillingState(this@MainActivity)
                    }
                }

                override fun onAdShowedFullScreenContent() {
                    interstitialAd = null
                }
            }

            // When no ad is ready, or the user is premium, loadInterstitialAd is called instead;
            // it returns at once for premium users.
            if (!adsBlocked && interstitialAd != null) {
                interstitialAd?.show(this)
            } else {
                loadInterstitialAd()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * When the overlay is hidden, the blurred message starts after 200 ms. When it is already up,
     * only its text changes, so a quick second message replaces the first.
     */
    fun showMessage(message: String) {
        if (binding.overlayBlur.visibility != View.VISIBLE) {
            Handler(Looper.getMainLooper()).postDelayed({
                showBlurNotification(this@MainActivity, message)
            }, 200L)
        } else {
            binding.secondText.text = message
        }
    }


    /**
     * Return a click-to-install apps list as JSON,
     * proper for the current device language.
     *
     * -> Each entry has the fields "title", "image", "BitlyLink" and "appId".
     */

    fun getLocalizedAppList(): String {

        // Languages are matched by prefix in a fixed order: es, pt, fr, de, it, pl. Any other
        // language gets the English list. Each branch returns a JSON array as a string for the
        // caller to parse.
        val currentDeviceLanguage = Locale.getDefault().language

        if (currentDeviceLanguage.startsWith("es")) {
            return "[{\"title\":\"Tarot Original\",\"image\":\"original\",\"BitlyLink\":\"http://bit.ly/newtarotapp\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"},{\"title\":\"Galleta Fortuna 3D\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://bit.ly/galletafortuna3d\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"},{\"title\":\"Bola Cristal 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://bit.ly/bolavidente\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"},{\"title\":\"Tarot 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://bit.ly/tarot3d\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"},{\"title\":\"Tarot Los Ángeles\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://bit.ly/tarotangel\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"},{\"title\":\"Tarot Gitano\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://bit.ly/tarotgitano\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"},{\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://bit.ly/calendariowicca\",\"appId\":\"hechizos.wicca.calendariowicca\"},{\"title\":\"Tarot del Amor\",\"image\":\"loveicon\",\"BitlyLink\":\"http://bit.ly/tarodeltamor\",\"appId\":\"tirada.tarot.tarotmarsella\"},{\"title\":\"Galleta Fortuna\",\"image\":\"galleta\",\"BitlyLink\":\"http://bit.ly/galletafortuna\",\"appId\":\"com.fortuna.galletafortuna\"},{\"title\":\"Lectura de Manos\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://bit.ly/lecturamanopro\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Tarot Mágico\",\"image\":\"magic\",\"BitlyLink\":\"https://bit.ly/tarotexperto\",\"appId\":\"tirada.tarot.tarotmarsella\"},{\"title\":\"Comunidad Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://bit.ly/wiccacommunity\",\"appId\":\"forum.community.wicca\"},{\"title\":\"Numerología\",\"image\":\"numerologia\",\"BitlyLink\":\"https://bit.ly/numerologiapro\",\"appId\":\"proposito.angelical.numerologia\"},{\"title\":\"Horóscopo Diario\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://bit.ly/horóscopogratis\",\"appId\":\"com.horoscopodiario.horoscopo\"},{\"title\":\"Calendario Lunar\",\"image\":\"lunar\",\"BitlyLink\":\"https://bit.ly/horoscopolunar\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"},{\"title\":\"Quiromancia 3D\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://bit.ly/palmistry3d\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Trébol Suerte\",\"image\":\"trebol\",\"BitlyLink\":\"https://bit.ly/trebolfortuna\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"},{\"title\":\"Herradura Suerte\",\"image\":\"herradura\",\"BitlyLink\":\"https://bit.ly/herradurasuerte\",\"appId\":\"suerte.herradura.herradurasuerte\"},{\"title\":\"Tarot Español\",\"image\":\"espanol\",\"BitlyLink\":\"https://bit.ly/tarotspain\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"},{\"title\":\"Tarot Egipcio\",\"image\":\"egipcio\",\"BitlyLink\":\"https://bit.ly/tarotegipto\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"},{\"title\":\"Hechizos Magia Blanca\",\"image\":\"hechizos\",\"BitlyLink\":\"http://bit.ly/hechizosmagia\",\"appId\":\"conjuros.magiablanca.hechizosmagiablanca\"},{\"title\":\"Bola de Cristal\",\"image\":\"destino\",\"BitlyLink\":\"http://bit.ly/bolacristalAPP\",\"appId\":\"com.bolamagica.boladecristal\"},{\"title\":\"Calculadora del Amor\",\"image\":\"lovenew\",\"BitlyLink\":\"https://bit.ly/calcamor\",\"appId\":\"calculadora.testamor.calculadoraamor\"},{\"title\":\"Tarotista 3D\",\"image\":\"tarotista\",\"BitlyLink\":\"https://bit.ly/tarotista3d\",\"appId\":\"pitonisa.tarotgratis.tarotista\"},{\"title\":\"Adivinación Huella\",\"image\":\"huellas\",\"BitlyLink\":\"https://bit.ly/huellaprediccion\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"},{\"title\":\"Péndulo Vidente\",\"image\":\"pendulo\",\"BitlyLink\":\"https://bit.ly/penduloclarividencia\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"},{\"title\":\"Vidente Adivino\",\"image\":\"zoltar\",\"BitlyLink\":\"https://bit.ly/videntezoltar\",\"appId\":\"vidente.psiquico.videntemagico\"},{\"title\":\"Espejo Mágico\",\"image\":\"espejo\",\"BitlyLink\":\"https://bit.ly/espejoclarividenciamagic\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"},{\"title\":\"Vidente Gitana\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://bit.ly/videntegitana\",\"appId\":\"pitonisa.adivino.videntegitana\"},{\"title\":\"Adivinación Rúnica 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://bit.ly/runasgratis\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Runas de las Brujas\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://bit.ly/witchesrunes\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Tarot Brujas\",\"image\":\"brujas\",\"BitlyLink\":\"https://bit.ly/tarotbrujas\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"},{\"title\":\"Tarot Negro\",\"image\":\"negro1\",\"BitlyLink\":\"https://bit.ly/tarotnegro\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"},{\"title\":\"I Ching Adivinación\",\"image\":\"iching\",\"BitlyLink\":\"https://bit.ly/ichingoracle\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarot Diosas\",\"image\":\"diosas\",\"BitlyLink\":\"https://bit.ly/tarotdiosas\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"},{\"title\":\"Adivinación Rúnica\",\"image\":\"rune\",\"BitlyLink\":\"https://bit.ly/runedivination\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"},{\"title\":\"Tarot Hadas\",\"image\":\"hadas\",\"BitlyLink\":\"https://bit.ly/tarothadas\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"},{\"title\":\"Tarot Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://bit.ly/tarotfengshui\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"},{\"title\":\"Tarot Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://bit.ly/tarotlenormand\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"},{\"title\":\"Tarot Trabajo\",\"image\":\"trabajo\",\"BitlyLink\":\"http://bit.ly/dinerotarot\",\"appId\":\"dinero.tarotgratis.tarotdinero\"},{\"title\":\"Tarot Rider Waite\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://bit.ly/2KWbDJo\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"},{\"title\":\"Piedras y Atribuciones\",\"image\":\"gemas\",\"BitlyLink\":\"https://bit.ly/piedrasyatribuciones\",\"appId\":\"rocas.minerales.piedrasyatribuciones\"},{\"title\":\"Hechizos Magia Negra\",\"image\":\"magianegra\",\"BitlyLink\":\"https://bit.ly/ritualesymagianegra\",\"appId\":\"conjuros.magianegra.hechizosmagianegra\"},{\"title\":\"Plantas Medicinales\",\"image\":\"plantas\",\"BitlyLink\":\"https://bit.ly/plantasmedicinaless\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"},{\"title\":\"Ritmos Binaurales\",\"image\":\"binauralb\",\"BitlyLink\":\"https://bit.ly/binauralbeatspro\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Sonidos Relajantes\",\"image\":\"relax\",\"BitlyLink\":\"https://bit.ly/bestrelaxing\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Significado Sueños\",\"image\":\"suenos\",\"BitlyLink\":\"http://bit.ly/suenosapp\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"},{\"title\":\"Significado Nombres\",\"image\":\"nombres\",\"BitlyLink\":\"http://bit.ly/AppNombres\",\"appId\":\"nombres.diccionarionombres.significadonombres\"},{\"title\":\"Calculadora Amor\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://bit.ly/2w6Owoz\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
        }

        if (currentDeviceLanguage.startsWith("pt")) {
            return "[{\"title\":\"Tarot Original\",\"image\":\"original\",\"BitlyLink\":\"http://bit.ly/newtarotapp\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"},{\"title\":\"Biscoito Fortuna 3D\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://bit.ly/galletafortuna3d\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"},{\"title\":\"Bola de Cristal 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://bit.ly/bolavidente\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"},{\"title\":\"Tarot 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://bit.ly/tarot3d\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"},{\"title\":\"Tarot de Anjos\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://bit.ly/tarotangel\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"},{\"title\":\"Tarot cigano\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://bit.ly/tarotgitano\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"},{\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://bit.ly/calendariowicca\",\"appId\":\"hechizos.wicca.calendariowicca\"},{\"title\":\"Tarot do amor\",\"image\":\"loveicon\",\"BitlyLink\":\"http://bit.ly/tarodeltamor\",\"appId\":\"tirada.tarot.tarotmarsella\"},{\"title\":\"Biscoito da Fortuna\",\"image\":\"galleta\",\"BitlyLink\":\"http://bit.ly/galletafortuna\",\"appId\":\"com.fortuna.galletafortuna\"},{\"title\":\"Leitura à mão\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://bit.ly/lecturamanopro\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Magic Tarot\",\"image\":\"magic\",\"BitlyLink\":\"https://bit.ly/tarotexperto\",\"appId\":\"tirada.tarot.tarotmarsella\"},{\"title\":\"Comunidade Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://bit.ly/wiccacommunity\",\"appId\":\"forum.community.wicca\"},{\"title\":\"Numerologia\",\"image\":\"numerologia\",\"BitlyLink\":\"https://bit.ly/numerologiapro\",\"appId\":\"proposito.angelical.numerologia\"},{\"title\":\"Horóscopo Diário\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://bit.ly/horóscopogratis\",\"appId\":\"com.horoscopodiario.horoscopo\"},{\"title\":\"Calendário Lunar\",\"image\":\"lunar\",\"BitlyLink\":\"https://bit.ly/horoscopolunar\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"},{\"title\":\"Quiromancia 3D\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://bit.ly/palmistry3d\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Trevo da Sorte\",\"image\":\"trebol\",\"BitlyLink\":\"https://bit.ly/trebolfortuna\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"},{\"title\":\"Ferradura Sorte\",\"image\":\"herradura\",\"BitlyLink\":\"https://bit.ly/herradurasuerte\",\"appId\":\"suerte.herradura.herradurasuerte\"},{\"title\":\"Tarot espanhol\",\"image\":\"espanol\",\"BitlyLink\":\"https://bit.ly/tarotspain\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"},{\"title\":\"Tarot egípcio\",\"image\":\"egipcio\",\"BitlyLink\":\"https://bit.ly/tarotegipto\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"},{\"title\":\"Magia Branca\",\"image\":\"hechizos\",\"BitlyLink\":\"http://bit.ly/hechizosmagia\",\"appId\":\"conjuros.magiablanca.hechizosmagiablanca\"},{\"title\":\"Bola de Cristal\",\"image\":\"destino\",\"BitlyLink\":\"http://bit.ly/bolacristalAPP\",\"appId\":\"com.bolamagica.boladecristal\"},{\"title\":\"Calculadora do amor\",\"image\":\"lovenew\",\"BitlyLink\":\"https://bit.ly/calcamor\",\"appId\":\"calculadora.testamor.calculadoraamor\"},{\"title\":\"Tarotista\",\"image\":\"tarotista\",\"BitlyLink\":\"https://bit.ly/tarotista3d\",\"appId\":\"pitonisa.tarotgratis.tarotista\"},{\"title\":\"Divinação de dedos\",\"image\":\"huellas\",\"BitlyLink\":\"https://bit.ly/huellaprediccion\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"},{\"title\":\"Pêndulo Vidência\",\"image\":\"pendulo\",\"BitlyLink\":\"https://bit.ly/penduloclarividencia\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"},{\"title\":\"Vidente\",\"image\":\"zoltar\",\"BitlyLink\":\"https://bit.ly/videntezoltar\",\"appId\":\"vidente.psiquico.videntemagico\"},{\"title\":\"Espelho Mágico\",\"image\":\"espejo\",\"BitlyLink\":\"https://bit.ly/espejoclarividenciamagic\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"},{\"title\":\"Cigana Vidente\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://bit.ly/videntegitana\",\"appId\":\"pitonisa.adivino.videntegitana\"},{\"title\":\"Adivinhação Rúnica 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://bit.ly/runasgratis\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Runas de Bruxas\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://bit.ly/witchesrunes\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Tarot Bruxas\",\"image\":\"brujas\",\"BitlyLink\":\"https://bit.ly/tarotbrujas\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"},{\"title\":\"Tarot Preto\",\"image\":\"negro1\",\"BitlyLink\":\"https://bit.ly/tarotnegro\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"},{\"title\":\"I Ching Adivinhação\",\"image\":\"iching\",\"BitlyLink\":\"https://bit.ly/ichingoracle\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarot das Deusas\",\"image\":\"diosas\",\"BitlyLink\":\"https://bit.ly/tarotdiosas\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"},{\"title\":\"Adivinhação Runes\",\"image\":\"rune\",\"BitlyLink\":\"https://bit.ly/runedivination\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"},{\"title\":\"Tarot de fada\",\"image\":\"hadas\",\"BitlyLink\":\"https://bit.ly/tarothadas\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"},{\"title\":\"Tarô Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://bit.ly/tarotfengshui\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"},{\"title\":\"Tarot de Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://bit.ly/tarotlenormand\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"},{\"title\":\"Tarô de trabalho\",\"image\":\"trabajo\",\"BitlyLink\":\"http://bit.ly/dinerotarot\",\"appId\":\"dinero.tarotgratis.tarotdinero\"},{\"title\":\"Tarot Rider Waite\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://bit.ly/2KWbDJo\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"},{\"title\":\"Pedras Preciosas\",\"image\":\"gemas\",\"BitlyLink\":\"https://bit.ly/piedrasyatribuciones\",\"appId\":\"rocas.minerales.piedrasyatribuciones\"},{\"title\":\"Feitiços Magia Negra\",\"image\":\"magianegra\",\"BitlyLink\":\"https://bit.ly/ritualesymagianegra\",\"appId\":\"conjuros.magianegra.hechizosmagianegra\"},{\"title\":\"Plantas medicinais\",\"image\":\"plantas\",\"BitlyLink\":\"https://bit.ly/plantasmedicinaless\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"},{\"title\":\"Ondas Binaurais\",\"image\":\"binauralb\",\"BitlyLink\":\"https://bit.ly/binauralbeatspro\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Sons Relaxantes\",\"image\":\"relax\",\"BitlyLink\":\"https://bit.ly/bestrelaxing\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Significado Sonhos\",\"image\":\"suenos\",\"BitlyLink\":\"http://bit.ly/suenosapp\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"},{\"title\":\"Significado Nomes\",\"image\":\"nombres\",\"BitlyLink\":\"http://bit.ly/AppNombres\",\"appId\":\"nombres.diccionarionombres.significadonombres\"},{\"title\":\"Calculadora do amor\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://bit.ly/2w6Owoz\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
        }

        if (currentDeviceLanguage.startsWith("fr")) {
            return "[{\"title\":\"Tarot original\",\"image\":\"original\",\"BitlyLink\":\"http://bit.ly/newtarotapp\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"}, {\"title\":\"Biscuit chinois 3D\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://bit.ly/galletafortuna3d\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"}, {\"title\":\"Boule de cristal 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://bit.ly/bolavidente\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"}, {\"title\":\"Tarot 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://bit.ly/tarot3d\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"}, {\"title\":\"Tarot des Anges\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://bit.ly/tarotangel\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"}, {\"title\":\"Tarot tzigane\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://bit.ly/tarotgitano\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"}, {\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://bit.ly/calendariowicca\",\"appId\":\"hechizos.wicca.calendariowicca\"},{\"title\":\"Tarot de l'amour\",\"image\":\"loveicon\",\"BitlyLink\":\"http://bit.ly/tarodeltamor\",\"appId\":\"tirada.tarot.tarotmarsella\"}, {\"title\":\"Biscuit chinois\",\"image\":\"galleta\",\"BitlyLink\":\"http://bit.ly/galletafortuna\",\"appId\":\"com.fortuna.galletafortuna\"}, {\"title\":\"Lecture des paumes\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://bit.ly/lecturamanopro\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Tarot Magique\",\"image\":\"magic\",\"BitlyLink\":\"https://bit.ly/tarotexperto\",\"appId\":\"tirada.tarot.tarotmarsella\"},{\"title\":\"Communauté Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://bit.ly/wiccacommunity\",\"appId\":\"forum.community.wicca\"}, {\"title\":\"Numérologie\",\"image\":\"numerologia\",\"BitlyLink\":\"https://bit.ly/numerologiapro\",\"appId\":\"proposito.angelical.numerologia\"}, {\"title\":\"Horoscope du jour\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://bit.ly/horóscopogratis\",\"appId\":\"com.horoscopodiario.horoscopo\"}, {\"title\":\"Calendrier lunaire\",\"image\":\"lunar\",\"BitlyLink\":\"https://bit.ly/horoscopolunar\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"}, {\"title\":\"Chiromancie 3D\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://bit.ly/palmistry3d\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Trèfle chanceux\",\"image\":\"trebol\",\"BitlyLink\":\"https://bit.ly/trebolfortuna\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"}, {\"title\":\"Fer à cheval chanceux\",\"image\":\"herradura\",\"BitlyLink\":\"https://bit.ly/herradurasuerte\",\"appId\":\"suerte.herradura.herradurasuerte\"},  {\"title\":\"Tarot espagnol\",\"image\":\"espanol\",\"BitlyLink\":\"https://bit.ly/tarotspain\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"}, {\"title\":\"Tarot égyptien\",\"image\":\"egipcio\",\"BitlyLink\":\"https://bit.ly/tarotegipto\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"}, {\"title\":\"Sorts Magie Blanche\",\"image\":\"hechizos\",\"BitlyLink\":\"http://bit.ly/hechizosmagia\",\"appId\":\"conjuros.magiablanca.hechizosmagiablanca\"}, {\"title\":\"Boule de cristal\",\"image\":\"destino\",\"BitlyLink\":\"http://bit.ly/bolacristalAPP\",\"appId\":\"com.bolamagica.boladecristal\"}, {\"title\":\"Calculatrice d'amour\",\"image\":\"lovenew\",\"BitlyLink\":\"https://bit.ly/calcamor\",\"appId\":\"calculadora.testamor.calculadoraamor\"}, {\"title\":\"Voyant 3D\",\"image\":\"tarotista\",\"BitlyLink\":\"https://bit.ly/tarotista3d\",\"appId\":\"pitonisa.tarotgratis.tarotista\"}, {\"title\":\"Divination des doigts\",\"image\":\"huellas\",\"BitlyLink\":\"https://bit.ly/huellaprediccion\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"}, {\"title\":\"Pendule du voyant\",\"image\":\"pendulo\",\"BitlyLink\":\"https://bit.ly/penduloclarividencia\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"}, {\"title\":\"Zoltar\",\"image\":\"zoltar\",\"BitlyLink\":\"https://bit.ly/videntezoltar\",\"appId\":\"vidente.psiquico.videntemagico\"}, {\"title\":\"Miroir magique\",\"image\":\"espejo\",\"BitlyLink\":\"https://bit.ly/espejoclarividenciamagic\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"}, {\"title\":\"Voyant gitan\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://bit.ly/videntegitana\",\"appId\":\"pitonisa.adivino.videntegitana\"}, {\"title\":\"Divination runique 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://bit.ly/runasgratis\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Runes de Sorcières\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://bit.ly/witchesrunes\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Sorcières du Tarot\",\"image\":\"brujas\",\"BitlyLink\":\"https://bit.ly/tarotbrujas\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"}, {\"title\":\"Tarot noir\",\"image\":\"negro1\",\"BitlyLink\":\"https://bit.ly/tarotnegro\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"}, {\"title\":\"Divination I Ching\",\"image\":\"iching\",\"BitlyLink\":\"https://bit.ly/ichingoracle\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Déesses du Tarot\",\"image\":\"diosas\",\"BitlyLink\":\"https://bit.ly/tarotdiosas\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"}, {\"title\":\"Divination runique\",\"image\":\"rune\",\"BitlyLink\":\"https://bit.ly/runedivination\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"}, {\"title\":\"Tarot des fées\",\"image\":\"hadas\",\"BitlyLink\":\"https://bit.ly/tarothadas\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"}, {\"title\":\"Tarot Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://bit.ly/tarotfengshui\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"}, {\"title\":\"Tarot Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://bit.ly/tarotlenormand\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"}, {\"title\":\"Tarot du travail\",\"image\":\"trabajo\",\"BitlyLink\":\"http://bit.ly/dinerotarot\",\"appId\":\"dinero.tarotgratis.tarotdinero\"}, {\"title\":\"Tarot de Rider Waite\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://bit.ly/2KWbDJo\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"}, {\"title\":\"Pierres et attributions\",\"image\":\"gemas\",\"BitlyLink\":\"https://bit.ly/piedrasyatribuciones\",\"appId\":\"rocas.minerales.piedrasyatribuciones\"}, {\"title\":\"Sorts de magie noire\",\"image\":\"magianegra\",\"BitlyLink\":\"https://bit.ly/ritualesymagianegra\",\"appId\":\"conjuros.magianegra.hechizosmagianegra\"}, {\"title\":\"Plantes médicinales\",\"image\":\"plantas\",\"BitlyLink\":\"https://bit.ly/plantasmedicinaless\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"}, {\"title\":\"Binaural Beats\",\"image\":\"binauralb\",\"BitlyLink\":\"https://bit.ly/binauralbeatspro\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Sons relaxants\",\"image\":\"relax\",\"BitlyLink\":\"https://bit.ly/bestrelaxing\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Signification des rêves\",\"image\":\"suenos\",\"BitlyLink\":\"http://bit.ly/suenosapp\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"}, {\"title\":\"Signification des noms\",\"image\":\"nombres\",\"BitlyLink\":\"http://bit.ly/AppNombres\",\"appId\":\"nombres.diccionarionombres.significadonombres\"}, {\"title\":\"Calculatrice d\'amour\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://bit.ly/2w6Owoz\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
        }

        if (currentDeviceLanguage.startsWith("de")) {
            return "[{\"title\":\"Tarot\",\"image\":\"original\",\"BitlyLink\":\"http://bit.ly/newtarotapp\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"}, {\"title\":\"3D Glückskeks\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://bit.ly/galletafortuna3d\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"}, {\"title\":\"3D-Kristallkugel\",\"image\":\"bola\",\"BitlyLink\":\"https://bit.ly/bolavidente\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"}, {\"title\":\"3D-Tarot\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://bit.ly/tarot3d\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"}, {\"title\":\"Engel Tarot\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://bit.ly/tarotangel\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"}, {\"title\":\"Zigeuner-Tarot\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://bit.ly/tarotgitano\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"}, {\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://bit.ly/calendariowicca\",\"appId\":\"hechizos.wicca.calendariowicca\"},{\"title\":\"Liebes-Tarot\",\"image\":\"loveicon\",\"BitlyLink\":\"http://bit.ly/tarodeltamor\",\"appId\":\"tirada.tarot.tarotmarsella\"}, {\"title\":\"Glückskeks\",\"image\":\"galleta\",\"BitlyLink\":\"http://bit.ly/galletafortuna\",\"appId\":\"com.fortuna.galletafortuna\"}, {\"title\":\"Handlesen\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://bit.ly/lecturamanopro\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Magisches Tarot\",\"image\":\"magic\",\"BitlyLink\":\"https://bit.ly/tarotexperto\",\"appId\":\"tirada.tarot.tarotmarsella\"},{\"title\":\"Wicca-Gemeinschaft\",\"image\":\"community\",\"BitlyLink\":\"https://bit.ly/wiccacommunity\",\"appId\":\"forum.community.wicca\"},{\"title\":\"Numerologie\",\"image\":\"numerologia\",\"BitlyLink\":\"https://bit.ly/numerologiapro\",\"appId\":\"proposito.angelical.numerologia\"}, {\"title\":\"Tageshoroskop\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://bit.ly/horóscopogratis\",\"appId\":\"com.horoscopodiario.horoscopo\"}, {\"title\":\"Mondkalender\",\"image\":\"lunar\",\"BitlyLink\":\"https://bit.ly/horoscopolunar\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"}, {\"title\":\"3D-Handlesen\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://bit.ly/palmistry3d\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Glücksklee\",\"image\":\"trebol\",\"BitlyLink\":\"https://bit.ly/trebolfortuna\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"}, {\"title\":\"Hufeisen\",\"image\":\"herradura\",\"BitlyLink\":\"https://bit.ly/herradurasuerte\",\"appId\":\"suerte.herradura.herradurasuerte\"},  {\"title\":\"Tarot Spanisch \",\"image\":\"espanol\",\"BitlyLink\":\"https://bit.ly/tarotspain\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"}, {\"title\":\"Ägyptisches Tarot\",\"image\":\"egipcio\",\"BitlyLink\":\"https://bit.ly/tarotegipto\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"}, {\"title\":\"Weißmagische Zaubersprüche\",\"image\":\"hechizos\",\"BitlyLink\":\"http://bit.ly/hechizosmagia\",\"appId\":\"conjuros.magiablanca.hechizosmagiablanca\"}, {\"title\":\"Kristallkugel\",\"image\":\"destino\",\"BitlyLink\":\"http://bit.ly/bolacristalAPP\",\"appId\":\"com.bolamagica.boladecristal\"}, {\"title\":\"Liebes-Rechner\",\"image\":\"lovenew\",\"BitlyLink\":\"https://bit.ly/calcamor\",\"appId\":\"calculadora.testamor.calculadoraamor\"}, {\"title\":\"Tarot-Leser\",\"image\":\"tarotista\",\"BitlyLink\":\"https://bit.ly/tarotista3d\",\"appId\":\"pitonisa.tarotgratis.tarotista\"}, {\"title\":\"Wahrsagerei Fingerabdruck\",\"image\":\"huellas\",\"BitlyLink\":\"https://bit.ly/huellaprediccion\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"}, {\"title\":\"Seher Pendel\",\"image\":\"pendulo\",\"BitlyLink\":\"https://bit.ly/penduloclarividencia\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"}, {\"title\":\"Wahrsagerin\",\"image\":\"zoltar\",\"BitlyLink\":\"https://bit.ly/videntezoltar\",\"appId\":\"vidente.psiquico.videntemagico\"}, {\"title\":\"Magischer Spiegel\",\"image\":\"espejo\",\"BitlyLink\":\"https://bit.ly/espejoclarividenciamagic\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"}, {\"title\":\"Zigeuner-Wahrsagerin\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://bit.ly/videntegitana\",\"appId\":\"pitonisa.adivino.videntegitana\"}, {\"title\":\"3D Runen Weissagung\",\"image\":\"runas3d\",\"BitlyLink\":\"https://bit.ly/runasgratis\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Hexen Runen\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://bit.ly/witchesrunes\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Hexen Tarot\",\"image\":\"brujas\",\"BitlyLink\":\"https://bit.ly/tarotbrujas\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"}, {\"title\":\"Schwarzes Tarot\",\"image\":\"negro1\",\"BitlyLink\":\"https://bit.ly/tarotnegro\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"},{\"title\":\"I Ching Weissagung\",\"image\":\"iching\",\"BitlyLink\":\"https://bit.ly/ichingoracle\",\"appId\":\"divination.changes.iching\"}, {\"title\":\"Tarot Göttinnen\",\"image\":\"diosas\",\"BitlyLink\":\"https://bit.ly/tarotdiosas\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"}, {\"title\":\"Runen Weissagung\",\"image\":\"rune\",\"BitlyLink\":\"https://bit.ly/runedivination\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"}, {\"title\":\"Feen-Tarot\",\"image\":\"hadas\",\"BitlyLink\":\"https://bit.ly/tarothadas\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"}, {\"title\":\"Feng-Shui-Tarot\",\"image\":\"fengshui\",\"BitlyLink\":\"https://bit.ly/tarotfengshui\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"}, {\"title\":\"Lenormand-Tarot\",\"image\":\"lenormand\",\"BitlyLink\":\"https://bit.ly/tarotlenormand\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"}, {\"title\":\"Karriere-Tarot\",\"image\":\"trabajo\",\"BitlyLink\":\"http://bit.ly/dinerotarot\",\"appId\":\"dinero.tarotgratis.tarotdinero\"}, {\"title\":\"Rider Waite-Tarot\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://bit.ly/2KWbDJo\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"}, {\"title\":\"Edelsteine\",\"image\":\"gemas\",\"BitlyLink\":\"https://bit.ly/piedrasyatribuciones\",\"appId\":\"rocas.minerales.piedrasyatribuciones\"}, {\"title\":\"Schwarzmagische Zaubersprüche\",\"image\":\"magianegra\",\"BitlyLink\":\"https://bit.ly/ritualesymagianegra\",\"appId\":\"conjuros.magianegra.hechizosmagianegra\"}, {\"title\":\"Arzneipflanzen\",\"image\":\"plantas\",\"BitlyLink\":\"https://bit.ly/plantasmedicinaless\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"}, {\"title\":\"Binaurale Beats\",\"image\":\"binauralb\",\"BitlyLink\":\"https://bit.ly/binauralbeatspro\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Entspannende Klänge\",\"image\":\"relax\",\"BitlyLink\":\"https://bit.ly/bestrelaxing\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Bedeutung der Träume\",\"image\":\"suenos\",\"BitlyLink\":\"http://bit.ly/suenosapp\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"}, {\"title\":\"Bedeutung der Namen\",\"image\":\"nombres\",\"BitlyLink\":\"http://bit.ly/AppNombres\",\"appId\":\"nombres.diccionarionombres.significadonombres\"}, {\"title\":\"Liebes-Rechner\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://bit.ly/2w6Owoz\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
        }

        if (currentDeviceLanguage.startsWith("it")) {
            return "[{\"title\":\"Tarocchi\",\"image\":\"original\",\"BitlyLink\":\"http://bit.ly/newtarotapp\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"}, {\"title\":\"biscotto della fortuna 3D\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://bit.ly/galletafortuna3d\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"}, {\"title\":\"sfera di cristallo 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://bit.ly/bolavidente\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"}, {\"title\":\"Tarocchi 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://bit.ly/tarot3d\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"}, {\"title\":\"Tarocchi degli angeli\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://bit.ly/tarotangel\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"}, {\"title\":\"Tarocchi zingari\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://bit.ly/tarotgitano\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"}, {\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://bit.ly/calendariowicca\",\"appId\":\"hechizos.wicca.calendariowicca\"},{\"title\":\"Tarocchi dell'amore\",\"image\":\"loveicon\",\"BitlyLink\":\"http://bit.ly/tarodeltamor\",\"appId\":\"tirada.tarot.tarotmarsella\"}, {\"title\":\"Biscotto della fortuna\",\"image\":\"galleta\",\"BitlyLink\":\"http://bit.ly/galletafortuna\",\"appId\":\"com.fortuna.galletafortuna\"}, {\"title\":\"Lettura della mano\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://bit.ly/lecturamanopro\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Tarocchi magici\",\"image\":\"magic\",\"BitlyLink\":\"https://bit.ly/tarotexperto\",\"appId\":\"tirada.tarot.tarotmarsella\"},{\"title\":\"Comunità Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://bit.ly/wiccacommunity\",\"appId\":\"forum.community.wicca\"}, {\"title\":\"Numerologia\",\"image\":\"numerologia\",\"BitlyLink\":\"https://bit.ly/numerologiapro\",\"appId\":\"proposito.angelical.numerologia\"}, {\"title\":\"Oroscopo quotidiano\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://bit.ly/horóscopogratis\",\"appId\":\"com.horoscopodiario.horoscopo\"}, {\"title\":\"Calendario lunare\",\"image\":\"lunar\",\"BitlyLink\":\"https://bit.ly/horoscopolunar\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"}, {\"title\":\"Chiromanzia 3D\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://bit.ly/palmistry3d\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Trifoglio fortunato\",\"image\":\"trebol\",\"BitlyLink\":\"https://bit.ly/trebolfortuna\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"}, {\"title\":\"Ferro di cavallo\",\"image\":\"herradura\",\"BitlyLink\":\"https://bit.ly/herradurasuerte\",\"appId\":\"suerte.herradura.herradurasuerte\"},  {\"title\":\"Tarocchi spagnoli \",\"image\":\"espanol\",\"BitlyLink\":\"https://bit.ly/tarotspain\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"}, {\"title\":\"Tarocchi egiziani\",\"image\":\"egipcio\",\"BitlyLink\":\"https://bit.ly/tarotegipto\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"}, {\"title\":\"Incantesimi di magia bianca\",\"image\":\"hechizos\",\"BitlyLink\":\"http://bit.ly/hechizosmagia\",\"appId\":\"conjuros.magiablanca.hechizosmagiablanca\"}, {\"title\":\"Sfera di cristallo\",\"image\":\"destino\",\"BitlyLink\":\"http://bit.ly/bolacristalAPP\",\"appId\":\"com.bolamagica.boladecristal\"}, {\"title\":\"Calcolatrice dell\'amore\",\"image\":\"lovenew\",\"BitlyLink\":\"https://bit.ly/calcamor\",\"appId\":\"calculadora.testamor.calculadoraamor\"}, {\"title\":\"Lettore di tarocchi\",\"image\":\"tarotista\",\"BitlyLink\":\"https://bit.ly/tarotista3d\",\"appId\":\"pitonisa.tarotgratis.tarotista\"}, {\"title\":\"Impronta divinatoria\",\"image\":\"huellas\",\"BitlyLink\":\"https://bit.ly/huellaprediccion\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"}, {\"title\":\"Pendolo del veggente\",\"image\":\"pendulo\",\"BitlyLink\":\"https://bit.ly/penduloclarividencia\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"}, {\"title\":\"Cartomante\",\"image\":\"zoltar\",\"BitlyLink\":\"https://bit.ly/videntezoltar\",\"appId\":\"vidente.psiquico.videntemagico\"}, {\"title\":\"Specchio magico\",\"image\":\"espejo\",\"BitlyLink\":\"https://bit.ly/espejoclarividenciamagic\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"}, {\"title\":\"Chiromante zingaro\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://bit.ly/videntegitana\",\"appId\":\"pitonisa.adivino.videntegitana\"}, {\"title\":\"Divinazione runica 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://bit.ly/runasgratis\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Rune delle streghe\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://bit.ly/witchesrunes\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Tarocchi delle streghe\",\"image\":\"brujas\",\"BitlyLink\":\"https://bit.ly/tarotbrujas\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"}, {\"title\":\"Tarocchi neri\",\"image\":\"negro1\",\"BitlyLink\":\"https://bit.ly/tarotnegro\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"}, {\"title\":\"Divinazione I Ching\",\"image\":\"iching\",\"BitlyLink\":\"https://bit.ly/ichingoracle\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarocchi Dee\",\"image\":\"diosas\",\"BitlyLink\":\"https://bit.ly/tarotdiosas\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"}, {\"title\":\"Rune divinazione\",\"image\":\"rune\",\"BitlyLink\":\"https://bit.ly/runedivination\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"}, {\"title\":\"Fata Tarocchi\",\"image\":\"hadas\",\"BitlyLink\":\"https://bit.ly/tarothadas\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"}, {\"title\":\"Tarocchi Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://bit.ly/tarotfengshui\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"}, {\"title\":\"Tarocchi Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://bit.ly/tarotlenormand\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"}, {\"title\":\"Tarocchi della carriera\",\"image\":\"trabajo\",\"BitlyLink\":\"http://bit.ly/dinerotarot\",\"appId\":\"dinero.tarotgratis.tarotdinero\"}, {\"title\":\"Tarocchi Rider Waite\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://bit.ly/2KWbDJo\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"}, {\"title\":\"Pietre preziose\",\"image\":\"gemas\",\"BitlyLink\":\"https://bit.ly/piedrasyatribuciones\",\"appId\":\"rocas.minerales.piedrasyatribuciones\"}, {\"title\":\"Incantesimi di magia nera\",\"image\":\"magianegra\",\"BitlyLink\":\"https://bit.ly/ritualesymagianegra\",\"appId\":\"conjuros.magianegra.hechizosmagianegra\"}, {\"title\":\"Piante medicinali\",\"image\":\"plantas\",\"BitlyLink\":\"https://bit.ly/plantasmedicinaless\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"}, {\"title\":\"Battiti binaurali\",\"image\":\"binauralb\",\"BitlyLink\":\"https://bit.ly/binauralbeatspro\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Suoni rilassanti\",\"image\":\"relax\",\"BitlyLink\":\"https://bit.ly/bestrelaxing\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Significato dei sogni\",\"image\":\"suenos\",\"BitlyLink\":\"http://bit.ly/suenosapp\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"}, {\"title\":\"Significato dei nomi\",\"image\":\"nombres\",\"BitlyLink\":\"http://bit.ly/AppNombres\",\"appId\":\"nombres.diccionarionombres.significadonombres\"}, {\"title\":\"Calcolatrice dell\'amore\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://bit.ly/2w6Owoz\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
        }

        if (currentDeviceLanguage.startsWith("pl")) {
            return "[{\"title\":\"Tarot\",\"image\":\"original\",\"BitlyLink\":\"http://bit.ly/newtarotapp\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"}, {\"title\":\"3D Fortune Cookie\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://bit.ly/galletafortuna3d\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"}, {\"title\":\"Kryształowa kula 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://bit.ly/bolavidente\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"}, {\"title\":\"Tarot 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://bit.ly/tarot3d\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"}, {\"title\":\"Anioły Tarot\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://bit.ly/tarotangel\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"}, {\"title\":\"Cygański Tarot\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://bit.ly/tarotgitano\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"}, {\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://bit.ly/calendariowicca\",\"appId\":\"hechizos.wicca.calendariowicca\"},{\"title\":\"Tarot Miłości\",\"image\":\"loveicon\",\"BitlyLink\":\"http://bit.ly/tarodeltamor\",\"appId\":\"tirada.tarot.tarotmarsella\"}, {\"title\":\"Ciasteczko z wróżbą\",\"image\":\"galleta\",\"BitlyLink\":\"http://bit.ly/galletafortuna\",\"appId\":\"com.fortuna.galletafortuna\"}, {\"title\":\"Czytanie z ręki\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://bit.ly/lecturamanopro\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Magiczny Tarot\",\"image\":\"magic\",\"BitlyLink\":\"https://bit.ly/tarotexperto\",\"appId\":\"tirada.tarot.tarotmarsella\"},{\"title\":\"Wspólnota Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://bit.ly/wiccacommunity\",\"appId\":\"forum.community.wicca\"}, {\"title\":\"Numerologia\",\"image\":\"numerologia\",\"BitlyLink\":\"https://bit.ly/numerologiapro\",\"appId\":\"proposito.angelical.numerologia\"}, {\"title\":\"Horoskop dzienny\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://bit.ly/horóscopogratis\",\"appId\":\"com.horoscopodiario.horoscopo\"}, {\"title\":\"Kalendarz księżycowy\",\"image\":\"lunar\",\"BitlyLink\":\"https://bit.ly/horoscopolunar\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"}, {\"title\":\"Palmistyka 3D\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://bit.ly/palmistry3d\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Szczęśliwa Koniczynka\",\"image\":\"trebol\",\"BitlyLink\":\"https://bit.ly/trebolfortuna\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"}, {\"title\":\"Szczęśliwa podkowa\",\"image\":\"herradura\",\"BitlyLink\":\"https://bit.ly/herradurasuerte\",\"appId\":\"suerte.herradura.herradurasuerte\"},  {\"title\":\"Hiszpańska talia tarota\",\"image\":\"espanol\",\"BitlyLink\":\"https://bit.ly/tarotspain\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"}, {\"title\":\"Tarot egipski\",\"image\":\"egipcio\",\"BitlyLink\":\"https://bit.ly/tarotegipto\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"}, {\"title\":\"Zaklęcia Białej Magii\",\"image\":\"hechizos\",\"BitlyLink\":\"http://bit.ly/hechizosmagia\",\"appId\":\"conjuros.magiablanca.hechizosmagiablanca\"}, {\"title\":\"Kryształowa Kula\",\"image\":\"destino\",\"BitlyLink\":\"http://bit.ly/bolacristalAPP\",\"appId\":\"com.bolamagica.boladecristal\"}, {\"title\":\"Kalkulator miłości\",\"image\":\"lovenew\",\"BitlyLink\":\"https://bit.ly/calcamor\",\"appId\":\"calculadora.testamor.calculadoraamor\"}, {\"title\":\"Czytnik tarota\",\"image\":\"tarotista\",\"BitlyLink\":\"https://bit.ly/tarotista3d\",\"appId\":\"pitonisa.tarotgratis.tarotista\"}, {\"title\":\"Wróżenie odcisk palca\",\"image\":\"huellas\",\"BitlyLink\":\"https://bit.ly/huellaprediccion\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"}, {\"title\":\"Wahadło jasnowidza\",\"image\":\"pendulo\",\"BitlyLink\":\"https://bit.ly/penduloclarividencia\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"}, {\"title\":\"Wróżbita\",\"image\":\"zoltar\",\"BitlyLink\":\"https://bit.ly/videntezoltar\",\"appId\":\"vidente.psiquico.videntemagico\"}, {\"title\":\"Magiczne lustro\",\"image\":\"espejo\",\"BitlyLink\":\"https://bit.ly/espejoclarividenciamagic\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"}, {\"title\":\"Cygański wróżbita\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://bit.ly/videntegitana\",\"appId\":\"pitonisa.adivino.videntegitana\"}, {\"title\":\"Wróżenie z run 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://bit.ly/runasgratis\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Runy czarownic\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://bit.ly/witchesrunes\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Czarownice Tarot\",\"image\":\"brujas\",\"BitlyLink\":\"https://bit.ly/tarotbrujas\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"}, {\"title\":\"Czarny Tarot\",\"image\":\"negro1\",\"BitlyLink\":\"https://bit.ly/tarotnegro\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"}, {\"title\":\"Wróżenie z I Ching\",\"image\":\"iching\",\"BitlyLink\":\"https://bit.ly/ichingoracle\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarot Boginie\",\"image\":\"diosas\",\"BitlyLink\":\"https://bit.ly/tarotdiosas\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"}, {\"title\":\"Runy Wróżenie\",\"image\":\"rune\",\"BitlyLink\":\"https://bit.ly/runedivination\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"}, {\"title\":\"Wróżka Tarot\",\"image\":\"hadas\",\"BitlyLink\":\"https://bit.ly/tarothadas\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"}, {\"title\":\"Tarot Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://bit.ly/tarotfengshui\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"}, {\"title\":\"Tarot Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://bit.ly/tarotlenormand\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"}, {\"title\":\"Tarot kariery\",\"image\":\"trabajo\",\"BitlyLink\":\"http://bit.ly/dinerotarot\",\"appId\":\"dinero.tarotgratis.tarotdinero\"}, {\"title\":\"Rider Waite Tarot\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://bit.ly/2KWbDJo\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"}, {\"title\":\"Kamienie szlachetne\",\"image\":\"gemas\",\"BitlyLink\":\"https://bit.ly/piedrasyatribuciones\",\"appId\":\"rocas.minerales.piedrasyatribuciones\"}, {\"title\":\"Zaklęcia Czarnej Magii\",\"image\":\"magianegra\",\"BitlyLink\":\"https://bit.ly/ritualesymagianegra\",\"appId\":\"conjuros.magianegra.hechizosmagianegra\"}, {\"title\":\"Rośliny lecznicze\",\"image\":\"plantas\",\"BitlyLink\":\"https://bit.ly/plantasmedicinaless\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"}, {\"title\":\"Binaural Beats\",\"image\":\"binauralb\",\"BitlyLink\":\"https://bit.ly/binauralbeatspro\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Dźwięki relaksujące\",\"image\":\"relax\",\"BitlyLink\":\"https://bit.ly/bestrelaxing\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Znaczenie snów\",\"image\":\"suenos\",\"BitlyLink\":\"http://bit.ly/suenosapp\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"}, {\"title\":\"Znaczenie imion\",\"image\":\"nombres\",\"BitlyLink\":\"http://bit.ly/AppNombres\",\"appId\":\"nombres.diccionarionombres.significadonombres\"}, {\"title\":\"Kalkulator miłości\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://bit.ly/2w6Owoz\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
        }

        //Default: English, also used for any language not handled above
        return "[{\"title\":\"Original Tarot\",\"image\":\"original\",\"BitlyLink\":\"http://bit.ly/newtarotapp\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"},{\"title\":\"3D Fortune Cookie\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://bit.ly/galletafortuna3d\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"},{\"title\":\"3D Crystal Ball\",\"image\":\"bola\",\"BitlyLink\":\"https://bit.ly/bolavidente\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"},{\"title\":\"3D Tarot\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://bit.ly/tarot3d\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"},{\"title\":\"Tarot of Angels\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://bit.ly/tarotangel\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"},{\"title\":\"Gypsy Tarot\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://bit.ly/tarotgitano\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"},{\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://bit.ly/calendariowicca\",\"appId\":\"hechizos.wicca.calendariowicca\"},{\"title\":\"Love Tarot\",\"image\":\"loveicon\",\"BitlyLink\":\"http://bit.ly/tarodeltamor\",\"appId\":\"tirada.tarot.tarotmarsella\"},{\"title\":\"Fortune Cookie\",\"image\":\"galleta\",\"BitlyLink\":\"http://bit.ly/galletafortuna\",\"appId\":\"com.fortuna.galletafortuna\"},{\"title\":\"Hand Reading\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://bit.ly/lecturamanopro\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Magic Tarot\",\"image\":\"magic\",\"BitlyLink\":\"https://bit.ly/tarotexperto\",\"appId\":\"tirada.tarot.tarotmarsella\"},{\"title\":\"Wicca Community\",\"image\":\"community\",\"BitlyLink\":\"https://bit.ly/wiccacommunity\",\"appId\":\"forum.community.wicca\"},{\"title\":\"Numerology\",\"image\":\"numerologia\",\"BitlyLink\":\"https://bit.ly/numerologiapro\",\"appId\":\"proposito.angelical.numerologia\"},{\"title\":\"Daily Horoscope\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://bit.ly/horóscopogratis\",\"appId\":\"com.horoscopodiario.horoscopo\"},{\"title\":\"Moon Calendar\",\"image\":\"lunar\",\"BitlyLink\":\"https://bit.ly/horoscopolunar\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"},{\"title\":\"3D Palmistry\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://bit.ly/palmistry3d\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Lucky Clover\",\"image\":\"trebol\",\"BitlyLink\":\"https://bit.ly/trebolfortuna\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"},{\"title\":\"Lucky Horseshoe\",\"image\":\"herradura\",\"BitlyLink\":\"https://bit.ly/herradurasuerte\",\"appId\":\"suerte.herradura.herradurasuerte\"},{\"title\":\"Spanish Tarot\",\"image\":\"espanol\",\"BitlyLink\":\"https://bit.ly/tarotspain\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"},{\"title\":\"Egyptian Tarot\",\"image\":\"egipcio\",\"BitlyLink\":\"https://bit.ly/tarotegipto\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"},{\"title\":\"White Magic Spells\",\"image\":\"hechizos\",\"BitlyLink\":\"http://bit.ly/hechizosmagia\",\"appId\":\"conjuros.magiablanca.hechizosmagiablanca\"},{\"title\":\"Crystal Ball\",\"image\":\"destino\",\"BitlyLink\":\"http://bit.ly/bolacristalAPP\",\"appId\":\"com.bolamagica.boladecristal\"},{\"title\":\"Love Calculator\",\"image\":\"lovenew\",\"BitlyLink\":\"https://bit.ly/calcamor\",\"appId\":\"calculadora.testamor.calculadoraamor\"},{\"title\":\"Tarot reader\",\"image\":\"tarotista\",\"BitlyLink\":\"https://bit.ly/tarotista3d\",\"appId\":\"pitonisa.tarotgratis.tarotista\"},{\"title\":\"Divination Fingerprint\",\"image\":\"huellas\",\"BitlyLink\":\"https://bit.ly/huellaprediccion\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"},{\"title\":\"Seer Pendulum\",\"image\":\"pendulo\",\"BitlyLink\":\"https://bit.ly/penduloclarividencia\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"},{\"title\":\"Fortune Teller\",\"image\":\"zoltar\",\"BitlyLink\":\"https://bit.ly/videntezoltar\",\"appId\":\"vidente.psiquico.videntemagico\"},{\"title\":\"Magic Mirror\",\"image\":\"espejo\",\"BitlyLink\":\"https://bit.ly/espejoclarividenciamagic\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"},{\"title\":\"Gypsy Fortune Teller\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://bit.ly/videntegitana\",\"appId\":\"pitonisa.adivino.videntegitana\"},{\"title\":\"3D Runic Divination\",\"image\":\"runas3d\",\"BitlyLink\":\"https://bit.ly/runasgratis\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Witches Runes\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://bit.ly/witchesrunes\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Witches Tarot\",\"image\":\"brujas\",\"BitlyLink\":\"https://bit.ly/tarotbrujas\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"},{\"title\":\"Black Tarot\",\"image\":\"negro1\",\"BitlyLink\":\"https://bit.ly/tarotnegro\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"},{\"title\":\"I Ching Divination\",\"image\":\"iching\",\"BitlyLink\":\"https://bit.ly/ichingoracle\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarot Goddesses\",\"image\":\"diosas\",\"BitlyLink\":\"https://bit.ly/tarotdiosas\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"},{\"title\":\"Runes Divination\",\"image\":\"rune\",\"BitlyLink\":\"https://bit.ly/runedivination\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"},{\"title\":\"Fairy Tarot\",\"image\":\"hadas\",\"BitlyLink\":\"https://bit.ly/tarothadas\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"},{\"title\":\"Feng Shui Tarot\",\"image\":\"fengshui\",\"BitlyLink\":\"https://bit.ly/tarotfengshui\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"},{\"title\":\"Lenormand Tarot\",\"image\":\"lenormand\",\"BitlyLink\":\"https://bit.ly/tarotlenormand\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"},{\"title\":\"Career Tarot\",\"image\":\"trabajo\",\"BitlyLink\":\"http://bit.ly/dinerotarot\",\"appId\":\"dinero.tarotgratis.tarotdinero\"},{\"title\":\"Rider Waite Tarot\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://bit.ly/2KWbDJo\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"},{\"title\":\"Crystal Gemstones\",\"image\":\"gemas\",\"BitlyLink\":\"https://bit.ly/piedrasyatribuciones\",\"appId\":\"rocas.minerales.piedrasyatribuciones\"},{\"title\":\"Black Magic Spells\",\"image\":\"magianegra\",\"BitlyLink\":\"https://bit.ly/ritualesymagianegra\",\"appId\":\"conjuros.magianegra.hechizosmagianegra\"},{\"title\":\"Medicinal Plants\",\"image\":\"plantas\",\"BitlyLink\":\"https://bit.ly/plantasmedicinaless\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"},{\"title\":\"Binaural Beats\",\"image\":\"binauralb\",\"BitlyLink\":\"https://bit.ly/binauralbeatspro\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Relaxing Sounds\",\"image\":\"relax\",\"BitlyLink\":\"https://bit.ly/bestrelaxing\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Meaning of dreams\",\"image\":\"suenos\",\"BitlyLink\":\"http://bit.ly/suenosapp\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"},{\"title\":\"Meaning of Names\",\"image\":\"nombres\",\"BitlyLink\":\"http://bit.ly/AppNombres\",\"appId\":\"nombres.diccionarionombres.significadonombres\"},{\"title\":\"Love Calculator\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://bit.ly/2w6Owoz\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
    }

    fun getDailyAffirmation(): String {
        val cal = Calendar.getInstance()
        // Keyed by DAY_OF_MONTH, so the same affirmation is shown for the rest of that
        // day; the check compares only the day number, so the same day in a later month also
        // repeats the stored pick.
        if (getFloatPref("day") == cal[Calendar.DAY_OF_MONTH].toFloat()) {
            // The saved number is read back and truncated, so 57.0 gives the resource name
            // "afirm57".
            return getStringByName("afirm" + getFloatPref("afirm").toInt())
        }
        // Picks a number from 1 to 139 inclusive. It returns the string resource named "afirm"
        // plus that number, or "" if no such resource exists.
        val num1 = (1..139).random(Random)
        val affirmation = getStringByName("afirm$num1")
        saveFloatSetting("day", cal[Calendar.DAY_OF_MONTH].toFloat())
        saveFloatSetting("afirm", num1.toFloat())
        return affirmation
    }

    /**
     * Appends today's date as two-digit day, month and year, formatted with the default locale.
     */
    fun getTitleWithDate(): String {
        val date = Date()
        val formatter = SimpleDateFormat("dd/MM/yy")
        return getString(R.string.tarot_de_marsella) + " · " + formatter.format(date)
    }

    fun isReady(): Boolean {
        return ready
    }

    /**
     * The toolbar's up arrow behaves exactly like back.
     */
    override fun onSupportNavigateUp(): Boolean {
        handleBack()
        return true
    }

    /**
     * Restores the drawn cards from a decoded share code. Fields sit between pairs of the same
     * marker: & first card, % second, $ third, ! spread id. Example: "&12&*x*%5%$40$!3!" gives
     * cards [12, 5, 40] and lastSelectedId 3; with an empty %% field, only [12] is restored.
     */
    fun restoreCardsFromCode(decrypted: String) {
        // An empty second-card field selects the single-card form.
        val cp = decrypted.substringAfter("%").substringBefore('%')
        if (cp != "") {
            // A three-slot list is installed in CardPicker.drawnCards before the fields are
            // parsed, so a parse failure leaves zeros in the remaining slots.
            val drawnCards1 = arrayListOf(0, 0, 0).also { CardPicker.drawnCards = it }
            // toInt throws NumberFormatException if the field between the & markers is empty or
            // not a number.
            drawnCards1[0] = decrypted.substringAfter("&").substringBefore('&').toInt()
            val drawnCards2 = CardPicker.drawnCards!!
            drawnCards2[1] = decrypted.substringAfter("%").substringBefore('%').toInt()
            val drawnCards3 = CardPicker.drawnCards!!
            drawnCards3[2] = decrypted.substringAfter("$").substringBefore('$').toInt()
            // The spread id field is optional; an empty ! pair leaves lastSelectedId unchanged.
            val sp = decrypted.substringAfter("!").substringBefore('!')
            if (sp != "") {
                lastSelectedId = decrypted.substringAfter("!").substringBefore('!').toInt()
            }
        } else {
            val drawnCards = arrayListOf(0).also { CardPicker.drawnCards = it }
            drawnCards[0] = decrypted.substringAfter("&").substringBefore('&').toInt()
        }
    }

    /**
     * Launches the installed app by package name in a new task, or opens appLink when no launch
     * intent exists.
     */
    fun openApp(appName: String, appLink: String) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity.
        val pkg = packageManager.getLaunchIntentForPackage(appName)
        if (pkg != null) {
            pkg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(pkg)
        } else {
            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(appLink)))
        }
    }

    fun getMenu(): Menu? {
        return menu
    }

    /**
     * Attaches onFadeTouch with fresh holders for the saved alpha and scale, replacing any earlier
     * touch listener. The view must not be null.
     */
    fun addAnimToBtn(btn: View?) {
        val origScale = Ref.FloatRef()
        val currentScale = Ref.FloatRef()
        btn!!.setOnTouchListener { v, event -> onFadeTouch(origScale, currentScale, v, event) }
    }

    /**
     * Attaches the simple shrink effect; a null view is ignored.
     */
    fun addAnimToBtnShare(btn: View?) {
        btn?.setOnTouchListener { v, event -> onPressTouch(v, event) }
    }

    fun getAdCallback(): Callback? {
        return adCallback
    }

    /**
     * Limits the article language to the seven supported codes, defaults to "en", and fetches on a
     * new thread. onLoadFinished stops the spinner started here.
     */
    fun initLanguageAndLoad() {
        showRefreshSpinner(true)
        val languageArray = listOf("es", "pt", "fr", "de", "it", "en", "pl")
        val languageHolder = Ref.ObjectRef<String>()
        languageHolder.element = Locale.getDefault().language
        // Example: "ja" becomes "en", while "pt" is kept.
        if (!languageArray.contains(languageHolder.element)) {
            languageHolder.element = "en"
        }
        val activity = this
        Thread { fetchArticles(languageHolder, activity) }.start()
    }

    /**
     * true hides the overlay and then rebuilds it with message on a worker thread; false only
     * hides it.
     */
    fun hideLoadingWithMessage(hideLoading: Boolean, message: String = "") {
        // A hide that arrives before the posted show (a fast failure) cancels that show.
        loadingWanted = hideLoading
        binding.loadingView.clearAnimation()
        binding.loadingView.setVisibility(View.INVISIBLE)
        if (hideLoading) {
            val activity = this
            Thread { showLoading(activity, message) }.start()
        }
    }

    /**
     * Starts the spinner only if it is not already running. Any exception is ignored.
     */
    fun showRefreshSpinner(state: Boolean) {
        try {
            if (state) {
                if (!binding.refreshSpinner.isStart()) {
                    binding.refreshSpinner.start()
                }
            } else {
                binding.refreshSpinner.stop()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Returns the live price map, so the entries put through it are what refreshPricing shows.
     */
    fun getCache(): MutableMap<String, Pair<String, Double>> {
        return cache
    }

    fun getRewardedAd(): RewardedAd? {
        return rewardedAd
    }

    /**
     * Starts the content feed fetch on a new thread; parseContent calls this again after a failed
     * parse.
     */
    fun loadContentAsync() {
        val activity = this
        Thread { fetchTarotContent(activity) }.start()
    }

    /**
     * Reads the activity's own preferences file; null means the key was never saved.
     */
    fun getPreferenceString(key: String): String? {
        return getPreferences(MODE_PRIVATE).getString(key, null)
    }

    /**
     * Startup order: layout, back handling, the permission launcher, the feed fetch and the
     * backdrop images come first. Saved settings follow, then the premium check that begins the
     * intro and consent chain, the daily alarm, the players and navigation. The shared-link
     * restore comes last, because it needs the navController set just before it.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = LayoutBinding.inflate(layoutInflater)
        val layout: RelativeLayout = binding.root
        setContentView(layout)
        // Back presses go to handleBack while this activity is started.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@MainActivity.handleBack()
            }
        }
        onBackPressedDispatcher.addCallback(this, backCallback)
        requestNotificationPermission()
        loadContentAsync()
        // The deep-link data is read early but used only after navigation is set up.
        val data: Uri? = intent?.data
        loadWallpaperImages()
        // hiddenOnStartView is GONE and invisibleOnStartView INVISIBLE from the start; the second
        // one still takes layout space.
        binding.hiddenOnStartView.setVisibility(View.GONE)
        val musicSetting = getFloatPref("music")
        // -1 marks an unset preference; the stored value is the 0 to 1 fraction the slider saves,
        // shown on the 0 to 100 bar, for example 0.5 becomes 50.
        if (musicSetting != -1.0f) {
            musicVolume = musicSetting
            binding.volumeSeekBar.setProgress((musicVolume * 100).toInt())
        }
        // Starts either the premium path or the intro and consent chain.
        checkPremiumStatus()
        scheduleNotifications()
        // Unset counts as on, the same as an explicit 1.
        if (getFloatPref("backAnim") == -1.0f) {
            animationsEnabled = true
            setBackAnimation(true)
            binding.vibrationSwitch.setChecked(true)
        } else if (getFloatPref("backAnim") == 0.0f) {
            animationsEnabled = false
            binding.vibrationSwitch.setChecked(false)
            setBackAnimation(false)
        } else {
            animationsEnabled = true
            binding.vibrationSwitch.setChecked(true)
            setBackAnimation(true)
        }
        // Notifications also default to on when never set.
        if (getFloatPref("notis") == -1.0f) {
            binding.soundSwitch.setChecked(true)
        } else {
            binding.soundSwitch.setChecked(getFloatPref("notis") != 0.0f)
        }
        ambientPlayer = MediaPlayer.create(this, R.raw.card_slide)
        ambientPlayer2 = MediaPlayer.create(this, R.raw.card_slide)
        musicPlayer = MediaPlayer.create(this, R.raw.card_slide)
        cardPlayer = MediaPlayer.create(this, R.raw.card_slide)
        cardSoundThree = MediaPlayer.create(this, R.raw.card_slide)
        cardSoundFour = MediaPlayer.create(this, R.raw.card_slide)
        bellPlayer = MediaPlayer.create(this, R.raw.card_slide)
        flipSoundOne = MediaPlayer.create(this, R.raw.card_flip)
        flipSoundThree = MediaPlayer.create(this, R.raw.card_flip)
        clickPlayer = MediaPlayer.create(this, R.raw.card_flip)
        binding.invisibleOnStartView.setVisibility(View.INVISIBLE)
        // navController must be ready before the deep-link branch below navigates.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        NavigationUI.setupActionBarWithNavController(this, navController)
        if (data != null) {
            val pathSegments = data.pathSegments
            // The code is the last path segment of the link.
            val segment = pathSegments[pathSegments.size - 1]
            var decrypted: String
            try {
                // A code that cannot be decrypted becomes empty, has no markers, and is ignored.
                decrypted = Decryptor.decrypt(segment)
            } catch (e: Exception) {
                e.printStackTrace()
                decrypted = ""
            }
            // A valid shared code contains exactly ten delimiter characters.
            var markerCount = 0
            // Counts all five marker characters together, so a code with five matched pairs gives
            // exactly ten.
            for (ch in decrypted) {
                if (ch == '!' || ch == '*' || ch == '$' || ch == '%' || ch == '&') {
                    markerCount++
                }
            }
            if (markerCount == 10) {
                val spread = decrypted.substringAfter("*").substringBefore('*')
                openedFromLink = true
                restoreCardsFromCode(decrypted)
                // The spread name is compared in lower case. An unknown name still restores the
                // cards but does not navigate.
                when (spread.lowercase(Locale.ROOT)) {
                    "gitanotarot" -> {
                        MenuFragment.category = "gitano"
                        navController.navigate(R.id.resultFragment)
                    }
                    "cartadiaria" -> navController.navigate(R.id.diarioTarotResult)
                    "sinotarot" -> {
                        MenuFragment.category = "carta"
                        navController.navigate(R.id.sinoTarotResult)
                    }
                }
            }
        }
        startupFlag = false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        // Stored for setupPrivacyMenu and updateMenuIcon, which cannot act before this runs.
        this.menu = menu
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops sensor updates for releasableView when the activity is destroyed.
        binding.releasableView.unregisterSensorManager()
    }

    /**
     * Menu actions. infoDack toggles the paywall; the other items open settings, the privacy page,
     * the privacy dialog, the share chooser or the store page.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.ajustes -> setupControls()
            R.id.privacy -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/privacy-policy/")))
            R.id.disclaimer -> showPrivacyDialog()
            R.id.infoDack -> {
                // The same menu item opens or closes the paywall, depending on whether it is
                // VISIBLE.
                if (binding.buypanel.getVisibility() != View.VISIBLE) {
                    showBuyPanel()
                } else {
                    hideBuyPanel()
                }
            }
            R.id.share -> shareText()
            R.id.popUpRate -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * After a return from the store page, offers the share prompt once; setupShareSection still
     * checks its own saved flag.
     */
    override fun onResume() {
        super.onResume()
        if (storePageOpened) {
            // Cleared first, so a second resume does not show the prompt again.
            storePageOpened = false
            setupShareSection()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Adds an "Opened" entry to the saved state before the framework saves its own.
        outState.putBoolean("Opened", true)
        super.onSaveInstanceState(outState)
    }

    /**
     * getIdentifier returns 0 for an unknown name and getString(0) throws, so a missing resource
     * yields "".
     */
    fun getStringByName(name: String): String {
        try {
            return resources.getString(resources.getIdentifier(name, "string", packageName))
        } catch (_: Exception) {
            return ""
        }
    }

    /**
     * Returns "" rather than null for an unset key, which saveReading relies on.
     */
    fun getSharedPreferenceValue(param: String): String? {
        return this.getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE).getString(param, "")
    }

    /**
     * Maps a deck key to its icon. null, "carta" and any unknown key get icon_default.
     */
    fun getDeckIconRes(deck: String?): Int {
        if (deck == "angels") {
            return R.drawable.icon_angel
        } else if (deck == "egipcio") {
            return R.drawable.icon_egypt
        } else if (deck == "brujas") {
            return R.drawable.icon_witches
        } else if (deck == "dinero") {
            return R.drawable.icon_prosperity
        } else if (deck == "salud") {
            return R.drawable.icon_health
        } else if (deck == "trabajo") {
            return R.drawable.icon_job
        } else if (deck == "amor") {
            return R.drawable.icon_love
        } else if (deck == "gitano") {
            return R.drawable.icon_gypsy
        } else if (deck == "carta" || deck == null) {
            return R.drawable.icon_default
        } else if (deck == "esp") {
            return R.drawable.icon_celtic
        } else if (deck == "rider") {
            return R.drawable.icon_rider
        } else if (deck == "sino") {
            return R.drawable.icon_sino
        } else if (deck == "mnegro") {
            return R.drawable.icon_bn
        } else if (deck == "destino") {
            return R.drawable.icon_destiny
        } else {
            return R.drawable.icon_default
        }
    }

    /**
     * Premium users never see it. The dialog cannot be dismissed by tapping outside or pressing
     * back, only by its button.
     */
    fun showRestartDialog() {
        if (adsBlocked) return
        val language = Locale.getDefault().language
        val title = when (language) {
            "es" -> "Cambios Guardados"
            "pt" -> "Alterações Salvas"
            "fr" -> "Modifications Enregistrées"
            "de" -> "Änderungen Gespeichert"
            "it" -> "Modifiche Salvate"
            "pl" -> "Zmiany Zapisane"
            else -> "Changes Saved"
        }
        val message = when (language) {
            "es" -> "Reinicia la app para que se apliquen los cambios."
            "pt" -> "Reinicie o aplicativo para aplicar as alterações."
            "fr" -> "Redémarrez l'application pour appliquer les modifications."
            "de" -> "Starten Sie die App neu, um die Änderungen zu übernehmen."
            "it" -> "Riavvia l'app per applicare le modifiche."
            "pl" -> "Uruchom ponownie aplikację, aby zastosować zmiany."
            else -> "Restart the app to apply the changes."
        }
        val ok = when (language) {
            "es" -> "Aceptar"
            "pt" -> "Aceitar"
            "fr" -> "Accepter"
            "de" -> "Akzeptieren"
            "it" -> "Accetta"
            "pl" -> "Akceptuj"
            else -> "OK"
        }
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
            .setPositiveButton(ok) { di, which -> dismissDialog(di, which) }
            .setCancelable(false)
            .show()
    }

    /**
     * On API 26 and above, creates the notification channel and sets a daily inexact alarm to
     * Broadcast at 09:35 local time.
     */
    fun scheduleNotifications() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("tirada.tarot.tarotmarsella", "TAROT", NotificationManager.IMPORTANCE_HIGH)
            channel.description = "TAROT PRO"
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
            // The target time starts as 09:35:00 on the current day.
            val cal = Calendar.getInstance()
            // 09:35:00 today.
            cal[Calendar.HOUR_OF_DAY] = 9
            cal[Calendar.MINUTE] = 35
            cal[Calendar.SECOND] = 0
            // If 09:35 has already passed, the first alarm moves to the next day so it does not
            // fire at once.
            if (Calendar.getInstance().after(cal)) {
                cal.add(Calendar.DAY_OF_MONTH, 1)
            }
            // Request code 0 with the same intent gives the same PendingIntent, so repeated starts
            // replace the alarm instead of adding another.
            val pending = PendingIntent.getBroadcast(
                this, 0,
                Intent(this, Broadcast::class.java), PendingIntent.FLAG_IMMUTABLE
            )
            (getSystemService(ALARM_SERVICE) as AlarmManager).setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.timeInMillis, AlarmManager.INTERVAL_DAY, pending)
        }
    }

    /**
     * Returns the localized deck name, or "" for any key not listed.
     */
    fun getDeckName(deck: String?): String {
        if (deck == "rider") return getString(R.string.rider)
        else if (deck == "mnegro") return getString(R.string.bn)
        else if (deck == "brujas") return getString(R.string.witches)
        else if (deck == "egipcio") return getString(R.string.egipcio)
        else if (deck == "esp") return getString(R.string.celtic)
        else if (deck == "angel") return getString(R.string.angels)
        else if (deck == "gitano") return getString(R.string.gitano)
        else if (deck == "carta") return getString(R.string.carta)
        else if (deck == "celta") return getString(R.string.celt)
        else return ""
    }

    /**
     * Returns the spread label for the five known keys, and an empty string otherwise.
     */
    fun getSpreadLabel(i: String?): CharSequence {
        when (i) {
            "cuatro" -> return getString(R.string.label_four)
            "una" -> return getString(R.string.label_one)
            "sino" -> return getString(R.string.label_sino)
            "cinco" -> return getString(R.string.label_five)
            "3cartas" -> return getString(R.string.label_three)
        }
        return ""
    }


    /**
     * Shows a loaded rewarded ad, or requests one when none is ready. The reward holder is local
     * to this showing, so onComplete fires only for a reward earned during it; on dismissal, the
     * next ad is requested.
     */
    fun showRewardedAd() {
        if (rewardedAd != null) {
            val reward = Ref.BooleanRef()
            rewardedAd!!.show(this@MainActivity,
                OnUserEarnedRewardListener { it ->
                    // Handle the reward.
                    this@MainActivity.onUserEarnedReward(reward, it)
                })
            // The content callback is set right after show is called, and it clears the field on
            // display.
            rewardedAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    loadRewardedAd()
                    if (reward.element) this@MainActivity.getAdCallback()?.onComplete()
                }

                override fun onAdShowedFullScreenContent() {
                    rewardedAd = null
                }
            }
        } else {
            loadRewardedAd()
        }
    }


    fun formatDate(s: String?): String {
        // s is a millisecond timestamp as text. null fails at the !! below and non-digits fail in
        // toLong. The result is day/month/year without zero padding, in the device's time zone.
        val timestamp: Long? = s?.toLong()

        // Crear un objeto `Calendar` con el timestamp
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp!!

        // Obtener los valores
        val day: Int = calendar.get(Calendar.DATE)
        val month: Int =
            calendar.get(Calendar.MONTH) + 1 // Se suma 1 porque los meses en el calendario comienzan en 0 (enero es 0, diciembre es 11)
        val year: Int = calendar.get(Calendar.YEAR)

        // Mostrar la fecha en un String

        return day.toString() + "/" + month + "/" + year
    }

    // El código para mostrar la ventana emergente para el privacy options
    fun showPrivacyDialog() {
        try {
            if (!MainActivity.adsBlocked) {
                var titleText = "Privacy Settings"
                var positiveText = "Review"
                var negativeText = "Cancel"
                var msg = "Would you like to review or change your privacy settings?"
                var lang = Locale.getDefault().language

                when (lang) {
                    "es" -> {
                        titleText = "Ajustes de Privacidad"
                        msg = "¿Deseas revisar o cambiar tus ajustes de privacidad?"
                        positiveText = "Revisar"
                        negativeText = "Cancelar"
                    }

                    "it" -> {
                        titleText = "Impostazioni Privacy"
                        msg = "Vuoi rivedere o modificare le tue impostazioni sulla privacy?"
                        positiveText = "Rivedere"
                        negativeText = "Annulla"
                    }

                    "de" -> {
                        titleText = "Datenschutzeinstellungen"
                        msg =
                            "Möchten Sie Ihre Datenschutzeinstellungen überprüfen oder ändern?"
                        positiveText = "Überprüfen"
                        negativeText = "Abbrechen"
                    }

                    "fr" -> {
                        titleText = "Paramètres de Confidentialité"
                        msg =
                            "Souhaitez-vous revoir ou modifier vos paramètres de confidentialité?"
                        positiveText = "Revoir"
                        negativeText = "Annuler"
                    }

                    "pl" -> {
                        titleText = "Ustawienia Prywatności"
                        msg =
                            "Czy chcesz przejrzeć lub zmienić swoje ustawienia prywatności?"
                        positiveText = "Przejrzeć"
                        negativeText = "Anuluj"
                    }

                    "pt" -> {
                        titleText = "Configurações de Privacidade"
                        msg =
                            "Deseja rever ou alterar suas configurações de privacidade?"
                        positiveText = "Rever"
                        negativeText = "Cancelar"
                    }
                }



                // Crear el AlertDialog.Builder
                val dialogBuilder = AlertDialog.Builder(this)
                // Neither dialog closes on an outside tap; a button closes it, and the positive
                // one here goes on to onDialogConfirm.
                dialogBuilder.setTitle(titleText)
                dialogBuilder.setMessage(msg)
                    .setPositiveButton(positiveText) { dialog, id ->
                        this.onDialogConfirm(this, dialog, id)

                    }
                    .setNegativeButton(negativeText) { dialog, id ->


                        dismissAlert(dialog, id)

                    }
                    .setCancelable(false) // Impedir el cierre al tocar fuera del diálogo

                // Mostrar el AlertDialog
                val alertDialog = dialogBuilder.create()
                alertDialog.show()
            } else {
                // Definir el texto según el idioma
                var titleText = "Privacy Information"
                var positiveText = "Understood"
                var msg = "As a premium user or outside the European Community, you do not need to adjust your privacy settings."
                var lang = Locale.getDefault().language

                when (lang) {
                    "es" -> {
                        titleText = "Información de Privacidad"
                        msg = "Como usuario premium o fuera de la Comunidad Europea, no necesitas ajustar tus opciones de privacidad."
                        positiveText = "Entendido"
                    }

                    "it" -> {
                        titleText = "Informazioni sulla Privacy"
                        msg = "Come utente premium o al di fuori della Comunità Europea, non è necessario modificare le impostazioni sulla privacy."
                        positiveText = "Capito"
                    }

                    "de" -> {
                        titleText = "Datenschutzinformationen"
                        msg = "Als Premium-Nutzer oder außerhalb der Europäischen Gemeinschaft müssen Sie Ihre Datenschutzeinstellungen nicht anpassen."
                        positiveText = "Verstanden"
                    }

                    "fr" -> {
                        titleText = "Informations sur la Confidentialité"
                        msg = "En tant qu'utilisateur premium ou hors de la Communauté Européenne, vous n'avez pas besoin de modifier vos paramètres de confidentialité."
                        positiveText = "Compris"
                    }

                    "pl" -> {
                        titleText = "Informacje o Prywatności"
                        msg = "Jako użytkownik premium lub poza Wspólnotą Europejską, nie musisz dostosowywać ustawień prywatności."
                        positiveText = "Rozumiem"
                    }

                    "pt" -> {
                        titleText = "Informações de Privacidade"
                        msg = "Como usuário premium ou fora da Comunidade Europeia, você não precisa ajustar suas configurações de privacidade."
                        positiveText = "Entendi"
                    }
                }


                // Crear el AlertDialog.Builder
                val dialogBuilder = AlertDialog.Builder(this)
                dialogBuilder.setTitle(titleText)
                    .setMessage(msg)
                    .setPositiveButton(positiveText) { dialog, id ->
                        dismissPrompt(dialog, id)
                    }
                    .setCancelable(false) // Impedir el cierre al tocar fuera del diálogo

                // Crear el AlertDialog
                val alertDialog = dialogBuilder.create()

                // Mostrar el AlertDialog
                alertDialog.show()
            }
        } catch (_: Exception) {
        }


    }
    // Función para verificar el consentimiento IABTCF guardado

    fun hasConsent(context: Context): Boolean {
        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        val purposeConsents: String? = prefs.getString("IABTCF_PurposeConsents", "")
        val vendorConsents: String? = prefs.getString("IABTCF_VendorConsents", "")
        val vendorLI: String? = prefs.getString("IABTCF_VendorLegitimateInterests", "")
        val purposeLI: String? = prefs.getString("IABTCF_PurposeLegitimateInterests", "")
        // Position checked in both vendor strings.
        val vendorId = 755

        val hasGoogleVendorConsent: Boolean = isFlagSet(vendorConsents, vendorId)
        val hasGoogleVendorLI: Boolean = isFlagSet(vendorLI, vendorId)

        // Purposes 1, 3 and 4 must each be set in the purpose consents, and the vendor consent
        // flag must hold. Purposes 2, 7, 9 and 10 each pass either by consent together with vendor
        // consent, or by legitimate interest together with vendor legitimate interest.
        val requiredPurposesLI = listOf(1, 3, 4)
        val requiredPurposesConsent = listOf(2, 7, 9, 10)

        return allCardsMatch(requiredPurposesLI, purposeConsents!!, hasGoogleVendorConsent) &&
                checkPairs(
                    requiredPurposesConsent,
                    purposeConsents,
                    purposeLI!!,
                    hasGoogleVendorConsent,
                    hasGoogleVendorLI
                )
    }

    /**
     * Every float setting reads -1 when unset, and callers test for that value.
     */
    fun getFloatPref(code: String): Float {
        return this.getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE).getFloat(code, -1F)
    }


    fun showToast(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Called from onLoadResult when the privacy options form closes without error. Without
     * sufficient consent, and when not premium, the config check decides the layout. Otherwise the
     * consent panel closes, and ads start or the restart dialog appears.
     */
    fun updateBanner() {
        if (!hasConsent(this) && !adsBlocked) {
            startConfigCheck()
        } else {

            binding.panelLayout.visibility = View.GONE
            if (binding.infoLayout.visibility == View.VISIBLE) {
                initAds()
            } else this.showRestartDialog()
        }

    }

    /**
     * Same file with -4 as the unset value; promptRating uses it to count toward the first rating
     * prompt.
     */
    fun getFloatPrefAlt(code: String): Float {
        return this.getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE).getFloat(code, -4F)
    }

    /**
     * Decides whether to show the rating row, otherwise hands over to promptBuyPan. A "rated"
     * value of 1 means done. An unset "rated" reads -4 and rises by one on each eligible call, -4
     * to -3, -3 to -2, -2 to -1, and at -1 the row is shown, so on the fourth eligible call.
     */
    fun promptRating() {
        if (getFloatPrefAlt("rated") == 1F) {
            promptBuyPan()
            return
        }
        val value = getFloatPrefAlt("rated")
        // Minutes since the last "later" tap; an unset time counts as 100 so the 45-minute gate
        // passes. Example: a tap 30 minutes ago gives 30, and the row waits.
        val lastSave =
            if (getFloatPref("lastrated") == -1F) 100L else TimeUnit.MILLISECONDS.toMinutes((System.currentTimeMillis() - getFloatPref(
                "lastrated"
            )).toLong())
        // After a "later" tap the value stays -1, so the row returns once 45 minutes have passed.
        if (lastSave >= 45 && value == -1F) {
            binding.headerLayout.startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.menuback
                )
            )
            binding.bodyLayout.startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.scalereadings
                )
            )
            // Each star forwards its position; the handlers are set each time the row is shown.
            binding.backButton.setOnClickListener {
                onStarOneClick(this@MainActivity, it)
            }
            binding.menuButton.setOnClickListener {
                onStarTwoClick(this@MainActivity, it)
            }
            binding.tool14.setOnClickListener {
                onStarThreeClick(this@MainActivity, it)
            }
            binding.shareButton.setOnClickListener {
                onStarFourClick(this@MainActivity, it)
            }
            binding.playButton.setOnClickListener {
                onStarFiveClick(this@MainActivity, it)
            }

            // Order matters: setSelectedRating marks buttons 0 to rating - 1, so the first star
            // view must come first.
            buttons = ArrayList()
            buttons = arrayListOf(
                binding.backButton,
                binding.menuButton,
                binding.tool14,
                binding.shareButton,
                binding.playButton
            )
            binding.headerLayout.visibility = View.VISIBLE
            this.addAnimToBtn(binding.timeText)
            this.addAnimToBtn(binding.nameText)
            // Of the two action texts, one closes the row for good and the other postpones it.
            binding.timeText.setOnClickListener {

                onRateClicked(this@MainActivity, it)
            }
            binding.nameText.setOnClickListener {

                onRateLaterClicked(this@MainActivity, it)
            }
        } else if (lastSave >= 45) {
            // Only values below -1 are raised; other values stay as stored.
            if (value < -1F) {
                saveFloat(value + 1, "rated")
            }
            binding.headerLayout.visibility = View.GONE

            promptBuyPan()
        } else promptBuyPan()

    }


    /**
     * Appends the current reading to "saves" when liked. The stored value is comma-separated JSON
     * objects without enclosing brackets, so it is not a JSON array on its own. With liked false,
     * the whole value is replaced by the companion's language.
     */
    fun saveReading(liked: Boolean = false) {
        if (liked) {
            // Example: drawn cards [3, 17, 40] give "3,17,40", and a single card [8] gives "8".
            var cartas =
                if (CardPicker.drawnCards!!.size > 1) "" else CardPicker.drawnCards!![0].toString()
            if (CardPicker.drawnCards!!.size > 1) {
                for (i in CardPicker.drawnCards!!.indices) {
                    cartas = if (i == 0)
                        cartas + CardPicker.drawnCards!![i]
                    else
                        "$cartas,${CardPicker.drawnCards!![i]}"
                }
            }
            // getSharedPreferenceValue returns "" when unset, so !! holds and no comma is added
            // before the first entry.
            val tip: String = this@MainActivity.getSharedPreferenceValue("saves")!!

            // cardname comes from MenuFragment.category, topic from MenuFragment.deckName and
            // tipotarot from picktarot.selection, all inserted as they stand; time is the current
            // millisecond clock.
            this.saveSetting(
                "saves",
                tip + (if (tip != "") "," else "") + "{\"cardname\":\"${MenuFragment.category}\", \"cartas\": \"${cartas}\",\"topic\":\"${MenuFragment.deckName}\",\"tipotarot\":\"${picktarot.selection}\",\"time\":\"${System.currentTimeMillis()}\"}"
            )

        } else {
            this.saveSetting("saves", language)
        }
    }
}
