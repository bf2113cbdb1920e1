/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.presentation.uiobjects.sdk;

/**
 * A group of choices of which one is selected; the host shows each choice by its label.
 */
public class RadioButtonObject extends UIObject {

    private String[] choices;

    private String[] labels;

    public RadioButtonObject(String[] choices, String[] labels, String selectedChoice) {
        super(selectedChoice);
        this.choices = choices;
        this.labels = labels;
    }
}
