/*
 * Operations the family screen calls on its presenter. They cover loading members and requests,
 * approving or cancelling requests, and adding a member by mobile number. They also cover
 * transferring balance, and checking whether a member is on a trip before tracking starts. In
 * FamilyPresenterImpl, onCreate must run before the network calls.
 */
package com.cydelor.user.android.features.family.presenter;

import com.cydelor.user.android.base.BasePresenter;
import com.cydelor.user.android.networkpackage.servicemodels.familymodel.familymembers.FamilyBaseResponse;
import com.cydelor.user.android.networkpackage.servicemodels.familymodel.familymembers.FamilyMember;

import retrofit2.Response;

public interface FamilyPresenter extends BasePresenter {
    void startTrackingWebService(String id, String friendId, String driverId);

    void getFamilyMembers();

    void resetListOfMembersToRv(Response<FamilyBaseResponse> response);

    void onRequestApproved(FamilyMember familyMember);

    void onRequestCancelled(FamilyMember familyMember);

    void onCreate();

    void removeListener();

    void checkIfUserInTrip(int friendID);

    void addMember(String mobile);

    void onTranseferMoney(FamilyMember member, float amount);
}
