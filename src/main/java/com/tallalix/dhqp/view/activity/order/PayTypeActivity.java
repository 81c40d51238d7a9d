package com.tallalix.dhqp.view.activity.order;

/**
 * The shop's payment types ("payType"): listed, added, renamed and deleted as categories are.
 */
public class PayTypeActivity extends TableCategoryActivity {

  public PayTypeActivity() {
    className = "payType";
    type = null;
    title = "支付方式";
    addTitle = "添加支付方式";
  }
}
