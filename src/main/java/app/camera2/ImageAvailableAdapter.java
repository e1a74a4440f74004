/*
 * Routes image-available notifications from a z.v0_2 reader to one of five consumers chosen by
 * kind, with target cast to the type that kind expects. Most branches acquire images themselves
 * and either pass each one on or close it. The default instead hands the whole reader to y.q0_2.h
 * under that processor's lock.
 */
package app.camera2;

import android.util.Log;

import java.util.Objects;
import java.util.concurrent.RejectedExecutionException;

public final class ImageAvailableAdapter implements z.v0_2.a_2 {
    public final int kind;
    public final Object target;

    @Override
    public final void a(z.v0_2 reader) {
        switch (this.kind) {
            case 0: {
                k2_2 collector = (k2_2) this.target;
                Objects.requireNonNull(collector);
                androidx.camera.core.k_2 image = reader.c();
                // A null from c() means nothing was available, so nothing is added.
                if (image != null) {
                    collector.a.add(image);
                }
                return;
            }
            case 1: {
                y.w_2 pipeline = (y.w_2) this.target;
                Objects.requireNonNull(pipeline);
                androidx.camera.core.k_2 image = reader.j();
                try {
                    pipeline.d.execute(new y.b_2(pipeline, image, 1));
                } catch (RejectedExecutionException e) {
                    y.l0.b("CaptureProcessorPipeline",
                            "The executor for post-processing might have been shutting down or terminated!");
                    image.close();
                }
                return;
            }
            case 2: {
                o0.b_2.a_2 completer = (o0.b_2.a_2) this.target;
                androidx.camera.core.h_2.f_2 defaultConfig = androidx.camera.core.h_2.E;
                try {
                    androidx.camera.core.k_2 image = reader.c();
                    if (image != null) {
                        // When the completer does not accept the image, it is closed here. A null
                        // image, or an IllegalStateException from c(), fails the future instead.
                        if (!completer.b(image)) {
                            image.close();
                        }
                    } else {
                        completer.d(new IllegalStateException("Unable to acquire image"));
                    }
                } catch (IllegalStateException e) {
                    completer.d(e);
                }
                return;
            }
            case 3: {
                androidx.camera.core.l_2 metadataReader = (androidx.camera.core.l_2) this.target;
                synchronized (metadataReader.a) {
                    // Draining is skipped while flag d is set. A continue inside a do-while jumps
                    // to the condition, so a null image or a failed acquisition, both leaving
                    // image null, ends the loop. Each image is stored under the key from
                    // image.j0().c() before m() runs. With g() returning 2 and three images
                    // waiting, two are taken and the third stays in the reader.
                    if (!metadataReader.d) {
                        int acquired = 0;
                        androidx.camera.core.k_2 image;
                        // Drain available images until none is left or the reader's limit is reached
                        do {
                            image = null;
                            try {
                                image = reader.j();
                                if (image == null) {
                                    continue;
                                }
                            } catch (IllegalStateException e) {
                                String tag = y.l0.g("MetadataImageReader");
                                if (y.l0.f(tag, 3)) {
                                    Log.d(tag, "Failed to acquire next image.", e);
                                }
                                continue;
                            }
                            acquired++;
                            metadataReader.i.put(image.j0().c(), image);
                            metadataReader.m();
                        } while (image != null && acquired < reader.g());
                    }
                }
                return;
            }
            default: {
                y.q0_2 processor = (y.q0_2) this.target;
                // Calls h(reader) while holding processor.m, so it runs serially with other code
                // that locks the same object.
                synchronized (processor.m) {
                    processor.h(reader);
                }
                return;
            }
        }
    }

    /**
     * kind selects the branch in a(); target must be of the consumer type that branch casts to.
     */
    public ImageAvailableAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
