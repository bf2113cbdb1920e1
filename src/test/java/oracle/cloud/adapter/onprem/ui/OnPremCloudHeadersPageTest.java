/*
 * Drives OnPremCloudHeadersPage the way the wizard would. setUp puts a SOAP service with a
 * selected response object into the shared UI config, registers the page with two more pages under
 * the SOAP and HTTP header page ids, and takes the page's first edit fields. Each choice sets a
 * field's value and swaps in the field list that getUpdatedEditPages returns, so later lookups see
 * the rebuilt fields. The tests check which fields appear and on which row, what validatePage
 * reports, and which header pages updateBackEndModel enables. All of this goes through the same
 * OnPremUIConfigWrapper that the page reads and writes.
 */
package oracle.cloud.adapter.onprem.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import oracle.cloud.adapter.onprem.designtime.application.ServiceType;
import oracle.cloud.adapter.onprem.util.OnPremCloudAdapterConstants;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;
import oracle.tip.tools.presentation.uiobjects.sdk.UIError;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OnPremCloudHeadersPageTest {

    private OnPremUIConfigWrapper uiConfigBean = new OnPremUIConfigWrapper();

    private OnPremCloudHeadersPage page;

    /**
     * The LinkedHashMap keeps the order of insertion, with the page under test first.
     */
    private LinkedHashMap<String, ICloudAdapterPage> wizardPages = new LinkedHashMap<String, ICloudAdapterPage>();

    /**
     * Replaced after every choice; field() and names() read whatever list is current.
     */
    private LinkedList<EditField> fields;

    @Before
    public void setUp() throws Exception {
        // The SOAP service type is what brings in the custom SOAP header checkboxes; the REST test
        // shows them gone.
        uiConfigBean.setSelectedServiceType(ServiceType.SOAP.toString());
        // A non-empty response object keeps the response column of checkboxes on the page.
        uiConfigBean.setSelectedResponseObject("{urn:orders}PlaceOrderResult");
        AdapterPluginContext context = new AdapterPluginContext("ref");
        context.setContextObject("UIC_CONFIG_OBJECT", uiConfigBean);
        page = new OnPremCloudHeadersPage(context);
        wizardPages.put(page.getPageId(), page);
        // Header pages of the wizard; any page serves, only their enabled flag is read.
        wizardPages.put(OnPremCloudAdapterConstants.SOAP_HEADERS_PAGE_ID, new OnPremCloudHeadersPage(context));
        wizardPages.put(OnPremCloudAdapterConstants.HTTP_HEADERS_PAGE_ID, new OnPremCloudHeadersPage(context));
        fields = page.getPageEditFields();
    }

    /** Sets the field's value as the user would and lets the page rebuild its fields. */
    private void choose(String fieldName, String value) throws Exception {
        // The value is set on the field's object first, so that the page sees it when it rebuilds
        // for the named field.
        field(fieldName).getObject().setValue(value);
        fields = page.getUpdatedEditPages(wizardPages, fields, fieldName).getPageEditFields();
    }

    private EditField field(String name) {
        for (EditField field : fields) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        // Returns null when the page does not show the field; the tests use this with assertNull
        // to check that a field is absent.
        return null;
    }

    private List<String> names() {
        List<String> names = new ArrayList<String>();
        for (EditField field : fields) {
            names.add(field.getName());
        }
        return names;
    }

    private List<String> errors() throws Exception {
        List<String> messages = new ArrayList<String>();
        // validatePage maps page ids to arrays of errors, and the messages of every entry are
        // flattened into one list.
        for (UIError[] errors : page.validatePage(wizardPages, fields).values()) {
            for (UIError error : errors) {
                messages.add(error.getMessage());
            }
        }
        return messages;
    }

    @Test
    public void showsFieldsAndRebuildsThemOnAChoice() throws Exception {
        assertEquals("Headers", page.getPageName());
        assertEquals("Configure Headers", page.getPageTitle());
        assertTrue(page.getWelcomeText().startsWith("Choose whether"));
        // With headers off, the page shows only these four fields, in this order.
        assertEquals(Arrays.asList("headerLabelField", "headerInfoField", "headerTxtField", "configureHeaders"), names());
        assertEquals("No", field("configureHeaders").getObject().getValue());

        choose("configureHeaders", "Yes");
        assertTrue(uiConfigBean.isSendHeaders());
        assertEquals("Yes", field("configureHeaders").getObject().getValue());
        // Checkbox rows are numbered from 21, so these numbers shift when rows are added or
        // dropped, as the following tests show.
        assertEquals(21, field("requestCSOAPHeadersCB").getRowIdentifier());
        assertEquals(23, field("responseCHTTPHeadersCB").getRowIdentifier());

        // A checkbox value is the string "true", and the page mirrors it into the matching config
        // flag.
        choose("requestCSOAPHeadersCB", "true");
        assertTrue(uiConfigBean.isSendCustomRequestSOAPHeaders());
        assertEquals("true", field("requestCSOAPHeadersCB").getObject().getValue());
    }

    @Test
    public void rowsFollowTheHeadersTheServiceHas() throws Exception {
        // One standard request SOAP header is present before headers are switched on.
        uiConfigBean.setStandardRequestSOAPHeaders(Arrays.asList("Trace"));
        choose("configureHeaders", "Yes");
        assertEquals(21, field("requestStdSOAPHeadersCB").getRowIdentifier());
        // A standard header that is present is shown checked and disabled, and it takes row 21,
        // pushing the custom SOAP row down to 22.
        assertTrue(field("requestStdSOAPHeadersCB").isDisabled());
        assertEquals("true", field("requestStdSOAPHeadersCB").getObject().getValue());
        // No standard response SOAP headers exist, so that checkbox is left out.
        assertNull(field("responseStdSOAPHeadersCB"));
        assertEquals(22, field("requestCSOAPHeadersCB").getRowIdentifier());
        assertEquals(16, field("headerSOAPHeadersInfoField").getRowIdentifier());
    }

    @Test
    public void noResponseObjectDropsTheResponseColumn() throws Exception {
        choose("configureHeaders", "Yes");
        // The response object is cleared after the choice, and the fields are read afresh from the
        // page rather than rebuilt through a choice.
        uiConfigBean.setSelectedResponseObject("");
        fields = page.getPageEditFields();
        for (String name : Arrays.asList("HEADER_SECTION_SPACER", "responseHeaderSectionField", "responseCSOAPHeadersCB",
                                         "responseStdHTTPHeadersCB", "responseCHTTPHeadersCB")) {
            assertNull(name, field(name));
        }
        // Dropping the response column leaves the request custom SOAP row at 21.
        assertEquals(21, field("requestCSOAPHeadersCB").getRowIdentifier());
    }

    @Test
    public void otherServiceTypesHaveNoCustomSOAPHeadersAndKeepTheResponseColumn() throws Exception {
        // A REST service with a null response object.
        uiConfigBean.setSelectedServiceType(ServiceType.REST.toString());
        uiConfigBean.setSelectedResponseObject(null);
        choose("configureHeaders", "Yes");
        // A non-SOAP service has no custom SOAP row, so standard HTTP moves up to 21 and response
        // custom HTTP to 22, and the response column stays.
        assertNull(field("requestCSOAPHeadersCB"));
        assertEquals(21, field("requestStdHTTPHeadersCB").getRowIdentifier());
        assertEquals(22, field("responseCHTTPHeadersCB").getRowIdentifier());
    }

    @Test
    public void switchingHeadersOffRemovesTheirFields() throws Exception {
        choose("configureHeaders", "Yes");
        // Switching back to "No" clears the flag and returns the page to its first four fields.
        choose("configureHeaders", "No");
        assertFalse(uiConfigBean.isSendHeaders());
        assertEquals(Arrays.asList("headerLabelField", "headerInfoField", "headerTxtField", "configureHeaders"), names());
    }

    @Test
    public void refusesSendingHeadersWithNoKind() throws Exception {
        // With headers off there is nothing to check, so there are no errors.
        assertTrue(errors().isEmpty());
        choose("configureHeaders", "Yes");
        assertEquals(Arrays.asList("Headers are to be sent, but no kind of header is present or selected. Select at least one kind of header."),
                     errors());
        // The single error is filed under the page's own id.
        assertEquals(page.getPageId(), page.validatePage(wizardPages, fields).keySet().iterator().next());
    }

    @Test
    public void acceptsHeadersOnceAKindIsPresentOrChosen() throws Exception {
        choose("configureHeaders", "Yes");
        // Choosing any one kind is enough to clear the error.
        choose("responseCHTTPHeadersCB", "true");
        assertTrue(errors().isEmpty());

        choose("responseCHTTPHeadersCB", "false");
        // A standard response SOAP header that is present also counts, even with every checkbox
        // unchecked. It is set only on the config, with no rebuild, so validation reads it from
        // the config.
        uiConfigBean.setStandardResponseSOAPHeaders(Arrays.asList("Trace"));
        assertTrue(errors().isEmpty());
    }

    @Test
    public void leavingThePageEnablesTheChosenHeaderPages() throws Exception {
        choose("configureHeaders", "Yes");
        choose("requestCSOAPHeadersCB", "true");
        // updateBackEndModel enables each header page by the kinds chosen: custom SOAP enables
        // only the SOAP headers page.
        page.updateBackEndModel(wizardPages, fields);
        assertTrue(wizardPages.get(OnPremCloudAdapterConstants.SOAP_HEADERS_PAGE_ID).isEnabled());
        assertFalse(wizardPages.get(OnPremCloudAdapterConstants.HTTP_HEADERS_PAGE_ID).isEnabled());
    }

    @Test
    public void headerPagesFollowEachKindAndTheHeadersSwitch() throws Exception {
        choose("configureHeaders", "Yes");
        // A standard HTTP choice enables only the HTTP headers page.
        choose("requestStdHTTPHeadersCB", "true");
        page.updateBackEndModel(wizardPages, fields);
        assertFalse(wizardPages.get(OnPremCloudAdapterConstants.SOAP_HEADERS_PAGE_ID).isEnabled());
        assertTrue(wizardPages.get(OnPremCloudAdapterConstants.HTTP_HEADERS_PAGE_ID).isEnabled());

        choose("responseCSOAPHeadersCB", "true");
        // Switching headers off disables both pages, even with a SOAP kind still chosen.
        choose("configureHeaders", "No");
        page.updateBackEndModel(wizardPages, fields);
        assertFalse(wizardPages.get(OnPremCloudAdapterConstants.SOAP_HEADERS_PAGE_ID).isEnabled());
        assertFalse(wizardPages.get(OnPremCloudAdapterConstants.HTTP_HEADERS_PAGE_ID).isEnabled());

        // a wizard without the header pages is left as it is
        wizardPages.remove(OnPremCloudAdapterConstants.SOAP_HEADERS_PAGE_ID);
        wizardPages.remove(OnPremCloudAdapterConstants.HTTP_HEADERS_PAGE_ID);
        page.updateBackEndModel(wizardPages, fields);
        // With its header pages removed, the wizard map keeps only this page; updateBackEndModel
        // adds nothing back.
        assertEquals(1, wizardPages.size());
    }
}
