package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.it2;
import com.google.android.gms.internal.ads.kp;
import com.google.android.gms.internal.ads.vu2;

import javax.annotation.concurrent.GuardedBy;

public final class s {
  @GuardedBy("lock")
  private it2 videoController;
  @GuardedBy("lock")
  private a_2 videoLifecycleCallbacks;
  /**
   * Every read and write of videoController and videoLifecycleCallbacks synchronizes on this
   * object.
   */
  private final Object lock = new Object();



  /**
   * Registers {@link a_2} for this video controller. Only
   * one callback can be registered at a time.
   */
  public final void a(a_2 callbacks) {
    com.google.android.gms.common.internal.o.k(callbacks ,"VideoLifecycleCallbacks may not be null.");
    synchronized (this.lock) {
      this.videoLifecycleCallbacks = callbacks;
      // With no controller yet, the callbacks are only stored. b(it2) replays them once a
      // controller arrives.
      if (this.videoController == null) {
        return;
      }
      try {
        this.videoController.B4(new vu2(callbacks));
      } catch (RemoteException e) {
        // On failure the callbacks stay stored and the error is only logged.
        kp.c("Unable to call setVideoLifecycleCallbacks on video controller.", e);
      }

    }
  }

  public final void b(it2 controller) {
    synchronized (this.lock) {
      this.videoController = controller;
      if (this.videoLifecycleCallbacks != null) {
        // Calls a() while holding the lock. Java monitors are reentrant, so this cannot deadlock.
        a(this.videoLifecycleCallbacks);
      }
    }
  }

  public final it2 c() {
    synchronized (this.lock) {
      return this.videoController;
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
