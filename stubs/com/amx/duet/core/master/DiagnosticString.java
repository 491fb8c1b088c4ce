// Stand-in of the master's diagnostic log: messages go to standard error.
package com.amx.duet.core.master;

public class DiagnosticString
{
  public static void send(int nFacility, int nLevel, String strMessage)
  {
    System.err.println("diag(" + nFacility + "," + nLevel + "): " + strMessage);
  }
}
