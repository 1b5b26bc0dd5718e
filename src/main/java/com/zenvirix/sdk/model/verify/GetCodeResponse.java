/*
 * A response model of the verify package, typed on itself and adding no fields.
 */
package com.zenvirix.sdk.model.verify;

import com.zenvirix.sdk.model.ResponseModel;

public class GetCodeResponse extends ResponseModel<GetCodeResponse> {
}
