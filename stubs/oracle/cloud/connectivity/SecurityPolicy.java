/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.cloud.connectivity;

/**
 * Security policies known to the host's connectivity layer.
 */
public enum SecurityPolicy {
    NONE("NONE");

    private final String id;

    SecurityPolicy(String id) {
        this.id = id;
    }

    public String getID() {
        return id;
    }
}
