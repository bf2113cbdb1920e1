/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.ide.adapters.cloud.api.model;

/**
 * A data object that the host has loaded, under the name it is referred to by.
 */
public class CloudDataObjectReference {

    private String name;

    private CloudDataObjectNode dataObject;

    public CloudDataObjectReference(String name, CloudDataObjectNode dataObject) {
        this.name = name;
        this.dataObject = dataObject;
    }

    public String getName() {
        return name;
    }

    public CloudDataObjectNode getDataObject() {
        return dataObject;
    }
}
