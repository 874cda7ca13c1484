/*
 * Checks, under Robolectric, the callback order that the interstitial and rewarded ad classes and
 * the billing connector deliver, which the app's ad and purchase flows depend on. Each test loads
 * or connects, then drains the main looper with idle() so posted callbacks run, and compares the
 * recorded event list. JUnit makes a new instance for each test, so the events list and the
 * one-slot ad array start empty every time.
 */
package stubs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.limurse.iap.DataWrappers;
import com.limurse.iap.IapConnector;
import com.limurse.iap.SubscriptionServiceListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The stand-ins' behaviour that the app's ad and purchase jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class StandInsTest {
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  private final List<String> events = new ArrayList<>();
  /**
   * One-element array so the anonymous load callbacks can hand the loaded ad back to the test
   * method, which could not assign a captured local variable from an inner class.
   */
  private final Object[] ad = new Object[1];

  /**
   * Runs every task queued on the main looper; without it the load and show callbacks would not
   * have run when the assertions check the list.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Records only shown and dismissed; the other FullScreenContentCallback hooks keep their empty
   * defaults and add nothing to the list.
   */
  private FullScreenContentCallback recorder() {
    return new FullScreenContentCallback() {
      @Override
      public void onAdShowedFullScreenContent() {
        events.add("shown");
      }

      @Override
      public void onAdDismissedFullScreenContent() {
        events.add("dismissed");
      }
    };
  }

  @Test
  public void interstitialCallbacksReachTheAppInOrder() {
    InterstitialAd.load(activity, "unit", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
      @Override
      public void onAdLoaded(InterstitialAd interstitialAd) {
        ad[0] = interstitialAd;
        events.add("loaded");
      }
    });
    idle();
    // Cast from the shared slot, which onAdLoaded filled during the idle() above; the test needs
    // that load to have finished before show().
    InterstitialAd interstitialAd = (InterstitialAd) ad[0];
    interstitialAd.setFullScreenContentCallback(recorder());
    interstitialAd.show(activity);
    idle();
    assertEquals(Arrays.asList("loaded", "shown", "dismissed"), events);
  }

  @Test
  public void rewardComesBetweenShownAndDismissedWithTheCallbackSetAfterShow() {
    RewardedAd.load(activity, "unit", new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
      @Override
      public void onAdLoaded(RewardedAd rewardedAd) {
        ad[0] = rewardedAd;
      }
    });
    idle();
    RewardedAd rewardedAd = (RewardedAd) ad[0];
    // The assertion expects "shown" even though the content callback is set after show(), so the
    // events must arrive through the looper during idle(), not inside show().
    rewardedAd.show(activity, reward -> events.add("reward"));
    rewardedAd.setFullScreenContentCallback(recorder());
    idle();
    assertEquals(Arrays.asList("shown", "reward", "dismissed"), events);
  }

  @Test
  public void purchaseIsRefused() {
    // "premium" is the only subscription key, in the fourth argument; the expected "products 0"
    // entry shows the price map comes back empty.
    IapConnector connector = new IapConnector(activity, Collections.emptyList(), Collections.emptyList(),
        Collections.singletonList("premium"), "key", false);
    connector.addSubscriptionListener(new SubscriptionServiceListener() {
      @Override
      public void onPricesUpdated(Map<String, DataWrappers.ProductDetails> iapKeyPrices) {
        events.add("products " + iapKeyPrices.size());
      }

      @Override
      public void onPurchaseFailed(DataWrappers.PurchaseInfo purchaseInfo, Integer billingResponseCode) {
        events.add("failed");
      }

      @Override
      public void onSubscriptionPurchased(DataWrappers.PurchaseInfo purchaseInfo) {
        events.add("purchased");
      }

      @Override
      public void onSubscriptionRestored(DataWrappers.PurchaseInfo purchaseInfo) {
        events.add("restored");
      }
    });
    connector.subscribe(activity, "premium");
    idle();
    // Prices are reported before the failure, and neither purchased nor restored fires, so
    // subscribing never grants premium here.
    assertEquals(Arrays.asList("products 0", "failed"), events);
  }
}
