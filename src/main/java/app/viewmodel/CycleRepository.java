package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import api.request.BloodPressureRecord;
import api.request.DailyEntry;
import api.request.HeartRate;
import api.request.MultiSport;
import api.request.Sleep;
import api.request.SleepDetails;
import api.request.Spo2;
import api.request.Steps;
import api.request.StepsDetails;
import api.request.Stress;
import api.request.Temperature;
import app.dashboard.data.SecurePrefs;
import app.datasave.ApiClient;
import app.datasave.Resource;
import app.datasave.ResourceCall;
import app.logging.AnalyticsEvent;
import app.logging.Logger2;
import app.util2.CommonUtils;
import caldabex.reflex.api.model.SaveServerBloodPressureModel;
import caldabex.reflex.api.model.SaveServerHeartRateModel;
import caldabex.reflex.api.model.SaveServerMultiSportModel;
import caldabex.reflex.api.model.SaveServerSleepModel;
import caldabex.reflex.api.model.SaveServerSpo2Model;
import caldabex.reflex.api.model.SaveServerStepsModel;
import caldabex.reflex.api.model.SaveServerTemperatureModel;
import caldabex.reflex.api.model.SaveStressModel;
import caldabex.reflex.api.model.ServerBpDetails;
import caldabex.reflex.api.model.ServerClickStreamModel;
import caldabex.reflex.api.model.ServerSleepDetails;
import caldabex.reflex.api.model.ServerStepsDetails;
import caldabex.reflex.api.model.GetAvgPeriodLengthAndCycleLengthModel;
import caldabex.reflex.api.model.GetPeriodLogsModel;
import caldabex.reflex.api.model.GetPeriodTrackCommonModel;

/**
 * The women's health requests of the cycle screens, the data sync and the cycle upload: one
 * ResourceCall per kind of request, shared by every request of that kind. Where two callers name
 * the same kind differently, both names hold the same call.
 */
public final class CycleRepository extends ViewModel {
    /** The period tracker entries (GET period tracker). */
    public final ResourceCall<List<GetPeriodTrackCommonModel>> periodTrackerRequest = new ResourceCall<>();
    public final ResourceCall<List<GetPeriodTrackCommonModel>> periodTrackRequest = periodTrackerRequest;

    /** The average period and cycle lengths. */
    public final ResourceCall<GetAvgPeriodLengthAndCycleLengthModel> avgPeriodLengthRequest = new ResourceCall<>();
    public final ResourceCall<GetAvgPeriodLengthAndCycleLengthModel> avgPeriodCycleRequest = avgPeriodLengthRequest;

    /** A tracking entry created. */
    public final ResourceCall<Void> saveTrackingRequest = new ResourceCall<>();
    public final ResourceCall<Void> firstResult = saveTrackingRequest;

    /** A tracking entry updated. */
    public final ResourceCall<Void> updateTrackingRequest = new ResourceCall<>();

    /** The period logs saved. */
    public final ResourceCall<Void> fetchCall = new ResourceCall<>();
    public final ResourceCall<Void> savePeriodLogsCall = fetchCall;

    /** The period logs of one entry fetched. */
    public final ResourceCall<List<GetPeriodLogsModel>> periodLogsCall = new ResourceCall<>();

    /*
     * The band's records not yet on the server, as SaveDataToServer sends them: each kind in its
     * server model (dates as yyyy-MM-dd, detail keys in seconds), one call per kind.
     */
    public final ResourceCall<Void> bloodPressureCall = new ResourceCall<>();
    public final ResourceCall<Void> stressCall = new ResourceCall<>();
    public final ResourceCall<Void> heartRateCall = new ResourceCall<>();
    public final ResourceCall<Void> logsCall = new ResourceCall<>();
    public final ResourceCall<Void> sleepCall = new ResourceCall<>();
    public final ResourceCall<Void> stepsCall = new ResourceCall<>();
    public final ResourceCall<Void> spo2Call = new ResourceCall<>();
    public final ResourceCall<Void> temperatureCall = new ResourceCall<>();

