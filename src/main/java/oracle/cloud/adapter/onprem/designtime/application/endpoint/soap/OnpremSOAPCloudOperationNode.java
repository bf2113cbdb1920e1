/*
 * Builds a normalized copy of a SOAP operation node in which request and response data are
 * regrouped under generated wrapper elements, each wrapper QName built from the context's
 * normalized reference name. The constructor copies the source node's identity, attributes and
 * faults, then runs four steps in order: request Body, request Headers, response Body and response
 * Headers. Each step adds to this node's request parameter list or to its response object. Header
 * wrapping happens only when the UI config bean stored under "UIC_CONFIG_OBJECT" has sending
 * headers enabled, and it combines the operation's own SOAP headers with the custom SOAP and HTTP
 * headers set on that bean. Every element QName the wrapped schema must include is registered
 * through OnPremSOAPUtils.addElementsToGenerate, and the constructor finally writes the request
 * and response wrapper QNames back onto the same bean.
 */
package oracle.cloud.adapter.onprem.designtime.application.endpoint.soap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import oracle.cloud.adapter.onprem.ui.OnPremUIConfigWrapper;
import oracle.cloud.adapter.onprem.util.OnPremCloudAdapterUtils;
import oracle.cloud.adapter.onprem.util.OnPremSOAPUtils;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectReference;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.DataType;
import oracle.tip.tools.ide.adapters.cloud.api.model.Field;
import oracle.tip.tools.ide.adapters.cloud.api.model.Header;
import oracle.tip.tools.ide.adapters.cloud.api.model.ObjectCategory;
import oracle.tip.tools.ide.adapters.cloud.api.model.OperationResponse;
import oracle.tip.tools.ide.adapters.cloud.api.model.RequestParameter;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.CloudDataObjectNodeImpl;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.FieldImpl;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.NormalizedCloudOperationNode;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.OperationResponseImpl;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.RequestParameterImpl;

/**
 * This is a wrapper over the delegated Cloud Operation Node.
 * It copies the delegated operation node and performs the following operations: <br/>
 *
 * <ol>
 *     <li>Wrapper creation of the request parameters: <Body> <param1> <param2>  ... <paramN> </Body></li>
 *     <li>Wrapper creation of the request headers: <Headers> <Headers> </li>
 *     <li>For request, handling of standard and custom HTTP request headers.</li>
 *     <li>For request, handling of standard and custom SOAP request headers.</li>
 *     <li>Wrapper response creation. Response parameters will be wrapped with
 *     <OutboundSOAPResponseDocument><Body></Body></OutboundSOAPResponseDocument></li>
 *     <li>For response, handling of standard and custom SOAP response headers.</li>
 *     <li>For response, handling of HTTP response headers.</li>
 * </ol>
 *
 */
public class OnpremSOAPCloudOperationNode extends NormalizedCloudOperationNode {

    /**
     * Normalized reference name read from the context, used as the first argument of every wrapper
     * QName built by getWrapperQName and getIntegrationTypesQName; the attach methods receive it
     * as a parameter of the same name, which shadows this field.
     */
    private String refName;

    /**
     * Expects a context that holds an OnPremUIConfigWrapper under "UIC_CONFIG_OBJECT", since the
     * header steps and the final QName updates cast it directly; all wrapping runs here, so the
     * node is complete once construction returns.
     */
    public OnpremSOAPCloudOperationNode(CloudOperationNode operationNode,
                                        AdapterPluginContext context) {
        this.refName = context.getNormalizedReferenceName();

        //reset the list of source schema elements to copy
        context.setContextObject("copySourceSchemaElements", new ArrayList<Field>());

        // Identity, path, invocation style and faults are taken over from the source node
        // unchanged; only the request parameters, the response and the headers are rebuilt below.
        setId(operationNode.getId());
        setName(operationNode.getName());
        setDescription(operationNode.getDescription());
        setNodeAttributes(operationNode.getNodeAttributes());
        setParent(operationNode.getParent());
        setQualifiedName(operationNode.getQualifiedName());
        setInvocationStyle(operationNode.getInvocationStyle());
        setOperationPath(operationNode.getOperationPath());
        setFaults(operationNode.getFaults());

        // The list must exist before the attach steps, because they append through
        // getRequestParameters(); Body is appended first and Headers second, so a request with
        // headers ends up as [Body, Headers].
        setRequestParameters(new ArrayList<RequestParameter>());
        attachWrappedRequestParams(refName, operationNode, context);
        attachWrappedRequestHeaders(refName, operationNode, context);
        // Response params must run before response headers: this call is where setResponse happens
        // and where the OutboundSOAPResponseDocument node becomes the response object, and the
        // headers step appends its Headers field to getResponse().getResponseObject(), so it
        // relies on both.
        attachWrappedResponseParams(refName, operationNode, context);
        attachWrappedResponseHeaders(refName, operationNode, context);

        // Set the UI Config bean with our new, custom Qnames
        OnPremUIConfigWrapper uiConfigBean = (OnPremUIConfigWrapper) context.getContextObject("UIC_CONFIG_OBJECT");

        // Example: for an operation named "getOrder", the request wrapper QName is built from
        // (refName, "getOrder") and the response one from (refName, "getOrderResponse"); both are
        // stored as QName.toString() text in the "{namespace}local" form.
        uiConfigBean.setRequestWrapperQName(OnPremSOAPUtils.getIntegrationTypesQName(refName, operationNode.getName()).toString());
        // Operations without a response leave the bean's response wrapper QName untouched.
        if (getResponse() != null) {
            uiConfigBean.setResponseWrapperQName(OnPremSOAPUtils.getIntegrationTypesQName(refName, operationNode.getName() + "Response").toString());
        }
    }

