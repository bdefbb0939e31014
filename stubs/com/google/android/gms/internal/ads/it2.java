/*
 * Stand-in for the mobile ads SDK's video controller interface (not the real SDK): the SDK hands
 * an implementation to s.b.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface it2 {
  /** Sets the video lifecycle callbacks. */
  void B4(vu2 callbacks) throws RemoteException;
}
