/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.presentation.uiobjects.sdk;

/**
 * Empty room of the given width and height on a page.
 */
public class SpacerObject extends UIObject {

    private String width;

    private String height;

    public SpacerObject(String width, String height) {
        super("");
        this.width = width;
        this.height = height;
    }
}
