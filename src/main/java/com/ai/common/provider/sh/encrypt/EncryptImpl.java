/*
 * Turns a six-character password into a 48-character text and back, and draws random six-digit
 * passwords. encrypt maps each of the six characters to a two-character group. A digit gets a
 * fixed per-position offset added and is written as two decimal digits; any other character is
 * written twice. The six groups are then written four times in different orders to fill 48
 * characters. decrypt reads only the first twelve characters, which hold the groups in plain
 * order, and subtracts the same offsets. The class keeps no instance state, so calls do not depend
 * on each other.
 */
package com.ai.common.provider.sh.encrypt;

import com.ai.common.util.interfaces.IEncrypt;

import java.security.SecureRandom;
import java.util.Random;

import org.apache.commons.lang.StringUtils;

/**
 * 密码加解密接口
 */

public final class EncryptImpl implements IEncrypt
{
    /**
     * Modulus that keeps the random value within 0 to 999999, the range of six decimal digits.
     */
    private final static long SIX_PASSWORD_RENAGE = 1000000L;

    /**
     * 构造函数
     */
    public EncryptImpl()
    {
        super();
    }

    /**
     * 获得随机密码
     * 
     * @return String,密码数字明文
     */
    public String getRandomPassword()
    {
        // 作用:取得6位密码明文
        // param:无
        // return：String 6位密码明文
        Random v_Random = new SecureRandom();
        long random;
        do
        {
            // nextLong may be negative, so its absolute value is taken before the modulus; the
            // loop draws again only when the result is exactly 123456.
            random = Math.abs(v_Random.nextLong());
            random = random % SIX_PASSWORD_RENAGE;
        } while (random == 123456);// 不允许密码为123456

        // 转化为String型
        String v_random = String.valueOf(random);
        // 判断随机数长度是否为6
        if (!(v_random.length() >= 6))
        {
            // Values below 100000 have fewer than six digits and are padded with zeros on the
            // right, not the left, so 4213 becomes "421300" and 0 becomes "000000".
            int m_length = 6 - v_random.length();
            // 不够六位则在末尾补0
            for (int i = 0; i < m_length; i++)
                v_random += "0";

        }

        return v_random;
    }

    /**
     * 解密
     * 
     * @return String,明文
     * @throws Exception
     */
    public String decrypt(String encryptText) throws Exception
    {
        // 作用:密文解密
        // param:encryptText String 密文
        // return：String返回6位明文密码
        // Exception

        char v_Prox1 = 48, v_Prox2 = 48, v_Prox3 = 48, v_Prox4 = 48, v_Prox5 = 48, v_Prox6 = 48;
        short v_Encryx1 = 0, v_Encryx2 = 0, v_Encryx3 = 0, v_Encryx4 = 0, v_Encryx5 = 0, v_Encryx6 = 0;

        // Blank input is rejected before trimming, and the length is checked after trimming, so
        // surrounding spaces do not count toward the 48 characters.
        if (StringUtils.isBlank(encryptText))
            throw new Exception("密文不能为空");
        encryptText = encryptText.trim();
        if (encryptText.length() != 48)
            throw new Exception("密文长度必须为48位");

        // Only characters 0 to 11 are read, since the first of the four 12-character blocks
        // written by encrypt holds the six groups in position order; the other three blocks are
        // never checked.
        char[] encryptTextChars = encryptText.toCharArray();
        if (Character.isDigit(encryptTextChars[0]))
        {
            // A group whose first character is a digit is parsed as a two-digit number and the
            // position-1 offset of 7 is subtracted, so "08" gives 8 - 7 = 1 and the character '1'.
            // A non-digit second character makes parseShort throw NumberFormatException.
            v_Encryx1 = Short.parseShort(StringUtils.substring(encryptText, 0, 2));
            v_Prox1 = (String.valueOf(v_Encryx1 - 5 - 2).toCharArray())[0];
        }
        else
            v_Prox1 = encryptTextChars[0];

        // Each later group follows the same rule at the next even index, with offsets 8, 6, 5, 10
        // and 9 for positions 2 to 6. A non-digit group is a doubled character, so its first
        // character is the plain character.
        if (Character.isDigit(encryptTextChars[2]))
        {
            v_Encryx2 = Short.parseShort(StringUtils.substring(encryptText, 2, 4));
            v_Prox2 = (String.valueOf(v_Encryx2 - 8).toCharArray())[0];
        }
        else
            v_Prox2 = encryptTextChars[2];

        if (Character.isDigit(encryptTextChars[4]))
        {
            v_Encryx3 = Short.parseShort(StringUtils.substring(encryptText, 4, 6));

            v_Prox3 = (String.valueOf(v_Encryx3 - 6).toCharArray())[0];
        }
        else
            v_Prox3 = encryptTextChars[4];

        if (Character.isDigit(encryptTextChars[6]))
        {
            v_Encryx4 = Short.parseShort(StringUtils.substring(encryptText, 6, 8));
            v_Prox4 = (String.valueOf(v_Encryx4 - 5).toCharArray())[0];
        }
        else
            v_Prox4 = encryptTextChars[6];

        if (Character.isDigit(encryptTextChars[8]))
        {
            v_Encryx5 = Short.parseShort(StringUtils.substring(encryptText, 8, 10));

            // Position 5 adds 10 in encrypt, so its groups run from "10" to "19" and the
            // subtraction gives back 0 to 9.
            v_Prox5 = (String.valueOf(v_Encryx5 - 10).toCharArray())[0];
        }
        else
            v_Prox5 = encryptTextChars[8];

        if (Character.isDigit(encryptTextChars[10]))
        {
            v_Encryx6 = Short.parseShort(StringUtils.substring(encryptText, 10, 12));
            v_Prox6 = (String.valueOf(v_Encryx6 - 9).toCharArray())[0];
        }
        else
            v_Prox6 = encryptTextChars[10];

        StringBuilder sb = new StringBuilder();
        // The six recovered characters are joined in position order, so the result always has six
        // characters.
        sb.append(v_Prox1).append(v_Prox2).append(v_Prox3).append(v_Prox4).append(v_Prox5).append(v_Prox6);
        return sb.toString();
    }

