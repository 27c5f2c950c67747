/*
 * Checks SecAccessImpl against function URLs in SEC_FUNCTION, their hidden URLs in
 * SEC_FUNCTION_HIDE and staff grants in SEC_OPERATOR_FUNCTION. Every URL, hidden or not, maps to
 * the id of its function, and a staff member gets only the URLs of the functions granted to them.
 */
package com.ai.common.secframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ai.common.TestDb;

import java.sql.Connection;
import java.util.HashMap;

import org.junit.Test;

/** Access of all functions and of one staff, hidden URLs included. */
public class SecAccessImplTest
{
    @Test
    public void hiddenUrlsComeWithTheirFunctionOnly() throws Exception
    {
        Connection conn = TestDb.open();
        TestDb.insert(conn, "SEC_FUNCTION", new Object[]{new Long(1), "/a.do"});
        TestDb.insert(conn, "SEC_FUNCTION", new Object[]{new Long(2), "/b.do"});
        TestDb.insert(conn, "SEC_FUNCTION_HIDE", new Object[]{new Long(1), "/a_hidden.do"});
        TestDb.insert(conn, "SEC_FUNCTION_HIDE", new Object[]{new Long(2), "/b_hidden.do"});
        TestDb.insert(conn, "SEC_OPERATOR_FUNCTION", new Object[]{new Long(7), new Long(1)});
        SecAccessImpl access = new SecAccessImpl();

        // Two functions with one hidden URL each give four entries.
        HashMap all = access.getAllAccess();
        assertEquals(4, all.size());
        assertEquals(new Long(2), all.get("/b_hidden.do"));

        HashMap expected = new HashMap();
        expected.put("/a.do", new Long(1));
        expected.put("/a_hidden.do", new Long(1));
        // Staff 7 holds only function 1, so /b.do and /b_hidden.do must be absent. Staff 8 has no
        // grants and gets an empty map rather than null.
        assertEquals(expected, access.getStaffAccessByStaffId(7));
        assertTrue(access.getStaffAccessByStaffId(8).isEmpty());
        assertTrue(access.isEnable());
    }
}
