// Stand-in for the host framework's hidden-function value (com.ai.secframe is not to be had).
package com.ai.secframe.sysmgr.ivalues;

public interface IBOSecFunctionHideValue
{
	public long getFuncId();

	public String getHideUrl();
}
