/*
 * Declares no members of its own; it only names a presenter type extending BasePresenter.
 */
package com.cydelor.user.android.features.maintenance.presenter.presenterinterface;

import com.cydelor.user.android.base.BasePresenter;

public interface PastMaintenancePresenter extends BasePresenter{
}
