/*
 * Stand-in for the mobile ads SDK's ad error (not the real SDK); the stand-in reports none.
 */
package com.google.android.gms.ads;

public final class l {}
