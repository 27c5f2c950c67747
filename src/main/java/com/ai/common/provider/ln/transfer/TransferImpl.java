/*
 * Collects the IDs of bills, users and accounts whose tracking rows are in state 'U' and turns
 * them into Bloom filters for cache lookups. getAllTransferDataFromDB runs two queries on a
 * caller-supplied connection and returns string ID lists under the keys BillId, UserId and AcctId.
 * packCacheData fetches that same keyed map through the IPartySV service and builds one
 * SimpleBloomFilter per key, keeping the same key names, so both methods must agree on those three
 * keys.
 */
package com.ai.common.provider.ln.transfer;

import com.ai.appframe2.complex.datasource.CheckResultSet;
import com.ai.appframe2.service.ServiceFactory;
import com.ai.common.service.party.interfaces.IPartySV;
import com.ai.common.util.SimpleBloomFilter;
import com.ai.common.util.interfaces.ITransfer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TransferImpl implements ITransfer
{

  public TransferImpl()
  {
  }

  /**
   * Bit size given to each of the three filters built in packCacheData.
   */
  public static final int BLOOM_FILTER_M = 33554432;

  /**
   * The caller owns the connection; only the statements and result sets opened here are closed.
   */
  @Override
  public HashMap getAllTransferDataFromDB(Connection conn) throws Exception
  {
    HashMap dataObj = new HashMap();
    List BillIdList = new ArrayList();
    List acctIdList = new ArrayList();
    List userIdList = new ArrayList();
    //查询账单ID
    PreparedStatement ptmt = null;
    ResultSet rs = null;
    try
    {
      CheckResultSet.ignoreCheckByConneciton(conn);
      // DISTINCT applies to the (user_id, bill_id) pair, so one bill or user can appear more than
      // once in its list. Only rows whose hlr_region_id differs from in_region_id are read.
      ptmt = conn.prepareStatement("select distinct "+
                                      "user_id,"+
                                      "bill_id "+
                                   "from INSX_TRANS_TRACK "+
                                   "where state='U' and hlr_region_id <> in_region_id");
      ptmt.setFetchSize(1000);
      rs = ptmt.executeQuery();
      while (rs.next())
      {
        String billId=rs.getString("BILL_ID");
        if(!StringUtils.isBlank(billId)){
          BillIdList.add(billId);
        }
        // getLong returns 0 for SQL NULL, so the > 0 test drops null and non-positive user IDs.
        // IDs are kept as strings, as the filters expect.
        long userId = rs.getLong("USER_ID");
        if(userId>0){
          userIdList.add(String.valueOf(userId));
        }
      }
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
      if (rs != null) rs.close();
      if (ptmt != null) ptmt.close();
    }

    // The variables are reset so that, if the second prepareStatement fails, the second finally
    // does not close the first, already closed statement again.
    ptmt = null;
    rs = null;
    //查询账户
    try
    {
      CheckResultSet.ignoreCheckByConneciton(conn);
      ptmt = conn.prepareStatement("select distinct "+
                                      "ACCT_ID "+
                                   "from CM_ACCT_TRANS_TRACK where state='U'");
      ptmt.setFetchSize(1000);
      rs = ptmt.executeQuery();
      while (rs.next())
      {
        long acctId = rs.getLong("ACCT_ID");
        if(acctId>0){
          acctIdList.add(String.valueOf(acctId));
        }
      }
    }
    catch (Exception ex)
    {
      throw ex;
    }
    finally
    {
      if (rs != null) rs.close();
      if (ptmt != null) ptmt.close();
    }
    
    dataObj.put("BillId", BillIdList);
    dataObj.put("AcctId", acctIdList);
    dataObj.put("UserId", userIdList);
    return dataObj;
  }

  
  /**
   * Filled on the first packCacheData call through loadClass and reused afterwards.
   */
  static Class iPartySVClass;
  /**
   * Each list from the service replaces its own key with a filter holding its entries. Repeated
   * IDs are just added again. A missing key makes iterator() throw a NullPointerException.
   */
  @Override
  public HashMap packCacheData() throws Exception
  {
    HashMap dataObj = new HashMap();
    IPartySV sv = (IPartySV) ServiceFactory.getService(iPartySVClass==null?(iPartySVClass = loadClass("com.ai.common.service.party.interfaces.IPartySV")):iPartySVClass);
    HashMap data = sv.getAllTransferData();
    
    SimpleBloomFilter billFilter = new SimpleBloomFilter(BLOOM_FILTER_M);
    SimpleBloomFilter acctFilter = new SimpleBloomFilter(BLOOM_FILTER_M);
    SimpleBloomFilter userFilter = new SimpleBloomFilter(BLOOM_FILTER_M);
    
    List value = (List)data.get("BillId");
    Iterator it = value.iterator();
    while(it.hasNext()){
      String e = (String)it.next();
      billFilter.add(e);
    }
    
    value = (List)data.get("AcctId");
    it = value.iterator();
    while(it.hasNext()){
      String e = (String)it.next();
      acctFilter.add(e);
    }
    
    value = (List)data.get("UserId");
    it = value.iterator();
    while(it.hasNext()){
      String e = (String)it.next();
      userFilter.add(e);
    }
    
    dataObj.put("BillId", billFilter);
    dataObj.put("AcctId", acctFilter);
    dataObj.put("UserId", userFilter);
    return dataObj;
  }

  /**
   * A ClassNotFoundException is rethrown as NoClassDefFoundError, so callers need not catch a
   * checked exception.
   */
  static Class loadClass(String className) {
    try {
    return Class.forName(className);
    }catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
