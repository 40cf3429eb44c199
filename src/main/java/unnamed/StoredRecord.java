/*
 * A serializable record that holds a payload byte array with its key, tag, timestamp and an
 * optional row id. It has plain getters and setters.
 */
package unnamed;

import java.io.Serializable;

public class StoredRecord implements Serializable {
    /**
     * The id is fixed, so streams written before a compatible field change can still be
     * deserialized.
     */
    private static final long serialVersionUID = 1;
    public String key;
    public byte[] payload;
    public String tag;
    public long timestamp;
    /**
     * Boxed, so unlike timestamp it can be null.
     */
    public Long rowId;

    public byte[] getPayload() {
        return this.payload;
    }

    public String getTag() {
        return this.tag;
    }

    public Long getRowId() {
        return this.rowId;
    }

    public String getKey() {
        return this.key;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Stores the array reference itself, so later changes to the caller's array show through this
     * record.
     */
    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public StoredRecord(Long rowId, String key, long timestamp, byte[] payload, String tag) {
        this.rowId = rowId;
        this.key = key;
        this.timestamp = timestamp;
        this.payload = payload;
        this.tag = tag;
    }

    /**
     * Leaves every field at its default: rowId, key, payload and tag are null and timestamp is 0.
     */
    public StoredRecord() {
    }
}
