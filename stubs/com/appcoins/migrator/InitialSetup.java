/*
 * Stand-in for the AppCoins proof-of-attention start-up (not the real SDK): no wallet or network
 * is reached; the start is noted in the log.
 */
package com.appcoins.migrator;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class InitialSetup {
  private InitialSetup() {}

  public static void startPOA(Application application, Context context) {
    Log.i("AppCoins", "POA started for " + context.getPackageName());
  }
}
