package com.tallalix.dhqp.model.entity;

/**
 * A "payType" record of the shop.
 */
public class PayType {
    private String objectId;
    private String name;

    public String getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }
}
