/*
 * Builds the maps the security framework uses for access control, reading function data from the
 * ISecFunctionSV service. getAllAccess takes the service's full access map and adds one entry per
 * hidden function, keyed by its hidden URL and valued with its function id.
 * getStaffAccessByStaffId does the same for one operator, but adds a hidden URL only when the
 * operator already holds that function's id. isEnable always reports access control as switched
 * on.
 */
package com.ai.common.secframe;

import com.ai.appframe2.complex.secframe.access.ISecAccess;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.secframe.sysmgr.ivalues.IBOSecFunctionHideValue;
import com.ai.secframe.sysmgr.service.interfaces.ISecFunctionSV;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * @Description: 权限接口
 */

public class SecAccessImpl implements ISecAccess
{
    /**
     * @see com.ai.appframe2.complex.secframe.access.ISecAccess#getAllAccess()
     */
    @SuppressWarnings("unchecked")
    public HashMap getAllAccess() throws Exception
    {
        ISecFunctionSV objISecFunctionSV=(ISecFunctionSV)ServiceFactory.getService(ISecFunctionSV.class);
        HashMap map = objISecFunctionSV.getAllAccess();
        //隐藏功能的URL也纳入权限控制
        IBOSecFunctionHideValue[] objIBOSecFunctionHideValue = objISecFunctionSV.getAllHideFunctions();
        // With no hidden functions, the service's map is returned exactly as received; otherwise
        // each hidden URL is put in and replaces any existing entry with the same URL key.
        if(objIBOSecFunctionHideValue==null || objIBOSecFunctionHideValue.length==0) return map;
        for(int i = 0;i<objIBOSecFunctionHideValue.length;i++){
            Long l = new Long(objIBOSecFunctionHideValue[i].getFuncId());
            map.put(objIBOSecFunctionHideValue[i].getHideUrl(), l);
        }
        return map;
    }

    /**
     * @see com.ai.appframe2.complex.secframe.access.ISecAccess#getStaffAccessByStaffId(long)
     */
    @SuppressWarnings("unchecked")
    public HashMap getStaffAccessByStaffId(long staffId) throws Exception
    {
        ISecFunctionSV objISecFunctionSV=(ISecFunctionSV)ServiceFactory.getService(ISecFunctionSV.class);
        HashMap map = objISecFunctionSV.getOperatorAccessByOperatorId(staffId);
        // A null or empty operator map is returned as is, so the hidden-function lookup is skipped
        // entirely.
        if(map == null || map.isEmpty()) return map;
        // tmp serves only as a set of the function ids the operator holds (its values are all
        // null), giving a fast containsKey check in the loop below.
        Map tmp = new HashMap(map.size());
        Collection col = map.values();
		Iterator iter = col.iterator();
		while(iter.hasNext())
		{
		    // Map values are expected to be Long function ids; any other type fails this cast with
		    // ClassCastException.
		    Long item =(Long) iter.next();
		    if(item!=null){
		        tmp.put(item,null);
		    }
		}
		
        //操作员拥有的功能所对应的隐藏URL也纳入权限控制
		Map hiddenMap = new HashMap();
        IBOSecFunctionHideValue[] objIBOSecFunctionHideValue = objISecFunctionSV.getAllHideFunctions();
        if(objIBOSecFunctionHideValue==null || objIBOSecFunctionHideValue.length==0) return map;
        for(int i = 0;i<objIBOSecFunctionHideValue.length;i++){
            Long l = new Long(objIBOSecFunctionHideValue[i].getFuncId());
            // Example: if the operator holds function 101 and a hidden row has funcId 101 with a
            // URL, that URL is mapped to 101; a row with funcId 202 the operator lacks is skipped.
            if(tmp.containsKey(l)){
                hiddenMap.put(objIBOSecFunctionHideValue[i].getHideUrl(), l);
            }
        }
        
        // Hidden URLs are gathered separately and merged only after the loop, overwriting any
        // operator entry that has the same URL key.
        map.putAll(hiddenMap);

        objIBOSecFunctionHideValue = null;
        hiddenMap.clear();
        hiddenMap = null;
        
        tmp.clear();
        tmp = null;
        
        return map;
    }

    /**
     * @see com.ai.appframe2.complex.secframe.access.ISecAccess#isEnable()
     */
    public boolean isEnable()
    {
      return true;
    }

}
