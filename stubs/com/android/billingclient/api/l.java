/*
 * Stand-in for the Play billing library's product query listener (not the real library).
 */
package com.android.billingclient.api;

import java.util.List;

public interface l {
  void a(g billingResult, List<j> skuDetailsList);
}
