/*
 * Integer ids for bindable property names; InnerBrLookup in DataBinderMapperImpl must map the same
 * numbers.
 */
package com.cyvolio.lib_guide;

public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int viewModel = 2;
}
