// Stand-in for the host framework's center factory (com.ai.appframe2 is not to be had):
// the current center, which the host sets.
package com.ai.appframe2.complex.center;

public final class CenterFactory
{
	private static CenterInfo centerInfo;

	public static void setCenterInfo(CenterInfo info)
	{
		centerInfo = info;
	}

	public static CenterInfo getCenterInfo()
	{
		return centerInfo;
	}
}
