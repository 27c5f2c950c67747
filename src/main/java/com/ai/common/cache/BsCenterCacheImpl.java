/*
 * Builds one flat HashMap cache from every BsCenter record returned by IBaseSV, with the string
 * prefixes below keeping several lookup tables apart inside that one map. getData fetches the
 * service through ServiceFactory and makes one pass over the records. That pass fills the
 * region-to-center, center-to-regions, number-to-region and region-to-number entries and the list
 * of all region ids. A final step copies the distinct centers into the AC list.
 */
package com.ai.common.cache;

import com.ai.appframe2.complex.cache.impl.AbstractCache;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.bo.BsCenter;
import com.ai.common.service.base.interfaces.IBaseSV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BsCenterCacheImpl extends AbstractCache
{
	private static transient Log log = LogFactory.getLog(BsCenterCacheImpl.bsCenterCacheImplClass==null ? (bsCenterCacheImplClass = loadClass("com.ai.common.cache.BsCenterCacheImpl")) : BsCenterCacheImpl.bsCenterCacheImplClass);
    //地州的hashmap的key前缀
    public static final String RC="RC_";
    //地市的hashmap的key前缀
    public static final String CR="CR_";
    //2位数字和地州映射
    public static final String NR="NR_";
    //地州和2位数字映射
    public static final String RN="RN_";
    //所有的地市对应id
    public static final String AC="AC_";
    //所有的地州对应id
    public static final String AR="AR_";
	
	public HashMap getData() throws Exception
	{
		HashMap rtn = new HashMap();
		// The AR list is put in before the loop so each record can just append to it; with no
		// records the result still holds an empty AR list and an empty AC list.
		rtn.put(AR,new ArrayList());
		HashMap allcenter = new HashMap();
		IBaseSV baseSV = (IBaseSV)ServiceFactory.getService(iBaseSVClass==null ? (iBaseSVClass = loadClass("com.ai.common.service.base.interfaces.IBaseSV")) : iBaseSVClass);
	    BsCenter[] bc = baseSV.getAllBsCenter();
	    for(int i=0;i<bc.length;i++)
	    {
	    	// A repeated region id overwrites its earlier RC, NR and RN entries, but the CR list
	    	// for a center keeps every occurrence.
	    	rtn.put(RC+bc[i].getRegionId(),bc[i].getCenter());
	    	if(!rtn.containsKey(CR+bc[i].getCenter()))
	    	{
	    		List list = new ArrayList();
	    		list.add(bc[i].getRegionId());
	    		rtn.put(CR+bc[i].getCenter(),list);
	    	}
	    	else
	    	{
	    		List list = (List)rtn.get(CR+bc[i].getCenter());
	    		list.add(bc[i].getRegionId());
	    	}
	    	rtn.put(NR+String.valueOf(bc[i].getRegionNumber()),bc[i].getRegionId());
	    	rtn.put(RN+bc[i].getRegionId(),new Long(bc[i].getRegionNumber()));
	    	// allcenter works as a set, so AC lists each center once, in HashMap iteration order.
	    	allcenter.put(bc[i].getCenter(),bc[i].getCenter());
	    	List arList = (List)rtn.get(AR);
	    	arList.add(bc[i].getRegionId());
	    }
	    List aclist = new ArrayList();
		Iterator iter = allcenter.keySet().iterator();
		while (iter.hasNext()) {
			String item = (String) iter.next();
			aclist.add(item);
		}
		rtn.put(AC,aclist);
		return rtn;
	}

	static Class bsCenterCacheImplClass;

	static Class iBaseSVClass;

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so the
	 * lookup can run inside the static field initializer.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
