package com.mitevo.duet.impl.mitevo.vz.dr1_0_0;

import com.amx.duet.core.master.SerialPort;
import com.amx.duet.devicesdk.base.Module;

import java.util.LinkedList;
import java.util.Properties;

/**
 * The MiteVo VZ document camera module that the Activator starts: it sends the controller's
 * commands to the camera on its serial port, one at a time.
 */
public class MiteVoVZ extends Module implements SerialPort.Receiver
{
  private static final String[] VALID_BAUD = { "9600", "19200", "38400", "57600", "115200" };

  private SerialPort port = null;
  private Common common = null;
  /** Commands waiting to be sent: the high-priority ones first, each priority first in, first out. */
  private LinkedList queue = new LinkedList();
  /** The command sent whose reply has not come in whole yet, or null. */
  private WVCommand cmdOutstanding = null;

  public MiteVoVZ(Properties props, SerialPort serialPort)
  {
    super(props);
    port = serialPort;
  }

  public void start()
  {
    common = new Common(this);
    port.setBaudRate(Integer.parseInt(common.fnGetBaudRate("9600", VALID_BAUD)));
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
      nPos = 0;
      while (nPos < queue.size() && ((WVCommand) queue.get(nPos)).isHighPriority())
        nPos++;
    }
    queue.add(nPos, cmd);
    sendNext();
  }

  public synchronized void received(byte[] bytes)
  {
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
