/*
 * Collects a roadside request from the user: five image buttons pick the request type, two text
 * fields take a description and an address, and a send button validates and submits them. Tapping
 * a type image sets requestType, dims the other four images to half opacity and passes the type's
 * label to the host through OnDataPass. onSendClicked checks a stored feature flag and validates
 * both fields. Repair and tear requests are then sent directly, or the user goes to
 * AddingCarActivity when the presenter has no car model; SOS, ambulance and accident requests
 * first need a typed confirmation word in a dialog. sendRoadRequest reads the GPS location and
 * hands everything to the presenter, which answers through the RoadRequestsView callbacks.
 */
package com.cydelor.user.android.features.roadrequests.view.fragments;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.features.addingcar.view.activities.AddingCarActivity;
import com.cydelor.user.android.features.roadrequests.presenter.RoadRequestsPresenterImpl;
import com.cydelor.user.android.features.roadrequests.view.interfaces.OnDataPass;
import com.cydelor.user.android.features.roadrequests.view.interfaces.RoadRequestsView;
import com.cydelor.user.android.model.FunctionEnables;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.services.GPSTracker;
import com.cydelor.user.android.utils.Messenger;
import com.cydelor.user.android.utils.PrefUtils;

public class RoadRequestsFragment extends BaseFragment implements RoadRequestsView {
    /**
     * Built by dialogToConfirmRequest and null until the first SOS, ambulance or accident send,
     * which is why the show and dismiss methods check for null.
     */
    private AlertDialog showDialogToConfirm;

    @BindView(R.id.input_desc)
    EditText desEt;
    @BindView(R.id.layout_desc)
    TextInputLayout descTil;

    @BindView(R.id.input_address)
    EditText addressEt;

    /**
     * The five selectable type images; after initComponents, the most recently selected one is at
     * full opacity and the other four are at half.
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

    @BindView(R.id.layout_address)
    TextInputLayout addressTil;

    /**
     * Created on the first showLoadingDialog call and reused on every later call.
     */
    private KProgressHUD hud;

    /**
     * Label of the selected type that is sent to the host; every selection replaces it with a
     * string resource.
     */
    private String typeRepairName = "NoData";
    /**
     * Captured in onSendClicked and kept, so the confirmation dialog's keep button submits these
     * values rather than re-reading the fields.
     */
    private String descTxt,addressTxt;
    /**
     * StatusCodeConfiguration id of the selected type, passed unchanged to the presenter;
     * initComponents sets it to REPAIR_ID.
     */
    private int requestType =0;

    private RoadRequestsPresenterImpl roadRequestsPresenter;
    /**
     * Kept in a field so its own click listener can cancel it.
     */
    private SweetAlertDialog commingSoon;

    private OnDataPass dataPasser;


