/*
 * View contract: accepts its presenter and shows an error dialog from a title resource id.
 */
package com.ixvizo.eu.privateSystem.view.abs;

import com.ixvizo.eu.privateSystem.presenter.BasePresenter;

public interface BaseView<T extends BasePresenter> {
    public void setPresenter(T presenter);

    public void showErrorDialog(int dialogTitleRId);
}
