// Stand-in for the Facebook SDK's AccessToken (Facebook login can't run here): "facebook:<email>" of the
// account that logged in, which the backend stand-in accepts as access_token.
package com.facebook;

public final class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
