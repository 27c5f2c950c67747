/*
 * Declares the base service contract: locale-keyed i18n resource maps for Java and for JavaScript,
 * plus whole-table arrays of static data, districts, FTP hosts and paths, parameter details and
 * centers, each loaded in one call.
 */
package com.ai.common.service.base.interfaces;

import com.ai.common.bo.BsCenter;
import com.ai.common.ivalues.IBOBsDistrictValue;
import com.ai.common.ivalues.IBOBsFtpPathValue;
import com.ai.common.ivalues.IBOBsFtpValue;
import com.ai.common.ivalues.IBOBsParaDetailValue;
import com.ai.common.ivalues.IBOBsStaticDataValue;

import java.util.HashMap;

public interface IBaseSV
{

    /**
     * Returns a raw HashMap, so callers must cast keys and values themselves.
     */
    public HashMap getJavaI18nResource(String localInfo) throws Exception;

    public HashMap getJsI18nResource(String localInfo) throws Exception;

    public IBOBsStaticDataValue[] getAllBsStaticData() throws Exception;

    public IBOBsDistrictValue[] getAllBsDistrict() throws Exception;

    public IBOBsFtpValue[] getAllBsFtp() throws Exception;

    public IBOBsFtpPathValue[] getAllBsFtpPath() throws Exception;

    public IBOBsParaDetailValue[] getAllBsParaDetail() throws Exception;

    public BsCenter[] getAllBsCenter() throws Exception;

}
