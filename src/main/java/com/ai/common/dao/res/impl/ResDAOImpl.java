/*
 * Loads every RES_NUM_HLR row into ResNumHlr beans, opening and closing its own ServiceManager
 * connection per call, the same way BaseDAOImpl reads its tables.
 */
package com.ai.common.dao.res.impl;

import com.ai.appframe2.common.ServiceManager;
import com.ai.common.bo.ResNumHlr;
import com.ai.common.dao.res.interfaces.IResDAO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class ResDAOImpl implements IResDAO
{
    public ResNumHlr[] getAllResNumHlr() throws Exception
    {
        Connection conn = ServiceManager.getConnection();
        try
        {
            ResultSet rs = conn.createStatement().executeQuery("select HEADNUM,REGION_ID from RES_NUM_HLR");
            List list = new ArrayList();
            while (rs.next())
            {
                ResNumHlr bean = new ResNumHlr();
                bean.setHeadnum(rs.getString("HEADNUM"));
                bean.setRegionId(rs.getString("REGION_ID"));
                list.add(bean);
            }
            // No rows give an empty array; a headnum appearing twice yields two beans, and nothing
            // here sorts or merges them.
            return (ResNumHlr[])list.toArray(new ResNumHlr[0]);
        }
        finally
        {
            conn.close();
        }
    }
}
