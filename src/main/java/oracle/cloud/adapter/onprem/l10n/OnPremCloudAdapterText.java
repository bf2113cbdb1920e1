package oracle.cloud.adapter.onprem.l10n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Localized texts of the adapter, read from the OnPremCloudAdapterMessages bundle.
 */
public class OnPremCloudAdapterText {

    private static final String BUNDLE_NAME = "oracle.cloud.adapter.onprem.l10n.OnPremCloudAdapterMessages";

    /**
     * The text of the key with the arguments filled in by MessageFormat.
     */
    public static String get(Locale locale, String key, Object... args) {
        // MessageFormat treats single quotes as quoting, so a literal apostrophe in a bundle text
        // must be doubled.
        return new MessageFormat(getString(locale, key), locale).format(args);
    }

    public static String getString(Locale locale, String key) {
        // A missing key throws MissingResourceException.
        return ResourceBundle.getBundle(BUNDLE_NAME, locale).getString(key);
    }
}
