/*
 * Builds and validates the wizard page where a user decides whether the adapter exchanges headers
 * and, if so, which kinds of request and response headers. Every method reads one shared
 * OnPremUIConfigWrapper from the plugin context under "UIC_CONFIG_OBJECT". getUpdatedEditPages
 * writes a changed field's value into that bean, then getPageEditFields rebuilds the page from it,
 * and validatePage and updateBackEndModel read it afterwards. The page's fields live in one
 * instance list that persists between calls. Each rebuild therefore creates or updates fields by
 * name and explicitly deletes the ones the current settings no longer allow.
 */
package oracle.cloud.adapter.onprem.ui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import oracle.cloud.adapter.onprem.designtime.application.ServiceType;
import oracle.cloud.adapter.onprem.l10n.OnPremCloudAdapterText;
import oracle.cloud.adapter.onprem.util.OnPremCloudAdapterConstants;
import oracle.cloud.adapter.onprem.util.OnPremCloudAdapterUIUtils;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterPageState;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.adapters.cloud.impl.AbstractCloudAdapterPage;
import oracle.tip.tools.adapters.cloud.utils.CloudAdapterUtils;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.presentation.uiobjects.sdk.CheckBoxObject;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.ILabelObject;
import oracle.tip.tools.presentation.uiobjects.sdk.SpacerObject;
import oracle.tip.tools.presentation.uiobjects.sdk.UIError;
import oracle.tip.tools.presentation.uiobjects.sdk.UIFactory;
import oracle.tip.tools.presentation.uiobjects.sdk.UIObject;

/**
 * The wizard calls the overridden methods below. Each checkbox field name passed to
 * addCheckBoxField must match the name tested in getUpdatedEditPages, or a click never reaches the
 * bean.
 */
public class OnPremCloudHeadersPage extends AbstractCloudAdapterPage {

    /**
     * Holds the shared config bean. Each method fetches the bean from here on every call instead
     * of caching it, so it always works on whatever object is stored at that moment.
     */
    protected AdapterPluginContext adapterPluginContext = null;
    
    /**
     * Resolved once in the constructor and used for every text lookup, so the page's texts stay in
     * this locale for the page's lifetime.
     */
    protected Locale locale = null;
    
    /**
     * Persists across calls. handleHeaderChoiceOptionsDisplay and handleHeadersCheckboxDisplay
     * both modify this list in place, and getPageEditFields returns this same list, not a new one.
     */
    protected LinkedList<EditField> currentPageFields = new LinkedList<EditField>();
    
    private LinkedHashMap<String, UIError[]> errors = new LinkedHashMap<String, UIError[]>();


    /**
     * The context must already hold the config bean under "UIC_CONFIG_OBJECT", because every later
     * call casts that entry and uses it directly.
     */
    public OnPremCloudHeadersPage(AdapterPluginContext context) {
        this.adapterPluginContext = context;
        locale = CloudAdapterUtils.getLocale(context);
    }
    
    @Override
    public String getPageId() {
        // Fixed page identifier; validatePage also uses it as the key of its page-level error
        // entry.
        return "SOA_headers_config_page_id";
    }
    
    public String getPageName() {
        return OnPremCloudAdapterText.getString(locale, "headers.page.name");
    }
    
    public String getPageTitle() {
        return OnPremCloudAdapterText.getString(locale, "headers.page.title");
    }
    
    public String getHelpId() {
        return "ICSOA-GUID-4B4B43A5-9E4D-4417-A80D-A6030C43EB42";
    }
    
    public String getWelcomeText() {
        return OnPremCloudAdapterText.getString(locale, "headers.page.welcome.text");
    }
    
