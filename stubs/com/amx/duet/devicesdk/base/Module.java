// Stand-in of the device SDK's module base class, written from this project's callers: it keeps the
// module's properties and, in order, every event the module hands to the host.
package com.amx.duet.devicesdk.base;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public abstract class Module
{
  private Properties properties = null;
  private List events = new ArrayList();

  public Module(Properties props)
  {
    properties = props;
  }

  public abstract void start();

  public abstract void stop();

  public String getProperty(String strName)
  {
    return properties.getProperty(strName);
  }

  public void setProperty(String strName, String strValue)
  {
    properties.setProperty(strName, strValue);
  }

  public void processAdvancedEvent(ModuleComponentEvent e)
  {
    report("advanced", e);
  }

  public void processDeviceOnLineEvent(ModuleComponentEvent e)
  {
    report("online", e);
  }

  public void processDataInitializedEvent(ModuleComponentEvent e)
  {
    report("dataInitialized", e);
  }

  /** The events handed to the host, oldest first. */
  public List getEvents()
  {
    return events;
  }

  private synchronized void report(String strKind, ModuleComponentEvent e)
  {
    e.strKind = strKind;
    events.add(e);
  }
}
