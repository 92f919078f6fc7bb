/*
 * DeferredFactory packs many unrelated deferred computations into one zero-argument function. The
 * integer kind picks the branch, and the branch casts target to the type it needs. Callers such as
 * UnitSerializer hand an instance to lazy, so the work runs only when the value is first
 * requested. Some branches build values: a serial descriptor, shared preferences, HTTP client
 * builders, a memory cache, or a decoded bitmap. Others only do a side effect and return Unit. A
 * target of the wrong type for its kind throws ClassCastException when the function is invoked.
 */
package app.core2

import android.app.ActivityManager
import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.core.FileProducer
import app.brarevel.async.MultiCaseFunction
import app.network.client.DecoderPolicy
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync.EpgRepositoryImpl
import app.brarevel.sync.EpgSyncWriter
import app.timeshift.TimeshiftCacheManager
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Holds no cache of its own, so each invoke call repeats the branch's work; storing the result is
 * up to the caller.
 */
class DeferredFactory(val kind: Int, val target: Any?) : () -> Any? {

    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? = when (kind) {

        // Describes kotlin.Unit as an OBJECT with no element descriptors and passes the owning
        // UnitSerializer into MultiCaseFunction as the builder.
        0 -> buildSerialDescriptor(
            "kotlin.Unit",
            StructureKind.OBJECT,
            *arrayOf<SerialDescriptor>(),
            builder = MultiCaseFunction(1, target as UnitSerializer),
        )

        1 -> {
            val repository = target as ParentalControlRepository
            // Every throwable raised inside this block leads to the unencrypted fallback,
            // including the two IllegalArgumentExceptions below, so the branch always returns some
            // SharedPreferences.
            runCatching {
                val context = repository.context
                val builder = C8.w_2(context)
                if (a0.h1_2.c(1) != 0) {
                    throw IllegalArgumentException("Unsupported scheme: AES256_GCM")
                }
                if (builder.p as KeyGenParameterSpec? != null) {
                    throw IllegalArgumentException("KeyScheme set after setting a KeyGenParamSpec")
                }
                // Sets the key scheme only after confirming that no KeyGenParameterSpec was set,
                // which matches the message of the check above.
                builder.n = 1
                val masterKey = builder.h()
                V3.b_2.a(repository.context, masterKey)
            }.getOrElse { e ->
                Log.w(
                    "PreferencesRepository",
                    "EncryptedSharedPreferences unavailable on API ${Build.VERSION.SDK_INT}" +
                        " (Keystore error). Parental PIN lockout persistence uses unencrypted fallback.",
                    e,
                )
                // Mode 0 is Context.MODE_PRIVATE. The fallback file name is different from the
                // encrypted store's, so the two never share a file.
                repository.context.getSharedPreferences("parental_control_session_fallback", 0)
            } as SharedPreferences
        }

        // Float division, so a zero c gives Infinity or NaN instead of throwing.
        2 -> { val ratio = target as N4.b_2; ratio.b.toFloat() / ratio.c }
        3 -> {
            val impl = (target as D3.j_2).t
            // The two checks run in this order: the entry must have been added, and then it must
            // not be destroyed, before the saved-state handle is fetched.
            if (!impl.i) {
                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
            }
            if (impl.j.d == androidx.lifecycle.o_2.DESTROYED) {
                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
            }
            val value = impl.m.value as androidx.lifecycle.e0_2
            (androidx.lifecycle.d0_2.h(impl.a, value, 4).a(G3.b_2::class) as G3.b_2).a
        }
        // Applies a 120-second timeout through b on a fresh builder from the repository's client
        // and wraps that builder in E8.F_2; the writer branch below does the same.
        4 -> { val builder = (target as EpgRepositoryImpl).client.a(); builder.b(120L, TimeUnit.SECONDS); E8.F_2(builder) }
        5 -> { val builder = (target as EpgSyncWriter).client.a(); builder.b(120L, TimeUnit.SECONDS); E8.F_2(builder) }
        6 -> target as x0.c_2
        7 -> target as DecoderPolicy
        8 -> target as Set<*>
        // Passes the negation of Y to Z.
        9 -> { val node = target as I.i; node.Z.invoke(!node.Y); Unit }
        10 -> (target as K.V_2).d()
        11 -> K.t0_2(target as y.t0_2, 0.0f)
        12 -> { val builder = (target as TimeshiftCacheManager).client.a(); g4.a_2.h(builder); E8.F_2(builder) }
        13 -> {
            val file = target as File
            // Removes the entry under the lock M1.N_2.d so it cannot race with other access to map
            // c. The key is the absolute path, so relative and absolute forms of one file match.
            synchronized(M1.N_2.d) { M1.N_2.c.remove(file.absolutePath) }
            Unit
        }
        14 -> (target as Callable<*>).call()
        15 -> (target as Runnable).run()
        16 -> (target as Array<*>).iterator()
        17 -> (target as Iterable<*>).iterator()
        18 -> (target as A3.w_2).a(":memory:")
        19 -> { val node = target as O3.s_2; node.m.a(node.n) }
        20 -> t5.p0_2.K(target as M7.k_2)

        // Sizes a cache as a share of the app's memory class. Example: memoryClass 256 and percent
        // 0.2 give 0.2 × 268435456 = 53687091 bytes; a low-RAM device gives 0.15 × 268435456 =
        // 40265318 bytes.
        21 -> {
            val context = (target as t7.q_2).a_3 as Context
            var percent = 0.2
            try {
                val manager = context.getSystemService(ActivityManager::class.java)
                if (manager.isLowRamDevice) {
                    percent = 0.15
                }
            } catch (e: Exception) {
            }
            require(percent in 0.0..1.0) { "percent must be in the range [0.0, 1.0]." }
            val weakCache = B2.D_2(11, 0.toByte())
            var memoryClass = 256
            try {
                val manager = context.getSystemService(ActivityManager::class.java)
                // With FLAG_LARGE_HEAP set, the larger heap limit is used. On any exception the
                // value stays at 256.
                memoryClass = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                    manager.largeMemoryClass
                } else {
                    manager.memoryClass
                }
            } catch (e: Exception) {
            }
            // Multiplying by 1048576L makes the product a Long, so a large memory class cannot
            // overflow Int.
            val strongCache = M0.b_2((percent * (memoryClass * 1048576L)).toLong(), weakCache)
            X5.c_2(strongCache, weakCache)
        }

