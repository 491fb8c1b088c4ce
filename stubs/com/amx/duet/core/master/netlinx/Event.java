// Stand-in of the master's NetLinx event, written from this project's callers.
package com.amx.duet.core.master.netlinx;

public class Event
{
  public int type = 0;
  public int dataType = 0;
  public int idx = 0;
  public Object dataValue = null;
}
