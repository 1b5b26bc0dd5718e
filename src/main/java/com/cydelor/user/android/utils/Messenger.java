/*
 * Wraps SweetAlertDialog construction so screens get error, success and warning alerts in one
 * call. Each method builds a fresh dialog and keeps no reference to it, so dismissing it or
 * showing it again stays with the caller.
 */
package com.cydelor.user.android.utils;

import android.app.Activity;
import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The app's alerts. The show methods show at once; the others give the dialog for the caller to
 * show when it needs it.
 */
public class Messenger {

    /**
     * Takes an activity because the dialog is shown at once and needs a window to attach to.
     */
    public static void showErrorMsg(String msg, Activity activity) {
        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                .setContentText(msg)
                .show();
    }

    public static void showSuccessMsg(String msg, Activity activity) {
        new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE)
                .setContentText(msg)
                .show();
    }

    /**
     * showCancel decides whether a cancel button appears beside the confirm button labelled
     * confirmText; onConfirm receives the dialog it was clicked in.
     */
    public static SweetAlertDialog getWarningDialogInstance(Context context, String title, String content, String confirmText,
                                                            boolean showCancel, SweetAlertDialog.OnSweetClickListener onConfirm) {
        return new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText(confirmText)
                .showCancelButton(showCancel)
                .setConfirmClickListener(onConfirm);
    }

    /**
     * Works like the warning builder, but the caller picks the dialog kind through sweetType, one
     * of SweetAlertDialog's type constants, and the confirm label keeps the library's default.
     */
    public static SweetAlertDialog getGeneralWarningDialogInstance(Context context, String title, String msg, boolean showCancel,
                                                                   SweetAlertDialog.OnSweetClickListener onConfirm, int sweetType) {
        return new SweetAlertDialog(context, sweetType)
                .setTitleText(title)
                .setContentText(msg)
                .showCancelButton(showCancel)
                .setConfirmClickListener(onConfirm);
    }

    /**
     * A warning that sets only the title, the content and the confirm listener, leaving the button
     * labels and the cancel button at the library's defaults.
     */
    public static SweetAlertDialog SweetConfirmAlertShow(Context context, SweetAlertDialog.OnSweetClickListener onConfirm,
                                                         String title, String content) {
        return new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmClickListener(onConfirm);
    }

    /**
     * The only builder that sets both button labels and a cancel listener, so a screen can act on
     * either choice; onCancel can fire only when showCancel makes the button visible.
     */
    public static SweetAlertDialog cancellingCostWarning(Context context, String title, String content, String confirmText,
                                                         String cancelText, boolean showCancel,
                                                         SweetAlertDialog.OnSweetClickListener onConfirm,
                                                         SweetAlertDialog.OnSweetClickListener onCancel) {
        return new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .showCancelButton(showCancel)
                .setConfirmClickListener(onConfirm)
                .setCancelClickListener(onCancel);
    }
}
