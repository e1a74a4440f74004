package app.listeners;

import app.device.UserInfo;

/**
 * Told of the user info a Dafit-family band reports while its steps are read: the first and the
 * second of the two user-info replies.
 */
public interface UserInfoCallback {
    void onFirstUserInfo(UserInfo userInfo);

    void onSecondUserInfo(UserInfo userInfo);
}
