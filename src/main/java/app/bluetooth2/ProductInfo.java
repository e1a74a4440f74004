package app.bluetooth2;

/**
 * The band model a peripheral is taken for, by its product code (a DeviceModel code).
 */
public final class ProductInfo {
    public final String code;

    public ProductInfo(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "ProductInfo(code=" + code + ')';
    }
}
