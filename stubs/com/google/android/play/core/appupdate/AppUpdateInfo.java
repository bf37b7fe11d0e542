// Stand-in for Play Core's AppUpdateInfo (the app store can't be reached here): whether an update is available
// (1 no, 2 yes, 3 an update flow in progress); any update type is allowed only when one is available.
package com.google.android.play.core.appupdate;

public final class AppUpdateInfo {
    private final int updateAvailability;

    AppUpdateInfo(int updateAvailability) {
        this.updateAvailability = updateAvailability;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return updateAvailability == 2;
    }
}
