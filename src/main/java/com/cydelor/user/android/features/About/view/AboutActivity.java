/*
 * Shows the About entries in a list, with an animation playing until the first result arrives. The
 * screen creates the presenter and adapter, then asks the presenter to set the language and fetch,
 * but only when connected. The presenter answers through setAbout, which refills the list the
 * adapter was given. While the screen is resumed, each connectivity broadcast that finds a
 * connection fetches again, and so does each onNetworkConnectionChanged call with true.
 */
package com.cydelor.user.android.features.About.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.features.About.adapter.AboutAdapter;
import com.cydelor.user.android.features.About.model.About;
import com.cydelor.user.android.features.About.presenter.AboutPresenter;
import com.cydelor.user.android.features.About.presenter.AboutPresenterImp;
import com.cydelor.user.android.utils.Messenger;
import com.cydelor.user.android.utils.receivers.ConnectivityReceiver;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends BaseActivity implements AboutView {


    @BindView(R.id.about_list)
    RecyclerView recyclerView;

    AboutAdapter adapter;

    List<About> aboutList;

    AboutPresenter presenter;

    @BindView(R.id.help_gif)
    GifView gifView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.about);
        setBackButtonEnabled(true);

        // initRecycler must run first, because it creates the presenter that getAboutData calls.
        initRecycler();
        getAboutData();
    }

    private void getAboutData() {

        // When offline, only an error message is shown and the animation keeps playing; a later
        // connectivity broadcast can still trigger the load.
        if (ConnectivityReceiver.isConnected()) {
            presenter.onCreate();
            presenter.getAbout();
        } else Messenger.showErrorMsg(getString(R.string.network_verify), this);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        Log.e("ww2", " " + isConnected);

        if (isConnected) {
            presenter.onCreate();
            presenter.getAbout();
        }
    }

    private void initRecycler(){

        gifView.setGifResource(R.drawable.new_gif);
        gifView.setVisibility(View.VISIBLE);
        gifView.play();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        // The presenter is built here with this activity as its view, so every fetch path depends
        // on this method having run.
        presenter = new AboutPresenterImp(this);
        recyclerView.setLayoutManager(layoutManager);
        aboutList = new ArrayList<>();
        // The adapter gets aboutList, and setAbout keeps this same list object and only changes
        // its contents before notifying the adapter.
        adapter = new AboutAdapter(aboutList,this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setAbout(List<About> list) {
        // The animation stops on every result, including an empty list.
        gifView.pause();
        gifView.setVisibility(View.GONE);
        // each load replaces the entries shown before
        aboutList.clear();
        aboutList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered here and unregistered in onPause, so connectivity reloads
        // happen only while the screen is in front.
        registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(broadcastReceiver);
    }
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityReceiver.isConnected()) {
                presenter.onCreate();
                presenter.getAbout();
            }
        }
    };
}
