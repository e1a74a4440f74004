package app.annotations;

import app.barcode2.CallbackOptions;

/** The settings of a ML Kit logger of the third kind (see ComponentFactory). */
public abstract class MenuConfig implements CallbackOptions {
}
