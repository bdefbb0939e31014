/*
 * Stand-in for the mobile ads SDK's banner view (not the real SDK): no ad server is reached.
 * Loading a request only attaches the video-controller holder that h.getVideoController reads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.st2;

public class i extends View {
  protected st2 a;
  private String adUnitId;
  private f adSize;

  public i(Context context, int type) {
    super(context);
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdSize(f adSize) {
    this.adSize = adSize;
  }

  /** Loads an ad for the request. */
  public void b(e request) {
    a = new st2();
  }

  /** Destroys the banner. */
  public void a() {
    a = null;
  }
}
