/*
 * Carries one RES_NUM_HLR row pairing a headnum string with a region id, filled by
 * ResDAOImpl.getAllResNumHlr with no interface in between.
 */
package com.ai.common.bo;

/**
 * RES_NUM_HLR: 号段与地州
 */
public class ResNumHlr
{
    private String headnum;
    private String regionId;

    public String getHeadnum()
    {
        return headnum;
    }

    public void setHeadnum(String headnum)
    {
        this.headnum = headnum;
    }

    public String getRegionId()
    {
        return regionId;
    }

    public void setRegionId(String regionId)
    {
        this.regionId = regionId;
    }
}
