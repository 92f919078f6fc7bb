package security

/**
 * Outcome of comparing the installed app's package name and signing-certificate fingerprint with
 * the expected ones. OFFICIAL only when both were read and both match; UNOFFICIAL when either
 * differs; VERIFICATION_UNAVAILABLE when an expected value is blank or the certificate can't be read.
 */
enum class SignatureCheck {
    OFFICIAL,
    UNOFFICIAL,
    VERIFICATION_UNAVAILABLE,
}

/** The status of one check, whether the package name matched, and the fingerprint that was read. */
data class VerificationResult(
    val status: SignatureCheck,
    val packageMatches: Boolean,
    val signingFingerprint: String?,
)
