/*
 * Stand-in for the Play billing library's purchases-updated listener (not the real library).
 */
package com.android.billingclient.api;

import java.util.List;

public interface i {
  void a(g billingResult, List<h> purchases);
}
