/*
 * Compares the user profile read from the watch with the one stored on the phone. A Status2 result
 * only prints its status. A Success holding RestingUserInfo is checked field by field against
 * SecurePrefs data, and any difference queues a USER_INFO SET command for REFLEX_SLAY, while other
 * profile kinds queue nothing. The held command is completed after the check, and any throwable
 * from the body is rethrown unchanged through sneakyThrow.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;

import app.sync2.AppHelpersKt;
import app.sync2.CommandQueue;
import app.sync2.DataSyncCommand;
import app.sync2.SyncCommandType;
import caldabex.reflex.Gender;
import caldabex.reflex.UserPersonalInfo;
import app.core.model.DeviceModel;
import app.core.model.UserProfile;
import app.dashboard.data.SecurePrefs;
import app.util.Builders;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;

import java.text.ParseException;
import java.util.Date;

public final class UserInfoGetListener implements ResultListener<UserProfile> {
    public final DataSyncCommand callback;

    @Override
    public final void onResult(Result<UserProfile> result) {
        try {
            if (result instanceof Result.Status2) {
                String value = Builders.newBuilder("User info get status: ").append(((Result.Status2<?>) result).status).toString();
                System.out.println(value);

            } else
                if (result instanceof Result.Success) {
                    final UserProfile profile = (UserProfile) ((Result.Success<?>) result).value;
                    if (profile instanceof UserProfile.RestingUserInfo) {
                        // Phone-side date of birth, gender, height and weight are all read from
                        // this stored object.
                        final UserPersonalInfo info = SecurePrefs.INSTANCE.getUserInfo();
                        // A parse failure is treated like a null parse result, so complete
                        // below still runs.
                        Date dateOfBirth;
                        try {
                            dateOfBirth = CommonUtils.isoDateFormat().parse(info.getDateOfBirth());
                        } catch (ParseException e) {
                            dateOfBirth = null;
                        }
                        // A null or unparseable result falls back to the current moment as the
                        // date of birth.
                        if (dateOfBirth == null) {
                            dateOfBirth = new Date();
                        }
                        final Date phoneDate = dateOfBirth;
                        // Only Gender.MALE counts as male; any other gender value compares as not
                        // male.
                        final boolean phoneIsMale = info.getGender() == Gender.MALE;
                        // Height and weight are converted into their stored unit systems before
                        // being compared with the watch's integer values.
                        final int phoneHeightInUnit = AppHelpersKt.heightInUnitSystem(info.getHeight(), info.getHeightUnitSystem());
                        final int phoneWeightInUnit = AppHelpersKt.weightInUnitSystem(info.getWeight(), info.getWeightUnitSystem());
                        final UserProfile.RestingUserInfo watchInfo = (UserProfile.RestingUserInfo) profile;
                        // The watch must also report maxHR 220 and restingHR 30, so a watch with
                        // maxHR 200 gets a set even when every phone field matches.
                        // Intrinsics.areEqual compares the dates with equals and accepts null.
                        if (!Intrinsics.areEqual(phoneDate, watchInfo.dateOfBirth) || phoneHeightInUnit != watchInfo.height || phoneWeightInUnit != watchInfo.weight
                                || 220 != watchInfo.maxHR || 30 != watchInfo.restingHR || phoneIsMale != watchInfo.isMale) {
                            CommandQueue.instance.enqueue(new DataSyncCommand(SyncCommandType.USER_INFO, DeviceModel.REFLEX_SLAY, "SET"));
                        }
                    }
                }
            // If any step above throws, this line is skipped and the throwable leaves the method.
            CommandQueue.instance.complete(this.callback);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends.
            throw sneakyThrow(thrown);
        }
    }

    public UserInfoGetListener(final DataSyncCommand callback) {
        this.callback = callback;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is, checked
        // or not.
        throw (T) thrown;
    }
}
