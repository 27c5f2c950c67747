// Stand-in for the host framework's cache factory (com.ai.appframe2 is not to be had):
// each cache class is built once, its getData() kept, and keys are served from it.
package com.ai.appframe2.complex.cache;

import com.ai.appframe2.complex.cache.impl.AbstractCache;

import java.util.HashMap;

public final class CacheFactory
{
	private static final HashMap CACHES = new HashMap();

	public static synchronized Object get(Class cacheClass, Object key) throws Exception
	{
		HashMap data = (HashMap)CACHES.get(cacheClass);
		if(data == null)
		{
			data = ((AbstractCache)cacheClass.newInstance()).getData();
			CACHES.put(cacheClass, data);
		}
		return data.get(key);
	}
}
