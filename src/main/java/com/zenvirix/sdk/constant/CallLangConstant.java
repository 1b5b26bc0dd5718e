/*
 * Language values for calls; TTSCallRequest falls back to LANG_ENGLISH.
 */
package com.zenvirix.sdk.constant;

public interface CallLangConstant {
    String LANG_ARABIC = "arabic";
    String LANG_ENGLISH = "english";
}
