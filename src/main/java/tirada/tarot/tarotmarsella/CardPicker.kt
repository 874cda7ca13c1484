/*
 * Runs the card-drawing screen of a tarot spread: the face-down deck slides in card by card, and
 * each tap on an unturned deck card draws a random unused card index while the spread still needs
 * cards. That tap turns the card and shows the same image in the next slot of the spread, and when
 * spreadSize cards are drawn an action button area appears under confetti. onViewCreated uses
 * picktarot.selection to choose which slots are used and where to navigate. The action button then
 * either asks MainActivity for an AI reading, behind a rewarded ad unless ads are blocked, or
 * navigates straight to the result screen. flippedCount and revealedCount advance together, one
 * per flip, and resetFlipState clears them before the screen is left through that button.
 */
package tirada.tarot.tarotmarsella

import androidx.navigation.Navigation
import adapters.SavedReadingAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import com.wajahatkarim3.easyflipview.EasyFlipView
import app.binding.FlipGridBinding
import java.util.Locale
import java.util.Random
import com.plattysoft.leonids.ParticleSystem

@Suppress("SpellCheckingInspection")
class CardPicker : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks that can run after the view is
     * gone test it for null, because binding throws once it is null.
     */
    private var fBinding: FlipGridBinding? = null
    private val binding get() = fBinding!!
    private var cardViews: ArrayList<CardView>? = null
    private var cardImages: ArrayList<ImageView>? = null
    /**
     * Number of cards drawn so far; assignCard raises it, and flipCard refuses every tap once it
     * equals spreadSize.
     */
    private var flippedCount = 0
    /**
     * Index of the next spread slot to fill; revealNextCard reads and raises it right after
     * assignCard has raised flippedCount, so during a flip it trails flippedCount by one.
     */
    private var revealedCount = 0
    private val minScale = 0.6f
    private val maxScale = 1.8f
    /**
     * Pitch for each successive card flip. resetFlipState puts pitchIndex back to the start.
     */
    private val pitchSteps = listOf(
        1.0f,
        1.12f, 1.22f, 1.34f, 1.48f, 1.62f, 1.8f
    )
    /**
     * Position in pitchSteps for the next flip; flipCard advances it by one per flip.
     */
    private var pitchIndex = 0
    /**
     * Created on the main thread, so it posts to the main looper; onPause drops everything queued
     * on it, including the staggered reveals, the input re-enable, the resize and the panel
     * fade-in.
     */
    private val handler = Handler()
    /**
     * False while the slide-in runs; card and panel taps are ignored until the timer in
     * animateCardsIn sets it back.
     */
    private var inputEnabled = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fBinding = FlipGridBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fBinding = null
    }
    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null) // clear delayed callbacks
    }

    /**
     * One flag per deck card, set by its click listener after flipCard, so a second tap on the
     * same card draws nothing; animateCardsIn also skips cards whose flag is set.
     */
    private var flipped1 = false
    private var flipped2 = false
    private var flipped3 = false
    private var flipped4 = false
    private var flipped5 = false
    private var flipped6 = false
    private var flipped7 = false
    private var selectedPitch: Float = 1.0f
    /**
     * Pitch for the slide-in sounds: it starts at 0.7, the panel tap resets it to 0.7, and
     * playSound raises it by 0.1 per sound, so a full seven-card slide-in climbs from 0.7 to 1.3.
     */
    private var playbackPitch = 0.7f
    /**
     * Emitter around the action button, built in assignCard once the spread is complete and
     * stopped when the action button is tapped.
     */
    private var confetti: ParticleSystem? = null

    companion object {
        /**
         * Number of cards in the current spread. Five of the six selection cases set it; "sino"
         * only reads the value it already holds.
         */
        var spreadSize = 0
        /**
         * Drawn card indices in draw order, replaced by an empty list on every onViewCreated;
         * entry i is the i-th card drawn, and showResult and the image lookups read it that way.
         */
        var drawnCards: ArrayList<Int>? = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Navigation target chosen by the selection switch, read later by the action button and
        // passed to generateInBackground; it stays 0 if the selection matches no case.
        var destination = 0

        // Builds the reading request from the drawn cards and the chosen deck
        fun showResult() {
            (activity as MainActivity).hideLoadingWithMessage(true, getString(R.string.preparing_reading))
            // Each title comes from a string resource named category + card index + "title", and
            // every title is followed by ", ", so two cards give "A, B, ".
            val size = drawnCards!!.size
            var deckTitle = ""
            var cardTitles = ""
            for (i in 0 until size) {
                cardTitles = cardTitles + (activity as MainActivity).getStringByName(
                    "${MenuFragment.category}${drawnCards!![i]}title"
                ) + ", "
            }
            // Every deck other than esp and rider is labelled Marsella. Among those, the five
            // named decks get their own spread title, a daily selection gets the daily title, and
            // any other deck keeps the general one; esp and rider always keep the general title.
            // Example: deck marsella with selection daily gives "Tirada diaria, Tarot de
            // Marsella".
            var spreadTitle = "Tirada General"
            if (MenuFragment.deckName != "esp" && MenuFragment.deckName != "rider") {
                if (MenuFragment.deckName == "destino") {
                    spreadTitle = "Tirada del Destino"
                } else if (MenuFragment.deckName == "dinero") {
                    spreadTitle = "Tirada del Dinero"
                } else if (MenuFragment.deckName == "amor") {
                    spreadTitle = "Tirada del Amor"
                } else if (MenuFragment.deckName == "trabajo") {
                    spreadTitle = "Tirada del Trabajo"
                } else if (MenuFragment.deckName == "salud") {
                    spreadTitle = "Tirada de la Salud"
                } else if (picktarot.selection == "daily") {
                    spreadTitle = "Tirada diaria"
                }
                deckTitle = "Tarot de Marsella"
            } else if (MenuFragment.deckName == "esp") {
                deckTitle = "Tarot de la baraja Española"
            } else if (MenuFragment.deckName == "rider") {
                deckTitle = "Tarot Rider Waite"
            }
            // The request asks for the meaning of the cards as a whole and for an answer in the
            // device's default language, named by Locale.displayLanguage (such as "English");
            // destination is passed along with it.
            val cardsText = "Las cartas que han salido son: $cardTitles. "
            (activity as MainActivity).generateInBackground(
                cardsText,
                "(pro) $spreadTitle, $deckTitle" +
                    ". No des el significado por separado, solo el significado del conjunto de cartas en el tipo de tirada. Es IMPRESCINDIBLE contestar en " +
                    Locale.getDefault().displayLanguage,
                destination
            )
        }

        // Clears any earlier reading before a new draw starts.
        MenuFragment.aiReading = ""
        SavedReadingAdapter.reloadPending = false
        // An empty name means no card back was chosen, so the layout's own back images are left as
        // they are; otherwise all seven backs load the chosen image.
        if (MainActivity.selectedCardBack.name != "") {
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.backImage1)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.backImage2)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.backImage3)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.backImage4)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.backImage5)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.backImage6)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.backImage7)
        }

        // The thumb and track tints follow the checked state. The toggle starts checked, which
        // sends the action button down the reading path for the decks in identityDecks.
        val sliderColors = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked), // When ON
                intArrayOf(-android.R.attr.state_checked) // When OFF
            ),
            intArrayOf(
                Color.parseColor("#B37CFF"),                  // ON color
                Color.GRAY                                  // OFF color
            )
        )
        DrawableCompat.setTintList(binding.toggle.thumbDrawable!!, sliderColors)
        val trackColors = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked), // ON
                intArrayOf(-android.R.attr.state_checked) // OFF
            ),
            intArrayOf(
                Color.parseColor("#EE9D51CC"),                  // ON track color
                Color.parseColor("#8E8E8E")                     // OFF track color
            )
        )
        DrawableCompat.setTintList(binding.toggle.trackDrawable!!, trackColors)
        binding.toggle.isChecked = true
        (activity as MainActivity).addAnimToBtnShare(binding.badge9)

        binding.badge9.setOnClickListener {
            val string = getString(R.string.mday)
            (activity as MainActivity).showMessage(string)
        }

        MainActivity.screenName = "picker"
        // Pitch mode makes playSound step the slide-in pitch and makes flipCard step through
        // pitchSteps.
        pitchEnabled = true
        // The resize is posted 200 ms later, so it runs after the selection switch below has set
        // spreadSize.
        startDeckAnimation()
        // tile6 is shown only when assignCard sees the last card of the spread drawn.
        binding.tile6.visibility = View.GONE

        // Spread slots in fill order: revealNextCard puts the n-th drawn card into entry n, so
        // each list needs at least spreadSize entries.
        cardViews = arrayListOf()
        cardImages = arrayListOf()
        // Particle image for the small burst fired on each flip.
        confettiDrawableId =  R.drawable.diamond
        binding.actionButton.visibility = View.INVISIBLE
        // Each case hides the unused tiles, lists the slots in fill order, sets the action bar
        // title and picks the destination.
        when (picktarot.selection) {
            "una" -> {
                binding.tile2.visibility = View.GONE
                binding.tile3.visibility = View.GONE
                binding.tile4.visibility = View.GONE
                binding.tile5.visibility = View.GONE
                cardViews?.addAll(listOf(binding.card1))

                cardImages?.addAll(listOf(binding.thumb1))
                if (activity is AppCompatActivity) {
                    val compatActivity = activity as AppCompatActivity
                    compatActivity.supportActionBar?.setTitle(getString(R.string.card_of_the_day))
                }
                spreadSize = 1
                destination = R.id.action_picker_to_result
            }

            "sino" -> {
                // spreadSize is not set here: 1 and 3 get matching layouts, and any other value
                // gets all five slots.
                if (spreadSize == 1) {
                    cardViews?.addAll(listOf(binding.card1))
                    cardImages?.addAll(listOf(binding.thumb1))
                    binding.tile2.visibility = View.GONE
                    binding.tile3.visibility = View.GONE
                    binding.tile4.visibility = View.GONE
                    binding.tile5.visibility = View.GONE
                } else if (spreadSize == 3){
                    cardViews?.addAll(listOf(binding.card1,binding.card2, binding.card3))
                    cardImages?.addAll(listOf(binding.thumb1,binding.thumb2, binding.thumb3))
                    binding.tile4.visibility = View.GONE
                    binding.tile5.visibility = View.GONE
                } else {
                    cardViews?.addAll(listOf(binding.card1,binding.card2, binding.card3, binding.card4, binding.card5 ))
                    cardImages?.addAll(listOf(binding.thumb1,binding.thumb2, binding.thumb3, binding.thumb4, binding.thumb5))
                }
                if (activity is AppCompatActivity) {
                    val compatActivity = activity as AppCompatActivity
                    compatActivity.supportActionBar?.setTitle(getString(R.string.spread_yes_no))
                }
                destination = R.id.action_picker_to_sino
            }

            "daily" -> {
                cardViews?.addAll(listOf(binding.card1,binding.card2, binding.card3 ))

                cardImages?.addAll(listOf(binding.thumb1, binding.thumb2, binding.thumb3))
                binding.tile4.visibility = View.GONE
                binding.tile5.visibility = View.GONE
                if (activity is AppCompatActivity) {
                    val compatActivity = activity as AppCompatActivity
                    compatActivity.supportActionBar?.setTitle(getString(R.string.spread_daily))
                }
                spreadSize = 3

                // The daily spread ends on its own result screen.
                destination = R.id.diarioTarotResult
            }

            "cuatro" -> {
                // Four cards use slots 1, 2, 3 and 5 with tile4 hidden, so the fourth draw lands
                // in slot 5.
                binding.tile4.visibility = View.GONE
                cardViews?.addAll(listOf(binding.card1, binding.card2, binding.card3, binding.card5))

                cardImages?.addAll(listOf(binding.thumb1, binding.thumb2, binding.thumb3, binding.thumb5))
                if (activity is AppCompatActivity) {
                    val compatActivity = activity as AppCompatActivity
                    compatActivity.supportActionBar?.setTitle(getString(R.string.spread_four))
                }
                spreadSize = 4
                destination = R.id.action_picker_to_result
            }

            "cinco" -> {
                // Slots fill in the order 1, 3, 4, 5, 2: the second draw goes to card3 and the
                // last one to card2.
                cardViews?.addAll(listOf(binding.card1,binding.card3, binding.card4, binding.card5, binding.card2))

                cardImages?.addAll(listOf(binding.thumb1, binding.thumb3, binding.thumb4, binding.thumb5, binding.thumb2))
                if (activity is AppCompatActivity) {
                    val compatActivity = activity as AppCompatActivity
                    compatActivity.supportActionBar?.setTitle(getString(R.string.spread_five))
                }

                spreadSize = 5
                destination = R.id.action_picker_to_result
            }

            "3cartas" -> {
                cardViews?.addAll(listOf(binding.card1, binding.card2, binding.card3)) // 3 cards

                cardImages?.addAll(listOf(binding.thumb1, binding.thumb2, binding.thumb3))
                binding.tile4.visibility = View.GONE
                binding.tile5.visibility = View.GONE
                if (activity is AppCompatActivity) {
                    val compatActivity = activity as AppCompatActivity
                    compatActivity.supportActionBar?.setTitle(getString(R.string.spread_three))
                }
                spreadSize = 3
                destination = R.id.action_picker_to_result
            }
        }

        // Decks that offer the AI reading: the footer shows only for them, and the action button
        // takes the reading path only when the deck is listed and the toggle is on.
        val identityDecks = arrayOf(
            "marsella",
            "esp",
            "rider",
            "card",
            "destino",
            "dinero",
            "amor",
            "trabajo",
            "salud"
        )

        if (identityDecks.contains(MenuFragment.deckName)) {
            binding.footer.visibility = View.VISIBLE
        } else {
            binding.footer.visibility = View.GONE
        }
        // The shuffle hint is added to the title only while ads are not blocked.
        binding.titleText.text = "${getString(R.string.deck)}${
            if (!MainActivity.adsBlocked) " ${getString(R.string.infoshuffle)}" else ""
        }"
        binding.actionButton.setOnClickListener {
            // Reading path: the emitter is stopped and the flip state is cleared first, then the
            // reading is requested, behind a rewarded ad unless ads are blocked.
            if (identityDecks.contains(MenuFragment.deckName)
                && binding.toggle.isChecked
            ) {
                MainActivity.screenName = "result"
                confetti?.stopEmitting()
                resetFlipState()
                // The ad callback runs showResult when the ad completes, so the reading starts
                // only after the ad.
                if (!MainActivity.adsBlocked) {
                    (activity as MainActivity).hideLoadingWithMessage(true, getString(R.string.mAd))
                    (activity as MainActivity).setAdCallback(object :
                        MainActivity.Callback{
                        override fun onComplete() {
                            showResult()
                        }
                    })

                    if (!(activity as MainActivity).hasRewardedAd() && !MainActivity.adsBlocked) {
                        (activity as MainActivity).loadRewardedAd()
                    }

                    val handler1 = Handler(Looper.getMainLooper())
                    var retryCount = 0
                    // Polls once a second for the rewarded ad, giving up after 10 tries
                    handler1.post(object : Runnable {
                        override fun run() {
                            // The screen is gone: the polling ends with it.
                            if (!isAdded) return
                            // When the ad is ready it is shown; showResult then runs from the
                            // callback set above, not from here.
                            if ((activity as MainActivity).hasRewardedAd()) {
                                (activity as MainActivity).showRewardedAd()
                                (activity as MainActivity).hideLoadingWithMessage(false)

                                handler1.removeCallbacks(this) // stop the loop
                            } else {
                                // retryCount counts re-posts, so with the immediate first check
                                // there are at most eleven checks before giving up.
                                if (retryCount < 10) {
                                    retryCount++
                                    handler1.postDelayed(this, 1000)
                                } else {
                                    (activity as MainActivity).loadRewardedAd()
                                    (activity as MainActivity).hideLoadingWithMessage(false)
                                    (activity as MainActivity).showMessage(getString(R.string.secondvideo))
                                    handler1.removeCallbacks(this) // stop the retries
                                }
                            }
                        }
                    })

                } else {
                    showResult() // already shuffled → directly show result
                }
            } else {
                // Other decks, or the toggle off: no reading is requested; an ad may be shown and
                // the app moves straight to destination.
                MainActivity.screenName = "result"

                confetti?.stopEmitting()
                (activity as MainActivity).showAdIfDue()
                resetFlipState()
                Navigation.findNavController(requireView())
                    .navigate(destination)
            }
        }

        // Emptied before any flip, so drawnCards[flippedCount] in assignCard is always the entry
        // just appended.
        drawnCards = arrayListOf<Int>()

        // The placeholder replaced here is "1" in reveal_one and "X" in reveal_many, as in flipCard.
        if (spreadSize == 1) {
            binding.subtitleText.text =
                getString(R.string.reveal_one).replace("1", spreadSize.toString(), true)
        } else {
            binding.subtitleText.text =
                getString(R.string.reveal_many).replace("X", spreadSize.toString(), true)
        }
        // Runs before any flip because both particle effects take their scales from densityX and
        // densityY.
        setDensityConfig()
        // Only flipCard1 is visible at first; each of the other six becomes visible when its
        // reveal runs in animateCardsIn.
        binding.flipCard2.visibility = android.view.View.INVISIBLE
        binding.flipCard3.visibility = android.view.View.INVISIBLE
        binding.flipCard4.visibility = android.view.View.INVISIBLE
        binding.flipCard5.visibility = android.view.View.INVISIBLE
        binding.flipCard6.visibility = android.view.View.INVISIBLE
        binding.flipCard7.visibility = android.view.View.INVISIBLE
        animateCardsIn(R.anim.slide_from_left)
        // A panel tap replays the slide-in for the cards not yet turned, but only while cards
        // remain to draw; playbackPitch restarts at 0.7 so the sounds climb again.
        binding.panel.setOnClickListener {
            if (!inputEnabled) return@setOnClickListener // 🛑 Wait until animation ends

            if (spreadSize -flippedCount != 0) {
                playbackPitch = 0.7f
                animateCardsIn(R.anim.slide_from_right)

                val zoomInAnim =
                    AnimationUtils.loadAnimation(context, R.anim.scale_in_once)
                binding.badge8.startAnimation(zoomInAnim)
            }
        }
        // The panel stays hidden for the first second and then fades in.
        binding.panel.visibility = android.view.View.GONE

        handler.postDelayed({
            val animation2 =
                android.view.animation.AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
            binding.panel.startAnimation(animation2)
            binding.panel.visibility = android.view.View.VISIBLE
        }, 1000)

        // Each listener calls flipCard before setting its flag, so flipCard sees whether that card
        // was already turned.
        setCardClickListeners()
        setCardClickListeners()



        (activity as MainActivity).addAnimToBtn(binding.panel)
    }


    /**
     * Hides the top card holder; 200 ms later resizeSpreadCards shows it again with an elastic
     * animation.
     */
    private fun startDeckAnimation() {
        binding.cardHolder1.visibility = View.INVISIBLE

        handler.postDelayed({
            resizeSpreadCards()
        }, 200)
    }

    /**
     * Slides the unturned deck cards in one after another, 120 ms apart, and blocks input for (7 -
     * flippedCount) × 120 ms; with two cards turned, input is off for 600 ms. card1 starts at once
     * and card2 at 120 ms. Cards three to seven take the next free slot from 240 ms on, so a
     * turned card among them leaves no gap.
     */
    private fun animateCardsIn(animationResId: Int) {
        val animation =
            android.view.animation.AnimationUtils.loadAnimation(context, animationResId)

        inputEnabled = false  // Disable input while animating

        handler.postDelayed({
            inputEnabled = true  // Re-enable after total animation time
        }, (7 - flippedCount) * 120L)
        if (!flipped1) {
            binding.flipCard1.startAnimation(animation)
            playSound(MainActivity.ambientPlayer!!)
        }
        if (!flipped2) {
            handler.postDelayed({
                revealCard2(animationResId)
            }, 120)
        }
        var nextDelay = 240L

        if (!flipped3) {
            handler.postDelayed({
                revealCard3(animationResId)
            }, nextDelay)
            nextDelay += 120L
        }
        if (!flipped4) {
            handler.postDelayed({
                revealCard4(animationResId)
            },nextDelay)
            nextDelay += 120L
        }
        if (!flipped5) {
            handler.postDelayed({
                revealCard5(animationResId)
            },nextDelay)
            nextDelay += 120L

        }
        if (!flipped6) {
            handler.postDelayed({
                revealCard6(animationResId)
            },nextDelay)
            nextDelay += 120L

        }
        if (!flipped7) {
            handler.postDelayed({
                revealCard7(animationResId)
            },nextDelay)
        }
    }

    /**
     * Each revealCard method runs the slide animation on its deck card, plays its own player and
     * makes the card visible; the methods differ only in the card and the player.
     */
    private fun revealCard2(animationResId1: Int) {
        val animation =android.view.animation.AnimationUtils.loadAnimation(context, animationResId1)
        binding.flipCard2.startAnimation(animation)
        playSound(MainActivity.cardPlayer!!)

        binding.flipCard2.visibility = android.view.View.VISIBLE
    }

    private fun revealCard3(animationResId1: Int) {
        val animation =
            android.view.animation.AnimationUtils.loadAnimation(context, animationResId1)
        binding.flipCard3.startAnimation(animation)
        playSound(MainActivity.ambientPlayer2!!)
        binding.flipCard3.visibility = android.view.View.VISIBLE
    }

    private fun revealCard4(animationResId1: Int) {
        val animation =
            android.view.animation.AnimationUtils.loadAnimation(context, animationResId1)
        binding.flipCard4.startAnimation(animation)
        playSound(MainActivity.musicPlayer!!)

        binding.flipCard4.visibility = android.view.View.VISIBLE
    }

    private fun revealCard5(animationResId1: Int) {
        val animation =
            android.view.animation.AnimationUtils.loadAnimation(context, animationResId1)
        binding.flipCard5.startAnimation(animation)
        playSound(MainActivity.cardSoundThree!!)

        binding.flipCard5.visibility = android.view.View.VISIBLE
    }

    private fun revealCard6(animationResId1: Int) {
        val animation =
            android.view.animation.AnimationUtils.loadAnimation(context, animationResId1)
        binding.flipCard6.startAnimation(animation)
        playSound(MainActivity.bellPlayer!!)

        binding.flipCard6.visibility = android.view.View.VISIBLE
    }

    private fun revealCard7(animationResId1: Int) {
        val animation =
            android.view.animation.AnimationUtils.loadAnimation(context, animationResId1)
        binding.flipCard7.startAnimation(animation)
        playSound(MainActivity.cardSoundFour!!)

        binding.flipCard7.visibility = android.view.View.VISIBLE
    }


    /**
     * In pitch mode the pitch comes from playbackPitch before start, and playbackPitch then rises
     * by 0.1, so each call sounds higher than the last; otherwise the player starts with its
     * current settings. The volume is MainActivity.musicVolume on both channels either way.
     */
    private fun playSound(mediaPlayer: MediaPlayer) {
        if (pitchEnabled) {
            val params = PlaybackParams()
            params.pitch = playbackPitch
            mediaPlayer.playbackParams = params
            mediaPlayer.setVolume(
                MainActivity.musicVolume,
                MainActivity.musicVolume
            )
            mediaPlayer.start()
            playbackPitch += 0.1f
        } else {
            mediaPlayer.setVolume(
                MainActivity.musicVolume,
                MainActivity.musicVolume
            )
            mediaPlayer.start()
        }
    }


    /**
     * Replaces the view's layout params with new RelativeLayout params, so rules or margins set
     * earlier are dropped; both sizes pass through pxToDp first.
     */
    private fun setLayoutSize(relativeLayout: RelativeLayout, widthDp: Int, heightDp: Int) {
        val newParams =
            RelativeLayout.LayoutParams(pxToDp(widthDp), pxToDp(heightDp))
        relativeLayout.layoutParams = newParams
    }

    /**
     * Uses the screen's horizontal physical dpi over 160, not the logical density. Example: xdpi
     * 320 gives a factor of 2, so 80 dp becomes 160.
     */
    fun dpToPx(dp: Float): Int {
        val density =
            requireContext().resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT
        return Math.round(dp * density)
    }

    /**
     * Divides by the same xdpi-based factor as dpToPx: with xdpi 320, 600 becomes 300.
     */
    fun pxToDp(px: Int): Int {
        val density =
            requireContext().resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT
        return Math.round(px / density)
    }

    /**
     * Particle scale bounds chosen by setDensityConfig from the density bucket. The flip burst
     * uses them plus 0.3 in the order densityY, densityX, and the button confetti uses them
     * unchanged in the order densityX, densityY.
     */
    private var densityX = 0.0F
    private var densityY = 0.0F
    private var confettiDrawableId = 0

    private var pitchEnabled = true



    /**
     * Densities outside the six named buckets fall to the last case. Example: an XXHIGH screen
     * gets 0.04 and 0.8, so the flip burst scales from 1.1 to 0.34 and the button confetti from
     * 0.04 to 0.8.
     */
    fun setDensityConfig() {
        // Obtener el DisplayMetrics del contexto
        val displayMetrics = resources.displayMetrics

        val density = displayMetrics.densityDpi

        when (density) {
            DisplayMetrics.DENSITY_LOW -> { // 120dpi
                densityX = 0.002f
                densityY = 0.05f
                println("lowww")
            }
            DisplayMetrics.DENSITY_MEDIUM -> {
                densityX = 0.04f
                densityY = 0.8f
                println("med")
            }
            DisplayMetrics.DENSITY_HIGH -> {
                densityX = 0.04f
                densityY = 0.1f
                println("high")
            }
            DisplayMetrics.DENSITY_XHIGH -> {
                densityX = 0.06f
                densityY = 1.2f
                println("X")
            }
            DisplayMetrics.DENSITY_XXHIGH -> {
                densityX = 0.04f
                densityY = 0.8f
                println("XX")
            }
            DisplayMetrics.DENSITY_XXXHIGH -> {
                densityX = 0.04f
                densityY = 0.8f
                println("XXX")
            }
            else -> {
                densityX = 0.08f
                densityY = 1f
                println("other")
            }
        }
    }



    /**
     * Turns one deck card if it is unturned and the spread still needs cards. It updates the
     * remaining-count subtitle, prepares the flip sound, draws the card, fills the next spread
     * slot, flips the view and fires a particle burst from it.
     */
    private fun flipCard(flipView: EasyFlipView?, flipped: Boolean, front: ImageView) {
        val animation =
            android.view.animation.AnimationUtils.loadAnimation(context, R.anim.scale_once)
        // The subtitle counts the cards left after this flip, because flippedCount is raised later
        // in assignCard. Example: with spreadSize 3 and nothing drawn, 2 remain, so reveal_many is
        // shown with 2; at the last card the subtitle scales out and is hidden.
        if (!flipped && flippedCount < spreadSize) {
            if (spreadSize-flippedCount-1 == 1) {
                binding.subtitleText.text = getString(R.string.reveal_one)
                    .replace("X", (spreadSize - flippedCount - 1).toString(), true)
            } else if (spreadSize-flippedCount-1 == 0) {
                binding.subtitleText.startAnimation(animation)
                binding.subtitleText.visibility = View.GONE
            } else {
                binding.subtitleText.text = getString(R.string.reveal_many)
                    .replace("X", (spreadSize - flippedCount - 1).toString(), true)
            }

            // A new player is made for every flip, and the previous one is released. In pitch mode
            // it is set up but never started in the shown code.
            MainActivity.defaultPlayer?.release()
            if (pitchEnabled) {
                val params = PlaybackParams()
                MainActivity.defaultPlayer = MediaPlayer.create(requireContext(), R.raw.card)
                MainActivity.defaultPlayer?.isLooping = false

                // Each flip takes the next of the seven steps: the first flip gets 1.0 and the
                // second 1.12.
                selectedPitch = pitchSteps.get(pitchIndex)
                params.pitch = selectedPitch
                MainActivity.defaultPlayer?.setVolume(
                    MainActivity.musicVolume / 5,
                    MainActivity.musicVolume / 5
                )
                MainActivity.defaultPlayer?.playbackParams = params
                pitchIndex++

            } else {
                MainActivity.defaultPlayer = MediaPlayer.create(requireContext(), R.raw.card)
                MainActivity.defaultPlayer?.setVolume(
                    MainActivity.musicVolume,
                    MainActivity.musicVolume
                )
                MainActivity.defaultPlayer?.start()

            }
            // The order matters: assignCard appends the drawn index and raises flippedCount, and
            // revealNextCard then reads that same index from drawnCards.
            assignCard(front)
            revealNextCard()
            flipView?.flipTheView()
            // At most 20 particles, each living 3 s, are shot once from the turned card.
            ParticleSystem(activity, 20, confettiDrawableId, 3000)
                .setSpeedRange(0.1f, 0.3f)
                .setAcceleration(0.00005f, 270)
                .setRotationSpeed(144f)
                .setFadeOut(3000)
                .setScaleRange(densityY + 0.3f, densityX + 0.3f)
                .oneShot(flipView, 20)
        }
    }

    /**
     * Every deck card gets the same handler; only the view, the flag and the front image differ.
     */
    private fun setCardClickListeners() {
        binding.flipCard1.setOnClickListener {
            if (!inputEnabled) return@setOnClickListener // 🛑 Wait until animation ends
            flipCard(binding.flipCard1, flipped1, binding.frontImage1)
            flipped1 = true   // mark as flipped/revealed
        }
        binding.flipCard2.setOnClickListener {
            if (!inputEnabled) return@setOnClickListener // 🛑 Wait until animation ends

            flipCard(binding.flipCard2, flipped2, binding.frontImage2)
            flipped2 = true   // mark as flipped/revealed

        }
        binding.flipCard3.setOnClickListener {
            if (!inputEnabled) return@setOnClickListener // 🛑 Wait until animation ends

            flipCard(binding.flipCard3, flipped3, binding.frontImage3)
            flipped3 = true   // mark as flipped/revealed

        }
        binding.flipCard4.setOnClickListener {
            if (!inputEnabled) return@setOnClickListener // 🛑 Wait until animation ends

            flipCard(binding.flipCard4, flipped4, binding.frontImage4)
            flipped4 = true   // mark as flipped/revealed

        }
        binding.flipCard5.setOnClickListener {
            if (!inputEnabled) return@setOnClickListener // 🛑 Wait until animation ends

            flipCard(binding.flipCard5, flipped5, binding.frontImage5)
            flipped5 = true   // mark as flipped/revealed

        }
        binding.flipCard6.setOnClickListener {
            if (!inputEnabled) return@setOnClickListener // 🛑 Wait until animation ends

            flipCard(binding.flipCard6, flipped6, binding.frontImage6)
            flipped6 = true   // mark as flipped/revealed
        }
        binding.flipCard7.setOnClickListener {
            if (!inputEnabled) return@setOnClickListener // 🛑 Wait until animation ends

            flipCard(binding.flipCard7, flipped7, binding.frontImage7)
            flipped7 = true   // mark as flipped/revealed
        }
    }

    /**
     * Draws a card index not drawn before by retrying random picks until one is new, so the range
     * must hold at least spreadSize values for the loop to end. It shows that card on the given
     * front image and raises flippedCount. On the last card of the spread it hides the panel,
     * shows tile6 and builds the button confetti.
     */
    fun assignCard(front : ImageView) {
        var index: Int
        do {
            // The bounds are MenuFragment.spreadType and cardCount, both inclusive.
            index = randomInRange(MenuFragment.spreadType, MenuFragment.cardCount)
        } while (drawnCards!!.contains(index))

        drawnCards!!.add(index)
        // flippedCount still equals the position of the entry just appended, because drawnCards
        // was empty when the spread began.
        val resId = resources.getIdentifier("${MenuFragment.category}${drawnCards!![flippedCount]}", "drawable", activity?.packageName)

        front.setImageResource(resId)
        flippedCount++
        if (flippedCount == spreadSize) {
            // All cards revealed
            val animation22 =
                android.view.animation.AnimationUtils.loadAnimation(context,R.anim.fade_out_top_to_bottom)
            val animation2 =
                android.view.animation.AnimationUtils.loadAnimation(context, R.anim.fade_in)
            // tile6 fades in after a 1 s offset while the panel scales out and is hidden.
            animation2.startOffset = 1000
            binding.tile6.startAnimation(animation2)
            binding.actionButton.startAnimation(animation22)
            val animation3 =android.view.animation.AnimationUtils.loadAnimation(context, R.anim.scale_once)
            binding.panel.startAnimation(animation3)
            binding.panel.visibility = View.GONE
            binding.tile6.visibility = View.VISIBLE
            // Confetti emitter around the action button
            confetti = ParticleSystem(activity as MainActivity, 2000, R.drawable.heart_xml, 1000, R.id.custom_confetti)

            // Screen width in dp is widthPixels × 160 / densityDpi. A 1080-pixel screen at 480 dpi
            // gives 360, and scaleValue maps 1.10 and 0.25 on a 384-wide scale to 1.03125 and
            // 0.234375, which are printed.
            val windowManager = requireContext()
                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)

            val density = displayMetrics.densityDpi.toDouble()
            val width = displayMetrics.widthPixels.toDouble() * (160.0 / density)

            val p = densityX + 0.06f
            val newWidt = scaleValue(1.10f,384f, width.toFloat())
            val newWidt1 = scaleValue(0.25f,384f, width.toFloat())

            println("Width: $width p: $p the new: $newWidt1")

            println("Width: $width p: $p the new: $newWidt")
            // This handler is separate from the class's handler, so onPause does not cancel it; a
            // view destroyed by then gets no confetti.
            Handler().postDelayed({
                if (fBinding != null) configureConfetti()
            }, 200)
        }
    }

    /**
     * Linear rescale from 0..oldMax to 0..newMax: scaleValue(1.10, 384, 360) is 1.03125.
     */
    fun scaleValue(oldValue: Float, oldMax: Float, newMax: Float): Float {
        return ((oldValue * newMax) / oldMax)
    }

    /**
     * Called before the screen is left through the action button. It clears the turned flags and
     * both counters and restarts pitchIndex; drawnCards and playbackPitch are left as they are.
     */
    fun resetFlipState() {
        flipped1 = false
        flipped2 = false
        flipped3 = false
        flipped4 = false
        flipped5 = false
        flipped6 = false
        flipped7 = false
        flippedCount = 0
        revealedCount = 0
        pitchIndex = 0
    }

    /**
     * Emits 40 particles per second from the action button until stopEmitting is called in the
     * action button's handler; it runs after the 200 ms delay set in assignCard.
     */
    private fun configureConfetti() {
        confetti?.setSpeedRange(0.008f, 0.13f)
        confetti?.setRotationSpeed(144.0f)
        confetti?.setFadeOut(200)
        confetti?.setScaleRange(densityX, densityY)
        confetti?.emit(binding.actionButton,40)
    }

    /**
     * Both bounds are included: min 0 and max 21 give 0 to 21. Random.nextInt throws when max is
     * below min, because the bound is then not positive.
     */
    fun randomInRange(min: Int, max: Int): Int {
        return Random().nextInt(max - min + 1) + min
    }

    /**
     * Only spreads above three cards are resized. The cardHolder2 height, less 50 for four cards
     * or 40 otherwise, is divided by 2.8 or 3 and treated as dp, and the width keeps an 80:150
     * ratio. Example with xdpi 320 and a holder 890 high for four cards: (890 − 50) / 2.8 = 300,
     * which gives 600 px high and a width of 160 × 600 / 300 = 320. setLayoutSize converts both
     * back, to 160 by 300.
     */
    private fun resizeSpreadCards() {
        val animation22 =
            android.view.animation.AnimationUtils.loadAnimation(requireContext(), R.anim.scale_elastic)
        animation22.duration = 1000
        binding.cardHolder1.startAnimation(animation22)
        binding.cardHolder1.visibility = View.VISIBLE
        if (spreadSize > 3) {
            val cardH2Height = (binding.cardHolder2.height - if (spreadSize == 4) 50 else 40) / if (spreadSize == 4) 2.8F else 3f
            val cardHeight = dpToPx(cardH2Height)

            val cardWidth = (dpToPx(80f) * cardHeight / dpToPx(150f))
            setLayoutSize(binding.tile7, cardWidth, cardHeight)
            setLayoutSize(binding.tile8, cardWidth, cardHeight)
            setLayoutSize(binding.tile9, cardWidth, cardHeight)
            setLayoutSize(binding.tile10, cardWidth, cardHeight)
            setLayoutSize(binding.tile11, cardWidth, cardHeight)
        }

    }

    /**
     * Fills spread slot revealedCount with the image of the card drawn at the same position and
     * plays the elastic entry animation on it. Example: if the first flip draws index 12 into
     * drawnCards[0], cardImages[0] shows category + "12" and revealedCount becomes 1.
     */
    fun revealNextCard() {
        val resId = resources.getIdentifier("${MenuFragment.category}${drawnCards!![revealedCount]}", "drawable", activity?.packageName)

        (cardImages!![revealedCount]).setImageResource(resId)

        val animation =
            android.view.animation.AnimationUtils.loadAnimation(requireContext(), R.anim.scale_elastic_)
        (cardViews!![revealedCount]).startAnimation(animation)
        (cardViews!![revealedCount]).visibility = View.VISIBLE

        revealedCount++
    }


}
