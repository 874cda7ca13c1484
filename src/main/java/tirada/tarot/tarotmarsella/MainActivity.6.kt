package tirada.tarot.tarotmarsella

import T.F_2
import app.binding.LayoutBinding
import i1.G_2
import i1.o_2

import android.Manifest
import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import kotlin.math.roundToInt

class MainActivity : AppCompatActivity() {

    lateinit var navigation: F_2
    private lateinit var binding: LayoutBinding
    var interstitialAd: InterstitialAd? = null
    var backupInterstitialAd: InterstitialAd? = null
    var rewardedAd: RewardedAd? = null
    var adCallback: Callback? = null
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    var isBusy: Boolean = false
    var isReady: Boolean = false
    private var consentInformation: ConsentInformation? = null
    var isStarted: Boolean = false
    private var buyPromptCountdown: Int = 4
    var idleLabel: String = ""

    companion object {
        private var adCounter: Int = 0
        private var lastAdTime: Long = -1L
        private var adInterval: Int = 120000
        private var interstitialShown: Boolean = false
        private var adFrequency: Int = 3
        private var adsRemoved: Boolean = false
        private var adCooldown: Int = 0
        private var resultListener: ((Any?) -> Unit)? = null
        private var backgroundPlayer: MediaPlayer? = null
        private var soundPlayer: MediaPlayer? = null
        private var currentScreen: String = ""
        private val itemList = ArrayList<Any>()

        private fun onFirstOptionClick(activity: MainActivity, view: View) {
            activity.setSelectedRating(1)
        }

        private fun onSecondOptionClick(activity: MainActivity, view: View) {
            activity.setSelectedRating(2)
        }

    }

    class ItemInfo(
        var name: String = "",
        var description: String = "",
        var imageUrl: String = "",
        var count: Int = 0
    )

    interface Callback {
        fun onComplete()
    }

    private fun checkPairs(
        selectionIndices: List<Int>,
        firstKey: String,
        secondKey: String,
        skipFirst: Boolean,
        reverseOnly: Boolean
    ): Boolean {
        // Every index must pass: each index needs its flag under secondKey with reverseOnly set,
        // or its flag under firstKey with skipFirst set. An empty list returns true.
        for (index in selectionIndices) {

            val isFirst = isFlagSet(secondKey, index) && reverseOnly
            val isSecond = isFlagSet(firstKey, index) && skipFirst

            if (!isFirst && !isSecond) return false
        }
        return true
    }

    private fun allCardsMatch(
        selectionIndices: List<Int>,
        key: String,
        baseCondition: Boolean
    ): Boolean {
        // baseCondition is only returned when every index has its flag set; an empty list returns
        // baseCondition as is.
        for (index in selectionIndices) {
            if (!isFlagSet(key, index)) return false
        }
        return baseCondition
    }

    private fun loadWallpaperImages() {
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        var screenWidth = windowManager.defaultDisplay.width
        val backdropDrawable = this@MainActivity.getResources().getDrawable(R.drawable.wallpaper_2)
        var backdropHeight = backdropDrawable.intrinsicHeight
        var backdropWidth = backdropDrawable.intrinsicWidth
        // Scaling keeps the aspect ratio with integer division, e.g. 2160x3840 on a 1080 px wide
        // screen becomes 1080x1920. Narrower images keep their own size and are never scaled up.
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

    val hasRewardedAd: Boolean
        get() {
            return this.rewardedAd != null
        }

    fun loadImage(link: String, iv: ImageView) {
        Glide.with(this)
            .load(link)
            .apply(
                RequestOptions()
                    .transform(G_2(20))
            )
            .listener(ImageLoadListener(iv))
            .into(iv)
    }

    fun requestConsent(underage: Boolean) {

        // A stored value of exactly 1.0 under "underage" skips every consent step and goes
        // straight to ad setup.
        if (getFloatPref("underage") == 1.0f) {
            initAds()
        } else {
            val activity = this@MainActivity

            if (!underage) {
                // The spinner is shown and the container dimmed and disabled only while the panel
                // is visible; restoreControls undoes these four changes.
                if (binding.panelLayout.visibility == View.VISIBLE) {
                    binding.firstSpinner.visibility = View.VISIBLE
                    binding.firstSpinner.e()
                    binding.containerLayout.isEnabled = false
                    binding.containerLayout.alpha = 0.6f
                }

                UserMessagingPlatform.c(activity) { formError ->
                    onLoadResult(activity, formError)
                }

            } else {
                binding.overlayLayout.visibility = View.GONE

                // The consent info object is stored on the activity so it can be used after the
                // asynchronous update returns in setupPrivacyMenu or onRetryResult.
                val params = ConsentRequestParameters.Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build()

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

    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                // The launcher is registered inside this call, so it must run before the activity
                // is started; registering later throws, and the catch below then skips the request
                // silently.
                requestPermissionLauncher = registerForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { isGranted -> onPermissionResult(isGranted) }

                val hasPermission = ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                )

                // Request only if we haven't asked before
                if (hasPermission != PackageManager.PERMISSION_GRANTED &&
                    getFloatPref("askedPushPermission") == -1f
                ) {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    saveFloat(1f, "askedPushPermission")
                }
            } catch (e: Exception) {
                // Permission launcher failed
            }
        }
    }

