package tirada.tarot.tarotmarsella

import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.view.Menu
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.binding.LayoutBinding
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class MainActivity : AppCompatActivity() {
    private var rewardedAd: RewardedAd? = null

    private lateinit var binding: LayoutBinding
    private var menu: Menu? = null
    private var buttons: ArrayList<ImageButton>? = null
    private var isClicked: Boolean = false


    var lastMessage: String = ""

    /**
     * Unknown or null spread keys fall through to an empty label rather than failing.
     */
    fun getSpreadLabel(i: String?): CharSequence {
        when (i) {
            "cuatro" -> return getString(R.string.label_four)
            "una" -> return getString(R.string.label_one)
            "sino" -> return getString(R.string.label_sino)
            "cinco" -> return getString(R.string.label_five)
            "3cartas" -> return getString(R.string.label_three)
        }
        // Callers get an empty CharSequence for any key not listed above.
        return ""
    }

    interface Callback {
        fun onComplete()
    }

    fun showRewardedAd() {
        if (rewardedAd != null) {
            // A mutable holder is used because the reward listener and the dismissal callback are
            // separate lambdas that must share one flag.
            val reward = Ref.BooleanRef()
            rewardedAd!!.show(this@MainActivity,
                OnUserEarnedRewardListener { it ->
                    // Handle the reward.
                    this@MainActivity.onUserEarnedReward(reward, it)
                })
            // The callback is attached after show() is called, but it is read only when the ad is
            // dismissed, so completion is still seen.
            rewardedAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // A RewardedAd can be shown only once, so a fresh one is requested as soon as
                    // this one closes.
                    loadRewardedAd()
                    // onComplete runs only when the reward listener fired first, so closing the ad
                    // early grants nothing.
                    if (reward.element) this@MainActivity.getCallback()?.onComplete()
                }

                override fun onAdShowedFullScreenContent() {
                }
            }
        } else {
            // With no ad loaded this call only starts a load, so the user must trigger it again
            // once the ad is ready.
            loadRewardedAd()
        }
    }


    fun formatDate(s: String?): String {
        // A null input makes the `!!` below throw, and non-numeric text throws
        // NumberFormatException here.
        val timestamp: Long? = s?.toLong()

        // Crear un objeto `Calendar` con el timestamp
        val calendar: Calendar = Calendar.getInstance()
        // The time is read in the device's default time zone, so the same millis can give a
        // different day on another device.
        calendar.timeInMillis = timestamp!!

        // Obtener los valores
        val day: Int = calendar.get(Calendar.DATE)
        val month: Int =
            calendar.get(Calendar.MONTH) + 1 // Se suma 1 porque los meses en el calendario comienzan en 0 (enero es 0, diciembre es 11)
        // Day and month are not zero-padded, so single digits appear as they are, for example 5/3
        // rather than 05/03.
        val year: Int = calendar.get(Calendar.YEAR)

        // Mostrar la fecha en un String

        return day.toString() + "/" + month + "/" + year
    }

    // El código para mostrar la ventana emergente para el privacy options
    fun showPrivacyDialog() {
        // Any failure while building or showing the dialog is swallowed, so the screen stays as it
        // was instead of crashing.
        try {
            if (!MainActivity.adsBlocked) {
                var titleText = "Privacy Settings"
                var positiveText = "Review"
                var negativeText = "Cancel"
                var msg = "Would you like to review or change your privacy settings?"
                // Only the language code is matched; any language not listed keeps the English
                // defaults above.
                var lang = Locale.getDefault().language

                when (lang) {
                    "es" -> {
                        titleText = "Ajustes de Privacidad"
                        msg = "¿Deseas revisar o cambiar tus ajustes de privacidad?"
                        positiveText = "Revisar"
                        negativeText = "Cancelar"
                    }

                    "it" -> {
                        titleText = "Impostazioni Privacy"
                        msg = "Vuoi rivedere o modificare le tue impostazioni sulla privacy?"
                        positiveText = "Rivedere"
                        negativeText = "Annulla"
                    }

                    "de" -> {
                        titleText = "Datenschutzeinstellungen"
                        msg =
                            "Möchten Sie Ihre Datenschutzeinstellungen überprüfen oder ändern?"
                        positiveText = "Überprüfen"
                        negativeText = "Abbrechen"
                    }

                    "fr" -> {
                        titleText = "Paramètres de Confidentialité"
                        msg =
                            "Souhaitez-vous revoir ou modifier vos paramètres de confidentialité?"
                        positiveText = "Revoir"
                        negativeText = "Annuler"
                    }

                    "pl" -> {
                        titleText = "Ustawienia Prywatności"
                        msg =
                            "Czy chcesz przejrzeć lub zmienić swoje ustawienia prywatności?"
                        positiveText = "Przejrzeć"
                        negativeText = "Anuluj"
                    }

                    "pt" -> {
                        titleText = "Configurações de Privacidade"
                        msg =
                            "Deseja rever ou alterar suas configurações de privacidade?"
                        positiveText = "Rever"
                        negativeText = "Cancelar"
                    }
                }



                // Crear el AlertDialog.Builder
                val dialogBuilder = AlertDialog.Builder(this)
                dialogBuilder.setTitle(titleText)
                dialogBuilder.setMessage(msg)
                    .setPositiveButton(positiveText) { dialog, id ->
                        this.onDialogConfirm(this, dialog, id)

                    }
                    .setNegativeButton(negativeText) { dialog, id ->


                        dismissAlert(dialog, id)

                    }
                    .setCancelable(false) // Impedir el cierre al tocar fuera del diálogo

                // Mostrar el AlertDialog
                val alertDialog = dialogBuilder.create()
                // With setCancelable(false) the dialog closes only through its two buttons.
                alertDialog.show()
            } else {
                // Definir el texto según el idioma
                var titleText = "Privacy Information"
                var positiveText = "Understood"
                var msg = "As a premium user or outside the European Community, you do not need to adjust your privacy settings."
                var lang = Locale.getDefault().language

                when (lang) {
                    "es" -> {
                        titleText = "Información de Privacidad"
                        msg = "Como usuario premium o fuera de la Comunidad Europea, no necesitas ajustar tus opciones de privacidad."
                        positiveText = "Entendido"
                    }

                    "it" -> {
                        titleText = "Informazioni sulla Privacy"
                        msg = "Come utente premium o al di fuori della Comunità Europea, non è necessario modificare le impostazioni sulla privacy."
                        positiveText = "Capito"
                    }

                    "de" -> {
                        titleText = "Datenschutzinformationen"
                        msg = "Als Premium-Nutzer oder außerhalb der Europäischen Gemeinschaft müssen Sie Ihre Datenschutzeinstellungen nicht anpassen."
                        positiveText = "Verstanden"
                    }

                    "fr" -> {
                        titleText = "Informations sur la Confidentialité"
                        msg = "En tant qu'utilisateur premium ou hors de la Communauté Européenne, vous n'avez pas besoin de modifier vos paramètres de confidentialité."
                        positiveText = "Compris"
                    }

                    "pl" -> {
                        titleText = "Informacje o Prywatności"
                        msg = "Jako użytkownik premium lub poza Wspólnotą Europejską, nie musisz dostosowywać ustawień prywatności."
                        positiveText = "Rozumiem"
                    }

                    "pt" -> {
                        titleText = "Informações de Privacidade"
                        msg = "Como usuário premium ou fora da Comunidade Europeia, você não precisa ajustar suas configurações de privacidade."
                        positiveText = "Entendi"
                    }
                }


                // Crear el AlertDialog.Builder
                val dialogBuilder = AlertDialog.Builder(this)
                dialogBuilder.setTitle(titleText)
                    .setMessage(msg)
                    .setPositiveButton(positiveText) { dialog, id ->
                        dismissPrompt(dialog, id)
                    }
                    .setCancelable(false) // Impedir el cierre al tocar fuera del diálogo

                // Crear el AlertDialog
                val alertDialog = dialogBuilder.create()

                // Mostrar el AlertDialog
                alertDialog.show()
            }
        } catch (_: Exception) {
        }


    }
    // Función para verificar el consentimiento IABTCF guardado

    fun hasConsent(context: Context): Boolean {
        // Missing IABTCF keys read as empty strings, so no stored consent string means no flags
        // are set.
        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        val purposeConsents: String? = prefs.getString("IABTCF_PurposeConsents", "")
        val vendorConsents: String? = prefs.getString("IABTCF_VendorConsents", "")
        val vendorLI: String? = prefs.getString("IABTCF_VendorLegitimateInterests", "")
        val purposeLI: String? = prefs.getString("IABTCF_PurposeLegitimateInterests", "")
        // This is the vendor position looked up in both vendor bit strings below.
        val vendorId = 755

        val hasGoogleVendorConsent: Boolean = isFlagSet(vendorConsents, vendorId)
        val hasGoogleVendorLI: Boolean = isFlagSet(vendorLI, vendorId)

        val requiredPurposesLI = listOf(1, 3, 4)
        val requiredPurposesConsent = listOf(2, 7, 9, 10)

        // Both groups must pass: purposes 1, 3 and 4 are checked against purposeConsents with
        // vendor consent, and purposes 2, 7, 9 and 10 against both purpose strings with both
        // vendor flags.
        return allCardsMatch(requiredPurposesLI, purposeConsents!!, hasGoogleVendorConsent) &&
                checkPairs(
                    requiredPurposesConsent,
                    purposeConsents,
                    purposeLI!!,
                    hasGoogleVendorConsent,
                    hasGoogleVendorLI
                )
    }

    fun getFloatPref(code: String): Float {
        // A default of -1 marks a key that was never saved.
        return this.getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE).getFloat(code, -1F)
    }


    fun showToast(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun updateBanner() {
        // The consent flow starts only when consent is missing and ads are not blocked; otherwise
        // the consent panel is hidden.
        if (!hasConsent(this) && !adsBlocked) {
            startConfigCheck()
        } else {

            binding.panelLayout.visibility = View.GONE
            // Ads start at once only while infoLayout is visible; any other state asks for a
            // restart instead.
            if (binding.infoLayout.visibility == View.VISIBLE) {
                initAds()
            } else this.showRestartDialog()
        }

    }

    fun getFloatPrefAlt(code: String): Float {
        // The default of -4 makes "rated" start as a countdown; see promptRating.
        return this.getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE).getFloat(code, -4F)
    }

    fun promptRating() {
        // A stored 1 means the rating step is finished, so the flow goes straight to the purchase
        // prompt.
        if (getFloatPrefAlt("rated") == 1F) {
            promptBuyPan()
            return
        }
        val value = getFloatPrefAlt("rated")
        val lastSave =
            if (getFloatPref("lastrated") == -1F) 100L else TimeUnit.MILLISECONDS.toMinutes((System.currentTimeMillis() - getFloatPref(
                "lastrated"
            )).toLong())
        // The rating panel shows only after at least 45 minutes and only when "rated" has counted
        // up to exactly -1.
        if (lastSave >= 45 && value == -1F) {
            binding.headerLayout.startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.menuback
                )
            )
            binding.bodyLayout.startAnimation(
                AnimationUtils.loadAnimation(
                    this,
                    R.anim.scalereadings
                )
            )
            binding.backButton.setOnClickListener {
                onFirstOptionClick(this@MainActivity, it)
            }
            binding.menuButton.setOnClickListener {
                onSecondOptionClick(this@MainActivity, it)
            }
            binding.closeButton.setOnClickListener {
                onTabThreeClick(this@MainActivity, it)
            }
            binding.shareButton.setOnClickListener {
                onTabFourClick(this@MainActivity, it)
            }
            binding.playButton.setOnClickListener {
                onTabFiveClick(this@MainActivity, it)
            }

            // The button list is replaced on each display, so it holds only the five buttons wired
            // above.
            buttons = ArrayList()
            buttons = arrayListOf(
                binding.backButton,
                binding.menuButton,
                binding.closeButton,
                binding.shareButton,
                binding.playButton
            )
            binding.headerLayout.visibility = View.VISIBLE
            this.addAnimToBtn(binding.timeText)
            this.addAnimToBtn(binding.nameText)
            binding.timeText.setOnClickListener {

                onRateClicked(this@MainActivity, it)
            }
            binding.nameText.setOnClickListener {

                onRateLaterClicked(this@MainActivity, it)
            }
        } else if (lastSave >= 45) {
            // Each visit after the 45-minute gate raises "rated" by one, so the default of -4
            // becomes -3, then -2, then -1, and the panel appears on the visit after that.
            if (value < -1F) {
                saveFloat(value + 1, "rated")
            }
            binding.headerLayout.visibility = View.GONE

            promptBuyPan()
        } else promptBuyPan()

    }

    companion object {
        /**
         * Companion values are shared by every instance and return to these defaults when the
         * process restarts.
         */
        var currentLanguage: String = ""
        var lastAdShownTime: Long = -1
        /**
         * This is 120000 ms, which is two minutes.
         */
        var adCooldownMs = 120000
        var adCounter = 0
        var adShowCount = 0
        var adFrequency = 3
        var adsBlocked = false
    }


    fun saveReading(liked: Boolean = false) {
        if (liked) {
            // A single card is stored on its own; with several, they are joined with commas, for
            // example "3,7,12".
            var cartas =
                if (CardPicker.drawnCards!!.size > 1) "" else CardPicker.drawnCards!![0].toString()
            if (CardPicker.drawnCards!!.size > 1) {
                for (i in CardPicker.drawnCards!!.indices) {
                    cartas = if (i == 0)
                        cartas + CardPicker.drawnCards!![i]
                    else
                        "$cartas,${CardPicker.drawnCards!![i]}"
                }
            }
            // "saves" holds a comma-separated series of JSON objects, with no surrounding
            // brackets.
            val tip: String = this@MainActivity.getSharedPreferenceValue("saves")

            // A leading comma is added only when earlier entries exist, so the first entry has no
            // separator.
            this.saveSetting(
                "saves",
                tip + (if (tip != "") "," else "") + "{\"cardname\":\"${MenuFragment.category}\", \"cartas\": \"${cartas}\",\"topic\":\"${MenuFragment.deckName}\",\"tipotarot\":\"${picktarot.tarotType}\",\"time\":\"${System.currentTimeMillis()}\"}"
            )

        } else {
            // This replaces the whole "saves" value with the current language, so every earlier
            // entry is lost.
            this.saveSetting("saves", currentLanguage)
        }
    }
}
