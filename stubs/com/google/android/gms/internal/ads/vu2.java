/*
 * Stand-in for the mobile ads SDK's wrapper of video lifecycle callbacks (not the real SDK).
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.s;

public final class vu2 {
  private final s.a_2 callbacks;

  public vu2(s.a_2 callbacks) {
    this.callbacks = callbacks;
  }
}
