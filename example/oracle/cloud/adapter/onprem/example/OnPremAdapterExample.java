/*
 * Acts as the adapter's host from the command line. The connect, metadata and browse commands pass
 * a URL and credentials to OnPremServiceCallUtil and print what comes back, while soap plays the
 * design-time wizard against a WSDL file. On the soap path, the operation's SOAP headers and
 * response element go into an OnPremUIConfigWrapper, which is kept in an AdapterPluginContext. The
 * headers page is then driven line by line from standard input. Once the page validates, the same
 * context and bean go to OnpremSOAPCloudOperationNode with an operation node built from the WSDL,
 * and the wrapped result is printed.
 */
package oracle.cloud.adapter.onprem.example;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.ElementExtensible;
import javax.wsdl.extensions.soap.SOAPHeader;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

import oracle.cloud.adapter.onprem.designtime.application.ServiceType;
import oracle.cloud.adapter.onprem.designtime.application.endpoint.soap.OnpremSOAPCloudOperationNode;
import oracle.cloud.adapter.onprem.ui.OnPremCloudHeadersPage;
import oracle.cloud.adapter.onprem.ui.OnPremUIConfigWrapper;
import oracle.cloud.adapter.onprem.util.OnPremCloudAdapterConstants;
import oracle.cloud.adapter.onprem.util.OnPremSOAPUtils;
import oracle.cloud.adapter.onprem.util.OnPremSecurityPolicyUtil;
import oracle.cloud.adapter.onprem.util.OnPremServiceCallUtil;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterPageState;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.adapters.cloud.impl.AbstractCloudAdapterPage;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectReference;
import oracle.tip.tools.ide.adapters.cloud.api.model.Field;
import oracle.tip.tools.ide.adapters.cloud.api.model.Header;
import oracle.tip.tools.ide.adapters.cloud.api.model.ObjectCategory;
import oracle.tip.tools.ide.adapters.cloud.api.model.RequestParameter;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.CloudDataObjectNodeImpl;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.NormalizedCloudOperationNode;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.OperationResponseImpl;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.RequestParameterImpl;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.UIError;

/**
 * Does the host's part: reads a WSDL, drives the headers page with the choices read from standard
 * input, wraps the chosen operation, and calls the on-premises service.
 *
 * <pre>
 *   soap &lt;wsdl-file&gt;                      (choices on standard input, see README.md)
 *   connect|metadata|browse &lt;url&gt; &lt;user&gt; &lt;password&gt;
 * </pre>
 */
public class OnPremAdapterExample {

