package com.tallalix.dhqp.model.entity;

import com.google.gson.JsonElement;

/**
 * The answer of every FoodService call: {"reason": ..., "result": ..., "error_code": ...}.
 */
public class ResultEntity {
    private String reason;
    private JsonElement result;
    private int error_code;

    public String getReason() {
        return reason;
    }

    public JsonElement getResult() {
        return result;
    }

    public int getError_code() {
        return error_code;
    }
}
