/*
 * Bank card recognition result: a list of entries, each with a bank name and a card number. The
 * field names match the response keys.
 */
package com.sylevia.camerascan.entity;

import java.util.List;

/**
 * 银行卡识别结果
 */
public class BankcardResult {
    /**
     * Null when the response has no such key; ScanResultActivityV2 checks for that.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String bank_name;
        private String bank_card_number;

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_card_number() {
            return bank_card_number;
        }
    }
}
