package com.ai.common.provider.sh.util;

import com.ai.appframe2.common.ServiceManager;
import com.ai.common.cau.query.CauQuery;
import com.ai.common.util.CenterUtil;
import com.ai.common.util.ExceptionUtil;
import com.ai.common.util.TimeUtil;
import com.ai.common.util.interfaces.ISNUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.apache.commons.lang.StringUtils;

/**
 * Builds numeric ids from ServiceManager's id generator sequences, each with a fixed leading digit
 * or offset. The region-based customer and account variants are unsupported and always throw.
 */
public class SNUtilImpl implements ISNUtil{
	
	private long generatorCustId(int custType)throws Exception{
		// 14 digits: a leading 2, then the type digit, then the sequence. For example, type 3 with
		// seq 57 gives 23000000000057. The type digit stays intact only while the sequence is
		// below 10^12.
		long id = 20000000000000L
						+ custType * 1000000000000L
						+ ServiceManager.getIdGenerator().getNewId("CUSTOMER").longValue();
		return id;						
		
	}

    /* (非 Javadoc)
     * <p>Title: generatorPersonCustId</p>
     * <p>Description: </p>
     * @param regionId
     * @return
     * @throws Exception
     * @see com.ai.common.util.interfaces.ISNUtil#generatorPersonCustId(String)
     */
    public long generatorPersonCustId(String regionId) throws Exception
    {
        // Region-based customer ids are not supported. The no-argument overloads further down
        // generate them.
        throw new Exception("Not support generatorPersonCustId(String regionId)");
    }

    /* (非 Javadoc)
     * <p>Title: generatorGroupCustId</p>
     * <p>Description: </p>
     * @param regionId
     * @return
     * @throws Exception
     * @see com.ai.common.util.interfaces.ISNUtil#generatorGroupCustId(String)
     */
    public long generatorGroupCustId(String regionId) throws Exception
    {
        throw new Exception("Not support generatorGroupCustId(String regionId)");
    }

    /* (非 Javadoc)
     * <p>Title: generatorFamilyCustId</p>
     * <p>Description: </p>
     * @param regionId
     * @return
     * @throws Exception
     * @see com.ai.common.util.interfaces.ISNUtil#generatorFamilyCustId(String)
     */
    public long generatorFamilyCustId(String regionId) throws Exception
    {
        throw new Exception("Not support generatorFamilyCustId(String regionId)");
    }

    /* (非 Javadoc)
     * <p>Title: generatorVpmnCustId</p>
     * <p>Description: </p>
     * @param regionId
     * @return
     * @throws Exception
     * @see com.ai.common.util.interfaces.ISNUtil#generatorVpmnCustId(String)
     */
    public long generatorVpmnCustId(String regionId) throws Exception
    {
        throw new Exception("Not support generatorVpmnCustId(String regionId)");
    }

    /* (非 Javadoc)
     * <p>Title: getCustTypeByCustomerId</p>
     * <p>Description: </p>
     * @param custId
     * @return
     * @throws Exception
     * @see com.ai.common.util.interfaces.ISNUtil#getCustTypeByCustomerId(long)
     */
    public int getCustTypeByCustomerId(long custId) throws Exception
    {
        int type = -1;
        // Only 14-digit ids are decoded from their own digits. Any other length is resolved
        // through the cache entry keyed "M" + custId.
        int len = String.valueOf(custId).length();
        if(len==14){
            // Second digit is the type digit written by generatorCustId. For example,
            // 23000000000057 gives 3.
            String tmp = StringUtils.substring(String.valueOf(custId),1,2);
            int num = Integer.parseInt(tmp);
            if(num == 1){
                type = 1;
            }
            else if(num == 2){
                type = 2;
            }
            else if(num == 3){
                type = 3;
                
            }
            else if(num == 4){
                type = 4;
            }
            else{
                // A 14-digit id whose second digit is not 1 to 4 has no known type.
                throw new Exception("根据客户ID:"+custId+",无法获得客户类型");
            }
        }
        else{
            String strType =(String)CauQuery.getInstance().get("M"+custId);
            if(StringUtils.isBlank(strType)){
                throw new Exception("客户ID:"+custId+",是老系统ID,但是无法获得客户类型");
            }
            else{
                // The cached value must be numeric, or parseInt throws NumberFormatException.
                type = Integer.parseInt(strType);
            }
        }
        return type;
    }

