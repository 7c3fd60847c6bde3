/*
 * Wraps a set of AccountBean; because AccountBean equality uses only userId, the set can hold at
 * most one bean per user id. The field stays null until it is set.
 */
package com.obsavel.videodownload.mvvm.model.bean;

import java.util.Set;

public final class AllAccountBean {
    public Set<AccountBean> accountBeanSet;

    public final Set<AccountBean> getAccountBeanSet() {
        return this.accountBeanSet;
    }

    public final void setAccountBeanSet(Set<AccountBean> accountBeanSet) {
        this.accountBeanSet = accountBeanSet;
    }

    @Override
    public String toString() {
        return "AllAccountBean(accountBeanSet=" + this.accountBeanSet + ')';
    }
}
