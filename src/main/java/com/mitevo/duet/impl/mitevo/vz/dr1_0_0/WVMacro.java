package com.mitevo.duet.impl.mitevo.vz.dr1_0_0;

import com.amx.duet.devicesdk.base.TypeSafeEnumBase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** An enumeration of the MiteVo Macro state values. */
public class WVMacro extends TypeSafeEnumBase
{
  /** The constructor. */
  WVMacro(String tag)
  {
    // The package-private constructor keeps OFF, 11X and 12X as the only instances.
    super(tag);
  }

  // Enum values.

  public static final WVMacro OFF = new WVMacro("OFF");
  /**
   * Names start with an underscore because Java identifiers cannot begin with a digit; the tags
   * stay "11X" and "12X".
   */
  public static final WVMacro _11X = new WVMacro("11X");
  public static final WVMacro _12X = new WVMacro("12X");

  // Enum collection.

  private static final TypeSafeEnumBase[] PRIVATE_VALUES =
      { OFF, _11X, _12X };
  public static final List VALUES = Collections.unmodifiableList(
      Arrays.asList(PRIVATE_VALUES));

  // Standard methods.

  public String toString()
  {
    return "[WVMacro - " + getName() + "]";
  }
}
