package com.gamesdk.core.listener;

import com.gamesdk.core.entity.Account;

import java.util.List;

/**
 * Told when the delete button of a remembered account is pressed in the account list popup.
 */
public interface AccountDeleteListener {

    /**
     * @param index position of the account in list
     * @param list  the popup's list of accounts (the one the login page passed in)
     */
    void onDelete(int index, List<Account> list);
}
