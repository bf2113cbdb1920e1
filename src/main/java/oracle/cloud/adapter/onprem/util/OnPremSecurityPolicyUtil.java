/*
 * Works out which client security policy to attach when calling a SOAP service, from the WS-Policy
 * references in its WSDL. getAllPolicies gathers policy ids from the definition, its single
 * service, the chosen non-RPC port and that port's operation. getClientSecurityPolicyToAttach then
 * drops ids listed in ignoredPolicies and maps what is left to a client policy through policyMap.
 * If nothing is left, NONE_POLICY is returned; if nothing left maps, an exception is thrown. Both
 * lookup tables are static and filled once in the static initializer.
 */
package oracle.cloud.adapter.onprem.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.xml.namespace.QName;

import oracle.cloud.adapter.onprem.l10n.OnPremCloudAdapterText;
import oracle.cloud.connectivity.SecurityPolicy;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class OnPremSecurityPolicyUtil {

    /**
     * Policy-related element names in the 2004/09 and W3C WS-Policy namespaces; getPolicyRefList
     * matches extensibility elements only against POLICY_QNAME.
     */
    private static final QName POLICY_QNAME =
        new QName("http://schemas.xmlsoap.org/ws/2004/09/policy", "Policy");
    private static final QName WS_POLICY_QNAME =
        new QName("http://www.w3.org/ns/ws-policy", "Policy");
    private static final QName POLICY_REF_QNAME =
        new QName("http://schemas.xmlsoap.org/ws/2004/09/policy", "PolicyReference");
    private static final QName WS_POLICY_REF_QNAME =
        new QName("http://www.w3.org/ns/ws-policy", "PolicyReference");
    private static final QName USE_POLICY_QNAME =
        new QName("http://schemas.xmlsoap.org/ws/2004/09/policy", "UsingPolicy");
    private static final QName WS_USE_POLICY_QNAME =
        new QName("http://www.w3.org/ns/ws-policy", "UsingPolicy");
    private static final String ID_ATTRIBUTE_LOCALNAME = "id";
    /**
     * Result returned when no policy is left after the ignored ones are removed.
     */
    public static final String NONE_POLICY = SecurityPolicy.NONE.getID();
    /**
     * Maps a server policy id, both bare and with the "oracle/" prefix, to the client policy name;
     * lookups are exact and case-sensitive.
     */
    public static Map<String, String> policyMap = new HashMap<String, String>();

    /**
     * Lowercase names of policies that are dropped before mapping; it is final and assigned
     * exactly once, in the static initializer.
     */
    public static final Set<String> ignoredPolicies;

    /**
     * Adds to policyList and returns the same set, so repeated calls build up one result and
     * repeated ids collapse.
     */
    private Set<String> getPolicyRefList(List extensibilityElements, Set<String> policyList) {
        for (Object o : extensibilityElements) {
            ExtensibilityElement elem = (ExtensibilityElement) o;
            // Only elements typed as the 2004/09 Policy QName and held as
            // UnknownExtensibilityElement are read, because only then is the raw DOM element
            // available.
            if (
                (elem.getElementType() != null && elem.getElementType().equals(POLICY_QNAME)) &&
                (elem instanceof UnknownExtensibilityElement)
            ) {
                Element policyElement = ((UnknownExtensibilityElement) elem).getElement();
                NamedNodeMap nodeMap = policyElement.getAttributes();
                if (nodeMap != null) {
                    int size = nodeMap.getLength();
                    for (int i = 0; i < size; i++) {
                        Node node = nodeMap.item(i);
                        String toSearch = node.getLocalName();
                        // The local name is compared case-insensitively, so wsu:Id="P1" and
                        // id="P1" both add "P1"; the attribute's namespace prefix is not checked.
                        if (ID_ATTRIBUTE_LOCALNAME.equals(toSearch.toLowerCase())) {
                            policyList.add(node.getNodeValue());
                        }
                    }

                }

            }
        }
        return policyList;
    }

    /**
     * Returns an empty set unless the WSDL has exactly one service.
     */
    public Set<String> getAllPolicies(Definition definition) throws Exception {
        Set<String> allPolicies = new HashSet<String>();

        Map services = definition.getServices();
        if (services != null && services.size() == 1)
        {
            Collection servicesInMap = services.values();
            // With exactly one service, this array holds that service at index 0.
            Object[] serviceArr = servicesInMap.toArray(new Object[1]);
            Service service = (Service) serviceArr[0];
            Map ports = service.getPorts();

            // RPC-style ports are removed from the map returned by getPorts before a port is
            // chosen, so getPort picks from the remaining ports.
            Map rpcPorts = OnPremSOAPUtils.getPortsWithRPCStyle(ports);
            if (rpcPorts != null && rpcPorts.size() > 0) {
                for (Object o : rpcPorts.keySet()) {
                    ports.remove(o);
                }
            }

            Port port = OnPremSOAPUtils.getPort(ports);
            Operation operation = OnPremSOAPUtils.getOperation(Locale.ENGLISH, port);
            // Ids are gathered from four levels in turn: definition, service, port, then
            // operation; the set keeps one copy of each id.
            allPolicies = getPolicyRefList(definition.getExtensibilityElements(), allPolicies);
            allPolicies = getPolicyRefList(service.getExtensibilityElements(), allPolicies);
            allPolicies = getPolicyRefList(port.getExtensibilityElements(), allPolicies);
            allPolicies = getPolicyRefList(operation.getExtensibilityElements(), allPolicies);
        }

        return allPolicies;
    }

    /**
     * Example: {"oracle/log_policy", "wss_username_token_service_policy"} loses the log policy in
     * removeIgnoredPolicies and yields "oracle/wss_username_token_client_policy".
     */
    public String getClientSecurityPolicyToAttach(Set<String> allPolicies, Locale locale) throws Exception {
        String clientPolicyName = null;

        // The input is copied, so removing ignored policies does not change the caller's set.
        Set<String> securityPolicySet = new HashSet<String>(allPolicies);
        removeIgnoredPolicies(securityPolicySet);

        // An empty input, or one made only of ignored policies, yields NONE_POLICY without looking
        // at policyMap.
        if (securityPolicySet == null || securityPolicySet.size() == 0) {
            clientPolicyName = NONE_POLICY;
            return clientPolicyName;
        }

        // the first server policy with a known client counterpart wins
        for (String serverPolicyToBeApplied : securityPolicySet) {
            // Ignored entries are matched in lowercase, but this lookup uses the id exactly as it
            // appeared in the WSDL.
            clientPolicyName = policyMap.get(serverPolicyToBeApplied);
            if (clientPolicyName != null) {
                break;
            }
        }
        if (clientPolicyName == null) {
            // The localized message receives the filtered set, so it lists only the policies that
            // were not ignored.
            throw new Exception(OnPremCloudAdapterText.get(locale, "message.attached.policy.not.supported",
                                                                       securityPolicySet));
        }
        return clientPolicyName;
    }

    /**
     * Mutates the given set in place; removal goes through the iterator so the set is not changed
     * behind the loop.
     */
    public void removeIgnoredPolicies(Set<String> policies) throws Exception {
        // Iterate over the collection and remove ignored policies.
        Iterator policyIter = policies.iterator();

        while (policyIter.hasNext()) {
            String policy = policyIter.next().toString();
            // The id is lowercased first, so "Oracle/Log_Policy" matches "oracle/log_policy" and
            // is removed.
            if (ignoredPolicies.contains(policy.toLowerCase())) {
                policyIter.remove(); // Removes from the given set
            }
        }
    }

    static {
        // Each service policy is registered twice, bare and with the "oracle/" prefix, so WSDLs
        // using either form resolve to the same client policy.
        policyMap.put("http_basic_auth_over_ssl_service_policy", "oracle/http_basic_auth_over_ssl_client_policy");
        policyMap.put("oracle/http_basic_auth_over_ssl_service_policy",
                      "oracle/http_basic_auth_over_ssl_client_policy");
        policyMap.put("wss_username_token_over_ssl_service_policy", "oracle/wss_username_token_over_ssl_client_policy");
        policyMap.put("oracle/wss_username_token_over_ssl_service_policy",
                      "oracle/wss_username_token_over_ssl_client_policy");
        policyMap.put("wss_http_token_over_ssl_service_policy", "oracle/wss_http_token_over_ssl_client_policy");
        policyMap.put("oracle/wss_http_token_over_ssl_service_policy", "oracle/wss_http_token_over_ssl_client_policy");
        policyMap.put("wss_username_token_service_policy", "oracle/wss_username_token_client_policy");
        policyMap.put("oracle/wss_username_token_service_policy", "oracle/wss_username_token_client_policy");
        policyMap.put("wss_http_token_service_policy", "oracle/wss_http_token_client_policy");
        policyMap.put("oracle/wss_http_token_service_policy", "oracle/wss_http_token_client_policy");
        policyMap
        .put("oracle/wss_saml_bearer_or_username_token_service_policy", "oracle/wss_username_token_client_policy");
        policyMap
        .put("wss_saml_bearer_or_username_token_service_policy", "oracle/wss_username_token_client_policy");
        policyMap.put("oracle/wss_saml_or_username_token_service_policy", "oracle/wss_username_token_client_policy");
        policyMap.put("wss_saml_or_username_token_service_policy", "oracle/wss_username_token_client_policy");
        policyMap
        .put("oracle/wss_saml_or_username_token_over_ssl_service_policy", "oracle/wss_username_token_over_ssl_client_policy");
        policyMap
        .put("wss_saml_or_username_token_over_ssl_service_policy", "oracle/wss_username_token_over_ssl_client_policy");
        policyMap
        .put("oracle/multi_token_over_ssl_rest_service_policy", "oracle/http_basic_auth_over_ssl_client_policy");
        policyMap.put("multi_token_over_ssl_rest_service_policy", "oracle/http_basic_auth_over_ssl_client_policy");
        policyMap
        .put("oracle/multi_token_rest_access_over_ssl_service_policy", "oracle/http_basic_auth_over_ssl_client_policy");
        policyMap
        .put("multi_token_rest_access_over_ssl_service_policy", "oracle/http_basic_auth_over_ssl_client_policy");
        policyMap
        .put("oracle/multi_token_cg_sso_over_ssl_rest_service_policy", "oracle/http_basic_auth_over_ssl_client_policy");
        policyMap
        .put("multi_token_cg_sso_over_ssl_rest_service_policy", "oracle/http_basic_auth_over_ssl_client_policy");
        policyMap
        .put("oracle/multi_token_sso_over_ssl_rest_service_policy", "oracle/http_basic_auth_over_ssl_client_policy");
        policyMap
        .put("multi_token_sso_over_ssl_rest_service_policy", "oracle/http_basic_auth_over_ssl_client_policy");
        policyMap.put("oracle/multi_token_rest_access_service_policy", "oracle/wss_http_token_client_policy");
        policyMap.put("multi_token_rest_access_service_policy", "oracle/wss_http_token_client_policy");
        policyMap.put("oracle/multi_token_rest_service_policy", "oracle/wss_http_token_client_policy");
        policyMap.put("multi_token_rest_service_policy", "oracle/wss_http_token_client_policy");
        policyMap.put("oracle/multi_token_sso_rest_service_policy", "oracle/wss_http_token_client_policy");
        policyMap.put("multi_token_sso_rest_service_policy", "oracle/wss_http_token_client_policy");
        policyMap.put("oracle/multi_token_cg_sso_rest_service_policy", "oracle/wss_http_token_client_policy");
        policyMap.put("multi_token_cg_sso_rest_service_policy", "oracle/wss_http_token_client_policy");
        // The NONE id maps to itself, so a WSDL that references it directly resolves to
        // NONE_POLICY instead of causing an exception.
        policyMap.put(SecurityPolicy.NONE.getID(), NONE_POLICY);

        // The names are stored in lowercase because removeIgnoredPolicies lowercases each id
        // before the lookup.
        ignoredPolicies = new HashSet<String>();
        /* Server Policies */
        ignoredPolicies.add("wsaddr_policy");
        ignoredPolicies.add("oracle/wsaddr_policy");
        ignoredPolicies.add("oracle/atomic_transaction_policy");
        ignoredPolicies.add("oracle/no_atomic_transaction_policy");
        ignoredPolicies.add("oracle/log_policy");
        ignoredPolicies.add("oracle/no_mtom_policy");
        ignoredPolicies.add("oracle/no_reliable_messaging_policy");
        ignoredPolicies.add("oracle/no_wsrm_policy");
        ignoredPolicies.add("oracle/no_messageprotection_service_policy");
        ignoredPolicies.add("oracle/jms_transport_service_policy");
        ignoredPolicies.add("oracle/no_jms_transport_service_policy");
        ignoredPolicies.add("oracle/binding_authorization_permitall_policy");
        ignoredPolicies.add("oracle/no_authorization_service_policy");
        ignoredPolicies.add("oracle/no_messageprotection_service_policy");
        ignoredPolicies.add("oracle/no_authentication_service_policy");
        ignoredPolicies.add("oracle/http_anonymous_rest_service_policy");

        ignoredPolicies.add("atomic_transaction_policy");
        ignoredPolicies.add("no_atomic_transaction_policy");
        ignoredPolicies.add("log_policy");
        ignoredPolicies.add("no_mtom_policy");
        ignoredPolicies.add("no_reliable_messaging_policy");
        ignoredPolicies.add("no_wsrm_policy");
        ignoredPolicies.add("no_messageprotection_service_policy");
        ignoredPolicies.add("jms_transport_service_policy");
        ignoredPolicies.add("no_jms_transport_service_policy");
        ignoredPolicies.add("binding_authorization_permitall_policy");
        ignoredPolicies.add("no_authorization_service_policy");
        ignoredPolicies.add("no_messageprotection_service_policy");
        ignoredPolicies.add("no_authentication_service_policy");
        ignoredPolicies.add("http_anonymous_rest_service_policy");
    }
}
