// Stand-in for the in-app billing connector library's com.limurse.iap.BillingServiceListener (not
// served here).
package com.limurse.iap;

import java.util.Map;

public interface BillingServiceListener {
  void onPricesUpdated(Map<String, DataWrappers.ProductDetails> iapKeyPrices);

  void onPurchaseFailed(DataWrappers.PurchaseInfo purchaseInfo, Integer billingResponseCode);
}