    /**
     * Handling of standard and custom SOAP request headers and of HTTP request headers.
     * Wraps the request headers with <Headers><SOAPHeaders></SOAPHeaders>/<HTTPHeaders></HTTPHeaders></Headers>
     */
    private void attachWrappedRequestHeaders(String refName,
                                             CloudOperationNode operationNode,
                                             AdapterPluginContext context) {
        // Standard SOAP headers come from the source operation, whereas custom SOAP headers and
        // all HTTP headers come from the UI config bean.
        List<Header> requestHeaders = operationNode.getRequestHeaders();

        OnPremUIConfigWrapper uiConfigBean = (OnPremUIConfigWrapper) context.getContextObject("UIC_CONFIG_OBJECT");

        //wrapping the request headers within the <Headers></Headers>
        boolean isRequest = true;
        // When sending headers is off, no Headers parameter is added, so the request keeps only
        // its Body parameter, if it has one.
        if (uiConfigBean.isSendHeaders()) {
            QName headersQName =
                OnPremSOAPUtils.getWrapperQName(refName, "Headers", isRequest);
            // The Headers node starts empty and gains SOAPHeaders and HTTPHeaders children only
            // when their sources are non-empty, so with sending enabled but no headers of any kind
            // the request still carries an empty Headers wrapper.
            CloudDataObjectNode headerNode = new CloudDataObjectNodeImpl(headersQName);
            RequestParameterImpl headerParamObj = new RequestParameterImpl();
            headerParamObj.setQualifiedName(headersQName);
            headerParamObj.setDataType(headerNode);
            getRequestParameters().add(headerParamObj);

            // Now get the custom SOAP request headers:
            Set<String> customSOAPHeaders = uiConfigBean.getCustomRequestSOAPHeaders();

            // Look to see if we have any standard SOAP headers to process:
            boolean stdSOAPHeadersPresent = (requestHeaders != null) && (requestHeaders.size() > 0);

            // Look to see if we have any custom SOAP headers to process:
            boolean customSOAPHeadersPresent = (customSOAPHeaders != null) && (customSOAPHeaders.size() > 0);

            //Get the standard and custom HTTP headers:
            Map<String, String> standardHTTPHeaders = uiConfigBean.getStandardRequestHTTPHeaders();
            Map<String, String> customHTTPHeaders = uiConfigBean.getCustomRequestHTTPHeaders();

            // True when either HTTP header map has at least one entry; a null map counts as empty.
            boolean httpHeadersPresent = (standardHTTPHeaders != null) && (standardHTTPHeaders.size() > 0);
            httpHeadersPresent = httpHeadersPresent || ((customHTTPHeaders != null) && (customHTTPHeaders.size() > 0));

            //Do we have any SOAP headers present in this interface operation?
            if (stdSOAPHeadersPresent || customSOAPHeadersPresent) {
                String soapHeaderFieldName = "SOAPHeaders";
                QName soapHeadersQname =
                    OnPremSOAPUtils.getWrapperQName(refName, soapHeaderFieldName, isRequest);
                CloudDataObjectNode soapHeaderFieldType =
                    new CloudDataObjectNodeImpl(soapHeadersQname);
                Field soapHeaderField =
                    new FieldImpl(soapHeaderFieldName, soapHeaderFieldType, false, true, false);
                // SOAPHeaders is added to the Headers node before any header fields are known; if
                // the custom lookup below finds no reference map and there are no standard
                // headers, it stays empty.
                headerNode.addField(soapHeaderField);

                if (stdSOAPHeadersPresent) {
                    for (Header header : requestHeaders) {
                        String fieldName = header.getName();
                        CloudDataObjectNode fieldType = header.getType();
                        // A builtin type is replaced by a fresh BUILTIN node whose QName has the
                        // data type's name as its local part and no namespace; for example, a data
                        // type named "string" gives a node with QName "string".
                        if (fieldType.getObjectCategory() == ObjectCategory.BUILTIN) {
                            DataType type = fieldType.getDataType();
                            fieldType =
                                new CloudDataObjectNodeImpl(null, new QName(type.getDataType()),
                                                            ObjectCategory.BUILTIN);
                        }
                        // The required flag comes from the header itself here, while custom
                        // headers below always pass true; the last argument is true exactly when
                        // the type, after any replacement, is builtin.
                        Field headerField =
                            new FieldImpl(fieldName, fieldType, false, header.required(), true,
                                          fieldType.getObjectCategory() == ObjectCategory.BUILTIN);
                        // The element wrapper is the header's own element: namespace "urn:a" with
                        // name "Auth" gives {urn:a}Auth. It is attached to the field and also
                        // registered so that schema generation includes that element.
                        QName elementWrapperQName =
                            new QName(header.getNamespace(), header.getName());

                        headerField.getAttributes()
                                   .put("elementWrapper",
                                        elementWrapperQName);
                        OnPremSOAPUtils.addElementsToGenerate(elementWrapperQName, context);
                        soapHeaderFieldType.addField(headerField);
                    }
                }

               if (customSOAPHeadersPresent) {
                   // Look up the loaded data object references of the custom SOAP headers
                   Map<String, CloudDataObjectReference> cloudDataObjectReferenceMap = (Map<String, CloudDataObjectReference>) context.getContextObject("LOADED_REQUEST_CLOUD_DATA_OBJS");

                   // Without loaded request references in the context, the custom SOAP headers are
                   // skipped, and SOAPHeaders then holds only the standard headers.
                   if (cloudDataObjectReferenceMap != null) {
                       // Add one custom reference for each listed SOAP header
                       for (String elementName : uiConfigBean.getCustomRequestSOAPHeaders()) {
                           // QName.valueOf parses the "{namespace}local" form, so "{urn:a}Token"
                           // yields namespace urn:a and local part Token; the raw string, not the
                           // parsed QName, is the key used in the map lookup.
                           QName elementQName = QName.valueOf(elementName);

                           // The loaded reference supplies the field's name and type, while the
                           // element wrapper is the configured QName itself rather than one
                           // rebuilt from the reference.
                           CloudDataObjectReference elementRef = cloudDataObjectReferenceMap.get(elementName);
                           String elementRefFieldName = elementRef.getName();
                           CloudDataObjectNode elementRefFieldType = elementRef.getDataObject();

                           if (elementRefFieldType.getObjectCategory() == ObjectCategory.BUILTIN) {
                               DataType type = elementRefFieldType.getDataType();
                               elementRefFieldType =
                                       new CloudDataObjectNodeImpl(null, new QName(type.getDataType()),
                                               ObjectCategory.BUILTIN);
                           }
                           // Custom header fields always pass true in the position where standard
                           // headers pass header.required().
                           Field headerField =
                               new FieldImpl(elementRefFieldName, elementRefFieldType, false, true, true,
                                             elementRefFieldType.getObjectCategory() == ObjectCategory.BUILTIN);

                           headerField.getAttributes()
                                      .put("elementWrapper",
                                           elementQName);
                           OnPremSOAPUtils.addElementsToGenerate(elementQName, context);
                           soapHeaderFieldType.addField(headerField);
                        }
                    }
                }
            }
            //Do we have any HTTP headers present in this interface operation?
            if (httpHeadersPresent) {
                // When both kinds exist, HTTPHeaders is added to the Headers node after
                // SOAPHeaders, so the field order is SOAPHeaders then HTTPHeaders.
                String httpHeaderFieldName = "HTTPHeaders";
                QName httpHeadersQname =
                    OnPremSOAPUtils.getWrapperQName(refName, httpHeaderFieldName, isRequest);
                CloudDataObjectNode httpHeaderFieldType =
                    new CloudDataObjectNodeImpl(httpHeadersQname);
                Field httpHeaderField =
                    new FieldImpl(httpHeaderFieldName, httpHeaderFieldType, false, true, false);
                headerNode.addField(httpHeaderField);
                // Standard entries are added first with false as the last argument, then custom
                // entries with true, both into the same HTTPHeaders node.
                OnPremCloudAdapterUtils.populateHTTPHeaderFields(httpHeaderFieldType, standardHTTPHeaders, false);
                OnPremCloudAdapterUtils.populateHTTPHeaderFields(httpHeaderFieldType, customHTTPHeaders, true);
            }
        }
    }

