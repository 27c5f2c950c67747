/*
 * Reads probe the servers in list order and stop at the first hit, while writes and deletes go to
 * every server and are waited on one by one. The shared instance is created once, under the class
 * lock, and never replaced.
 */
package com.ai.common.cau.query;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Properties;

import net.spy.memcached.AddrUtil;
import net.spy.memcached.MemcachedClient;

import org.apache.commons.lang.StringUtils;

/**
 * 缓存服务器(memcached)客户端，服务器地址取自crm-common.properties的crm.common.CauServers，每台服务器一个连接
 */
public final class CauQuery
{
    /**
     * Stays null after a failed getInstance, so the next call retries the whole load.
     */
    private static CauQuery instance = null;

    private MemcachedClient[] clients;

    private CauQuery(String servers) throws Exception
    {
        List addresses = AddrUtil.getAddresses(servers);
        clients = new MemcachedClient[addresses.size()];
        for (int i = 0; i < clients.length; i++)
        {
            // Each client gets a single address so it never spreads keys over several servers;
            // that is what lets set and delete reach every server.
            clients[i] = new MemcachedClient(new InetSocketAddress[]{(InetSocketAddress)addresses.get(i)});
        }
    }

    public static synchronized CauQuery getInstance() throws Exception
    {
        if (instance == null)
        {
            InputStream is = Thread.currentThread()
                    .getContextClassLoader()
                    .getResourceAsStream("crm-common.properties");
            if (is == null)
            {
                throw new Exception("Can not found crm-common.properties in classpath");
            }
            Properties p = new Properties();
            try
            {
                p.load(is);
            }
            finally
            {
                is.close();
            }
            String servers = p.getProperty("crm.common.CauServers");
            if (StringUtils.isBlank(servers))
            {
                throw new Exception("Can not found crm.common.CauServers in crm-common.properties");
            }
            instance = new CauQuery(servers);
        }
        return instance;
    }

    /**
     * 第一台有该key的服务器上的值，都没有时为null
     */
    public Object get(String key)
    {
        for (int i = 0; i < clients.length; i++)
        {
            Object value = clients[i].get(key);
            if (value != null)
            {
                return value;
            }
        }
        return null;
    }

    public void setKeyAndValue2AllServerWithException(String key, Object value) throws Exception
    {
        for (int i = 0; i < clients.length; i++)
        {
            // Expiry 0 keeps the entry without a time limit, and get() blocks for the server's
            // reply. Servers are written in index order and the loop stops at the first refusal,
            // so servers with a lower index keep the new value.
            if (!((Boolean)clients[i].set(key, 0, value).get()).booleanValue())
            {
                throw new Exception("Set " + key + " to cache server " + i + " failed");
            }
        }
    }

    public void delete2AllServerWithException(String key) throws Exception
    {
        for (int i = 0; i < clients.length; i++)
        {
            // The result is not checked, but get() still waits on each server's reply before
            // moving to the next.
            clients[i].delete(key).get();
        }
    }
}
