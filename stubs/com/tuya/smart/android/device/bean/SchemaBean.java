// Stand-in for the Tuya home SDK (vendor cloud SDK, served by no registry): called members only.
package com.tuya.smart.android.device.bean;

/** One data point of a product schema: id, kind ("obj"/"raw"), value type and its JSON property. */
public class SchemaBean {
    public String id;
    public String type;
    public String schemaType;
    public String property;

    public SchemaBean() {
    }

    public SchemaBean(String id, String type, String schemaType, String property) {
        this.id = id;
        this.type = type;
        this.schemaType = schemaType;
        this.property = property;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getSchemaType() {
        return schemaType;
    }

    public String getProperty() {
        return property;
    }
}
