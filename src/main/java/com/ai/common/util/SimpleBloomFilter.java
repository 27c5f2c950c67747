/*
 * add sets HASH_COUNT bits per string and contains tests the same bits through the same index
 * function; nothing is ever cleared, so the filter only grows.
 */
package com.ai.common.util;

import java.util.BitSet;

/**
 * 布隆过滤器：contains为false时一定不在集合中，为true时大概率在集合中
 */
public class SimpleBloomFilter
{
    private static final int HASH_COUNT = 8;

    private final int bitSize;

    private final BitSet bits;

    public SimpleBloomFilter(int bitSize)
    {
        this.bitSize = bitSize;
        this.bits = new BitSet(bitSize);
    }

    public void add(String value)
    {
        for (int i = 0; i < HASH_COUNT; i++)
        {
            bits.set(index(value, i));
        }
    }

    public boolean contains(String value)
    {
        for (int i = 0; i < HASH_COUNT; i++)
        {
            if (!bits.get(index(value, i)))
            {
                return false;
            }
        }
        return true;
    }

    // 双重散列：第i个位置为 h1 + i*h2
    private int index(String value, int i)
    {
        int h2 = 0x811C9DC5;
        for (int j = 0; j < value.length(); j++)
        {
            h2 = (h2 ^ value.charAt(j)) * 16777619;
        }
        // The remainder lies in (-bitSize, bitSize), so abs maps it into range; e.g. bitSize 1000
        // and sum -12345 give -345, then 345; bitSize 0 throws ArithmeticException.
        return Math.abs((value.hashCode() + i * h2) % bitSize);
    }
}
