/*
 * open must run before code under test asks ServiceManager for a connection; the other helpers
 * then seed rows and counters and compare exception messages.
 */
package com.ai.common;

import com.ai.appframe2.common.ServiceManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Locale;

import org.junit.function.ThrowingRunnable;

/**
 * In-memory H2 database with the shipped schema and the stand-ins' schema; rows are the tests' own.
 */
public final class TestDb
{
    /**
     * Same string the code under test passes as locale, so seeded BS_I18N_RESOURCE rows must use
     * it to be found.
     */
    public static final String LOCALE = Locale.getDefault().toString();

    public static Connection open() throws Exception
    {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive when connections close, which the
        // DAOs do after every call.
        ServiceManager.setDataSource("jdbc:h2:mem:crm;DB_CLOSE_DELAY=-1", "sa", "");
        Connection conn = ServiceManager.getConnection();
        conn.createStatement().execute("RUNSCRIPT FROM 'src/main/resources/crm-common.sql'");
        conn.createStatement().execute("RUNSCRIPT FROM 'stubs/appframe.sql'");
        return conn;
    }

    public static void insert(Connection conn, String table, Object[] values) throws Exception
    {
        // Values go in table column order; three values give values (?,?,?). An empty array still
        // yields one placeholder and fails when executed.
        StringBuilder sql = new StringBuilder("insert into " + table + " values (?");
        for (int i = 1; i < values.length; i++)
        {
            sql.append(",?");
        }
        PreparedStatement ptmt = conn.prepareStatement(sql.append(")").toString());
        for (int i = 0; i < values.length; i++)
        {
            ptmt.setObject(i + 1, values[i]);
        }
        ptmt.executeUpdate();
    }

    /** Sets the next value that the id generator hands out for the name. */
    public static void counter(Connection conn, String name, long next) throws Exception
    {
        PreparedStatement ptmt = conn.prepareStatement("merge into SYS_ID_GENERATOR key (NAME) values (?, ?)");
        ptmt.setString(1, name);
        ptmt.setLong(2, next);
        ptmt.executeUpdate();
    }

    public static void assertFails(String message, ThrowingRunnable call)
    {
        // Compares the message exactly, so with ExceptionUtil it is the resource text, or the code
        // when no text is seeded.
        assertEquals(message, assertThrows(Exception.class, call).getMessage());
    }
}
