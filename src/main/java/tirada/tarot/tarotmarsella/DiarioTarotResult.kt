/*
 * Shows the three cards in CardPicker.drawnCards with their titles, and a reading below them. If
 * MenuFragment.aiReading is set, that text is typed out word by word; otherwise a stored text is
 * picked from how many of the cards are favourable and a mode that is random or taken from
 * MainActivity.lastSelectedId. Until the "rated" preference equals 1, a rating prompt is shown:
 * its five buttons highlight up to the chosen one, and the action button then hides the prompt,
 * saves the flag and, for four or more, opens the store page.
 */
package tirada.tarot.tarotmarsella

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.binding.ThreeColumnLayoutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DiarioTarotResult : Fragment() {

    private var binding: ThreeColumnLayoutBinding? = null
    /**
     * Kept so onDestroy can cancel the typing coroutine.
     */
    private var typingJob: Job? = null
    /**
     * Filled only when the rating prompt is shown; selectRating indexes it by rating minus one.
     */
    private var cardButtons: ArrayList<ImageButton>? = null
    /**
     * Stays 0 until a rating button is tapped; onRateClicked opens the store only for 4 or 5.
     */
    private var selectedRating = 0
    /**
     * Pause between words while the reading is typed out.
     */
    private val delayMillis = 10L

    private fun getBinding(): ThreeColumnLayoutBinding = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ThreeColumnLayoutBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    // Converts **bold** markers and line breaks to HTML, then reveals the text word by word.
    private fun typeOutText(text: String, textView: TextView) {
        // The non-greedy group pairs each marker with the next one, e.g. "**Sol** y **Luna**"
        // becomes "<b>Sol</b> y <b>Luna</b>".
        val boldPattern = "\\*\\*(.*?)\\*\\*".toRegex()
        var spannableText = text.replace(boldPattern, "<b>$1</b>")
        spannableText = spannableText.replace("\n", "<br>")

        typingJob = CoroutineScope(Dispatchers.Main).launch {
            textView.text = ""
            // Each step parses the whole prefix again as HTML, so a 50-word reading appears over
            // about 500 ms.
            val lines = spannableText.split(" ")
            var previousLines = ""
            for (line in lines) {
                previousLines += "$line "
                textView.text = Html.fromHtml(previousLines)
                delay(delayMillis)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        typingJob?.cancel()
    }

    private fun onMenuClicked(view: View) {
        val activity = getActivity() as MainActivity
        activity.shareText()
    }

    fun loadCardImages() {
        val resources = resources

        // Resource names are built from the card number, e.g. card 19 uses drawable "carta19" and
        // the string "carta19title".
        var imageName = "carta" + CardPicker.drawnCards!![0]
        var resourceId = resources.getIdentifier(imageName, "drawable", activity?.packageName)
        getBinding().iconImage1.setImageResource(resourceId)
        getBinding().label2.text = (getActivity() as MainActivity).getStringByName("carta" + CardPicker.drawnCards!![0] + "title")

        imageName = "carta" + CardPicker.drawnCards!![1]
        resourceId = resources.getIdentifier(imageName, "drawable", activity?.packageName)
        getBinding().iconImage2.setImageResource(resourceId)
        getBinding().label3.text = (getActivity() as MainActivity).getStringByName("carta" + CardPicker.drawnCards!![1] + "title")

        imageName = "carta" + CardPicker.drawnCards!![2]
        resourceId = resources.getIdentifier(imageName, "drawable", activity?.packageName)
        getBinding().iconImage3.setImageResource(resourceId)
        getBinding().label4.text = (getActivity() as MainActivity).getStringByName("carta" + CardPicker.drawnCards!![2] + "title")
    }

    private fun onRateClicked(view: View) {
        val rated = 1f
        // Both branches hide the prompt and save "rated" as 1, so onViewCreated hides the prompt
        // next time; only ratings of 4 or more also open the store listing.
        if (selectedRating >= 4) {
            getBinding().rightLayout.visibility = View.GONE
            getBinding().actionButton.visibility = View.GONE
            getBinding().label1.visibility = View.GONE
            getBinding().titleText.text = getString(R.string.cancel)
            (getActivity() as MainActivity).setStorePageOpened(true)
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "market://details?id=" + requireContext().packageName
                    )
                )
            )
            (getActivity() as MainActivity).saveFloat(rated, "rated")
        } else {
            getBinding().rightLayout.visibility = View.GONE
            getBinding().actionButton.visibility = View.GONE
            getBinding().label1.visibility = View.GONE
            getBinding().titleText.text = getString(R.string.cancel)
            (getActivity() as MainActivity).saveFloat(rated, "rated")
        }
    }

    private fun selectRating(rating: Int) {
        getBinding().actionButton.startAnimation(
            AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.scale_up
            )
        )
        // Every button is reset first so that picking a lower rating after a higher one clears the
        // extra highlights.
        getBinding().secondButton.setBackgroundResource(R.drawable.boton_marron)
        getBinding().thirdButton.setBackgroundResource(R.drawable.boton_marron)
        getBinding().fourthButton.setBackgroundResource(R.drawable.boton_marron)
        getBinding().fifthButton.setBackgroundResource(R.drawable.boton_marron)
        getBinding().sixthButton.setBackgroundResource(R.drawable.boton_marron)
        // For rating 3 this colours indices 2, 1 and 0, which are the second, third and fourth
        // buttons.
        for (x in rating - 1 downTo 0) {
            cardButtons!![x].setBackgroundResource(R.drawable.boton_marron2)
        }
        getBinding().label1.visibility = View.VISIBLE
        getBinding().actionButton.visibility = View.VISIBLE

        selectedRating = rating

        getBinding().actionButton.alpha = 1f
        // The listener is set again on every selection, but onRateClicked reads selectedRating at
        // click time, so the latest choice counts.
        getBinding().actionButton.setOnClickListener { onRateClicked(it) }
    }

    private fun onRatingOneClicked(view: View) {
        selectRating(1)
    }

    private fun onRatingTwoClicked(view: View) {
        selectRating(2)
    }

    private fun onRatingThreeClicked(view: View) {
        selectRating(3)
    }

    private fun onRatingFourClicked(view: View) {
        selectRating(4)
    }

    private fun onRatingFiveClicked(view: View) {
        selectRating(5)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 0 or 1 picks between the two texts for each outcome. If openedFromLink is set, it is
        // cleared and lastSelectedId is used instead, so the override applies once.
        var mode = (0..1).random()
        if (MainActivity.openedFromLink) {
            MainActivity.openedFromLink = false
            mode = MainActivity.lastSelectedId!!
        }
        val activity = getActivity() as MainActivity
        activity.addAnimToBtn(getBinding().firstButton)
        getBinding().firstButton.setOnClickListener { onMenuClicked(it) }
        loadCardImages()

        // An empty aiReading means a stored text is chosen from the counts. Otherwise
        // aiReading itself is typed out.
        if (MenuFragment.aiReading == "") {
            // Counts the favourable cards among the three drawn ones
            var negative = 0
            var positive = 0
            // Each drawn number in the list counts as positive, e.g. cards 1, 5 and 19 give two
            // positive and one negative, which selects diario1 or diario2 depending on mode.
            for (x in 0..2) {
                if (CardPicker.drawnCards!![x] in listOf(1, 19, 17, 20, 14, 21, 3, 7, 11)) {
                    positive++
                } else {
                    negative++
                }
            }
            when {
                positive > negative -> {
                    if (mode == 0) {
                        getBinding().subtitleText.text = (getActivity() as MainActivity).getStringByName("diario1")
                    } else {
                        getBinding().subtitleText.text = (getActivity() as MainActivity).getStringByName("diario2")
                    }
                }
                positive < negative -> {
                    if (mode == 0) {
                        getBinding().subtitleText.text = (getActivity() as MainActivity).getStringByName("diario3")
                    } else {
                        getBinding().subtitleText.text = (getActivity() as MainActivity).getStringByName("diario4")
                    }
                }
                else -> {
                    if (mode == 0) {
                        getBinding().subtitleText.text =
                            (getActivity() as MainActivity).getStringByName("diario5")
                    } else {
                        getBinding().subtitleText.text =
                            (getActivity() as MainActivity).getStringByName("diario6")
                    }
                }
            }
        }
        else {
            val message = MenuFragment.aiReading
            typeOutText(message, getBinding().subtitleText)
        }

        val rated = 1f
        // A stored value of 1 means a rating was already given, so the prompt stays hidden and its
        // listeners are never set.
        if ((getActivity() as MainActivity).getFloatPrefAlt("rated") == rated) {
            getBinding().topLayout.visibility = View.GONE
        } else {
            getBinding().secondButton.setOnClickListener { onRatingOneClicked(it) }
            getBinding().thirdButton.setOnClickListener { onRatingTwoClicked(it) }
            getBinding().fourthButton.setOnClickListener { onRatingThreeClicked(it) }
            getBinding().fifthButton.setOnClickListener { onRatingFourClicked(it) }
            getBinding().sixthButton.setOnClickListener { onRatingFiveClicked(it) }
            cardButtons = ArrayList()
            // The list order matches ratings 1 to 5, which selectRating relies on when it indexes
            // by rating minus one.
            cardButtons = arrayListOf(
                getBinding().secondButton, getBinding().thirdButton, getBinding().fourthButton,
                getBinding().fifthButton, getBinding().sixthButton
            )
            // The label and action button stay hidden until a rating is chosen.
            getBinding().topLayout.visibility = View.VISIBLE
            getBinding().label1.visibility = View.GONE
            getBinding().actionButton.visibility = View.GONE
        }
    }
}
