package com.cydelor.user.android.utils;

/**
 * Patterns that the form validations match each field's whole text against.
 */
public class CredentialValidator {
    public static final String EMPTY_PATTERN = "(?s).*\\S.*";
    public static final String PHONE_PATTERN = "^01[0-9]{9}$";
    public static final String PASS_PATTERN = "^.{6,}$";
    public static final String PERSONAL_ID_PATTERN = "^[0-9]{14}$";
}
