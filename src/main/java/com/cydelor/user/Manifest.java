/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.cydelor.user;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.cydelor.user.permission.C2D_MESSAGE";
  }
}
