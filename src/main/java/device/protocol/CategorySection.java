package device.protocol;

import java.util.ArrayList;

import app.core.model.Language;
import app.core.model.Marker;
import app.core.model.NotificationSource;
import app.core.model.SportType;
import model.ReminderType;

/**
 * What the band reports it supports, by section: its main functions, the screen, the reminders,
 * the secondary and tertiary features, other functions, the apps whose notifications it shows,
 * the sport modes and the languages.
 */
public final class CategorySection implements Marker {
    public final MainFunction mainFunction;
    public final int entireScreen;
    public final ArrayList<ReminderType> reminders;
    public final SecondaryFeatures secondaryFeatures;
    public final TertiaryFeatures tertiaryFeatures;
    public final OtherFunction otherFunction;
    public final ArrayList<NotificationSource> notificationSources;
    public final ArrayList<SportType> sportModes;
    public final byte multipleLanguage;
    public final ArrayList<Language> languages;

    public CategorySection(MainFunction mainFunction, int entireScreen, ArrayList<ReminderType> reminders,
            SecondaryFeatures secondaryFeatures, TertiaryFeatures tertiaryFeatures, OtherFunction otherFunction,
            ArrayList<NotificationSource> notificationSources, ArrayList<SportType> sportModes,
            byte multipleLanguage, ArrayList<Language> languages) {
        this.mainFunction = mainFunction;
        this.entireScreen = entireScreen;
        this.reminders = reminders;
        this.secondaryFeatures = secondaryFeatures;
        this.tertiaryFeatures = tertiaryFeatures;
        this.otherFunction = otherFunction;
        this.notificationSources = notificationSources;
        this.sportModes = sportModes;
        this.multipleLanguage = multipleLanguage;
        this.languages = languages;
    }
}
