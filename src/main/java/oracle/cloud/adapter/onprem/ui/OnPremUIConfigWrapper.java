/*
 * Holds the user's wizard choices as a plain bean: each field has one getter and setter, with no
 * checks or logic. Setters keep the collection they are given, not a copy, so a caller that fills
 * a set or map returned by a getter changes the bean's state. That is how setHeader in the example
 * adds custom headers. Collections stay null until they are set, and every flag starts false.
 * OnPremCloudAdapterUIUtils.enableDisableHeaderPages reads the send flags to enable or disable the
 * two header detail pages.
 */
package oracle.cloud.adapter.onprem.ui;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The wizard's configuration: what the user chose on its pages. The pages keep it in the plugin
 * context under "UIC_CONFIG_OBJECT".
 */
public class OnPremUIConfigWrapper {

    /** Whether SOAP and HTTP headers are configured at all. */
    private boolean sendHeaders;

    /**
     * When true along with sendHeaders, this enables the SOAP headers page; the response flag
     * below works the same way.
     */
    private boolean sendCustomRequestSOAPHeaders;

    private boolean sendCustomResponseSOAPHeaders;

    /**
     * Each of the four HTTP flags here, together with sendHeaders, is enough on its own to enable
     * the HTTP headers page.
     */
    private boolean sendStandardRequestHTTPHeaders;

    private boolean sendStandardResponseHTTPHeaders;

    private boolean sendCustomRequestHTTPHeaders;

    private boolean sendCustomResponseHTTPHeaders;

    /** Names of the SOAP headers that the operation declares for its request. */
    private List<String> standardRequestSOAPHeaders;

    /** Names of the SOAP headers that the operation declares for its response. */
    private List<String> standardResponseSOAPHeaders;

    /** Custom SOAP request headers, each as {ns}name. */
    private Set<String> customRequestSOAPHeaders;

    /** Custom SOAP response headers, each as {ns}name. */
    private Set<String> customResponseSOAPHeaders;

    /** HTTP headers, name to value. */
    private Map<String, String> standardRequestHTTPHeaders;

    /**
     * Same form as the request map: each key is a header name and each value its text.
     */
    private Map<String, String> standardResponseHTTPHeaders;

    /**
     * Custom request HTTP headers, name to value; in the example they are filled in the order they
     * were typed.
     */
    private Map<String, String> customRequestHTTPHeaders;

    /**
     * Custom response HTTP headers, name to value; the same split at the first '=' fills them in
     * the example.
     */
    private Map<String, String> customResponseHTTPHeaders;

    /** The ServiceType name of the service. */
    private String selectedServiceType;

    /** The response object chosen for the operation; null or empty when it has none. */
    private String selectedResponseObject;

    /** QNames, as strings, of the wrappers generated for the request and the response. */
    private String requestWrapperQName;

    /**
     * The response counterpart of requestWrapperQName, kept as a string.
     */
    private String responseWrapperQName;

    /**
     * False unless set, and when false, enableDisableHeaderPages disables both detail pages
     * whatever the other flags say.
     */
    public boolean isSendHeaders() {
        return sendHeaders;
    }

    public void setSendHeaders(boolean sendHeaders) {
        this.sendHeaders = sendHeaders;
    }

    public boolean isSendCustomRequestSOAPHeaders() {
        return sendCustomRequestSOAPHeaders;
    }

    public void setSendCustomRequestSOAPHeaders(boolean sendCustomRequestSOAPHeaders) {
        this.sendCustomRequestSOAPHeaders = sendCustomRequestSOAPHeaders;
    }

    public boolean isSendCustomResponseSOAPHeaders() {
        return sendCustomResponseSOAPHeaders;
    }

    public void setSendCustomResponseSOAPHeaders(boolean sendCustomResponseSOAPHeaders) {
        this.sendCustomResponseSOAPHeaders = sendCustomResponseSOAPHeaders;
    }

    public boolean isSendStandardRequestHTTPHeaders() {
        return sendStandardRequestHTTPHeaders;
    }

    public void setSendStandardRequestHTTPHeaders(boolean sendStandardRequestHTTPHeaders) {
        this.sendStandardRequestHTTPHeaders = sendStandardRequestHTTPHeaders;
    }

    public boolean isSendStandardResponseHTTPHeaders() {
        return sendStandardResponseHTTPHeaders;
    }

    public void setSendStandardResponseHTTPHeaders(boolean sendStandardResponseHTTPHeaders) {
        this.sendStandardResponseHTTPHeaders = sendStandardResponseHTTPHeaders;
    }

