/*
 * Checks how OnpremSOAPCloudOperationNode wraps a normalized operation. setUp builds an operation
 * named PlaceOrder with one request parameter and a response, each typed by an element and tagged
 * with that element's QName under "elementWrapper". Each test then changes the headers or the UI
 * config held in the context before it wraps the operation. The assertions read back three things:
 * the wrapped request parameters and response object, the wrapper QNames written into the shared
 * OnPremUIConfigWrapper, and the elements gathered in the context under ELEMENTS_TO_GENERATE.
 * Field order is part of what is checked, so the helpers list fields in the order the node keeps
 * them.
 */
package oracle.cloud.adapter.onprem.designtime.application.endpoint.soap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import javax.xml.namespace.QName;

import oracle.cloud.adapter.onprem.ui.OnPremUIConfigWrapper;
import oracle.cloud.adapter.onprem.util.OnPremCloudAdapterConstants;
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

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OnpremSOAPCloudOperationNodeTest {

    private static final QName PLACE_ORDER = new QName("urn:orders", "PlaceOrder");

    private static final QName RESULT = new QName("urn:orders", "PlaceOrderResult");

    private OnPremUIConfigWrapper uiConfigBean = new OnPremUIConfigWrapper();

    /**
     * The reference name "ref" becomes the end of the wrapper namespace:
     * "urn:onprem:integration:types:" + "ref" gives the "{urn:onprem:integration:types:ref}"
     * asserted in the first test.
     */
    private AdapterPluginContext context = new AdapterPluginContext("ref");

    private NormalizedCloudOperationNode operationNode = new NormalizedCloudOperationNode();

    @Before
    public void setUp() {
        // The wrapped node takes its UI config from the context under this key, and the tests read
        // the results it writes from this same bean.
        context.setContextObject("UIC_CONFIG_OBJECT", uiConfigBean);
        operationNode.setName("PlaceOrder");
        RequestParameterImpl parameter = new RequestParameterImpl();
        parameter.setName("order");
        parameter.setDataType(new CloudDataObjectNodeImpl(PLACE_ORDER));
        // The first test expects this attribute to be carried onto the matching field of the
        // request body wrapper.
        parameter.getNodeAttributes().put("elementWrapper", PLACE_ORDER);
        operationNode.getRequestParameters().add(parameter);
        OperationResponseImpl response = new OperationResponseImpl();
        response.setResponseObject(new CloudDataObjectNodeImpl(RESULT));
        response.getNodeAttributes().put("elementWrapper", RESULT);
        operationNode.setResponse(response);
    }

    /**
     * Returns the names in the node's own field order, because the assertions compare them with
     * ordered lists.
     */
    private static List<String> names(CloudDataObjectNode node) {
        List<String> names = new ArrayList<String>();
        for (Field field : node.getFields()) {
            names.add(field.getName());
        }
        return names;
    }

    /**
     * Returns null when no field has the name.
     */
    private static Field field(CloudDataObjectNode node, String name) {
        for (Field field : node.getFields()) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }

    @Test
    public void wrapsRequestAndResponseWithTheirHeaders() {
        // A builtin string type serves as the type of the loaded custom Session header.
        CloudDataObjectNode string = new CloudDataObjectNodeImpl(null, new QName("string"), ObjectCategory.BUILTIN);
        operationNode.getRequestHeaders().add(new Header("Trace", "urn:orders", new CloudDataObjectNodeImpl(new QName("urn:orders", "Trace")), true));
        uiConfigBean.setSendHeaders(true);
        // The custom SOAP header is named by a "{namespace}local" string, and the loaded request
        // data objects below use that same string as their key.
        uiConfigBean.setCustomRequestSOAPHeaders(new HashSet<String>(Arrays.asList("{urn:x}Session")));
        uiConfigBean.setCustomRequestHTTPHeaders(Collections.singletonMap("X-Tenant", "a"));
        context.setContextObject("LOADED_REQUEST_CLOUD_DATA_OBJS",
                                 Collections.singletonMap("{urn:x}Session", new CloudDataObjectReference("Session", string)));

        OnpremSOAPCloudOperationNode wrapped = new OnpremSOAPCloudOperationNode(operationNode, context);

        List<RequestParameter> parameters = wrapped.getRequestParameters();
        // There are two parameters, the body wrapper and then the headers wrapper, because
        // sendHeaders is on; the third test shows a single parameter when it is off.
        assertEquals(2, parameters.size());
        CloudDataObjectNode body = parameters.get(0).getDataType();
        assertEquals("RequestBody", body.getName());
        assertEquals(PLACE_ORDER, field(body, "order").getAttributes().get("elementWrapper"));
        assertTrue(field(body, "order").isRequired());
        CloudDataObjectNode headers = parameters.get(1).getDataType();
        assertEquals("RequestHeaders", headers.getName());
        assertEquals(Arrays.asList("SOAPHeaders", "HTTPHeaders"), names(headers));
        CloudDataObjectNode soapHeaders = field(headers, "SOAPHeaders").getFieldType();
        // The operation's standard header Trace comes first, then the custom Session header.
        assertEquals(Arrays.asList("Trace", "Session"), names(soapHeaders));
        // The custom header's elementWrapper is the parsed key, namespace urn:x and local part
        // Session.
        assertEquals(QName.valueOf("{urn:x}Session"), field(soapHeaders, "Session").getAttributes().get("elementWrapper"));
        Field tenant = field(field(headers, "HTTPHeaders").getFieldType(), "X-Tenant");
        // A custom HTTP header is flagged isCustom and keeps the value "a" given in the UI config.
        assertEquals(true, tenant.getAttributes().get("isCustom"));
        assertEquals("a", tenant.getAttributes().get("value"));

        // The response is wrapped into Body and Headers. Headers has no fields because no response
        // headers were configured.
        CloudDataObjectNode response = wrapped.getResponse().getResponseObject();
        assertEquals("ResponseOutboundSOAPResponseDocument", response.getName());
        assertEquals(Arrays.asList("Body", "Headers"), names(response));
        assertEquals(Arrays.asList("PlaceOrderResult"), names(field(response, "Body").getFieldType()));
        assertTrue(names(field(response, "Headers").getFieldType()).isEmpty());

        // The request wrapper takes the operation name as its local part, and the response wrapper
        // adds "Response", giving PlaceOrderResponse.
        assertEquals("{urn:onprem:integration:types:ref}PlaceOrder", uiConfigBean.getRequestWrapperQName());
        assertEquals("{urn:onprem:integration:types:ref}PlaceOrderResponse", uiConfigBean.getResponseWrapperQName());
        // The collection is copied into a list and compared in order: request body element,
        // standard header Trace, custom header Session, then the response element.
        assertEquals(Arrays.asList(PLACE_ORDER, new QName("urn:orders", "Trace"), QName.valueOf("{urn:x}Session"), RESULT),
                     new ArrayList<QName>((Collection<QName>) context.getContextObject(OnPremCloudAdapterConstants.ELEMENTS_TO_GENERATE)));
    }

    @Test
    public void rebuildsBuiltinTypes() {
        // Replaces the parameter's element type with a builtin one, to see how the wrapper treats
        // builtins.
        CloudDataObjectNode string = new CloudDataObjectNodeImpl(null, new QName("string"), ObjectCategory.BUILTIN);
        ((RequestParameterImpl) operationNode.getRequestParameters().get(0)).setDataType(string);

        OnpremSOAPCloudOperationNode wrapped = new OnpremSOAPCloudOperationNode(operationNode, context);

        CloudDataObjectNode type = wrapped.getRequestParameters().get(0).getDataType().getFields().get(0).getFieldType();
        // The wrapper builds a new node for the builtin rather than reusing it, but keeps its
        // category and its "string" data type.
        assertNotSame(string, type);
        assertEquals(ObjectCategory.BUILTIN, type.getObjectCategory());
        assertEquals("string", type.getDataType().getDataType());
    }

    @Test
    public void addsNoHeadersWrapperWhenHeadersAreNotSent() {
        // A request header is present, but sendHeaders is left at the bean's default. The
        // assertions show that this default sends no headers.
        operationNode.getRequestHeaders().add(new Header("Trace", "urn:orders", new CloudDataObjectNodeImpl(new QName("urn:orders", "Trace")), true));

        OnpremSOAPCloudOperationNode wrapped = new OnpremSOAPCloudOperationNode(operationNode, context);

        assertEquals(1, wrapped.getRequestParameters().size());
        // Without headers the response wrapper holds only Body.
        assertEquals(Arrays.asList("Body"), names(wrapped.getResponse().getResponseObject()));
    }

    @Test
    public void oneWayOperationHasNoResponseWrapper() {
        // No response, so the operation is one-way.
        operationNode.setResponse(null);
        uiConfigBean.setSendHeaders(true);
        // An empty standard HTTP header map means the headers wrapper below is still added, but it
        // has no fields.
        uiConfigBean.setStandardRequestHTTPHeaders(new HashMap<String, String>());

        OnpremSOAPCloudOperationNode wrapped = new OnpremSOAPCloudOperationNode(operationNode, context);

        assertNull(wrapped.getResponse());
        // With no response, no response wrapper QName is written to the config.
        assertNull(uiConfigBean.getResponseWrapperQName());
        assertTrue(names(wrapped.getRequestParameters().get(1).getDataType()).isEmpty());
    }
}
