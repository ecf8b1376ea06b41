/*
 * Holds two BigDecimal money amounts, addMoney and allMoney, with plain accessors; the sample
 * above shows 0 and 0.7.
 */
package com.zalneren.app.bean;

import java.math.BigDecimal;

public class LookPlayBean {

    /**
     * addMoney : 0
     * allMoney : 0.7
     */

    private BigDecimal addMoney;
    private BigDecimal allMoney;

    public BigDecimal getAddMoney() {
        return addMoney;
    }

    public BigDecimal getAllMoney() {
        return allMoney;
    }

    public void setAddMoney(BigDecimal addMoney) {
        this.addMoney = addMoney;
    }

    public void setAllMoney(BigDecimal allMoney) {
        this.allMoney = allMoney;
    }
}
