/*
 * Read-only view of a BS_FTP row, implemented by BOBsFtpBean, password included.
 */
package com.ai.common.ivalues;

/**
 * BS_FTP: FTP服务器
 */
public interface IBOBsFtpValue
{
    public String getFtpCode();

    public String getHost();

    public int getPort();

    public String getUserName();

    public String getPasswd();
}
