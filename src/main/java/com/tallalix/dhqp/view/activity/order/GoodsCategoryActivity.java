package com.tallalix.dhqp.view.activity.order;

/**
 * The shop's goods categories (type 1 in "category"): the table category screen for goods.
 */
public class GoodsCategoryActivity extends TableCategoryActivity {

  public GoodsCategoryActivity() {
    type = 1;
    title = "商品分类";
    addTitle = "添加商品分类";
  }
}
