/*
 * An order as it arrives from the backend, readable only through getters. The ordered goods stay
 * as JSON text until getGoodsList parses them with Gson.
 */
package com.tallalix.dhqp.model.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * An "order" record: goodsExtras and remarks are JSON arrays kept as text.
 */
public class OrderEntity {
    private String objectId;
    private String tableId;
    private String tableName;
    /**
     * A JSON array of OrderGoods, each of which also carries its count.
     */
    private String goodsExtras;
    private String remarks;
    private double totalMoney;
    private boolean isFinish;
    private String payTypeId;
    private String payTypeName;

    public String getObjectId() {
        return objectId;
    }

    public String getTableId() {
        return tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public String getRemarks() {
        return remarks;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public boolean getFinish() {
        return isFinish;
    }

    public String getPayTypeId() {
        return payTypeId;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    /**
     * Parses the JSON again on every call, so changes made to the returned list are not written
     * back. A null goodsExtras gives null instead of an empty list.
     */
    public List<OrderGoods> getGoodsList() {
        return new Gson().fromJson(goodsExtras, new TypeToken<List<OrderGoods>>() {
        }.getType());
    }
}
