/*
 * Sends a chat support rating to the web service and reacts to the answer.
 * setRateDetailsToWebService shows a loading dialog and enqueues the Retrofit call so it runs off
 * the calling thread. The callback then either moves to the section screen or shows an error.
 */
package com.cydelor.user.android.features.Chat.presenter.presenterimplementation;

import android.content.Context;

import com.cydelor.user.R;
import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.Chat.presenter.presenterinterface.ChatRatePresenter;
import com.cydelor.user.android.features.Chat.view.interfaces.ChatRateView;
import com.cydelor.user.android.networkpackage.StatusCodeConfiguration;
import com.cydelor.user.android.networkpackage.backendservices.ChatService;
import com.cydelor.user.android.networkpackage.servicemodels.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatRatePresenterImpl implements ChatRatePresenter {

    private ChatRateView chatRateView;
    /**
     * This Retrofit service is supplied by the caller, and this class only calls setChatSupportRat
     * on it.
     */
    private ChatService chatService;

    /**
     * The view must implement ChatRateView, or setView throws ClassCastException. It must also be
     * a Context, which the error message of a failed answer is read from.
     */
    public ChatRatePresenterImpl(BaseView baseView, ChatService chatService) {
        setView(baseView);
        this.chatService = chatService;
    }

    @Override
    public void setView(BaseView view) {
        chatRateView = (ChatRateView) view;
    }

    @Override
    public void setRateDetailsToWebService(int ticketSqlId,
                                           int rating,
                                           String message) {
        chatRateView.showLoadingDialog(null);
        // enqueue returns at once. onResponse or onFailure runs later, which on Android is the
        // main thread by Retrofit's default.
        chatService.setChatSupportRat(ticketSqlId, rating, message)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Only status 200 navigates. Any other status, or an HTTP error with no
                        // body, closes the dialog with an error message.
                        if (response.body() != null && response.body().getStatus() == StatusCodeConfiguration.SUCCESS_REQUEST) {
                            chatRateView.dismissLoadingDialog();
                            chatRateView.navigateToSectionScreen();
                        } else {
                            chatRateView.dismissLoadingDialog();
                            chatRateView.showErrMsg(((Context) chatRateView).getString(R.string.error_occurred));
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // A network or conversion failure lands here rather than in onResponse and
                        // passes null to showErrMsg.
                        chatRateView.showErrMsg(null);
                    }
                });
    }
}
