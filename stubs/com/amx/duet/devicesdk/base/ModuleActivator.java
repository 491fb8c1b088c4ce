// Stand-in of the device SDK's bundle activator; issue "Start the module" gives it its behaviour.
package com.amx.duet.devicesdk.base;

public class ModuleActivator
{
}
