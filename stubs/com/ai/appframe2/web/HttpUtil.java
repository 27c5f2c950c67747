// Stand-in for the host framework's web helper (com.ai.appframe2 is not to be had).
package com.ai.appframe2.web;

import javax.servlet.http.HttpServletRequest;

public final class HttpUtil
{
	public static String getAsString(HttpServletRequest request, String name)
	{
		return request.getParameter(name);
	}
}
