/*
 * Type-safe enumeration of five arm state values, each created once as a shared static instance
 * whose tag is handed to the base class constructor.
 */
package com.mitevo.duet.impl.mitevo.vz.dr1_0_0;

import com.amx.duet.devicesdk.base.TypeSafeEnumBase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** An enumeration of the MiteVo Arm state values. */
public class WVArm extends TypeSafeEnumBase
{
  /** The constructor. */
  WVArm(String tag)
  {
    super(tag);
  }

  // Enum values.

  public static final WVArm UP = new WVArm("UP");
  public static final WVArm DOWN = new WVArm("DOWN");
  public static final WVArm MACRO_11X = new WVArm("MACRO_11X");
  public static final WVArm MACRO_12X = new WVArm("MACRO_12X");
  public static final WVArm UNDEFINED = new WVArm("UNDEFINED");

  // Enum collection.

  private static final TypeSafeEnumBase[] PRIVATE_VALUES =
      { UP, DOWN, MACRO_11X, MACRO_12X, UNDEFINED };
  /**
   * Read-only view over PRIVATE_VALUES in declaration order, so callers can iterate all states;
   * add or remove calls throw UnsupportedOperationException.
   */
  public static final List VALUES = Collections.unmodifiableList(
      Arrays.asList(PRIVATE_VALUES));

  // Standard methods.

  public String toString()
  {
    return "[WVArm - " + getName() + "]";
  }
}
