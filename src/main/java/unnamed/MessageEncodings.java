/*
 * Immutable registry of decompressors keyed by message encoding name. withCompressor never changes
 * the receiver; it builds a new instance from a copy of the old map, with the added entry placed
 * last. encodedNames caches the advertised names joined by commas as ASCII bytes.
 */
package unnamed;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;

import io.grpc.Codec;
import io.grpc.Decompressor;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MessageEncodings {
    public static final Joiner JOINER = Joiner.on(',');

    /**
     * JOINER must be declared above this field, because building DEFAULT calls the constructor,
     * which uses JOINER. With gzip advertised and identity not, DEFAULT's encoded bytes hold just
     * "gzip".
     */
    public static final MessageEncodings DEFAULT =
        empty()
            .withCompressor(new Codec.Gzip(), true)
            .withCompressor(Codec.Identity.NONE, false);

    public static MessageEncodings empty() {
        return new MessageEncodings();
    }

    public static MessageEncodings getDefault() {
        return DEFAULT;
    }

    public final Map<String, CompressorEntry> compressors;
    public final byte[] encodedNames;

    public MessageEncodings() {
        this.compressors = new LinkedHashMap<>(0);
        this.encodedNames = new byte[0];
    }

    public MessageEncodings(Decompressor d, boolean advertised, MessageEncodings source) {
        String msgEncoding = d.getMessageEncoding();
        // The names are later joined with commas, so a comma inside one name would read as two
        // names.
        Preconditions.checkArgument(!msgEncoding.contains(","), "Comma is currently not allowed in message encoding");
        // Example: for a source holding gzip and identity, adding deflate gives a hint of 3, while
        // re-adding gzip gives 2.
        int sizeHint = source.compressors.size();
        if (!source.compressors.containsKey(d.getMessageEncoding())) {
            sizeHint++;
        }
        Map<String, CompressorEntry> newCompressors = new LinkedHashMap<>(sizeHint);
        for (CompressorEntry entry : source.compressors.values()) {
            String key = entry.compressor.getMessageEncoding();
            // A same-named old entry is skipped rather than overwritten, so the replacement moves
            // to the end of insertion order.
            if (!key.equals(msgEncoding)){
                newCompressors.put(key,
                    new CompressorEntry(entry.compressor, entry.advertised));
            }
        }
        newCompressors.put(msgEncoding,
            new CompressorEntry(d, advertised));
        compressors = Collections.unmodifiableMap(newCompressors);
        // compressors has to be assigned first, because getMessageEncodings reads it. The names
        // come from a HashSet, so their order in the bytes need not match insertion order.
        encodedNames = JOINER.join(getMessageEncodings()).getBytes(Charset.forName("US-ASCII"));
    }

    public Set<String> getMessageEncodings() {
        Set<String> keys = new HashSet<>(compressors.size());
        for (Map.Entry<String, CompressorEntry> entry : compressors.entrySet()) {
            if (entry.getValue().advertised) {
                keys.add(entry.getKey());
            }
        }
        return Collections.unmodifiableSet(keys);
    }

    /**
     * The same array is returned on every call, so callers must not modify it.
     */
    public byte[] getEncodedBytes() {
        return encodedNames;
    }

    /**
     * Returns null for any name that is not registered.
     */
    public Decompressor getDecompressor(String compressorName) {
        CompressorEntry entry = compressors.get(compressorName);
        return entry != null? entry.compressor : null;
    }

    public MessageEncodings withCompressor(
        Decompressor d, boolean advertised) {
        return new MessageEncodings(d, advertised, this);
    }

    public static final class CompressorEntry {
        public final Decompressor compressor;
        public final boolean advertised;

        public CompressorEntry(Decompressor compressor, boolean advertised) {
            this.compressor = Preconditions.checkNotNull(compressor, "decompressor");
            this.advertised = advertised;
        }
    }
}
