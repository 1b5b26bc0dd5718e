/*
 * Retrofit form POSTs for support chat: one opens a ticket and returns a ChatSupportResponse, and
 * the other sends a rating and comment for a ticket.
 */
package com.cydelor.user.android.networkpackage.backendservices;

import com.cydelor.user.android.networkpackage.servicemodels.BaseResponse;
import com.cydelor.user.android.networkpackage.servicemodels.chatmodel.ChatSupportResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChatService {

    /**
     * The ticket is identified here by the int TicketSn, whereas setNewChatSupportTicket sends
     * ticketId as a String.
     */
    @FormUrlEncoded
    @POST("/SqlUser.asmx/ChatSupportRat")
    Call<BaseResponse> setChatSupportRat(@Field("TicketSn") int ticketSn, @Field("rat") int rat,@Field("comment") String comment);

    @FormUrlEncoded
    @POST("/SqlUser.asmx/NewChatSupportTicket")
    Call<ChatSupportResponse> setNewChatSupportTicket(@Field("ticketId") String ticketId, @Field("chatSectionsId") int chatSectionsId, @Field("ticketType") int ticketType,
                                                      @Field("clientId") int clientId, @Field("clientType") int clientType);
}
