package oracle.cloud.adapter.onprem.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Operation;
import javax.wsdl.Port;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap12.SOAP12Binding;
import javax.xml.namespace.QName;

import oracle.cloud.adapter.onprem.l10n.OnPremCloudAdapterText;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

public class OnPremSOAPUtils {

    private static final String INTEGRATION_TYPES_NAMESPACE_PREFIX = "urn:onprem:integration:types:";

    /**
     * The ports, by name, whose SOAP 1.1 or SOAP 1.2 binding has the "rpc" style.
     */
    public static Map<String, Port> getPortsWithRPCStyle(Map ports) {
        // Every binding extensibility element is checked. A port whose binding has several SOAP
        // elements is put once, since the key is its name. Elements of other kinds leave the style
        // null, which never equals "rpc".
        Map<String, Port> rpcPorts = new HashMap<String, Port>();
        for (Object o : ports.values()) {
            Port port = (Port) o;
            for (Object element : port.getBinding().getExtensibilityElements()) {
                String style = null;
                if (element instanceof SOAPBinding) {
                    style = ((SOAPBinding) element).getStyle();
                } else if (element instanceof SOAP12Binding) {
                    style = ((SOAP12Binding) element).getStyle();
                }
                if ("rpc".equals(style)) {
                    rpcPorts.put(port.getName(), port);
                }
            }
        }
        return rpcPorts;
    }

    /**
     * The port whose name sorts first, so that the same port is taken whatever the map's order.
     */
    public static Port getPort(Map ports) throws CloudAdapterException {
        // The message is always in English, whatever locale the caller uses.
        if (ports == null || ports.isEmpty()) {
            throw new CloudAdapterException(OnPremCloudAdapterText.getString(Locale.ENGLISH, "soap.no.port"));
        }
        // The keys must be mutually comparable Strings, or the TreeMap throws. For ports "b" and
        // "a", "a" is returned.
        Map<String, Port> sortedPorts = new TreeMap<String, Port>(ports);
        return sortedPorts.values().iterator().next();
    }

    /**
     * The first operation of the port's binding.
     */
    public static Operation getOperation(Locale locale, Port port) throws CloudAdapterException {
        Binding binding = port.getBinding();
        List bindingOperations = binding.getBindingOperations();
        if (bindingOperations == null || bindingOperations.isEmpty()) {
            throw new CloudAdapterException(OnPremCloudAdapterText.get(locale, "soap.no.operation", port.getName()));
        }
        // Only the first binding operation, in list order, is used. Any others are ignored.
        return ((BindingOperation) bindingOperations.get(0)).getOperation();
    }

    /**
     * The name in the namespace of the types generated for the reference.
     */
    public static QName getIntegrationTypesQName(String refName, String name) {
        // For refName "ref" and name "Order", this gives {urn:onprem:integration:types:ref}Order.
        return new QName(INTEGRATION_TYPES_NAMESPACE_PREFIX + refName, name);
    }

    /**
     * The QName of a wrapper in the reference's types namespace. Request and response wrappers of
     * the same name get different local parts.
     */
    public static QName getWrapperQName(String refName, String name, boolean isRequest) {
        // For name "Order", the request gives local part "RequestOrder" and the response gives
        // "ResponseOrder".
        return getIntegrationTypesQName(refName, (isRequest ? "Request" : "Response") + name);
    }

    /**
     * Records the element QName, once, among the elements to generate the schema for; the
     * collection is kept in the context and made on first use.
     */
    public static void addElementsToGenerate(QName elementQName, AdapterPluginContext context) {
        // This is an unchecked cast: any other kind of object stored under this key fails here. A
        // set made here is a LinkedHashSet, so repeats are dropped and order is that of first add.
        Collection<QName> elements =
            (Collection<QName>) context.getContextObject(OnPremCloudAdapterConstants.ELEMENTS_TO_GENERATE);
        if (elements == null) {
            elements = new LinkedHashSet<QName>();
            context.setContextObject(OnPremCloudAdapterConstants.ELEMENTS_TO_GENERATE, elements);
        }
        elements.add(elementQName);
    }
}
