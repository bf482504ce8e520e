/*
 * Hook run when the loading dialog's bottom button is pressed.
 */
package com.ixvizo.eu.privateSystem.callback;

public interface CancelOnclickCallback {
    public void onClick();
}