    public static RoadRequestsFragment getInstance() {
        return new RoadRequestsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_winch, container, false);
        // Binding fills the @BindView fields and wires the click handlers, and initComponents
        // needs both before it animates the images.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initPresenter() {
        // The presenter receives this fragment as its view and reports results back through it.
        roadRequestsPresenter = new RoadRequestsPresenterImpl(getContext(),this);
    }

    @Override
    protected void initComponents() {
        // A zero-duration AlphaAnimation with fillAfter works as a lasting opacity setting; start
        // and end are both 0.5, so the view stays at half opacity.
        AlphaAnimation alphaTop = new AlphaAnimation(0.5F, 0.5F);
        alphaTop.setDuration(0); // Make animation instant
        alphaTop.setFillAfter(true); // Tell it to persist after the animation ends

        // Selecting repair makes it the default type and sends its label to the host; the four
        // animations below repeat the dimming repairRepairFun has already applied.
        repairRepairFun();

        repairTear.startAnimation(alphaTop);
        repairAmbulance.startAnimation(alphaTop);
        repairSos.startAnimation(alphaTop);
        repairCrack.startAnimation(alphaTop);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnDataPass, or this cast throws ClassCastException; every
        // selection handler calls dataPasser.
        dataPasser = (OnDataPass) context;
    }

    /**
     * Selects repair, following the steps all five handlers share: set requestType, raise the
     * tapped image to full opacity, dim the other four, then pass the type's label to the host.
     */
    @OnClick(R.id.reparerepare)
    void repairRepairFun() {
        requestType=StatusCodeConfiguration.REPAIR_ID;
        AlphaAnimation alphaTop = new AlphaAnimation(1.0F, 1.0F);
        alphaTop.setDuration(0); // Make animation instant
        alphaTop.setFillAfter(true); // Tell it to persist after the animation ends

        repairRepair.startAnimation(alphaTop);

        AlphaAnimation alpha = new AlphaAnimation(0.5F, 0.5F);
        alpha.setDuration(0); // Make animation instant
        alpha.setFillAfter(true); // Tell it to persist after the animation ends

        repairTear.startAnimation(alpha);
        repairAmbulance.startAnimation(alpha);
        repairSos.startAnimation(alpha);
        repairCrack.startAnimation(alpha);

        typeRepairName = getString(R.string.repair);
        dataPasser.onDataPass(typeRepairName);

    }

    /**
     * Selects tear; only the id, the highlighted image and the label differ from repairRepairFun.
     */
    @OnClick(R.id.reparetear)
    void repairTearFun() {
        requestType=StatusCodeConfiguration.TEAR_ID;
        AlphaAnimation alphaTop = new AlphaAnimation(1.0F, 1.0F);
        alphaTop.setDuration(0); // Make animation instant
        alphaTop.setFillAfter(true); // Tell it to persist after the animation ends
        repairTear.startAnimation(alphaTop);
        AlphaAnimation alpha = new AlphaAnimation(0.5F, 0.5F);
        alpha.setDuration(0); // Make animation instant
        alpha.setFillAfter(true); // Tell it to persist after the animation ends
        repairRepair.startAnimation(alpha);
        repairAmbulance.startAnimation(alpha);
        repairSos.startAnimation(alpha);
        repairCrack.startAnimation(alpha);

        typeRepairName = getString(R.string.tear);
        dataPasser.onDataPass(typeRepairName);

    }

    /**
     * Selects ambulance, with the same steps as the other handlers.
     */
    @OnClick(R.id.repareempulance)
    void repairAmbulanceFun() {
        requestType=StatusCodeConfiguration.AMBULANCE_ID;
        AlphaAnimation alphaTop = new AlphaAnimation(1.0F, 1.0F);
        alphaTop.setDuration(0); // Make animation instant
        alphaTop.setFillAfter(true); // Tell it to persist after the animation ends
        repairAmbulance.startAnimation(alphaTop);
        AlphaAnimation alpha = new AlphaAnimation(0.5F, 0.5F);
        alpha.setDuration(0); // Make animation instant
        alpha.setFillAfter(true); // Tell it to persist after the animation ends
        repairRepair.startAnimation(alpha);
        repairTear.startAnimation(alpha);
        repairSos.startAnimation(alpha);
        repairCrack.startAnimation(alpha);

        typeRepairName = getString(R.string.ambulance);
        dataPasser.onDataPass(typeRepairName);

    }

    /**
     * Selects SOS, with the same steps as the other handlers.
     */
    @OnClick(R.id.reparesos)
    void repairSosFun() {
        requestType=StatusCodeConfiguration.SOS_ID;
        AlphaAnimation alphaTop = new AlphaAnimation(1.0F, 1.0F);
        alphaTop.setDuration(0); // Make animation instant
        alphaTop.setFillAfter(true); // Tell it to persist after the animation ends
        repairSos.startAnimation(alphaTop);
        AlphaAnimation alpha = new AlphaAnimation(0.5F, 0.5F);
        alpha.setDuration(0); // Make animation instant
        alpha.setFillAfter(true); // Tell it to persist after the animation ends
        repairTear.startAnimation(alpha);
        repairAmbulance.startAnimation(alpha);
        repairRepair.startAnimation(alpha);
        repairCrack.startAnimation(alpha);

        typeRepairName = getString(R.string.sos);
        dataPasser.onDataPass(typeRepairName);

    }

    /**
     * The crack image selects ACCIDENT_ID and the accident label.
     */
    @OnClick(R.id.reparecrack)
    void repairAccidentFun() {
        requestType=StatusCodeConfiguration.ACCIDENT_ID;
        AlphaAnimation alphaTop = new AlphaAnimation(1.0F, 1.0F);
        alphaTop.setDuration(0); // Make animation instant
        alphaTop.setFillAfter(true); // Tell it to persist after the animation ends
        repairCrack.startAnimation(alphaTop);
        AlphaAnimation alpha = new AlphaAnimation(0.5F, 0.5F);
        alpha.setDuration(0); // Make animation instant
        alpha.setFillAfter(true); // Tell it to persist after the animation ends
        repairTear.startAnimation(alpha);
        repairAmbulance.startAnimation(alpha);
        repairSos.startAnimation(alpha);
        repairRepair.startAnimation(alpha);

        typeRepairName = getString(R.string.accident);
        dataPasser.onDataPass(typeRepairName);

    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick(R.id.button_send)
    void onSendClicked(){
        // Flags are read from preferences under FUNCTIONS_ENABLES; a getRequestRoad value of 1
        // allows sending, and any other value shows the coming-soon alert.
        FunctionEnables functionEnables = PrefUtils.getObject(getContext(), "FUNCTIONS_ENABLES", FunctionEnables.class);
        if (functionEnables.getRequestRoad() == 1){
            descTxt = desEt.getText().toString();
            addressTxt = addressEt.getText().toString();

            // Both fields are required, and each empty one gets its own error; for example, an
            // empty address with a filled description marks only the address layout, and nothing
            // is sent.
            if (TextUtils.isEmpty(descTxt) || TextUtils.isEmpty(addressTxt)) {
                if (TextUtils.isEmpty(addressTxt)) {
                    addressTil.setError(getString(R.string.required));
                }
                if (TextUtils.isEmpty(descTxt)) {
                    descTil.setError(getString(R.string.required));
                }
                return;
            }
            // Errors are cleared only after both fields pass, so an earlier error stays visible
            // until a valid send.
            descTil.setError(null);
            addressTil.setError(null);

            // Repair and tear need car data; without it the user is sent to add a car, and no
            // request is sent.
            if(requestType == StatusCodeConfiguration.REPAIR_ID || requestType == StatusCodeConfiguration.TEAR_ID) {

                if (roadRequestsPresenter.returnCarModelData() != null) {
                    sendRoadRequest(descTxt, addressTxt);
                }else{
                    startActivity(AddingCarActivity.getLaunchIntent(getContext()));
                }

            } else if (requestType == StatusCodeConfiguration.SOS_ID || requestType == StatusCodeConfiguration.AMBULANCE_ID || requestType == StatusCodeConfiguration.ACCIDENT_ID) {
                // Emergency types build a new dialog on each send and then show it; the request
                // goes out only from its keep button. A requestType that matches none of the five
                // ids sends nothing.
                dialogToConfirmRequest();
                showDialogConfirmation();
            }
        }else {
            showCommingAlert(getString(R.string.request_roads_title));
        }
    }

    @Override
    public void onRoadRequestSendSuccessfully() {
        // On success, both fields are cleared so the next request starts empty.
        dismissLoadingDialog();
        desEt.setText("");
        addressEt.setText("");
        showMessage(getString(R.string.send_successfully));
    }

    @Override
    public void sendRoadRequest(String descTxt,String addressTxt) {

        GPSTracker gpsTracker = new GPSTracker(getContext());
        // The location is read once per send; if it is null, nothing reaches the presenter and an
        // error asks for GPS or network.
        Location currentUserLocation = gpsTracker.getLocation();
        if (currentUserLocation != null) {
            double lat = currentUserLocation.getLatitude();
            double lng = currentUserLocation.getLongitude();

            // The first argument is always 0 from this fragment.
            roadRequestsPresenter.addRoadRequest(0, requestType, descTxt, addressTxt, lat, lng);
        } else {
            showErrMsg(getString(R.string.gps_network_not_enabled));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void dialogToConfirmRequest() {
        // Builds the dialog but does not show it; the keep button submits only when the typed text
        // equals the confirm_word string exactly, case included.
        final Context context = getContext();

        AlertDialog.Builder alertDiag = new AlertDialog.Builder(context);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        // A null root is used because the AlertDialog supplies the parent once setView is called.
        View dialogView = inflater.inflate(R.layout.confirm_road_request_layout, null);

        final Button btnKeep = dialogView.findViewById(R.id.keepBtn);
        Button btnCancel = dialogView.findViewById(R.id.cancelbtn);
        TextView txtTitle = dialogView.findViewById(R.id.txtTitle);
        final EditText txtContent = dialogView.findViewById(R.id.txtContent);
        txtTitle.setText(getString(R.string.road_request_confirm));

        btnKeep.setOnClickListener(view -> {
            String confirmTxt = txtContent.getText().toString();
                // Empty input and wrong input get different errors; both return without
                // dismissing, so the user can try again.
                if (TextUtils.isEmpty(confirmTxt)) {
                    txtContent.setError(getString(R.string.required));
                    return;
                }
                if (!confirmTxt.equals(getString(R.string.confirm_word))) {
                    txtContent.setError(getString(R.string.requiredtwo));
                    return;
                }
                txtContent.setError(null);

                dismissDialogConfirmation();

                // Uses the descTxt and addressTxt fields saved in onSendClicked, not the current
                // field text.
                sendRoadRequest(descTxt,addressTxt);
        });

        btnCancel.setOnClickListener(view -> dismissDialogConfirmation());

        alertDiag.setView(dialogView);
        showDialogToConfirm = alertDiag.create();
    }

    @Override
    public void showDialogConfirmation() {
        if(showDialogToConfirm != null){
            showDialogToConfirm.show();
            // Cancelable is turned off after show, so back presses and outside taps cannot close
            // the dialog; only keep or cancel can.
            showDialogToConfirm.setCancelable(false);
            showDialogToConfirm.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void dismissDialogConfirmation() {
        if(showDialogToConfirm != null){
            showDialogToConfirm.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        Messenger.showSuccessMsg(message,getActivity());
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void showLoadingDialog(String title) {
        if (hud == null) {
            // Built once with a spinning style and the primary colour as background; later calls
            // show the same overlay again.
            hud = KProgressHUD.create(getContext())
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
        // Does nothing if no overlay was ever created.
        if (hud != null) {
            hud.dismiss();
        }
    }

    @Override
    public void showErrMsg(String message) {
        Messenger.showErrorMsg(message,getActivity());
    }

    private void showCommingAlert(String title){
        // Shows the coming-soon warning under the given title; its OK click cancels the dialog
        // through the commingSoon field.
        commingSoon = Messenger.getWarningDialogInstance(getActivity(),title,getString(R.string.coming_soon),getString(R.string.ok),false,new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                commingSoon.cancel();
            }
        });
        commingSoon.show();
    }

}
