/*
 * Holds one BS_DISTRICT row as a mutable bean; BaseDAOImpl.getAllBsDistrict fills it column by
 * column through the setters and hands it out typed as the read-only IBOBsDistrictValue.
 */
package com.ai.common.bo;

import com.ai.common.ivalues.IBOBsDistrictValue;

/**
 * BS_DISTRICT: 区域
 */
public class BOBsDistrictBean implements IBOBsDistrictValue
{
    private long districtId;
    /**
     * Kept as text while the other ids are numbers, matching the String regionId carried by
     * BsCenter and ResNumHlr.
     */
    private String regionId;
    private long districtTypeId;
    /**
     * Primitive long, so a NULL PARENT_DISTRICT_ID read with ResultSet.getLong arrives here as 0
     * rather than null.
     */
    private long parentDistrictId;
    private String centerInfoCode;
    private long districtTwoNumber;

    public long getDistrictId()
    {
        return districtId;
    }

    public void setDistrictId(long districtId)
    {
        this.districtId = districtId;
    }

    public String getRegionId()
    {
        return regionId;
    }

    public void setRegionId(String regionId)
    {
        this.regionId = regionId;
    }

    public long getDistrictTypeId()
    {
        return districtTypeId;
    }

    public void setDistrictTypeId(long districtTypeId)
    {
        this.districtTypeId = districtTypeId;
    }

    public long getParentDistrictId()
    {
        return parentDistrictId;
    }

    public void setParentDistrictId(long parentDistrictId)
    {
        this.parentDistrictId = parentDistrictId;
    }

    public String getCenterInfoCode()
    {
        return centerInfoCode;
    }

    public void setCenterInfoCode(String centerInfoCode)
    {
        this.centerInfoCode = centerInfoCode;
    }

    public long getDistrictTwoNumber()
    {
        return districtTwoNumber;
    }

    public void setDistrictTwoNumber(long districtTwoNumber)
    {
        this.districtTwoNumber = districtTwoNumber;
    }
}
