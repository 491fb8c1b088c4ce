// Plays the host and the camera for the module: java -cp target/classes example/Example.java
//   [Baud_Rate [arm value [macro value [negative value]]]]
import com.amx.duet.core.master.SerialPort;
import com.mitevo.duet.impl.mitevo.vz.dr1_0_0.Activator;
import com.mitevo.duet.impl.mitevo.vz.dr1_0_0.MiteVoVZ;
import com.mitevo.duet.impl.mitevo.vz.dr1_0_0.WVCommand;

import java.util.List;
import java.util.Properties;

public class Example
{
  public static void main(String[] args) throws Exception
  {
    Properties props = new Properties();
    props.setProperty("Baud_Rate", args.length > 0 ? args[0] : "");
    SerialPort port = new SerialPort();
    Activator activator = new Activator();
    activator.start(props, port);
    MiteVoVZ module = (MiteVoVZ) activator.getModule();
    System.out.println("Baud_Rate " + props.getProperty("Baud_Rate") + ", port at " + port.getBaudRate());

    // The low-priority command goes in first; the high-priority ones pass it while it waits.
    module.sendCommand(new WVCommand(true, WVCommand.POWER_GET));
    // The camera thus gets reply mode, arm, macro and negative, then power.
    module.sendCommand(new WVCommand(WVCommand.ARM_GET));
    module.sendCommand(new WVCommand(WVCommand.ZOOM_MACRO_GET));
    module.sendCommand(new WVCommand(WVCommand.NEGATIVE_GET_CP1, true));

    // The camera answers each command it got with the command's byte and a value byte.
    for (int nAnswered = 0; nAnswered < port.getSent().size(); nAnswered++)
    {
      // getSent() grows as each answer lets the module send its next queued command, so the size
      // is read again on every pass, and the loop ends once nothing is left to send.
      byte[] sent = (byte[]) port.getSent().get(nAnswered);
      // The command byte is the last one sent, because a codepage byte may come before it.
      int nCmd = sent[sent.length - 1] & 0xFF;
      // The reply-mode and power commands, like any other, are answered with 0.
      int nValue = 0;
      if (nCmd == WVCommand.ARM_GET)
        nValue = arg(args, 1);
      else if (nCmd == WVCommand.ZOOM_MACRO_GET)
        nValue = arg(args, 2);
      else if (nCmd == WVCommand.NEGATIVE_GET_CP1)
        nValue = arg(args, 3);
      // A value above 255 wraps when cast to a byte: 256 is answered as 0.
      port.receive(new byte[] { (byte) nCmd, (byte) nValue });
    }

    module.stop();
    print("sent", port.getSent());
    print("event", module.getEvents());
  }

  /**
   * A missing argument gives 0, and a non-number throws NumberFormatException.
   */
  private static int arg(String[] args, int nIndex)
  {
    return args.length > nIndex ? Integer.parseInt(args[nIndex]) : 0;
  }

  /**
   * Byte arrays print as unsigned decimals, so (byte) 200 prints as 200.
   */
  private static void print(String strWhat, List items)
  {
    for (int i = 0; i < items.size(); i++)
    {
      Object item = items.get(i);
      if (item instanceof byte[])
      {
        StringBuffer sb = new StringBuffer();
        byte[] bytes = (byte[]) item;
        for (int j = 0; j < bytes.length; j++)
          sb.append(" " + (bytes[j] & 0xFF));
        item = sb.toString().trim();
      }
      System.out.println(strWhat + ": " + item);
    }
  }
}
