/*
 * Turns a layout resource id and its inflated root view into the matching binding object for the
 * data binding library. A static SparseIntArray first turns each R.layout id into a dense internal
 * id from 1 to 274. getDataBinder then checks the root's tag and picks the binding class by
 * internal id: it decides ids 1 to 100 in its own switch and hands higher ids to four range
 * helpers. A layout missing from the table gives null, and collectDependencies lists two other
 * mappers for the library to consult as well. getLayoutId and convertBrIdToString answer with
 * fixed values whatever they receive.
 */
package caldabex.reflex;

import util.InvalidTagMessages;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AccountBinding;
import app.databinding.ActivitiesBinding;
import app.databinding.ActivityBadgeBinding;
import app.databinding.ActivityItemBinding;
import app.databinding.ActivityListBinding;
import app.databinding.ActivityRowBinding;
import app.databinding.ActivityWomenHealthCalendarBinding;
import app.databinding.AdapterLanguageBinding;
import app.databinding.AlarmItemBinding;
import app.databinding.AlarmSettingsBinding;
import app.databinding.AlexaDialogBinding;
import app.databinding.AlexaSetupBinding;
import app.databinding.AlexaTasksBinding;
import app.databinding.ArticleBinding2;
import app.databinding.ArticleCardBinding;
import app.databinding.ArticlesBinding;
import app.databinding.BadgeLevelBinding;
import app.databinding.BandFacesBinding;
import app.databinding.ActivityViewAllBindingImpl;
import app.databinding.BandItemBinding;
import app.databinding.BandItemBinding2;
import app.databinding.BandPairingBinding;
import app.databinding.BandScanBinding;
import app.databinding.BandSelectorBinding;
import app.databinding.BannerBinding;
import app.databinding.BatteryOptimizationBinding;
import app.databinding.BirthDateBinding;
import app.databinding.BirthDatePickerBinding;
import app.databinding.BloodPressureHistoryBinding;
import app.databinding.BookmarkCardBinding;
import app.databinding.BottomMarginBinding;
import app.databinding.CalendarBinding;
import app.databinding.CalendarDayBinding;
import app.databinding.CalendarDayItemBinding;
import app.databinding.CameraBinding2;
import app.databinding.CardsListBinding;
import app.databinding.ChallengeBinding;
import app.databinding.ChallengesBinding;
import app.databinding.ChartControlsBinding;
import app.databinding.CloseLayoutBinding;
import app.databinding.CloseNoticeBinding;
import app.databinding.ColorSwatchBinding;
import app.databinding.CommunityTextBinding;
import app.databinding.CompactDialogBinding;
import app.databinding.ContactItemBinding;
import app.databinding.ContactItemBinding2;
import app.databinding.ContainerBinding3;
import app.databinding.CountryCodeBinding2;
import app.databinding.CountryCodeBinding3;
import app.databinding.CustomerCareBinding;
import app.databinding.CycleDashboardBinding;
import app.databinding.DailyActivityBinding;
import app.databinding.DailyActivityBinding2;
import app.databinding.FragmentDailyOptimizerBinding;
import app.databinding.DashboardBinding2;
import app.databinding.DatePickerBinding;
import app.databinding.DayActivityBinding;
import app.databinding.DayEventBinding;
import app.databinding.DaySummaryBindingImpl;
import app.databinding.DayTimelineBinding;
import app.databinding.DetailNavBinding;
import app.databinding.DetailRowBinding;
import app.databinding.DeviceFoundBinding;
import app.databinding.DeviceNotFoundBinding;
import app.databinding.DevicePairingBinding;
import app.databinding.DialogBinding2;
import app.databinding.DialogBinding4;
import app.databinding.DialogGenericActionBinding;
import app.databinding.DividerStateBinding;
import app.databinding.EditDialogBinding;
import app.databinding.EmailBinding;
import app.databinding.ExploreHeaderBinding;
import app.databinding.FavouriteContactsBinding;
import app.databinding.FileUploadBinding;
import app.databinding.FontPickerBinding;
import app.databinding.FotaUpdateBinding;
import app.databinding.ActivityFavouriteContactsBinding;
import app.databinding.FragmentHeartRateBinding;
import app.databinding.FragmentHostBinding;
import app.databinding.GamesEventsBinding;
import app.databinding.GenderSelectionBinding;
import app.databinding.GoalChartBinding2;
import app.databinding.GoalSummaryBinding;
import app.databinding.GoalsBinding;
import app.databinding.GraphLayoutBinding;
import app.databinding.HeaderBinding3;
import app.databinding.HeadlineBinding;
import app.databinding.HealthNavBinding;
import app.databinding.HeartRateChartBinding;
import app.databinding.HeartRateChartBinding2;
import app.databinding.HeartRateMonthBinding;
import app.databinding.HeightInputBinding;
import app.databinding.HomeBinding2;
import app.databinding.HomeDashboardBinding;
import app.databinding.ImageLogoBinding;
import app.databinding.InstallDialogBinding;
import app.databinding.InstallProgressBinding;
import app.databinding.IntervalDialogBinding;
import app.databinding.ItemDetailBinding;
import app.databinding.ItemLabelBinding;
import app.databinding.LeaderBoardBinding2;
import app.databinding.LeaderboardItemBinding;
import app.databinding.LevelDetailBinding;
import app.databinding.ListContainerBinding;
import app.databinding.LoaderBinding;
import app.databinding.LoadingDialogBinding;
import app.databinding.MessageDialogBinding2;
import app.databinding.MonthChartBinding;
import app.databinding.MultiSportListBinding;
import app.databinding.MultiSportSummaryBinding;
import app.databinding.MultiSportSummaryBinding2;
import app.databinding.MusicPlayerBinding;
import app.databinding.ItemMusicPlaylistBinding;
import app.databinding.MusicPlayerBinding3;
import app.databinding.NavTitleBinding;
import app.databinding.NewsItemBinding;
import app.databinding.OkayDialogBinding;
import app.databinding.OnboardingBinding;
import app.databinding.ActivityOnboardingBinding;
import app.databinding.OnboardingBinding4;
import app.databinding.OnboardingNameBinding;
import app.databinding.OnboardingPagerBinding;
import app.databinding.OtpBinding;
import app.databinding.PairedSuccessBinding;
import app.databinding.PairedSuccessBinding2;
import app.databinding.PairingBinding;
import app.databinding.PairingBinding2;
import app.databinding.PeriodBinding;
import app.databinding.PeriodDateBinding;
import app.databinding.PeriodSettingsBinding;
import app.databinding.PeriodSymptomsBinding;
import app.databinding.PermissionDialogBinding;
import app.databinding.PermissionDialogBinding3;
import app.databinding.PermissionDialogBinding4;
import app.databinding.DialogPermissionRequestBinding;
import app.databinding.DialogHighHeartRateSettingBinding;
import app.databinding.PhoneNumberEntryBinding;
import app.databinding.PhotoPickerBinding;
import app.databinding.PieChartSpindleBinding;
import app.databinding.PlaceholderBinding;
import app.databinding.PlayerSettingsBinding;
import app.databinding.PlaylistTabsBinding;
import app.databinding.ProfileBinding3;
import app.databinding.ProfileEditBinding;
import app.databinding.ProgressBinding2;
import app.databinding.ProgressCardBinding;
import app.databinding.ProgressCircleBinding;
import app.databinding.ProgressDialogBinding;
import app.databinding.ProgressDialogBinding2;
import app.databinding.RankCardBinding;
import app.databinding.RecycleListBinding;
import app.databinding.RecyclerBinding4;
import app.databinding.RecyclerBinding5;
import app.databinding.RecyclerScreenBinding;
import app.databinding.DialogTemperatureSettingsBinding;
import app.databinding.RewardBinding;
import app.databinding.RewardsBinding;
import app.databinding.RewardsBinding2;
import app.databinding.ScrollSummaryBinding;
import app.databinding.SearchBandFaceBindingImpl;
import app.databinding.SearchBarBinding;
import app.databinding.SearchBarBinding2;
import app.databinding.SearchContactsBinding;
import app.databinding.SearchToolbarBinding;
import app.databinding.SettingsBinding;
import app.databinding.SignInBinding3;
import app.databinding.SignInDialogBinding;
import app.databinding.SimpleDialogBinding;
import app.databinding.SingleLayoutBinding;
import app.databinding.SleepDetailBinding;
import app.databinding.SleepGoalBinding;
import app.databinding.SleepGoalBinding2;
import app.databinding.Spo2DetailBinding;
import app.databinding.StepsGoalBinding;
import app.databinding.StressLevelBinding;
import app.databinding.DialogStressScoreInfoBindingImpl;
import app.databinding.SubtitleBinding;
import app.databinding.SummaryBinding;
import app.databinding.SummaryItemBinding;
import app.databinding.TargetsBinding;
import app.databinding.TaskItemBinding;
import app.databinding.TaskItemBindingImpl;
import app.databinding.TaskListBinding;
import app.databinding.TaskProgressBinding;
import app.databinding.TemperatureFragmentBinding;
import app.databinding.TermsAcceptBinding;
import app.databinding.TextPairBinding;
import app.databinding.TextPairBinding4;
import app.databinding.TextSizeBinding;
import app.databinding.TimeRangeBinding;
import app.databinding.TimelineFragmentBinding;
import app.databinding.TitleListBinding;
import app.databinding.TitleListBinding2;
import app.databinding.TutorialBinding;
import app.databinding.TwoTextBinding;
import app.databinding.UnablePairBindingImpl;
import app.databinding.UnitSettingsBinding;
import app.databinding.VersionMenuBinding;
import app.databinding.WatchFaceBinding;
import app.databinding.WatchFaceBinding2;
import app.databinding.WatchFaceBinding3;
import app.databinding.WatchFaceCardBinding;
import app.databinding.WatchFaceInfoBinding;
import app.databinding.WatchFaceItemBindingImpl;
import app.databinding.WatchFacePagerBinding;
import app.databinding.WatchFaceSettingBinding;
import app.databinding.WatchFacesBinding;
import app.databinding.WatchTestBinding;
import app.databinding.WatchfaceBandBinding;
import app.databinding.WatchfaceBinding;
import app.databinding.WatchfaceBinding2;
import app.databinding.WatchfaceCardBinding;
import app.databinding.WatchfaceInstallBinding;
import app.databinding.WatchfaceListBinding;
import app.databinding.WatchfaceOptionsBinding;
import app.databinding.WebViewBinding;
import app.databinding.WebViewBinding3;
import app.databinding.WeekSliderBinding;
import app.databinding.WeightPickerBinding;
import app.databinding.WellbeingBinding;
import app.databinding.WomenHealthBinding;

