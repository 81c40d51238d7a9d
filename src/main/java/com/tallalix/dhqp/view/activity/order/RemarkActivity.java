package com.tallalix.dhqp.view.activity.order;

/**
 * The shop's order remarks ("remark"): listed, added, renamed and deleted as categories are.
 */
public class RemarkActivity extends TableCategoryActivity {

  public RemarkActivity() {
    className = "remark";
    type = null;
    title = "备注设置";
    addTitle = "添加备注";
  }
}
