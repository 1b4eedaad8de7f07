/*
 * Holds the Intent extra key under which BackMoneyActivity reads the amount.
 */
package com.taldevan.joybuy.modules.main.business.mine.backmoney;

/**
 * 还款
 */

public interface IBackMoneyEnum {

    String KEY_BACK_MONEY = "key_back_money";

}
