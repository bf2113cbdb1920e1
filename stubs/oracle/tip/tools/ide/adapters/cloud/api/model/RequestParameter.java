/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.ide.adapters.cloud.api.model;

import java.util.Map;

public interface RequestParameter {

    String getName();

    CloudDataObjectNode getDataType();

    Map<String, Object> getNodeAttributes();
}
