package status;

/**
 * Stand-in for the band vendor SDK's hold on the band's camera request (the SDK is not served;
 * its package `status` also holds the bind-state listener that BondStatusHandler implements). The
 * camera screen calls reset() after each camera result it has handled, so that the band's next
 * shutter press counts as new. The band here is the stand-in in stubs/, which sends each camera
 * request once as an event (ResultStatus on AppEventBus) and keeps none, so there is nothing to
 * clear.
 */
public final class CameraResultHolder {
    public static final CameraResultHolder instance = new CameraResultHolder();

    private CameraResultHolder() {
    }

    /** Forgets the camera request the app has just handled. */
    public void reset() {
    }
}
