// Stand-in for the Facebook SDK (com.facebook), a sign-in service:
// the token a login would give; none is ever made here.
package com.facebook;

public class AccessToken {
    private AccessToken() {
    }
}
