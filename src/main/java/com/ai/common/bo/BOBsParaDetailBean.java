/*
 * Carries one BS_PARA_DETAIL row of parameter type, code and value as strings, filled by
 * BaseDAOImpl.getAllBsParaDetail and read through IBOBsParaDetailValue.
 */
package com.ai.common.bo;

import com.ai.common.ivalues.IBOBsParaDetailValue;

/**
 * BS_PARA_DETAIL: 参数明细
 */
public class BOBsParaDetailBean implements IBOBsParaDetailValue
{
    private String paraType;
    private String paraCode;
    /**
     * Kept as text whatever the parameter holds; callers convert it themselves.
     */
    private String paraValue;

    public String getParaType()
    {
        return paraType;
    }

    public void setParaType(String paraType)
    {
        this.paraType = paraType;
    }

    public String getParaCode()
    {
        return paraCode;
    }

    public void setParaCode(String paraCode)
    {
        this.paraCode = paraCode;
    }

    public String getParaValue()
    {
        return paraValue;
    }

    public void setParaValue(String paraValue)
    {
        this.paraValue = paraValue;
    }
}
