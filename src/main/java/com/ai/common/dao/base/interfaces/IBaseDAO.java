/*
 * Declares the reads that load configuration tables and i18n text, each returning the full content
 * at call time; BaseDAOImpl answers every call with a fresh query.
 */
package com.ai.common.dao.base.interfaces;

import com.ai.common.bo.BsCenter;
import com.ai.common.ivalues.IBOBsDistrictValue;
import com.ai.common.ivalues.IBOBsFtpPathValue;
import com.ai.common.ivalues.IBOBsFtpValue;
import com.ai.common.ivalues.IBOBsParaDetailValue;
import com.ai.common.ivalues.IBOBsStaticDataValue;

import java.util.HashMap;

public interface IBaseDAO
{
    /**
     * locale is the Locale.toString form, such as en_US, matched exactly against the stored value.
     */
    public HashMap getJavaI18nResource(String locale) throws Exception;

    public HashMap getJsI18nResource(String locale) throws Exception;

    public IBOBsStaticDataValue[] getAllBsStaticData() throws Exception;

    public IBOBsDistrictValue[] getAllBsDistrict() throws Exception;

    public IBOBsFtpValue[] getAllBsFtp() throws Exception;

    public IBOBsFtpPathValue[] getAllBsFtpPath() throws Exception;

    public IBOBsParaDetailValue[] getAllBsParaDetail() throws Exception;

    public BsCenter[] getAllBsCenter() throws Exception;
}
