/*
 * Drives the add-business-profile screen. It checks an email and reports problems through the
 * view. addNewsBusinessProfile stores a new profile's email under a freshly generated key in the
 * business-profiles database node and hands that key to the view once the write succeeds. The view
 * passed in must be an AddBusinessProfileView because the constructor casts it.
 */
package com.cydelor.user.android.features.settings.presenter;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.base.helpers.FireHelper;
import com.cydelor.user.android.features.settings.model.BusinessProfile;
import com.cydelor.user.android.features.settings.view.interfaces.AddBusinessProfileView;
import com.cydelor.user.android.utils.EmailValidator;

public class BusinessProfilePresenterImpl implements BusinessProfilePresenter {

    private Context mContext;
    private AddBusinessProfileView addBusinessProfileView;

    public BusinessProfilePresenterImpl(Context mContext, BaseView baseView) {
        this.mContext = mContext;
        // A BaseView of any other type makes this cast throw ClassCastException.
        this.addBusinessProfileView = (AddBusinessProfileView) baseView;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void setView(BaseView view) {
    }

    @Override
    public boolean emailIsValid(String email) {
        // An empty input gets its own message and returns false early, so it never reaches the
        // validator. A null email throws here.
        if (email.isEmpty()) {
            addBusinessProfileView.showErrorMessage(mContext.getString(R.string.enter_email));
            return false;
        } else if (!EmailValidator.isValid(email)) {
            addBusinessProfileView.showErrorMessage(mContext.getString(R.string.enter_valid_email));
        }
        // The validator runs a second time to produce the result, so the message shown above and
        // the value returned come from the same check.
        return EmailValidator.isValid(email);
    }

    @Override
    public void addBusinessProfile(String userId, BusinessProfile businessProfile) {
        addBusinessProfileView.showProgressDialog();
    }

    public void addNewsBusinessProfile(String email){
        addBusinessProfileView.showProgressDialog();
        // push() creates a unique, time-ordered child key on the client, and getKey() reads it.
        // Nothing is written until the setValue call below.
        final String profileId = FireHelper.getBusinessProfilesNode().push().getKey();
        // Only the email child is written. onProfileAdded fires only after the write succeeds, and
        // no failure listener is attached.
        FireHelper.getBusinessProfilesNode().child(profileId).child("email").setValue(email).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                addBusinessProfileView.onProfileAdded(profileId);
            }
        });
    }
}
