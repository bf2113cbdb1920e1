/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.adapters.cloud.impl;

import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;

/**
 * Base of the adapter's wizard pages; it carries the flag the wizard reads to show the page.
 */
public abstract class AbstractCloudAdapterPage implements ICloudAdapterPage {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
