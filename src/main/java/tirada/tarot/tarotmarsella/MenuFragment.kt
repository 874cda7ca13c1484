/*
 * Runs the tarot app's home menu. Deck tiles write a deck key, a card count and a spread type into
 * companion state, then navigate to the next screen. A background thread fetches a JSON list of
 * other apps, while the activity's local list fills the grid until that answer arrives. Thumbnails
 * and a card-back picker overlay are wired through callbacks stored on MainActivity's companion,
 * so onViewCreated must register those callbacks before anything invokes them. A card back can be
 * chosen only once it is unlocked, by a saved preference, its availability, blocked ads or a
 * rewarded ad.
 */
package tirada.tarot.tarotmarsella

import adapters.AppListAdapter
import adapters.CardGridAdapter

import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import app.binding.TarotSpreadBinding

import com.bumptech.glide.Glide

import java.util.Calendar
import java.util.Locale

import menu.MoreAppItem

import network.AiRequest

import org.json.JSONArray

import com.bumptech.glide.request.RequestOptions

class MenuFragment : Fragment() {

    /**
     * Holds one wallpaper entry: loadCardImages keeps the entries whose keywords contain
     * MainActivity's appTag and loads imageUrl into the thumbnails.
     */
    class WallpaperItem(
        var id: String? = "",
        var imageUrl: String? = "",
        var hdUrl: String? = "",
        var keywords: String? = ""
    )

    class WallpaperCategory(
        var id: String? = "",
        var title: String? = "",
        var categoryTag: String? = ""
    )

    /**
     * Set in onCreateView and cleared in onDestroyView, so worker-thread code tests it before
     * touching views.
     */
    private var _binding: TarotSpreadBinding? = null
    private var adapter: AppListAdapter? = null

    /**
     * Throws NullPointerException between onDestroyView and the next onCreateView; callers that
     * can run in that gap catch exceptions or test _binding first.
     */
    private fun getBinding(): TarotSpreadBinding = _binding!!

