/*
 * Declares the single read that returns all RES_NUM_HLR rows as ResNumHlr beans.
 */
package com.ai.common.dao.res.interfaces;

import com.ai.common.bo.ResNumHlr;

public interface IResDAO
{
    public ResNumHlr[] getAllResNumHlr() throws Exception;
}
