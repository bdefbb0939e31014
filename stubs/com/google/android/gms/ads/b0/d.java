/*
 * Stand-in for the mobile ads SDK's rewarded-ad callback (not the real SDK); the stand-in gives no
 * rewards.
 */
package com.google.android.gms.ads.b0;

public interface d {}
