/*
 * Covers how ProviderLoader picks the implementations named in the shipped properties, and how the
 * bj, gz, ln and sh encrypt providers behave: random passwords, cipher shapes and round trips, the
 * operations each refuses, and what their main methods print. runMain captures a main's output so
 * the printed text can be matched. The only state the tests share is System.out, which runMain
 * swaps and always puts back.
 */
package com.ai.common.provider;

import static com.ai.common.TestDb.assertFails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ai.common.util.interfaces.IEncrypt;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;

/** Provider loading, passwords per province, the EncryptImpl mains. */
public class ProviderTest
{
    @Test
    public void loadsEveryProviderFromTheShippedProperties()
    {
        // The loader mixes providers: bj for encrypt, center util and SN util, common classes for
        // districts and secframe, and gz for transfer, so a change to the properties shows up
        // here.
        assertEquals(com.ai.common.provider.bj.encrypt.EncryptImpl.class, ProviderLoader.getEncryptInstance().getClass());
        assertEquals(com.ai.common.provider.bj.util.CenterUtilImpl.class, ProviderLoader.getCenterUtilInstance().getClass());
        assertEquals(com.ai.common.provider.bj.util.SNUtilImpl.class, ProviderLoader.getSNUtilInstance().getClass());
        assertEquals(com.ai.common.util.DistrictUtilImpl.class, ProviderLoader.getDistrictUtilInstance().getClass());
        assertEquals(com.ai.common.secframe.SecframeDistrictImpl.class, ProviderLoader.getSecframeDistrictInstance().getClass());
        assertEquals(com.ai.common.provider.gz.transfer.TransferImpl.class, ProviderLoader.getTransferInstance().getClass());
    }

    @Test
    public void randomPasswordsAreSixDigits()
    {
        IEncrypt[] encrypts = {ProviderLoader.getEncryptInstance(), new com.ai.common.provider.gz.encrypt.EncryptImpl(),
                new com.ai.common.provider.ln.encrypt.EncryptImpl(), new com.ai.common.provider.sh.encrypt.EncryptImpl()};
        for (int i = 0; i < encrypts.length; i++)
        {
            // 200 draws per provider make it likely that a wrong length, a non-digit or the fixed
            // value 123456 shows up if the generator allows it.
            for (int j = 0; j < 200; j++)
            {
                String password = encrypts[i].getRandomPassword();
                assertTrue(password, password.matches("[0-9]{6}"));
                assertNotEquals("123456", password);
            }
        }
    }

    @Test
    public void bjEncryptsWithSaltedMd5AndCannotDecrypt() throws Exception
    {
        final IEncrypt bj = ProviderLoader.getEncryptInstance();
        // The expected bj cipher is the MD5 of a fixed prefix followed by the plain text. %032x
        // prints it as 32 hex digits and keeps the leading zeros that BigInteger would drop; only
        // the first 30 digits are used.
        byte[] md5 = MessageDigest.getInstance("MD5").digest("ASIAINFO654321".getBytes("UTF-8"));
        assertEquals(String.format("%032x", new BigInteger(1, md5)).substring(0, 30), bj.encrypt("654321"));
        // bj is one-way, so decrypt fails, and a blank plain text is refused with the message that
        // it must not be empty.
        assertFails("Not support decrypt", () -> bj.decrypt("x"));
        assertFails("加密的明文不能为空", () -> bj.encrypt(" "));
    }

    @Test
    public void gzAndLnEncryptThroughTheirOwnCiphers() throws Exception
    {
        IEncrypt gz = new com.ai.common.provider.gz.encrypt.EncryptImpl();
        String cipher = gz.encrypt("135790");
        // Six digits give 14 cipher characters, and a five-digit text still round-trips, so gz
        // does not insist on one length.
        assertEquals(14, cipher.length());
        assertEquals("135790", gz.decrypt(cipher));
        assertEquals("13579", gz.decrypt(gz.encrypt("13579")));

        final IEncrypt ln = new com.ai.common.provider.ln.encrypt.EncryptImpl();
        // ln gives the same cipher every time for the same text, as 16 uppercase hex digits, and
        // it offers no decrypt.
        assertEquals(ln.encrypt("135790"), ln.encrypt("135790"));
        assertTrue(ln.encrypt("135790").matches("[0-9A-F]{16}"));
        assertFails("Not support decrypt", () -> ln.decrypt("x"));
    }

    @Test
    public void shEncryptsSixCharactersIntoFortyEight() throws Exception
    {
        final IEncrypt sh = new com.ai.common.provider.sh.encrypt.EncryptImpl();
        // This pins the sh output for 123456. Letters round-trip as well as digits, while a text
        // that is not 6 characters long or a cipher that is not 48 long is refused with a message
        // naming the required length.
        assertEquals("081009091515" + "090815150910" + "150909081015" + "090915091008", sh.encrypt("123456"));
        assertEquals("123456", sh.decrypt(sh.encrypt("123456")));
        assertEquals("a1b2c3", sh.decrypt(sh.encrypt("a1b2c3")));
        assertFails("密码明文长度必须为6位", () -> sh.encrypt("12345"));
        assertFails("密文长度必须为48位", () -> sh.decrypt("0810090915"));
    }

    @Test
    public void encryptMainsRoundTrip() throws Exception
    {
        String bj = runMain(com.ai.common.provider.bj.encrypt.EncryptImpl.class);
        // The bj main is expected to print 200 lines, counted by splitting on newlines.
        assertEquals(200, bj.split("\n").length);
        String gz = runMain(com.ai.common.provider.gz.encrypt.EncryptImpl.class);
        assertTrue(gz, gz.contains("解密结果：[123456]") && gz.contains("解密结果：[112233]"));
        String ln = runMain(com.ai.common.provider.ln.encrypt.EncryptImpl.class);
        // (?s) lets the pattern run across the line break between the 48-hex cipher line and the
        // line with the decrypted 20-character text.
        assertTrue(ln, ln.matches("(?s)加密后的结果-------->>>[0-9A-F]{48}\\s+解密后的结果-------->>>12345678901234111111\\s*"));
        // The sh main must print nothing at all.
        assertEquals("", runMain(com.ai.common.provider.sh.encrypt.EncryptImpl.class));
    }

    /**
     * Runs a class's static main through reflection, with an empty argument array and null as the
     * receiver because main is static, and returns what it printed. System.out is swapped for a
     * UTF-8 buffer and restored in finally, so a main that throws does not leave later output
     * captured. The buffer is read back as UTF-8 so the Chinese text compares correctly.
     */
    private static String runMain(Class mainClass) throws Exception
    {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        try
        {
            mainClass.getMethod("main", new Class[]{String[].class}).invoke(null, new Object[]{new String[0]});
        }
        finally
        {
            System.setOut(out);
        }
        return bytes.toString("UTF-8");
    }
}
