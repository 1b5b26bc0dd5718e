package com.cydelor.user.android.features.family.view.interfaces;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.networkpackage.servicemodels.familymodel.familymembers.FamilyMember;

import java.util.List;

/**
 * View for the family screen: the three lists (members, requests sent, requests received), adding
 * a member, transferring balance and tracking a member's trip.
 */
public interface FamilyView extends BaseView {
    void initialFamilyComponent();

    void initialFamilyPresenter();

    void transferSuccess();

    void notInTrip();

    void startTracking(String trackId, String memberId, String driverId);

    void onFamilyMemberAdded();

    void showErrorMsg(String message);

    void showErrorMessage(String msg);

    void bindFamilyMyRequest(List<FamilyMember> familyMembersList);

    void bindFamilyYourRequest(List<FamilyMember> familyMembersList);

    void bindFamilyMember(List<FamilyMember> familyMembersList);

    void showFamilyMyRequestsLayout();

    void showFamilyYourRequestsLayout();

    void dismissFamilyMyRequestsLayout();

    void dismissFamilyYourRequestsLayout();
}
