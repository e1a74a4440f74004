package app.barcode2;

/** The settings of a Firelog logger (see FirelogKey). */
public abstract class EventConfig implements CallbackOptions {
}