    fun showAdIfDue() {
        val currentTime = System.currentTimeMillis()

        // adCounter lives in the companion, so it keeps counting across activity instances in one
        // process. The call with counter 0 never shows an ad, the call with counter 1 always
        // tries, and the counter is incremented after every call whichever branch ran.
        when (adCounter) {
            0 -> {
                // First time - do nothing
            }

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
                        // Example with adInterval 120000 and adFrequency 3: an ad is shown once
                        // two minutes have passed since the last one, or otherwise on counters 4,
                        // 7, 10 and so on, since (adCounter - 1) % 3 == 0 there. lastAdTime is
                        // reset only when a show is attempted.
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

        // The increment happens even when no ad was shown, so frequency counts calls to this
        // method, not ads shown.
        adCounter++
    }

    fun promptBuyPan() {
        // Check if buypan flag is not set (-1) and counter reached 0
        if (getFloatPref("buypan") == -1f && !adsRemoved) {
            buyPromptCountdown--

            if (buyPromptCountdown == 0) {
                hideAndStartThread()
                saveFloat(1f, "buypan")
            }
        }
    }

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

    fun decodeUrl(url: String): String {
        return try {
            // Decoding turns "+" into a space; a malformed percent sequence throws
            // IllegalArgumentException, which this catch does not handle.
            URLDecoder.decode(url, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            url // Return original if decoding fails
        }
    }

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
        // saveSetting, saveFloat and saveFloatSetting write to the same named file, while
        // saveString uses the activity-private preferences, so values saved there are not seen by
        // readers of the named file.
        val prefs: SharedPreferences = getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString(param, value)
        editor.apply()
    }

    fun handleBack() {
        // Hide the blur view if it is visible
        if (binding.blurView.visibility == View.VISIBLE) {
            binding.blurView.clearAnimation()
            binding.blurView.visibility = View.GONE
            return
        }

        // Ignore back while the blur background is visible
        if (binding.backgroundBlur.visibility == View.VISIBLE) {
            return
        }

        // Check if custom back handler exists in wallpapers
        if (wallpapers.backHandler != null) {
            // A handler that throws is dropped, so the next back press falls through to screen
            // routing instead of failing again.
            try {
                val handler = wallpapers.backHandler
                handler?.invoke()
            } catch (e: Exception) {
                // Clear invalid handler and navigate to the default destination
                wallpapers.backHandler = null
                Navigation.findNavController(this, R.id.compositestatusstructure).navigate(R.id.toastTabmode)
            }
            return
        }

        // Handle navigation based on current screen
        if (currentScreen == "artres") {
            currentScreen = "articles"
            Navigation.findNavController(this, R.id.compositestatusstructure).navigate(R.id.compositestatuskeyfromstructure)
        } else if (currentScreen == "menu") {
            // Current screen is menu and empty layout not visible
            val showAd = binding.emptyLayout.visibility != View.VISIBLE
            if (showAd) {
                setupAdSection()
            }
        } else if (currentScreen == "result") {
            currentScreen = ""
            Navigation.findNavController(this, R.id.compositestatusstructure).navigate(R.id.toastTabmode)
        } else if (currentScreen == "meaning") {
            currentScreen = ""
            Navigation.findNavController(this, R.id.compositestatusstructure).K()
        } else if (currentScreen == "saves") {
            currentScreen = ""
            Navigation.findNavController(this, R.id.compositestatusstructure).K()
        } else if (currentScreen == "picker") {
            currentScreen = ""
            Navigation.findNavController(this, R.id.compositestatusstructure).K()
        } else {
            // Default case
            promptRating()
            currentScreen = ""
            Navigation.findNavController(this, R.id.compositestatusstructure).navigate(R.id.toastTabmode)
        }

    }

    fun getAndroidId(context: Context): String {
        // This can return null on some devices, and the non-null String return type would then
        // throw.
        return Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    // Save float setting
    fun saveFloat(value: Float, param: String) {
        val prefs: SharedPreferences = getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putFloat(param, value)
        editor.apply()
    }

    fun downloadFile(
        context: Context,
        fileUrl: String,
        fileName: String,
        onProgress: (Int) -> Unit,
        onSuccess: (String) -> Unit,
        onFailed: (String) -> Unit,
        folderName: String
    ) {
        // The scope is not tied to the activity lifecycle, so the download goes on after the
        // activity is destroyed; the callbacks run on the IO dispatcher, not the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            downloadTask(fileUrl, this@MainActivity, fileName, onProgress, onSuccess, onFailed)
        }
    }

    fun hideAndStartThread() {
        binding.blurView.visibility = View.INVISIBLE

        Thread { setupBlurPanel(this) }.start()
    }

    fun saveFloatSetting(param: String, value: Float) {
        val prefs: SharedPreferences = getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putFloat(param, value)
        editor.apply()
    }

    fun restoreControls() {
        binding.firstSpinner.visibility = View.GONE
        binding.firstSpinner.g()
        binding.containerLayout.isEnabled = true
        binding.containerLayout.alpha = 1.0f
    }

    fun setWallpaperFromUrl(url: String) {

        setMusicPlaying(true)

        Glide.with(this)
            .asBitmap()
            .load(url)
            .apply(
                RequestOptions()
                    .format(DecodeFormat.PREFER_RGB_565) // Force 16-bit color for less memory
                    .h(o_2.a)
            )
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    isShuffled = true
                    setMusicPlaying(false)
                    this@MainActivity.setWallpaper(
                        this@MainActivity,
                        resource,
                        booleanArrayOf(wallpapers.isFirstPanelActive, wallpapers.isSecondPanelActive),
                        false
                    )
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    fun generateInBackground(message: String, aiprompt: String, i: Int) {
        Thread { requestAiMessage(message, aiprompt, this, i) }.start()
    }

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

        // Screen metrics are read before the null check, but a null bitmap still returns false
        // before any wallpaper call is made.
        if (bitmap == null) {
            return false
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Determine target screens for wallpaper
                var flags = 0
                // displays must have at least two entries when non-null. If both are false, flags
                // stays 0 and is still passed to setBitmap; null targets both home and lock
                // screens.
                if (displays != null) {
                    if (displays[0]) flags = flags or WallpaperManager.FLAG_SYSTEM
                    if (displays[1]) flags = flags or WallpaperManager.FLAG_LOCK
                } else {
                    flags =
                        WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
                }

                // Set wallpaper offset scaling
                if (stretch) {
                    wallpaperManager.setWallpaperOffsetSteps(1f, 1f)
                    wallpaperManager.suggestDesiredDimensions(width, height)
                }

                // Provide user feedback about operation
                val toastMessage = getString(R.string.capacitystateconfiguration)
                showMessage(toastMessage)
                showToast(getString(R.string.capacitystateconfiguration))

                wallpaperManager.setBitmap(bitmap, null, true, flags)
            } else {
                // Older Android versions
                if (stretch) {
                    wallpaperManager.setWallpaperOffsetSteps(1f, 1f)
                    wallpaperManager.suggestDesiredDimensions(width, height)
                }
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

    fun showInterstitial() {
        try {
            // The callback is assigned before the null check, and is not set on a null ad; any
            // exception from showing is swallowed so ad failures never reach the caller.
            interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    if (!isShuffled) {
                        syncBillingState(this@MainActivity)
                    }
                }

                override fun onAdShowedFullScreenContent() {
                    // The reference is cleared once shown so the same ad object is never shown
                    // twice; a later call then takes the load path.
                    interstitialAd = null
                }
            }

            // When no ad is ready, or ads are removed, this call shows nothing and only starts a
            // new load, so the slot that triggered it passes without an ad.
            if (!adsRemoved && interstitialAd != null) {
                interstitialAd?.show(this)
            } else {
                loadInterstitialAd()
            }
        } catch (e: Exception) {
        }
    }

    fun showMessage(message: String) {
        // When the overlay is hidden, the notification is posted 200 ms later on the main looper;
        // when it is already visible, only its text is replaced.
        if (binding.overlayBlur.visibility != View.VISIBLE) {
            Handler(Looper.getMainLooper()).postDelayed({
                showBlurNotification(this@MainActivity, message)
            }, 200L)
        } else {
            binding.secondText.text = message
        }
    }

}
