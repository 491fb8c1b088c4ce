// Stand-in of the device SDK's type-safe enumeration base, written from this project's callers.
package com.amx.duet.devicesdk.base;

public class TypeSafeEnumBase
{
  private String strName = null;

  protected TypeSafeEnumBase(String strTag)
  {
    strName = strTag;
  }

  public String getName()
  {
    return strName;
  }
}
