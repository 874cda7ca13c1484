// Stand-in for the ads SDK's com.google.android.gms.ads.RequestConfiguration (not served here).
package com.google.android.gms.ads;

public class RequestConfiguration {
  public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED = -1;
  public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE = 1;

  /**
   * Nothing reads this back, unlike the SDK's getTagForUnderAgeOfConsent getter.
   */
  private final int tagForUnderAgeOfConsent;

  private RequestConfiguration(int tagForUnderAgeOfConsent) {
    this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
  }

  public static class Builder {
    private int tagForUnderAgeOfConsent = TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED;

    public Builder setTagForUnderAgeOfConsent(int tag) {
      tagForUnderAgeOfConsent = tag;
      return this;
    }

    public RequestConfiguration build() {
      return new RequestConfiguration(tagForUnderAgeOfConsent);
    }
  }
}
