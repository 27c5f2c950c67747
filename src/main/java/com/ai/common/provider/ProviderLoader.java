/*
 * Reads crm-common.properties once, when the class is first loaded, and makes one instance of each
 * configured implementation class. The instances are then handed out through static getters. Six
 * property keys name the classes, and each is created through its no-argument constructor in the
 * static block. Any failure is only logged. The field being set at that point and every field
 * after it stay null, and their getters return null. Callers therefore get either a shared
 * instance or null, and never an exception from the getters themselves.
 */
package com.ai.common.provider;

import com.ai.common.util.interfaces.ICenterUtil;
import com.ai.common.util.interfaces.IDistrictUtil;
import com.ai.common.util.interfaces.IEncrypt;
import com.ai.common.util.interfaces.ISNUtil;
import com.ai.common.util.interfaces.ITransfer;
import com.ai.secframe.orgmodel.bussiness.interfaces.IDistrict;

import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class ProviderLoader {

    private static transient Log log =
            LogFactory.getLog(ProviderLoader.class);


    /**
     * Fields are typed Object. If a configured class does not implement the matching interface,
     * the cast fails in the getter and not at load time.
     */
    private static Object ENCRYPT_INSTANCE = null;

    private static Object CENTER_UTIL_INSTANCE = null;

    private static Object SN_UTIL_INSTANCE = null;

    private static Object DISTRICT_UTIL_INSTANCE = null;

    private static Object SECFRAME_DISTRICT_INSTANCE = null;

    private static Object TRANSFER_INSTANCE = null;



    private ProviderLoader() {

     }

    public static IEncrypt getEncryptInstance(){
        return (IEncrypt) ENCRYPT_INSTANCE;
    }
    public static ICenterUtil getCenterUtilInstance(){
        return (ICenterUtil) CENTER_UTIL_INSTANCE;
    }
    public static ISNUtil getSNUtilInstance(){
        return (ISNUtil) SN_UTIL_INSTANCE;
    }
    public static IDistrictUtil getDistrictUtilInstance() {
        return (IDistrictUtil) DISTRICT_UTIL_INSTANCE;
    }
    public static IDistrict getSecframeDistrictInstance() {
        return (IDistrict) SECFRAME_DISTRICT_INSTANCE;
    }

    public static ITransfer getTransferInstance(){
        return (ITransfer)TRANSFER_INSTANCE;
    }

    static {
        try{
            // The context class loader is used, so the file is looked up on the calling thread's
            // classpath rather than this class's own loader.
            InputStream is = Thread.currentThread()
                    .getContextClassLoader()
                    .getResourceAsStream("crm-common.properties");
            if(is ==null){
                throw new Exception("Can not found crm-common.properties in classpath");
            }
            Properties p = new Properties();
            // The finally block closes the stream even when load fails. The exception still
            // reaches the outer catch.
            try{
                p.load(is);
            }finally{
                is.close();
            }
            // The order matters. A failing key stops the sequence, so only the instances assigned
            // before it are non-null.
            ENCRYPT_INSTANCE = loadObject(p,"crm.common.EncryptImpl");
            CENTER_UTIL_INSTANCE = loadObject(p,"crm.common.CenterUtilImpl");
            SN_UTIL_INSTANCE = loadObject(p,"crm.common.SNUtilImpl");
            DISTRICT_UTIL_INSTANCE = loadObject(p,"crm.common.DistrictUtilImpl");
            SECFRAME_DISTRICT_INSTANCE = loadObject(p,"crm.common.SecframeDistrictImpl");
            TRANSFER_INSTANCE = loadObject(p,"crm.common.TransferImpl");
        }catch(Throwable ex){
            log.error("Init crm-common.properties Error",ex);
        }
    }

    /**
     * Checks run in order: null properties, blank key, then a missing or blank value. Each one
     * throws with its own message.
     */
    private static Object loadObject(Properties p,String key) throws Exception{
        if(p == null){
            throw new Exception("Input Properties is null");
        }
        if(StringUtils.isBlank(key)){
            throw new Exception("Input key is null");
        }
        String str = p.getProperty(key);
        if(StringUtils.isBlank(str)){
            throw new Exception("Can not found "+key+" in crm-common.properties");
        }
        // This first lookup exists only to turn a missing class into a message naming the trimmed
        // class name. The second lookup then creates the instance.
        try{
            Class.forName(str.trim());
        }catch(Exception ex){
            throw new Exception("Can not found class "+str.trim()+" in classpath",ex);
        }
        return Class.forName(str.trim()).newInstance();
    }

}
