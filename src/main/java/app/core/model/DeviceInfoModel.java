package app.core.model;

/**
 * What a band reports about itself (model, versions, battery, switches), in whichever form its
 * protocol gives; each band family's device-info record implements it.
 */
public interface DeviceInfoModel {
}