    /* (非 Javadoc)
     * <p>Title: generatorUserId</p>
     * <p>Description: </p>
     * @param regionId
     * @return
     * @throws Exception
     * @see com.ai.common.util.interfaces.ISNUtil#generatorUserId(String)
     */
    public long generatorUserId(String regionId) throws Exception
    {
		Long regionNumber = CenterUtil.getRegionNumberByRegionId(regionId);
        // The region number fills exactly one digit, the last one of the user id.
        if(regionNumber < 0 || regionNumber > 9)
        {
            throw new Exception("region_number必须在0-9");
        }
        
        // Each region draws from its own sequence, named "USER_" plus the upper-cased regionId.
        long seq= ServiceManager.getIdGenerator()
        .getNewId(("USER_" + regionId).toUpperCase()).longValue();
        
        // The sequence must fit in 12 digits so the result stays at 14 digits and fits in a long.
        if(seq <0 || seq > 999999999999L)
        {
            throw new Exception(("USER_" + regionId).toUpperCase() + "值必须在0-999999999999之间");
        }
        
        // The sequence is left-padded with zeros to 12 digits. For example, seq 123 in region 5
        // gives 40000000001235.
        int len = Long.toString(seq).length();
        
        StringBuilder sb = new StringBuilder(14);
        
        //第1位 4
        sb.append("4");
        
        //第2-13位 顺序值
        for (int i=len;i < 12;i++){
            sb.append("0");
        }
        
        sb.append(seq);
        
        //最后一位 region_number
        sb.append(regionNumber.longValue());
        
        return Long.parseLong(sb.toString());
    }

    /* (非 Javadoc)
     * <p>Title: generatorAcctId</p>
     * <p>Description: </p>
     * @param regionId
     * @return
     * @throws Exception
     * @see com.ai.common.util.interfaces.ISNUtil#generatorAcctId(String)
     */
    public long generatorAcctId(String regionId) throws Exception
    {
        throw new Exception("Not support generatorFamilyCustId(String regionId)");
    }

    /* (非 Javadoc)
     * <p>Title: generatorGroupBillId</p>
     * <p>Description: </p>
     * @param regionId
     * @return
     * @throws Exception
     * @see com.ai.common.util.interfaces.ISNUtil#generatorGroupBillId(String)
     */
    public long generatorGroupBillId(String regionId) throws Exception
    {
        Long number = CenterUtil.getRegionNumberByRegionId(regionId);
        // Adds the region number times 10^9, the sequence, and 9*10^10. For example, region 2 with
        // seq 45 gives 92000000045. The parts stay apart only while seq is below 10^9.
        long id = number * 1000000000L;
        long seq = ServiceManager.getIdGenerator().getNewId("GROUP_BILL").longValue(); 
        id += seq;
        id += 90000000000L;
        return id;
    }

    /* (非 Javadoc)
     * <p>Title: generatorVpmnGroupId</p>
     * <p>Description: </p>
     * @param regionId
     * @return
     * @throws Exception
     * @see com.ai.common.util.interfaces.ISNUtil#generatorVpmnGroupId(String)
     */
    public long generatorVpmnGroupId(String regionId) throws Exception
    {
        // regionId must be all digits, with seven zeros appended. For example, "21" with seq 8
        // gives 210000008. The prefix survives while seq is below 10^7.
        long id = Long.parseLong(regionId+"0000000");
        long seq = ServiceManager.getIdGenerator().getNewId("VPMN_GROUP").longValue(); 
        id += seq;
        return id;
    }
    
