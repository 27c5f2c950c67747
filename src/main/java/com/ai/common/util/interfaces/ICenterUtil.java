/*
 * Declares lookups from customer, account, user, order, payment and group identifiers to a region
 * id, conversions between region ids, region numbers and centers, and checks over arrays of bill
 * or region ids. The Date variants take the same identifiers plus a point in time, and
 * setTransferBean2Cau accepts two TransferBean values with a centerType string.
 */
package com.ai.common.util.interfaces;

import com.ai.common.util.TransferBean;

import java.util.Date;

/**
 * 区域、中心工具接口
 */
public interface ICenterUtil
{
    public String getRegionIdByBillId(String billId) throws Exception;

    public String getRegionIdByCustId(long custId) throws Exception;

    public String getRegionIdByAcctId(long acctId) throws Exception;

    public String getRegionIdByUserId(long userId) throws Exception;

    public String getRegionIdByVpmnGroupId(long vpmnGroupId) throws Exception;

    public String getRegionIdByOrderCode(String orderCode) throws Exception;

    public String getRegionIdByPaymentId(String paymentId) throws Exception;

    public String getRegionIdByOrderId(long orderId) throws Exception;

    public boolean isCrossByBillId(String[] billId) throws Exception;

    public boolean isCrossByRegionId(String[] regionId) throws Exception;

    public boolean isSelfBillId(String billId) throws Exception;

    public String getCenterByRegionId(String regionId) throws Exception;

    /**
     * Returns a boxed Long, so an implementation may return null, and callers that unbox it then
     * hit a NullPointerException; CenterUtil passes it on unchanged.
     */
    public Long getRegionNumberByRegionId(String regionId) throws Exception;

    public String getRegionIdByRegionNumber(Long regionNumber) throws Exception;

    public String[] getRegionIdsByCenter(String center) throws Exception;

    public String[] getAllCenter() throws Exception;

    public String[] getAllRegionIds() throws Exception;

    public String getRegionIdByBillId(String billId, Date date) throws Exception;

    public String getRegionIdByCustId(long custId, Date date) throws Exception;

    public String getRegionIdByAcctId(long acctId, Date date) throws Exception;

    public String getRegionIdByUserId(long userId, Date date) throws Exception;

    public void setTransferBean2Cau(String centerType, TransferBean currentCycle, TransferBean nextCycle) throws Exception;
}
