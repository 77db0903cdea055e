package com.cashfree.device_intelligence_core.utils

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.text.Charsets

/**
 * A utility class for generating a 128-bit hash based on the MurmurHash3 algorithm for x64 architecture.
 * This hash function is non-cryptographic and designed for fast hashing of non-sensitive data.
 */
class X64Hash128 {
    companion object {
        private const val CONSTANT1 = -0x783c846eeebdac2bL
        private const val CONSTANT2 = 0x4cf5ad432745937fL
        private const val BYTE_MASK = 0xffL

        /**
         * Generates a 128-bit hash for the given input string.
         *
         * @param data The input string to hash.
         * @return A hexadecimal string representing the 128-bit hash.
         */
        @JvmStatic
        fun hash(data: String): String {
            // Non-ASCII characters encode to one byte each in US_ASCII, so the byte count equals
            // data.length, as the finalizer expects.
            val bytes = data.toByteArray(Charsets.US_ASCII)
            val result = calculateHash128(bytes, data.length, 0L)
            // toHexString drops leading zeros, so the output is not fixed-width. It is between 2
            // and 32 hex characters, and different hashes could produce the same string.
            return result.joinToString("") { java.lang.Long.toHexString(it) }
        }

        /**
         * Calculates the 128-bit hash for the given byte array.
         *
         * @param data The byte array to hash.
         * @param length The length of the data in bytes.
         * @param seed The seed value for the hash calculation.
         * @return An array of two Long values representing the 128-bit hash.
         */
        private fun calculateHash128(data: ByteArray, length: Int, seed: Long): LongArray {
            // Blocks are read little-endian. Changing the order changes every hash and every
            // stored visitor ID.
            val buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
            var hash1 = seed
            var hash2 = seed

            // Process 16-byte blocks
            while (buffer.remaining() >= 16) {
                var k1 = buffer.long
                var k2 = buffer.long

                // Each lane is mixed into its own hash and then added with the other, so the two
                // halves depend on each other.
                k1 = mixPart1(k1)
                hash1 = hash1 xor k1
                hash1 = java.lang.Long.rotateLeft(hash1, 27)
                hash1 += hash2
                hash1 = hash1 * 5 + 0x52dce729

                k2 = mixPart2(k2)
                hash2 = hash2 xor k2
                hash2 = java.lang.Long.rotateLeft(hash2, 31)
                hash2 += hash1
                hash2 = hash2 * 5 + 0x38495ab5
            }

            // Process remaining bytes
            buffer.compact().flip()
            if (buffer.remaining() > 0) {
                val (k1, k2) = processRemainingBytes(buffer)
                hash1 = hash1 xor mixPart1(k1)
                hash2 = hash2 xor mixPart2(k2)
            }

            // Finalize hashes
            hash1 = finalizeHash(hash1, hash2, length.toLong())
            // The second finalize uses the already-finalized hash1, so the two calls cannot be
            // swapped.
            hash2 = finalizeHash(hash2, hash1, length.toLong())

            return longArrayOf(hash1, hash2)
        }

        /**
         * Mixes the first part of each 16-byte block.
         */
        private fun mixPart1(input: Long): Long {
            // All multiplications overflow and wrap silently in Long, which the mixing relies on.
            return java.lang.Long.rotateLeft(input * CONSTANT1, 31) * CONSTANT2
        }

        /**
         * Mixes the second part of each 16-byte block.
         */
        private fun mixPart2(input: Long): Long {
            return java.lang.Long.rotateLeft(input * CONSTANT2, 33) * CONSTANT1
        }

        /**
         * Processes any remaining bytes that don't fill a complete 16-byte block.
         */
        private fun processRemainingBytes(buffer: ByteBuffer): Pair<Long, Long> {
            var k1 = 0L
            var k2 = 0L
            val remaining = buffer.remaining()

            when {
                // With more than 8 tail bytes, bytes 8 and up go into k2, and the first 8 are read
                // as one little-endian long into k1.
                remaining > 8 -> {
                    for (i in 8 until remaining) {
                        // Masking with 0xff stops sign extension of negative bytes from setting
                        // high bits.
                        k2 = k2 xor ((buffer[i].toLong() and BYTE_MASK) shl ((i - 8) * 8))
                    }
                    k1 = buffer.long
                }
                remaining > 0 -> {
                    for (i in 0 until remaining) {
                        k1 = k1 xor ((buffer[i].toLong() and BYTE_MASK) shl (i * 8))
                    }
                }
            }

            return Pair(k1, k2)
        }

        /**
         * Finalizes the hash value using additional mixing steps.
         */
        private fun finalizeHash(hash1: Long, hash2: Long, length: Long): Long {
            var h = hash1 xor length
            h += hash2
            // The xor-shift and multiply rounds spread every input bit across the whole 64-bit
            // result.
            h = h xor (h ushr 33)
            h *= -0xae502812aa7333L
            h = h xor (h ushr 33)
            h *= -0x3b314601e57a13adL
            return h xor (h ushr 33)
        }
    }
}
