/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.presentation.uiobjects.sdk;

import java.util.Map;

public class UIFactory {

    public static UIObject createLabelObject(String name, String text, ILabelObject.Alignment alignment) {
        return new UIObject(text);
    }

    public static UIObject createTextBox(String text, int width, boolean readOnly) {
        return new UIObject(text);
    }

    public static CheckBoxObject createCheckbox(String label, boolean checked, Boolean enabled) {
        return new CheckBoxObject(checked);
    }

    public static RadioButtonObject createRadioButtons(String[] choices, String[] labels, String selectedChoice) {
        return new RadioButtonObject(choices, labels, selectedChoice);
    }

    /**
     * The value of the named field's control, or null when there is no such field.
     */
    public static String getStringValue(Map<String, UIObject> objectMap, String fieldName) {
        UIObject uiObject = objectMap.get(fieldName);
        return uiObject == null ? null : uiObject.getValue();
    }
}
