/*
 * Stand-in for the AppCoins wallet helper (not the real SDK): it keeps the context the SDK works in.
 */
package com.appcoins.sdk.billing.helpers;

import android.content.Context;

public final class WalletUtils {
  private static Context context;

  private WalletUtils() {}

  public static void setContext(Context context) {
    WalletUtils.context = context;
  }

  public static Context getContext() {
    return context;
  }
}