        22 -> (target as R.e_2).x0()
        23 -> { (target as N.g_2).close(); Unit }
        24 -> {
            val actionIntent = (target as RemoteAction).actionIntent
            // From API 34 the intent is sent with options built by B3.B_2.f; on older versions it
            // is sent with no options. A cancelled intent is logged on either path.
            if (Build.VERSION.SDK_INT >= 34) {
                try {
                    actionIntent.send(B3.B_2.f(ActivityOptions.makeBasic()).toBundle())
                } catch (e: PendingIntent.CanceledException) {
                    Log.e("TextClassification", "error sending pendingIntent: $actionIntent error: $e")
                }
            } else {
                try {
                    actionIntent.send()
                } catch (e: PendingIntent.CanceledException) {
                    Log.e("TextClassification", "error sending pendingIntent: $actionIntent error: $e")
                }
            }
            Unit
        }

        25 -> {
            val file = (target as FileProducer).invoke() as File
            // With "" as the missing-delimiter default, a name with no dot fails. Only the text
            // after the last dot counts, so "a.preferences_pb.bak" is rejected.
            check(file.name.substringAfterLast('.', "") == "preferences_pb") {
                "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
            }
            file.absoluteFile
        }

        26 -> { val node = target as Q.l; if (node.z_2) Q.i.b(node) else N.c_2.b }
        // Decodes in two passes. The first reads only bounds and mime type; the second decodes
        // using the computed sample size and density scaling. After each read, imageSource2.o is
        // checked and rethrown, so a read error surfaces as itself and not as a null bitmap.
        27 -> {
            val options = BitmapFactory.Options()
            val decoder = target as R5.d_2
            val imageSource = (decoder.d as R5.o_2).f0()
            val imageSource2 = E8.c_2(imageSource)
            val bufferedSource = app.playback.W.i(imageSource2)
            options.inJustDecodeBounds = true
            val source = app.playback.W.i(S8.y_2(bufferedSource))
            BitmapFactory.decodeStream(S8.g_2(source, 1), null, options)
            val exception = imageSource2.o as Exception?
            if (exception != null) {
                throw exception
            }
            options.inJustDecodeBounds = false

            // Determine exif orientation and flipped bit from the image header.
            val mimeType = options.outMimeType
            (decoder.e as R5.l).javaClass
            // Only these four mime types have their header parsed for EXIF; every other type gets
            // R5.j_2.c.
            val exif = if (mimeType == "image/jpeg" || mimeType == "image/webp" ||
                mimeType == "image/heic" || mimeType == "image/heif"
            ) {
                val exifInterface = U1.g_2(R5.k_2(S8.g_2(app.playback.W.i(S8.y_2(bufferedSource)), 1)))
                val orientationAttribute = exifInterface.c("Orientation")
                val orientation = if (orientationAttribute != null) {
                    try {
                        orientationAttribute.e(exifInterface.f)
                    } catch (e: NumberFormatException) {
                        1
                    }
                } else {
                    1
                }
                // EXIF orientations 2, 4, 5 and 7 are the mirrored ones. A missing or unparsable
                // tag becomes 1, which means neither flipped nor rotated.
                val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                val rotationAttribute = exifInterface.c("Orientation")
                val orientationDegrees = if (rotationAttribute != null) {
                    try {
                        rotationAttribute.e(exifInterface.f)
                    } catch (e: NumberFormatException) {
                        1
                    }
                } else {
                    1
                }
                // Example: orientation 7 is flipped and rotated 90 degrees; orientation 3 is
                // rotated 180 and not flipped.
                val rotationDegrees = when (orientationDegrees) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                R5.j_2(rotationDegrees, flipped)
            } else {
                R5.j_2.c
            }

            val exception2 = imageSource2.o as Exception?
            if (exception2 != null) {
                throw exception2
            }

            // Encode the metadata that needs to be used to create the bitmap.
            options.inMutable = false
            val sdkInt = Build.VERSION.SDK_INT
            val decodeOptions = decoder.b
            if (sdkInt >= 26) {
                val colorSpaceKey = c6.i.c
                if (O5.o_2.e(decodeOptions, colorSpaceKey) as ColorSpace? != null) {
                    D1.a_2.v(options, O5.o_2.e(decodeOptions, colorSpaceKey) as ColorSpace)
                }
            }
            options.inPremultiplied = O5.o_2.e(decodeOptions, c6.i.d) as Boolean
            var config = O5.o_2.e(decodeOptions, c6.i.b) as Bitmap.Config?
            val rotation = exif.b
            val flipped = exif.a
            // Drawing a flipped or rotated copy needs a known config, so ARGB_8888 is forced when
            // the config is null or R6.a_2.D accepts it.
            if ((flipped || rotation > 0) && (config == null || R6.a_2.D(config))) {
                config = Bitmap.Config.ARGB_8888
            }
            if (O5.o_2.e(decodeOptions, c6.i.g) as Boolean && config == Bitmap.Config.ARGB_8888 &&
                options.outMimeType == "image/jpeg"
            ) {
                config = Bitmap.Config.RGB_565
            }
            // A source reported as RGBA_F16 keeps that precision unless HARDWARE was requested.
            options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 &&
                config != Bitmap.Config.HARDWARE
            ) {
                Bitmap.Config.RGBA_F16
            } else {
                config
            }

