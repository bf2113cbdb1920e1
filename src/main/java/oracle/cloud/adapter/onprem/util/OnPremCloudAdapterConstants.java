package oracle.cloud.adapter.onprem.util;

/**
 * A page id here must equal the key under which that page sits in the wizard map. A page under any
 * other key is never enabled or disabled.
 */
public class OnPremCloudAdapterConstants {

    /**
     * Values of a No/Yes radio choice: index 0 means no, index 1 means yes.
     */
    public static final String[] OBJECT_SELECTION_CHOICES = { "No", "Yes" };

    /** Page id of the wizard page that configures the custom SOAP headers. */
    public static final String SOAP_HEADERS_PAGE_ID = "SOA_soap_headers_page_id";

    /** Page id of the wizard page that configures the standard and custom HTTP headers. */
    public static final String HTTP_HEADERS_PAGE_ID = "SOA_http_headers_page_id";

    /** Context key of the element QNames that the schema is generated for. */
    public static final String ELEMENTS_TO_GENERATE = "elementsToGenerate";
}
