/*
 * Caches the number-head to region mapping by fetching every ResNumHlr through IResSV and storing
 * headnum as key and region id as value in a plain HashMap. Entries with the same headnum
 * overwrite each other, so the last record wins.
 */
package com.ai.common.cache;

import com.ai.appframe2.complex.cache.impl.AbstractCache;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.bo.ResNumHlr;
import com.ai.common.i18n.CrmLocaleFactory;
import com.ai.common.service.res.interfaces.IResSV;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ResNumHlrCacheImpl extends AbstractCache
{
	private static transient Log log = LogFactory.getLog(ResNumHlrCacheImpl.resNumHlrCacheImplClass==null ? (resNumHlrCacheImplClass = loadClass("com.ai.common.cache.ResNumHlrCacheImpl")) : ResNumHlrCacheImpl.resNumHlrCacheImplClass);
	
	public HashMap getData() throws Exception
	{
		HashMap map = new HashMap();
		IResSV objIResSV = (IResSV)ServiceFactory.getService(iResSVClass==null ? (iResSVClass = loadClass("com.ai.common.service.res.interfaces.IResSV")) : iResSVClass);
		ResNumHlr[] objResNumHlr = objIResSV.getAllResNumHlr();
		for(int i=0;i<objResNumHlr.length;i++)
		{	
			map.put(objResNumHlr[i].getHeadnum(),objResNumHlr[i].getRegionId());
		}	
		if(log.isDebugEnabled())
        {
        	// This logs the record count, so it can exceed the map size when head numbers repeat.
        	log.debug(CrmLocaleFactory.getResource("BAS0000001",new String[]{""+objResNumHlr.length}));
        }    	
		return map;
	}

	static Class resNumHlrCacheImplClass;

	static Class iResSVClass;

	/**
	 * Lets the static logger and service-class initializers fail with an unchecked
	 * NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
