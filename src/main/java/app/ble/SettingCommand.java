/*
 * Enum of eight setting command constants, with an empty companion object exposed as the static
 * Companion field.
 */
package app.ble;

public enum SettingCommand {
	SET_ALL_ITEMS, SET_METRIC_IMPERIAL_SYSTEM, SET_ENGLISH_CHINESE, SET_12H_24H_DISPLAY_MODE, SET_RAISE_TO_WAKE, SET_24H_HR, SET_ANCS, SET_INTERFACE;

	public static final SettingCommandCompanion Companion = new SettingCommandCompanion();

	public static final class SettingCommandCompanion {
	}
}
