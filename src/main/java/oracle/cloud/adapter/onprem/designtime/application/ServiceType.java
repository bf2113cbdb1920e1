package oracle.cloud.adapter.onprem.designtime.application;

/**
 * The kinds of on-premises service the adapter can call.
 */
public enum ServiceType {
    /**
     * Stored in the configuration by name, so renaming a constant changes the stored value.
     */
    SOAP,
    REST
}
