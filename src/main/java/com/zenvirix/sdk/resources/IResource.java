/*
 * Base contract for every resource, which carries an app SID read and written through a getter and
 * setter.
 */
package com.zenvirix.sdk.resources;

public interface IResource {
	String getAppSid();

	void setAppSid(String appSid);

}
