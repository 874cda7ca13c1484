/*
 * Shows the main spread-selection screen: it loads fourteen card-back images, fades its rows in on
 * a staggered schedule, picks a random advice string for the title and manages a guide panel. The
 * companion field selection is static state shared with pickSino; every spread button writes it
 * before navigating, so action_tToLoc can be entered with "una", "3cartas", "cuatro", "cinco" or,
 * from pickSino, "sino". MenuFragment.category decides whether rows six and seven appear, and that
 * choice also shifts when the overlay and guide animations start.
 */
package tirada.tarot.tarotmarsella

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.binding.ContentLayoutBinding

class picktarot: Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter's !! throws outside
     * that window.
     */
    private var _binding: ContentLayoutBinding? = null
    private val binding get() = _binding!!
    companion object {
        /**
         * Static, so it outlives this fragment's view and is read and written across fragments; it
         * starts empty and keeps its last value until a button overwrites it.
         */
        var selection: String = ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = ContentLayoutBinding.inflate(inflater, container, false)
        val view: RelativeLayout = binding.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy reference; binding must not be read after this point.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Scroll to the top-left corner of the scrollable container
        binding.scrollContainer!!.scrollTo(0, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Show the selected deck's card back
        if (MainActivity.selectedCardBack.name != "") {
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.backImage1)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.backImage2)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.backImage3)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.backImage4)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.backImage5)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.backImage6)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.backImage7)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.backImage8)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.backImage9)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.backImage10)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.backImage11)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.backImage12)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.backImage13)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.backImage14)
        }
        // One Animation instance per view, since startOffset belongs to the instance; eight are
        // created even though the fifth and sixth go unused when category is "carta".
        val fadeInAnimation1 = AnimationUtils.loadAnimation(requireContext(), R.anim.show_up_little)
        val fadeInAnimation2 = AnimationUtils.loadAnimation(requireContext(), R.anim.show_up_little)
        val fadeInAnimation3 = AnimationUtils.loadAnimation(requireContext(), R.anim.show_up_little)
        val fadeInAnimation4 = AnimationUtils.loadAnimation(requireContext(), R.anim.show_up_little)
        val fadeInAnimation5 = AnimationUtils.loadAnimation(requireContext(), R.anim.show_up_little)
        val fadeInAnimation6 = AnimationUtils.loadAnimation(requireContext(), R.anim.show_up_little)
        val fadeInAnimation7 = AnimationUtils.loadAnimation(requireContext(), R.anim.show_up_little)
        val fadeInAnimation8 = AnimationUtils.loadAnimation(requireContext(), R.anim.show_up_little)
        // Apply a delay to each row's animation
        binding.rowOne.startAnimation(fadeInAnimation1)
        fadeInAnimation2.startOffset = 100 // Delay the second animation by 100 milliseconds
        binding.rowTwo.startAnimation(fadeInAnimation2)
        fadeInAnimation3.startOffset = 200 // Delay the third animation by 200 milliseconds
        binding.rowThree.startAnimation(fadeInAnimation3)
        // Offset of the last animated row, the following ones start after it
        var delay = 300L
        fadeInAnimation4.startOffset = 300 // Delay the fourth animation by 300 milliseconds
        binding.rowFour.startAnimation(fadeInAnimation4)
        // With category "carta", rows six and seven are removed from layout and delay stays 300;
        // otherwise they animate at 400 and 500 ms and delay becomes 500.
        if (MenuFragment.category != "carta") {
            fadeInAnimation5.startOffset = 400 // Delay the fifth animation by 400 milliseconds
            binding.rowSix.startAnimation(fadeInAnimation5)
            delay = 500L
            fadeInAnimation6.startOffset = 500 // Delay the sixth animation by 500 milliseconds
            binding.rowSeven.startAnimation(fadeInAnimation6)
        }else{
            binding.rowSix.visibility = View.GONE
            binding.rowSeven.visibility = View.GONE
        }
        // The overlay and guide start relative to the last row shown: for "carta" 300+100 = 400 ms
        // and 300+200 = 500 ms, otherwise 500+100 = 600 ms and 500+200 = 700 ms.
        fadeInAnimation7.startOffset = 100L + delay
        binding.overlayRoot.startAnimation(fadeInAnimation7)
        fadeInAnimation8.startOffset = delay + 200L
        binding.guidePanel.startAnimation(fadeInAnimation8)
        // Selection based on number of card
        fun selectOption(option: String) {
            // Local helper shared by the four spread buttons; the selection is stored first so it
            // is already set when action_tToLoc navigates.
            selection = option;
            Navigation.findNavController(requireView()).navigate(R.id.action_tToLoc)
        }
        // Actions based on number of cards
        binding.threeCardButton.setOnClickListener { selectOption("3cartas") }
        binding.oneCardButton.setOnClickListener { selectOption("una") }
        binding.fiveCardButton.setOnClickListener { selectOption("cinco") }
        binding.fourCardButton.setOnClickListener { selectOption("cuatro") }
        //selection = sino and transition to its screen
        binding.sinoButton.setOnClickListener {
            // Stores "sino" like the other buttons store their spread, but navigates by a
            // different action, action_sinoFrag.
            selection = "sino"
            Navigation.findNavController(requireView()).navigate(R.id.action_sinoFrag)
        }
        binding.meaningsButton.setOnClickListener {
            // Leaves selection untouched, so it keeps whatever value the last spread button
            // stored.
            Navigation.findNavController(requireView()).navigate(R.id.action_fromTiratascreen)
        }

        // random() on the inclusive range 1..20 builds a key from "consejo1" to "consejo20", e.g.
        // 7 gives "consejo7", which is passed to getStringByName.
        binding.titleText.text = (activity as MainActivity).getStringByName("consejo" + (1..20).random())

        (activity as MainActivity).addAnimToBtn(binding.guideCloseButton)
        // Show the guide until it has been dismissed once
        if((activity as MainActivity).getFloatPref("guia") == -1f){
            // Shown only while the value read for "guia" is -1f; this key is separate from the
            // "guiasino" key used by pickSino, so each screen's guide is dismissed on its own.
            // Closing writes 1f under "guia".
            binding.guidePanel.visibility = View.VISIBLE
            binding.guideCloseButton.setOnClickListener {
                val fadeInAnimation9 = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
                binding.guidePanel.startAnimation(fadeInAnimation9)
                binding.guidePanel.visibility = View.INVISIBLE
                (activity as MainActivity).saveFloatSetting("guia", 1f)
            }
        }else{
            // GONE, unlike the INVISIBLE used on close, also takes the panel out of layout.
            binding.guidePanel.visibility = View.GONE
        }

    }
}
