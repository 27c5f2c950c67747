/*
 * Read-only view of a BS_FTP_PATH row, implemented by BOBsFtpPathBean.
 */
package com.ai.common.ivalues;

/**
 * BS_FTP_PATH: FTP路径
 */
public interface IBOBsFtpPathValue
{
    public String getFtpPathCode();

    public String getFtpCode();

    public String getPath();
}
