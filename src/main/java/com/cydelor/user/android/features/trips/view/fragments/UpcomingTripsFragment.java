/*
 * Shows the user's upcoming trips in a list and runs the trip-cancel flow, acting as the view that
 * UpcomingTripsPresenterImpl drives. initPresenter creates the presenter, builds the adapter
 * around it, starts the loading GIF and calls onCreate, and the results come back through
 * setRecycleViewDaTa or onError. A cancel starts in OnDeleteBookedTripClicked, comes back as
 * getReasonsOfCancel with a reason picker, goes on to checkCancellingTripService, and ends either
 * in cancellingTripWithoutCost or in a cost warning whose confirm sends the reason. The picked
 * reason index is resolved against AllCancelledReasons at both the check and the confirm, so both
 * steps read whatever list is stored at that moment.
 */
package com.cydelor.user.android.features.trips.view.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cunoraz.gifview.library.GifView;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.base.CurrentLanguage;
import com.cydelor.user.android.features.trips.presenter.UpcomingTripsPresenterImpl;
import com.cydelor.user.android.features.trips.view.adapters.ComingTripsAdapter;
import com.cydelor.user.android.features.trips.view.interfaces.UpcomingView;
import com.cydelor.user.android.networkpackage.servicemodels.triphistorymodel.TripUpcomingModel;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.checkcancelmodel.CheckCancelTripContent;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.gettripcancelreasons.TripCancelReasonContent;
import com.cydelor.user.android.networkpackage.servicemodels.tripusermodel.tripcancel.settripcancelreason.ContentSetCancelReason;
import com.cydelor.user.android.utils.Messenger;

import java.util.ArrayList;
import java.util.List;

public class UpcomingTripsFragment extends BaseFragment implements UpcomingView {

    @BindView(R.id.recycler_view)
    RecyclerView tripsRv;
    @BindView(R.id.family_gif)
    GifView gifView;
    @BindView(R.id.text_view_empty)
    TextView errorTv;
    @BindView(R.id.no_data_view)
    FrameLayout noDataView;

    /**
     * Root view inflated in onCreateView and returned to the fragment manager.
     */
    private View fragmentView;
    private UpcomingTripsPresenterImpl upcomingTripsPresenter;
    private ComingTripsAdapter adapter;
    /**
     * Kept as a field so the confirm listener and dismissCancelDialog can close the same dialog
     * that was shown.
     */
    private SweetAlertDialog cancellingCostWarning;
    /**
     * Result of the last cancel-cost check; showCancellingCostWarning shows nothing while it is
     * null.
     */
    private CheckCancelTripContent checkCancelTripContent;
    /**
     * Null until getReasonsOfCancel stores it; the picker and both index lookups dereference it,
     * so they rely on that call having come first.
     */
    List<TripCancelReasonContent> AllCancelledReasons;

    public static UpcomingTripsFragment getInstance() {
        return new UpcomingTripsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentView = inflater.inflate(R.layout.fragment_recycler, container, false);
        // Binding the view elements with ButterKnife
        ButterKnife.bind(this, fragmentView);

        // The empty-state view is visible from the start and is hidden only once
        // setRecycleViewDaTa receives at least one trip.
        noDataView.setVisibility(View.VISIBLE);
        return fragmentView;
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        tripsRv.setLayoutManager(linearLayoutManager);
        tripsRv.setItemAnimator(new DefaultItemAnimator());

        // The adapter starts with an empty list and receives the presenter, so it needs
        // upcomingTripsPresenter to be set before this runs.
        adapter = new ComingTripsAdapter(new ArrayList<>(), upcomingTripsPresenter);
        tripsRv.setAdapter(adapter);
    }

    @Override
    protected void initComponents() {
    }

    @Override
    protected void initPresenter() {
        upcomingTripsPresenter = new UpcomingTripsPresenterImpl(this, getContext());
        // Runs after the presenter is created, otherwise the adapter would receive a null
        // presenter.
        setupRecyclerView();
        // The GIF starts before onCreate so that any later response path (data, error or cancel)
        // can stop it through dismissLoadingDialog.
        showLoadingDialog("loading");
        upcomingTripsPresenter.onCreate();
    }

