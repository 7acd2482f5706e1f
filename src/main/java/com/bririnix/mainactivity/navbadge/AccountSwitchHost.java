/*
 * Host side of an account switch; relaunch reads getStartupTab from it.
 */
package com.bririnix.mainactivity.navbadge;

public interface AccountSwitchHost {

    void onAccountSwitchStart();
    String getStartupTab();
    boolean isAccountSwitchEnabled();
}
