package tirada.tarot.tarotmarsella

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.DrawableCompat
import app.binding.LayoutBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardItem
import kotlin.jvm.internal.Ref

class MainActivity : AppCompatActivity() {

    private lateinit var binding: LayoutBinding
    private var nativeAd: NativeAd? = null

    private var consentInformation: b2.c_2? = null

    private var dataHelper: e.c_2? = null

    companion object {

        private var adCounter: Int = 0
        private var adCooldownMs = 0

        private var lastAdShownTime = -1L
        public var config: AdConfig = AdConfig()
        private var adFrequency = 3
        private var adIntervalMs = 120_000

        private var fromDeepLink = false
        private var adsDisabled = false
        private val articles: ArrayList<Any> = ArrayList()
        private var blurDownsample = 0.15f
        private var blurRadius = 2.5f
        private var appTag = "tarotpro"
        fun getMinScale() = blurDownsample
        fun getMaxScale() = blurRadius
        private var musicVolume = 0.5f
        fun getAppTag() = appTag



        private var bellPlayer: MediaPlayer? = null

        fun getItems(): ArrayList<Any> {
            return articles
        }

        fun getBinding(activity: MainActivity): LayoutBinding {
            return activity.binding
        }

        private fun setupButtons(activity: MainActivity) {
            val binding = activity.binding

            // The panel must be visible before its slide-up animation starts, or the animation
            // would not be seen.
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
            // The first spinner is removed from the layout once the buttons are set up.
            binding.firstSpinner.visibility = View.GONE

            binding.containerLayout.setOnClickListener { v -> onPrimaryClick(activity, v) }
            binding.extraLayout.setOnClickListener { v -> onSecondaryClick(activity, v) }
            binding.hintText.setOnClickListener { v -> toggleMenuPanel(activity, v) }
        }

        // Shrinks and dims the view while pressed, then restores the alpha and scale saved on press
        private fun onFadeTouch(alpha: Ref.FloatRef, scaleY: Ref.FloatRef, view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The alpha and scaleY held before the press are saved here so that release or
                    // cancel can restore them.
                    alpha.element = view.alpha
                    scaleY.element = view.scaleY
                    if (view.scaleY < 0f) {
                        view.scaleY = -0.8f
                    } else {
                        view.scaleY = 0.8f
                    }
                    view.scaleX = 0.8f
                    view.alpha = 0.5f
                }
                MotionEvent.ACTION_UP -> {
                    if (view.scaleY < 0f) {
                        view.scaleY = -1.0f
                    } else {
                        view.scaleY = 1.0f
                    }
                    view.scaleX = 1.0f
                    view.alpha = alpha.element
                }
                MotionEvent.ACTION_CANCEL -> {
                    if (view.scaleY < 0f) {
                        view.scaleY = -1.0f
                    } else {
                        view.scaleY = 1.0f
                    }
                    view.scaleX = 1.0f
                    // On cancel the saved scaleY replaces the value just set, so the view returns
                    // exactly to its pre-press scale.
                    view.scaleY = scaleY.element
                    view.alpha = alpha.element
                }
            }
            // Returning false leaves the event unconsumed, so the view's click listener still
            // fires.
            return false
        }

        private fun onContinueStartup(activity: MainActivity) {
            activity.continueStartup()
        }

        // Nothing to do once the ads SDK has initialized
        private fun onAdsInitialized(status: InitializationStatus) {
        }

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
            // Returning false leaves the event unconsumed, so the click listener still runs after
            // the scale effect.
            return false
        }

        private fun onSecondaryClick(activity: MainActivity, v: View) {
            activity.hideAndStartThread()
        }

        private fun toggleMenuPanel(activity: MainActivity, v: View) {
            // While infoLayout is visible, ads are initialized; otherwise the restart dialog is
            // shown.
            if (activity.binding.infoLayout.visibility == View.VISIBLE) {
                activity.initAds()
            } else {
                activity.showRestartDialog()
            }
            // The panel is hidden whichever branch runs.
            activity.binding.panelLayout.visibility = View.GONE
        }

        private var musicPlayer: MediaPlayer? = null
        fun getPlayer(): MediaPlayer? {
            return musicPlayer
        }

        fun getTempo(): Float {
            return musicVolume
        }

        fun setVolume(v: Float) {
            musicVolume = v
        }

        private fun showInterstitial(activity: MainActivity, v: View) {
            // Show the interstitial ad
            if (activity.backupInterstitialAd != null) {
                activity.backupInterstitialAd!!.fullScreenContentCallback = AdContentCallback(activity)
                // While adsBlocked is set the callback is still attached but the ad is not shown.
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

        private var adHelper: (() -> Unit)? = null
        private fun dismissPrompt(d: DialogInterface, w: Int) {
            d.dismiss()
        }

        private fun dismissAlert(d: DialogInterface, w: Int) {
            d.dismiss()
        }

        private var adsBlocked = false

    }

    interface Callback {
        fun onComplete()
    }

    private fun setupAfterLaunch() {
        // The listener is told only when ads are not disabled.
        if (!adsDisabled) {
            MenuFragment.listener?.invoke(true)
        }
        val actionBar = supportActionBar
        actionBar!!.y()
        // infoLayout is hidden and given a negative elevation so it sits behind sibling views.
        binding.infoLayout.visibility = View.GONE
        binding.infoLayout.translationZ = -10.0f
        loadNativeAd()
    }




    private var backupInterstitialAd: InterstitialAd? = null

    private var isTransitioning = false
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

    private fun onToggleClick(activity: MainActivity, v: View) {
        // dialogLayout's tag is set to "no" when the right panel is shown, and it flips to "yes"
        // here so the panel animates in on the first tap only.
        if (activity.binding.dialogLayout.tag == "no") {
            activity.animateInPanel()
            activity.binding.dialogLayout.tag = "yes"
        }
    }

    private fun onBackAnimChanged(activity: MainActivity, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // The switch state is stored as a float, 1 for on and 0 for off, next to the in-memory
            // flag.
            activity.saveFloatSetting("backAnim", 1f)
            activity.animationsEnabled = true
            activity.setBackAnimation(true)
        } else {
            activity.saveFloatSetting("backAnim", 0f)
            activity.animationsEnabled = false
            activity.setBackAnimation(false)
        }
    }

    private fun onNotisChanged(activity: MainActivity, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // The notification setting is stored as 1 or 0 as a float.
            activity.saveFloatSetting("notis", 1f)
        } else {
            activity.saveFloatSetting("notis", 0f)
        }
    }
    private fun setupControls() {
        val dr = binding.vibrationSwitch.thumbDrawable
        // The checked state comes first because a ColorStateList takes the first match, and the
        // empty state set matches every state.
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
            // The icon animation waits 700 ms, which starts it after the 300 ms panel slide has
            // ended; fillAfter keeps the icon at its end position.
            animFloat.startOffset = 700
            animFloat.fillAfter = true
            binding.iconImage.startAnimation(animFloat)
        }

        addAnimToBtn(binding.iconImage)

        val activity = this@MainActivity
        binding.iconImage.setOnClickListener { v -> onStartClick(activity, v) }
        binding.dialogLayout.setOnClickListener { v -> onToggleClick(activity, v) }

        val volumeListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress is mapped to a 0 to 1 volume, so 50 becomes 0.5; the value is saved and
                // applied to both channels on every change.
                setVolume(progress / 100f)
                saveFloatSetting("music", getTempo())
                getPlayer()?.setVolume(getTempo(), getTempo())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        }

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

    private fun loadNativeAd() {
        // adRequested makes setExitDialogText run only on the first call, while the ad load below
        // repeats on each call.
        if (!adRequested) {
            adRequested = true
            setExitDialogText()
        }

        val activity = this@MainActivity

        if (!adsBlocked) {
            // The template stays hidden until a native ad arrives, and onNativeAdLoaded makes it
            // visible.
            binding.adTemplateView.visibility = View.GONE
            val adLoader: AdLoader =
                AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000")
                    .forNativeAd { ad -> onNativeAdLoaded(activity, ad) }
                    .withAdListener(object : AdListener() {
                        override fun onAdLoaded() {
                            setSaving(false)
                            super.onAdLoaded()
                        }
                    }).build()

            adLoader.loadAd(AdRequest.Builder().build())
        } else {
            try {
                binding.adTemplateView.visibility = View.GONE
            } catch (e: Exception) {
            }
        }
    }

    private fun onNativeAdLoaded(aCtx: MainActivity, ad: NativeAd) {
        try {
            aCtx.nativeAdLoaded = false
            aCtx.nativeAd = ad
            aCtx.binding.adTemplateView.visibility = View.VISIBLE
        } catch (ex: Exception) {
        }
    }

    private fun onUserEarnedReward(rewarded: Ref.BooleanRef, rewardItem: RewardItem) {
        rewarded.element = true
    }

    /**
     * The menu may not exist yet when this runs, so the check is re-posted every 200 ms on the
     * main looper until it does.
     */
    private fun updateMenuIcon() {
        val handler = Handler(Looper.getMainLooper())
        val runnable: Runnable = object : Runnable {
            override fun run() {
                if (getMenu() != null) {
                    val item = getMenu()?.findItem(R.id.action_share)
                    if (item != null) {
                        item.setIcon(R.drawable.ic_delete)
                    }
                } else {
                    // Retries continue for as long as getMenu returns null, with no limit on
                    // attempts.
                    handler.postDelayed(this, 200)
                }
            }
        }
        handler.post(runnable)
    }

    private var adShown = false
    private var menu: Menu? = null

    private var busy = false
    /**
     * Flags are read by 1-based position, so index must be at least 1; for "101", index 1 and 3
     * give true, index 2 gives false, and index 4 gives false because it is past the end.
     */
    private fun isFlagSet(flags: String?, index: Int): Boolean {
        if (flags == null) return false
        // An index equal to the length is still in range, since the character read is at index -
        // 1.
        if (flags.length < index) return false
        return flags[index - 1] == '1'
    }
    private var animatedButtons: ArrayList<Any>? = null

    private var currentPage: Int = 0

    private var nativeAdLoaded = false

    private fun setSelectedRating(rating: Int) {
        addAnimToBtn(binding.skipButton)
        binding.skipButton.startAnimation(android.view.animation.AnimationUtils.loadAnimation(this, R.anim.anim_rate_btn))
        binding.backButton.setBackgroundResource(R.drawable.ic_star)
        binding.menuButton.setBackgroundResource(R.drawable.ic_star)
        binding.closeButton.setBackgroundResource(R.drawable.ic_star)
        binding.shareButton.setBackgroundResource(R.drawable.ic_star)
        binding.playButton.setBackgroundResource(R.drawable.ic_star)
        // Fills buttons from index rating - 1 down to 0; a rating of 3 marks indices 2, 1 and 0,
        // and the remaining buttons keep the plain star set just above.
        var i = rating - 1
        // animatedButtons must hold at least rating ImageButtons, or the cast or index fails; a
        // rating of 0 or less marks none.
        while (i >= 0) {
            (animatedButtons!![i] as ImageButton).setBackgroundResource(R.drawable.ic_share)
            i--
        }
        // The chosen rating is kept in currentPage, and the skip button reads it when tapped.
        currentPage = rating
        binding.skipButton.alpha = 1f
        binding.skipButton.setOnClickListener { v -> onRateButtonClick(this@MainActivity, v) }
    }

    private var adRequested = false


    private fun setBackAnimation(enabled: Boolean) {
        if (enabled) {
            binding.backdropImage.c()
            binding.parallaxImage.c()
        } else {
            binding.backdropImage.f()
            binding.parallaxImage.f()
        }
    }
    private var animationsEnabled = true
    private fun onRateButtonClick(activity: MainActivity, v: View) {
        // A rating of 4 or more opens the store page for this package; lower ratings only show a
        // toast and hide the panels.
        if (activity.currentPage >= 4) {
            activity.binding.headerLayout.startAnimation(
                android.view.animation.AnimationUtils.loadAnimation(
                    activity,
                    R.anim.anim_header_slide_out
                )
            )
            activity.isTransitioning = true
            activity.binding.bodyLayout.startAnimation(
                android.view.animation.AnimationUtils.loadAnimation(
                    activity,
                    R.anim.anim_fade_out
                )
            )
            activity.binding.headerLayout.visibility = View.GONE
            activity.binding.bodyLayout.visibility = View.GONE
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } else {
            Toast.makeText(activity, activity.getString(R.string.toast_rate), Toast.LENGTH_SHORT).show()
            activity.binding.headerLayout.startAnimation(android.view.animation.AnimationUtils.loadAnimation(activity, R.anim.anim_header_slide_out))
            activity.binding.bodyLayout.startAnimation(android.view.animation.AnimationUtils.loadAnimation(activity, R.anim.anim_fade_out))
            activity.binding.headerLayout.visibility = View.INVISIBLE
            activity.binding.bodyLayout.visibility = View.INVISIBLE
        }
        // The rated value is saved on both paths, whatever rating was chosen.
        activity.saveFloat(1f, "rated")
    }

    private fun showRevealAnimation(activity: MainActivity, anim: Animation) {
        // The busy flag lets the reveal run only once, because nothing here sets it back to false.
        if (!activity.busy) {
            activity.busy = true
            activity.binding.frameLayout.visibility = View.VISIBLE
            activity.binding.headerText.visibility = View.VISIBLE
            activity.binding.headerText.startAnimation(anim)
            activity.binding.secondSpinner.visibility = View.GONE
            activity.binding.secondSpinner.g()
        }
    }


}
