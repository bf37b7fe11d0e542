/*
 * Holds the email, token and username read from those JSON keys. Only the token has a getter,
 * while equals, hashCode and toString cover all three fields and handle null.
 */
package com.evnenix.yalliyalli.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Token {
    @SerializedName("email")
    private String email;
    @SerializedName("token")
    private String token;
    @SerializedName("username")
    private String username;

    public final String getToken() { return this.token; }

    @Override
    public boolean equals(Object obj) { if (this == obj) return true;
        return (obj instanceof Token) && Intrinsics.areEqual(this.email, ((Token) obj).email) && Intrinsics.areEqual(this.token, ((Token) obj).token) && Intrinsics.areEqual(this.username, ((Token) obj).username); }

    @Override
    public int hashCode() {
        // Folds email, token and username in that order, multiplying by 31 between them, and a
        // null field adds 0.
        int result = (this.email != null ? this.email.hashCode() : 0) * 31;
        result = (result + (this.token != null ? this.token.hashCode() : 0)) * 31;
        return result + (this.username != null ? this.username.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Token(email=" + this.email + ", token=" + this.token + ", username=" + this.username + ")";
    }
}
