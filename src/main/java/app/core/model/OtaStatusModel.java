package app.core.model;

/**
 * A band's answer to the firmware-update mode request, as the update screen reads it:
 * device.protocol.OtaStatus and health.OtaStatus carry the band's OTA state, app.ble.RsOtaStatus a
 * plain acceptance.
 */
public interface OtaStatusModel {
}
