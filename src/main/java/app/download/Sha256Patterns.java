/*
 * Matches exactly 64 hex digits in either case, as in a SHA-256 hex digest.
 */
package app.download;

public abstract class Sha256Patterns {
    public static final kotlin.text.Regex SHA256_PATTERN = new kotlin.text.Regex("^[a-fA-F0-9]{64}$");
}
