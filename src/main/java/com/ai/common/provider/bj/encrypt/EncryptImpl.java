/*
 * Produces random six-digit passwords and one-way hashes of plain text. Decryption is refused.
 */
package com.ai.common.provider.bj.encrypt;

import com.ai.appframe2.util.MD5;
import com.ai.common.util.interfaces.IEncrypt;

import java.security.SecureRandom;

import org.apache.commons.lang.StringUtils;

public final class EncryptImpl implements IEncrypt {
    public EncryptImpl() {

    }

    public String getRandomPassword(){
        SecureRandom random = new SecureRandom();
        // Reducing modulo 1000000 gives 0 to 999999. The number is then right-padded with zeros to
        // six characters, so 4521 becomes "452100".
        long num = Math.abs(random.nextLong());
        num %= 1000000;
        // 123456 is never handed out; draw again
        while(num == 123456){
            num = Math.abs(random.nextLong()) % 1000000;
        }
        String str = String.valueOf(num);
        if(str.length() < 6){
            int diff = 6 - str.length();
            for(int i=0; i< diff;i++){
                str = str+"0";
            }
        }
        return str;
    }
    /**
     * Always throws, because encrypt below produces a truncated hash that cannot be reversed.
     */
    public String decrypt(String encrypt) throws Exception{
        throw new Exception("Not support decrypt");
    }
    public String encrypt(String plain) throws Exception{
        // Blank input, meaning null, empty or whitespace, is rejected before hashing.
        if(StringUtils.isBlank(plain)){
            throw new Exception("加密的明文不能为空");
        }
        MD5 md5 = new MD5();
        String tmp = "ASIAINFO"+plain;

        // MD5 runs over the constant prefix joined with the plain text. The result is lowercased,
        // and only its first 30 characters are kept.
        String encrypt = md5.getMD5ofStr(tmp).toLowerCase();

        encrypt = StringUtils.substring(encrypt,0,30);
        return encrypt;
    }

    /**
     * Prints the hash of one fixed input and a fresh random password 100 times.
     */
    public static void main(String[] args) throws Exception{
      EncryptImpl encryptor = new EncryptImpl();
      for(int i=0; i<100 ;i ++){
          System.out.println(encryptor.encrypt("654321"));
          System.out.println(encryptor.getRandomPassword());
      }
    }
}
