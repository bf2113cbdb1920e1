package oracle.cloud.adapter.onprem.util;

import java.util.Map;

import javax.xml.namespace.QName;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.Field;
import oracle.tip.tools.ide.adapters.cloud.api.model.ObjectCategory;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.CloudDataObjectNodeImpl;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.FieldImpl;

public class OnPremCloudAdapterUtils {

    /**
     * Adds one optional string field per HTTP header to the node. The field's attributes keep
     * whether the header is custom ("isCustom") and the header's value ("value"). A null map adds
     * nothing.
     */
    public static void populateHTTPHeaderFields(CloudDataObjectNode node, Map<String, String> headers,
                                                boolean isCustom) {
        // A null map adds nothing, and so does an empty one.
        if (headers == null) {
            return;
        }
        // Fields follow the map's iteration order; a LinkedHashMap gives entry order.
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // Each field gets its own new string node; none is shared.
            CloudDataObjectNode stringType =
                new CloudDataObjectNodeImpl(null, new QName("string"), ObjectCategory.BUILTIN);
            Field headerField = new FieldImpl(header.getKey(), stringType, false, false, true, true);
            headerField.getAttributes().put("isCustom", isCustom);
            headerField.getAttributes().put("value", header.getValue());
            node.addField(headerField);
        }
    }
}
