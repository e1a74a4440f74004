package callback;

/** Told the band's software version once it answers a version request (MessageSender.sendAuth). */
public interface VersionCallback {
    void onVersion(String version);
}
