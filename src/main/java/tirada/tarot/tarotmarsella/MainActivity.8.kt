package tirada.tarot.tarotmarsella

import F2.B_2
import F2.z_2
import T.F_2
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.ads.internal.util.g_2
import com.google.android.gms.ads.internal.util.h_2
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import crypto.Decryptor
import app.binding.LayoutBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.random.Random

class MainActivity : AppCompatActivity() {

    interface Callback {
        fun onComplete()
    }

    companion object {
        private var startupFlag: Boolean = false
        private var adsBlocked: Boolean = false
        private var fromDeepLink: Boolean = false
        private var lastSelectedId: Int? = null
        private var ambientPlayer: MediaPlayer? = null
        private var ambientPlayer2: MediaPlayer? = null
        private var musicPlayer: MediaPlayer? = null
        private var cardPlayer: MediaPlayer? = null
        private var cardSoundThree: MediaPlayer? = null
        private var cardSoundFour: MediaPlayer? = null
        private var bellPlayer: MediaPlayer? = null
        private var flipSoundOne: MediaPlayer? = null
        private var flipSoundThree: MediaPlayer? = null
        private var clickPlayer: MediaPlayer? = null
        private var musicVolume: Float = 0.5f
    }

    lateinit var navController: F_2
    private var rewardedAd: RewardedAd? = null
    private var adCallback: Callback? = null
    private lateinit var binding: LayoutBinding
    private var ready: Boolean = false
    private var menu: Menu? = null
    private var adsDisabled: Boolean = false
    private var currentPage: Int = 0
    private var nativeAd: NativeAd? = null
    private var consentInformation: b2.c_2? = null
    private var adCallback2: b2.b_2? = null
    private var failureCount: Int = 0
    private var isTransitioning = false
    private val cache: MutableMap<String, Any> = mutableMapOf()
    private var animationsEnabled: Boolean = true

    fun getDailyAffirmation(): String {
        val cal = Calendar.getInstance()
        // Calendar field 5 is DAY_OF_MONTH, so the same affirmation is shown for the rest of that
        // day; the check compares only the day number, so the same day in a later month also
        // repeats the stored pick.
        if (getFloatPref("day") == cal[5].toFloat()) {
            return getStringByName("afirm" + getFloatPref("afirm").toInt())
        }
        // Picks one of 139 affirmations, 1 through 139 inclusive; the key "afirm" + number must
        // exist as a string resource or getStringByName returns an empty string.
        val num1 = (1..139).random(Random)
        val affirmation = getStringByName("afirm$num1")
        // Both day and index are stored as floats because the float preference helpers are the
        // only storage used here; the index is converted back with toInt.
        saveFloatSetting("day", cal[5].toFloat())
        saveFloatSetting("afirm", num1.toFloat())
        return affirmation
    }

    fun getTitleWithDate(): String {
        val date = Date()
        val formatter = SimpleDateFormat("dd/MM/yy")
        return getString(R.string.tarot_de_marsella) + " · " + formatter.format(date)
    }

    fun isReady(): Boolean {
        return ready
    }

    override fun onSupportNavigateUp(): Boolean {
        handleBack()
        return true
    }

    fun restoreCardsFromCode(decrypted: String) {
        // The code carries its fields between repeated delimiters: & for the first card, % for the
        // second, $ for the third, ! for a selected id. An empty % field means a single-card code,
        // and only the first card is restored.
        val cp = decrypted.substringAfter("%").substringBefore('%')
        if (cp != "") {
            val drawnCards1 = CardPicker.drawnCards!!
            // toInt throws NumberFormatException if the field between the & markers is empty or
            // not a number, and CardPicker.drawnCards must already be non-null or the !! throws.
            drawnCards1[0] = decrypted.substringAfter("&").substringBefore('&').toInt()
            val drawnCards2 = CardPicker.drawnCards!!
            drawnCards2[1] = decrypted.substringAfter("%").substringBefore('%').toInt()
            val drawnCards3 = CardPicker.drawnCards!!
            drawnCards3[2] = decrypted.substringAfter("$").substringBefore('$').toInt()
            val sp = decrypted.substringAfter("!").substringBefore('!')
            if (sp != "") {
                // The ! field is optional; when it is empty lastSelectedId keeps its previous
                // value.
                lastSelectedId = decrypted.substringAfter("!").substringBefore('!').toInt()
            }
        } else {
            val drawnCards = CardPicker.drawnCards!!
            drawnCards[0] = decrypted.substringAfter("&").substringBefore('&').toInt()
        }
    }

