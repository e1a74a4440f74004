package app.vision;

import app.barcode2.ModuleMap;

/** The vision loggers' module names: an unchangeable map made from keys and values given in turn. */
public final class DailyOptimizerDao extends ModuleMap {
    public DailyOptimizerDao(Object[] keysAndValues) {
        super(keysAndValues);
    }
}
