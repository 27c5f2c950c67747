/*
 * Hands cache loading to the transfer provider from ProviderLoader and returns its packCacheData
 * map unchanged as the cache content.
 */
package com.ai.common.cache;

import com.ai.appframe2.complex.cache.impl.AbstractCache;
import com.ai.common.provider.ProviderLoader;

import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TransferCacheImpl extends AbstractCache {
	
	private static transient Log log = LogFactory.getLog(TransferCacheImpl.transferCacheImplClass==null ? (transferCacheImplClass = loadClass("com.ai.common.cache.TransferCacheImpl")) : TransferCacheImpl.transferCacheImplClass);
	 
	/**
	 * ProviderLoader is asked for the instance on each load, and any exception it throws passes
	 * straight out of getData.
	 */
	public HashMap getData() throws Exception {
		
		return ProviderLoader.getTransferInstance().packCacheData();
	}

	static Class transferCacheImplClass;

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
