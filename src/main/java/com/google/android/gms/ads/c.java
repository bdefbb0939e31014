package com.google.android.gms.ads;

/**
 * Stub listener for ad events.
 * Most callbacks do nothing; f, g and k throw a NullPointerException.
*/
public class c {
  public void f() {
    // throw null compiles because null is assignable to Throwable. At run time it raises
    // NullPointerException.
    throw null;
  }

  public void j() {
    // Do nothing
  }

  public void o() {
    // Do nothing
  }

  public void k() {
    throw null;
  }

  @Deprecated
  public void g(int i)
  {
    throw null;
  }

  public void l() {
    // Do nothing
  }

  public void i() {
    // Do nothing
  }

  public void h(l l) {
    // Do nothing
  }

}
