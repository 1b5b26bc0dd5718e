/*
 * Collects a phone number for a new family member in a dialog and hands it to the parent fragment.
 * onCreateDialog inflates the layout, binds its views and click handlers with ButterKnife, and
 * wraps the layout in a plain Dialog. The picker button reads every phone row from the device
 * contacts provider and opens ContactsActivity with that list under request code 1.
 * onActivityResult then copies a returned "number" extra into the input field. A non-empty number
 * goes to the parent fragment through AddMember, so the dialog has to be shown from a fragment
 * that implements that interface.
 */
package com.cydelor.user.android.features.family.view.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.ContactsContract;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.cydelor.user.R;
import com.cydelor.user.android.features.family.model.Contact;
import com.cydelor.user.android.features.family.view.activities.ContactsActivity;
import com.cydelor.user.android.features.family.view.interfaces.AddMember;
import com.cydelor.user.android.utils.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

public class AddFamilyDialog extends DialogFragment {

    /**
     * Receives the entered number; set in onAttach from the parent fragment.
     */
    AddMember addMember;
    Context context;
    @BindView(R.id.phone_input_layout)
    TextInputLayout phoneInputLayout;
    @BindView(R.id.mobile_edit_txt)
    EditText phoneEt;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    View dialogView;
    Dialog dialog;
    private KProgressHUD hud;


    public AddFamilyDialog() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException unless the dialog was shown through the child
        // fragment manager of a fragment that implements AddMember. With no parent fragment the
        // field ends up null.
        addMember = (AddMember) getParentFragment();
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setSize(100, 100)
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialogView = getActivity().getLayoutInflater().inflate(R.layout.add_family_member_dialog, null);
        // Binding must come before intializeDialog and before any click, because the handlers read
        // phoneEt and phoneInputLayout.
        ButterKnife.bind(this, dialogView);
        intializeDialog();
        return dialog;
    }

    public void intializeDialog() {
        dialog = new Dialog(getActivity());
        dialog.setContentView(dialogView);
        // The transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    @OnClick(R.id.button_add)
    public void addMember() {
        String phoneNumber = phoneEt.getText().toString();
        // Only an empty string is rejected, so a value of spaces passes and is forwarded
        // unchanged. On rejection the dialog stays open and shows the error.
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneInputLayout.setError(getString(R.string.required));
        } else {
            KeyboardUtil.dismissKeyboard(getActivity());
            addMember.onAddListener(phoneNumber);
            // The dialog is cancelled only after the parent has received the number.
            dialog.cancel();
        }
    }

    @OnClick(R.id.button_cancel)
    public void cancelDialog() {
        dialog.cancel();
    }


    @OnClick(R.id.get_contacts_iv)
    public void getContects() {
        hud.show();
        // Contacts are read synchronously on the calling thread, between showing and dismissing
        // the hud.
        List<Contact> listContacts = getContacts();
        hud.dismiss();
        Intent intent = new Intent(getActivity(), ContactsActivity.class);
        // The cast holds because getContacts always builds an ArrayList.
        intent.putParcelableArrayListExtra("contacts", (ArrayList<? extends Parcelable>) listContacts);
        // Request code 1 is the value that onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    /**
     * Returns one Contact per phone row, so a person with two numbers appears twice. Rows missing
     * a name or a number are skipped, and an empty provider yields an empty list.
     */
    public List<Contact> getContacts() {
        List<Contact> list = new ArrayList<>();
        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
        String[] projection = new String[]
                {
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER,
                };
        String PHONE_NUMBER = ContactsContract.CommonDataKinds.Phone.NUMBER;
        String DISPLAY_NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
        // No selection, arguments or sort order are given, so every phone row comes back in
        // provider order.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        final int numberIndex = cursor.getColumnIndex(PHONE_NUMBER);
        final int nameIndex = cursor.getColumnIndex(DISPLAY_NAME);
        if (cursor.moveToFirst())
            do {
                String name = null;
                String value = null;
                name = cursor.getString(nameIndex);
                value = cursor.getString(numberIndex);
                if (name != null && value != null)
                    list.add(new Contact(
                            name,
                            value

                    ));
            } while (cursor.moveToNext());
        cursor.close();

        return list;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Any other result code, request code, or a result without the extra leaves the
                // typed number untouched.
                if (data.hasExtra("number")) {
                    String number = data.getExtras()
                            .getString("number");
                    phoneEt.setText(number);

                }
            }
        }
    }
}
