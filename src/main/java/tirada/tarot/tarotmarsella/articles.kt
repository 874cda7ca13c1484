/*
 * Shows the article list in a RecyclerView over a blurred background made from the first article's
 * icon. onViewCreated sets the title, hides the loading view, starts a Glide load and attaches an
 * ArticleAdapter over MainActivity.articleList. The background changes only when Glide's listener
 * reports the image ready, so the list can appear before it.
 */
package tirada.tarot.tarotmarsella

import adapters.ArticleAdapter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import app.binding.WallpapersBinding
import app.styles.ImageBlurUtils

class articles : Fragment() {
    private var _binding: WallpapersBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = WallpapersBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.text = getString(R.string.menu16)
        // The loading view is hidden before the image load starts, so nothing on screen waits for
        // Glide.
        binding.loadingView.visibility = View.GONE
        // This throws if articleList is empty or its first element is not an Article.
        Glide.with(requireView())
            .load((MainActivity.articleList[0] as MainActivity.Article).icon)
            .apply(RequestOptions().override(150, 300))
            .listener(object : RequestListener<Drawable> {
                // Returning false leaves the failure to Glide's default handling, and the
                // background stays as the layout set it.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    return false
                }
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The icon, requested at 150 by 300 through the override, is blurred with
                    // radius 1f and set as the background, after which the move animation starts.
                    val blurredBitmap = ImageBlurUtils.blur(this@articles.activity, resource.toBitmap(), 1f)
                    binding.backgroundImage.setImageDrawable(BitmapDrawable(resources, blurredBitmap))
                    binding.backgroundImage.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.move))
                    // submit() has no view target, so this listener is the only place the loaded
                    // image is used; returning false lets Glide finish the request normally.
                    return false
                }
            }).submit()



        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter receives the shared articleList itself; if context is null the adapter stays
        // null and the safe call skips notifyDataSetChanged.
        binding.recyclerView.adapter = context?.let { ArticleAdapter(it, activity as MainActivity, MainActivity.articleList) }
        binding.recyclerView.adapter?.notifyDataSetChanged()

    }
}
