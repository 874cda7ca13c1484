/*
 * Shows a wallpaper browser inside a fragment. It offers a category list, a three-column grid
 * filtered by the chosen category, a carousel over that same filtered list, and a blurred preview
 * panel from which the image can be saved or applied. Two Ref boxes created in onViewCreated carry
 * the shared state: one holds the filtered list and the other the current WallpaperItem. The
 * companion callbacks fill these boxes and switch which layout is visible. The action button
 * either runs the rewarded-ad path, polling once a second and marking the item unlocked on
 * completion, or opens the preview; handleBackPress unwinds preview, carousel and grid in that
 * order.
 */
package tirada.tarot.tarotmarsella

import androidx.navigation.Navigation
import adapters.CarouselAdapter
import adapters.CategoryAdapter
import adapters.GridWallpaperAdapter
import app.binding.WallpapersBinding
import app.styles.ImageBlurUtils
import network.AiRequest

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.toColorInt
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.jackandphantom.carouselrecyclerview.CarouselLayoutManager

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import java.util.UUID

import kotlin.jvm.internal.Ref

class wallpapers : Fragment() {


    companion object {

        /**
         * Callbacks are held in the companion, so adapters can reach the live fragment; each new
         * view sets them, and onDestroyView clears them.
         */
        var itemCallback: ((MenuFragment.WallpaperItem) -> Unit)? = null
            private set
        var categoryCallback: ((MenuFragment.WallpaperCategory) -> Unit)? = null
            private set

        /**
         * Back action for the open category view. registerBackHandler sets it, while closing the
         * grid, falling into the error path of handleBackPress, or onDestroyView sets it back to
         * null.
         */
        var backHandler: (() -> Unit)? = null
        /**
         * Lives in the companion, so the rewarded-ad preload in onViewCreated runs only for the
         * first view created while the companion holds true, not on every visit.
         */
        private var tipShown: Boolean = false

        private var selectedFilter: String = ""

        /**
         * Both flags are reset to true each time the preview opens and are flipped by the two
         * option layouts. shareWhatsAppWallpaper refuses to act when both are false.
         */
        var firstPanelActive = true
            private set
        var secondPanelActive = true
            private set

    }

    private var binding: WallpapersBinding? = null
    /**
     * Throws once onDestroyView has nulled binding, so any late callback that reaches it fails;
     * the try blocks around the blur and the Glide listener absorb that.
     */
    private val uiBinding: WallpapersBinding get() = binding!!

    /**
     * Replaced on every showCarousel call; WallpaperSetCallback refreshes whichever adapter is
     * current when an ad completes.
     */
    var carouselAdapter: CarouselAdapter? = null
        private set

    /**
     * Holds the bitmap and its file name while the storage permission request is open, so
     * onRequestPermissionsResult can finish the save.
     */
    private var pendingBitmap: Bitmap? = null
    private var pendingFileName: String? = null
    /**
     * Must match the code checked in onRequestPermissionsResult; results for any other request
     * code are ignored there.
     */
    private val requestCode = 1001

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {

        binding = WallpapersBinding.inflate(inflater, container, false)
        return uiBinding.root

    }