            // Calculate the image's dimensions.
            val imageWidth = options.outWidth
            val imageHeight = options.outHeight
            // If the bounds pass found no size, sampling and scaling are skipped.
            if (imageWidth > 0 && imageHeight > 0) {
                // For 90 and 270 degrees, width and height swap, so the target is matched against
                // the dimensions after rotation.
                val srcWidth = if (rotation != 90 && rotation != 270) imageWidth else imageHeight
                val srcHeight = if (rotation != 90 && rotation != 270) imageHeight else imageWidth
                // Convert Size to Pixel.
                val maxSizeKey = c6.h_2.b
                val maxSize = O5.o_2.e(decodeOptions, maxSizeKey) as d6.h_2
                val dstSize = decodeOptions.b
                val scale = decodeOptions.c
                val dstPx = R6.a_2.o(srcWidth, srcHeight, dstSize, scale, maxSize)
                // R6.a_2.o packs the target width into the high 32 bits and the height into the
                // low 32 bits.
                val dstWidthPx = (dstPx shr 32).toInt()
                val dstHeightPx = (dstPx and 0xffffffffL).toInt()

                // First, determine the initial sample size as a power of 2.
                val widthSample = Integer.highestOneBit(srcWidth / dstWidthPx)
                val heightSample = Integer.highestOneBit(srcHeight / dstHeightPx)
                var inSampleSize = when (scale.ordinal) {
                    0 -> Math.min(widthSample, heightSample)
                    1 -> Math.max(widthSample, heightSample)
                    else -> throw M6.b_2(0)
                }
                if (inSampleSize < 1) {
                    inSampleSize = 1
                }
                options.inSampleSize = inSampleSize

                // Next, calculate what scale needs to applied to the decoded bitmap.
                val dstWidthAfterSample = srcWidth / inSampleSize.toDouble()
                val dstHeightAfterSample = srcHeight / inSampleSize.toDouble()
                val maxSize2 = O5.o_2.e(decodeOptions, maxSizeKey) as d6.h_2
                // Continuing the example with ordinal 0 and sample 2: the 2000x1500 result has
                // scales 0.5 and 0.667, and the max, 0.667, gives about 1333x1000. With ordinal 1
                // and sample 4: 1000x750 gives min(1.0, 1.333) = 1.0, so no scaling.
                val widthScale = dstWidthPx / dstWidthAfterSample
                val heightScale = dstHeightPx / dstHeightAfterSample
                var scale2 = when (scale.ordinal) {
                    0 -> Math.max(widthScale, heightScale)
                    1 -> Math.min(widthScale, heightScale)
                    else -> throw M6.b_2(0)
                }

                // Keep the result within the maximum size.
                val maxWidth = maxSize2.a
                // Only a limit of type d6.a_2 caps the scale; other limit types leave it
                // unchanged.
                if (maxWidth is d6.a_2) {
                    val maxScale = maxWidth.a / dstWidthAfterSample
                    if (scale2 > maxScale) {
                        scale2 = maxScale
                    }
                }
                val maxHeight = maxSize2.b
                if (maxHeight is d6.a_2) {
                    val maxScale2 = maxHeight.a / dstHeightAfterSample
                    if (scale2 > maxScale2) {
                        scale2 = maxScale2
                    }
                }
                // Don't upscale when the requested size is inexact.
                if (decodeOptions.d == d6.d_2.INEXACT && scale2 > 1.0) {
                    scale2 = 1.0
                }

                // Apply the scaling factor to the image.
                val isUnscaled = scale2 == 1.0
                options.inScaled = !isUnscaled
                if (!isUnscaled) {
                    if (scale2 > 1.0) {
                        // BitmapFactory scales by inTargetDensity / inDensity. Using Int.MAX_VALUE
                        // on one side keeps that ratio close to scale2; for example 0.5 gives a
                        // target of about 1073741824.
                        options.inDensity = (Int.MAX_VALUE / scale2).roundToInt()
                        options.inTargetDensity = Int.MAX_VALUE
                    } else {
                        options.inDensity = Int.MAX_VALUE
                        options.inTargetDensity = (Int.MAX_VALUE * scale2).roundToInt()
                    }
                }
            } else {
                options.inSampleSize = 1
                options.inScaled = false
            }

