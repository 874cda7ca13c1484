package tirada.tarot.tarotmarsella

import ads.AdLoader
import android.annotation.SuppressLint
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import callback.ItemCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import consent.ConsentInformation
import consent.TarotSession
import app.binding.LayoutBinding
import java.util.Locale
import kotlin.system.exitProcess

class MainActivity : AppCompatActivity() {
    lateinit var adLoader: AdLoader

    private var adCallback2: TarotSession? = null

    private var interstitialAd: InterstitialAd? = null

    private var consentInformation: ConsentInformation? = null

    private var adCallback: Callback? = null
    private lateinit var binding: LayoutBinding

    private var rewardedAd: RewardedAd? = null

    private var nativeAd: NativeAd? = null
    private var nativeAdLoaded = false

    private var lastMessage = ""

    class AdConfig(
        var name: String = "",
        var description: String = "",
        var imageUrl: String = "",
        var count: Int = 0
    )

    interface Callback {
        fun onComplete()
    }

    companion object {
        private val articles = ArrayList<Any>()
        private val selectedCards = ArrayList<Any>()
        private var appTag = "tarotpro"
        private var config = AdConfig()
        private var musicVolume = 0.5f
        private var adsDisabled = false
        private var adsBlocked = false
        private var currentArticle: Card? = null
        private var currentMessage = ""
        private var secondaryConfig = AdConfig()
        private val deckCards = ArrayList<Any>()
        private var flipSoundThree: MediaPlayer? = null
        private var consentForm: ItemCallback? = null
        private var fromDeepLink = false
        private var blurDownsample = 0.15f
        private var blurRadius = 2.5f

        @SuppressLint("SetTextI18n")
        private fun showMessage(activity: MainActivity, text: String) {
            activity.binding.secondText.text = text
            val in1 = AnimationUtils.loadAnimation(activity, R.anim.cancel)
            in1.duration = 250
            activity.binding.overlayBlur.startAnimation(in1)
            activity.binding.overlayBlur.visibility = View.VISIBLE
            val aminFadeIn = AnimationUtils.loadAnimation(activity, R.anim.letter_choice_bar_show)
            aminFadeIn.duration = 250
            activity.binding.progressLayout.startAnimation(aminFadeIn)
            activity.addAnimToBtn(activity.binding.confirmButton)
            // Both controls are enabled here and disabled again in hideProgress, so they only
            // respond while the overlay is visible.
            activity.binding.confirmButton.isEnabled = true
            activity.binding.bannerLayout.isEnabled = true
            // Listeners are set on every call, replacing earlier ones instead of stacking them.
            activity.binding.bannerLayout.setOnClickListener { view ->
                onCancelClick(activity, view)
            }
            activity.binding.confirmButton.setOnClickListener { view ->
                onDismissClick2(activity, view)
            }
        }

        private fun onCancelClick(activity: MainActivity, view: View) {
            hideProgress(activity)
        }

        private fun selectMonthlyPlan(activity: MainActivity) {
            // lastMessage records the chosen plan as "p6month"; selectAnnualPlan sets "p12month".
            activity.lastMessage = "p6month"
            // The two plan methods swap the selected backgrounds, so exactly one plan looks
            // selected after either call.
            activity.binding.summaryText.setBackgroundResource(R.drawable.subs_selected_bg)
            activity.binding.detailText.setBackgroundResource(R.drawable.select_bg)
            activity.binding.sectionLayout.setBackgroundResource(R.drawable.bg_tab_item)
            activity.binding.footerLayout.setBackgroundResource(R.drawable.bg_tab_item_selected)
            activity.binding.contentLayout.setBackgroundResource(R.drawable.bg_tab_item)
        }

        private fun selectAnnualPlan(activity: MainActivity) {
            activity.lastMessage = "p12month"
            activity.binding.summaryText.setBackgroundResource(R.drawable.select_bg)
            activity.binding.detailText.setBackgroundResource(R.drawable.subs_selected_bg)
            activity.binding.sectionLayout.setBackgroundResource(R.drawable.bg_tab_item)
            activity.binding.footerLayout.setBackgroundResource(R.drawable.bg_tab_item)
            activity.binding.contentLayout.setBackgroundResource(R.drawable.bg_tab_item_selected)
        }

        private fun hideProgress(activity: MainActivity) {
            // Controls are disabled before the fade-out starts, so a second tap during the
            // animation does nothing.
            activity.binding.confirmButton.isEnabled = false
            activity.binding.bannerLayout.isEnabled = false
            activity.binding.overlayBlur.startAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.cancel2
                )
            )
            // Visibility is set to GONE at once; the fade-out animation plays on the view as it is
            // hidden.
            activity.binding.overlayBlur.visibility = View.GONE
        }

        private fun onDismissClick2(activity: MainActivity, view: View) {
            hideProgress(activity)
        }

        private fun exitApp(activity: MainActivity, view: View) {
            activity.moveTaskToBack(true)
            exitProcess(-1)
        }

        private fun onRewardClaimed(activity: MainActivity, item: Boolean, view: View) {
            activity.binding.emptyLayout.visibility = View.GONE
            try {
                // When ads are blocked, neither the old native ad is released nor a new one
                // requested; the dialog is still hidden.
                if (!adsBlocked) {
                    if (activity.nativeAd != null) {
                        // The old native ad is released from the template before any replacement
                        // is requested.
                        activity.binding.adTemplateView.destroyNativeAd()
                    }
                    // Load a fresh native ad only once, and only if one was shown
                    if (activity.nativeAdLoaded == false && item) {
                        activity.nativeAdLoaded = true
                        activity.loadNativeAd()
                        activity.nativeAd = null
                    }
                }
            } catch (e: Exception) {

            }
        }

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
                    // Pressed views shrink to 90% of their size.
                    view.scaleX = 0.9f
                    view.scaleY = 0.9f
                }

                // ACTION_CANCEL also restores full size, so a press dragged off the view does not
                // leave it shrunk.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.scaleX = 1.0f
                    view.scaleY = 1.0f
                }
            }
            // Returning false lets the view's own click listener still receive the touch after the
            // scale change.
            return false
        }

        private fun hideHintView(activity: MainActivity, view: View) {
            activity.binding.popupLayout.startAnimation(
                AnimationUtils.loadAnimation(activity, R.anim.cancel2)
            )

            activity.binding.popupLayout.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupShareSection() {

        val TAG_shown_share = "hasSharedApp"

        // The share prompt is shown only once
        if (getFloatPref(TAG_shown_share) == 1.0f) return

        // Saved before the popup is built, so the prompt counts as shown even if the user closes
        // it without sharing.
        saveFloat(1.0f, TAG_shown_share)

        val currentLanguage = Locale.getDefault().language

        // Only the language code is checked, so any region of a listed language gets its text, and
        // every unlisted language falls back to English.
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

        // The link is appended after the language switch, so every translation carries the same
        // link.
        shareData =
            shareData + " https://link.example/app"

        val activity = this

        binding.popupLayout.startAnimation(
            AnimationUtils.loadAnimation(
                activity,
                R.anim.cancel
            )
        )

        binding.popupLayout.visibility = View.VISIBLE

        binding.selectorLayout.startAnimation(
            AnimationUtils.loadAnimation(activity, R.anim.letter_choice_bar_show)
        )

        binding.captionText.setOnClickListener { view ->
            hideHintView(activity, view)
        }

        // The press effect is attached to every share button; each button also gets its own click
        // handler below.
        attachPressEffect(binding.captionText)
        attachPressEffect(binding.endCard)
        attachPressEffect(binding.topCard)
        attachPressEffect(binding.middleCard)
        attachPressEffect(binding.startCard)
        attachPressEffect(binding.sideCard)
        attachPressEffect(binding.bottomCard)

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

    private fun setupAdSection() {

        addAnimToBtn(binding.retryButton)
        addAnimToBtn(binding.submitButton)

        // Set when a native ad is shown in the dialog
        var reward = false

        // A native ad is shown only when one is held and ads are not blocked; otherwise the
        // template is hidden and reward stays false, so closing the dialog will not request a new
        // ad.
        if (nativeAd != null && !adsBlocked) {
            reward = true
            binding.adTemplateView.setNativeAd(nativeAd)
        } else {
            binding.adTemplateView.visibility = View.GONE
        }

        val activity = this

        val aminFadeIn = AnimationUtils.loadAnimation(activity, R.anim.cancel)
        val aminFadeIn1 = AnimationUtils.loadAnimation(activity, R.anim.letter_choice_bar_show)

        binding.emptyLayout.startAnimation(aminFadeIn)
        binding.gridLayout.startAnimation(aminFadeIn1)
        binding.emptyLayout.visibility = View.VISIBLE

        // This button ends the app: the task is moved to the back first, then the process is
        // killed with status -1.
        binding.submitButton.setOnClickListener { view ->
            exitApp(activity, view)
        }

        // reward is captured when the section is set up, so a native ad that arrives later does
        // not change what this click passes on.
        binding.retryButton.setOnClickListener { view ->
            onRewardClaimed(activity, reward, view)
        }
    }
}