    public boolean isSendCustomRequestHTTPHeaders() {
        return sendCustomRequestHTTPHeaders;
    }

    public void setSendCustomRequestHTTPHeaders(boolean sendCustomRequestHTTPHeaders) {
        this.sendCustomRequestHTTPHeaders = sendCustomRequestHTTPHeaders;
    }

    public boolean isSendCustomResponseHTTPHeaders() {
        return sendCustomResponseHTTPHeaders;
    }

    public void setSendCustomResponseHTTPHeaders(boolean sendCustomResponseHTTPHeaders) {
        this.sendCustomResponseHTTPHeaders = sendCustomResponseHTTPHeaders;
    }

    /**
     * Holds names only, without namespaces, as the example derives them from the soap:header
     * elements.
     */
    public List<String> getStandardRequestSOAPHeaders() {
        return standardRequestSOAPHeaders;
    }

    public void setStandardRequestSOAPHeaders(List<String> standardRequestSOAPHeaders) {
        this.standardRequestSOAPHeaders = standardRequestSOAPHeaders;
    }

    public List<String> getStandardResponseSOAPHeaders() {
        return standardResponseSOAPHeaders;
    }

    public void setStandardResponseSOAPHeaders(List<String> standardResponseSOAPHeaders) {
        this.standardResponseSOAPHeaders = standardResponseSOAPHeaders;
    }

    /**
     * Returns the stored set itself, so adding to it changes the bean, and it is null before the
     * setter has run.
     */
    public Set<String> getCustomRequestSOAPHeaders() {
        return customRequestSOAPHeaders;
    }

    public void setCustomRequestSOAPHeaders(Set<String> customRequestSOAPHeaders) {
        this.customRequestSOAPHeaders = customRequestSOAPHeaders;
    }

    public Set<String> getCustomResponseSOAPHeaders() {
        return customResponseSOAPHeaders;
    }

    public void setCustomResponseSOAPHeaders(Set<String> customResponseSOAPHeaders) {
        this.customResponseSOAPHeaders = customResponseSOAPHeaders;
    }

    /**
     * Returns the stored map itself; a caller's put changes what later readers see.
     */
    public Map<String, String> getStandardRequestHTTPHeaders() {
        return standardRequestHTTPHeaders;
    }

    public void setStandardRequestHTTPHeaders(Map<String, String> standardRequestHTTPHeaders) {
        this.standardRequestHTTPHeaders = standardRequestHTTPHeaders;
    }

    public Map<String, String> getStandardResponseHTTPHeaders() {
        return standardResponseHTTPHeaders;
    }

    public void setStandardResponseHTTPHeaders(Map<String, String> standardResponseHTTPHeaders) {
        this.standardResponseHTTPHeaders = standardResponseHTTPHeaders;
    }

    public Map<String, String> getCustomRequestHTTPHeaders() {
        return customRequestHTTPHeaders;
    }

    public void setCustomRequestHTTPHeaders(Map<String, String> customRequestHTTPHeaders) {
        this.customRequestHTTPHeaders = customRequestHTTPHeaders;
    }

    public Map<String, String> getCustomResponseHTTPHeaders() {
        return customResponseHTTPHeaders;
    }

    public void setCustomResponseHTTPHeaders(Map<String, String> customResponseHTTPHeaders) {
        this.customResponseHTTPHeaders = customResponseHTTPHeaders;
    }

    /**
     * Holds an enum constant's name, as ServiceType.SOAP.toString() gives it in the example.
     */
    public String getSelectedServiceType() {
        return selectedServiceType;
    }

    public void setSelectedServiceType(String selectedServiceType) {
        this.selectedServiceType = selectedServiceType;
    }

    /**
     * In the example this is "{ns}local" for the output's first element, or "" for an operation
     * without output.
     */
    public String getSelectedResponseObject() {
        return selectedResponseObject;
    }

    public void setSelectedResponseObject(String selectedResponseObject) {
        this.selectedResponseObject = selectedResponseObject;
    }

    /**
     * Nothing in the shown code sets this, so it stays null until some other caller does.
     */
    public String getRequestWrapperQName() {
        return requestWrapperQName;
    }

    public void setRequestWrapperQName(String requestWrapperQName) {
        this.requestWrapperQName = requestWrapperQName;
    }

    public String getResponseWrapperQName() {
        return responseWrapperQName;
    }

    public void setResponseWrapperQName(String responseWrapperQName) {
        this.responseWrapperQName = responseWrapperQName;
    }
}
