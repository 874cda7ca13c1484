// Stand-in for the consent library's com.google.android.ump.FormError (not served here); made only
// for a consent update that a test makes fail.
package com.google.android.ump;

public class FormError {
  FormError() {
  }
}
