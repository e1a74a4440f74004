package common;

/**
 * The type of the unused argument that selects a message builder's tag constructor
 * (media.config's builders, which their messages make with a null tag).
 */
public final class BuilderToken {
    private BuilderToken() {
    }
}
