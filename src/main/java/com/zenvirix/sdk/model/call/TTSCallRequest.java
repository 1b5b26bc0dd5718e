/*
 * A text-to-speech call request that keeps its recipient, content and language as string entries
 * in the inherited ARequest store. Both constructors set all three fields; the two-argument form
 * supplies LANG_ENGLISH as the language.
 */
package com.zenvirix.sdk.model.call;

import com.zenvirix.sdk.constant.CallLangConstant;
import com.zenvirix.sdk.model.ARequest;

public class TTSCallRequest extends ARequest implements CallLangConstant {

    /**
     * The language is stored as given and is not checked against the CallLangConstant values.
     */
    public TTSCallRequest(String recipient, String content, String language) {
        setRecipient(recipient);
        setContent(content);
        setLanguage(language);
    }

    public TTSCallRequest(String recipient, String content) {
        setRecipient(recipient);
        setContent(content);
        setLanguage(LANG_ENGLISH);
    }

    public String getRecipient() {
        return get("Recipient");
    }

    public void setRecipient(String recipient) {
        put("Recipient", recipient);
    }

    public String getContent() {
        return get("Content");
    }

    public void setContent(String content) {
        put("Content", content);
    }

    public String getLanguage() {
        return get("Language");
    }

    public void setLanguage(String language) {
        put("Language", language);
    }
}
