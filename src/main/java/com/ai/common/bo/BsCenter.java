/*
 * Carries one BS_CENTER row and, unlike the other beans, has no value interface, so
 * BaseDAOImpl.getAllBsCenter returns the bean type itself.
 */
package com.ai.common.bo;

/**
 * BS_CENTER: 地州、中心与地州代号
 */
public class BsCenter
{
    private String regionId;
    private String center;
    /**
     * Filled with getLong, so a NULL REGION_NUMBER becomes 0.
     */
    private long regionNumber;

    public String getRegionId()
    {
        return regionId;
    }

    public void setRegionId(String regionId)
    {
        this.regionId = regionId;
    }

    public String getCenter()
    {
        return center;
    }

    public void setCenter(String center)
    {
        this.center = center;
    }

    public long getRegionNumber()
    {
        return regionNumber;
    }

    public void setRegionNumber(long regionNumber)
    {
        this.regionNumber = regionNumber;
    }
}
