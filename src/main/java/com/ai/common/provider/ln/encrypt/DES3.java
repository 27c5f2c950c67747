/*
 * Builds a new cipher from the given key on every call; the class holds no state.
 */
package com.ai.common.provider.ln.encrypt;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES(DESede)加解密：16字节密钥按K1K2K1使用，密文为十六进制文本
 */
public class DES3
{
    /**
     * 加密明文的前length个字符
     */
    public String cipher2(byte[] key, String plainText, int length) throws Exception
    {
        byte[] data = getCipher(key, Cipher.ENCRYPT_MODE).doFinal(plainText.substring(0, length).getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++)
        {
            // The 0xFF mask stops sign extension, so byte -1 prints as FF; padding turns 5 plain
            // bytes into 8 cipher bytes, 16 hex chars.
            sb.append(String.format("%02X", new Integer(data[i] & 0xFF)));
        }
        return sb.toString();
    }

    /**
     * 解密密文的前length个字符
     */
    public String decipher2(byte[] key, String cryptedText, int length) throws Exception
    {
        byte[] data = new byte[length / 2];
        for (int i = 0; i < data.length; i++)
        {
            // An odd length drops the last hex digit; "FF" parses to 255 and the cast makes it
            // byte -1 again.
            data[i] = (byte)Integer.parseInt(cryptedText.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(getCipher(key, Cipher.DECRYPT_MODE).doFinal(data), "UTF-8");
    }

    private Cipher getCipher(byte[] key, int mode) throws Exception
    {
        byte[] k1k2k1 = new byte[24];
        // A key under 16 bytes makes this copy throw; bytes past the sixteenth are ignored.
        System.arraycopy(key, 0, k1k2k1, 0, 16);
        System.arraycopy(key, 0, k1k2k1, 16, 8);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(k1k2k1, "DESede"));
        return cipher;
    }
}
