/*
 * Abstract fragment that implements BaseView with toasts and a single progress dialog. Each
 * onStart calls initComponents and then initPresenter, so subclasses look up their views and wire
 * their presenter every time the fragment starts.
 */
package com.cydelor.user.android.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.cydelor.user.R;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, BaseView {

    private ProgressDialog progressDialog;

    public static final String TAG = "BaseFragment";

    @Override
    public void onStart() {
        super.onStart();
        initComponents();
        initPresenter();
    }


    protected abstract void initComponents();

    protected abstract void initPresenter();

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoadingDialog(String msg) {
        // While a dialog is up, later calls keep the first dialog and its message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field lets the next showLoadingDialog create a new dialog.
            progressDialog = null;
        }
    }

    protected View getChildView(int id) {
        // Valid only once the fragment's view exists, because getView is used directly.
        return getView().findViewById(id);
    }

    @Override
    public void showErrMsg(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNoInternetMsg() {
        Toast.makeText(getContext(), BaseApplication.getContext().getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show();

    }
}
