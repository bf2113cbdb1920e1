/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.ide.adapters.cloud.api.model;

import java.util.Map;

public interface Field {

    String getName();

    CloudDataObjectNode getFieldType();

    boolean isRequired();

    Map<String, Object> getAttributes();
}
