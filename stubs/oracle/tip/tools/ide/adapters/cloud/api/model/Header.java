/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.ide.adapters.cloud.api.model;

/**
 * A SOAP header that an operation declares.
 */
public class Header {

    private String name;

    private String namespace;

    private CloudDataObjectNode type;

    private boolean required;

    public Header(String name, String namespace, CloudDataObjectNode type, boolean required) {
        this.name = name;
        this.namespace = namespace;
        this.type = type;
        this.required = required;
    }

    public String getName() {
        return name;
    }

    public String getNamespace() {
        return namespace;
    }

    public CloudDataObjectNode getType() {
        return type;
    }

    public boolean required() {
        return required;
    }
}
