/*
 * Gathers IDs of 'U'-state records from three track tables and loads them into Bloom filters for
 * fast membership checks. getAllTransferDataFromDB runs three queries on the caller's connection.
 * Each query closes its result set and statement in finally, and the method returns string lists
 * keyed BillId, AcctId, UserId and CustId. packCacheData fetches a map of that shape through
 * IPartySV.getAllTransferData and adds each list to its own filter under the same key. The key
 * names therefore have to match on both sides.
 */
package com.ai.common.provider.gz.transfer;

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

/**
 * BLOOM_FILTER_M is 4*1024*1024*8 = 33,554,432 bits, so each filter is 4 MB.
 */
public class TransferImpl implements ITransfer {

    // 布隆过滤器位数：4MB
    public static final int BLOOM_FILTER_M = 4*1024*1024*8;

    /**
     * The connection is only used here, never closed, so the caller keeps ownership of it.
     */
    public HashMap getAllTransferDataFromDB(Connection conn) throws Exception {
		HashMap map = new HashMap();
		List billIds = new ArrayList();
		List acctIds = new ArrayList();
		List userIds = new ArrayList();
		List custIds = new ArrayList();
		
		PreparedStatement ptmt = null;
		ResultSet rs = null;
		try {
            CheckResultSet.ignoreCheckByConneciton(conn);
			ptmt = conn
				.prepareStatement("select distinct user_id,bill_id from INSX_TRANS_TRACK where state='U' and hlr_region_id <> in_region_id");
			// This hints to the driver to fetch 1000 rows per round trip for large scans.
			ptmt.setFetchSize(1000);
			rs = ptmt.executeQuery();
			while (rs.next()) {
				String billId = rs.getString("BILL_ID");
				// Blank bill IDs are dropped. getLong returns 0 for SQL NULL, so the > 0 check
				// also drops null user IDs.
				if (!StringUtils.isBlank(billId)) {
					billIds.add(billId);
				}
				long userId = rs.getLong("USER_ID");
				if (userId > 0) {
					userIds.add(String.valueOf(userId));
				}
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (ptmt != null) {
				ptmt.close();
			}
		}
		// Resetting the variables stops the next finally block from closing the already closed
		// objects if prepareStatement fails.
		ptmt = null;
		rs = null;
		try {
            CheckResultSet.ignoreCheckByConneciton(conn);
			ptmt = conn
				.prepareStatement("select distinct ACCT_ID from CM_ACCT_TRANS_TRACK where state='U'");
			ptmt.setFetchSize(1000);
			rs = ptmt.executeQuery();
			while (rs.next()) {
				long acctId = rs.getLong("ACCT_ID");
				if (acctId > 0) {
					acctIds.add(String.valueOf(acctId));
				}
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (ptmt != null) {
				ptmt.close();
			}
		}
		ptmt = null;
		rs = null;
		try {
            CheckResultSet.ignoreCheckByConneciton(conn);
			ptmt = conn
				.prepareStatement("select distinct CUST_ID from CM_CUST_TRANS_TRACK where state='U'");
			ptmt.setFetchSize(1000);
			rs = ptmt.executeQuery();
			while (rs.next()) {
				long custId = rs.getLong("CUST_ID");
				if (custId > 0) {
					custIds.add(String.valueOf(custId));
				}
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (ptmt != null) {
				ptmt.close();
			}
		}
		// packCacheData reads these exact keys; renaming one makes its lookup return null.
		map.put("BillId", billIds);
		map.put("AcctId", acctIds);
		map.put("UserId", userIds);
		map.put("CustId", custIds);
		return map;
	}
	
	public HashMap packCacheData() throws Exception {
		HashMap rtn = new HashMap();
		// The service is expected to return a map with all four keys. A missing key makes the
		// iterator call throw NullPointerException.
		IPartySV sv=(IPartySV)ServiceFactory.getService(IPartySV.class);
		HashMap map=sv.getAllTransferData();
		// Four filters of this size take 16 MB of bits together.
		SimpleBloomFilter billIdFilter=new SimpleBloomFilter(BLOOM_FILTER_M);
		SimpleBloomFilter acctIdFilter=new SimpleBloomFilter(BLOOM_FILTER_M);
		SimpleBloomFilter userIdFilter=new SimpleBloomFilter(BLOOM_FILTER_M);
		SimpleBloomFilter custIdFilter=new SimpleBloomFilter(BLOOM_FILTER_M);
		List billIds=(List) map.get("BillId");
        for (Iterator iter = billIds.iterator(); iter.hasNext();) {
            String item = (String) iter.next();
            billIdFilter.add(item);
        }
		List acctIds=(List) map.get("AcctId");
        for (Iterator iter = acctIds.iterator(); iter.hasNext();) {
            String item = (String) iter.next();
            acctIdFilter.add(item);
        }
        List userIds=(List) map.get("UserId");
        for (Iterator iter = userIds.iterator(); iter.hasNext();) {
            String item = (String) iter.next();
            userIdFilter.add(item);
        }
        List custIds=(List) map.get("CustId");
        for (Iterator iter = custIds.iterator(); iter.hasNext();) {
            String item = (String) iter.next();
            custIdFilter.add(item);
        }
		// Each filter is stored under the key of the ID list it was built from.
		rtn.put("BillId", billIdFilter);
		rtn.put("AcctId", acctIdFilter);
		rtn.put("UserId", userIdFilter);
		rtn.put("CustId", custIdFilter);
		return rtn;
	}
}
