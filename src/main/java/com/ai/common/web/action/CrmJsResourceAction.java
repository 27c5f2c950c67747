/*
 * Serves one JavaScript localization text per request. It reads the key parameter, looks it up in
 * the JS i18n cache and writes the result as GBK-encoded HTML. A blank key gets a fixed error
 * text. A missing, non-String or blank value, or any failure during lookup, echoes the
 * HTML-escaped key instead, so the page still shows a readable label.
 */
package com.ai.common.web.action;

import com.ai.appframe2.complex.cache.CacheFactory;
import com.ai.appframe2.web.HttpUtil;
import com.ai.appframe2.web.action.BaseAction;
import com.ai.common.cache.JsI18nResourceCacheImpl;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CrmJsResourceAction extends BaseAction
{

    private static transient Log log = LogFactory.getLog(CrmJsResourceAction.class);

    public void getJsValue(HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        String key = HttpUtil.getAsString(request, "key");
        if (StringUtils.isBlank(key))
        {
            showHtmlInfo(response, "Key is empty");
            return;
        }
        // Trimming happens after the blank check, so the cache is queried with the key without
        // surrounding spaces.
        key = key.trim();
        try
        {
            Object rtn = CacheFactory.get(JsI18nResourceCacheImpl.class, key);
            // A cached entry that is not a String is handled exactly like a missing one.
            if (rtn != null && rtn instanceof String)
            {
                String val = (String) rtn;
                if (!StringUtils.isBlank(val))
                {
                    // The cached text is written unescaped, unlike the key fallbacks below.
                    showHtmlInfo(response, val);
                }
                else
                {
                    if (log.isInfoEnabled())
                    {
                        log.info("Key[" + key + "]," + "Value is empty");
                    }
                    showHtmlInfo(response, StringEscapeUtils.escapeHtml(key));
                }
            }
            else
            {
                if (log.isInfoEnabled())
                {
                    log.info("Key[" + key + "]," + "Value is null");
                }
                showHtmlInfo(response, StringEscapeUtils.escapeHtml(key));
            }
        }
        catch (Throwable ex)
        {
            log.error("错误", ex);
            // Throwable is caught, so even errors during lookup fall back to echoing the escaped
            // key.
            showHtmlInfo(response, StringEscapeUtils.escapeHtml(key));
        }
    }

    private void showHtmlInfo(HttpServletResponse response, String rtn)
    {
        try
        {
            // The content type must be set before getWriter is called, so that the GBK charset
            // governs the writer's encoding.
            response.setContentType("text/html; charset=GBK");
            response.getWriter().write(rtn);
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }

    }
}
