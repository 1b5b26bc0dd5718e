// Stand-in for the Facebook SDK (com.facebook), a sign-in service:
// the answer of the Graph service, which is not here.
package com.facebook;

public class GraphResponse {
    private GraphResponse() {
    }
}
