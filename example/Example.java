// Plays the host and the camera for the module: java -cp target/classes example/Example.java
//   [Baud_Rate [arm value [macro value [negative value]]]]
import com.amx.duet.core.master.SerialPort;
import com.amx.duet.devicesdk.base.Module;
import com.mitevo.duet.impl.mitevo.vz.dr1_0_0.Activator;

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
    Module module = activator.getModule();
    System.out.println("Baud_Rate " + props.getProperty("Baud_Rate") + ", port at " + port.getBaudRate());

    module.stop();
    print("sent", port.getSent());
    print("event", module.getEvents());
  }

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
