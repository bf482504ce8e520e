/*
 * Hook run when the loading dialog's cancel button is pressed, before the dialog is hidden.
 */
package com.ixvizo.eu.callback;

public interface CancelOnclickCallback {
    void onClick();
}
