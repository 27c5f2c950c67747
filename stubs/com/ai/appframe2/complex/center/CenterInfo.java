// Stand-in for the host framework's current-center information (com.ai.appframe2 is not to be had).
package com.ai.appframe2.complex.center;

public class CenterInfo
{
	private String region;

	public CenterInfo(String region)
	{
		this.region = region;
	}

	public String getRegion()
	{
		return region;
	}
}
