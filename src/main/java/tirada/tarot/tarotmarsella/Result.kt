/*
 * Shows a finished reading. The text from MenuFragment.aiReading is typed out word by word, and
 * the cards in CardPicker.drawnCards are listed in one column. Share and favourite buttons are
 * added, and there is a star-rating prompt until a "rated" preference of 1.0 is stored. State
 * comes from static fields on MainActivity, MenuFragment, CardPicker and SavedReadingAdapter, and
 * persistence goes through MainActivity. The binding is valid only between onCreateView and
 * onDestroyView, which also cancels the typing coroutine.
 */
package tirada.tarot.tarotmarsella

import adapters.SavedReadingAdapter
import adapters.ReadingCardAdapter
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
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.HeaderLayoutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import model.ReadingItem

class Result : Fragment() {

    private var getBinding: HeaderLayoutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has nulled the backing field.
     */
    private val binding get() = getBinding!!

    private var adapter: ReadingCardAdapter? = null
    private var job: Job? = null
    /**
     * Pause per word, so a 300-word reading takes about 3 seconds to appear.
     */
    private val delayMillis = 10L
    /**
     * Last star count chosen, 1 to 5; the action button's click reads it at click time.
     */
    private var rating = 0
    private var ratingButtons: ArrayList<ImageButton>? = null

