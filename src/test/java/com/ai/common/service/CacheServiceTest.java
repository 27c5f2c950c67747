/*
 * Checks the district and HLR caches and the base, resource and common services against one set of
 * rows written once in setUp. The cache tests go through CacheFactory, which builds each cache on
 * its first get and keeps it, so every row must be present before any test runs. The services are
 * fetched from ServiceFactory by interface. The last test also writes a user into the cache
 * servers through CommonSV and reads it back through CenterUtil and CauQuery.
 */
package com.ai.common.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ai.appframe2.complex.cache.CacheFactory;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.TestDb;
import com.ai.common.bo.ResNumHlr;
import com.ai.common.cache.DistrictCacheImpl;
import com.ai.common.cache.ResNumHlrCacheImpl;
import com.ai.common.cau.query.CauQuery;
import com.ai.common.ivalues.IBOBsDistrictValue;
import com.ai.common.provider.ProviderLoader;
import com.ai.common.service.base.interfaces.IBaseSV;
import com.ai.common.service.base.interfaces.ICommonSV;
import com.ai.common.service.res.interfaces.IResSV;

import java.sql.Connection;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** DistrictCacheImpl, ResNumHlrCacheImpl, BaseSVImpl, ResSVImpl, CommonSVImpl. */
public class CacheServiceTest
{
    private static Connection conn;

    @BeforeClass
    public static void setUp() throws Exception
    {
        conn = TestDb.open();
        // The districts form a tree: 1 is the root, 10 and 11 sit under it with regions 571 and
        // 572, and 100 sits under 10. The center and region-number columns of 10 and 11 match the
        // BS_CENTER rows below.
        TestDb.insert(conn, "BS_DISTRICT", new Object[]{new Long(1), null, new Long(1), null, null, null});
        TestDb.insert(conn, "BS_DISTRICT", new Object[]{new Long(10), "571", new Long(2), new Long(1), "C1", new Long(5)});
        TestDb.insert(conn, "BS_DISTRICT", new Object[]{new Long(11), "572", new Long(2), new Long(1), "C1", new Long(6)});
        TestDb.insert(conn, "BS_DISTRICT", new Object[]{new Long(100), null, new Long(3), new Long(10), null, null});
        TestDb.insert(conn, "RES_NUM_HLR", new Object[]{"1380571", "571"});
        TestDb.insert(conn, "RES_NUM_HLR", new Object[]{"1380572", "572"});
        TestDb.insert(conn, "BS_I18N_RESOURCE", new Object[]{"JAVA", TestDb.LOCALE, "K1", "java text"});
        TestDb.insert(conn, "BS_I18N_RESOURCE", new Object[]{"JS", TestDb.LOCALE, "K1", "js text"});
        // This row belongs to another locale and must not appear in either i18n map.
        TestDb.insert(conn, "BS_I18N_RESOURCE", new Object[]{"JS", "xx_YY", "K2", "other locale"});
        TestDb.insert(conn, "BS_STATIC_DATA", new Object[]{"SEX", "1", "male"});
        TestDb.insert(conn, "BS_PARA_DETAIL", new Object[]{"SYS", "TIMEOUT", "30"});
        TestDb.insert(conn, "BS_FTP", new Object[]{"F1", "localhost", new Integer(21), "crm", "pw"});
        TestDb.insert(conn, "BS_FTP_PATH", new Object[]{"P1", "F1", "/in"});
        TestDb.insert(conn, "BS_CENTER", new Object[]{"571", "C1", new Long(5)});
        TestDb.insert(conn, "BS_CENTER", new Object[]{"572", "C1", new Long(6)});
    }

    /**
     * Reads the id of a cache entry, which CacheFactory returns typed as Object.
     */
    private static long id(Object district)
    {
        return ((IBOBsDistrictValue)district).getDistrictId();
    }