    @Override
    public void showLoadingDialog(String dialogText) {
        // The dialog text is not displayed; loading is shown only by the animated GIF.
        gifView.setVisibility(View.VISIBLE);
        gifView.play();
    }

    @Override
    public void dismissLoadingDialog() {
        gifView.pause();
        gifView.setVisibility(View.GONE);
        // This also shows the empty-state view, so any caller that has trips must hide it again
        // afterwards, as setRecycleViewDaTa does.
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTripEdited() {

    }

    @Override
    public void onTripCanceled() {
        // Only the loading indicator is stopped; the list is not refreshed here.
        dismissLoadingDialog();

    }

    @Override
    public void setRecycleViewDaTa(List<TripUpcomingModel> body) {
        dismissLoadingDialog();

        // Null and empty are treated alike: the no-data view stays and the adapter is emptied.
        if (body == null || body.size() == 0) {
            // no upcoming trips to show
            noDataView.setVisibility(View.VISIBLE);
            adapter.updateList(new ArrayList<>());
            return;
        }
        // This has to come after dismissLoadingDialog, which has just made the empty-state view
        // visible again.
        noDataView.setVisibility(View.GONE);
        adapter.updateList(body);
    }

    @Override
    public void onError() {
        dismissLoadingDialog();
        // Only the error text is shown; the empty-state view that dismissLoadingDialog made
        // visible stays on screen.
        errorTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void getReasonsOfCancel(List<TripCancelReasonContent> contentList, int tripId) {
        // The reasons are stored before the dialog is built because the picker and the later index
        // lookups all read this field.
        AllCancelledReasons = contentList;
        showCancellingReasonsDialog(tripId);
    }

    @Override
    public void showCancellingReasonsDialog(int tripId) {
        // setup the alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.cancel_reason));

        // add a list
        if (AllCancelledReasons.size() > 0) {

            String[] reasonNames = new String[AllCancelledReasons.size()];
            // True selects the English reason names; false selects the Arabic ones.
            boolean lang = CurrentLanguage.getCurrentLanguage();

            // Labels follow list order, so a dialog row index equals a list index.
            for (int i = 0; i < AllCancelledReasons.size(); i++) {
                if (lang) {
                    reasonNames[i] = AllCancelledReasons.get(i).geteReasonNameEnglish();
                } else {
                    reasonNames[i] = AllCancelledReasons.get(i).getReasonNameArabic();
                }
            }

            builder.setItems(reasonNames, (dialog, which) -> {
                // The tapped row index is passed on, and checkCancellingTrip turns it into a
                // reason id.
                checkCancellingTrip(tripId, which);
            });
            builder.show();
        }
    }

    @Override
    public void cancellingTripWithoutCost(List<TripUpcomingModel> body) {
        setRecycleViewDaTa(body);
        // The success text is shown through showErrorMsg after the list has been refreshed with
        // the trips the presenter returned.
        Messenger.showErrorMsg(getString(R.string.tripcancelsuccess), getActivity());
    }

    @Override
    public void cancellingTripCost(int tripId, CheckCancelTripContent checkCancelTripContent, int currentReasonIndex) {
        // Stored first because showCancellingCostWarning reads the field rather than taking it as
        // a parameter.
        this.checkCancelTripContent = checkCancelTripContent;

        showCancellingCostWarning(tripId, currentReasonIndex);
    }

    @Override
    public void onSendCancelReasonSuccess(ContentSetCancelReason body, List<TripUpcomingModel> upcomingTrips) {
        setRecycleViewDaTa(upcomingTrips);
        Messenger.showErrorMsg(getString(R.string.tripcancelsuccess), getActivity());
    }

    @Override
    public void OnCardBookedTripClicked(TripUpcomingModel item, int pos) {
        // Shows only the tapped position as text; for example, pos 3 shows "3".
        showMessage(String.valueOf(pos));
    }

    @Override
    public void OnEditBookedTripClicked(TripUpcomingModel item, int pos) {
        // For example, pos 2 shows "edit 2".
        showMessage("edit " + String.valueOf(pos));
    }

    @Override
    public void OnDeleteBookedTripClicked(TripUpcomingModel item, int pos) {
        // The position and booking id are handed to the presenter before the request, and the
        // reasons come back later through getReasonsOfCancel.
        upcomingTripsPresenter.updatePosition(pos);
        upcomingTripsPresenter.updateBookedTripId(item.getBookId());
        upcomingTripsPresenter.getReasonsOfCancelFromWebService();
    }

    private void checkCancellingTrip(int tripId, int currentReasonIndex) {
        // The reason index is sent along with the reason id so the presenter can return it in
        // cancellingTripCost for use in the cost warning.
        upcomingTripsPresenter.checkCancellingTripService(tripId, AllCancelledReasons.get(currentReasonIndex).getReasonId(), currentReasonIndex);
    }


    private void showCancellingCostWarning(final int tripId, final int currentReasonIndex) {
        // With no cost content no warning is shown, and no cancel reason is sent.
        if (checkCancelTripContent != null) {
            String title = getString(R.string.trip_cancel_title);
            String costMessage = getString(R.string.trip_cancel_cost_message);
            String costValueLabel = getString(R.string.trip_cancel_cost_value);
            String costType = getString(R.string.trip_cost_type);
            String costTimeLabel = getString(R.string.trip_cancel_cost_time);
            String costTimeType = getString(R.string.trip_cost_time_type);
            // Three lines: the message, then "costValueLabel <cancel value> costType", then
            // "costTimeLabel <time difference> costTimeType".
            String message = costMessage + "\n" + costValueLabel + " " + checkCancelTripContent.getCancelValue() + " " + costType + "\n" + costTimeLabel + " " + checkCancelTripContent.getTimeDifference() + " " + costTimeType;
            String confirmMessage = getString(R.string.trip_cancel_btn_confirm);
            String cancelMessage = getString(R.string.trip_cancel_btn_cancel);

            cancellingCostWarning = Messenger.cancellingCostWarning(getContext(), title, message, confirmMessage, cancelMessage, false,
                    new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Confirming sends the cancel with the reason id looked up again by
                            // index, then closes the warning.
                            sendReasonCancel(tripId, AllCancelledReasons.get(currentReasonIndex).getReasonId());
                            cancellingCostWarning.dismissWithAnimation();
                        }
                    }, new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Declining only closes the warning; nothing is sent to the presenter.
                            dismissCancelDialog();
                        }
                    });
            cancellingCostWarning.show();
        }


    }

    public void sendReasonCancel(int tripId, int reasonId) {
        upcomingTripsPresenter.sendReasonCancelService(tripId, reasonId);
    }


    private void dismissCancelDialog() {
        // The guard covers the case where no cost warning has been built yet.
        if (cancellingCostWarning != null) {
            cancellingCostWarning.dismissWithAnimation();
        }
    }

    public void resetRescyclerViewtohide() {
        // INVISIBLE keeps the list's layout space while showing the "no coming trips" text in its
        // place.
        tripsRv.setVisibility(View.INVISIBLE);
        errorTv.setText(getString(R.string.no_coming_trips));
        errorTv.setVisibility(View.VISIBLE);
        // This also makes the empty-state view visible, on top of the error text.
        dismissLoadingDialog();
    }

    public void resetRescyclerViewtoShow() {
        tripsRv.setVisibility(View.VISIBLE);
        // The text is set even though it is hidden, so it is already in place if the view is shown
        // again later.
        errorTv.setText(getString(R.string.no_coming_trips));
        errorTv.setVisibility(View.INVISIBLE);
        dismissLoadingDialog();
    }
}
