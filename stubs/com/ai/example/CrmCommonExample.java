// The example start, standing in for the host program: it points the stand-ins at the database
// (crm.db.url, crm.db.user, crm.db.password), sets the current center's region (crm.region) and
// serves CrmJsResourceAction.getJsValue at /jsResource in embedded Jetty (port crm.port, 8080).
package com.ai.example;

import com.ai.appframe2.common.ServiceManager;
import com.ai.appframe2.complex.center.CenterFactory;
import com.ai.appframe2.complex.center.CenterInfo;
import com.ai.common.web.action.CrmJsResourceAction;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

public class CrmCommonExample
{
	public static void main(String[] args) throws Exception
	{
		start(Integer.getInteger("crm.port", 8080).intValue()).join();
	}

	public static Server start(int port) throws Exception
	{
		ServiceManager.setDataSource(System.getProperty("crm.db.url"), System.getProperty("crm.db.user", "sa"), System.getProperty("crm.db.password", ""));
		CenterFactory.setCenterInfo(new CenterInfo(System.getProperty("crm.region")));
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(new ServletHolder(new HttpServlet()
		{
			protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException
			{
				try
				{
					new CrmJsResourceAction().getJsValue(request, response);
				}
				catch(Exception ex)
				{
					throw new ServletException(ex);
				}
			}
		}), "/jsResource");
		Server server = new Server(port);
		server.setHandler(context);
		server.start();
		return server;
	}
}
