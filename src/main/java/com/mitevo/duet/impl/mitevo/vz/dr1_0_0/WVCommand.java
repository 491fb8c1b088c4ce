/*
 * Defines the device's command codes as int constants and a mutable command holder that pairs one
 * code with a codepage flag, a priority flag and an optional text parameter. An instance is built
 * through the overloaded constructors or setters, and getBytes turns its current fields into the
 * bytes to send: an optional '1' codepage byte, the code byte, then one byte per parameter
 * character. clear() puts an instance back into the same state as the no-argument constructor, so
 * one object can be reused. Priority is kept and shown by toString but is never written into the
 * bytes.
 */
package com.mitevo.duet.impl.mitevo.vz.dr1_0_0;

public class WVCommand
{
  // Commands...
  // Power
  public static final int POWER_ON = 200;
  public static final int POWER_OFF = 201;
  public static final int POWER_TOGGLE = 186;
  public static final int POWER_GET = 171;

  // Zoom
  public static final int ZOOM_WIDE = 195;
  public static final int ZOOM_TELE = 199;
  public static final int ZOOM_START_WIDE = 129;
  public static final int ZOOM_START_TELE = 130;
  public static final int ZOOM_GET = 161;
  public static final int ZOOM_SET = 162;
  public static final int ZOOM_DIG_GET_CP1 = 164;
  public static final int ZOOM_DIG_SET_CP1 = 163;
  public static final int ZOOM_MACRO_OFF = 142;
  public static final int ZOOM_MACRO_11 = 143;
  public static final int ZOOM_MACRO_12 = 144;
  public static final int ZOOM_MACRO_GET = 183;
  public static final int ZOOM_MACRO_TOGGLE = 189;
  
  // Focus
  public static final int FOCUS_FAR = 194;
  public static final int FOCUS_NEAR = 198;
  public static final int FOCUS_START_FAR = 131;
  public static final int FOCUS_START_NEAR = 132;
  /**
   * Numbers recur under other names (163 and 164 are also ZOOM_DIG_SET_CP1 and ZOOM_DIG_GET_CP1,
   * and 178 is both LIGHT_TOP_ON and LIGHT_LB_DETECT_CP1), so two such commands give identical
   * getBytes output unless their codepage flags differ.
   */
  public static final int FOCUS_GET = 163;
  public static final int FOCUS_SET = 164;
  public static final int AF_ON = 239;
  public static final int AF_OFF = 240;
  public static final int AF_GET = 173;
  public static final int AF_ONEPUSH = 249;
  
  // Iris
  public static final int IRIS_OPEN = 193;
  public static final int IRIS_CLOSE = 197;
  public static final int IRIS_START_OPEN = 133;
  public static final int IRIS_START_CLOSE = 134;
  public static final int IRIS_GET = 165;
  public static final int IRIS_SET = 169;
  public static final int AI_ON = 167;
  public static final int AI_OFF = 168;
  public static final int AI_GET = 166;
  
  // Light
  public static final int LIGHT_TOP_ON = 178;
  public static final int LIGHT_SB_OR_LB_ON = 179;
  public static final int LIGHT_SB_ON_CP1 = 177;
  public static final int LIGHT_CYCLE = 188;
  public static final int LIGHT_ALL_OFF = 205;
  public static final int LIGHT_TOP_GET = 172;
  public static final int LIGHT_LB_GET = 180;
  public static final int LIGHT_SB_GET_CP1 = 176;
  public static final int LIGHT_LB_DETECT_CP1 = 178;
  
  // Preset
  public static final int PRESET_STORE_1 = 216;
  public static final int PRESET_STORE_2 = 217;
  public static final int PRESET_STORE_3 = 254;
  public static final int PRESET_0 = 213;
  public static final int PRESET_1 = 202;
  public static final int PRESET_2 = 203;
  public static final int PRESET_3 = 253;
  public static final int PRESET_MAX_WIDE = 229;
  public static final int PRESET_A4 = 230;
  public static final int PRESET_A5 = 231;
  public static final int PRESET_A6 = 232;
  public static final int PRESET_A7 = 233;
  public static final int PRESET_A8 = 234;
  public static final int PRESET_MAX_TELE = 235;
  public static final int PRESET_SLIDE = 236;
  public static final int PRESET_XRAY_A4 = 237;
  public static final int PRESET_XRAY_A5 = 238;
  
  // Menu
  public static final int MENU_UNLOCK = 206;
  public static final int MENU_TOGGLE = 218;
  public static final int MENU_UP = 208;
  public static final int MENU_DOWN = 209;
  public static final int MENU_RIGHT = 210;
  public static final int MENU_LEFT = 211;
  public static final int MENU_RESET = 246;
  public static final int MENU_HELP_TOGGLE = 214;
  public static final int MENU_RESET_ITEM = 220;
  
