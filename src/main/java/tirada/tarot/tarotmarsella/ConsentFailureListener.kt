/*
 * When the consent form fails to load, calls restoreControls and then updateBanner on the
 * activity, the same as the non-required path.
 */
package tirada.tarot.tarotmarsella

import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

class ConsentFailureListener(private val activity: MainActivity) : UserMessagingPlatform.OnConsentFormLoadFailureListener {

    override
    fun onConsentFormLoadFailure(formError: FormError) {
        activity.restoreControls()
        activity.updateBanner()
    }
}
