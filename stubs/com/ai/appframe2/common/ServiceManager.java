// Stand-in for the host framework's service manager (com.ai.appframe2 is not to be had):
// JDBC connections to the one database that the host names, and the id generator.
package com.ai.appframe2.common;

import java.sql.Connection;
import java.sql.DriverManager;

public final class ServiceManager
{
	private static String url;
	private static String user;
	private static String password;
	private static final IdGenerator ID_GENERATOR = new IdGenerator();

	public static void setDataSource(String dbUrl, String dbUser, String dbPassword)
	{
		url = dbUrl;
		user = dbUser;
		password = dbPassword;
	}

	public static Connection getConnection() throws Exception
	{
		return DriverManager.getConnection(url, user, password);
	}

	public static IdGenerator getIdGenerator()
	{
		return ID_GENERATOR;
	}
}
