package com.cydelor.user.android.utils;

import android.text.Editable;

/**
 * Keeps card numbers and expiry dates in their grouped form while they are typed.
 */
public class ValidatorUtils {

    /**
     * True when the text is no longer than totalLen and holds digits everywhere but at every
     * dividerModulo-th place, which holds the divider.
     */
    public static boolean isInputCorrect(Editable s, int totalLen, int dividerModulo, char divider) {
        boolean correct = s.length() <= totalLen;
        for (int i = 0; i < s.length(); i++) {
            if ((i + 1) % dividerModulo == 0)
                correct &= s.charAt(i) == divider;
            else
                correct &= Character.isDigit(s.charAt(i));
        }
        return correct;
    }

    /**
     * The first maxDigits digits of the text; unused places stay 0.
     */
    public static char[] getDigitArray(Editable s, int maxDigits) {
        char[] digits = new char[maxDigits];
        int count = 0;
        for (int i = 0; i < s.length() && count < maxDigits; i++) {
            if (Character.isDigit(s.charAt(i)))
                digits[count++] = s.charAt(i);
        }
        return digits;
    }

    /**
     * The digits in groups of groupSize, joined by the divider.
     */
    public static String concatString(char[] digits, int groupSize, char divider) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < digits.length && digits[i] != 0; i++) {
            if (i > 0 && i % groupSize == 0)
                text.append(divider);
            text.append(digits[i]);
        }
        return text.toString();
    }
}
