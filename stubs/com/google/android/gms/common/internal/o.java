/*
 * Stand-in for the Play services precondition helper (not the real library).
 */
package com.google.android.gms.common.internal;

public final class o {
  private o() {}

  /** Returns reference, or throws NullPointerException with errorMessage when it is null. */
  public static <T> T k(T reference, Object errorMessage) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return reference;
  }
}
