/*
 * Screen that lists road requests filtered by one of five request types, chosen from a row of
 * images. onCreateView binds the views, then initialData dims four images, sets up the list and
 * creates the presenter, and setSelectedImage highlights the repair image. Each type tap
 * highlights its image, dims the others, sends the type name to the host through OnDataPass and
 * asks the presenter for that type's requests. The presenter answers through the MyRoadRequestView
 * callbacks, which update the loading dialog, the empty text and the adapter. Row taps are
 * forwarded to the MapObjectData receiver.
 */
package com.cydelor.user.android.features.myroadrequests.view.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.features.myroadrequests.presenter.MyRoadRequestPresenterImpl;
import com.cydelor.user.android.features.myroadrequests.view.adapters.MyRoadRequestAdapter;
import com.cydelor.user.android.features.myroadrequests.view.interfaces.MyRoadRequestView;
import com.cydelor.user.android.features.roadrequests.view.interfaces.OnDataPass;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.networkpackage.servicemodels.roadrequestsmodel.roadrequestsinfo.RoadRequestsData;
import com.cydelor.user.android.utils.Messenger;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyRoadRequestFragment extends BaseFragment implements MyRoadRequestView, MyRoadRequestAdapter.MyRoadRequestsActionsListener {

    /**
     * The five type images show the selection by opacity: 1.0 for the chosen type, 0.5 for the
     * others.
     */
    @BindView(R.id.reparerepare)
    ImageView repairRepair;
    @BindView(R.id.reparetear)
    ImageView repairTear;
    @BindView(R.id.repareempulance)
    ImageView repairAmbulance;
    @BindView(R.id.reparesos)
    ImageView repairSos;
    @BindView(R.id.reparecrack)
    ImageView repairCrack;
    @BindView(R.id.list_requests_rv)
    RecyclerView listOfRequestsRv;
    @BindView(R.id.text_view_empty)
    TextView emptyText;

    /**
     * Receiver for tapped rows, supplied through setMapObjectData by whoever creates the fragment.
     */
    private MapObjectData mapObjectData;
    private OnDataPass dataPasser;
    private MyRoadRequestAdapter myRoadRequestAdapter;

    private MyRoadRequestPresenterImpl myRoadRequestPresenter;

    /**
     * Type code of the last tapped image, one of the StatusCodeConfiguration ids; it stays 0 until
     * a type image is tapped.
     */
    private int requestType = 0;
    /**
     * Name last sent to the host through OnDataPass; it holds this placeholder until the first
     * type tap.
     */
    private String typeRepairName = "NoData";
    /**
     * Created on the first showLoadingDialog call and reused for every later one.
     */
    private KProgressHUD hud;

    public static MyRoadRequestFragment getInstance() {

        return new MyRoadRequestFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_road_request, container, false);
        ButterKnife.bind(this, view);
        // initialData must follow bind because it uses the bound images and RecyclerView;
        // otherwise those fields would still be null.
        initialData();
        setSelectedImage();
        return view;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement OnDataPass, so this
        // fragment can only attach to a context that does.
        dataPasser = (OnDataPass) context;
    }

    @OnClick(R.id.reparerepare)
    void repairRepairFun() {

        requestType = StatusCodeConfiguration.REPAIR_ID;
        // An AlphaAnimation with equal start and end values, zero duration and fillAfter sets
        // opacity at once and keeps it after the animation ends; here it gives the chosen image
        // full opacity.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        repairRepair.startAnimation(alphaAnimation);
        // One animation instance is shared by the four other images, holding each at half opacity.
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(.5f, .5f);
        alphaAnimation1.setDuration(0);
        alphaAnimation1.setFillAfter(true);
        repairTear.startAnimation(alphaAnimation1);
        repairAmbulance.startAnimation(alphaAnimation1);
        repairSos.startAnimation(alphaAnimation1);
        repairCrack.startAnimation(alphaAnimation1);
        typeRepairName = getString(R.string.repair);
        // The host is told the type name before the fetch starts, so its title can change while
        // the results are still loading.
        dataPasser.onDataPass(typeRepairName);
        // The results come back later through onGettingRoadRequestDetails or onDataNotFound.
        myRoadRequestPresenter.getRoadRequestDetails(requestType);
    }
    /**
     * Same steps as repairRepairFun, with the tear image and TEAR_ID selected.
     */
    @OnClick(R.id.reparetear)
    void repairTearFun() {

        requestType = StatusCodeConfiguration.TEAR_ID;
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        repairTear.startAnimation(alphaAnimation);
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(.5f, .5f);
        alphaAnimation1.setDuration(0);
        alphaAnimation1.setFillAfter(true);
        repairRepair.startAnimation(alphaAnimation1);
        repairAmbulance.startAnimation(alphaAnimation1);
        repairSos.startAnimation(alphaAnimation1);
        repairCrack.startAnimation(alphaAnimation1);
        typeRepairName = getString(R.string.tear);
        dataPasser.onDataPass(typeRepairName);
        myRoadRequestPresenter.getRoadRequestDetails(requestType);
    }

    /**
     * Same steps as repairRepairFun, with the ambulance image and AMBULANCE_ID selected.
     */
    @OnClick(R.id.repareempulance)
    void repairAmbulanceFun() {

        requestType = StatusCodeConfiguration.AMBULANCE_ID;
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        repairAmbulance.startAnimation(alphaAnimation);
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(.5f, .5f);
        alphaAnimation1.setDuration(0);
        alphaAnimation1.setFillAfter(true);
        repairRepair.startAnimation(alphaAnimation1);
        repairTear.startAnimation(alphaAnimation1);
        repairSos.startAnimation(alphaAnimation1);
        repairCrack.startAnimation(alphaAnimation1);
        typeRepairName = getString(R.string.ambulance);
        dataPasser.onDataPass(typeRepairName);
        myRoadRequestPresenter.getRoadRequestDetails(requestType);
    }

    /**
     * Same steps as repairRepairFun, with the SOS image and SOS_ID selected.
     */
    @OnClick(R.id.reparesos)
    void repairSosFun() {

        requestType = StatusCodeConfiguration.SOS_ID;
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        repairSos.startAnimation(alphaAnimation);
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(.5f, .5f);
        alphaAnimation1.setDuration(0);
        alphaAnimation1.setFillAfter(true);
        repairTear.startAnimation(alphaAnimation1);
        repairAmbulance.startAnimation(alphaAnimation1);
        repairRepair.startAnimation(alphaAnimation1);
        repairCrack.startAnimation(alphaAnimation1);
        typeRepairName = getString(R.string.sos);
        dataPasser.onDataPass(typeRepairName);
        myRoadRequestPresenter.getRoadRequestDetails(requestType);
    }


    /**
     * The crack image selects ACCIDENT_ID and sends the accident name to the host.
     */
    @OnClick(R.id.reparecrack)
    void repairAccidentFun() {

        requestType = StatusCodeConfiguration.ACCIDENT_ID;
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        repairCrack.startAnimation(alphaAnimation);
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(.5f, .5f);
        alphaAnimation1.setDuration(0);
        alphaAnimation1.setFillAfter(true);
        repairTear.startAnimation(alphaAnimation1);
        repairAmbulance.startAnimation(alphaAnimation1);
        repairSos.startAnimation(alphaAnimation1);
        repairRepair.startAnimation(alphaAnimation1);
        typeRepairName = getString(R.string.accident);
        dataPasser.onDataPass(typeRepairName);
        myRoadRequestPresenter.getRoadRequestDetails(requestType);
    }

    // Abstract methods that need to be overridden

    @Override
    protected void initComponents() {

    }

    /**
     * Left empty; the presenter is instead created in initialData, once the views exist.
     */
    @Override
    protected void initPresenter() {

    }

    //-------------------------------------------------------------//
    @Override
    public void showMessage(String msg) {

        Messenger.showSuccessMsg(getString(R.string.network_verify), getActivity());
    }

    /**
     * Limited to KITKAT because java.util.Objects is only available from that API level.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void showLoadingDialog(String msg) {

        // The empty text is hidden while loading, so it is not shown under the spinner.
        emptyText.setVisibility(View.INVISIBLE);
        // The first call builds a 100 by 100 indeterminate spinner in the primary color; later
        // calls show the same instance again.
        if (hud == null) {

            // requireNonNull throws NullPointerException if the fragment has no context, for
            // example when it is detached.
            hud = KProgressHUD.create(Objects.requireNonNull(getContext()))
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setSize(100, 100)
                    .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            hud.show();
        } else {
            hud.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {

        // The check handles a dismiss that arrives before any loading dialog was shown.
        if (hud != null)
            hud.dismiss();
    }

    @Override
    public void showErrMsg(String errMsg) {

        Messenger.showErrorMsg(errMsg, getActivity());
    }

    @Override
    public void onGettingRoadRequestDetails(List<RoadRequestsData> roadRequestsData) {

        // An empty result shows the empty text. The adapter is still updated, so rows from the
        // previous type are cleared.
        if (roadRequestsData.size() > 0)
            emptyText.setVisibility(View.INVISIBLE);
        else
            emptyText.setVisibility(View.VISIBLE);
        myRoadRequestAdapter.updateListOfRoadRequestsData(roadRequestsData);
    }

    @Override
    public void onDataNotFound() {

        // Dismisses the dialog, shows the empty text and clears the list, so nothing from the
        // previous type stays on screen.
        dismissLoadingDialog();
        emptyText.setVisibility(View.VISIBLE);
        myRoadRequestAdapter.updateListOfRoadRequestsData(new ArrayList<>());
    }

    @Override
    public void initialData() {

        // Dims every image except repair, matching the default selection that setSelectedImage
        // completes.
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(.5f, .5f);
        alphaAnimation1.setDuration(0);
        alphaAnimation1.setFillAfter(true);
        repairTear.startAnimation(alphaAnimation1);
        repairAmbulance.startAnimation(alphaAnimation1);
        repairSos.startAnimation(alphaAnimation1);
        repairCrack.startAnimation(alphaAnimation1);

        // Vertical list in normal order, not reversed.
        listOfRequestsRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        myRoadRequestAdapter = new MyRoadRequestAdapter(getContext());
        // Registering this fragment routes row taps to onMapImageClick and onMoreDetailsClick
        // below.
        myRoadRequestAdapter.setRoadRequestsActionsListener(this);
        listOfRequestsRv.setAdapter(myRoadRequestAdapter);
        // Created last, after the adapter exists, so results that reach the view callbacks have a
        // list to fill.
        myRoadRequestPresenter = new MyRoadRequestPresenterImpl(getContext(), this);
    }

    @Override
    public void onMapImageClick(RoadRequestsData roadRequestsData) {

        // Forwards the tapped row; setMapObjectData must have been called before any row is
        // tapped.
        mapObjectData.setMapObjectData(roadRequestsData);
    }

    @Override
    public void onMoreDetailsClick(RoadRequestsData roadRequestsData) {

        mapObjectData.setDetailsObjectData(roadRequestsData);
    }

    /**
     * Called from outside the fragment, before row taps, to set the receiver of tapped rows.
     */
    public void setMapObjectData(MapObjectData mapObjectData) {

        this.mapObjectData = mapObjectData;
    }

    /**
     * Gives the repair image full opacity, using the same instant AlphaAnimation technique as the
     * tap handlers.
     */
    public void setSelectedImage() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 1.0f);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        repairRepair.startAnimation(alphaAnimation);
    }
    /**
     * Receiver for tapped rows: one method for the map image and one for the details image.
     */
    public interface MapObjectData {

        void setMapObjectData(RoadRequestsData roadRequestsData);

        void setDetailsObjectData(RoadRequestsData roadRequestsData);
    }
}
