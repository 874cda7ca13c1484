/*
 * Receives a loaded UMP consent form, stores it on the activity and calls restoreControls before
 * deciding anything. When an age check is needed, all four dialog strings are picked from the same
 * language code. "Yes" shows the consent form with a ConsentDismissedListener. "No" records the
 * user as underage, hides the optional menu item and re-requests consent info tagged as under the
 * age of consent. Both outcomes of that request hide panelLayout and call
 * MainActivity.resetUiState. The activity's consentInformation must be set before this callback
 * runs.
 */
package tirada.tarot.tarotmarsella

import android.app.AlertDialog
import android.view.MenuItem
import android.view.View
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/**
 * Handles a loaded consent form by asking an age question before showing the form when consent is
 * still required and the user is not premium; otherwise it just refreshes the banner.
 */
class ConsentFormListener(
    private val activity: MainActivity,
    private val language: String?,
    private val item: MenuItem?
) :
    UserMessagingPlatform.OnConsentFormLoadSuccessListener {

    override
    fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
        activity.consentForm = consentForm
        activity.restoreControls()
        // The !! throws if consentInformation is still null when the form arrives.
        val consentInformation = activity.consentInformation!!
        // The age dialog only appears when consent status is REQUIRED and
        // MainActivity.adsBlocked is false; every other case falls through to updateBanner.
        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED && MainActivity.adsBlocked.not()) {
            // Codes are matched exactly, so null, "en" or a regional code such as "es-ES" all fall
            // to the English else branch; every when below uses the same keys.
            val title = when (language) {
                "es" -> "¿Tienes 16 años o más?"
                "it" -> "Hai almeno 16 anni?"
                "pt" -> "Você tem 16 anos ou mais?"
                "pl" -> "Czy masz 16 lat lub więcej?"
                "fr" -> "Avez-vous 16 ans ou plus?"
                "de" -> "Bist du 16 Jahre alt oder älter?"
                else -> "Are you 16 or older?"
            }

            val message = when (language) {
                "es" -> "Para cumplir con el GDPR y otras leyes de privacidad, necesitamos confirmar si tienes al menos 16 años."
                "it" -> "Per conformarci al GDPR e ad altre leggi sulla privacy, dobbiamo confermare se hai almeno 16 anni."
                "pt" -> "Para cumprir com o GDPR e outras leis de privacidade, precisamos confirmar se você tem pelo menos 16 anos."
                "pl" -> "Aby być zgodnym z RODO i innymi przepisami o ochronie danych, musimy potwierdzić, czy masz co najmniej 16 lat."
                "fr" -> "Pour se conformer au GDPR et à d'autres lois sur la vie privée, nous devons confirmer si vous avez au moins 16 ans."
                "de" -> "Um der DSGVO und anderen Datenschutzgesetzen zu entsprechen, müssen wir bestätigen, ob Sie mindestens 16 Jahre alt sind."
                else -> "To comply with the GDPR and other privacy laws, we need to confirm if you are at least 16 years old."
            }

            val positiveButtonText = when (language) {
                "es" -> "Sí"
                "it" -> "Sì"
                "pt" -> "Sim"
                "pl" -> "Tak"
                "fr" -> "Oui"
                "de" -> "Ja"
                else -> "Yes"
            }

            val negativeButtonText = when (language) {
                "es" -> "No"
                "it" -> "No"
                "pt" -> "Não"
                "pl" -> "Nie"
                "fr" -> "Non"
                "de" -> "Nein"
                else -> "No"
            }

            // Because setCancelable(false) is chained below, back or an outside tap cannot close
            // the dialog, so one of the two buttons must be chosen.
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(title)
            builder.setMessage(message)
                .setPositiveButton(positiveButtonText) { dialog, which ->
                    // Mostrar el formulario de consentimiento
                    consentForm.show(activity, ConsentDismissedListener(activity))
                    dialog.dismiss()
                }
                .setNegativeButton(negativeButtonText) { dialog, which ->
                    // Eliminar items del navigation
                    activity.saveFloat(1f, "underage")
                    // item is nullable because the caller may pass none; only a supplied menu item
                    // is hidden.
                    if (item != null) {
                        item.isVisible = false
                    }

                    // setTagForUnderAgeOfConsent(true) marks this request as coming from a user
                    // under the age of consent. The consent info is fetched again and stored back
                    // on the activity before the update.
                    val params =
                        ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(true).build()
                    activity.consentInformation = UserMessagingPlatform.getConsentInformation(activity)
                    val consentInformation = activity.consentInformation!!
                    // Success and failure run the same cleanup, so the app moves on either way;
                    // failure only adds a generic "Error" toast.
                    consentInformation.requestConsentInfoUpdate(activity, params,

                        {
                            MainActivity.getBinding(activity).panelLayout.visibility = View.GONE
                            MainActivity.resetUiState(activity)
                        },

                        { formError ->
                            MainActivity.getBinding(activity).panelLayout.visibility = View.GONE
                            MainActivity.resetUiState(activity)

                            activity.showToast("Error")
                        }
                    )
                    // requestConsentInfoUpdate returns before its callbacks run, so the dialog
                    // closes without waiting for the result.
                    dialog.dismiss()
                }
                .setCancelable(false)
                .show()
        } else {
            // Reached when consent is not required or ads are blocked; no dialog is shown.
            activity.updateBanner()
        }
    }
}
