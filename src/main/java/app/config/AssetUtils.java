/*
 * Reads a whole bundled asset into a string.
 */
package app.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class AssetUtils {
    /** The asset's text, read as UTF-8. */
    public static String readAsset(Context context, String name) {
        // try-with-resources closes the stream whether the read succeeds or fails.
        try (InputStream in = context.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // The IOException is wrapped in an unchecked one, so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
    }
}