    /**
     * Resets all five stars, then fills indices s-1 down to 0; for example s=3 fills buttons 0, 1
     * and 2. It relies on ratingButtons being in star order, and each call replaces the action
     * button's listener.
     */
    private fun setRating(s: Int){
        binding.actionButton.startAnimation(
            AnimationUtils.loadAnimation(
                requireContext(),
                R.anim.fade_in
            )
        )
        binding.starButton1.setBackgroundResource(R.drawable.un_star)
        binding.starButton2.setBackgroundResource(R.drawable.un_star)
        binding.starButton3.setBackgroundResource(R.drawable.un_star)
        binding.starButton4.setBackgroundResource(R.drawable.un_star)
        binding.starButton5.setBackgroundResource(R.drawable.un_star)
        for (i in s - 1 downTo 0) {
            ratingButtons!![i].setBackgroundResource((R.drawable.star))
        }
        binding.counterText.visibility = View.VISIBLE
        binding.actionButton.visibility = View.VISIBLE
        rating = s
        binding.actionButton.alpha = 1f
        binding.actionButton.setOnClickListener {
            // A rating of 4 or 5 also opens the store page through a market URI, after flagging
            // setStorePageOpened. Both branches save "rated" = 1, so onViewCreated hides the
            // prompt from then on.
            if(rating >= 4){
                binding.ratingSection.visibility = View.GONE
                binding.actionButton.visibility = View.GONE
                binding.counterText.visibility = View.GONE
                binding.titleText.setText(getString(R.string.thanks_rating))
                (activity as MainActivity).setStorePageOpened(true)
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.requireContext().packageName)))
                (activity as MainActivity).saveFloat(1f, "rated")
            }else{
                binding.ratingSection.visibility = View.GONE
                binding.actionButton.visibility = View.GONE
                binding.counterText.visibility = View.GONE
                binding.titleText.setText(getString(R.string.thanks_rating))
                (activity as MainActivity).saveFloat(1f, "rated")
            }
        }
    }

    /**
     * The non-greedy pattern turns each **x** into bold, so "**The Fool** is" becomes "<b>The
     * Fool</b> is", and newlines become <br> for Html.fromHtml.
     */
    private fun showTypewriterText(fullText: String, textView: TextView) {
        // Convert **text** to bold HTML tags
        val formattedText = fullText.replace("\\*\\*(.*?)\\*\\*".toRegex(), "<b>$1</b>")
            .replace("\n", "<br>")

        // The job runs on the main dispatcher and is cancelled with the view, in onDestroyView.
        job = CoroutineScope(Dispatchers.Main).launch {
            // The view is cleared first so the text builds up from nothing.
            textView.text = ""
            var displayedText = ""
            val words = formattedText.split(" ")
            for (word in words) {
                displayedText += "$word "
                // The whole accumulated prefix is parsed again on every word, so the work grows
                // with reading length.
                textView.text = Html.fromHtml(displayedText)
                delay(delayMillis)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        getBinding = HeaderLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.supportActionBar?.title =
            getString(R.string.summary_header)

        // Disable music if it is enabled
        if (MainActivity.openedFromLink) {
            // The flag is consumed here: it is cleared on the first result view after a link open.
            MainActivity.openedFromLink = false
        }

        // Set reading text
        if (MenuFragment.aiReading != "") {
            val intr = MenuFragment.aiReading
            showTypewriterText(intr, binding.captionText)
            binding.leftSection.visibility = View.VISIBLE
        } else {
            // With no reading text, the whole left section is hidden.
            binding.leftSection.visibility = View.GONE
        }


        (activity as MainActivity).addAnimToBtn(binding.shareIconButton)
        binding.shareIconButton.setOnClickListener {
            (activity as MainActivity).shareText()
        }

        (activity as MainActivity).addAnimToBtn(binding.saveButton)
        // Local to this view creation, so "saves" is read into MainActivity.language only on the
        // first favourite press; the !! requires that preference to exist.
        var alreadySaved = false

        // Set up favorite button
        binding.saveButton.setOnClickListener {
            // The tag holds the toggle state; any tag other than "no", including null, sends a
            // press to the unsave branch.
            if (binding.saveButton.tag == "no") {
                binding.saveButton.tag = "si"
                binding.saveButton.setBackgroundResource(R.drawable.pressed_fav)
                if (!alreadySaved) {
                    MainActivity.language = (activity as MainActivity).getSharedPreferenceValue("saves")!!
                    alreadySaved = true
                }
                (activity as MainActivity).saveReading(true)
            } else {
                binding.saveButton.tag = "no"
                binding.saveButton.setBackgroundResource(R.drawable.open_fav)
                (activity as MainActivity).saveReading(false)
            }
        }

        // Requires CardPicker.drawnCards to be non-null, because populateCards dereferences it
        // with !!.
        populateCards()

        val svI = SavedReadingAdapter.reloadPending
        // When the reading was reopened from the saved list, the favourite button is hidden.
        if (svI == true) {
            binding.saveButton.visibility = View.GONE
        }

        // Once rated, the method returns early, so star listeners and ratingButtons are never set
        // up.
        if ((activity as MainActivity).getFloatPrefAlt("rated") == 1.0f) {
            binding.rightSection.visibility = View.GONE
            return
        } else {
            // Setup rating stars
            binding.starButton1.setOnClickListener { setRating(1) }
            binding.starButton2.setOnClickListener { setRating(2) }
            binding.starButton3.setOnClickListener { setRating(3) }
            binding.starButton4.setOnClickListener { setRating(4) }
            binding.starButton5.setOnClickListener { setRating(5) }
            ratingButtons = ArrayList()
            // List order maps index i to star i+1, which the fill loop in setRating depends on.
            ratingButtons = arrayListOf(
                binding.starButton1,
                binding.starButton2,
                binding.starButton3,
                binding.starButton4,
                binding.starButton5
            )

            // The counter and action button stay hidden until setRating reveals them on the first
            // star tap.
            binding.rightSection.visibility = View.VISIBLE
            binding.counterText.visibility = View.GONE
            binding.actionButton.visibility = View.GONE
        }
    }

    /**
     * Builds one ReadingItem per drawn card: the front key is category plus the card and the back
     * key is deckName plus the card, so category "x" with card "7" gives front "x7".
     */
    fun populateCards() {
        binding.recyclerList.setHasFixedSize(true)
        // A span count of 1 makes the grid a single vertical column.
        binding.recyclerList.layoutManager = GridLayoutManager(context, 1)

        val savedReading = ArrayList<ReadingItem>().apply {
            for (i in CardPicker.drawnCards!!.indices) {
                add(
                    ReadingItem(
                        frontCard = MenuFragment.category + CardPicker.drawnCards!![i],
                        frontTitle = "",
                        backCard = MenuFragment.deckName + CardPicker.drawnCards!![i],
                        backTitle = ""
                    )
                )
            }
        }

        // If the fragment has no context, the adapter stays null and the list shows nothing.
        adapter = context?.let {
            ReadingCardAdapter(
                it, activity as MainActivity, savedReading
            )
        }

        binding.recyclerList.adapter = adapter

        adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getBinding = null // Clear the binding reference after use
        // Cancelling stops the coroutine from writing to a TextView whose binding is gone.
        job?.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled again in case the view was never destroyed first; cancelling a finished or
        // already-cancelled job has no effect.
        job?.cancel()
    }
}
