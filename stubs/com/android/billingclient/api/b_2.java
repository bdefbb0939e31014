/*
 * Stand-in for the Play billing library's acknowledgement listener (not the real library).
 */
package com.android.billingclient.api;

public interface b_2 {
  void a(g billingResult);
}
