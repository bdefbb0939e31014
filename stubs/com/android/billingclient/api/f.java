/*
 * Stand-in for the Play billing library's purchase flow parameters (not the real library).
 */
package com.android.billingclient.api;

public final class f {
  final j skuDetails;

  private f(j skuDetails) {
    this.skuDetails = skuDetails;
  }

  public static a_2 e() {
    return new a_2();
  }

  public static final class a_2 {
    private j skuDetails;

    public a_2 b(j skuDetails) {
      this.skuDetails = skuDetails;
      return this;
    }

    public f a() {
      return new f(skuDetails);
    }
  }
}
