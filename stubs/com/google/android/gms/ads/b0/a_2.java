/*
 * Stand-in for the mobile ads SDK's app event listener (not the real SDK); the stand-in sends no
 * app events.
 */
package com.google.android.gms.ads.b0;

public interface a_2 {}
