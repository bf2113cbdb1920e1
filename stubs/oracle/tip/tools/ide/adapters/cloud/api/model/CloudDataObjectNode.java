/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.ide.adapters.cloud.api.model;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * A data object of the design-time model: a builtin type or an object made of fields.
 */
public interface CloudDataObjectNode {

    String getName();

    QName getQualifiedName();

    ObjectCategory getObjectCategory();

    DataType getDataType();

    void addField(Field field);

    List<Field> getFields();
}
