// Stand-in for the host framework's function service (com.ai.secframe is not to be had):
// reads SEC_FUNCTION, SEC_FUNCTION_HIDE and SEC_OPERATOR_FUNCTION (stubs/appframe.sql).
package com.ai.secframe.sysmgr.service.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.secframe.sysmgr.bo.BOSecFunctionHideBean;
import com.ai.secframe.sysmgr.ivalues.IBOSecFunctionHideValue;
import com.ai.secframe.sysmgr.service.interfaces.ISecFunctionSV;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SecFunctionSVImpl implements ISecFunctionSV
{
	public HashMap getAllAccess() throws Exception
	{
		return getAccess("select FUNC_URL, FUNC_ID from SEC_FUNCTION", null);
	}

	public HashMap getOperatorAccessByOperatorId(long operatorId) throws Exception
	{
		return getAccess("select f.FUNC_URL, f.FUNC_ID from SEC_FUNCTION f, SEC_OPERATOR_FUNCTION o"
				+ " where o.FUNC_ID=f.FUNC_ID and o.OPERATOR_ID=?", new Long(operatorId));
	}

	public IBOSecFunctionHideValue[] getAllHideFunctions() throws Exception
	{
		Connection conn = ServiceManager.getConnection();
		try
		{
			ResultSet rs = conn.createStatement().executeQuery("select FUNC_ID, HIDE_URL from SEC_FUNCTION_HIDE");
			List list = new ArrayList();
			while(rs.next())
			{
				list.add(new BOSecFunctionHideBean(rs.getLong("FUNC_ID"), rs.getString("HIDE_URL")));
			}
			return (IBOSecFunctionHideValue[])list.toArray(new IBOSecFunctionHideValue[0]);
		}
		finally
		{
			conn.close();
		}
	}

	// URL -> function id
	private HashMap getAccess(String sql, Long operatorId) throws Exception
	{
		Connection conn = ServiceManager.getConnection();
		try
		{
			PreparedStatement ptmt = conn.prepareStatement(sql);
			if(operatorId != null)
			{
				ptmt.setLong(1, operatorId.longValue());
			}
			ResultSet rs = ptmt.executeQuery();
			HashMap map = new HashMap();
			while(rs.next())
			{
				map.put(rs.getString("FUNC_URL"), new Long(rs.getLong("FUNC_ID")));
			}
			return map;
		}
		finally
		{
			conn.close();
		}
	}
}
