/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.ide.adapters.cloud.impl.metadata.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.Header;
import oracle.tip.tools.ide.adapters.cloud.api.model.OperationResponse;

public class OperationResponseImpl implements OperationResponse {

    private CloudDataObjectNode responseObject;

    private List<Header> responseHeaders = new ArrayList<Header>();

    private Map<String, Object> nodeAttributes = new HashMap<String, Object>();

    public CloudDataObjectNode getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(CloudDataObjectNode responseObject) {
        this.responseObject = responseObject;
    }

    public List<Header> getResponseHeaders() {
        return responseHeaders;
    }

    public Map<String, Object> getNodeAttributes() {
        return nodeAttributes;
    }
}
