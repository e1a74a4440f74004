/*
 * Compares a BasicUserInfo read from the device with the profile saved in SecurePrefs. When any of
 * six values differ, it enqueues a USER_INFO "SET" for the helper's device type. Age comes from
 * the saved date of birth, height and weight are converted by their unit systems, and steps goal,
 * sleep goal and gender are read directly. Status2 results and other profile types skip the
 * comparison, and the request is completed in CommandQueue afterwards.
 */
package app.sync;

import app.core.model.UserProfile;
import app.dashboard.data.SecurePrefs;
import app.sync2.AppHelpersKt;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.sync2.SyncCommandType;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;
import caldabex.reflex.Gender;
import caldabex.reflex.UserPersonalInfo;

import java.text.ParseException;
import java.util.Date;

public final class UserInfoSyncHandler implements ResultListener<UserProfile> {
    public final DeviceSync helper;
    public final DataSyncCommand request;

    public UserInfoSyncHandler(DeviceSync helper, DataSyncCommand request) {
        this.helper = helper;
        this.request = request;
    }

    @Override
    public final void onResult(Result<UserProfile> result) {
        try {
            if (result instanceof Result.Status2) {
            } else if (result instanceof Result.Success) {
                UserProfile profile = ((Result.Success<UserProfile>) result).result;

                if (profile instanceof UserProfile.BasicUserInfo) {
                    UserPersonalInfo savedInfo = SecurePrefs.INSTANCE.getUserInfo();

                    // 30 is kept as the age whenever the saved date of birth cannot be turned into
                    // a Date.
                    int age = 30;
                    // A parse failure is treated like a null parse result, so the request is
                    // still completed.
                    Date birthDate;
                    try {
                        birthDate = CommonUtils.isoDateFormat().parse(savedInfo.getDateOfBirth());
                    } catch (ParseException e) {
                        birthDate = null;
                    }
                    if (birthDate != null) {
                        age = AppHelpersKt.calculateAge(birthDate.getTime());
                    }

                    int height = AppHelpersKt.heightInUnitSystem(
                            savedInfo.getHeight(),
                            savedInfo.getHeightUnitSystem()
                    );

                    int weight = AppHelpersKt.weightInUnitSystem(
                            savedInfo.getWeight(),
                            savedInfo.getWeightUnitSystem()
                    );

                    long stepsTarget = savedInfo.getStepsGoal();
                    int sleepTarget = savedInfo.getSleepGoal();
                    // Any gender other than MALE compares as false against the device's flag.
                    boolean isMale = savedInfo.getGender() == Gender.MALE;

                    UserProfile.BasicUserInfo deviceInfo = (UserProfile.BasicUserInfo) profile;

                    // Push the saved profile when the device holds different values
                    if (age != deviceInfo.age || height != deviceInfo.height
                            || weight != deviceInfo.weight || stepsTarget != deviceInfo.stepsTarget
                            || sleepTarget != deviceInfo.sleepTarget || isMale != deviceInfo.isMale) {

                        CommandQueue.Companion.getInstance().enqueue(
                                new DataSyncCommand(
                                        SyncCommandType.USER_INFO,
                                        this.helper.currentDeviceType(),
                                        "SET"
                                )
                        );
                    }
                }
            }

            // Completion sits inside the try, so an exception from reading or converting the saved
            // info propagates through rethrow before the request is completed.
            CommandQueue.Companion.getInstance().complete(this.request);
        } catch (Throwable t) {
            // rethrow always throws, so this throw statement never receives a value. It only lets
            // the catch block end the method.
            throw rethrow(t);
        }
    }

    // Rethrows checked exceptions, such as from date parsing, unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
