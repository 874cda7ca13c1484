// Stand-in for the in-app billing connector library com.limurse.iap.IapConnector (not served here):
// it connects, offers no products, and answers every purchase as failed through the listener. Only a
// test may grant a purchase, with setTestPurchase.
package com.limurse.iap;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IapConnector {
  /** Google Play's BillingResponseCode.ITEM_UNAVAILABLE. */
  private static final int ITEM_UNAVAILABLE = 4;

  private static String testPurchase;

  private final List<String> subscriptionKeys;
  private final List<SubscriptionServiceListener> listeners = new ArrayList<>();
  private final Handler handler = new Handler(Looper.getMainLooper());

  public IapConnector(Context context, List<String> nonConsumableKeys, List<String> consumableKeys,
      List<String> subscriptionKeys, String key, boolean enableLogging) {
    // Keeps only subscription keys; the library connects to Google Play Billing with them.
    this.subscriptionKeys = subscriptionKeys;
  }

  /** For tests only: the subscription sku that counts as owned and can be bought, or null for none. */
  public static void setTestPurchase(String sku) {
    testPurchase = sku;
  }

  /** Connects: reports no products, and restores the test's purchase if it set one. */
  public void addSubscriptionListener(SubscriptionServiceListener listener) {
    listeners.add(listener);
    String owned = testPurchase;
    handler.post(() -> {
      // Always empty; the library reports each key's Play product details.
      listener.onPricesUpdated(Collections.emptyMap());
      if (owned != null && subscriptionKeys.contains(owned)) {
        listener.onSubscriptionRestored(new DataWrappers.PurchaseInfo(owned));
      }
    });
  }

  public void subscribe(Activity activity, String sku) {
    boolean granted = sku != null && sku.equals(testPurchase);
    handler.post(() -> {
      for (SubscriptionServiceListener listener : listeners) {
        if (granted) {
          listener.onSubscriptionPurchased(new DataWrappers.PurchaseInfo(sku));
        } else {
          listener.onPurchaseFailed(null, ITEM_UNAVAILABLE);
        }
      }
    });
  }

  /** Opens the store's subscription management page, as the library does. */
  public void unsubscribe(Activity activity, String sku) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
        "https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName() + "&sku=" + sku));
    try {
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // no store on this device
    }
  }
}
