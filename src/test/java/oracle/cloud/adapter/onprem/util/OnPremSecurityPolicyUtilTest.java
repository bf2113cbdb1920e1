/*
 * Checks the two steps of OnPremSecurityPolicyUtil. getAllPolicies collects the policy names from
 * a WSDL read through the javax.wsdl reader, and getClientSecurityPolicyToAttach turns such a set
 * into the one client policy to attach, NONE_POLICY, or an exception. The expected results fix
 * which policies are ignored and how unsupported ones are reported.
 */
package oracle.cloud.adapter.onprem.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.wsdl.Definition;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class OnPremSecurityPolicyUtilTest {

    private OnPremSecurityPolicyUtil policyUtil = new OnPremSecurityPolicyUtil();

    @Test
    public void collectsThePoliciesOfTheWsdlAndMapsThemToTheClientPolicy() throws Exception {
        WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
        // With verbose off, the reader does not print each document it retrieves.
        reader.setFeature("javax.wsdl.verbose", false);
        // The WSDL is loaded from the test classpath.
        Definition definition = reader.readWSDL(getClass().getResource("/orders.wsdl").toString());

        // The policy of the RPC port, whose name sorts first, is not among them.
        Set<String> policies = policyUtil.getAllPolicies(definition);
        assertEquals(new HashSet<String>(Arrays.asList("oracle/log_policy", "oracle/wsaddr_policy",
                                                       "oracle/wss_username_token_service_policy")), policies);
        // The service username-token policy maps to its client counterpart, and the log and
        // addressing policies are passed over.
        assertEquals("oracle/wss_username_token_client_policy", policyUtil.getClientSecurityPolicyToAttach(policies, Locale.ENGLISH));
        assertEquals(3, policies.size());
    }

    @Test
    public void ignoredPoliciesAloneGiveNone() throws Exception {
        // Ignored policies are still recognised in mixed case and without the "oracle/" prefix, so
        // they yield NONE_POLICY, as an empty set does.
        Set<String> policies = new HashSet<String>(Arrays.asList("Oracle/Log_Policy", "wsaddr_policy"));
        assertEquals(OnPremSecurityPolicyUtil.NONE_POLICY, policyUtil.getClientSecurityPolicyToAttach(policies, Locale.ENGLISH));
        assertEquals(OnPremSecurityPolicyUtil.NONE_POLICY,
                     policyUtil.getClientSecurityPolicyToAttach(new HashSet<String>(), Locale.ENGLISH));
    }

    @Test
    public void unsupportedPoliciesGiveAnErrorThatListsThem() {
        Set<String> policies = new HashSet<String>(Arrays.asList("oracle/log_policy", "custom/signing_policy"));
        try {
            policyUtil.getClientSecurityPolicyToAttach(policies, Locale.ENGLISH);
            fail();
        } catch (Exception e) {
            // Only the unsupported policy is listed, in a set's bracketed form; the ignored log
            // policy beside it is left out.
            assertEquals("None of the security policies attached to the service is supported: [custom/signing_policy]",
                         e.getMessage());
        }
    }
}