    /**
     * 加密
     * 
     * @return String,密文
     * @throws Exception
     */
    public String encrypt(String plainText) throws Exception
    {
        // 作用:明文加密
        // param:plainText String 6位明文
        // return：String返回48位密文
        // Exception
        short v_Prox1 = 0, v_Prox2 = 0, v_Prox3 = 0, v_Prox4 = 0, v_Prox5 = 0, v_Prox6 = 0;
        short v_Encryx1 = 0, v_Encryx2 = 0, v_Encryx3 = 0, v_Encryx4 = 0, v_Encryx5 = 0, v_Encryx6 = 0;
        String v_cEncryx1 = "", v_cEncryx2 = "", v_cEncryx3 = "", v_cEncryx4 = "", v_cEncryx5 = "", v_cEncryx6 = "";
        if (StringUtils.isBlank(plainText))
            throw new Exception("密码明文不能为空");
        // The text is trimmed before its length is checked, so " 123456 " is accepted as "123456".
        plainText = plainText.trim();
        if (plainText.length() != 6)
            throw new Exception("密码明文长度必须为6位");
        else
        {
            char[] planTextChars = plainText.toCharArray();
            char c1 = planTextChars[0];
            char c2 = planTextChars[1];
            char c3 = planTextChars[2];
            char c4 = planTextChars[3];
            char c5 = planTextChars[4];
            char c6 = planTextChars[5];
            if (Character.isDigit(c1))
            {
                // Position 1 adds 7, so digits 0 to 9 become 7 to 16. Values under 10 get a
                // leading zero so every group is exactly two characters; for example '1' becomes
                // "08".
                v_Prox1 = Short.parseShort(String.valueOf(c1));
                v_Encryx1 = (short) (v_Prox1 + 5 + 2);
                if (v_Encryx1 < 10)
                {
                    v_cEncryx1 = "0" + v_Encryx1;

                }
                else
                {
                    v_cEncryx1 = "" + v_Encryx1;
                }
            }
            else
            {
                // A non-digit is written twice, so 'a' becomes "aa"; decrypt recognises this
                // because the group's first character is not a digit.
                StringBuilder sb = new StringBuilder();
                sb.append(c1).append(c1);
                v_cEncryx1 = sb.toString();
            }

            // Positions 2 to 6 repeat the same steps with offsets 8, 6, 5, 10 and 9. These must
            // match the subtractions in decrypt, or the round trip no longer returns the original
            // text.
            if (Character.isDigit(c2))
            {
                v_Prox2 = Short.parseShort(String.valueOf(c2));
                v_Encryx2 = (short) (v_Prox2 + 8);
                if (v_Encryx2 < 10)
                {
                    v_cEncryx2 = "0" + v_Encryx2;

                }
                else
                {
                    v_cEncryx2 = "" + v_Encryx2;
                }
            }
            else
            {
                StringBuilder sb = new StringBuilder();
                sb.append(c2).append(c2);
                v_cEncryx2 = sb.toString();
            }

            if (Character.isDigit(c3))
            {
                v_Prox3 = Short.parseShort(String.valueOf(c3));
                v_Encryx3 = (short) (v_Prox3 + 6);
                if (v_Encryx3 < 10)
                {
                    v_cEncryx3 = "0" + v_Encryx3;
                }
                else
                {
                    v_cEncryx3 = "" + v_Encryx3;
                }
            }
            else
            {
                StringBuilder sb = new StringBuilder();
                sb.append(c3).append(c3);
                v_cEncryx3 = sb.toString();
            }

            if (Character.isDigit(c4))
            {
                v_Prox4 = Short.parseShort(String.valueOf(c4));
                v_Encryx4 = (short) (v_Prox4 + 5);
                if (v_Encryx4 < 10)
                {
                    v_cEncryx4 = "0" + v_Encryx4;
                }
                else
                {
                    v_cEncryx4 = "" + v_Encryx4;
                }
            }
            else
            {
                StringBuilder sb = new StringBuilder();
                sb.append(c4).append(c4);
                v_cEncryx4 = sb.toString();
            }

            if (Character.isDigit(c5))
            {
                v_Prox5 = Short.parseShort(String.valueOf(c5));
                // With an offset of 10 the sum is never below 10, so the zero-padding branch is
                // never taken for position 5.
                v_Encryx5 = (short) (v_Prox5 + 10);
                if (v_Encryx5 < 10)
                {
                    v_cEncryx5 = "0" + v_Encryx5;
                }
                else
                {
                    v_cEncryx5 = "" + v_Encryx5;
                }
            }
            else
            {
                StringBuilder sb = new StringBuilder();
                sb.append(c5).append(c5);
                v_cEncryx5 = sb.toString();
            }

            if (Character.isDigit(c6))
            {
                v_Prox6 = Short.parseShort(String.valueOf(c6));
                v_Encryx6 = (short) (v_Prox6 + 9);
                if (v_Encryx6 < 10)
                {
                    v_cEncryx6 = "0" + v_Encryx6;
                }
                else
                {
                    v_cEncryx6 = "" + v_Encryx6;
                }
            }
            else
            {
                StringBuilder sb = new StringBuilder();
                sb.append(c6).append(c6);
                v_cEncryx6 = sb.toString();
            }

            // Four 12-character blocks make up the 48 characters: positions in order 1-6, then
            // 3,1,5,6,4,2, then 6,4,3,1,2,5, then 4,3,5,4,2,1. For "123456" the groups are 08, 10,
            // 09, 09, 15, 15, so the first block is "081009091515".
            StringBuilder sb = new StringBuilder(48);
            sb.append(v_cEncryx1).append(v_cEncryx2).append(v_cEncryx3).append(v_cEncryx4).append(v_cEncryx5).append(
                    v_cEncryx6);
            sb.append(v_cEncryx3).append(v_cEncryx1).append(v_cEncryx5).append(v_cEncryx6).append(v_cEncryx4).append(
                    v_cEncryx2);
            sb.append(v_cEncryx6).append(v_cEncryx4).append(v_cEncryx3).append(v_cEncryx1).append(v_cEncryx2).append(
                    v_cEncryx5);
            sb.append(v_cEncryx4).append(v_cEncryx3).append(v_cEncryx5).append(v_cEncryx4).append(v_cEncryx2).append(
                    v_cEncryx1);

            return sb.toString();
        }
    }

    /**
     * 测试入口
     * 
     * @param args
     *            String[],系统参数
     * @throws Exception
     */
    public static void main(String[] args) throws Exception
    {
        // The loop body is empty, so running this entry point has no effect.
        for (int i = 0; i < 1; i++)
        {
        }
    }

}
