/*
 * Holds three constant int arrays of attribute ids, with one, two and one entries respectively.
 */
package com.weldaza.fma;

/**
 * Attribute id arrays.
 */
public final class AttrIds {
  public static final int[] attrIdsSingle = {2130969186};

  public static final int[] attrIdsPair = {2130968897, 2130968898};

  public static final int[] attrIdsSecondSingle = {2130969414};
}
