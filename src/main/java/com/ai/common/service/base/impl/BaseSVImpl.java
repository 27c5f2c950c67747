/*
 * Service-layer access to base business data, where every method gets the IBaseDAO implementation
 * from ServiceFactory and returns the DAO's result unchanged. Two methods return locale-keyed i18n
 * resource maps, one for Java code and one for JavaScript, and the rest return whole arrays of
 * static data, districts, FTP settings, FTP paths, parameter details and centers. No filtering,
 * caching or state is kept here, so any such behaviour comes from the DAO.
 */
package com.ai.common.service.base.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.bo.BsCenter;
import com.ai.common.dao.base.interfaces.IBaseDAO;
import com.ai.common.ivalues.IBOBsDistrictValue;
import com.ai.common.ivalues.IBOBsFtpPathValue;
import com.ai.common.ivalues.IBOBsFtpValue;
import com.ai.common.ivalues.IBOBsParaDetailValue;
import com.ai.common.ivalues.IBOBsStaticDataValue;
import com.ai.common.service.base.interfaces.IBaseSV;

import java.util.HashMap;

/**
 * @Description: 业务基础数据接口
 */

public class BaseSVImpl implements IBaseSV
{
    /**
     * @see com.ai.common.service.base.interfaces.IBaseSV#getJavaI18nResource(String)
     */
    @SuppressWarnings("unchecked")
	public HashMap getJavaI18nResource(String locale) throws Exception
    {
        // The DAO is looked up on every call rather than held in a field, so the class keeps no
        // state between calls.
        IBaseDAO objIBaseDAO = (IBaseDAO)ServiceFactory.getService(IBaseDAO.class);
        return objIBaseDAO.getJavaI18nResource(locale);
        
    }

    /**
     * @see com.ai.common.service.base.interfaces.IBaseSV#getJsI18nResource(String)
     */
    @SuppressWarnings("unchecked")
	public HashMap getJsI18nResource(String locale) throws Exception
    {
        // The locale string is passed through untouched; any handling of a null or unknown locale
        // is left to the DAO.
        IBaseDAO objIBaseDAO = (IBaseDAO)ServiceFactory.getService(IBaseDAO.class);
        return objIBaseDAO.getJsI18nResource(locale);
    }

    /**
     * @see com.ai.common.service.base.interfaces.IBaseSV#getAllBsStaticData()
     */
    public IBOBsStaticDataValue[] getAllBsStaticData()throws Exception
    {
        // Returns the complete static data table in one array; callers needing a subset must
        // filter it themselves.
        IBaseDAO objIBaseDAO = (IBaseDAO)ServiceFactory.getService(IBaseDAO.class);
        return objIBaseDAO.getAllBsStaticData();
    }

    /**
     * @see com.ai.common.service.base.interfaces.IBaseSV#getAllBsDistrict()
     */
    public IBOBsDistrictValue[] getAllBsDistrict()throws Exception
    {
        IBaseDAO objIBaseDAO = (IBaseDAO)ServiceFactory.getService(IBaseDAO.class);
        return objIBaseDAO.getAllBsDistrict();
    }

    /**
     * @see com.ai.common.service.base.interfaces.IBaseSV#getAllBsFtp()
     */
    public IBOBsFtpValue[] getAllBsFtp() throws Exception
    {
        // FTP server settings and FTP paths are fetched by separate calls, so a caller needing
        // both must make two calls.
        IBaseDAO objIBaseDAO = (IBaseDAO)ServiceFactory.getService(IBaseDAO.class);
        return objIBaseDAO.getAllBsFtp();
    }

    /**
     * @see com.ai.common.service.base.interfaces.IBaseSV#getAllBsFtpPath()
     */
    public IBOBsFtpPathValue[] getAllBsFtpPath() throws Exception
    {
        IBaseDAO objIBaseDAO = (IBaseDAO)ServiceFactory.getService(IBaseDAO.class);
        return objIBaseDAO.getAllBsFtpPath();
    }

    /**
     * @see com.ai.common.service.base.interfaces.IBaseSV#getAllBsParaDetail()
     */
    public IBOBsParaDetailValue[] getAllBsParaDetail() throws Exception
    {
        IBaseDAO baseDao = (IBaseDAO)ServiceFactory.getService(IBaseDAO.class);
        return baseDao.getAllBsParaDetail();
    }

    /**
     * @see com.ai.common.service.base.interfaces.IBaseSV#getAllBsCenter()
     */
    public BsCenter[] getAllBsCenter() throws Exception
    {
        // Returns BsCenter objects directly rather than a value interface, unlike the other array
        // methods.
        IBaseDAO baseDao = (IBaseDAO)ServiceFactory.getService(IBaseDAO.class);
        return baseDao.getAllBsCenter();
    }

}
