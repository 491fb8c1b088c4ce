// Stand-in of the master's NetLinx level value, written from this project's callers.
package com.amx.duet.core.master.netlinx;

public class Level
{
  private int nValue = 0;

  public Level(int value)
  {
    nValue = value;
  }

  public int getValue()
  {
    return nValue;
  }
}
