package app.storage;

import api.request.MultiSport;
import app.core.model.SportType;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Date;
import java.util.List;

/**
 * MultiSport storage. Methods returning Flow take no continuation; all the others take one as their
 * last argument.
 */
public interface SessionDao {
    Object listAllSessions(Continuation<? super List<MultiSport>> continuation);

    Object getCategoriesInRange(Date start, Date end, Continuation<? super List<? extends SportType>> continuation);

    Object getCategoriesByName(Date start, Date end, String name, Continuation<? super List<? extends SportType>> continuation);

    Object getSessionsInRange(Date start, Date end, Continuation<? super List<MultiSport>> continuation);

    /**
     * Matches one session on date, category and name together. getSessionsByName takes a date
     * range and no category.
     */
    Object getSessionByKey(Date date, SportType category, String name, Continuation<? super MultiSport> continuation);

    Object getSessionsByName(Date start, Date end, String name, Continuation<? super List<MultiSport>> continuation);

    Object findSessionsByName(String name, Continuation<? super List<MultiSport>> continuation);

    /**
     * Counts only within start–end for one category and name. countSessionsByName drops the
     * category.
     */
    Object countSessionsByCategory(Date start, Date end, SportType category, String name, Continuation<? super Integer> continuation);

    Flow<List<SportType>> flowCategories(Date start, Date end);

    Object countSessions(Date start, Date end, Continuation<? super Integer> continuation);

    Object insertSession(MultiSport session, Continuation<? super Unit> continuation);

    Object deleteSession(MultiSport session, Continuation<? super Unit> continuation);

    Object getSessionDates(Date start, Date end, Continuation<? super List<? extends Date>> continuation);

    /**
     * Takes a single date, unlike flowSessionsInRange, which takes a start and an end.
     */
    Flow<List<MultiSport>> flowSessionsByName(Date date, String name);

    Flow<List<MultiSport>> getAll();

    Object countSessionsByName(Date start, Date end, String name, Continuation<? super Integer> continuation);

    Flow<List<MultiSport>> flowSessionsInRange(Date start, Date end);

    Flow<List<MultiSport>> flowSessionsFiltered(Date start, Date end, SportType first, SportType second, SportType third);

    Flow<List<MultiSport>> flowSessionsByDate(SportType category, Date start, Date end);

    Flow<MultiSport> flowSessionByName(String name);
}
