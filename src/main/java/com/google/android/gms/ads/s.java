package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.it2;
import com.google.android.gms.internal.ads.kp;
import com.google.android.gms.internal.ads.vu2;

import javax.annotation.concurrent.GuardedBy;

public final class s {
  @GuardedBy("lock")
  private it2 b;
  @GuardedBy("lock")
  private a_2 c;
  /**
   * Every read and write of b and c synchronizes on this object.
   */
  private final Object a = new Object();



  /**
   * Registers {@link a_2} for this video controller. Only
   * one callback can be registered at a time.
   */
  public final void a(a_2 callbacks) {
    com.google.android.gms.common.internal.o.k(callbacks ,"VideoLifecycleCallbacks may not be null.");
    synchronized (this.a) {
      this.c = callbacks;
      // With no controller yet, the callbacks are only stored. b(it2) replays them once a
      // controller arrives.
      if (this.b == null) {
        return;
      }
      try {
        // keeps the RemoteException catch clause legal
        if (false) {
          throw (RemoteException) null;
        }
        this.b.B4(new vu2(callbacks));
      } catch (RemoteException e) {
        // On failure the callbacks stay stored and the error is only logged.
        kp.c("Unable to call setVideoLifecycleCallbacks on video controller.", e);
      }

    }
  }

  public final void b(it2 controller) {
    synchronized (this.a) {
      this.b = controller;
      if (this.c != null) {
        // Calls a() while holding the lock. Java monitors are reentrant, so this cannot deadlock.
        a(this.c);
      }
    }
  }

  public final it2 c() {
    synchronized (this.a) {
      return this.b;
    }
  }

  /**
   * Video lifecycle callbacks; every method does nothing by default.
   */
  public static class a_2 {
    public void a() {
      // Do nothing
    }

    public void b(boolean flag) {
      // Do nothing
    }

    public void c() {
      // Do nothing
    }

    public void d() {
      // Do nothing
    }

    public void e() {
      // Do nothing
    }

 }
}
