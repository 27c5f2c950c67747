/*
 * Builds the district cache from every IBOBsDistrictValue returned by IBaseSV, as one HashMap
 * keyed by the prefixes below. The first pass indexes each district by id and by region id. It
 * collects the type-2 districts and groups the type-3 districts under their parent district id. It
 * also stores the full list and the per-parent arrays. A second pass over the type-2 districts
 * alone builds the same region, center and number tables as BsCenterCacheImpl, under M-prefixed
 * keys, using getCenterInfoCode and getDistrictTwoNumber.
 */
package com.ai.common.cache;

import com.ai.appframe2.complex.cache.impl.AbstractCache;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.i18n.CrmLocaleFactory;
import com.ai.common.ivalues.IBOBsDistrictValue;
import com.ai.common.service.base.interfaces.IBaseSV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DistrictCacheImpl extends AbstractCache
{
	private static transient Log log = LogFactory.getLog(DistrictCacheImpl.districtCacheImplClass==null ? (districtCacheImplClass = loadClass("com.ai.common.cache.DistrictCacheImpl")) : DistrictCacheImpl.districtCacheImplClass);

    /**
     * 省级区域
     */
    public static final int DISTRICT_TYPE_1 = 1;
    
    /**
     * 地州区域
     */
    public static final int DISTRICT_TYPE_2 = 2;
    
    /**
     * 地市区域
     */
    public static final int DISTRICT_TYPE_3 = 3;
    
    /**
     * 包含地州的省key前缀
     */
    public static final String PROVINCE_INCLUDE_REGION_PREFIX_KEY = "PIR^";
    
    /**
     * 包含地市的地州key前缀
     */
    public static final String REGION_INCLUDE_COUNTY_PREFIX_KEY = "RIC^";
    
    /**
     * 所有区域详细
     */
    public static final String ALL_DISTRICT_DETAIL_PREFIX_KEY = "ADD^";
    
    /**
     * 所有区域列表
     */
    public static final String ALL_DISTRICT_LIST_PREFIX_KEY = "ADL^";
    
	/**
     * 地州的hashmap的key前缀
     */
    public final static String RC="MRC^";
    
    /**
     * 地市的hashmap的key前缀
     */
    public final static String CR="MCR^";
    
    /**
     * 2位数字和地州映射
     */
    public static final String NR="MNR^";
    
    /**
     * 地州和2位数字映射
     */
    public static final String RN="MRN^";
    
    /**
     * 所有的地市对应id
     */
    public static final String AC="MAC^";
    
    /**
     * 所有的地州对应id
     */
    public static final String AR="MAR^";
    
	public HashMap getData() throws Exception
	{
		HashMap map = new HashMap();
		IBaseSV objIBaseSV = (IBaseSV)ServiceFactory.getService(iBaseSVClass==null ? (iBaseSVClass = loadClass("com.ai.common.service.base.interfaces.IBaseSV")) : iBaseSVClass);
		IBOBsDistrictValue[] objIBODistrictValue = objIBaseSV.getAllBsDistrict();
		List regionList = new ArrayList();
		HashMap countyMap = new HashMap();
		List allDistrict = new ArrayList();
		for(int i=0;i<objIBODistrictValue.length;i++){
			// Every district is reachable by id, for example district 10 under "ADD^10".
			map.put(ALL_DISTRICT_DETAIL_PREFIX_KEY+objIBODistrictValue[i].getDistrictId(),objIBODistrictValue[i]);
			allDistrict.add(objIBODistrictValue[i]);
			// This entry uses the raw region id with no prefix, and districts sharing a region id
			// overwrite each other, so the last one in the array wins.
			if(!StringUtils.isBlank(objIBODistrictValue[i].getRegionId())){
				//以地州id为key
	    		map.put(objIBODistrictValue[i].getRegionId(),objIBODistrictValue[i]);
	    	}
			//如果为地州，加入
			if(objIBODistrictValue[i].getDistrictTypeId()==DISTRICT_TYPE_2)
				regionList.add(objIBODistrictValue[i]);
			//如果为地市，加入地市地州别的map
			if(objIBODistrictValue[i].getDistrictTypeId()==DISTRICT_TYPE_3){
				// Type-3 districts are grouped by parent id boxed as Long so that equal ids share
				// one list in countyMap.
				Long parentDistrictId = new Long(objIBODistrictValue[i].getParentDistrictId());
				if(countyMap.containsKey(parentDistrictId)){
					List list = (List) countyMap.get(parentDistrictId);
					list.add(objIBODistrictValue[i]);
				}
				else{
					List list = new ArrayList();
					list.add(objIBODistrictValue[i]);
					countyMap.put(parentDistrictId,list);
				}
			}
		}
		//加入省级区域包含的所有地州的map
		map.put(PROVINCE_INCLUDE_REGION_PREFIX_KEY,(IBOBsDistrictValue[])regionList.toArray(new IBOBsDistrictValue[0]));
		//加入地州包含的所有地市的map
		Set keys = countyMap.keySet();
		Iterator iter = keys.iterator();
		while(iter.hasNext()){
			Long item = (Long) iter.next();
			// Each group is stored as an array under RIC plus the parent id, so counties whose
			// parent is 10 land under "RIC^10"; a district with no counties gets no RIC entry at
			// all.
			map.put(REGION_INCLUDE_COUNTY_PREFIX_KEY+item.longValue(),(IBOBsDistrictValue[])((List) countyMap.get(item)).toArray(new IBOBsDistrictValue[0]));
		}
		
		//加入所有区域列表
		map.put(ALL_DISTRICT_LIST_PREFIX_KEY, (IBOBsDistrictValue[])allDistrict.toArray(new IBOBsDistrictValue[0]));
		
        // Only type-2 districts feed the center and number tables, so counties and the province
        // never appear in MRC, MCR, MNR, MRN, MAR or MAC.
        IBOBsDistrictValue[] regionDistricts = (IBOBsDistrictValue[]) regionList.toArray(new IBOBsDistrictValue[0]);
        // MAR starts as an empty list so the loop can append without a null check.
        map.put(AR,new ArrayList());
        HashMap allcenter = new HashMap();
        for (int i = 0; i < regionDistricts.length; i++) {
            map.put(RC + regionDistricts[i].getRegionId(), regionDistricts[i].getCenterInfoCode());
            // MCR keeps every region id of a center, duplicates included, while MRC, MNR and MRN
            // keep only the last value written for a key.
            if (!map.containsKey(CR + regionDistricts[i].getCenterInfoCode())) {
                List list = new ArrayList();
                list.add(regionDistricts[i].getRegionId());
                map.put(CR + regionDistricts[i].getCenterInfoCode(), list);
            } else {
                List list = (List) map.get(CR + regionDistricts[i].getCenterInfoCode());
                list.add(regionDistricts[i].getRegionId());
            }

            map.put(NR + String.valueOf(regionDistricts[i].getDistrictTwoNumber()), regionDistricts[i].getRegionId());
            map.put(RN + regionDistricts[i].getRegionId(), new Long(regionDistricts[i].getDistrictTwoNumber()));
            // Keying allcenter by the center code removes duplicates before MAC is filled.
            allcenter.put(regionDistricts[i].getCenterInfoCode(), regionDistricts[i].getCenterInfoCode());
            List arList = (List) map.get(AR);
            arList.add(regionDistricts[i].getRegionId());
        }
        List aclist = new ArrayList();
        Iterator iter1 = allcenter.keySet().iterator();
        while (iter1.hasNext()) {
            String item = (String) iter1.next();
            aclist.add(item);
        }
        map.put(AC, aclist);
        
        // The check skips building the localized message when debug logging is off; the logged
        // figure is the total number of map entries across all prefixes, not the district count.
        if(log.isDebugEnabled())
        {
        	log.debug(CrmLocaleFactory.getResource("BAS0000001",new String[]{""+map.size()}));
        }		
        return map;
	}

	static Class districtCacheImplClass;

	static Class iBaseSVClass;

	/**
	 * Converts the checked ClassNotFoundException to NoClassDefFoundError so it can be called from
	 * the static initializer.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
