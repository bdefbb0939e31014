/*
 * Stand-in for the mobile ads SDK's loaded banner (not the real SDK): it holds the banner's video
 * controller.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.s;

public final class st2 {
  private final s videoController = new s();

  public s j() {
    return videoController;
  }
}
