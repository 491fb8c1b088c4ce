package com.mitevo.duet.impl.mitevo.vz.dr1_0_0;

import com.amx.duet.devicesdk.base.ModuleActivator;

/**
 * This class manages the Bundle life-cycle.
 */
public class Activator extends ModuleActivator
{
}
