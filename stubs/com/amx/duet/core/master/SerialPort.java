// Stand-in of the master's serial port that the camera hangs on: it keeps its baud rate and, in
// order, the bytes the module sends, and hands the camera's bytes on to the module.
package com.amx.duet.core.master;

import java.util.ArrayList;
import java.util.List;

public class SerialPort
{
  /** Takes the bytes that come in from the camera. */
  public interface Receiver
  {
    void received(byte[] bytes);
  }

  private int nBaudRate = 0;
  private List sent = new ArrayList();
  private Receiver receiver = null;

  public int getBaudRate()
  {
    return nBaudRate;
  }

  public void setBaudRate(int nValue)
  {
    nBaudRate = nValue;
  }

  public void setReceiver(Receiver r)
  {
    receiver = r;
  }

  public synchronized void send(byte[] bytes)
  {
    sent.add(bytes);
  }

  /** Every send, oldest first. */
  public List getSent()
  {
    return sent;
  }

  /** The camera's bytes, as they come in. */
  public void receive(byte[] bytes)
  {
    receiver.received(bytes);
  }
}
