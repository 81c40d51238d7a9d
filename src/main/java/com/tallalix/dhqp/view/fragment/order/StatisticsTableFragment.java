package com.tallalix.dhqp.view.fragment.order;

/**
 * By-table statistics page: the same chart-and-table page as StatisticsGoodsFragment, whose binding
 * ButterKnife finds through the superclass.
 */
public class StatisticsTableFragment extends StatisticsGoodsFragment {
}
