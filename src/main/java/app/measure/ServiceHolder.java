package app.measure;

import java.util.Objects;

public final class ServiceHolder {

  public final AppService service;

  public ServiceHolder(AppService appService) {
    // Null is rejected at construction, so service is never null.
    Objects.requireNonNull(appService, "null reference");
    this.service = appService;
  }
}