    /**
     * Wraps every source request parameter as a field of a single Body parameter. A null parameter
     * list adds nothing, while an empty list still adds a Body parameter with no fields.
     */
    private void attachWrappedRequestParams(String refName,
                                            CloudOperationNode operationNode,
                                            AdapterPluginContext context) {
        List<RequestParameter> requestParams = operationNode.getRequestParameters();

        boolean isRequest = true;
        //wrapping the request params within the <Body></Body>
        if (requestParams != null) {
            QName bodyQName =
                OnPremSOAPUtils.getWrapperQName(refName, "Body", isRequest);
            CloudDataObjectNode bodyNode = new CloudDataObjectNodeImpl(bodyQName);
            RequestParameterImpl bodyWrapperParam = new RequestParameterImpl();
            bodyWrapperParam.setQualifiedName(bodyQName);
            bodyWrapperParam.setDataType(bodyNode);
            getRequestParameters().add(bodyWrapperParam);


            // Each parameter becomes a field under its own name, with builtin types replaced by a
            // plain BUILTIN node, as is done for headers.
            for (RequestParameter paramToAdd : requestParams) {
                CloudDataObjectNode fieldType = paramToAdd.getDataType();
                if (fieldType.getObjectCategory() == ObjectCategory.BUILTIN) {
                    DataType type = fieldType.getDataType();
                    fieldType =
                            new CloudDataObjectNodeImpl(null, new QName(type.getDataType()), ObjectCategory.BUILTIN);
                }
                Field requestParamField =
                    new FieldImpl(paramToAdd.getName(), fieldType, false, true, false);
                // The source parameter's "elementWrapper" node attribute is copied onto the field
                // even when null; only a non-null value is registered for generation, and the cast
                // requires that value to be a QName.
                Object elementWrapperQName =
                    paramToAdd.getNodeAttributes()
                              .get("elementWrapper");
                requestParamField.getAttributes()
                                 .put("elementWrapper",
                                      elementWrapperQName);
                //make sure we include all these qnames while generating schema
                if(elementWrapperQName!=null){
                    OnPremSOAPUtils.addElementsToGenerate((QName) elementWrapperQName, context);
                }
                // bodyWrapperParam.getDataType() is bodyNode, so each field is added to the node
                // that was set as the Body parameter's type.
                bodyWrapperParam.getDataType().addField(requestParamField);
            }
        }
    }

