/*
 * Shows a screen of card backs with a daily affirmation and a dated title, fades its sections in
 * one after another, and offers one-, three- and five-card spreads. Each spread button writes two
 * shared static values, picktarot.selection as "sino" and CardPicker.spreadSize, and only then
 * navigates along action_tToLoc, so both are set when that navigation runs. A guide panel is shown
 * or hidden according to a float preference under "guiasino", read and written through
 * MainActivity.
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
import app.binding.TarotDetailBinding

class pickSino: Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter's !! throws if it
     * is read outside that window.
     */
    private var _binding: TarotDetailBinding? = null
    private val binding get() = _binding!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = TarotDetailBinding.inflate(inflater, container, false)
        val view: RelativeLayout = binding.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to the destroyed view hierarchy; the next
        // onCreateView inflates a new binding.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // scrollView is nullable in the binding, so !! requires the inflated layout to contain it;
        // this runs on every resume, not only the first.
        binding.scrollView!!.scrollTo(0, 0)  // Reset scroll position to top-left
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The nine card-back images load only when selectedCardBack has a non-empty name, and
        // imageUrl!! then requires that a URL is also set.
        if (MainActivity.selectedCardBack.name != "") {
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.imageOne)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.imageTwo)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.imageThree)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.imageFour)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.imageFive)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.imageSix)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.imageSeven)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.imageEight)
            (activity as MainActivity).loadImage(MainActivity.selectedCardBack.imageUrl!!, binding.imageNine)
        }
        // Five separate Animation instances are needed because startOffset belongs to each
        // instance; sharing one would give every section the same delay. Offsets run 0, 100, 200,
        // 300 and 400 ms, so the guide panel comes in last.
        val fadeInAnimation1 = AnimationUtils.loadAnimation(requireContext(), R.anim.show_up_little)
        val fadeInAnimation2 = AnimationUtils.loadAnimation(requireContext(), R.anim.show_up_little)
        val fadeInAnimation3 = AnimationUtils.loadAnimation(requireContext(), R.anim.show_up_little)
        val fadeInAnimation4 = AnimationUtils.loadAnimation(requireContext(), R.anim.show_up_little)
        val fadeInAnimation5 = AnimationUtils.loadAnimation(requireContext(), R.anim.show_up_little)

        // Text
        binding.affirmationText.text = (activity as MainActivity).getDailyAffirmation()
        // Title
        binding.dateTitleText.text = (activity as MainActivity).getTitleWithDate()
        // Staggered entry animations
        binding.linearLayoutThree.startAnimation(fadeInAnimation1)
        fadeInAnimation2.startOffset = 100 // Delay the second animation by 100 milliseconds
        binding.linearLayoutFour.startAnimation(fadeInAnimation2)
        fadeInAnimation3.startOffset = 200 // Delay the third animation by 200 milliseconds
        binding.linearLayoutFive.startAnimation(fadeInAnimation3)
        fadeInAnimation4.startOffset = 300 // Delay the fourth animation by 300 milliseconds
        binding.linearLayoutSix.startAnimation(fadeInAnimation4)
        fadeInAnimation5.startOffset = 400 // Delay the fifth animation by 400 milliseconds
        binding.guidePanel.startAnimation(fadeInAnimation5)
        //button click effect
        (activity as MainActivity).addAnimToBtn(binding.guideCloseButton)
        // Show the guide until it has been dismissed once
        if((activity as MainActivity).getFloatPref("guiasino") == -1f){
            // Reached only while the value read for "guiasino" is -1f; the close handler writes 1f
            // under the same key, so a later visit that reads 1f takes the GONE branch.
            binding.guidePanel.visibility = View.VISIBLE
            binding.guideCloseButton.setOnClickListener {
                val fadeInAnimation6 = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
                binding.guidePanel.startAnimation(fadeInAnimation6)
                binding.guidePanel.visibility = View.INVISIBLE
                (activity as MainActivity).saveFloatSetting("guiasino", 1f)
            }
        }else{
            binding.guidePanel.visibility = View.GONE
        }
        // The three spread buttons differ only in spreadSize (1, 3 or 5); each assigns both shared
        // statics before navigating.
        binding.oneCardButton.setOnClickListener {
            picktarot.selection = "sino"
            CardPicker.spreadSize = 1
            Navigation.findNavController(requireView()).navigate(R.id.action_tToLoc)
        }
        binding.threeCardButton.setOnClickListener {
            picktarot.selection = "sino"
            CardPicker.spreadSize = 3
            Navigation.findNavController(requireView()).navigate(R.id.action_tToLoc)
        }
        binding.fiveCardButton.setOnClickListener {
            picktarot.selection = "sino"
            CardPicker.spreadSize = 5
            Navigation.findNavController(requireView()).navigate(R.id.action_tToLoc)
        }
    }
}
