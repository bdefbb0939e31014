/*
 * Stand-in for the Play billing library's purchase (not the real library).
 */
package com.android.billingclient.api;

import java.util.List;

public final class h {
  private final String sku;
  private final int purchaseState;
  private final boolean acknowledged;
  private final String purchaseToken;

  public h(String sku, int purchaseState, boolean acknowledged, String purchaseToken) {
    this.sku = sku;
    this.purchaseState = purchaseState;
    this.acknowledged = acknowledged;
    this.purchaseToken = purchaseToken;
  }

  /** The purchase state: 1 purchased. */
  public int b() {
    return purchaseState;
  }

  public String c() {
    return purchaseToken;
  }

  public String e() {
    return sku;
  }

  /** Whether the purchase is acknowledged. */
  public boolean f() {
    return acknowledged;
  }

  /** The purchases that a query found. */
  public static final class a_2 {
    private final List<h> purchases;

    a_2(List<h> purchases) {
      this.purchases = purchases;
    }

    public List<h> a() {
      return purchases;
    }
  }
}
