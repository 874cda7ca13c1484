/*
 * Calls the activity's updateBanner when a consent form is dismissed, with or without an error.
 */
package tirada.tarot.tarotmarsella

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

class ConsentDismissedListener(val activity: MainActivity) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(e: FormError?) {
        activity.updateBanner()
    }
}
