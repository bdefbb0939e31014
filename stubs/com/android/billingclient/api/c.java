/*
 * Stand-in for the Play billing library's client (not the real library): no store is reached.
 * Connecting succeeds and every product asked for is on sale, but it answers as an unpaid store:
 * nothing is owned and the purchase flow fails with code 3 (billing unavailable). Only a test may
 * let purchases go through, with approvePurchasesForTest(true); then the flow hands an
 * unacknowledged purchase to the listener, and once acknowledged the product stays owned (kept in
 * the app's private "billing_stand_in" preferences, as the store keeps it across restarts).
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class c {
  private static volatile boolean purchasesApproved;

  private final SharedPreferences store;
  private final i purchasesListener;
  private final Map<String, String> unacknowledged = new HashMap<>();

  private c(Context context, i purchasesListener) {
    this.store = context.getSharedPreferences("billing_stand_in", Context.MODE_PRIVATE);
    this.purchasesListener = purchasesListener;
  }

  /** For tests only: whether the purchase flow lets purchases go through. */
  public static void approvePurchasesForTest(boolean approved) {
    purchasesApproved = approved;
  }

  public static a_2 c(Context context) {
    return new a_2(context);
  }

  /** Starts the connection. */
  public void f(e listener) {
    // The listener hears success before f returns; the billing library instead reports setup
    // later, once its service connection is made.
    listener.a(new g(0));
  }

  /** The owned purchases. */
  public h.a_2 d(String type) {
    List<h> purchases = new ArrayList<>();
    for (String sku : owned()) {
      purchases.add(new h(sku, 1, true, "owned-" + sku));
    }
    return new h.a_2(purchases);
  }

  /** Queries product details: every product asked for is on sale. */
  public void e(k params, l listener) {
    List<j> details = new ArrayList<>();
    for (String sku : params.skus) {
      details.add(new j(sku));
    }
    listener.a(new g(0), details);
  }

  /** Launches the purchase flow; the outcome goes to the purchases listener. */
  public g b(Activity activity, f params) {
    if (!purchasesApproved) {
      purchasesListener.a(new g(3), null);
      return new g(3);
    }
    String sku = params.skuDetails.a();
    String token = UUID.randomUUID().toString();
    unacknowledged.put(token, sku);
    purchasesListener.a(new g(0), Collections.singletonList(new h(sku, 1, false, token)));
    return new g(0);
  }

  /** Acknowledges a purchase; from then on its product is owned. */
  public void a(com.android.billingclient.api.a_2 params, b_2 listener) {
    String sku = unacknowledged.remove(params.purchaseToken);
    if (sku == null) {
      listener.a(new g(8));
      return;
    }
    Set<String> owned = new HashSet<>(owned());
    owned.add(sku);
    store.edit().putStringSet("owned", owned).commit();
    listener.a(new g(0));
  }

  private Set<String> owned() {
    return store.getStringSet("owned", Collections.<String>emptySet());
  }

  public static final class a_2 {
    private final Context context;
    private i purchasesListener;

    private a_2(Context context) {
      this.context = context;
    }

    /** Enables pending purchases. */
    public a_2 b() {
      return this;
    }

    public a_2 c(i purchasesListener) {
      this.purchasesListener = purchasesListener;
      return this;
    }

    public c a() {
      return new c(context, purchasesListener);
    }
  }
}
