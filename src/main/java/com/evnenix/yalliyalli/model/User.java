/*
 * Holds a user profile mapped from JSON: email, username, id, coin, profile image location, first
 * name and last name, all kept as strings. Each field has a getter. equals and hashCode cover all
 * seven fields, comparing null-safely and counting null as 0 in the hash.
 */
package com.evnenix.yalliyalli.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class User {
    @SerializedName("email")
    private String email;
    @SerializedName("username")
    private String username;
    /**
     * The JSON key is "id", and the getter exposes it as getUserId.
     */
    @SerializedName("id")
    private String userId;
    /**
     * Kept as a String, so any arithmetic on it needs the caller to parse it first.
     */
    @SerializedName("coin")
    private String coin;
    @SerializedName("profile_image_location")
    private String profileImageLocation;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;


    public final String getCoin() { return this.coin; }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() { return this.firstName; }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getProfileImageLocation() { return this.profileImageLocation; }

    @Override
    public boolean equals(Object obj) { if (this == obj) return true;
        return (obj instanceof User) && Intrinsics.areEqual(this.email, ((User) obj).email) && Intrinsics.areEqual(this.username, ((User) obj).username) && Intrinsics.areEqual(this.userId, ((User) obj).userId) && Intrinsics.areEqual(this.coin, ((User) obj).coin) && Intrinsics.areEqual(this.profileImageLocation, ((User) obj).profileImageLocation) && Intrinsics.areEqual(this.firstName, ((User) obj).firstName) && Intrinsics.areEqual(this.lastName, ((User) obj).lastName); }

    public final String getUserId() { return this.userId; }

    public final String getUsername() { return this.username; }

    @Override
    public int hashCode() {
        // Folds the seven fields in declaration order, multiplying by 31 between each. A null
        // field adds 0, so a user whose fields are all null hashes to 0.
        int result = (this.email != null ? this.email.hashCode() : 0) * 31;
        result = (result + (this.username != null ? this.username.hashCode() : 0)) * 31;
        result = (result + (this.userId != null ? this.userId.hashCode() : 0)) * 31;
        result = (result + (this.coin != null ? this.coin.hashCode() : 0)) * 31;
        result = (result + (this.profileImageLocation != null ? this.profileImageLocation.hashCode() : 0)) * 31;
        result = (result + (this.firstName != null ? this.firstName.hashCode() : 0)) * 31;
        return result + (this.lastName != null ? this.lastName.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Labels profileImageLocation as profileImageUrl in the output, so log text carries that
        // name rather than the field name.
        return "User(email=" + this.email + ", username=" + this.username + ", userId=" + this.userId + ", coin=" + this.coin + ", profileImageUrl=" + this.profileImageLocation
                + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ")"; }
}
