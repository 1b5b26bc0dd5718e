/*
 * Keeps a call's recipient and content as string entries in the inherited ARequest store, under
 * the fixed keys Recipient and Content.
 */
package com.zenvirix.sdk.model.call;

import com.zenvirix.sdk.model.ARequest;

public class CallRequest extends ARequest {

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
}