    /**
     * Every argument access sits inside the try, so too few arguments end as a printed "Failed"
     * line rather than a stack trace. The other commands need four arguments, because args[2] and
     * args[3] are read before the command is matched. An unknown command with four arguments
     * prints nothing.
     */
    public static void main(String[] args) throws Exception {
        try {
            if ("soap".equals(args[0])) {
                soap(args[1]);
                return;
            }
            // The credentials travel in a Properties object under "username" and "password"; the
            // URL is passed separately except for metadata.
            Properties props = new Properties();
            props.setProperty("username", args[2]);
            props.setProperty("password", args[3]);
            OnPremServiceCallUtil serviceCallUtil = new OnPremServiceCallUtil();
            if ("connect".equals(args[0])) {
                System.out.println("testConnection: " + serviceCallUtil.testConnection(props, args[1]));
            } else if ("metadata".equals(args[0])) {
                // Unlike connect and browse, metadata takes the endpoint from the properties under
                // "ENDPOINT_URL" instead of as a second argument.
                props.setProperty("ENDPOINT_URL", args[1]);
                Map metadata = serviceCallUtil.getEndpointMetadata(props);
                System.out.println("JSON: " + metadata.get("ENDPOINT_MD_JSON"));
                // The metadata map is expected to hold the archive as a byte array under
                // "ENDPOINT_MD_ZIP"; only the entry names are listed, and no entry content is
                // read.
                ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream((byte[]) metadata.get("ENDPOINT_MD_ZIP")));
                for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                    System.out.println("zip entry: " + entry.getName());
                }
            } else if ("browse".equals(args[0])) {
                System.out.println(serviceCallUtil.getBrowsingMetadataString(props, args[1]));
            }
        } catch (Exception e) {
            // Failures from soap land here as well, and only the message is printed.
            System.out.println("Failed: " + e.getMessage());
        }
    }

    private static void soap(String wsdlFile) throws Exception {
        WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
        // With this WSDL4J feature off, the reader does not write its own progress messages to
        // standard output while parsing.
        reader.setFeature("javax.wsdl.verbose", false);
        Definition definition = reader.readWSDL(wsdlFile);
        Locale locale = Locale.getDefault();

        // The policies of the WSDL and the client policy to attach
        OnPremSecurityPolicyUtil policyUtil = new OnPremSecurityPolicyUtil();
        // The policy set is printed even when choosing a client policy from it fails, since that
        // failure is caught and reported without ending the run.
        Set<String> policies = policyUtil.getAllPolicies(definition);
        System.out.println("Policies: " + policies);
        try {
            System.out.println("Client policy: " + policyUtil.getClientSecurityPolicyToAttach(policies, locale));
        } catch (Exception e) {
            System.out.println("Client policy error: " + e.getMessage());
        }

        // Only the first service that the definition's map yields is used; a WSDL with no service
        // makes next() throw, which ends the run.
        Service service = (Service) definition.getServices().values().iterator().next();
        // The ports are copied into a new map, so removing RPC-style ports changes the copy and
        // not the service's own port map.
        Map ports = new HashMap(service.getPorts());
        ports.keySet().removeAll(OnPremSOAPUtils.getPortsWithRPCStyle(ports).keySet());
        Port port = OnPremSOAPUtils.getPort(ports);
        Operation operation = OnPremSOAPUtils.getOperation(locale, port);
        // Null input and output names look the binding operation up by the operation name alone.
        BindingOperation bindingOperation = port.getBinding().getBindingOperation(operation.getName(), null, null);
        System.out.println("Port: " + port.getName() + ", operation: " + operation.getName());

        // What the earlier wizard pages chose
        OnPremUIConfigWrapper uiConfigBean = new OnPremUIConfigWrapper();
        uiConfigBean.setSelectedServiceType(ServiceType.SOAP.toString());
        // A one-way operation has no output, so responseElement stays null and the bean gets "".
        // For an output whose first part is element Resp in namespace urn:x, it gets QName's
        // string form "{urn:x}Resp".
        QName responseElement = operation.getOutput() == null ? null : firstElement(operation.getOutput().getMessage());
        uiConfigBean.setSelectedResponseObject(responseElement == null ? "" : responseElement.toString());
        // These header lists are read once and reused: their names go to the bean now, and the
        // headers themselves go to the operation node later.
        List<Header> requestHeaders = headers(definition, bindingOperation.getBindingInput());
        List<Header> responseHeaders = headers(definition, bindingOperation.getBindingOutput());
        uiConfigBean.setStandardRequestSOAPHeaders(names(requestHeaders));
        uiConfigBean.setStandardResponseSOAPHeaders(names(responseHeaders));
        // Empty, modifiable collections are set so that setHeader can add to them; left unset, the
        // getters would return null. The LinkedHashMaps keep HTTP headers in the order they were
        // typed.
        uiConfigBean.setCustomRequestSOAPHeaders(new HashSet<String>());
        uiConfigBean.setCustomResponseSOAPHeaders(new HashSet<String>());
        uiConfigBean.setStandardRequestHTTPHeaders(new LinkedHashMap<String, String>());
        uiConfigBean.setStandardResponseHTTPHeaders(new LinkedHashMap<String, String>());
        uiConfigBean.setCustomRequestHTTPHeaders(new LinkedHashMap<String, String>());
        uiConfigBean.setCustomResponseHTTPHeaders(new LinkedHashMap<String, String>());

        AdapterPluginContext context = new AdapterPluginContext(service.getQName().getLocalPart());
        // The page and the wrapper share this context, and so share the bean through this key.
        context.setContextObject("UIC_CONFIG_OBJECT", uiConfigBean);

        // The headers page in the wizard, beside the header detail pages it enables
        OnPremCloudHeadersPage page = new OnPremCloudHeadersPage(context);
        // The map is keyed by page id and keeps insertion order. The two detail pages are held so
        // their enabled state can be set and then printed after "next".
        LinkedHashMap<String, ICloudAdapterPage> wizardPages = new LinkedHashMap<String, ICloudAdapterPage>();
        wizardPages.put(page.getPageId(), page);
        wizardPages.put(OnPremCloudAdapterConstants.SOAP_HEADERS_PAGE_ID, new DetailPage(OnPremCloudAdapterConstants.SOAP_HEADERS_PAGE_ID));
        wizardPages.put(OnPremCloudAdapterConstants.HTTP_HEADERS_PAGE_ID, new DetailPage(OnPremCloudAdapterConstants.HTTP_HEADERS_PAGE_ID));
        System.out.println("Page: " + page.getPageName() + " / " + page.getPageTitle());
        System.out.println(page.getWelcomeText());
        // The page may rebuild its fields after any change, so this variable is replaced on each
        // assignment below.
        LinkedList<EditField> fields = page.getPageEditFields();
        printFields(fields);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        boolean leftPage = false;
        // Reading stops at end of input or once the page has been left.
        for (String line = in.readLine(); line != null && !leftPage; line = in.readLine()) {
            line = line.trim();
            // A limit of 3 keeps spaces inside the last word, so "request custom-http X-A=b c"
            // gives the value "X-A=b c".
            String[] words = line.split(" ", 3);
            if (line.isEmpty()) {
                continue;
            } else if ("next".equals(line)) {
                // Validates the page and, with no errors, leaves it
                LinkedHashMap<String, UIError[]> errors = page.validatePage(wizardPages, fields);
                // Errors are grouped per page, and every one is printed.
                for (UIError[] pageErrors : errors.values()) {
                    for (UIError error : pageErrors) {
                        System.out.println("Error: " + error.getMessage());
                    }
                }
                // The page is left only when the error map has no entries at all; an entry holding
                // an empty array still keeps the user on the page.
                if (errors.isEmpty()) {
                    CloudAdapterPageState state = page.updateBackEndModel(wizardPages, fields);
                    for (ICloudAdapterPage wizardPage : state.getWizardPages().values()) {
                        System.out.println("Wizard page " + wizardPage.getPageId() + (wizardPage.isEnabled() ? " enabled" : " disabled"));
                    }
                    leftPage = true;
                }
            } else if (words.length == 3) {
                // What the header detail pages hand in: "request|response soap {ns}name" or
                // "request|response standard-http|custom-http Name=value"
                setHeader(uiConfigBean, "request".equals(words[0]), words[1], words[2]);
            } else {
                // A line of one or two words must be name=value, and a line without '=' throws
                // here, ending the run. A value with two spaces splits into three words and is
                // taken as a header instead: "f=a b c" reaches setHeader as a response header of
                // kind "b", which is ignored.
                String fieldName = line.substring(0, line.indexOf('='));
                for (EditField field : fields) {
                    // Every field with that name gets the value. When no field matches, nothing is
                    // set, but the page is still asked to refresh.
                    if (field.getName().equals(fieldName)) {
                        field.getObject().setValue(line.substring(line.indexOf('=') + 1));
                    }
                }
                // The changed field's name tells the page which choice to react to, and the
                // returned field list becomes the current one.
                fields = page.getUpdatedEditPages(wizardPages, fields, fieldName).getPageEditFields();
                printFields(fields);
            }
        }
        // If input ends before a successful "next", nothing is wrapped or printed.
        if (!leftPage) {
            return;
        }

        // The operation as the host hands it in, and its wrapper
        NormalizedCloudOperationNode operationNode = new NormalizedCloudOperationNode();
        operationNode.setName(operation.getName());
        // The qualified name uses the WSDL's target namespace with the operation's name.
        operationNode.setQualifiedName(new QName(definition.getTargetNamespace(), operation.getName()));
        // Each input part, in message order, becomes a request parameter typed by its element, and
        // that element is also stored under "elementWrapper".
        for (Object o : operation.getInput().getMessage().getOrderedParts(null)) {
            Part part = (Part) o;
            RequestParameterImpl parameter = new RequestParameterImpl();
            parameter.setName(part.getName());
            parameter.setDataType(new CloudDataObjectNodeImpl(part.getElementName()));
            parameter.getNodeAttributes().put("elementWrapper", part.getElementName());
            operationNode.getRequestParameters().add(parameter);
        }
        operationNode.getRequestHeaders().addAll(requestHeaders);
        // Without a response element, the node gets no response at all, and the response headers
        // read earlier go unused.
        if (responseElement != null) {
            OperationResponseImpl response = new OperationResponseImpl();
            response.setResponseObject(new CloudDataObjectNodeImpl(responseElement));
            response.getNodeAttributes().put("elementWrapper", responseElement);
            response.getResponseHeaders().addAll(responseHeaders);
            operationNode.setResponse(response);
        }
        // The custom SOAP headers typed on standard input are placed in the context before the
        // wrapper is constructed on that context.
        context.setContextObject("LOADED_REQUEST_CLOUD_DATA_OBJS", loadReferences(uiConfigBean.getCustomRequestSOAPHeaders()));
        context.setContextObject("LOADED_RESPONSE_CLOUD_DATA_OBJS", loadReferences(uiConfigBean.getCustomResponseSOAPHeaders()));

        OnpremSOAPCloudOperationNode wrapped = new OnpremSOAPCloudOperationNode(operationNode, context);
        System.out.println("Request parameters:");
        for (RequestParameter parameter : wrapped.getRequestParameters()) {
            printNode(parameter.getDataType(), "  ");
        }
        System.out.println("Response:");
        if (wrapped.getResponse() != null) {
            printNode(wrapped.getResponse().getResponseObject(), "  ");
        }
        // Nothing in this class sets these three values, so whatever is printed comes from the
        // page or the wrapper.
        System.out.println("Request wrapper: " + uiConfigBean.getRequestWrapperQName());
        System.out.println("Response wrapper: " + uiConfigBean.getResponseWrapperQName());
        System.out.println("Elements to generate: " + context.getContextObject(OnPremCloudAdapterConstants.ELEMENTS_TO_GENERATE));
    }

    /**
     * Any first word other than "request" counts as response, and an unknown kind is ignored
     * without a message. SOAP headers go into a set, so a repeated {ns}name is kept once.
     */
    private static void setHeader(OnPremUIConfigWrapper uiConfigBean, boolean isRequest, String kind, String value) {
        if ("soap".equals(kind)) {
            (isRequest ? uiConfigBean.getCustomRequestSOAPHeaders() : uiConfigBean.getCustomResponseSOAPHeaders()).add(value);
        } else if ("standard-http".equals(kind)) {
            put(isRequest ? uiConfigBean.getStandardRequestHTTPHeaders() : uiConfigBean.getStandardResponseHTTPHeaders(), value);
        } else if ("custom-http".equals(kind)) {
            put(isRequest ? uiConfigBean.getCustomRequestHTTPHeaders() : uiConfigBean.getCustomResponseHTTPHeaders(), value);
        }
    }

    /**
     * Splits at the first '=': "X-A=b=c" stores name "X-A" with value "b=c". A repeated name
     * overwrites the earlier value, and text without '=' throws.
     */
    private static void put(Map<String, String> headers, String nameAndValue) {
        headers.put(nameAndValue.substring(0, nameAndValue.indexOf('=')), nameAndValue.substring(nameAndValue.indexOf('=') + 1));
    }

    /**
     * The data objects of the custom SOAP headers, as the host loads them; here each header element
     * is taken as a string.
     */
    private static Map<String, CloudDataObjectReference> loadReferences(Set<String> elementNames) {
        // The map is keyed by the full "{ns}name" string, while each reference carries only the
        // local part: "{urn:h}Token" maps to a reference named "Token".
        Map<String, CloudDataObjectReference> references = new HashMap<String, CloudDataObjectReference>();
        for (String elementName : elementNames) {
            CloudDataObjectNode stringType = new CloudDataObjectNodeImpl(null, new QName("string"), ObjectCategory.BUILTIN);
            references.put(elementName, new CloudDataObjectReference(QName.valueOf(elementName).getLocalPart(), stringType));
        }
        return references;
    }

    /**
     * Only the first ordered part counts; a message with no parts gives null.
     */
    private static QName firstElement(Message message) {
        List parts = message.getOrderedParts(null);
        return parts.isEmpty() ? null : ((Part) parts.get(0)).getElementName();
    }

    /**
     * The headers that the soap:header elements of a binding input or output, if any, declare.
     */
    private static List<Header> headers(Definition definition, ElementExtensible bindingMessage) {
        // A missing binding input or output yields an empty list.
        List<Header> headers = new ArrayList<Header>();
        for (Object o : bindingMessage == null ? Collections.emptyList() : bindingMessage.getExtensibilityElements()) {
            if (o instanceof SOAPHeader) {
                SOAPHeader soapHeader = (SOAPHeader) o;
                QName element = definition.getMessage(soapHeader.getMessage()).getPart(soapHeader.getPart()).getElementName();
                // A header is required only when its soap:header says required="true"; an absent
                // attribute counts as not required.
                headers.add(new Header(element.getLocalPart(), element.getNamespaceURI(),
                                       new CloudDataObjectNodeImpl(element), Boolean.TRUE.equals(soapHeader.getRequired())));
            }
        }
        return headers;
    }

    /**
     * Keeps header order but drops namespaces, so two headers with the same local name give two
     * equal entries.
     */
    private static List<String> names(Collection<Header> headers) {
        List<String> names = new ArrayList<String>();
        for (Header header : headers) {
            names.add(header.getName());
        }
        return names;
    }

    private static void printFields(LinkedList<EditField> fields) {
        System.out.println("Fields:");
        for (EditField field : fields) {
            System.out.println("  " + field.getName() + " row=" + field.getRowIdentifier() + " value=\"" +
                               field.getObject().getValue() + "\"" + (field.isDisabled() ? " disabled" : ""));
        }
    }

    /**
     * Builtin field types print their data type inline. Other types with fields are printed
     * beneath, four more spaces in per level.
     */
    private static void printNode(CloudDataObjectNode node, String indent) {
        System.out.println(indent + node.getQualifiedName());
        for (Field field : node.getFields()) {
            CloudDataObjectNode type = field.getFieldType();
            System.out.println(indent + "  " + field.getName() + (field.isRequired() ? " required" : "") +
                               " elementWrapper=" + field.getAttributes().get("elementWrapper") +
                               (type.getObjectCategory() == ObjectCategory.BUILTIN ? " : " + type.getDataType().getDataType() : ""));
            if (type.getObjectCategory() != ObjectCategory.BUILTIN && !type.getFields().isEmpty()) {
                printNode(type, indent + "    ");
            }
        }
    }

    /**
     * Stands in the wizard for a header detail page, which this example does not drive.
     */
    private static class DetailPage extends AbstractCloudAdapterPage {

        /**
         * Set once by the constructor and returned as the page id, so each instance answers to the
         * id it was put under in the wizard map.
         */
        private String pageId;

        DetailPage(String pageId) {
            this.pageId = pageId;
        }

        public String getPageId() {
            return pageId;
        }

        /**
         * Offers no fields and never reports errors, so it cannot block validation of the wizard.
         */
        public LinkedList<EditField> getPageEditFields() {
            return new LinkedList<EditField>();
        }

        public LinkedHashMap<String, UIError[]> validatePage(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
                                                             LinkedList<EditField> currentPageFields) {
            return new LinkedHashMap<String, UIError[]>();
        }

        public CloudAdapterPageState getUpdatedEditPages(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
                                                         LinkedList<EditField> currentPageFields, String fieldName) {
            // Hands back the wizard pages and fields it was given, unchanged.
            return new CloudAdapterPageState(false, wizardPages, currentPageFields);
        }

        public CloudAdapterPageState updateBackEndModel(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
                                                        LinkedList<EditField> currentPageFields) {
            return new CloudAdapterPageState(false, wizardPages, currentPageFields);
        }
    }
}
