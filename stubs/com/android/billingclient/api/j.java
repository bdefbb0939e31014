/*
 * Stand-in for the Play billing library's product details (not the real library).
 */
package com.android.billingclient.api;

public final class j {
  private final String sku;

  j(String sku) {
    this.sku = sku;
  }

  public String a() {
    return sku;
  }
}
