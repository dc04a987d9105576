package unnamed;

/**
 * What a successful call gives back.
 */
public interface ApiResult {
}
