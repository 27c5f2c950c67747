/*
 * Takes the time from the database clock over a short-lived connection, not from the JVM clock.
 */
package com.ai.common.util;

import com.ai.appframe2.common.ServiceManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Date;

public final class TimeUtil
{
    private TimeUtil()
    {
    }

    /**
     * 主数据源的数据库系统时间
     */
    public static Date getPrimaryDataSourceSysDate() throws Exception
    {
        Connection conn = ServiceManager.getConnection();
        try
        {
            ResultSet rs = conn.createStatement().executeQuery("select CURRENT_TIMESTAMP");
            rs.next();
            // The returned Timestamp is a java.util.Date subclass, so it is handed back as is.
            return rs.getTimestamp(1);
        }
        finally
        {
            conn.close();
        }
    }
}
