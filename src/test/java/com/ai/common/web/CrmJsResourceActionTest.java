/*
 * Starts the example server on a free port and asks its /jsResource endpoint for JS i18n texts
 * over HTTP. The system properties name the database and the region the example reads at start, so
 * they are set before start. The server is stopped in finally whatever the asserts do.
 */
package com.ai.common.web;

import static org.junit.Assert.assertEquals;

import com.ai.common.TestDb;
import com.ai.example.CrmCommonExample;

import java.io.InputStream;
import java.net.URL;
import java.sql.Connection;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.Test;

/** CrmJsResourceAction.getJsValue over HTTP, served as the example serves it. */
public class CrmJsResourceActionTest
{
    @Test
    public void answersJsResourcesOverHttp() throws Exception
    {
        Connection conn = TestDb.open();
        TestDb.insert(conn, "BS_I18N_RESOURCE", new Object[]{"JS", TestDb.LOCALE, "crm.hello", "Hello"});
        TestDb.insert(conn, "BS_I18N_RESOURCE", new Object[]{"JS", TestDb.LOCALE, "crm.blank", " "});
        System.setProperty("crm.db.url", "jdbc:h2:mem:crm;DB_CLOSE_DELAY=-1");
        System.setProperty("crm.region", "571");
        Server server = CrmCommonExample.start(0);
        try
        {
            String base = "http://localhost:" + ((ServerConnector)server.getConnectors()[0]).getLocalPort() + "/jsResource";
            // The key is trimmed before lookup, an unknown key comes back HTML-escaped, a blank
            // text gives back the key, and a missing key gives "Key is empty".
            assertEquals("Hello", get(base + "?key=%20crm.hello%20"));
            assertEquals("&lt;b&gt;x", get(base + "?key=%3Cb%3Ex"));
            assertEquals("crm.blank", get(base + "?key=crm.blank"));
            assertEquals("Key is empty", get(base));
        }
        finally
        {
            server.stop();
        }
    }

    private static String get(String url) throws Exception
    {
        // Reads the whole body as GBK: the \A delimiter makes the stream a single token, and an
        // empty body gives an empty string.
        InputStream in = new URL(url).openStream();
        try
        {
            Scanner scanner = new Scanner(in, "GBK").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        }
        finally
        {
            in.close();
        }
    }
}
