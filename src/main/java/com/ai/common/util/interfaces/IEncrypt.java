/*
 * Pairs encrypt and decrypt over strings with a generator for random passwords.
 */
package com.ai.common.util.interfaces;

/**
 * 密码加解密接口
 */
public interface IEncrypt
{
    public String getRandomPassword();

    public String decrypt(String encrypt) throws Exception;

    public String encrypt(String plain) throws Exception;
}
