/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.presentation.uiobjects.sdk;

public class CheckBoxObject extends UIObject {

    public CheckBoxObject(boolean checked) {
        super(String.valueOf(checked));
    }
}
