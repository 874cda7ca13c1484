/*
 * Shows the outcome of a yes-or-no reading: the drawn cards from CardPicker are laid out as images
 * with titles, and the answer text depends on how many of them fall in a favourable set chosen by
 * the menu category. onViewCreated fills sinoCards and spreadSize before calling showCards, which
 * reads both, so that order must be kept. The view also wires a share button and a save toggle
 * that hand their work to MainActivity.
 */
package tirada.tarot.tarotmarsella

import adapters.SavedReadingAdapter
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import databinding.SinoTarotResultBinding

class SinoTarotResult : Fragment() {

    private var _binding: SinoTarotResultBinding? = null
    private val binding get() = _binding!!
    /**
     * Favourable card numbers for the current category; stays null unless MenuState.category
     * matches one of the branches in onViewCreated, and showCards dereferences it with !!.
     */
    private var sinoCards: IntArray? =null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SinoTarotResultBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val menu = MenuFragment.MenuState
        val cardPicker = CardPicker
        // Some categories share a list: egipcio, mnegro and celta use one set, rider and carta
        // another, gitano and angel a third.
        when (menu.category){
            "rider" -> sinoCards = intArrayOf(1,2,3,4,5,6,7,8,10,11,14,17,19,21)
            "gitano" -> sinoCards = intArrayOf(0,1,2,3,5,7,9,10,16,19,22,24,25,27,29,31,16,32,34,35)
            "egipcio" -> sinoCards = intArrayOf(1,19,17,20,14,21,3,7,11)
            "brujas" -> sinoCards = intArrayOf(0,2,4,6,7,8,9,11,12,14,15,16,18,19,21,25,30,33,34,35,37,39,42)
            "esp" -> sinoCards = intArrayOf(1,3,4,5,7,9,11,12,13,17,19,20,22,23,26,28,31,32,34,35,36,37,39,40,41)
            "mnegro" -> sinoCards = intArrayOf(1,19,17,20,14,21,3,7,11)
            "carta" -> sinoCards = intArrayOf(1,2,3,4,5,6,7,8,10,11,14,17,19,21)
            "celta" -> sinoCards = intArrayOf(1,19,17,20,14,21,3,7,11)
            "angel" -> sinoCards = intArrayOf(0,1,2,3,5,7,9,10,16,19,22,24,25,27,29,31,16,32,34,35)

        }

        // Resets the activity-wide openedFromLink flag once this result is shown.
        if (MainActivity.openedFromLink) {MainActivity.openedFromLink = false}
        (activity as MainActivity).addAnimToBtn(binding.shareIconButton)
        binding.shareIconButton.setOnClickListener {
            goBack(it)
        }

        // spreadSize is taken from drawnCards here because showCards hides frames by it;
        // drawnCards must already be non-null.
        cardPicker.spreadSize = cardPicker.drawnCards!!.size
        showCards()


        // While a saved reading is being reloaded, no save toggle is offered.
        if (SavedReadingAdapter.reloadPending){binding.saveButton.visibility = View.GONE}
        // Local to this call and captured by the click lambda, so the preference read below runs
        // at most once per view creation.
        var saved = false;
        (activity as MainActivity).addAnimToBtn(binding.saveButton)
        binding.saveButton.setOnClickListener {
            // The button tag holds the toggle state: "no" means unsaved, so a click saves; any
            // other tag, null included, takes the unsave branch.
            if (binding.saveButton.tag == "no"){
                binding.saveButton.tag = "si"
                binding.saveButton.setBackgroundResource(R.drawable.isaved_button)
                if (!saved){
                    // Before the first save in this view, the "saves" preference is copied into
                    // MainActivity.language.
                    MainActivity.language = (activity as MainActivity).getSharedPreferenceValue("saves")!!
                    saved = true
                }
                (activity as MainActivity).saveReading(true)
            } else {
                binding.saveButton.tag = "no"
                binding.saveButton.setBackgroundResource(R.drawable.isave_button)
                (activity as MainActivity).saveReading(false)
            }

        }

    }

    /**
     * Only shares the reading text through the activity; the view argument is unused.
     */
    private fun goBack(view: View){
        (activity as MainActivity).shareText()
    }

    /**
     * Expects spreadSize of 1, 3 or 5: 1 hides frames 1 to 4, 3 hides frames 3 and 4, and 5 keeps
     * all five card slots, matching the image blocks filled below.
     */
    fun showCards(){
        val cardPicker = CardPicker
        if (cardPicker.spreadSize == 1){
            binding.frame1.visibility = View.GONE
            binding.frame2.visibility = View.GONE
            binding.frame3.visibility = View.GONE
            binding.frame4.visibility = View.GONE
        } else if (cardPicker.spreadSize == 3){
            binding.frame3.visibility = View.GONE
            binding.frame4.visibility = View.GONE
        }

        val menu = MenuFragment.MenuState
        val resources: Resources = resources
        // Drawable and title names join category and card number, e.g. category "rider" with card
        // 7 gives drawable "rider7" and string "rider7title"; getIdentifier returns 0 when no
        // drawable has that name.
        val resource1id = resources.getIdentifier(menu.category+cardPicker.drawnCards!![0], "drawable", activity?.packageName)
        binding.cardImage1.setImageResource(resource1id)
        val s1 = (menu.category+cardPicker.drawnCards!![0]+"title")
        println("The title: $s1")
        binding.cardTitle1.text = (activity as MainActivity).getStringByName(menu.category+cardPicker.drawnCards!![0]+"title")

        if (cardPicker.spreadSize >= 3){
            val resource2id = resources.getIdentifier(menu.category+cardPicker.drawnCards!![1], "drawable", activity?.packageName)
            val resource3id = resources.getIdentifier(menu.category+cardPicker.drawnCards!![2], "drawable", activity?.packageName)
            binding.cardImage2.setImageResource(resource2id)
            binding.cardTitle2.text = (activity as MainActivity).getStringByName(menu.category  +cardPicker.drawnCards!![1]+"title")
            binding.cardImage3.setImageResource(resource3id)
            binding.cardTitle3.text = (activity as MainActivity).getStringByName(menu.category  +cardPicker.drawnCards!![2]+"title")
        }

        if (cardPicker.spreadSize >= 5){
            val resource4id = resources.getIdentifier(menu.category+cardPicker.drawnCards!![3], "drawable", activity?.packageName)
            val resource5id = resources.getIdentifier(menu.category+cardPicker.drawnCards!![4], "drawable", activity?.packageName)
            binding.cardImage4.setImageResource(resource4id)
            binding.cardTitle4.text = (activity as MainActivity).getStringByName(menu.category  +cardPicker.drawnCards!![3]+"title")
            binding.cardImage5.setImageResource(resource5id)
            binding.cardTitle5.text = (activity as MainActivity).getStringByName(menu.category  +cardPicker.drawnCards!![4]+"title")
        }

        // Counts drawn cards found in sinoCards; e.g. rider with drawn cards [2, 9, 14] matches 2
        // and 14, so count is 2, which meets minOf(2, 3) and shows the positive text.
        val count = cardPicker.drawnCards!!.count { drawnCard ->
            drawnCard in sinoCards!!
        }

        // Two or more favourable cards give the positive result; a one-card spread needs its one card.
        if (count >= minOf(2, cardPicker.spreadSize)){
            binding.resultText.text = getString(R.string.positive)
        } else{
            binding.resultText.text = getString(R.string.negative)
        }



    }

}
