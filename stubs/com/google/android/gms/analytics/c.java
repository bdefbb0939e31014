/*
 * Stand-in for Google Analytics (not the real library): its trackers write their hits to the log
 * instead of sending them anywhere.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public final class c {
  private static c instance;
  private final Context context;

  private c(Context context) {
    this.context = context;
  }

  /** The instance for the application of context. */
  public static synchronized c k(Context context) {
    Context application = context.getApplicationContext();
    // A new instance replaces the held one whenever the application context differs, whereas the
    // library keeps a single one for the process.
    if (instance == null || instance.context != application) {
      instance = new c(application);
    }
    return instance;
  }

  /** A tracker for the configuration in the given XML resource; its ga_trackingId names it. */
  public i n(int configurationResId) {
    String trackingId = null;
    XmlResourceParser parser = context.getResources().getXml(configurationResId);
    try {
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())
            && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
          trackingId = parser.nextText();
        }
      }
    } catch (XmlPullParserException | IOException e) {
      throw new IllegalArgumentException("Bad tracker configuration", e);
    } finally {
      parser.close();
    }
    return new i(trackingId);
  }
}
