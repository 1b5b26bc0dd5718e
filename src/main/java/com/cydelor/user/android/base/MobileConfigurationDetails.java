package com.cydelor.user.android.base;

public interface MobileConfigurationDetails {
}
