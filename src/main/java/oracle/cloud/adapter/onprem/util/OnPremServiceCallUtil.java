/*
 * Makes REST calls through RESTHelper, passing the username and password taken from connection
 * Properties. It offers a HEAD-based connection test, a GET that splits a multipart metadata
 * response into zip bytes and JSON text, and a GET that returns JSON browsing metadata as a
 * string.
 */
package oracle.cloud.adapter.onprem.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.mail.BodyPart;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;
import javax.ws.rs.core.MediaType;
import javax.xml.bind.DatatypeConverter;

import oracle.tip.tools.ide.adapters.cloud.impl.util.rest.RESTHelper;

public class OnPremServiceCallUtil {

  /**
   * Reports success only by returning normally: any failure of the HEAD request surfaces as the
   * thrown exception, never as false.
   */
  public boolean testConnection(Properties connectionProperties, String url) throws Exception{
    URL targetURL = new URL(url);
    MediaType acceptMediaType = MediaType.APPLICATION_JSON_TYPE;
    // No extra headers are sent; the credentials are passed to RESTHelper as separate arguments.
    Map<String, Object> headerMap = new HashMap<>();

    RESTHelper.invokeHeadRequest(targetURL, headerMap, acceptMediaType, connectionProperties.getProperty("username"),
      connectionProperties.getProperty("password"));
    return true;
  }

  /**
   *
   * @param props
   * connection properties, including ENDPOINT_URL
   * @return A map holding the zipped endpoint metadata (ENDPOINT_MD_ZIP)
   * and the JSON endpoint metadata (ENDPOINT_MD_JSON).
   * @throws Exception
   */
  public Map getEndpointMetadata(Properties props) throws Exception{
    URL metadataFetchURL = new URL(props.getProperty("ENDPOINT_URL"));
    // The headers carry Basic credentials and a JSON Content-Type; the same username and password
    // are also passed to RESTHelper.
    Map<String,String> headerMap = getAuthorizationHeaderMap(props);
    // Accept any media type; the response body is parsed as multipart content.
    Map<String, Object> resultMap =
      getMetadataFromService(metadataFetchURL, headerMap,
                         MediaType.WILDCARD_TYPE, props);
    return resultMap;
  }

  public Map<String, String> getAuthorizationHeaderMap(Properties connectionProperties){
    Map<String, String> headerMap = new HashMap<String,String>();
    // A missing property is concatenated as the text "null"; username "u" and password "p" give
    // "u:p", which becomes "Basic dTpw".
    String authString = connectionProperties.getProperty("username") + ":" +
                 connectionProperties.getProperty("password");
    // getBytes uses the platform default charset, so non-ASCII credentials are encoded according
    // to the JVM's setting.
    String httpBasicAuthToken = "Basic " + DatatypeConverter.printBase64Binary(authString.getBytes());
    headerMap.put("Authorization", httpBasicAuthToken);
    headerMap.put("Content-Type", "application/json");
    return headerMap;
  }

  public Map<String, Object> getMetadataFromService(URL targetURL, Map headerMap, MediaType acceptMediaType,
                                   Properties props) throws Exception {

    InputStream response = null;
    Map<String, Object> resultMap = new HashMap<String, Object>();

    try {
      response = RESTHelper.invokeGetRequest(targetURL, headerMap, acceptMediaType, props.getProperty("username"),
                                                    props.getProperty("password"));
      // The response is read into memory and parsed as multipart/mixed, whatever content type the
      // server declared.
      ByteArrayDataSource datasource = new ByteArrayDataSource(response, "multipart/mixed");
      MimeMultipart multipart = new MimeMultipart(datasource);
      int count = multipart.getCount();

      for (int i = 0; i < count; i++) {
        BodyPart bodyPart = multipart.getBodyPart(i);
        // Octet-stream parts are stored as raw bytes under ENDPOINT_MD_ZIP, and every other part
        // is stored as UTF-8 text under ENDPOINT_MD_JSON. If several parts fall into the same
        // kind, the last one overwrites the earlier ones.
        if (bodyPart.isMimeType("application/octet-stream")) {
          ByteArrayInputStream bais = (ByteArrayInputStream)bodyPart.getInputStream();
          // For a ByteArrayInputStream, available() is the number of unread bytes, so one read
          // fills the array.
          byte[] array = new byte[bais.available()];
          bais.read(array);
          resultMap.put("ENDPOINT_MD_ZIP", array);
        } else {
          ByteArrayInputStream bais = (ByteArrayInputStream)bodyPart.getInputStream();
          byte[] array = new byte[bais.available()];
          bais.read(array);
          String jsonStr = new String(array, StandardCharsets.UTF_8);
          resultMap.put("ENDPOINT_MD_JSON", jsonStr);
        }
      }
    } finally {
      // The response stream is closed even when parsing throws.
      if (response != null) {
        response.close();
      }
    }
    return resultMap;
  }

  public String getBrowsingMetadataString(Properties props, String browsingMetadataURL) throws Exception{
    URL targetURL = new URL(browsingMetadataURL);
    Map<String, Object> headerMap = new HashMap<>();
    InputStream response = RESTHelper.invokeGetRequest(targetURL, headerMap,MediaType.APPLICATION_JSON_TYPE,
      props.getProperty("username"), props.getProperty("password"));
    String jsonStr = null;
    try {
      // The response is cast to ByteArrayInputStream so that available() gives the full body
      // length for the single read below.
      ByteArrayInputStream bais = (ByteArrayInputStream)response;
      byte[] array = new byte[bais.available()];
      bais.read(array);
      jsonStr = new String(array, StandardCharsets.UTF_8);
    } finally {
      // Exceptions from close are swallowed so they cannot replace the result or an earlier
      // exception.
      try {if (response != null) response.close();}  catch (Exception e) {}
    }
    return jsonStr;
  }
}
