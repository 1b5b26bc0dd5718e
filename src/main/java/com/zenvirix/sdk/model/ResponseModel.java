package com.zenvirix.sdk.model;

/**
 * The common type of the SDK's responses; T names the concrete response.
 */
public class ResponseModel<T> {
}
