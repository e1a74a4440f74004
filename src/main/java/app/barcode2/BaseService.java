/*
 * Abstract base combining CalendarWeekGridAdapter behaviour with the ServiceCallable dispatch
 * contract.
 */
package app.barcode2;

public abstract class BaseService extends CalendarWeekGridAdapter implements ServiceCallable {
    public static final int DEFAULT_VALUE = 0;
}