    /**
     * Nests the original response object inside Body, and Body inside an
     * OutboundSOAPResponseDocument node that becomes the new response object; a response object X
     * thus becomes OutboundSOAPResponseDocument > Body > X.
     */
    private void attachWrappedResponseParams(String refName,
                                           CloudOperationNode operationNode,
                                           AdapterPluginContext context) {
        OperationResponse initialResponse = operationNode.getResponse();
        // The rebuild below goes through initialResponse itself, cast to OperationResponseImpl, so
        // the source response must be of that implementation.
        setResponse(initialResponse);


        boolean isRequest = false;

        //wrapping the response params with in <OutboundSOAPResponseDocument><Body></Body></OutboundSOAPResponseDocument>

        if (initialResponse != null) {

            // The original object is read before it is replaced two statements later; afterwards
            // it survives only as the field nested inside Body.
            CloudDataObjectNode initialResponseObject = initialResponse.getResponseObject();
            QName responseQName =
                OnPremSOAPUtils.getWrapperQName(refName, "OutboundSOAPResponseDocument", isRequest);
            CloudDataObjectNode newResponseObjectNode =
                new CloudDataObjectNodeImpl(responseQName);
            ((OperationResponseImpl) initialResponse).setResponseObject(newResponseObjectNode);

            //builtin types are replaced by a plain builtin node before wrapping
            if(initialResponseObject.getObjectCategory() == ObjectCategory.BUILTIN){
                DataType type = initialResponseObject.getDataType();
                initialResponseObject =
                        new CloudDataObjectNodeImpl(null, new QName(type.getDataType()), ObjectCategory.BUILTIN);
            }
            Field responseParamsFields =
                new FieldImpl(initialResponseObject.getName(), initialResponseObject, false, false, true, true);

            // The wrapper attribute is read from the response's own node attributes, not from the
            // response object, and is copied onto the field even when null; only a non-null value
            // is registered and must be a QName.
            Object elementWrapperQName =
                initialResponse.getNodeAttributes()
                               .get("elementWrapper");

            //make sure we include all these qnames while generating schema
            responseParamsFields.getAttributes()
                                .put("elementWrapper",
                                     elementWrapperQName);
            if(elementWrapperQName!=null){
                OnPremSOAPUtils.addElementsToGenerate((QName) elementWrapperQName, context);
            }


            // This call passes isRequest false, which is its only difference from the request-side
            // Body QName call made with the same refName.
            QName bodyQName = OnPremSOAPUtils.getWrapperQName(refName, "Body", isRequest);
            CloudDataObjectNode bodyNode = new CloudDataObjectNodeImpl(bodyQName);
            bodyNode.addField(responseParamsFields);
            // Body becomes the first field of the response document; the headers step appends a
            // Headers field after it.
            Field bodyField = new FieldImpl("Body", bodyNode, false, false, true, true);
            newResponseObjectNode.addField(bodyField);

        }

    }

