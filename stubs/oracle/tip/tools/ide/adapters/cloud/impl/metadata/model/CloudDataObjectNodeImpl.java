/*
 * Stand-in for the host's adapter SDK, which no registry serves: only the members this project calls.
 */
package oracle.tip.tools.ide.adapters.cloud.impl.metadata.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import oracle.tip.tools.ide.adapters.cloud.api.model.CloudDataObjectNode;
import oracle.tip.tools.ide.adapters.cloud.api.model.DataType;
import oracle.tip.tools.ide.adapters.cloud.api.model.Field;
import oracle.tip.tools.ide.adapters.cloud.api.model.ObjectCategory;

public class CloudDataObjectNodeImpl implements CloudDataObjectNode {

    private CloudDataObjectNode parent;

    private QName qualifiedName;

    private ObjectCategory objectCategory;

    private List<Field> fields = new ArrayList<Field>();

    /**
     * An object node, made of the fields added to it.
     */
    public CloudDataObjectNodeImpl(QName qualifiedName) {
        this(null, qualifiedName, ObjectCategory.CUSTOM);
    }

    public CloudDataObjectNodeImpl(CloudDataObjectNode parent, QName qualifiedName, ObjectCategory objectCategory) {
        this.parent = parent;
        this.qualifiedName = qualifiedName;
        this.objectCategory = objectCategory;
    }

    public String getName() {
        return qualifiedName.getLocalPart();
    }

    public QName getQualifiedName() {
        return qualifiedName;
    }

    public ObjectCategory getObjectCategory() {
        return objectCategory;
    }

    /**
     * A builtin node's type is the local part of its name; other nodes have none.
     */
    public DataType getDataType() {
        return objectCategory == ObjectCategory.BUILTIN ? new DataType(qualifiedName.getLocalPart()) : null;
    }

    public void addField(Field field) {
        fields.add(field);
    }

    public List<Field> getFields() {
        return fields;
    }
}
