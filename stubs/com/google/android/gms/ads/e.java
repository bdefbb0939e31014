/*
 * Stand-in for the mobile ads SDK's ad request (not the real SDK). A request carries no targeting.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

public final class e {
  private final Bundle parameters = new Bundle();

  private e() {}

  /** The request's parameters, as the interstitial engine takes them. */
  public Bundle a() {
    return parameters;
  }

  /** Request builder. */
  public static final class a_2 {
    public e d() {
      return new e();
    }
  }
}
