// Stand-in of the device SDK's advanced event, written from this project's callers.
package com.amx.duet.devicesdk.base;

public class AdvancedEvent
{
  private Object objContent = null;
  private TypeSafeEnumBase subType = null;

  public AdvancedEvent(Object content, TypeSafeEnumBase advSubType)
  {
    objContent = content;
    subType = advSubType;
  }

  public Object getContent()
  {
    return objContent;
  }

  public TypeSafeEnumBase getSubType()
  {
    return subType;
  }
}
