/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.ide.adapters.cloud.api.model;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * An operation of the design-time model, as the host hands it to the adapter.
 */
public interface CloudOperationNode {

    String getId();

    String getName();

    String getDescription();

    Map<String, Object> getNodeAttributes();

    Object getParent();

    QName getQualifiedName();

    String getInvocationStyle();

    String getOperationPath();

    List<CloudDataObjectNode> getFaults();

    List<RequestParameter> getRequestParameters();

    List<Header> getRequestHeaders();

    OperationResponse getResponse();
}
