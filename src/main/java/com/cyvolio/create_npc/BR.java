/*
 * Fixed integer ids for the bindable variables that layout bindings refer to.
 */
package com.cyvolio.create_npc;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int viewModel = 2;
}
