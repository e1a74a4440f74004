package app.loading;

import java.util.concurrent.atomic.AtomicBoolean;

/** Something ML Kit loads once before its first task runs; loaded says whether it has been. */
public abstract class LoaderBase {
    public final AtomicBoolean loaded = new AtomicBoolean(false);
}
