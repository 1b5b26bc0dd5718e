/*
 * Saves a credit card or a business profile as a new child in the Firebase Realtime Database and
 * reports the result to an AddCreditCardView.
 */
package com.cydelor.user.android.features.promotions.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.base.helpers.FireHelper;
import com.cydelor.user.android.features.promotions.model.CreditCard;
import com.cydelor.user.android.features.promotions.view.interfaces.AddCreditCardView;
import com.cydelor.user.android.features.settings.model.BusinessProfile;

public class AddCreditPresenterImpl implements AddCreditPresenter {

    /**
     * Add credit card View.
     */
    private AddCreditCardView addCreditCardView;
    private Context mContext;

    public AddCreditPresenterImpl(BaseView baseView, Context context) {
        // The view is set only here; setView leaves it unchanged.
        this.addCreditCardView = (AddCreditCardView) baseView;
        this.mContext = context;

    }

    @Override
    public void setView(BaseView baseView) {

    }

    @Override
    public void onCreate() {

    }

    public void addCreditCard(CreditCard creditCard) {
        addCreditCardView.showLoadingDialog(null);
        // push creates a child under a new unique key, so each call adds a record rather than
        // replacing one.
        FireHelper.getCreditCardsNode().push().setValue(creditCard)
                .addOnSuccessListener(aVoid -> {
                    addCreditCardView.onCreditAdded();

                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // On failure the loader is hidden and a fixed message is shown; on success only
                // onCreditAdded is called.
                addCreditCardView.dismissLoadingDialog();
                addCreditCardView.showMessage("Error occurred");

            }
        });
    }

    /**
     * add card for business to firebase database
     */
    public void addCreditCard(BusinessProfile businessProfile) {
        addCreditCardView.showLoadingDialog(null);
        // The key is taken first and then used as the child name, which writes to a new unique
        // child just as push().setValue does.
        final String key = FireHelper.getBusinessProfilesNode().push().getKey();
        FireHelper.getBusinessProfilesNode().child(key).setValue(businessProfile)
                .addOnSuccessListener(aVoid -> addCreditCardView.onBusinessCreditAdded()).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                addCreditCardView.dismissLoadingDialog();
                addCreditCardView.showMessage("Error occurred");
            }
        });
    }
}
