package com.taldevan.joybuy.modules.main.business.profit.callbak;

/**
 * Constants in an interface are implicitly public static final. The first group names detail list
 * types, and INTENT_KEY, PRO_INT_KRY and INTENT_ACT_KEY are string keys; compare all of them with
 * equals.
 */
public interface IProfitInterface {
    /**
     * 利润明细类型
     */
    String PROFIT_TYPE = "profit_type";

    String WILL_TYPE = "will_type";

    /**
     * 奖金充值明细
     */
    String REAWARD_TYPE = "reward_type";
    /**
     *喜乐币详情
     */
    String MONEY_TYPE = "money_type";

    String INTENT_KEY = "intent_key";

    String PRO_INT_KRY = "pro_int_key";

    String INTENT_ACT_KEY = "intent_act_key";

}
