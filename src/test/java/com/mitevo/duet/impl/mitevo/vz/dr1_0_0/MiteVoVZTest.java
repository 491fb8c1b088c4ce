/*
 * Drives the module as the host does, starting it through the Activator and playing the camera by
 * feeding bytes into the stub port. Each test then checks what was sent and which events were
 * recorded. Replies are counted in pairs, so a command waits until the one sent before it has had
 * two bytes back.
 */
package com.mitevo.duet.impl.mitevo.vz.dr1_0_0;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.amx.duet.core.master.SerialPort;
import com.amx.duet.devicesdk.base.AdvancedEvent;
import com.amx.duet.devicesdk.base.Module;
import com.amx.duet.devicesdk.base.ModuleComponentEvent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Properties;

import org.junit.Test;

/** The module as the host starts it, through the Activator and the bundle's manifest. */
public class MiteVoVZTest
{
  private Properties props = null;
  private SerialPort port = null;
  private Activator activator = null;

  /**
   * Builds new props, port and activator on every call, so a second start in one test begins from
   * scratch.
   */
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
    // An empty rate is not valid, so the default 9600 goes both into the property and onto the
    // port.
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

  private void assertLastSent(int nCmd)
  {
    byte[] sent = (byte[]) port.getSent().get(port.getSent().size() - 1);
    assertEquals(nCmd, sent[sent.length - 1] & 0xFF);
  }

  @Test
  public void commandsWaitForTheWholeReplyAndHighPriorityGoesFirst() throws Exception
  {
    Module module = start("9600");
    MiteVoVZ vz = (MiteVoVZ) module;
    vz.sendCommand(new WVCommand(WVCommand.POWER_GET));
    assertEquals(1, port.getSent().size());
    // One byte only half answers the reply-mode command, so POWER_GET still waits. The module
    // counts bytes and does not compare them.
    port.receive(new byte[] { (byte) WVCommand.REPLY_MODE_2BYTES });
    assertEquals(1, port.getSent().size());
    port.receive(new byte[] { 0 });
    assertLastSent(WVCommand.POWER_GET);

    vz.sendCommand(new WVCommand(true, WVCommand.ARM_UP));
    vz.sendCommand(new WVCommand(true, WVCommand.ARM_DOWN));
    // ZOOM_WIDE is high priority, so it goes ahead of the two low-priority arm commands queued
    // before it.
    vz.sendCommand(new WVCommand(WVCommand.ZOOM_WIDE));
    port.receive(new byte[] { (byte) WVCommand.POWER_GET, 1 });
    assertLastSent(WVCommand.ZOOM_WIDE);
    port.receive(new byte[] { (byte) WVCommand.ZOOM_WIDE, 0 });
    assertLastSent(WVCommand.ARM_UP);
    port.receive(new byte[] { (byte) WVCommand.ARM_UP, 0 });
    assertLastSent(WVCommand.ARM_DOWN);
    assertEquals(5, port.getSent().size());
    // These are only the online and dataInitialized events, since the replies to these commands
    // report no state.
    assertEquals(2, module.getEvents().size());
  }

  /** Sends cmd, answers it with nValue and returns the state reported, or null for none. */
  private Object state(WVCommand cmd, int nValue)
  {
    Module module = activator.getModule();
    // This is the event count before the reply; a command whose reply reports nothing leaves the
    // count unchanged.
    int nEvents = module.getEvents().size();
    ((MiteVoVZ) module).sendCommand(cmd);
    port.receive(new byte[] { (byte) cmd.getCmd(), (byte) nValue });
    if (module.getEvents().size() == nEvents)
      return null;
    AdvancedEvent e = ((ModuleComponentEvent) module.getEvents().get(nEvents)).getAdvancedEvent();
    assertEquals(new Integer(nValue), e.getContent());
    return e.getSubType();
  }

  @Test
  public void repliesReportTheStateAtTheValuesPosition() throws Exception
  {
    start("9600");
    port.receive(new byte[] { (byte) WVCommand.REPLY_MODE_2BYTES, 0 });
    assertEquals(WVArm.DOWN, state(new WVCommand(WVCommand.ARM_GET), 1));
    // 200 is past the end of WVArm.VALUES, and only arm replies fall back to UNDEFINED.
    assertEquals(WVArm.UNDEFINED, state(new WVCommand(WVCommand.ARM_GET), 200));
    assertEquals(WVMacro._12X, state(new WVCommand(WVCommand.ZOOM_MACRO_GET), 2));
    assertEquals(WVNegative.NEGATIVE_BLUE, state(new WVCommand(WVCommand.NEGATIVE_GET_CP1, true), 2));
    // Without the codepage flag, the negative query matches no state.
    assertNull(state(new WVCommand(WVCommand.NEGATIVE_GET_CP1), 2));

    PrintStream err = System.err;
    ByteArrayOutputStream diag = new ByteArrayOutputStream();
    // The diagnostic goes to standard error, so it is captured here and restored in finally so
    // that later tests print normally.
    System.setErr(new PrintStream(diag, true));
    try
    {
      assertNull(state(new WVCommand(WVCommand.ZOOM_MACRO_GET), 3));
    }
    finally
    {
      System.setErr(err);
    }
    assertTrue(diag.toString().indexOf("No state for value 3") >= 0);
  }
}
