package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.ads.ut2;
import com.google.android.gms.internal.ads.yp2;

/**
 * Forwards all of its calls to an underlying {@link ut2}.
 */
public final class k {
  private final ut2 delegate;

  public k(Context context) {
    // The delegate is built before the context check, so a null context reaches ut2 first.
    this.delegate = new ut2(context);
    com.google.android.gms.common.internal.o.k(context, "Context cannot be null");
  }

    public final Bundle a() {
        return delegate.a();
    }

    public final boolean b() {
        return delegate.b();
    }

    public final void c(e request) {
        // Forwards request.a(), not the request itself.
        delegate.j(request.a());
    }

    public final void d(c listener) {
        delegate.c(listener);
        // delegate.c always gets the listener. delegate.i gets it only when it is also a yp2,
        // and gets null for a null listener. A listener of any other type leaves delegate.i
        // unchanged.
        if (listener instanceof yp2) {
            delegate.i((yp2) listener);
        } else if (listener == null) {
            delegate.i(null);
        }
    }

    public final void e(com.google.android.gms.ads.b0.a_2 listener) {
        delegate.d(listener);
    }

    public final void f(String s) {
        delegate.e(s);
    }

    public final void g(boolean flag) {
        delegate.f(flag);
    }

    public final void h(com.google.android.gms.ads.b0.d callback) {
        delegate.g(callback);
    }

    public final void i() {
        delegate.h();
    }

    public final void j(boolean flag) {
        delegate.l(flag);
    }

}
