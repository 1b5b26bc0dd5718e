/*
 * Presenter for the family screen, joining a FamilyView, a Retrofit FamilyService and the Firebase
 * trip status. onCreate builds the service and loads the current user from Realm, and every
 * network method needs both, so it must run first. Loading, approving and cancelling all pass
 * their responses through resetListOfMembersToRv, which shows or hides the two request sections
 * and binds all three lists. checkIfUserInTrip watches a member's isTracked flag and, when it is
 * true, reads the driver id and calls startTrackingWebService; removeListener detaches that
 * watcher. Transfers are checked against the cached balance, which drops after a successful call.
 */
package com.cydelor.user.android.features.family.presenter;

import android.content.Context;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseApplication;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.base.MobileConfigurationDetails;
import com.cydelor.user.android.base.constants.FireConstants;
import com.cydelor.user.android.base.helpers.FireHelper;
import com.cydelor.user.android.communications.FireRequests;
import com.cydelor.user.android.features.family.view.interfaces.FamilyView;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.networkpackage.backendservices.FamilyService;
import com.cydelor.user.android.networkpackage.servicemodels.BaseResponse;
import com.cydelor.user.android.networkpackage.servicemodels.familymodel.familymembers.FamilyBaseResponse;
import com.cydelor.user.android.networkpackage.servicemodels.familymodel.familymembers.FamilyMember;
import com.cydelor.user.android.networkpackage.servicemodels.familymodel.familytracking.FamilyTrackingBase;
import com.cydelor.user.android.networkpackage.servicemodels.familymodel.familytracking.FamilyTrackingContent;
import com.cydelor.user.android.networkpackage.servicemodels.familytransfermoney.FamilyTransferBase;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;
import com.cydelor.user.android.utils.PrefUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FamilyPresenterImpl implements FamilyPresenter {
    private FamilyView familyView;
    /**
     * Static, so every instance shares it. Each checkIfUserInTrip call replaces it, and
     * removeListener detaches whichever listener it holds at that moment.
     */
    private static ValueEventListener valueEventListenerTrip;
    /**
     * The member's isTracked node. It stays null until checkIfUserInTrip runs, which is why
     * removeListener checks it.
     */
    private Query query;
    private Context mContext;
    private FamilyService familyService;
    /**
     * Keeps the content of the last successful tracking response.
     */
    private FamilyTrackingContent trackingContent;
    /**
     * Set in onCreate from Realm. Its getSqlId supplies the user id for every request.
     */
    private LoginContent userDatabase;

    public FamilyPresenterImpl(BaseView baseView, Context mContext){
        setView(baseView);
        this.mContext=mContext;
    }

    @Override
    public void setView(BaseView baseView) {
        // The view must implement FamilyView, or this cast throws ClassCastException.
        familyView = (FamilyView) baseView;

    }

    @Override
    public void getFamilyMembers() {
        familyView.showLoadingDialog(null);
        Call<FamilyBaseResponse> call = familyService.getFamilyMember(userDatabase.getSqlId());
        call.enqueue(new Callback<FamilyBaseResponse>() {
            @Override
            public void onResponse(Call<FamilyBaseResponse> call, Response<FamilyBaseResponse> response) {
                resetListOfMembersToRv(response);
            }

            @Override
            public void onFailure(Call<FamilyBaseResponse> call, Throwable t) {
                familyView.showErrorMsg(mContext.getString(R.string.network_verify));
            }
        });
    }

    @Override
    public void onCreate() {
        // Builds the Retrofit client with the web-service key stored in preferences.
        familyService = NetworkModule.provideRetrofit(mContext, PrefUtils.getWebServiceKeyPref(mContext)).create(FamilyService.class);
        userDatabase = RealmQueries.getCurrentUserData();

    }

    @Override
    public void checkIfUserInTrip(int friendID) {
        familyView.showLoadingDialog(null);
        query = FireHelper.getUserTripStatus(String.valueOf(friendID)).child("isTracked");
        // This listener stays attached rather than reading once. It fires now with the current
        // value and again on every change to isTracked until it is removed. When the flag is true,
        // a single read of the parent node fetches the driver id. When the flag is false or
        // missing, the listener detaches itself and reports that the member is not in a trip.
        valueEventListenerTrip = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    if (dataSnapshot.getValue(Boolean.class)) {
                        FireHelper.getUserTripStatus(String.valueOf(friendID)).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                // The DriverId child must be present and numeric. The Long is
                                // turned into a decimal string.
                                String driverId = dataSnapshot.child(FireConstants.DriverId).getValue(Long.class).toString();
                                // Both ids are passed as strings and parsed back to int in
                                // startTrackingWebService.
                                startTrackingWebService(String.valueOf(userDatabase.getSqlId()), String.valueOf(friendID), driverId);
                                familyView.dismissLoadingDialog();
                            }

                            @Override
                            public void onCancelled(DatabaseError databaseError) {

                            }
                        });
                    } else {
                        // Detaching happens only on the not-in-trip paths. While isTracked stays
                        // true the listener remains until removeListener, so a later change can
                        // run this block again.
                        query.removeEventListener(valueEventListenerTrip);
                        familyView.showErrorMessage(mContext.getString(R.string.not_in_trip));
                        familyView.dismissLoadingDialog();
                    }
                } else {
                    query.removeEventListener(valueEventListenerTrip);
                    familyView.showErrorMessage(mContext.getString(R.string.not_in_trip));
                    familyView.dismissLoadingDialog();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // Attaching fires the first onDataChange with the current value.
        query.addValueEventListener(valueEventListenerTrip);
    }

    @Override
    public void resetListOfMembersToRv(Response<FamilyBaseResponse> response) {

        // Only status 200 refreshes the lists; any other status, or an HTTP error without a body,
        // just closes the dialog.
        if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
            // All three lists come from the same nested object and must be non-null, because
            // size() is called on two of them and all three go to the view.
            List<FamilyMember> familyMemberList = response.body().getFamilyMemberRequestList().getFamilyMemberList();
            List<FamilyMember> familyMyRequestList = response.body().getFamilyMemberRequestList().getFamilyMyRequestList();
            List<FamilyMember> familyYourRequestList = response.body().getFamilyMemberRequestList().getFamilyYourRequestList();
            // A request section is shown only when its list has at least one entry. The lists are
            // bound even when they are empty.
            if (familyMyRequestList.size() > 0) {
                familyView.showFamilyMyRequestsLayout();
            } else {
                familyView.dismissFamilyMyRequestsLayout();
            }
            if (familyYourRequestList.size() > 0) {
                familyView.showFamilyYourRequestsLayout();
            } else {
                familyView.dismissFamilyYourRequestsLayout();
            }
            familyView.bindFamilyYourRequest(familyYourRequestList);
            familyView.bindFamilyMyRequest(familyMyRequestList);
            familyView.bindFamilyMember(familyMemberList);
            familyView.dismissLoadingDialog();
        } else {
            familyView.dismissLoadingDialog();
        }
    }

    @Override
    public void onRequestApproved(FamilyMember familyMember) {
        familyView.showLoadingDialog(null);
        // Approve and cancel differ only in the status code sent with the member's relation. Both
        // send the reply through resetListOfMembersToRv, so the screen is rebuilt from the
        // returned lists.
        Call<FamilyBaseResponse> call = familyService.changeFamilyMemberReq(familyMember.getMemberRelation(), StatusCodeConfiguration.CODE_Accept_MEMBER_FAMILY, userDatabase.getSqlId());
        call.enqueue(new Callback<FamilyBaseResponse>() {
            @Override
            public void onResponse(Call<FamilyBaseResponse> call, Response<FamilyBaseResponse> response) {
                resetListOfMembersToRv(response);
            }

            @Override
            public void onFailure(Call<FamilyBaseResponse> call, Throwable t) {
                familyView.showErrorMsg(mContext.getString(R.string.network_verify));
            }
        });
    }

    @Override
    public void onRequestCancelled(FamilyMember familyMember) {
        familyView.showLoadingDialog(null);
        Call<FamilyBaseResponse> call = familyService.changeFamilyMemberReq(familyMember.getMemberRelation(), StatusCodeConfiguration.CODE_DELETE_MEMBER_FAMILY, userDatabase.getSqlId());
        call.enqueue(new Callback<FamilyBaseResponse>() {
            @Override
            public void onResponse(Call<FamilyBaseResponse> call, Response<FamilyBaseResponse> response) {
                resetListOfMembersToRv(response);
            }

            @Override
            public void onFailure(Call<FamilyBaseResponse> call, Throwable t) {
                familyView.showErrorMsg(mContext.getString(R.string.network_verify));
            }
        });
    }

    @Override
    public void onTranseferMoney(FamilyMember memberData, float money) {
        // Checks against the balance cached in preferences, not the server. For example, a cached
        // 50.0 with a request of 60.5 stops here with the no-balance message.
        float userMoney = PrefUtils.getFloat(mContext, "user_balance");
        if (money > userMoney) {
            Log.e("cc2", " " + userMoney);
            familyView.dismissLoadingDialog();
            familyView.showErrorMessage(mContext.getString(R.string.no_balance));
            return;
        }

        // The amount is cast to int, so 25.9 is sent as 25, the same value later deducted locally.
        // The country code comes from the device configuration.
        Call<FamilyTransferBase> familyTransferBaseCall = familyService.creditTransfer(userDatabase.getSqlId(), memberData.getMemberId(), (int) money, MobileConfigurationDetails.getCountryCode(mContext));
        familyTransferBaseCall.enqueue(new Callback<FamilyTransferBase>() {
            @Override
            public void onResponse(Call<FamilyTransferBase> call, Response<FamilyTransferBase> response) {
                familyView.dismissLoadingDialog();
                if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                    // The cached balance changes only after a 200 status, so a failed transfer
                    // leaves it untouched. It drops by the amount sent, without the fraction.
                    updateLocalMoney((int) money);
                    familyView.transferSuccess();
                } else {
                    familyView.showErrorMessage("Error");
                }
            }

            @Override
            public void onFailure(Call<FamilyTransferBase> call, Throwable t) {
                familyView.showErrorMsg(mContext.getString(R.string.network_verify));
            }
        });

    }

    /**
     * Reads, subtracts and writes back the cached balance. For example, 100.0 minus 25 stores
     * 75.0.
     */
    private void updateLocalMoney(float moneyConsumed) {
        float userBalance = PrefUtils.getFloat(BaseApplication.getContext(), "user_balance");
        userBalance = userBalance - moneyConsumed;
        PrefUtils.saveFloat(BaseApplication.getContext(), "user_balance", userBalance);
    }

    @Override
    public void startTrackingWebService(String id, String friendId, String driverId) {
        // The member's trip id is read first. Both ids must be decimal integers, or parseInt
        // throws NumberFormatException.
        FireRequests.getTripID(friendId, tripId -> {
            // The argument order is the friend id, then the current user's id, then the trip id.
            Call<FamilyTrackingBase> call = familyService.startTrack(Integer.parseInt(friendId), Integer.parseInt(id), tripId);
            call.enqueue(new Callback<FamilyTrackingBase>() {
                @Override
                public void onResponse(Call<FamilyTrackingBase> call, Response<FamilyTrackingBase> response) {
                    if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                        trackingContent = response.body().getFamilyTrackingContent();
                        // The track id is saved under "trackID" before the view starts tracking.
                        PrefUtils.saveInteger(mContext, "trackID", trackingContent.getTrackId());
                        // The view receives the track id as a string, together with the friend id
                        // and the driver id.
                        familyView.startTracking(String.valueOf(trackingContent.getTrackId()), friendId, driverId);
                    } else {
                        familyView.showErrorMsg(mContext.getString(R.string.error_occurred));
                    }
                }

                @Override
                public void onFailure(Call<FamilyTrackingBase> call, Throwable t) {
                    familyView.showErrorMsg(mContext.getString(R.string.network_verify));
                }
            });
        });
    }

    @Override
    public void addMember(String mobile) {
        // The mobile string is sent exactly as given, and no loading dialog is shown for this
        // call.
        Call<BaseResponse> call = familyService.addFamilyRequest(mobile, userDatabase.getSqlId());
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // An HTTP error has no body.
                if (response.body() == null) {
                    familyView.showErrorMsg(mContext.getString(R.string.error_occurred));
                    return;
                }
                Log.e("ww2", "onResponse: " + response.body().getStatus());
                // This call treats SUCCESS_REQUEST_NULL as success, not the SUCCESS_REQUEST used
                // elsewhere. Statuses other than the four checked here show nothing.
                if (response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST_NULL) {
                    familyView.onFamilyMemberAdded();
                } else if (response.body().getStatus() == StatusCodeConfiguration.PERSON_ALREADY_MEMBER) {
                    familyView.showErrorMsg(mContext.getString(R.string.member_added_before));
                } else if (response.body().getStatus() == StatusCodeConfiguration.WAITING_FOR_FRIENDSHIP_REQUEST) {
                    familyView.showErrorMsg(mContext.getString(R.string.waiting_for_friendship));
                } else if (response.body().getStatus() == StatusCodeConfiguration.USER_NOT_EXIST) {
                    familyView.showErrorMsg(mContext.getString(R.string.user_not_found));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                familyView.showErrorMsg(mContext.getString(R.string.network_verify));
            }
        });
    }

    @Override
    public void removeListener() {
        // Protects a call made before any checkIfUserInTrip, while query is still null.
        if (query != null) {
            query.removeEventListener(valueEventListenerTrip);
        }
    }
}
