/*
 * Shows help topics in a list. An animation plays while the entries load, and new data arrives
 * through setHelps once the presenter's request returns. The presenter is built in initComponents
 * and used in initPresenter, so initComponents has to run first. Clicks on a topic or one of its
 * questions send a new count, computed here, back through the request layer. While the fragment is
 * resumed it also listens for connectivity changes and repeats the language setup and fetch once
 * the device is online again.
 */
package com.cydelor.user.android.features.Help.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.communications.FireRequests;
import com.cydelor.user.android.features.Help.Model.HelpBasic;
import com.cydelor.user.android.features.Help.adapter.HelpAdapter;
import com.cydelor.user.android.features.Help.presenter.HelpPresenterImp;
import com.cydelor.user.android.utils.receivers.ConnectivityReceiver;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HelpFragment extends BaseFragment implements HelpView ,HelpAdapter.OnClickView{


    HelpPresenterImp presenter;
    @BindView(R.id.help_list)
    RecyclerView recyclerView;

    HelpAdapter adapter;

    @BindView(R.id.help_gif)
    GifView gifView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_help,container,false);
        ButterKnife.bind(this,rootView);

        // The animation is a loading indicator; it stays visible until setHelps pauses and hides
        // it.
        showGif();
        return rootView;
    }

    private void showGif()
    {
        gifView.setGifResource(R.drawable.new_gif);
        gifView.setVisibility(View.VISIBLE);
        gifView.play();
    }

    @Override
    protected void initPresenter() {
        // Needs the presenter built in initComponents; the language is set first so getHelp sends
        // it.
        presenter.onCreate();
        presenter.getHelp();
    }

    @Override
    protected void initComponents() {
        // The presenter keeps this fragment as its view, so results come back to setHelps.
        presenter = new HelpPresenterImp(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void setHelps(List<HelpBasic> helps) {
        // Called once for each fetch, including fetches after a reconnect; each call builds a
        // fresh adapter for the sorted list.
        gifView.pause();
        gifView.setVisibility(View.GONE);
        // Sorting reorders the caller's list in place.
        // Highest count first
        Collections.sort(helps, new Comparator<HelpBasic>() {
            @Override
            public int compare(HelpBasic u1, HelpBasic u2) {
                // Counts 7 and 3: compare(3, 7) returns 1, so 7 comes first; equal counts keep
                // their relative order because the sort is stable.
                if (u1.getCount() == u2.getCount())
                    return 0;
                return u1.getCount() < u2.getCount() ? 1 : -1;
            }
        });
        Log.e("ss3", HelpPresenterImp.currentLanguage);
        adapter = new HelpAdapter(this,helps,getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClickParent(String topic, int count) {
        // The new total is worked out here from the count the adapter passed; a topic showing 4 is
        // written as 5.
        FireRequests.incTopicHelpCount(HelpPresenterImp.currentLanguage, topic, (count + 1));
    }

    @Override
    public void onClickChild(int childNum, String topic, int count) {
        // Same as for topics, with the question's position under its topic also sent so the right
        // entry is updated.
        FireRequests.incQuesHelpCount(HelpPresenterImp.currentLanguage, childNum,topic, (count + 1));
    }


    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any connectivity change fires this, but the list is reloaded only when the device
            // reports a connection.
            if (ConnectivityReceiver.isConnected()) {
                presenter.onCreate();
                presenter.getHelp();
            }
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        // Registered on resume and removed on pause, so reloads happen only while the fragment is
        // in the foreground.
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(broadcastReceiver);
    }
}
