/*
 * Runs one support chat screen. It reads the section and session ids from the launching intent,
 * has a presenter load the section name and message list, and sends text or image messages as chat
 * nodes through ChatFireRequests. A send goes through initialChatData, then an image upload if one
 * is attached, then setChatData, which writes the public chat node once per session before each
 * message detail node. Shared fields such as currentDate, imageFireUrl, selectedImageUri and
 * flagStartOrResumeSession carry state between these steps. Leaving with messages loaded offers
 * keeping the session locally or ending it, which marks it ENDED and may open the rating screen.
 */
package com.cydelor.user.android.features.Chat.view.activities;

import android.Manifest;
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
import android.view.Menu;
import android.view.MenuItem;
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
import com.kaopiz.kprogresshud.KProgressHUD;
import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseActivity;
import com.cydelor.user.android.utils.IntentUtil;
import com.cydelor.user.android.features.Chat.backend.ChatFireRequests;
import com.cydelor.user.android.features.Chat.localdatabasechat.DBKeepingSessions;
import com.cydelor.user.android.features.Chat.model.BaseChatNodeModel;
import com.cydelor.user.android.features.Chat.model.ConversationModel;
import com.cydelor.user.android.features.Chat.presenter.presenterimplementation.ConversationPresenterImpl;
import com.cydelor.user.android.features.Chat.serviceforchatnotifications.ChatNotificationService;
import com.cydelor.user.android.features.Chat.view.adapters.AdapterConversation;
import com.cydelor.user.android.features.Chat.view.interfaces.ChatConversationView;
import com.cydelor.user.android.localdatabase.RealmQueries;
import com.cydelor.user.android.networkpackage.NetworkModule;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.networkpackage.backendservices.ChatService;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;
import com.cydelor.user.android.services.GPSTracker;
import com.cydelor.user.android.utils.KeyboardUtil;
import com.cydelor.user.android.utils.Messenger;
import com.cydelor.user.android.utils.PermissionsUtils;
import com.cydelor.user.android.utils.PrefUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ConversationActivity extends BaseActivity implements ChatConversationView {
    @BindView(R.id.list_conversation_rv) RecyclerView conversations_Rv;
    @BindView(R.id.selected_image_btn) ImageButton imageSelectBtn;
    @BindView(R.id.image_send_btn) ImageButton imageToSendBtn;
    @BindView(R.id.chat_text_edt) EditText textToChatEdt;
    @BindView(R.id.bar_chat) ProgressBar generalLoadingView;

    /**
     * Intent extra keys read by the history and rating screens that this activity opens.
     */
    public static final String sectionKey = "sectionKey";
    public static final String sectionName = "sectionName";
    public static final String replierImage = "replierImage";
    public static final String sessionKey = "sessionKey";
    private RecyclerView.LayoutManager mLayoutManager;
    private AdapterConversation adapterConversation;
    private ConversationPresenterImpl conversationPresenter;
    private Uri selectedImageUri;
    /**
     * Request code for the camera capture, also passed as the permission request code before
     * opening the camera.
     */
    private static final int CAMERA_REQUEST = 1888;
    private SweetAlertDialog keepOrEndChatSweetAlert;
    private SweetAlertDialog selectImageChatSweetAlert;
    /**
     * URL of the uploaded image for the next message. It stays empty for text-only messages and is
     * reset after a successful write.
     */
    private String imageFireUrl = "";
    private int userSqlId;
    private String chatSectionId, chatSessionId, nameSection;
    /**
     * Set once a non-empty message list arrives; decides whether the Up button shows the keep/end
     * dialog or just goes back.
     */
    private boolean existChatData = false;
    private String userPhoto = "";
    private String textMessageChat = "";
    private String replierImageValue;
    /**
     * True once the session's public node has been written or the session is resumed, so
     * setChatData writes that node at most once.
     */
    private boolean flagStartOrResumeSession = false;
    private String typeOfComingChat, userName;
    private KProgressHUD hud;
    /**
     * Timestamp shared by the message node and the public node; initialChatData sets it before
     * either is written.
     */
    private Long currentDate;
    /**
     * Set by getMessageType when a message arrives; choosing End then sends the closing marker and
     * opens rating instead of just leaving.
     */
    private boolean problemSolved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_chat);
        ButterKnife.bind(this);
        setBackButtonEnabled(true);
        // Runs after ButterKnife.bind because getInitialData touches the bound image button.
        getInitialData();
    }

    @Override
    public void getInitialData() {
        // Builds the Retrofit chat service with the stored web service key and hands it to the
        // presenter.
        ChatService chatService = NetworkModule.provideRetrofit(this, PrefUtils.getWebServiceKeyPref(this)).create(ChatService.class);
        conversationPresenter = new ConversationPresenterImpl(this, this,chatService);
        adapterConversation = new AdapterConversation(this);
        mLayoutManager = new LinearLayoutManager(this);
        LoginContent loginData = RealmQueries.getCurrentUserData();
        userSqlId = loginData.getSqlId();
        // The launching intent must carry extras; these ids may be replaced in
        // checkComingTypeAndKeepingSession when a kept session is found.
        chatSessionId = getIntent().getExtras().getString("chatSessionId");
        chatSectionId = getIntent().getExtras().getString("chatSectionId");
        typeOfComingChat = getIntent().getExtras().getString("typeOfComingSection");
        userName = loginData.getFirstName()+ " " + loginData.getLastName();
        if (loginData.getProfileImage() != null)
            userPhoto = loginData.getProfileImage();
        // Starts the attach button with the plain attach icon; setDetailsChatNode restores it
        // after each send.
        imageSelectBtn.setImageResource(R.drawable.attach1600);
        checkComingTypeAndKeepingSession(chatSectionId);
    }

    @Override
    public void checkComingTypeAndKeepingSession(String sectionId) {
        // typeOfComingChat must be non-null, or equals throws; any value other than the two
        // handled ones leaves the flag false.
        if (typeOfComingChat.equals("sectionActivity")) {
            // Coming from the section screen, a locally kept session replaces both ids so the old
            // conversation resumes without writing a new public node; with none, the first send
            // creates one.
            DBKeepingSessions keepingSession = RealmQueries.getKeepingSession(sectionId);
            if (keepingSession != null) {
                chatSectionId = keepingSession.getSectionId();
                chatSessionId = keepingSession.getSessionId();
                flagStartOrResumeSession = true;
            }
        } else if (typeOfComingChat.equals("notifyMessage")) {
            // Coming from a notification, the stored notification record for the section is
            // cleared and the session counts as already started.
            RealmQueries.deleteNotificationSession(sectionId);
            flagStartOrResumeSession = true;
        }
        // Both loads run only after the ids are settled by the branches above.
        conversationPresenter.getSectionName(chatSectionId);
        conversationPresenter.getConversationsList(chatSectionId, chatSessionId);
    }

    @Override
    public void dialogKeepOrEndChat() {
        // Builds the keep/end dialog: the first callback keeps the session, the second ends it.
        keepOrEndChatSweetAlert = Messenger.cancellingCostWarning(this,
                getString(R.string.keeping_chat_title),
                getString(R.string.keeping_chat_content),
                getString(R.string.keepdata),
                getString(R.string.enddata),
                true,
                sweetAlertDialog -> {
                    showProgressHud();
                    DBKeepingSessions sessionKeeping = new DBKeepingSessions();
                    sessionKeeping.setSectionId(chatSectionId);
                    sessionKeeping.setSessionId(chatSessionId);
                    // The dialog and hud are dismissed right after this call, without waiting for
                    // the save to finish.
                    conversationPresenter.saveKeepingSession(sessionKeeping);
                    dismissEndOrKeepDialog();
                    dismissProgressHud();
                },
                sweetAlertDialog -> {
                    showProgressHud();
                    // Ending removes the local kept session, marks the public node ENDED and stops
                    // the end-status listener before deciding where to go.
                    conversationPresenter.deleteKeepingSession(chatSectionId);
                    conversationPresenter.updatePublicChatStatusNode("ENDED", chatSectionId, chatSessionId);
                    conversationPresenter.removeConversationListenerENDStatus(chatSectionId, chatSessionId);
                    // After a reply has arrived, a closing message with the text "ECD2018", the
                    // same text getMessageType checks for, is written, and rating opens only once
                    // that write succeeds.
                    if (problemSolved) {
                        ConversationModel chatConversationModel = new ConversationModel();
                        currentDate = System.currentTimeMillis();
                        chatConversationModel.setType("c");
                        chatConversationModel.setDate(currentDate);
                        chatConversationModel.setMediaUrl(imageFireUrl);
                        chatConversationModel.setSenderName(userName);
                        chatConversationModel.setSenderImage(userPhoto);
                        chatConversationModel.setStatus("undelivered");
                        chatConversationModel.setText("ECD2018");
                        ChatFireRequests.setChatConversationDetails(true, chatConversationModel, chatSectionId, chatSessionId, aVoid -> {
                            dismissLoadingDialog();
                            navigateToRateChat();
                        });
                    } else {
                        // With no reply received, the screen simply closes.
                        onBackPressed();
                        finish();
                    }
                    // These run straight after the branch, before the asynchronous closing write
                    // completes.
                    dismissEndOrKeepDialog();
                    dismissProgressHud();
                });
    }

    @Override
    public void onSessionKeepingSuccessfully() {
        dismissEndOrKeepDialog();
        // Starts ChatNotificationService and then closes this screen.
        startNotificationService();
        onBackPressed();
        finish();
    }

    @Override
    public void startNotificationService() {
        startService(new Intent(this, ChatNotificationService.class));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void showEndOrKeepDialog() {
        // The dialog is rebuilt on each call; its buttons are looked up after show() and restyled
        // white on red.
        dialogKeepOrEndChat();
        if (keepOrEndChatSweetAlert != null) {
            keepOrEndChatSweetAlert.show();
            Button btnPositive = keepOrEndChatSweetAlert.findViewById(R.id.confirm_button);
            Button btnNegative = keepOrEndChatSweetAlert.findViewById(R.id.cancel_button);
            btnPositive.setTextColor(ContextCompat.getColor(this, R.color.white));
            btnPositive.setBackground(ContextCompat.getDrawable(this, R.drawable.round_red_bg));
            btnNegative.setTextColor(ContextCompat.getColor(this, R.color.white));
            btnNegative.setBackground(ContextCompat.getDrawable(this, R.drawable.round_red_bg));
        }
    }

    @Override
    public void dismissEndOrKeepDialog() {
        if (keepOrEndChatSweetAlert != null) {
            keepOrEndChatSweetAlert.dismissWithAnimation();
        }
    }

    @Override
    public void getListOfConversations(ArrayList<ConversationModel> listConversationMsg) {
        // An empty list changes nothing, so existChatData keeps whatever value it already had.
        if (listConversationMsg.size() > 0) {
            existChatData = true;
            conversations_Rv.setLayoutManager(mLayoutManager);
            conversations_Rv.setItemAnimator(new DefaultItemAnimator());
            adapterConversation.updateChatList(listConversationMsg);
            conversations_Rv.setAdapter(adapterConversation);
            // Replaces the linear manager set above with a one-column vertical staggered grid; the
            // last manager set is the one used.
            conversations_Rv.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
            adapterConversation.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoadingDialog(String msg) {
        // The message argument is ignored; only the progress bar is shown.
        generalLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog() {
        generalLoadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showErrMsg(String errMsg) {
        Messenger.showErrorMsg(errMsg, this);
        dismissLoadingDialog();
    }

    @Override
    public void showNoInternetMsg() {
        Messenger.showErrorMsg(getString(R.string.network_verify), this);
        dismissLoadingDialog();
    }

    @Override
    public void getMessageType(List<String> replierImageAndText) {
        // Index 0 holds the replier image and index 1 the text, so the list needs at least two
        // entries; every call marks the problem solved.
        replierImageValue = replierImageAndText.get(0);
        problemSolved = true;
        // When the incoming text is the closing marker, this side closes too: it drops the kept
        // session, starts the notification service, stops listening and opens rating.
        if (replierImageAndText.get(1).equalsIgnoreCase("ECD2018")) {
            conversationPresenter.deleteKeepingSession(chatSectionId);
            dismissEndOrKeepDialog();
            startNotificationService();
            conversationPresenter.removeConversationListenerENDStatus(chatSectionId, chatSessionId);
            dismissLoadingDialog();
            navigateToRateChat();
        }
    }

    @Override
    public void dialogSelectingImageChat() {
        // The first callback opens the gallery and the second opens the camera.
        selectImageChatSweetAlert = Messenger.cancellingCostWarning(this,
                getString(R.string.image_capture_title),
                getString(R.string.image_capture_content),
                getString(R.string.gallerytext),
                getString(R.string.cameratext),
                true,
                sweetAlertDialog -> {
                    // The gallery opens only when requestPermission returns true; request code 1
                    // matches requestCodeGallery in onActivityResult.
                    if (PermissionsUtils.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 11, this))
                        startActivityForResult(IntentUtil.getGalleryIntent(), 1);
                },
                sweetAlertDialog -> {
                    if (PermissionsUtils.requestPermission(Manifest.permission.CAMERA, CAMERA_REQUEST, this)) {
                        // Clears any earlier pick so that only the captured photo is attached.
                        selectedImageUri = null;
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(cameraIntent, CAMERA_REQUEST);
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void showSelectedImageDialog() {
        dialogSelectingImageChat();
        if (selectImageChatSweetAlert != null) {
            selectImageChatSweetAlert.show();
            Button btnPositive = selectImageChatSweetAlert.findViewById(R.id.confirm_button);
            Button btnNegative = selectImageChatSweetAlert.findViewById(R.id.cancel_button);
            btnPositive.setTextColor(ContextCompat.getColor(this, R.color.white));
            btnPositive.setBackground(ContextCompat.getDrawable(this, R.drawable.round_red_bg));
            btnNegative.setTextColor(ContextCompat.getColor(this, R.color.white));
            btnNegative.setBackground(ContextCompat.getDrawable(this, R.drawable.round_red_bg));
        }
    }

    @Override
    public void dismissSelectedImageDialog() {
        if (selectImageChatSweetAlert != null) {
            selectImageChatSweetAlert.dismissWithAnimation();
        }
    }

    @OnClick(R.id.image_send_btn)
    void onSendClicked() {
        onSendBtnClicked();
    }

    @Override
    public void onSendBtnClicked() {
        initialChatData();
    }

    @Override
    public void setPublicChatDataNode() {
        // Coordinates stay 0, 0 when GPSTracker returns no location.
        double longitude = 0;
        double latitude = 0;
        GPSTracker mGPS = new GPSTracker(this);
        Location mLocation = mGPS.getLocation();
        if (mLocation != null) {
            LatLng latLng = new LatLng(mLocation.getLatitude(),
                    mLocation.getLongitude());
            latitude = latLng.latitude;
            longitude = latLng.longitude;
        }
        // The public node records the session as PENDING with the user id, date and position.
        BaseChatNodeModel chatBaseNodeModel = new BaseChatNodeModel();
        chatBaseNodeModel.setDate(currentDate);
        chatBaseNodeModel.setLatitude(latitude);
        chatBaseNodeModel.setLongitude(longitude);
        chatBaseNodeModel.setStatus("PENDING");
        chatBaseNodeModel.setUserId(String.valueOf(userSqlId));
        chatBaseNodeModel.setUserSta(1);
        chatBaseNodeModel.setUserToken("AN");
        // The support ticket is created only after the public node write succeeds; Integer.valueOf
        // throws NumberFormatException if the section id is not numeric.
        ChatFireRequests.setPublicChatData(true, chatBaseNodeModel, chatSectionId, chatSessionId, aVoid -> {
            conversationPresenter.setNewChatSupportTicket(chatSessionId, Integer.valueOf(chatSectionId),
                    StatusCodeConfiguration.CHAT_SUPPORT_TICKET_TYPE, userSqlId, StatusCodeConfiguration.CLIENT_TICKET_TYPE);
        });
    }

    @Override
    public void setDetailsChatNode() {
        // Builds the message node from the shared fields; imageFireUrl is empty for text-only
        // messages.
        ConversationModel chatConversationModel = new ConversationModel();
        chatConversationModel.setType("c");
        chatConversationModel.setDate(currentDate);
        chatConversationModel.setMediaUrl(imageFireUrl);
        chatConversationModel.setSenderName(userName);
        chatConversationModel.setSenderImage(userPhoto);
        chatConversationModel.setStatus("undelivered");
        chatConversationModel.setText(textMessageChat);
        ChatFireRequests.setChatConversationDetails(true, chatConversationModel, chatSectionId, chatSessionId,
                new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // On success the composer is reset: icon, text, image and URL are cleared,
                        // and Send is enabled and returned to full opacity by a zero-length
                        // animation kept with fillAfter.
                        imageSelectBtn.setImageResource(R.drawable.attach1600);
                        textToChatEdt.getText().clear();
                        selectedImageUri = null;
                        dismissLoadingDialog();
                        imageToSendBtn.setClickable(true);
                        imageFireUrl = "";
                        AlphaAnimation buttonClick = new AlphaAnimation(1.0F, 1.0F);
                        buttonClick.setDuration(0);
                        buttonClick.setFillAfter(true);
                        imageToSendBtn.startAnimation(buttonClick);
                    }
                }).addOnFailureListener(e -> {
                    // A failed write keeps the text and image for another try.
                    imageToSendBtn.setClickable(true);
                    // On failure the half-opacity animation is removed so the button looks enabled
                    // again.
                    imageToSendBtn.clearAnimation();
                    showErrMsg(getString(R.string.network_verify));
                });
    }

    @Override
    public void onUploadImageSuccessfully(String fireUrl) {
        // Stores the URL so that setDetailsChatNode attaches it to the message.
        imageFireUrl = fireUrl;
        setChatData();
    }

    @Override
    public void setChatData() {
        // The first send of a new session writes the public node first; the flag is set at once,
        // so later sends skip it even before that write's callback fires.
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
        // With no image and empty text, an error is shown and nothing is sent.
        if (selectedImageUri == null && textMessageChat.equals("")) {
            showErrMsg(getString(R.string.enterchatdat));
            dismissLoadingDialog();
        } else {
            // Send is disabled and dimmed to 0.5 opacity until the message write succeeds or
            // fails.
            imageToSendBtn.setClickable(false);
            AlphaAnimation buttonClick = new AlphaAnimation(0.5F, 0.5F);
            buttonClick.setDuration(0);
            buttonClick.setFillAfter(true);
            imageToSendBtn.startAnimation(buttonClick);
            // With an image, the upload runs first; the message is written once
            // onUploadImageSuccessfully receives the URL.
            if (selectedImageUri != null) {
                conversationPresenter.uploadSelectedImageToFireStorage(true, selectedImageUri, chatSectionId, chatSessionId, currentDate);
            } else {
                setChatData();
            }
        }
    }

    @Override
    public void navigateToHistoryChat() {
        Intent intent = new Intent(this, HistoryChatActivity.class);
        intent.putExtra(sectionKey, chatSectionId);
        // nameSection is null if the title has not been set yet.
        intent.putExtra(sectionName, nameSection);
        startActivity(intent);
    }

    @Override
    public void navigateToRateChat() {
        Intent intent = new Intent(this, RateChatActivity.class);
        intent.putExtra(sectionKey, chatSectionId);
        intent.putExtra(sessionKey, chatSessionId);
        intent.putExtra(sectionName, nameSection);
        intent.putExtra(replierImage, replierImageValue);
        // CLEAR_TOP together with finish() removes this screen, so going back from rating does not
        // return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void setSectionNameInActionBar(String displayName) {
        getSupportActionBar().setTitle(displayName);
        nameSection = displayName;
    }

    @Override
    public void showProgressHud() {
        // The hud is created once and reused on later calls.
        if (hud == null) {
            hud = KProgressHUD.create(this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setSize(100, 100);
            hud.show();
        } else {
            hud.show();
        }
    }

    @Override
    public void dismissProgressHud() {
        if (hud != null) {
            hud.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the gallery request code used in dialogSelectingImageChat.
        final int requestCodeGallery = 1;
        if (requestCode == requestCodeGallery) {
            if (resultCode == RESULT_OK) {
                selectedImageUri = data.getData();
                if (selectedImageUri != null) {
                    dismissSelectedImageDialog();
                    imageSelectBtn.setImageURI(selectedImageUri);
                }
            }
        } else if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // Saving the photo needs write permission; if it is not yet granted, this capture
            // result is dropped.
            if (PermissionsUtils.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 10, this)) {
                // With no output Uri given to ACTION_IMAGE_CAPTURE, the camera returns a small
                // bitmap in the "data" extra.
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                dismissSelectedImageDialog();
                selectedImageUri = getImageUri(this, photo);
                imageSelectBtn.setImageURI(selectedImageUri);
            }
        }
    }

    // Saves the captured bitmap to the media store and returns its content Uri, or null when
    // insertImage fails and returns null.
    public Uri getImageUri(Context context, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), inImage,
                "Title", null);
        return path != null ? Uri.parse(path) : null;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.selected_image_btn)
    void onPhotoClick() {
        // Shows the gallery/camera choice, then checks storage permission.
        showSelectedImageDialog();
        checkAndroidVersion();
    }

    public void checkAndroidVersion() {
        String[] PERMISSIONS = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA
        };

        // Only WRITE_EXTERNAL_STORAGE is checked; if it is missing, all three permissions are
        // requested with code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!hasPermissions(this, PERMISSIONS[0])) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, 0);
            }
        }
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Below Android M, or with null arguments, the method returns true without checking; it
        // also returns true for an empty list.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.histrorychat, menu);
        menu.findItem(R.id.hist_chat).setIcon(R.drawable.iconhisorty);
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up with loaded messages asks whether to keep or end the session; otherwise it
                // just goes back, and either way returns true without calling super.
                if (existChatData) {
                    showEndOrKeepDialog();
                } else {
                    onBackPressed();
                }
                return true;
            case R.id.hist_chat:
                // The history item breaks out of the switch and falls through to super.
                navigateToHistoryChat();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The end-status listener is removed when the screen is destroyed, whichever way it
        // closed.
        conversationPresenter.removeConversationListenerENDStatus(chatSectionId, chatSessionId);
    }
}
