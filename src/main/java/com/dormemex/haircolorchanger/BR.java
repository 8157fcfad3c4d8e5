/*
 * Holds data-binding id constants; only the catch-all id exists.
 */
package com.dormemex.haircolorchanger;

public class BR {
  public static final int _all = 0;
}
