package app.service;

/** The component barcode2's AppUtils makes when the component runtime asks it for one. */
public final class ServiceComponent {
}
