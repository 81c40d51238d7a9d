package com.tallalix.dhqp.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A "category" record: type 0 for table categories, 1 for goods categories.
 */
public class OCategoryEntity {
    private String objectId;
    private String name;
    // Filled by OrderFragment after the tables are loaded; not a stored key.
    private List<TableEntity> tableEntityList = new ArrayList<>();

    public String getObjectId() {
        return objectId;
    }

    public String getName() {
        return name;
    }

    public List<TableEntity> getTableEntityList() {
        return tableEntityList;
    }

    public void setTableEntityList(List<TableEntity> tableEntityList) {
        this.tableEntityList = tableEntityList;
    }
}