    @Override
    public LinkedHashMap<String, UIError[]> validatePage(LinkedHashMap<String, ICloudAdapterPage> wizardPages, LinkedList<EditField> currentPageFields) throws CloudAdapterException {
        // Reads the bean state left by the latest getUpdatedEditPages call.
        OnPremUIConfigWrapper uiConfigBean = (OnPremUIConfigWrapper)adapterPluginContext.getContextObject("UIC_CONFIG_OBJECT"); 
        
        LinkedHashMap<String, UIError[]> errors = new LinkedHashMap<String, UIError[]>();
        // Collects at most one error. It is raised only when the user chose to send headers but
        // both standard SOAP header lists are null or empty and all six custom SOAP, standard HTTP
        // and custom HTTP flags are false. A non-empty standard SOAP list counts as a selection,
        // because its checkbox is always shown checked.
        List<UIError> errorList = new ArrayList<UIError>();
        
        // if no headers selected to be sent to SOAP service
        if (uiConfigBean.isSendHeaders() && (uiConfigBean.getStandardRequestSOAPHeaders() == null || uiConfigBean.getStandardRequestSOAPHeaders().size() == 0) 
                                         && (uiConfigBean.getStandardResponseSOAPHeaders() == null || uiConfigBean.getStandardResponseSOAPHeaders().size() == 0) 
                                         && !uiConfigBean.isSendCustomRequestSOAPHeaders()
                                         && !uiConfigBean.isSendCustomResponseSOAPHeaders() 
                                         && !uiConfigBean.isSendStandardRequestHTTPHeaders() 
                                         && !uiConfigBean.isSendStandardResponseHTTPHeaders() 
                                         && !uiConfigBean.isSendCustomRequestHTTPHeaders() 
                                         && !uiConfigBean.isSendCustomResponseHTTPHeaders()) {
            //general error at page level
            errorList.add(new UIError(null, OnPremCloudAdapterText.get(locale, "headers.none.selected")));
        }
        
        // With no errors the returned map stays empty, which signals a valid page. Otherwise the
        // single error is stored as an array under the page id, e.g.
        // {"SOA_headers_config_page_id": [error]}.
        if (errorList.size() > 0) {
            UIError[] errorArray = errorList.toArray(new UIError[errorList.size()]);
            errors.put(getPageId(), errorArray);
        }
        
        return errors;
    }
    
    /**
     * This method is called when any of the design question values on the page is modified.
     * The uiConfigBean is updated with the latest user provided info and the page fields are rebuilt.
     * 
     * @param wizardPages 
     * @param currentPageFields contains the current values of the fields on this page (already modified value)
     * @param fieldName is the name of the field that was modified on the page 
     */
    @Override
    public CloudAdapterPageState getUpdatedEditPages(LinkedHashMap<String, ICloudAdapterPage> wizardPages, 
                                       LinkedList<EditField> currentPageFields, String fieldName) throws CloudAdapterException {
                
        OnPremUIConfigWrapper uiConfigBean = (OnPremUIConfigWrapper)adapterPluginContext.getContextObject("UIC_CONFIG_OBJECT");
        // Builds a name-to-object map from every current field and reads the changed field's value
        // as a string.
        String newValue = UIFactory.getStringValue(EditField.getObjectMap(currentPageFields.toArray(new EditField[currentPageFields.size()])), fieldName);
        
        // Only the radio answer and the six editable checkboxes have branches. The two standard
        // SOAP checkboxes are added disabled, so they have none. The radio value is compared with
        // "Yes" and checkbox values with "true", both ignoring case. Any other field name leaves
        // the bean untouched but still triggers a rebuild.
        if ("configureHeaders".equalsIgnoreCase(fieldName)) {
            uiConfigBean.setSendHeaders("Yes".equalsIgnoreCase(newValue));
        } else if ("requestCSOAPHeadersCB".equalsIgnoreCase(fieldName)) {
            uiConfigBean.setSendCustomRequestSOAPHeaders("true".equalsIgnoreCase(newValue));
        } else if ("responseCSOAPHeadersCB".equalsIgnoreCase(fieldName)) {
            uiConfigBean.setSendCustomResponseSOAPHeaders("true".equalsIgnoreCase(newValue));
        } else if ("requestStdHTTPHeadersCB".equalsIgnoreCase(fieldName)) {
            uiConfigBean.setSendStandardRequestHTTPHeaders("true".equalsIgnoreCase(newValue));
        } else if ("responseStdHTTPHeadersCB".equalsIgnoreCase(fieldName)) {
            uiConfigBean.setSendStandardResponseHTTPHeaders("true".equalsIgnoreCase(newValue));
        } else if ("requestCHTTPHeadersCB".equalsIgnoreCase(fieldName)) {
            uiConfigBean.setSendCustomRequestHTTPHeaders("true".equalsIgnoreCase(newValue));
        } else if ("responseCHTTPHeadersCB".equalsIgnoreCase(fieldName)) {
            uiConfigBean.setSendCustomResponseHTTPHeaders("true".equalsIgnoreCase(newValue));
        }
        
        // Rebuilds from the updated bean, so answering "Yes" makes the checkbox rows appear and
        // answering "No" deletes them. The parameter is replaced by the instance list, so the
        // returned state carries the rebuilt fields rather than the caller's list.
        currentPageFields = getPageEditFields(uiConfigBean);
        return new CloudAdapterPageState(false, wizardPages, currentPageFields);
    }
    
    
    @Override
    public CloudAdapterPageState updateBackEndModel(LinkedHashMap<String, ICloudAdapterPage> wizardPages, LinkedList<EditField> currentPageFields ) throws CloudAdapterException {
        
        OnPremUIConfigWrapper uiConfigBean = (OnPremUIConfigWrapper)adapterPluginContext.getContextObject("UIC_CONFIG_OBJECT");
        // Hands the wizard pages and the bean's final values to the header-page helper. The same
        // map is then returned in the state, with the fields unchanged.
        OnPremCloudAdapterUIUtils.enableDisableHeaderPages(wizardPages, uiConfigBean);
        
        return new CloudAdapterPageState(false, wizardPages, currentPageFields);
    }
    
