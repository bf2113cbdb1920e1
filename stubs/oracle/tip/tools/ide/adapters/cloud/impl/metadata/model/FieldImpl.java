/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.ide.adapters.cloud.impl.metadata.model;

import java.util.HashMap;
import java.util.Map;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.Field;

public class FieldImpl implements Field {

    private String name;

    private CloudDataObjectNode fieldType;

    private boolean isArray;

    private boolean isRequired;

    private boolean isNullable;

    private boolean isBuiltIn;

    private Map<String, Object> attributes = new HashMap<String, Object>();

    public FieldImpl(String name, CloudDataObjectNode fieldType, boolean isArray, boolean isRequired,
                     boolean isNullable) {
        this(name, fieldType, isArray, isRequired, isNullable, false);
    }

    public FieldImpl(String name, CloudDataObjectNode fieldType, boolean isArray, boolean isRequired,
                     boolean isNullable, boolean isBuiltIn) {
        this.name = name;
        this.fieldType = fieldType;
        this.isArray = isArray;
        this.isRequired = isRequired;
        this.isNullable = isNullable;
        this.isBuiltIn = isBuiltIn;
    }

    public String getName() {
        return name;
    }

    public CloudDataObjectNode getFieldType() {
        return fieldType;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }
}
