package org.maplibre.reactnative;

/** Holds some of the resources used by MapLibre native. */
public final class R {
  private R() {
    // This is a resources class
  }

  public static final class drawable {
    public static int empty = 0x7f0800ad;
    public static int empty_drawable = 0x7f0800ae;
    public static int default_marker = 0x7f0800a7;
  }
}
