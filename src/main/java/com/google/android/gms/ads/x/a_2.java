/*
 * Holds seven integer constants, s1 to s7, each set once in a static initializer.
 */
package com.google.android.gms.ads.x;

public final class a_2 {

  public static final int s1;
  public static final int s2;
  public static final int s3;
  public static final int s4;
  public static final int s5;
  public static final int s6;
  public static final int s7;

  static {
    // Because they are assigned here and not at declaration, they are not compile-time constants
    // and are not inlined into other classes.
    s1 = 2131624023;
    s2 = 2131624024;
    s3 = 2131624025;
    s4 = 2131624026;
    s5 = 2131624027;
    s6 = 2131624028;
    s7 = 2131624029;
  }
}
