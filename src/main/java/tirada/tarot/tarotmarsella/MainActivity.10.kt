package tirada.tarot.tarotmarsella

import E2.a_2
import E2.l_2
import T.F_2
import android.media.MediaPlayer
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.interstitial.InterstitialAd

class MainActivity : AppCompatActivity() {
    lateinit var adLoader: F_2
    private var interstitialAd: InterstitialAd? = null
    private var backupInterstitialAd: InterstitialAd? = null

    /**
     * Plain holder; most fields are nullable, but defaults are empty strings, 1.0f for volume and
     * pitch, and 0 for index, so a default-built Card has no nulls. Only music is non-null.
     */
    class Card(
        var title: String? = "",
        var subtitle: String? = "",
        var image: String? = "",
        var icon: String? = "",
        var music: String = "",
        var text: String? = "",
        var volume: Float? = 1.0f,
        var pitch: Float? = 1.0f,
        var index: Int = 0
    )

    /**
     * Every member here only forwards to another top-level function; none keeps its own state. The
     * names on each side differ, so find a value by the function it forwards to, not by the public
     * name.
     */
    companion object {
        fun setMusicEnabled(value: Boolean) { setPremiumActive(value) }
        fun setSelectedDeck(value: AdConfig) { setDefaultConfig(value) }
        fun setShuffled(value: Boolean) { setAdsRemoved(value) }
        fun setVolume(value: Float) { setScaleFactor(value) }
        fun setCurrentDeck(value: AdConfig) { setSecondaryConfig(value) }
        fun setPlayer(value: MediaPlayer?) { setVoicePlayer(value) }
        fun setSoundEffectsEnabled(value: Boolean) { setAdsInitialized(value) }
        fun setLanguage(value: String) { setCurrentLanguage(value) }
        fun setSpreadOne(value: l_2?) { setReverseCallback(value) }
        fun setSpreadTwo(value: l_2?) { setWallpaperCallback(value) }
        fun setCard(value: Card?) { setCurrentArticle(value) }
        fun setSavedTrack(value: a_2?) { setInterstitialCallback(value) }

        /**
         * These getters run the forwarded call on every read, so two reads can return different
         * objects.
         */
        val favorites: ArrayList<*> get() = getItems()
        val volume: Float get() = getMinScale()
        val speed: Float get() = getMaxScale()
        val language2: String get() = getAppTag()
        val isMusicEnabled: Boolean get() = getInterstitialShown()
        val selectedDeck: AdConfig get() = getPrimaryItem()
        /**
         * Each player property is non-null, while setPlayer accepts null; a read assumes the
         * forwarded getter has something to return.
         */
        val player: MediaPlayer get() = getBgPlayer()
        val backgroundPlayer: MediaPlayer get() = getCardPlayer()
        val effectPlayer: MediaPlayer get() = getSwishPlayer()
        val voicePlayer: MediaPlayer get() = getChimePlayer()
        val clickPlayer: MediaPlayer get() = getDealPlayer()
        val alarmPlayer: MediaPlayer get() = getBellPlayer()
        val timerPlayer: MediaPlayer get() = getTonePlayer()
        val tempo: Float get() = getVolume()
        val bestScore: Int? get() = getLastValue()
        val currentDeck: AdConfig get() = getSecondaryItem()
        val defaultPlayer: MediaPlayer get() = getWhooshPlayer()
        val history: ArrayList<*> get() = getResults()
        val spreadOne: l_2 get() = getSecondaryAnimator()
        val spreadTwo: l_2 get() = getPrimaryAnimator()
        val card: Card get() = getNavigationListener()
        val savedTrack: a_2 get() = getAdHelper()
        val queue: ArrayList<*> get() = getDrawnCards()
        val bookmarks: ArrayList<*> get() = getSelectedCards()
        val isShuffled: Boolean get() = isPremium()
        fun setNickname(value: String) { setCurrentMessage(value) }
    }

    /**
     * count stays private, so availability is its only way in or out, for reads and writes.
     */
    class AdConfig(
        var name: String? = "",
        var description: String? = "",
        var imageUrl: String? = "",
        private var count: Int = 0
    ) {
        var availability: Int
            get() = count
            set(value) { count = value }
    }

    /**
     * Single-method completion hook with no arguments and no result.
     */
    interface Callback {
        fun onComplete()
    }
}
