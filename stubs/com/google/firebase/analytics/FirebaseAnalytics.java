/*
 * Stand-in for Firebase Analytics (not the real library): starting it only notes it in the log;
 * no event is sent anywhere.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public final class FirebaseAnalytics {
  private static FirebaseAnalytics instance;
  private final Context context;

  private FirebaseAnalytics(Context context) {
    this.context = context;
  }

  /** The instance for the application of context, started on first use. */
  public static synchronized FirebaseAnalytics getInstance(Context context) {
    Context application = context.getApplicationContext();
    // Replaced when the application context differs; Firebase keeps one instance per process.
    if (instance == null || instance.context != application) {
      instance = new FirebaseAnalytics(application);
      Log.i("FirebaseAnalytics", "Started for " + application.getPackageName());
    }
    return instance;
  }
}
