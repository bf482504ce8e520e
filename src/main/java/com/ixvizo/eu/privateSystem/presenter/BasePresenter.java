/*
 * Declares the single getData call for loading a presenter's data into its view.
 */
package com.ixvizo.eu.privateSystem.presenter;

public interface BasePresenter
{
    void getData();
}
