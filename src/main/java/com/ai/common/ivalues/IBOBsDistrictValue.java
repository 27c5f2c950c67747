/*
 * Read-only view of a district row; BOBsDistrictBean implements it and adds the setters that
 * BaseDAOImpl fills.
 */
package com.ai.common.ivalues;

/**
 * BS_DISTRICT: 区域
 */
public interface IBOBsDistrictValue
{
    public long getDistrictId();

    public String getRegionId();

    public long getDistrictTypeId();

    public long getParentDistrictId();

    public String getCenterInfoCode();

    public long getDistrictTwoNumber();
}
