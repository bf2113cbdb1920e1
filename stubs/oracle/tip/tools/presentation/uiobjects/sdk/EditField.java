/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.presentation.uiobjects.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * A field of a wizard page: a control with its label and layout. Fields with the same row
 * identifier stand on one row, and rows are shown in the order of their identifiers.
 */
public class EditField {

    public enum LabelFieldLayout {
        ONE_ROW_LAYOUT
    }

    public enum LabelFieldAlignment {
        LEFT_LEFT
    }

    private String name;

    private String label;

    private String description;

    private boolean required;

    private boolean disabled;

    private UIObject object;

    private LabelFieldLayout layout;

    private String helpText;

    private int rowIdentifier;

    private LabelFieldAlignment alignment;

    public EditField(String name, String label, String description, boolean required, boolean disabled,
                     UIObject object, LabelFieldLayout layout, String helpText, int rowIdentifier,
                     LabelFieldAlignment alignment) {
        this.name = name;
        this.label = label;
        this.description = description;
        this.required = required;
        this.disabled = disabled;
        this.object = object;
        this.layout = layout;
        this.helpText = helpText;
        this.rowIdentifier = rowIdentifier;
        this.alignment = alignment;
    }

    public String getName() {
        return name;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public UIObject getObject() {
        return object;
    }

    public int getRowIdentifier() {
        return rowIdentifier;
    }

    /**
     * Maps each field's name to its control.
     */
    public static Map<String, UIObject> getObjectMap(EditField[] fields) {
        Map<String, UIObject> objectMap = new HashMap<String, UIObject>();
        for (EditField field : fields) {
            objectMap.put(field.getName(), field.getObject());
        }
        return objectMap;
    }
}
