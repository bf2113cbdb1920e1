/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.adapters.cloud.utils;

import java.util.Locale;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

public class CloudAdapterUtils {

    /** The key under which the host keeps the user's locale in the plugin context. */
    public static final String LOCALE = "LOCALE";

    /**
     * The locale the host keeps in the context, else the JVM's default.
     */
    public static Locale getLocale(AdapterPluginContext context) {
        Object locale = context.getContextObject(LOCALE);
        return locale instanceof Locale ? (Locale) locale : Locale.getDefault();
    }
}
