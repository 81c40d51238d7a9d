/*
 * A read-only table record, linked to its category through categoryId.
 */
package com.tallalix.dhqp.model.entity;

/**
 * A "table" record of the shop.
 */
public class TableEntity {
    private String objectId;
    private String name;
    private String categoryId;
    /**
     * Read through getOpen. openTime is kept as the backend's text and is not parsed here.
     */
    private boolean isOpen;
    private String openTime;

    public String getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public boolean getOpen() {
        return isOpen;
    }

    public String getOpenTime() {
        return openTime;
    }
}