  // Text
  public static final int TEXT_ON_CP1 = 158;
  public static final int TEXT_OFF_CP1 = 159;
  public static final int TEXT_TOGGLE = 150;
  public static final int TEXT_GET_CP1 = 160;
  
  // Memory
  public static final int MEMORY_RECALL_CP1 = 141;
  public static final int MEMORY_STORE_CP1 = 140;
  public static final int MEMORY_OFF_CP1 = 142;
  public static final int MEMORY_SNAPSHOT_CP1 = 143;
  public static final int MEMORY_ERASE_CP1 = 165;
  
  // Showall
  public static final int SHOWALL_ON_CP1 = 137;
  public static final int SHOWALL_OFF_CP1 = 138;
  public static final int SHOWALL_TOGGLE_CP1 = 136;
  public static final int SHOWALL_GET_CP1 = 139;
  
  // Freeze
  public static final int FREEZE_ON_CP1 = 166;
  public static final int FREEZE_OFF_CP1 = 167;
  public static final int FREEZE_TOGGLE = 215;
  public static final int FREEZE_GET_CP1 = 168;
  
  // iturn
  public static final int IMAGETURN_ON_CP1 = 133;
  public static final int IMAGETURN_OFF_CP1 = 134;
  public static final int IMAGETURN_CYCLE_CP1 = 132;
  public static final int IMAGETURN_GET_CP1 = 135;
  
  // Keylock
  public static final int KEYLOCK_ON = 175;
  public static final int KEYLOCK_OFF = 176;
  public static final int KEYLOCK_GET = 174;
  
  // Extern
  public static final int EXTERN_ON_CP1 = 129;
  public static final int EXTERN_OFF_CP1 = 130;
  public static final int EXTERN_TOGGLE_CP1 = 128;
  public static final int EXTERN_GET_CP1 = 131;
  
  // Video signal
  public static final int VIDEO_PAL_CP1 = 148;
  public static final int VIDEO_NTSC_CP1 = 149;
  public static final int VIDEO_GET_CP1 = 150;
  
  // Negative
  public static final int NEGATIVE_ON_CP1 = 152;
  public static final int NEGATIVE_OFF_CP1 = 151;
  public static final int NEGATIVE_BLUE_CP1 = 153;
  public static final int NEGATIVE_GET_CP1 = 154;
  
  // Black and white
  public static final int BLACK_WHITE_ON_CP1 = 156;
  public static final int BLACK_WHITE_OFF_CP1 = 155;
  public static final int BLACK_WHITE_GET_CP1 = 157;
  
  // Resolution
  public static final int RES_BOTH_UP_CP1 = 144;
  public static final int RES_BOTH_DOWN_CP1 = 145;
  public static final int RES_BOTH_AUTO_CP1 = 146;
  public static final int RES_RGB_UP_CP1 = 170;
  public static final int RES_RGB_DOWN_CP1 = 171;
  public static final int RES_RGB_AUTO_CP1 = 172;
  public static final int RES_RGB_GET_CP1 = 147;
  public static final int RES_DVI_UP_CP1 = 173;
  public static final int RES_DVI_DOWN_CP1 = 174;
  public static final int RES_DVI_AUTO_CP1 = 175;
  public static final int RES_DVI_GET_CP1 = 169;

  // Atypical commands
  public static final int ZFIM_STOP = 128;            
  public static final int REPLY_MODE_2BYTES = 158; 
  public static final int STATUS_GET = 160;
  public static final int WHITEBALANCE = 151;
  public static final int TYPEVERSION_GET = 118;
  public static final int IR_CODE_CYCLE = 221;
  public static final int IMAGE_TOGGLE = 185;
  public static final int IMAGE_ON = 192;
  public static final int IMAGE_OFF = 196;
  public static final int ARM_UP = 140;
  public static final int ARM_DOWN = 141;
  public static final int ARM_TOGGLE = 187;
  public static final int ARM_GET = 184;
  public static final int MIRROR_UP = 191;
  public static final int MIRROR_DOWN = 190;
  public static final int MIRROR_START_UP = 135;
  public static final int MIRROR_START_DOWN = 136;
  public static final int MIRROR_GET = 181;
  public static final int MIRROR_SET = 182;
  

  /**
   * The defaults describe a high-priority, non-codepage command with code 0 and no parameter;
   * clear() restores exactly these values.
   */
  private boolean bIsHighPriority = true;
  private boolean bCodepage = false;
  /**
   * Only the low 8 bits of this value reach the output of getBytes.
   */
  private int nCmd = 0;
  /**
   * Null means no parameter bytes are written; an empty string also adds none.
   */
  private String strParam = null;

