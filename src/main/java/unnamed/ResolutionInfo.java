package unnamed;

import android.content.Intent;

/**
 * What the sign-in helper knows of a resolution: the intent that starts it.
 */
public interface ResolutionInfo {
    /**
     * ConnectionHelper.getResolutionInfo always returns null, so callers must allow for having no
     * info.
     */
    Intent getIntent();
}
