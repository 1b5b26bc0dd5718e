package com.cydelor.user.android.utils;

import android.content.Intent;

public class IntentUtil {

    /**
     * Asks the gallery for one image; the caller reads its Uri from the result's data.
     */
    public static Intent getGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        return intent;
    }
}
