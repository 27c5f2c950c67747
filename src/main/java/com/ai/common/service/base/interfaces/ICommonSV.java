/*
 * Declares the region choice for a new user plus two calls keyed by billId, one of them also
 * taking a regionId.
 */
package com.ai.common.service.base.interfaces;

public interface ICommonSV
{
    /**
     * 新用户按序轮流分到各地州
     */
    public String getRegionIdByNewUser() throws Exception;

    public void putNewUser(String billId, String regionId) throws Exception;

    public void deleteOldUser(String billId) throws Exception;
}
