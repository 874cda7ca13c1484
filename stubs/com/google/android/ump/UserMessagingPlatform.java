// Stand-in for the consent library's com.google.android.ump.UserMessagingPlatform (not served here):
// a form always loads, and a shown form is accepted and comes back dismissed without error, at once
// on the main looper. Consent updates succeed, unless a test makes the next ones fail.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
  private static int failingUpdates;

  private UserMessagingPlatform() {
  }

  /** For tests only: the next count consent updates fail, as they do without a network. */
  public static void setFailingUpdates(int count) {
    failingUpdates = count;
  }

  public static ConsentInformation getConsentInformation(Context context) {
    return new StandInConsent(context);
  }

  public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onSuccess,
      OnConsentFormLoadFailureListener onFailure) {
    // Never fails; the library can call onFailure.
    new Handler(Looper.getMainLooper()).post(() -> onSuccess.onConsentFormLoadSuccess(new StandInConsent(context)));
  }

  public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
    new StandInConsent(activity).show(activity, listener);
  }

  public interface OnConsentFormLoadSuccessListener {
    void onConsentFormLoadSuccess(ConsentForm consentForm);
  }

  public interface OnConsentFormLoadFailureListener {
    void onConsentFormLoadFailure(FormError formError);
  }

  /**
   * The consent state, kept in the app's preferences like the library's: REQUIRED once an update
   * has run, OBTAINED once a form has been shown.
   */
  private static final class StandInConsent implements ConsentInformation, ConsentForm {
    private final Context context;

    StandInConsent(Context context) {
      this.context = context.getApplicationContext();
    }

    private void setStatus(int status) {
      context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE).edit().putInt("status", status).apply();
    }

    @Override
    public int getConsentStatus() {
      return context.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE).getInt("status", ConsentStatus.UNKNOWN);
    }

    @Override
    public boolean isConsentFormAvailable() {
      return true;
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
        OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
      if (failingUpdates > 0) {
        failingUpdates--;
        new Handler(Looper.getMainLooper()).post(() -> onFailure.onConsentInfoUpdateFailure(new FormError()));
        return;
      }
      // Never NOT_REQUIRED; the library reports it where no consent is needed.
      if (getConsentStatus() != ConsentStatus.OBTAINED) {
        setStatus(ConsentStatus.REQUIRED);
      }
      new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    @Override
    public void show(Activity activity, OnConsentFormDismissedListener listener) {
      // Accepts at once with no UI; the library's form records the user's choice.
      setStatus(ConsentStatus.OBTAINED);
      // The user accepts: like the library's form, the choice is stored as the standard IABTCF
      // keys in the default preferences (every purpose and vendor bit set).
      String all = "1".repeat(1000);
      context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
          .putString("IABTCF_PurposeConsents", all).putString("IABTCF_PurposeLegitimateInterests", all)
          .putString("IABTCF_VendorConsents", all).putString("IABTCF_VendorLegitimateInterests", all).apply();
      new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
  }
}
