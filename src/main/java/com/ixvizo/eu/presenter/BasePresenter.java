/*
 * Declares the data-loading call that a presenter exposes to its view.
 */
package com.ixvizo.eu.presenter;

public interface BasePresenter {
    void getData();
}
