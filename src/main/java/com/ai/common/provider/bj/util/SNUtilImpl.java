/*
 * Generates customer, user, account, group bill, VPMN group and order identifiers, using named
 * sequences from the service manager's id generator. Most ids encode their kind or region in fixed
 * digit positions. CenterUtilImpl and getCustTypeByCustomerId read them back from those positions,
 * so the layouts here and the decoders there must change together. Region-based ids get the region
 * number through CenterUtil. The region-id overloads of the customer and account generators are
 * not supported.
 */
package com.ai.common.provider.bj.util;

import com.ai.appframe2.common.ServiceManager;
import com.ai.common.cau.query.CauQuery;
import com.ai.common.util.CenterUtil;
import com.ai.common.util.ExceptionUtil;
import com.ai.common.util.TimeUtil;
import com.ai.common.util.interfaces.ISNUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.apache.commons.lang.StringUtils;

public class SNUtilImpl implements ISNUtil {
  /**
   * Builds 2·10^13 + custType·10^12 + seq, all taken from the shared CUSTOMER sequence. For type 1
   * and seq 7 this gives 21000000000007. getCustTypeByCustomerId reads the type back from the
   * second digit.
   */
  private long generatorCustId(int custType) throws Exception {
    long id = 20000000000000l;
    id += (custType * 1000000000000l);

    long seq = ServiceManager.getIdGenerator().getNewId("CUSTOMER").longValue();
    id += seq;

    return id;
    }

    public long generatorPersonCustId(String regionId) throws Exception {
        throw new Exception("Not support generatorPersonCustId(String regionId)");
    }

    public long generatorGroupCustId(String regionId) throws Exception {
        throw new Exception("Not support generatorGroupCustId(String regionId)");
    }
    
    public long generatorFamilyCustId(String regionId) throws Exception {
        throw new Exception("Not support generatorFamilyCustId(String regionId)");
    }

    public long generatorVpmnCustId(String regionId) throws Exception {
        throw new Exception("Not support generatorVpmnCustId(String regionId)");
    }

    /**
     * For 14-digit ids, the second digit gives type 1 to 4, and any other digit throws. For other
     * ids, the type is read from CauQuery under "M" + id. If that value is present but not
     * numeric, parseInt throws.
     */
    public int getCustTypeByCustomerId(long custId) throws Exception {
        int type = -1;
        int len = String.valueOf(custId).length();
            if (len == 14) {
                String tmp = StringUtils.substring(String.valueOf(custId), 1, 2);
                int num = Integer.parseInt(tmp);
                if(num == 1){
                    type = 1;
                }else if(num == 2){
                    type = 2;
                }else if(num == 3){
                    type = 3;
                }else if(num == 4){
                    type = 4;
                }else{
                    throw new Exception("根据客户ID:" +
                                        custId + ",无法获得客户类型");
                }
            }else{
                String strType = (String) CauQuery.getInstance().get(
                    "M" + custId);
                if (StringUtils.isBlank(strType)) {
                    throw new Exception("客户ID:" + custId +
                                        ",是老系统ID,但是无法获得客户类型");
                }
                type = Integer.parseInt(strType);
            }

        return type;
    }

    /**
     * Builds 4·10^13 + regionNumber·10^12 + seq, using a separate sequence per region named USER_
     * plus the upper-cased region id. With region number 3 and seq 12345 this gives
     * 43000000012345, which getRegionIdByUserId maps back to region number 3.
     */
    public long generatorUserId(String regionId) throws Exception{
      Long regionNumber = CenterUtil.getRegionNumberByRegionId(regionId);
      long id = 40000000000000l;
      id += (regionNumber.longValue() * 1000000000000l);

      long seq = ServiceManager.getIdGenerator().getNewId(
              ("USER_"+regionId).toUpperCase()).longValue();
      id += seq;

      return  id;
    }

    public long generatorAcctId(String regionId) throws Exception{
        throw new Exception("Not support generatorAcctId(String regionId)");
    }

    /**
     * Builds 9·10^10 + regionNumber·10^9 + seq. With number 5 and seq 123 this gives 95000000123,
     * the 11-digit form starting with 9 that getRegionIdByBillId decodes through its second digit.
     * Auto-unboxing throws if the region number is null.
     */
    public long generatorGroupBillId(String regionId) throws Exception{
      Long number = CenterUtil.getRegionNumberByRegionId(regionId);
      long id = number*1000000000l;

      long seq = ServiceManager.getIdGenerator().getNewId("GROUP_BILL").longValue();
      id += seq;
      id += (9*10000000000l);
      return id;
    }

    public long generatorVpmnGroupId(String regionId) throws Exception{
      // The region id must be numeric, or parseLong throws. Region "100" gives a base of
      // 1000000000, and the sequence is added to it.
      long id = Long.parseLong(regionId+"0000000");

      long seq = ServiceManager.getIdGenerator().getNewId("VPMN_GROUP").longValue();
      id += seq;
      return id;
    }

    public String generatorOrderCode(String regionId) throws Exception{
      DateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmss");

      // The timestamp comes from the primary data source's clock, not the local JVM's, and is
      // formatted to 14 digits.
      String dateStr = dateformat.format(TimeUtil.getPrimaryDataSourceSysDate());

      String seq = String.valueOf(ServiceManager.getIdGenerator().getNewId("ORDER_CODE").
                               longValue());
      int len = seq.length();
      StringBuilder sb = new StringBuilder(26);
      sb.append(regionId.trim());
      sb.append(dateStr);
      sb.append("B");

      // The sequence is left-padded with zeros to exactly 8 digits, so 42 becomes "00000042". A
      // sequence longer than 8 digits raises BAS0000017.
      if(len == 8){
        sb.append(seq);
      }else if(len > 8){
        ExceptionUtil.throwBusinessException("BAS0000017",
                                             "8");
      }else{
        for(int i=len; i<8; i++){
          sb.append("0");
        }
        sb.append(seq);
      }


      return sb.toString();
    }

    public String generatorPaymentId(String regionId) throws Exception{
        throw new Exception("Not support generatorPaymentId");
    }

    /**
     * The account id is 3·10^13 plus the ACCT sequence, with no region part.
     */
    public long generatorAcctId() throws Exception{
        long id = 30000000000000l;
        long seq = ServiceManager.getIdGenerator().getNewId(
              "ACCT").longValue();

        id += seq;

        return id;
    }

    /**
     * Each customer-kind method passes the type digit that getCustTypeByCustomerId expects: person
     * 1, family 2, group 3, VPMN 4.
     */
    public long generatorPersonCustId() throws Exception{
      return generatorCustId(1);
    }

    public long generatorGroupCustId() throws Exception{
    return generatorCustId(3);
    }
    
    public long generatorFamilyCustId() throws Exception{
    return generatorCustId(2);
    }

    public long generatorVpmnCustId() throws Exception{
     return generatorCustId(4);
    }

}
