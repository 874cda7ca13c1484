// Stand-in for the in-app billing connector library's com.limurse.iap.DataWrappers (not served here):
// only the fields the app reads.
package com.limurse.iap;

import java.util.List;

/**
 * Unlike the library's Kotlin data classes, these have no value-based equals, hashCode or
 * toString.
 */
public class DataWrappers {
  public static class PurchaseInfo {
    private final String sku;

    public PurchaseInfo(String sku) {
      this.sku = sku;
    }

    public String getSku() {
      return sku;
    }
  }

  public static class ProductDetails {
    private final List<Offer> offers;

    public ProductDetails(List<Offer> offers) {
      this.offers = offers;
    }

    public List<Offer> getOffers() {
      return offers;
    }
  }

  public static class Offer {
    private final List<PricingPhase> pricingPhases;

    public Offer(List<PricingPhase> pricingPhases) {
      this.pricingPhases = pricingPhases;
    }

    public List<PricingPhase> getPricingPhases() {
      return pricingPhases;
    }
  }

  public static class PricingPhase {
    private final String price;
    private final Double priceAmount;

    public PricingPhase(String price, Double priceAmount) {
      this.price = price;
      this.priceAmount = priceAmount;
    }

    public String getPrice() {
      return price;
    }

    public Double getPriceAmount() {
      return priceAmount;
    }
  }
}
