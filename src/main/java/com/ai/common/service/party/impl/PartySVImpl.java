/*
 * Lends a fresh ServiceManager connection to the configured transfer provider and closes it in
 * finally, so the returned map must be complete before getAllTransferDataFromDB returns.
 */
package com.ai.common.service.party.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.common.provider.ProviderLoader;
import com.ai.common.service.party.interfaces.IPartySV;

import java.sql.Connection;
import java.util.HashMap;

public class PartySVImpl implements IPartySV
{
    public HashMap getAllTransferData() throws Exception
    {
        Connection conn = ServiceManager.getConnection();
        try
        {
            return ProviderLoader.getTransferInstance().getAllTransferDataFromDB(conn);
        }
        finally
        {
            conn.close();
        }
    }
}
