/*
 * Holds three fixed integer constants, 0, 1 and 2, each keyed by name.
 */
package com.cyvolio.npc_list;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int viewModel = 2;
}
