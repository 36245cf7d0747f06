/*
 * Replaces the native memory calls of Fresco's NativeMemoryChunk with byte arrays kept in a static
 * sorted map keyed by fake address. Allocation hands out increasing addresses, and every read or
 * copy maps an address back to its block plus an offset through floorEntry, so addresses inside a
 * block work too. Robolectric runs these @Implementation methods in place of the native ones.
 */
package com.video.ka.music.player.allformat.player.glory;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.TreeMap;

/**
 * The host's part: Fresco keeps encoded images in native memory through a library the JVM can't
 * load, so these blocks live in Java arrays, addressed the way the native ones are.
 */
@Implements(NativeMemoryChunk.class)
public class ShadowNativeMemoryChunk {
    /**
     * Shared by all chunks in the JVM; each key is the start address of one live block.
     */
    private static final TreeMap<Long, byte[]> blocks = new TreeMap<>();
    /**
     * Starts at 65536 and only grows, so a freed address is never handed out again.
     */
    private static long next = 1 << 16;

    @Implementation
    protected static synchronized long nativeAllocate(int size) {
        long address = next;
        // The 16-byte gap keeps blocks apart: after 100 bytes at 65536, the next block starts at
        // 65652.
        next += size + 16;
        blocks.put(address, new byte[size]);
        return address;
    }

    @Implementation
    protected static synchronized void nativeFree(long address) {
        blocks.remove(address);
    }

    private static synchronized Map.Entry<Long, byte[]> block(long address) {
        // Greatest start at or below address, which is the block containing it: 65540 resolves to
        // 65536 with offset 4.
        return blocks.floorEntry(address);
    }

    @Implementation
    protected static void nativeCopyToByteArray(long address, byte[] target, int offset, int count) {
        Map.Entry<Long, byte[]> block = block(address);
        System.arraycopy(block.getValue(), (int) (address - block.getKey()), target, offset, count);
    }

    @Implementation
    protected static void nativeCopyFromByteArray(long address, byte[] source, int offset, int count) {
        Map.Entry<Long, byte[]> block = block(address);
        System.arraycopy(source, offset, block.getValue(), (int) (address - block.getKey()), count);
    }

    @Implementation
    protected static void nativeMemcpy(long to, long from, int count) {
        Map.Entry<Long, byte[]> source = block(from);
        Map.Entry<Long, byte[]> target = block(to);
        // Source and target are resolved separately, so a copy may run between two different
        // blocks.
        System.arraycopy(source.getValue(), (int) (from - source.getKey()), target.getValue(), (int) (to - target.getKey()), count);
    }

    @Implementation
    protected static byte nativeReadByte(long address) {
        Map.Entry<Long, byte[]> block = block(address);
        return block.getValue()[(int) (address - block.getKey())];
    }
}
