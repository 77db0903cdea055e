package com.cashfree.device_intelligence_core.risk

import android.os.Environment
import android.os.StatFs
import org.json.JSONObject

/**
 * Retrieves comprehensive storage information for both internal and external storage.
 *
 * This class provides detailed storage statistics, including the total size
 * and available space for both internal and external storage (if available).
 *
 * Internal storage is always present, while external storage might not be
 * available on all devices or if not mounted.
 *
 */
class StorageInformation {
    companion object {
        /**
         * Retrieves information about the device's internal storage.
         *
         * @return A Pair of Long values representing the total and available internal storage in bytes.
         */
        private fun getInternalStorageInfo(): Pair<Long, Long> {
            // The data directory is used as the measure of internal storage. Sizes are block
            // counts times block size, in bytes.
            val path = Environment.getDataDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSizeLong
            val totalBlocks = stat.blockCountLong
            val availableBlocks = stat.availableBlocksLong
            return Pair(totalBlocks * blockSize, availableBlocks * blockSize)
        }

        /**
         * Retrieves information about the device's external storage, if available and mounted.
         *
         * @return A Pair of Long values representing the total and available external storage in bytes,
         *         or null if external storage is not available or not mounted.
         */
        private fun getExternalStorageInfo(): Pair<Long, Long>? {
            // Any state other than mounted, including read-only, reports external storage as
            // unavailable instead of calling StatFs.
            return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val path = Environment.getExternalStorageDirectory()
                val stat = StatFs(path.path)
                val blockSize = stat.blockSizeLong
                val totalBlocks = stat.blockCountLong
                val availableBlocks = stat.availableBlocksLong
                Pair(totalBlocks * blockSize, availableBlocks * blockSize)
            } else {
                null
            }
        }

        /**
         * Formats the given size in bytes to a human-readable string with appropriate units.
         *
         * @param size The size in bytes to format.
         * @return A formatted string representing the size with appropriate units (B, KB, MB, GB, TB).
         */
        private fun formatSize(size: Long): String {
            val units = arrayOf("B", "KB", "MB", "GB", "TB")
            var unitIndex = 0
            var dblSize = size.toDouble()

            // Divide until the value is below 1024 or the largest unit is reached, so sizes of
            // 1024 TB and above stay in TB. For example, 1536 gives "1.50 KB", and 1023 gives
            // "1023.00 B".
            while (dblSize >= 1024 && unitIndex < units.size - 1) {
                dblSize /= 1024
                unitIndex++
            }

            // String.format uses the default locale, so the decimal separator can be a comma on
            // some devices.
            return "%.2f %s".format(dblSize, units[unitIndex])
        }

        /**
         * Retrieves comprehensive storage information for both internal and external storage.
         *
         * @return A JSON string containing the storage information.
         */
        fun getAllStorageInfo(): String {
            val (internalTotal, internalAvailable) = getInternalStorageInfo()
            val internalStorage = JSONObject().apply {
                put("Internal Storage", JSONObject().apply {
                    put("Total", formatSize(internalTotal))
                    put("Available", formatSize(internalAvailable))
                })
            }

            // When external storage is missing, the "External Storage" key holds a plain message
            // string instead of a nested object, so readers must handle both shapes.
            val externalStorage = getExternalStorageInfo()?.let { (externalTotal, externalAvailable) ->
                JSONObject().apply {
                    put("External Storage", JSONObject().apply {
                        put("Total", formatSize(externalTotal))
                        put("Available", formatSize(externalAvailable))
                    })
                }
            } ?: JSONObject().apply {
                put("External Storage", "Not available or not mounted")
            }

            // Each section is wrapped twice, as in "Internal" -> "Internal Storage" ->
            // Total/Available.
            return JSONObject().apply {
                put("Internal", internalStorage)
                put("External", externalStorage)
            }.toString()
        }
    }
}
