/*
 * Works out which region, and through it which center, an identifier belongs to. The mapping
 * tables are cached under prefixed keys. Many identifiers carry their region in fixed digits, as
 * made by SNUtilImpl. A 14-digit user id holds the region number in its second digit. An order id
 * holds the region in its first three digits. An order code and a VPMN group id begin with the
 * region id. Ids that do not fit these patterns are looked up in CauQuery under a one-letter
 * prefix. The cache lookups share one lazily loaded cache class held in a static field.
 */
package com.ai.common.provider.bj.util;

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

public class CenterUtilImpl implements ICenterUtil {

    /**
     * A blank bill id throws BAS0000002.
     */
    public String getRegionIdByBillId(String billId) throws Exception {
        String rtn = null;
        if (StringUtils.isBlank(billId)){
            ExceptionUtil.throwBusinessException("BAS0000002");
        }

        char[] billIdCharArray = billId.toCharArray();
        int length = billIdCharArray.length;

        char first = billIdCharArray[0];
        char second = length > 1 ? billIdCharArray[1] : ' ';
        boolean isFirstDigit = Character.isDigit(first);
        int firstIntValue = -1;
        if (isFirstDigit) {
            firstIntValue = Integer.parseInt(String.valueOf(first));
        }


        // This branch handles 11-digit ids that start with 9, the form made by
        // generatorGroupBillId. For example, 95000000123 has region number 5 and is resolved
        // through the "NR_5" cache key.
        if (isFirstDigit && firstIntValue == 9 && Character.isDigit(second) &&
            length == 11) {

            if (billId.length() != 11) {
                ExceptionUtil.throwBusinessException("BAS0000003",
                                                     billId);
            }

            String regionNumber = billId.substring(1, 2);


            String regionId =
                    getRegionIdByRegionNumber(new Long(regionNumber));


            if (StringUtils.isBlank(regionId)) {
                ExceptionUtil.throwBusinessException("BAS0000004",
                                                     billId);
            }

            rtn = regionId;
        } else {
            // Every other id is looked up in CauQuery under "B" + id first, then under "W" + id.
            // If both are blank, BAS0000004 is thrown.
            String regionId =
                    (String)CauQuery.getInstance().get("B" + billId);
            if (StringUtils.isBlank(regionId)) {
                regionId =
                        (String)CauQuery.getInstance().get("W" + billId);
                        if (StringUtils.isBlank(regionId)) {
                            ExceptionUtil.throwBusinessException("BAS0000004",
                                                                 billId);
                        }
            }

            rtn = regionId;
        }

        return rtn;
    }

    public String getRegionIdByCustId(long custId) throws Exception {
        throw new Exception("Not support getRegionIdByCustId");
    }

    public String getRegionIdByAcctId(long acctId) throws Exception {
        throw new Exception("Not support getRegionIdByAcctId");
    }

    public String getRegionIdByUserId(long userId) throws Exception {
        String rtn = null;

        // Only the decimal digit count is checked. For example, 43000000012345 has 14 digits, so
        // its second digit, 3, is the region number that goes to the NR_ cache lookup.
        int len = String.valueOf(userId).length();
        if(len==14){
            String tmp = StringUtils.substring(String.valueOf(userId),1,2);
            rtn = getRegionIdByRegionNumber(new Long(tmp));
        }else{
            String regionId= (String)CauQuery.getInstance().get("U"+userId);
            if(StringUtils.isBlank(regionId)){
                // Ids that are neither 14 digits long nor known to CauQuery under "U" + id throw a
                // plain Exception.
                throw new  Exception("用户ID:"+userId+",不是新系统ID,也不是老系统ID");
            }
            rtn = regionId;
        }

        return rtn;
    }

    public String getRegionIdByVpmnGroupId(long vpmnGroupId) throws Exception {
        // Returns the first three digits. generatorVpmnGroupId builds these ids as the region id
        // followed by seven digits.
        return StringUtils.substring(String.valueOf(vpmnGroupId),0,3);
    }

    public String getRegionIdByOrderCode(String orderCode) throws Exception {
        String rtn = null;
        String orderCodeStr = String.valueOf(orderCode);
        // String.valueOf turns a null order code into the four-character string "null". That fails
        // the 26-character check, like any other wrong length.
        if(orderCodeStr.length() != 26){
            ExceptionUtil.throwBusinessException("BAS0000015",
                                                 orderCodeStr);
        }

        // A 26-character code from generatorOrderCode is a 3-character region id, a 14-digit
        // timestamp, a "B" and 8 digits. The first three characters are the region id.
        rtn = StringUtils.substring(orderCodeStr,0,3);
        return rtn;
    }

    public String getRegionIdByPaymentId(String paymentId) throws Exception {
        throw new Exception("Not support getRegionIdByPaymentId");
    }

    public String getRegionIdByOrderId(long orderId) throws Exception {
        String orderIdStr = String.valueOf(orderId);
        if(orderIdStr.length() != 14){
            ExceptionUtil.throwBusinessException("BAS0000217",
                                                 "14");
        }

        // Integer division by 10^11 keeps the top three of the 14 digits, so 12345678901234 gives
        // "123".
        long region = orderId/100000000000l;
        return String.valueOf(region);
    }

