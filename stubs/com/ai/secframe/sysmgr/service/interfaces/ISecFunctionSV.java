// Stand-in for the host framework's function service (com.ai.secframe is not to be had).
package com.ai.secframe.sysmgr.service.interfaces;

import com.ai.secframe.sysmgr.ivalues.IBOSecFunctionHideValue;

import java.util.HashMap;

public interface ISecFunctionSV
{
	public HashMap getAllAccess() throws Exception;

	public HashMap getOperatorAccessByOperatorId(long operatorId) throws Exception;

	public IBOSecFunctionHideValue[] getAllHideFunctions() throws Exception;
}
