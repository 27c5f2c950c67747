/*
 * Both methods always throw; the message is CrmLocaleFactory's text, or the code itself when none
 * is found, and a failed lookup propagates its own exception instead.
 */
package com.ai.common.util;

import com.ai.common.i18n.CrmLocaleFactory;

/**
 * 按编码抛出业务异常，异常信息为编码对应的资源文本
 */
public final class ExceptionUtil
{
    private ExceptionUtil()
    {
    }

    public static void throwBusinessException(String code) throws Exception
    {
        throw new Exception(CrmLocaleFactory.getResource(code, new String[0]));
    }

    public static void throwBusinessException(String code, String param) throws Exception
    {
        throw new Exception(CrmLocaleFactory.getResource(code, new String[]{param}));
    }
}
