/*
 * Stand-in for the Play billing library's connection listener (not the real library).
 */
package com.android.billingclient.api;

public interface e {
  /** Setup finished. */
  void a(g billingResult);

  /** Service disconnected. */
  void b();
}
