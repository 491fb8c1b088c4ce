/*
 * Type-safe enumeration of three state values, POSITIVE, NEGATIVE and NEGATIVE_BLUE, each a single
 * shared instance built from a tag passed to the base class. VALUES lists them in declaration
 * order as a read-only list, and toString wraps the base getName() result in a "[WVNegative -
 * ...]" label.
 */
package com.mitevo.duet.impl.mitevo.vz.dr1_0_0;

import com.amx.duet.devicesdk.base.TypeSafeEnumBase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** An enumeration of the MiteVo Negative state values. */
public class WVNegative extends TypeSafeEnumBase
{
  /** The constructor. */
  WVNegative(String tag)
  {
    super(tag);
  }

  // Enum values.

  public static final WVNegative POSITIVE = new WVNegative("POSITIVE");
  public static final WVNegative NEGATIVE = new WVNegative("NEGATIVE");
  public static final WVNegative NEGATIVE_BLUE = new WVNegative("NEGATIVE_BLUE"); 

  // Enum collection.

  private static final TypeSafeEnumBase[] PRIVATE_VALUES =
      { POSITIVE, NEGATIVE, NEGATIVE_BLUE };
  public static final List VALUES = Collections.unmodifiableList(
      Arrays.asList(PRIVATE_VALUES));

  // Standard methods.

  public String toString()
  {
    return "[WVNegative - " + getName() + "]";
  }
}
