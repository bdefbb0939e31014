/*
 * Stand-in for the Play billing library's product query parameters (not the real library).
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class k {
  final List<String> skus;

  private k(List<String> skus) {
    this.skus = skus;
  }

  public static a_2 c() {
    return new a_2();
  }

  public static final class a_2 {
    private List<String> skus = new ArrayList<>();

    public a_2 b(List<String> skus) {
      this.skus = new ArrayList<>(skus);
      return this;
    }

    /** The product type; the stand-in sells in-app products only. */
    public a_2 c(String type) {
      return this;
    }

    public k a() {
      return new k(skus);
    }
  }
}
