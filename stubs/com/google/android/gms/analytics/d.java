/*
 * Stand-in for Google Analytics' screen-view hit builder (not the real library).
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class d {
  /** The hit's fields. */
  public Map<String, String> a() {
    Map<String, String> fields = new HashMap<>();
    fields.put("&t", "screenview");
    return fields;
  }
}
