// Stand-in for the host framework's id generator (com.ai.appframe2 is not to be had):
// named counters in the table SYS_ID_GENERATOR, each created at 1 on first use.
package com.ai.appframe2.common;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class IdGenerator
{
	public synchronized Long getNewId(String name) throws Exception
	{
		Connection conn = ServiceManager.getConnection();
		try
		{
			conn.setAutoCommit(false);
			PreparedStatement select = conn.prepareStatement("select NEXT_VALUE from SYS_ID_GENERATOR where NAME=? for update");
			select.setString(1, name);
			ResultSet rs = select.executeQuery();
			long id = rs.next() ? rs.getLong(1) : 1;
			PreparedStatement save = conn.prepareStatement("merge into SYS_ID_GENERATOR (NAME, NEXT_VALUE) key (NAME) values (?, ?)");
			save.setString(1, name);
			save.setLong(2, id + 1);
			save.executeUpdate();
			conn.commit();
			return new Long(id);
		}
		finally
		{
			conn.close();
		}
	}
}
