package tirada.tarot.tarotmarsella

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Sets the loaded drawable on the view itself, while returning false from both callbacks leaves
 * Glide's default handling in place.
 */
class ImageLoadListener(private val imageView: ImageView) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        return false // Return false to let Glide handle the failure UI
    }

    /**
     * Because this returns false, Glide also delivers the resource to the target after it has been
     * set here.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        imageView.setImageDrawable(resource)
        return false // Return false to let Glide handle the showing of image
    }
}
