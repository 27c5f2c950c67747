/*
 * Reads whole configuration tables into arrays of beans and BS_I18N_RESOURCE text into maps. Every
 * method takes its own connection from ServiceManager, runs one query, copies each row into a new
 * object and closes the connection in finally, so nothing returned keeps a link to the database.
 * Only the i18n query has a where clause; the others return every row, in whatever order the
 * database gives.
 */
package com.ai.common.dao.base.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.common.bo.BOBsDistrictBean;
import com.ai.common.bo.BOBsFtpBean;
import com.ai.common.bo.BOBsFtpPathBean;
import com.ai.common.bo.BOBsParaDetailBean;
import com.ai.common.bo.BOBsStaticDataBean;
import com.ai.common.bo.BsCenter;
import com.ai.common.dao.base.interfaces.IBaseDAO;
import com.ai.common.ivalues.IBOBsDistrictValue;
import com.ai.common.ivalues.IBOBsFtpPathValue;
import com.ai.common.ivalues.IBOBsFtpValue;
import com.ai.common.ivalues.IBOBsParaDetailValue;
import com.ai.common.ivalues.IBOBsStaticDataValue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseDAOImpl implements IBaseDAO
{
    /**
     * Same lookup as getJsI18nResource but for rows of type JAVA; locale must match the LOCALE
     * column exactly, in the Locale.toString form such as zh_CN.
     */
    public HashMap getJavaI18nResource(String locale) throws Exception
    {
        return getI18nResource("JAVA", locale);
    }

    public HashMap getJsI18nResource(String locale) throws Exception
    {
        return getI18nResource("JS", locale);
    }

    public IBOBsStaticDataValue[] getAllBsStaticData() throws Exception
    {
        Connection conn = ServiceManager.getConnection();
        try
        {
            ResultSet rs = conn.createStatement().executeQuery("select CODE_TYPE,CODE_VALUE,CODE_NAME from BS_STATIC_DATA");
            List list = new ArrayList();
            // rs.next only moves forward, so each row is visited once and the list keeps the order
            // the database returned.
            while (rs.next())
            {
                BOBsStaticDataBean bean = new BOBsStaticDataBean();
                bean.setCodeType(rs.getString("CODE_TYPE"));
                bean.setCodeValue(rs.getString("CODE_VALUE"));
                bean.setCodeName(rs.getString("CODE_NAME"));
                list.add(bean);
            }
            // No rows give an empty array, not null; the array is typed as the interface, so
            // callers cannot reach the setters without a cast.
            return (IBOBsStaticDataValue[])list.toArray(new IBOBsStaticDataValue[0]);
        }
        finally
        {
            // Runs even when the query or a getter throws; an exception thrown by close itself
            // would replace the original one.
            conn.close();
        }
    }

    public IBOBsDistrictValue[] getAllBsDistrict() throws Exception
    {
        Connection conn = ServiceManager.getConnection();
        try
        {
            ResultSet rs = conn.createStatement().executeQuery("select DISTRICT_ID,REGION_ID,DISTRICT_TYPE_ID,PARENT_DISTRICT_ID,CENTER_INFO_CODE,DISTRICT_TWO_NUMBER from BS_DISTRICT");
            List list = new ArrayList();
            while (rs.next())
            {
                BOBsDistrictBean bean = new BOBsDistrictBean();
                // DISTRICT_ID, DISTRICT_TYPE_ID and DISTRICT_TWO_NUMBER also read NULL as 0, so 0
                // cannot be told apart from a missing value.
                bean.setDistrictId(rs.getLong("DISTRICT_ID"));
                bean.setRegionId(rs.getString("REGION_ID"));
                bean.setDistrictTypeId(rs.getLong("DISTRICT_TYPE_ID"));
                bean.setParentDistrictId(rs.getLong("PARENT_DISTRICT_ID"));
                bean.setCenterInfoCode(rs.getString("CENTER_INFO_CODE"));
                bean.setDistrictTwoNumber(rs.getLong("DISTRICT_TWO_NUMBER"));
                list.add(bean);
            }
            return (IBOBsDistrictValue[])list.toArray(new IBOBsDistrictValue[0]);
        }
        finally
        {
            conn.close();
        }
    }

    public IBOBsFtpValue[] getAllBsFtp() throws Exception
    {
        Connection conn = ServiceManager.getConnection();
        try
        {
            // Rows are copied one to one; two rows with the same FTP_CODE give two beans and
            // nothing here picks one.
            ResultSet rs = conn.createStatement().executeQuery("select FTP_CODE,HOST,PORT,USER_NAME,PASSWD from BS_FTP");
            List list = new ArrayList();
            while (rs.next())
            {
                BOBsFtpBean bean = new BOBsFtpBean();
                bean.setFtpCode(rs.getString("FTP_CODE"));
                bean.setHost(rs.getString("HOST"));
                bean.setPort(rs.getInt("PORT"));
                bean.setUserName(rs.getString("USER_NAME"));
                // PASSWD is copied as stored; no decoding happens here.
                bean.setPasswd(rs.getString("PASSWD"));
                list.add(bean);
            }
            return (IBOBsFtpValue[])list.toArray(new IBOBsFtpValue[0]);
        }
        finally
        {
            conn.close();
        }
    }

    public IBOBsFtpPathValue[] getAllBsFtpPath() throws Exception
    {
        Connection conn = ServiceManager.getConnection();
        try
        {
            // The path is not joined to BS_FTP here; FTP_CODE is only copied for the caller to
            // match.
            ResultSet rs = conn.createStatement().executeQuery("select FTP_PATH_CODE,FTP_CODE,PATH from BS_FTP_PATH");
            List list = new ArrayList();
            while (rs.next())
            {
                BOBsFtpPathBean bean = new BOBsFtpPathBean();
                bean.setFtpPathCode(rs.getString("FTP_PATH_CODE"));
                bean.setFtpCode(rs.getString("FTP_CODE"));
                bean.setPath(rs.getString("PATH"));
                list.add(bean);
            }
            return (IBOBsFtpPathValue[])list.toArray(new IBOBsFtpPathValue[0]);
        }
        finally
        {
            conn.close();
        }
    }

    public IBOBsParaDetailValue[] getAllBsParaDetail() throws Exception
    {
        Connection conn = ServiceManager.getConnection();
        try
        {
            // Duplicate PARA_TYPE and PARA_CODE pairs are all returned, each as its own bean.
            ResultSet rs = conn.createStatement().executeQuery("select PARA_TYPE,PARA_CODE,PARA_VALUE from BS_PARA_DETAIL");
            List list = new ArrayList();
            while (rs.next())
            {
                BOBsParaDetailBean bean = new BOBsParaDetailBean();
                bean.setParaType(rs.getString("PARA_TYPE"));
                bean.setParaCode(rs.getString("PARA_CODE"));
                bean.setParaValue(rs.getString("PARA_VALUE"));
                list.add(bean);
            }
            return (IBOBsParaDetailValue[])list.toArray(new IBOBsParaDetailValue[0]);
        }
        finally
        {
            conn.close();
        }
    }

    public BsCenter[] getAllBsCenter() throws Exception
    {
        Connection conn = ServiceManager.getConnection();
        try
        {
            // BsCenter has no value interface, so the array is built and returned as the bean
            // type.
            ResultSet rs = conn.createStatement().executeQuery("select REGION_ID,CENTER,REGION_NUMBER from BS_CENTER");
            List list = new ArrayList();
            while (rs.next())
            {
                BsCenter bean = new BsCenter();
                bean.setRegionId(rs.getString("REGION_ID"));
                bean.setCenter(rs.getString("CENTER"));
                bean.setRegionNumber(rs.getLong("REGION_NUMBER"));
                list.add(bean);
            }
            return (BsCenter[])list.toArray(new BsCenter[0]);
        }
        finally
        {
            conn.close();
        }
    }

    // 一种语言的Java或JS资源：编码 -> 文本
    private HashMap getI18nResource(String type, String locale) throws Exception
    {
        Connection conn = ServiceManager.getConnection();
        try
        {
            // Bind parameters keep type and locale out of the SQL text; type is only ever JAVA or
            // JS, from the two public methods.
            PreparedStatement ptmt = conn.prepareStatement("select RES_CODE,RES_TEXT from BS_I18N_RESOURCE where RES_TYPE=? and LOCALE=?");
            ptmt.setString(1, type);
            ptmt.setString(2, locale);
            ResultSet rs = ptmt.executeQuery();
            HashMap map = new HashMap();
            while (rs.next())
            {
                // A repeated RES_CODE keeps the text of the row read last, and a NULL RES_CODE
                // becomes the HashMap's null key. No rows for the type and locale give an empty
                // map, not null.
                map.put(rs.getString("RES_CODE"), rs.getString("RES_TEXT"));
            }
            return map;
        }
        finally
        {
            conn.close();
        }
    }
}
