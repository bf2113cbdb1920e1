/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.adapters.cloud.api;

public class CloudAdapterException extends Exception {

    public CloudAdapterException(String message) {
        super(message);
    }
}
