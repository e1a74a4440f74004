/*
 * One class stands in for many small callbacks. Each instance carries an integer type and two
 * untyped arguments, and whichever interface method the caller invokes casts first and second to
 * the types its branch expects. The type value must therefore match both the interface the
 * instance is handed to and the branch that method selects. Branches run SQL, rewrite stored
 * impression lists, build a campaign pipeline, dispatch playback events, report upload counts,
 * show in-app messages, complete camera futures and build per-track selection info.
 */
package app.camera2;

import android.app.Activity;
import android.graphics.Point;
import android.util.SparseArray;
import android.view.Surface;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;

public final class DispatchAdapter implements o0.b_2.c_2, z.h0_2.b_2, p.a_2, z6.b_2.a_2, c9.k_2.a_2, c9.k_2.b_2, z8.c_2.g_2.a_2,
        hf.a_2.a_3, o6.h_2, FirebaseInAppMessagingDisplay, xl.a_2, xl.c_2 {
    /**
     * Selects the branch in each multi-case method; a(target, flags), displayMessage, d and e have
     * a single body and ignore it.
     */
    public final int type;
    /**
     * Arguments captured at construction; their cast type depends on type and on which method
     * reads them.
     */
    public final Object first;
    public final Object second;

    @Override
    public final void a(Object target, c9.h_2 flags) {
        d7.t_2 collector = (d7.t_2) this.first;
        d7.b_2 listener = (d7.b_2) target;
        SparseArray<d7.b_2.a_2> eventTimes = collector.D;
        SparseArray selected = new SparseArray<>(flags.c());
        for (int i = 0; i < flags.c(); ++i) {
            int key = flags.b(i);
            d7.b_2.a_2 eventTime = eventTimes.get(key);
            Objects.requireNonNull(eventTime);
            selected.append(key, eventTime);
        }
        listener.l0();
    }

    @Override
    public final Object apply(Object o) {
        // Types 4, 27 and 28 have their own cases; any other type takes the default, which expects
        // a cf.e0_2 and an sl.i_2.
        switch (this.type) {
            case 4:
            {
                // Executes the stored SQL on the database passed in, binding the stored argument
                // array, and returns null.
                String sql = (String) this.first;
                Object[] bindArgs = (Object[]) this.second;
                ((androidx.sqlite.db.SupportSQLiteDatabase) o).execSQL(sql, bindArgs);
                return null;
            }
            case 27:
            {
                cf.v_2 storage = (cf.v_2) this.first;
                zf.a_2 impression = (zf.a_2) this.second;
                zf.b_2 impressions = (zf.b_2) o;
                zf.b_2 defaultImpressions = cf.v_2.c;
                Objects.requireNonNull(storage);
                // The builder starts from the current impression list, so the new impression is
                // appended after the existing ones rather than replacing them.
                og.v_2.a_2 builder = zf.b_2.G(impressions);
                builder.p();
                zf.b_2.C((zf.b_2) builder.A, impression);
                zf.b_2 updated = (zf.b_2) builder.l();
                // The updated list is written through storage.a.b and then chained with cf.t_2
                // marked 0; case 28 uses the same chain with marker 1.
                return storage.a.b(updated).d(new cf.t_2(storage, updated, 0));
            }
            case 28:
            {
                cf.v_2 storage = (cf.v_2) this.first;
                HashSet clearedIds = (HashSet) this.second;
                zf.b_2 impressions = (zf.b_2) o;
                zf.b_2 defaultImpressions = cf.v_2.c;
                Objects.requireNonNull(storage);
                cf.i0_2.a0("Existing impressions: " + impressions.toString());
                // Starts from an empty builder and copies back only impressions whose E() id is
                // absent from clearedIds; ids that match no stored impression have no effect.
                og.v_2.a_2 builder = zf.b_2.F();
                for (zf.a_2 impression : impressions.D()) {
                    if (!clearedIds.contains(impression.E())) {
                        builder.p();
                        zf.b_2.C((zf.b_2) builder.A, impression);
                    }
                }
                zf.b_2 updated = (zf.b_2) builder.l();
                cf.i0_2.a0(a.c_2.a("New cleared impression list: ").append(updated.toString()).toString());
                return storage.a.b(updated).d(new cf.t_2(storage, updated, 1));
            }
            default:
            {
                cf.e0_2 streamManager = (cf.e0_2) this.first;
                sl.i_2 cachedCampaigns = (sl.i_2) this.second;
                zf.b_2 impressions = (zf.b_2) o;
                sl.i_2 result;
                // When the flag from streamManager.n is off, no pipeline is built, and the result
                // is the same sl.i_2.g(cf.e0_2.a()) value that serves as the fallback below.
                if (!streamManager.n.a()) {
                    cf.i0_2.c0("Automatic data collection is disabled, not attempting campaign fetch from service.");
                    result = sl.i_2.g(cf.e0_2.a());
                } else {
                    nd.d_2 cacheFilter = nd.d_2.a0;
                    Objects.requireNonNull(cachedCampaigns);
                    // The pipeline is assembled inside out, each wrapper taking the previous stage
                    // as its source. The cached campaigns filtered by cacheFilter come first,
                    // cf.b0_2 built with the impressions is the second source, and emptyResponse
                    // is the fallback.
                    em.e_2 filtered = new em.e_2<>(cachedCampaigns, cacheFilter);
                    cf.b0_2 fetchFromService = new cf.b0_2(streamManager, impressions, 0);
                    em.n_2 cachedOrFetched = new em.n_2<>(filtered, fetchFromService);
                    sl.i_2 emptyResponse = sl.i_2.g(cf.e0_2.a());
                    em.t_2 withFallback = new em.t_2<>(cachedOrFetched, emptyResponse);
                    cf.n_2 logResponse = cf.n_2.I;
                    zl.a_2.c_2 noOp;
                    // Each em.q_2 adds two callbacks around the previous stage, with zl.a_2.d
                    // filling an unused slot. The last wrapper puts logError in the second slot
                    // before h(em.d_2.z) is applied.
                    em.q_2 logged = new em.q_2<>(withFallback, logResponse, noOp = zl.a_2.d);
                    cf.x_2 storeResponse = new cf.x_2(streamManager, 1);
                    em.q_2 stored = new em.q_2<>(logged, storeResponse, noOp);
                    cf.b_2 responseCache = streamManager.j;
                    Objects.requireNonNull(responseCache);
                    re.o_2 cacheUpdate = new re.o_2(responseCache, 2);
                    em.q_2 cached = new em.q_2<>(stored, cacheUpdate, noOp);
                    cf.z0_2 responseChecker = streamManager.k;
                    Objects.requireNonNull(responseChecker);
                    re.o_2 checkUpdate = new re.o_2(responseChecker, 3);
                    em.q_2 checked = new em.q_2<>(cached, checkUpdate, noOp);
                    cf.n_2 logError = cf.n_2.J;
                    result = new em.q_2<>(checked, noOp, logError).h(em.d_2.z);
                }
                return result;
            }
        }
    }

    @Override
    public final void b(Object o) {
        // Cases 9, 10, 11, 13, 14, 15 and 16 each call one method on the d7.b_2 listener; types
        // without a case take the default.
        switch (this.type) {
            case 8: {
                c7.v0_2 playbackInfo = (c7.v0_2) this.first;
                z8.h_2 selections = (z8.h_2) this.second;
                c7.x0_2.c_2 eventListener = (c7.x0_2.c_2) o;
                int unusedField = c7.x_2.l0_2;
                // Passes the stored playback info's field h together with the track selections to
                // the listener.
                eventListener.h0(playbackInfo.h, selections);
                return;
            }
            case 9: {
                ((d7.b_2) o).H0();
                return;
            }
            case 10: {
                ((d7.b_2) o).s0();
                return;
            }
            case 11: {
                ((d7.b_2) o).O0();
                return;
            }
            case 13: {
                ((d7.b_2) o).J();
                return;
            }
            case 14: {
                ((d7.b_2) o).q0();
                return;
            }
            case 15: {
                ((d7.b_2) o).j0();
                return;
            }
            case 16: {
                ((d7.b_2) o).r0();
                return;
            }
            default: {
                // Only second is read here, as a d9.p_2; the listener receives M0() and then v0(),
                // in that order.
                d9.p_2 videoSize = (d9.p_2) this.second;
                d7.b_2 listener = (d7.b_2) o;
                listener.M0();
                int unusedField = videoSize.z;
                listener.v0();
                return;
            }
        }
    }

    @Override
    public final Object c() {
        switch (this.type) {
            case 6: {
                x6.i_2 uploader = (x6.i_2) this.first;
                Iterable events = (Iterable) this.second;
                // Type 6 hands the whole events iterable to uploader.c.u in one call and returns
                // null.
                uploader.c.u(events);
                return null;
            }
            default: {
                x6.i_2 uploader = (x6.i_2) this.first;
                Map droppedCounts = (Map) this.second;
                Objects.requireNonNull(uploader);
                // Reports each map entry to uploader.i.b with the INVALID_PAYLOD reason, passing
                // the Integer count first and the String key last.
                for (Map.Entry entry : (Set<Map.Entry>) droppedCounts.entrySet()) {
                    uploader.i.b(((Integer) entry.getValue()).intValue(), v6.c_2.a_2.INVALID_PAYLOD,
                            (String) entry.getKey());
                }
                return null;
            }
        }
    }

    @Override
    public final void displayMessage(gf.h_2 message, re.q_2 callbacks) {
        ue.a_2 display = (ue.a_2) this.first;
        Activity activity = (Activity) this.second;
        // Only one message is shown at a time. A non-null display.I means one is active, so the
        // new message is logged and dropped. Otherwise requireNonNull(display.z) must pass, and
        // message and callbacks are stored before e(activity) is called.
        if (display.I == null) {
            Objects.requireNonNull(display.z);
            display.I = message;
            display.J = callbacks;
            display.e(activity);
        } else {
            gp.r_2.s("Active FIAM exists. Skipping trigger");
        }
    }

    @Override
    public final Object f(o0.b_2.a_2 completer) {
        // Each branch hands the completer to a callback that resolves it later and returns a
        // string describing the operation.
        switch (this.type) {
            case 0: {
                d0_2.c_2 pipeline = (d0_2.c_2) this.first;
                z.e0_2.a_2 builder = (z.e0_2.a_2) this.second;
                Objects.requireNonNull(pipeline);
                // The CaptureRequestCallback resolves the completer when the still capture
                // completes, fails or is cancelled.
                builder.b(new CaptureRequestCallback(completer));
                return "submitStillCapture";
            }
            case 2: {
                androidx.camera.lifecycle.c_2 provider = (androidx.camera.lifecycle.c_2) this.first;
                y.t_2 cameraX = (y.t_2) this.second;
                // The chain is built while holding provider.a. provider.c is chained to an e0_2
                // step, and the completer goes to androidx.camera.lifecycle.b_2, both on the
                // executor from ak.l_2.i().
                synchronized (provider.a) {
                    c0.e_2.a(c0.d_2.a(provider.c).c(new e0_2(cameraX, 1), ak.l_2.i()),
                            new androidx.camera.lifecycle.b_2(completer, cameraX), ak.l_2.i());
                    return "ProcessCameraProvider-initializeCameraX";
                }
            }
            default: {
                androidx.camera.view.e_2 textureView = (androidx.camera.view.e_2) this.first;
                Surface surface = (Surface) this.second;
                Objects.requireNonNull(textureView);
                y.l0.a("TextureViewImpl", "Surface set on Preview.");
                // The surface goes to textureView.h with i0.h_2 wrapping the completer as the
                // result callback. The returned string names the request and the surface.
                textureView.h.a(surface, ak.l_2.i(), new i0.h_2(completer, 1));
                return "provideSurface[request=" + textureView.h + " surface=" + surface + "]";
            }
        }
    }

    @Override
    public final List g(int groupIndex, f8.l0 group, int[] supports) {
        // Both branches return one info object per track of group, in track order. Type 18
        // attaches the language; the default attaches the adaptive support level and a
        // viewport-fit flag.
        switch (this.type) {
            case 18: {
                z8.c_2.c_3 parameters = (z8.c_2.c_3) this.first;
                String language = (String) this.second;
                tc.r0_2<Integer> ordering = z8.c_2.d;
                tc.y_2.b_2 emptyConstant = tc.y_2.A;
                tc.j0_2.c(4, "initialCapacity");
                // Starts with room for four entries and grows through Arrays.copyOf to the size
                // tc.w_2.b_2.a returns whenever the next entry would not fit; tc.y_2.t receives
                // only count as the length.
                Object[] items = new Object[4];
                int trackIndex = 0;
                int count = 0;
                while (trackIndex < group.z) {
                    int support = supports[trackIndex];
                    z8.c_2.f_2 info = new z8.c_2.f_2(groupIndex, group, trackIndex, parameters, support, language);
                    int newCount = count + 1;
                    if (items.length < newCount) {
                        items = Arrays.copyOf(items, tc.w_2.b_2.a(items.length, newCount));
                    }
                    items[count] = info;
                    trackIndex++;
                    count = newCount;
                }
                return tc.y_2.t(items, count);
            }
            default: {
                z8.c_2.c_3 parameters = (z8.c_2.c_3) this.first;
                int[] adaptiveSupports = (int[]) this.second;
                tc.r0_2<Integer> ordering = z8.c_2.d;
                int adaptiveSupport = adaptiveSupports[groupIndex];
                int viewportWidth = parameters.H;
                int viewportHeight = parameters.I;
                boolean orientationMayChange = parameters.J;
                int maxPixels;
                // maxPixels stays Integer.MAX_VALUE, meaning no limit, when either viewport
                // dimension is unbounded. Otherwise it becomes the smallest pixel count among
                // formats that cover at least 98% of the viewport fitted to their aspect ratio;
                // formats without positive dimensions never set it.
                if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
                    maxPixels = Integer.MAX_VALUE;
                    for (int trackIndex = 0; trackIndex < group.z; trackIndex++) {
                        c7.f0_2 format = group.B[trackIndex];
                        int width = format.P;
                        if (width > 0) {
                            int height = format.Q;
                            if (height > 0) {
                                int fitHeight;
                                int fitWidth;
                                // Swap the viewport dimensions when the orientation may change and differs from the format's
                                if (orientationMayChange && (width > height ? 1 : 0) != (viewportWidth > viewportHeight ? 1 : 0)) {
                                    fitHeight = viewportWidth;
                                    fitWidth = viewportHeight;
                                } else {
                                    fitWidth = viewportWidth;
                                    fitHeight = viewportHeight;
                                }
                                int widthProduct = width * fitHeight;
                                int heightProduct = height * fitWidth;
                                Point point;
                                // Scales the viewport box to the format's aspect ratio, keeping
                                // one side and rounding the other up. For a 1280x720 format in a
                                // 1920x1080 viewport both products are 1382400, so point is 1920
                                // by (1382400+1279)/1280 = 1080.
                                if (widthProduct >= heightProduct) {
                                    int unusedField = c9.x_2.a;
                                    int scaled = (heightProduct + width - 1) / width;
                                    point = new Point(fitWidth, scaled);
                                } else {
                                    int unusedField = c9.x_2.a;
                                    int scaled = (widthProduct + height - 1) / height;
                                    point = new Point(scaled, fitHeight);
                                }
                                int formatWidth = format.P;
                                int formatHeight = format.Q;
                                int pixels = formatWidth * formatHeight;
                                // Each dimension must reach 98% of the fitted size, truncated to
                                // int. With point 1920x1080 the bounds are 1881 and 1058, so a
                                // 1920x1080 format sets maxPixels to 2073600, while a 1280x720
                                // format does not.
                                if (formatWidth >= (int) (point.x * 0.98F) && formatHeight >= (int) (point.y * 0.98F) && pixels < maxPixels) {
                                    maxPixels = pixels;
                                }
                            }
                        }
                    }
                } else {
                    maxPixels = Integer.MAX_VALUE;
                }
                tc.y_2.b_2 emptyConstant = tc.y_2.A;
                tc.j0_2.c(4, "initialCapacity");
                Object[] items = new Object[4];
                int trackIndex = 0;
                int count = 0;
                while (trackIndex < group.z) {
                    c7.f0_2 format = group.B[trackIndex];
                    int width = format.P;
                    int height;
                    int pixelCount;
                    if (width != -1 && (height = format.Q) != -1) {
                        pixelCount = width * height;
                    } else {
                        pixelCount = -1;
                    }
                    // With a limit, a format with width or height -1 is never within it; with no
                    // limit, every format is. Continuing the example, 1280x720 (921600 pixels) is
                    // within and 3840x2160 is not.
                    boolean withinViewport = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
                    int support = supports[trackIndex];
                    z8.c_2.h_2 info = new z8.c_2.h_2(groupIndex, group, trackIndex, parameters, support, adaptiveSupport, withinViewport);
                    int newCount = count + 1;
                    if (items.length < newCount) {
                        items = Arrays.copyOf(items, tc.w_2.b_2.a(items.length, newCount));
                    }
                    items[count] = info;
                    trackIndex++;
                    count = newCount;
                }
                return tc.y_2.t(items, count);
            }
        }
    }

    @Override
    public final void run() {
        // Types 24, 25 and the default share a pattern: unless message.b.b is set, the event is
        // recorded through the id task from metricsLogger.c.getId(). Each listener in the matching
        // map of metricsLogger.f then gets its own task on executor cf.k_2.f, even when
        // message.b.b is set.
        switch (this.type) {
            case 23: {
                ((cf.g_2) this.first).d = (zf.e_2) this.second;
                return;
            }
            case 24: {
                cf.o_2 callbacks = (cf.o_2) this.first;
                re.q_2.a_2 dismissType = (re.q_2.a_2) this.second;
                cf.k0_2 metricsLogger = callbacks.f;
                gf.h_2 message = callbacks.h;
                Objects.requireNonNull(metricsLogger);
                // Dismissals also call d with "fiam_dismiss" and false; listeners come from f.b.
                if (!message.b.b) {
                    metricsLogger.c.getId().j(new i0.b_2(metricsLogger, message, dismissType, 9));
                    metricsLogger.d(message, "fiam_dismiss", false);
                }
                for (cf.k_2.b_2 listener : (Collection<cf.k_2.b_2>) metricsLogger.f.b.values()) {
                    ThreadPoolExecutor executor = cf.k_2.f;
                    Objects.requireNonNull(listener);
                    executor.execute(new d9.n_2(listener, message, 8));
                }
                return;
            }
            case 25: {
                cf.o_2 callbacks = (cf.o_2) this.first;
                gf.a_2 action = (gf.a_2) this.second;
                cf.k0_2 metricsLogger = callbacks.f;
                gf.h_2 message = callbacks.h;
                Objects.requireNonNull(metricsLogger);
                // Actions also call d with "fiam_action" and true; listeners come from f.a_5.
                if (!message.b.b) {
                    metricsLogger.c.getId().j(new cf.j0_2(metricsLogger, message, 1));
                    metricsLogger.d(message, "fiam_action", true);
                }
                for (cf.k_2.a_2 listener : (Collection<cf.k_2.a_2>) metricsLogger.f.a_5.values()) {
                    ThreadPoolExecutor executor = cf.k_2.f;
                    Objects.requireNonNull(listener);
                    executor.execute(new g_2(listener, message, action, 14));
                }
                return;
            }
            default: {
                cf.o_2 callbacks = (cf.o_2) this.first;
                re.q_2.b_2 error = (re.q_2.b_2) this.second;
                cf.k0_2 metricsLogger = callbacks.f;
                gf.h_2 message = callbacks.h;
                Objects.requireNonNull(metricsLogger);
                // Errors are recorded only through the id task, with no call to d; listeners come
                // from f.c.
                if (!message.b.b) {
                    metricsLogger.c.getId().j(new i0.b_2(metricsLogger, message, error, 10));
                }
                for (cf.k_2.c_2 listener : (Collection<cf.k_2.c_2>) metricsLogger.f.c.values()) {
                    ThreadPoolExecutor executor = cf.k_2.f;
                    Objects.requireNonNull(listener);
                    executor.execute(new g_2(listener, message, error, 13));
                }
                return;
            }
        }
    }

    /**
     * Note the argument order: type comes last, after the two values.
     */
    public DispatchAdapter(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void d(Exception e) {
        ya.j_2 taskSource = (ya.j_2) this.first;
        zd.z_2 result = (zd.z_2) this.second;
        ce.a_2 unusedField = fe.a_2.b;
        if (e != null) {
            taskSource.c(e);
        } else {
            taskSource.d(result);
        }
    }

    @Override
    public final void e(hf.b_2 event) {
        hf.a_2.a_3 firstListener = (hf.a_2.a_3) this.first;
        hf.a_2.a_3 secondListener = (hf.a_2.a_3) this.second;
        nd.d_2 unusedField = ud.r_2.c;
        firstListener.e(event);
        secondListener.e(event);
    }
}
