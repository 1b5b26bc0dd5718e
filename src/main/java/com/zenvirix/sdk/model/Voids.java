/*
 * Adds nothing and only binds ResponseModel's type parameter to itself.
 */
package com.zenvirix.sdk.model;

public class Voids extends ResponseModel<Voids> {
}
