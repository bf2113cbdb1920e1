/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.ide.adapters.cloud.api.plugin;

import java.util.HashMap;
import java.util.Map;

/**
 * The state that the host shares with the adapter's design-time code during one wizard session.
 */
public class AdapterPluginContext {

    private String normalizedReferenceName;

    private Map<String, Object> contextObjects = new HashMap<String, Object>();

    public AdapterPluginContext(String normalizedReferenceName) {
        this.normalizedReferenceName = normalizedReferenceName;
    }

    public String getNormalizedReferenceName() {
        return normalizedReferenceName;
    }

    public Object getContextObject(String key) {
        return contextObjects.get(key);
    }

    public void setContextObject(String key, Object value) {
        contextObjects.put(key, value);
    }
}
