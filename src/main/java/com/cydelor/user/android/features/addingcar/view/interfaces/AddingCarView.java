/*
 * Screen contract for adding a car: loading brands and their models into spinners, checking the
 * plate characters and reacting when the car has been saved.
 */
package com.cydelor.user.android.features.addingcar.view.interfaces;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.networkpackage.servicemodels.carmodel.brand.BrandContent;

import java.util.List;

public interface AddingCarView extends BaseView{
    void initialAddingCarData();

    void onSpinnerBrandModelSelected();

    void onBalletTextSelected();

    boolean checkBalletCharsInput();

    void onCarSuccessfullyAdded();

    void updateCarViews();

    void onGettingBrandsAndModelsSuccessfully(List<BrandContent> brandsContentList);

    void setUpSpinnerModels(int selectedBrandPos);

}
