/*
 * Shows a birth-card result together with a one-time rating prompt. bindCardContent loads the
 * image and texts for CartaNacimiento.cardIndex, then checks the stored "rated" value: at 1f the
 * star row is hidden, otherwise five stars are wired to selectLevel. selectLevel highlights stars
 * and reveals an action button whose click goes to onRateClick. onRateClick stores "rated" as 1f
 * so the prompt does not return, and opens the store page for four or five stars.
 */
package tirada.tarot.tarotmarsella

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import app.binding.FadingScrollLayoutBinding

class cartaNacimientoRes : Fragment() {

    private var _binding: FadingScrollLayoutBinding? = null
    /**
     * Star buttons in level order; assigned only in the unrated branch of bindCardContent, which
     * is also the only place star clicks are wired, so selectLevel always finds it filled.
     */
    private var starButtons: ArrayList<ImageButton>? = null
    /**
     * Last selected star count, 1 to 5 once a star is tapped; starts at 0.
     */
    private var level = 0
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FadingScrollLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindCardContent()
    }

    /**
     * Clears all five stars first so that lowering the rating works, then colours indices
     * newLevel-1 down to 0; e.g. level 3 colours the second, third and fourth buttons. Each call
     * replaces the action button's click listener.
     */
    private fun selectLevel(newLevel: Int) {
        binding.actionButton.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.alpha_on))
        binding.secondButton.setBackgroundResource(R.drawable.star)
        binding.thirdButton.setBackgroundResource(R.drawable.star)
        binding.fourthButton.setBackgroundResource(R.drawable.star)
        binding.fifthButton.setBackgroundResource(R.drawable.star)
        binding.sixthButton.setBackgroundResource(R.drawable.star)
        for (i in newLevel - 1 downTo 0) starButtons!![i].setBackgroundResource(R.drawable.star_color)
        binding.label1.visibility = View.VISIBLE
        binding.actionButton.visibility = View.VISIBLE
        level = newLevel
        binding.actionButton.alpha = 1f
        binding.actionButton.setOnClickListener { view: View ->
            onRateClick(view)
        }
    }


    private fun onRateClick(view: View) {

        // Four or five stars lead to the store listing, lower ratings only show the reward text;
        // both branches save rated as 1f, so the next bindCardContent hides the prompt.
        if (level >=4){
            binding.buttonLayout.visibility = View.GONE
            binding.actionButton.visibility = View.GONE
            binding.label1.visibility = View.GONE
            binding.titleText.text = getString(R.string.reward)
            (activity as MainActivity).setStorePageOpened(true)
            // The market: URI names this app's own package; the activity has already been told the
            // store page was opened before the launch.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + requireContext().packageName)
                )
            )
            (activity as MainActivity).saveFloat(1f,"rated")

        }else {
            binding.buttonLayout.visibility = View.GONE
            binding.actionButton.visibility = View.GONE
            binding.label1.visibility = View.GONE
            binding.titleText.text = getString(R.string.reward)
            (activity as MainActivity).saveFloat(1f,"rated")
        }

    }

    /**
     * Resource names join a prefix to cardIndex: index 5 gives drawable "carta5" and strings
     * "carta5title", "intro5", "virtud5" and "defect5".
     */
    fun bindCardContent() {
        val resources: Resources = resources
        val card =  CartaNacimiento
        val resourceId =
            resources.getIdentifier("carta"+card.cardIndex, "drawable", activity?.packageName)
        binding.iconImage.setImageResource(resourceId)

        //Texts
        binding.label3.text = (activity as MainActivity).getStringByName("carta"+card.cardIndex+"title")
        binding.label2.text = (activity as MainActivity).getStringByName("intro"+card.cardIndex)
        var value : CharSequence = (activity as MainActivity).getStringByName("virtud"+card.cardIndex)
        binding.label4.text = value
        value  = (activity as MainActivity).getStringByName("defect"+card.cardIndex)
        binding.emptyText.text = value


        //Navigation bar setup
        (activity as MainActivity).addAnimToBtn(binding.firstButton)
        (activity as MainActivity).addAnimToBtn(binding.firstButton)
        // The first button shares text through the activity rather than navigating back.
        binding.firstButton.setOnClickListener(View.OnClickListener { view: View ->
            onBackClick(
                view
            )
        })

        // Only exactly 1f counts as rated; any other stored value shows the star row.
        val rated = (activity as MainActivity).getFloatPrefAlt("rated")
        if (rated == 1f) { //User has already rated
            binding.listLayout.visibility = View.GONE
        } else { //User hasn't rated, show clickable rating stars
            binding.secondButton.setOnClickListener(View.OnClickListener { view: View ->
                onStar1Click(
                    view
                )
            })
            binding.thirdButton.setOnClickListener(View.OnClickListener { view: View ->
                onStar2Click(
                    view
                )
            })
            binding.fourthButton.setOnClickListener(View.OnClickListener { view: View ->
                onStar3Click(
                    view
                )
            })
            binding.fifthButton.setOnClickListener(View.OnClickListener { view: View ->
                onStar4Click(
                    view
                )
            })
            binding.sixthButton.setOnClickListener(View.OnClickListener { view: View ->
                onStar5Click(
                    view
                )
            })
            starButtons = ArrayList()
            starButtons = arrayListOf<ImageButton>(
                binding.secondButton, binding.thirdButton,
                binding.fourthButton, binding.fifthButton, binding.sixthButton
            )
            // The action button and its label stay hidden until selectLevel shows them after a
            // star is picked.
            binding.listLayout.visibility = View.VISIBLE
            binding.label1.visibility = View.GONE
            binding.actionButton.visibility = View.GONE
        }
    }

    private fun onBackClick(view: View) {
        (activity as MainActivity).shareText()
    }

    /**
     * Each star handler passes its fixed level to selectLevel; the view argument is unused.
     */
    private fun onStar1Click(view: View) {
        selectLevel(1)
    }

    private fun onStar2Click(view: View) {
        selectLevel(2)
    }

    private fun onStar3Click(view: View) {
        selectLevel(3)
    }

    private fun onStar4Click(view: View) {
        selectLevel(4)
    }

    private fun onStar5Click(view: View) {
        selectLevel(5)
    }
}
