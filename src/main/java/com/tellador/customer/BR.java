/*
 * _all (0) is the id the data-binding runtime uses to mean every variable at once.
 */
package com.tellador.customer;

/**
 * Binding-variable ids of this module. The values match the names that DataBinderMapperImpl's
 * InnerBrLookup gives them.
 */
public class BR {
  public static final int _all = 0;

  public static final int model = 1;

  public static final int record = 2;
}
