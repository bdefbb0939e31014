/*
 * Stand-in for the mobile ads SDK's banner view (not the real SDK): no ad server is reached.
 * Loading a request only attaches the video-controller holder that h.getVideoController reads.
 * The view takes the size of its ad and shows as a plain grey box.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.internal.ads.st2;

public class i extends View {
  protected st2 a;
  private f adSize;

  public i(Context context, int type) {
    super(context);
    setBackgroundColor(0xFFE0E0E0);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The ad size is in dp; a banner with no size yet takes no room.
    float density = getResources().getDisplayMetrics().density;
    setMeasuredDimension(adSize == null ? 0 : Math.round(adSize.width * density),
        adSize == null ? 0 : Math.round(adSize.height * density));
  }

  /** The ad unit; no ad server is asked for it. */
  public void setAdUnitId(String adUnitId) {}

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
