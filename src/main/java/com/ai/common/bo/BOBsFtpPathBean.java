/*
 * Carries one BS_FTP_PATH row, filled by BaseDAOImpl.getAllBsFtpPath; ftpCode ties the path to the
 * BOBsFtpBean with the same code.
 */
package com.ai.common.bo;

import com.ai.common.ivalues.IBOBsFtpPathValue;

/**
 * BS_FTP_PATH: FTP路径
 */
public class BOBsFtpPathBean implements IBOBsFtpPathValue
{
    private String ftpPathCode;
    private String ftpCode;
    /**
     * Stored exactly as read from the PATH column; no separator is added or trimmed.
     */
    private String path;

    public String getFtpPathCode()
    {
        return ftpPathCode;
    }

    public void setFtpPathCode(String ftpPathCode)
    {
        this.ftpPathCode = ftpPathCode;
    }

    public String getFtpCode()
    {
        return ftpCode;
    }

    public void setFtpCode(String ftpCode)
    {
        this.ftpCode = ftpCode;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }
}
