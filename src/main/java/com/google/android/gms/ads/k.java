package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.ads.ut2;
import com.google.android.gms.internal.ads.yp2;

/**
 * Forwards all of its calls to an underlying {@link ut2}.
 */
public final class k {
  private final ut2 a;

  public k(Context context) {
    // The delegate is built before the context check, so a null context reaches ut2 first.
    this.a = new ut2(context);
    com.google.android.gms.common.internal.o.k(context, "Context cannot be null");
  }

    public final Bundle a() {
        return a.a();
    }

    public final boolean b() {
        return a.b();
    }

    public final void c(e request) {
        // Forwards request.a(), not the request itself.
        a.j(request.a());
    }

    public final void d(c listener) {
        a.c(listener);
        // a.c always gets the listener. a.i gets it only when it is also a yp2, and gets null for
        // a null listener. A listener of any other type leaves a.i unchanged.
        if (listener != null && listener instanceof yp2) {
            a.i((yp2) listener);
        } else if (listener == null) {
            a.i(null);
        }
    }

    public final void e(com.google.android.gms.ads.b0.a_2 listener) {
        a.d(listener);
    }

    public final void f(String s) {
        a.e(s);
    }

    public final void g(boolean flag) {
        a.f(flag);
    }

    public final void h(com.google.android.gms.ads.b0.d callback) {
        a.g(callback);
    }

    public final void i() {
        a.h();
    }

    public final void j(boolean flag) {
        a.l(flag);
    }

}
