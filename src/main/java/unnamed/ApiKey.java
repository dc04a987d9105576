/*
 * Identifies one Api together with its options, so that equal pairs map to one entry. Two keys are
 * equal only when they hold the same Api instance and options that are equal.
 */
package unnamed;

import java.util.Objects;

/**
 * One Api with its options; the manager keeps one ApiEntry per key.
 */
public final class ApiKey<O extends Api.ApiOptions> {
    private final Api<O> api;
    private final O options;

    ApiKey(Api<O> api, O options) {
        this.api = api;
        this.options = options;
    }

    public final String getName() {
        return this.api.getName();
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ApiKey)) {
            return false;
        }
        ApiKey<?> key = (ApiKey<?>) other;
        // The Api is compared by identity: two separate Api objects with the same name still make
        // different keys.
        return this.api == key.api && Objects.equals(this.options, key.options);
    }

    @Override
    public final int hashCode() {
        // Api does not override hashCode, so its identity hash is used here, which matches the ==
        // test in equals.
        return Objects.hash(this.api, this.options);
    }
}
