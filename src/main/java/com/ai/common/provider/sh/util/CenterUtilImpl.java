/*
 * Resolves the region that a bill, user, order or VPMN group belongs to, and maps between region
 * IDs, region numbers and centers. Some IDs carry the region in their own digits and are cut apart
 * directly. Others are looked up through CauQuery under a one-letter prefix ("B", "W", "U").
 * Region and center mappings come from CacheFactory, keyed by the class returned by classForName
 * and by prefixes such as "RC_", "NR_" or "AR_". The cross-region checks build on
 * getRegionIdByBillId and the current center's region from CenterFactory. Methods that throw "Not
 * support" perform no lookup and always fail.
 */
package com.ai.common.provider.sh.util;

import com.ai.appframe2.complex.cache.CacheFactory;
import com.ai.appframe2.complex.center.CenterFactory;
import com.ai.common.cau.query.CauQuery;
import com.ai.common.util.ExceptionUtil;
import com.ai.common.util.TransferBean;
import com.ai.common.util.interfaces.ICenterUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CenterUtilImpl implements ICenterUtil
{

    /**
     * 通过币帐ID获得当前币帐属于哪一个区域
     * 
     * @param billId
     *            String 币帐ID
     * @return String RegionId
     * @throws Exception
     */
    public String getRegionIdByBillId(String billId) throws Exception
    {
        String rtn = null;
        // A blank ID is reported through ExceptionUtil with code BAS0000002 before any lookup is
        // made.
        if (StringUtils.isBlank(billId))
            ExceptionUtil.throwBusinessException("BAS0000002");

        // 返回已经在老库中拆分好的区域ID
        String regionId = (String) CauQuery.getInstance().get("B" + billId);
        // The "B" key is tried first, and the "W" key only when that result is blank; for bill ID
        // "1000" the keys are "B1000" and then "W1000". If both are blank, code BAS0000004 is
        // raised with the bill ID.
        if (StringUtils.isBlank(regionId))
        { // 如果没有拆分好，那么再按W前缀查找
            regionId = (String) CauQuery.getInstance().get("W" + billId);
            // 币帐ID与区域ID的关系在老库找不到，那么就报错
            if (StringUtils.isBlank(regionId))
                ExceptionUtil.throwBusinessException("BAS0000004", billId);
        }
        rtn = regionId;
        return rtn;
    }

    /**
     * 通过客户ID获得当前客户属于哪一个区域
     * 
     * @param custId
     *            long 客户ID
     * @return String RegionId 区域ID
     * @throws Exception
     */
    public String getRegionIdByCustId(long custId) throws Exception
    {
        throw new Exception("Not support getRegionIdByCustId");
    }

    /**
     * 通过帐户ID获得当前帐户属于哪一个区域
     * 
     * @param acctId
     *            long 帐户ID
     * @return String RegionId 区域ID
     * @throws Exception
     */
    public String getRegionIdByAcctId(long acctId) throws Exception
    {
        throw new Exception("Not support getRegionIdByAcctId");
    }

    /**
     * 通过用户ID获得当前用户属于哪一个区域
     * <p>
     * 如: 询问一个用户是属于哪个区域,如果该用户为新系统建立的用户就通过规则获取，否则获取老用户所在区域
     * </p>
     * 返回应该是:
     * <ul>
     * <li>新的：14位用户ID，取第14位作为区域代号换算成区域ID</li>
     * <li>老的：从老库中查询用户对应的区域ID</li>
     * </ul>
     * 
     * @param userId
     *            long
     * @return String RegionId 区域ID
     * @throws Exception
     */
    public String getRegionIdByUserId(long userId) throws Exception
    {
        String rtn = null;
        // The decimal length of the ID picks the path: a 14-digit ID carries its region number in
        // its last digit, and any other ID is looked up in CauQuery under "U" plus the ID.
        int len = String.valueOf(userId).length();
        if (len == 14)
        {
            // Index 13 is the fourteenth and last digit; for 10000000000003 it is "3", which
            // getRegionIdByRegionNumber turns into a region ID through the "NR_3" cache entry.
            String tmp = StringUtils.substring(String.valueOf(userId), 13, 14);
            rtn = getRegionIdByRegionNumber(new Long(tmp));
        }
        else
        {
            String regionId = (String) CauQuery.getInstance().get("U" + userId);
            // A blank result means the ID is neither 14 digits long nor known to CauQuery, and a
            // plain Exception is thrown.
            if (StringUtils.isBlank(regionId))
                throw new Exception("用户ID:" + userId + ",不是新系统ID,也不是老系统ID");
            rtn = regionId;
        }
        return rtn;
    }

    /**
     * 通过VPMN集团客户ID获得当前客户ID 所属区域。
     * 
     * @param vpmnGroupId
     *            long
     * @return String
     * @throws Exception
     */
    public String getRegionIdByVpmnGroupId(long vpmnGroupId) throws Exception
    {
        // 采用截取ID的前三位作为区域ID
        return StringUtils.substring(String.valueOf(vpmnGroupId), 0, 3);
    }

    /**
     * 通过订单编号获得当前订单属于哪一个区域
     * 
     * @param orderCode
     *            String
     * @return String
     * @throws Exception
     */
    public String getRegionIdByOrderCode(String orderCode) throws Exception
    {
        String rtn = null;
        // String.valueOf turns a null code into "null", which has four characters, so null is
        // handled by the length check rather than by a NullPointerException.
        String orderCodeStr = String.valueOf(orderCode);

        if (orderCodeStr.length() != 26)
            ExceptionUtil.throwBusinessException("BAS0000015", orderCodeStr);

        // The region ID is the first three characters of the 26-character code.
        rtn = StringUtils.substring(orderCodeStr, 0, 3);
        return rtn;
    }

    /**
     * 通过实时缴费编号获得当前实时缴费属于哪一个区域
     * 
     * @param paymentId
     *            String
     * @return String
     * @throws Exception
     */
    public String getRegionIdByPaymentId(String paymentId) throws Exception
    {
        throw new Exception("Not support getRegionIdByPaymentId");
    }

    /**
     * 通过订单ID获得订单中ID中所带的的区域ID
     * 
     * @param orderId
     *            long
     * @return String
     * @throws Exception
     */
    public String getRegionIdByOrderId(long orderId) throws Exception
    {
        // 订单ID必须是14位，否则报错
        String orderIdStr = String.valueOf(orderId);
        // The check is on decimal length; for positive IDs this admits only 10000000000000 to
        // 99999999999999.
        if (orderIdStr.length() != 14)
        {
            ExceptionUtil.throwBusinessException("BAS0000217", "14");
        }
        // 订单ID前三位为区域ID，去掉后11位就得到了区域ID
        long region = orderId / 100000000000L;
        // Dividing by 10^11 drops the last 11 digits and leaves the first three, so 21012345678901
        // / 100000000000 = 210.
        return String.valueOf(region);
    }

    /**
     * 获得币帐ID所在的区域是否跨域。<br>
     * 如果有一笔是跨域，返回true，否则false
     * 
     * @param billId
     *            String[]
     * @return boolean
     * @throws Exception
     */
    public boolean isCrossByBillId(String[] billId) throws Exception
    {
        boolean rtn = false;
        // A null array returns false. An empty array goes to the multi-bill branch, finds no
        // regions and also returns false.
        if (billId != null)
        {
            if (billId.length == 1) // 一个币帐
            {
                String regionId = getRegionIdByBillId(billId[0]);
                // A single bill is cross-region when its region differs, ignoring case, from the
                // current center's region.
                if (!CenterFactory.getCenterInfo().getRegion().equalsIgnoreCase(regionId))
                {
                    rtn = true;
                }
            }
            else
            // 多个币帐
            {
                // With several bills only the number of distinct regions matters, and the current
                // center is not consulted, so two bills that both belong to one other region give
                // false. A failed lookup for any bill propagates out of this method.
                HashMap distinct = new HashMap();
                for (int i = 0; i < billId.length; i++)
                {
                    // 获得多个币帐ID的区域，如果存在不是一样的，就表示是跨域了。
                    String regionId = getRegionIdByBillId(billId[i]);
                    distinct.put(regionId, regionId);
                }
                // 如果比较的结果大于1，表示不止有一个区域编码
                if (distinct.size() > 1)
                    rtn = true;
            }
        }
        return rtn;
    }

    /**
     * 区域编码是否跨域。<br>
     * 如果有一笔是跨域，返回true，否则false
     * 
     * @param regionId
     *            String[]
     * @return boolean
     * @throws Exception
     */
    public boolean isCrossByRegionId(String[] regionId) throws Exception
    {
        boolean rtn = false;
        if (regionId != null)
        {
            if (regionId.length == 1) // 一个区域编码
            {
                // A single region ID is compared with the current center's region, ignoring case.
                if (!CenterFactory.getCenterInfo().getRegion().equalsIgnoreCase(regionId[0]))
                {
                    rtn = true;
                }
            }
            else
            // 多个区域编码
            {
                // Several IDs are de-duplicated as exact map keys, so ["210","210"] gives false
                // and ["210","220"] gives true.
                HashMap distinct = new HashMap();
                for (int i = 0; i < regionId.length; i++)
                {
                    // 比较区域编码，如果存在不是一样的，就表示是跨域了。
                    distinct.put(regionId[i], regionId[i]);
                }
                // 如果比较的结果大于1，表示不止有一个区域编码
                if (distinct.size() > 1)
                    rtn = true;
            }
        }
        return rtn;
    }

    /**
     * 通过币帐ID判断是否是本省币帐
     * 
     * @param billId
     *            String
     * @return boolean
     * @throws Exception
     */
    public boolean isSelfBillId(String billId) throws Exception
    {
        boolean rtn = false;
        try
        {
            // Only the success of the lookup matters, and the returned region is discarded. Any
            // exception, including the one raised for a blank ID, becomes false.
            getRegionIdByBillId(billId);
            rtn = true;
        }
        catch (Exception ex)
        { // 如果不是本省，getRegionIdByBillId()会抛出异常，我们将异常忽略，并且返回false即可。
            rtn = false;
        }
        return rtn;
    }

    /**
     * 获得中心编码 通过区域编码。
     * 
     * @param regionId
     *            String
     * @return String 中心编码
     * @throws Exception
     */
    public String getCenterByRegionId(String regionId) throws Exception
    {
        // Center codes are cached under "RC_" plus the region ID; for region "210" the key is
        // "RC_210".
        return (String) CacheFactory.get(classForName("com.ai.common.cache.BsCenterCacheImpl"), "RC_" + regionId);
    }

    /**
     * 获得区域编码对应的区域代号
     * 
     * @param regionId
     *            String
     * @return Long 代号
     * @throws Exception
     */
    public Long getRegionNumberByRegionId(String regionId) throws Exception
    {
        // Region numbers are stored under "RN_", and getRegionIdByRegionNumber reads the reverse
        // mapping under "NR_".
        return (Long) CacheFactory.get(classForName("com.ai.common.cache.BsCenterCacheImpl"), "RN_" + regionId);
    }

    /**
     * 获得区域编码 通过区域代号
     * 
     * @param regionNumber
     *            Long 区域代号
     * @return String 区域编码
     * @throws Exception
     */
    public String getRegionIdByRegionNumber(Long regionNumber) throws Exception
    {
        // regionNumber.toString() is called directly, so a null region number throws
        // NullPointerException.
        return (String) CacheFactory.get(classForName("com.ai.common.cache.BsCenterCacheImpl"), "NR_"
                + regionNumber.toString());
    }

    /**
     * 通过中心编码获得该中心的区域编码集合。
     * 
     * @param center
     *            String
     * @return String[] 区域编码[]
     * @throws Exception
     */
    public String[] getRegionIdsByCenter(String center) throws Exception
    {
        List list = (List) CacheFactory.get(classForName("com.ai.common.cache.BsCenterCacheImpl"), "CR_" + center);
        // The cached list is copied into a String array, so its elements must be Strings or
        // toArray throws ArrayStoreException.
        return (String[]) list.toArray(new String[0]);
    }

    /**
     * 获得所有中心编码的集合
     * 
     * @return String[] 中心编码[]
     * @throws Exception
     */
    public String[] getAllCenter() throws Exception
    {
        // The "AC_" and "AR_" keys have no suffix; each names one list covering all centers or all
        // regions.
        List list = (List) CacheFactory.get(classForName("com.ai.common.cache.BsCenterCacheImpl"), "AC_");
        return (String[]) list.toArray(new String[0]);
    }

    /**
     * 获得所有区域编码的集合
     * 
     * @return String[] 区域编码[]
     * @throws Exception
     */
    public String[] getAllRegionIds() throws Exception
    {
        List list = (List) CacheFactory.get(classForName("com.ai.common.cache.BsCenterCacheImpl"), "AR_");
        return (String[]) list.toArray(new String[0]);
    }

    /**
     * 通过币帐ID获得当前币帐在date日的时候属于哪一个区域
     * 
     * @param billId
     *            String
     * @param date
     *            Date
     * @return String
     * @throws Exception
     */
    public String getRegionIdByBillId(String billId, Date date) throws Exception
    {
        // Like the other date-based variants, this always throws, whatever the arguments.
        throw new Exception("Not support getRegionIdByBillId(String billId,Date date)");
    }

    /**
     * 通过客户ID获得当前客户在date日的时候属于哪一个区域
     * 
     * @param custId
     *            long
     * @param date
     *            Date
     * @return String
     * @throws Exception
     */
    public String getRegionIdByCustId(long custId, Date date) throws Exception
    {
        throw new Exception("Not support getRegionIdByBillId(String billId,Date date)");
    }

    /**
     * 通过帐户ID获得当前帐户在date日的时候属于哪一个区域
     * 
     * @param acctId
     *            long
     * @param date
     *            Date
     * @return String
     * @throws Exception
     */
    public String getRegionIdByAcctId(long acctId, Date date) throws Exception
    {
        throw new Exception("Not support getRegionIdByAcctId(long acctId, Date date)");
    }

    /**
     * 通过用户ID获得当前用户在date日的时候属于哪一个区域
     * 
     * @param userId
     *            long
     * @param date
     *            Date
     * @return String
     * @throws Exception
     */
    public String getRegionIdByUserId(long userId, Date date) throws Exception
    {
        throw new Exception("Not support getRegionIdByUserId(long userId, Date date)");
    }

    /**
     * 对一个搬家用户设置它的过渡bean
     * 
     * @param centerType
     *            String 中心标识
     * @param currentCycle
     *            TransferBean 当前账期的过渡表bean
     * @param nextCycle
     *            TransferBean 下一账期的过渡表bean
     * @throws Exception
     */
    public void setTransferBean2Cau(String centerType, TransferBean currentCycle, TransferBean nextCycle)
            throws Exception
    {
        // Always throws, so no transfer data is ever stored.
        throw new Exception(
                "Not support setTransferBean2Cau(String centerType, TransferBean currentCycle, TransferBean nextCycle)");
    }

    // 按类名加载缓存实现类
    static Class classForName(String className)
    {
        try
        {
            // ClassNotFoundException is rethrown as NoClassDefFoundError, an Error, so the public
            // methods need not handle a checked exception when the cache class is missing.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
