// Stand-in for outside code that can't be had: the first commit calls c.a(long, long, null).a(long)
// in static initialisers and never reads the result. This decodes nothing; it only returns a value.
package com.jetbrains.python.psi;

public class c {

  public static c a(long first, long second, Object unused) {
    return new c();
  }

  public long a(long value) {
    return value;
  }
}