    /**
     *
     * Handling of standard and custom SOAP response headers and of HTTP response headers.
     * Wraps the response headers with <Headers><SOAPHeaders></SOAPHeaders>/<HTTPHeaders></HTTPHeaders></Headers>
     */
    private void attachWrappedResponseHeaders(String refName, CloudOperationNode operationNode,
                                              AdapterPluginContext context) {
        // Standard SOAP headers are read from the source response, while the Headers field is
        // added to this node's wrapped response object; nothing happens when the operation has no
        // response.
        OperationResponse operationResponse = operationNode.getResponse();

        boolean isRequest = false;

        if (operationResponse != null) {

            OnPremUIConfigWrapper uiConfigBean = (OnPremUIConfigWrapper) context.getContextObject("UIC_CONFIG_OBJECT");


            // With header sending disabled, the response document holds only Body.
            if(uiConfigBean.isSendHeaders()) {
                Collection<Header> initialResponseHeaders =
                    operationResponse.getResponseHeaders();

                //wrapping the header within the <Headers></Headers>
                QName headersWrapperQName =
                    OnPremSOAPUtils.getWrapperQName(refName, "Headers", isRequest);
                CloudDataObjectNode headerWrapperNode =
                    new CloudDataObjectNodeImpl(headersWrapperQName);
                // Headers is appended to the response document even when no SOAP or HTTP headers
                // follow, leaving an empty wrapper in that case.
                Field headerWrapperField =
                    new FieldImpl("Headers", headerWrapperNode, false, false, true, true);
                getResponse().getResponseObject().addField(headerWrapperField);

                // Get the custom SOAP headers:
                Set<String> customSOAPHeaders = uiConfigBean.getCustomResponseSOAPHeaders();

                // See if we have any SOAP headers to process:
                boolean stdSOAPHeadersPresent =
                    (initialResponseHeaders != null) && (initialResponseHeaders.size() > 0);

                // See if we have any custom SOAP headers to process:
                boolean customSOAPHeadersPresent =
                    (customSOAPHeaders != null) && (customSOAPHeaders.size() > 0);


                //Get the standard and custom HTTP headers:
                Map<String, String> standardHTTPHeaders = uiConfigBean.getStandardResponseHTTPHeaders();
                Map<String, String> customHTTPHeaders = uiConfigBean.getCustomResponseHTTPHeaders();

                boolean httpHeadersPresent =
                    (standardHTTPHeaders != null) && (standardHTTPHeaders.size() > 0);
                httpHeadersPresent =
                        httpHeadersPresent || ((customHTTPHeaders != null) && (customHTTPHeaders.size() > 0));


                // SOAPHeaders is created only when there are standard or custom response SOAP
                // headers.
                if (stdSOAPHeadersPresent || customSOAPHeadersPresent) {
                    QName soapHeaderQName =
                        OnPremSOAPUtils.getWrapperQName(refName, "SOAPHeaders", isRequest);
                    CloudDataObjectNode soapHeaderFieldType =
                        new CloudDataObjectNodeImpl(soapHeaderQName);
                    Field soapHeaderField =
                        new FieldImpl("SOAPHeaders", soapHeaderFieldType, false, false, true, true);
                    // The SOAPHeaders wrapper is added before the custom lookup, so it stays empty
                    // when only custom headers were configured and the reference map is absent.
                    headerWrapperNode.addField(soapHeaderField);

                if (stdSOAPHeadersPresent) {
                    for (Header header : initialResponseHeaders) {
                        CloudDataObjectNode headerType = header.getType();
                        // A builtin header type is replaced by a plain BUILTIN node named after
                        // its data type, as on the request side.
                        if(headerType.getObjectCategory() == ObjectCategory.BUILTIN){
                            DataType type = headerType.getDataType();
                            headerType =
                                    new CloudDataObjectNodeImpl(null, new QName(type.getDataType()), ObjectCategory.BUILTIN);
                        }
                        // Standard response header fields pass false where the request side passes
                        // header.required(); the last argument is true exactly when the type is
                        // builtin.
                        Field headerField =
                            new FieldImpl(header.getName(), headerType, false, false, true, headerType.getObjectCategory() == ObjectCategory.BUILTIN);
                        // As for requests, the wrapper is the header's namespace plus name, and it
                        // is registered for schema generation.
                        QName elementWrapperQName =
                            new QName(header.getNamespace(), header.getName());

                        headerField.getAttributes()
                                   .put("elementWrapper",
                                        elementWrapperQName);
                        OnPremSOAPUtils.addElementsToGenerate(elementWrapperQName, context);
                        soapHeaderFieldType.addField(headerField);
                    }
                 }

                // Custom response headers use the map stored under
                // "LOADED_RESPONSE_CLOUD_DATA_OBJS"; when that map is absent, they are skipped.
                if (customSOAPHeadersPresent) {
                    // Look up the loaded data object references of the custom SOAP headers
                    Map<String, CloudDataObjectReference> cloudDataObjectReferenceMap = (Map<String, CloudDataObjectReference>) context.getContextObject("LOADED_RESPONSE_CLOUD_DATA_OBJS");

                    if (cloudDataObjectReferenceMap != null) {
                        for (String elementName : uiConfigBean.getCustomResponseSOAPHeaders()) {

                            // The configured string is parsed with QName.valueOf for the wrapper,
                            // but the map is looked up with the unparsed string, so the keys must
                            // match the configured text exactly.
                            QName elementQName = QName.valueOf(elementName);

                            CloudDataObjectReference elementRef = cloudDataObjectReferenceMap.get(elementName);
                            String elementRefFieldName = elementRef.getName();
                            CloudDataObjectNode elementRefFieldType = elementRef.getDataObject();

                            if(elementRefFieldType.getObjectCategory() == ObjectCategory.BUILTIN){
                                DataType type = elementRefFieldType.getDataType();
                                elementRefFieldType =
                                        new CloudDataObjectNodeImpl(null, new QName(type.getDataType()), ObjectCategory.BUILTIN);
                            }

                            // Custom response header fields pass true in the position where
                            // standard response headers pass false.
                            Field headerField =
                                new FieldImpl(elementRefFieldName, elementRefFieldType, false, true, true, elementRefFieldType.getObjectCategory() == ObjectCategory.BUILTIN);

                            headerField.getAttributes()
                                       .put("elementWrapper",
                                            elementQName);
                            OnPremSOAPUtils.addElementsToGenerate(elementQName, context);
                            soapHeaderFieldType.addField(headerField);
                            }

                        }
                    }
                }
                // HTTP headers are checked independently of SOAP headers, so a response can carry
                // HTTPHeaders without SOAPHeaders.
                if (httpHeadersPresent){
                    String httpHeaderFieldName = "HTTPHeaders";
                    QName httpHeadersQname =
                        OnPremSOAPUtils.getWrapperQName(refName, httpHeaderFieldName, isRequest);
                    CloudDataObjectNode httpHeaderFieldType =
                        new CloudDataObjectNodeImpl(httpHeadersQname);
                    Field httpHeaderField =
                        new FieldImpl(httpHeaderFieldName, httpHeaderFieldType, false, true, false);
                    headerWrapperNode.addField(httpHeaderField);
                    // Fills the node from the standard response map first and then from the custom
                    // one, in the same order as the request side.
                    OnPremCloudAdapterUtils.populateHTTPHeaderFields(httpHeaderFieldType, standardHTTPHeaders, false);
                    OnPremCloudAdapterUtils.populateHTTPHeaderFields(httpHeaderFieldType, customHTTPHeaders, true);

                }
            }
        }
    }
}