    /* (非 Javadoc)
     * <p>Title: generatorOrderCode</p>
     * <p>Description: </p>
     * @param regionId
     * @return
     * @throws Exception
     * @see com.ai.common.util.interfaces.ISNUtil#generatorOrderCode(java.lang.String)
     */
    public String generatorOrderCode(String regionId) throws Exception
    {
        // Kept local because SimpleDateFormat instances must not be shared between threads. The
        // timestamp is taken from the primary data source's clock, not the JVM's.
        DateFormat dateformat = new SimpleDateFormat( "yyyyMMddHHmmss" );
        String dateStr = dateformat.format(TimeUtil.getPrimaryDataSourceSysDate());
        String seq = String.valueOf(ServiceManager.getIdGenerator().getNewId("ORDER_CODE").longValue());
        
        int len = seq.length();
        
        StringBuilder sb = new StringBuilder(26);
        sb.append(regionId.trim());
        sb.append(dateStr);
        sb.append("B");
        // The sequence part is exactly 8 digits after "B". Seq 42 becomes B00000042, and more than
        // 8 digits raises BAS0000017.
        if(len == 8 ){
            sb.append(seq);
        }
        else if(len > 8 ){
            ExceptionUtil.throwBusinessException("BAS0000017", "8");
        }
        else{
            for (int i=len;i < 8;i++){
                sb.append("0");
            }
            sb.append(seq);
        }
        return sb.toString();
    }
    
    
    /* (非 Javadoc)
     * <p>Title: generatorPaymentId</p>
     * <p>Description: </p>
     * @param regionId
     * @return
     * @throws Exception
     * @see com.ai.common.util.interfaces.ISNUtil#generatorPaymentId(String)
     */
    public String generatorPaymentId(String regionId) throws Exception
    {
        throw new Exception("Not support generatorPaymentId");
    }

    /* (非 Javadoc)
     * <p>Title: generatorAcctId</p>
     * <p>Description: </p>
     * @return
     * @throws Exception
     * @see com.ai.common.util.interfaces.ISNUtil#generatorAcctId()
     */
    public long generatorAcctId() throws Exception
    {
        long id = ServiceManager.getIdGenerator().getNewId("ACCT").longValue();
        // The sequence must fit in 10 digits, so the result is an 11-digit id starting with 3. For
        // example, seq 42 gives 30000000042.
        if(id > 9999999999L)
        {
            throw new Exception("帐户ID的获得的sequence不能大于11位");
        }
        return 30000000000L + id;
    }

    /* (非 Javadoc)
     * <p>Title: generatorPersonCustId</p>
     * <p>Description: </p>
     * @return
     * @throws Exception
     * @see com.ai.common.util.interfaces.ISNUtil#generatorPersonCustId()
     */
    public long generatorPersonCustId() throws Exception
    {
        // The type digits are 1 person, 2 family, 3 group and 4 VPMN. They must match the cases in
        // getCustTypeByCustomerId.
        return generatorCustId(1);
    }

    /* (非 Javadoc)
     * <p>Title: generatorGroupCustId</p>
     * <p>Description: </p>
     * @return
     * @throws Exception
     * @see com.ai.common.util.interfaces.ISNUtil#generatorGroupCustId()
     */
    public long generatorGroupCustId() throws Exception
    {
        return generatorCustId(3);
    }

    /* (非 Javadoc)
     * <p>Title: generatorFamilyCustId</p>
     * <p>Description: </p>
     * @return
     * @throws Exception
     * @see com.ai.common.util.interfaces.ISNUtil#generatorFamilyCustId()
     */
    public long generatorFamilyCustId() throws Exception
    {
        return generatorCustId(2);
    }

    /* (非 Javadoc)
     * <p>Title: generatorVpmnCustId</p>
     * <p>Description: </p>
     * @return
     * @throws Exception
     * @see com.ai.common.util.interfaces.ISNUtil#generatorVpmnCustId()
     */
    public long generatorVpmnCustId() throws Exception
    {
        return generatorCustId(4);
    }

}
