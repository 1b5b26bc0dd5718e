/*
 * Adds two Firebase references to the update/delete contract: a parent node and the record's own
 * node.
 */
package com.cydelor.user.android.model.data;

import com.google.firebase.database.DatabaseReference;

public abstract class AbstractFirebaseDataModel extends AbstractDataModel {

    public abstract DatabaseReference getBasePath();

    public abstract DatabaseReference getPath();
}