  public WVCommand()
  {}

  public WVCommand(int Cmd)
  {
    nCmd = Cmd;
  }

  /**
   * Here the boolean after the code is the codepage flag, and priority stays at its high default.
   */
  public WVCommand(int Cmd, boolean Codepage)
  {
    nCmd = Cmd;
    bCodepage = Codepage;
  }

  public WVCommand(int Cmd, String strParameter)
  {
    nCmd = Cmd;
    strParam = strParameter;
  }

  public WVCommand(int Cmd, boolean Codepage, String strParameter)
  {
    nCmd = Cmd;
    bCodepage = Codepage;
    strParam = strParameter;
  }

  /**
   * When the boolean comes first it is a low-priority flag and is stored inverted, so
   * WVCommand(true, POWER_ON) is a low-priority plain command while WVCommand(POWER_ON, true) is a
   * high-priority codepage command; swapping the arguments changes the meaning.
   */
  public WVCommand(boolean bIsLowPriority, int Cmd)
  {
    bIsHighPriority = !bIsLowPriority;
    nCmd = Cmd;
  }

  public WVCommand(boolean bIsLowPriority, int Cmd, boolean Codepage)
  {
    bIsHighPriority = !bIsLowPriority;
    nCmd = Cmd;
    bCodepage = Codepage;
  }

  public WVCommand(boolean bIsLowPriority, int Cmd, String strParameter)
  {
    bIsHighPriority = !bIsLowPriority;
    nCmd = Cmd;
    strParam = strParameter;
  }

  public WVCommand(boolean bIsLowPriority, int Cmd, boolean Codepage, String strParameter)
  {
    bIsHighPriority = !bIsLowPriority;
    nCmd = Cmd;
    bCodepage = Codepage;
    strParam = strParameter;
  }

  public boolean isHighPriority()
  {
    return bIsHighPriority;
  }

  public boolean getCodepage()
  {
    return bCodepage;
  }

  public int getCmd()
  {
    return nCmd;
  }

  public String getParam()
  {
    return strParam;
  }

  /**
   * Unlike the constructors, this setter takes the high-priority flag directly, so passing true
   * makes the command high priority.
   */
  public void setHighPriority(boolean bValue)
  {
    bIsHighPriority = bValue;
  }

  public void setCodepage(boolean bValue)
  {
    bCodepage = bValue;
  }

  public void setCmd(int nValue)
  {
    nCmd = nValue;
  }

  public void setParam(String strParameter)
  {
    strParam = strParameter;
  }

  /**
   * Resets every field to the no-argument constructor's values so a reused instance carries
   * nothing over from its last command.
   */
  public void clear()
  {
    nCmd = 0;
    bCodepage = false;
    bIsHighPriority = true;
    strParam = null;
  }

  /**
   * The array size is one code byte, plus one for the codepage prefix, plus one per parameter
   * character: a codepage ZOOM_SET with parameter "50" gives 4 bytes {'1', 0xA2, '5', '0'}, and a
   * bare POWER_ON gives the single byte 0xC8.
   */
  public byte[] getBytes()
  {
    int nArraySize = 1;

    if (bCodepage)
      nArraySize++;
    
    if (strParam != null)
    {
      nArraySize += strParam.length();
    }

    byte[] result = new byte[nArraySize];

    if (bCodepage)
    {
      result[0] = '1'; // Codepage character
      // The cast keeps the low 8 bits, so codes from 128 up become negative Java bytes with the
      // intended bit pattern, e.g. 200 becomes -56 (0xC8); a code above 255 would lose its high
      // bits.
      result[1] = (byte)nCmd;

      if (strParam != null)
      {
        // Each char is narrowed to its low 8 bits, so only characters up to U+00FF come through
        // unchanged.
        for (int i = 0; i < strParam.length(); i++)
          result[2+i] = (byte)strParam.charAt(i);
        
        return result;
      }
    }
    else
    {
      // Without the prefix the code byte sits at index 0 and the parameter starts at index 1
      // instead of 2.
      result[0] = (byte)nCmd;

      if (strParam != null)
      {
        for (int i = 0; i < strParam.length(); i++)
          result[1+i] = (byte)strParam.charAt(i);
        
        return result;
      }
    }
    
    return result;
  }

  /**
   * Priority is printed only when high and the codepage only when set, so a low-priority plain
   * POWER_ON prints just "nCmd = 200".
   */
  public String toString()
  {
    StringBuffer result = new StringBuffer("nCmd = " + nCmd);
    
    if(bIsHighPriority)
      result.append(", high priority");
    
    if(bCodepage)
      result.append(", Codepage = " + bCodepage);

    if(strParam != null)
      result.append(", Param = " + strParam);
    
    return result.toString();
  }
}
