/*
 * Shows each BankcardResult.ResultBean in an item_scan_result_three row: the bank name in title
 * and the card number in name, each after a fixed Chinese label.
 */
package com.sylevia.camerascan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sylevia.camerascan.R;
import com.sylevia.camerascan.entity.BankcardResult;

public class ScanResultEightAdapter extends BaseQuickAdapter<BankcardResult.ResultBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, BankcardResult.ResultBean item) {
        convertItem(helper, item);
    }
    /**
     * 构造函数
     */
    public ScanResultEightAdapter() {
        super(R.layout.item_scan_result_three);
    }


    protected void convertItem(BaseViewHolder helper, BankcardResult.ResultBean data) {

        // String concatenation turns a null bank name or card number into the text "null" after
        // its label.
        helper.setText(R.id.title, "银行名称："+data.getBank_name());

        helper.setText(R.id.name, "银行卡号："+data.getBank_card_number());


    }
}
