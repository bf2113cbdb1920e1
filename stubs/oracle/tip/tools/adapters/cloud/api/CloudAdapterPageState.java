/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.adapters.cloud.api;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import oracle.tip.tools.presentation.uiobjects.sdk.EditField;

/**
 * What a page hands back to the wizard: the wizard's pages and the fields to show on this page.
 */
public class CloudAdapterPageState {

    private boolean pageListChanged;

    private LinkedHashMap<String, ICloudAdapterPage> wizardPages;

    private LinkedList<EditField> pageEditFields;

    public CloudAdapterPageState(boolean pageListChanged, LinkedHashMap<String, ICloudAdapterPage> wizardPages,
                                 LinkedList<EditField> pageEditFields) {
        this.pageListChanged = pageListChanged;
        this.wizardPages = wizardPages;
        this.pageEditFields = pageEditFields;
    }

    public LinkedHashMap<String, ICloudAdapterPage> getWizardPages() {
        return wizardPages;
    }

    public LinkedList<EditField> getPageEditFields() {
        return pageEditFields;
    }
}
