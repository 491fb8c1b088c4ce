/*
 * Checks Common on a MiteVoVZ module through what it leaves behind: the events the Module records,
 * the properties it rewrites, and the values from its parsers and range helpers. JUnit builds a
 * fresh instance for each test, so these fields start empty every time.
 */
package com.mitevo.duet.impl.mitevo.vz.dr1_0_0;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.amx.duet.core.master.SerialPort;
import com.amx.duet.devicesdk.base.AdvancedEvent;
import com.amx.duet.devicesdk.base.ModuleComponentEvent;

import java.util.Properties;

import org.junit.Test;

public class CommonTest
{
  /**
   * The module reads this same Properties object, so a test sets a value here, calls Common, and
   * then reads the property back.
   */
  private Properties props = new Properties();
  private MiteVoVZ module = new MiteVoVZ(props, new SerialPort());
  private Common common = new Common(module);

  private String event(int nIndex)
  {
    return module.getEvents().get(nIndex).toString();
  }

  @Test
  public void feedbackReachesTheHostWithTheFieldsCommonSets()
  {
    AdvancedEvent adv = new AdvancedEvent("x", WVArm.UP);
    // Each call passes device 3 with this test as its source. The expected strings give type 64
    // with dataType 9 for a string, 16 with dataType 1 for a level, and 4 or 8 for a channel
    // turned on or off.
    common.fnSendStringFeedback("ab", adv, 3, this);
    common.fnSendLevelFeedback(2, 77, adv, 3, this);
    common.fnSendChannelFeedback(5, true, adv, 3, this);
    common.fnSendChannelFeedback(5, false, adv, 3, this);
    // This call takes no device number: the event gets device 1 and the module as its source,
    // which is checked below.
    common.fnSendAdvancedEvent("1", WVArm.DOWN, "DOWN");
    common.setOnlineState(true);
    common.setDataInitializedState(false);

    assertEquals("advanced, device 3, type 64, dataType 9, idx 0, \"ab\", content x, subType [WVArm - UP]", event(0));
    assertEquals("advanced, device 3, type 16, dataType 1, idx 2, level 77, content x, subType [WVArm - UP]", event(1));
    assertEquals("advanced, device 3, type 4, dataType 0, idx 5, content x, subType [WVArm - UP]", event(2));
    assertEquals("advanced, device 3, type 8, dataType 0, idx 5, content x, subType [WVArm - UP]", event(3));
    assertEquals("advanced, device 1, type 64, dataType 9, idx 0, \"DOWN\", content 1, subType [WVArm - DOWN]",
        event(4));
    assertSame(module, ((ModuleComponentEvent) module.getEvents().get(4)).getSource());
    assertEquals("online, device 1, true", event(5));
    assertEquals("dataInitialized, device 1, false", event(6));
  }

  @Test
  public void propertiesKeepAValidValueAndWriteTheDefaultBackOtherwise()
  {
    String[] validBaud = { "9600", "19200" };
    props.setProperty("Baud_Rate", "19200");
    assertEquals("19200", common.fnGetBaudRate("9600", validBaud));
    // Matching is exact, so a trailing space fails as well, and each failure writes the default
    // back into the property.
    String[] invalidBaud = { "", "19200 ", "1200" };
    for (int i = 0; i < invalidBaud.length; i++)
    {
      props.setProperty("Baud_Rate", invalidBaud[i]);
      assertEquals("9600", common.fnGetBaudRate("9600", validBaud));
      assertEquals("9600", props.getProperty("Baud_Rate"));
    }

    props.setProperty("Device_ID", "ID 10");
    assertEquals(10, common.fnGetDeviceID("1", 1, 10));
    assertEquals("ID 10", props.getProperty("Device_ID"));
    // The value "ID 10" gave 10 and kept its text. Each of these values (empty, above 10, below 1,
    // no digits) gives 1 and rewrites the property.
    String[] invalidID = { "", "11", "0", "none" };
    for (int i = 0; i < invalidID.length; i++)
    {
      props.setProperty("Device_ID", invalidID[i]);
      assertEquals(1, common.fnGetDeviceID("1", 1, 10));
      assertEquals("1", props.getProperty("Device_ID"));
    }
  }

  @Test
  public void numbersParseOrGiveMinValue()
  {
    // Non-digits are skipped and a leading minus is kept. No digits, a minus between digits, or
    // overflow each give Integer.MIN_VALUE.
    assertEquals(12, common.fnStrToInt("a1b2"));
    assertEquals(-42, common.fnStrToInt("x-42"));
    assertEquals(Integer.MIN_VALUE, common.fnStrToInt("abc"));
    assertEquals(Integer.MIN_VALUE, common.fnStrToInt("a1-2"));
    assertEquals(Integer.MIN_VALUE, common.fnStrToInt("99999999999"));

    // ATOI reads from the start of the string and stops at the first non-digit.
    assertEquals(12, common.ATOI("12ab34"));
    assertEquals(-7, common.ATOI("-7"));
    assertEquals(Integer.MIN_VALUE, common.ATOI("x12"));
    assertEquals(Integer.MIN_VALUE, common.ATOI("-"));

    // These read ASCII hex digits, high digit first: 0x1F = 31, 0xA0 = 160, 0x41 is 'A', and 0x10F
    // = 271.
    assertEquals(31, common.HEXTOI((byte) '1', (byte) 'F'));
    assertEquals(160, common.HEXTOI((byte) 'A', (byte) '0'));
    assertEquals('A', common.HEXTOA((byte) '4', (byte) '1'));
    assertEquals(271, common.CTOI((byte) '1', (byte) '0', (byte) 'F'));

    assertArrayEquals(new String[] { "a", "b" }, common.parse("a,,b,", ","));
    assertEquals(0, common.parse(",,", ",").length);
  }

  @Test
  public void rangesClampCheckAndScale()
  {
    // Both methods add the step and then clamp: 95 + 10 = 105 becomes 100, and 5 - 10 = -5 becomes
    // 0.
    assertEquals(100, common.evaluateValue(95, 10, 0, 100));
    assertEquals(0, common.evaluateValue(5, -10, 0, 100));
    assertEquals(55, common.evaluateValue(50, 5, 0, 100));
    assertEquals(100, common.fnKeepInBounds(95, 10, 0, 100));
    assertEquals(0, common.fnKeepInBounds(5, -10, 0, 100));
    assertEquals(55, common.fnKeepInBounds(50, 5, 0, 100));

    assertTrue(common.fnRangeCheck(0, 0, 10));
    assertTrue(common.fnRangeCheck(10, 0, 10));
    assertFalse(common.fnRangeCheck(-1, 0, 10));
    assertFalse(common.fnRangeCheck(11, 0, 10));

    assertEquals(0, common.fnScaleRange(0, 0, 255, 0, 100));
    assertEquals(100, common.fnScaleRange(255, 0, 255, 0, 100));
    // The step from 50 to 51 falls between 127 and 128, while both ends map exactly.
    assertEquals(51, common.fnScaleRange(128, 0, 255, 0, 100));
    assertEquals(50, common.fnScaleRange(127, 0, 255, 0, 100));
    assertEquals(-8, common.fnScaleRange(1, 0, 3, -10, -1));
    assertEquals(-8, common.fnScaleRange(1, 0, 5, -10, -1));
  }
}
