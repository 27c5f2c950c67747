/*
 * Produces random six-digit passwords and encrypts text one way with DES3, using a key read once
 * from crm-common.properties when the class loads. Text longer than twelve characters first has up
 * to four characters before index 12 (or before an earlier space) swapped with those from index 12
 * on. The characters moved back are raised by their distance. The result then goes to
 * DES3.cipher2. decipher2 deciphers and undoes the swap, but only main calls it, since decrypt
 * always throws.
 */
package com.ai.common.provider.ln.encrypt;

import com.ai.common.util.interfaces.IEncrypt;

import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Properties;
import java.util.Random;

import org.apache.commons.lang.StringUtils;

final public class EncryptImpl implements IEncrypt  {

	private static final int PASSWDMINLEN = 6;
	private static final int ENCRYPT_USER_SERV_LENTH = 12;
	private static final int BYTE_CHG_DEFAULT = 4;
	// 密钥取自crm-common.properties的crm.common.ln.EncryptKey(16字节)
	private static final byte[] KEY = loadKey();
	
	/**
	 * A missing file or failed read becomes ExceptionInInitializerError, so the class cannot load.
	 * The key is the property's bytes in the platform default charset.
	 */
	private static byte[] loadKey() {
		Properties p = new Properties();
		try {
			InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream("crm-common.properties");
			try {
				p.load(is);
			} finally {
				is.close();
			}
		} catch (Exception ex) {
			throw new ExceptionInInitializerError(ex);
		}
		return p.getProperty("crm.common.ln.EncryptKey").getBytes();
	}

	/**
	 * Draws 0–999999 with SecureRandom and draws again on 123456. Values shorter than six
	 * characters get zeros on the right, so 4321 becomes "432100".
	 */
	public String getRandomPassword() {
		Random random=new SecureRandom();
		long num;
		// 密码中过滤掉包含123456的密码
		do{
			num=Math.abs(random.nextLong()) % 1000000;
		}while(num==123456);
		String str=String.valueOf(num);
		if(str.length()<PASSWDMINLEN){
			int diff=PASSWDMINLEN-str.length();
			
			for(int i=0;i<diff;i++)
				str = str + "0";
		}
		return str;
	}

	public String decrypt(String encrypt) throws Exception {
		throw new Exception("Not support decrypt");
	}

	public String encrypt(String plain) throws Exception {
		if (StringUtils.isBlank(plain)) {
			throw new Exception("加密的明文不能为空");
		}
		// The original length goes to DES3.cipher2 along with the text.
		return cipher2(plain, plain.length());
	}

	private static String cipher2(String plain_text, int length) throws Exception {
		DES3 des3 = new DES3();
		if(plain_text.length() > ENCRYPT_USER_SERV_LENTH) {// 用户密码长度大于12位加密规则如下：
			StringBuffer plainChangeText = new StringBuffer(plain_text);
			int i, j, byteChangeNbr = BYTE_CHG_DEFAULT;	// 默认加密字节位数
			int opNbr = ENCRYPT_USER_SERV_LENTH; // 默认的交换截止位置
			j = 0;
			// A space before index 12 moves the end of the swap to that space. A space at index 12
			// or later, or no space, keeps the end at 12.
			if((plain_text.indexOf(' ') != -1) && (opNbr=plain_text.indexOf(' ')) > (ENCRYPT_USER_SERV_LENTH - 1)) {
				opNbr = ENCRYPT_USER_SERV_LENTH;
			}
			int pwdNbr = plain_text.length() - ENCRYPT_USER_SERV_LENTH;	// 取得需要加密的字节数
			// Swaps at most four characters, and no more than sit after index 12 or before opNbr.
			// For "12345678901234111111", opNbr is 12 and pwdNbr is 8, giving four.
			byteChangeNbr = Math.min(Math.min(opNbr, pwdNbr), byteChangeNbr);

			// In that sample, positions 8–11 take the characters at 12–15, and positions 12–15
			// take the old characters at 8–11 raised by 4, 3, 2 and 1.
			for(i = byteChangeNbr; i > 0; i--,j++) {
				plainChangeText.setCharAt(opNbr - i, plain_text.charAt(ENCRYPT_USER_SERV_LENTH + j));
				plainChangeText.setCharAt(ENCRYPT_USER_SERV_LENTH + j, (char)(plain_text.charAt(opNbr - i) + i));
			}
			return des3.cipher2(KEY, plainChangeText.toString(), length);
		}
		return des3.cipher2(KEY, plain_text, length);
	}
	
	private static String decipher2(String crypted_text, int length) throws Exception {
		DES3 des3 = new DES3();
		int i, j, byteChangeNbr = BYTE_CHG_DEFAULT;	// 默认加密字节位数
		int opNbr = ENCRYPT_USER_SERV_LENTH; // 默认的交换截止位置
		j = 0;
		String plain_text = des3.decipher2(KEY, crypted_text, length);
		StringBuffer plainChangeText = new StringBuffer(plain_text);
		
		if(plain_text.length() > ENCRYPT_USER_SERV_LENTH) {// 用户密码长度大于12位解密规则如下
			if((plain_text.indexOf(' ') != -1) && (opNbr=plain_text.indexOf(' ')) > (ENCRYPT_USER_SERV_LENTH - 1)) {
				opNbr = ENCRYPT_USER_SERV_LENTH;
			}
			int pwdNbr = plain_text.length() - ENCRYPT_USER_SERV_LENTH;	// 取得需要加密的字节数
			byteChangeNbr = Math.min(Math.min(opNbr, pwdNbr), byteChangeNbr);

			// Reverses the swap: subtracting i restores the character that was moved forward, and
			// the character at opNbr - i goes back to 12 + j.
			for(i = byteChangeNbr; i > 0; i--,j++) {
				plainChangeText.setCharAt(opNbr - i, (char)(plain_text.charAt(ENCRYPT_USER_SERV_LENTH + j) - i));
				plainChangeText.setCharAt(ENCRYPT_USER_SERV_LENTH + j, plain_text.charAt(opNbr - i));
			}
			plain_text = plainChangeText.toString();
		}
		return plain_text;
	}
	
	
	/**
	 * Round-trips a fixed 20-character sample through cipher2 and decipher2 and prints both
	 * results.
	 */
	public static void main(String[] args) throws Exception {
		String plain_text = "12345678901234111111";
		String crypted_text = cipher2(plain_text, plain_text.length());
		System.out.println("加密后的结果-------->>>" + crypted_text);
		String plain_text2 = decipher2(crypted_text,crypted_text.length());
		System.out.println("解密后的结果-------->>>" + plain_text2);
	}
	
}