    /**
     * Lives as long as the process and is shared by every instance, so deck choices and the
     * fetched app list survive a recreated view. remoteAppsJson is empty while nothing is fetched,
     * "error" after a failed parse, or otherwise the cached server answer.
     */
    companion object MenuState {
        var loadingCallback: ((Boolean) -> Unit)? = null
            private set
        var aiReading: String = ""
        var category: String = ""
        var deckName: String = ""
        /**
         * Reset to 0 in every onViewCreated; only the esp and egipcio tiles set it to 1, so every
         * other deck leaves 0.
         */
        var spreadType: Int = 0
            private set
        var cardCount: Int = 0
            private set
        private var remoteAppsJson: String = ""
        /**
         * Static entry point into the instance method, used by the rewarded-ad callback in
         * onRevealClick to redraw the unlock button.
         */
        fun refreshCard(menuFragment: MenuFragment, cardBackId: String) {
            menuFragment.updateReverseView(menuFragment, cardBackId)
        }

        fun setLoading(menuFragment: MenuFragment, loading: Boolean) {
            menuFragment.setLoadingView(menuFragment, loading)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TarotSpreadBinding.inflate(inflater, container, false)
        val view: View = getBinding().root
        return view
    }

    override fun onPause() {
        super.onPause()
        // screenName holds "menu" only while this fragment is resumed.
        MainActivity.Companion.screenName = ""
    }

    override fun onResume() {
        super.onResume()
        // Each return to the menu starts at the top of the scroll view.
        getBinding().scrollView.scrollTo(0, 0)
        MainActivity.Companion.screenName = "menu"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().recyclerViewOne.setHasFixedSize(true)
        getBinding().recyclerViewOne.layoutManager = GridLayoutManager(getContext(), 3)
        // Stays hidden until loadCardImages has set up all four thumbnails.
        getBinding().linearLayoutOne.visibility = View.GONE
        // The callback is registered first so MainActivity can fire it once content arrives; if
        // wallpapers are already present, it runs right away instead of waiting.
        MainActivity.Companion.onContentLoaded = { loadCardImages(this@MenuFragment) }
        if (MainActivity.Companion.wallpaperItems.isNotEmpty()) {
            val callback = MainActivity.Companion.onContentLoaded
            callback?.invoke()
        }

        // The lambda captures this instance, so it is replaced on every new view.
        loadingCallback = { result ->
            setBlurVisibility(this@MenuFragment, result)
        }

        hideViews()
        spreadType = 0

        getBinding().containerSix.setOnClickListener {
            onMarsellaClick(this@MenuFragment, it)
        }

        getBinding().containerEight.setOnClickListener {
            onEspClick(this@MenuFragment, it)
        }

        getBinding().containerThirteen.setOnClickListener {
            onRiderClick(this@MenuFragment, it)
        }

        getBinding().containerTen.setOnClickListener {
            onGitanoClick(this@MenuFragment, it)
        }

        getBinding().containerSeven.setOnClickListener {
            onEgipcioClick(this@MenuFragment, it)
        }

        getBinding().containerFour.setOnClickListener {
            onBrujasClick(this@MenuFragment, it)
        }

        getBinding().containerTwo.setOnClickListener {
            onAngelClick(this@MenuFragment, it)
        }

        getBinding().containerTwelve.setOnClickListener {
            onMnegroClick(this@MenuFragment, it)
        }

        getBinding().containerFourteen.setOnClickListener {
            onSettingsClick(this@MenuFragment, it)
        }

        getBinding().titleText.text = (activity as MainActivity).getDailyAffirmation()
        getBinding().subtitleText.text = (activity as MainActivity).getTitleWithDate()

        // The app list goes first, and then setupCardList registers selectCardBack before invoking
        // it.
        loadApps()
        setupCardList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Starts a fetch only when nothing is cached, but parses a list at once so the grid is never
     * left waiting. On the first view the local list shows and onAppsFetched re-parses the server
     * answer. Later views reuse the cached JSON. After "error" there are no more fetches and the
     * local list is used.
     */
    private fun loadApps() {
        if (remoteAppsJson == "") {
            val loader = Thread { fetchApps(this@MenuFragment) }
            loader.start()
        }
        val json =
            if (remoteAppsJson == "" || remoteAppsJson == "error") {
                (activity as MainActivity).getLocalizedAppList()
            } else {
                remoteAppsJson
            }
        // Throws if the activity returns no local list.
        parseApps(json!!)
    }

    /**
     * The keys title, image, BitlyLink and appId are required, so a missing one throws
     * JSONException to the caller. The key imglink is optional and falls back to an empty string.
     * Entries whose appId is this app's own package are dropped, so 5 entries with one self entry
     * give 4 items.
     */
    private fun parseApps(json: String) {
        val appItems = ArrayList<MoreAppItem>()
        val jsonArray = JSONArray(json)
        val length = jsonArray.length()
        for (i in 0 until length) {
            val appItem = MoreAppItem(null, null, null, null, null)
            val title = jsonArray.getJSONObject(i).getString("title")
            val imageUrl = jsonArray.getJSONObject(i).getString("image")
            val bitlyLink = jsonArray.getJSONObject(i).getString("BitlyLink")
            val pkg = jsonArray.getJSONObject(i).getString("appId")
            var ilink = ""
            try {
                ilink = jsonArray.getJSONObject(i).getString("imglink")
            } catch (ignored: Exception) {
            }
            appItem.title = title
            appItem.image = imageUrl
            appItem.bitlyLink = bitlyLink
            appItem.appId = pkg
            appItem.imgLink = ilink
            if (pkg != "tirada.tarot.tarotmarsella") {
                appItems.add(appItem)
            }
        }
        // A detached fragment has no context, so the adapter becomes null and nothing is shown.
        val context = context
        adapter =
            if (context != null) {
                AppListAdapter(context, activity as MainActivity, appItems)
            } else {
                null
            }
        // Without a view (the answer came after it was destroyed) the list is kept for the next one.
        _binding?.recyclerViewOne?.adapter = adapter
        adapter?.notifyDataSetChanged()
    }

    /**
     * Wires the card-back preview. The starting id is the "sel_rev" preference, or else the card
     * back with an empty description. Any failure, such as no matching card, is swallowed, and the
     * preview row then stays hidden.
     */
    private fun setupCardList() {
        getBinding().linearLayoutThree.visibility = View.GONE
        MainActivity.Companion.selectCardBack = { item ->
            selectCardById(this@MenuFragment, item)
        }

        try {
            val startId = (activity as MainActivity)
                .getPreferenceString("sel_rev")
                ?: MainActivity.Companion.cardBacks.find { it.description == "" }!!.description
            MainActivity.Companion.selectCardBack?.invoke(startId!!)
        } catch (ignored: Exception) {
        }

        getBinding().blurViewOne.visibility = View.GONE
        getBinding().blurViewTwo.visibility = View.GONE
        getBinding().linearLayoutThree.setOnClickListener {
            onReverseClick(this@MenuFragment, it)
        }
    }

    /**
     * category takes the deck key passed in, which can differ from deckName, as the angel tile
     * shows ("angel" against "angels").
     */
    private fun selectDeck(deckName: String) {
        category = deckName
        Navigation.findNavController(requireView()).navigate(R.id.nav_options)
    }

    /**
     * Runs when MainActivity signals content, so the help and info tiles respond only after that.
     * Wallpapers are filtered by appTag, falling back to all of them when none match. With 10
     * items and 3 tagged, the first two tagged ones are shown. Fewer than two wallpapers or
     * articles, or a null keywords value, throws; the exception is caught and linearLayoutOne
     * stays hidden.
     */
    private fun loadCardImages(menuFragment: MenuFragment) {
        try {
            menuFragment.getBinding().containerSixteen.setOnClickListener {
                onHelpClick(menuFragment, it)
            }

            menuFragment.getBinding().containerThree.setOnClickListener {
                onInfoClick(menuFragment, it)
            }

            var wallpaperItems = MainActivity.Companion.wallpaperItems
            val filtered = ArrayList<WallpaperItem>()
            val iterator = wallpaperItems.iterator()
            while (iterator.hasNext()) {
                val wallpaperItem = iterator.next()
                if (wallpaperItem.keywords!!.contains(MainActivity.Companion.appTag)) {
                    filtered.add(wallpaperItem)
                }
            }
            if (filtered.isEmpty()) {
                filtered.addAll(wallpaperItems)
            }
            wallpaperItems = filtered

            // Wallpapers are decoded at 200×400 and article icons at 300×300, each with a
            // half-size thumbnail pass first.
            Glide
                .with(menuFragment.requireContext())
                .load(wallpaperItems[0].imageUrl)
                .apply(RequestOptions().override(200, 400))
                .thumbnail(0.5f)
                .into(menuFragment.getBinding().imageSix)

            Glide
                .with(menuFragment.requireContext())
                .load(wallpaperItems[1].imageUrl)
                .apply(RequestOptions().override(200, 400))
                .thumbnail(0.5f)
                .into(menuFragment.getBinding().imageSeven)

            Glide
                .with(menuFragment.requireContext())
                .load(MainActivity.Companion.articleList[0].icon)
                .apply(RequestOptions().override(300, 300))
                .thumbnail(0.5f)
                .into(menuFragment.getBinding().imageOne)

            Glide
                .with(menuFragment.requireContext())
                .load(MainActivity.Companion.articleList[1].icon)
                .apply(RequestOptions().override(300, 300))
                .thumbnail(0.5f)
                .into(menuFragment.getBinding().imageTwo)

            menuFragment.getBinding().linearLayoutOne.visibility = View.VISIBLE
        } catch (ignored: Exception) {
        }
    }

    private fun hideViews() {
        getBinding().containerNine.visibility = View.GONE
        getBinding().imageEight.visibility = View.GONE
        // December check; currently has no effect
        val cal = Calendar.getInstance()
        val month = cal.get(Calendar.MONTH) + 1
        if (month == 12) {
            cal.get(Calendar.DAY_OF_MONTH)
        }
    }

    private fun onHelpClick(menuFragment: MenuFragment, view: View) {
        NavHostFragment.findNavController(menuFragment).navigate(R.id.nav_help)
    }

    private fun onInfoClick(menuFragment: MenuFragment, view: View) {
        NavHostFragment.findNavController(menuFragment).navigate(R.id.nav_about)
    }

    /**
     * Unlike the other tiles, this one bypasses selectDeck: it sets category to "carta", leaves
     * spreadType unchanged and goes to nav_settings rather than nav_options.
     */
    private fun onMarsellaClick(menu: MenuFragment, view: View) {
        MenuState.category = "carta"
        MenuState.deckName = "marsella"
        MenuState.cardCount = 21
        Navigation.findNavController(menu.requireView()).navigate(R.id.nav_settings)
    }

    private fun onEspClick(menu: MenuFragment, view: View) {
        MenuState.spreadType = 1
        MenuState.cardCount = 48
        MenuState.deckName = "esp"
        menu.selectDeck("esp")
    }

    private fun onRiderClick(menu: MenuFragment, view: View) {
        MenuState.cardCount = 21
        MenuState.deckName = "rider"
        menu.selectDeck("rider")
    }

    private fun onGitanoClick(menu: MenuFragment, view: View) {
        MenuState.cardCount = 35
        MenuState.deckName = "gitano"
        menu.selectDeck("gitano")
    }

    private fun onEgipcioClick(menu: MenuFragment, view: View) {
        MenuState.spreadType = 1
        MenuState.cardCount = 22
        MenuState.deckName = "egipcio"
        menu.selectDeck("egipcio")
    }

    private fun onBrujasClick(menu: MenuFragment, view: View) {
        MenuState.cardCount = 42
        MenuState.deckName = "brujas"
        menu.selectDeck("brujas")
    }

    private fun onAngelClick(menu: MenuFragment, view: View) {
        MenuState.cardCount = 21
        MenuState.deckName = "angels"
        menu.selectDeck("angel")
    }

    private fun onMnegroClick(menu: MenuFragment, view: View) {
        MenuState.cardCount = 21
        MenuState.deckName = "mnegro"
        menu.selectDeck("mnegro")
    }

    private fun onSettingsClick(menu: MenuFragment, view: View) {
        Navigation.findNavController(menu.requireView()).navigate(R.id.nav_display)
    }

    /**
     * Looks the card back up by description and stores it as both selected and picked. The
     * empty-description card shows the help text and the flipped-card drawable; any other card
     * shows its name and loads its image into the four previews. If no card matches, the exception
     * is swallowed and the row is not made visible.
     */
    private fun selectCardById(menuFragment: MenuFragment, tarotCard: String) {
        try {
            val card = MainActivity.Companion.cardBacks.find { it.description == tarotCard }!!
            MainActivity.Companion.selectedCardBack = card
            MainActivity.Companion.pickedCardBack = card
            if (card.description == "") {
                menuFragment.getBinding().textFive.text = menuFragment.getString(R.string.menu_help)
                menuFragment.getBinding().imageTwelve.setImageResource(R.drawable.card_flipped)
                menuFragment.getBinding().imageThirteen.setImageResource(R.drawable.card_flipped)
                menuFragment.getBinding().imageThree.setImageResource(R.drawable.card_flipped)
                menuFragment.getBinding().imageFour.setImageResource(R.drawable.card_flipped)
            } else {
                menuFragment.getBinding().textFive.text = card.name
                val activity = menuFragment.activity as MainActivity
                val url = card.imageUrl!!
                activity.loadImage(url, menuFragment.getBinding().imageTwelve)
                activity.loadImage(url, menuFragment.getBinding().imageThirteen)
                activity.loadImage(url, menuFragment.getBinding().imageThree)
                activity.loadImage(url, menuFragment.getBinding().imageFour)
            }
            menuFragment.getBinding().linearLayoutThree.visibility = View.VISIBLE
        } catch (ignored: Exception) {
        }
    }

    /**
     * Preloads a rewarded ad in case the user picks a locked card. The overlay goes INVISIBLE so
     * it keeps its layout size for the blur while staying unseen.
     */
    private fun onReverseClick(menuFragment: MenuFragment, view: View) {
        val mainActivity = menuFragment.activity as MainActivity
        if (mainActivity.getRewardedAd() == null) {
            mainActivity.loadRewardedAd()
        }
        menuFragment.getBinding().blurViewTwo.visibility = View.INVISIBLE
        Thread { animateReverseView(menuFragment) }.start()
    }

    // Runs on a worker thread: a view destroyed meanwhile leaves nothing to blur or show.
    private fun animateReverseView(menuFragment: MenuFragment) {
        try {
            menuFragment.getBinding().blurViewTwo.blurBackground(
                menuFragment.requireActivity(),
                menuFragment.getBinding().blurViewTwo,
                MainActivity.Companion.blurRadius,
                MainActivity.Companion.blurDownsample
            )
            // Hands back to the UI thread; the view may be destroyed between the blur and the
            // posted run, hence the _binding check.
            menuFragment.getBinding().blurViewTwo.post { if (menuFragment._binding != null) showCardGrid(menuFragment) }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Opens the picker at the current selection by resetting pickedCardBack. The onCardBackPicked
     * and reveal-button handlers both capture this adapter, so every picker opening replaces them.
     */
    private fun showCardGrid(menuFragment: MenuFragment) {
        MainActivity.Companion.pickedCardBack = MainActivity.Companion.selectedCardBack
        menuFragment.getBinding().blurViewTwo.visibility = View.VISIBLE
        menuFragment.getBinding().blurViewTwo.visibility = View.VISIBLE
        menuFragment.getBinding().blurViewTwo.startAnimation(
            AnimationUtils.loadAnimation(menuFragment.requireContext(), R.anim.a80)
        )
        menuFragment.getBinding().imageNine.setOnClickListener {
            updateHistoryView(menuFragment, it)
        }

        val currentCard = MainActivity.Companion.cardBacks.find {
            it.description == MainActivity.Companion.selectedCardBack!!.description
        }!!
        updateReverseView(menuFragment, currentCard.description!!)

        val mainRecycler = menuFragment.getBinding().recyclerViewTwo
        mainRecycler.setHasFixedSize(true)
        mainRecycler.layoutManager = GridLayoutManager(menuFragment.context, 3)
        var adapter: CardGridAdapter? = null
        if (menuFragment.context != null) {
            adapter = CardGridAdapter(
                menuFragment.context!!,
                menuFragment.activity as MainActivity,
                MainActivity.Companion.cardBacks
            )
        }
        menuFragment.getBinding().recyclerViewTwo.adapter = adapter
        adapter?.notifyDataSetChanged()

        MainActivity.Companion.onCardBackPicked = { result ->
            onCardPicked(adapter, menuFragment, result)
        }

        menuFragment.getBinding().containerOne.setOnClickListener {
            onRevealClick(menuFragment, adapter, it)
        }
    }

    private fun updateHistoryView(menuFragment: MenuFragment, view: View) {
        menuFragment.getBinding().blurViewTwo.visibility = View.GONE
    }

    /**
     * Updates the picked card, redraws the grid so it shows the new pick, and refreshes the unlock
     * button; a null adapter throws here.
     */
    private fun onCardPicked(adapter: CardGridAdapter?, menuFragment: MenuFragment, result: MainActivity.CardBack) {
        MainActivity.Companion.pickedCardBack = result
        adapter!!.notifyDataSetChanged()
        updateReverseView(menuFragment, result.description!!)
    }

    /**
     * A card is usable at once if its "reverse"+description preference is non-empty, its
     * availability is 1 or 2, ads are blocked, or its description is empty. These are the same
     * tests updateReverseView uses for the green button. A usable card is saved as "sel_rev",
     * applied and the overlay closes. Otherwise, say with availability 0, no preference and ads
     * allowed, the card goes down the rewarded-ad path.
     */
    private fun onRevealClick(menuFragment: MenuFragment, adapter: CardGridAdapter?, view: View) {
        val card = MainActivity.Companion.cardBacks.find {
            it.description == MainActivity.Companion.pickedCardBack.description
        }!!
        val activity = menuFragment.activity as MainActivity
        val hasAd = activity.getPreferenceString("reverse" + card.description)
        if (hasAd == null || hasAd.isEmpty()) {
            if (card.availability != 1) {
                if (card.availability != 2) {
                    if (MainActivity.Companion.adsBlocked) {
                        activity.saveString("sel_rev", MainActivity.Companion.pickedCardBack.description!!)
                        MainActivity.Companion.selectCardBack?.invoke(MainActivity.Companion.pickedCardBack.description!!)
                        menuFragment.getBinding().blurViewTwo.visibility = View.GONE
                        return
                    }
                    if (card.description == "") {
                        activity.saveString("sel_rev", MainActivity.Companion.pickedCardBack.description!!)
                        MainActivity.Companion.selectCardBack?.invoke(MainActivity.Companion.pickedCardBack.description!!)
                        menuFragment.getBinding().blurViewTwo.visibility = View.GONE
                        return
                    }
                    // The callback is registered before the ad is shown. Its onComplete only marks
                    // the card "unlocked" and refreshes; selecting it takes a later tap through
                    // the usable branch.
                    activity.setAdCallback(object : MainActivity.Callback {
                        override fun onComplete() {
                            val ad = menuFragment.activity as MainActivity
                            ad.saveString("reverse" + card.description, "unlocked")
                            adapter?.notifyDataSetChanged()
                            refreshCard(menuFragment, card.description!!)
                        }
                    })
                    if (!activity.hasRewardedAd()) {
                        menuFragment.waitForAdThenLoad()
                    } else {
                        activity.showRewardedAd()
                    }
                    return
                }
            }
        }
        activity.saveString("sel_rev", MainActivity.Companion.pickedCardBack.description!!)
        MainActivity.Companion.selectCardBack?.invoke(MainActivity.Companion.pickedCardBack.description!!)
        menuFragment.getBinding().blurViewTwo.visibility = View.GONE
    }

    /**
     * Requests an ad, shows the loading blur, then polls on the main looper until an ad is ready
     * or the retries run out. Exceptions such as getString on a detached fragment are swallowed.
     */
    private fun waitForAdThenLoad() {
        val activity = (this@MenuFragment.activity as MainActivity)
        activity.loadRewardedAd()
        setLoading(this@MenuFragment, true)

        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            private var i = 0

            override fun run() {
                // The first check runs at once with i=0. Each miss increments i and waits 1000 ms,
                // so i reaches 10 on the eleventh check, about 10 seconds in, and the book_toast
                // message is shown.
                if (activity.hasRewardedAd() || i >= 10) {
                    try {
                        setLoading(this@MenuFragment, false)
                        if (activity.hasRewardedAd()) {
                            activity.showRewardedAd()
                        } else {
                            (this@MenuFragment.activity as MainActivity).showMessage(getString(R.string.book_toast))
                            setLoading(this@MenuFragment, false)
                        }
                    } catch (ignored: Exception) {
                    }
                } else {
                    i++
                    handler.postDelayed(this, 1000)
                }
            }
        })
    }

    /**
     * Marks the reveal button with the yes icon, the reverse_ok text and green when the card is
     * usable, or with the reverse_text and red when it still needs an ad.
     */
    private fun updateReverseView(menuFragment: MenuFragment, cardBackId: String) {
        val card = MainActivity.Companion.cardBacks.find { it.description == cardBackId }!!
        val activity = menuFragment.activity as MainActivity
        val hasAd = activity.getPreferenceString("reverse" + card.description)
        if (hasAd != null && !hasAd.isEmpty() ||
            card.availability == 1 ||
            card.availability == 2 ||
            MainActivity.Companion.adsBlocked ||
            card.description == ""
        ) {
            menuFragment.getBinding().imageFive.setImageResource(R.drawable.ic_view_yes)
            menuFragment.getBinding().textThree.text = menuFragment.getString(R.string.reverse_ok)
            menuFragment.getBinding().containerOne.setBackgroundResource(R.drawable.button_green)
        } else {
            menuFragment.getBinding().imageFive.setImageResource(R.drawable.ic_view)
            menuFragment.getBinding().textThree.text = menuFragment.getString(R.string.reverse_text)
            menuFragment.getBinding().containerOne.setBackgroundResource(R.drawable.button_red)
        }
    }

    // ==========================
// FETCH APPS
// ==========================

    private fun fetchApps(menuFragment: MenuFragment) {
        // Called on the loader thread from loadApps, posting the device language code and the app
        // id. If the request fails, remoteAppsJson stays empty, so the next view fetches again.
        val keys = arrayOf("lang", "appid")
        val values = arrayOf(Locale.getDefault().language, "tirada.tarot.tarotmarsella")
        val request = AiRequest("https://tarot-apps.example/wicca/getApps.php", "POST", keys, values)
        // A fragment detached while the request ran has no activity: the answer is dropped and
        // fetched again on the next view.
        if (request.isSuccessful() && request.hasResponse()) {
            menuFragment.activity?.runOnUiThread {
                onAppsFetched(request, menuFragment)
            }
        }
    }

    /**
     * Caches the answer only after it parses. A null or malformed body sets "error", which stops
     * further fetches and keeps the local list.
     */
    private fun onAppsFetched(request: AiRequest, menuFragment: MenuFragment) {
        val json = request.responseText()
        try {
            menuFragment.parseApps(json!!)
            remoteAppsJson = json
        } catch (ignored: Exception) {
            remoteAppsJson = "error"
        }
    }

// ==========================
// BLUR / LOADING VISIBILITY
// ==========================

    private fun setBlurVisibility(menuFragment: MenuFragment, loading: Boolean) {
        val handler = Handler(Looper.getMainLooper())

        fun applyVisibility() {
            try {
                menuFragment.getBinding().containerEleven.visibility = if (loading) View.VISIBLE else View.GONE
            } catch (ignored: Exception) {
                handler.postDelayed({
                    applyVisibility()
                }, 300)
            }
        }

        applyVisibility()
    }


    /**
     * Always clears and hides the loading overlay first; only when loading is true does it blur
     * the background on a worker thread and then animate.
     */
    private fun setLoadingView(menuFragment: MenuFragment, loading: Boolean) {
        menuFragment.getBinding().blurViewOne.clearAnimation()
        menuFragment.getBinding().blurViewOne.visibility = View.INVISIBLE
        if (loading) {
            Thread { showLoadingBlur(menuFragment) }.start()
        }
    }

    // Runs on a worker thread: a view destroyed meanwhile leaves nothing to blur or show.
    private fun showLoadingBlur(menuFragment: MenuFragment) {
        try {
            menuFragment.getBinding().blurViewOne.blurBackground(
                menuFragment.requireActivity(),
                menuFragment.getBinding().blurViewOne,
                MainActivity.Companion.blurRadius,
                MainActivity.Companion.blurDownsample
            )
            // Same guard as for the picker: the view may be gone by the time the post runs.
            menuFragment.getBinding().blurViewOne.post {
                if (menuFragment._binding != null) startLoadingAnimation(menuFragment)
            }
        } catch (ignored: Exception) {
        }
    }

    private fun startLoadingAnimation(menuFragment: MenuFragment) {
        menuFragment.getBinding().blurViewOne.visibility = View.VISIBLE
        menuFragment.getBinding().blurViewOne.visibility = View.VISIBLE
        menuFragment.getBinding().blurViewOne.startAnimation(
            AnimationUtils.loadAnimation(
                menuFragment.requireContext(),
                R.anim.a80
            )
        )
        // Starts the spinner after the overlay is visible and animating.
        menuFragment.getBinding().loadingView.start()
    }

}
