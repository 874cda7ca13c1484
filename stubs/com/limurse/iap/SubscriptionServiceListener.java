// Stand-in for the in-app billing connector library's com.limurse.iap.SubscriptionServiceListener (not
// served here).
package com.limurse.iap;

public interface SubscriptionServiceListener extends BillingServiceListener {
  void onSubscriptionRestored(DataWrappers.PurchaseInfo purchaseInfo);

  void onSubscriptionPurchased(DataWrappers.PurchaseInfo purchaseInfo);
}
