/*
 * Presenter contract that supplies default place choices and handles a row click by its position.
 */
package com.cydelor.user.android.features.setdropoffandpickup.presenter;

import com.cydelor.user.android.base.BasePresenter;

import java.util.List;

public interface SearchPresenter extends BasePresenter {
    void setItemClicked(int position);

    List<String> getDefaultChoices();
}
