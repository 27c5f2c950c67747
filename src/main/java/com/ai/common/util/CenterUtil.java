/*
 * Static shortcuts that fetch the provider from ProviderLoader.getCenterUtilInstance on every call
 * and return its answer unchanged, so exceptions and null results pass straight through.
 */
package com.ai.common.util;

import com.ai.common.provider.ProviderLoader;

/**
 * 区域工具，由crm-common.properties配置的CenterUtilImpl实现
 */
public final class CenterUtil
{
    private CenterUtil()
    {
    }

    public static String[] getAllRegionIds() throws Exception
    {
        return ProviderLoader.getCenterUtilInstance().getAllRegionIds();
    }

    public static Long getRegionNumberByRegionId(String regionId) throws Exception
    {
        return ProviderLoader.getCenterUtilInstance().getRegionNumberByRegionId(regionId);
    }
}
