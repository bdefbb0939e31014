/*
 * Stand-in for the mobile ads SDK's ad click listener (not the real SDK).
 */
package com.google.android.gms.internal.ads;

public interface yp2 {}
