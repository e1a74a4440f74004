package app.vision;

import app.barcode2.CallbackOptions;

/** The settings of a vision logger (see ComponentFactory, kind 0). */
public abstract class HistoryData implements CallbackOptions {
}
