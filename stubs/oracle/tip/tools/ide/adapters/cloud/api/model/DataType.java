/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.ide.adapters.cloud.api.model;

/**
 * The type of a builtin node, such as "string".
 */
public class DataType {

    private String dataType;

    public DataType(String dataType) {
        this.dataType = dataType;
    }

    public String getDataType() {
        return dataType;
    }
}
