/*
 * Carries one BS_STATIC_DATA row of code type, code value and code name, filled by
 * BaseDAOImpl.getAllBsStaticData and read through IBOBsStaticDataValue.
 */
package com.ai.common.bo;

import com.ai.common.ivalues.IBOBsStaticDataValue;

/**
 * BS_STATIC_DATA: 静态数据
 */
public class BOBsStaticDataBean implements IBOBsStaticDataValue
{
    private String codeType;
    private String codeValue;
    /**
     * Name text for codeValue within codeType; none of the three fields is checked for null.
     */
    private String codeName;

    public String getCodeType()
    {
        return codeType;
    }

    public void setCodeType(String codeType)
    {
        this.codeType = codeType;
    }

    public String getCodeValue()
    {
        return codeValue;
    }

    public void setCodeValue(String codeValue)
    {
        this.codeValue = codeValue;
    }

    public String getCodeName()
    {
        return codeName;
    }

    public void setCodeName(String codeName)
    {
        this.codeName = codeName;
    }
}
