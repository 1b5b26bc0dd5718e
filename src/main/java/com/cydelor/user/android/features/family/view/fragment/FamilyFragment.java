/*
 * Shows a family screen as three swipe lists: members, "my requests" and "your requests". Each row
 * action is routed to FamilyPresenterImpl. onCreateView binds the views, creates the three backing
 * lists with their adapters, then builds the presenter and asks it for the members. The presenter
 * answers through the FamilyView callbacks, which refill the lists in place and show or collapse
 * each request section. New members come in through AddFamilyDialog, which calls onAddListener,
 * and transfers use an amount dialog built here. While the fragment is resumed, a connectivity
 * receiver refetches when the network reports as connected.
 */
package com.cydelor.user.android.features.family.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.daimajia.swipe.util.Attributes;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseFragment;
import com.cydelor.user.android.features.family.presenter.FamilyPresenterImpl;
import com.cydelor.user.android.features.family.view.adapter.FamilyMembersAdapter;
import com.cydelor.user.android.features.family.view.adapter.FamilyMyRequestsAdapter;
import com.cydelor.user.android.features.family.view.adapter.FamilyYourRequestsAdapter;
import com.cydelor.user.android.features.family.view.dialogs.AddFamilyDialog;
import com.cydelor.user.android.features.family.view.interfaces.AddMember;
import com.cydelor.user.android.features.family.view.interfaces.FamilyView;
import com.cydelor.user.android.features.tracking.view.activities.TrackingActivity;
import com.cydelor.user.android.networkpackage.servicemodels.familymodel.familymembers.FamilyMember;
import com.cydelor.user.android.utils.Messenger;
import com.cydelor.user.android.utils.receivers.ConnectivityReceiver;

import java.util.ArrayList;
import java.util.List;

