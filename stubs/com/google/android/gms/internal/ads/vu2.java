/*
 * Stand-in for the mobile ads SDK's wrapper of video lifecycle callbacks (not the real SDK).
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.s;

public final class vu2 {
  /** The stand-in plays no video, so there are no events to pass to the callbacks. */
  public vu2(s.a_2 callbacks) {}
}
