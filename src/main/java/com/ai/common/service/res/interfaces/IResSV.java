/*
 * Declares one lookup that returns the ResNumHlr records as an array.
 */
package com.ai.common.service.res.interfaces;

import com.ai.common.bo.ResNumHlr;

public interface IResSV
{
    public ResNumHlr[] getAllResNumHlr() throws Exception;
}