    public LinkedHashMap<String, ICloudAdapterPage> getChildrenEditPages() {
        // This page reports no child pages.
        return null;
    }

    @Override
    public LinkedList<EditField> getPageEditFields() throws CloudAdapterException {
        OnPremUIConfigWrapper uiConfigBean = (OnPremUIConfigWrapper)adapterPluginContext.getContextObject("UIC_CONFIG_OBJECT");
        // Shares the same rebuild path as getUpdatedEditPages, so the page looks identical whether
        // it is first shown or refreshed after a change.
        return getPageEditFields(uiConfigBean);
    }
    
    public LinkedList<EditField> getPageEditFields(OnPremUIConfigWrapper uiConfigBean) throws CloudAdapterException {
        // The order matters only for readability of the list. The intro rows 10 to 18 are handled
        // first, then the checkbox rows 19 and up; both steps mutate the same instance list.
        handleHeaderChoiceOptionsDisplay(uiConfigBean);
        handleHeadersCheckboxDisplay(uiConfigBean);
        
        return currentPageFields;
    }

    protected void handleHeaderChoiceOptionsDisplay(OnPremUIConfigWrapper uiConfigBean) {
        String defaultSelection = null;
        
        // Mirrors the bean into the radio group: index 1 when headers are sent, index 0 otherwise.
        // This is the inverse of the "Yes" test in getUpdatedEditPages.
        if (uiConfigBean.isSendHeaders()) {
            defaultSelection = OnPremCloudAdapterConstants.OBJECT_SELECTION_CHOICES[1];
        } else {
            defaultSelection = OnPremCloudAdapterConstants.OBJECT_SELECTION_CHOICES[0];
        }
        
        UIObject headersLabelUIObject =
            UIFactory.createLabelObject(null,
                                        OnPremCloudAdapterText.getString(locale,
                                                                      "headers.page.config.headers.label"),
                                                                      ILabelObject.Alignment.LEFT);

        // Each intro field gets its own row number: 10 here, then 12, 14, 16 and 18. All of them
        // come before the 19 and up used by handleHeadersCheckboxDisplay.
        OnPremCloudAdapterUIUtils.createOrUpdateField(currentPageFields, "headerLabelField", null, null, false, false, headersLabelUIObject,
                                                   EditField.LabelFieldLayout.ONE_ROW_LAYOUT,
                                                   OnPremCloudAdapterText.getString(locale, 
                                                   "headers.page.config.headers.desc.area.desc"), 10,
                                                   EditField.LabelFieldAlignment.LEFT_LEFT);
        
        String headerInfoText = OnPremCloudAdapterText.getString(locale, "headers.page.config.headers.info");
        // The text box width is the message's character count, so the width grows with the
        // localized text.
        UIObject headersInfoLabelObj = 
            UIFactory.createTextBox(headerInfoText, headerInfoText.length(), true);
        
        OnPremCloudAdapterUIUtils.createOrUpdateField(currentPageFields, "headerInfoField", null, null, false, false, headersInfoLabelObj,
                                                      EditField.LabelFieldLayout.ONE_ROW_LAYOUT,
                                                      null, 12,
                                                      EditField.LabelFieldAlignment.LEFT_LEFT);
        
        String headerLabelText = OnPremCloudAdapterText.getString(locale, "headers.page.config.headers.value.text");
        UIObject headerLabelObj = 
            UIFactory.createTextBox(headerLabelText, headerLabelText.length(), true);
        
        OnPremCloudAdapterUIUtils.createOrUpdateField(currentPageFields, "headerTxtField", null, null, false, false, headerLabelObj,
                                                   EditField.LabelFieldLayout.ONE_ROW_LAYOUT,
                                                   null, 14,
                                                   EditField.LabelFieldAlignment.LEFT_LEFT);
        
        // True when either standard SOAP header list is non-null and non-empty. It decides whether
        // the extra SOAP info row 16 is added.
        boolean stdSOAPHeadersPresent =  (uiConfigBean.getStandardRequestSOAPHeaders() != null && uiConfigBean.getStandardRequestSOAPHeaders().size() > 0) ||
                                         (uiConfigBean.getStandardResponseSOAPHeaders() != null && uiConfigBean.getStandardResponseSOAPHeaders().size() > 0);
        
        if (stdSOAPHeadersPresent) {
            String soapHeaderInfoText = OnPremCloudAdapterText.getString(locale, "headers.page.soap.headers.info");
            UIObject soapHeaderInfoTextObj = 
                UIFactory.createTextBox(soapHeaderInfoText, soapHeaderInfoText.length(), true);
            
            OnPremCloudAdapterUIUtils.createOrUpdateField(currentPageFields, "headerSOAPHeadersInfoField", null, null, false, false, soapHeaderInfoTextObj,
                                                       EditField.LabelFieldLayout.ONE_ROW_LAYOUT,
                                                       null, 16,
                                                       EditField.LabelFieldAlignment.LEFT_LEFT);
        }
        
        // Recreated or updated on every rebuild with defaultSelection, so the preselected choice
        // always follows the bean.
        OnPremCloudAdapterUIUtils.createOrUpdateRadioSelectionFields(currentPageFields, "configureHeaders", null, null, 18,
                                                             OnPremCloudAdapterConstants.OBJECT_SELECTION_CHOICES,
                                                             OnPremCloudAdapterUIUtils.getDefaultSelectionOptions(locale),
                                                             defaultSelection, false);
    }
    
