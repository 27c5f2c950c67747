/*
 * Looks the code up in the map IBaseSV.getJavaI18nResource returns, so its result follows whatever
 * that service loads.
 */
package com.ai.common.i18n;

import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.service.base.interfaces.IBaseSV;

import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * 取当前语言的Java资源文本，{0}、{1}…由参数填充；没有文本时返回编码本身
 */
public final class CrmLocaleFactory
{
    private CrmLocaleFactory()
    {
    }

    public static String getResource(String code, String[] params) throws Exception
    {
        IBaseSV baseSV = (IBaseSV)ServiceFactory.getService(IBaseSV.class);
        String text = (String)baseSV.getJavaI18nResource(Locale.getDefault().toString()).get(code);
        if (StringUtils.isBlank(text))
        {
            return code;
        }
        for (int i = 0; i < params.length; i++)
        {
            // Replaced in index order: "{0} of {1}" with ["A","B"] gives "A of B"; a {1} brought
            // in by params[0] is replaced too, and placeholders beyond params stay literal.
            text = StringUtils.replace(text, "{" + i + "}", params[i]);
        }
        return text;
    }
}