    /**
     * A null array returns false. With one id, the result is true when its region differs from the
     * current center's region, compared ignoring case. With several ids, the result is true only
     * when they span more than one region, and the current region is not consulted. An empty array
     * yields no regions and returns false. An id whose region cannot be resolved propagates the
     * exception.
     */
    public boolean isCrossByBillId(String[] billId) throws Exception {
        boolean rtn = false;
        if(billId != null){
            if(billId.length == 1){
                String regionId = getRegionIdByBillId(billId[0]);
                if(!CenterFactory.getCenterInfo().getRegion().equalsIgnoreCase(regionId)){
                    rtn = true;
                }
            }else{
                // The map is used only as a set of distinct region ids. Its size shows whether
                // more than one region occurs.
                HashMap distinct = new HashMap();
                for(int i=0; i< billId.length; i++){
                    String regionId = getRegionIdByBillId(billId[i]);
                    distinct.put(regionId,regionId);
                }

                if(distinct.size()>1){
                    rtn = true;
                }
            }
        }

        return rtn;
    }

    /**
     * This applies the same rules as isCrossByBillId, but to region ids given directly.
     */
    public boolean isCrossByRegionId(String[] regionId) throws Exception {
        boolean rtn = false;
        if(regionId != null){
            if(regionId.length == 1){
                if(!CenterFactory.getCenterInfo().getRegion().equalsIgnoreCase(regionId[0])){
                    rtn = true;
                }
            }else{
                HashMap distinct = new HashMap();
                for(int i=0; i< regionId.length; i++){
                    distinct.put(regionId[i],regionId[i]);
                }

                if(distinct.size()>1){
                    rtn = true;
                }
            }
        }

        return rtn;
    }

    /**
     * Returns true exactly when getRegionIdByBillId resolves the id. Any exception, including one
     * for a blank id, yields false.
     */
    public boolean isSelfBillId(String billId) throws Exception {
        boolean rtn = false;
        try{
            getRegionIdByBillId(billId);
            rtn = true;
        }catch(Exception ex){
            rtn = false;
        }
        return rtn;
    }

    public String getCenterByRegionId(String regionId) throws Exception {
        // Each cache lookup loads the cache class on first use and stores it in
        // bsCenterCacheImplClass for later calls. The key prefix selects the table: RC_ maps a
        // region to its center, RN_ a region to its number, NR_ a number to its region, CR_ a
        // center to its regions, and AC_ and AR_ list all centers and all regions.
        return (String)CacheFactory.get(bsCenterCacheImplClass == null ? (bsCenterCacheImplClass = loadClass("com.ai.common.cache.BsCenterCacheImpl")) : bsCenterCacheImplClass,"RC_"+regionId);
    }

    public Long getRegionNumberByRegionId(String regionId) throws Exception {
        return (Long)CacheFactory.get(bsCenterCacheImplClass == null ? (bsCenterCacheImplClass = loadClass("com.ai.common.cache.BsCenterCacheImpl")) : bsCenterCacheImplClass, "RN_" + regionId);
    }

    /**
     * Throws NullPointerException on a null region number, because toString is called on it.
     */
    public String getRegionIdByRegionNumber(Long regionNumber) throws Exception{
        return (String)CacheFactory.get(bsCenterCacheImplClass == null ? (bsCenterCacheImplClass = loadClass("com.ai.common.cache.BsCenterCacheImpl")) : bsCenterCacheImplClass, "NR_" + regionNumber.toString());
    }

    public String[] getRegionIdsByCenter(String center) throws Exception {
        List list = (List)CacheFactory.get(bsCenterCacheImplClass == null ? (bsCenterCacheImplClass = loadClass("com.ai.common.cache.BsCenterCacheImpl")) : bsCenterCacheImplClass, "CR_"+center);

        // The cached List is copied into a new String array, so callers cannot change the cached
        // list through the result.
        return (String[]) list.toArray(new String[0]);
    }

    public String[] getAllCenter() throws Exception {
        List list = (List)CacheFactory.get(bsCenterCacheImplClass == null ? (bsCenterCacheImplClass = loadClass("com.ai.common.cache.BsCenterCacheImpl")) : bsCenterCacheImplClass, "AC_");

        return (String[]) list.toArray(new String[0]);
    }

    public String[] getAllRegionIds() throws Exception {
        List list = (List)CacheFactory.get(bsCenterCacheImplClass == null ? (bsCenterCacheImplClass = loadClass("com.ai.common.cache.BsCenterCacheImpl")) : bsCenterCacheImplClass, "AR_");

        return (String[]) list.toArray(new String[0]);
    }

    public String getRegionIdByBillId(String billId,Date date) throws Exception {
        throw new Exception("Not support getRegionIdByBillId(String billId,Date date)");
    }

    public String getRegionIdByCustId(long custId, Date date) throws Exception {
        throw new Exception("Not support getRegionIdByBillId(String billId,Date date)");

    }

    public String getRegionIdByAcctId(long acctId, Date date) throws Exception {
        throw new Exception("Not support getRegionIdByAcctId(long acctId, Date date)");
    }

    public String getRegionIdByUserId(long userId, Date date) throws Exception {
        throw new Exception("Not support getRegionIdByUserId(long userId, Date date)");
    }

    public void setTransferBean2Cau(String centerType,TransferBean currentCycle, TransferBean nextCycle) throws Exception {
        throw new Exception("Not support setTransferBean2Cau(String centerType, TransferBean currentCycle, TransferBean nextCycle)");
    }
    
    /**
     * A missing class is rethrown as NoClassDefFoundError. That is an Error, so it escapes the
     * throws Exception clauses of the lookups that call this.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class bsCenterCacheImplClass;

}
