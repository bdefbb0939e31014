/*
 * Stand-in for the Play billing library's acknowledgement parameters (not the real library).
 */
package com.android.billingclient.api;

public final class a_2 {
  final String purchaseToken;

  private a_2(String purchaseToken) {
    this.purchaseToken = purchaseToken;
  }

  public static a_3 b() {
    return new a_3();
  }

  public static final class a_3 {
    private String purchaseToken;

    public a_3 b(String purchaseToken) {
      this.purchaseToken = purchaseToken;
      return this;
    }

    public a_2 a() {
      return new a_2(purchaseToken);
    }
  }
}
