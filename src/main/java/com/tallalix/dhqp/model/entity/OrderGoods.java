/*
 * A goods item read through getters. Only count can be changed, through setCount.
 */
package com.tallalix.dhqp.model.entity;

/**
 * An "OrderGoods" record; inside an order's goodsExtras it also carries the count ordered.
 */
public class OrderGoods {
    private String objectId;
    private String name;
    private String unit;
    private double price;
    private String categoryId;
    /**
     * Zero unless it was in the parsed JSON or set through setCount.
     */
    private int count;

    public String getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public double getPrice() {
        return price;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
