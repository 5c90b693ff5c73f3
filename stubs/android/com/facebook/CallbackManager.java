// Stand-in for the Facebook SDK's CallbackManager (a sign-in service's client): the stand-in
// sign-in needs no activity result, so none is handled.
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
