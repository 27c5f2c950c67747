/*
 * Checks that transfer-track rows written once in setUp end up in the Bloom filters that
 * TransferCacheImpl builds under BillId, UserId, AcctId and CustId. It also checks that the ln
 * TransferImpl reads the same rows as plain lists. The rows must exist before the first
 * CacheFactory.get, because the cache data is built on that get and then kept.
 */
package com.ai.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ai.appframe2.complex.cache.CacheFactory;
import com.ai.common.TestDb;
import com.ai.common.util.SimpleBloomFilter;

import java.sql.Connection;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

/** Transfer tracks read from the database and packed into Bloom filters. */
public class TransferCacheTest
{
    private static Connection conn;

    @BeforeClass
    public static void setUp() throws Exception
    {
        conn = TestDb.open();
        // This is the only track row expected in the filters: its flag is U and its two region
        // columns differ. Row two has equal regions and row three has flag D, so their bill and
        // user ids must be missing.
        TestDb.insert(conn, "INSX_TRANS_TRACK", new Object[]{new Long(40500000000001L), "13800000001", "U", "571", "572"});
        TestDb.insert(conn, "INSX_TRANS_TRACK", new Object[]{new Long(40500000000002L), "13800000002", "U", "571", "571"});
        TestDb.insert(conn, "INSX_TRANS_TRACK", new Object[]{new Long(40500000000003L), "13800000003", "D", "571", "572"});
        // Account and customer tracks count only with flag U, so 30500000000002, which has D, must
        // not be found.
        TestDb.insert(conn, "CM_ACCT_TRANS_TRACK", new Object[]{new Long(30500000000001L), "U"});
        TestDb.insert(conn, "CM_ACCT_TRANS_TRACK", new Object[]{new Long(30500000000002L), "D"});
        TestDb.insert(conn, "CM_CUST_TRANS_TRACK", new Object[]{new Long(21050000000001L), "U"});
    }

    @Test
    public void gzTracksArePackedIntoFilters() throws Exception
    {
        SimpleBloomFilter bills = (SimpleBloomFilter)CacheFactory.get(TransferCacheImpl.class, "BillId");
        assertTrue(bills.contains("13800000001"));
        assertFalse(bills.contains("13800000002"));
        assertFalse(bills.contains("13800000003"));
        SimpleBloomFilter users = (SimpleBloomFilter)CacheFactory.get(TransferCacheImpl.class, "UserId");
        assertTrue(users.contains("40500000000001"));
        assertFalse(users.contains("40500000000002"));
        SimpleBloomFilter accts = (SimpleBloomFilter)CacheFactory.get(TransferCacheImpl.class, "AcctId");
        assertTrue(accts.contains("30500000000001"));
        assertFalse(accts.contains("30500000000002"));
        assertTrue(((SimpleBloomFilter)CacheFactory.get(TransferCacheImpl.class, "CustId")).contains("21050000000001"));
    }

    @Test
    public void lnReadsThreeLists() throws Exception
    {
        // The ln provider returns lists instead of filters, and it has no CustId list, hence a map
        // of size 3.
        HashMap data = new com.ai.common.provider.ln.transfer.TransferImpl().getAllTransferDataFromDB(conn);
        assertEquals(3, data.size());
        assertEquals(Arrays.asList(new String[]{"13800000001"}), data.get("BillId"));
        assertEquals(Arrays.asList(new String[]{"40500000000001"}), data.get("UserId"));
        assertEquals(Arrays.asList(new String[]{"30500000000001"}), data.get("AcctId"));
    }
}
