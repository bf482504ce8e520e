/*
 * Lets a view take its presenter and show an error dialog.
 */
package com.ixvizo.eu.view.abs;

import com.ixvizo.eu.presenter.BasePresenter;

public interface BaseView<T extends BasePresenter> {
    void setPresenter(T presenter);

    void showErrorDialog(int errCode);
}
