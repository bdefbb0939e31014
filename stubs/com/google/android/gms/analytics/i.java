/*
 * Stand-in for a Google Analytics tracker (not the real library): a hit is written to the log
 * under the tag "Analytics", with the tracking id and the current screen name.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class i {
  private final String trackingId;
  private String screenName;

  i(String trackingId) {
    this.trackingId = trackingId;
  }

  /** Sets the screen name sent with later hits. */
  public void c0(String screenName) {
    this.screenName = screenName;
  }

  /** Sends a hit. */
  public void Z(Map<String, String> hit) {
    Map<String, String> fields = new LinkedHashMap<>(hit);
    fields.put("&tid", trackingId);
    fields.put("&cd", screenName);
    Log.i("Analytics", fields.toString());
  }
}
