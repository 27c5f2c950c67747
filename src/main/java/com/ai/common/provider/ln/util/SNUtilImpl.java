/*
 * Builds numeric and string IDs for customers, users, accounts, group bills, VPMN groups, orders
 * and payments. Each ID combines a fixed prefix, a region part and a value from the ServiceManager
 * ID generator, whose sequence name often includes the region. getCustTypeByCustomerId reverses
 * the customer ID layout: for 14-digit IDs it reads the type digit, and for other IDs it asks the
 * CauQuery cache. The no-argument generator overloads always throw, so only the region-based forms
 * work.
 */
package com.ai.common.provider.ln.util;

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
   * Layout: 2, then the type digit, then the region number times 10^10, plus the sequence value.
   * Example: type 1, region number 3, sequence 42 gives 21030000000042. The type stays in the
   * second digit only while the region number is below 100 and the sequence is below 10^10.
   */
  private long generatorCustId(int custType, String regionId) throws Exception
  {
    long custId=20000000000000l+custType*1000000000000l;
    custId = custId+CenterUtil.getRegionNumberByRegionId(regionId)*10000000000l;
    custId = custId+ServiceManager.getIdGenerator().getNewId(("CUSTOMER_" + regionId).toUpperCase()).longValue();
    return custId;
  }
  public long generatorPersonCustId(String regionId) throws Exception
  {
    return generatorCustId(1, regionId);
  }

  public long generatorGroupCustId(String regionId) throws Exception
  {
    return generatorCustId(3, regionId);
  }

  public long generatorFamilyCustId(String regionId) throws Exception
  {
    return generatorCustId(2, regionId);
  }

  public long generatorVpmnCustId(String regionId) throws Exception
  {
    return generatorCustId(4, regionId);
  }
  /**
   * Returns 1 to 4. A 14-digit ID with any other second digit throws.
   */
  public int getCustTypeByCustomerId(long customerId) throws Exception
  {
    int type = -1;
    int len = String.valueOf(customerId).length();
    if(len == 14){
      String tmp = StringUtils.substring(String.valueOf(customerId),1,2);
      int num = Integer.parseInt(tmp);
      if(num == 1)
        type = 1;
      else if(num == 2)
        type = 2;
      else if(num == 3)
        type = 3;
      else if(num == 4)
        type = 4;
      else
       throw new Exception("根据客户ID:"+customerId+",无法获得客户类型");
    }
    else{
      // An ID of any other length is looked up under "M" plus the ID. A blank result throws; a
      // non-numeric one makes parseInt throw.
      String cacheCustType = (String) CauQuery.getInstance().get("M"+customerId);
      if(StringUtils.isBlank(cacheCustType)){
        throw new Exception("客户ID:"+customerId+",是老系统ID,但是无法获得客户类型");
      }
      type = Integer.parseInt(cacheCustType);
    }
    return type;
  }
  /**
   * Example: region number 3, sequence 42 gives 40300000000042. The region number is multiplied by
   * 10^11 here, not by 10^10 as for customers.
   */
  public long generatorUserId(String regionId) throws Exception
  {
    Long regionNumber = CenterUtil.getRegionNumberByRegionId(regionId);
    long userId = 40000000000000l+regionNumber*100000000000l;
    long newId =
      ServiceManager.getIdGenerator().getNewId(
          ("USER_" + regionId).toUpperCase())
          .longValue();
    userId = userId + newId;
    return userId;
  }
  /**
   * Same layout as user IDs with prefix 3. Example: region number 3, sequence 42 gives
   * 30300000000042.
   */
  public long generatorAcctId(String regionId) throws Exception
  {
    return 30000000000000l+CenterUtil.getRegionNumberByRegionId(regionId)*100000000000l+
    ServiceManager.getIdGenerator().getNewId(
        ("ACCT_" + regionId).toUpperCase())
        .longValue();
  }
  
  /**
   * One sequence, GROUP_BILL, serves all regions. Example: region number 3, sequence 42 gives
   * 300000042 + 90000000000 = 90300000042.
   */
  public long generatorGroupBillId(String regionId) throws Exception
  {
    Long number = CenterUtil.getRegionNumberByRegionId(regionId);
    long billId =number*100000000l;
    long newId =
        ServiceManager.getIdGenerator().getNewId("GROUP_BILL")
              .longValue();
    billId = billId+newId;
    billId = billId+90000000000l;
    return billId;
  }
  
  /**
   * regionId must be all digits or parseLong throws. Example: "24" becomes 240000000, plus
   * sequence 42 gives 240000042.
   */
  public long generatorVpmnGroupId(String regionId) throws Exception
  {
    long vpmnId = Long.parseLong(regionId + "0000000");
    long newId =
      ServiceManager.getIdGenerator().getNewId("VPMN_GROUP")
          .longValue();
    vpmnId = vpmnId+newId;
    return vpmnId;
}
  
  
  /**
   * Result: the trimmed regionId, then a 14-digit timestamp taken from the primary data source's
   * system date, then "B", then the sequence zero-padded to 8 digits.
   */
  public String generatorOrderCode(String regionId) throws Exception
  {
    DateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmss");
    String data = dateformat.format(TimeUtil.getPrimaryDataSourceSysDate());
    long seq = ServiceManager.getIdGenerator().getNewId("ORDER_CODE").longValue();
    String seqorder=String.valueOf(seq);

    int length = seqorder.length();
    StringBuilder orderCode = new StringBuilder(26);
    orderCode.append(regionId.trim());
    orderCode.append(data);
    orderCode.append("B");
    // A sequence longer than 8 digits is reported through ExceptionUtil with code BAS0000017. A
    // shorter one is left-padded, so 42 becomes 00000042.
    if (length == 8) {
        orderCode.append(seqorder);
    }
    else if (length > 8) {
    	ExceptionUtil.throwBusinessException("BAS0000017", "8");
    }
    else {
        for (int i = length; i < 8; ++i) {
            orderCode.append("0");
        }
        orderCode.append(seqorder);
    }

    return orderCode.toString();
}





  /**
   * Result: the 14-digit timestamp, then "A", then the sequence padded to 8 digits as in
   * generatorOrderCode (overflow code BAS0000018), then the region number.
   */
  public String generatorPaymentId(String regionId) throws Exception
  {
    Long regionNumber = CenterUtil.getRegionNumberByRegionId(regionId);
    DateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmss");
    String data = dateformat.format(TimeUtil.getPrimaryDataSourceSysDate());
    long seq = ServiceManager.getIdGenerator().getNewId("AM_PAYMENT").longValue();
    String seqpayment=String.valueOf(seq);
    int length = seqpayment.length();
    StringBuilder paymentId =  new StringBuilder(25);
    paymentId.append(data);
    paymentId.append("A");
    if (length == 8) {
        paymentId.append(seqpayment);
    }
    else if (length > 8) {
    	ExceptionUtil.throwBusinessException("BAS0000018", "8");
    }
    else {
        for (int i = length; i < 8; ++i) {
            paymentId.append("0");
        }
        paymentId.append(seqpayment);
    }
    // The region number is appended without padding, so the total length depends on how many
    // digits it has.
    paymentId.append(regionNumber.longValue());

    return paymentId.toString();
}
  
  /**
   * The no-argument variants throw unconditionally. Callers must use the overloads that take
   * regionId.
   */
  public long generatorAcctId() throws Exception
  {
    throw new Exception("Not support generatorAcctId()");
  }

  public long generatorPersonCustId() throws Exception
  {
    throw new Exception("Not support generatorPersonCustId()");
  }

  public long generatorGroupCustId() throws Exception
  {
    throw new Exception("Not support generatorGroupCustId()");
  }

  public long generatorFamilyCustId() throws Exception
  {
    throw new Exception("Not support generatorFamilyCustId()");
  }

  public long generatorVpmnCustId() throws Exception
  {
    throw new Exception("Not support generatorVpmnCustId()");
  }
}
