package com.zenvirix.sdk.model;

import java.util.HashMap;

/**
 * The form behind every request model: each setter puts a form field, each getter reads one back,
 * so a request can be handed wherever a resource takes a {@code Map<String, String>} form.
 */
public abstract class ARequest extends HashMap<String, String> {
}