    fun openApp(appName: String, appLink: String) {
        // When the target app is installed its launcher intent is used; otherwise the link is
        // opened with ACTION_VIEW, which throws ActivityNotFoundException if nothing can handle
        // it.
        val pkg = packageManager.getLaunchIntentForPackage(appName)
        if (pkg != null) {
            pkg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(pkg)
        } else {
            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(appLink)))
        }
    }

    fun getMenu(): Menu? {
        return menu
    }

    fun addAnimToBtn(btn: View?) {
        // Each button gets its own pair of holders, so the scale state captured by the touch
        // listener is never shared between buttons.
        val origScale = z_2()
        val currentScale = z_2()
        btn!!.setOnTouchListener { v, event -> onScaleTouch(origScale, currentScale, v, event) }
    }

    fun addAnimToBtnShare(btn: View?) {
        btn?.setOnTouchListener { v, event -> onPressScale2(v, event) }
    }

    fun getAdCallback(): Callback? {
        return adCallback
    }

    fun initLanguageAndLoad() {
        setMusicPlaying(true)
        // Only these language codes are passed on; any other device language falls back to English
        // content.
        val languageArray = listOf("es", "pt", "fr", "de", "it", "en", "pl")
        val languageHolder = B_2<String>()
        languageHolder.h = Locale.getDefault().language
        if (!languageArray.contains(languageHolder.h)) {
            languageHolder.h = "en"
        }
        val activity = this
        // The fetch runs on a plain background thread, so anything it does to views must be posted
        // back to the main thread.
        Thread { fetchArticles(languageHolder, activity) }.start()
    }

    fun hideLoadingWithMessage(hideLoading: Boolean, message: String) {
        binding.backgroundBlur.clearAnimation()
        binding.backgroundBlur.setVisibility(View.INVISIBLE)
        if (hideLoading) {
            val activity = this
            Thread { showLoading(activity, message) }.start()
        }
    }

    fun setMusicPlaying(play: Boolean) {
        // Exceptions from the spinner calls are swallowed, so a failing spinner never stops the
        // caller.
        try {
            if (play) {
                if (!binding.refreshSpinner.d()) {
                    binding.refreshSpinner.e()
                }
            } else {
                binding.refreshSpinner.g()
            }
        } catch (_: Exception) {
        }
    }

    fun getCache(): Map<String, Any> {
        return cache
    }

    fun getRewardedAd(): RewardedAd? {
        return rewardedAd
    }

    fun loadAdsAsync() {
        val activity = this
        Thread { fetchTarotContent(activity) }.start()
    }

    fun getPreferenceString(key: String): String? {
        return getPreferences(0).getString(key, null)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = LayoutBinding.inflate(layoutInflater)
        val layout: RelativeLayout = binding.root
        setContentView(layout)
        // Back presses and the up arrow both go through handleBack so the two paths behave the
        // same.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@MainActivity.handleBack()
            }
        }
        onBackPressedDispatcher.addCallback(this, backCallback)
        requestNotificationPermission()
        loadAdsAsync()
        val data: Uri? = intent?.data
        loadWallpaperImages()
        binding.hiddenOnStartView.setVisibility(View.GONE)
        val musicSetting = getFloatPref("music")
        // -1 marks an unset preference; a stored value from 0 to 100 becomes a fraction from 0 to
        // 1, for example 50 becomes 0.5.
        if (musicSetting != -1.0f) {
            musicVolume = musicSetting / 100
            binding.musicSeekBar.setProgress(musicVolume.toInt())
        }
        checkPremiumStatus()
        scheduleNotifications()
        // An unset backAnim preference (-1) behaves like enabled; only an explicit 0 disables the
        // animation.
        if (getFloatPref("backAnim") == -1.0f) {
            animationsEnabled = true
            setBackAnimation(true)
            binding.backAnimSwitch.setChecked(true)
        } else if (getFloatPref("backAnim") == 0.0f) {
            animationsEnabled = false
            binding.backAnimSwitch.setChecked(false)
            setBackAnimation(false)
        } else {
            animationsEnabled = true
            binding.backAnimSwitch.setChecked(true)
            setBackAnimation(true)
        }
        // Notifications default to on until a value is stored; any stored value other than 0 also
        // means on.
        if (getFloatPref("notis") == -1.0f) {
            binding.notificationsSwitch.setChecked(true)
        } else {
            binding.notificationsSwitch.setChecked(getFloatPref("notis") != 0.0f)
        }
        ambientPlayer = MediaPlayer.create(this, 2131820544)
        ambientPlayer2 = MediaPlayer.create(this, 2131820544)
        musicPlayer = MediaPlayer.create(this, 2131820544)
        cardPlayer = MediaPlayer.create(this, 2131820544)
        cardSoundThree = MediaPlayer.create(this, 2131820544)
        cardSoundFour = MediaPlayer.create(this, 2131820544)
        bellPlayer = MediaPlayer.create(this, 2131820544)
        flipSoundOne = MediaPlayer.create(this, 2131820548)
        flipSoundThree = MediaPlayer.create(this, 2131820548)
        clickPlayer = MediaPlayer.create(this, 2131820548)
        binding.invisibleOnStartView.setVisibility(View.INVISIBLE)
        if (data != null) {
            val pathSegments = data.pathSegments
            // Only the last path segment is decrypted, so a link must end with the code; an empty
            // path list makes this index -1 and throws.
            val segment = pathSegments[pathSegments.size - 1]
            var decrypted: String
            try {
                decrypted = Decryptor.decrypt(segment)
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed decryption leaves an empty string, which has no markers and so skips
                // the restore below.
                decrypted = ""
            }
            // A valid shared code contains exactly ten delimiter characters.
            var markerCount = 0
            for (ch in decrypted) {
                if (ch == '!' || ch == '*' || ch == '$' || ch == '%' || ch == '&') {
                    markerCount++
                }
            }
            // Ten markers means two of each of the five delimiters, one opening and one closing
            // around each field.
            if (markerCount == 10) {
                val spread = decrypted.substringAfter("*").substringBefore('*')
                // Set before restoring so later screens can tell this launch came from a shared
                // link.
                fromDeepLink = true
                restoreCardsFromCode(decrypted)
                // The * field names the spread; unknown names still restore the cards but navigate
                // nowhere.
                when (spread.lowercase(Locale.ROOT)) {
                    "gitanotarot" -> {
                        MenuFragment.selectDeck("gitano")
                        T.a_2.a(this, R.id.nav_host).F(2131296880)
                    }
                    "cartadiaria" -> T.a_2.a(this, R.id.nav_host).F(2131296454)
                    "sinotarot" -> T.a_2.a(this, R.id.nav_host).F(2131296953)
                }
            }
        }
        // The nav controller must be taken from the host fragment after setContentView, since the
        // fragment only exists once the layout is inflated.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).o()
        Y.d_2.b(this, navController, null, 4, null)
        startupFlag = false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(2131558400, menu)
        this.menu = menu
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.releasableView.f()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.ajustes -> setupControls()
            R.id.privacy -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://app-site.example/privacy-policy/")))
            R.id.disclaimer -> showPrivacyDialog()
            R.id.infoDack -> {
                if (binding.blurView.getVisibility() != View.VISIBLE) {
                    hideAndStartThread()
                } else {
                    animateOutIntro()
                }
            }
            R.id.share -> shareText()
            R.id.popUpRate -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        if (isTransitioning) {
            isTransitioning = false
            setupShareSection()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("Opened", true)
        super.onSaveInstanceState(outState)
    }

    fun getStringByName(name: String): String {
        try {
            // getIdentifier returns 0 for an unknown name and getString(0) throws, which is caught
            // and turned into an empty string.
            return resources.getString(resources.getIdentifier(name, "string", packageName))
        } catch (_: Exception) {
            return ""
        }
    }

    fun getSharedPreferenceValue(param: String): String? {
        // Missing keys return an empty string here, unlike getPreferenceString, which returns
        // null.
        return this.getSharedPreferences("PREFERENCE_NAME", 0).getString(param, "")
    }

    fun getDeckIconRes(deck: String?): Int {
        if (deck == "angels") {
            return R.drawable.icon_angel
        } else if (deck == "egipcio") {
            return R.drawable.icon_egypt
        } else if (deck == "brujas") {
            return R.drawable.icon_witches
        } else if (deck == "dinero") {
            return R.drawable.icon_prosperity
        } else if (deck == "salud") {
            return R.drawable.icon_health
        } else if (deck == "trabajo") {
            return R.drawable.icon_job
        } else if (deck == "amor") {
            return R.drawable.icon_love
        } else if (deck == "gitano") {
            return R.drawable.icon_gypsy
        } else if (deck == "carta" || deck == null) {
            return R.drawable.icon_default
        } else if (deck == "esp") {
            return R.drawable.icon_celtic
        } else if (deck == "rider") {
            return R.drawable.icon_rider
        } else if (deck == "sino") {
            return R.drawable.icon_sino
        } else if (deck == "mnegro") {
            return R.drawable.icon_bn
        } else if (deck == "destino") {
            return R.drawable.icon_destiny
        } else {
            return R.drawable.icon_default
        }
    }

    fun showRestartDialog() {
        // When adsBlocked is set the dialog is skipped entirely.
        if (adsBlocked) return
        val language = Locale.getDefault().language
        val title = when (language) {
            "es" -> "Cambios Guardados"
            "pt" -> "Alterações Salvas"
            "fr" -> "Modifications Enregistrées"
            "de" -> "Änderungen Gespeichert"
            "it" -> "Modifiche Salvate"
            "pl" -> "Zmiany Zapisane"
            else -> "Changes Saved"
        }
        val message = when (language) {
            "es" -> "Reinicia la app para que se apliquen los cambios."
            "pt" -> "Reinicie o aplicativo para aplicar as alterações."
            "fr" -> "Redémarrez l'application pour appliquer les modifications."
            "de" -> "Starten Sie die App neu, um die Änderungen zu übernehmen."
            "it" -> "Riavvia l'app per applicare le modifiche."
            "pl" -> "Uruchom ponownie aplikację, aby zastosować zmiany."
            else -> "Restart the app to apply the changes."
        }
        val ok = when (language) {
            "es" -> "Aceptar"
            "pt" -> "Aceitar"
            "fr" -> "Accepter"
            "de" -> "Akzeptieren"
            "it" -> "Accetta"
            "pl" -> "Akceptuj"
            else -> "OK"
        }
        // The dialog cannot be cancelled, so it closes only through the positive button.
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
            .setPositiveButton(ok) { di, which -> dismissDialog(di, which) }
            .setCancelable(false)
            .show()
    }

    fun scheduleNotifications() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            h_2.a()
            val channel = g_2.a("tirada.tarot.tarotmarsella", "TAROT", NotificationManager.IMPORTANCE_HIGH)
            channel.description = "TAROT PRO"
            (getSystemService("notification") as NotificationManager).createNotificationChannel(channel)
            val cal = Calendar.getInstance()
            // Fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND, giving 09:35:00 today.
            cal[11] = 9
            cal[12] = 35
            cal[13] = 0
            // If 09:35 has already passed, the first alarm moves to the next day (field 5,
            // DAY_OF_MONTH) so it does not fire at once.
            if (Calendar.getInstance().after(cal)) {
                cal.add(5, 1)
            }
            val pending = PendingIntent.getBroadcast(
                this, 0,
                Intent(this, Broadcast::class.java), 67_108_864
            )
            (getSystemService("alarm") as AlarmManager).setInexactRepeating(0, cal.timeInMillis, 86_400_000L, pending)
        }
    }

    fun getDeckName(deck: String?): String {
        if (deck == "rider") return getString(R.string.rider)
        else if (deck == "mnegro") return getString(R.string.bn)
        else if (deck == "brujas") return getString(R.string.witches)
        else if (deck == "egipcio") return getString(R.string.egipcio)
        else if (deck == "esp") return getString(R.string.celtic)
        else if (deck == "angel") return getString(R.string.angels)
        else if (deck == "gitano") return getString(R.string.gitano)
        else if (deck == "carta") return getString(R.string.carta)
        else if (deck == "celta") return getString(R.string.celt)
        else return ""
    }
}
