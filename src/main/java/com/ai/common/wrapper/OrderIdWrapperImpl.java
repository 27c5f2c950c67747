/*
 * Turns a generated order id into a region-prefixed one by multiplying the current center's
 * numeric region id by 10^11 and adding the original id.
 */
package com.ai.common.wrapper;

import com.ai.appframe2.complex.center.CenterFactory;
import com.ai.appframe2.complex.tab.id.IIdGeneratorWrapper;

import org.apache.commons.lang.StringUtils;

public class OrderIdWrapperImpl implements IIdGeneratorWrapper
{

    public long wrapper(long oldOrderId)
    {
        String regionId = CenterFactory.getCenterInfo().getRegion();
        if (StringUtils.isBlank(regionId))
        {
            throw new RuntimeException("当前中心中的RegionId为空");
        }
        // A region id that is not numeric makes parseLong throw NumberFormatException.
        long regionNumber = Long.parseLong(CenterFactory.getCenterInfo().getRegion());
        // 每个地市独立编号
        long id = regionNumber * 100000000000L;
        id += oldOrderId;

        return id;
    }

}
