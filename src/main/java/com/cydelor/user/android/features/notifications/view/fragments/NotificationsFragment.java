/*
 * Displays the current user's notifications in a list, with an animated GIF as the loading
 * indicator and a no-data view for empty results or errors. initPresenter creates the presenter,
 * starts the fetch for the user id read from the local database, and builds the adapter. The
 * presenter's callbacks then either hand lists to the adapter or switch to the no-data view.
 * Delete requests come back here from the adapter via the presenter and go to the presenter's
 * delete call with the same user id and type 0.
 */
package com.cydelor.user.android.features.notifications.view.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.features.notifications.preseneter.NotificationsPresenterImpl;
import com.cydelor.user.android.features.notifications.view.adapters.NotificationsAdapter;
import com.cydelor.user.android.features.notifications.view.interfaces.NotificationsView;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;
import com.cydelor.user.android.networkpackage.servicemodels.notificationmodel.NotificationContent;

import java.util.ArrayList;
import java.util.List;

public class NotificationsFragment extends BaseFragment implements NotificationsView {

    private NotificationsPresenterImpl notificationsPresenter;
    @BindView(R.id.recycler_view)
    RecyclerView notificationsRv;
    private View fragmentView;
    private NotificationsAdapter adapter;
    LoginContent userDatabase;

    public static NotificationsFragment getInstance() {
        return new NotificationsFragment();
    }

    @BindView(R.id.no_data_view)
    FrameLayout noDataView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read here so that the user's id is ready when initPresenter and deleteNotification use
        // it.
        this.userDatabase = RealmQueries.getCurrentUserData();
        fragmentView = inflater.inflate(R.layout.fragment_recycler, container, false);
        ButterKnife.bind(this, fragmentView);

        // Hidden at start. Only dismissLoadingDialogWithNoData makes it visible.
        noDataView.setVisibility(View.GONE);
        return fragmentView;

    }

    @Override
    protected void initComponents() {

    }

    @Override
    protected void initPresenter() {
        // This uses gifView, so it must run after onCreateView has bound the views. The text
        // argument is not displayed.
        showLoadingDialog("loading");
        notificationsPresenter = new NotificationsPresenterImpl(this,getContext());
        notificationsPresenter.onCreate();
        // deleteNotification sends the same type 0, so fetch and delete pass the same type.
        notificationsPresenter.getNotifications(userDatabase.getSqlId(), 0);
        gifView.setGifResource(R.drawable.new_gif);
        setupRecyclerView();
    }
    @BindView(R.id.family_gif)
    GifView gifView;

    private void setupRecyclerView() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        notificationsRv.setLayoutManager(mLayoutManager);
        notificationsRv.setItemAnimator(new DefaultItemAnimator());

        // Starts from an empty list, and results arrive only through update.
        adapter = new NotificationsAdapter(new ArrayList<>(), notificationsPresenter);
        notificationsRv.setAdapter(adapter);

    }

    @Override
    public void onDataRetrieved(List<NotificationContent> notifications) {
        // Both branches hand the list to the adapter, so an empty result also clears old rows. The
        // branches differ only in whether the no-data view is shown.
        if (notifications.size() > 0) {
            adapter.update(notifications);
            dismissLoadingDialog();
        } else {
            adapter.update(notifications);
            dismissLoadingDialogWithNoData();
        }
    }

    private void dismissLoadingDialogWithNoData() {
        gifView.pause();
        gifView.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDataError() {
        // An error shows the same no-data state as an empty result, while the adapter keeps
        // whatever rows it already had.
        dismissLoadingDialogWithNoData();
    }

    @Override
    public void deleteNotification(NotificationContent model, int position) {
        notificationsPresenter.deleteFromWebService(model, userDatabase.getSqlId(), 0, position);

    }

    @Override
    public void dismissLoadingDialog() {
        gifView.pause();
        gifView.setVisibility(View.GONE);

    }

    @Override
    public void showLoadingDialog(String bodyText) {
        gifView.setVisibility(View.VISIBLE);
        gifView.play();
    }
}
