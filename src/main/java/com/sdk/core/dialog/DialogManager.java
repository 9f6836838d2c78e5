/*
 * Static alias whose getInstance delegates to DialogNavigator.getInstance, so both return the same
 * object.
 */
package com.sdk.core.dialog;

/**
 * The second name under which the dialogs reach the navigator: hands out the one
 * DialogNavigator instance.
 */
public final class DialogManager {

    /**
     * Private, so the class is never instantiated.
     */
    private DialogManager() {
    }

    public static DialogNavigator getInstance() {
        return DialogNavigator.getInstance();
    }
}
