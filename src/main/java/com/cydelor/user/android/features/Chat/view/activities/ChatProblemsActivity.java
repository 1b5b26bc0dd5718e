/*
 * Support chat screen for two problem cases, chosen by the section key extra ("Block" or
 * "DifferentMac"). The user sends text, or an image from the gallery or camera, into a
 * conversation handled by ChatProblemPresenterImpl. On start it reads the logged-in user from
 * Realm and reuses a kept problem session for that section if one exists. It then asks the
 * presenter for the messages and for the solved status. A send runs initialChatData, then (after
 * any image upload, through onUploadImageSuccessfully) setChatData, which writes the public
 * session node once and then a message node. When the status becomes ENDED, navigateToMainScreen
 * detaches listeners, deletes the kept session and returns to MainActivity.
 */
package com.cydelor.user.android.features.Chat.view.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.utils.IntentUtil;
import com.cydelor.user.android.features.Chat.backend.ChatFireRequests;
import com.cydelor.user.android.features.Chat.localdatabasechat.DBKeepingProblemsSessions;
import com.cydelor.user.android.features.Chat.model.BaseChatNodeModel;
import com.cydelor.user.android.features.Chat.model.ConversationModel;
import com.cydelor.user.android.features.Chat.presenter.presenterimplementation.ChatProblemPresenterImpl;
import com.cydelor.user.android.features.Chat.view.adapters.AdapterConversation;
import com.cydelor.user.android.features.Chat.view.interfaces.ChatProblemView;
import com.cydelor.user.android.features.main.tripsession.view.activities.MainActivity;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;
import com.cydelor.user.android.services.GPSTracker;
import com.cydelor.user.android.utils.KeyboardUtil;
import com.cydelor.user.android.utils.Messenger;
import com.cydelor.user.android.utils.PermissionsUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class ChatProblemsActivity extends BaseActivity implements ChatProblemView {
    @BindView(R.id.list_conversation_rv)
    RecyclerView conversations_Rv;
    @BindView(R.id.selected_image_btn)
    ImageButton imageSelectBtn;
    @BindView(R.id.image_send_btn)
    ImageButton imageToSendBtn;
    @BindView(R.id.chat_text_edt)
    EditText textToChatEdt;
    @BindView(R.id.bar_chat)
    ProgressBar generalLoadingView;


    /**
     * Used both as the camera permission request code and as the camera activity's request code;
     * gallery picks use the literal code 1 instead.
     */
    private static final int CAMERA_REQUEST = 1888;
    /**
     * Request code for the grouped permission request in checkAndroidVersion.
     */
    private static final int PERMISSIONS_REQUEST = 0;
    private SweetAlertDialog selectImageChatSweetAlert;
    private ChatProblemPresenterImpl chatProblemPresenter;
    private AdapterConversation adapterConversation;
    private RecyclerView.LayoutManager mLayoutManager;
    private Uri selectedImageUri;
    /**
     * The two ids come from the intent and may be replaced by a kept session's ids. imageFireUrl
     * holds the uploaded image URL for the next message and goes back to "" after a successful
     * write. textMessageChat is the text captured at send time.
     */
    private String chatSectionId, chatSessionId, imageFireUrl = "", userName, userPhoto = "", textMessageChat = "";
    /**
     * Taken once per send, so the image upload, the public node and the message node all carry the
     * same timestamp.
     */
    private Long currentDate;
    private int userSqlId;
    private LoginContent loginData;
    /**
     * True once the public session node exists, either because a kept session was found or because
     * this screen wrote one. setChatData uses it to write that node only once.
     */
    private boolean flagStartOrResumeSession = false;
    /**
     * Stays null unless the section key is exactly one of the two problem constants and Realm has
     * a kept session for it.
     */
    private DBKeepingProblemsSessions dbKeepingProblemsSessions;
    public static final String sessionKey = "sessionKey";
    public static final String sectionKey = "sectionKey";
    /**
     * Both values are used as the section key extra itself and as the Realm key for the kept
     * problem session.
     */
    public static final String sectionUserBlock = "Block";
    public static final String sectionDifferentMac = "DifferentMac";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_problem);
        setBackButtonEnabled(false);
        // Views must be bound before getInitialData, which sets the attach button's image.
        ButterKnife.bind(this);
        getInitialData();
    }

    @Override
    public void onBackPressed() {
    }

    @OnClick(R.id.image_send_btn)
    void onSendClicked() { onSendBtnClicked(); }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.selected_image_btn)
    void onPhotoClick() {
        // The picker dialog opens and the grouped permission check runs at the same time, so the
        // system permission prompt can appear over the dialog.
        showSelectedImageDialog();
        checkAndroidVersion();
    }

    @Override
    public void showMessage(String message) {
        dismissLoadingDialog();
    }

    @Override
    public void showLoadingDialog(String msg) { generalLoadingView.setVisibility(View.VISIBLE); }

    @Override
    public void dismissLoadingDialog() { generalLoadingView.setVisibility(View.INVISIBLE); }

    @Override
    public void showErrMsg(String errMsg) {
        Messenger.showErrorMsg(errMsg, this);
        dismissLoadingDialog();
    }

    @Override
    public void showNoInternetMsg() {
    }

    @Override
    public void getInitialData() {
        chatProblemPresenter = new ChatProblemPresenterImpl(this, this);
        adapterConversation = new AdapterConversation(this);
        mLayoutManager = new LinearLayoutManager(this);
        loginData = RealmQueries.getCurrentUserData();
        userSqlId = loginData.getSqlId();
        chatSectionId = getIntent().getExtras().getString(sectionKey);
        chatSessionId = getIntent().getExtras().getString(sessionKey);
        userName = loginData.getFirstName() + " " + loginData.getLastName();
        // userPhoto stays "" when the user has no profile image, so messages then carry an empty
        // sender image.
        if (loginData.getProfileImage() != null) {
            userPhoto = loginData.getProfileImage();
        }
        imageSelectBtn.setImageResource(R.drawable.attach1600);
        checkComingTypeAndKeepingSession(chatSectionId);
    }

    @Override
    public void checkComingTypeAndKeepingSession(String sectionKey) {
        if (sectionKey.equals(sectionUserBlock)){
            setSectionNameInActionBar(getString(R.string.BlockScreen));
            dbKeepingProblemsSessions = RealmQueries.getChatProblemSessions(sectionUserBlock);
        } else if(sectionKey.equals(sectionDifferentMac)) {
            setSectionNameInActionBar(getString(R.string.macScreen));
            dbKeepingProblemsSessions = RealmQueries.getChatProblemSessions(sectionDifferentMac);
        }
        if(dbKeepingProblemsSessions != null){
            chatSectionId = dbKeepingProblemsSessions.getSectionId();
            chatSessionId = dbKeepingProblemsSessions.getSessionId();
            flagStartOrResumeSession = true;
        }
        // Both requests run after any override, so they use the kept session's ids when one
        // exists.
        chatProblemPresenter.getConversationsList(chatSectionId, chatSessionId);
        chatProblemPresenter.getStatusOfChatIfProblemSolved(chatSectionId, chatSessionId);
    }

    @Override
    public void onSupporterEndingChat(String status) {
        // Only the exact status ENDED closes the chat, as the end marker does.
        if (status.equals("ENDED")) {
            navigateToMainScreen();
        }
    }

    @Override
    public void setSectionNameInActionBar(String sectionName) {
        getSupportActionBar().setTitle(sectionName);
    }

    @Override
    public void getListOfConversations(ArrayList<ConversationModel> conversationModels) {
        // An empty list leaves the RecyclerView as it was. A non-empty list is handed to the
        // adapter in full, each time.
        if (conversationModels.size() > 0) {
            conversations_Rv.setLayoutManager(mLayoutManager);
            conversations_Rv.setItemAnimator(new DefaultItemAnimator());
            adapterConversation.updateChatList(conversationModels);
            conversations_Rv.setAdapter(adapterConversation);
            // A one-span vertical staggered grid replaces the linear manager set above, and a new
            // instance is created on every call.
            conversations_Rv.setLayoutManager(new StaggeredGridLayoutManager(1, LinearLayoutManager.VERTICAL));
            adapterConversation.notifyDataSetChanged();
        }
    }

    @Override
    public void dialogSelectingImageChat() {
        selectImageChatSweetAlert = Messenger.cancellingCostWarning(this, getString(R.string.image_capture_title), getString(R.string.image_capture_content),
                getString(R.string.gallerytext), getString(R.string.cameratext), true,
                view -> {
                    if (PermissionsUtils.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 11, this)) {
                        // Request code 1 is the one matched for gallery results in
                        // onActivityResult.
                        startActivityForResult(IntentUtil.getGalleryIntent(), 1);
                    }
                },
                view -> {
                    if (PermissionsUtils.requestPermission(Manifest.permission.CAMERA, CAMERA_REQUEST, this)) {
                        // Clearing the previous pick means a cancelled camera capture leaves no
                        // image to send.
                        selectedImageUri = null;
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, CAMERA_REQUEST);
                    }
                }
        );
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void showSelectedImageDialog() {
        dialogSelectingImageChat();
        if (selectImageChatSweetAlert != null) {
            // The buttons are looked up and restyled only after show(), since the dialog's content
            // views are created when it is first shown.
            selectImageChatSweetAlert.show();
            Button btn = selectImageChatSweetAlert.findViewById(R.id.confirm_button);
            Button cancelBtn = selectImageChatSweetAlert.findViewById(R.id.cancel_button);
            btn.setTextColor(ContextCompat.getColor(this, R.color.white));
            btn.setBackground(ContextCompat.getDrawable(this, R.drawable.round_red_bg));
            cancelBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
            cancelBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.round_red_bg));
        }
    }

    @Override
    public void dismissSelectedImageDialog() {
        // Guarded because the dialog field is null until a picker has been built.
        if (selectImageChatSweetAlert != null) {

            selectImageChatSweetAlert.dismiss();
        }
    }

    @Override
    public void onSendBtnClicked() {
        initialChatData();
    }

    /**
     * Location falls back to 0, 0 when GPSTracker has no fix. The node is written with status
     * PENDING and the user's SQL id as a string. Only after the write succeeds is the section and
     * session saved as a kept problem session, so that reopening this screen resumes the same
     * session.
     */
    @Override
    public void setPublicChatDataNode() {
        double latitude = 0;
        double longitude = 0;
        GPSTracker gpsTracker = new GPSTracker(ChatProblemsActivity.this);
        Location location = gpsTracker.getLocation();
        if (location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            latitude = latLng.latitude;
            longitude = latLng.longitude;
        }
        BaseChatNodeModel baseChatNodeModel = new BaseChatNodeModel();
        baseChatNodeModel.setDate(currentDate);
        baseChatNodeModel.setLatitude(latitude);
        baseChatNodeModel.setLongitude(longitude);
        baseChatNodeModel.setStatus("PENDING");
        baseChatNodeModel.setUserId(String.valueOf(userSqlId));
        baseChatNodeModel.setUserSta(1);
        baseChatNodeModel.setUserToken("AN");

        ChatFireRequests.setPublicChatData(false, baseChatNodeModel, chatSectionId, chatSessionId, new OnSuccessListener() {
            @Override
            public void onSuccess(Object o) {
                DBKeepingProblemsSessions dBKeepingProblemsSessions = new DBKeepingProblemsSessions();
                dBKeepingProblemsSessions.setSectionId(chatSectionId);
                dBKeepingProblemsSessions.setSessionId(chatSessionId);
                chatProblemPresenter.saveKeepingSession(dBKeepingProblemsSessions);
            }
        });

    }

    @Override
    public void setDetailsChatNode() {
        ConversationModel conversationModel = new ConversationModel();
        conversationModel.setType("c");
        conversationModel.setDate(currentDate);
        conversationModel.setMediaUrl(imageFireUrl);
        conversationModel.setSenderName(userName);
        conversationModel.setSenderImage(userPhoto);
        conversationModel.setStatus("undelivered");
        conversationModel.setText(textMessageChat);

        ChatFireRequests.setChatConversationDetails(false, conversationModel, chatSectionId,
                chatSessionId, new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object o) {
                        imageSelectBtn.setImageResource(R.drawable.attach1600);
                        textToChatEdt.getText().clear();
                        selectedImageUri = null;
                        dismissLoadingDialog();
                        imageToSendBtn.setClickable(true);
                        imageFireUrl = "";
                        // A zero-duration animation with fillAfter holds the button at full alpha,
                        // undoing the 0.5 dim applied in initialChatData.
                        AlphaAnimation alphaAnimation1 = new AlphaAnimation(1F, 1F);
                        alphaAnimation1.setDuration(0);
                        alphaAnimation1.setFillAfter(true);
                        imageToSendBtn.startAnimation(alphaAnimation1);
                    }
                }).addOnFailureListener(e -> {
                    // A failed write keeps the text and image for another try.
                    imageToSendBtn.setClickable(true);
                    imageToSendBtn.clearAnimation();
                    showErrMsg(getString(R.string.network_verify));
                });
    }

    @Override
    public void onUploadImageSuccessfully(String urlImage) {
        imageFireUrl = urlImage;
        setChatData();
    }

    @Override
    public void setChatData() {
        Log.e("zz2", "setChatData: " + flagStartOrResumeSession);
        if (!flagStartOrResumeSession) {
            setPublicChatDataNode();
            flagStartOrResumeSession = true;
        }
        setDetailsChatNode();
    }

    @Override
    public void initialChatData() {
        showLoadingDialog(null);
        KeyboardUtil.dismissKeyboard(this);
        currentDate = System.currentTimeMillis();
        textMessageChat = textToChatEdt.getText().toString();
        if (selectedImageUri == null && textMessageChat.equals("")) {
            showErrMsg(getString(R.string.enterchatdat));
            dismissLoadingDialog();
            return;
        } else {
            // The send button stays unclickable until the message write succeeds or fails, which
            // blocks duplicate sends while one is in flight.
            imageToSendBtn.setClickable(false);
            AlphaAnimation alphaAnimation1 = new AlphaAnimation(0.50F, 0.50F);
            alphaAnimation1.setDuration(0);
            alphaAnimation1.setFillAfter(true);
            imageToSendBtn.startAnimation(alphaAnimation1);
            if (selectedImageUri != null) {
                chatProblemPresenter.uploadSelectedImageToFireStorage(false, selectedImageUri, chatSectionId, chatSessionId, currentDate);
            } else {
                Log.e("zz2", "initialChatData: ");
                setChatData();
            }
        }
    }

    @Override
    public void navigateToMainScreen() {
        chatProblemPresenter.removeConversationListenerENDStatus(chatSectionId, chatSessionId);
        chatProblemPresenter.removeListenerChatProblemStatus(chatSectionId, chatSessionId);
        chatProblemPresenter.deleteKeepingSession(chatSectionId);
        Intent intent = new Intent(ChatProblemsActivity.this, MainActivity.class);
        intent.putExtra("from_chat_problem", "problem_solved");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                selectedImageUri = data.getData();
                if (selectedImageUri != null) {
                    dismissSelectedImageDialog();
                    imageSelectBtn.setImageURI(selectedImageUri);
                }
            }
        } else if (requestCode == CAMERA_REQUEST) {
            if (resultCode == RESULT_OK) {
                if (PermissionsUtils.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 10, this)) {
                    Bitmap photo = (Bitmap) data.getExtras().get("data");
                    dismissSelectedImageDialog();
                    selectedImageUri = getImageUri(this, photo);
                    imageSelectBtn.setImageURI(selectedImageUri);
                }
            }
        }

    }

    /**
     * Saves the bitmap to the shared image store and returns its Uri, or null when insertImage
     * fails and returns null.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path != null ? Uri.parse(path) : null;
    }


    /**
     * Asks for all three permissions together under code PERMISSIONS_REQUEST, but checks only the
     * first one, write storage.
     */
    public void checkAndroidVersion() {
        String[] PERMISSIONS = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !hasPermissions(this, PERMISSIONS[0])) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSIONS_REQUEST);
        }
    }

    /**
     * Returns true below Android M, or when context or permissions is null. Otherwise it returns
     * false at the first permission not granted, and true if all are granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        chatProblemPresenter.removeConversationListenerENDStatus(chatSectionId, chatSessionId);
    }

}
