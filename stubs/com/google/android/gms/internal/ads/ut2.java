/*
 * Stand-in for the mobile ads SDK's interstitial engine behind k (not the real SDK): no ad server
 * is reached. A load becomes ready on the next turn of the main looper; showing the ad closes it at
 * once.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.b0.a_2;
import com.google.android.gms.ads.b0.d;
import com.google.android.gms.ads.c;

public final class ut2 {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final Bundle metadata = new Bundle();
  private c listener;
  private boolean loaded;

  public ut2(Context context) {}

  /** Ad metadata; the stand-in has none. */
  public Bundle a() {
    return metadata;
  }

  /** Whether an ad is loaded and not shown yet. */
  public boolean b() {
    return loaded;
  }

  public void c(c listener) {
    this.listener = listener;
  }

  public void d(a_2 appEventListener) {}

  /** Sets the ad unit. */
  public void e(String adUnitId) {}

  /** Immersive mode. */
  public void f(boolean immersive) {}

  public void g(d rewardedCallback) {}

  /** Shows the loaded ad, which the stand-in closes at once. */
  public void h() {
    if (loaded) {
      loaded = false;
      if (listener != null) {
        listener.f();
      }
    }
  }

  public void i(yp2 clickListener) {}

  /** Loads an ad; the listener hears that it loaded once the main looper runs. */
  public void j(Bundle request) {
    // Every load here ends loaded and the request bundle is ignored; a load in the ads SDK may
    // also fail.
    handler.post(new Runnable() {
      @Override
      public void run() {
        loaded = true;
        if (listener != null) {
          listener.k();
        }
      }
    });
  }

  /** Muted state of the ad's sound. */
  public void l(boolean muted) {}
}
