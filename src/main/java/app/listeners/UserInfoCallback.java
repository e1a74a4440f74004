package app.listeners;

import model.DataStoreProperties;

/**
 * Told of the day totals a Dafit-family band reports while its steps are read (steps, calories,
 * distance and active time, as WatchProtocolHandler reads them): the first and the second reply.
 */
public interface UserInfoCallback {
    void onFirstUserInfo(DataStoreProperties userInfo);

    void onSecondUserInfo(DataStoreProperties userInfo);
}
