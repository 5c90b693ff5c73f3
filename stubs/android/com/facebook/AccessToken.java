// Stand-in for the Facebook SDK's AccessToken (a sign-in service's client): made only by the
// stand-in sign-in, it also carries the account it was issued for.
package com.facebook;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AccessToken {
    private static final Set<String> issued = ConcurrentHashMap.newKeySet();
    private static int counter;

    private final String token, userId;
    final String name, birthday;

    /** Issues a new token; called by the stand-in sign-in (LoginManager.signIn). */
    public AccessToken(String userId, String name, String birthday) {
        this.token = "stub-" + userId + "-" + (++counter);
        this.userId = userId;
        this.name = name;
        this.birthday = birthday;
        issued.add(token);
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    /** True only for tokens this stand-in issued. */
    public static boolean isIssued(String token) {
        return token != null && issued.contains(token);
    }
}
