/*
 * Presenter contract for booking a business car: sending a booking request and fetching the photos
 * of a car by its id.
 */
package com.cydelor.user.android.features.bookingbusinesscar.Presenter;

import com.cydelor.user.android.base.BasePresenter;
import com.cydelor.user.android.features.bookingbusinesscar.Model.BookBusinessCarModel;

public interface BookingBusinessCarPresenter extends BasePresenter{
    void SendBookingRequest(BookBusinessCarModel bookingModel);

    void getCarsImages(int CarID);
}
