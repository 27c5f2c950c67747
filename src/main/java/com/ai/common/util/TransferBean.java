package com.ai.common.util;

/**
 * 搬家用户的过渡bean
 */
public class TransferBean
{
}
