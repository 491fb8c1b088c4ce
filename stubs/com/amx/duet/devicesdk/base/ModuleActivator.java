// Stand-in of the device SDK's bundle activator: the host starts it with the module's properties
// and the serial port; it creates the module class that its bundle's manifest names and starts it.
package com.amx.duet.devicesdk.base;

import com.amx.duet.core.master.SerialPort;

import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

public class ModuleActivator
{
  private Module module = null;

  public void start(Properties props, SerialPort port) throws Exception
  {
    ClassLoader loader = getClass().getClassLoader();
    Enumeration urls = loader.getResources("META-INF/MANIFEST.MF");
    while (module == null && urls.hasMoreElements())
    {
      InputStream in = ((URL) urls.nextElement()).openStream();
      Attributes attrs = new Manifest(in).getMainAttributes();
      in.close();
      if (getClass().getName().equals(attrs.getValue("Bundle-Activator")))
      {
        Class moduleClass = loader.loadClass(attrs.getValue("Module-Class"));
        module = (Module) moduleClass.getConstructor(new Class[] {Properties.class, SerialPort.class})
            .newInstance(new Object[] {props, port});
      }
    }
    if (module == null)
      throw new IllegalStateException("No bundle manifest names " + getClass().getName());
    module.start();
  }

  public void stop()
  {
    module.stop();
  }

  public Module getModule()
  {
    return module;
  }
}
