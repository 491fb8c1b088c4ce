package com.mitevo.duet.impl.mitevo.vz.dr1_0_0;

import com.amx.duet.core.master.DiagnosticString;
import com.amx.duet.core.master.netlinx.Event;
import com.amx.duet.core.master.netlinx.Level;
import com.amx.duet.devicesdk.base.AdvancedEvent;
import com.amx.duet.devicesdk.base.Module;
import com.amx.duet.devicesdk.base.ModuleComponentEvent;
import com.amx.duet.devicesdk.base.TypeSafeEnumBase;

import java.util.StringTokenizer;

/**
 * Holds the module it was built with and sends every feedback, property and state event through
 * it, so all helpers act on that one device.
 */
public class Common
{
  private Module vdvDevice = null;

  public Common(Module device)
  {
    vdvDevice = device;
  }

  /**
   * Clamps value plus increment to [min, max]; e.g. value 95, increment 10, max 100 gives 100. The
   * sum is plain int addition and can wrap on overflow.
   */
  public int evaluateValue(int value, int increment, int min, int max)
  {
    if (value + increment > max)
      return max;
    else if (value + increment < min)
      return min;
    else
      return value + increment;
  }
  
  /**
   * Determines whether the given value falls within the range given.
   *
   * @param  nValue      the given value
   * @param  nRangeMin   the range minimum
   * @param  nRangeMax   the range maximum
   *
   * @return  true if the given value falls within the range
   */
  public boolean fnRangeCheck(int nValue,int nRangeMin,int nRangeMax)
  {
    if(nValue>=nRangeMin && nValue<=nRangeMax)
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Convenience function to parse a numeric string into an int.
   *
   * @param sNumbers a string with 0-9, and possibly a preceeding '-'
   *
   * @return the int value of all '0'-'9' and '-' characters in the string. Returns Integer.MIN_VALUE if none
   *         or if they do not form a valid number
   *
   */
  public int fnStrToInt(String sNumbers)
  {
    // Throw out the weeds

    // I need to parse through this string and take only the numbers
    StringBuffer sbString = new StringBuffer("");

    // Keeps every digit and '-' anywhere in the string, so "a1-2" becomes "1-2", which fails to
    // parse and yields Integer.MIN_VALUE.
    for (int i = 0; i < sNumbers.length(); i++)
    {
      char cChar = sNumbers.charAt(i);
      if ( (cChar == '-') || (cChar >= '0' && cChar <= '9'))
      {
        sbString.append(sNumbers.charAt(i));
      }
    }
    if (sbString.length() == 0)
    {
      // This is a failed string.  Return a MIN_VALUE.  Does not
      // try to parse the string, since an empty string will throw a NumberFormatException
      return Integer.MIN_VALUE;
    }
    
    else try
    {
      // A lone "-" or a value beyond the int range also lands in the catch below.
      return Integer.parseInt(sbString.toString());
    }
    catch (NumberFormatException e)
    {
      System.out.println("'fnStrToInt():Number formatException, String was " + sbString);
    }

    return Integer.MIN_VALUE;
  }


  /**
   * Stops at the first character that is not a digit or '-', so "12ab34" gives 12, while "x12"
   * gives Integer.MIN_VALUE because nothing is collected before the break.
   */
  public int ATOI(String strNumber)
  {
    /*
     * Return the integer value of the first contiguous set of
     * [0-9,-] in the string.
     * (or Integer.MIN_VALUE if no string)
     */

    StringBuffer sbString = new StringBuffer("");

    // I need to parse through this strNumber string and take only
    // the FIRST contiguous set of numbers
    for (int i = 0; i < strNumber.length(); i++)
    {
      char cChar = strNumber.charAt(i);
      if ( (cChar == '-') || (cChar >= '0' && cChar <= '9'))
      {
        sbString.append(strNumber.charAt(i));
      }
      else
      {
        break;
      }
    }

    if (sbString.length() == 0)
    {
      // This is a failed string.  Return a MIN_VALUE.  Does not
      // try to parse the string, since an empty string will throw a NumberFormatException
      return Integer.MIN_VALUE;
    }

    else try
    {
      return Integer.parseInt(sbString.toString());
    }
    catch (NumberFormatException e)
    {
      System.out.println("'fnStrToInt():Number formatException, String was " + sbString);
    }

    return Integer.MIN_VALUE;
  }
  
  
  /**
   * Keeps a value within a specified range.
   *
   * @param  nCurrentValue   the current value
   * @param  nIncrement      the increment added to the current value
   * @param  nRangeMin       the range minimum
   * @param  nRangeMax       the range maximum
   *
   * @return   the value that is within the range
   */
  public int fnKeepInBounds(int nCurrentValue,int nIncrement,int nRangeMin,int nRangeMax)
  {
    if(nCurrentValue+nIncrement>nRangeMax)
    {
      return nRangeMax;
    }
    else if(nCurrentValue+nIncrement<nRangeMin)
    {
      return nRangeMin;
    }
    else
    {
      return nCurrentValue+nIncrement;
    }
    
  } // end of fnKeepInBounds

  /**
   * Scales a given value from one range to another.
   *
   * @param  nValue       the value to scale
   * @param  nRangeInMin  the input range minimum
   * @param  nRangeInMax  the input range maximum
   * @param  nRangeOutMin the output range minimum
   * @param  nRangeOutMax the output range maximum
   *
   * @return   the scaled value
   */
  public int fnScaleRange(int nValue, int nRangeInMin, int nRangeInMax, int nRangeOutMin, int nRangeOutMax)
  {
    float fScaleValue;

    // This branch's value is always overwritten by the if/else that follows, so nValue ==
    // nRangeInMin takes the arithmetic path.
    if (nValue == nRangeInMin)
    {
      fScaleValue = nRangeOutMin;
    }

    if (nValue == nRangeInMax)
    {
      fScaleValue = nRangeOutMax;
    }
    else
    {
      int nInputRange;
      int nOutputRange;

      // Determine the range of the input signal
      nInputRange = nRangeInMax - nRangeInMin + 1;

      // Determine the range of the output signal
      nOutputRange = nRangeOutMax - nRangeOutMin + 1;

      nValue = nValue - nRangeInMin;
      // The product is formed in int, so large ranges can overflow before the float division.
      fScaleValue = nValue * nOutputRange;
      fScaleValue /= nInputRange;
      fScaleValue += nRangeOutMin;

      /*
      Round the number to the nearest integer (since the return value
      is going to be tagged to an integer.
      */

      // Halves are rounded away from zero
      int nWholeNumber = (int) fScaleValue; 
      
      // Adds one when the fraction is at least one half, and the final cast truncates toward zero,
      // so 50.5 becomes 51 and -2.5 becomes -3.
      if ((fScaleValue >= 0) && ((fScaleValue - nWholeNumber) * 100.0 >= 50.0))
        fScaleValue += 1.0f;
      else if ((fScaleValue < 0) && ((fScaleValue - nWholeNumber) * 100.0 <= -50.0))
        fScaleValue -= 1.0f;
    }

    return (int) fScaleValue;
  } // end of fnScaleRange

  /**
   * Sends an advanced event with string content to TP.
   *
   * @param  sValue string to send to TP
   * @param  advEvent an advanced event
   * @param  deviceNumber a device ID
   * @param  source Object
   *
   */
  public void fnSendStringFeedback(String sValue,AdvancedEvent advEvent,int deviceNumber,Object source)
  {
    Event evt = new Event();
    // Type, data type and value are the raw fields the Duet Event expects; this sends the string
    // as bytes in the platform's default charset.
    evt.type = 64;
    evt.dataType = 9;
    evt.dataValue = sValue.getBytes();
    ModuleComponentEvent e = new ModuleComponentEvent(source,advEvent,evt,deviceNumber);
    vdvDevice.processAdvancedEvent(e);
  }


  /**
   * Sets a specific Level button to a new value
   *
   * @param  nLevel number of the Level button to be changed
   * @param  nValue value to set the Level button to
   * @param  advEvent an advanced event
   * @param  deviceNumber a device ID
   * @param  source Object
   *
   */
  public void fnSendLevelFeedback(int nLevel,int nValue,AdvancedEvent advEvent,int deviceNumber,Object source)
  {
    Event evt = new Event();
    evt.idx = nLevel;
    // Level feedback uses index nLevel with a Level wrapper as the data value.
    evt.type = 16;
    evt.dataType = 1;
    evt.dataValue = new Level(nValue);
    ModuleComponentEvent e = new ModuleComponentEvent(source,advEvent,evt,deviceNumber);
    vdvDevice.processAdvancedEvent(e);
  }

  /**
   * Sets a specific DIN (Channel) button to a new value
   *
   * @param  nButton channel button to be updated
   * @param  bOnOffFlag on or off channel button update flag
   * @param  advEvent an advanced event
   * @param  deviceNumber a device ID
   * @param  source Object
   *
   */
  public void fnSendChannelFeedback(int nButton,boolean bOnOffFlag,AdvancedEvent advEvent,int deviceNumber,Object source)
  {
    Event evt = new Event();
    evt.idx = nButton;
    // Type 4 is used for on and 8 for off; only idx and type are set for channel events.
    if (bOnOffFlag)
    {
      evt.type = 4;
    }
    else
    {
      evt.type = 8;
    }
    ModuleComponentEvent e = new ModuleComponentEvent(source,advEvent,evt,deviceNumber);
    vdvDevice.processAdvancedEvent(e);
  }

  public String fnGetBaudRate(String sBaudDefault, String[] sValidBaud)
  {
    String rate = vdvDevice.getProperty("Baud_Rate");
    // An empty or missing property is replaced with the default and written back, so the next read
    // sees the default.
    if ((rate == null) || (rate.length() == 0) || rate.equals(""))
    {
      diag("Invalid value for the Baud Rate Property. Setting default.");
      vdvDevice.setProperty("Baud_Rate", sBaudDefault);
      return sBaudDefault;
    }
    else
    {
      // Check baud rate options
      for (int n=0; n < sValidBaud.length; n++)
      {
        if (rate.equals(sValidBaud[n]))
          return rate;
      }
      // Any rate not found exactly in sValidBaud is also reset to the default; the match is
      // case-sensitive.
      vdvDevice.setProperty("Baud_Rate", sBaudDefault);
      return sBaudDefault;
    }
  }

  public byte fnGetDeviceID(String sDeviceIDDefault, int nLowerBound, int nUpperBound)
  {
    String id = vdvDevice.getProperty("Device_ID");
    if ((id == null) || (id.length() == 0) || id.equals(""))
    {
      diag("Invalid value for the Device ID Property. Setting default.");
      vdvDevice.setProperty("Device_ID", sDeviceIDDefault);
      return (byte)fnStrToInt(sDeviceIDDefault);
    }
    else
    {
      // Check value bounds
      if (fnStrToInt(id) >= nLowerBound && fnStrToInt(id) <= nUpperBound )
        return (byte)fnStrToInt(id);
      else
      {
        vdvDevice.setProperty("Device_ID", sDeviceIDDefault);
        return (byte)fnStrToInt(sDeviceIDDefault);
      }
    }
  }

  public boolean setOnlineState(boolean bOnline)
  {
    vdvDevice.processDeviceOnLineEvent(new ModuleComponentEvent(vdvDevice, bOnline, 1));
    return bOnline;
  }
  
  public boolean setDataInitializedState(boolean bInitialized)
  {
    vdvDevice.processDataInitializedEvent(new ModuleComponentEvent(vdvDevice, bInitialized, 1));
    return bInitialized;
  }
  
  public int HEXTOI(byte cA, byte cB)
  {
    int nA;
    int nB;

    // Bytes below 64 are treated as '0'-'9' and the rest as 'A'-'F'; e.g. 'A' (65) minus 55 gives
    // 10. Lowercase letters are not handled.
    if (cA < 64)
    {
      nA = cA - 48;
    }
    else
    {
      nA = cA - 55;
    }

    if (cB < 64)
    {
      nB = cB - 48;
    }
    else
    {
      nB = cB - 55;
    }

    // Combines two hex digits high-first; e.g. '1','F' gives 16 + 15 = 31.
    return ( (nA << 4) + nB);
  }

  public char HEXTOA(byte cA, byte cB)
  {
    int nA;
    int nB;

    if (cA < 64)
    {
      nA = cA - 48;
    }
    else
    {
      nA = cA - 55;
    }

    if (cB < 64)
    {
      nB = cB - 48;
    }
    else
    {
      nB = cB - 55;
    }

    return (char) ( (nA << 4) + nB);
  }

  public int CTOI(byte cA, byte cB, byte cC)
  {
    int nA;
    int nB;
    int nC;
    
    if (cA < 64)
    {
      nA = cA - 48;
    }
    else
    {
      nA = cA - 55;
    }

    if (cB < 64)
    {
      nB = cB - 48;
    }
    else
    {
      nB = cB - 55;
    }
    
    if (cC < 64)
    {
      nC = cC - 48;
    }
    else
    {
      nC = cC - 55;
    }

    // Three hex digits, most significant first; e.g. '1','0','F' gives 256 + 0 + 15 = 271.
    return ( (nA << 8) + (nB << 4) + nC);
  }

  public String[] parse(String sInput, String sDelim)
  {
    // Runs of delimiters produce no empty tokens, so "a,,b" with "," gives two values.
    StringTokenizer st = new StringTokenizer(sInput, sDelim);
    String []values;
    int i = 0;

    values = new String[st.countTokens()];

    while (st.hasMoreTokens())
    {
      values[i++] = st.nextToken();
    }

    return values;
  }
  
  public void diag(String sMsg)
  {
    DiagnosticString.send(7, 4, sMsg);
  }
  
  public void fnSendAdvancedEvent(Object advEventContent, TypeSafeEnumBase advEventSubType, String moduleEventContent)
  {
    AdvancedEvent advEv = new AdvancedEvent(advEventContent, advEventSubType);
    // Sends with device number 1 and the module itself as the event source.
    fnSendStringFeedback(moduleEventContent, advEv, 1, vdvDevice);
  }

}
