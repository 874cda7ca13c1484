// Stand-in for the ads SDK's com.google.android.gms.ads.LoadAdError (not served here); the stand-in
// ads never fail to load, so none is ever made.
package com.google.android.gms.ads;

public class LoadAdError {
  private LoadAdError() {
  }
}
