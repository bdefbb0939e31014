/*
 * Stand-in for the mobile ads SDK's ad size (not the real SDK), in dp.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class f {
  /** The fixed 300x250 size of the exit banner. */
  public static final f k = new f(300, 250);

  final int width;
  final int height;

  private f(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /** An anchored banner size for the given width. */
  public static f a(Context context, int width) {
    // Always 50 high here; the SDK computes height.
    return new f(width, 50);
  }
}
