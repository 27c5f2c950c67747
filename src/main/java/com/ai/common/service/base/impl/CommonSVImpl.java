/*
 * Picks a region for each new user and keeps a cluster-wide cache entry mapping a bill id to its
 * region.
 */
package com.ai.common.service.base.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.common.cau.query.CauQuery;
import com.ai.common.service.base.interfaces.ICommonSV;
import com.ai.common.util.CenterUtil;

public class CommonSVImpl implements ICommonSV {

    /* (非 Javadoc)
     * @see com.ai.common.service.base.interfaces.ICommonSV#getRegionIdByNewUser()
     */
    public String getRegionIdByNewUser() throws Exception {
        long seq = ServiceManager.getIdGenerator().getNewId("USER_RR").longValue(); 
        String[] allRegionIds = CenterUtil.getAllRegionIds();
        // The sequence modulo the region count cycles through regions in turn: with 3 regions, seq
        // 7 gives index 1. An empty region list makes this throw ArithmeticException.
        int index = (int)(seq%allRegionIds.length);
        return allRegionIds[index];
    }
    public void putNewUser(String billId ,String regionId) throws Exception {
        // Bill ids are stored under a "B" prefix, the same key deleteOldUser removes.
        CauQuery.getInstance().setKeyAndValue2AllServerWithException("B"+billId,regionId);
    }
    public void deleteOldUser(String billId) throws Exception {
        CauQuery.getInstance().delete2AllServerWithException("B"+billId);
    }

}
