// Stand-in for the Facebook SDK's LoginManager (a sign-in service's client): signs in the
// account a test sets, with no network.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private static String accountId, accountName, accountBirthday;
    private AccessToken current;

    public static LoginManager getInstance() {
        return instance;
    }

    /** Test hook: the account sign-in succeeds for; birthday MM/DD/YYYY or null, id null = none. */
    public static void setAccountForTest(String id, String name, String birthday) {
        accountId = id;
        accountName = name;
        accountBirthday = birthday;
    }

    /** Used by LoginButton: a new token for the set account, or null when there is none. */
    public AccessToken signIn() {
        current = accountId == null ? null
                : new AccessToken(accountId, accountName, accountBirthday);
        return current;
    }

    public void logOut() {
        current = null;
    }
}