    override fun onDestroyView() {

        super.onDestroyView()
        // Undoes the FLAG_SECURE set in onViewCreated, so other screens of the activity can be
        // captured again after this view is gone.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)

        binding = null
        // Reset together with the binding, so a fresh view starts without a stale category filter,
        // and the callbacks and back handler no longer reach this view.
        selectedFilter = String()
        itemCallback = null
        categoryCallback = null
        backHandler = null

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tag = MainActivity.appTag
        // Background uses the first wallpaper whose keywords contain the language tag, falling
        // back to the first wallpaper overall; an empty wallpaperItems list throws here.
        val filtered = MainActivity.wallpaperItems!!.filter {
            it.keywords!!.contains(tag)
        }
        val lowestUrl = if (filtered.isNotEmpty()) {
            filtered[0].imageUrl!!
        } else {
            MainActivity.wallpaperItems!![0].imageUrl!!
        }

        // submit() loads with no target view, so the listener does all the work: a small 150x300
        // image is blurred and set as the background. Returning false from both callbacks leaves
        // Glide's own handling in place. If the view is already destroyed, uiBinding throws and
        // the empty catch drops the result.
        Glide
            .with(requireView())
            .load(lowestUrl)
            .apply(
                RequestOptions()
                    .override(150, 300)
            )
            .listener(object : RequestListener<Drawable> {

                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean,
                ): Boolean {

                    return false

                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?,
                    dataSource: DataSource, isFirstResource: Boolean,
                ): Boolean {

                    try {

                        val bitmap: Bitmap? = ImageBlurUtils
                            .blurViewWithEffects(
                                activity, resource.toBitmap(), 1f, 0f
                            )

                        uiBinding.backgroundImage.setImageDrawable(BitmapDrawable(resources, bitmap))
                        uiBinding.backgroundImage.startAnimation(AnimationUtils.loadAnimation(
                            requireContext(),
                            R.anim.fade_in
                        ))

                    } catch (e: Exception) {

                    }

                    return false

                }

            })
            .submit()

        val ctx = activity as? AppCompatActivity
        ctx?.supportActionBar?.title = getString(R.string.wallpax)
        // FLAG_SECURE blocks screenshots and non-secure displays from showing this window while
        // the wallpaper view exists.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // Overlay, grid, carousel and preview all start hidden, so only the category list is shown
        // until a category is picked.
        uiBinding.loadingOverlay.visibility = View.GONE

        if (!tipShown) {

            tipShown = true
            (activity as MainActivity).loadRewardedAd()

        }

        uiBinding.gridLayout.visibility = View.GONE
        uiBinding.carouselLayout.visibility = View.GONE
        uiBinding.wallpaperpan.visibility = View.GONE

        // Mutable box for the filtered wallpaper list, shared by the lambdas and the nested
        // listener classes. It starts as an empty ArrayList, and applyCategoryFilter replaces its
        // element.
        val b = Ref.ObjectRef<Any?>()
        b.element = ArrayList<Any>()

        // Assigned before the selectedFilter check below, because that check invokes it at once.
        categoryCallback = { item ->

            applyCategoryFilter(
                this,
                b,
                item
            )

        }

        // selectedFilter lives in the companion and outlives the view, so a recreated view
        // reapplies the previous category; the find and the !! fail if that categoryTag is no longer
        // among the wallpaperCategories.
        if (selectedFilter != String()) {

            categoryCallback?.invoke(MainActivity.wallpaperCategories!!.find { it.categoryTag == selectedFilter }!!)

        }

        val b1 = Ref.ObjectRef<Any?>()
        // Placeholder item until itemCallback or the carousel listener stores the real selection.
        b1.element = MenuFragment.WallpaperItem()

        itemCallback = { item ->
            showCarousel(
                b1,
                this,
                b,
                item
            )
        }

        // The click reads b1 at click time, so it acts on whichever item the carousel last
        // selected, not the one opened first.
        uiBinding.actionButton.setOnClickListener { view ->
            onWallpaperButtonClick(
                this,
                b1,
                view
            )
        }

        uiBinding.categoriesRecycler.setHasFixedSize(true)
        // A one-column GridLayoutManager, so categories are stacked as a single list.
        uiBinding.categoriesRecycler.layoutManager = GridLayoutManager(context, 1)

        val adapter: RecyclerView.Adapter<*>? =
            context?.let {
                CategoryAdapter(
                    it,
                    activity as MainActivity,
                    MainActivity.wallpaperCategories!!
                )
            }

