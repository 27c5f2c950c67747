/*
 * Builds numeric and string identifiers for customers, users, accounts, group bills, VPMN groups,
 * orders and payments, and reads a customer's type back from its id. Most ids join a fixed prefix,
 * a region number from CenterUtil and the next value from the ServiceManager id generator under a
 * named sequence. The numeric ids give each part its own range of decimal digits. The string codes
 * join a database timestamp with a sequence zero-padded to eight digits. The no-argument overloads
 * always throw, so callers must pass a region id.
 */
package com.ai.common.provider.gz.util;

import com.ai.appframe2.common.ServiceManager;
import com.ai.common.cau.query.CauQuery;
import com.ai.common.util.CenterUtil;
import com.ai.common.util.ExceptionUtil;
import com.ai.common.util.TimeUtil;
import com.ai.common.util.interfaces.ISNUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.apache.commons.lang.StringUtils;

public class SNUtilImpl implements ISNUtil
{	
	/**
	 * Puts 2 in the 10^13 digit, custType in the 10^12 digit, the region number from 10^10 up, and
	 * the per-region CUSTOMER_ sequence below that. For example, custType 1, region number 5 and
	 * sequence 7 give 21050000000007. The parts stay separate only while the region number is
	 * below 100 and the sequence below 10^10.
	 */
	private long generatorCustId(int custType, String regionId) throws Exception {
		long id = 20000000000000L + custType * 1000000000000L;
		id += CenterUtil.getRegionNumberByRegionId(regionId) * 10000000000L;
		id += ServiceManager.getIdGenerator().getNewId(("CUSTOMER_" + regionId).toUpperCase()).longValue();
		return id;
	}

	public long generatorPersonCustId(String regionId) throws Exception {
		return generatorCustId(1, regionId);
	}
	public long generatorGroupCustId(String regionId) throws Exception {
		return generatorCustId(3, regionId);
	}

	public long generatorFamilyCustId(String regionId) throws Exception {
		return generatorCustId(2, regionId);
	}
	public long generatorVpmnCustId(String regionId) throws Exception {
		return generatorCustId(4, regionId);
	}
	
	/**
	 * 根据客户ID获得客户类型
	 * 
	 * @param custId
	 * @return
	 * @throws Exception
	 */
	public int getCustTypeByCustomerId(long custId) throws Exception {
		// Fourteen-digit ids are typed by their second digit, which is the custType that
		// generatorCustId wrote. Ids of any other length are looked up in CauQuery under "M" + id.
		// A blank lookup result or a digit outside 1–4 throws.
		int type = -1;
		int len = String.valueOf(custId).length();
		if (len == 14) {
			String tmp = StringUtils.substring(String.valueOf(custId), 1, 2);
			int num = Integer.parseInt(tmp);
			if (num == 1) {
				type = 1;
			} else if (num == 2) {
				type = 2;
			} else if (num == 3) {
				type = 3;
			} else if (num == 4) {
				type = 4;
			} else {
				throw new Exception("根据客户ID:" + custId + ",无法获得客户类型");
			}
		} else {
			// 老数据是M+自然网id
			String strType = (String)CauQuery.getInstance().get("M" + custId);
			if (StringUtils.isBlank(strType)) {
				throw new Exception("客户ID:" + custId + ",是老系统ID,但是无法获得客户类型");
			}

			type = Integer.parseInt(strType);
		}
		return type;
	}

	public long generatorUserId(String regionId) throws Exception {
		Long regionNumber = CenterUtil.getRegionNumberByRegionId(regionId);
		// Uses the customer layout with prefix 4 and a per-region USER_ sequence, but the region
		// number starts at 10^11, so the sequence must stay below 10^11. Region 5 with sequence 7
		// gives 40500000000007.
		long id = 40000000000000L + regionNumber.longValue() * 100000000000L;
		long seq = ServiceManager.getIdGenerator().getNewId(("USER_" + regionId).toUpperCase()).longValue();
		id += seq;
		return id;
	}

