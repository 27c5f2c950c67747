/*
 * Read-only view of a BS_PARA_DETAIL row, implemented by BOBsParaDetailBean.
 */
package com.ai.common.ivalues;

/**
 * BS_PARA_DETAIL: 参数明细
 */
public interface IBOBsParaDetailValue
{
    public String getParaType();

    public String getParaCode();

    public String getParaValue();
}
