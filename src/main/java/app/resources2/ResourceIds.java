/*
 * Holds one fixed int constant set in a static initializer.
 */
package app.resources2;

public abstract class ResourceIds {
      public static final int LAYOUT_ID;

  static {
    LAYOUT_ID = 2130969811;
  }

}
