/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.presentation.uiobjects.sdk;

/**
 * A control on a wizard page. Its value is the string the user sees or sets: the text of a label
 * or text box, "true" or "false" for a checkbox, the selected choice of a radio group.
 */
public class UIObject {

    private String value;

    public UIObject(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