    @Test
    public void districtCache() throws Exception
    {
        // The regions under the province are 10 and 11, and the only county under 10 is 100.
        IBOBsDistrictValue[] regions = (IBOBsDistrictValue[])CacheFactory.get(DistrictCacheImpl.class, DistrictCacheImpl.PROVINCE_INCLUDE_REGION_PREFIX_KEY);
        assertEquals(2, regions.length);
        IBOBsDistrictValue[] counties = (IBOBsDistrictValue[])CacheFactory.get(DistrictCacheImpl.class, DistrictCacheImpl.REGION_INCLUDE_COUNTY_PREFIX_KEY + "10");
        assertEquals(1, counties.length);
        assertEquals(100, counties[0].getDistrictId());
        assertEquals(100, id(CacheFactory.get(DistrictCacheImpl.class, DistrictCacheImpl.ALL_DISTRICT_DETAIL_PREFIX_KEY + "100")));
        // A bare region id such as 572 is also a key; it gives the district row of that region.
        assertEquals(11, id(CacheFactory.get(DistrictCacheImpl.class, "572")));
        // The full list holds all four districts, including the root and the county.
        assertEquals(4, ((Object[])CacheFactory.get(DistrictCacheImpl.class, DistrictCacheImpl.ALL_DISTRICT_LIST_PREFIX_KEY)).length);
        // These keys carry the same mappings as BsCenterCacheImpl: region to center, center to its
        // regions in order, region number to region, region to number, all centers and all
        // regions.
        assertEquals("C1", CacheFactory.get(DistrictCacheImpl.class, DistrictCacheImpl.RC + "571"));
        assertEquals(Arrays.asList(new String[]{"571", "572"}), CacheFactory.get(DistrictCacheImpl.class, DistrictCacheImpl.CR + "C1"));
        assertEquals("572", CacheFactory.get(DistrictCacheImpl.class, DistrictCacheImpl.NR + "6"));
        assertEquals(new Long(5), CacheFactory.get(DistrictCacheImpl.class, DistrictCacheImpl.RN + "571"));
        assertEquals(Collections.singletonList("C1"), CacheFactory.get(DistrictCacheImpl.class, DistrictCacheImpl.AC));
        assertEquals(Arrays.asList(new String[]{"571", "572"}), CacheFactory.get(DistrictCacheImpl.class, DistrictCacheImpl.AR));
    }

    @Test
    public void resNumHlrCache() throws Exception
    {
        assertEquals("572", CacheFactory.get(ResNumHlrCacheImpl.class, "1380572"));
        // An unknown head number gives null, not an exception.
        assertNull(CacheFactory.get(ResNumHlrCacheImpl.class, "1380573"));
    }

    @Test
    public void baseService() throws Exception
    {
        IBaseSV baseSV = (IBaseSV)ServiceFactory.getService(IBaseSV.class);
        // Each i18n map holds only the rows of its own type and of the given locale.
        assertEquals(Collections.singletonMap("K1", "java text"), baseSV.getJavaI18nResource(TestDb.LOCALE));
        assertEquals(Collections.singletonMap("K1", "js text"), baseSV.getJsI18nResource(TestDb.LOCALE));
        assertEquals("male", baseSV.getAllBsStaticData()[0].getCodeName());
        assertEquals(4, baseSV.getAllBsDistrict().length);
        assertEquals(21, baseSV.getAllBsFtp()[0].getPort());
        assertEquals("/in", baseSV.getAllBsFtpPath()[0].getPath());
        assertEquals("30", baseSV.getAllBsParaDetail()[0].getParaValue());
        // Index 1 is the second center row, 572, whose region number is 6.
        assertEquals(6, baseSV.getAllBsCenter()[1].getRegionNumber());
    }

    @Test
    public void resService() throws Exception
    {
        ResNumHlr[] hlrs = ((IResSV)ServiceFactory.getService(IResSV.class)).getAllResNumHlr();
        assertEquals(2, hlrs.length);
        assertEquals("1380571", hlrs[0].getHeadnum());
        assertEquals("571", hlrs[0].getRegionId());
    }

    @Test
    public void commonServiceTakesRegionsInTurnAndKeepsUsersInTheCacheServers() throws Exception
    {
        ICommonSV commonSV = (ICommonSV)ServiceFactory.getService(ICommonSV.class);
        // The expected turns follow the counter modulo the two regions [571, 572]: 1 gives 572, 2
        // gives 571 and 3 gives 572.
        TestDb.counter(conn, "USER_RR", 1);
        assertEquals("572", commonSV.getRegionIdByNewUser());
        assertEquals("571", commonSV.getRegionIdByNewUser());
        assertEquals("572", commonSV.getRegionIdByNewUser());
        // 3000000001 is beyond the int range. Being odd, it still picks 572, which holds only if
        // the turn is taken without narrowing to int, where the value would be negative.
        TestDb.counter(conn, "USER_RR", 3000000001L);
        assertEquals("572", commonSV.getRegionIdByNewUser());

        // putNewUser stores the number in the cache servers, where CenterUtil then finds its
        // region. deleteOldUser removes the B-prefixed key again.
        commonSV.putNewUser("13900000099", "572");
        assertEquals("572", ProviderLoader.getCenterUtilInstance().getRegionIdByBillId("13900000099"));
        commonSV.deleteOldUser("13900000099");
        assertNull(CauQuery.getInstance().get("B13900000099"));
    }
}