    protected void handleHeadersCheckboxDisplay(OnPremUIConfigWrapper uiConfigBean) {
        // Header rows exist only while the bean says headers are sent. Otherwise every field this
        // method can add is deleted in the else branch.
        if (uiConfigBean.isSendHeaders()) {
            String headerInfoText = OnPremCloudAdapterText.getString(locale, "headers.page.config.headers.selection.text");
            UIObject headersInfoLabelObj = 
                UIFactory.createTextBox(headerInfoText, headerInfoText.length(), true);
            
            OnPremCloudAdapterUIUtils.createOrUpdateField(currentPageFields, "headerQuestionInfoField", null, null, false, false, headersInfoLabelObj,
                                                          EditField.LabelFieldLayout.ONE_ROW_LAYOUT,
                                                          null, 19,
                                                          EditField.LabelFieldAlignment.LEFT_LEFT);
            
            // Row 20 holds the section labels, then each header kind takes one row. A SOAP service
            // with standard request SOAP headers gets 21 for standard SOAP, 22 for custom SOAP, 23
            // for standard HTTP and 24 for custom HTTP. A non-SOAP service without standard SOAP
            // headers gets 21 for standard HTTP and 22 for custom HTTP.
            int rowIdentifier = 20; 
            boolean stdRequestSOAPHeadersPresent = 
                       (uiConfigBean.getStandardRequestSOAPHeaders() != null && uiConfigBean.getStandardRequestSOAPHeaders().size() > 0);
            boolean stdResponseSOAPHeadersPresent     = (uiConfigBean.getStandardResponseSOAPHeaders() != null && uiConfigBean.getStandardResponseSOAPHeaders().size() > 0);
            // True only for the SOAP service type with a null or empty selected response object;
            // other service types always count as having a response. It drives the removal of
            // every response-side field below.
            boolean noResponse = ServiceType.SOAP.toString().equals(uiConfigBean.getSelectedServiceType()) ? ((uiConfigBean.getSelectedResponseObject() == null) || ("".equals(uiConfigBean.getSelectedResponseObject()))) : false;
            
            UIObject requestHeadersLabelUIObject =
                    UIFactory.createLabelObject(null,
                                                OnPremCloudAdapterText.getString(locale,
                                                                      "request.headers.section.label"),
                                                                      ILabelObject.Alignment.LEFT);
    
            // The request label, spacer and response label all share row 20.
            OnPremCloudAdapterUIUtils.createOrUpdateField(currentPageFields, "requestHeaderSectionField", null, null, false, false, requestHeadersLabelUIObject,
                                                       EditField.LabelFieldLayout.ONE_ROW_LAYOUT,
                                                       null, rowIdentifier,
                                                       EditField.LabelFieldAlignment.LEFT_LEFT);
            
            // Deleting here keeps a spacer or response label from an earlier rebuild, made while a
            // response existed, from staying on the page.
            if(noResponse) {
                OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "HEADER_SECTION_SPACER");
                OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "responseHeaderSectionField");
            } else {
                OnPremCloudAdapterUIUtils.createOrUpdateField(currentPageFields, "HEADER_SECTION_SPACER", "", "",
                                                              false, false, new SpacerObject("160","1"), EditField.LabelFieldLayout.ONE_ROW_LAYOUT,
                                                              null, rowIdentifier,
                                                              EditField.LabelFieldAlignment.LEFT_LEFT);
                
                UIObject responseHeadersLabelUIObject =
                        UIFactory.createLabelObject(null,
                                                    OnPremCloudAdapterText.getString(locale,
                                                                          "response.headers.section.label"),
                                                                          ILabelObject.Alignment.LEFT);
        
                OnPremCloudAdapterUIUtils.createOrUpdateField(currentPageFields, "responseHeaderSectionField", null, null, false, false, responseHeadersLabelUIObject,
                                                           EditField.LabelFieldLayout.ONE_ROW_LAYOUT,
                                                           null, rowIdentifier,
                                                           EditField.LabelFieldAlignment.LEFT_LEFT);
            }
            
