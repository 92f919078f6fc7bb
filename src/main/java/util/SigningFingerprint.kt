package util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

/**
 * Canonical form of a certificate fingerprint: letters and digits only, upper case, so "0d:a7 b5" and
 * "0DA7B5" compare equal.
 */
fun normalizeFingerprint(fingerprint: String): String =
    fingerprint.filter { it.isLetterOrDigit() }.uppercase()

/**
 * SHA-256 fingerprint of the certificate this app is signed with, as colon-separated upper-case
 * hex, or null when the package reports no signer.
 */
@Suppress("DEPRECATION")
fun readSigningCertificateFingerprint(context: Context): String? {
    val packageManager = context.packageManager
    val signatures = if (Build.VERSION.SDK_INT >= 28) {
        val info = packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
        val signingInfo = info.signingInfo ?: return null
        signingInfo.apkContentsSigners
    } else {
        packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
    }
    val certificate = signatures?.firstOrNull() ?: return null
    val digest = MessageDigest.getInstance("SHA-256").digest(certificate.toByteArray())
    return digest.joinToString(":") { "%02X".format(it) }
}
