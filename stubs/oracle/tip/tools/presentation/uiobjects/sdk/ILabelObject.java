/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.presentation.uiobjects.sdk;

public interface ILabelObject {

    enum Alignment {
        LEFT
    }
}
