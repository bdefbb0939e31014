/*
 * Stand-in for the mobile ads SDK's initialization listener (not the real SDK).
 */
package com.google.android.gms.ads.y;

public interface c {
  void a(b_2 initializationStatus);
}
