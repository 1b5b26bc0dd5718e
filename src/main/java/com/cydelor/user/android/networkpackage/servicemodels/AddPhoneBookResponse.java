package com.cydelor.user.android.networkpackage.servicemodels;

/**
 * The reply of SqlUser.asmx/AddPhoneBook: the usual status and message.
 */
public class AddPhoneBookResponse extends BaseResponse {
}
