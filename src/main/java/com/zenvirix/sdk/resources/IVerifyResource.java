/*
 * Defines the number-verification operations: requesting a code and verifying a number. Each takes
 * either a raw form map or typed arguments. verifyNumber returns a ResponseModel whose payload
 * type is Voids.
 */
package com.zenvirix.sdk.resources;

import com.zenvirix.sdk.model.ResponseModel;
import com.zenvirix.sdk.model.Voids;
import com.zenvirix.sdk.model.verify.GetCodeRequest;
import com.zenvirix.sdk.model.verify.GetCodeResponse;

import java.io.IOException;
import java.util.Map;

public interface IVerifyResource extends IResource {

	GetCodeResponse getCode(Map<String, String> form) throws IOException;
	GetCodeResponse getCode(GetCodeRequest request) throws IOException;


	ResponseModel<Voids> verifyNumber(Map<String, String> form) throws IOException;
	/**
	 * Takes the recipient ID and the code as separate strings instead of a form map.
	 */
	ResponseModel<Voids> verifyNumber(String recipientID, String code) throws IOException;
}
