package com.cyvolio.lib_login;

/**
 * Binding variable ids of this module's layouts; the same values as the app's BR, which the
 * mappers translate with InnerBrLookup.
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int viewModel = 2;
}
