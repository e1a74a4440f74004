/*
 * Wraps a non-null JobCallbacks; a null argument throws NullPointerException.
 */
package app.measure;

import java.util.Objects;

public final class ServiceHolder {

  public final JobCallbacks service;

  public ServiceHolder(JobCallbacks appService) {
    Objects.requireNonNull(appService, "null reference");
    this.service = appService;
  }
}
