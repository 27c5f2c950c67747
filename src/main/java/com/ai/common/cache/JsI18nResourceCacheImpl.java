/*
 * Supplies the cache with the HashMap that IBaseSV.getJsI18nResource returns for the JVM's default
 * locale string.
 */
package com.ai.common.cache;

import com.ai.appframe2.complex.cache.impl.AbstractCache;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.service.base.interfaces.IBaseSV;

import java.util.HashMap;
import java.util.Locale;

public class JsI18nResourceCacheImpl extends AbstractCache
{
	public HashMap getData() throws Exception
	{
		IBaseSV baseSV = (IBaseSV)ServiceFactory.getService(iBaseSVClass==null ? (iBaseSVClass = loadClass("com.ai.common.service.base.interfaces.IBaseSV")) : iBaseSVClass);
		return baseSV.getJsI18nResource(Locale.getDefault().toString());
	}

	static Class iBaseSVClass;

	/**
	 * Turns a missing class into NoClassDefFoundError, an Error, so getData callers see no checked
	 * exception for it.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
