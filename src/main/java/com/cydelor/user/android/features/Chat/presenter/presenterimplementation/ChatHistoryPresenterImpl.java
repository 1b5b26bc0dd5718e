/*
 * Fetches the current user's chat session dates in a section and gives the view a list with
 * readable dates. Each entry arrives with a millisecond timestamp as text. The callback parses it,
 * formats it with DATE_FORMAT through convertTimeStampToDateFormat, and pairs it with the
 * unchanged session reference. removeListenerSessionsDates detaches the listener for the same
 * section id.
 */
package com.cydelor.user.android.features.Chat.presenter.presenterimplementation;

import com.cydelor.user.android.base.BaseView;
import com.cydelor.user.android.features.Chat.backend.ChatFireRequests;
import com.cydelor.user.android.features.Chat.model.ChatHistoryModel;
import com.cydelor.user.android.features.Chat.presenter.presenterinterface.ChatHistoryPresenter;
import com.cydelor.user.android.features.Chat.view.interfaces.ChatHistoryView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ChatHistoryPresenterImpl implements ChatHistoryPresenter {

    private ChatHistoryView chatHistoryView;
    /**
     * hh is the 12-hour field and a the AM/PM marker, so 14:07:09 formats as 02:07:09 PM.
     */
    public static String DATE_FORMAT = "yyyy/MM/dd hh:mm:ss a";
    /**
     * These scratch values are reused by each loop iteration in the sessions callback, so
     * afterwards they hold the most recent entry's values.
     */
    private Long dateSession;
    private String dateSessionFormat;

    public ChatHistoryPresenterImpl(BaseView baseView) {
        setView(baseView);
    }

    @Override
    public void setView(BaseView view) {
        chatHistoryView = (ChatHistoryView) view;
    }

    @Override
    public void getSessionsDates(String chatSectionId) {
        chatHistoryView.showLoadingDialog(null);
        ChatFireRequests.getSessionsDatesOfCurrentUser(chatSectionId,
                sessionsDates -> {
                    // A fresh list is built on each callback, so repeated callbacks do not add to
                    // earlier results.
                    ArrayList<ChatHistoryModel> historyModelsList = new ArrayList<>();
                    if (sessionsDates != null && sessionsDates.size() > 0) {
                        for (ChatHistoryModel session : sessionsDates) {
                            // Throws NumberFormatException if the text is not a whole number. For
                            // example, "60000" parses to 60000 ms, but "60.5" fails.
                            dateSession = Long.parseLong(session.getDateHistory());
                            dateSessionFormat = convertTimeStampToDateFormat(dateSession,
                                    DATE_FORMAT);
                            historyModelsList.add(new ChatHistoryModel(dateSessionFormat,
                                    session.getReferenceOfSessions()));
                        }
                        chatHistoryView.onSessionsReceived(historyModelsList);
                    } else {
                        chatHistoryView.showMessage(null);
                    }
                },
                error -> {
                    chatHistoryView.onErrorOccurred();
                });
    }

    @Override
    public void removeListenerSessionsDates(String chatSectionId) {
        ChatFireRequests.removeListenerSessionsDates(chatSectionId);
    }

    @Override
    public String convertTimeStampToDateFormat(Long time, String fmt) {
        // A new formatter is built on each call. The formatter and Calendar.getInstance use the
        // device's default locale and time zone, so the same timestamp can format differently on
        // two devices.
        SimpleDateFormat sdf = new SimpleDateFormat(fmt);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        return sdf.format(cal.getTime());
    }
}
