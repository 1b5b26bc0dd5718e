// Stand-in for the Facebook SDK (com.facebook), a sign-in service.
package com.facebook;

public class FacebookException extends RuntimeException {
}
