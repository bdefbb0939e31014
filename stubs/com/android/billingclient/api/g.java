/*
 * Stand-in for the Play billing library's billing result (not the real library).
 */
package com.android.billingclient.api;

public final class g {
  private final int responseCode;

  public g(int responseCode) {
    this.responseCode = responseCode;
  }

  /** The response code: 0 OK, 1 user canceled, 3 billing unavailable, 7 item already owned. */
  public int a() {
    return responseCode;
  }
}
