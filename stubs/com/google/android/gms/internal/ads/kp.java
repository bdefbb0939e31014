/*
 * Stand-in for the mobile ads SDK's logger (not the real SDK).
 */
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class kp {
  private kp() {}

  public static void c(String message, Throwable error) {
    Log.w("Ads", message, error);
  }
}
