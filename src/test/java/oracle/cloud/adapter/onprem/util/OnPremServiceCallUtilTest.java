/*
 * Tests OnPremServiceCallUtil over real HTTP against a loopback server that each test starts on a
 * free port, with Basic credentials and a temporary data folder. setUp lays out an orders folder
 * holding a WSDL, a schema and metadata.json, plus a top-level browse.json; tearDown stops the
 * server. The tests cover the connection test, the split of a folder's multipart reply into a zip
 * and JSON, reading a JSON file, and a wrong password showing up as an exception that names status
 * 401.
 */
package oracle.cloud.adapter.onprem.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.sun.net.httpserver.HttpServer;

import onprem.standin.OnPremServiceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class OnPremServiceCallUtilTest {

    @Rule
    public TemporaryFolder dataFolder = new TemporaryFolder();

    private HttpServer server;

    private String url;

    private OnPremServiceCallUtil serviceCallUtil = new OnPremServiceCallUtil();

    @Before
    public void setUp() throws Exception {
        // The folder is fetched as ENDPOINT_URL url + "orders". Its metadata.json is sent as the
        // JSON part and left out of the zip.
        File orders = dataFolder.newFolder("orders");
        Files.write(new File(orders, "orders.wsdl").toPath(), "<definitions/>".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(orders, "orders.xsd").toPath(), "<schema/>".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(orders, "metadata.json").toPath(), "{\"endpoint\":\"orders\"}".getBytes(StandardCharsets.UTF_8));
        Files.write(dataFolder.newFile("browse.json").toPath(), "{\"services\":[\"orders\"]}".getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port, and the real one is read back from the server's
        // address. The username and password here must match what connection() sends, or every
        // request gets 401.
        server = OnPremServiceStandIn.start(0, "alice", "s3cret", dataFolder.getRoot());
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        // stop(0) shuts the server down without waiting for exchanges still running.
        server.stop(0);
    }

    /**
     * The connection properties carry the username and the given password, which lets a test send
     * the wrong one.
     */
    private static Properties connection(String password) {
        Properties props = new Properties();
        props.setProperty("username", "alice");
        props.setProperty("password", password);
        return props;
    }

    @Test
    public void testsTheConnection() throws Exception {
        assertTrue(serviceCallUtil.testConnection(connection("s3cret"), url));
    }

    @Test
    public void splitsTheEndpointMetadataIntoZipAndJson() throws Exception {
        Properties props = connection("s3cret");
        props.setProperty("ENDPOINT_URL", url + "orders");

        Map metadata = serviceCallUtil.getEndpointMetadata(props);

        // The JSON part comes back as a string under ENDPOINT_MD_JSON, and the zip bytes come back
        // under ENDPOINT_MD_ZIP.
        assertEquals("{\"endpoint\":\"orders\"}", metadata.get("ENDPOINT_MD_JSON"));
        List<String> entries = new ArrayList<String>();
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream((byte[]) metadata.get("ENDPOINT_MD_ZIP")));
        for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
            entries.add(entry.getName());
        }
        // The entries are in name order because the server sorts the folder's files, and
        // metadata.json is not among them.
        assertEquals(Arrays.asList("orders.wsdl", "orders.xsd"), entries);
    }

    @Test
    public void readsTheBrowsingMetadata() throws Exception {
        // Fetching a .json file returns its contents unchanged as a string.
        assertEquals("{\"services\":[\"orders\"]}", serviceCallUtil.getBrowsingMetadataString(connection("s3cret"), url + "browse.json"));
    }

    @Test
    public void aWrongPasswordFailsRatherThanAnswers() throws Exception {
        Properties props = connection("wrong");
        props.setProperty("ENDPOINT_URL", url + "orders");
        try {
            // With the wrong password the server answers 401 to every request, and each call is
            // expected to throw with that status in its message rather than return.
            serviceCallUtil.testConnection(props, url);
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("401"));
        }
        try {
            serviceCallUtil.getEndpointMetadata(props);
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().contains("401"));
        }
    }
}
