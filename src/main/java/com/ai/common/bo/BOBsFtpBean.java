/*
 * Carries one BS_FTP row of server connection settings, filled by BaseDAOImpl.getAllBsFtp and
 * exposed through the IBOBsFtpValue getters.
 */
package com.ai.common.bo;

import com.ai.common.ivalues.IBOBsFtpValue;

/**
 * BS_FTP: FTP服务器
 */
public class BOBsFtpBean implements IBOBsFtpValue
{
    /**
     * The key that BOBsFtpPathBean.ftpCode refers to when a path belongs to this server.
     */
    private String ftpCode;
    private String host;
    /**
     * Read with ResultSet.getInt, so a NULL PORT column shows up here as 0.
     */
    private int port;
    private String userName;
    private String passwd;

    public String getFtpCode()
    {
        return ftpCode;
    }

    public void setFtpCode(String ftpCode)
    {
        this.ftpCode = ftpCode;
    }

    public String getHost()
    {
        return host;
    }

    public void setHost(String host)
    {
        this.host = host;
    }

    public int getPort()
    {
        return port;
    }

    public void setPort(int port)
    {
        this.port = port;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getPasswd()
    {
        return passwd;
    }

    public void setPasswd(String passwd)
    {
        this.passwd = passwd;
    }
}
