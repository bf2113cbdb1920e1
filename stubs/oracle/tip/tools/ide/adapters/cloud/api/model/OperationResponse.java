/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.ide.adapters.cloud.api.model;

import java.util.List;
import java.util.Map;

public interface OperationResponse {

    CloudDataObjectNode getResponseObject();

    List<Header> getResponseHeaders();

    Map<String, Object> getNodeAttributes();
}
