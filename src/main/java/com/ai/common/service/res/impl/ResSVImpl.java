/*
 * Answers the number-HLR lookup by getting the DAO from the service factory on each call and
 * returning its array unchanged.
 */
package com.ai.common.service.res.impl;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.bo.ResNumHlr;
import com.ai.common.dao.res.interfaces.IResDAO;
import com.ai.common.service.res.interfaces.IResSV;

public class ResSVImpl implements IResSV
{

    public ResNumHlr[] getAllResNumHlr() throws Exception
    {
        IResDAO objResDAO = (IResDAO) ServiceFactory.getService(IResDAO.class);
        return objResDAO.getAllResNumHlr();
    }
}
