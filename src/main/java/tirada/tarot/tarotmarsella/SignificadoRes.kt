/*
 * Shows the meaning of one card, chosen through SignificadoMenuAdapter.spreadPos and
 * MenuFragment.category, which are read from companion fields of other classes. Each resource name
 * is built by appending the position to a prefix: the title, the card image, the description and,
 * for the "carta" category, five themed texts. The same drawable is shown plain in cardImage and,
 * through a Glide request, blurred in cardPreview once it loads. Every step after the title and
 * the share button runs inside one try block.
 */
package tirada.tarot.tarotmarsella

import adapters.SignificadoMenuAdapter
import com.bumptech.glide.load.DataSource
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import app.binding.SignificadoResBinding
import app.styles.ImageBlurUtils
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

class SignificadoRes : Fragment() {
    private var _binding: SignificadoResBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SignificadoResBinding.inflate(inflater, container, false)
        val v: View = binding.root
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // E.g. category "carta" and spreadPos 5 give "5. " followed by the string named
        // carta5title.
        binding.titleText.text =
            SignificadoMenuAdapter.spreadPos.toString() + ". " + (activity as MainActivity).getStringByName(
                MenuFragment.category + SignificadoMenuAdapter.spreadPos + "title"
            )
        (activity as MainActivity).addAnimToBtn(binding.shareButton)
        binding.shareButton.setOnClickListener(View.OnClickListener { (activity as MainActivity).shareText() })
        try {

            // submit() starts the load without a target view, so the result reaches the screen
            // only through onResourceReady, which sets cardPreview itself. The override caps the
            // decoded size at 150 by 300 pixels before blurring.
            Glide.with(requireView())
                .load(
                    resources.getIdentifier(
                        MenuFragment.category + SignificadoMenuAdapter.spreadPos,
                        "drawable",
                        activity?.packageName
                    )
                )
                .apply(RequestOptions().override(150, 300))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide carry on with its own failure handling, and
                        // cardPreview keeps its current image.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {

                        // The blurred bitmap replaces the preview and fades in once the image has
                        // loaded, unless the view was destroyed first.
                        if (_binding == null) return false
                        val bmp: Bitmap =
                            ImageBlurUtils.blur(
                                activity,
                                resource.toBitmap(),
                                1.4f
                            )
                        binding.cardPreview.setImageDrawable(
                            BitmapDrawable(resources, bmp)
                        )
                        binding.cardPreview.startAnimation(
                            AnimationUtils.loadAnimation(
                                requireContext(),
                                R.anim.fade_in
                            )
                        )
                        // false lets Glide continue its normal handling after the preview has been
                        // set here.
                        return false
                    }
                })
                .submit()
            // getIdentifier returns 0 when no drawable has this name, and getDrawable(0) then
            // throws, which ends the try block before the texts are filled in.
            val id: Int = requireContext().resources.getIdentifier(
                MenuFragment.category + SignificadoMenuAdapter.spreadPos,
                "drawable", requireContext().applicationInfo.packageName
            )
            binding.cardImage.setImageDrawable(requireContext().resources.getDrawable(id))
            binding.descriptionText.text =
                (activity as MainActivity).getStringByName(MenuFragment.deckName + SignificadoMenuAdapter.spreadPos)
            // Only the "carta" category fills loveText, healthText, moneyText, workText and
            // destinyText, each from a string named by a fixed prefix plus the position, e.g.
            // amor5; other categories hide the whole section.
            if (MenuFragment.category == "carta") {
                binding.loveText.text =
                    (activity as MainActivity).getStringByName("amor" + SignificadoMenuAdapter.spreadPos)
                binding.healthText.text =
                    (activity as MainActivity).getStringByName("salud" + SignificadoMenuAdapter.spreadPos)
                binding.moneyText.text =
                    (activity as MainActivity).getStringByName("dinero" + SignificadoMenuAdapter.spreadPos)
                binding.workText.text =
                    (activity as MainActivity).getStringByName("trabajo" + SignificadoMenuAdapter.spreadPos)
                binding.destinyText.text =
                    (activity as MainActivity).getStringByName("destino" + SignificadoMenuAdapter.spreadPos)
            } else {
                binding.detailsSection.visibility = View.GONE
            }
        } catch (error: Exception) {
        }
    }
}