public class FamilyFragment extends BaseFragment implements FamilyView,
        FamilyMyRequestsAdapter.MyRequestActions, FamilyYourRequestsAdapter.YourRequestActions,
        FamilyMembersAdapter.FamilyMembersActionsListener, AddMember {

    //RecyclerViews:
    @BindView(R.id.my_requests_rv)
    RecyclerView familyMyRequestsRecyclerView;

    @BindView(R.id.family_members_recycler_view)
    RecyclerView familyMembersRecyclerView;

    //adapters:
    private FamilyMembersAdapter familyMembersAdapter;
    private FamilyMyRequestsAdapter familyMyRequestsAdapter;
    private FamilyYourRequestsAdapter yourRequestsFamilyAdapter;

    //Lists:
    private List<FamilyMember> familyMembersList;
    /**
     * These lists are handed to the adapters once in prepareAdapters and must not be reassigned.
     * The bind methods clear and refill the same instances so the adapters keep seeing current
     * data.
     */
    private List<FamilyMember> familyMyRequestsList;
    private List<FamilyMember> familyYourRequestsList;
    @BindView(R.id.your_requests_rv)
    RecyclerView familyYourRequestsRecyclerView;

    //Presenter:
    private FamilyPresenterImpl presenter;
    @BindView(R.id.family_gif)
    GifView gifView;
    /**
     * Created lazily by showProgressHud and may stay null, which dismissLoadingDialog checks for.
     */
    private KProgressHUD hud;
    @BindView(R.id.yourfamily_requests)
    TextView yourFamilyRequestTitle;
    @BindView(R.id.myfamily_requests)
    TextView myFamilyRequestTitle;
    @BindView(R.id.myfamily_members)
    TextView myFamilyMemberTitle;
    @BindView(R.id.your_requests_view)
    View yourFamilyRequestDivider;
    @BindView(R.id.my_requests_view)
    View myFamilyRequestDivider;
    @BindView(R.id.my_members_view)
    View myFamilyMemberDivider;

    /**
     * Kept in a field because the amount dialog's button listeners are created before the dialog
     * itself and read it at click time.
     */
    AlertDialog transferDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_family, container, false);
        // Binding must come first because prepareAdapters sets layout managers on the bound
        // RecyclerViews. The presenter comes last so its first callbacks find the adapters in
        // place.
        ButterKnife.bind(this,view);
        initialFamilyComponent();
        initialFamilyPresenter();

        return view;
    }

    /**
     * Left empty; components and presenter are set up from onCreateView instead.
     */
    @Override
    protected void initComponents() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initialFamilyComponent() {
        //initialize Lists:
        familyMyRequestsList = new ArrayList<>();
        familyMembersList = new ArrayList<>();
        familyYourRequestsList = new ArrayList<>();
        prepareAdapters();

    }
    @Override
    public void initialFamilyPresenter() {
        presenter = new FamilyPresenterImpl(this,getContext());
        presenter.onCreate();
        presenter.getFamilyMembers();

    }

    @Override
    public void transferSuccess() {
        Messenger.showSuccessMsg(getString(R.string.success_transfer), getActivity());
    }

    @Override
    public void notInTrip() {
        Messenger.showSuccessMsg(getString(R.string.not_in_trip), getActivity());
    }

    @Override
    public void startTracking(String trackId, String memberId, String driverId) {

        // Launches tracking, then finishes the hosting activity so it leaves the back stack.
        startActivity(TrackingActivity.getLaunchIntent(getActivity(), memberId, driverId, trackId));
        Intent intent = TrackingActivity.getLaunchIntent(getActivity(), trackId, memberId, driverId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().finish();
    }

    @Override
    public void onFamilyMemberAdded() {
        Log.e("ww2","onFamilyMemberAdded: ");
        Messenger.showSuccessMsg(getString(R.string.family_request_send),getActivity());
        dismissLoadingDialog();
        presenter.getFamilyMembers();
    }

    @Override
    public void showErrorMsg(String message) {
        // Clears any loading view before showing the error, so a failed add does not leave the gif
        // running.
        dismissLoadingDialog();
        Messenger.showErrorMsg(message,getActivity());

    }

    private void prepareAdapters(){
        //family members RV
        familyMembersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false));
        familyMembersAdapter = new FamilyMembersAdapter(this,getContext(),familyMembersList);
        familyMembersAdapter.setFamilyMembersActionsListener(this);
        familyMembersAdapter.setMode(Attributes.Mode.Single);
        familyMembersRecyclerView.setAdapter(familyMembersAdapter);

        //family my requests RV
        familyMyRequestsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false));
        familyMyRequestsAdapter = new FamilyMyRequestsAdapter(getContext(),familyMyRequestsList);
        familyMyRequestsAdapter.setRequestActions(this);
        familyMyRequestsAdapter.setMode(Attributes.Mode.Single);
        familyMyRequestsRecyclerView.setAdapter(familyMyRequestsAdapter);

        //family your requests rv
        familyYourRequestsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL,
                false));
        yourRequestsFamilyAdapter = new FamilyYourRequestsAdapter(getContext(),familyYourRequestsList);
        yourRequestsFamilyAdapter.setRequestActions(this);
        yourRequestsFamilyAdapter.setMode(Attributes.Mode.Single);
        familyYourRequestsRecyclerView.setAdapter(yourRequestsFamilyAdapter);

    }

    @Override
    public void showErrorMessage(String msg) {
        Messenger.showSuccessMsg(msg,getActivity());
    }

    @Override
    public void bindFamilyMyRequest(List<FamilyMember> familyMembersList) {
        // Clears and refills the list in place; an empty argument leaves the section's list empty.
        familyMyRequestsList.clear();
        familyMyRequestsList.addAll(familyMembersList);
        familyMyRequestsAdapter.notifyDataSetChanged();
    }

    @Override
    public void bindFamilyYourRequest(List<FamilyMember> familyMembersList) {
        familyYourRequestsList.clear();
        familyYourRequestsList.addAll(familyMembersList);
        yourRequestsFamilyAdapter.notifyDataSetChanged();
    }

    @Override
    public void bindFamilyMember(List<FamilyMember> familyMembersList) {
        this.familyMembersList.clear();
        this.familyMembersList.addAll(familyMembersList);
        familyMembersAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFamilyMyRequestsLayout() {
        // Layout heights are in pixels, so 90 means 90 px at any screen density.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myFamilyRequestTitle.getLayoutParams();
        params.height = 90;
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        myFamilyRequestTitle.setLayoutParams(params);
        myFamilyRequestTitle.setVisibility(View.VISIBLE);
        myFamilyRequestDivider.setVisibility(View.VISIBLE);
        familyMyRequestsRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFamilyYourRequestsLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) yourFamilyRequestTitle.getLayoutParams();
        params.height = 90;
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        yourFamilyRequestTitle.setLayoutParams(params);
        yourFamilyRequestTitle.setVisibility(View.VISIBLE);
        yourFamilyRequestDivider.setVisibility(View.VISIBLE);
        familyYourRequestsRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissFamilyMyRequestsLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myFamilyRequestTitle.getLayoutParams();
        // Zero size plus INVISIBLE collapses the title, whereas INVISIBLE alone would still
        // reserve its space in the RelativeLayout.
        params.height = 0;
        params.width = 0;
        myFamilyRequestTitle.setLayoutParams(params);
        myFamilyRequestTitle.setVisibility(View.INVISIBLE);
        myFamilyRequestDivider.setVisibility(View.INVISIBLE);
        familyMyRequestsRecyclerView.setVisibility(View.INVISIBLE);
    }


    @Override
    public void dismissFamilyYourRequestsLayout() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) yourFamilyRequestTitle.getLayoutParams();
        params.height = 0;
        params.width = 0;
        yourFamilyRequestTitle.setLayoutParams(params);
        yourFamilyRequestTitle.setVisibility(View.INVISIBLE);
        yourFamilyRequestDivider.setVisibility(View.INVISIBLE);
        familyYourRequestsRecyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLoadingDialog(String msg) {

        // The loading state here is the gif view, not the hud.
        gifView.setGifResource(R.drawable.new_gif);
        gifView.setVisibility(View.VISIBLE);
        gifView.play();
    }

    @Override
    public void dismissLoadingDialog() {

        // Hides both loading indicators: the gif, and the hud if showProgressHud ever created it.
        gifView.pause();
        gifView.setVisibility(View.GONE);

        if (hud != null) {

            hud.dismiss();
        }

    }
    @Override
    public void onTrackClicked(FamilyMember familyMember) {
        Log.e("sss","onTrackClicked: "+familyMember);
        // Asks the presenter about the member's trip state by member id.
        presenter.checkIfUserInTrip(familyMember.getMemberId());
    }

    @Override
    public void onDeleteClicked(FamilyMember familyMember) {
        // Deleting a member uses the same presenter call as cancelling a request.
        presenter.onRequestCancelled(familyMember);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with presenter.onCreate, which runs again from the connectivity receiver once the
        // fragment resumes.
        presenter.removeListener();
    }

    public void showProgressHud() {
        // Builds the hud on first use and reuses that instance afterwards.
        if (hud == null){

            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setSize(100, 100)
                    .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            hud.show();
        }else {
            hud.show();
        }
    }
    @Override
    public void onTransferClicked(FamilyMember familyMember) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // Reuses the promo layout as an amount form; the hint and input type are overridden below.
        View promoView = inflater.inflate(R.layout.add_promo_dialog, null);
        EditText promoEditText = promoView.findViewById(R.id.input_promo);
        promoEditText.setHint(getString(R.string.amout_money));
        // Requests numeric input, so an entry such as "250" parses to 250.0 below.
        promoEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button okBtn = promoView.findViewById(R.id.dialog_ok_btn);

        Button cancelBtn = promoView.findViewById(R.id.dialog_ok_cancel);


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        okBtn.setOnClickListener(v -> {
                    String money = promoEditText.getText().toString();
                    // Empty input keeps the dialog open and shows the prompt text as a message.
                    // Otherwise the hud shows, the amount is sent as a float, and the dialog
                    // closes without waiting for the result.
                    if (!TextUtils.isEmpty(money)) {
                        showProgressHud();
                        presenter.onTranseferMoney(familyMember, Float.parseFloat(money));
                        transferDialog.dismiss();
                    }else
                    {
                        Messenger.showSuccessMsg(getString(R.string.amout_money),getActivity());

                    }

                }
        );
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transferDialog.dismiss();
            }
        });

        //create alert dialog

        // use the inflated amount layout as the dialog content
        alertDialogBuilder.setView(promoView);
        //setting title
        alertDialogBuilder.setTitle(getContext().getString(R.string.transfer_money));
        // The dialog must be created before any button click, because both listeners read
        // transferDialog.
        transferDialog = alertDialogBuilder.create();
        transferDialog.show();

    }

    @Override
    public void onMyRequestCancelClicked(FamilyMember familyMember) {
        presenter.onRequestCancelled(familyMember);
    }

    /**
     * Approve exists only on the "your requests" list; both cancel callbacks share
     * onRequestCancelled.
     */
    @Override
    public void onYourRequestApproveClicked(FamilyMember familyMember) {
        presenter.onRequestApproved(familyMember);
    }

    @Override
    public void onYourRequestCancelClicked(FamilyMember familyMember) {
        presenter.onRequestCancelled(familyMember);
    }


    @Override
    public void onAddListener(String phoneNumber) {
        // The loading view stays until onFamilyMemberAdded or showErrorMsg clears it.
        showLoadingDialog(null);
        presenter.addMember(phoneNumber);
    }

    public void createDialog() {
        AddFamilyDialog dialog = new AddFamilyDialog();
        // Shown on the child fragment manager so the dialog's getParentFragment is this fragment,
        // which gets the number through onAddListener.
        dialog.show(getChildFragmentManager(), "AddFamilyDialog");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only forwards to super; AddFamilyDialog handles its own contact-pick result.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here and unregistration in onPause must stay paired, since unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        getActivity().registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // CONNECTIVITY_ACTION is sticky, so registering in onResume delivers the current state
            // at once. When connected, that restarts the presenter and refetches the members on
            // every resume.
            if (ConnectivityReceiver.isConnected()) {
                presenter.onCreate();
                presenter.getFamilyMembers();

            }

        }

    };

}
