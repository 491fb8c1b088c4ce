package com.mitevo.duet.impl.mitevo.vz.dr1_0_0;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.amx.duet.core.master.SerialPort;
import com.amx.duet.devicesdk.base.Module;

import java.util.Properties;

import org.junit.Test;

/** The module as the host starts it, through the Activator and the bundle's manifest. */
public class MiteVoVZTest
{
  private Properties props = null;
  private SerialPort port = null;
  private Activator activator = null;

  private Module start(String strBaudRate) throws Exception
  {
    props = new Properties();
    port = new SerialPort();
    activator = new Activator();
    props.setProperty("Baud_Rate", strBaudRate);
    activator.start(props, port);
    return activator.getModule();
  }

  @Test
  public void startSetsTheBaudRateAndReplyModeAndReportsOnlineUntilStop() throws Exception
  {
    Module module = start("");
    assertEquals("9600", props.getProperty("Baud_Rate"));
    assertEquals(9600, port.getBaudRate());
    assertArrayEquals(new byte[] { (byte) WVCommand.REPLY_MODE_2BYTES }, (byte[]) port.getSent().get(0));
    activator.stop();
    assertEquals("[online, device 1, true, dataInitialized, device 1, true, online, device 1, false]",
        module.getEvents().toString());

    start("38400");
    assertEquals("38400", props.getProperty("Baud_Rate"));
    assertEquals(38400, port.getBaudRate());
  }
}
