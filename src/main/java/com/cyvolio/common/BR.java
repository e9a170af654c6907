package com.cyvolio.common;

/**
 * Binding variable ids of this module's layouts.
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int viewModel = 2;
}
