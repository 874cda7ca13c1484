// Stand-in for the consent library's com.google.android.ump.FormError (not served here); the
// stand-in consent never fails, so none is ever made.
package com.google.android.ump;

public class FormError {
  private FormError() {
  }
}
