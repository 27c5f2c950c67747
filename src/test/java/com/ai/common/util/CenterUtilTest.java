/*
 * Checks the region lookups of the CenterUtilImpl that the loader gives (bj), the keys of
 * BsCenterCacheImpl, and the order-id wrapper. setUp fills BS_CENTER, gives text to two message
 * codes, puts bill and user keys into the cache servers, and makes 571 the current center, which
 * the cross-region checks and the wrapper read. CenterFactory holds that center in static state,
 * so the test that changes it restores 571 in finally.
 */
package com.ai.common.util;

import static com.ai.common.TestDb.assertFails;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ai.appframe2.complex.cache.CacheFactory;
import com.ai.appframe2.complex.center.CenterFactory;
import com.ai.appframe2.complex.center.CenterInfo;
import com.ai.common.TestDb;
import com.ai.common.cache.BsCenterCacheImpl;
import com.ai.common.cau.query.CauQuery;
import com.ai.common.provider.ProviderLoader;
import com.ai.common.util.interfaces.ICenterUtil;
import com.ai.common.wrapper.OrderIdWrapperImpl;

import java.sql.Connection;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** Region lookups of the loaded (bj) CenterUtilImpl, BsCenterCacheImpl, the order-id wrapper. */
public class CenterUtilTest
{
    private static ICenterUtil centerUtil;

    @BeforeClass
    public static void setUp() throws Exception
    {
        Connection conn = TestDb.open();
        TestDb.insert(conn, "BS_CENTER", new Object[]{"571", "C1", new Long(5)});
        TestDb.insert(conn, "BS_CENTER", new Object[]{"572", "C1", new Long(6)});
        TestDb.insert(conn, "BS_CENTER", new Object[]{"573", "C2", new Long(7)});
        // Only these two codes get a text, so failures with other codes are matched on the bare
        // code.
        TestDb.insert(conn, "BS_I18N_RESOURCE", new Object[]{"JAVA", TestDb.LOCALE, "BAS0000004", "{0}不是本省号码"});
        TestDb.insert(conn, "BS_I18N_RESOURCE", new Object[]{"JAVA", TestDb.LOCALE, "BAS0000015", "订单编号{0}长度不是26位"});
        CauQuery cau = CauQuery.getInstance();
        // Bill 571 is found under its B key. 572 has no B key but has a W key, and the old user id
        // 12345678 is kept under a U key.
        cau.setKeyAndValue2AllServerWithException("B13800000571", "571");
        cau.delete2AllServerWithException("B13800000572");
        cau.setKeyAndValue2AllServerWithException("W13800000572", "572");
        cau.setKeyAndValue2AllServerWithException("U12345678", "573");
        CenterFactory.setCenterInfo(new CenterInfo("571"));
        centerUtil = ProviderLoader.getCenterUtilInstance();
    }

    @Test
    public void regionByBillId() throws Exception
    {
        // The group number 95012345678 carries region number 5 after the 9, which BS_CENTER maps
        // to 571. 99012345678 carries 9, which has no region, so it fails like an unknown number.
        assertEquals("571", centerUtil.getRegionIdByBillId("95012345678"));
        assertEquals("571", centerUtil.getRegionIdByBillId("13800000571"));
        assertEquals("572", centerUtil.getRegionIdByBillId("13800000572"));
        // A blank bill id fails with BAS0000002.
        assertFails("BAS0000002", () -> centerUtil.getRegionIdByBillId(" "));
        assertFails("13999999999不是本省号码", () -> centerUtil.getRegionIdByBillId("13999999999"));
        assertFails("99012345678不是本省号码", () -> centerUtil.getRegionIdByBillId("99012345678"));
    }

    @Test
    public void regionByUserId() throws Exception
    {
        // A new user id carries the region number after the leading 4, so 46000000000001 gives 6,
        // which is 572. An id that is neither in that form nor kept under a U key fails.
        assertEquals("572", centerUtil.getRegionIdByUserId(46000000000001L));
        assertEquals("573", centerUtil.getRegionIdByUserId(12345678L));
        assertFails("用户ID:87654321,不是新系统ID,也不是老系统ID", () -> centerUtil.getRegionIdByUserId(87654321L));
        // sh keeps the region number in the last digit
        assertEquals("573", new com.ai.common.provider.sh.util.CenterUtilImpl().getRegionIdByUserId(40000000000017L));
    }

