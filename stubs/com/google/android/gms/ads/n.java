/*
 * Stand-in for the mobile ads SDK's entry point (not the real SDK): there is nothing to start, so
 * initialization completes at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.y.b_2;
import com.google.android.gms.ads.y.c;

public final class n {
  private n() {}

  public static void a(Context context, c listener) {
    listener.a(new b_2());
  }
}
