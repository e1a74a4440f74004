package app.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.List;

import app.datasave.ResourceCall;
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

}
