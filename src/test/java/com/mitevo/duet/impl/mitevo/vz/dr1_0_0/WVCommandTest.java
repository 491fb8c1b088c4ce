/*
 * Checks how WVCommand encodes itself into bytes and which constructors give low priority.
 */
package com.mitevo.duet.impl.mitevo.vz.dr1_0_0;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WVCommandTest
{
  @Test
  public void getBytesPutsTheCodepageBeforeAndTheParameterAfterTheCommand()
  {
    assertArrayEquals(new byte[] { (byte) 200 }, new WVCommand(WVCommand.POWER_ON).getBytes());
    // With the codepage flag, a '1' goes before the command byte, and a parameter string follows
    // the command byte.
    assertArrayEquals(new byte[] { '1', (byte) 154 },
        new WVCommand(WVCommand.NEGATIVE_GET_CP1, true).getBytes());
    assertArrayEquals(new byte[] { (byte) 162, '0', '5' }, new WVCommand(WVCommand.ZOOM_SET, "05").getBytes());
    assertArrayEquals(new byte[] { '1', (byte) 163, '0', '5' },
        new WVCommand(true, WVCommand.ZOOM_DIG_SET_CP1, true, "05").getBytes());
  }

  @Test
  public void commandsAreHighPriorityUnlessConstructedAsLow()
  {
    // Only a leading true marks a command low priority; a leading false still gives high priority.
    assertTrue(new WVCommand(WVCommand.POWER_ON, true, "1").isHighPriority());
    assertFalse(new WVCommand(true, WVCommand.POWER_ON).isHighPriority());
    assertTrue(new WVCommand(false, WVCommand.POWER_ON, true).isHighPriority());
  }
}
