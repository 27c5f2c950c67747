/*
 * Read-only view of a BS_STATIC_DATA row, implemented by BOBsStaticDataBean.
 */
package com.ai.common.ivalues;

/**
 * BS_STATIC_DATA: 静态数据
 */
public interface IBOBsStaticDataValue
{
    public String getCodeType();

    public String getCodeValue();

    public String getCodeName();
}
