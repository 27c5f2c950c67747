// Stand-in for the host framework's hidden-function bean (com.ai.secframe is not to be had).
package com.ai.secframe.sysmgr.bo;

import com.ai.secframe.sysmgr.ivalues.IBOSecFunctionHideValue;

public class BOSecFunctionHideBean implements IBOSecFunctionHideValue
{
	private long funcId;
	private String hideUrl;

	public BOSecFunctionHideBean(long funcId, String hideUrl)
	{
		this.funcId = funcId;
		this.hideUrl = hideUrl;
	}

	public long getFuncId()
	{
		return funcId;
	}

	public String getHideUrl()
	{
		return hideUrl;
	}
}
