// Stand-in for the Facebook SDK (com.facebook), a sign-in service:
// no Facebook login is ever started here, so no activity result belongs to one.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