    @Test
    public void regionByVpmnGroupOrderCodeAndOrderId() throws Exception
    {
        // VPMN group ids and order codes start with the region id. An order code must be exactly
        // 26 characters, and the 25-character one fails with the BAS0000015 text.
        assertEquals("572", centerUtil.getRegionIdByVpmnGroupId(5720000001L));
        assertEquals("573", centerUtil.getRegionIdByOrderCode("57320261215120000B00000001"));
        assertFails("订单编号5732026121512000B00000001长度不是26位", () -> centerUtil.getRegionIdByOrderCode("5732026121512000B00000001"));
        // An order id has 14 digits with the region id in front; 13 digits fail.
        assertEquals("571", centerUtil.getRegionIdByOrderId(57100000000123L));
        assertFails("BAS0000217", () -> centerUtil.getRegionIdByOrderId(5710000000012L));
    }

    @Test
    public void crossRegionAgainstTheCurrentCenter() throws Exception
    {
        // Cross means that some bill id resolves to a region other than the current 571.
        // 95012345678 resolves to 571, so pairing it with 571 is not cross.
        assertFalse(centerUtil.isCrossByBillId(new String[]{"13800000571"}));
        assertTrue(centerUtil.isCrossByBillId(new String[]{"13800000572"}));
        assertFalse(centerUtil.isCrossByBillId(new String[]{"13800000571", "95012345678"}));
        assertTrue(centerUtil.isCrossByBillId(new String[]{"13800000571", "13800000572"}));
        assertFalse(centerUtil.isCrossByRegionId(new String[]{"571"}));
        assertTrue(centerUtil.isCrossByRegionId(new String[]{"573"}));
        // 572 shares center C1 with 571 but still counts as cross, so the check compares regions,
        // not centers.
        assertTrue(centerUtil.isCrossByRegionId(new String[]{"571", "572"}));
        // isSelfBillId asks only whether the number belongs to the province, so 572 qualifies even
        // though it is not the current region.
        assertTrue(centerUtil.isSelfBillId("13800000572"));
        assertFalse(centerUtil.isSelfBillId("13999999999"));
    }

    @Test
    public void centerAndRegionNumberMappings() throws Exception
    {
        assertEquals("C1", centerUtil.getCenterByRegionId("572"));
        assertEquals(new Long(7), CenterUtil.getRegionNumberByRegionId("573"));
        assertEquals("572", centerUtil.getRegionIdByRegionNumber(new Long(6)));
        assertArrayEquals(new String[]{"571", "572"}, centerUtil.getRegionIdsByCenter("C1"));
        String[] centers = centerUtil.getAllCenter();
        // The centers are sorted before the comparison, so their order is not checked; regions by
        // center and all region ids are compared in order.
        Arrays.sort(centers);
        assertArrayEquals(new String[]{"C1", "C2"}, centers);
        assertArrayEquals(new String[]{"571", "572", "573"}, CenterUtil.getAllRegionIds());
    }

    @Test
    public void bsCenterCacheKeys() throws Exception
    {
        // The keys are prefixes joined to a region id, a center or a region number. AC and AR take
        // no suffix and give two centers and three regions.
        assertEquals("C2", CacheFactory.get(BsCenterCacheImpl.class, BsCenterCacheImpl.RC + "573"));
        assertEquals(Arrays.asList(new String[]{"573"}), CacheFactory.get(BsCenterCacheImpl.class, BsCenterCacheImpl.CR + "C2"));
        assertEquals("571", CacheFactory.get(BsCenterCacheImpl.class, BsCenterCacheImpl.NR + "5"));
        assertEquals(new Long(6), CacheFactory.get(BsCenterCacheImpl.class, BsCenterCacheImpl.RN + "572"));
        assertEquals(2, ((List)CacheFactory.get(BsCenterCacheImpl.class, BsCenterCacheImpl.AC)).size());
        assertEquals(3, ((List)CacheFactory.get(BsCenterCacheImpl.class, BsCenterCacheImpl.AR)).size());
    }

    @Test
    public void orderIdWrapperPrefixesTheCurrentRegion() throws Exception
    {
        // The wrapper puts the current region id in front of the id padded to 11 digits, so 123
        // becomes 57100000000123, which getRegionIdByOrderId maps back to 571.
        long orderId = new OrderIdWrapperImpl().wrapper(123);
        assertEquals(57100000000123L, orderId);
        assertEquals("571", centerUtil.getRegionIdByOrderId(orderId));
        // An empty current region makes the wrapper fail. The finally block puts 571 back so later
        // tests see the same center.
        CenterFactory.setCenterInfo(new CenterInfo(""));
        try
        {
            assertFails("当前中心中的RegionId为空", () -> new OrderIdWrapperImpl().wrapper(123));
        }
        finally
        {
            CenterFactory.setCenterInfo(new CenterInfo("571"));
        }
    }
}
