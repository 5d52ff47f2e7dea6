/*
 * What the shrinker merged into SwitchProvider from library classes: selector 3 (Okio's class-path
 * resource roots, reading each jar's zip directory) and selector 7 (kotlinx.serialization's enum
 * descriptor). It names those libraries' internal classes by their shrunk names, which no registry
 * serves, so it stays in pending/ while SwitchProvider builds without it.
 */
package app.factory

import app.ui.units.w
import kotlin.Pair as p_2
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.ArrayList
import java.util.Collections

/**
 * Selector 3 collects class-path roots from the target's class loader and system file system:
 * plain directories first, then jars opened as zip file systems. Selector 7 hands a descriptor and
 * its held array to w.w, and every other selector yields null.
 */
class SwitchProviderMergedParts(val selector: Int, val target: Any?) : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? = when (selector) {
        3 -> {
            val resourceFileSystem = target as bx.f_2
            val classLoader = resourceFileSystem.b
            val systemFileSystem = resourceFileSystem.c
            // Directories on the class path are roots in the system file system
            val fileRoots = ArrayList<Any>()
            // Only URLs with the file protocol become directory roots; any other protocol gives a
            // null root that is skipped.
            for (url in Collections.list(classLoader.getResources(""))) {
                val root = if (url.protocol != "file") null else {
                    p_2(systemFileSystem, ax.y_2.a_2.b(File(url.toURI())))
                }
                if (root != null) fileRoots.add(root)
            }
            // Jars on the class path are opened as zip file systems
            val jarRoots = ArrayList<Any>()
            // Each jar on the class path is found through its META-INF/MANIFEST.MF resource, so a
            // jar without a manifest is not listed.
            for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                val manifestPath = url.toString()
                var root: Any? = null
                if (pv.p_2.R(manifestPath, "jar:file:", false)) {
                    // When separatorIndex marks the '!', the manifest URL
                    // jar:file:/x/app.jar!/META-INF/MANIFEST.MF cut from index 4 up to it gives
                    // file:/x/app.jar, the jar's own URI. A URL with no '!' leaves root null.
                    val separatorIndex = pv.t_2.f0(manifestPath, "!", 0, 6)
                    if (separatorIndex != -1) {
                        val zipPath = ax.y_2.a_2.b(File(URI.create(manifestPath.substring(4, separatorIndex))))
                        val fileHandle = systemFileSystem.K(zipPath)
                        val zipFileSystem = try {
                            // The end of central directory record is at least 22 bytes, so a
                            // 10-byte file gives -12 and is rejected.
                            var scanOffset = fileHandle.size() - 22
                            if (scanOffset < 0L) {
                                throw IOException("not a zip: size=" + fileHandle.size())
                            }
                            // The scan goes at most 65536 bytes below the first candidate, enough
                            // to step over the longest zip comment. A 100000-byte file is scanned
                            // from 99978 down to 34442.
                            val stopOffset = Math.max(scanOffset - 65536L, 0L)
                            var record: bx.d_2
                            var commentLength: Int
                            // Scan backwards for the end of central directory record
                            while (true) {
                                val source = ax.v_2.b(fileHandle.E(scanOffset))
                                try {
                                    if (source.h() == 101010256) {
                                        val diskNumber = source.z().toInt() and 0xffff
                                        val centralDirectoryDisk = source.z().toInt() and 0xffff
                                        val entryCount = (source.z().toInt() and 0xffff).toLong()
                                        // The two entry counts must agree and both disk numbers
                                        // must be zero; otherwise the archive is treated as
                                        // spanned and refused.
                                        if (entryCount != (source.z().toInt() and 0xffff).toLong() || diskNumber != 0 || centralDirectoryDisk != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // Skips the 4-byte central directory size, which this
                                        // reader does not use.
                                        source.skip(4L)
                                        val centralDirectoryOffset = source.h().toLong() and 0xffffffffL
                                        commentLength = source.z().toInt() and 0xffff
                                        record = bx.d_2(entryCount, centralDirectoryOffset, commentLength)
                                        source.B(commentLength)
                                        break
                                    }
                                } finally {
                                    // The source is closed on every pass, including a match that
                                    // breaks out of the loop.
                                    source.close()
                                }
                                // Steps back one byte per miss until the signature matches or the
                                // stop offset is passed.
                                scanOffset += -1L
                                if (scanOffset < stopOffset) {
                                    throw IOException("not a zip: end of central directory signature not found")
                                }
                            }
                            // A zip64 locator right before the record points at the zip64 record
                            val zip64LocatorOffset = scanOffset - 20
                            // A zip64 locator is looked for only when there is room before the
                            // record.
                            if (zip64LocatorOffset > 0L) {
                                ax.v_2.b(fileHandle.E(zip64LocatorOffset)).use { locator ->
                                    if (locator.h() == 117853008) {
                                        val zip64RecordDisk = locator.h()
                                        val zip64RecordOffset = locator.k()
                                        // Besides a zero record disk, exactly one disk in total is
                                        // accepted.
                                        if (locator.h() != 1 || zip64RecordDisk != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        ax.v_2.b(fileHandle.E(zip64RecordOffset)).use { zip64Record ->
                                            val signature = zip64Record.h()
                                            if (signature != 101075792) {
                                                throw IOException(
                                                    "bad zip: expected " + bx.m_2.b(101075792) + " but was " + bx.m_2.b(signature)
                                                )
                                            }
                                            // Skips 12 bytes ahead of the disk numbers; in the
                                            // zip64 layout these hold the record size and the two
                                            // version fields.
                                            zip64Record.skip(12L)
                                            val diskNumber = zip64Record.h()
                                            val centralDirectoryDisk = zip64Record.h()
                                            val entryCount = zip64Record.k()
                                            if (entryCount != zip64Record.k() || diskNumber != 0 || centralDirectoryDisk != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // Skips the central directory size, as in the classic
                                            // record.
                                            zip64Record.skip(8L)
                                            val centralDirectoryOffset = zip64Record.k()
                                            // The zip64 values replace the record's count and
                                            // offset, while the comment length from the classic
                                            // record is kept.
                                            record = bx.d_2(entryCount, centralDirectoryOffset, commentLength)
                                        }
                                    }
                                }
                            }
                            // Read the central directory, keeping only the wanted entries
                            val entries = ArrayList<bx.h_2>()
                            // record.b serves as the central directory offset and record.a as the
                            // number of entries to read.
                            ax.v_2.b(fileHandle.E(record.b)).use { centralDirectory ->
                                val entryCount = record.a
                                var index = 0L
                                while (index < entryCount) {
                                    val entry = bx.m_2.c(centralDirectory)
                                    // An entry whose offset reaches the central directory cannot
                                    // point at a local header, so the whole jar fails.
                                    if (entry.h >= record.b) {
                                        throw IOException("bad zip: local file header offset >= central directory offset")
                                    }
                                    if (bx.f_2.a_2.a(entry.a)) {
                                        entries.add(entry)
                                    }
                                    index += 1L
                                }
                            }
                            // The zip file system value is built from the jar path, the system
                            // file system and the kept entries.
                            ax.j0_2(zipPath, systemFileSystem, bx.m_2.a(entries))
                        } catch (failure: Throwable) {
                            // On any read failure the handle is still closed, a close failure is
                            // passed to c_2.f together with the first one, and the original
                            // failure is rethrown.
                            try {
                                fileHandle.close()
                            } catch (closeFailure: Throwable) {
                                androidx.leanback.transition.c_2.f(failure, closeFailure)
                            }
                            throw failure
                        }
                        // A failure to close after a successful read is ignored
                        try {
                            fileHandle.close()
                        } catch (ignored: Throwable) {
                        }
                        // A jar root pairs its zip file system with bx.f_2.e.
                        root = p_2(zipFileSystem, bx.f_2.e)
                    }
                }
                if (root != null) jarRoots.add(root)
            }
            // Directory roots go first in the call and jar roots second.
            `is`.t_2.F0(fileRoots, jarRoots)
        }

        7 -> {
            val descriptor = target as hw.v0_2
            w.w(descriptor, (descriptor.j as hs.k_2<*>).value as Array<fw.e_2>)
        }

        else -> null
    }
}
