/*
 * A mutable row of statistics. Callers fill it through the setters, using one of the three ids to
 * say what the row totals, plus a name and an amount of money.
 */
package com.tallalix.dhqp.model.entity;

/**
 * One row of the statistics: a table, a goods or a payment type with its money.
 */
public class StatisticsEntity {
    private String tableId;
    private String goodsId;
    private String payId;
    private String name;
    /**
     * A plain double. Any rounding to cents is up to the caller.
     */
    private double money;

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
