// Stand-in for the host framework's access-control hook (com.ai.appframe2 is not to be had).
package com.ai.appframe2.complex.secframe.access;

import java.util.HashMap;

public interface ISecAccess
{
	public HashMap getAllAccess() throws Exception;

	public HashMap getStaffAccessByStaffId(long staffId) throws Exception;

	public boolean isEnable();
}