import app.databinding.RankItemBinding;
import app.databinding.ItemIconNameBinding;
import app.databinding.AdapterMyFitnessAttentionBinding;
import app.databinding.CardSwapBinding;
import app.databinding.ToggleRowBinding;
import app.databinding.ExpandableItemBinding;
import app.databinding.MenuToggleBinding;
import app.databinding.SettingsTitleBinding;
import app.databinding.AdapterWatchFaceBinding;
import app.databinding.AdapterWomenHealthCalenderSelectionBinding;
import app.databinding.DateCardBinding;
import app.databinding.PlayerControlsBinding;
import app.databinding.AlarmEditBinding;
import app.databinding.PermissionsBinding;
import app.databinding.DialogAntiLostBinding;
import app.databinding.RecyclerDialogBinding;
import app.databinding.DetailSheetBinding;
import app.databinding.DialogBandDisconnectAlertBinding;
import app.databinding.AlertDialogBinding;
import app.databinding.DialogBluetoothOffAlertBinding;
import app.databinding.LoadingStatusBinding;
import app.databinding.ConfirmDeleteDialogBinding;
import app.databinding.WheelTimeDialogBinding;
import app.databinding.ReminderCompactBinding;
import app.databinding.TitleDialogBinding;
import app.databinding.DialogFindPhoneBinding;
import app.databinding.AboutBinding;
import app.databinding.ReminderDialogBinding;
import app.databinding.SleepScheduleDialogBinding;
import app.databinding.DialogAutoTemperatureBinding;
import app.databinding.StreakBinding;
import app.databinding.LoadingTextBinding;
import app.databinding.DialogBatteryOptimizerBindingImpl;
import app.databinding.DialogBinding;
import app.databinding.DialogCongratulationsAlertBinding;
import app.databinding.DialogFotaAlertBinding;
import app.databinding.WatchLoaderBinding;
import app.databinding.BookmarkBinding;
import app.databinding.AdapterSummarySettingsItemBinding;
import app.databinding.AlexaBuiltInFragmentBinding;
import app.databinding.AlexaBinding;
import app.databinding.AlexaGuideBinding;
import app.databinding.AlexaBuiltInBinding;
import app.databinding.AlexaLatestInformationFragmentBinding;
import app.databinding.EditProfileBindingImpl;
import app.databinding.AdapterScanBinding;
import app.databinding.ContainerTextBinding;
import app.databinding.DialogBandLayoutBinding;
import app.databinding.SingleTextBinding2;
import app.databinding.HealthChartBinding;
import app.databinding.ParallaxHeaderBinding;
import app.databinding.ColorCardBinding;
import app.databinding.AlexaLogOutBinding;
import com.titan.smartworld.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no per-instance state: every method reads only the static table or its own arguments, so
 * any number of instances behave alike. The JVM runs the static initializer before the first
 * method call on the class, so a lookup never sees the table half filled.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Key is an R.layout id and value is the internal id that the switches below test.
   * SparseIntArray.get yields 0 for a missing key, so internal ids start at 1 and 0 stays free to
   * mean "not one of ours". An entry put here with value 0 would be treated as unknown.
   */
  public static final SparseIntArray layoutIdLookup;

  static {
    // Capacity 274 equals the number of put calls below, so the backing arrays are sized once.
    // Adding an entry without raising this number still works, but the array then grows during
    // class initialization.
    layoutIdLookup = new SparseIntArray(274);
    // Values start at 1 and have no gaps, and the entries run in alphabetical order of layout
    // name. Each value must equal a case label that tests the same layout name, either in
    // getDataBinder or in one helper. For example, R.layout.activity_appreciation is put with 2,
    // and case 2 expects the tag "layout/activity_appreciation_0". Inserting a layout in name
    // order would shift every later number by one, along with all the case labels and helper
    // ranges that depend on them.
    layoutIdLookup.put(R.layout.activity_alexa, 1);
    layoutIdLookup.put(R.layout.activity_appreciation, 2);
    layoutIdLookup.put(R.layout.activity_articles_saved, 3);
    layoutIdLookup.put(R.layout.activity_articles_url, 4);
    layoutIdLookup.put(R.layout.activity_banner, 5);
    layoutIdLookup.put(R.layout.activity_calendar, 6);
    layoutIdLookup.put(R.layout.activity_camera, 7);
    layoutIdLookup.put(R.layout.activity_dashboard, 8);
    layoutIdLookup.put(R.layout.activity_data, 9);
    layoutIdLookup.put(R.layout.activity_edit_profile, 10);
    layoutIdLookup.put(R.layout.activity_favourite_contacts, 11);
    layoutIdLookup.put(R.layout.activity_fota, 12);
    layoutIdLookup.put(R.layout.activity_fota_upload, 13);
    layoutIdLookup.put(R.layout.activity_music, 14);
    layoutIdLookup.put(R.layout.activity_my_cycle, 15);
    layoutIdLookup.put(R.layout.activity_my_goals_summary, 16);
    layoutIdLookup.put(R.layout.activity_onboarding, 17);
    layoutIdLookup.put(R.layout.activity_search, 18);
    layoutIdLookup.put(R.layout.activity_settings, 19);
    layoutIdLookup.put(R.layout.activity_splash, 20);
    layoutIdLookup.put(R.layout.activity_tasks_management, 21);
    layoutIdLookup.put(R.layout.activity_titan_dashboard, 22);
    layoutIdLookup.put(R.layout.activity_tutorial, 23);
    layoutIdLookup.put(R.layout.activity_url, 24);
    layoutIdLookup.put(R.layout.activity_view_all, 25);
    layoutIdLookup.put(R.layout.activity_watchface, 26);
    layoutIdLookup.put(R.layout.activity_women_health_calendar, 27);
    layoutIdLookup.put(R.layout.activity_women_health_dash_board, 28);
    layoutIdLookup.put(R.layout.activity_women_health_onboarding, 29);
    // Ids 30 to 67 hold the adapter_ layouts. No code treats name groups differently: routing
    // depends only on the number, and the grouping comes from name order alone.
    layoutIdLookup.put(R.layout.adapter_about_reflex, 30);
    layoutIdLookup.put(R.layout.adapter_alexa_tasks, 31);
    layoutIdLookup.put(R.layout.adapter_all_permission_item, 32);
    layoutIdLookup.put(R.layout.adapter_articles, 33);
    layoutIdLookup.put(R.layout.adapter_band_display, 34);
    layoutIdLookup.put(R.layout.adapter_band_display_and_name, 35);
    layoutIdLookup.put(R.layout.adapter_band_names, 36);
    layoutIdLookup.put(R.layout.adapter_blood_oxygen, 37);
    layoutIdLookup.put(R.layout.adapter_bottom_nav, 38);
    layoutIdLookup.put(R.layout.adapter_bottom_nav_selected, 39);
    layoutIdLookup.put(R.layout.adapter_calender_event_item, 40);
    layoutIdLookup.put(R.layout.adapter_calender_item, 41);
    layoutIdLookup.put(R.layout.adapter_calender_selection, 42);
    layoutIdLookup.put(R.layout.adapter_country_code, 43);
    layoutIdLookup.put(R.layout.adapter_daily_optimizer_ongoing_challenges, 44);
    layoutIdLookup.put(R.layout.adapter_dialog_alarm_item, 45);
    layoutIdLookup.put(R.layout.adapter_edit_profile, 46);
    layoutIdLookup.put(R.layout.adapter_grid_view_month, 47);
    layoutIdLookup.put(R.layout.adapter_grid_view_week, 48);
    layoutIdLookup.put(R.layout.adapter_heart_rate_fat_burn, 49);
    // Id 50 is still decided inside getDataBinder's own switch, because the split into fifty-id
    // helpers only starts above 100. Its block number would be (50 - 1) / 50 = 0, a value the
    // dispatch never checks.
    layoutIdLookup.put(R.layout.adapter_item_games_day, 50);
    layoutIdLookup.put(R.layout.adapter_item_games_winner, 51);
    layoutIdLookup.put(R.layout.adapter_language, 52);
    layoutIdLookup.put(R.layout.adapter_my_cycle_log_item, 53);
    layoutIdLookup.put(R.layout.adapter_my_fitness_attention, 54);
    layoutIdLookup.put(R.layout.adapter_my_fitness_distance_attention, 55);
    layoutIdLookup.put(R.layout.adapter_my_health_edit, 56);
    layoutIdLookup.put(R.layout.adapter_my_health_item, 57);
    layoutIdLookup.put(R.layout.adapter_notification, 58);
    layoutIdLookup.put(R.layout.adapter_permission_item, 59);
    layoutIdLookup.put(R.layout.adapter_reflex_slay_watch_face, 60);
    layoutIdLookup.put(R.layout.adapter_reflex_watch_s_watch_face, 61);
    layoutIdLookup.put(R.layout.adapter_scan, 62);
    layoutIdLookup.put(R.layout.adapter_settings_details_item, 63);
    layoutIdLookup.put(R.layout.adapter_settings_item, 64);
    layoutIdLookup.put(R.layout.adapter_summary_settings_item, 65);
    layoutIdLookup.put(R.layout.adapter_watch_face, 66);
    layoutIdLookup.put(R.layout.adapter_women_health_calender_selection, 67);
    layoutIdLookup.put(R.layout.alexa_built_in_fragment, 68);
    layoutIdLookup.put(R.layout.alexa_built_in_start_fragment, 69);
    layoutIdLookup.put(R.layout.alexa_get_remainder_fragment, 70);
    layoutIdLookup.put(R.layout.alexa_language_fragment, 71);
    layoutIdLookup.put(R.layout.alexa_latest_information_fragment, 72);
    layoutIdLookup.put(R.layout.alexa_log_out, 73);
    layoutIdLookup.put(R.layout.current_week_layout, 74);
    layoutIdLookup.put(R.layout.custom_exo_player_all_music, 75);
    // The dialog_ layouts take ids 76 to 139 and cross the boundary at 100. dialog_generic (100)
    // is decided inline, while dialog_generic_action (101) onward goes to
    // getDataBinderForLayouts101To150.
    layoutIdLookup.put(R.layout.dialog_alarm, 76);
    layoutIdLookup.put(R.layout.dialog_all_permission_request, 77);
    layoutIdLookup.put(R.layout.dialog_anti_lost, 78);
    layoutIdLookup.put(R.layout.dialog_app_notification_alert, 79);
    layoutIdLookup.put(R.layout.dialog_auto_heart_rate, 80);
    layoutIdLookup.put(R.layout.dialog_auto_sleep, 81);
    layoutIdLookup.put(R.layout.dialog_auto_temperature, 82);
    layoutIdLookup.put(R.layout.dialog_badge_info, 83);
    layoutIdLookup.put(R.layout.dialog_band_disconnect_alert, 84);
    layoutIdLookup.put(R.layout.dialog_band_layout, 85);
    layoutIdLookup.put(R.layout.dialog_battery_optimizer, 86);
    layoutIdLookup.put(R.layout.dialog_bind_code_alert, 87);
    layoutIdLookup.put(R.layout.dialog_bluetooth_calling, 88);
    layoutIdLookup.put(R.layout.dialog_bluetooth_off_alert, 89);
    layoutIdLookup.put(R.layout.dialog_center_generic, 90);
    layoutIdLookup.put(R.layout.dialog_congratulations, 91);
    layoutIdLookup.put(R.layout.dialog_congratulations_alert, 92);
    layoutIdLookup.put(R.layout.dialog_delete_ms_alert, 93);
    layoutIdLookup.put(R.layout.dialog_dnd_alert, 94);
    layoutIdLookup.put(R.layout.dialog_factor_reset, 95);
    layoutIdLookup.put(R.layout.dialog_find_band, 96);
    layoutIdLookup.put(R.layout.dialog_find_phone, 97);
    layoutIdLookup.put(R.layout.dialog_fota_alert, 98);
    layoutIdLookup.put(R.layout.dialog_games_event, 99);
    // Id 100 is the last id handled by the switch in getDataBinder. Case 100 returns or throws
    // before any block number is computed, so (100 - 1) / 50 = 1 is never used for routing.
    layoutIdLookup.put(R.layout.dialog_generic, 100);
    // Id 101 is the first id routed to a helper, since (101 - 1) / 50 = 2 selects
    // getDataBinderForLayouts101To150. Moving a layout across this boundary means moving its case
    // between the inline switch and that helper.
    layoutIdLookup.put(R.layout.dialog_generic_action, 101);
    layoutIdLookup.put(R.layout.dialog_generic_alert, 102);
    layoutIdLookup.put(R.layout.dialog_generic_progress, 103);
    layoutIdLookup.put(R.layout.dialog_google_fit_alert, 104);
    layoutIdLookup.put(R.layout.dialog_gps_error, 105);
    layoutIdLookup.put(R.layout.dialog_heart_rate_settings, 106);
    layoutIdLookup.put(R.layout.dialog_high_heart_rate_setting, 107);
    layoutIdLookup.put(R.layout.dialog_hydration_alert, 108);
    layoutIdLookup.put(R.layout.dialog_image_pick, 109);
    layoutIdLookup.put(R.layout.dialog_log_out, 110);
    layoutIdLookup.put(R.layout.dialog_multiple_bands_found, 111);
    layoutIdLookup.put(R.layout.dialog_multisport_settings, 112);
    layoutIdLookup.put(R.layout.dialog_music, 113);
    layoutIdLookup.put(R.layout.dialog_music_control, 114);
    layoutIdLookup.put(R.layout.dialog_my_cycle, 115);
    layoutIdLookup.put(R.layout.dialog_my_cycle_info_alert, 116);
    layoutIdLookup.put(R.layout.dialog_my_cycle_logs, 117);
    layoutIdLookup.put(R.layout.dialog_my_cycle_settings, 118);
    layoutIdLookup.put(R.layout.dialog_my_cycle_skip_alert, 119);
    layoutIdLookup.put(R.layout.dialog_my_fitness_settings, 120);
    layoutIdLookup.put(R.layout.dialog_number_verified, 121);
    layoutIdLookup.put(R.layout.dialog_permission_request, 122);
    layoutIdLookup.put(R.layout.dialog_report_issue, 123);
    layoutIdLookup.put(R.layout.dialog_sedentary_alert, 124);
    layoutIdLookup.put(R.layout.dialog_sleep_debt_info, 125);
    layoutIdLookup.put(R.layout.dialog_sleep_score_info, 126);
    layoutIdLookup.put(R.layout.dialog_sleep_settings, 127);
    layoutIdLookup.put(R.layout.dialog_spo2_info, 128);
    layoutIdLookup.put(R.layout.dialog_storage_alert, 129);
    layoutIdLookup.put(R.layout.dialog_stress_score_info, 130);
    layoutIdLookup.put(R.layout.dialog_temperature_settings, 131);
    layoutIdLookup.put(R.layout.dialog_temperature_unit_system, 132);
    layoutIdLookup.put(R.layout.dialog_unit_system, 133);
    layoutIdLookup.put(R.layout.dialog_upload_font_multi_color_picker, 134);
    layoutIdLookup.put(R.layout.dialog_upload_wallpaper_watch_face, 135);
    layoutIdLookup.put(R.layout.dialog_upload_watch_face, 136);
    layoutIdLookup.put(R.layout.dialog_watch_face_disconnect_alert, 137);
    layoutIdLookup.put(R.layout.dialog_weather, 138);
    layoutIdLookup.put(R.layout.dialog_wrist_view_alert, 139);
    // Ids 140 to 142 are three font colour layouts, and all three fall in the 101 to 150 helper.
    layoutIdLookup.put(R.layout.font_multi_color_layout, 140);
    layoutIdLookup.put(R.layout.font_sop_color_layout, 141);
    layoutIdLookup.put(R.layout.font_yawell_color_layout, 142);
    // The fragment_ layouts take ids 143 to 210 and span three helpers. They cross from the 101 to
    // 150 range into the 151 to 200 range, and then into the 201 to 250 range.
    layoutIdLookup.put(R.layout.fragment_about_reflex, 143);
    layoutIdLookup.put(R.layout.fragment_active_wellbeing, 144);
    layoutIdLookup.put(R.layout.fragment_badges_details, 145);
    layoutIdLookup.put(R.layout.fragment_badges_levels, 146);
    layoutIdLookup.put(R.layout.fragment_band_paired, 147);
    layoutIdLookup.put(R.layout.fragment_battery_optimization, 148);
    layoutIdLookup.put(R.layout.fragment_blood_pressure, 149);
    // Id 150 is the last id of the first helper: (150 - 1) / 50 = 2, whereas (151 - 1) / 50 = 3.
    // An off-by-one here would send fragment_choose_band to a helper with no case for it, which
    // returns null.
    layoutIdLookup.put(R.layout.fragment_choose_band, 150);
    // Id 151 opens getDataBinderForLayouts151To200, which holds fragment_community through
    // fragment_temperature.
    layoutIdLookup.put(R.layout.fragment_community, 151);
    layoutIdLookup.put(R.layout.fragment_country_code, 152);
    layoutIdLookup.put(R.layout.fragment_custom_watchface, 153);
    layoutIdLookup.put(R.layout.fragment_daily_optimizer, 154);
    layoutIdLookup.put(R.layout.fragment_daily_tasks, 155);
    layoutIdLookup.put(R.layout.fragment_data_sync, 156);
    layoutIdLookup.put(R.layout.fragment_date_of_birth, 157);
    layoutIdLookup.put(R.layout.fragment_ecg, 158);
    layoutIdLookup.put(R.layout.fragment_edit_profile, 159);
    layoutIdLookup.put(R.layout.fragment_email, 160);
    layoutIdLookup.put(R.layout.fragment_favourite_contacts, 161);
    layoutIdLookup.put(R.layout.fragment_gender, 162);
    layoutIdLookup.put(R.layout.fragment_google_fit, 163);
    layoutIdLookup.put(R.layout.fragment_google_fit_log_out, 164);
    layoutIdLookup.put(R.layout.fragment_heart_rate, 165);
    layoutIdLookup.put(R.layout.fragment_height, 166);
    layoutIdLookup.put(R.layout.fragment_home, 167);
    layoutIdLookup.put(R.layout.fragment_language_code, 168);
    layoutIdLookup.put(R.layout.fragment_mobile_number, 169);
    layoutIdLookup.put(R.layout.fragment_multisport_goal, 170);
    layoutIdLookup.put(R.layout.fragment_my_cycle_chart, 171);
    layoutIdLookup.put(R.layout.fragment_my_cycle_cycle_length, 172);
    layoutIdLookup.put(R.layout.fragment_my_cycle_dashboard, 173);
    layoutIdLookup.put(R.layout.fragment_my_cycle_last_period_date, 174);
    layoutIdLookup.put(R.layout.fragment_my_cycle_period_length, 175);
    layoutIdLookup.put(R.layout.fragment_my_fitness, 176);
    layoutIdLookup.put(R.layout.fragment_mycycle_bar_graph, 177);
    layoutIdLookup.put(R.layout.fragment_mycycle_bar_graph_new, 178);
    layoutIdLookup.put(R.layout.fragment_myhealth, 179);
    layoutIdLookup.put(R.layout.fragment_name, 180);
    layoutIdLookup.put(R.layout.fragment_no_band, 181);
    layoutIdLookup.put(R.layout.fragment_otp_validation, 182);
    layoutIdLookup.put(R.layout.fragment_permission, 183);
    layoutIdLookup.put(R.layout.fragment_preview, 184);
    layoutIdLookup.put(R.layout.fragment_qr_scan, 185);
    layoutIdLookup.put(R.layout.fragment_reflex_games, 186);
    layoutIdLookup.put(R.layout.fragment_reward, 187);
    layoutIdLookup.put(R.layout.fragment_rewards, 188);
    layoutIdLookup.put(R.layout.fragment_search, 189);
    layoutIdLookup.put(R.layout.fragment_search_band, 190);
    layoutIdLookup.put(R.layout.fragment_select_favourite_contacts, 191);
    layoutIdLookup.put(R.layout.fragment_settings, 192);
    layoutIdLookup.put(R.layout.fragment_single_band, 193);
    layoutIdLookup.put(R.layout.fragment_sleep, 194);
    layoutIdLookup.put(R.layout.fragment_sleep_goal, 195);
    layoutIdLookup.put(R.layout.fragment_spo2, 196);
    layoutIdLookup.put(R.layout.fragment_start_pairing, 197);
    layoutIdLookup.put(R.layout.fragment_step_goal, 198);
    layoutIdLookup.put(R.layout.fragment_stress, 199);
    // Id 200 closes the 151 to 200 helper: (200 - 1) / 50 = 3, so fragment_temperature is decided
    // there.
    layoutIdLookup.put(R.layout.fragment_temperature, 200);
    // Id 201 gives (201 - 1) / 50 = 4 and starts getDataBinderForLayouts201To250. Every item_
    // layout (212 to 234) sits inside this one range.
    layoutIdLookup.put(R.layout.fragment_un_pair_data_sync, 201);
    layoutIdLookup.put(R.layout.fragment_un_pairing_screen, 202);
    layoutIdLookup.put(R.layout.fragment_unable_pair_band, 203);
    layoutIdLookup.put(R.layout.fragment_unable_to_unpair, 204);
    layoutIdLookup.put(R.layout.fragment_unpaired, 205);
    layoutIdLookup.put(R.layout.fragment_user_manual, 206);
    layoutIdLookup.put(R.layout.fragment_view_all, 207);
    layoutIdLookup.put(R.layout.fragment_walk_through, 208);
    layoutIdLookup.put(R.layout.fragment_watchface_home, 209);
    layoutIdLookup.put(R.layout.fragment_weight, 210);
    layoutIdLookup.put(R.layout.health_dashboard, 211);
    // The item_ layouts take ids 212 to 234. Several share words with layouts elsewhere but get
    // unrelated binding classes, so check the case itself rather than a similar name.
    layoutIdLookup.put(R.layout.item_abnormal_temperature, 212);
    layoutIdLookup.put(R.layout.item_all_contacts, 213);
    layoutIdLookup.put(R.layout.item_article_saved, 214);
    layoutIdLookup.put(R.layout.item_badges, 215);
    layoutIdLookup.put(R.layout.item_blood_pressure, 216);
    layoutIdLookup.put(R.layout.item_blood_pressure_reading, 217);
    layoutIdLookup.put(R.layout.item_daily_task_circle, 218);
    layoutIdLookup.put(R.layout.item_daily_task_details, 219);
    layoutIdLookup.put(R.layout.item_daily_tasks, 220);
    layoutIdLookup.put(R.layout.item_favourite_contact, 221);
    layoutIdLookup.put(R.layout.item_games_rewards, 222);
    layoutIdLookup.put(R.layout.item_levels, 223);
    layoutIdLookup.put(R.layout.item_multi_sport_summary, 224);
    layoutIdLookup.put(R.layout.item_multi_sports, 225);
    layoutIdLookup.put(R.layout.item_music_details, 226);
    layoutIdLookup.put(R.layout.item_music_playlist, 227);
    layoutIdLookup.put(R.layout.item_my_fitness_multi_sport_summary, 228);
    layoutIdLookup.put(R.layout.item_recent_watchface, 229);
    layoutIdLookup.put(R.layout.item_temperature, 230);
    layoutIdLookup.put(R.layout.item_titan_daily_tasks, 231);
    layoutIdLookup.put(R.layout.item_top_relative, 232);
    layoutIdLookup.put(R.layout.item_top_ten, 233);
    layoutIdLookup.put(R.layout.item_view_all, 234);
    layoutIdLookup.put(R.layout.leader_board_fragment, 235);
    layoutIdLookup.put(R.layout.multi_sport_list_fragment, 236);
    layoutIdLookup.put(R.layout.multi_sport_summary_fragment, 237);
    layoutIdLookup.put(R.layout.my_health_edit, 238);
    layoutIdLookup.put(R.layout.tutorial_balloon, 239);
    // The view_ layouts take ids 240 to 274 and cross the boundary at 250.
    // view_heart_rate_day_scale (250) stays in the 201 to 250 helper, and
    // view_heart_rate_month_graph (251) goes to the last helper.
    layoutIdLookup.put(R.layout.view_appreciation, 240);
    layoutIdLookup.put(R.layout.view_custom_watchface, 241);
    layoutIdLookup.put(R.layout.view_daily_optimizer, 242);
    layoutIdLookup.put(R.layout.view_daily_optimizer_articles, 243);
    layoutIdLookup.put(R.layout.view_daily_optimizer_goal, 244);
    layoutIdLookup.put(R.layout.view_daily_optimizer_ongoing_challenges, 245);
    layoutIdLookup.put(R.layout.view_explore, 246);
    layoutIdLookup.put(R.layout.view_explore_watchface, 247);
    layoutIdLookup.put(R.layout.view_fitness_calendar_view_pager, 248);
    layoutIdLookup.put(R.layout.view_heart_rate_day_graph, 249);
    // Id 250 gives (250 - 1) / 50 = 4, the last id for the 201 to 250 helper.
    layoutIdLookup.put(R.layout.view_heart_rate_day_scale, 250);
    // Id 251 gives (251 - 1) / 50 = 5 and opens getDataBinderForLayouts251To274.
    layoutIdLookup.put(R.layout.view_heart_rate_month_graph, 251);
    layoutIdLookup.put(R.layout.view_heart_rate_month_scale, 252);
    layoutIdLookup.put(R.layout.view_heart_rate_week_graph, 253);
    layoutIdLookup.put(R.layout.view_heart_rate_week_scale, 254);
    layoutIdLookup.put(R.layout.view_leader_board_switch, 255);
    layoutIdLookup.put(R.layout.view_loading, 256);
    layoutIdLookup.put(R.layout.view_my_watchface, 257);
    layoutIdLookup.put(R.layout.view_reflex3_watchface, 258);
    layoutIdLookup.put(R.layout.view_reflex_curv_watchface, 259);
    layoutIdLookup.put(R.layout.view_reflex_hello_watchface, 260);
    layoutIdLookup.put(R.layout.view_reflex_play_plus_watchface, 261);
    layoutIdLookup.put(R.layout.view_reflex_play_watchface, 262);
    layoutIdLookup.put(R.layout.view_reflex_slay_watchface, 263);
    layoutIdLookup.put(R.layout.view_reflex_vibe_watchface, 264);
    layoutIdLookup.put(R.layout.view_reflex_vox2_watchface, 265);
    layoutIdLookup.put(R.layout.view_smart_talk_watchface, 266);
    layoutIdLookup.put(R.layout.view_summary_switch, 267);
    layoutIdLookup.put(R.layout.view_timeline_switch, 268);
    layoutIdLookup.put(R.layout.view_timeline_switch_music, 269);
    layoutIdLookup.put(R.layout.view_titan_daily_optimizer_active_tasks, 270);
    layoutIdLookup.put(R.layout.view_titan_my_goals, 271);
    layoutIdLookup.put(R.layout.view_top_navigation_item, 272);
    layoutIdLookup.put(R.layout.view_two_picker, 273);
    // 274 is the highest value and matches the capacity given above. Block 5 spans 251 to 300
    // numerically, so a new entry with 275 would reach the last helper, which returns null unless
    // a case 275 is added there.
    layoutIdLookup.put(R.layout.view_watch_face_summary_switch, 274);
  }

  /**
   * Returns the binding for a single-root layout of this module, or null if the layout id is not
   * in the table. A known layout needs a root tagged exactly "layout/<name>_0" for that same
   * layout. A null tag raises RuntimeException and any other tag raises IllegalArgumentException,
   * so a view inflated from a different layout fails at once rather than getting the wrong binding
   * class.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A key missing from the table reads back as 0. That is the result for any layout id not put
    // in the static block, including layouts that only the dependency mappers know.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // The table holds only values 1 to 274, so this single test separates known layouts from all
    // others. Unknown ids skip the tag check completely and reach the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read once and then reused by every comparison in the switch and passed on to
      // the range helpers.
      final Object tag = view.getTag();
      // Rejecting a null tag here means that, when the helpers are called from this method, they
      // never receive null.
      if(tag == null) {
        // RuntimeException, not IllegalArgumentException, marks a view with no tag at all. A tag
        // that is present but wrong is reported by the per-case throws instead.
        throw new RuntimeException("view must have a tag");
      }
      // Every case from 1 to 100 either returns a new binding or throws, and none falls through.
      // Control therefore only gets past this switch for ids above 100.
      switch(localizedLayoutId) {
        case 1: {
          // The literal is the receiver, so a tag of any non-String type just compares false and
          // reaches the throw, with no cast or ClassCastException. The match is exact and
          // case-sensitive.
          if ("layout/activity_alexa_0".equals(tag)) {
            // A new binding is built on every call and wraps the caller's bindingComponent and
            // view. Nothing is cached, so two calls for the same view give two distinct objects.
            return new AlexaSetupBinding(bindingComponent, view);
          }
          // Both the fixed prefix and the tag actually received go to InvalidTagMessages.format to
          // build the message. Because the throw comes before any constructor call, no binding
          // object is created on this path.
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_alexa is invalid. Received: ", tag));
        }
        // Trace: R.layout.activity_appreciation maps to 2 and arrives here. A root tagged
        // "layout/activity_appreciation_0" gets a CloseLayoutBinding. A tag such as
        // "layout/activity_appreciation_1", or one with another folder prefix, reaches the throw.
        case 2: {
          if ("layout/activity_appreciation_0".equals(tag)) {
            return new CloseLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_appreciation is invalid. Received: ", tag));
        }
        case 3: {
          if ("layout/activity_articles_saved_0".equals(tag)) {
            // activity_articles_saved is bound by TimelineFragmentBinding. Binding class names in
            // this mapper do not follow layout names, so find a layout's binding by reading its
            // case rather than guessing from its name.
            return new TimelineFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_articles_saved is invalid. Received: ", tag));
        }
        case 4: {
          if ("layout/activity_articles_url_0".equals(tag)) {
            // activity_articles_url gets ArticleBinding2. Other article layouts use
            // ArticleCardBinding (33), NewsItemBinding (214) and ArticlesBinding (243), which are
            // separate classes.
            return new ArticleBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_articles_url is invalid. Received: ", tag));
        }
        case 5: {
          if ("layout/activity_banner_0".equals(tag)) {
            return new BannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_banner is invalid. Received: ", tag));
        }
        case 6: {
          if ("layout/activity_calendar_0".equals(tag)) {
            return new CalendarBinding(bindingComponent, view);
          }
          // Reached when the tag is a String naming some other layout or variant, or is not a
          // String at all. The layout name in this message prefix matches the one in the expected
          // tag, so the error points at the right resource.
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_calendar is invalid. Received: ", tag));
        }
        case 7: {
          if ("layout/activity_camera_0".equals(tag)) {
            return new CameraBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_camera is invalid. Received: ", tag));
        }
        case 8: {
          if ("layout/activity_dashboard_0".equals(tag)) {
            // activity_dashboard gets DashboardBinding2. Internal id 8 is its place in name order,
            // between activity_camera (7) and activity_data (9).
            return new DashboardBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_dashboard is invalid. Received: ", tag));
        }
        case 9: {
          if ("layout/activity_data_0".equals(tag)) {
            // activity_data is tied to WatchTestBinding only by this constructor call. Renaming
            // either one means updating this case to match.
            return new WatchTestBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_data is invalid. Received: ", tag));
        }
        case 10: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new ProfileEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_edit_profile is invalid. Received: ", tag));
        }
        case 11: {
          if ("layout/activity_favourite_contacts_0".equals(tag)) {
            // Two favourite-contacts layouts exist. This one (id 11) gets
            // ActivityFavouriteContactsBinding, while fragment_favourite_contacts (id 161) gets
            // FavouriteContactsBinding from the 151 to 200 helper.
            return new ActivityFavouriteContactsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_favourite_contacts is invalid. Received: ", tag));
        }
        case 12: {
          if ("layout/activity_fota_0".equals(tag)) {
            // activity_fota (12) and activity_fota_upload (13) are neighbours by name, yet they
            // get unrelated classes: FotaUpdateBinding here and FileUploadBinding in the next
            // case.
            return new FotaUpdateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_fota is invalid. Received: ", tag));
        }
        case 13: {
          if ("layout/activity_fota_upload_0".equals(tag)) {
            return new FileUploadBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_fota_upload is invalid. Received: ", tag));
        }
        case 14: {
          if ("layout/activity_music_0".equals(tag)) {
            return new PlayerSettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_music is invalid. Received: ", tag));
        }
        case 15: {
          if ("layout/activity_my_cycle_0".equals(tag)) {
            // activity_my_cycle returns ProgressBinding2. Classes with similar names,
            // ProgressDialogBinding (103), ProgressDialogBinding2 (133), ProgressCardBinding (218)
            // and ProgressCircleBinding (223), belong to other layouts.
            return new ProgressBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_my_cycle is invalid. Received: ", tag));
        }
        case 16: {
          if ("layout/activity_my_goals_summary_0".equals(tag)) {
            return new GoalSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_my_goals_summary is invalid. Received: ", tag));
        }
        case 17: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            // Three onboarding-named classes are spread across the ids. ActivityOnboardingBinding
            // is used here for id 17, OnboardingBinding4 for fragment_choose_band (150) and
            // OnboardingBinding for tutorial_balloon (239).
            return new ActivityOnboardingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_onboarding is invalid. Received: ", tag));
        }
        case 18: {
          if ("layout/activity_search_0".equals(tag)) {
            return new SearchToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_search is invalid. Received: ", tag));
        }
        case 19: {
          if ("layout/activity_settings_0".equals(tag)) {
            // activity_settings gets SettingsBinding, while fragment_settings (192) is bound by
            // ProfileBinding3. The similar names do not share a binding.
            return new SettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_settings is invalid. Received: ", tag));
        }
        case 20: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ImageLogoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_splash is invalid. Received: ", tag));
        }
        case 21: {
          if ("layout/activity_tasks_management_0".equals(tag)) {
            // activity_tasks_management uses FragmentHostBinding. Like every case, it succeeds
            // only if the root tag names this exact layout.
            return new FragmentHostBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_tasks_management is invalid. Received: ", tag));
        }
        case 22: {
          if ("layout/activity_titan_dashboard_0".equals(tag)) {
            return new ParallaxHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_titan_dashboard is invalid. Received: ", tag));
        }
        case 23: {
          if ("layout/activity_tutorial_0".equals(tag)) {
            return new TutorialBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_tutorial is invalid. Received: ", tag));
        }
        case 24: {
          if ("layout/activity_url_0".equals(tag)) {
            return new WebViewBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_url is invalid. Received: ", tag));
        }
        case 25: {
          if ("layout/activity_view_all_0".equals(tag)) {
            // A class ending in Impl is constructed directly here, the same as every other binding
            // class. Other view-all layouts bind differently: fragment_view_all (207) gets
            // BandFacesBinding and item_view_all (234) gets WatchFaceCardBinding.
            return new ActivityViewAllBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_view_all is invalid. Received: ", tag));
        }
        case 26: {
          if ("layout/activity_watchface_0".equals(tag)) {
            return new WatchFacesBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_watchface is invalid. Received: ", tag));
        }
        case 27: {
          if ("layout/activity_women_health_calendar_0".equals(tag)) {
            // The layout names spell the word two ways: "calendar" here, and "calender" for ids 40
            // to 42 and 67. Each expected tag must copy its layout's spelling exactly, or every
            // inflation of that layout throws.
            return new ActivityWomenHealthCalendarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_women_health_calendar is invalid. Received: ", tag));
        }
        case 28: {
          if ("layout/activity_women_health_dash_board_0".equals(tag)) {
            // activity_women_health_dash_board uses TwoTextBinding. The "dash_board" spelling in
            // the tag must be kept, because the comparison is an exact String match.
            return new TwoTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_women_health_dash_board is invalid. Received: ", tag));
        }
        case 29: {
          if ("layout/activity_women_health_onboarding_0".equals(tag)) {
            return new WomenHealthBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for activity_women_health_onboarding is invalid. Received: ", tag));
        }
        case 30: {
          if ("layout/adapter_about_reflex_0".equals(tag)) {
            return new VersionMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_about_reflex is invalid. Received: ", tag));
        }
        case 31: {
          if ("layout/adapter_alexa_tasks_0".equals(tag)) {
            return new AlexaTasksBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_alexa_tasks is invalid. Received: ", tag));
        }
        case 32: {
          if ("layout/adapter_all_permission_item_0".equals(tag)) {
            // Several permission classes exist with different suffixes: PermissionDialogBinding
            // (129), PermissionDialogBinding3 here (32), PermissionDialogBinding4 (105),
            // PermissionsBinding (77) and DialogPermissionRequestBinding (122). Match them by case
            // number, not by suffix.
            return new PermissionDialogBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_all_permission_item is invalid. Received: ", tag));
        }
        case 33: {
          if ("layout/adapter_articles_0".equals(tag)) {
            return new ArticleCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_articles is invalid. Received: ", tag));
        }
        case 34: {
          if ("layout/adapter_band_display_0".equals(tag)) {
            // Id 34 gets BandItemBinding2 and the next layout, id 35, gets BandItemBinding. The
            // numeric suffixes on class names do not follow id order.
            return new BandItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_band_display is invalid. Received: ", tag));
        }
        case 35: {
          if ("layout/adapter_band_display_and_name_0".equals(tag)) {
            // adapter_band_display_and_name sorts after adapter_band_display because the shorter
            // name comes first, which is why it holds 35.
            return new BandItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_band_display_and_name is invalid. Received: ", tag));
        }
        case 36: {
          if ("layout/adapter_band_names_0".equals(tag)) {
            return new HeadlineBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_band_names is invalid. Received: ", tag));
        }
        case 37: {
          if ("layout/adapter_blood_oxygen_0".equals(tag)) {
            // adapter_blood_oxygen gets TextPairBinding4, while adapter_country_code (43) gets
            // TextPairBinding. These are two separate classes.
            return new TextPairBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_blood_oxygen is invalid. Received: ", tag));
        }
        case 38: {
          if ("layout/adapter_bottom_nav_0".equals(tag)) {
            return new DetailNavBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_bottom_nav is invalid. Received: ", tag));
        }
        case 39: {
          if ("layout/adapter_bottom_nav_selected_0".equals(tag)) {
            return new NavTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_bottom_nav_selected is invalid. Received: ", tag));
        }
        case 40: {
          if ("layout/adapter_calender_event_item_0".equals(tag)) {
            // adapter_calender_event_item (40) sorts before adapter_calender_item (41) because "e"
            // precedes "i".
            return new ActivityRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_calender_event_item is invalid. Received: ", tag));
        }
        case 41: {
          if ("layout/adapter_calender_item_0".equals(tag)) {
            // adapter_calender_item uses ItemLabelBinding. The tag keeps the "calender" spelling
            // from the layout name.
            return new ItemLabelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_calender_item is invalid. Received: ", tag));
        }
        case 42: {
          if ("layout/adapter_calender_selection_0".equals(tag)) {
            // adapter_calender_selection (42) gets CalendarDayItemBinding, which is separate from
            // AdapterWomenHealthCalenderSelectionBinding used for id 67.
            return new CalendarDayItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_calender_selection is invalid. Received: ", tag));
        }
        case 43: {
          if ("layout/adapter_country_code_0".equals(tag)) {
            // adapter_country_code gets TextPairBinding. The country-code fragments use
            // CountryCodeBinding2 (152) and CountryCodeBinding3 (168) instead.
            return new TextPairBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_country_code is invalid. Received: ", tag));
        }
        case 44: {
          if ("layout/adapter_daily_optimizer_ongoing_challenges_0".equals(tag)) {
            return new ChallengeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_daily_optimizer_ongoing_challenges is invalid. Received: ", tag));
        }
        case 45: {
          if ("layout/adapter_dialog_alarm_item_0".equals(tag)) {
            return new AlarmItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_dialog_alarm_item is invalid. Received: ", tag));
        }
        case 46: {
          if ("layout/adapter_edit_profile_0".equals(tag)) {
            // adapter_edit_profile gets DividerStateBinding. The other edit-profile layouts use
            // ProfileEditBinding (10) and EditProfileBindingImpl (159).
            return new DividerStateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_edit_profile is invalid. Received: ", tag));
        }
        case 47: {
          if ("layout/adapter_grid_view_month_0".equals(tag)) {
            // The month grid (47) gets DayEventBinding and the week grid (48) gets
            // CalendarDayBinding. The two share a name prefix but not a class.
            return new DayEventBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_grid_view_month is invalid. Received: ", tag));
        }
        case 48: {
          if ("layout/adapter_grid_view_week_0".equals(tag)) {
            return new CalendarDayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_grid_view_week is invalid. Received: ", tag));
        }
        case 49: {
          if ("layout/adapter_heart_rate_fat_burn_0".equals(tag)) {
            return new SubtitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_heart_rate_fat_burn is invalid. Received: ", tag));
        }
        case 50: {
          if ("layout/adapter_item_games_day_0".equals(tag)) {
            // adapter_item_games_day (50) is the last inline id before the fifty-id split would
            // matter. It is still decided here because only ids above 100 go to helpers.
            return new SingleTextBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_item_games_day is invalid. Received: ", tag));
        }
        case 51: {
          if ("layout/adapter_item_games_winner_0".equals(tag)) {
            // adapter_item_games_winner gets RankItemBinding. RankCardBinding (232) belongs to
            // item_top_relative.
            return new RankItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_item_games_winner is invalid. Received: ", tag));
        }
        case 52: {
          if ("layout/adapter_language_0".equals(tag)) {
            return new AdapterLanguageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_language is invalid. Received: ", tag));
        }
        case 53: {
          if ("layout/adapter_my_cycle_log_item_0".equals(tag)) {
            // adapter_my_cycle_log_item uses ItemIconNameBinding. The tag and the message prefix
            // both name the layout exactly as it is put in the table.
            return new ItemIconNameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_my_cycle_log_item is invalid. Received: ", tag));
        }
        case 54: {
          if ("layout/adapter_my_fitness_attention_0".equals(tag)) {
            return new AdapterMyFitnessAttentionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_my_fitness_attention is invalid. Received: ", tag));
        }
        case 55: {
          if ("layout/adapter_my_fitness_distance_attention_0".equals(tag)) {
            return new ContainerTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_my_fitness_distance_attention is invalid. Received: ", tag));
        }
        case 56: {
          if ("layout/adapter_my_health_edit_0".equals(tag)) {
            // adapter_my_health_edit (56) gets CardSwapBinding, while the layout my_health_edit
            // (238) gets CardsListBinding. The names differ only by the prefix.
            return new CardSwapBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_my_health_edit is invalid. Received: ", tag));
        }
        case 57: {
          if ("layout/adapter_my_health_item_0".equals(tag)) {
            // adapter_my_health_item (57) gets HealthChartBinding.
            return new HealthChartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_my_health_item is invalid. Received: ", tag));
        }
        case 58: {
          if ("layout/adapter_notification_0".equals(tag)) {
            return new ToggleRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_notification is invalid. Received: ", tag));
        }
        case 59: {
          if ("layout/adapter_permission_item_0".equals(tag)) {
            return new ExpandableItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_permission_item is invalid. Received: ", tag));
        }
        case 60: {
          if ("layout/adapter_reflex_slay_watch_face_0".equals(tag)) {
            // Ids 60 and 61 are two watch-face adapter rows, bound by WatchLoaderBinding and
            // BookmarkBinding. LoaderBinding (256) and BookmarkCardBinding (229) are unrelated
            // classes.
            return new WatchLoaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_reflex_slay_watch_face is invalid. Received: ", tag));
        }
        case 61: {
          if ("layout/adapter_reflex_watch_s_watch_face_0".equals(tag)) {
            return new BookmarkBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_reflex_watch_s_watch_face is invalid. Received: ", tag));
        }
        case 62: {
          if ("layout/adapter_scan_0".equals(tag)) {
            // adapter_scan gets AdapterScanBinding, while fragment_qr_scan (185) gets
            // BandScanBinding.
            return new AdapterScanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_scan is invalid. Received: ", tag));
        }
        case 63: {
          if ("layout/adapter_settings_details_item_0".equals(tag)) {
            // adapter_settings_details_item (63) sorts before adapter_settings_item (64) because
            // "d" precedes "i".
            return new SettingsTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_settings_details_item is invalid. Received: ", tag));
        }
        case 64: {
          if ("layout/adapter_settings_item_0".equals(tag)) {
            // adapter_settings_item uses MenuToggleBinding. ToggleRowBinding belongs to
            // adapter_notification (58).
            return new MenuToggleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_settings_item is invalid. Received: ", tag));
        }
        case 65: {
          if ("layout/adapter_summary_settings_item_0".equals(tag)) {
            return new AdapterSummarySettingsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_summary_settings_item is invalid. Received: ", tag));
        }
        case 66: {
          if ("layout/adapter_watch_face_0".equals(tag)) {
            // adapter_watch_face gets AdapterWatchFaceBinding. Its spelling, with a capital F,
            // differs from the Watchface classes with a lower-case f used for the view_ layouts.
            return new AdapterWatchFaceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_watch_face is invalid. Received: ", tag));
        }
        case 67: {
          if ("layout/adapter_women_health_calender_selection_0".equals(tag)) {
            // adapter_women_health_calender_selection (67) is the last adapter_ layout. The next
            // ids, 68 to 73, come from the next name group.
            return new AdapterWomenHealthCalenderSelectionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for adapter_women_health_calender_selection is invalid. Received: ", tag));
        }
        case 68: {
          if ("layout/alexa_built_in_fragment_0".equals(tag)) {
            return new AlexaBuiltInFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for alexa_built_in_fragment is invalid. Received: ", tag));
        }
        case 69: {
          if ("layout/alexa_built_in_start_fragment_0".equals(tag)) {
            return new AlexaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for alexa_built_in_start_fragment is invalid. Received: ", tag));
        }
        case 70: {
          if ("layout/alexa_get_remainder_fragment_0".equals(tag)) {
            return new AlexaGuideBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for alexa_get_remainder_fragment is invalid. Received: ", tag));
        }
        case 71: {
          if ("layout/alexa_language_fragment_0".equals(tag)) {
            return new AlexaBuiltInBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for alexa_language_fragment is invalid. Received: ", tag));
        }
        case 72: {
          if ("layout/alexa_latest_information_fragment_0".equals(tag)) {
            return new AlexaLatestInformationFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for alexa_latest_information_fragment is invalid. Received: ", tag));
        }
        case 73: {
          if ("layout/alexa_log_out_0".equals(tag)) {
            return new AlexaLogOutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for alexa_log_out is invalid. Received: ", tag));
        }
        case 74: {
          if ("layout/current_week_layout_0".equals(tag)) {
            // current_week_layout (74) sorts between the alexa_ group and
            // custom_exo_player_all_music (75) because "cur" precedes "cus".
            return new DateCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for current_week_layout is invalid. Received: ", tag));
        }
        case 75: {
          if ("layout/custom_exo_player_all_music_0".equals(tag)) {
            // custom_exo_player_all_music gets PlayerControlsBinding. MusicPlayerBinding (226) and
            // MusicPlayerBinding3 (113) are other layouts' classes.
            return new PlayerControlsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for custom_exo_player_all_music is invalid. Received: ", tag));
        }
        case 76: {
          if ("layout/dialog_alarm_0".equals(tag)) {
            // dialog_alarm gets AlarmEditBinding. AlarmItemBinding (45) and AlarmSettingsBinding
            // (108) are separate classes.
            return new AlarmEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_alarm is invalid. Received: ", tag));
        }
        case 77: {
          if ("layout/dialog_all_permission_request_0".equals(tag)) {
            // dialog_all_permission_request uses PermissionsBinding. adapter_all_permission_item
            // (32), which has a similar name, uses PermissionDialogBinding3.
            return new PermissionsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_all_permission_request is invalid. Received: ", tag));
        }
        case 78: {
          if ("layout/dialog_anti_lost_0".equals(tag)) {
            return new DialogAntiLostBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_anti_lost is invalid. Received: ", tag));
        }
        case 79: {
          if ("layout/dialog_app_notification_alert_0".equals(tag)) {
            // dialog_app_notification_alert (79) gets RecyclerDialogBinding. In name order it
            // follows dialog_anti_lost (78) because "an" precedes "ap".
            return new RecyclerDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_app_notification_alert is invalid. Received: ", tag));
        }
        case 80: {
          if ("layout/dialog_auto_heart_rate_0".equals(tag)) {
            // dialog_auto_heart_rate (80) uses ReminderDialogBinding, while
            // dialog_heart_rate_settings (106) uses RecyclerBinding4 in the first helper.
            return new ReminderDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_auto_heart_rate is invalid. Received: ", tag));
        }
        case 81: {
          if ("layout/dialog_auto_sleep_0".equals(tag)) {
            return new SleepScheduleDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_auto_sleep is invalid. Received: ", tag));
        }
        case 82: {
          if ("layout/dialog_auto_temperature_0".equals(tag)) {
            return new DialogAutoTemperatureBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_auto_temperature is invalid. Received: ", tag));
        }
        case 83: {
          if ("layout/dialog_badge_info_0".equals(tag)) {
            // dialog_badge_info uses DetailSheetBinding. The tag must still name
            // dialog_badge_info, because the class name plays no part in matching.
            return new DetailSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_badge_info is invalid. Received: ", tag));
        }
        case 84: {
          if ("layout/dialog_band_disconnect_alert_0".equals(tag)) {
            return new DialogBandDisconnectAlertBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_band_disconnect_alert is invalid. Received: ", tag));
        }
        case 85: {
          if ("layout/dialog_band_layout_0".equals(tag)) {
            return new DialogBandLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_band_layout is invalid. Received: ", tag));
        }
        case 86: {
          if ("layout/dialog_battery_optimizer_0".equals(tag)) {
            // dialog_battery_optimizer gets DialogBatteryOptimizerBindingImpl, while
            // fragment_battery_optimization (148) gets BatteryOptimizationBinding. The layout
            // names differ by one word.
            return new DialogBatteryOptimizerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_battery_optimizer is invalid. Received: ", tag));
        }
        case 87: {
          if ("layout/dialog_bind_code_alert_0".equals(tag)) {
            // dialog_bind_code_alert uses AlertDialogBinding.
            return new AlertDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_bind_code_alert is invalid. Received: ", tag));
        }
        case 88: {
          if ("layout/dialog_bluetooth_calling_0".equals(tag)) {
            // dialog_bluetooth_calling gets DialogBinding. DialogBinding2 (119) and DialogBinding4
            // (126) are used for other dialogs.
            return new DialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_bluetooth_calling is invalid. Received: ", tag));
        }
        case 89: {
          if ("layout/dialog_bluetooth_off_alert_0".equals(tag)) {
            return new DialogBluetoothOffAlertBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_bluetooth_off_alert is invalid. Received: ", tag));
        }
        case 90: {
          if ("layout/dialog_center_generic_0".equals(tag)) {
            // dialog_center_generic (90) gets LoadingStatusBinding, while dialog_generic (100)
            // gets LoadingTextBinding.
            return new LoadingStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_center_generic is invalid. Received: ", tag));
        }
        case 91: {
          if ("layout/dialog_congratulations_0".equals(tag)) {
            // dialog_congratulations (91) gets StreakBinding and dialog_congratulations_alert (92)
            // gets its own class. The shorter name sorts first and takes the lower id.
            return new StreakBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_congratulations is invalid. Received: ", tag));
        }
        case 92: {
          if ("layout/dialog_congratulations_alert_0".equals(tag)) {
            return new DialogCongratulationsAlertBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_congratulations_alert is invalid. Received: ", tag));
        }
        case 93: {
          if ("layout/dialog_delete_ms_alert_0".equals(tag)) {
            return new ConfirmDeleteDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_delete_ms_alert is invalid. Received: ", tag));
        }
        case 94: {
          if ("layout/dialog_dnd_alert_0".equals(tag)) {
            // dialog_dnd_alert uses WheelTimeDialogBinding.
            return new WheelTimeDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_dnd_alert is invalid. Received: ", tag));
        }
        case 95: {
          if ("layout/dialog_factor_reset_0".equals(tag)) {
            return new ReminderCompactBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_factor_reset is invalid. Received: ", tag));
        }
        case 96: {
          if ("layout/dialog_find_band_0".equals(tag)) {
            // dialog_find_band (96) gets TitleDialogBinding, while dialog_find_phone (97) gets
            // DialogFindPhoneBinding. They are neighbours by name but not by class.
            return new TitleDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_find_band is invalid. Received: ", tag));
        }
        case 97: {
          if ("layout/dialog_find_phone_0".equals(tag)) {
            return new DialogFindPhoneBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_find_phone is invalid. Received: ", tag));
        }
        case 98: {
          if ("layout/dialog_fota_alert_0".equals(tag)) {
            return new DialogFotaAlertBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_fota_alert is invalid. Received: ", tag));
        }
        case 99: {
          if ("layout/dialog_games_event_0".equals(tag)) {
            // dialog_games_event gets AboutBinding.
            return new AboutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_games_event is invalid. Received: ", tag));
        }
        case 100: {
          if ("layout/dialog_generic_0".equals(tag)) {
            // Case 100 is the last case in this switch. dialog_generic gets LoadingTextBinding,
            // and the next layout by name, dialog_generic_action, is id 101 and lives in the first
            // helper.
            return new LoadingTextBinding(bindingComponent, view);
          }
          // As in every case, this throw also ends control flow, so no id from 1 to 100 reaches
          // the block arithmetic below.
          throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_generic is invalid. Received: ", tag));
        }
      }
      // Layouts past 100 are resolved by helpers, fifty ids each
      int block = (localizedLayoutId - 1) / 50;
      // Trace: internal id 101 gives (101 - 1) / 50 = 2, and so does 150 ((150 - 1) / 50 = 2).
      // Subtracting 1 first is what keeps 150 in block 2 rather than block 3.
      if (block == 2) {
        return getDataBinderForLayouts101To150(bindingComponent, view, localizedLayoutId, tag);
      }
      // Ids 151 to 200 give block 3. For example, (151 - 1) / 50 = 3 and (200 - 1) / 50 = 3.
      if (block == 3) {
        return getDataBinderForLayouts151To200(bindingComponent, view, localizedLayoutId, tag);
      }
      // Ids 201 to 250 give block 4. For example, (201 - 1) / 50 = 4 and (250 - 1) / 50 = 4.
      if (block == 4) {
        return getDataBinderForLayouts201To250(bindingComponent, view, localizedLayoutId, tag);
      }
      // Ids 251 to 300 give block 5, but the helper only has cases up to 274. An id from 275 to
      // 300 would reach its default and return null.
      if (block == 5) {
        return getDataBinderForLayouts251To274(bindingComponent, view, localizedLayoutId, tag);
      }
    }
    // Reached for layouts absent from the table, where the lookup gives 0. It would also be
    // reached for an internal id above 300, whose block number is 6 or more. Known ids from 1 to
    // 274 never get here, because they return or throw first.
    return null;
  }

  /**
   * Handles layouts inflated with several root views. For a known layout it still requires a
   * non-null tag on the first root, then returns null in every case. So no layout of this module
   * is bound through this overload.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns null before views[0] is read, which avoids an
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload, so the two overloads agree on which
    // layouts are known.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // Unknown layouts skip the tag check and go straight to the final null.
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked. Tags on the other roots are never read.
      final Object tag = views[0].getTag();
      // The failure for a missing tag is the same RuntimeException that the single-view overload
      // throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for empty input, for unknown layouts and for known layouts whose first root has a
    // tag. Callers must treat null as "no binding from this mapper".
    return null;
  }

  /**
   * No layout of this module includes another with a binding, so no tag names a layout to look up.
   */
  @Override
  public final int getLayoutId(String tag) {
    // The argument is never read, so any tag, null included, yields 0. That is the same value the
    // lookup table uses for "unknown".
    return 0;
  }

  /**
   * No layout of this module declares a variable through a BR id.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // The id is never read, so every call returns null.
    return null;
  }

  /**
   * Lists the mappers the data binding library should use alongside this one. Any layout for which
   * this mapper returns null can then be resolved by one of them.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Initial capacity 2 matches the two entries added. A new list and new mapper objects are
    // built on every call, so a caller that changes the list does not affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The mapper of the data binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper of the logger module, referenced by its full class name because it has the same
    // simple name as this class.
    result.add(new com.titan.logger.DataBinderMapperImpl());
    // The order is fixed: the base adapters mapper first, then the logger mapper.
    return result;
  }

  /**
   * Resolves internal ids 101 to 150 using the same rule as getDataBinder's own switch. For each
   * id it returns a new binding when the tag equals that layout's "layout/<name>_0" string, and
   * otherwise throws IllegalArgumentException. Ids outside the range give null. It is public, so a
   * direct caller may pass a null tag; that tag compares false and ends in
   * IllegalArgumentException rather than the RuntimeException getDataBinder uses.
   */
  public final ViewDataBinding getDataBinderForLayouts101To150(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        // Every case from 101 to 150 returns or throws. The default is reached only for ids
        // outside that range, which getDataBinder never passes because block 2 is exactly 101 to
        // 150.
        switch (internalId) {
          case 101: {
            if ("layout/dialog_generic_action_0".equals(tag)) {
              // Trace: R.layout.dialog_generic_action gives 101, then (101 - 1) / 50 = 2, so this
              // helper is called. The tag "layout/dialog_generic_action_0" yields
              // DialogGenericActionBinding.
              return new DialogGenericActionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_generic_action is invalid. Received: ", tag));
          }
          case 102: {
            if ("layout/dialog_generic_alert_0".equals(tag)) {
              // dialog_generic_alert gets OkayDialogBinding. Other generic dialogs are
              // dialog_generic (100, decided inline) and dialog_generic_progress (103, the next
              // case).
              return new OkayDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_generic_alert is invalid. Received: ", tag));
          }
          case 103: {
            if ("layout/dialog_generic_progress_0".equals(tag)) {
              // dialog_generic_progress uses ProgressDialogBinding, while dialog_unit_system (133)
              // uses ProgressDialogBinding2.
              return new ProgressDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_generic_progress is invalid. Received: ", tag));
          }
          case 104: {
            if ("layout/dialog_google_fit_alert_0".equals(tag)) {
              return new SignInDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_google_fit_alert is invalid. Received: ", tag));
          }
          case 105: {
            if ("layout/dialog_gps_error_0".equals(tag)) {
              // dialog_gps_error gets PermissionDialogBinding4. The suffix on the class name has
              // no link to its id.
              return new PermissionDialogBinding4(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_gps_error is invalid. Received: ", tag));
          }
          case 106: {
            if ("layout/dialog_heart_rate_settings_0".equals(tag)) {
              // dialog_heart_rate_settings (106) gets RecyclerBinding4, while
              // dialog_high_heart_rate_setting (107) gets a class named after its layout. The two
              // layout names differ only at "he" and "hi", which sets their order.
              return new RecyclerBinding4(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_heart_rate_settings is invalid. Received: ", tag));
          }
          case 107: {
            if ("layout/dialog_high_heart_rate_setting_0".equals(tag)) {
              return new DialogHighHeartRateSettingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_high_heart_rate_setting is invalid. Received: ", tag));
          }
          case 108: {
            if ("layout/dialog_hydration_alert_0".equals(tag)) {
              // dialog_hydration_alert uses AlarmSettingsBinding.
              return new AlarmSettingsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_hydration_alert is invalid. Received: ", tag));
          }
          case 109: {
            if ("layout/dialog_image_pick_0".equals(tag)) {
              return new PhotoPickerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_image_pick is invalid. Received: ", tag));
          }
          case 110: {
            if ("layout/dialog_log_out_0".equals(tag)) {
              return new AlexaDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_log_out is invalid. Received: ", tag));
          }
          case 111: {
            if ("layout/dialog_multiple_bands_found_0".equals(tag)) {
              // dialog_multiple_bands_found (111) uses ContainerBinding3. It precedes
              // dialog_multisport_settings (112) because "multip" sorts before "multis".
              return new ContainerBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_multiple_bands_found is invalid. Received: ", tag));
          }
          case 112: {
            if ("layout/dialog_multisport_settings_0".equals(tag)) {
              // RecyclerBinding5 here and RecyclerBinding4 (106) are separate classes.
              // RecycleListBinding (118), spelled without the "r", is a third one.
              return new RecyclerBinding5(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_multisport_settings is invalid. Received: ", tag));
          }
          case 113: {
            if ("layout/dialog_music_0".equals(tag)) {
              // dialog_music (113) gets MusicPlayerBinding3, while dialog_music_control (114) gets
              // LoadingDialogBinding. The shorter name takes the lower id.
              return new MusicPlayerBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_music is invalid. Received: ", tag));
          }
          case 114: {
            if ("layout/dialog_music_control_0".equals(tag)) {
              return new LoadingDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_music_control is invalid. Received: ", tag));
          }
          case 115: {
            if ("layout/dialog_my_cycle_0".equals(tag)) {
              // Ids 115 to 119 are the five dialog_my_cycle layouts, each bound by an unrelated
              // class: PeriodSettingsBinding, CloseNoticeBinding, PeriodSymptomsBinding,
              // RecycleListBinding and DialogBinding2.
              return new PeriodSettingsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_my_cycle is invalid. Received: ", tag));
          }
          case 116: {
            if ("layout/dialog_my_cycle_info_alert_0".equals(tag)) {
              return new CloseNoticeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_my_cycle_info_alert is invalid. Received: ", tag));
          }
          case 117: {
            if ("layout/dialog_my_cycle_logs_0".equals(tag)) {
              return new PeriodSymptomsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_my_cycle_logs is invalid. Received: ", tag));
          }
          case 118: {
            if ("layout/dialog_my_cycle_settings_0".equals(tag)) {
              // dialog_my_cycle_settings uses RecycleListBinding. That spelling must be kept as it
              // stands, because a different class name would not compile.
              return new RecycleListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_my_cycle_settings is invalid. Received: ", tag));
          }
          case 119: {
            if ("layout/dialog_my_cycle_skip_alert_0".equals(tag)) {
              // DialogBinding2 is used here for the skip alert, apart from DialogBinding (88) and
              // DialogBinding4 (126).
              return new DialogBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_my_cycle_skip_alert is invalid. Received: ", tag));
          }
          case 120: {
            if ("layout/dialog_my_fitness_settings_0".equals(tag)) {
              // dialog_my_fitness_settings (120) gets TitleListBinding, while
              // dialog_sleep_settings (127) gets TitleListBinding2.
              return new TitleListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_my_fitness_settings is invalid. Received: ", tag));
          }
          case 121: {
            if ("layout/dialog_number_verified_0".equals(tag)) {
              return new PlaceholderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_number_verified is invalid. Received: ", tag));
          }
          case 122: {
            if ("layout/dialog_permission_request_0".equals(tag)) {
              // dialog_permission_request gets DialogPermissionRequestBinding, which is separate
              // from PermissionsBinding (77) and the PermissionDialogBinding classes.
              return new DialogPermissionRequestBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_permission_request is invalid. Received: ", tag));
          }
          case 123: {
            if ("layout/dialog_report_issue_0".equals(tag)) {
              // dialog_report_issue uses EditDialogBinding.
              return new EditDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_report_issue is invalid. Received: ", tag));
          }
          case 124: {
            if ("layout/dialog_sedentary_alert_0".equals(tag)) {
              // dialog_sedentary_alert uses IntervalDialogBinding.
              return new IntervalDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_sedentary_alert is invalid. Received: ", tag));
          }
          case 125: {
            if ("layout/dialog_sleep_debt_info_0".equals(tag)) {
              // dialog_sleep_debt_info (125) comes before dialog_sleep_score_info (126) because
              // "d" precedes "s".
              return new HeaderBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_sleep_debt_info is invalid. Received: ", tag));
          }
          case 126: {
            if ("layout/dialog_sleep_score_info_0".equals(tag)) {
              // dialog_sleep_score_info gets DialogBinding4.
              return new DialogBinding4(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_sleep_score_info is invalid. Received: ", tag));
          }
          case 127: {
            if ("layout/dialog_sleep_settings_0".equals(tag)) {
              return new TitleListBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_sleep_settings is invalid. Received: ", tag));
          }
          case 128: {
            if ("layout/dialog_spo2_info_0".equals(tag)) {
              // dialog_spo2_info is bound by StressLevelBinding, while dialog_stress_score_info
              // (130) uses DialogStressScoreInfoBindingImpl. A "stress" class name does not mean a
              // stress layout.
              return new StressLevelBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_spo2_info is invalid. Received: ", tag));
          }
          case 129: {
            if ("layout/dialog_storage_alert_0".equals(tag)) {
              // dialog_storage_alert (129) uses PermissionDialogBinding, the class with no suffix.
              // It sorts before dialog_stress_score_info because "sto" precedes "str".
              return new PermissionDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_storage_alert is invalid. Received: ", tag));
          }
          case 130: {
            if ("layout/dialog_stress_score_info_0".equals(tag)) {
              // The Impl class is constructed directly, in the same way as every other binding.
              return new DialogStressScoreInfoBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_stress_score_info is invalid. Received: ", tag));
          }
          case 131: {
            if ("layout/dialog_temperature_settings_0".equals(tag)) {
              // dialog_temperature_settings (131) and dialog_temperature_unit_system (132) sort by
              // "s" before "u". They get DialogTemperatureSettingsBinding and UnitSettingsBinding.
              return new DialogTemperatureSettingsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_temperature_settings is invalid. Received: ", tag));
          }
          case 132: {
            if ("layout/dialog_temperature_unit_system_0".equals(tag)) {
              // dialog_temperature_unit_system uses UnitSettingsBinding, while dialog_unit_system
              // (133) uses ProgressDialogBinding2. The two unit dialogs do not share a class.
              return new UnitSettingsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_temperature_unit_system is invalid. Received: ", tag));
          }
          case 133: {
            if ("layout/dialog_unit_system_0".equals(tag)) {
              // dialog_unit_system gets ProgressDialogBinding2.
              return new ProgressDialogBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_unit_system is invalid. Received: ", tag));
          }
          case 134: {
            if ("layout/dialog_upload_font_multi_color_picker_0".equals(tag)) {
              // Ids 134 to 136 are the three upload dialogs, bound by FontPickerBinding,
              // InstallProgressBinding and InstallDialogBinding.
              return new FontPickerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_upload_font_multi_color_picker is invalid. Received: ", tag));
          }
          case 135: {
            if ("layout/dialog_upload_wallpaper_watch_face_0".equals(tag)) {
              // dialog_upload_wallpaper_watch_face (135) precedes dialog_upload_watch_face (136)
              // because "wal" sorts before "wat".
              return new InstallProgressBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_upload_wallpaper_watch_face is invalid. Received: ", tag));
          }
          case 136: {
            if ("layout/dialog_upload_watch_face_0".equals(tag)) {
              // dialog_upload_watch_face uses InstallDialogBinding, while fragment_preview (184)
              // uses WatchfaceInstallBinding.
              return new InstallDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_upload_watch_face is invalid. Received: ", tag));
          }
          case 137: {
            if ("layout/dialog_watch_face_disconnect_alert_0".equals(tag)) {
              return new SimpleDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_watch_face_disconnect_alert is invalid. Received: ", tag));
          }
          case 138: {
            if ("layout/dialog_weather_0".equals(tag)) {
              return new CompactDialogBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_weather is invalid. Received: ", tag));
          }
          case 139: {
            if ("layout/dialog_wrist_view_alert_0".equals(tag)) {
              return new MessageDialogBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for dialog_wrist_view_alert is invalid. Received: ", tag));
          }
          case 140: {
            if ("layout/font_multi_color_layout_0".equals(tag)) {
              // The three font colour layouts (140 to 142) get ListContainerBinding,
              // ColorSwatchBinding and ColorCardBinding, and each tag names its own layout.
              return new ListContainerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for font_multi_color_layout is invalid. Received: ", tag));
          }
          case 141: {
            if ("layout/font_sop_color_layout_0".equals(tag)) {
              // font_sop_color_layout uses ColorSwatchBinding.
              return new ColorSwatchBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for font_sop_color_layout is invalid. Received: ", tag));
          }
          case 142: {
            if ("layout/font_yawell_color_layout_0".equals(tag)) {
              // font_yawell_color_layout uses ColorCardBinding.
              return new ColorCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for font_yawell_color_layout is invalid. Received: ", tag));
          }
          case 143: {
            if ("layout/fragment_about_reflex_0".equals(tag)) {
              // Id 143 begins the fragment_ layouts. Its binding is RecyclerScreenBinding.
              return new RecyclerScreenBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_about_reflex is invalid. Received: ", tag));
          }
          case 144: {
            if ("layout/fragment_active_wellbeing_0".equals(tag)) {
              return new WellbeingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_active_wellbeing is invalid. Received: ", tag));
          }
          case 145: {
            if ("layout/fragment_badges_details_0".equals(tag)) {
              // fragment_badges_details (145) gets ScrollSummaryBinding and fragment_badges_levels
              // (146) gets BadgeLevelBinding. item_badges (215) uses ActivityBadgeBinding.
              return new ScrollSummaryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_badges_details is invalid. Received: ", tag));
          }
          case 146: {
            if ("layout/fragment_badges_levels_0".equals(tag)) {
              return new BadgeLevelBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_badges_levels is invalid. Received: ", tag));
          }
          case 147: {
            if ("layout/fragment_band_paired_0".equals(tag)) {
              // fragment_band_paired gets PairedSuccessBinding, while fragment_unpaired (205) gets
              // PairedSuccessBinding2.
              return new PairedSuccessBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_band_paired is invalid. Received: ", tag));
          }
          case 148: {
            if ("layout/fragment_battery_optimization_0".equals(tag)) {
              // fragment_battery_optimization (148) sorts after fragment_band_paired (147) because
              // "ban" precedes "bat".
              return new BatteryOptimizationBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_battery_optimization is invalid. Received: ", tag));
          }
          case 149: {
            if ("layout/fragment_blood_pressure_0".equals(tag)) {
              // fragment_blood_pressure uses BloodPressureHistoryBinding. Its item layouts use
              // ItemDetailBinding (216) and ActivityListBinding (217).
              return new BloodPressureHistoryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_blood_pressure is invalid. Received: ", tag));
          }
          case 150: {
            if ("layout/fragment_choose_band_0".equals(tag)) {
              // Case 150 is the last case of this helper. Trace: (150 - 1) / 50 = 2, so
              // fragment_choose_band is decided here with OnboardingBinding4.
              return new OnboardingBinding4(bindingComponent, view);
            }
            // Like all cases above, this one throws rather than falling into the default.
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_choose_band is invalid. Received: ", tag));
          }
          // A direct call with an id outside 101 to 150, for example 151, returns null here and
          // does not throw.
          default: {
            return null;
          }
        }
      }

  /**
   * Resolves internal ids 151 to 200 with the same rule: a matching "layout/<name>_0" tag gives a
   * new binding, any other tag throws IllegalArgumentException, and an id outside the range gives
   * null. getDataBinder calls it for block 3, so every id it receives there has a case.
   */
  public final ViewDataBinding getDataBinderForLayouts151To200(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        // Every case returns or throws. The default is reached only when a direct caller passes an
        // id outside 151 to 200.
        switch (internalId) {
          case 151: {
            if ("layout/fragment_community_0".equals(tag)) {
              // Trace: R.layout.fragment_community gives 151, then (151 - 1) / 50 = 3, so this
              // helper is called. The tag "layout/fragment_community_0" yields
              // CommunityTextBinding.
              return new CommunityTextBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_community is invalid. Received: ", tag));
          }
          case 152: {
            if ("layout/fragment_country_code_0".equals(tag)) {
              // fragment_country_code (152) uses CountryCodeBinding2 and fragment_language_code
              // (168) uses CountryCodeBinding3. The adapter row for country codes uses
              // TextPairBinding.
              return new CountryCodeBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_country_code is invalid. Received: ", tag));
          }
          case 153: {
            if ("layout/fragment_custom_watchface_0".equals(tag)) {
              return new WatchfaceOptionsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_custom_watchface is invalid. Received: ", tag));
          }
          case 154: {
            if ("layout/fragment_daily_optimizer_0".equals(tag)) {
              // fragment_daily_optimizer gets a class named after its layout, while the daily
              // optimizer views (242 to 245) use DayActivityBinding, ArticlesBinding, GoalsBinding
              // and ChallengesBinding.
              return new FragmentDailyOptimizerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_daily_optimizer is invalid. Received: ", tag));
          }
          case 155: {
            if ("layout/fragment_daily_tasks_0".equals(tag)) {
              return new TaskListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_daily_tasks is invalid. Received: ", tag));
          }
          case 156: {
            if ("layout/fragment_data_sync_0".equals(tag)) {
              return new SingleLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_data_sync is invalid. Received: ", tag));
          }
          case 157: {
            if ("layout/fragment_date_of_birth_0".equals(tag)) {
              // fragment_date_of_birth uses BirthDateBinding. The cycle layouts around 172 to 175
              // use picker classes with similar names but are separate.
              return new BirthDateBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_date_of_birth is invalid. Received: ", tag));
          }
          case 158: {
            if ("layout/fragment_ecg_0".equals(tag)) {
              return new ChartControlsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_ecg is invalid. Received: ", tag));
          }
          case 159: {
            if ("layout/fragment_edit_profile_0".equals(tag)) {
              // fragment_edit_profile gets EditProfileBindingImpl. activity_edit_profile (10) uses
              // ProfileEditBinding, and adapter_edit_profile (46) uses DividerStateBinding.
              return new EditProfileBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_edit_profile is invalid. Received: ", tag));
          }
          case 160: {
            if ("layout/fragment_email_0".equals(tag)) {
              return new EmailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_email is invalid. Received: ", tag));
          }
          case 161: {
            if ("layout/fragment_favourite_contacts_0".equals(tag)) {
              // fragment_favourite_contacts uses FavouriteContactsBinding, while
              // fragment_select_favourite_contacts (191) uses SearchContactsBinding.
              return new FavouriteContactsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_favourite_contacts is invalid. Received: ", tag));
          }
          case 162: {
            if ("layout/fragment_gender_0".equals(tag)) {
              return new GenderSelectionBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_gender is invalid. Received: ", tag));
          }
          case 163: {
            if ("layout/fragment_google_fit_0".equals(tag)) {
              return new SignInBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_google_fit is invalid. Received: ", tag));
          }
          case 164: {
            if ("layout/fragment_google_fit_log_out_0".equals(tag)) {
              return new AccountBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_google_fit_log_out is invalid. Received: ", tag));
          }
          case 165: {
            if ("layout/fragment_heart_rate_0".equals(tag)) {
              // fragment_heart_rate (165) precedes fragment_height (166) because "hea" sorts
              // before "hei". Their bindings are FragmentHeartRateBinding and HeightInputBinding.
              return new FragmentHeartRateBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_heart_rate is invalid. Received: ", tag));
          }
          case 166: {
            if ("layout/fragment_height_0".equals(tag)) {
              return new HeightInputBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_height is invalid. Received: ", tag));
          }
          case 167: {
            if ("layout/fragment_home_0".equals(tag)) {
              // fragment_home uses HomeDashboardBinding, while fragment_myhealth (179) uses
              // HomeBinding2.
              return new HomeDashboardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_home is invalid. Received: ", tag));
          }
          case 168: {
            if ("layout/fragment_language_code_0".equals(tag)) {
              // fragment_language_code gets CountryCodeBinding3, not a class with a language name.
              // adapter_language (52) uses AdapterLanguageBinding.
              return new CountryCodeBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_language_code is invalid. Received: ", tag));
          }
          case 169: {
            if ("layout/fragment_mobile_number_0".equals(tag)) {
              // fragment_mobile_number uses PhoneNumberEntryBinding. The next step in that flow,
              // fragment_otp_validation (182), uses OtpBinding.
              return new PhoneNumberEntryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_mobile_number is invalid. Received: ", tag));
          }
          case 170: {
            if ("layout/fragment_multisport_goal_0".equals(tag)) {
              // fragment_multisport_goal is bound by SleepGoalBinding, while fragment_sleep_goal
              // (195) uses SleepGoalBinding2. Take care not to swap the two when editing.
              return new SleepGoalBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_multisport_goal is invalid. Received: ", tag));
          }
          case 171: {
            if ("layout/fragment_my_cycle_chart_0".equals(tag)) {
              // Ids 171 to 175 are the my_cycle fragments in name order: chart, cycle_length,
              // dashboard, last_period_date, period_length.
              return new PieChartSpindleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_my_cycle_chart is invalid. Received: ", tag));
          }
          case 172: {
            if ("layout/fragment_my_cycle_cycle_length_0".equals(tag)) {
              // fragment_my_cycle_cycle_length uses DatePickerBinding.
              return new DatePickerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_my_cycle_cycle_length is invalid. Received: ", tag));
          }
          case 173: {
            if ("layout/fragment_my_cycle_dashboard_0".equals(tag)) {
              return new CycleDashboardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_my_cycle_dashboard is invalid. Received: ", tag));
          }
          case 174: {
            if ("layout/fragment_my_cycle_last_period_date_0".equals(tag)) {
              // fragment_my_cycle_last_period_date uses BirthDatePickerBinding, while
              // fragment_date_of_birth (157) uses BirthDateBinding.
              return new BirthDatePickerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_my_cycle_last_period_date is invalid. Received: ", tag));
          }
          case 175: {
            if ("layout/fragment_my_cycle_period_length_0".equals(tag)) {
              // fragment_my_cycle_period_length uses PeriodDateBinding, while view_summary_switch
              // (267) uses PeriodBinding.
              return new PeriodDateBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_my_cycle_period_length is invalid. Received: ", tag));
          }
          case 176: {
            if ("layout/fragment_my_fitness_0".equals(tag)) {
              // fragment_my_fitness (176) sorts before fragment_mycycle_bar_graph (177) because
              // "_" sorts before "c". It gets DaySummaryBindingImpl.
              return new DaySummaryBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_my_fitness is invalid. Received: ", tag));
          }
          case 177: {
            if ("layout/fragment_mycycle_bar_graph_0".equals(tag)) {
              // The two bar graph layouts get GraphLayoutBinding (177) and GoalChartBinding2
              // (178). The one with "_new" sorts second.
              return new GraphLayoutBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_mycycle_bar_graph is invalid. Received: ", tag));
          }
          case 178: {
            if ("layout/fragment_mycycle_bar_graph_new_0".equals(tag)) {
              return new GoalChartBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_mycycle_bar_graph_new is invalid. Received: ", tag));
          }
          case 179: {
            if ("layout/fragment_myhealth_0".equals(tag)) {
              // fragment_myhealth (179) follows the mycycle graphs because "myc" sorts before
              // "myh".
              return new HomeBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_myhealth is invalid. Received: ", tag));
          }
          case 180: {
            if ("layout/fragment_name_0".equals(tag)) {
              return new OnboardingNameBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_name is invalid. Received: ", tag));
          }
          case 181: {
            if ("layout/fragment_no_band_0".equals(tag)) {
              // fragment_no_band (181) uses DeviceNotFoundBinding, while fragment_single_band
              // (193) uses DeviceFoundBinding.
              return new DeviceNotFoundBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_no_band is invalid. Received: ", tag));
          }
          case 182: {
            if ("layout/fragment_otp_validation_0".equals(tag)) {
              return new OtpBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_otp_validation is invalid. Received: ", tag));
          }
          case 183: {
            if ("layout/fragment_permission_0".equals(tag)) {
              // fragment_permission uses TermsAcceptBinding.
              return new TermsAcceptBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_permission is invalid. Received: ", tag));
          }
          case 184: {
            if ("layout/fragment_preview_0".equals(tag)) {
              // fragment_preview uses WatchfaceInstallBinding, with a lower-case f. The exact
              // class name matters, because WatchFace and Watchface classes are different types.
              return new WatchfaceInstallBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_preview is invalid. Received: ", tag));
          }
          case 185: {
            if ("layout/fragment_qr_scan_0".equals(tag)) {
              // fragment_qr_scan uses BandScanBinding.
              return new BandScanBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_qr_scan is invalid. Received: ", tag));
          }
          case 186: {
            if ("layout/fragment_reflex_games_0".equals(tag)) {
              return new GamesEventsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_reflex_games is invalid. Received: ", tag));
          }
          case 187: {
            if ("layout/fragment_reward_0".equals(tag)) {
              // fragment_reward (187) gets RewardsBinding and fragment_rewards (188) gets
              // RewardsBinding2. The plural class goes with the singular layout, and
              // item_games_rewards (222) uses RewardBinding.
              return new RewardsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_reward is invalid. Received: ", tag));
          }
          case 188: {
            if ("layout/fragment_rewards_0".equals(tag)) {
              return new RewardsBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_rewards is invalid. Received: ", tag));
          }
          case 189: {
            if ("layout/fragment_search_0".equals(tag)) {
              // fragment_search gets SearchBandFaceBindingImpl, while fragment_search_band (190)
              // gets DevicePairingBinding. The class names do not follow the layout names.
              return new SearchBandFaceBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_search is invalid. Received: ", tag));
          }
          case 190: {
            if ("layout/fragment_search_band_0".equals(tag)) {
              // fragment_search_band sorts after fragment_search because the shorter name comes
              // first.
              return new DevicePairingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_search_band is invalid. Received: ", tag));
          }
          case 191: {
            if ("layout/fragment_select_favourite_contacts_0".equals(tag)) {
              // fragment_select_favourite_contacts (191) follows fragment_search_band because
              // "sea" sorts before "sel".
              return new SearchContactsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_select_favourite_contacts is invalid. Received: ", tag));
          }
          case 192: {
            if ("layout/fragment_settings_0".equals(tag)) {
              return new ProfileBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_settings is invalid. Received: ", tag));
          }
          case 193: {
            if ("layout/fragment_single_band_0".equals(tag)) {
              // fragment_single_band uses DeviceFoundBinding.
              return new DeviceFoundBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_single_band is invalid. Received: ", tag));
          }
          case 194: {
            if ("layout/fragment_sleep_0".equals(tag)) {
              return new SleepDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_sleep is invalid. Received: ", tag));
          }
          case 195: {
            if ("layout/fragment_sleep_goal_0".equals(tag)) {
              // fragment_sleep_goal gets SleepGoalBinding2. See case 170 for the other SleepGoal
              // class.
              return new SleepGoalBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_sleep_goal is invalid. Received: ", tag));
          }
          case 196: {
            if ("layout/fragment_spo2_0".equals(tag)) {
              return new Spo2DetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_spo2 is invalid. Received: ", tag));
          }
          case 197: {
            if ("layout/fragment_start_pairing_0".equals(tag)) {
              // fragment_start_pairing (197) gets PairingBinding, while fragment_un_pair_data_sync
              // (201) gets PairingBinding2.
              return new PairingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_start_pairing is invalid. Received: ", tag));
          }
          case 198: {
            if ("layout/fragment_step_goal_0".equals(tag)) {
              // fragment_step_goal (198) follows fragment_start_pairing because "sta" sorts before
              // "ste".
              return new StepsGoalBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_step_goal is invalid. Received: ", tag));
          }
          case 199: {
            if ("layout/fragment_stress_0".equals(tag)) {
              // fragment_stress is bound by DailyActivityBinding2, while item_multi_sport_summary
              // (224) uses DailyActivityBinding.
              return new DailyActivityBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_stress is invalid. Received: ", tag));
          }
          case 200: {
            if ("layout/fragment_temperature_0".equals(tag)) {
              // Case 200 is the last case of this helper, since (200 - 1) / 50 = 3.
              // fragment_temperature gets TemperatureFragmentBinding.
              return new TemperatureFragmentBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_temperature is invalid. Received: ", tag));
          }
          // A direct call with an id outside 151 to 200 returns null here.
          default: {
            return null;
          }
        }
      }

  /**
   * Resolves internal ids 201 to 250 in the same way: a new binding for the exact
   * "layout/<name>_0" tag, IllegalArgumentException for any other tag, and null for an id outside
   * the range. It covers the last fragments, health_dashboard, every item_ layout, the list
   * fragments and the first view_ layouts.
   */
  public final ViewDataBinding getDataBinderForLayouts201To250(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        // Block 4 is exactly 201 to 250, so the default below cannot be reached through
        // getDataBinder.
        switch (internalId) {
          case 201: {
            if ("layout/fragment_un_pair_data_sync_0".equals(tag)) {
              // Trace: R.layout.fragment_un_pair_data_sync gives 201, then (201 - 1) / 50 = 4, so
              // this helper is called and returns PairingBinding2 for the tag
              // "layout/fragment_un_pair_data_sync_0".
              return new PairingBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_un_pair_data_sync is invalid. Received: ", tag));
          }
          case 202: {
            if ("layout/fragment_un_pairing_screen_0".equals(tag)) {
              // fragment_un_pairing_screen (202) follows fragment_un_pair_data_sync because "_"
              // sorts before "i". It uses BandPairingBinding.
              return new BandPairingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_un_pairing_screen is invalid. Received: ", tag));
          }
          case 203: {
            if ("layout/fragment_unable_pair_band_0".equals(tag)) {
              // fragment_unable_pair_band uses CustomerCareBinding, while
              // fragment_unable_to_unpair (204) uses UnablePairBindingImpl. The "UnablePair" class
              // belongs to the unpair layout.
              return new CustomerCareBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_unable_pair_band is invalid. Received: ", tag));
          }
          case 204: {
            if ("layout/fragment_unable_to_unpair_0".equals(tag)) {
              // UnablePairBindingImpl is constructed directly, like the other Impl classes in this
              // mapper.
              return new UnablePairBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_unable_to_unpair is invalid. Received: ", tag));
          }
          case 205: {
            if ("layout/fragment_unpaired_0".equals(tag)) {
              // fragment_unpaired uses PairedSuccessBinding2, apart from PairedSuccessBinding
              // (147).
              return new PairedSuccessBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_unpaired is invalid. Received: ", tag));
          }
          case 206: {
            if ("layout/fragment_user_manual_0".equals(tag)) {
              // fragment_user_manual uses WebViewBinding, while activity_url (24) uses
              // WebViewBinding3.
              return new WebViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_user_manual is invalid. Received: ", tag));
          }
          case 207: {
            if ("layout/fragment_view_all_0".equals(tag)) {
              // fragment_view_all uses BandFacesBinding. See case 25 for the other view-all
              // layouts.
              return new BandFacesBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_view_all is invalid. Received: ", tag));
          }
          case 208: {
            if ("layout/fragment_walk_through_0".equals(tag)) {
              return new OnboardingPagerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_walk_through is invalid. Received: ", tag));
          }
          case 209: {
            if ("layout/fragment_watchface_home_0".equals(tag)) {
              // fragment_watchface_home uses WatchFaceSettingBinding.
              return new WatchFaceSettingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_watchface_home is invalid. Received: ", tag));
          }
          case 210: {
            if ("layout/fragment_weight_0".equals(tag)) {
              // fragment_weight (210) is the last fragment_ layout, and it gets
              // WeightPickerBinding.
              return new WeightPickerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for fragment_weight is invalid. Received: ", tag));
          }
          case 211: {
            if ("layout/health_dashboard_0".equals(tag)) {
              // health_dashboard (211) stands alone between the fragment_ and item_ groups, and it
              // gets HealthNavBinding.
              return new HealthNavBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for health_dashboard is invalid. Received: ", tag));
          }
          case 212: {
            if ("layout/item_abnormal_temperature_0".equals(tag)) {
              // item_abnormal_temperature (212) starts the item_ layouts and gets
              // ActivityItemBinding. item_temperature (230) uses SummaryItemBinding.
              return new ActivityItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_abnormal_temperature is invalid. Received: ", tag));
          }
          case 213: {
            if ("layout/item_all_contacts_0".equals(tag)) {
              // item_all_contacts (213) uses ContactItemBinding, while item_favourite_contact
              // (221) uses ContactItemBinding2.
              return new ContactItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_all_contacts is invalid. Received: ", tag));
          }
          case 214: {
            if ("layout/item_article_saved_0".equals(tag)) {
              return new NewsItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_article_saved is invalid. Received: ", tag));
          }
          case 215: {
            if ("layout/item_badges_0".equals(tag)) {
              return new ActivityBadgeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_badges is invalid. Received: ", tag));
          }
          case 216: {
            if ("layout/item_blood_pressure_0".equals(tag)) {
              // item_blood_pressure (216) precedes item_blood_pressure_reading (217) because the
              // shorter name comes first. They use ItemDetailBinding and ActivityListBinding.
              return new ItemDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_blood_pressure is invalid. Received: ", tag));
          }
          case 217: {
            if ("layout/item_blood_pressure_reading_0".equals(tag)) {
              return new ActivityListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_blood_pressure_reading is invalid. Received: ", tag));
          }
          case 218: {
            if ("layout/item_daily_task_circle_0".equals(tag)) {
              // The three daily task items get ProgressCardBinding (218), TaskItemBinding (219)
              // and TaskProgressBinding (220). item_daily_task_circle and item_daily_task_details
              // sort before item_daily_tasks because "_" precedes "s".
              return new ProgressCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_daily_task_circle is invalid. Received: ", tag));
          }
          case 219: {
            if ("layout/item_daily_task_details_0".equals(tag)) {
              // TaskItemBinding here and TaskItemBindingImpl (231) are two different classes for
              // two different layouts.
              return new TaskItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_daily_task_details is invalid. Received: ", tag));
          }
          case 220: {
            if ("layout/item_daily_tasks_0".equals(tag)) {
              // item_daily_tasks uses TaskProgressBinding.
              return new TaskProgressBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_daily_tasks is invalid. Received: ", tag));
          }
          case 221: {
            if ("layout/item_favourite_contact_0".equals(tag)) {
              // item_favourite_contact uses ContactItemBinding2.
              return new ContactItemBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_favourite_contact is invalid. Received: ", tag));
          }
          case 222: {
            if ("layout/item_games_rewards_0".equals(tag)) {
              // item_games_rewards uses RewardBinding, the singular one of the three Reward
              // classes.
              return new RewardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_games_rewards is invalid. Received: ", tag));
          }
          case 223: {
            if ("layout/item_levels_0".equals(tag)) {
              // item_levels uses ProgressCircleBinding.
              return new ProgressCircleBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_levels is invalid. Received: ", tag));
          }
          case 224: {
            if ("layout/item_multi_sport_summary_0".equals(tag)) {
              // item_multi_sport_summary (224) precedes item_multi_sports (225) because "_" sorts
              // before "s". It gets DailyActivityBinding.
              return new DailyActivityBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_multi_sport_summary is invalid. Received: ", tag));
          }
          case 225: {
            if ("layout/item_multi_sports_0".equals(tag)) {
              // item_multi_sports uses MultiSportSummaryBinding2, while
              // multi_sport_summary_fragment (237) uses MultiSportSummaryBinding.
              return new MultiSportSummaryBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_multi_sports is invalid. Received: ", tag));
          }
          case 226: {
            if ("layout/item_music_details_0".equals(tag)) {
              // item_music_details (226) gets MusicPlayerBinding, and item_music_playlist (227)
              // gets a class named after its layout.
              return new MusicPlayerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_music_details is invalid. Received: ", tag));
          }
          case 227: {
            if ("layout/item_music_playlist_0".equals(tag)) {
              return new ItemMusicPlaylistBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_music_playlist is invalid. Received: ", tag));
          }
          case 228: {
            if ("layout/item_my_fitness_multi_sport_summary_0".equals(tag)) {
              // item_my_fitness_multi_sport_summary uses ActivitiesBinding.
              return new ActivitiesBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_my_fitness_multi_sport_summary is invalid. Received: ", tag));
          }
          case 229: {
            if ("layout/item_recent_watchface_0".equals(tag)) {
              // item_recent_watchface uses BookmarkCardBinding, while id 61 uses BookmarkBinding.
              return new BookmarkCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_recent_watchface is invalid. Received: ", tag));
          }
          case 230: {
            if ("layout/item_temperature_0".equals(tag)) {
              // item_temperature uses SummaryItemBinding, while view_titan_my_goals (271) uses
              // SummaryBinding.
              return new SummaryItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_temperature is invalid. Received: ", tag));
          }
          case 231: {
            if ("layout/item_titan_daily_tasks_0".equals(tag)) {
              // TaskItemBindingImpl is used for id 231, separate from TaskItemBinding at id 219.
              return new TaskItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_titan_daily_tasks is invalid. Received: ", tag));
          }
          case 232: {
            if ("layout/item_top_relative_0".equals(tag)) {
              // Ids 232 and 233 get RankCardBinding and LeaderboardItemBinding.
              // leader_board_fragment (235) gets LeaderBoardBinding2, with a capital B.
              return new RankCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_top_relative is invalid. Received: ", tag));
          }
          case 233: {
            if ("layout/item_top_ten_0".equals(tag)) {
              // item_top_ten follows item_top_relative because "r" sorts before "t".
              return new LeaderboardItemBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_top_ten is invalid. Received: ", tag));
          }
          case 234: {
            if ("layout/item_view_all_0".equals(tag)) {
              // item_view_all (234) is the last item_ layout and gets WatchFaceCardBinding, with a
              // capital F. view_custom_watchface (241) uses WatchfaceCardBinding, with a
              // lower-case f, which is a different class.
              return new WatchFaceCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for item_view_all is invalid. Received: ", tag));
          }
          case 235: {
            if ("layout/leader_board_fragment_0".equals(tag)) {
              // leader_board_fragment gets LeaderBoardBinding2. Its switch view,
              // view_leader_board_switch (255), gets TextSizeBinding.
              return new LeaderBoardBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for leader_board_fragment is invalid. Received: ", tag));
          }
          case 236: {
            if ("layout/multi_sport_list_fragment_0".equals(tag)) {
              // multi_sport_list_fragment (236) precedes multi_sport_summary_fragment (237)
              // because "l" sorts before "s".
              return new MultiSportListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for multi_sport_list_fragment is invalid. Received: ", tag));
          }
          case 237: {
            if ("layout/multi_sport_summary_fragment_0".equals(tag)) {
              // multi_sport_summary_fragment uses MultiSportSummaryBinding, the one without a
              // suffix.
              return new MultiSportSummaryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for multi_sport_summary_fragment is invalid. Received: ", tag));
          }
          case 238: {
            if ("layout/my_health_edit_0".equals(tag)) {
              // my_health_edit uses CardsListBinding. Compare adapter_my_health_edit at 56.
              return new CardsListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for my_health_edit is invalid. Received: ", tag));
          }
          case 239: {
            if ("layout/tutorial_balloon_0".equals(tag)) {
              // tutorial_balloon uses OnboardingBinding.
              return new OnboardingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for tutorial_balloon is invalid. Received: ", tag));
          }
          case 240: {
            if ("layout/view_appreciation_0".equals(tag)) {
              // view_appreciation (240) starts the view_ layouts and uses LevelDetailBinding,
              // while activity_appreciation (2) uses CloseLayoutBinding.
              return new LevelDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_appreciation is invalid. Received: ", tag));
          }
          case 241: {
            if ("layout/view_custom_watchface_0".equals(tag)) {
              // WatchfaceCardBinding, with a lower-case f, is not the WatchFaceCardBinding used
              // for item_view_all. A change in letter case picks a different type.
              return new WatchfaceCardBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_custom_watchface is invalid. Received: ", tag));
          }
          case 242: {
            if ("layout/view_daily_optimizer_0".equals(tag)) {
              // view_daily_optimizer (242) sorts before its _articles, _goal and
              // _ongoing_challenges variants (243 to 245) because the shorter name comes first.
              return new DayActivityBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_daily_optimizer is invalid. Received: ", tag));
          }
          case 243: {
            if ("layout/view_daily_optimizer_articles_0".equals(tag)) {
              return new ArticlesBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_daily_optimizer_articles is invalid. Received: ", tag));
          }
          case 244: {
            if ("layout/view_daily_optimizer_goal_0".equals(tag)) {
              return new GoalsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_daily_optimizer_goal is invalid. Received: ", tag));
          }
          case 245: {
            if ("layout/view_daily_optimizer_ongoing_challenges_0".equals(tag)) {
              // view_daily_optimizer_ongoing_challenges uses ChallengesBinding, while its adapter
              // row (44) uses ChallengeBinding.
              return new ChallengesBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_daily_optimizer_ongoing_challenges is invalid. Received: ", tag));
          }
          case 246: {
            if ("layout/view_explore_0".equals(tag)) {
              // view_explore (246) and view_explore_watchface (247) get SearchBarBinding and
              // SearchBarBinding2.
              return new SearchBarBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_explore is invalid. Received: ", tag));
          }
          case 247: {
            if ("layout/view_explore_watchface_0".equals(tag)) {
              return new SearchBarBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_explore_watchface is invalid. Received: ", tag));
          }
          case 248: {
            if ("layout/view_fitness_calendar_view_pager_0".equals(tag)) {
              // view_fitness_calendar_view_pager uses WatchFacePagerBinding.
              return new WatchFacePagerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_fitness_calendar_view_pager is invalid. Received: ", tag));
          }
          case 249: {
            if ("layout/view_heart_rate_day_graph_0".equals(tag)) {
              // view_heart_rate_day_graph (249) gets HeartRateChartBinding2, while the week graph
              // (253) gets HeartRateChartBinding.
              return new HeartRateChartBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_heart_rate_day_graph is invalid. Received: ", tag));
          }
          case 250: {
            if ("layout/view_heart_rate_day_scale_0".equals(tag)) {
              // Case 250 is the last case of this helper, since (250 - 1) / 50 = 4.
              // view_heart_rate_day_scale uses DayTimelineBinding.
              return new DayTimelineBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_heart_rate_day_scale is invalid. Received: ", tag));
          }
          // A direct call with an id outside 201 to 250 returns null here.
          default: {
            return null;
          }
        }
      }

  /**
   * Resolves internal ids 251 to 274 with the same tag rule as the other helpers. Block 5 covers
   * 251 to 300 numerically, so a table value from 275 to 300 would reach this helper and return
   * null from the default until a case is added.
   */
  public final ViewDataBinding getDataBinderForLayouts251To274(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        // Cases run from 251 to 274, matching the highest value put in the static table.
        switch (internalId) {
          case 251: {
            if ("layout/view_heart_rate_month_graph_0".equals(tag)) {
              // Trace: R.layout.view_heart_rate_month_graph gives 251, then (251 - 1) / 50 = 5, so
              // this helper is called and returns HeartRateMonthBinding for the tag
              // "layout/view_heart_rate_month_graph_0".
              return new HeartRateMonthBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_heart_rate_month_graph is invalid. Received: ", tag));
          }
          case 252: {
            if ("layout/view_heart_rate_month_scale_0".equals(tag)) {
              // view_heart_rate_month_scale uses MonthChartBinding.
              return new MonthChartBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_heart_rate_month_scale is invalid. Received: ", tag));
          }
          case 253: {
            if ("layout/view_heart_rate_week_graph_0".equals(tag)) {
              // The week graph gets HeartRateChartBinding, with no suffix. The day graph (249)
              // uses the suffixed class.
              return new HeartRateChartBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_heart_rate_week_graph is invalid. Received: ", tag));
          }
          case 254: {
            if ("layout/view_heart_rate_week_scale_0".equals(tag)) {
              // view_heart_rate_week_scale uses WeekSliderBinding.
              return new WeekSliderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_heart_rate_week_scale is invalid. Received: ", tag));
          }
          case 255: {
            if ("layout/view_leader_board_switch_0".equals(tag)) {
              // view_leader_board_switch uses TextSizeBinding.
              return new TextSizeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_leader_board_switch is invalid. Received: ", tag));
          }
          case 256: {
            if ("layout/view_loading_0".equals(tag)) {
              // view_loading gets LoaderBinding, and id 60 gets WatchLoaderBinding. They are
              // separate classes.
              return new LoaderBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_loading is invalid. Received: ", tag));
          }
          case 257: {
            if ("layout/view_my_watchface_0".equals(tag)) {
              // view_my_watchface uses WatchfaceListBinding.
              return new WatchfaceListBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_my_watchface is invalid. Received: ", tag));
          }
          case 258: {
            if ("layout/view_reflex3_watchface_0".equals(tag)) {
              // Id 258 sorts before the other view_reflex_ layouts because "3" sorts before "_".
              // It gets WatchfaceBinding, with a lower-case f, unlike WatchFaceBinding at 262.
              return new WatchfaceBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_reflex3_watchface is invalid. Received: ", tag));
          }
          case 259: {
            if ("layout/view_reflex_curv_watchface_0".equals(tag)) {
              // Id 259 uses WatchfaceBandBinding.
              return new WatchfaceBandBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_reflex_curv_watchface is invalid. Received: ", tag));
          }
          case 260: {
            if ("layout/view_reflex_hello_watchface_0".equals(tag)) {
              // Id 260 uses BandSelectorBinding.
              return new BandSelectorBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_reflex_hello_watchface is invalid. Received: ", tag));
          }
          case 261: {
            if ("layout/view_reflex_play_plus_watchface_0".equals(tag)) {
              // Id 261 sorts before 262 because "plus_watchface" follows "play_" and "p" precedes
              // "w". It uses WatchFaceItemBindingImpl.
              return new WatchFaceItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_reflex_play_plus_watchface is invalid. Received: ", tag));
          }
          case 262: {
            if ("layout/view_reflex_play_watchface_0".equals(tag)) {
              // Id 262 gets WatchFaceBinding, with a capital F. Ids 263 and 264 use
              // WatchFaceBinding2 and WatchFaceBinding3.
              return new WatchFaceBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_reflex_play_watchface is invalid. Received: ", tag));
          }
          case 263: {
            if ("layout/view_reflex_slay_watchface_0".equals(tag)) {
              // Id 263 uses WatchFaceBinding2, while id 266 uses WatchfaceBinding2 with a
              // lower-case f.
              return new WatchFaceBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_reflex_slay_watchface is invalid. Received: ", tag));
          }
          case 264: {
            if ("layout/view_reflex_vibe_watchface_0".equals(tag)) {
              return new WatchFaceBinding3(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_reflex_vibe_watchface is invalid. Received: ", tag));
          }
          case 265: {
            if ("layout/view_reflex_vox2_watchface_0".equals(tag)) {
              // Id 265 sorts after 264 because "vi" precedes "vo". It uses WatchFaceInfoBinding.
              return new WatchFaceInfoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_reflex_vox2_watchface is invalid. Received: ", tag));
          }
          case 266: {
            if ("layout/view_smart_talk_watchface_0".equals(tag)) {
              // Id 266 gets WatchfaceBinding2. Letter case alone tells it apart from
              // WatchFaceBinding2.
              return new WatchfaceBinding2(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_smart_talk_watchface is invalid. Received: ", tag));
          }
          case 267: {
            if ("layout/view_summary_switch_0".equals(tag)) {
              // view_summary_switch uses PeriodBinding, while view_watch_face_summary_switch (274)
              // uses ExploreHeaderBinding.
              return new PeriodBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_summary_switch is invalid. Received: ", tag));
          }
          case 268: {
            if ("layout/view_timeline_switch_0".equals(tag)) {
              // view_timeline_switch (268) precedes view_timeline_switch_music (269) because the
              // shorter name comes first. They use TimeRangeBinding and PlaylistTabsBinding.
              return new TimeRangeBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_timeline_switch is invalid. Received: ", tag));
          }
          case 269: {
            if ("layout/view_timeline_switch_music_0".equals(tag)) {
              // view_timeline_switch_music uses PlaylistTabsBinding, while item_music_playlist
              // (227) uses ItemMusicPlaylistBinding.
              return new PlaylistTabsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_timeline_switch_music is invalid. Received: ", tag));
          }
          case 270: {
            if ("layout/view_titan_daily_optimizer_active_tasks_0".equals(tag)) {
              // Ids 270 and 271 get TargetsBinding and SummaryBinding. The "d" in the first name
              // sorts before the "m" in the second.
              return new TargetsBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_titan_daily_optimizer_active_tasks is invalid. Received: ", tag));
          }
          case 271: {
            if ("layout/view_titan_my_goals_0".equals(tag)) {
              return new SummaryBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_titan_my_goals is invalid. Received: ", tag));
          }
          case 272: {
            if ("layout/view_top_navigation_item_0".equals(tag)) {
              // view_top_navigation_item uses BottomMarginBinding, apart from the bottom
              // navigation rows DetailNavBinding (38) and NavTitleBinding (39).
              return new BottomMarginBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_top_navigation_item is invalid. Received: ", tag));
          }
          case 273: {
            if ("layout/view_two_picker_0".equals(tag)) {
              // view_two_picker uses DetailRowBinding.
              return new DetailRowBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_two_picker is invalid. Received: ", tag));
          }
          case 274: {
            if ("layout/view_watch_face_summary_switch_0".equals(tag)) {
              // Case 274 is the highest id in the table. view_watch_face_summary_switch gets
              // ExploreHeaderBinding when the tag is "layout/view_watch_face_summary_switch_0".
              return new ExploreHeaderBinding(bindingComponent, view);
            }
            // This is the last per-layout throw. Like the others, it builds its message from the
            // layout name and the tag received.
            throw new IllegalArgumentException(InvalidTagMessages.format("The tag for view_watch_face_summary_switch is invalid. Received: ", tag));
          }
          // A direct call with an id outside 251 to 274 returns null here. From getDataBinder that
          // means only a table value from 275 to 300.
          default: {
            return null;
          }
        }
      }
}
