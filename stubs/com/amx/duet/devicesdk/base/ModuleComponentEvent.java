// Stand-in of the device SDK's module event, written from this project's callers.
package com.amx.duet.devicesdk.base;

import com.amx.duet.core.master.netlinx.Event;
import com.amx.duet.core.master.netlinx.Level;

import java.util.EventObject;

public class ModuleComponentEvent extends EventObject
{
  /** How the module handed the event on ("advanced", "online" or "dataInitialized"); set by Module. */
  String strKind = null;
  private AdvancedEvent advEvent = null;
  private Event evt = null;
  private boolean bValue = false;
  private int nDeviceNumber = 0;

  public ModuleComponentEvent(Object source, AdvancedEvent advancedEvent, Event event, int deviceNumber)
  {
    super(source);
    advEvent = advancedEvent;
    evt = event;
    nDeviceNumber = deviceNumber;
  }

  public ModuleComponentEvent(Object source, boolean value, int deviceNumber)
  {
    super(source);
    bValue = value;
    nDeviceNumber = deviceNumber;
  }

  public String getKind()
  {
    return strKind;
  }

  public AdvancedEvent getAdvancedEvent()
  {
    return advEvent;
  }

  public Event getEvent()
  {
    return evt;
  }

  public boolean getValue()
  {
    return bValue;
  }

  public int getDeviceNumber()
  {
    return nDeviceNumber;
  }

  public String toString()
  {
    StringBuffer result = new StringBuffer(strKind + ", device " + nDeviceNumber);
    if (evt == null)
      return result.append(", " + bValue).toString();

    result.append(", type " + evt.type + ", dataType " + evt.dataType + ", idx " + evt.idx);
    if (evt.dataValue instanceof byte[])
      result.append(", \"" + new String((byte[]) evt.dataValue) + "\"");
    else if (evt.dataValue instanceof Level)
      result.append(", level " + ((Level) evt.dataValue).getValue());
    if (advEvent != null)
      result.append(", content " + advEvent.getContent() + ", subType " + advEvent.getSubType());
    return result.toString();
  }
}
