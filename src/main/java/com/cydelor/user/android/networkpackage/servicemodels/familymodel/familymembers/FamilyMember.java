/*
 * One person entry that Gson decodes inside each of the three lists of FamilyMemberRequestList.
 */
package com.cydelor.user.android.networkpackage.servicemodels.familymodel.familymembers;

import com.google.gson.annotations.SerializedName;

public class FamilyMember {

    @SerializedName("memberId")
    private int memberId;

    /**
     * JSON key name maps to memberName; the same renaming applies to phone and profileImg.
     */
    @SerializedName("name")
    private String memberName;

    @SerializedName("phone")
    private String memberPhone;

    @SerializedName("profileImg")
    private String memberImg;

    /**
     * Integer code read as is; nothing here maps it to a label, and a missing key reads as 0.
     */
    @SerializedName("relation")
    private int memberRelation;

    public int getMemberRelation() {
        return memberRelation;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public String getMemberImg() {
        return memberImg;
    }
}
