/*
 * Static helpers for device and app details: a device identifier from TelephonyManager, the
 * installed version code from PackageManager, and a fixed country code.
 */
package com.cydelor.user.android.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public interface MobileConfigurationDetails {

    @SuppressLint({"MissingPermission", "HardwareIds"})
    static String getMobileId(Context mContext) {
        String deviceId;
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        // From API 26 (O) the identifier comes from getImei and on older versions from
        // getDeviceId; the SuppressLint annotation keeps lint from flagging the phone-state
        // permission these need.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deviceId = telephonyManager.getImei();
            telephonyManager.getMeid();
        } else {
            deviceId = telephonyManager.getDeviceId();
        }
        return deviceId;
    }

    static int getVersionProjectCode(Context mContext) {
        PackageManager pm = mContext.getPackageManager();
        int versionCode = 0;
        try {
            PackageInfo info = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    static String getCountryCode(Context mContext) {
        // Returns the same constant whatever context is passed.
        return "EG";
    }
}