    private static TreeMap<Long, Object> inSeconds(Map<Long, ?> details) {
        TreeMap<Long, Object> map = new TreeMap<>();
        for (Map.Entry<Long, ?> entry : details.entrySet()) {
            map.put(entry.getKey() / 1000, entry.getValue());
        }
        return map;
    }

    /** The days' readings with both pressures set; a day with no readings is left out. */
    public final LiveData<Resource<Void>> bloodPressureList(List<BloodPressureRecord> records) {
        ArrayList<SaveServerBloodPressureModel> models = new ArrayList<>();
        for (BloodPressureRecord record : records) {
            if (record.details.isEmpty()) continue;
            TreeMap<Long, ServerBpDetails> readings = new TreeMap<>();
            for (Map.Entry<Long, DailyEntry> entry : record.details.entrySet()) {
                DailyEntry reading = entry.getValue();
                if (reading.sbp > 0 && reading.dbp > 0) {
                    readings.put(entry.getKey() / 1000, new ServerBpDetails(reading.sbp, reading.dbp, 0));
                }
            }
            models.add(new SaveServerBloodPressureModel(CommonUtils.isoDateFormat().format(record.date), readings));
        }
        return bloodPressureCall.fetch(ApiClient.endpoints.saveBloodPressure(models));
    }

    /** One request per workout; the returned LiveData carries each request's result. */
    public final LiveData<Resource<Void>> sendWorkouts(List<MultiSport> workouts) {
        MediatorLiveData<Resource<Void>> results = new MediatorLiveData<>();
        for (MultiSport sport : workouts) {
            double rate = sport.duration <= 0 ? 0.0 : ((double) sport.distance) / sport.duration;
            SaveServerMultiSportModel model = new SaveServerMultiSportModel(
                    CommonUtils.isoDateFormat().format(sport.date), CommonUtils.toMillis(sport.date) / 1000,
                    sport.activityType.name(), sport.duration, sport.dataInterval, sport.hrInterval, sport.steps,
                    sport.calories, sport.distance, rate, new ArrayList<>(sport.stepsDetails.values()),
                    new ArrayList<>(sport.caloriesDetails.values()), new ArrayList<>(sport.distanceDetails.values()),
                    new ArrayList<>(sport.hrDetails.values()));
            results.addSource(new ResourceCall<Void>().fetch(ApiClient.endpoints.saveMultiSport(model)), results::setValue);
        }
        return results;
    }

    /** Each day's stress with its lowest and highest value; a day with no details is left out. */
    public final LiveData<Resource<Void>> sendStressRecords(List<Stress> records) {
        ArrayList<SaveStressModel> models = new ArrayList<>();
        for (Stress stress : records) {
            if (stress.details.isEmpty()) continue;
            models.add(new SaveStressModel(CommonUtils.isoDateFormat().format(stress.date),
                    String.valueOf(stress.minStress), String.valueOf(stress.maxStress), (TreeMap) inSeconds(stress.details)));
        }
        return stressCall.fetch(ApiClient.endpoints.saveStress(models));
    }

    /** Each day's heart rates with its resting rate; a day with no details is left out. */
    public final LiveData<Resource<Void>> sendHeartRate(List<HeartRate> records) {
        ArrayList<SaveServerHeartRateModel> models = new ArrayList<>();
        for (HeartRate heartRate : records) {
            if (heartRate.details.isEmpty()) continue;
            models.add(new SaveServerHeartRateModel(CommonUtils.isoDateFormat().format(heartRate.date),
                    heartRate.rest, (TreeMap) inSeconds(heartRate.details)));
        }
        return heartRateCall.fetch(ApiClient.endpoints.saveHeartRates(models));
    }

