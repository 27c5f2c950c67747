/*
 * Checks the id formats of the bj, gz, ln and sh SN utilities, and how bj derives a customer type
 * from a customer id. Each test first sets the named counters it uses, so the expected ids are
 * fixed whatever order the tests run in. In BS_CENTER, 571 has region number 5 and 574 has 12. The
 * cache servers hold M88888 with type 2 and no M99999 key.
 */
package com.ai.common.util;

import static com.ai.common.TestDb.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ai.common.TestDb;
import com.ai.common.cau.query.CauQuery;
import com.ai.common.provider.ProviderLoader;
import com.ai.common.util.interfaces.ISNUtil;

import java.sql.Connection;

import org.junit.BeforeClass;
import org.junit.Test;

/** Id numbering per province, customer type from customer id. */
public class SNUtilTest
{
    private static Connection conn;

    @BeforeClass
    public static void setUp() throws Exception
    {
        conn = TestDb.open();
        TestDb.insert(conn, "BS_CENTER", new Object[]{"571", "C1", new Long(5)});
        TestDb.insert(conn, "BS_CENTER", new Object[]{"574", "C2", new Long(12)});
        CauQuery.getInstance().setKeyAndValue2AllServerWithException("M88888", "2");
        CauQuery.getInstance().delete2AllServerWithException("M99999");
    }

    @Test
    public void bjNumbering() throws Exception
    {
        ISNUtil bj = ProviderLoader.getSNUtilInstance();
        // One CUSTOMER counter serves all four customer kinds, so it rises from 1 to 4 across the
        // calls. The second digit gives the kind: 1 person, 2 family, 3 group, 4 VPMN.
        TestDb.counter(conn, "CUSTOMER", 1);
        assertEquals(21000000000001L, bj.generatorPersonCustId());
        assertEquals(22000000000002L, bj.generatorFamilyCustId());
        assertEquals(23000000000003L, bj.generatorGroupCustId());
        assertEquals(24000000000004L, bj.generatorVpmnCustId());
        TestDb.counter(conn, "USER_571", 1);
        // bj user and group bill ids carry region number 5 right after the leading digit, with the
        // counter in the remaining digits.
        assertEquals(45000000000001L, bj.generatorUserId("571"));
        TestDb.counter(conn, "ACCT", 1);
        assertEquals(30000000000001L, bj.generatorAcctId());
        TestDb.counter(conn, "GROUP_BILL", 1);
        assertEquals(95000000001L, bj.generatorGroupBillId("571"));
        TestDb.counter(conn, "VPMN_GROUP", 1);
        // VPMN group ids start with the region id 571, followed by the counter in seven digits.
        assertEquals(5710000001L, bj.generatorVpmnGroupId("571"));
        TestDb.counter(conn, "ORDER_CODE", 42);
        // Order codes are the region id, then 14 digits, then B, then the counter in eight digits.
        assertTrue(bj.generatorOrderCode("571").matches("571[0-9]{14}B00000042"));
    }

    @Test
    public void gzNumberingByRegion() throws Exception
    {
        ISNUtil gz = new com.ai.common.provider.gz.util.SNUtilImpl();
        TestDb.counter(conn, "CUSTOMER_571", 1);
        // gz counters are kept per region, and the region number is written in two digits (05),
        // leaving one digit less for the counter than in bj.
        assertEquals(21050000000001L, gz.generatorPersonCustId("571"));
        assertEquals(23050000000002L, gz.generatorGroupCustId("571"));
        TestDb.counter(conn, "USER_571", 1);
        assertEquals(40500000000001L, gz.generatorUserId("571"));
        TestDb.counter(conn, "ACCT_571", 1);
        assertEquals(30500000000001L, gz.generatorAcctId("571"));
        TestDb.counter(conn, "GROUP_BILL", 1);
        assertEquals(90500000001L, gz.generatorGroupBillId("571"));
        TestDb.counter(conn, "AM_PAYMENT", 7);
        // The expected tail reads as the counter 7 in eight digits followed by region number 5.
        // 100000000 no longer fits in eight digits and fails with BAS0000018.
        assertTrue(gz.generatorPaymentId("571").matches("[0-9]{14}A000000075"));
        TestDb.counter(conn, "AM_PAYMENT", 100000000);
        assertFails("BAS0000018", () -> gz.generatorPaymentId("571"));
    }

    @Test
    public void lnNumberingByRegion() throws Exception
    {
        ISNUtil ln = new com.ai.common.provider.ln.util.SNUtilImpl();
        TestDb.counter(conn, "CUSTOMER_571", 5);
        assertEquals(24050000000005L, ln.generatorVpmnCustId("571"));
        TestDb.counter(conn, "USER_571", 7);
        assertEquals(40500000000007L, ln.generatorUserId("571"));
        TestDb.counter(conn, "ORDER_CODE", 99999999);
        // 99999999 is the last eight-digit counter; the next call takes 100000000 and fails with
        // BAS0000017.
        assertTrue(ln.generatorOrderCode("571").matches("571[0-9]{14}B99999999"));
        assertFails("BAS0000017", () -> ln.generatorOrderCode("571"));
    }

    @Test
    public void shNumberingKeepsTheRegionInTheLastDigit() throws Exception
    {
        ISNUtil sh = new com.ai.common.provider.sh.util.SNUtilImpl();
        TestDb.counter(conn, "USER_571", 123);
        // sh puts the counter 123 first and region number 5 last. 574 has region number 12, which
        // does not fit one digit, so it is refused.
        assertEquals(40000000001235L, sh.generatorUserId("571"));
        assertFails("region_number必须在0-9", () -> sh.generatorUserId("574"));
        TestDb.counter(conn, "ACCT", 42);
        // The sh account id has 11 digits and no region part.
        assertEquals(30000000042L, sh.generatorAcctId());
        TestDb.counter(conn, "CUSTOMER", 57);
        assertEquals(23000000000057L, sh.generatorGroupCustId());
    }

    @Test
    public void customerTypeFromCustomerId() throws Exception
    {
        ISNUtil bj = ProviderLoader.getSNUtilInstance();
        // The second digit of a new id gives the type, so 23... is 3 and 25... has no type. Short
        // ids are old ids looked up under M in the cache servers: 88888 gives 2, and 99999 is
        // missing there.
        assertEquals(3, bj.getCustTypeByCustomerId(23000000000057L));
        assertFails("根据客户ID:25000000000001,无法获得客户类型", () -> bj.getCustTypeByCustomerId(25000000000001L));
        assertEquals(2, bj.getCustTypeByCustomerId(88888L));
        assertFails("客户ID:99999,是老系统ID,但是无法获得客户类型", () -> bj.getCustTypeByCustomerId(99999L));
    }
}
