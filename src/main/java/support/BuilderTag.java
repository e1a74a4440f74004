package support;

/**
 * The type of the unused argument that selects PlayerConfigBuilder's tag constructor
 * (media.config.PlayerConfig makes its builder with a null tag).
 */
public final class BuilderTag {
    private BuilderTag() {
    }
}