	public long generatorAcctId(String regionId) throws Exception {
		// Uses prefix 3, the region number from 10^11 up, and a per-region ACCT_ sequence.
		return (30000000000000L + CenterUtil.getRegionNumberByRegionId(regionId) * 100000000000L + ServiceManager.getIdGenerator().getNewId(("ACCT_" + regionId).toUpperCase()).longValue());
	}
	public long generatorGroupBillId(String regionId) throws Exception {
		Long number = CenterUtil.getRegionNumberByRegionId(regionId);
		// Multiplies the region number by 10^8, adds one GROUP_BILL sequence shared by all
		// regions, then adds 9×10^10. Region 5 with sequence 7 gives 90500000007.
		long id = number * 100000000;
		long seq = ServiceManager.getIdGenerator().getNewId("GROUP_BILL").longValue();
		id += seq;
		id += 90000000000L;	
		return id;
	}
	public long generatorVpmnGroupId(String regionId) throws Exception {
		// Appends seven zeros to the region id text itself, so regionId must parse as a long.
		// "851" with sequence 7 gives 8510000007.
		long id = Long.parseLong(regionId + "0000000");
		long seq = ServiceManager.getIdGenerator().getNewId("VPMN_GROUP").longValue();
		id += seq;
		return id;
	}

	public String generatorOrderCode(String regionId) throws Exception {
		// A fresh SimpleDateFormat is made on each call because that class is not thread-safe.
		DateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmss");
		String dateStr = dateformat.format(TimeUtil.getPrimaryDataSourceSysDate());
		String seq = String.valueOf(ServiceManager.getIdGenerator().getNewId("ORDER_CODE").longValue());
		int len = seq.length();
		StringBuilder sb = new StringBuilder(26);
		// The code is the trimmed region id, a fourteen-digit timestamp, "B", then the sequence
		// left-padded with zeros to eight digits, so sequence 42 ends in B00000042. A sequence
		// longer than eight digits goes to ExceptionUtil.throwBusinessException with BAS0000017.
		sb.append(regionId.trim());
		sb.append(dateStr);
		sb.append("B");
		if (len == 8) {
			sb.append(seq);
		} else if (len > 8) {
			ExceptionUtil.throwBusinessException("BAS0000017","8");
		} else {
			for (int i = len; i < 8; i++) {
				sb.append("0");
			}
			sb.append(seq);
		}
		return sb.toString();
	}
	
	/**
	 * 生成充值流水号
	 * 
	 * 构成：数据库系统时间+A+八位流水+地区编号
	 * @param regionId
	 * @return
	 * @throws Exception
	 */
	public String generatorPaymentId(String regionId) throws Exception {
		Long regionNumber = CenterUtil.getRegionNumberByRegionId(regionId);
		DateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmss");
		String dateStr = dateformat.format(TimeUtil.getPrimaryDataSourceSysDate());
		String seq = String.valueOf(ServiceManager.getIdGenerator().getNewId("AM_PAYMENT").longValue());
		int len = seq.length();
		StringBuilder sb = new StringBuilder(25);
		// Pads the sequence as generatorOrderCode does, but uses "A" and puts the numeric region
		// number after the sequence rather than the region id before the timestamp.
		sb.append(dateStr);
		sb.append("A");
		if (len == 8) {
			sb.append(seq);
		} else if (len > 8) {
			ExceptionUtil.throwBusinessException("BAS0000018","8");
		} else {
			for (int i = len; i < 8; i++) {
				sb.append("0");
			}
			sb.append(seq);
		}
		sb.append(regionNumber.longValue());
		return sb.toString();
	}

	/**
	 * These no-region overloads satisfy ISNUtil and always throw.
	 */
	public long generatorAcctId() throws Exception {
		throw new Exception("Not support generatorAcctId()");
	}

	public long generatorPersonCustId() throws Exception {
		throw new Exception("Not support generatorPersonCustId()");
	}

	public long generatorGroupCustId() throws Exception {
		throw new Exception("Not support generatorGroupCustId()");
	}

	public long generatorFamilyCustId() throws Exception {
		throw new Exception("Not support generatorFamilyCustId()");
	}

	public long generatorVpmnCustId() throws Exception {
		throw new Exception("Not support generatorVpmnCustId()");
	}
}
