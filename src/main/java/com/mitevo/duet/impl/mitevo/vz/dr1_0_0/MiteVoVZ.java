package com.mitevo.duet.impl.mitevo.vz.dr1_0_0;

import com.amx.duet.core.master.SerialPort;
import com.amx.duet.devicesdk.base.Module;
import com.amx.duet.devicesdk.base.TypeSafeEnumBase;

import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

/**
 * The MiteVo VZ document camera module that the Activator starts: it sends the controller's
 * commands to the camera on its serial port, one at a time, and reports the arm, macro and
 * negative states that the camera replies with.
 */
public class MiteVoVZ extends Module implements SerialPort.Receiver
{
  /**
   * Baud_Rate must match one of these exactly. Anything else, a trailing space included, makes
   * start use 9600 and write it back into the properties.
   */
  private static final String[] VALID_BAUD = { "9600", "19200", "38400", "57600", "115200" };

  private SerialPort port = null;
  private Common common = null;
  /** Commands waiting to be sent: the high-priority ones first, each priority first in, first out. */
  private LinkedList queue = new LinkedList();
  /** The command sent whose reply has not come in whole yet, or null. */
  private WVCommand cmdOutstanding = null;
  /** The bytes of the reply to cmdOutstanding that have come in so far. */
  private int nReplyBytes = 0;

  public MiteVoVZ(Properties props, SerialPort serialPort)
  {
    super(props);
    port = serialPort;
  }

  public void start()
  {
    common = new Common(this);
    port.setBaudRate(common.fnStrToInt(common.fnGetBaudRate("9600", VALID_BAUD)));
    port.setReceiver(this);
    // The camera then answers every command, this one included, with its byte and a value byte.
    sendCommand(new WVCommand(WVCommand.REPLY_MODE_2BYTES));
    common.setOnlineState(true);
    common.setDataInitializedState(true);
  }

  public void stop()
  {
    common.setOnlineState(false);
  }

  public synchronized void sendCommand(WVCommand cmd)
  {
    int nPos = queue.size();
    if (cmd.isHighPriority())
    {
      // A high-priority command goes behind the last queued high-priority one, so each priority
      // stays first in, first out. For example, [H1, L1] plus H2 gives [H1, H2, L1].
      nPos = 0;
      while (nPos < queue.size() && ((WVCommand) queue.get(nPos)).isHighPriority())
        nPos++;
    }
    queue.add(nPos, cmd);
    // Nothing is preempted: a command already sent stays outstanding until its reply is complete.
    sendNext();
  }

  /**
   * Takes the camera's bytes as they come in. A reply is two bytes: the outstanding command's byte,
   * then the value (0 to 255).
   */
  public synchronized void received(byte[] bytes)
  {
    // A reply may be split across calls, because nReplyBytes carries over between them. Bytes left
    // after a reply count toward the next command that sendNext sent. Bytes that come in with
    // nothing outstanding are dropped.
    for (int i = 0; i < bytes.length && cmdOutstanding != null; i++)
    {
      if (++nReplyBytes == 2)
      {
        WVCommand cmd = cmdOutstanding;
        nReplyBytes = 0;
        cmdOutstanding = null;
        fnReportState(cmd, bytes[i] & 0xFF);
        sendNext();
      }
    }
  }

  /** The value picks the state by its position in the enumeration's VALUES. */
  private void fnReportState(WVCommand cmd, int nValue)
  {
    List values = null;
    TypeSafeEnumBase state = null;
    // The codepage flag must match too. NEGATIVE_GET_CP1 sent without a codepage reports nothing.
    if (!cmd.getCodepage() && cmd.getCmd() == WVCommand.ARM_GET)
    {
      values = WVArm.VALUES;
      // Only the arm has a fallback: an arm value past VALUES reports UNDEFINED, while the macro
      // and negative only log a diagnostic.
      state = WVArm.UNDEFINED;
    }
    else if (!cmd.getCodepage() && cmd.getCmd() == WVCommand.ZOOM_MACRO_GET)
      values = WVMacro.VALUES;
    else if (cmd.getCodepage() && cmd.getCmd() == WVCommand.NEGATIVE_GET_CP1)
      values = WVNegative.VALUES;
    else
      return;

    if (nValue < values.size())
      state = (TypeSafeEnumBase) values.get(nValue);
    if (state == null)
      common.diag("No state for value " + nValue + " in the reply to " + cmd);
    else
      common.fnSendAdvancedEvent(new Integer(nValue), state, state.getName());
  }

  private void sendNext()
  {
    if (cmdOutstanding == null && !queue.isEmpty())
    {
      cmdOutstanding = (WVCommand) queue.removeFirst();
      port.send(cmdOutstanding.getBytes());
    }
  }
}
