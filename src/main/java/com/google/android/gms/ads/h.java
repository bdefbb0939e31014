package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.st2;

public final class h extends i {
  public h (Context context) {
    // super runs before the context check, so a null context reaches it first.
    super(context, 0);
    com.google.android.gms.common.internal.o.k(context,"Context cannot be null");
  }

  /**
   * Returns the {@link s} for this ad view, or <code>null</code> if none is available.
   */
  public final s getVideoController() {

      // a is inherited. When it is null, null is returned.
      st2 st2Instance = this.a;
      if (st2Instance!=null) {
        return st2Instance.j();
      }
    return null;
  }

}
