package com.cydelor.user.android.features.family.view.interfaces;

/**
 * Receives a phone number chosen for a new family member.
 */
public interface AddMember {
    void onAddListener(String phone);
}
