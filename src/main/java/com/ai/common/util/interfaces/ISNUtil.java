/*
 * Declares generators of new ids, most taking the region id they are issued for, with no-argument
 * overloads for account and customer ids. Ids come back as long, except order codes and payment
 * ids, which are strings.
 */
package com.ai.common.util.interfaces;

/**
 * 编号生成接口
 */
public interface ISNUtil
{
    public long generatorPersonCustId(String regionId) throws Exception;

    public long generatorGroupCustId(String regionId) throws Exception;

    public long generatorFamilyCustId(String regionId) throws Exception;

    public long generatorVpmnCustId(String regionId) throws Exception;

    /**
     * The only reverse call: it takes an existing customer id and returns an int type instead of
     * generating anything.
     */
    public int getCustTypeByCustomerId(long custId) throws Exception;

    public long generatorUserId(String regionId) throws Exception;

    public long generatorAcctId(String regionId) throws Exception;

    public long generatorGroupBillId(String regionId) throws Exception;

    public long generatorVpmnGroupId(String regionId) throws Exception;

    public String generatorOrderCode(String regionId) throws Exception;

    public String generatorPaymentId(String regionId) throws Exception;

    public long generatorAcctId() throws Exception;

    public long generatorPersonCustId() throws Exception;

    public long generatorGroupCustId() throws Exception;

    public long generatorFamilyCustId() throws Exception;

    public long generatorVpmnCustId() throws Exception;
}
