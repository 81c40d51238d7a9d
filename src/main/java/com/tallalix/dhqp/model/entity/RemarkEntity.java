package com.tallalix.dhqp.model.entity;

/**
 * A "remark" record of the shop; selected is only set on screen while ordering.
 */
public class RemarkEntity {
    private String objectId;
    private String name;
    private boolean selected;

    public String getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
