/*
 * Base type declaring update and delete, which each concrete model implements.
 */
package com.cydelor.user.android.model.data;

public abstract class AbstractDataModel {

    public abstract void update();

    public abstract void delete();
}
