// Stand-in for the consent library's com.google.android.ump.ConsentRequestParameters (not served
// here).
package com.google.android.ump;

public class ConsentRequestParameters {
  /**
   * Nothing reads this back, unlike the library's isTagForUnderAgeOfConsent getter.
   */
  private final boolean tagForUnderAgeOfConsent;

  private ConsentRequestParameters(boolean tagForUnderAgeOfConsent) {
    this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
  }

  public static class Builder {
    private boolean tagForUnderAgeOfConsent;

    public Builder setTagForUnderAgeOfConsent(boolean tag) {
      tagForUnderAgeOfConsent = tag;
      return this;
    }

    public ConsentRequestParameters build() {
      return new ConsentRequestParameters(tagForUnderAgeOfConsent);
    }
  }
}
