// Stand-in for the host framework's result-set check (com.ai.appframe2 is not to be had):
// the stand-in checks no result sets, so there is nothing to switch off.
package com.ai.appframe2.complex.datasource;

import java.sql.Connection;

public final class CheckResultSet
{
	public static void ignoreCheckByConneciton(Connection conn)
	{
	}
}