            // use closes the buffered source once the full decode finishes.
            val bitmap = bufferedSource.use { BitmapFactory.decodeStream(S8.g_2(it, 1), null, options) }

            val exception3 = imageSource2.o as Exception?
            if (exception3 != null) {
                throw exception3
            }

            var bitmap1 = checkNotNull(bitmap) {
                "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data " +
                    "read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
            }
            val context = decodeOptions.a
            // Stamps the display density on the bitmap so the drawable does not scale it again.
            bitmap1.density = context.resources.displayMetrics.densityDpi

            // Apply any required transformations to the bitmap.
            if (flipped || rotation > 0) {
                // Flips and then rotates about the center, then shifts so the mapped bounds start
                // at the origin. The new canvas swaps width and height for 90 and 270, and the
                // original bitmap is recycled.
                val matrix = Matrix()
                val widthPx = bitmap1.width / 2f
                val heightPx = bitmap1.height / 2f
                if (flipped) {
                    matrix.postScale(-1f, 1f, widthPx, heightPx)
                }
                if (rotation > 0) {
                    matrix.postRotate(rotation.toFloat(), widthPx, heightPx)
                }
                val rectF = RectF(0f, 0f, bitmap1.width.toFloat(), bitmap1.height.toFloat())
                matrix.mapRect(rectF)
                if (rectF.left != 0f || rectF.top != 0f) {
                    matrix.postTranslate(-rectF.left, -rectF.top)
                }
                val postRotate = if (rotation != 90 && rotation != 270) {
                    Bitmap.createBitmap(bitmap1.width, bitmap1.height, bitmap1.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap1.height, bitmap1.width, bitmap1.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(postRotate).drawBitmap(bitmap1, matrix, R5.m_2.a)
                bitmap1.recycle()
                bitmap1 = postRotate
            }

            val resources = context.resources
            // The second argument is true when the bitmap was subsampled or density-scaled.
            R5.h_2(
                O5.o_2.c(BitmapDrawable(resources, bitmap1)),
                options.inSampleSize > 1 || options.inScaled,
            )
        }

        28 -> { val node = target as S3.e_2; node.i().a(S3.b_2(node)); Unit }

        else -> {
            // Catches every kind not listed above and returns the input-method service for the
            // view's context.
            val node = target as T.q_2
            (node.n as View).context.getSystemService("input_method") as InputMethodManager
        }
    }
}
