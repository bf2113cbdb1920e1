package oracle.cloud.adapter.onprem.util;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;

import oracle.cloud.adapter.onprem.l10n.OnPremCloudAdapterText;
import oracle.cloud.adapter.onprem.ui.OnPremUIConfigWrapper;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.UIFactory;
import oracle.tip.tools.presentation.uiobjects.sdk.UIObject;

public class OnPremCloudAdapterUIUtils {

    /**
     * Replaces the field of that name, at its place in the list, or appends a new one when there
     * is none.
     */
    public static void createOrUpdateField(LinkedList<EditField> fields, String name, String label,
                                           String description, boolean isRequired, boolean isDisabled,
                                           UIObject uiObject, EditField.LabelFieldLayout layout,
                                           String helpText, int rowIdentifier,
                                           EditField.LabelFieldAlignment alignment) {
        // A new EditField is built on every call. Replacing a field keeps its place, so the page's
        // field order stays stable.
        EditField field = new EditField(name, label, description, isRequired, isDisabled, uiObject, layout,
                                        helpText, rowIdentifier, alignment);
        // Only the first field with that name is replaced.
        int index = indexOf(fields, name);
        if (index < 0) {
            fields.add(field);
        } else {
            fields.set(index, field);
        }
    }

    /**
     * Removes the field of that name; does nothing when the list has none.
     */
    public static void deleteField(LinkedList<EditField> fields, String name) {
        // Only the first field with that name is removed.
        int index = indexOf(fields, name);
        if (index >= 0) {
            fields.remove(index);
        }
    }

    /**
     * Creates or updates one field of that name holding a radio group of the choices, shown with
     * their labels, with the given choice selected.
     */
    public static void createOrUpdateRadioSelectionFields(LinkedList<EditField> fields, String name, String label,
                                                          String description, int rowIdentifier, String[] choices,
                                                          String[] choiceLabels, String selectedChoice,
                                                          boolean isDisabled) {
        // Radio fields are never required, sit on one row, are left-aligned and have no help text.
        // The choices are the stored values and choiceLabels are what is shown.
        createOrUpdateField(fields, name, label, description, false, isDisabled,
                            UIFactory.createRadioButtons(choices, choiceLabels, selectedChoice),
                            EditField.LabelFieldLayout.ONE_ROW_LAYOUT, null, rowIdentifier,
                            EditField.LabelFieldAlignment.LEFT_LEFT);
    }

    /**
     * Localized labels of OnPremCloudAdapterConstants.OBJECT_SELECTION_CHOICES, in the same order.
     */
    public static String[] getDefaultSelectionOptions(Locale locale) {
        // Same order as OBJECT_SELECTION_CHOICES, so index 0 is no and index 1 is yes.
        return new String[] { OnPremCloudAdapterText.getString(locale, "selection.option.no"),
                              OnPremCloudAdapterText.getString(locale, "selection.option.yes") };
    }

    /**
     * Enables the SOAP headers page when custom request or response SOAP headers are chosen and
     * the HTTP headers page when any kind of HTTP header is chosen; both are disabled when headers
     * are not sent. A page that the wizard does not hold is passed over.
     */
    public static void enableDisableHeaderPages(LinkedHashMap<String, ICloudAdapterPage> wizardPages,
                                                OnPremUIConfigWrapper uiConfigBean) {
        // With sendHeaders false, both pages are disabled whatever the other flags say.
        boolean sendHeaders = uiConfigBean.isSendHeaders();
        setPageEnabled(wizardPages, OnPremCloudAdapterConstants.SOAP_HEADERS_PAGE_ID,
                       sendHeaders && (uiConfigBean.isSendCustomRequestSOAPHeaders() ||
                                       uiConfigBean.isSendCustomResponseSOAPHeaders()));
        setPageEnabled(wizardPages, OnPremCloudAdapterConstants.HTTP_HEADERS_PAGE_ID,
                       sendHeaders && (uiConfigBean.isSendStandardRequestHTTPHeaders() ||
                                       uiConfigBean.isSendStandardResponseHTTPHeaders() ||
                                       uiConfigBean.isSendCustomRequestHTTPHeaders() ||
                                       uiConfigBean.isSendCustomResponseHTTPHeaders()));
    }

    private static void setPageEnabled(LinkedHashMap<String, ICloudAdapterPage> wizardPages, String pageId,
                                       boolean enabled) {
        ICloudAdapterPage page = wizardPages.get(pageId);
        if (page != null) {
            page.setEnabled(enabled);
        }
    }

    /**
     * Returns the index of the first field with that name, or -1 when there is none.
     */
    private static int indexOf(LinkedList<EditField> fields, String name) {
        for (int i = 0; i < fields.size(); i++) {
            if (fields.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
