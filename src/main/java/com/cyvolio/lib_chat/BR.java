/*
 * Index constants of the data-binding variables used by this module.
 */
package com.cyvolio.lib_chat;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int viewModel = 2;
}
