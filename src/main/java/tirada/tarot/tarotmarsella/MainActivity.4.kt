package tirada.tarot.tarotmarsella

import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.binding.LayoutBinding
import kotlin.jvm.internal.Ref
import network.AiRequest
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

class MainActivity : AppCompatActivity() {
    private var menu: Menu? = null
    private var busy: Boolean = false


    private var interstitialAd: InterstitialAd? = null


    private lateinit var binding: LayoutBinding


    private val cache: MutableMap<Any, Any> = mutableMapOf()


    class AdConfig(
        var name: String? = "",
        var description: String? = "",
        var imageUrl: String? = "",
        var availability: Int = 0
    )

    private fun initAds() {
        if (!adsBlocked) {
            // A stored value of exactly 1f marks the user as under the age of consent. This must
            // be set before MobileAds.initialize so it applies to every request.
            if (getFloatPref("underage") == 1f) {
                val request = RequestConfiguration.Builder().setTagForUnderAgeOfConsent(
                    RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE
                ).build()
                MobileAds.setRequestConfiguration(request)
            }
            MobileAds.initialize(this) { initializationStatus -> logInitStatus(initializationStatus) }
            val adRequest = AdRequest.Builder().build()
            // Blocks descendant focus so the banner cannot take focus from the content.
            binding.adContainer.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            val view = AdView(this)
            binding.adContainer.addView(view)
            // The size is set right after the view is attached and before loadAd, because the
            // banner needs a size before it loads.
            view.setAdSize(getAdSize())
            view.adUnitId = "YOUR_BANNER_AD_UNIT_ID"
            view.loadAd(adRequest)
            val activity = this@MainActivity
            binding.adButton.setOnClickListener(View.OnClickListener { view: View? ->
                showInterstitial(activity, view)
            })
            val animation = AnimationUtils.loadAnimation(this, 2130772004)
            // The interstitial is loaded here only when adsDisabled is false. Otherwise one is
            // loaded only if none is held yet.
            if (!adsDisabled) {
                InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            this@MainActivity.setBackupInterstitialAd(interstitialAd)
                            this@MainActivity.setBusy(true)
                            binding.adButton.visibility = View.VISIBLE
                            binding.adIcon.visibility = View.VISIBLE
                            binding.adLoadingView.visibility = View.GONE
                            binding.adLoadingView.g()
                            binding.adIcon.startAnimation(animation)
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            this@MainActivity.setBackupInterstitialAd(null)
                        }
                    })
                supportActionBar!!.hide()
            } else if (interstitialAd == null) {
                loadInterstitialAd()
            }
            // The reveal animation starts 7000 ms after setup, whether or not the interstitial has
            // loaded.
            Handler().postDelayed({ showRevealAnimation(activity, animation) }, 7000L)
        }
    }

    private fun applyConfig(config: AiRequest, flag: Ref.BooleanRef, activity: MainActivity) {
        try {
            val result = config.responseText()
            // Skips the update if the timeout or the error path has already applied a layout.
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

    interface Callback { fun onComplete() }

    /**
     * Runs on the main looper after 4000 ms. It only acts if no response has claimed the flag.
     */
    private fun onConfigTimeout(flag: Ref.BooleanRef, activity: MainActivity) {
        if (!flag.element) {
            flag.element = true
            setupButtons(activity)
            activity.binding.noticeView.visibility = View.GONE
        }
    }

    private fun startConfigCheck() {
        // Shared between the timeout, the network thread and applyConfig. Whichever path sets it
        // first decides the layout, and every later path does nothing.
        val flag = Ref.BooleanRef()
        val handler = Handler(Looper.getMainLooper())
        val activity = this
        // Falls back to the default layout if the config does not arrive in time
        val timeoutRunnable = Runnable { onConfigTimeout(flag, activity) }
        val networkThread = Thread {
            try {
                // Runs on a worker thread, so views must only be touched through runOnUiThread. A
                // failed or empty response leaves the timeout to decide the layout.
                val request = AiRequest("https://content.example/wicca/getConfig.php", "GET", arrayOf(), arrayOf())
                if (request.isSuccessful() && request.hasResponse()) {
                    // Cancels the fallback so the timeout cannot switch the layout back after the
                    // config has been applied.
                    handler.removeCallbacks(timeoutRunnable)
                    activity.runOnUiThread { applyConfig(request, flag, activity) }
                }
            } catch (e: Exception) {
                // Same fallback as onConfigTimeout. It runs on the worker thread, not the main
                // thread.
                if (!flag.element) {
                    flag.element = true
                    setupButtons(activity)
                    activity.binding.noticeView.visibility = View.GONE
                }
            }
        }
        // Posted before the thread starts, so removeCallbacks on a fast response always finds it.
        // After 4000 ms without a response, the default buttons are shown.
        handler.postDelayed(timeoutRunnable, 4000L)
        networkThread.start()
    }

    companion object {
        var adHelper: (() -> Unit)? = null
        var paywallHelper: ((String) -> Unit)? = null
        var adsBlocked: Boolean = false
        var adsDisabled: Boolean = false
        var consentForm: ((String) -> Unit)? = null
        var flipSoundOne: MediaPlayer? = null

        var ambientPlayer2: MediaPlayer? = null

        var bellPlayer: MediaPlayer? = null

        var currentLanguage = ""

        var currentArticle: Card? = null
        val articles = ArrayList<Card>()
        val deckCards = ArrayList<MenuFragment.CategoryItem>()

        private var appTag = "tarotpro"
        private var blurRadius: Float = 2.5f
        private var blurDownsample: Float = .15f

        private var adIntervalMs = 120000
        private var adCooldownMs = 0
        private var adFrequency = 3
        private var config = AdConfig()
        var results = ArrayList<AdConfig>()
        val selectedCards = ArrayList<MenuFragment.WallpaperEntry>()

        private fun fetchTarotContent(activity: MainActivity) {
            val response = AiRequest(
                "https://content.example/wicca/getTarotContent.php",
                "POST",
                arrayOf("lang", "app"),
                arrayOf(Locale.getDefault().language, activity.applicationContext.packageName)
            )
            if (response.isSuccessful() && response.hasResponse()) {
                activity.runOnUiThread { parseContent(activity, response) }
            }
        }

        private fun parseContent(activity: MainActivity, response: AiRequest) {
            try {
                // The response body is URL-encoded and must be decoded before it is parsed as
                // JSON.
                val content = activity.decodeUrl(response.responseText())
                val json = JSONObject(content)

                // Server values are in seconds and are stored in milliseconds. For example, maxmin
                // 120 gives 120000.
                adIntervalMs = json.getInt("maxmin") * 1000
                adCooldownMs = json.getInt("minTimeBetweenAds") * 1000
                adFrequency = json.getInt("adfreq")

                val articlesArray = json.getJSONArray("articles")
                for (i in 0 until articlesArray.length()) {
                    val obj = articlesArray.getJSONObject(i)
                    val card = Card(
                        title = obj.getString("id"),
                        icon = obj.getString("img"),
                        subtitle = obj.getString("title"),
                        wallpaper = ""
                    ).apply {
                        index = obj.getInt("views")
                        wallpaper = obj.getString("content")
                        text = obj.getString("voice")
                    }
                    articles.add(card)
                }

                val wallpaperCategoriesArray = json.getJSONArray("wallpapers_categ")
                for (i in 0 until wallpaperCategoriesArray.length()) {
                    val obj = wallpaperCategoriesArray.getJSONObject(i)
                    val item = MenuFragment.CategoryItem().apply {
                        tag = obj.getString("id")
                        cardId = obj.getString("tag")
                        imageUrl = obj.getString("title")
                    }
                    deckCards.add(item)
                }

                // This app's own category goes to the second place
                val idx = deckCards.indexOfFirst { it.cardId == appTag }
                // Moves this app's own category to index 1 and leaves the rest in order. For
                // example, with [a, b, c, tarotpro] the result is [a, tarotpro, b, c].
                if (idx != -1 && idx != 1) deckCards.add(1, deckCards.removeAt(idx))

                val reverseArray = json.getJSONArray("reverse")
                for (i in 0 until reverseArray.length()) {
                    val obj = reverseArray.getJSONObject(i)
                    results.add(
                        AdConfig(
                            name = obj.getString("name"),
                            description = obj.getString("id"),
                            imageUrl = obj.getString("img"),
                            availability = obj.getInt("availability")
                        )
                    )
                }
                // A placeholder entry is always kept at index 0, ahead of the server entries.
                results.add(0, AdConfig("", "", "", 0))

                // A stored selection takes priority. Without one, the placeholder's description is
                // used.
                var selectedDesc = activity.getPreferenceString("sel_rev")
                if (selectedDesc == null) {
                    selectedDesc = results.firstOrNull { it.description == "" }!!.description
                }
                paywallHelper?.invoke(selectedDesc!!)

                val wallpapersArray = json.getJSONArray("wallpapers")
                for (i in 0 until wallpapersArray.length()) {
                    val obj = wallpapersArray.getJSONObject(i)
                    val entry = MenuFragment.WallpaperEntry().apply {
                        title = obj.getString("id")
                        packageId = obj.getString("tags")
                        imageUrl = obj.getString("img")
                        bitlyLink = obj.getString("hd")
                    }
                    selectedCards.add(entry)
                }

                adHelper?.invoke()

            } catch (e: Exception) {
                Handler().postDelayed({ onRetry(activity) }, 5000L)
            }
        }

        /**
         * Makes a blocking network call, so it must run off the main thread. Only the UI updates
         * are posted to it. Requires currentArticle to be non-null.
         */
        private fun fetchArticles(lang: Ref.ObjectRef<String>, activity: MainActivity) {
            val response = AiRequest(
                "https://content.example/wicca/getArticleById.php",
                "POST",
                arrayOf("id", "lang"),
                arrayOf(currentArticle!!.title, lang.element)
            )
            if (response.isSuccessful() && response.hasResponse()) {
                val responseBody = response.responseText()
                if (responseBody != "") {
                    try {
                        val jsonArray = JSONArray(responseBody)
                        for (i in 0 until jsonArray.length()) {
                            // Each element overwrites the same currentArticle, so the last element
                            // in the array wins.
                            currentArticle!!.title = jsonArray.getJSONObject(i).getString("id")
                            currentArticle!!.subtitle = activity.decodeUrl(jsonArray.getJSONObject(i).getString("title"))
                            currentArticle!!.wallpaper = activity.decodeUrl(jsonArray.getJSONObject(i).getString("content"))
                            currentArticle!!.icon = jsonArray.getJSONObject(i).getString("img")
                            currentArticle!!.music = jsonArray.getJSONObject(i).getString("music")
                            currentArticle!!.text = jsonArray.getJSONObject(i).getString("voice")
                            // Percentages become fractions. For example, "80" gives 0.8. A
                            // non-numeric value throws and shows the load error.
                            currentArticle!!.volume = jsonArray.getJSONObject(i).getString("musicvol").toFloat() / 100f
                            currentArticle!!.pitch = jsonArray.getJSONObject(i).getString("voicevol").toFloat() / 100f
                            activity.runOnUiThread { showArticlesLoaded(activity) }
                        }
                    } catch (e: Exception) {
                        activity.runOnUiThread { showLoadError(activity) }
                    }
                    // Runs after either success or error, so music is always stopped once a
                    // non-empty body arrives.
                    activity.runOnUiThread { onLoadFinished(activity) }
                }
            }
        }

        private fun showArticlesLoaded(activity: MainActivity) { T.a_2.a(activity, 2131296778).F(2131296359) }
        private fun showLoadError(activity: MainActivity) { activity.showToast(activity.getString(2131886654)) }
        private fun showLoading(activity: MainActivity, auxiliary: String) {
            // The background is blurred before the loading view is shown. The post lets the blur
            // be applied before the view appears.
            activity.binding.loadingView.blurBackground(activity, activity.binding.loadingView, blurRadius, blurDownsample)
            activity.binding.loadingView.post { showLoadingView(activity, auxiliary) }
        }
        private fun showLoadingView(activity: MainActivity, auxiliary: String) {
            activity.binding.loadingText.text = auxiliary
            activity.binding.loadingView.visibility = View.VISIBLE
            activity.binding.loadingView.visibility = View.VISIBLE
            activity.binding.loadingView.startAnimation(AnimationUtils.loadAnimation(activity, 2130772006))
            activity.binding.loadingAnimation.e()
        }
        private fun onLoadFinished(activity: MainActivity) { activity.setMusicPlaying(false) }

        /**
         * Tries packageName1, then packageName2 if it is given, and finally the system chooser.
         * With an empty packageName1 the intent is unrestricted, so only a device with no handler
         * reaches the chooser.
         */
        private fun shareText(activity: MainActivity, subtitle: String?, item: Ref.ObjectRef<String>, packageName1: String, packageName2: String = "") {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, item.element)
            intent.type = "text/plain"
            intent.setPackage(packageName1)
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // The second package is an alternative app for the same service. Success returns
                // before the toast and the chooser.
                if (packageName2.isNotEmpty()) {
                    intent.setPackage(packageName2)
                    try {
                        activity.startActivity(intent)
                        return
                    } catch (ignored2: ActivityNotFoundException) {
                    }
                }
                // The "not installed" toast appears only when a specific app was requested. The
                // language code is taken from subtitle, and English is the default.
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
                fallback.putExtra(Intent.EXTRA_TEXT, item.element)
                fallback.type = "text/plain"
                // The fallback intent has no package, so the user can pick any app that accepts
                // text.
                activity.startActivity(Intent.createChooser(fallback, "Share"))
            }
        }

        private fun shareWhatsApp(activity: MainActivity, subtitle: String?, item: Ref.ObjectRef<String>, view: View?) {
            shareText(activity, subtitle, item, "com.whatsapp")
        }
        private fun shareTelegram(activity: MainActivity, subtitle: String?, item: Ref.ObjectRef<String>, view: View?) {
            shareText(activity, subtitle, item, "org.telegram.messenger", "org.thunderdog.challegram")
        }
        private fun shareInstagram(activity: MainActivity, subtitle: String?, item: Ref.ObjectRef<String>, view: View?) {
            shareText(activity, subtitle, item, "com.instagram.android")
        }
        private fun shareMessenger(activity: MainActivity, subtitle: String?, item: Ref.ObjectRef<String>, view: View?) {
            shareText(activity, subtitle, item, "com.facebook.orca", "com.facebook.katana")
        }
        private fun shareSnapchat(activity: MainActivity, subtitle: String?, item: Ref.ObjectRef<String>, view: View?) {
            shareText(activity, subtitle, item, "com.snapchat.android")
        }
        /**
         * An empty package leaves the share open to any app.
         */
        private fun shareGeneric(activity: MainActivity, subtitle: String?, item: Ref.ObjectRef<String>, view: View?) {
            shareText(activity, subtitle, item, "")
        }
    }
}
