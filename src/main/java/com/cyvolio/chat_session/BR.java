/*
 * Integer ids for the data-binding variables that this module's layouts use.
 */
package com.cyvolio.chat_session;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int viewModel = 2;
}