    /** The screen events (click stream), their times in seconds. */
    public final LiveData<Resource<Void>> sendLogs(List<AnalyticsEvent> events) {
        ArrayList<ServerClickStreamModel> models = new ArrayList<>();
        for (AnalyticsEvent event : events) {
            models.add(new ServerClickStreamModel(event.event, event.timeStamp.getTime() / 1000, event.duration));
        }
        return logsCall.fetch(ApiClient.endpoints.saveClickStream(models));
    }

    /** Each past night with its stages and the user's sleep goal; future or empty nights are left out. */
    public final LiveData<Resource<Void>> sendSleep(List<Sleep> records) {
        ArrayList<SaveServerSleepModel> models = new ArrayList<>();
        for (Sleep sleep : records) {
            if (CommonUtils.isFuture(sleep.date) || sleep.details.isEmpty()) continue;
            TreeMap<Long, ServerSleepDetails> details = new TreeMap<>();
            for (Map.Entry<Long, SleepDetails> entry : sleep.details.entrySet()) {
                details.put(entry.getKey() / 1000, new ServerSleepDetails(entry.getValue().sleepStatus, entry.getValue().duration));
            }
            models.add(new SaveServerSleepModel(CommonUtils.isoDateFormat().format(sleep.date), sleep.score,
                    SecurePrefs.INSTANCE.getUserInfo().getSleepGoal(), sleep.awake, sleep.light, sleep.deep, sleep.rem,
                    sleep.total, details));
        }
        return sleepCall.fetch(ApiClient.endpoints.saveSleep(models));
    }

    /**
     * Each day's totals and its slots with steps, keyed by the slot's number in the day; a day
     * with no slot length is left out.
     */
    public final LiveData<Resource<Void>> sendSteps(List<Steps> records) {
        ArrayList<SaveServerStepsModel> models = new ArrayList<>();
        for (Steps steps : records) {
            if (steps.slotTime <= 0) {
                Logger2.log("Steps slot time is 0", null, 6);
                continue;
            }
            TreeMap<Long, ServerStepsDetails> slots = new TreeMap<>();
            for (Map.Entry<Long, StepsDetails> entry : steps.details.entrySet()) {
                StepsDetails slot = entry.getValue();
                if (slot.stepsInSlot <= 0L) continue;
                Calendar calendar = CommonUtils.newEnglishCalendar();
                calendar.setTimeInMillis(entry.getKey());
                long index = (calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) / steps.slotTime;
                slots.put(index, new ServerStepsDetails(slot.stepsInSlot, slot.caloriesInSlot, slot.distanceInSlot, slot.activeTimeInSlot));
            }
            models.add(new SaveServerStepsModel(CommonUtils.isoDateFormat().format(steps.date), steps.totalSteps,
                    steps.totalCalories, steps.totalDistance, steps.totalActiveTime, steps.target, "", steps.slotTime, slots));
        }
        return stepsCall.fetch(ApiClient.endpoints.saveSteps(models));
    }

    /** Each day's SpO2 readings; a day with no details is left out. */
    public final LiveData<Resource<Void>> sendSpo2(List<Spo2> records) {
        ArrayList<SaveServerSpo2Model> models = new ArrayList<>();
        for (Spo2 spo2 : records) {
            if (spo2.details.isEmpty()) continue;
            models.add(new SaveServerSpo2Model(CommonUtils.isoDateFormat().format(spo2.date), (TreeMap) inSeconds(spo2.details)));
        }
        return spo2Call.fetch(ApiClient.endpoints.saveSpo2(models));
    }

    /** Each day's temperatures; a day with no details is left out. */
    public final LiveData<Resource<Void>> sendTemperature(List<Temperature> records) {
        ArrayList<SaveServerTemperatureModel> models = new ArrayList<>();
        for (Temperature temperature : records) {
            if (temperature.details.isEmpty()) continue;
            models.add(new SaveServerTemperatureModel(CommonUtils.isoDateFormat().format(temperature.date), (TreeMap) inSeconds(temperature.details)));
        }
        return temperatureCall.fetch(ApiClient.endpoints.saveTemperature(models));
    }
}
