/*
 * Groups three lists of FamilyMember, decoded from the keys member, requests and myRequests; all
 * three share one element type.
 */
package com.cydelor.user.android.networkpackage.servicemodels.familymodel.familymembers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FamilyMemberRequestList {

    @SerializedName("member")
    private List<FamilyMember> familyMemberList;

    /**
     * Each list getter returns null, not an empty list, when its key is absent, so callers should
     * check before iterating.
     */
    @SerializedName("requests")
    private List<FamilyMember> familyYourRequestList;

    @SerializedName("myRequests")
    private List<FamilyMember> familyMyRequestList;

    public List<FamilyMember> getFamilyMemberList() {
        return familyMemberList;
    }

    public List<FamilyMember> getFamilyYourRequestList() {
        return familyYourRequestList;
    }

    public List<FamilyMember> getFamilyMyRequestList() {
        return familyMyRequestList;
    }
}