        uiBinding.categoriesRecycler.adapter = adapter
        adapter?.notifyDataSetChanged()

    }

    /**
     * Registers the back handler, shows the category title, replaces the list in b, and shows the
     * grid with a fresh adapter. For example, categoryTag "yule" takes the else branch and keeps
     * items whose keywords contain "yule", while "sabbats" keeps those as well as the other seven
     * names.
     */
    private fun applyCategoryFilter(
        w: wallpapers,
        b: Ref.ObjectRef<Any?>,
        item: MenuFragment.WallpaperCategory
    ) {

        w.registerBackHandler()
        ((w.activity as? AppCompatActivity)?.supportActionBar)?.title = item.title

        b.apply {

            element = MainActivity.wallpaperItems!!.filter {
                // "all" keeps every wallpaper; "sabbats" matches any of the eight sabbat names or
                // the literal "sabbats"; any other categoryTag is a substring match on keywords.
                when (item.categoryTag) {
                    "all"     -> true
                    "sabbats" -> it.keywords!!.contains("samhain") ||
                            it.keywords!!.contains("yule") ||
                            it.keywords!!.contains("imbolc") ||
                            it.keywords!!.contains("ostara") ||
                            it.keywords!!.contains("beltane") ||
                            it.keywords!!.contains("litha") ||
                            it.keywords!!.contains("lammas") ||
                            it.keywords!!.contains("mabon") ||
                            it.keywords!!.contains("sabbats")
                    else      -> it.keywords!!.contains(item.categoryTag!!)
                }
            }

        }

        w.uiBinding.gridLayout.visibility = View.VISIBLE
        w.uiBinding.wallpapersRecycler.setHasFixedSize(true)
        // Three columns for the wallpaper grid, against one column for the category list.
        w.uiBinding.wallpapersRecycler.layoutManager = GridLayoutManager(w.context, 3)

        val wAdapter: RecyclerView.Adapter<*>? =
            w.context?.let {
                // The cast to ArrayList works because Kotlin's filter builds its result as an
                // ArrayList.
                GridWallpaperAdapter(
                    it,
                    w.activity as MainActivity,
                    b.element!! as ArrayList<MenuFragment.WallpaperItem>
                )
            }

        w.uiBinding.wallpapersRecycler.adapter = wAdapter
        wAdapter?.notifyDataSetChanged()

    }

    /**
     * Stores the tapped item, updates the action button for its locked or unlocked state, and
     * swaps the grid for a carousel built over the same list in listRef. The carousel's select
     * listener then keeps entryRef in step as the user scrolls.
     */
    private fun showCarousel(
        entryRef: Ref.ObjectRef<Any?>,
        owner: wallpapers,
        listRef: Ref.ObjectRef<Any?>,
        item: MenuFragment.WallpaperItem
    ) {

        entryRef.element = item
        updateItemState(owner, entryRef)

        owner.uiBinding.gridLayout.visibility = View.GONE
        owner.uiBinding.carouselLayout.visibility = View.VISIBLE

        owner.carouselAdapter =
            owner.context?.let {
                CarouselAdapter(
                    it,
                    owner.activity as MainActivity,
                    listRef.element as ArrayList<MenuFragment.WallpaperItem>,
                    owner.uiBinding.carouselRecyclerview
                )
            }
        // The !! throws if the fragment has no context, since the let above then yields null.
        owner.carouselAdapter!!.notifyDataSetChanged()
        owner.uiBinding.carouselRecyclerview.adapter = owner.carouselAdapter

        owner.uiBinding.carouselRecyclerview.set3DItem(false)
        owner.uiBinding.carouselRecyclerview.setInfinite(false)
        owner.uiBinding.carouselRecyclerview.setAlpha(true)
        owner.uiBinding.carouselRecyclerview.setFlat(false)
        owner.uiBinding.carouselRecyclerview.setIntervalRatio(0.7f)
        owner.uiBinding.carouselRecyclerview.setIsScrollingEnabled(true)

        owner.uiBinding.carouselRecyclerview.setItemSelectListener(
            CarouselSelectListener(
                entryRef,
                listRef,
                owner
            )
        )
        // Posted so the scroll runs after the new adapter is attached and the carousel has been
        // laid out.
        owner.uiBinding.carouselRecyclerview.post {
            scrollCarouselToItem(owner, listRef, entryRef)
        }

    }

    /**
     * indexOf finds the item by WallpaperItem equality in the current list, and the carousel
     * scrolls to that index.
     */
    private fun scrollCarouselToItem(
        w: wallpapers,
        b: Ref.ObjectRef<Any?>,
        b1: Ref.ObjectRef<Any?>
    ) {

        w
            .uiBinding
            .carouselRecyclerview
            .scrollToPosition((b.element as ArrayList<MenuFragment.WallpaperItem>)
                .indexOf(b1.element as MenuFragment.WallpaperItem)
            )

    }

    /**
     * Takes one of two paths. If the item is locked and ads are allowed, it shows the ad and
     * unlocks the item on completion. Otherwise it opens the blurred preview, sending a one-time
     * view log first when needed.
     */
    private fun onWallpaperButtonClick(
        w: wallpapers,
        b: Ref.ObjectRef<Any?>,
        view: View
    ) {

        // A wallpaper counts as unlocked once its "wp"+title float is set (WallpaperSetCallback
        // stores 1f); -1f is the unset value, and the ad path is skipped entirely while adsBlocked
        // is true.
        if (
            (w.activity as MainActivity)
                .getFloatPref(
                    "wp"+(b.element as MenuFragment.WallpaperItem).id
                ) == -1f &&
            !MainActivity.adsBlocked
        ) {

            (w.activity as MainActivity).showRefreshSpinner(state = true)
            // The overlay also makes handleBackPress ignore back presses until the poll task hides
            // it again.
            w.uiBinding.loadingOverlay.visibility = View.VISIBLE

            w.uiBinding.actionButton.alpha = 0.5f
            // Disabled so repeated taps cannot start a second poll chain while one is running.
            w.uiBinding.actionButton.isEnabled = false

            (w.activity as MainActivity).setAdCallback(WallpaperSetCallback(w, b))

            if (!(w.activity as MainActivity).hasRewardedAd()) {

                if (!MainActivity.adsBlocked) {
                    (w.activity as MainActivity).loadRewardedAd()
                }

            }

            // Poll every second until the rewarded ad is ready
            val handler = Handler(Looper.getMainLooper())
            // Counts poll attempts and is shared with the task. The first run happens at once with
            // count 0, and each miss adds one and re-posts after 1000 ms. After ten misses, about
            // ten seconds, the task gives up.
            val navState = Ref.IntRef()

            handler.post(
                WallpaperPollTask(w, handler, navState, 1000)
            )

        } else {

            // INVISIBLE, not GONE, keeps the panel measured so blurBackground has real bounds
            // before showPreview makes it visible.
            w.uiBinding.wallpaperpan.visibility = View.INVISIBLE

            // Sends the view log only once per item id: the worker thread keeps the network call
            // off the main thread, and the "logwallpaper"+id key stops later opens once it is
            // saved.
            if (
                (w.activity as MainActivity)
                    .getFloatPref("logwallpaper"+(b.element as MenuFragment.WallpaperItem).id) ==
                -1f
            ) {

                try {

                    Thread {
                        w.postWallpaperLog(b, w)
                    }.start()

                } catch (e: Exception) {

                }

            }

            // Each opening of the preview starts with both options selected and styled to match.
            secondPanelActive = true
            firstPanelActive = true

            val colorWhite = "#BE3FF4".toColorInt()

            ImageViewCompat.setImageTintList(w.uiBinding.firstOptionIcon, ColorStateList.valueOf(colorWhite))
            w.uiBinding.firstOptionLayout.setBackgroundResource(R.drawable.rounded_option_selected)
            ImageViewCompat.setImageTintList(w.uiBinding.secondOptionIcon, ColorStateList.valueOf(colorWhite))
            w.uiBinding.secondOptionLayout.setBackgroundResource(R.drawable.rounded_option_selected)

            w.uiBinding.secondOptionLayout.setOnClickListener { view ->
                w.toggleSecondPanel(view)
            }

            w.uiBinding.firstOptionLayout.setOnClickListener { view ->
                w.toggleFirstPanel(view)
            }

            // blurBackground runs off the main thread, but showPreview is posted back to the view so
            // UI changes happen on the main thread.
            Thread {
                w.blurBackground(b)
            }.start()
        }
    }

    /**
     * Posts the item id as field "id". A failed request or a response with no body saves nothing,
     * so the next opening of the preview sends the log again.
     */
    private fun postWallpaperLog(b: Ref.ObjectRef<Any?>, w: wallpapers) {

        AiRequest(
            "https://api.example/wicca/wallpaperLog.php",
            "POST",
            arrayOf("id"),
            arrayOf((b.element as MenuFragment.WallpaperItem).id)
        )
            .takeIf { it.isSuccessful() && it.hasResponse() }
            ?.let {
                // Preferences are written back on the UI thread; a fragment detached while the
                // request ran has no activity, so the key stays unsaved and a later open sends again.
                w.activity?.runOnUiThread {
                    recordWallpaperLogged(w, b)
                }
            }

    }

    /**
     * Stores 1f under "logwallpaper"+id, which takes the value away from -1f so
     * onWallpaperButtonClick skips logging this item from then on.
     */
    private fun recordWallpaperLogged(w: wallpapers, b: Ref.ObjectRef<Any?>) {
        (w.activity as MainActivity)
            .saveFloat(
                state = 1f,
                key = "logwallpaper"+(b.element as MenuFragment.WallpaperItem).id
            )
    }

    private fun blurBackground(b: Ref.ObjectRef<Any?>) {

        // Runs on a worker thread: a view destroyed meanwhile leaves nothing to blur or show.
        try {

            // Reads this fragment's own binding rather than a passed one, so it needs the view
            // still alive while the worker thread runs.
            uiBinding.wallpaperpan.blurBackground(
                requireActivity(),
                uiBinding.wallpaperpan,
                MainActivity.blurRadius,
                MainActivity.blurDownsample
            )

            uiBinding.wallpaperpan.post {
                // Checked again inside the post, because the view may be destroyed between the
                // blur finishing and this runnable running.
                if (binding != null) showPreview(this, b)
            }

        } catch (e: Exception) {

        }

    }

    /**
     * Makes the panel visible with its animations and loads the same image into both preview
     * views. It then wires the three buttons: save goes to shareWallpaper, close goes to
     * hidePreview, and setWallpaperButton goes to shareWhatsAppWallpaper.
     */
    private fun showPreview(w: wallpapers, b: Ref.ObjectRef<Any?>) {

        w.uiBinding.wallpaperpan.visibility = View.VISIBLE
        w.uiBinding.wallpaperpan.startAnimation(AnimationUtils.loadAnimation(
            w.requireContext(),
            R.anim.fade_in
        ))
        w.uiBinding.previewButtons.startAnimation(AnimationUtils.loadAnimation(
            w.requireContext(),
            R.anim.btnwallpaper_anim
        ))

        // thumbnail(0.5f) shows a half-size version first, while the full image loads into the
        // preview.
        Glide
            .with(w.requireActivity())
            .load((b.element!! as MenuFragment.WallpaperItem).imageUrl!!)
            .centerCrop()
            .thumbnail(0.5f)
            .into(w.uiBinding.firstPreviewImage)

        Glide
            .with(w.requireActivity())
            .load((b.element!! as MenuFragment.WallpaperItem).imageUrl!!)
            .centerCrop()
            .thumbnail(0.5f)
            .into(w.uiBinding.secondPreviewImage)

        with(w.activity as MainActivity) {

            addAnimToBtnShare(w.uiBinding.saveButton)
            addAnimToBtnShare(w.uiBinding.closeButton)
            addAnimToBtnShare(w.uiBinding.setWallpaperButton)

        }

        w.uiBinding.saveButton.setOnClickListener { view ->
            shareWallpaper(w, b, view)
        }

        w.uiBinding.closeButton.setOnClickListener { view ->
            hidePreview(w, view)
        }

        w.uiBinding.setWallpaperButton.setOnClickListener { view ->
            w.shareWhatsAppWallpaper(w, b, view)
        }

    }

    /**
     * Loads the hd image as a bitmap, not a drawable, because saveBitmapToGallery needs to
     * compress it. WallpaperSaveTarget hides the spinner and starts the save once the bitmap
     * arrives.
     */
    private fun shareWallpaper(w: wallpapers, b: Ref.ObjectRef<Any?>, view: View) {

        (w.activity as MainActivity).showRefreshSpinner(state = true)

        Glide
            .with(w.requireActivity())
            .asBitmap()
            .load((b.element!! as MenuFragment.WallpaperItem).hdUrl!!)
            .into(WallpaperSaveTarget(w))

    }

    /**
     * Each back press closes one layer, in order: preview, then carousel (returning to the grid),
     * then grid (restoring the title and clearing backHandler). Nothing happens while the loading
     * overlay shows. Any exception, such as a destroyed view, clears the handler and navigates to
     * menuFragment.
     */
    private fun handleBackPress(w: wallpapers) {

        try {

            if (w.uiBinding.loadingOverlay.visibility == View.VISIBLE) {

                // Back is swallowed while an ad is loading, so the overlay and the disabled button
                // cannot be left behind.
                return

            }

            if (w.uiBinding.wallpaperpan.visibility == View.VISIBLE) {

                w.uiBinding.wallpaperpan.visibility = View.GONE
                return

            }

            if (w.uiBinding.carouselLayout.visibility == View.VISIBLE) {

                w.uiBinding.carouselLayout.visibility = View.GONE
                w.uiBinding.gridLayout.visibility = View.VISIBLE
                return

            }

            if (w.uiBinding.gridLayout.visibility == View.VISIBLE) {

                ((w.activity as? AppCompatActivity)?.supportActionBar)?.title = w.getString(R.string.wallpax)
                w.uiBinding.gridLayout.visibility = View.GONE
                backHandler = null
                return

            }

        } catch (e: Exception) {

            backHandler = null
            Navigation.findNavController(w.requireView()).navigate(R.id.menuFragment)

        }

    }

    private fun hidePreview(w: wallpapers, view: View) {
        w.uiBinding.wallpaperpan.visibility = View.GONE
    }

    /**
     * Flips the second option and restyles it. When selected, it gets the selected background and
     * tint; when deselected, the background is removed and the other tint is applied.
     */
    private fun toggleSecondPanel(view: View) {

        secondPanelActive = !secondPanelActive

        if (secondPanelActive) {

            val colorWhite = "#BE3FF4".toColorInt()

            ImageViewCompat.setImageTintList(uiBinding.secondOptionIcon, ColorStateList.valueOf(colorWhite))

            uiBinding.secondOptionLayout.setBackgroundResource(R.drawable.rounded_option_selected)

        } else {

            uiBinding.secondOptionLayout.setBackgroundDrawable(null)

            val colorWhite = "#D3BFBFBF".toColorInt()
            ImageViewCompat.setImageTintList(uiBinding.secondOptionIcon, ColorStateList.valueOf(colorWhite))

        }

    }

    /**
     * Same as toggleSecondPanel, but for the first option.
     */
    private fun toggleFirstPanel(view: View) {

        firstPanelActive = !firstPanelActive

        if (firstPanelActive) {

            val colorWhite = "#BE3FF4".toColorInt()

            ImageViewCompat.setImageTintList(uiBinding.firstOptionIcon, ColorStateList.valueOf(colorWhite))

            uiBinding.firstOptionLayout.setBackgroundResource(R.drawable.rounded_option_selected)

        } else {

            uiBinding.firstOptionLayout.setBackgroundDrawable(null)

            val colorWhite = "#D3BFBFBF".toColorInt()
            ImageViewCompat.setImageTintList(uiBinding.firstOptionIcon, ColorStateList.valueOf(colorWhite))

        }

    }

    /**
     * Uses the same locked test as onWallpaperButtonClick, so the button label always matches the
     * path a tap will take. It is called when the carousel opens and on every carousel selection.
     */
    private fun updateItemState(
        w: wallpapers,
        b: Ref.ObjectRef<Any?>
    ) {

        if (
            (w.activity as MainActivity)
                .getFloatPref("wp"+(b.element as MenuFragment.WallpaperItem).id) == -1f &&
            !MainActivity.adsBlocked
        ) {

            w.uiBinding.actionText.text = w.getString(R.string.see_ad)
            w.uiBinding.actionIcon.setImageResource(R.drawable.icon_adview)
            w.uiBinding.actionButton.setBackgroundResource(R.drawable.rounded_corner)

        } else {

            w.uiBinding.actionIcon.setImageResource(R.drawable.icon_wallpaper)
            w.uiBinding.actionText.text = w.getString(R.string.see_wallpax)
            w.uiBinding.actionButton.setBackgroundResource(R.drawable.rounded_corner_pressed)

        }

    }

    fun registerBackHandler() {
        // The lambda captures this fragment, which is why onDestroyView clears it.
        backHandler = { handleBackPress(this) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only one permission is requested under this code, so checking the first result is
        // enough.
        if (requestCode == this.requestCode) {

            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                pendingBitmap?.let { safeBitmap ->
                    pendingFileName?.let { safeFileName ->

                        saveToPicturesFolder(
                            requireContext(), safeBitmap, safeFileName
                        )

                    }
                }

            } else {

                // The denial text is picked by the device language; any language other than the
                // five listed gets the Spanish text.
                val msg = when (Locale.getDefault().language) {

                    "en" -> "Permissions to save the image not granted"
                    "de" -> "Berechtigungen zum Speichern des Bildes nicht erteilt"
                    "it" -> "Permessi per salvare l'immagine non concessi"
                    "fr" -> "Permissions pour enregistrer l'image non accordées"
                    "pt" -> "Permissões para salvar a imagem não concedidas"
                    else -> "Permisos para guardar la imagen no otorgados"

                }

                (activity as MainActivity).showMessage(msg)

            }

        }

    }

    /**
     * On Android Q and later, the image is inserted through MediaStore under Pictures, which needs
     * no storage permission for the app's own insert. Below Q, it writes to the public Pictures
     * folder directly, asking for WRITE_EXTERNAL_STORAGE first when it is missing.
     */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap, nombreArchivo: String) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            val resolver = context.contentResolver
            val imageCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val imageDetails: ContentValues = ContentValues().apply {

                put(MediaStore.Images.Media.DISPLAY_NAME, nombreArchivo)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)

            }

            // A null uri means the insert failed, and the run block below reports that.
            val uri = resolver.insert(imageCollection, imageDetails)

            try {

                uri?.let {
                    // use is inline, so the return inside leaves saveBitmapToGallery itself,
                    // skipping the scan broadcast and the success message.
                    resolver.openOutputStream(it)?.use { out ->

                        if (
                            !bitmap.compress(
                                Bitmap.CompressFormat.JPEG,
                                100,
                                out
                            )
                        ) {
                            (activity as MainActivity).showMessage(getString(R.string._Failed))
                            return
                        }
                    }
                } ?: run {
                    (activity as MainActivity).showMessage(getString(R.string._Failed))
                    return
                }

                context.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri))
                (activity as MainActivity).showMessage(getString(R.string.image_saved))

            } catch (e: IOException) {
                (activity as MainActivity).showMessage(getString(R.string._Failed))
            }

            // Ends here so the permission-based path below runs only below Q.
            return

        }

        if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {

            saveToPicturesFolder(context, bitmap, nombreArchivo)
            return

        }

        // Keep the image until the storage permission is answered
        pendingBitmap = bitmap
        pendingFileName = nombreArchivo
        requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), requestCode)

    }

    /**
     * Writes the JPEG at quality 100 into the public Pictures directory, then broadcasts a media
     * scan for the file so galleries pick it up. An IOException shows the failure message.
     */
    private fun saveToPicturesFolder(context: Context, bitmap: Bitmap, fileName: String) {

        try {

            val imageFile = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ),
                fileName
            )

            FileOutputStream(imageFile).use { out ->

                bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    100,
                    out
                )

            }

            context.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(imageFile)))
            (activity as MainActivity).showMessage(getString(R.string.image_saved))

        } catch (e: IOException) {
            (activity as MainActivity).showMessage(getString(R.string._Failed))
        }

    }

    /**
     * At least one option must be selected. The flags only gate the call here and are not passed
     * on; the hd URL is handed to the activity.
     */
    private fun shareWhatsAppWallpaper(w: wallpapers, b: Ref.ObjectRef<Any?>, view: View) {

        if (!secondPanelActive && !firstPanelActive) {

            (w.activity as MainActivity).showMessage(w.getString(R.string.tenemos))
            return

        }

        (w.activity as MainActivity).setWallpaperFromUrl(
            (b.element!! as MenuFragment.WallpaperItem).hdUrl!!
        )

    }

    /**
     * Runs on the main looper and re-posts itself every delayMs until the activity has a rewarded
     * ad or ten attempts have passed. Either end restores the button and hides the overlay and
     * spinner.
     */
    class WallpaperPollTask(
        private val owner: wallpapers,
        private val handler: Handler,
        private val navState: Ref.IntRef,
        private val delayMs: Long
    ) : Runnable {

        override fun run() {

            val act = owner.activity as MainActivity

            when {
                act.hasRewardedAd() -> {

                    act.showRewardedAd()
                    act.showRefreshSpinner(state = false)
                    owner.uiBinding.loadingOverlay.visibility = View.GONE

                    owner.uiBinding.actionButton.alpha = 1f
                    owner.uiBinding.actionButton.isEnabled = true

                    // Clears any queued copy of this task; since this branch does not re-post,
                    // polling stops here.
                    handler.removeCallbacks(this)

                }
                navState.element >= 10 -> {

                    // Starts a fresh ad load before giving up, so a later tap may find an ad
                    // ready.
                    act.loadRewardedAd()

                    owner.uiBinding.actionButton.alpha = 1f
                    owner.uiBinding.actionButton.isEnabled = true

                    act.showRefreshSpinner(state = false)
                    owner.uiBinding.loadingOverlay.visibility = View.GONE
                    act.showMessage(owner.getString(R.string.Error))

                    handler.removeCallbacks(this)

                }
                else -> {

                    navState.element++
                    handler.postDelayed(this, delayMs)

                }
            }
        }
    }

    /**
     * Glide target for the hd bitmap. It hides the spinner and saves the image under a random UUID
     * name, such as wallpaper plus a UUID plus .jpg, so saves never overwrite each other.
     */
    class WallpaperSaveTarget(private val owner: wallpapers) : CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

            (owner.activity as MainActivity).showRefreshSpinner(state = false)

            val context = owner.requireContext()
            val fileName = "wallpaper${UUID.randomUUID()}.jpg"

            owner.saveBitmapToGallery(context, resource, fileName)

        }

        /**
         * Nothing to release here, because the bitmap has already been handed to
         * saveBitmapToGallery.
         */
        override fun onLoadCleared(placeholder: Drawable?) {}

    }

    /**
     * Registered with the activity before the ad is shown. On completion it saves 1f under
     * "wp"+id, reading entryRef at that moment, switches the button to its unlocked look, and
     * redraws the carousel.
     */
    class WallpaperSetCallback(
        private val owner: wallpapers,
        private val entryRef: Ref.ObjectRef<Any?>
    ) : MainActivity.Callback {

        override fun onComplete() {

            (owner.activity as MainActivity).saveFloat(
                1f,
                "wp"+(entryRef.element as MenuFragment.WallpaperItem).id
            )

            owner.uiBinding.actionIcon.setImageResource(R.drawable.icon_wallpaper)
            owner.uiBinding.actionText.text = owner.getString(R.string.see_wallpax)
            owner.uiBinding.actionButton.setBackgroundResource(R.drawable.rounded_corner_pressed)

            owner.carouselAdapter!!.notifyDataSetChanged()

        }

    }

    /**
     * Keeps entryRef on the centred carousel item and refreshes the button for it. A position
     * outside the list throws, and the empty catch ignores it.
     */
    class CarouselSelectListener(
        private val entryRef: Ref.ObjectRef<Any?>,
        private val listRef: Ref.ObjectRef<Any?>,
        private val owner: wallpapers
    ) : CarouselLayoutManager.OnSelected {

        override fun onItemSelected(position: Int) {

            try {

                val item = (listRef.element as ArrayList<MenuFragment.WallpaperItem>)[position]
                entryRef.element = item

                owner.updateItemState(owner, entryRef)

            } catch (e: Exception) {

            }

        }

    }

}
