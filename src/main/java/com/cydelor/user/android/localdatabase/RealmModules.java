package com.cydelor.user.android.localdatabase;

import com.cydelor.user.android.networkpackage.servicemodels.basicinfomodel.FareModelService;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.CarModelService;
import com.cydelor.user.android.networkpackage.servicemodels.loginmodel.LoginContent;

import io.realm.annotations.RealmModule;

@RealmModule(classes = {
        LoginContent.class, FareModelService.class, CarModelService.class
})

public class RealmModules {
}
