// Stand-in for the host framework's service factory (com.ai.appframe2 is not to be had):
// x.y.interfaces.IName is served by a new x.y.impl.NameImpl.
package com.ai.appframe2.service;

public final class ServiceFactory
{
	public static Object getService(Class serviceClass) throws Exception
	{
		String name = serviceClass.getName();
		String pkg = name.substring(0, name.lastIndexOf('.'));
		String impl = pkg.substring(0, pkg.lastIndexOf('.')) + ".impl." + name.substring(pkg.length() + 2) + "Impl";
		return Class.forName(impl).newInstance();
	}
}