            rowIdentifier++;  //21
            // Standard SOAP checkboxes are passed as checked and disabled. When a list is empty,
            // both the box and its label field are deleted.
            if (stdRequestSOAPHeadersPresent) {
                addCheckBoxField(currentPageFields, locale, true, true,
                                 "soap.headers.cb.label", "requestStdSOAPHeadersCB", "requestStdSOAPHeadersCBTxt", rowIdentifier);
            } else {
                OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "requestStdSOAPHeadersCB");
                OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "requestStdSOAPHeadersCBTxt");
            }
            if (stdResponseSOAPHeadersPresent) {
                addCheckBoxField(currentPageFields, locale, true, true,
                        "soap.headers.cb.label", "responseStdSOAPHeadersCB", "responseStdSOAPHeadersCBTxt", rowIdentifier);
            } else {
                OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "responseStdSOAPHeadersCB");
                OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "responseStdSOAPHeadersCBTxt");
            }
            
            // Both standard SOAP sides share row 21, so the row advances once if either is
            // present. If neither is present, the later rows move up by one.
            if(stdRequestSOAPHeadersPresent || stdResponseSOAPHeadersPresent) {
                rowIdentifier++;  //22
            }
            
            // Custom SOAP header checkboxes exist only for the SOAP service type; for other types
            // they are neither added nor deleted here, and rowIdentifier is not advanced, so the
            // HTTP rows move up by one.
            if (ServiceType.SOAP.toString().equals(uiConfigBean.getSelectedServiceType())) {
                addCheckBoxField(currentPageFields, locale, uiConfigBean.isSendCustomRequestSOAPHeaders(), false,
                                 "custom.soap.headers.cb.label", "requestCSOAPHeadersCB", "requestCSOAPHeadersCBTxt", rowIdentifier);
                // With no response, each response checkbox is deleted with its label field, here
                // and for the response HTTP checkboxes below.
                if(noResponse) {
                    OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "responseCSOAPHeadersCB");
                    OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "responseCSOAPHeadersCBTxt");
                } else {
                    addCheckBoxField(currentPageFields, locale, uiConfigBean.isSendCustomResponseSOAPHeaders(), false,
                            "custom.soap.headers.cb.label", "responseCSOAPHeadersCB", "responseCSOAPHeadersCBTxt", rowIdentifier);
                }
                rowIdentifier++;
            }
            
            // Request and response standard HTTP boxes share one row, and their checked states
            // come from the bean's flags.
            addCheckBoxField(currentPageFields, locale, uiConfigBean.isSendStandardRequestHTTPHeaders(), false,
                             "standard.http.headers.cb.label", "requestStdHTTPHeadersCB", "requestStdHTTPHeadersCBTxt", rowIdentifier);
            if(noResponse) {
                OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "responseStdHTTPHeadersCB");
                OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "responseStdHTTPHeadersCBTxt");
            } else {
                addCheckBoxField(currentPageFields, locale, uiConfigBean.isSendStandardResponseHTTPHeaders(), false,
                        "standard.http.headers.cb.label", "responseStdHTTPHeadersCB", "responseStdHTTPHeadersCBTxt", rowIdentifier);
            }
            // The custom HTTP boxes take the next and last row.
            rowIdentifier++;
            
            // The custom request HTTP box is always shown while headers are sent. Only its
            // response counterpart depends on noResponse.
            addCheckBoxField(currentPageFields, locale, uiConfigBean.isSendCustomRequestHTTPHeaders(), false, 
                             "custom.http.headers.cb.label", "requestCHTTPHeadersCB", "requestCHTTPHeadersCBTxt", rowIdentifier);

            if(noResponse) {
                OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "responseCHTTPHeadersCB");
                OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "responseCHTTPHeadersCBTxt");
            } else {
                addCheckBoxField(currentPageFields, locale, uiConfigBean.isSendCustomResponseHTTPHeaders(), false, 
                        "custom.http.headers.cb.label", "responseCHTTPHeadersCB", "responseCHTTPHeadersCBTxt", rowIdentifier);
            }
            
        } else {
            // Every checkbox-area field is removed here, including the prompt, spacer and section
            // labels. Switching the answer back to "No" therefore leaves only the fields from
            // handleHeaderChoiceOptionsDisplay.
            OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "headerQuestionInfoField");
            OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "HEADER_SECTION_SPACER");
            OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "requestHeaderSectionField");
            OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "responseHeaderSectionField");
            OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "requestCSOAPHeadersCB");
            OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "requestCSOAPHeadersCBTxt");
            OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "responseCSOAPHeadersCB");
            OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "responseCSOAPHeadersCBTxt");
            OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "requestStdSOAPHeadersCB");
            OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "requestStdSOAPHeadersCBTxt");
            OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "responseStdSOAPHeadersCB");
            OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "responseStdSOAPHeadersCBTxt");
            OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "requestCHTTPHeadersCB");
            OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "requestCHTTPHeadersCBTxt");
            OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "responseCHTTPHeadersCB");
            OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "responseCHTTPHeadersCBTxt");
            OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "requestStdHTTPHeadersCB");
            OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "requestStdHTTPHeadersCBTxt");
            OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "responseStdHTTPHeadersCB");
            OnPremCloudAdapterUIUtils.deleteField(currentPageFields, "responseStdHTTPHeadersCBTxt");
        }
        
    }

    /**
     * Adds a checkbox and its text label as two separately named fields in the same row. Deleting
     * a row elsewhere always removes both names, so neither is left behind alone.
     */
    private void addCheckBoxField(LinkedList<EditField> currentEditFields, Locale locale,
                                  boolean isChecked, boolean isDisabled, 
                                  String checkBoxLabel, String checkBoxFieldName, String checkBoxLabelFieldName,
                                  int rowIdentifier) {
        
        // The label width is fixed at 40, unlike the other text boxes, whose width is the length
        // of their text.
        int defaultWidth = 40;
        
        CheckBoxObject checkBoxUIObject =
            UIFactory.createCheckbox(Boolean.FALSE.toString(), isChecked,
                                     Boolean.TRUE);
        // The label key is resolved for the given locale. For example, "soap.headers.cb.label" is
        // shared by the request and response standard SOAP rows.
        String checkBoxLabelName = OnPremCloudAdapterText.get(locale, checkBoxLabel);
        UIObject checkBoxLabelUIObject =
            UIFactory.createTextBox(checkBoxLabelName, defaultWidth,
                                    true);

        // isDisabled is applied to both the box and its label, so the standard SOAP rows are
        // read-only as a pair.
        OnPremCloudAdapterUIUtils.createOrUpdateField(currentEditFields, checkBoxFieldName, null, null, false,
                                           isDisabled, checkBoxUIObject, EditField.LabelFieldLayout.ONE_ROW_LAYOUT,
                                           null, rowIdentifier, EditField.LabelFieldAlignment.LEFT_LEFT);

        OnPremCloudAdapterUIUtils.createOrUpdateField(currentEditFields, checkBoxLabelFieldName, null, null, false,
                                           isDisabled, checkBoxLabelUIObject, EditField.LabelFieldLayout.ONE_ROW_LAYOUT,
                                           null, rowIdentifier, EditField.LabelFieldAlignment.LEFT_LEFT);
    }
}
